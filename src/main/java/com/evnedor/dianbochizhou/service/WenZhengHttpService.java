package com.evnedor.dianbochizhou.service;

import android.content.Intent;

import com.evnedor.dianbochizhou.db.wenzheng.MyWenzhengModel;
import com.evnedor.dianbochizhou.db.wenzheng.ProvinceAreaModel;
import com.evnedor.dianbochizhou.db.wenzheng.WenZhengModel;
import com.evnedor.dianbochizhou.util.Assistant;
import com.google.gson.reflect.TypeToken;
import com.j256.ormlite.dao.RuntimeExceptionDao;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Citizen questions (问政): the areas (301), asking (302), the user's own questions with their
 * progress (303), the list by pages (304 first page, cached; 305 next), one question (306) and
 * an area's questions (308). Errors reply 0 with their text.
 */
public class WenZhengHttpService extends BaseHttpService {
	private static final Type QUESTIONS = new TypeToken<List<WenZhengModel>>() {
	}.getType();

	public WenZhengHttpService() {
		super("com.evnedor.dianbochizhou.service.WenZhengHttpService");
	}

	protected void onHandleIntent(Intent intent) {
		int api = intent.getIntExtra("api", 0);
		if (!Assistant.IsContectInterNet2(getApplicationContext())) {
			sendMsgToAct(intent, 0, "请检查网络连接！", null);
			return;
		}
		try {
			switch (api) {
			case 301:
				reply(intent, 301, getUrl(intent, "ParentID"), "AreaList",
						new TypeToken<List<ProvinceAreaModel>>() {
						}.getType());
				break;
			case 302:
				addWenZheng(intent);
				break;
			case 303:
				reply(intent, 303, getUrl(intent, "UserGUID"), "PoliticsList",
						new TypeToken<List<MyWenzhengModel>>() {
						}.getType());
				break;
			case 304:
				getWenZhengListByDown(intent);
				break;
			case 305:
				reply(intent, 305, getUrl(intent, "top", "dtop", "StID", "sign"), "PoliticsList", QUESTIONS);
				break;
			case 306:
				reply(intent, 306, getUrl(intent, "ID"), "PoliticsList", QUESTIONS);
				break;
			case 308:
				reply(intent, 308, getUrl(intent, "top", "dtop", "PoliticsAreaCode"), "PoliticsList", QUESTIONS);
				break;
			default:
				break;
			}
		} catch (Exception e) {
			sendMsgToAct(intent, 0, errorText(e), null);
		}
	}

	/**
	 * Replies the code with the server's rows; the code with "暂无更多数据" when it has none, except
	 * where the caller reads a list whatever the text (301, 303, 306, 308): there 0.
	 */
	private void reply(Intent intent, int api, String url, String key, Type type) throws Exception {
		List<?> rows = getRows(url, null, key, type);
		if (rows == null) {
			sendMsgToAct(intent, api == 305 ? api : 0, "暂无更多数据", null);
			return;
		}
		sendMsgToAct(intent, api, "", new ArrayList<Object>(rows));
	}

	/**
	 * api 304. The first page replaces the cached WenZhengModel rows.
	 */
	private void getWenZhengListByDown(Intent intent) throws Exception {
		List<WenZhengModel> rows = getRows(getUrl(intent, "top", "StID", "sign"), null,
				"PoliticsList", QUESTIONS);
		if (rows == null) {
			sendMsgToAct(intent, 304, "暂无更多数据", null);
			return;
		}
		RuntimeExceptionDao<WenZhengModel, String> wenzheng_list = getHelper().get_wenzheng_list();
		wenzheng_list.deleteBuilder().delete();
		for (WenZhengModel row : rows) {
			wenzheng_list.create(row);
		}
		sendMsgToAct(intent, 304, "", new ArrayList<WenZhengModel>(rows));
	}

	/**
	 * api 302. Posts the question's fields; replies 302 with the server's result when it was
	 * stored, else 0 "提交失败".
	 */
	private void addWenZheng(Intent intent) throws Exception {
		String[] keys = { "StID", "PoliticsTitle", "PoliticsContent", "UserGUID", "UserPhone",
				"PoliticsType", "PoliticsTypeOne", "PoliticsTypeTwo", "IsNoName", "PoliticsAreaCode",
				"UserRealName", "PicUrl", "VideoUrl", "UploadType", "FileDate", "sign" };
		Map<String, String> form = new HashMap<String, String>();
		for (String key : keys) {
			form.put(key, intent.getStringExtra(key));
		}
		String result = getResult(intent.getStringExtra("url"), form);
		sendMsgToAct(intent, "Success".equals(result) ? 302 : 0,
				"Success".equals(result) ? result : "提交失败", null);
	}
}
