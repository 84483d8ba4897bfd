package com.evnedor.dianbochizhou.service;

import android.content.Intent;

import com.evnedor.dianbochizhou.db.biaoliao.BaoliaoModel;
import com.evnedor.dianbochizhou.db.dianbo.CommentModel;
import com.evnedor.dianbochizhou.util.Assistant;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Reader tips (爆料): all tips by pages (201 after dtop, 210 the first page), the user's tips
 * (202), one tip (204), a tip's comments (205), adding a comment (206) and sending a tip (208).
 * Lists reply the api code with the rows, writes with the server's result; 0 with a text when
 * there is nothing or the request failed.
 */
public class BaoLiaoHttpService extends BaseHttpService {
	private static final Type TIPS = new TypeToken<List<BaoliaoModel>>() {
	}.getType();

	public BaoLiaoHttpService() {
		super("com.evnedor.dianbochizhou.service.BaoLiaoHttpService");
	}

	protected void onHandleIntent(Intent intent) {
		int api = intent.getIntExtra("api", 0);
		if (!Assistant.IsContectInterNet2(getApplicationContext())) {
			sendMsgToAct(intent, 0, "请检查网络连接！", null);
			return;
		}
		try {
			switch (api) {
			case 201:
				reply(intent, api, getUrl(intent, "top", "dtop", "StID", "sign"), "RevelationList", TIPS);
				break;
			case 202:
				reply(intent, api, getUrl(intent, "UserGUID", "Sign"), "RevelationList", TIPS);
				break;
			case 204:
				reply(intent, api, getUrl(intent, "ID", "Sign"), "RevelationList", TIPS);
				break;
			case 205:
				reply(intent, api, getUrl(intent, "drop", "num", "rid", "Sign"), "CommentList",
						new TypeToken<List<CommentModel>>() {
						}.getType());
				break;
			case 206:
				post(intent, api, "rid", "commentContent", "GetGoodPoint", "pid", "userGUID", "Sign");
				break;
			case 208:
				post(intent, api, "StID", "RevelationContent", "UserGUID", "UserPhone", "RevelationType",
						"PicUrl", "VideoUrl", "Longitude", "Latitude", "Sign", "FileDate");
				break;
			case 210:
				reply(intent, api, getUrl(intent, "top", "StID", "sign"), "RevelationList", TIPS);
				break;
			default:
				break;
			}
		} catch (Exception e) {
			sendMsgToAct(intent, 0, errorText(e), null);
		}
	}

	private void reply(Intent intent, int api, String url, String key, Type type) throws Exception {
		List<?> rows = getRows(url, null, key, type);
		if (rows == null) {
			sendMsgToAct(intent, 0, "暂无更多数据", null);
			return;
		}
		sendMsgToAct(intent, api, "", new ArrayList<Object>(rows));
	}

	/** Posts the named extras as a form; replies the api code with the server's Result. */
	private void post(Intent intent, int api, String... keys) throws Exception {
		Map<String, String> form = new HashMap<String, String>();
		for (String key : keys) {
			form.put(key, intent.getStringExtra(key));
		}
		sendMsgToAct(intent, api, getResult(intent.getStringExtra("url"), form), null);
	}
}
