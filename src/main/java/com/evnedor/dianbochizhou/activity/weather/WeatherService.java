package com.evnedor.dianbochizhou.activity.weather;

import android.app.IntentService;
import android.content.Intent;

public class WeatherService extends IntentService {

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
