package com.evnedor.dianbochizhou.activity.livevideo;

import android.content.Intent;

import com.evnedor.dianbochizhou.service.BaseHttpService;
import com.evnedor.dianbochizhou.util.Assistant;
import com.google.gson.reflect.TypeToken;

import java.util.List;
import java.util.Map;

/**
 * A live channel's comments: 104 lists them (id), 105 one page of them (num after drop, rid),
 * 106 adds one (rid, comment, userid) and 108 adds one from the live event's form (lid, content,
 * userid, stld).
 */
public class LivesService extends BaseHttpService {

	public LivesService() {
		super("com.evnedor.dianbochizhou.activity.livevideo.LivesService");
	}

	protected void onHandleIntent(Intent intent) {
		int api = intent.getIntExtra("api", 0);
		switch (api) {
		case LivesAPI.GET_API:
			comments(intent, getUrl(intent, "id"));
			break;
		case LivesAPI.LIVE_API:
			comments(intent, getUrl(intent, "num", "drop", "rid"));
			break;
		case LivesAPI.ADD_API:
			add_comment(intent, api, getForm(intent, "rid", "comment", "userid"));
			break;
		case LivesAPI.LIVES_ADD_API:
			add_comment(intent, api, getForm(intent, "lid", "content", "userid", "stld"));
			break;
		default:
			break;
		}
	}

	/**
	 * Posts the comment. Replies the api code with "Success"; 0 with "评论失败" when the server
	 * refused it, or with an error text.
	 */
	private void add_comment(Intent intent, int api, Map<String, String> form) {
		if (!Assistant.IsContectInterNet2(getApplicationContext())) {
			sendMsgToAct(intent, 0, "请检查网络连接！", null);
			return;
		}
		try {
			String result = getResult(intent.getStringExtra("url"), form);
			if ("Success".equals(result)) {
				sendMsgToAct(intent, api, result, null);
			} else {
				sendMsgToAct(intent, 0, "评论失败", null);
			}
		} catch (Exception e) {
			sendMsgToAct(intent, 0, errorText(e), null);
		}
	}

	/**
	 * Replies the api code with the comments, newest first; 0 with "暂无更多数据" when there are
	 * none, or with an error text.
	 */
	private void comments(Intent intent, String url) {
		replyRows(intent, intent.getIntExtra("api", 0), 0, "暂无更多数据", url, null,
				"LiveCommentList", new TypeToken<List<LivePinglun>>() {
				}.getType());
	}
}
