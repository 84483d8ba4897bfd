package com.evnedor.dianbochizhou.service;

import android.content.Intent;

import com.evnedor.dianbochizhou.db.news.NewsListModel;
import com.evnedor.dianbochizhou.db.news.UserCollects;
import com.evnedor.dianbochizhou.db.news.UserInfoModel;
import com.evnedor.dianbochizhou.util.Assistant;
import com.evnedor.dianbochizhou.util.HttpUtils;
import com.evnedor.dianbochizhou.util.JosnOper;
import com.google.gson.reflect.TypeToken;
import com.j256.ormlite.dao.RuntimeExceptionDao;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.SelectArg;
import com.j256.ormlite.stmt.Where;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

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
		case 12:
			add_user_collects(intent);
			break;
		case 13:
			del_user_collects(intent);
			break;
		case 14:
			get_collects_list(intent);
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

	/**
	 * api 12. Replies 10000 with the server's ID of the collect as the single element of the
	 * list; 0 with an error text.
	 */
	public void add_user_collects(Intent intent) {
		if (!Assistant.IsContectInterNet2(getApplicationContext())) {
			sendMsgToAct(intent, 0, "请检查网络连接！", null);
			return;
		}
		try {
			JSONObject json = new JSONObject(HttpUtils.GetJsonStrByURL2(getUrl(intent,
					"CollectType", "stid", "CollectID", "UserGUID", "userName")));
			if (!"Success".equals(json.getString("Result"))) {
				sendMsgToAct(intent, 0, "收藏失败", null);
				return;
			}
			ArrayList<String> id = new ArrayList<String>();
			id.add(json.getString("ID"));
			sendMsgToAct(intent, 10000, "成功收藏！", id);
		} catch (Exception e) {
			sendMsgToAct(intent, 0, errorText(e), null);
		}
	}

	/**
	 * api 13. Replies 10007 when the server has removed the collect "ID"; 0 with "取消收藏失败" or
	 * an error text.
	 */
	public void del_user_collects(Intent intent) {
		if (!Assistant.IsContectInterNet2(getApplicationContext())) {
			sendMsgToAct(intent, 0, "请检查网络连接！", null);
			return;
		}
		try {
			String result = new JSONObject(HttpUtils.GetJsonStrByURL2(getUrl(intent, "ID")))
					.getString("Result");
			if ("Success".equals(result)) {
				sendMsgToAct(intent, 10007, "已取消该收藏！", null);
			} else {
				sendMsgToAct(intent, 0, "取消收藏失败", null);
			}
		} catch (Exception e) {
			sendMsgToAct(intent, 0, errorText(e), null);
		}
	}

	/**
	 * api 14. The user's collects of CollectType ("" for all), each as the news it names. They
	 * replace the user's cached UserCollects rows of that type, which the article screens read.
	 * Replies 1 with the news (none when the user has no collects); 0 with an error text.
	 */
	public void get_collects_list(Intent intent) {
		if (!Assistant.IsContectInterNet2(getApplicationContext())) {
			sendMsgToAct(intent, 0, "请检查网络连接！", null);
			return;
		}
		try {
			String jsonstr = getRowsJson(getUrl(intent, "CollectType", "stid", "UserGUID"), null,
					"CollectList");
			String type = intent.getStringExtra("CollectType");
			RuntimeExceptionDao<UserCollects, String> collects = getHelper().get_collects();
			DeleteBuilder<UserCollects, String> old = collects.deleteBuilder();
			Where<UserCollects, String> where = old.where().eq("UserGUID",
					new SelectArg(intent.getStringExtra("UserGUID")));
			if (type != null && type.length() > 0) {
				where.and().eq("CollectType", new SelectArg(type));
			}
			old.delete();
			if (jsonstr == null) {
				sendMsgToAct(intent, 1, "", new ArrayList<NewsListModel>());
				return;
			}
			JosnOper json = new JosnOper();
			List<UserCollects> rows = json.ConvertJsonToArray(jsonstr,
					new TypeToken<List<UserCollects>>() {
					}.getType());
			for (UserCollects row : rows) {
				collects.createOrUpdate(row);
			}
			List<NewsListModel> news = json.ConvertJsonToArray(jsonstr,
					new TypeToken<List<NewsListModel>>() {
					}.getType());
			sendMsgToAct(intent, 1, "", new ArrayList<NewsListModel>(news));
		} catch (Exception e) {
			sendMsgToAct(intent, 0, errorText(e), null);
		}
	}
}
