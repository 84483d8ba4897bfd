package com.evnedor.dianbochizhou.activity.livevideo;

import com.evnedor.dianbochizhou.service.BaseHttpService;

import android.content.Intent;

public class LivesService extends BaseHttpService {

	public LivesService() {
		super("com.evnedor.dianbochizhou.activity.livevideo.LivesService");
	}

	protected void onHandleIntent(Intent intent) {
		int api = intent.getIntExtra("api", 0);
		switch (api) {
		default:
			break;
		}
	}
}
