package com.evnedor.dianbochizhou.service;

import android.content.Intent;

import com.evnedor.dianbochizhou.db.news.UserInfoModel;
import com.evnedor.dianbochizhou.util.Assistant;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's requests: log-in, profile, collects, points, comments, likes and subscriptions.
 */
public class UserCenterHttpService extends BaseHttpService {

	public UserCenterHttpService() {
		super("com.evnedor.dianbochizhou.service.UserCenterHttpService");
	}

	protected void onHandleIntent(Intent intent) {
		int api = intent.getIntExtra("api", 0);
		switch (api) {
		case 7:
			user_login(intent);
			break;
		default:
			break;
		}
	}

	/**
	 * api 7. Replies 10 with the user whose phone and password the server found; 11 with
	 * "用户名或密码错误" when it found none; 0 with an error text.
	 */
	public void user_login(Intent intent) {
		if (!Assistant.IsContectInterNet2(getApplicationContext())) {
			sendMsgToAct(intent, 0, "请检查网络连接！", null);
			return;
		}
		try {
			List<UserInfoModel> users = getRows(getUrl(intent, "StID", "UserName", "UserPassWord"),
					null, "UserList", new TypeToken<List<UserInfoModel>>() {
					}.getType());
			if (users == null) {
				sendMsgToAct(intent, 11, "用户名或密码错误", null);
				return;
			}
			sendMsgToAct(intent, 10, "", new ArrayList<UserInfoModel>(users));
		} catch (Exception e) {
			sendMsgToAct(intent, 0, errorText(e), null);
		}
	}
}
