/*
 * Signs in with phone and password, passed with a Messenger to user_login. A reply of 10 stores
 * the returned user in the local table if its ID is new, writes the "UserInfo" preferences and the
 * static UserInfo fields, and then closes the screen. Any other reply that carries a text shows it
 * as a toast.
 */
package com.evnedor.dianbochizhou.setting;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Messenger;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.evnedor.dianbochizhou.R;
import com.evnedor.dianbochizhou.base.BaseActivity;
import com.evnedor.dianbochizhou.base.UserInfo;
import com.evnedor.dianbochizhou.base.UsercenterAPI;
import com.evnedor.dianbochizhou.db.news.UserInfoModel;
import com.j256.ormlite.dao.RuntimeExceptionDao;

import java.util.ArrayList;

/**
 * 登录: phone and password. Reply 10 carries the user in "list"; it is kept like a third-party
 * login (ActivityMsgYanzheng.handler3). Links to 注册 and 忘记密码.
 */
public class LoginActivity extends BaseActivity implements OnClickListener {

	private EditText etPhone, etPassword;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login);
		((TextView) findViewById(R.id.title_bar_center)).setText("登录");
		etPhone = (EditText) findViewById(R.id.login_phone);
		etPassword = (EditText) findViewById(R.id.login_password);
		findViewById(R.id.title_bar_back).setOnClickListener(this);
		findViewById(R.id.login_btn).setOnClickListener(this);
		findViewById(R.id.login_register).setOnClickListener(this);
		findViewById(R.id.login_forget).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_bar_back:
			finish();
			break;
		case R.id.login_btn:
			// Phone and password are sent as typed, without trimming or checks.
			user_login(this, UsercenterAPI.USER_LOGIN_URL, "1", etPhone.getText().toString(),
					etPassword.getText().toString(), new Messenger(handler));
			break;
		case R.id.login_register:
			startActivity(new Intent(this, ActivityMsgYanzheng.class));
			break;
		case R.id.login_forget:
			Intent wangji = new Intent(this, ActivityForgetPwd.class);
			wangji.putExtra("wangji", "忘记密码");
			startActivity(wangji);
			break;
		}
	}

	private Handler handler = new Handler() {
		@SuppressWarnings("unchecked")
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == 10) {
				ArrayList<UserInfoModel> temp_list = (ArrayList<UserInfoModel>) msg.getData()
						.getParcelableArrayList("list").get(0);
				// Only the first user in the reply is used.
				UserInfoModel user = temp_list.get(0);
				RuntimeExceptionDao<UserInfoModel, String> user_mode = getHelper().get_user_mode();
				// An existing row with the same ID is left as it is and is not updated with the
				// new data.
				if (!user_mode.idExists(user.getID())) {
					user_mode.create(user);
				}
				// Both "UserNickName" and "username" get the nickname; commit writes synchronously
				// on the main thread.
				SharedPreferences sp = getSharedPreferences("UserInfo", MODE_PRIVATE);
				sp.edit().putString("UserNickName", user.getUserNickName())
						.putString("userguid", user.getUserGUID())
						.putString("userphone", user.getUserPhone())
						.putString("username", user.getUserNickName()).commit();
				// These static fields serve other screens in this process only; the preferences
				// are what outlast it.
				UserInfo.USER_LOGINED_USERNAME = user.getUserNickName();
				UserInfo.USER_LOGINED_PHONE = user.getUserPhone();
				UserInfo.USER_LOGINED_GUID = user.getUserGUID();
				UserInfo.USER_LOGINED_UserNickName = user.getUserNickName();
				// Closing returns to whichever screen opened the login.
				finish();
			} else if (msg.obj != null) {
				Toast.makeText(LoginActivity.this, msg.obj.toString(), Toast.LENGTH_SHORT).show();
			}
		}
	};
}
