/*
 * Runs lottery HTTP requests on the IntentService worker thread and replies through a Messenger
 * carried in the request extras. onHandleIntent reads the "api" extra and calls one of two
 * fetchers. Each fetcher requests a URL, reads the LotteryList array, Base64-decodes every field
 * into beans and passes a code, text and list to sendMsgToAct. That method picks the Messenger key
 * from the same "api" value, so the request and reply routing must agree.
 */
package com.evnedor.dianbochizhou.acivity.caipiao;

import android.annotation.SuppressLint;
import android.app.IntentService;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.os.Messenger;
import android.util.Log;

import com.evnedor.dianbochizhou.util.Assistant;
import com.evnedor.dianbochizhou.util.DecodeStringUtil;
import com.evnedor.dianbochizhou.util.HttpUtils;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.client.ClientProtocolException;
import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.conn.HttpHostConnectException;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 
 * 功能：获取所有的彩票信息
 */
public class CaiPiaoService extends IntentService{

	public CaiPiaoService(String name) {
		super(name);
	}

	/**
	 * No-argument constructor the system uses to create the service; the string names its worker
	 * thread.
	 */
	@SuppressLint("SimpleDateFormat")
	public CaiPiaoService() {
		super("com.evnedor.dianbochizhou.acivity.caipiao.CaiPiaoService");
	}
	
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		return super.onStartCommand(intent, flags, startId);
	}
	
	
	@Override
	protected void onHandleIntent(Intent intent) {
		// A missing "api" extra reads as 0, which matches neither code, so nothing is fetched and
		// no reply is sent.
		int api = intent.getIntExtra("api", 0);
		switch (api) {
		case CaiPiaoAPI.CAIPIAO_GET_API:
			get_all_list(intent);
			break;
		case CaiPiaoAPI.CAIZHONG_API:
			By_caizhong(intent);
			break;
		default:
			break;
		}
	}
	
	/**
	 * Expects extras url, caizhong and num. Fields are Base64-decoded, and opencode is stored via
	 * setCoid. Replies with code 222 on a JSON response, else 404 with a message and no list.
	 */
	private void By_caizhong(Intent intent){
		String url = intent.getStringExtra("url");
		String caizhong = intent.getStringExtra("caizhong");
		String num = intent.getStringExtra("num");
		 // Joins the base URL and two query pairs with "&": base U, caizhong ssq and num 10 give
		 // U&caizhong=ssq&num=10.
		 String[] urls = new String[]{url,"caizhong="+caizhong,"num="+num};
		 url = getUrlByString(urls);
		// Set only after the success reply, so the failure reply after the try block goes out only
		// when no success reply was sent.
		boolean sent = false;
		try {
			String jsonStr = HttpUtils.GetJsonStrByURL2(url);
			if(HttpUtils.isJson(jsonStr)){
				JSONObject object = new JSONObject(jsonStr);
				JSONArray array = object.getJSONArray("LotteryList");
				List<GonggaoDetail> list = new ArrayList<GonggaoDetail>();
				// Each element must hold qishu, opencode and opentime; getString throws on a
				// missing key, which abandons the list.
				for(int i = 0; i < array.length(); i ++){
					GonggaoDetail bean = new GonggaoDetail();
					JSONObject temp = (JSONObject)array.get(i);
					String qishu = temp.getString("qishu");
					qishu = DecodeStringUtil.DecodeBase64ToUTF8(qishu);
					bean.setQishu(qishu);
					
					String winNum = temp.getString("opencode");
					winNum = DecodeStringUtil.DecodeBase64ToUTF8(winNum);
					bean.setCoid(winNum);
					
					String startTimeStr = temp.getString("opentime");
					startTimeStr = DecodeStringUtil.DecodeBase64ToUTF8(startTimeStr);
					bean.setTime(startTimeStr);
					list.add(bean);
				}
				sendMsgToAct(intent, 222, "",list);
				sent = true;
			}
		}catch (HttpHostConnectException e) {
			e.printStackTrace();
		} catch (ConnectTimeoutException e) {
			e.printStackTrace();
		} catch (SocketTimeoutException e) {
			e.printStackTrace();
		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (!sent) {
			sendMsgToAct(intent, 404, "获取数据失败！",null);
		}
	}
	
	
	/**
	 * No connection: reply 404 with a message and no list. Otherwise reply 111 with the decoded
	 * list when the response is JSON, else 404 with a message and no list.
	 */
	private void get_all_list(Intent intent){
		// Connectivity is checked first so an offline device gets its own message instead of a
		// request.
		boolean IsContectInterNet = Assistant
				.IsContectInterNet2(this.getApplicationContext());
		// 如果网络不通
		if (!IsContectInterNet) {
			sendMsgToAct(intent, 404, "请检查网络连接！",null);
		} else {
			String url = intent.getStringExtra("url");
			boolean sent = false;
			try {
				String jsonStr = HttpUtils.GetJsonStrByURL3(url);
				if(HttpUtils.isJson(jsonStr)){
					JSONObject object = new JSONObject(jsonStr);
					JSONArray array = object.getJSONArray("LotteryList");
					List<GongGaoBean> list = new ArrayList<GongGaoBean>();
					// Six fields per element, each Base64-decoded; a missing key throws
					// JSONException, and the partly built list is dropped.
					for(int i = 0; i < array.length(); i ++){
						GongGaoBean bean = new GongGaoBean();
						JSONObject temp = (JSONObject)array.get(i);
						String caizhong = temp.getString("caizhong");
						caizhong = DecodeStringUtil.DecodeBase64ToUTF8(caizhong);
						bean.setCaizhong(caizhong);
						
						String caizhongName = temp.getString("caizhongName");
						caizhongName = DecodeStringUtil.DecodeBase64ToUTF8(caizhongName);
						bean.setCaizhongName(caizhongName);
						
						String caizhongPic = temp.getString("caizhongPic");
						caizhongPic = DecodeStringUtil.DecodeBase64ToUTF8(caizhongPic);
						bean.setCaizhongPic(caizhongPic);
						
						String qishu = temp.getString("qishu");
						qishu = DecodeStringUtil.DecodeBase64ToUTF8(qishu);
						bean.setQishu(qishu);
						
						String opencode = temp.getString("opencode");
						opencode = DecodeStringUtil.DecodeBase64ToUTF8(opencode);
						bean.setOpencode(opencode);
						
						String opentime = temp.getString("opentime");
						opentime = DecodeStringUtil.DecodeBase64ToUTF8(opentime);
						bean.setOpentime(opentime);
						list.add(bean);
					}
					sendMsgToAct(intent, 111, "",list);
					sent = true;
				}
			}catch (HttpHostConnectException e) {
				e.printStackTrace();
			} catch (ConnectTimeoutException e) {
				e.printStackTrace();
			} catch (SocketTimeoutException e) {
				e.printStackTrace();
			} catch (ClientProtocolException e) {
				e.printStackTrace();
			} catch (JSONException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			}
			if (!sent) {
				sendMsgToAct(intent, 404, "获取数据失败！",null);
			}
		}
	}
	
	/**
	 * 以api形式区分，传入不同的MESSAGE字段
	 */
	private void sendMsgToAct(Intent intent, int code, String text, List list) {
		// The api code selects which extras key holds the caller's Messenger, so each request type
		// must store its Messenger under its own key.
		int api = intent
				.getIntExtra("api", 0);
		Messenger mMessenger = null;
		Bundle bundle = intent.getExtras();
		if (bundle != null) {
			switch (api) {
			case CaiPiaoAPI.CAIPIAO_GET_API:
				// 通过收到的信息把传递进来的Messenger对象重新封装
				mMessenger = (Messenger) bundle.get(CaiPiaoAPI.CAIPIAO_GET_MSG);
				break;
			case CaiPiaoAPI.CAIZHONG_API:
				mMessenger = (Messenger) bundle.get(CaiPiaoAPI.BY_CAIZHONG_MSG);
				break;
			default:
				break;
			}
		}
		Message msg = Message.obtain(); // 构造一个Message对象
		// The code goes into both arg1 and what; the text travels in obj and is empty on success.
		msg.arg1 = code;
		msg.obj = text;
		msg.what = code;
		if(list != null){
			// The list is wrapped as the only element of an outer ArrayList under "list", so a
			// receiver reads element 0; failure replies carry no data bundle.
			Bundle bundle2 = new Bundle();
			ArrayList allList = new ArrayList();
			allList.add(list);
			bundle2.putParcelableArrayList("list", allList);
			msg.setData(bundle2);
		}
		// With no extras or no Messenger under the key, mMessenger stays null; the send exception
		// is caught and logged, and no reply arrives.
		try {
			mMessenger.send(msg); // 向activity发送此message
		} catch (Exception e) {
			Log.w(super.getClass().getName(), "Exception Message: " + e.toString());
		}

	}
	
	/**
	 * 拼接URL
	 */
	public String getUrlByString(String[] url){
		// Puts "&" between elements and none after the last, so {a, b=1} gives a&b=1 and a single
		// element is returned unchanged.
		StringBuffer sb = new StringBuffer();
		for(int i = 0; i < url.length; i++){
			if(i < url.length-1){
				sb.append(url[i] + "&");
			}else{
				sb.append(url[i]);
			}
		}
		return sb.toString();
	}
}
