package com.evnedor.dianbochizhou.activity.weather;

import com.evnedor.dianbochizhou.service.BaseHttpService;

import android.content.Intent;

/**
 * Weather: api 505 loads a city's weather; replies 500 with it, 5 when the network fails (see
 * BaseHttpService.replyWeather).
 */
public class WeatherService extends BaseHttpService {

	public WeatherService() {
		super("com.evnedor.dianbochizhou.activity.weather.WeatherService");
	}

	protected void onHandleIntent(Intent intent) {
		int api = intent.getIntExtra("api", 0);
		switch (api) {
		case 505:
			replyWeather(intent, 500, 5);
			break;
		default:
			break;
		}
	}
}
