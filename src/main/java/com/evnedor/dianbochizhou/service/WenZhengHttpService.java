/*
 * Handles citizen-question requests: each intent carries an "api" code, and onHandleIntent first
 * checks the network and then routes on that code. Most codes go through replyRows, which is given
 * the reply code, a code and text for an empty result, a URL built from the named extras, and the
 * JSON key and row type to parse. Code 304 instead replaces the local WenZhengModel cache before
 * replying, and 302 posts a form. Any exception from a branch becomes a reply of 0 with
 * errorText's message.
 */
package com.evnedor.dianbochizhou.service;

import android.content.Intent;

import com.evnedor.dianbochizhou.db.wenzheng.MyWenzhengModel;
import com.evnedor.dianbochizhou.db.wenzheng.ProvinceAreaModel;
import com.evnedor.dianbochizhou.db.wenzheng.WenZhengModel;
import com.evnedor.dianbochizhou.util.Assistant;
import com.google.gson.reflect.TypeToken;
import com.j256.ormlite.dao.RuntimeExceptionDao;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * Citizen questions (问政): the areas (301), asking (302), the user's own questions with their
 * progress (303), the list by pages (304 first page, cached; 305 next), one question (306) and
 * an area's questions (308). Errors reply 0 with their text.
 */
public class WenZhengHttpService extends BaseHttpService {
	/**
	 * One Gson type for List<WenZhengModel>, built once and shared by 304, 305, 306 and 308; the
	 * anonymous TypeToken subclass is what keeps the generic element type at run time.
	 */
	private static final Type QUESTIONS = new TypeToken<List<WenZhengModel>>() {
	}.getType();

	public WenZhengHttpService() {
		super("com.evnedor.dianbochizhou.service.WenZhengHttpService");
	}

	protected void onHandleIntent(Intent intent) {
		// A missing "api" extra gives 0, which falls to the default branch, so unknown codes get
		// no reply at all.
		int api = intent.getIntExtra("api", 0);
		// The network is checked before any request, and the caller still gets a reply of 0 with
		// the message.
		if (!Assistant.IsContectInterNet2(getApplicationContext())) {
			sendMsgToAct(intent, 0, "请检查网络连接！", null);
			return;
		}
		try {
			switch (api) {
			case 301:
				replyRows(intent, 301, 0, "暂无更多数据", getUrl(intent, "ParentID"), null, "AreaList",
						new TypeToken<List<ProvinceAreaModel>>() {
						}.getType());
				break;
			case 302:
				addWenZheng(intent);
				break;
			case 303:
				replyRows(intent, 303, 0, "暂无更多数据",
						getUrl(intent, "UserGUID"), null, "PoliticsList",
						new TypeToken<List<MyWenzhengModel>>() {
						}.getType());
				break;
			case 304:
				getWenZhengListByDown(intent);
				break;
			case 305:
				// Next pages add "dtop" to the query and, unlike 304, go straight back without
				// touching the cache.
				replyRows(intent, 305, 305, "暂无更多数据",
						getUrl(intent, "top", "dtop", "StID", "sign"), null, "PoliticsList", QUESTIONS);
				break;
			case 306:
				replyRows(intent, 306, 0, "暂无更多数据",
						getUrl(intent, "ID"), null, "PoliticsList", QUESTIONS);
				break;
			case 308:
				replyRows(intent, 308, 0, "暂无更多数据",
						getUrl(intent, "top", "dtop", "PoliticsAreaCode"), null, "PoliticsList", QUESTIONS);
				break;
			default:
				break;
			}
		} catch (Exception e) {
			sendMsgToAct(intent, 0, errorText(e), null);
		}
	}
	/**
	 * api 304. The first page replaces the cached WenZhengModel rows.
	 */
	private void getWenZhengListByDown(Intent intent) throws Exception {
		// The first page sends "top" without "dtop", unlike the next-page request of 305.
		List<WenZhengModel> rows = getRows(getUrl(intent, "top", "StID", "sign"), null,
				"PoliticsList", QUESTIONS);
		// A null result replies 304 with the text and no data, and leaves the cached rows
		// untouched.
		if (rows == null) {
			sendMsgToAct(intent, 304, "暂无更多数据", null);
			return;
		}
		RuntimeExceptionDao<WenZhengModel, String> wenzheng_list = getHelper().get_wenzheng_list();
		// Every cached row is deleted before the new ones go in, so the table holds only the
		// latest first page; a non-null empty result clears the cache and replies with an empty
		// list.
		wenzheng_list.deleteBuilder().delete();
		for (WenZhengModel row : rows) {
			wenzheng_list.create(row);
		}
		// The rows are copied into an ArrayList for the reply.
		sendMsgToAct(intent, 304, "", new ArrayList<WenZhengModel>(rows));
	}

	/**
	 * api 302. Posts the question's fields; replies 302 with the server's result when it was
	 * stored, else 0 "提交失败".
	 */
	private void addWenZheng(Intent intent) throws Exception {
		String[] keys = { "StID", "PoliticsTitle", "PoliticsContent", "UserGUID", "UserPhone",
				"PoliticsType", "PoliticsTypeOne", "PoliticsTypeTwo", "IsNoName", "PoliticsAreaCode",
				"UserRealName", "PicUrl", "VideoUrl", "UploadType", "FileDate", "sign" };
		// The form is built from exactly these extras and posted to the intent's "url"; the same
		// extra names are used for every question.
		String result = getResult(intent.getStringExtra("url"), getForm(intent, keys));
		// Only the exact text "Success" counts as stored; any other result, including null,
		// replies 0.
		sendMsgToAct(intent, "Success".equals(result) ? 302 : 0,
				"Success".equals(result) ? result : "提交失败", null);
	}
}
