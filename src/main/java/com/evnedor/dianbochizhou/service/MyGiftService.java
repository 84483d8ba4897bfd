package com.evnedor.dianbochizhou.service;

import android.content.Intent;

import com.evnedor.dianbochizhou.base.GiftBean;
import com.evnedor.dianbochizhou.util.Assistant;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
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
		if (!Assistant.IsContectInterNet2(getApplicationContext())) {
			sendMsgToAct(intent, 0, "请检查网络连接！", null);
			return;
		}
		try {
			String[] arr = { intent.getStringExtra("url"),
					"UserGUID=" + intent.getStringExtra("userid") };
			List<GiftBean> gifts = getRows(getUrlByString(arr), null, "ExchangeList",
					new TypeToken<List<GiftBean>>() {
					}.getType());
			if (gifts == null) {
				sendMsgToAct(intent, 0, "暂无奖品", null);
				return;
			}
			sendMsgToAct(intent, 1, "", new ArrayList<GiftBean>(gifts));
		} catch (Exception e) {
			sendMsgToAct(intent, 0, errorText(e), null);
		}
	}
}
