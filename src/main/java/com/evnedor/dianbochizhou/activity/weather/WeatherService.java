package com.evnedor.dianbochizhou.activity.weather;

import com.evnedor.dianbochizhou.service.BaseHttpService;

import android.content.Intent;

public class WeatherService extends BaseHttpService {

	public WeatherService() {
		super("com.evnedor.dianbochizhou.activity.weather.WeatherService");
	}

	protected void onHandleIntent(Intent intent) {
		int api = intent.getIntExtra("api", 0);
		switch (api) {
		default:
			break;
		}
	}
}
