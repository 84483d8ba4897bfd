/*
 * Checks login. After AppHost.logIn, the host's user is stored through the ORM and its guid is set
 * in the static UserInfo field. A wrong password shows a toast, leaves the screen open and stores
 * no user.
 */
package com.evnedor.dianbochizhou.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import android.widget.EditText;

import com.evnedor.dianbochizhou.AppHost;
import com.evnedor.dianbochizhou.R;
import com.evnedor.dianbochizhou.base.UserInfo;
import com.evnedor.dianbochizhou.util.Assistant;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

	@Before
	public void server() throws Exception {
		AppHost.start();
	}

	@Test
	public void theServersUserIsKeptAsTheLoggedInUser() throws Exception {
		AppHost.logIn();
		assertEquals("江南小王", Assistant.getUserInfoByOrm(RuntimeEnvironment.getApplication()).getUserNickName());
		assertEquals("u0000000-0000-0000-0000-000000000001", UserInfo.USER_LOGINED_GUID);
	}

	@Test
	public void aWrongPasswordIsRefused() throws Exception {
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		((EditText) login.findViewById(R.id.login_phone)).setText("13800000001");
		((EditText) login.findViewById(R.id.login_password)).setText("000000");
		login.findViewById(R.id.login_btn).performClick();
		AppHost.runServices();
		assertEquals("用户名或密码错误", ShadowToast.getTextOfLatestToast());
		// The screen finishes only on success, so staying open marks the refusal.
		assertFalse(login.isFinishing());
		assertNull(Assistant.getUserInfoByOrm(RuntimeEnvironment.getApplication()));
	}
}
