package com.evnedor.dianbochizhou.service;

import android.content.Intent;

import com.evnedor.dianbochizhou.activity.weather.WeatherBean;
import com.evnedor.dianbochizhou.util.Assistant;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class HttpService extends BaseHttpService {

	public HttpService() {
		super("com.evnedor.dianbochizhou.service.HttpService");
	}

	protected void onHandleIntent(Intent intent) {
		int api = intent.getIntExtra("api", 0);
		switch (api) {
		case 32:
			get_weather(intent);
			break;
		default:
			break;
		}
	}

	/**
	 * api 32, posted as API names it. Replies 32 with the city's weather rows (today first);
	 * 32 "暂无更多数据" when the server has none; 0 with an error text.
	 */
	public void get_weather(Intent intent) {
		if (!Assistant.IsContectInterNet2(getApplicationContext())) {
			sendMsgToAct(intent, 0, "请检查网络连接！", null);
			return;
		}
		try {
			List<WeatherBean> rows = getRows(intent.getStringExtra("url"),
					new HashMap<String, String>(), "WeatherList",
					new TypeToken<List<WeatherBean>>() {
					}.getType());
			if (rows == null) {
				sendMsgToAct(intent, 32, "暂无更多数据", null);
				return;
			}
			sendMsgToAct(intent, 32, "", new ArrayList<WeatherBean>(rows));
		} catch (Exception e) {
			sendMsgToAct(intent, 0, errorText(e), null);
		}
	}
}
