package com.evnedor.dianbochizhou.service;

import android.content.Intent;

import com.evnedor.dianbochizhou.base.GiftBean;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * The prizes the user has exchanged for score.
 */
public class MyGiftService extends BaseHttpService {

	public MyGiftService() {
		super("com.evnedor.dianbochizhou.service.MyGiftService");
	}

	protected void onHandleIntent(Intent intent) {
		int api = intent.getIntExtra("api", 0);
		switch (api) {
		case 555:
			get_all_myGift(intent);
			break;
		default:
			break;
		}
	}

	/**
	 * api 555. The prizes of the user "userid". Replies 1 with them; 0 with "暂无奖品" or an
	 * error text.
	 */
	public void get_all_myGift(Intent intent) {
		String[] arr = { intent.getStringExtra("url"),
				"UserGUID=" + intent.getStringExtra("userid") };
		replyRows(intent, 1, 0, "暂无奖品", getUrlByString(arr), null, "ExchangeList",
				new TypeToken<List<GiftBean>>() {
				}.getType());
	}
}
