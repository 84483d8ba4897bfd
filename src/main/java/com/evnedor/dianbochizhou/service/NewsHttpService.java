package com.evnedor.dianbochizhou.service;

import android.content.Intent;

import com.evnedor.dianbochizhou.db.ChannelModel;
import com.evnedor.dianbochizhou.db.ParentChannelModel;
import com.evnedor.dianbochizhou.db.news.NewsListModel;
import com.evnedor.dianbochizhou.util.Assistant;
import com.evnedor.dianbochizhou.util.JosnOper;
import com.google.gson.reflect.TypeToken;
import com.j256.ormlite.dao.RuntimeExceptionDao;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.SelectArg;

import org.json.JSONArray;

import java.util.ArrayList;
import java.util.List;

/**
 * News requests: api 5 loads the channel tree, api 3 one channel's news list. Every field comes
 * Base64-encoded, rows are cached through ORMLite, and the answer goes to the caller's Messenger.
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
}
