package com.evnedor.dianbochizhou.service;

import android.app.IntentService;
import android.content.Intent;

public class MyGiftService extends IntentService {

	public MyGiftService() {
		super("com.evnedor.dianbochizhou.service.MyGiftService");
	}

	protected void onHandleIntent(Intent intent) {
		int api = intent.getIntExtra("api", 0);
		switch (api) {
		default:
			break;
		}
	}
}
