package com.evnedor.dianbochizhou.service;

import android.content.Intent;

import com.evnedor.dianbochizhou.activity.newspapers.NewsContentInfo;
import com.evnedor.dianbochizhou.activity.zhibo.ModelZhiboDetail;
import com.evnedor.dianbochizhou.db.ChannelModel;
import com.evnedor.dianbochizhou.db.ParentChannelModel;
import com.evnedor.dianbochizhou.db.livevideo.LiveChannelModel;
import com.evnedor.dianbochizhou.db.livevideo.LiveProgramListModel;
import com.evnedor.dianbochizhou.db.news.NewsChannelModel;
import com.evnedor.dianbochizhou.db.news.NewsDetailModel;
import com.evnedor.dianbochizhou.db.news.NewsListModel;
import com.evnedor.dianbochizhou.db.news.NewsPinglun;
import com.evnedor.dianbochizhou.db.news.RelatedNewsModel;
import com.evnedor.dianbochizhou.db.news.UserInfoModel;
import com.evnedor.dianbochizhou.util.Assistant;
import com.evnedor.dianbochizhou.util.JosnOper;
import com.google.gson.reflect.TypeToken;
import com.j256.ormlite.dao.RuntimeExceptionDao;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.SelectArg;

import org.json.JSONArray;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

/**
 * News requests: api 5 loads the channel tree, api 1 the news channels, api 3 one channel's news
 * list, api 2 an article, api 4 its comments, 852-856 the newspapers. Every field comes
 * Base64-encoded, rows are cached through ORMLite, and the answer goes to the caller's Messenger.
 * The live channels (60) with their programmes (61), the featured programmes (62) and a live
 * text broadcast's entries (701). Also the SMS-code requests of registration and of a forgotten password.
 */
public class NewsHttpService extends BaseHttpService {

	public NewsHttpService() {
		super("com.evnedor.dianbochizhou.service.NewsHttpService");
	}

	protected void onHandleIntent(Intent intent) {
		int api = intent.getIntExtra("api", 0);
		switch (api) {
		case 3:
			get_new_list(intent);
			break;
		case 5:
			get_channel_list(intent);
			break;
		case 5002:
			get_tuijian(intent);
			break;
		case 705:
			search(intent);
			break;
		case 1111:
			get_code_tel(intent, 1112, 1113, getUrl(intent));
			break;
		case 6001:
			get_code_tel(intent, 100, 101, getUrl(intent, "Phone"));
			break;
		case 6002:
			send_register(intent);
			break;
		case 6003:
			send_forget_new_pwd(intent);
			break;
		case 6005:
			get_forget_tel_code(intent);
			break;
		case 1:
		case 333:
			get_news_lanmu(intent, api);
			break;
		case 2:
			get_new_detail(intent);
			break;
		case 4:
			get_news_pinglun(intent);
			break;
		case 60:
			get_lives(intent, getUrl(intent, "sign"), "LiveChannelList",
					new TypeToken<List<LiveChannelModel>>() {
					}.getType());
			break;
		case 61:
			get_lives(intent, getUrl(intent, "dtop", "week", "LChID"), "LiveProgramList",
					new TypeToken<List<LiveProgramListModel>>() {
					}.getType());
			break;
		case 62:
			get_rows(intent, api, "ProgramList", getUrl(intent));
			break;
		case 701:
			get_zhibo_detail(intent);
			break;
		case 852:
			get_rows(intent, api, "NewspaperList", getUrl(intent, "num", "top", "dtop", "KindsId"));
			break;
		case 853:
			get_rows(intent, api, "NewspaperPagesList", getUrl(intent, "NewspaperID"));
			break;
		case 854:
			get_rows(intent, api, "NewsContentList", getUrl(intent, "num", "PagesID", "top", "dtop"));
			break;
		case 856:
			get_rows(intent, api, "NewspaperKindList", intent.getStringExtra("url"));
			break;
		case 855:
			getNewspaperDetail(intent);
			break;
		case 1000:
			get_user_news(intent, api, getUrl(intent, "UserGUID", "top", "dtop"));
			break;
		case 5001:
			get_user_news(intent, api, getUrl(intent, "UserGUID", "Num", "dtop"));
			break;
		default:
			break;
		}
	}

	/**
	 * api 5. The server sends the channels under parentID, each followed by its children. The
	 * first kind replace the ParentChannelModel rows, the second the ChannelModel rows (read by
	 * "ParentID"). Replies 1 with the parent channels; 2222 when the server has none; 0 with an
	 * error text and the cached parent channels.
	 */
	public void get_channel_list(Intent intent) {
		RuntimeExceptionDao<ParentChannelModel, String> parent_list = getHelper()
				.get_parentchannel_list();
		RuntimeExceptionDao<ChannelModel, String> channel_list = getHelper()
				.get_channel_list();
		String parentID = intent.getStringExtra("parentID");
		String[] arr = { intent.getStringExtra("url"), "parentID=" + parentID,
				"StID=" + intent.getStringExtra("StID") };
		ArrayList<ParentChannelModel> tem_list = new ArrayList<ParentChannelModel>(
				parent_list.queryForAll());
		if (!Assistant.IsContectInterNet2(getApplicationContext())) {
			sendMsgToAct(intent, 0, "请检查网络连接！", tem_list);
			return;
		}
		try {
			String jsonstr = getRowsJson(getUrlByString(arr), null, "ChannelList");
			if (jsonstr == null) {
				sendMsgToAct(intent, 2222, "栏目获取失败", null);
				return;
			}
			JosnOper json = new JosnOper();
			List<ParentChannelModel> parents = json.ConvertJsonToArray(jsonstr,
					new TypeToken<List<ParentChannelModel>>() {
					}.getType());
			List<ChannelModel> channels = json.ConvertJsonToArray(jsonstr,
					new TypeToken<List<ChannelModel>>() {
					}.getType());
			parent_list.deleteBuilder().delete();
			channel_list.deleteBuilder().delete();
			ArrayList<ParentChannelModel> arrlist = new ArrayList<ParentChannelModel>();
			for (int i = 0; i < channels.size(); i++) {
				if (channels.get(i).getParentID().equals(parentID)) {
					parent_list.create(parents.get(i));
					arrlist.add(parents.get(i));
				} else {
					channel_list.create(channels.get(i));
				}
			}
			sendMsgToAct(intent, 1, "", arrlist);
		} catch (Exception e) {
			sendMsgToAct(intent, 0, errorText(e), tem_list);
		}
	}

	/**
	 * api 3. State "" loads the newest "top" news of channel "chid" and replaces that channel's
	 * cached NewsListModel rows; any other state loads the "top" news after the first "dtop" and
	 * caches nothing. Replies 1111 with the rows; 0 with "暂无更多数据" when there are no (more)
	 * news, or with an error text, and the channel's cached rows.
	 */
	public void get_new_list(Intent intent) {
		RuntimeExceptionDao<NewsListModel, String> list_mode = getHelper()
				.get_list_mode();
		String state = intent.getStringExtra("state");
		String chid = intent.getStringExtra("chid");
		String strURL;
		if ("".equals(state)) {
			String[] arr = { intent.getStringExtra("url"),
					"top=" + intent.getStringExtra("top"), "chid=" + chid,
					"sign=" + intent.getStringExtra("sign") };
			strURL = getUrlByString(arr);
		} else {
			String[] arr = { intent.getStringExtra("url"),
					"top=" + intent.getStringExtra("top"),
					"dtop=" + intent.getStringExtra("dtop"), "chid=" + chid,
					"sign=" + intent.getStringExtra("sign") };
			strURL = getUrlByString(arr);
		}
		ArrayList<NewsListModel> tem_list = new ArrayList<NewsListModel>(
				list_mode.queryForEq("ChID", new SelectArg(chid)));
		if (!Assistant.IsContectInterNet2(getApplicationContext())) {
			sendMsgToAct(intent, 0, "请检查网络连接！", tem_list);
			return;
		}
		try {
			List<NewsListModel> news = getRows(strURL, null, "newses",
					new TypeToken<List<NewsListModel>>() {
					}.getType());
			if (news == null) {
				sendMsgToAct(intent, 0, "暂无更多数据", tem_list);
				return;
			}
			if ("".equals(state)) {
				DeleteBuilder<NewsListModel, String> old = list_mode.deleteBuilder();
				old.where().eq("ChID", new SelectArg(chid));
				old.delete();
				for (NewsListModel row : news) {
					list_mode.create(row);
				}
			}
			sendMsgToAct(intent, 1111, "", new ArrayList<NewsListModel>(news));
		} catch (Exception e) {
			sendMsgToAct(intent, 0, errorText(e), tem_list);
		}
	}

	/**
	 * api 705. The news whose text holds the words "Search", at most "top" of them. Replies 1 with
	 * them; 0 with "没有找到相关新闻" or an error text.
	 */
	public void search(Intent intent) {
		replyRows(intent, 1, 0, "没有找到相关新闻", getUrl(intent, "Search", "top"), null, "newses",
				new TypeToken<List<NewsListModel>>() {
				}.getType());
	}

	/**
	 * api 1111 (reply codes 1112 / 1113) and 6001 (100 / 101). The server sends an SMS code to the
	 * phone of a new user. Replies ok with the code; fail with the server's refusal or an error
	 * text.
	 */
	public void get_code_tel(Intent intent, int ok, int fail, String url) {
		if (!Assistant.IsContectInterNet2(getApplicationContext())) {
			sendMsgToAct(intent, fail, "请检查网络连接！", null);
			return;
		}
		try {
			JSONObject answer = getAnswer(url, null);
			if ("Success".equals(answer.getString("Result"))) {
				sendMsgToAct(intent, ok, answer.getString("Code"), null);
			} else {
				sendMsgToAct(intent, fail, answer.getString("Message"), null);
			}
		} catch (Exception e) {
			sendMsgToAct(intent, fail, errorText(e), null);
		}
	}

	/**
	 * api 6002. Registers the phone's user with the SMS code. The new user becomes the logged-in
	 * UserInfoModel row. Replies 401 with the user; 410 with the server's refusal (wrong code,
	 * phone taken) or an error text.
	 */
	public void send_register(Intent intent) {
		if (!Assistant.IsContectInterNet2(getApplicationContext())) {
			sendMsgToAct(intent, 410, "请检查网络连接！", null);
			return;
		}
		try {
			JSONObject answer = getAnswer(getUrl(intent, "UserAddress", "UserEmail", "UserName",
					"UserPassWord", "UserPhone", "UserRealName", "UserNickName", "UserZipPost",
					"UserSource", "UserSex", "StID", "sign", "Phone", "Code",
					"OthersInviteCode"), null);
			if (!"Success".equals(answer.getString("Result"))) {
				sendMsgToAct(intent, 410, answer.getString("Message"), null);
				return;
			}
			List<UserInfoModel> users = new JosnOper().ConvertJsonToArray(
					getRowsJson(answer, "UserList"), new TypeToken<List<UserInfoModel>>() {
					}.getType());
			RuntimeExceptionDao<UserInfoModel, String> user_mode = getHelper().get_user_mode();
			user_mode.delete(user_mode.queryForAll());
			user_mode.create(users.get(0));
			sendMsgToAct(intent, 401, "", new ArrayList<UserInfoModel>(users));
		} catch (Exception e) {
			sendMsgToAct(intent, 410, errorText(e), null);
		}
	}

	/**
	 * api 6005. The server sends an SMS code to a registered phone. Replies 100 with the server's
	 * message; 101 with its refusal or an error text; 400 offline.
	 */
	public void get_forget_tel_code(Intent intent) {
		if (!Assistant.IsContectInterNet2(getApplicationContext())) {
			sendMsgToAct(intent, 400, "请检查网络连接！", null);
			return;
		}
		try {
			JSONObject answer = getAnswer(getUrl(intent, "Phone"), null);
			sendMsgToAct(intent, "Success".equals(answer.getString("Result")) ? 100 : 101,
					answer.getString("Message"), null);
		} catch (Exception e) {
			sendMsgToAct(intent, 101, errorText(e), null);
		}
	}

	/**
	 * api 6003. Sets the phone's new password when the SMS code is right. Replies 200; 201 with
	 * the server's refusal or an error text; 0 offline.
	 */
	public void send_forget_new_pwd(Intent intent) {
		if (!Assistant.IsContectInterNet2(getApplicationContext())) {
			sendMsgToAct(intent, 0, "请检查网络连接！", null);
			return;
		}
		try {
			JSONObject answer = getAnswer(getUrl(intent, "Phone", "UserNewPassWord", "Code"), null);
			if ("Success".equals(answer.getString("Result"))) {
				sendMsgToAct(intent, 200, "修改成功", null);
			} else {
				sendMsgToAct(intent, 201, answer.getString("Message"), null);
			}
		} catch (Exception e) {
			sendMsgToAct(intent, 201, errorText(e), null);
		}
	}

	/**
	 * api 1: the news channels under parentID, which replace the cached NewsChannelModel rows
	 * (the channels the channel manager offers); api 333 the same for another parent, uncached.
	 * The server sends each channel followed by its children, which are left out. Replies the api
	 * code (1 or 333) with the channels; 2222 when the server has none; 0 with an error text and
	 * the cached channels, or 222 with the text when none are cached.
	 */
	public void get_news_lanmu(Intent intent, int api) {
		RuntimeExceptionDao<NewsChannelModel, String> new_channe = getHelper()
				.get_new_channe();
		String parentID = intent.getStringExtra("parentID");
		ArrayList<NewsChannelModel> tem_list = new ArrayList<NewsChannelModel>(
				new_channe.queryForAll());
		String text = "请检查网络连接！";
		try {
			if (Assistant.IsContectInterNet2(getApplicationContext())) {
				String jsonstr = getRowsJson(getUrl(intent, "stID", "parentID", "sign"),
						null, "ChannelList");
				if (jsonstr == null) {
					sendMsgToAct(intent, 2222, "栏目获取失败", null);
					return;
				}
				JosnOper json = new JosnOper();
				List<NewsChannelModel> news = json.ConvertJsonToArray(jsonstr,
						new TypeToken<List<NewsChannelModel>>() {
						}.getType());
				List<ChannelModel> channels = json.ConvertJsonToArray(jsonstr,
						new TypeToken<List<ChannelModel>>() {
						}.getType());
				ArrayList<NewsChannelModel> arrlist = new ArrayList<NewsChannelModel>();
				for (int i = 0; i < channels.size(); i++) {
					if (channels.get(i).getParentID().equals(parentID)) {
						arrlist.add(news.get(i));
					}
				}
				if (api == 1) {
					new_channe.deleteBuilder().delete();
					for (NewsChannelModel n : arrlist) {
						new_channe.create(n);
					}
				}
				sendMsgToAct(intent, api, "", arrlist);
				return;
			}
		} catch (Exception e) {
			text = errorText(e);
		}
		sendMsgToAct(intent, tem_list.size() > 0 ? 0 : 222, text, tem_list);
	}

	/**
	 * api 2. The article "guid" (the server's NewsInfo row); its related articles replace the
	 * cached RelatedNewsModel rows of that guid, which the article screen lists. Replies 2328 with
	 * the article; 0 when the server has no such article; 500 with an error text; 222 offline.
	 */
	public void get_new_detail(Intent intent) {
		if (!Assistant.IsContectInterNet2(getApplicationContext())) {
			sendMsgToAct(intent, 222, "请检查网络连接！", null);
			return;
		}
		String guid = intent.getStringExtra("guid");
		try {
			JSONObject answer = getAnswer(getUrl(intent, "guid", "sign"), null);
			List<NewsDetailModel> rows = getRows(answer, "NewsInfo",
					new TypeToken<List<NewsDetailModel>>() {
					}.getType());
			if (rows == null) {
				sendMsgToAct(intent, 0, "该新闻不存在", null);
				return;
			}
			List<RelatedNewsModel> related = getRows(answer, "RelatedNews",
					new TypeToken<List<RelatedNewsModel>>() {
					}.getType());
			RuntimeExceptionDao<RelatedNewsModel, String> dao = getHelper()
					.get_related_news_list();
			DeleteBuilder<RelatedNewsModel, String> old = dao.deleteBuilder();
			old.where().eq("ResourceGUID", new SelectArg(guid));
			old.delete();
			if (related != null) {
				for (RelatedNewsModel r : related) {
					dao.create(r);
				}
			}
			sendMsgToAct(intent, 2328, "", new ArrayList<NewsDetailModel>(rows));
		} catch (Exception e) {
			sendMsgToAct(intent, 500, errorText(e), null);
		}
	}

	/**
	 * api 4. The comments on the article "rid", newest first. Replies 4 with them; 0 with
	 * "暂无评论" when there are none, or with an error text.
	 */
	public void get_news_pinglun(Intent intent) {
		replyRows(intent, 4, 0, "暂无评论", getUrl(intent, "rid"), null, "CommentList",
				new TypeToken<List<NewsPinglun>>() {
				}.getType());
	}

	/**
	 * api 855. The newspaper article "NewsGUID". Replies 2328 with it; 0 when the server has no
	 * such article; 222 with the text when offline or the request failed, where the screen offers
	 * a retry.
	 */
	public void getNewspaperDetail(Intent intent) {
		if (!Assistant.IsContectInterNet2(getApplicationContext())) {
			sendMsgToAct(intent, 222, "请检查网络连接！", null);
			return;
		}
		try {
			List<NewsContentInfo> rows = getRows(getUrl(intent, "NewsGUID"), null,
					"NewsContentList", new TypeToken<List<NewsContentInfo>>() {
					}.getType());
			if (rows == null) {
				sendMsgToAct(intent, 0, "该新闻不存在", null);
			} else {
				sendMsgToAct(intent, 2328, "", new ArrayList<NewsContentInfo>(rows));
			}
		} catch (Exception e) {
			sendMsgToAct(intent, 222, errorText(e), null);
		}
	}

	/**
	 * api 852 (newspapers of a kind), 853 (pages of a newspaper), 854 (articles of a page, as
	 * NewsContentInfo) and 856 (newspaper kinds): no screen reads them yet, so the rows go as
	 * they come. Replies the api code with the rows; 0 with "暂无数据" or an error text.
	 */
	public void get_rows(Intent intent, int api, String key, String url) {
		if (!Assistant.IsContectInterNet2(getApplicationContext())) {
			sendMsgToAct(intent, 0, "请检查网络连接！", null);
			return;
		}
		try {
			List rows = api == 854 ? getRows(url, null, key,
					new TypeToken<List<NewsContentInfo>>() {
					}.getType()) : getRows(url, null, key,
					new TypeToken<List<HashMap<String, String>>>() {
					}.getType());
			if (rows == null) {
				sendMsgToAct(intent, 0, "暂无数据", null);
			} else {
				sendMsgToAct(intent, api, "", new ArrayList(rows));
			}
		} catch (Exception e) {
			sendMsgToAct(intent, 0, errorText(e), null);
		}
	}

	/**
	 * api 1000 (the news of the channels the user subscribes) and 5001 (the news of the
	 * reporters the user follows). Replies the api code with the news; 0 with "暂无更多数据" or
	 * an error text.
	 */
	public void get_user_news(Intent intent, int api, String url) {
		if (!Assistant.IsContectInterNet2(getApplicationContext())) {
			sendMsgToAct(intent, 0, "请检查网络连接！", null);
			return;
		}
		try {
			List<NewsListModel> news = getRows(url, null, "newses",
					new TypeToken<List<NewsListModel>>() {
					}.getType());
			if (news == null) {
				sendMsgToAct(intent, 0, "暂无更多数据", null);
			} else {
				sendMsgToAct(intent, api, "", new ArrayList<NewsListModel>(news));
			}
		} catch (Exception e) {
			sendMsgToAct(intent, 0, errorText(e), null);
		}
	}

	/**
	 * api 5002. The text for recommending the app, the server's AboutsType 5 page, read like the
	 * about page. Replies 11 with the text, or with "" when there is none or the request fails, so
	 * that the screen shares its own text.
	 */
	public void get_tuijian(Intent intent) {
		String text = "";
		try {
			String jsonstr = getRowsJson(intent.getStringExtra("url"), null, "Abouts");
			if (jsonstr != null) {
				text = new JSONArray(jsonstr).getJSONObject(0).getString("ID");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		sendMsgToAct(intent, 11, text, null);
	}

	/**
	 * api 60 (the live channels) and 61 (a channel's programmes of one weekday), whose callers
	 * share one key. Replies 1000 with the rows; 505 "暂无更多数据" when there are none; 404
	 * "无网络连接" offline; 0 with an error text.
	 */
	public void get_lives(Intent intent, String url, String key, Type type) {
		if (!Assistant.IsContectInterNet2(getApplicationContext())) {
			sendMsgToAct(intent, 404, "无网络连接", null);
			return;
		}
		try {
			List<Object> rows = getRows(url, null, key, type);
			if (rows == null) {
				sendMsgToAct(intent, 505, "暂无更多数据", null);
				return;
			}
			sendMsgToAct(intent, 1000, "", new ArrayList<Object>(rows));
		} catch (Exception e) {
			sendMsgToAct(intent, 0, errorText(e), null);
		}
	}

	/**
	 * api 701: the entries of the live text broadcast eid, newest first: the newest "num", or the
	 * "num" after the first "dtop". Replies 100 with them; 10 "暂无更多数据" when there are no
	 * (more); 555 with a text offline or on a failure.
	 */
	public void get_zhibo_detail(Intent intent) {
		if (!Assistant.IsContectInterNet2(getApplicationContext())) {
			sendMsgToAct(intent, 555, "请检查网络连接！", null);
			return;
		}
		try {
			List<ModelZhiboDetail> rows = getRows(getUrl(intent, "eid", "num", "dtop"), null,
					"LiveContentList", new TypeToken<List<ModelZhiboDetail>>() {
					}.getType());
			if (rows == null) {
				sendMsgToAct(intent, 10, "暂无更多数据", null);
				return;
			}
			sendMsgToAct(intent, 100, "", new ArrayList<ModelZhiboDetail>(rows));
		} catch (Exception e) {
			sendMsgToAct(intent, 555, errorText(e), null);
		}
	}
}
