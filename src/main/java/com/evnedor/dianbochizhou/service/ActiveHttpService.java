package com.evnedor.dianbochizhou.service;

import android.content.Intent;

public class ActiveHttpService extends BaseHttpService {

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
