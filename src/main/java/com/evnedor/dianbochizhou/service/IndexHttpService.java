/*
 * Fetches home-page list data over HTTP, decodes it, caches it in a local ORMLite database, and
 * replies to the caller through a Messenger. Each request arrives as an Intent whose int extra
 * "api" picks the loader (100, 101 or 10001), and that same code later picks the Messenger extra
 * that receives the reply. Each loader builds a query URL from string extras and reads one JSON
 * array field. It then Base64-decodes every field of each item into a new model, writes item and
 * photo rows, and sends one message whose what code marks the outcome. The database helper is
 * fetched lazily on first use and released in onDestroy.
 */
package com.evnedor.dianbochizhou.service;

import android.annotation.SuppressLint;
import android.app.IntentService;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.os.Messenger;
import android.util.Log;

import com.evnedor.dianbochizhou.base.DataHelper;
import com.evnedor.dianbochizhou.db.index.CJIndexNewsListModel;
import com.evnedor.dianbochizhou.db.index.IndexNewsListModel;
import com.evnedor.dianbochizhou.db.news.NewsPhotoModel;
import com.evnedor.dianbochizhou.index.IndexListModel;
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

import org.apache.http.client.ClientProtocolException;
import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.conn.HttpHostConnectException;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * As an IntentService, each started Intent is handled by onHandleIntent off the main thread, and
 * the service stops itself once its queue is empty.
 */
public class IndexHttpService extends IntentService {
	/**
	 * Set lazily by getHelper and cleared by onDestroy. Null means no helper reference is held, so
	 * onDestroy releases only when one was taken.
	 */
	private DataHelper databaseHelper;

	@Override
	public void onCreate() {
		super.onCreate();
	}

	@Override
	public void onDestroy() {
		// Releases only if getHelper ran, pairing the single OpenHelperManager acquisition with
		// one release; nulling the field keeps a later call from releasing again.
		if (databaseHelper != null) {
			OpenHelperManager.releaseHelper();
			databaseHelper = null;
		}
		super.onDestroy();
	}

	/**
	 * The platform creates services through the no-argument constructor below; this one only
	 * forwards a worker-thread name.
	 */
	public IndexHttpService(String name) {
		super(name);
	}

	@SuppressLint("SimpleDateFormat")
	public IndexHttpService() {
		// Names the IntentService worker thread with the fully qualified class name.
		super("com.evnedor.dianbochizhou.service.IndexHttpService");
	}

	/**
	 * Delegates unchanged, so IntentService queues the intent for onHandleIntent as usual.
	 */
	public int onStartCommand(Intent intent, int flags, int startId) {
		return super.onStartCommand(intent, flags, startId);
	}

	/**
	 * Joins the parts with "&" between neighbours and none after the last, so {"base?a=1",
	 * "num=5", "StID=3"} gives "base?a=1&num=5&StID=3". No "?" is inserted, so the first part must
	 * already carry its query start. An empty array returns "", and a null part appends the text
	 * "null".
	 */
	public String getUrlByString(String[] strs) {
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < strs.length; i++) {
			// Every index but the last gets a trailing separator.
			if (i < strs.length - 1) {
				sb.append(strs[i] + "&");
			} else {
				sb.append(strs[i]);
			}
		}
		return sb.toString();
	}

	protected void onHandleIntent(Intent intent) {
		// A missing "api" extra reads as 0 and falls to default, so the intent is dropped with no
		// reply. IntentService runs this on one worker thread, one intent at a time, so the
		// loaders never overlap within this service.
		int api = intent.getIntExtra("api", 0);
		// These codes must stay in step with the switch in sendMsgToAct, which uses the same value
		// to find the reply Messenger.
		switch (api) {
		case 100:
			get_index_list(intent);
			break;
		case 101:
			get_index_news_list(intent);
			break;
		case 10001:
			get_cj_index_news_list(intent);
			break;

		default:
			break;
		}
	}

	/**
	 * Returns the cached helper and asks OpenHelperManager only on the first call. Loaders may
	 * call this several times per intent; the single acquisition is what onDestroy releases.
	 */
	private DataHelper getHelper() {
		if (databaseHelper == null) {
			databaseHelper = OpenHelperManager
					.getHelper(IndexHttpService.this, DataHelper.class);
		}
		return databaseHelper;
	}

	/**
	 * Sends one reply: what carries the status code, obj the user-facing text (empty on success),
	 * and a non-null list goes into the data Bundle. Callers pass null for no-more-data replies
	 * and an empty or cached list for network errors, so receivers must cope with a missing "list"
	 * entry.
	 */
	private void sendMsgToAct(Intent intent, int msgWhat, String msg,
			List arrayReturn) {
		// The reply target is chosen by the same api code the intent was routed by, and each api
		// has its own extras key.
		int api = intent.getIntExtra("api", 0);
		Messenger messenger = null;

		Bundle bundle = intent.getExtras();
		if (bundle != null) {
			switch (api) {
			case 100:
				messenger = (Messenger) bundle
						.get("com.evnedor.dianbochizhou.index.list.message");
				break;
			case 101:
				messenger = (Messenger) bundle
						.get("com.evnedor.dianbochizhou.index.news.list.message");
				break;
			case 10001:
				messenger = (Messenger) bundle
						.get("com.evnedor.dianbochizhou.index.new.news.list.message");
				break;
			default:
				break;
			}
		}

		// Message.obtain takes a message from the system pool instead of allocating one.
		Message msg2 = Message.obtain();
		msg2.what = msgWhat;
		msg2.obj = msg;
		if (arrayReturn != null) {
			Bundle bnd = new Bundle();
			// The list is wrapped as the only element of an outer ArrayList under the key "list",
			// so a receiver reads element 0 of that entry to get the models.
			ArrayList listReturn = new ArrayList();
			listReturn.add(arrayReturn);
			bnd.putParcelableArrayList("list", listReturn);
			msg2.setData(bnd);
		}

		// If no Messenger was found (no extras, an unknown api or an absent key), messenger is
		// null and send throws. Like a failure of the remote handler, that is only logged, and
		// nothing is delivered.
		try {
			messenger.send(msg2);
		} catch (Exception e) {
			Log.w(getClass().getName(), "Exception Message: " + e.toString());
		}
	}

	/**
	 * Loader for api 10001. It replies 1111 with the decoded rows. It replies 0 with the
	 * no-more-data text when the result is empty, "-1" or not JSON, or when anything throws,
	 * including a missing "ResList" key. There is no network check first, so a dead connection
	 * lands in the same catch.
	 */
	public void get_cj_index_news_list(Intent intent) {
		// State "up" loads an older page: it adds the dtop cursor and keeps cached rows. Any other
		// value, null included, builds the refresh URL and clears the table before writing.
		String state = intent.getStringExtra("state");
		String url = intent.getStringExtra("url");
		String strURL = "";
		ArrayList<CJIndexNewsListModel> newIndexList = new ArrayList<CJIndexNewsListModel>();

		// This loader reads the extras key "stid" in lower case, while get_index_list reads
		// "StID". A missing extra becomes the literal text "StID=null".
		String StID = "StID=" + intent.getStringExtra("stid");

		if ("up".equals(state)) {
			String num = "num=" + intent.getStringExtra("num");
			String dtop = "dtop=" + intent.getStringExtra("dtop");
			// With num "10", dtop "5" and stid "2", the up URL is url + "&num=10&dtop=5&StID=2";
			// the refresh URL drops the dtop part.
			String[] arr = { url, num, dtop, StID };
			strURL = getUrlByString(arr);
		} else {
			String num = "num=" + intent.getStringExtra("num");
			String[] arr = { url, num, StID };
			strURL = getUrlByString(arr);
		}

		try {
			// The response must be a JSON object holding a "ResList" string; otherwise the
			// constructor or getString throws into the final catch.
			String jsonstr = HttpUtils.GetJsonStrByURL2(strURL);

			JSONObject object = new JSONObject(jsonstr);
			jsonstr = object.getString("ResList");

			// When the ResList text contains "-1" (no more data), it replies 0 as well.
			if (HttpUtils.isJson(jsonstr)) {
				// 返回-1时不作处理
				if (jsonstr.indexOf("-1") <= -1) {
					// 转换成list对象
					JosnOper json = new JosnOper();
					// The photo DAO is fetched before any item row is written, and it is checked
					// for null and table existence before each photo insert.
					RuntimeExceptionDao<NewsPhotoModel, String> new_photo = getHelper()
							.get_new_photo();

					// Converts the array into raw models whose fields still hold Base64 text. The
					// anonymous TypeToken subclass keeps the generic List element type available
					// at runtime.
					List<CJIndexNewsListModel> listIndexNews = json
							.ConvertJsonToArray(jsonstr,
									new TypeToken<List<CJIndexNewsListModel>>() {
									}.getType());
					RuntimeExceptionDao<CJIndexNewsListModel, String> new_index_news_list = getHelper()
							.get_cj_index_news_list();
					// 如果不是向上加载，则进入查询
					if (!"up".equals(state)) {
						// A refresh wipes every cached row of this table, not just one station's.
						// Failures during the wipe are swallowed, so the new batch is still
						// written.
						if (new_index_news_list.isTableExists()) {
							try {
								List<CJIndexNewsListModel> cj = new_index_news_list
										.queryForAll();
								new_index_news_list.delete(cj);
							} catch (Exception ex) {
							}
						}
					}
					listIndexNews.size();

					// Each field is decoded from Base64 to UTF-8 into a fresh model. A throw from
					// a decode without its own catch leaves this loop for the outer catch, which
					// replies 0. Rows already created for earlier items of the batch stay in the
					// table.
					for (int i = 0; i < listIndexNews.size(); i++) {
						CJIndexNewsListModel listmodel = new CJIndexNewsListModel();
						// 标题
						listmodel.setTitle(DecodeStringUtil.DecodeBase64ToUTF8(listIndexNews
								.get(i).getTitle()));
						// 摘要
						listmodel
								.setSummary(DecodeStringUtil
										.DecodeBase64ToUTF8(listIndexNews.get(i)
												.getSummary()));

						// 缩略图
						listmodel.setSmallPicUrl(DecodeStringUtil
								.DecodeBase64ToUTF8(listIndexNews.get(i)
										.getSmallPicUrl()));

						listmodel
								.setUploadPicNames(DecodeStringUtil
										.DecodeBase64ToUTF8(listIndexNews.get(i)
												.getUploadPicNames()));
						listmodel.setNewsGetGoodPoint(DecodeStringUtil
								.DecodeBase64ToUTF8(listIndexNews.get(i)
										.getNewsGetGoodPoint()));
						listmodel.setFakeReadNo(DecodeStringUtil
								.DecodeBase64ToUTF8(listIndexNews.get(i)
										.getFakeReadNo()));
						// createTime

						listmodel
								.setCreateTime(DecodeStringUtil
										.DecodeBase64ToUTF8(listIndexNews.get(i)
												.getCreateTime()));
						listmodel.setResourceFlag(DecodeStringUtil
								.DecodeBase64ToUTF8(listIndexNews.get(i)
										.getResourceFlag()));
						// ID is decoded before the photo loop below, which builds photo IDs from
						// it.
						listmodel.setID(DecodeStringUtil
								.DecodeBase64ToUTF8(listIndexNews.get(i)
										.getID()));
						// ChannelName

						listmodel.setChannelName(DecodeStringUtil
								.DecodeBase64ToUTF8(listIndexNews.get(i)
										.getChannelName()));
						// ThemeName

						listmodel.setThemeName(DecodeStringUtil
								.DecodeBase64ToUTF8(listIndexNews.get(i)
										.getThemeName()));
						// ResourceGUID

						listmodel.setResourceGUID(DecodeStringUtil
								.DecodeBase64ToUTF8(listIndexNews.get(i)
										.getResourceGUID()));
						// ResourceCSS keeps the raw, undecoded value when decoding throws, so one
						// bad value does not drop the item.
						try {
							listmodel.setResourceCSS(DecodeStringUtil
									.DecodeBase64ToUTF8(listIndexNews.get(i)
											.getResourceCSS()));
						} catch (Exception ex) {
							listmodel.setResourceCSS(listIndexNews.get(i)
									.getResourceCSS());
						}
						listmodel.setSourceForm(DecodeStringUtil
								.DecodeBase64ToUTF8(listIndexNews.get(i)
										.getSourceForm()));
						listmodel
								.setUpdateTime(DecodeStringUtil
										.DecodeBase64ToUTF8(listIndexNews.get(i)
												.getUpdateTime()));
						listmodel
								.setAuditTime(DecodeStringUtil
										.DecodeBase64ToUTF8(listIndexNews.get(i)
												.getAuditTime()));
						listmodel
								.setIsComment(DecodeStringUtil
										.DecodeBase64ToUTF8(listIndexNews.get(i)
												.getIsComment()));
						listmodel.setIsCommentNoName(DecodeStringUtil
								.DecodeBase64ToUTF8(listIndexNews.get(i)
										.getIsCommentNoName()));
						listmodel.setResourceType(DecodeStringUtil
								.DecodeBase64ToUTF8(listIndexNews.get(i)
										.getResourceType()));
						listmodel.setResourceUrl(DecodeStringUtil
								.DecodeBase64ToUTF8(listIndexNews.get(i)
										.getResourceUrl()));
						// Comments gets the same raw-value fallback as ResourceCSS; these two are
						// the only fields here with one.
						try {
							listmodel.setComments(DecodeStringUtil
									.DecodeBase64ToUTF8(listIndexNews.get(i)
											.getComments()));
						} catch (Exception ex) {
							listmodel.setComments(listIndexNews.get(i)
									.getComments());
						}
						listmodel.setThemeID(DecodeStringUtil
								.DecodeBase64ToUTF8(listIndexNews.get(i)
										.getThemeID()));
						listmodel.setChID(DecodeStringUtil
								.DecodeBase64ToUTF8(listIndexNews.get(i)
										.getChID()));
						listmodel
								.setShowOrder(DecodeStringUtil
										.DecodeBase64ToUTF8(listIndexNews.get(i)
												.getShowOrder()));
						listmodel.setCommentNum(DecodeStringUtil
								.DecodeBase64ToUTF8(listIndexNews.get(i)
										.getCommentNum()));
						listmodel.setLongitude(DecodeStringUtil
								.DecodeBase64ToUTF8(listIndexNews.get(i)
										.getLongitude()));
						listmodel.setLatitude(DecodeStringUtil
								.DecodeBase64ToUTF8(listIndexNews.get(i)
										.getLatitude()));
						listmodel.setReadNo(DecodeStringUtil
								.DecodeBase64ToUTF8(listIndexNews.get(i)
										.getReadNo()));
						// RPID

						listmodel.setRPID(DecodeStringUtil
								.DecodeBase64ToUTF8(listIndexNews.get(i)
										.getRPID()));
						listmodel.setAudioUrl(DecodeStringUtil
								.DecodeBase64ToUTF8(listIndexNews.get(i)
										.getAudioUrl()));
						listmodel.setAudioLength(DecodeStringUtil
								.DecodeBase64ToUTF8(listIndexNews.get(i)
										.getAudioLength()));
						listmodel.setBandChID(DecodeStringUtil
								.DecodeBase64ToUTF8(listIndexNews.get(i)
										.getBandChID()));
						listmodel
								.setEventID(DecodeStringUtil
										.DecodeBase64ToUTF8(listIndexNews.get(i)
												.getEventID()));
						listmodel
								.setEventCreateTime(DecodeStringUtil
										.DecodeBase64ToUTF8(listIndexNews.get(i)
												.getEventCreateTime()));
						listmodel.setEventName(DecodeStringUtil
								.DecodeBase64ToUTF8(listIndexNews.get(i)
										.getEventName()));
						listmodel.setEventLogo(DecodeStringUtil
								.DecodeBase64ToUTF8(listIndexNews.get(i)
										.getEventLogo()));
						listmodel.setEventIsPublic(DecodeStringUtil
								.DecodeBase64ToUTF8(listIndexNews.get(i)
										.getEventIsPublic()));
						listmodel
								.setEventStID(DecodeStringUtil
										.DecodeBase64ToUTF8(listIndexNews.get(i)
												.getEventStID()));
						listmodel
								.setEventIsTop(DecodeStringUtil
										.DecodeBase64ToUTF8(listIndexNews.get(i)
												.getEventIsTop()));
						listmodel
								.setEventIsRec(DecodeStringUtil
										.DecodeBase64ToUTF8(listIndexNews.get(i)
												.getEventIsRec()));
						listmodel.setEventShowOrder(DecodeStringUtil
								.DecodeBase64ToUTF8(listIndexNews.get(i)
										.getEventShowOrder()));
						listmodel.setEventStatus(DecodeStringUtil
								.DecodeBase64ToUTF8(listIndexNews.get(i)
										.getEventStatus()));
						listmodel.setEventDelStatus(DecodeStringUtil
								.DecodeBase64ToUTF8(listIndexNews.get(i)
										.getEventDelStatus()));
						listmodel.setEventJoinNum(DecodeStringUtil
								.DecodeBase64ToUTF8(listIndexNews.get(i)
										.getEventJoinNum()));
						listmodel.setEventReMark(DecodeStringUtil
								.DecodeBase64ToUTF8(listIndexNews.get(i)
										.getEventReMark()));
						listmodel.setEventNewsLiveEventGUID(DecodeStringUtil
								.DecodeBase64ToUTF8(listIndexNews.get(i)
										.getEventNewsLiveEventGUID()));
						listmodel.setIndexType(DecodeStringUtil
								.DecodeBase64ToUTF8(listIndexNews.get(i)
										.getIndexType()));
						// IsRec

						listmodel.setIsRec(DecodeStringUtil
								.DecodeBase64ToUTF8(listIndexNews.get(i)
										.getIsRec()));
						listmodel.setEventSurmmy(DecodeStringUtil
								.DecodeBase64ToUTF8(listIndexNews.get(i)
										.getEventSurmmy()));
						listmodel.setEventContentLogo(DecodeStringUtil
								.DecodeBase64ToUTF8(listIndexNews.get(i)
										.getEventContentLogo()));
						listmodel.setVoid(DecodeStringUtil
								.DecodeBase64ToUTF8(listIndexNews.get(i)
										.getVoid()));
						listmodel.setProgramGUID(DecodeStringUtil
								.DecodeBase64ToUTF8(listIndexNews.get(i)
										.getProgramGUID()));
						listmodel
								.setVoidCreate(DecodeStringUtil
										.DecodeBase64ToUTF8(listIndexNews.get(i)
												.getVoidCreate()));
						listmodel.setProgramLogo(DecodeStringUtil
								.DecodeBase64ToUTF8(listIndexNews.get(i)
										.getProgramLogo()));
						listmodel.setProgramName(DecodeStringUtil
								.DecodeBase64ToUTF8(listIndexNews.get(i)
										.getProgramName()));
						// VODChID
						listmodel.setVODChID(DecodeStringUtil
								.DecodeBase64ToUTF8(listIndexNews.get(i)
										.getVODChID()));
						listmodel.setVODType(DecodeStringUtil
								.DecodeBase64ToUTF8(listIndexNews.get(i)
										.getVODType()));

						// The row is written as soon as its fields are decoded, before photos are
						// attached, and only if the table exists. For "up" loads this appends to
						// rows from earlier pages.
						if (new_index_news_list.isTableExists()) {
							new_index_news_list.create(listmodel);
						}

						// UploadPicNames is a comma-separated list. Each entry becomes a
						// NewsPhotoModel row and an element of the model's photos array.
						if (listmodel.getUploadPicNames() != null
								&& !"".equals(listmodel.getUploadPicNames())) {

							String photo_img = listmodel.getUploadPicNames();
							String[] photo = photo_img.split(",");
							NewsPhotoModel[] photos = new NewsPhotoModel[photo.length];
							for (int j = 0; j < photo.length; j++) {
								NewsPhotoModel p = new NewsPhotoModel();
								// Entries with no "http" anywhere in them are treated as relative
								// names and get the fixed media host prefix; full URLs pass
								// through unchanged.
								if (photo[j].indexOf("http") == -1)
									photo[j] = "http://media.example:8081/" + photo[j];

								// The photo ID is the item ID followed by the index, so item "A7"
								// with three names gives "A70", "A71" and "A72". RID links the
								// photo to the item's RPID.
								p.setID(listmodel.getID() + "" + j);
								p.setRID(listmodel.getRPID());
								p.setPhotoUrl(photo[j]);
								p.setCreateTime(listmodel.getCreateTime());
								p.setPhotoDescription("");
								photos[j] = p;
								if (new_photo != null
										&& new_photo.isTableExists()) {
									// Inserts only unseen IDs, so reloading the same item does not
									// duplicate its photos. Existing photo rows are left
									// unchanged.
									if (!new_photo.idExists(p.getID())) {
										new_photo.create(p);
									}
								}
							}
							listmodel.setPhotos(photos);
						}

						// Items are collected even when their table is absent, so the reply does
						// not depend on caching.
						newIndexList.add(listmodel);
					}

					// newIndexList is assigned once and never null here. An empty server array
					// leads to the no-more-data reply, while a success uses what 1111.
					if (newIndexList != null && newIndexList.size() > 0) {
						sendMsgToAct(intent, 1111,
								"", newIndexList);
					} else {
						sendMsgToAct(intent, 0, "暂无更多数据", null);
					}
				} else { // -1
					sendMsgToAct(intent, 0, "暂无更多数据", null);
				}
			} else {
				// A ResList value that isJson rejects gets the same no-more-data reply.
				sendMsgToAct(intent, 0, "暂无更多数据", null);
			}
		} catch (Exception e) {
			// No stack trace is printed in this catch, unlike the catches of the other loaders.
			sendMsgToAct(intent, 0, "暂无更多数据", null);
		}

	}

	/**
	 * Loader for api 101, which fetches one channel's news list selected by "chid". It checks
	 * connectivity first, replies 101 with decoded items on success and 0 with a text otherwise,
	 * and clears and trims only that channel's cached rows.
	 */
	public void get_index_news_list(Intent intent) {
		// Both DAOs are fetched before the connectivity check, so even an offline request opens
		// the database helper.
		RuntimeExceptionDao<IndexNewsListModel, String> index_news_list = getHelper()
				.get_index_news_list();
		RuntimeExceptionDao<NewsPhotoModel, String> new_photo = getHelper()
				.get_new_photo();
		String state = intent.getStringExtra("state");
		String error_str = "";
		String url = intent.getStringExtra("url");
		String strURL = "";
		// tem_list stays empty. It goes with offline and error replies, so those carry a "list"
		// entry wrapping an empty list, while no-more-data replies carry none.
		ArrayList<IndexNewsListModel> tem_list = new ArrayList<IndexNewsListModel>();

		// Up orders the params top, dtop, chid, sign; otherwise top, chid, sign. A refresh with
		// top "20", chid "3" and sign "s" gives url + "&top=20&chid=3&sign=s".
		if ("up".equals(state)) {
			String top = "top=" + intent.getStringExtra("top");
			String dtop = "dtop=" + intent.getStringExtra("dtop");
			String chid = "chid=" + intent.getStringExtra("chid");
			String sign = "sign=" + intent.getStringExtra("sign");
			String[] arr = { url, top, dtop, chid, sign };
			strURL = getUrlByString(arr);
		} else {
			String chid = "chid=" + intent.getStringExtra("chid");
			String top = "top=" + intent.getStringExtra("top");
			String sign = "sign=" + intent.getStringExtra("sign");
			String[] arr = { url, top, chid, sign };
			strURL = getUrlByString(arr);
		}

		// When Assistant reports no connection, the reply is what 0 with the check-network text
		// and no request is sent.
		boolean isConnect = Assistant
				.IsContectInterNet2(getApplicationContext());
		if (!isConnect) {
			sendMsgToAct(intent, 0, "请检查网络连接！", tem_list);
		} else {
			ArrayList<IndexNewsListModel> arrlist = new ArrayList<IndexNewsListModel>();
			try {

				String jsonstr = HttpUtils.GetJsonStrByURL2(strURL);

				JSONObject object = new JSONObject(jsonstr);
				// The array sits under "newses". A missing key throws JSONException, which is
				// caught below with the network-unstable text.
				jsonstr = object.getString("newses");
				if (HttpUtils.isJson(jsonstr)) {
					// Any "-1" substring in the array text counts as the end-of-data marker and
					// replies 0 without touching the cache.
					if (jsonstr.indexOf("-1") > -1) {
						// 返回-1，说明更多数据为空，这是已经最后数据不能在更新了
						sendMsgToAct(intent, 0, "暂无更多数据", null);
					} else {
						// 转换成list对象
						JosnOper json = new JosnOper();
						List<IndexNewsListModel> listIndexNews = json
								.ConvertJsonToArray(jsonstr,
										new TypeToken<List<IndexNewsListModel>>() {
										}.getType());
						// A refresh (state not "up", null included) deletes only rows whose ChID
						// equals the requested chid, before any new row is written.
						if (!"up".equals(state)) {
							List<IndexNewsListModel> channels_tag = index_news_list
									.queryForEq("ChID",
											intent.getStringExtra("chid"));
							index_news_list.delete(channels_tag);
						}

						// There is no per-field fallback in this loop: a throw from any decode
						// jumps to the catch chain below, after earlier items of this batch were
						// already inserted.
						for (int i = 0; i < listIndexNews.size(); i++) {
							IndexNewsListModel listmodel = new IndexNewsListModel();

							listmodel
									.setSmallPicUrl(DecodeStringUtil
											.DecodeBase64ToUTF8(listIndexNews
													.get(i).getSmallPicUrl()));

							listmodel.setAuditTime(DecodeStringUtil
									.DecodeBase64ToUTF8(listIndexNews.get(i)
											.getAuditTime()));

							// BandChID
							listmodel.setBandChID(DecodeStringUtil
									.DecodeBase64ToUTF8(listIndexNews.get(i)
											.getBandChID()));

							// ChID

							listmodel.setChID(DecodeStringUtil
									.DecodeBase64ToUTF8(listIndexNews.get(i)
											.getChID()));

							listmodel.setCreateTime(DecodeStringUtil
									.DecodeBase64ToUTF8(listIndexNews.get(i)
											.getCreateTime()));

							listmodel
									.setID(DecodeStringUtil
											.DecodeBase64ToUTF8(listIndexNews
													.get(i).getID()));
							// IsComment

							listmodel
									.setIsComment(DecodeStringUtil
											.DecodeBase64ToUTF8(listIndexNews
													.get(i).getIsComment()));

							listmodel.setLatitude(DecodeStringUtil
									.DecodeBase64ToUTF8(listIndexNews.get(i)
											.getLatitude()));

							// Longitude

							listmodel.setLongitude(DecodeStringUtil
									.DecodeBase64ToUTF8(listIndexNews.get(i)
											.getLongitude()));

							listmodel.setReadNo(DecodeStringUtil
									.DecodeBase64ToUTF8(listIndexNews.get(i)
											.getReadNo()));

							// ResourceGUID

							listmodel
									.setResourceGUID(DecodeStringUtil
											.DecodeBase64ToUTF8(listIndexNews
													.get(i).getResourceGUID()));

							// ResourceType

							listmodel
									.setResourceType(DecodeStringUtil
											.DecodeBase64ToUTF8(listIndexNews
													.get(i).getResourceType()));

							// ResourceFlag

							listmodel
									.setResourceFlag(DecodeStringUtil
											.DecodeBase64ToUTF8(listIndexNews
													.get(i).getResourceFlag()));

							// ResourceUrl
							listmodel.setResourceUrl(DecodeStringUtil
									.DecodeBase64ToUTF8(listIndexNews.get(i)
											.getResourceUrl()));

							// ShowOrder

							listmodel
									.setShowOrder(DecodeStringUtil
											.DecodeBase64ToUTF8(listIndexNews
													.get(i).getShowOrder()));

							// SourceForm

							listmodel
									.setSourceForm(DecodeStringUtil
											.DecodeBase64ToUTF8(listIndexNews
													.get(i).getSourceForm()));

							// Summary

							listmodel.setSummary(DecodeStringUtil
									.DecodeBase64ToUTF8(listIndexNews.get(i)
											.getSummary()));

							// Title

							listmodel.setTitle(DecodeStringUtil
									.DecodeBase64ToUTF8(listIndexNews.get(i)
											.getTitle()));

							// updateTime

							listmodel
									.setUpdateTime(DecodeStringUtil
											.DecodeBase64ToUTF8(listIndexNews
													.get(i).getUpdateTime()));

							// uploadPicNames

							listmodel
									.setUploadPicNames(DecodeStringUtil
											.DecodeBase64ToUTF8(listIndexNews
													.get(i)
													.getUploadPicNames()));

							// commentNum

							listmodel.setCommentNum(DecodeStringUtil
									.DecodeBase64ToUTF8(listIndexNews.get(i)
											.getCommentNum()));

							// RPID

							listmodel.setRPID(DecodeStringUtil
									.DecodeBase64ToUTF8(listIndexNews.get(i)
											.getRPID()));

							listmodel
									.setChannelLogo(DecodeStringUtil
											.DecodeBase64ToUTF8(listIndexNews
													.get(i).getChannelLogo()));

							// RPNum

							listmodel.setRPNum(DecodeStringUtil
									.DecodeBase64ToUTF8(listIndexNews.get(i)
											.getRPNum()));
							// Written only when the table exists. The photos below use the same
							// scheme as api 10001: IDs made of item ID plus index, with inserts
							// skipped for IDs already present.
							if (index_news_list.isTableExists()) {
								index_news_list.create(listmodel);
							}

							if (listmodel.getUploadPicNames() != null
									&& !"".equals(listmodel.getUploadPicNames())) {

								String photo_img = listmodel
										.getUploadPicNames();
								String[] photo = photo_img.split(",");
								NewsPhotoModel[] photos = new NewsPhotoModel[photo.length];
								for (int j = 0; j < photo.length; j++) {
									NewsPhotoModel p = new NewsPhotoModel();

									if (photo[j].indexOf("http") == -1)
										photo[j] = "http://media.example:8081/"
												+ photo[j];

									p.setID(listmodel.getID() + "" + j);
									p.setRID(listmodel.getRPID());
									p.setPhotoUrl(photo[j]);
									p.setCreateTime(listmodel.getCreateTime());
									p.setPhotoDescription("");
									photos[j] = p;
									if (new_photo != null
											&& new_photo.isTableExists()) {
										if (!new_photo.idExists(p.getID())) {
											new_photo.create(p);
										}
									}
								}
								listmodel.setPhotos(photos);
							}

							arrlist.add(listmodel);
						}
						// Prunes this channel's cache to the IDs of the fresh batch by deleting a
						// stored row when every fresh item's ID differs from its own. With fresh
						// IDs {a, b}, stored c counts 2, equal to size 2, and is deleted; stored a
						// counts 1 and stays. An empty batch gives 0 == 0 for every row and
						// empties the channel. After an "up" load, rows from earlier pages are
						// removed too.
						if (index_news_list.isTableExists()) {
							List<IndexNewsListModel> channels_tag = index_news_list
									.queryForEq("ChID",
											intent.getStringExtra("chid"));
							for (IndexNewsListModel v : channels_tag) {
								// count is the number of fresh items whose ID does not match this
								// stored row.
								int count = 0;
								for (IndexNewsListModel model : arrlist) {
									if (!model.getID().equals(v.getID())) {
										count = count + 1;
									}
								}
								if (count == arrlist.size()) {
									index_news_list.delete(v);
								}
							}
						}

						// arrlist is assigned once and never null here, so only its size decides
						// between the 101 reply and no-more-data.
						if (arrlist != null && arrlist.size() > 0) {
							sendMsgToAct(intent,
									101, "", arrlist);
						} else {
							sendMsgToAct(intent, 0, "暂无更多数据", null);
						}
					} // -1
				} else {
					sendMsgToAct(intent, 0, "暂无更多数据", null);
				}
			} catch (HttpHostConnectException he) {
				// The host refused the connection, so the reply uses the network-busy, try-later
				// text.
				error_str = "网络繁忙，请稍后重试";
				sendMsgToAct(intent, 0, error_str, tem_list);
				he.printStackTrace();
			} catch (ConnectTimeoutException ce) {
				// Connect timeouts and the socket read timeout below share the
				// network-slow-or-unstable text.
				error_str = "您当前网络较慢或不稳定，请重试";
				sendMsgToAct(intent, 0, error_str, tem_list);
				ce.printStackTrace();
			} catch (SocketTimeoutException se) {
				error_str = "您当前网络较慢或不稳定，请重试";
				sendMsgToAct(intent, 0, error_str, tem_list);
				se.printStackTrace();
			} catch (ClientProtocolException ce) {
				// A protocol failure and a general IOException both get the check-phone-signal
				// text.
				error_str = "网络连接不可用，请检查手机网络信号";
				sendMsgToAct(intent, 0, error_str, tem_list);
				ce.printStackTrace();
			} catch (JSONException je) {
				// Reached for malformed outer JSON or a missing "newses" key, not only for network
				// trouble.
				error_str = "网络不稳定，请稍后重试";
				sendMsgToAct(intent, 0, error_str, tem_list);
				je.printStackTrace();
			} catch (IOException e) {
				error_str = "网络连接不可用，请检查手机网络信号";
				sendMsgToAct(intent, 0, error_str, tem_list);
				e.printStackTrace();
			} catch (Exception e) {
				// Anything else, including database or decode failures, replies with a single
				// space as its text.
				error_str = " ";
				sendMsgToAct(intent, 0, error_str, tem_list);
				e.printStackTrace();
			}
		}
	}

	/**
	 * Loader for api 100, which fetches the index list for a station selected by "StID". Success
	 * and no-more-data both reply with what 100; what 0 is kept for offline and exception replies.
	 */
	public void get_index_list(Intent intent) {
		RuntimeExceptionDao<IndexListModel, String> index_list_mode = getHelper()
				.get_index_list_mode();
		List<IndexListModel> listdata;
		ArrayList<IndexListModel> arrlist;
		String error_str = "";
		String state = intent.getStringExtra("state");
		String url = intent.getStringExtra("url");
		String strURLGet = "";
		ArrayList<IndexListModel> tem_list = new ArrayList<IndexListModel>();
		// Before any network work, rows whose ID equals the "ID" extra are read into tem_list, so
		// offline and error replies send these cached rows instead of an empty list. The cast
		// requires the DAO's query result to be an ArrayList.
		if (index_list_mode.isTableExists()) {
			List<IndexListModel> channels_tag = index_list_mode.queryForEq("ID",
					intent.getStringExtra("ID"));
			tem_list = (ArrayList) channels_tag;
		}

		// State "up" sends StID, top, dtop, sign; anything else sends StID, num, sign. A refresh
		// with StID "2", num "10" and sign "s" gives url + "&StID=2&num=10&sign=s".
		if ("up".equals(state)) {
			String top = intent.getStringExtra("top");
			String stid = "StID=" + intent.getStringExtra("StID");
			top = "top=" + top;
			String dtop = "dtop=" + intent.getStringExtra("dtop");
			String sign = "sign=" + intent.getStringExtra("sign");
			String[] arr = { url, stid, top, dtop, sign };
			strURLGet = getUrlByString(arr);
		} else {

			String stid = "StID=" + intent.getStringExtra("StID");
			String num = "num=" + intent.getStringExtra("num");
			String sign = "sign=" + intent.getStringExtra("sign");
			String[] arr = { url, stid, num, sign };
			strURLGet = getUrlByString(arr);
		}

		boolean isConnect = Assistant
				.IsContectInterNet2(getApplicationContext());
		// The offline reply carries the cached rows read above.
		if (!isConnect) {
			sendMsgToAct(intent, 0, "请检查网络连接！", tem_list);
		} else {
			arrlist = new ArrayList<IndexListModel>();
			ArrayList<IndexListModel> alCacheData = new ArrayList<IndexListModel>();
			try {

				String jsonstr = HttpUtils.GetJsonStrByURL2(strURLGet);

				JSONObject object = new JSONObject(jsonstr);
				// The array sits under "IndexList"; a missing key throws JSONException into the
				// catch chain below.
				jsonstr = object.getString("IndexList");
				if (HttpUtils.isJson(jsonstr)) {
					// Here the "-1" marker, like a non-JSON array below, replies what 100 with the
					// no-more-data text and no list, where the other loaders use 0.
					if (jsonstr.indexOf("-1") > -1) {
						// 返回-1，说明更多数据为空，这是已经最后数据不能在更新了
						sendMsgToAct(intent, 100, "暂无更多数据", null);
					} else {

						// 转换成list对象
						JosnOper json = new JosnOper();
						listdata = json.ConvertJsonToArray(jsonstr,
								new TypeToken<List<IndexListModel>>() {
								}.getType());

						// Only the exact state "down" clears the whole table. state must be
						// non-null at this point, since a null state throws into the final catch.
						// A state other than "up" or "down" uses the refresh URL but neither
						// clears nor caches.
						if (state.equals("down")) {
							List<IndexListModel> allIndexList = index_list_mode
									.queryForAll();
							index_list_mode.delete(allIndexList);
						}
						// Each field is decoded in its own try, so a bad field gets a default and
						// the item survives. Decoded non-empty text is kept, empty decoded text
						// gets one default, and a throw gets another; CreateTime, for example,
						// gets "" or "1900-1-1". The value is decoded twice per field: once for
						// the length check and once to store.
						for (int i = 0; i < listdata.size(); i++) {
							IndexListModel listmodel = new IndexListModel();

							// ID
							try {
								if (DecodeStringUtil.DecodeBase64ToUTF8(
										listdata.get(i).getID()).length() > 0) {

									listmodel
											.setID(DecodeStringUtil
													.DecodeBase64ToUTF8(listdata
															.get(i).getID()));

								} else {
									listmodel.setID("");
								}
							} catch (Exception ex1) {
								listmodel.setID("-1");
							}

							try {
								if (DecodeStringUtil.DecodeBase64ToUTF8(
										listdata.get(i).getCreateTime())
										.length() > 0) {
									listmodel
											.setCreateTime(DecodeStringUtil
													.DecodeBase64ToUTF8(listdata
															.get(i)
															.getCreateTime()));
								} else {
									listmodel.setCreateTime("");
								}
							} catch (Exception ex) {
								listmodel.setCreateTime("1900-1-1");
							}

							try {
								if (DecodeStringUtil.DecodeBase64ToUTF8(
										listdata.get(i).getAppIndexTitle())
										.length() > 0) {
									listmodel
											.setAppIndexTitle(DecodeStringUtil
													.DecodeBase64ToUTF8(listdata
															.get(i)
															.getAppIndexTitle()));
								} else {
									listmodel.setAppIndexTitle("");
								}
							} catch (Exception ex1) {
								// Title and subtitle fall back to fixed texts saying the server
								// set no title or subtitle, so the list always has something to
								// show on a decode failure.
								listmodel.setAppIndexTitle("服务器未设置标题");
							}

							try {
								if (DecodeStringUtil.DecodeBase64ToUTF8(
										listdata.get(i).getAppIndexSummary())
										.length() > 0) {
									listmodel
											.setAppIndexSummary(DecodeStringUtil
													.DecodeBase64ToUTF8(listdata
															.get(i)
															.getAppIndexSummary()));
								} else {
									listmodel.setAppIndexSummary("");
								}
							} catch (Exception ex1) {
								listmodel.setAppIndexSummary("服务器未设置副标题");
							}

							try {
								if (DecodeStringUtil.DecodeBase64ToUTF8(
										listdata.get(i).getModuleID()).length() > 0) {
									listmodel
											.setModuleID(DecodeStringUtil
													.DecodeBase64ToUTF8(listdata
															.get(i)
															.getModuleID()));
								} else {
									listmodel.setModuleID("");
								}
							} catch (Exception ex1) {
								listmodel.setModuleID("-1");
							}

							try {
								if (DecodeStringUtil.DecodeBase64ToUTF8(
										listdata.get(i).getCSSType()).length() > 0) {
									listmodel
											.setCSSType(DecodeStringUtil
													.DecodeBase64ToUTF8(listdata
															.get(i).getCSSType()));
								} else {
									listmodel.setCSSType("");
								}
							} catch (Exception ex1) {
								listmodel.setCSSType("-1");
							}
							try {
								if (DecodeStringUtil.DecodeBase64ToUTF8(
										listdata.get(i).getLinkTo()).length() > 0) {
									listmodel
											.setLinkTo(DecodeStringUtil
													.DecodeBase64ToUTF8(listdata
															.get(i).getLinkTo()));
								} else {
									listmodel.setLinkTo("");
								}
							} catch (Exception ex1) {
								listmodel.setLinkTo("-1");
							}
							try {
								if (DecodeStringUtil.DecodeBase64ToUTF8(
										listdata.get(i).getLinkToUrl()).length() > 0) {

									listmodel
											.setLinkToUrl(DecodeStringUtil
													.DecodeBase64ToUTF8(listdata
															.get(i)
															.getLinkToUrl()));

								} else {
									// LinkToUrl, like the picture and banner URL fields below,
									// defaults to a single space in both fallback cases rather
									// than "" or "-1".
									listmodel.setLinkToUrl(" ");
								}
							} catch (Exception ex1) {
								listmodel.setLinkToUrl(" ");
							}
							try {
								if (DecodeStringUtil.DecodeBase64ToUTF8(
										listdata.get(i).getBannerPicUrl())
										.length() > 0) {
									listmodel
											.setBannerPicUrl(DecodeStringUtil
													.DecodeBase64ToUTF8(listdata
															.get(i)
															.getBannerPicUrl()));

								} else {
									listmodel.setBannerPicUrl(" ");
								}
							} catch (Exception ex1) {
								listmodel.setBannerPicUrl(" ");
							}
							try {
								if (DecodeStringUtil.DecodeBase64ToUTF8(
										listdata.get(i).getSmallPicUrl())
										.length() > 0) {
									listmodel
											.setSmallPicUrl(DecodeStringUtil
													.DecodeBase64ToUTF8(listdata
															.get(i)
															.getSmallPicUrl()));

								} else {
									listmodel.setSmallPicUrl(" ");
								}
							} catch (Exception ex1) {
								listmodel.setSmallPicUrl(" ");
							}

							try {
								if (DecodeStringUtil.DecodeBase64ToUTF8(
										listdata.get(i).getPictures()).length() > 0) {
									listmodel
											.setPictures(DecodeStringUtil
													.DecodeBase64ToUTF8(listdata
															.get(i)
															.getPictures()));
								} else {
									// Pictures defaults to three blank, comma-separated entries in
									// both fallback cases.
									listmodel.setPictures(" , , ");
								}

							} catch (Exception ex1) {
								listmodel.setPictures(" , , ");
							}
							try {
								if (DecodeStringUtil.DecodeBase64ToUTF8(
										listdata.get(i).getRPNum()).length() > 0) {
									listmodel
											.setRPNum(DecodeStringUtil
													.DecodeBase64ToUTF8(listdata
															.get(i).getRPNum()));
								} else {
									// RPNum defaults to "0" in both fallback cases.
									listmodel.setRPNum("0");
								}
							} catch (Exception ex1) {
								listmodel.setRPNum("0");
							}
							try {
								if (DecodeStringUtil.DecodeBase64ToUTF8(
										listdata.get(i).getRPID()).length() > 0) {
									listmodel
											.setRPID(DecodeStringUtil
													.DecodeBase64ToUTF8(listdata
															.get(i).getRPID()));
								} else {
									listmodel.setRPID("");
								}
							} catch (Exception ex1) {
								listmodel.setRPID("-1");
							}

							try {
								if (DecodeStringUtil.DecodeBase64ToUTF8(
										listdata.get(i).getPicUrlNative())
										.length() > 0) {
									listmodel
											.setPicUrlNative(DecodeStringUtil
													.DecodeBase64ToUTF8(listdata
															.get(i)
															.getPicUrlNative()));
								} else {
									listmodel.setPicUrlNative(" ");
								}
							} catch (Exception ex1) {
								// PicUrlNative gets a space when the decoded text is empty and
								// "-1" when decoding throws.
								listmodel.setPicUrlNative("-1");
							}

							try {
								if (DecodeStringUtil.DecodeBase64ToUTF8(
										listdata.get(i).getModuleID()).length() > 0) {
									DecodeStringUtil.DecodeBase64ToUTF8(listdata
											.get(i).getModuleID());
								}
							} catch (Exception ex1) {

							}

							try {
								if (DecodeStringUtil.DecodeBase64ToUTF8(
										listdata.get(i).getNewsChID()).length() > 0) {
									listmodel
											.setNewsChID(DecodeStringUtil
													.DecodeBase64ToUTF8(listdata
															.get(i)
															.getNewsChID()));
								} else {
									listmodel.setNewsChID("");
								}
							} catch (Exception ex1) {
								listmodel.setNewsChID("-1");
							}
							try {
								if (DecodeStringUtil.DecodeBase64ToUTF8(
										listdata.get(i).getResourceGUID())
										.length() > 0) {
									listmodel
											.setResourceGUID(DecodeStringUtil
													.DecodeBase64ToUTF8(listdata
															.get(i)
															.getResourceGUID()));
								} else {
									listmodel.setResourceGUID("");
								}
							} catch (Exception ex1) {
								listmodel.setResourceGUID("-1");
							}

							try {
								if (DecodeStringUtil.DecodeBase64ToUTF8(
										listdata.get(i).getResourceType())
										.length() > 0) {
									listmodel
											.setResourceType(DecodeStringUtil
													.DecodeBase64ToUTF8(listdata
															.get(i)
															.getResourceType()));
								} else {
									listmodel.setResourceType("");
								}
							} catch (Exception ex1) {
								listmodel.setResourceType("-1");
							}

							try {
								if (DecodeStringUtil.DecodeBase64ToUTF8(
										listdata.get(i).getResourceFlag())
										.length() > 0) {
									listmodel
											.setResourceFlag(DecodeStringUtil
													.DecodeBase64ToUTF8(listdata
															.get(i)
															.getResourceFlag()));
								} else {
									listmodel.setResourceFlag("");
								}
							} catch (Exception ex1) {
								listmodel.setResourceFlag("-1");
							}

							try {
								if (DecodeStringUtil.DecodeBase64ToUTF8(
										listdata.get(i).getResourceUrl())
										.length() > 0) {
									listmodel
											.setResourceUrl(DecodeStringUtil
													.DecodeBase64ToUTF8(listdata
															.get(i)
															.getResourceUrl()));
								} else {
									listmodel.setResourceUrl("");
								}
							} catch (Exception ex1) {
								listmodel.setResourceUrl("-1");
							}

							try {
								if (DecodeStringUtil.DecodeBase64ToUTF8(
										listdata.get(i).getNewsCommentNum())
										.length() > 0) {
									listmodel
											.setNewsCommentNum(DecodeStringUtil
													.DecodeBase64ToUTF8(listdata
															.get(i)
															.getNewsCommentNum()));
								} else {
									listmodel.setNewsCommentNum("");
								}
							} catch (Exception ex1) {
								listmodel.setNewsCommentNum("-1");
							}

							try {
								if (DecodeStringUtil.DecodeBase64ToUTF8(
										listdata.get(i).getGoodsChID())
										.length() > 0) {
									listmodel
											.setGoodsChID(DecodeStringUtil
													.DecodeBase64ToUTF8(listdata
															.get(i)
															.getGoodsChID()));
								} else {
									listmodel.setGoodsChID("");
								}
							} catch (Exception ex1) {
								listmodel.setGoodsChID("-1");
							}

							try {
								if (DecodeStringUtil.DecodeBase64ToUTF8(
										listdata.get(i).getGoodsID()).length() > 0) {
									listmodel
											.setGoodsID(DecodeStringUtil
													.DecodeBase64ToUTF8(listdata
															.get(i).getGoodsID()));
								} else {
									listmodel.setGoodsID("");
								}
							} catch (Exception ex1) {
								listmodel.setGoodsID("-1");
							}

							try {
								if (DecodeStringUtil.DecodeBase64ToUTF8(
										listdata.get(i).getGoodsFakePrice())
										.length() > 0) {
									listmodel
											.setGoodsFakePrice(DecodeStringUtil
													.DecodeBase64ToUTF8(listdata
															.get(i)
															.getGoodsFakePrice()));
								} else {
									// Both price fields default to a currency sign followed by a
									// space.
									listmodel.setGoodsFakePrice("￥ ");
								}

							} catch (Exception ex1) {
								listmodel.setGoodsFakePrice("￥ ");
							}

							try {
								if (DecodeStringUtil.DecodeBase64ToUTF8(
										listdata.get(i).getSellPrice()).length() > 0) {
									listmodel
											.setSellPrice(DecodeStringUtil
													.DecodeBase64ToUTF8(listdata
															.get(i)
															.getSellPrice()));
								} else {
									listmodel.setSellPrice("￥ ");
								}
							} catch (Exception ex1) {
								listmodel.setSellPrice("￥ ");
							}

							try {
								if (DecodeStringUtil.DecodeBase64ToUTF8(
										listdata.get(i).getMediaChGUID())
										.length() > 0) {
									listmodel
											.setMediaChGUID(DecodeStringUtil
													.DecodeBase64ToUTF8(listdata
															.get(i)
															.getMediaChGUID()));
								} else {
									listmodel.setMediaChGUID("");
								}
							} catch (Exception ex1) {
								listmodel.setMediaChGUID("-1");
							}

							try {
								if (DecodeStringUtil.DecodeBase64ToUTF8(
										listdata.get(i).getMediaGUID())
										.length() > 0) {
									listmodel
											.setMediaGUID(DecodeStringUtil
													.DecodeBase64ToUTF8(listdata
															.get(i)
															.getMediaGUID()));
								} else {
									listmodel.setMediaGUID("");
								}
							} catch (Exception ex1) {
								listmodel.setMediaGUID("-1");
							}

							try {
								if (DecodeStringUtil.DecodeBase64ToUTF8(
										listdata.get(i).getActiveID()).length() > 0) {
									listmodel
											.setActiveID(DecodeStringUtil
													.DecodeBase64ToUTF8(listdata
															.get(i)
															.getActiveID()));
								} else {
									listmodel.setActiveID("");
								}
							} catch (Exception ex1) {
								listmodel.setActiveID("-1");
							}

							try {
								if (DecodeStringUtil.DecodeBase64ToUTF8(
										listdata.get(i).getActiveUrl())
										.length() > 0) {
									listmodel
											.setActiveUrl(DecodeStringUtil
													.DecodeBase64ToUTF8(listdata
															.get(i)
															.getActiveUrl()));
								} else {
									listmodel.setActiveUrl("");
								}
							} catch (Exception ex1) {
								listmodel.setActiveUrl("-1");
							}

							try {
								if (DecodeStringUtil.DecodeBase64ToUTF8(
										listdata.get(i).getRevelationID())
										.length() > 0) {
									listmodel
											.setRevelationID(DecodeStringUtil
													.DecodeBase64ToUTF8(listdata
															.get(i)
															.getRevelationID()));
								} else {
									listmodel.setRevelationID("");
								}
							} catch (Exception ex1) {
								listmodel.setRevelationID("-1");
							}

							try {
								if (DecodeStringUtil
										.DecodeBase64ToUTF8(
												listdata.get(i)
														.getRevelationCommentCount())
										.length() > 0) {
									listmodel
											.setRevelationCommentCount(DecodeStringUtil
													.DecodeBase64ToUTF8(listdata
															.get(i)
															.getRevelationCommentCount()));
								} else {
									listmodel.setRevelationCommentCount("");
								}
							} catch (Exception ex1) {
								listmodel.setRevelationCommentCount("-1");
							}

							try {
								if (DecodeStringUtil.DecodeBase64ToUTF8(
										listdata.get(i).getUserName()).length() > 0) {
									listmodel
											.setUserName(DecodeStringUtil
													.DecodeBase64ToUTF8(listdata
															.get(i)
															.getUserName()));
								} else {
									listmodel.setUserName("");
								}
							} catch (Exception ex1) {
								listmodel.setUserName("-1");
							}

							try {
								if (DecodeStringUtil.DecodeBase64ToUTF8(
										listdata.get(i).getUserNickName())
										.length() > 0) {
									listmodel
											.setUserNickName(DecodeStringUtil
													.DecodeBase64ToUTF8(listdata
															.get(i)
															.getUserNickName()));
								} else {
									listmodel.setUserNickName("");
								}
							} catch (Exception ex1) {
								listmodel.setUserNickName("-1");
							}

							try {
								if (DecodeStringUtil.DecodeBase64ToUTF8(
										listdata.get(i).getRevelationContent())
										.length() > 0) {
									listmodel
											.setRevelationContent(DecodeStringUtil
													.DecodeBase64ToUTF8(listdata
															.get(i)
															.getRevelationContent()));
								} else {
									listmodel.setRevelationContent(" ");
								}
							} catch (Exception ex1) {
								listmodel.setRevelationContent(" ");
							}

							try {
								if (DecodeStringUtil.DecodeBase64ToUTF8(
										listdata.get(i).getUserIcon()).length() > 0) {
									listmodel
											.setUserIcon(DecodeStringUtil
													.DecodeBase64ToUTF8(listdata
															.get(i)
															.getUserIcon()));
								} else {
									listmodel.setUserIcon(" ");
								}
							} catch (Exception ex1) {
								listmodel.setUserIcon(" ");
							}

							try {
								if (DecodeStringUtil.DecodeBase64ToUTF8(
										listdata.get(i).getVideoUrl()).length() > 0) {
									listmodel
											.setVideoUrl(DecodeStringUtil
													.DecodeBase64ToUTF8(listdata
															.get(i)
															.getVideoUrl()));

								} else {
									listmodel.setVideoUrl("");
								}
							} catch (Exception ex1) {

								listmodel.setVideoUrl("-1");
							}

							try {
								if (DecodeStringUtil.DecodeBase64ToUTF8(
										listdata.get(i).getVideoImageUrl())
										.length() > 0) {
									listmodel
											.setVideoImageUrl(DecodeStringUtil
													.DecodeBase64ToUTF8(listdata
															.get(i)
															.getVideoImageUrl()));
								} else {
									listmodel.setVideoImageUrl(" ");
								}

							} catch (Exception ex1) {

								listmodel.setVideoImageUrl(" ");
							}

							try {
								if (DecodeStringUtil.DecodeBase64ToUTF8(
										listdata.get(i).getPicUrl()).length() > 0) {
									listmodel
											.setPicUrl(DecodeStringUtil
													.DecodeBase64ToUTF8(listdata
															.get(i).getPicUrl()));
								} else {
									listmodel.setPicUrl(" ");
								}
							} catch (Exception ex1) {

								listmodel.setPicUrl(" ");
							}

							// Items are collected for every state; only a "down" load with an
							// existing table also inserts them.
							arrlist.add(listmodel);

							if (index_list_mode.isTableExists()
									&& state.equals("down")) {
								index_list_mode.create(listmodel);
							}
						}
						// A "down" reply sends the whole table, re-read after the inserts; it
						// holds this batch because the table was cleared first. Other states send
						// only the fresh batch.
						if (state.equals("down")) {
							List<IndexListModel> queryForAll = index_list_mode
									.queryForAll();
							alCacheData.addAll(queryForAll);
							sendMsgToAct(intent,
									100, "",
									alCacheData);
						} else {
							sendMsgToAct(intent,
									100, "", arrlist);
						}

					} // -1
				} else {
					sendMsgToAct(intent, 100, "暂无更多数据", null);
				}
			} catch (HttpHostConnectException he) {
				error_str = "网络繁忙，请稍后重试";
				sendMsgToAct(intent, 0, error_str, tem_list);
				he.printStackTrace();
			} catch (ConnectTimeoutException ce) {
				error_str = "您当前网络较慢或不稳定，请重试";
				sendMsgToAct(intent, 0, error_str, tem_list);
				ce.printStackTrace();
			} catch (SocketTimeoutException se) {
				error_str = "您当前网络较慢或不稳定，请重试";
				sendMsgToAct(intent, 0, error_str, tem_list);
				se.printStackTrace();
			} catch (ClientProtocolException ce) {
				error_str = "网络连接不可用，请检查手机网络信号";
				sendMsgToAct(intent, 0, error_str, tem_list);
				ce.printStackTrace();
			} catch (JSONException je) {
				error_str = "网络不稳定，请稍后重试";
				sendMsgToAct(intent, 0, error_str, tem_list);
				je.printStackTrace();
			} catch (IOException e) {
				error_str = "网络连接不可用，请检查手机网络信号";
				sendMsgToAct(intent, 0, error_str, tem_list);
				e.printStackTrace();
			} catch (Exception e) {
				// Other failures, such as a null state, reply 0 with an empty text, since
				// error_str is still "" at this point.
				sendMsgToAct(intent, 0, error_str, tem_list);
				e.printStackTrace();
			}
		}
	}
}
