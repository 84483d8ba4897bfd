/*
 * Drives the shake screen with a shadowed accelerometer. Each test opens the screen and feeds it
 * two readings through move. It then checks the result text on the pager's first page or the prize
 * list on its second. The tests cover a shake, a move too small to count, and a shake while logged
 * out, and check the prize list for both a failing and a succeeding exchange. The @Before
 * registers the sensor before any screen opens, so the getDefaultSensor lookup in move has an
 * accelerometer to return.
 */
package com.evnedor.dianbochizhou.activity.tvyaoyaole;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;
import org.robolectric.shadows.ShadowToast;

import android.app.Activity;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.evnedor.dianbochizhou.AppHost;
import com.evnedor.dianbochizhou.R;
import com.evnedor.dianbochizhou.activity.Subjects;
import com.evnedor.dianbochizhou.setting.LoginActivity;

@RunWith(RobolectricTestRunner.class)
public class ShakeActivityTest {

	/**
	 * Screen under test, assigned by each test from Subjects.open. page and result read it, so
	 * calling them before that assignment throws a NullPointerException.
	 */
	Activity shake;
	/**
	 * Shadow of the application's sensor manager, kept so move can push events to whatever
	 * listeners the screen registered.
	 */
	ShadowSensorManager sensors;

	@Before
	public void phoneWithAnAccelerometer() throws Exception {
		AppHost.start();
		sensors = shadowOf((SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE));
		// Must run before any test opens the screen, or the accelerometer lookup in move finds
		// nothing.
		sensors.addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
	}

	/**
	 * Gets the fragment at position i through the adapter's instantiateItem and returns its view.
	 * The tests read the shake rule and result from position 0 and the prize list from position 1.
	 */
	private View page(int i) {
		ViewPager pager = (ViewPager) shake.findViewById(R.id.viewpager);
		return ((Fragment) pager.getAdapter().instantiateItem(pager, i)).getView();
	}

	private String result() {
		return ((TextView) page(0).findViewById(R.id.tv_shake_result)).getText().toString();
	}

	/** A reading 100 ms or more after the last; x is the phone's move along one axis. */
	private void move(float x) throws Exception {
		// The 120 ms sleep puts more than 100 ms between consecutive readings. AppHost.runFor(200)
		// runs before the event is sent.
		Thread.sleep(120);
		AppHost.runFor(200);
		SensorManager manager = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
		Sensor accelerometer = manager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
		// Only x varies between calls; y stays 0 and z holds 9.8, about gravity. A pair of calls
		// therefore differs along one axis only.
		sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder(accelerometer, new float[] { x, 0, 9.8f }).build());
	}

	/** The second user of the server's data (40 points), whose prizes no other test reads. */
	private void logInAsTheSecondUser() throws Exception {
		// Logs in through the real login screen rather than AppHost.logIn, so the server's second
		// account is the one whose points are read. runServices after the click lets the log-in
		// request finish.
		Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		((EditText) login.findViewById(R.id.login_phone)).setText("13800000002");
		((EditText) login.findViewById(R.id.login_password)).setText("654321");
		login.findViewById(R.id.login_btn).performClick();
		AppHost.runServices();
	}

	@Test
	public void aShakeWinsCoinsWhichBuyAPrize() throws Exception {
		logInAsTheSecondUser();
		shake = Subjects.open(8);
		assertTrue(((TextView) page(0).findViewById(R.id.tv_shake_rule)).getText().toString().startsWith("观看电视节目时"));
		// The reading at 0 is the baseline, and the jump to 60 on the next reading is the shake.
		// That is six times the move that aSmallMoveIsNoShake shows is too small.
		move(0);
		move(60);
		// The result is checked only after runServices, so any service the shake started has run.
		AppHost.runServices();
		assertTrue(result(), result().startsWith("恭喜您摇到5个金币，现有积分"));

		// The exchange tab shows the prize list on page 1, which is read after runServices.
		shake.findViewById(R.id.tv_exchange).performClick();
		AppHost.runServices();
		ListView prizes = (ListView) page(1).findViewById(R.id.lv_prize);
		assertEquals("电视台台历\t\t30积分", prizes.getAdapter().getItem(0));
		// The toast shows that row 3 costs more than the account holds, so that exchange fails.
		// Row 0, at 30 points, then succeeds.
		prizes.performItemClick(null, 3, 3);
		AppHost.runServices();
		assertEquals("积分不足，兑换失败", ShadowToast.getTextOfLatestToast());
		prizes.performItemClick(null, 0, 0);
		AppHost.runServices();
		assertTrue(ShadowToast.getTextOfLatestToast().startsWith("兑换成功，剩余积分"));
	}

	/** A change of 10 over at least 100 ms is a force under 2000: no shake. */
	@Test
	public void aSmallMoveIsNoShake() throws Exception {
		AppHost.logIn();
		shake = Subjects.open(8);
		move(0);
		move(10);
		// No service was started, so the small move sent nothing and the result text stays empty.
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedService());
		assertEquals("", result());
	}

	@Test
	public void loggedOutAShakeAsksForALogIn() throws Exception {
		// There is no log-in here, so the shake is answered only with a toast. The prize list
		// still loads, and picking a row gives the same toast.
		shake = Subjects.open(8);
		move(0);
		move(60);
		assertEquals("请先登录！", ShadowToast.getTextOfLatestToast());
		shake.findViewById(R.id.tv_exchange).performClick();
		AppHost.runServices();
		((ListView) page(1).findViewById(R.id.lv_prize)).performItemClick(null, 0, 0);
		assertEquals("请先登录！", ShadowToast.getTextOfLatestToast());
	}
}
