/*
 * Runs background requests in an IntentService, one per incoming intent, choosing the operation
 * from the integer extra "api" and reading the URL and parameters from other string extras. Each
 * handler first checks connectivity, then sends an HTTP GET or POST through HttpUtils and parses
 * the JSON reply. It decodes each Base64 field to UTF-8 with DecodeStringUtil and hands the result
 * back through a Messenger carried in the same intent. The list handler also replaces the cached
 * Goup and GoupItem tables through an ORMLite helper, which dataHelper() opens lazily and
 * onDestroy() releases. Replies are Message objects whose what code tells the receiver the
 * outcome.
 */
package com.evnedor.dianbochizhou.service;

import android.annotation.SuppressLint;
import android.app.IntentService;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.os.Messenger;
import android.util.Log;

import com.evnedor.dianbochizhou.activity.livevideo.GuangboModel;
import com.evnedor.dianbochizhou.base.DataHelper;
import com.evnedor.dianbochizhou.db.news.Goup;
import com.evnedor.dianbochizhou.db.news.GoupItem;
import com.evnedor.dianbochizhou.setting.SettingBeean;
import com.evnedor.dianbochizhou.util.Assistant;
import com.evnedor.dianbochizhou.util.DecodeStringUtil;
import com.evnedor.dianbochizhou.util.HttpUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.dao.RuntimeExceptionDao;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.client.ClientProtocolException;
import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.conn.HttpHostConnectException;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * IntentService handles intents one at a time on a worker thread, so the handlers below may block
 * on network and database work.
 */
public class UserReadTimeService extends IntentService {
	/**
	 * Lets a caller choose the worker thread name; the platform starts a manifest-declared service
	 * through the no-argument constructor below.
	 */
	public UserReadTimeService(String name) {
		super(name);
	}

	@SuppressLint("SimpleDateFormat")
	public UserReadTimeService() {
		super("com.evnedor.dianbochizhou.service.UserReadTimeService");
	}

	/**
	 * Cached helper shared by the handlers; null until dataHelper() first runs, and reset to null
	 * in onDestroy().
	 */
	private DataHelper databaseHelper = null;

	/**
	 * Obtains the helper from OpenHelperManager on first use and reuses it afterwards, so the
	 * single getHelper call here is balanced by the single releaseHelper in onDestroy.
	 */
	public DataHelper dataHelper() {
		if (databaseHelper == null) {
			databaseHelper = OpenHelperManager
					.getHelper(this, DataHelper.class);
		}
		return databaseHelper;
	}

	@Override
	public void onDestroy() {
		// Releases only when a helper was obtained, because OpenHelperManager keeps a usage count
		// that must match the getHelper calls.
		if (databaseHelper != null) {
			OpenHelperManager.releaseHelper();
			databaseHelper = null;
		}
		super.onDestroy();
	}

	@Override
	protected void onHandleIntent(Intent intent) {
		// A missing "api" extra yields 0, which is ignored; codes not listed in the switch are
		// also dropped without any reply.
		int api = intent.getIntExtra("api", 0);
		if (api != 0)
			switch (api) {
			case 301:
				get_yueli_list(intent);
				break;
			case 302:
				del_yueli_group(intent);
				break;
			case 303:
				insert_Yueli(intent);
				break;
			case 304:
				get_all_guangbo(intent);
				break;
			case 879:
				get_all_seting(intent);
				break;
			}
	}

	/**
	 * Fetches one JSON object by GET, decodes its eight Base64 fields into a SettingBeean and
	 * replies with what 556 through sendMsgToAct1, the only sender that knows the "setting_info"
	 * key used for api 879.
	 */
	private void get_all_seting(Intent intent) {
		boolean isConnect = Assistant.IsContectInterNet2(getApplicationContext());
		if (!isConnect) {
			sendMsgToAct(intent, 404, "请检查网络连接！", null);
		} else {
			SettingBeean infobean = new SettingBeean();
			String url = intent.getStringExtra("url");
			// The "url" extra is requested as given, with no parameters appended.
			try {
				String jsonStr = HttpUtils
						.GetJsonStrByURL2(url);

				// A reply that is not JSON produces no message, and each exception below is only
				// printed, so on failure the caller gets no reply.
				if (HttpUtils.isJson(jsonStr)) {
					JSONObject object = new JSONObject(jsonStr);
					infobean.CollectNum = DecodeStringUtil
							.DecodeBase64ToUTF8(object
									.getString("CollectNum"));
					infobean.OrderNum = DecodeStringUtil
							.DecodeBase64ToUTF8(object.getString("OrderNum"));
					infobean.UserGUID = DecodeStringUtil
							.DecodeBase64ToUTF8(object.getString("UserGUID"));
					infobean.UserName = DecodeStringUtil
							.DecodeBase64ToUTF8(object.getString("UserName"));
					infobean.UserIcon = DecodeStringUtil
							.DecodeBase64ToUTF8(object.getString("UserIcon"));
					infobean.UserRealName = DecodeStringUtil
							.DecodeBase64ToUTF8(object.getString("UserRealName"));
					infobean.UserNickName = DecodeStringUtil
							.DecodeBase64ToUTF8(object.getString("UserNickName"));
					infobean.UserScore = DecodeStringUtil
							.DecodeBase64ToUTF8(object.getString("UserScore"));

					sendMsgToAct1(intent, 556, "", infobean);
				}
			} catch (HttpHostConnectException e) {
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
		}
	}

	@SuppressWarnings("unchecked")
	private void get_all_guangbo(Intent intent) {
		boolean isConnect = Assistant.IsContectInterNet2(getApplicationContext());
		if (!isConnect) {
			sendMsgToAct(intent, 404, "请检查网络连接！", null);
		} else {
			String url = intent.getStringExtra("url");
			// Parameters are appended without URL encoding; for url U, id "5" and week "2" the
			// request goes to "U&LChID=5&week=2".
			String id = "LChID=" + intent.getStringExtra("id");
			String week = "week=" + intent.getStringExtra("week");
			String [] str ={url,id,week};
			String url2 = getUrlByString(str);
			try {
				String jsoStr = HttpUtils
						.GetJsonStrByURL2(url2);

				if (HttpUtils.isJson(jsoStr)) {
					JSONObject object = new JSONObject(jsoStr);
					// getJSONArray throws if LiveProgramList is absent, so the reply must be an
					// object that holds it.
					JSONArray array = object.getJSONArray("LiveProgramList");
					List<GuangboModel> list = new ArrayList<GuangboModel>();
					for (int i = 0; i < array.length(); i++) {
						GuangboModel listModel = new GuangboModel();	
						// getString throws JSONException if any listed key is absent in an entry,
						// which abandons the whole list rather than skipping that entry.
						JSONObject object2 = (JSONObject) array.get(i);
						listModel.setID(DecodeStringUtil
								.DecodeBase64ToUTF8(object2.getString("ID")));
						listModel.setCreateTime(DecodeStringUtil
								.DecodeBase64ToUTF8(object2.getString("CreateTime")));
						listModel.setProgramName(DecodeStringUtil
								.DecodeBase64ToUTF8(object2.getString("ProgramName")));
						listModel.setWeek(DecodeStringUtil
								.DecodeBase64ToUTF8(object2.getString("Week")));
						listModel.setPlayTime(DecodeStringUtil
								.DecodeBase64ToUTF8(object2.getString("PlayTime")));
						listModel.setEndTime(DecodeStringUtil
								.DecodeBase64ToUTF8(object2.getString("EndTime")));
						listModel.setLChID(DecodeStringUtil
								.DecodeBase64ToUTF8(object2.getString("LChID")));
						listModel.setStatus(DecodeStringUtil
								.DecodeBase64ToUTF8(object2.getString("Status")));
						listModel.setReMark(DecodeStringUtil
								.DecodeBase64ToUTF8(object2.getString("ReMark")));
						listModel.setUrl(DecodeStringUtil
								.DecodeBase64ToUTF8(object2.getString("Url")));
						listModel.setWeek(DecodeStringUtil
								.DecodeBase64ToUTF8(object2.getString("Week")));
						list.add(listModel);
						}
					sendMsgToAct(intent, 1001, "", list);
				}
			} catch (HttpHostConnectException e) {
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
		}
	}
	
	/**
	 * Posts the user GUID, and on a non-empty reply replaces every cached Goup and GoupItem row
	 * with the decoded server data before replying with what 100 and the group list.
	 */
	private void get_yueli_list(Intent intent) {
		boolean isConnect = Assistant.IsContectInterNet2(getApplicationContext());
		if (!isConnect) {
			sendMsgToAct(intent, 404, "请检查网络连接！", null);
		} else {
			RuntimeExceptionDao<Goup, String> groups = dataHelper()
					.get_AllGroupsList();
			RuntimeExceptionDao<GoupItem, String> childs = dataHelper()
					.get_AllChildList();
			String url = intent.getStringExtra("url");
			// The GUID is sent twice: as a query parameter in the URL and again as a form field in
			// the POST body.
			String userid = "UserGUID="+intent.getStringExtra("userid");
			String [] strs = {url,userid};
			
			String url2 = getUrlByString(strs);
			Map<String, String> map = new HashMap<String, String>();
			map.put("UserGUID", intent.getStringExtra("userid"));
			try {
				String jsonStr = HttpUtils.sendPOSTRequest(url2, map);
				// The reply may be a bare array or an object that wraps the array under
				// ReadAndUsers. A bare array gets an empty JSONObject here, so has() is false and
				// jsonStr keeps the original array text.
				JSONObject object = jsonStr.trim().startsWith("[") ? new JSONObject() : new JSONObject(jsonStr);
				if(object.has("ReadAndUsers")){
					jsonStr = object.getString("ReadAndUsers");
				}
				// Only the exact text "[]" counts as empty; it gets what 400 and leaves the cached
				// tables untouched.
				if("[]".equals(jsonStr)){
					sendMsgToAct(intent, 400, "暂无数据！", null);
					return;
				}
				if (HttpUtils.isJson(jsonStr)) {
					Gson gson = new Gson();
					// Gson maps the array straight into Goup objects with nested News lists; their
					// string fields are still Base64 until decoded below.
					ArrayList<Goup> groupsList = gson.fromJson(jsonStr, new TypeToken<ArrayList<Goup>>(){}.getType());
					List<Goup> groups1 = new ArrayList<Goup>();
					//初始化数据
					if (groups.isTableExists()) {
						try {
							groups.delete(groups.queryForAll());
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
					//初始化数据
					if (childs.isTableExists()) {
						try {
							childs.delete(childs.queryForAll());
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
					
					for (Goup goup : groupsList) {
						// Each group's date is decoded before create(), so the stored row and the
						// returned object both hold plain text.
						goup.MTMReadDate = DecodeStringUtil
								.DecodeBase64ToUTF8(goup.MTMReadDate);
						if (groups.isTableExists()) {
							groups.create(goup);
						}
						groups1.add(goup);

						// A group with no News is still stored and returned, just without child
						// rows.
						List<GoupItem> childs1 = goup.News;
						if (childs1 != null) {
							for (GoupItem child : childs1) {
								child.ID =DecodeStringUtil
										.DecodeBase64ToUTF8(child.ID);
								child.ResourceGUID =DecodeStringUtil
										.DecodeBase64ToUTF8(child.ResourceGUID);
								child.Title =DecodeStringUtil
										.DecodeBase64ToUTF8(child.Title);
								child.Summary =DecodeStringUtil
										.DecodeBase64ToUTF8(child.Summary);
								child.SourceForm =DecodeStringUtil
										.DecodeBase64ToUTF8(child.SourceForm);
								child.CreateTime =DecodeStringUtil
										.DecodeBase64ToUTF8(child.CreateTime);
								child.UpdateTime =DecodeStringUtil
										.DecodeBase64ToUTF8(child.UpdateTime);
								child.AuditTime =DecodeStringUtil
										.DecodeBase64ToUTF8(child.AuditTime);
								child.IsComment =DecodeStringUtil
										.DecodeBase64ToUTF8(child.IsComment);
								child.IsCommentNoName =DecodeStringUtil
										.DecodeBase64ToUTF8(child.IsCommentNoName);
								child.ResourceType =DecodeStringUtil
										.DecodeBase64ToUTF8(child.ResourceType);
								child.ResourceFlag =DecodeStringUtil
										.DecodeBase64ToUTF8(child.ResourceFlag);
								child.ResourceUrl =DecodeStringUtil
										.DecodeBase64ToUTF8(child.ResourceUrl);
								child.Comments =DecodeStringUtil
										.DecodeBase64ToUTF8(child.Comments);
								child.ResourceCSS =DecodeStringUtil
										.DecodeBase64ToUTF8(child.ResourceCSS);
								child.UploadPicNames =DecodeStringUtil
										.DecodeBase64ToUTF8(child.UploadPicNames);
								child.SmallPicUrl =DecodeStringUtil
										.DecodeBase64ToUTF8(child.SmallPicUrl);
								child.ChID =DecodeStringUtil
										.DecodeBase64ToUTF8(child.ChID);
								child.ShowOrder =DecodeStringUtil
										.DecodeBase64ToUTF8(child.ShowOrder);
								child.Longitude =DecodeStringUtil
										.DecodeBase64ToUTF8(child.Longitude);
								child.Latitude =DecodeStringUtil
										.DecodeBase64ToUTF8(child.Latitude);
								child.ReadNo =DecodeStringUtil
										.DecodeBase64ToUTF8(child.ReadNo);
								child.RPID =DecodeStringUtil
										.DecodeBase64ToUTF8(child.RPID);
								
								// Each child insert is guarded on its own, so one failing row does
								// not stop the rest of the group.
								if (childs.isTableExists()) {
									try {
										childs.create(child);
									} catch (Exception e) {
										e.printStackTrace();
									}
								}
							}
						}
					}
					// The reply carries the same Goup objects that were inserted, including their
					// decoded News lists.
					sendMsgToAct(intent, 100, "", groups1);
				}
			} catch (HttpHostConnectException e) {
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
				Log.e("fbc", e.toString());
				e.printStackTrace();
			}
		}
	}

	/**
	 * Posts the "groupid" extra as date plus the user GUID, then reads Result and ID from the
	 * first element of ReadingAndRegisterUsers. Success replies with what 5000, the "date=..."
	 * text and a one-item list holding the ID; any other Result gets 5001, and a non-JSON reply
	 * gets 0.
	 */
	private void del_yueli_group(Intent intent) {
		boolean isConnect = Assistant.IsContectInterNet2(getApplicationContext());
		if (!isConnect) {
			sendMsgToAct(intent, 404, "请检查网络连接！", null);
		} else {
			RuntimeExceptionDao<Goup, String> groups = dataHelper()
					.get_AllGroupsList();
			RuntimeExceptionDao<GoupItem, String> childs = dataHelper()
					.get_AllChildList();
			String url = intent.getStringExtra("url");
			String userid = "date="+intent.getStringExtra("groupid");
			String user2 = "UserGUID="+intent.getStringExtra("userid");
			// Only url and the date parameter go into the query string; the user GUID travels in
			// the POST body through map.
			String [] strs = {url,userid};
			String url2 = getUrlByString(strs);
			Map<String, String> map = new HashMap<String, String>();
			map.put("date", intent.getStringExtra("groupid"));
			map.put("UserGUID", intent.getStringExtra("userid"));
			try {
				String jsonStr = HttpUtils.sendPOSTRequest(url2, map);
				if (HttpUtils.isJson(jsonStr)) {
					JSONObject object = new JSONObject(jsonStr);
					jsonStr = object.getString("ReadingAndRegisterUsers");
					JSONArray array = new JSONArray(jsonStr);
					// array.get(0) throws on an empty array, and any exception here is only
					// logged, so the caller then gets no reply.
					JSONObject object2 = (JSONObject) array.get(0);
					jsonStr = object2.getString("Result");
					ArrayList<String> arr = new ArrayList<String>();
					arr.add(object2.getString("ID")); 
					if("Success".equals(jsonStr)){
						sendMsgToAct(intent, 5000,userid, arr);
					}else{
						sendMsgToAct(intent, 5001,"删除失败", null);					
					}
				}else{
					sendMsgToAct(intent, 0,"删除失败", null);
				}
			} catch (Exception e) {
				Log.e("fbc", e.toString());
				e.printStackTrace();
			}
		}
	}

	/**
	 * 往服务器添加阅历
	 * 
	 * @param intent
	 */
	private void insert_Yueli(Intent intent) {
		// Sends user, resource and remark both in the query string and in the POST body. Success
		// replies with what 444 and a one-item list holding the returned ID, another Result gets
		// 5001, and a non-JSON reply gets what 1.
		boolean isConnect = Assistant.IsContectInterNet2(getApplicationContext());
		if (!isConnect) {
			sendMsgToAct(intent, 404, "请检查网络连接！", null);
		} else {
			String url = intent.getStringExtra("url");
			String userid = "UserGUID="+intent.getStringExtra("userid");
			String reid = "ResourceGUID="+intent.getStringExtra("reid");
			String remark = "Remark="+intent.getStringExtra("remark");
			
			String [] strs = {url,userid,reid,remark};
			String url2 = getUrlByString(strs);
			Map<String, String> map = new HashMap<String, String>();
			map.put("UserGUID", intent.getStringExtra("userid"));
			map.put("ResourceGUID", intent.getStringExtra("reid"));
			map.put("Remark", intent.getStringExtra("remark"));
			try {
				String jsonStr = HttpUtils.sendPOSTRequest(url2, map);
				if (HttpUtils.isJson(jsonStr)) {
					JSONObject object = new JSONObject(jsonStr);
					jsonStr = object.getString("ReadingAndRegisterUsers");
					JSONArray array = new JSONArray(jsonStr);
					JSONObject object2 = (JSONObject) array.get(0);
					jsonStr = object2.getString("Result");
					ArrayList<String> arr = new ArrayList<String>();
					arr.add(object2.getString("ID")); 
					if("Success".equals(jsonStr)){
						sendMsgToAct(intent, 444, "", arr);
					}else{	
						sendMsgToAct(intent, 5001,"删除失败", null);				
					}
				}else{
					sendMsgToAct(intent, 1, "", null);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Looks up the reply Messenger in the intent extras under a key chosen by the api code, so
	 * handlers never pass the messenger themselves. A non-null list becomes the only element of an
	 * outer ArrayList stored under "list"; a list of three Goup, for example, becomes an outer
	 * list of size one. Any exception from send is caught and logged as a warning, so delivery
	 * failures never reach the handler.
	 */
	@SuppressWarnings({ "rawtypes", "unchecked" })
	private void sendMsgToAct(Intent intent,int what,String text,List list) {
		int api = intent.getIntExtra("api", 0);
		Messenger messenger = null;
		Bundle extras = intent.getExtras();
		if (extras != null) {
			switch (api) {
			case 301:
				messenger = (Messenger) extras
						.get("com.evnedor.dianbochizhou.yueli.allchild.messeger");
				break;
			case 302:
				messenger = (Messenger) extras
						.get("com.evnedor.dianbochizhou.yueli.group.messeger");
				break;
			case 303:
				messenger = (Messenger) extras
						.get("com.evnedor.dianbochizhou.yueli.groups.messeger");
				break;
			case 304:
				messenger = (Messenger) extras
						.get("com.evnedor.guangbo.messager");
				break;
			}
		}
		// Message.obtain takes a Message from the shared pool; what carries the outcome code and
		// obj carries the text.
		Message msg = Message.obtain();
		msg.what = what;
		msg.obj = text;
		if (list!=null) {
			Bundle bundle = new Bundle();
			ArrayList al = new ArrayList();
			al.add(list);
			bundle.putParcelableArrayList("list", al);
			msg.setData(bundle);
		}
		try {
			messenger.send(msg);
		} catch (Exception e) {
			Log.w(this.getClass().getName(), "Exception Message: "
					+ e.toString());
		}
	}

	/**
	 * Does the same lookup as sendMsgToAct plus the "setting_info" key for api 879. The bean goes
	 * into the data bundle as a Serializable under "obj" instead of a list.
	 */
	private void sendMsgToAct1(Intent intent, int what, String string,
			SettingBeean infobean) {
		int api = intent.getIntExtra("api", 0);
		Messenger messenger = null;
		Bundle extras = intent.getExtras();
		if (extras != null) {
			switch (api) {
			case 301:
				messenger = (Messenger) extras
						.get("com.evnedor.dianbochizhou.yueli.allchild.messeger");
				break;
			case 302:
				messenger = (Messenger) extras
						.get("com.evnedor.dianbochizhou.yueli.group.messeger");
				break;
			case 303:
				messenger = (Messenger) extras
						.get("com.evnedor.dianbochizhou.yueli.groups.messeger");
				break;
			case 304:
				messenger = (Messenger) extras
						.get("com.evnedor.guangbo.messager");
				break;
			case 879:
				messenger = (Messenger) extras.get("setting_info");
				break;
			}
		}
		Message msg = Message.obtain();
		msg.what = what;
		msg.obj = string;
		if (infobean!=null) {
			Bundle bundle = new Bundle();
			bundle.putSerializable("obj", infobean);
			msg.setData(bundle);
		}
		try {
			messenger.send(msg);
		} catch (Exception e) {
			Log.w(this.getClass().getName(), "Exception Message: "
					+ e.toString());
		}
	}
	
	/**
	 * Joins the pieces with "&" between neighbours and none after the last, so {U, "a=1", "b=2"}
	 * becomes "U&a=1&b=2". A single piece is returned unchanged, and an empty array gives an empty
	 * string.
	 */
	public String getUrlByString(String[] str){
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < str.length; i++) {
			if(i<str.length-1){
				sb.append(str[i]+"&");
			}else{
				sb.append(str[i]);
			}
		}
		return sb.toString();
	}
}
