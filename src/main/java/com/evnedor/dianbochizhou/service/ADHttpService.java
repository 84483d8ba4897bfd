package com.evnedor.dianbochizhou.service;

import android.app.IntentService;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.os.Messenger;
import android.util.Log;

import com.evnedor.dianbochizhou.ad.ADModel;
import com.evnedor.dianbochizhou.base.DataHelper;
import com.evnedor.dianbochizhou.util.Assistant;
import com.evnedor.dianbochizhou.util.DecodeStringUtil;
import com.evnedor.dianbochizhou.util.HttpUtils;
import com.evnedor.dianbochizhou.util.JosnOper;
import com.google.gson.reflect.TypeToken;
import com.j256.ormlite.android.apptools.OpenHelperManager;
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
public class ADHttpService extends IntentService {
	private DataHelper databaseHelper;

	public ADHttpService() {
		super("com.evnedor.dianbochizhou.service.ADHttpService");
	}

	public String getUrlByString(String[] strs) {
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < strs.length; i++) {
			if (i < strs.length - 1) {
				sb.append(strs[i] + "&");
			} else {
				sb.append(strs[i]);
			}
		}
		return sb.toString();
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

	private DataHelper getHelper() {
		if (databaseHelper == null) {
			databaseHelper = OpenHelperManager.getHelper(ADHttpService.this,
					DataHelper.class);
		}
		return databaseHelper;
	}

	private void sendMsgToAct(Intent intent, int msgWhat, String msg,
			List arrayReturn) {
		int api = intent.getIntExtra("api", 0);
		Messenger messenger = null;
		Bundle bundle = intent.getExtras();
		if (bundle != null) {
			switch (api) {
			case 1000:
				messenger = (Messenger) bundle
						.get("com.evnedor.dianbochizhou.ad.list.message");
				break;
			case 1001:
				messenger = (Messenger) bundle
						.get("com.evnedor.dianbochizhou.ad.compare.message");
				break;
			case 1002:
				messenger = (Messenger) bundle
						.get("com.evnedor.dianbochizhou.ad.click.message");
				break;
			default:
				break;
			}
		}
		Message msg2 = Message.obtain();
		msg2.what = msgWhat;
		msg2.obj = msg;
		if (arrayReturn != null) {
			Bundle bnd = new Bundle();
			ArrayList listReturn = new ArrayList();
			listReturn.add(arrayReturn);
			bnd.putParcelableArrayList("list", listReturn);
			msg2.setData(bnd);
		}
		try {
			messenger.send(msg2);
		} catch (Exception e) {
			Log.w(getClass().getName(), "Exception Message: " + e.toString());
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
			String jsonstr = new JSONObject(HttpUtils.GetJsonStrByURL2(getUrlByString(arr)))
					.getString("ADList");
			if (!HttpUtils.isJson(jsonstr) || jsonstr.indexOf("-1") > -1) {
				sendMsgToAct(intent, 1000, "清空", null);
				return;
			}
			List<ADModel> ads = new JosnOper().ConvertJsonToArray(
					DecodeStringUtil.DecodeBase64Rows(jsonstr), new TypeToken<List<ADModel>>() {
					}.getType());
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
