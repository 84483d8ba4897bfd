package com.evnedor.dianbochizhou.service;

import android.content.Intent;
import android.text.TextUtils;

import com.evnedor.dianbochizhou.db.dianbo.CommentModel;
import com.evnedor.dianbochizhou.db.dianbo.DianBoListModel;
import com.evnedor.dianbochizhou.db.dianbo.TuiJianProgram;
import com.evnedor.dianbochizhou.db.dianbo.VODChannelsContent;
import com.evnedor.dianbochizhou.util.Assistant;
import com.google.gson.reflect.TypeToken;
import com.j256.ormlite.dao.RuntimeExceptionDao;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.SelectArg;

import java.io.IOException;
import java.lang.reflect.Type;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;

/**
 * Video on demand: every programme (101), the recommended ones (102), a programme's contents
 * (103), a content's comments (104), a reply to a comment (105) and a new comment (106). The
 * callers build the whole url. Lists reply 100 with the rows; 333 when there are none, 404
 * offline, 555 when the request failed and 3333 when the answer was not data. Writes reply 1000
 * with the server's "Success" or "Failed". Bus lines: collect (107), remove (108), the user's
 * collected lines (109) and whether one is collected (110).
 */
public class DianBoService extends BaseHttpService {

	public DianBoService() {
		super("com.evnedor.dianbochizhou.service.DianBoService");
	}

	protected void onHandleIntent(Intent intent) {
		int api = intent.getIntExtra("api", 0);
		switch (api) {
		case 101:
			get_list(intent, "ProgramList", new TypeToken<List<DianBoListModel>>() {
			}.getType());
			break;
		case 102:
			List<TuiJianProgram> programs = get_list(intent, "ProgramList",
					new TypeToken<List<TuiJianProgram>>() {
					}.getType());
			if (programs != null) {
				cache_programs(programs);
			}
			break;
		case 103:
			List<VODChannelsContent> contents = get_list(intent, "ContentList",
					new TypeToken<List<VODChannelsContent>>() {
					}.getType());
			if (contents != null) {
				cache_contents(contents);
			}
			break;
		case 104:
			get_list(intent, "CommentList", new TypeToken<List<CommentModel>>() {
			}.getType());
			break;
		case 105:
		case 106:
			if (!Assistant.IsContectInterNet2(getApplicationContext())) {
				sendMsgToAct(intent, 404, "无网络连接", null);
				return;
			}
			try {
				sendMsgToAct(intent, 1000, getResult(intent.getStringExtra("url"), null), null);
			} catch (Exception e) {
				sendMsgToAct(intent, e instanceof IOException ? 555 : 3333, errorText(e), null);
			}
			break;
		case 107:
			send_busline_collection(intent);
			break;
		case 108:
		case 110:
			bus_collection_result(intent, api);
			break;
		case 109:
			get_bus_collection(intent);
			break;
		default:
			break;
		}
	}

	/**
	 * The rows under key in the answer to the intent's url, which it replies with 100; null
	 * after replying 333, 404, 555 or 3333.
	 */
	private <T> List<T> get_list(Intent intent, String key, Type type) {
		if (!Assistant.IsContectInterNet2(getApplicationContext())) {
			sendMsgToAct(intent, 404, "无网络连接", null);
			return null;
		}
		try {
			List<T> rows = getRows(intent.getStringExtra("url"), null, key, type);
			if (rows == null) {
				sendMsgToAct(intent, 333, "暂无更多数据", null);
			} else {
				sendMsgToAct(intent, 100, "", new ArrayList<T>(rows));
			}
			return rows;
		} catch (Exception e) {
			sendMsgToAct(intent, e instanceof IOException ? 555 : 3333, errorText(e), null);
			return null;
		}
	}

	/** Keeps the recommended programmes for offline reading, in place of the older ones. */
	private void cache_programs(List<TuiJianProgram> programs) {
		RuntimeExceptionDao<TuiJianProgram, String> dao = getHelper().get_tuijian_program();
		try {
			dao.deleteBuilder().delete();
		} catch (SQLException e) {
			e.printStackTrace();
		}
		for (TuiJianProgram program : programs) {
			dao.create(program);
		}
	}

	/**
	 * Keeps each content for offline reading, under its programme (VODCPID), in place of an
	 * older copy of it.
	 */
	private void cache_contents(List<VODChannelsContent> contents) {
		RuntimeExceptionDao<VODChannelsContent, String> dao = getHelper().get_pograms();
		try {
			for (VODChannelsContent content : contents) {
				DeleteBuilder<VODChannelsContent, String> old = dao.deleteBuilder();
				old.where().eq("ID", new SelectArg(content.ID)).and()
						.eq("VODCPID", new SelectArg(content.VODCPID));
				old.delete();
				dao.create(content);
			}
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

	/**
	 * api 107. Posts the bus lines of "array" (BusLines, comma-separated) to the user's collection
	 * that the url names. Replies 107 with the server's result ("Success"); 0 with an error text.
	 */
	public void send_busline_collection(Intent intent) {
		Map<String, String> form = new HashMap<String, String>();
		form.put("BusLines", TextUtils.join(",", intent.getStringArrayExtra("array")));
		try {
			sendMsgToAct(intent, 107, getResult(intent.getStringExtra("url"), form), null);
		} catch (Exception e) {
			sendMsgToAct(intent, 0, errorText(e), null);
		}
	}

	/**
	 * api 108 (remove the line the url names from the user's collection: "Success" or "Fail") and
	 * api 110 (whether the user has collected it: "True" or "False"). Replies the api code with
	 * the server's result; 0 with an error text.
	 */
	public void bus_collection_result(Intent intent, int api) {
		try {
			sendMsgToAct(intent, api, getResult(intent.getStringExtra("url"), null), null);
		} catch (Exception e) {
			sendMsgToAct(intent, 0, errorText(e), null);
		}
	}

	/**
	 * api 109. Replies 100 with the names of the user's collected bus lines (empty when there are
	 * none); 0 with an error text.
	 */
	public void get_bus_collection(Intent intent) {
		if (!Assistant.IsContectInterNet2(getApplicationContext())) {
			sendMsgToAct(intent, 0, "请检查网络连接！", null);
			return;
		}
		try {
			String rows = getRowsJson(intent.getStringExtra("url"), null, "BusCollectList");
			ArrayList<String> lines = new ArrayList<String>();
			JSONArray array = new JSONArray(rows == null ? "[]" : rows);
			for (int i = 0; i < array.length(); i++) {
				lines.add(array.getJSONObject(i).getString("BusLine"));
			}
			sendMsgToAct(intent, 100, "", lines);
		} catch (Exception e) {
			sendMsgToAct(intent, 0, errorText(e), null);
		}
	}
}
