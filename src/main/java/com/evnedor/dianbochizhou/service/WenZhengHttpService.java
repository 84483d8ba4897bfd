package com.evnedor.dianbochizhou.service;

import android.app.IntentService;
import android.content.Intent;

public class WenZhengHttpService extends IntentService {

	public WenZhengHttpService() {
		super("com.evnedor.dianbochizhou.service.WenZhengHttpService");
	}

	protected void onHandleIntent(Intent intent) {
		int api = intent.getIntExtra("api", 0);
		switch (api) {
		default:
			break;
		}
	}
}
