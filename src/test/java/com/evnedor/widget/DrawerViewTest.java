/*
 * Checks the main screen's drawer: each left-menu subject from position 1 on opens its screen, and
 * the right menu either asks for a login or shows the stored user's nickname. Each test builds the
 * main screen through mainScreen(), after AppHost.start has run in setup.
 */
package com.evnedor.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import android.app.Activity;
import android.widget.GridView;
import android.widget.TextView;

import com.evnedor.config.IndexSujbectConfig;
import com.evnedor.dianbochizhou.AppHost;
import com.evnedor.dianbochizhou.base.DataHelper;
import com.evnedor.dianbochizhou.db.news.UserInfoModel;
import com.google.gson.Gson;
import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.evnedor.dianbochizhou.R;
import com.evnedor.dianbochizhou.acivity.caipiao.CaiPiaoActivity;
import com.evnedor.dianbochizhou.activity.active.ActiveActivity;
import com.evnedor.dianbochizhou.activity.baoliao.AllBaoLiaoFragment;
import com.evnedor.dianbochizhou.activity.bike.BikeActivity;
import com.evnedor.dianbochizhou.activity.bus.BusActivity;
import com.evnedor.dianbochizhou.activity.dianbo.DianBoActivity;
import com.evnedor.dianbochizhou.activity.livevideo.LiveViewPagerActivity;
import com.evnedor.dianbochizhou.activity.meiqichaxun.ElectricityAndGasActivity;
import com.evnedor.dianbochizhou.activity.shuzidianshi.DigitalTVActivity;
import com.evnedor.dianbochizhou.activity.tvyaoyaole.ShakeActivity;
import com.evnedor.dianbochizhou.activity.video.VideoTabActivity;
import com.evnedor.dianbochizhou.activity.weather.WeatherActivity;
import com.evnedor.dianbochizhou.activity.weizhang.CarSearchActivity;
import com.evnedor.dianbochizhou.activity.weizhang.LeftIndexWebView;
import com.evnedor.dianbochizhou.activity.weizhang.WeiZhangSearchActivity;
import com.evnedor.dianbochizhou.activity.wenzheng.WenZhengActivity;
import com.evnedor.dianbochizhou.index.ActivityNewsFromIndex;
import com.evnedor.dianbochizhou.index.IndexNewsActivity;
import com.evnedor.dianbochizhou.setting.LoginActivity;

@RunWith(RobolectricTestRunner.class)
public class DrawerViewTest {

	/**
	 * Holds the expected screen class for each left-menu position. Entry 0 is null because the
	 * loop starts at 1 and never taps the first subject. Each index from 1 up is also read from
	 * SUBJECT_NAME, so this array must not be longer than that one.
	 */
	static final Class<?>[] SUBJECTS = { null, ActivityNewsFromIndex.class, VideoTabActivity.class,
			LiveViewPagerActivity.class, DianBoActivity.class, WenZhengActivity.class, ActiveActivity.class,
			LeftIndexWebView.class, ShakeActivity.class, AllBaoLiaoFragment.class, WeiZhangSearchActivity.class,
			WeatherActivity.class, BikeActivity.class, BusActivity.class, CarSearchActivity.class,
			ElectricityAndGasActivity.class, DigitalTVActivity.class, CaiPiaoActivity.class };

	/**
	 * Set by mainScreen(). Every test calls it before reading any views.
	 */
	Activity main;

	@Before
	public void server() throws Exception {
		AppHost.start();
	}

	private void mainScreen() throws Exception {
		main = Robolectric.buildActivity(IndexNewsActivity.class).setup().get();
		AppHost.runServices();
	}

	@Test
	public void eachLeftSubjectOpensItsScreen() throws Exception {
		mainScreen();
		GridView grid = (GridView) main.findViewById(R.id.gvLeftMenu);
		// The grid must show exactly one cell per configured subject name, which ties the menu to
		// the same list the loop takes its labels from.
		assertEquals(IndexSujbectConfig.SUBJECT_NAME.length, grid.getAdapter().getCount());
		for (int i = 1; i < SUBJECTS.length; i++) {
			// Position and id are both the index, and the subject's name labels any failure. For
			// example, index 11 must open WeatherActivity.
			grid.performItemClick(null, i, i);
			Activity screen = AppHost.nextActivity();
			// A tap that starts nothing fails here, reported under the subject's name, before the
			// class comparison runs.
			assertNotNull(IndexSujbectConfig.SUBJECT_NAME[i], screen);
			assertEquals(IndexSujbectConfig.SUBJECT_NAME[i], SUBJECTS[i], screen.getClass());
		}
	}

	@Test
	public void rightMenuAsksForLoginWithoutAUser() throws Exception {
		mainScreen();
		TextView name = (TextView) main.findViewById(R.id.txtRightPhotoBG);
		// With no user stored, the name label asks for a login.
		assertEquals("请先登录", name.getText().toString());
		// Collecting needs a user, so without one the tap leads to LoginActivity.
		main.findViewById(R.id.txtRightCollect).performClick();
		assertEquals(LoginActivity.class, AppHost.nextActivity().getClass());
	}

	@Test
	public void rightMenuShowsTheLoggedInUser() throws Exception {
		// The user is written to the ORMLite table before the main screen is built, so it is
		// already there when the right menu fills in.
		DataHelper helper = OpenHelperManager.getHelper(RuntimeEnvironment.getApplication(), DataHelper.class);
		// Gson parses this relaxed JSON, with bare keys and single quotes, because fromJson on a
		// string reads leniently.
		helper.get_user_mode().create(new Gson().fromJson(
				"{ID:'1',UserGUID:'g-1',UserName:'13800001234',UserNickName:'小王',UserIcon:''}", UserInfoModel.class));
		mainScreen();
		// The label shows the nickname, not the user name.
		assertEquals("小王", ((TextView) main.findViewById(R.id.txtRightPhotoBG)).getText().toString());
	}
}
