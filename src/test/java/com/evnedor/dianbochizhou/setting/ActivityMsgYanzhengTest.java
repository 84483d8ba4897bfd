/*
 * Tests the registration screen in four cases. A new phone registers with the code AppHost reports
 * as sent and lands in the user center. The form refuses bad input. Offline, no code is requested.
 * A third-party account logs in from this screen. fill and getCode work like the forgot-password
 * test's helpers, against this screen's fields. The before step starts the host and shortens the
 * static countdown. The after step removes the test-account property and restores 60 seconds, so
 * neither leaks into other tests.
 */
package com.evnedor.dianbochizhou.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.widget.EditText;
import android.widget.TextView;

import com.evnedor.dianbochizhou.AppHost;
import com.evnedor.dianbochizhou.R;
import com.evnedor.dianbochizhou.base.UserInfo;
import com.evnedor.dianbochizhou.index.IndexNewsActivity;
import com.evnedor.dianbochizhou.util.Assistant;

@RunWith(RobolectricTestRunner.class)
public class ActivityMsgYanzhengTest {

	/**
	 * The screen under test; each test assigns it before using the helpers.
	 */
	ActivityMsgYanzheng register;

	@Before
	public void server() throws Exception {
		AppHost.start();
		// a countdown of one second ends at once, so none of its ticks outlives the test
		ActivityMsgYanzheng.LOADING_TIME = 1;
	}

	@After
	public void noTestAccount() {
		System.clearProperty("sharesdk.testAccount");
		ActivityMsgYanzheng.LOADING_TIME = 60;
	}

	private void fill(String phone, String code, String password) {
		((EditText) register.findViewById(R.id.etphone)).setText(phone);
		((EditText) register.findViewById(R.id.etyanzheng)).setText(code);
		((EditText) register.findViewById(R.id.etpassword)).setText(password);
		((EditText) register.findViewById(R.id.etrespassword)).setText(password);
	}

	private void getCode(String phone) throws Exception {
		fill(phone, "", "");
		register.findViewById(R.id.tvhuoqu).performClick();
		AppHost.runServices();
		AppHost.idle();
	}

	/**
	 * Reads the user name shown on a user-center screen.
	 */
	private String userName(Activity center) {
		return ((TextView) center.findViewById(R.id.usercenter_username)).getText().toString();
	}

	@Test
	public void aNewUserRegistersWithTheCodeFromTheServersLogAndLandsInTheUserCenter() throws Exception {
		Activity main = Robolectric.buildActivity(IndexNewsActivity.class).setup().get();
		AppHost.runServices();
		main.findViewById(R.id.txtRightPhotoBG).performClick();
		Activity login = AppHost.nextActivity();
		login.findViewById(R.id.login_register).performClick();
		register = (ActivityMsgYanzheng) AppHost.nextActivity();
		getCode("13900000011");
		fill("13900000011", AppHost.smsCode("13900000011"), "abc123");
		register.findViewById(R.id.tvok).performClick();
		AppHost.runServices();
		Activity center = AppHost.nextActivity();
		assertEquals(ActivityUserCenter.class, center.getClass());
		// The shown name masks the phone's last three digits: "13900000011" is shown as "13900000"
		// followed by "****".
		assertEquals("13900000****", userName(center));
		// the score popup of the task 100101 has added its 10 points
		assertEquals("登录 积分+10", ShadowToast.getTextOfLatestToast());
		// The gold field shows the same 10 points the task popup announced.
		assertEquals("10", ((TextView) center.findViewById(R.id.userinfo_gold)).getText().toString());
		// Registration also sets the static logged-in phone.
		assertEquals("13900000011", UserInfo.USER_LOGINED_PHONE);
	}

	@Test
	public void theFormsMistakesAreRefused() throws Exception {
		register = Robolectric.buildActivity(ActivityMsgYanzheng.class).setup().get();
		// An empty phone is refused with a prompt before any request is made.
		getCode("");
		assertEquals("请先输入手机号.", ShadowToast.getTextOfLatestToast());
		// The host already has this phone registered, so asking for its code is refused.
		getCode("13800000001");
		assertEquals("该手机号已注册", ShadowToast.getTextOfLatestToast());
		getCode("13900000012");
		fill("13900000012", AppHost.smsCode("13900000012"), "abc");
		register.findViewById(R.id.tvok).performClick();
		// "abc" has three characters, outside the six-to-sixteen range the message states.
		assertEquals("密码不能低于六位,高于十六位", ShadowToast.getTextOfLatestToast());
		// Uses a code different from the one sent, as in the forgot-password test: "111111" if the
		// host sent "000000", otherwise "000000".
		fill("13900000012", "000000".equals(AppHost.smsCode("13900000012")) ? "111111" : "000000", "abc123");
		register.findViewById(R.id.tvok).performClick();
		assertEquals("请输入正确的验证码", ShadowToast.getTextOfLatestToast());
		// After all these refusals, no user has been stored.
		assertNull(Assistant.getUserInfoByOrm(register));
	}

	@Test
	public void offlineTheCodeIsNotAskedFor() throws Exception {
		register = Robolectric.buildActivity(ActivityMsgYanzheng.class).setup().get();
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// With no active network, asking for a code must fail locally.
		shadowOf(cm).setActiveNetworkInfo(null);
		getCode("13900000013");
		assertEquals("请检查网络连接", ShadowToast.getTextOfLatestToast());
		// The control shows its retry text instead of a countdown, so no countdown started.
		assertEquals("重新获取", ((TextView) register.findViewById(R.id.tvhuoqu)).getText().toString());
	}

	@Test
	public void aQQAccountLogsInThroughTheRegisterScreen() throws Exception {
		// The test account is read as comma-separated fields; its second field is the nickname
		// later shown in the user center.
		System.setProperty("sharesdk.testAccount", "qq-10001,池州网友,m,http://media.example:8081/files/qq.png");
		register = Robolectric.buildActivity(ActivityMsgYanzheng.class).setup().get();
		register.findViewById(R.id.register_qqimg).performClick();
		AppHost.idle();
		AppHost.runServices();
		Activity center = AppHost.nextActivity();
		assertEquals(ActivityUserCenter.class, center.getClass());
		assertEquals("池州网友", userName(center));
		assertEquals("通过QQ登录", ((TextView) center.findViewById(R.id.usercenter_logintype)).getText().toString());
		assertNotNull(Assistant.getUserInfoByOrm(center));
	}
}
