package com.evnedor.dianbochizhou.service;

import android.content.Intent;

import com.evnedor.dianbochizhou.db.news.MySubscribeList;
import com.evnedor.dianbochizhou.db.news.NewsListModel;
import com.evnedor.dianbochizhou.db.news.Photos;
import com.evnedor.dianbochizhou.db.news.UserAndChannelMTM;
import com.evnedor.dianbochizhou.db.news.UserAndChannelMTMs;
import com.evnedor.dianbochizhou.db.news.UserCollects;
import com.evnedor.dianbochizhou.db.news.UserInfoModel;
import com.evnedor.dianbochizhou.db.userscore.UserScoreList;
import com.evnedor.dianbochizhou.util.Assistant;
import com.evnedor.dianbochizhou.util.HttpUtils;
import com.evnedor.dianbochizhou.util.JosnOper;
import com.google.gson.reflect.TypeToken;
import com.j256.ormlite.dao.RuntimeExceptionDao;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.SelectArg;
import com.j256.ormlite.stmt.Where;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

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
		case 4:
			send(intent, api, "UserPassWord", "userZipPost", "userName", "userRealName",
					"userNickName", "stID", "userEmail", "userAddress", "userPhone", "UserSource",
					"UserSex");
			break;
		case 5:
		case 41:
			send(intent, api, "UserGUID");
			break;
		case 43:
		case 44:
		case 998:
			send(intent, api, "JournaID", "UserGUID");
			break;
		case 46:
			send(intent, api, "JournalistGUID", "Num", "dtop");
			break;
		case 6:
			user_modify(intent);
			break;
		case 8:
			user_modify_pwd(intent);
			break;
		case 7:
			user_login(intent);
			break;
		case 22:
			get_userscore_list(intent);
			break;
		case 23:
			add_userscore(intent);
			break;
		case 24:
			get_userscore_history(intent);
			break;
		case 25:
			get_user_score_count(intent);
			break;
		case 27:
			user_thread_login(intent);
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
		case 15:
			get_photos_tuji(intent);
			break;
		case 31:
			get_myTheme_list(intent);
			break;
		case 32:
			change(intent, getUrl(intent, "ThemeID", "userGuid"), "ThemeAndUserMTM", 32, "已取消跟踪",
					0, "操作失败");
			break;
		case 42:
			get_subscribe_list(intent);
			break;
		case 45:
			change(intent, getUrl(intent, "UserGuid", "StID", "Chid"), "UserAndChannelMTM",
					7000, "已取消订阅", 7001, "操作失败");
			break;
		case 101:
			change(intent, getUrl(intent, "flag", "UserGUID", "ThemeID", "StID"), "ThemeAndUserMTM", 101,
					"add".equals(intent.getStringExtra("flag")) ? "跟踪成功" : "已取消跟踪", 0, "操作失败");
			break;
		case 102:
			change(intent, getUrl(intent, "flag", "UserGUID", "ChannelID", "StID"), "UserAndChannelMTM", 102,
					"add".equals(intent.getStringExtra("flag")) ? "订阅成功" : "已取消订阅", 7001, "操作失败");
			break;
		case 103:
			get_user_exist_theme(intent);
			break;
		case 104:
			send_user_pinglun(intent);
			break;
		case 10086:
			change(intent, intent.getStringExtra("url"), "GoodPointList", 10086, "", 10087,
					"点赞失败，请稍后重试");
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
		replyRows(intent, 10, 11, "用户名或密码错误", getUrl(intent, "StID", "UserName", "UserPassWord"), null, "UserList",
				new TypeToken<List<UserInfoModel>>() {
				}.getType());
	}

	/**
	 * The helpers that no screen calls and whose address no constant names (4 register, 5 user
	 * center, 41 / 43 / 44 / 998 journalists, 46 a journalist's articles): the request their
	 * extras describe. Replies the api code with the server's answer as text; 0 with an error
	 * text.
	 */
	public void send(Intent intent, int api, String... names) {
		if (!Assistant.IsContectInterNet2(getApplicationContext())) {
			sendMsgToAct(intent, 0, "请检查网络连接！", null);
			return;
		}
		try {
			sendMsgToAct(intent, api, HttpUtils.GetJsonStrByURL2(getUrl(intent, names)), null);
		} catch (Exception e) {
			sendMsgToAct(intent, 0, errorText(e), null);
		}
	}

	/**
	 * api 8. The user's new password, when the old one is right. Replies 8 with "修改密码成功"; 0
	 * with the server's refusal or an error text.
	 */
	public void user_modify_pwd(Intent intent) {
		if (!Assistant.IsContectInterNet2(getApplicationContext())) {
			sendMsgToAct(intent, 0, "请检查网络连接！", null);
			return;
		}
		try {
			JSONObject answer = getAnswer(getUrl(intent, "UserGUID", "UserOldPassWord",
					"UserNewPassWord"), null);
			if ("Success".equals(answer.getString("Result"))) {
				sendMsgToAct(intent, 8, "修改密码成功", null);
			} else {
				sendMsgToAct(intent, 0, answer.getString("Message"), null);
			}
		} catch (Exception e) {
			sendMsgToAct(intent, 0, errorText(e), null);
		}
	}

	/**
	 * api 6. The server keeps the user's new nickname, phone, e-mail and address; the logged-in
	 * UserInfoModel row becomes the user as the server now has it. Replies 10000; 0 with
	 * "修改信息失败！" or an error text.
	 */
	public void user_modify(Intent intent) {
		if (!Assistant.IsContectInterNet2(getApplicationContext())) {
			sendMsgToAct(intent, 0, "请检查网络连接！", null);
			return;
		}
		try {
			JSONObject answer = getAnswer(getUrl(intent, "UserGUID", "UserAddress", "UserEmail",
					"UserRealName", "UserNickName", "UserPhone", "UserZipPost", "userid"), null);
			if (!"Success".equals(answer.getString("Result"))) {
				sendMsgToAct(intent, 0, "修改信息失败！", null);
				return;
			}
			List<UserInfoModel> users = new JosnOper().ConvertJsonToArray(
					getRowsJson(answer, "UserList"), new TypeToken<List<UserInfoModel>>() {
					}.getType());
			getHelper().get_user_mode().createOrUpdate(users.get(0));
			sendMsgToAct(intent, 10000, "修改信息成功！", null);
		} catch (Exception e) {
			sendMsgToAct(intent, 0, errorText(e), null);
		}
	}

	/**
	 * api 22. The score tasks and the points each earns. Replies 1 with the tasks; 0 with
	 * "暂无积分任务" or an error text.
	 */
	public void get_userscore_list(Intent intent) {
		getScores(intent, 1, getUrl(intent, "StID", "UserGUID"), "ScoreTaskList", "暂无积分任务");
	}

	/**
	 * api 24. The user's scores of ScoreType, each as the task and the points it earned. Replies
	 * 24 with them; 0 with "暂无积分记录" or an error text.
	 */
	public void get_userscore_history(Intent intent) {
		getScores(intent, 24, getUrl(intent, "StID", "UserGUID", "ScoreType"), "ScoreList",
				"暂无积分记录");
	}

	private void getScores(Intent intent, int ok, String url, String key, String none) {
		replyRows(intent, ok, 0, none, url, null, key, new TypeToken<List<UserScoreList>>() {
		}.getType());
	}

	/**
	 * api 23. The server adds the score of the task TaskCode to the user. Replies 1 with the
	 * points earned; 0 with the server's refusal or an error text.
	 */
	public void add_userscore(Intent intent) {
		if (!Assistant.IsContectInterNet2(getApplicationContext())) {
			sendMsgToAct(intent, 0, "请检查网络连接！", null);
			return;
		}
		try {
			JSONObject answer = getAnswer(getUrl(intent, "UserGUID", "UserName", "ScoreType",
					"TaskCode", "ExchangeID", "StID"), null);
			if ("Success".equals(answer.getString("Result"))) {
				sendMsgToAct(intent, 1, answer.getString("Score"), null);
			} else {
				sendMsgToAct(intent, 0, answer.getString("Message"), null);
			}
		} catch (Exception e) {
			sendMsgToAct(intent, 0, errorText(e), null);
		}
	}

	/**
	 * api 25. How many times the user has earned the score of the task TaskCode. Replies 25 with
	 * the count; 0 with an error text.
	 */
	public void get_user_score_count(Intent intent) {
		if (!Assistant.IsContectInterNet2(getApplicationContext())) {
			sendMsgToAct(intent, 0, "请检查网络连接！", null);
			return;
		}
		try {
			sendMsgToAct(intent, 25, getAnswer(getUrl(intent, "StID", "UserGUID", "TaskCode"),
					null).getString("TaskNum"), null);
		} catch (Exception e) {
			sendMsgToAct(intent, 0, errorText(e), null);
		}
	}

	/**
	 * api 27. The server finds or makes the user of a third-party account. Replies 10 with the
	 * user; 11 with "登录失败" when the server has none; 0 with an error text.
	 */
	public void user_thread_login(Intent intent) {
		replyRows(intent, 10, 11, "登录失败", getUrl(intent, "StID", "UserName", "UserNickName", "UserIcon", "UserSex", "UserSource", "ThirdUser"), null, "UserList",
				new TypeToken<List<UserInfoModel>>() {
				}.getType());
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

	/**
	 * api 15. The pictures of the photo set "PhotosID". Replies 15 with them; 0 with "暂无图片"
	 * or an error text.
	 */
	public void get_photos_tuji(Intent intent) {
		replyRows(intent, 15, 0, "暂无图片", getUrl(intent, "PhotosID", "sign"), null, "PhotoList",
				new TypeToken<List<Photos>>() {
				}.getType());
	}

	/**
	 * api 31. The themes the user follows; no screen reads them yet, so the rows go as they come.
	 * Replies 31 with them; 0 with "暂无跟踪的主题" or an error text.
	 */
	public void get_myTheme_list(Intent intent) {
		if (!Assistant.IsContectInterNet2(getApplicationContext())) {
			sendMsgToAct(intent, 0, "请检查网络连接！", null);
			return;
		}
		try {
			List<HashMap<String, String>> themes = getRows(getUrl(intent, "UserGUID"), null,
					"ThemeList", new TypeToken<List<HashMap<String, String>>>() {
					}.getType());
			if (themes == null) {
				sendMsgToAct(intent, 0, "暂无跟踪的主题", null);
			} else {
				sendMsgToAct(intent, 31, "", new ArrayList<HashMap<String, String>>(themes));
			}
		} catch (Exception e) {
			sendMsgToAct(intent, 0, errorText(e), null);
		}
	}

	/**
	 * api 42. The channels for the logged-in user, whom the request names: element 0 holds the
	 * channels the user subscribes, each further element a channel group (a top channel) with its
	 * channels the user does not. Replies 10000; 0 with an error text.
	 */
	public void get_subscribe_list(Intent intent) {
		UserInfoModel user = Assistant.getUserInfoByOrm(getApplicationContext());
		if (!Assistant.IsContectInterNet2(getApplicationContext())) {
			sendMsgToAct(intent, 0, "请检查网络连接！", null);
			return;
		}
		try {
			JSONObject answer = getAnswer(getUrlByString(new String[] {
					intent.getStringExtra("url"),
					"UserGUID=" + (user == null ? "" : user.getUserGUID()) }), null);
			List<MySubscribeList> mine = getRows(answer, "MySubscribeList",
					new TypeToken<List<MySubscribeList>>() {
					}.getType());
			List<UserAndChannelMTMs> groups = getRows(answer, "ChannelList",
					new TypeToken<List<UserAndChannelMTMs>>() {
					}.getType());
			List<UserAndChannelMTM> channels = getRows(answer, "ChannelList",
					new TypeToken<List<UserAndChannelMTM>>() {
					}.getType());
			UserAndChannelMTMs first = new UserAndChannelMTMs();
			first.setMySubscribeList(mine == null ? new ArrayList<MySubscribeList>()
					: new ArrayList<MySubscribeList>(mine));
			ArrayList<UserAndChannelMTMs> list = new ArrayList<UserAndChannelMTMs>();
			list.add(first);
			Map<String, UserAndChannelMTMs> byID = new HashMap<String, UserAndChannelMTMs>();
			for (int i = 0; channels != null && i < channels.size(); i++) {
				UserAndChannelMTMs group = byID.get(channels.get(i).getParentID());
				if (group == null) {
					groups.get(i).setUserAndChannelMTM(new ArrayList<UserAndChannelMTM>());
					byID.put(groups.get(i).getID(), groups.get(i));
					list.add(groups.get(i));
				} else if (!subscribed(first.getMySubscribeList(), channels.get(i).getID())) {
					group.getUserAndChannelMTM().add(channels.get(i));
				}
			}
			sendMsgToAct(intent, 10000, "", list);
		} catch (Exception e) {
			sendMsgToAct(intent, 0, errorText(e), null);
		}
	}

	private boolean subscribed(List<MySubscribeList> mine, String id) {
		for (MySubscribeList m : mine) {
			if (m.getID().equals(id)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * api 103. Whether the logged-in user subscribes the article's channel and follows its theme.
	 * Replies 103 with the two answers, "true" or "false", in that order; 0 with an error text.
	 */
	public void get_user_exist_theme(Intent intent) {
		if (!Assistant.IsContectInterNet2(getApplicationContext())) {
			sendMsgToAct(intent, 0, "请检查网络连接！", null);
			return;
		}
		try {
			List<HashMap<String, String>> rows = getRows(getUrl(intent, "UserGUID", "ChID", "ThemeID"),
					null, "ExistList", new TypeToken<List<HashMap<String, String>>>() {
					}.getType());
			ArrayList<String> exist = new ArrayList<String>();
			exist.add(rows.get(0).get("IsSubscribe"));
			exist.add(rows.get(0).get("IsTheme"));
			sendMsgToAct(intent, 103, "", exist);
		} catch (Exception e) {
			sendMsgToAct(intent, 0, errorText(e), null);
		}
	}

	/**
	 * api 104. The comment in the url. The server answers {"comments":[{"ID":…}]}, "-1" for a
	 * comment it refused. Replies 3001 "评论成功" with the comment's ID; 3002 with the refusal or
	 * an error text.
	 */
	public void send_user_pinglun(Intent intent) {
		if (!Assistant.IsContectInterNet2(getApplicationContext())) {
			sendMsgToAct(intent, 3002, "请检查网络连接！", null);
			return;
		}
		try {
			String id = new JSONObject(HttpUtils.GetJsonStrByURL2(intent.getStringExtra("url")))
					.getJSONArray("comments").getJSONObject(0).getString("ID");
			if ("-1".equals(id)) {
				sendMsgToAct(intent, 3002, "评论失败，请稍后重试", null);
			} else {
				ArrayList<String> ids = new ArrayList<String>();
				ids.add(id);
				sendMsgToAct(intent, 3001, "评论成功", ids);
			}
		} catch (Exception e) {
			sendMsgToAct(intent, 3002, errorText(e), null);
		}
	}

	/**
	 * A change the server makes or refuses ("-1"): follow or leave a theme (101, 32), subscribe or
	 * unsubscribe a channel (102, 45), like an article (10086); the server answers the record
	 * under key. Replies done with its text and the flag sent, if any; refused with its text, or
	 * with an error text.
	 */
	private void change(Intent intent, String url, String key, int done, String doneText,
			int refused, String refusedText) {
		if (!Assistant.IsContectInterNet2(getApplicationContext())) {
			sendMsgToAct(intent, refused, "请检查网络连接！", null);
			return;
		}
		try {
			if (getRowsJson(url, null, key) == null) {
				sendMsgToAct(intent, refused, refusedText, null);
				return;
			}
			ArrayList<String> flag = new ArrayList<String>();
			flag.add(intent.getStringExtra("flag"));
			sendMsgToAct(intent, done, doneText, flag);
		} catch (Exception e) {
			sendMsgToAct(intent, refused, errorText(e), null);
		}
	}
}
