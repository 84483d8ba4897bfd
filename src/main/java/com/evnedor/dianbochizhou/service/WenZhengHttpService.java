package com.evnedor.dianbochizhou.service;

import android.content.Intent;

public class WenZhengHttpService extends BaseHttpService {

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
