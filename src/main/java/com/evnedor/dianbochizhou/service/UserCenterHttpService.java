package com.evnedor.dianbochizhou.service;

import android.app.IntentService;
import android.content.Intent;

public class UserCenterHttpService extends IntentService {

	public UserCenterHttpService() {
		super("com.evnedor.dianbochizhou.service.UserCenterHttpService");
	}

	protected void onHandleIntent(Intent intent) {
		int api = intent.getIntExtra("api", 0);
		switch (api) {
		default:
			break;
		}
	}
}
