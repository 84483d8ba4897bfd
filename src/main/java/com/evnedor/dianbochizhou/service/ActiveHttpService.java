package com.evnedor.dianbochizhou.service;

import android.app.IntentService;
import android.content.Intent;

public class ActiveHttpService extends IntentService {

	public ActiveHttpService() {
		super("com.evnedor.dianbochizhou.service.ActiveHttpService");
	}

	protected void onHandleIntent(Intent intent) {
		int api = intent.getIntExtra("api", 0);
		switch (api) {
		default:
			break;
		}
	}
}
