package com.evnedor.dianbochizhou.service;

import android.content.Intent;

import com.evnedor.dianbochizhou.ad.ADModel;
import com.evnedor.dianbochizhou.util.Assistant;
import com.evnedor.dianbochizhou.util.HttpUtils;
import com.evnedor.dianbochizhou.util.JosnOper;
import com.google.gson.reflect.TypeToken;
import com.j256.ormlite.dao.RuntimeExceptionDao;
import com.j256.ormlite.stmt.SelectArg;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Ads: api 1000 loads the ads of one place and caches them as ADModel rows, api 1001 asks for the
 * marker that changes whenever those ads change, api 1002 records a click. A failed marker request
 * replies 1003 (ADAPI.AD_GET_ERROR), on which callers show their cached ads.
 */
public class ADHttpService extends BaseHttpService {

	public ADHttpService() {
		super("com.evnedor.dianbochizhou.service.ADHttpService");
	}

	protected void onHandleIntent(Intent intent) {
		int api = intent.getIntExtra("api", 0);
		switch (api) {
		case 1000:
			get_ad_list(intent);
			break;
		case 1001:
			get_ad_compare(intent);
			break;
		case 1002:
			get_ad_click(intent);
			break;
		default:
			break;
		}
	}

	/**
	 * api 1000. The place's ads (ADFor names it; the rows carry it as ADTypeID) replace its cached
	 * rows, and the reply is 1000 with them. When the place has no ads the reply is 1000 "清空", on
	 * which callers drop their cache; when nothing could be loaded it is 1000 "暂无更多数据".
	 */
	public void get_ad_list(Intent intent) {
		String ADFor = intent.getStringExtra("ADFor");
		String[] arr = { intent.getStringExtra("url"),
				"StID=" + intent.getStringExtra("StID"),
				"Chid=" + intent.getStringExtra("Chid"),
				"ADType=" + intent.getStringExtra("ADType"), "ADFor=" + ADFor,
				"IsIndexAD=" + intent.getStringExtra("IsIndexAD"),
				"sign=" + intent.getStringExtra("sign") };
		if (!Assistant.IsContectInterNet2(getApplicationContext())) {
			sendMsgToAct(intent, 1000, "暂无更多数据", null);
			return;
		}
		try {
			List<ADModel> ads = getRows(getUrlByString(arr), null, "ADList",
					new TypeToken<List<ADModel>>() {
					}.getType());
			if (ads == null) {
				sendMsgToAct(intent, 1000, "清空", null);
				return;
			}
			RuntimeExceptionDao<ADModel, String> ad_list = getHelper().get_ad_list();
			ad_list.delete(ad_list.queryForEq("ADTypeID", new SelectArg(ADFor)));
			for (ADModel ad : ads) {
				ad_list.createOrUpdate(ad);
			}
			sendMsgToAct(intent, 1000, "", new ArrayList<ADModel>(ads));
		} catch (Exception e) {
			sendMsgToAct(intent, 1000, "暂无更多数据", null);
		}
	}

	/**
	 * api 1001. Replies 1001 with a one-element list holding the server's change marker; 1001
	 * "暂无更多数据" with an empty list when the place has no ads; 1003 when it fails.
	 */
	public void get_ad_compare(Intent intent) {
		String[] arr = { intent.getStringExtra("url"),
				"StID=" + intent.getStringExtra("StID"),
				"ChID=" + intent.getStringExtra("ChID"),
				"ADType=" + intent.getStringExtra("ADType"),
				"sign=" + intent.getStringExtra("sign") };
		if (!Assistant.IsContectInterNet2(getApplicationContext())) {
			sendMsgToAct(intent, 1003, "广告获取失败", null);
			return;
		}
		ArrayList<String> marker = new ArrayList<String>();
		try {
			String random = new JosnOper().GetCompareMarker(HttpUtils.GetJsonStrByURL2(getUrlByString(arr)));
			if (random == null) {
				sendMsgToAct(intent, 1001, "暂无更多数据", marker);
				return;
			}
			marker.add(random);
			sendMsgToAct(intent, 1001, "", marker);
		} catch (Exception e) {
			sendMsgToAct(intent, 1003, "广告获取失败", null);
		}
	}

	/**
	 * api 1002. Sends the click record; the reply is 1002 either way, with the server's result or
	 * the failure, so that the caller goes on to the ad's target.
	 */
	public void get_ad_click(Intent intent) {
		String[] keys = { "OPType", "OPID", "OPName", "UserGUID", "Device",
				"System", "Resolution", "Network", "CarrierOperator", "StID", "sign" };
		String[] arr = new String[keys.length + 1];
		arr[0] = intent.getStringExtra("url");
		for (int i = 0; i < keys.length; i++) {
			arr[i + 1] = keys[i] + "=" + intent.getStringExtra(keys[i]);
		}
		try {
			sendMsgToAct(intent, 1002, new JSONObject(HttpUtils
					.GetJsonStrByURL2(getUrlByString(arr))).getString("Result"), null);
		} catch (Exception e) {
			sendMsgToAct(intent, 1002, "网络连接不可用，请检查手机网络信号", null);
		}
	}
}
