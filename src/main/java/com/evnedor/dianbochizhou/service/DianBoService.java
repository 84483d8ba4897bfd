package com.evnedor.dianbochizhou.service;

import android.content.Intent;

public class DianBoService extends BaseHttpService {

	public DianBoService() {
		super("com.evnedor.dianbochizhou.service.DianBoService");
	}

	protected void onHandleIntent(Intent intent) {
		int api = intent.getIntExtra("api", 0);
		switch (api) {
		default:
			break;
		}
	}
}
