package com.evnedor.dianbochizhou.service;

import android.content.Intent;

public class HttpService extends BaseHttpService {

	public HttpService() {
		super("com.evnedor.dianbochizhou.service.HttpService");
	}

	protected void onHandleIntent(Intent intent) {
		int api = intent.getIntExtra("api", 0);
		switch (api) {
		default:
			break;
		}
	}
}
