package com.evnedor.dianbochizhou.service;

import android.content.Intent;
import android.text.TextUtils;

import com.evnedor.dianbochizhou.util.Assistant;
import com.evnedor.dianbochizhou.util.HttpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class DianBoService extends BaseHttpService {

	public DianBoService() {
		super("com.evnedor.dianbochizhou.service.DianBoService");
	}

	protected void onHandleIntent(Intent intent) {
		int api = intent.getIntExtra("api", 0);
		switch (api) {
		case 107:
			send_busline_collection(intent);
			break;
		case 108:
		case 110:
			bus_collection_result(intent, api);
			break;
		case 109:
			get_bus_collection(intent);
			break;
		default:
			break;
		}
	}

	/**
	 * api 107. Posts the bus lines of "array" (BusLines, comma-separated) to the user's collection
	 * that the url names. Replies 107 with the server's result ("Success"); 0 with an error text.
	 */
	public void send_busline_collection(Intent intent) {
		Map<String, String> form = new HashMap<String, String>();
		form.put("BusLines", TextUtils.join(",", intent.getStringArrayExtra("array")));
		try {
			sendMsgToAct(intent, 107, new JSONObject(HttpUtils.sendPOSTRequest(
					intent.getStringExtra("url"), form)).getString("Result"), null);
		} catch (Exception e) {
			sendMsgToAct(intent, 0, errorText(e), null);
		}
	}

	/**
	 * api 108 (remove the line the url names from the user's collection: "Success" or "Fail") and
	 * api 110 (whether the user has collected it: "True" or "False"). Replies the api code with
	 * the server's result; 0 with an error text.
	 */
	public void bus_collection_result(Intent intent, int api) {
		try {
			sendMsgToAct(intent, api, new JSONObject(HttpUtils.GetJsonStrByURL2(intent
					.getStringExtra("url"))).getString("Result"), null);
		} catch (Exception e) {
			sendMsgToAct(intent, 0, errorText(e), null);
		}
	}

	/**
	 * api 109. Replies 100 with the names of the user's collected bus lines (empty when there are
	 * none); 0 with an error text.
	 */
	public void get_bus_collection(Intent intent) {
		if (!Assistant.IsContectInterNet2(getApplicationContext())) {
			sendMsgToAct(intent, 0, "请检查网络连接！", null);
			return;
		}
		try {
			String rows = getRowsJson(intent.getStringExtra("url"), null, "BusCollectList");
			ArrayList<String> lines = new ArrayList<String>();
			JSONArray array = new JSONArray(rows == null ? "[]" : rows);
			for (int i = 0; i < array.length(); i++) {
				lines.add(array.getJSONObject(i).getString("BusLine"));
			}
			sendMsgToAct(intent, 100, "", lines);
		} catch (Exception e) {
			sendMsgToAct(intent, 0, errorText(e), null);
		}
	}
}
