package com.evnedor.dianbochizhou.service;

import android.content.Intent;

public class BaoLiaoHttpService extends BaseHttpService {

	public BaoLiaoHttpService() {
		super("com.evnedor.dianbochizhou.service.BaoLiaoHttpService");
	}

	protected void onHandleIntent(Intent intent) {
		int api = intent.getIntExtra("api", 0);
		switch (api) {
		default:
			break;
		}
	}
}
