package com.evnedor.dianbochizhou.activity.weather;

import com.evnedor.dianbochizhou.service.BaseHttpService;
import com.evnedor.dianbochizhou.util.Assistant;
import com.evnedor.dianbochizhou.util.JosnOper;
import com.google.gson.reflect.TypeToken;

import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

/**
 * Weather: api 505 loads a city's weather.
 */
public class WeatherService extends BaseHttpService {

	public WeatherService() {
		super("com.evnedor.dianbochizhou.activity.weather.WeatherService");
	}

	protected void onHandleIntent(Intent intent) {
		int api = intent.getIntExtra("api", 0);
		switch (api) {
		case 505:
			getAllWeather(intent);
			break;
		default:
			break;
		}
	}

	/**
	 * api 505. The server's rows are the days of the forecast, today first; today's row also
	 * holds the day's readings and indexes. Replies 500 with one WeatherBean whose list is the
	 * forecast; 5 when the network fails; 0 "暂无更多数据" when the server has no weather for the
	 * city.
	 */
	public void getAllWeather(Intent intent) {
		if (!Assistant.IsContectInterNet2(getApplicationContext())) {
			sendMsgToAct(intent, 5, "无网络连接", null);
			return;
		}
		try {
			String rows = getRowsJson(intent.getStringExtra("url"), null, "WeatherList");
			if (rows == null) {
				sendMsgToAct(intent, 0, "暂无更多数据", null);
				return;
			}
			JosnOper oper = new JosnOper();
			List<WeatherBean> weathers = oper.ConvertJsonToArray(rows,
					new TypeToken<List<WeatherBean>>() {
					}.getType());
			List<TianQiBean> days = oper.ConvertJsonToArray(rows,
					new TypeToken<List<TianQiBean>>() {
					}.getType());
			WeatherBean today = weathers.get(0);
			today.setList(days);
			ArrayList<WeatherBean> list = new ArrayList<WeatherBean>();
			list.add(today);
			sendMsgToAct(intent, 500, "", list);
		} catch (Exception e) {
			sendMsgToAct(intent, 5, errorText(e), null);
		}
	}
}
