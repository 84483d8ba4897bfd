/*
 * Exercises the forgot-password screen. It reaches the screen from the main screen through login,
 * requests an SMS code, resets the password and proves that only the new password logs in. It also
 * checks the messages shown for a short password, a wrong code and no network. fill writes the
 * phone, the code and both password fields at once. getCode blanks the code and passwords, taps
 * the get-code control, then calls AppHost.runServices and AppHost.idle so the reply's toast is in
 * place. LOADING_TIME is static and shared by every instance, so the before step sets it to 1 and
 * the after step sets it back to 60.
 */
package com.evnedor.dianbochizhou.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.widget.EditText;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import com.evnedor.dianbochizhou.AppHost;
import com.evnedor.dianbochizhou.R;
import com.evnedor.dianbochizhou.index.IndexNewsActivity;

@RunWith(RobolectricTestRunner.class)
public class ActivityForgetPwdTest {

	/**
	 * The screen under test. Each test assigns it before calling fill or getCode, which find their
	 * fields on it.
	 */
	ActivityForgetPwd forget;

	@Before
	public void server() throws Exception {
		// a countdown of one second ends at once, so none of its ticks outlives the test
		ActivityForgetPwd.LOADING_TIME = 1;
		AppHost.start();
	}

	@After
	public void countdown() {
		// Without this reset, the 1 or 2 set in this class would stay in the static field for
		// later tests.
		ActivityForgetPwd.LOADING_TIME = 60;
	}

	private void fill(String phone, String code, String password) {
		((EditText) forget.findViewById(R.id.et_forget_phone)).setText(phone);
		((EditText) forget.findViewById(R.id.et_forget_code)).setText(code);
		((EditText) forget.findViewById(R.id.et_forget_pwd)).setText(password);
		((EditText) forget.findViewById(R.id.et_forget_pwd2)).setText(password);
	}

	private void getCode(String phone) throws Exception {
		fill(phone, "", "");
		forget.findViewById(R.id.tv_forget_huoqu).performClick();
		AppHost.runServices();
		AppHost.idle();
	}

	/**
	 * Logs in with a fixed phone and reports whether the login screen is finishing, which this
	 * test treats as a successful login. The same screen is reused, so a failed attempt has to
	 * leave it open for the next try.
	 */
	private boolean logIn(Activity login, String password) throws Exception {
		((EditText) login.findViewById(R.id.login_phone)).setText("13800000003");
		((EditText) login.findViewById(R.id.login_password)).setText(password);
		login.findViewById(R.id.login_btn).performClick();
		AppHost.runServices();
		return login.isFinishing();
	}

	@Test
	public void aForgottenPasswordIsReplacedWithTheSmsCodeAndOnlyTheNewOneLogsIn() throws Exception {
		Activity main = Robolectric.buildActivity(IndexNewsActivity.class).setup().get();
		AppHost.runServices();
		main.findViewById(R.id.txtRightPhotoBG).performClick();
		// nextActivity returns the activity started by the click just made, here the login screen,
		// whose forget link is tapped.
		AppHost.nextActivity().findViewById(R.id.login_forget).performClick();
		forget = (ActivityForgetPwd) AppHost.nextActivity();
		assertEquals("忘记密码", ((TextView) forget.findViewById(R.id.command_title)).getText().toString());
		getCode("13800000003");
		assertEquals("验证码已发送，请注意查收", ShadowToast.getTextOfLatestToast());
		// AppHost.smsCode returns the code the host sent to that phone, so the form carries the
		// correct code.
		fill("13800000003", AppHost.smsCode("13800000003"), "new222");
		forget.findViewById(R.id.tv_forget_ok).performClick();
		AppHost.runServices();
		assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
		Activity login = AppHost.nextActivity();
		assertEquals(LoginActivity.class, login.getClass());
		// The old password is tried first because it leaves the screen open. A successful login
		// first would finish the screen before the refusal could be checked.
		assertFalse(logIn(login, "111111"));
		assertTrue(logIn(login, "new222"));
	}

	@Test
	public void theCountdownOfALeftScreenStopsWithIt() throws Exception {
		final List<Throwable> thrown = new ArrayList<Throwable>();
		Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
		// Any uncaught exception on any thread is collected here, so a countdown tick that runs
		// after destroy would show up in thrown.
		Thread.setDefaultUncaughtExceptionHandler((thread, e) -> thrown.add(e));
		// A two-second countdown is still running when the screen is destroyed. The 1500 ms sleep
		// then gives a pending tick time to fire.
		ActivityForgetPwd.LOADING_TIME = 2;
		try {
			ActivityController<ActivityForgetPwd> left = Robolectric.buildActivity(ActivityForgetPwd.class).setup();
			forget = left.get();
			getCode("13800000002");
			left.pause().stop().destroy();
			Thread.sleep(1500);
		} finally {
			Thread.setDefaultUncaughtExceptionHandler(before);
		}
		// Comparing against an empty list puts any collected throwables into the failure message.
		assertEquals(new ArrayList<Throwable>(), thrown);
	}

	@Test
	public void theFormsMistakesAndTheServersRefusalsAreShown() throws Exception {
		forget = Robolectric.buildActivity(ActivityForgetPwd.class).setup().get();
		getCode("13911112222");
		assertEquals("该手机号未注册", ShadowToast.getTextOfLatestToast());
		// "12345" has five characters, under six, so the form is refused locally and the toast
		// appears without running services.
		fill("13800000002", "123456", "12345");
		forget.findViewById(R.id.tv_forget_ok).performClick();
		assertEquals("密码不能少于6位!", ShadowToast.getTextOfLatestToast());
		getCode("13800000002");
		// Picks a code different from the one sent: "111111" if the host sent "000000", otherwise
		// "000000".
		String wrong = "000000".equals(AppHost.smsCode("13800000002")) ? "111111" : "000000";
		fill("13800000002", wrong, "abcdef");
		forget.findViewById(R.id.tv_forget_ok).performClick();
		AppHost.runServices();
		assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// With no active network the screen reports the missing connection. The form still holds
		// the wrong-code values from the step before.
		shadowOf(cm).setActiveNetworkInfo(null);
		forget.findViewById(R.id.tv_forget_ok).performClick();
		AppHost.runServices();
		assertEquals("请检查网络连接", ShadowToast.getTextOfLatestToast());
	}
}
