package com.evnedor.dianbochizhou.service;

import android.content.Intent;

public class MyGiftService extends BaseHttpService {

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
