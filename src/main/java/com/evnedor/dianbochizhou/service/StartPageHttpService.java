package com.evnedor.dianbochizhou.service;

import android.app.IntentService;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.os.Messenger;
import android.util.Log;

import com.evnedor.dianbochizhou.base.DataHelper;
import com.evnedor.dianbochizhou.db.startpage.OpenPicModel;
import com.evnedor.dianbochizhou.util.Assistant;
import com.evnedor.dianbochizhou.util.DecodeStringUtil;
import com.evnedor.dianbochizhou.util.HttpUtils;
import com.evnedor.dianbochizhou.util.JosnOper;
import com.google.gson.reflect.TypeToken;
import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.dao.RuntimeExceptionDao;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Start-page pictures: api 100 loads the list and caches it as OpenPicModel rows, api 101 asks for
 * the marker that changes whenever the list changes. Replies go to the caller's Messenger.
 */
public class StartPageHttpService extends IntentService {
	private DataHelper databaseHelper;

	public StartPageHttpService() {
		super("com.evnedor.dianbochizhou.service.StartPageHttpService");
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
		case 100:
			get_openpic_list(intent);
			break;
		case 101:
			get_openpic_compare(intent);
			break;
		default:
			break;
		}
	}

	private DataHelper getHelper() {
		if (databaseHelper == null) {
			databaseHelper = OpenHelperManager.getHelper(
					StartPageHttpService.this, DataHelper.class);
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
			case 100:
				messenger = (Messenger) bundle
						.get("com.evnedor.dianbochizhou.openpic.list.message");
				break;
			case 101:
				messenger = (Messenger) bundle
						.get("com.evnedor.dianbochizhou.openpic.compare.message");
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
	 * api 100: replies 100 with the pictures, after replacing the cached rows with them; 100 with
	 * "暂无更多数据" and no list when the server has none; 0 with an error text otherwise.
	 */
	public void get_openpic_list(Intent intent) {
		String[] arr = { intent.getStringExtra("url"),
				"StID=" + intent.getStringExtra("StID"),
				"sign=" + intent.getStringExtra("sign"),
				"ForApp=" + intent.getStringExtra("ForApp") };
		if (!Assistant.IsContectInterNet2(getApplicationContext())) {
			sendMsgToAct(intent, 0, "请检查网络连接！", null);
			return;
		}
		try {
			String jsonstr = new JSONObject(HttpUtils.GetJsonStrByURL2(getUrlByString(arr)))
					.getString("OpenPicList");
			if (!HttpUtils.isJson(jsonstr) || jsonstr.indexOf("-1") > -1) {
				sendMsgToAct(intent, 100, "暂无更多数据", null);
				return;
			}
			List<OpenPicModel> pics = new JosnOper().ConvertJsonToArray(
					DecodeStringUtil.DecodeBase64Rows(jsonstr), new TypeToken<List<OpenPicModel>>() {
					}.getType());
			RuntimeExceptionDao<OpenPicModel, String> openpic_list = getHelper()
					.get_openpic_list();
			openpic_list.delete(openpic_list.queryForAll());
			for (OpenPicModel pic : pics) {
				openpic_list.create(pic);
			}
			sendMsgToAct(intent, 100, "", new ArrayList<OpenPicModel>(pics));
		} catch (SocketTimeoutException se) {
			sendMsgToAct(intent, 0, "您当前网络较慢或不稳定，请重试", null);
		} catch (IOException e) {
			sendMsgToAct(intent, 0, "网络连接不可用，请检查手机网络信号", null);
		} catch (Exception e) {
			sendMsgToAct(intent, 0, "网络不稳定，请稍后重试", null);
		}
	}

	/**
	 * api 101: replies 101 with a one-element list holding the server's change marker; 101 with
	 * "暂无更多数据" and an empty list when there is nothing to show; 0 with an error text otherwise.
	 */
	public void get_openpic_compare(Intent intent) {
		String[] arr = { intent.getStringExtra("url"),
				"StID=" + intent.getStringExtra("StID"),
				"ForApp=" + intent.getStringExtra("ForApp"),
				"sign=" + intent.getStringExtra("sign") };
		if (!Assistant.IsContectInterNet2(getApplicationContext())) {
			sendMsgToAct(intent, 0, "请检查网络连接！", null);
			return;
		}
		ArrayList<String> marker = new ArrayList<String>();
		try {
			String random = new JosnOper().GetCompareMarker(HttpUtils.GetJsonStrByURL2(getUrlByString(arr)));
			if (random == null) {
				sendMsgToAct(intent, 101, "暂无更多数据", marker);
				return;
			}
			marker.add(random);
			sendMsgToAct(intent, 101, "", marker);
		} catch (SocketTimeoutException se) {
			sendMsgToAct(intent, 0, "您当前网络较慢或不稳定，请重试", null);
		} catch (IOException e) {
			sendMsgToAct(intent, 0, "网络连接不可用，请检查手机网络信号", null);
		} catch (Exception e) {
			sendMsgToAct(intent, 0, "网络不稳定，请稍后重试", null);
		}
	}
}
