package com.evnedor.dianbochizhou.service;

import android.content.Intent;
import android.os.Messenger;

import com.evnedor.dianbochizhou.db.startpage.OpenPicModel;
import com.evnedor.dianbochizhou.util.Assistant;
import com.evnedor.dianbochizhou.util.HttpUtils;
import com.evnedor.dianbochizhou.util.JosnOper;
import com.google.gson.reflect.TypeToken;
import com.j256.ormlite.dao.RuntimeExceptionDao;

import java.util.ArrayList;
import java.util.List;

/**
 * Start-page pictures: api 100 loads the list and caches it as OpenPicModel rows, api 101 asks for
 * the marker that changes whenever the list changes. Replies go to the caller's Messenger.
 */
public class StartPageHttpService extends BaseHttpService {

	public StartPageHttpService() {
		super("com.evnedor.dianbochizhou.service.StartPageHttpService");
	}

	protected void onHandleIntent(Intent intent) {
		int api = intent.getIntExtra("api", 0);
		switch (api) {
		case 100:
			get_openpic_list(intent);
			break;
		case 101:
			get_openpic_compare(intent);
			break;
		default:
			break;
		}
	}

	/**
	 * api 100: replies 100 with the pictures, after replacing the cached rows with them; 100 with
	 * "暂无更多数据" and no list when the server has none; 0 with an error text otherwise.
	 */
	public void get_openpic_list(Intent intent) {
		String[] arr = { intent.getStringExtra("url"),
				"StID=" + intent.getStringExtra("StID"),
				"sign=" + intent.getStringExtra("sign"),
				"ForApp=" + intent.getStringExtra("ForApp") };
		if (!Assistant.IsContectInterNet2(getApplicationContext())) {
			sendMsgToAct(intent, 0, "请检查网络连接！", null);
			return;
		}
		try {
			List<OpenPicModel> pics = getRows(getUrlByString(arr), null, "OpenPicList",
					new TypeToken<List<OpenPicModel>>() {
					}.getType());
			if (pics == null) {
				sendMsgToAct(intent, 100, "暂无更多数据", null);
				return;
			}
			RuntimeExceptionDao<OpenPicModel, String> openpic_list = getHelper()
					.get_openpic_list();
			openpic_list.delete(openpic_list.queryForAll());
			for (OpenPicModel pic : pics) {
				openpic_list.create(pic);
			}
			sendMsgToAct(intent, 100, "", new ArrayList<OpenPicModel>(pics));
		} catch (Exception e) {
			sendMsgToAct(intent, 0, errorText(e), null);
		}
	}

	/**
	 * api 101: replies 101 with a one-element list holding the server's change marker; 101 with
	 * "暂无更多数据" and an empty list when there is nothing to show; 0 with an error text otherwise.
	 */
	public void get_openpic_compare(Intent intent) {
		String[] arr = { intent.getStringExtra("url"),
				"StID=" + intent.getStringExtra("StID"),
				"ForApp=" + intent.getStringExtra("ForApp"),
				"sign=" + intent.getStringExtra("sign") };
		if (!Assistant.IsContectInterNet2(getApplicationContext())) {
			sendMsgToAct(intent, 0, "请检查网络连接！", null);
			return;
		}
		ArrayList<String> marker = new ArrayList<String>();
		try {
			String random = new JosnOper().GetCompareMarker(HttpUtils.GetJsonStrByURL2(getUrlByString(arr)));
			if (random == null) {
				sendMsgToAct(intent, 101, "暂无更多数据", marker);
				return;
			}
			marker.add(random);
			sendMsgToAct(intent, 101, "", marker);
		} catch (Exception e) {
			sendMsgToAct(intent, 0, errorText(e), null);
		}
	}
}
