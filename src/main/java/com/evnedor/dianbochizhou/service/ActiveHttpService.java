package com.evnedor.dianbochizhou.service;

import android.content.Intent;

import com.evnedor.dianbochizhou.db.active.ActiveModel;
import com.evnedor.dianbochizhou.util.Assistant;
import com.google.gson.reflect.TypeToken;
import com.j256.ormlite.dao.RuntimeExceptionDao;

import java.util.ArrayList;
import java.util.List;

/**
 * Events: api 100 loads a page of the events list.
 */
public class ActiveHttpService extends BaseHttpService {

	public ActiveHttpService() {
		super("com.evnedor.dianbochizhou.service.ActiveHttpService");
	}

	protected void onHandleIntent(Intent intent) {
		int api = intent.getIntExtra("api", 0);
		switch (api) {
		case 100:
			get_active_list(intent);
			break;
		default:
			break;
		}
	}

	/**
	 * api 100. State "down" asks for the first num events, which replace the cached ActiveModel
	 * rows; "up" asks for top events after the first dtop, which are not cached. Replies 100 with
	 * the rows; 100 "暂无更多数据" when the server has none; 0 with an error text, on which the
	 * caller shows its cache.
	 */
	public void get_active_list(Intent intent) {
		if (!Assistant.IsContectInterNet2(getApplicationContext())) {
			sendMsgToAct(intent, 0, "请检查网络连接！", null);
			return;
		}
		boolean down = !"up".equals(intent.getStringExtra("state"));
		String url = down ? getUrl(intent, "StID", "num", "sign")
				: getUrl(intent, "StID", "top", "dtop", "sign");
		try {
			List<ActiveModel> rows = getRows(url, null, "ActiveList",
					new TypeToken<List<ActiveModel>>() {
					}.getType());
			if (rows == null) {
				sendMsgToAct(intent, 100, "暂无更多数据", null);
				return;
			}
			if (down) {
				RuntimeExceptionDao<ActiveModel, String> active_list = getHelper()
						.get_active_list();
				active_list.deleteBuilder().delete();
				for (ActiveModel row : rows) {
					active_list.create(row);
				}
			}
			sendMsgToAct(intent, 100, "", new ArrayList<ActiveModel>(rows));
		} catch (Exception e) {
			sendMsgToAct(intent, 0, errorText(e), null);
		}
	}
}
