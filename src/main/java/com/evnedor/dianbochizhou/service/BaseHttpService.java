package com.evnedor.dianbochizhou.service;

import android.app.IntentService;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.os.Messenger;
import android.util.Log;

import com.evnedor.dianbochizhou.activity.weather.TianQiBean;
import com.evnedor.dianbochizhou.activity.weather.WeatherBean;
import com.evnedor.dianbochizhou.base.DataHelper;
import com.evnedor.dianbochizhou.util.Assistant;
import com.evnedor.dianbochizhou.util.DecodeStringUtil;
import com.evnedor.dianbochizhou.util.HttpUtils;
import com.evnedor.dianbochizhou.util.JosnOper;
import com.google.gson.reflect.TypeToken;
import com.j256.ormlite.android.apptools.OpenHelperManager;

import java.io.IOException;
import java.lang.reflect.Type;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * What the app's request services share: the query built from the helper's extras, one request
 * routine that reads the server's Base64 rows, the ORMLite helper, and the reply to the Messenger
 * the caller put among the extras.
 */
public abstract class BaseHttpService extends IntentService {
	private DataHelper databaseHelper;

	public BaseHttpService(String name) {
		super(name);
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

	/**
	 * The extra "url" followed by name=value for each named extra, as the helpers put them.
	 */
	protected String getUrl(Intent intent, String... names) {
		String[] arr = new String[names.length + 1];
		arr[0] = intent.getStringExtra("url");
		for (int i = 0; i < names.length; i++) {
			arr[i + 1] = names[i] + "=" + intent.getStringExtra(names[i]);
		}
		return getUrlByString(arr);
	}

	/**
	 * The named extras as a form to post.
	 */
	protected Map<String, String> getForm(Intent intent, String... names) {
		Map<String, String> form = new HashMap<String, String>();
		for (String name : names) {
			form.put(name, intent.getStringExtra(name));
		}
		return form;
	}

	protected DataHelper getHelper() {
		if (databaseHelper == null) {
			databaseHelper = OpenHelperManager.getHelper(this, DataHelper.class);
		}
		return databaseHelper;
	}

	@Override
	public void onDestroy() {
		if (databaseHelper != null) {
			OpenHelperManager.releaseHelper();
			databaseHelper = null;
		}
		super.onDestroy();
	}

	/**
	 * The rows under key in the server's answer to url (a GET, or a POST of form when form is
	 * given), every field Base64-decoded, as beans of the list type. Null when the server has none
	 * ("-1"). A failed request or an answer that is not JSON throws.
	 */
	protected <T> List<T> getRows(String url, Map<String, String> form, String key, Type type)
			throws IOException, JSONException {
		String jsonstr = getRowsJson(url, form, key);
		return jsonstr == null ? null : new JosnOper().<T> ConvertJsonToArray(jsonstr, type);
	}

	/**
	 * The same rows as JSON text, for callers that read them as more than one type.
	 */
	protected String getRowsJson(String url, Map<String, String> form, String key)
			throws IOException, JSONException {
		return getRowsJson(getAnswer(url, form), key);
	}

	/**
	 * The server's whole answer to url (a GET, or a POST of form when form is given), for answers
	 * that carry a result beside their rows.
	 */
	protected JSONObject getAnswer(String url, Map<String, String> form)
			throws IOException, JSONException {
		return new JSONObject(form == null ? HttpUtils.GetJsonStrByURL2(url)
				: HttpUtils.sendPOSTRequest(url, form));
	}

	/**
	 * The rows under key in an answer, as getRows reads them.
	 */
	protected <T> List<T> getRows(JSONObject answer, String key, Type type) throws JSONException {
		String jsonstr = getRowsJson(answer, key);
		return jsonstr == null ? null : new JosnOper().<T> ConvertJsonToArray(jsonstr, type);
	}

	/**
	 * The rows under key in an answer, every field Base64-decoded, as JSON text; null when the
	 * server has none ("-1").
	 */
	protected String getRowsJson(JSONObject answer, String key) throws JSONException {
		String jsonstr = answer.getString(key);
		if (!HttpUtils.isJson(jsonstr) || jsonstr.indexOf("-1") > -1) {
			return null;
		}
		return DecodeStringUtil.DecodeBase64Rows(jsonstr);
	}

	/**
	 * The server's answer to a write: the "Result" of its first "ResultList" row ("Success" or
	 * "Failed"); "Failed" when it sent none.
	 */
	protected String getResult(String url, Map<String, String> form)
			throws IOException, JSONException {
		String jsonstr = getRowsJson(url, form, "ResultList");
		return jsonstr == null ? "Failed" : new JSONArray(jsonstr).getJSONObject(0)
				.getString("Result");
	}

	/**
	 * Replies what with the rows under key in the answer to url (form as getRows takes it); none
	 * with noneText when the server has none; 0 with "请检查网络连接！" offline, or with the text of
	 * a failure.
	 */
	protected void replyRows(Intent intent, int what, int none, String noneText, String url,
			Map<String, String> form, String key, Type type) {
		if (!Assistant.IsContectInterNet2(getApplicationContext())) {
			sendMsgToAct(intent, 0, "请检查网络连接！", null);
			return;
		}
		try {
			List<Object> rows = getRows(url, form, key, type);
			if (rows == null) {
				sendMsgToAct(intent, none, noneText, null);
				return;
			}
			sendMsgToAct(intent, what, "", new ArrayList<Object>(rows));
		} catch (Exception e) {
			sendMsgToAct(intent, 0, errorText(e), null);
		}
	}

	/**
	 * A write: replies what with the server's result ("Success" or "Failed"); 0 with
	 * "请检查网络连接！" offline, or with the text of a failure.
	 */
	protected void replyResult(Intent intent, int what, String url, Map<String, String> form) {
		if (!Assistant.IsContectInterNet2(getApplicationContext())) {
			sendMsgToAct(intent, 0, "请检查网络连接！", null);
			return;
		}
		try {
			sendMsgToAct(intent, what, getResult(url, form), null);
		} catch (Exception e) {
			sendMsgToAct(intent, 0, errorText(e), null);
		}
	}

	/**
	 * A city's weather (WeatherService 505, HttpService 32). The server's rows are the days of the
	 * forecast, today first; today's row also holds the day's readings and indexes. Replies what
	 * with one WeatherBean whose list is the forecast; failed "无网络连接" when the network fails;
	 * 0 "暂无更多数据" when the server has no weather for the city.
	 */
	protected void replyWeather(Intent intent, int what, int failed) {
		if (!Assistant.IsContectInterNet2(getApplicationContext())) {
			sendMsgToAct(intent, failed, "无网络连接", null);
			return;
		}
		try {
			String rows = getRowsJson(intent.getStringExtra("url"), null, "WeatherList");
			if (rows == null) {
				sendMsgToAct(intent, 0, "暂无更多数据", null);
				return;
			}
			JosnOper oper = new JosnOper();
			List<WeatherBean> weathers = oper.ConvertJsonToArray(rows,
					new TypeToken<List<WeatherBean>>() {
					}.getType());
			List<TianQiBean> days = oper.ConvertJsonToArray(rows,
					new TypeToken<List<TianQiBean>>() {
					}.getType());
			WeatherBean today = weathers.get(0);
			today.setList(days);
			ArrayList<WeatherBean> list = new ArrayList<WeatherBean>();
			list.add(today);
			sendMsgToAct(intent, what, "", list);
		} catch (Exception e) {
			sendMsgToAct(intent, failed, errorText(e), null);
		}
	}

	/**
	 * The text the screens show for a failed request.
	 */
	protected String errorText(Exception e) {
		if (e instanceof SocketTimeoutException) {
			return "您当前网络较慢或不稳定，请重试";
		}
		if (e instanceof IOException) {
			return "网络连接不可用，请检查手机网络信号";
		}
		return "网络不稳定，请稍后重试";
	}

	/**
	 * Replies to the Messenger among the intent's extras: the code in what, the text in obj, and
	 * the list, if any, as the single element of "list", which the receiver reads at index 0.
	 */
	protected void sendMsgToAct(Intent intent, int msgWhat, String msg,
			List arrayReturn) {
		Messenger messenger = null;
		Bundle bundle = intent.getExtras();
		if (bundle != null) {
			for (String key : bundle.keySet()) {
				if (bundle.get(key) instanceof Messenger) {
					messenger = (Messenger) bundle.get(key);
				}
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
}
