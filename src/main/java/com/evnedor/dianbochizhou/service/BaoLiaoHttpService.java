package com.evnedor.dianbochizhou.service;

import android.content.Intent;

import com.evnedor.dianbochizhou.db.biaoliao.BaoliaoModel;
import com.evnedor.dianbochizhou.db.dianbo.CommentModel;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

/**
 * Reader tips (爆料): all tips by pages (201 after dtop, 210 the first page), the user's tips
 * (202), one tip (204), a tip's comments (205), adding a comment (206) and sending a tip (208).
 * Lists reply the api code with the rows, writes with the server's result; 0 with a text when
 * there is nothing or the request failed.
 */
public class BaoLiaoHttpService extends BaseHttpService {
	private static final Type TIPS = new TypeToken<List<BaoliaoModel>>() {
	}.getType();

	public BaoLiaoHttpService() {
		super("com.evnedor.dianbochizhou.service.BaoLiaoHttpService");
	}

	protected void onHandleIntent(Intent intent) {
		int api = intent.getIntExtra("api", 0);
		String url = intent.getStringExtra("url");
		switch (api) {
		case 201:
			tips(intent, getUrl(intent, "top", "dtop", "StID", "sign"));
			break;
		case 202:
			tips(intent, getUrl(intent, "UserGUID", "Sign"));
			break;
		case 204:
			tips(intent, getUrl(intent, "ID", "Sign"));
			break;
		case 205:
			replyRows(intent, api, 0, "暂无更多数据", getUrl(intent, "drop", "num", "rid", "Sign"),
					null, "CommentList", new TypeToken<List<CommentModel>>() {
					}.getType());
			break;
		case 206:
			replyResult(intent, api, url, getForm(intent, "rid", "commentContent", "GetGoodPoint",
					"pid", "userGUID", "Sign"));
			break;
		case 208:
			replyResult(intent, api, url, getForm(intent, "StID", "RevelationContent", "UserGUID",
					"UserPhone", "RevelationType", "PicUrl", "VideoUrl", "Longitude", "Latitude",
					"Sign", "FileDate"));
			break;
		case 210:
			tips(intent, getUrl(intent, "top", "StID", "sign"));
			break;
		default:
			break;
		}
	}

	private void tips(Intent intent, String url) {
		replyRows(intent, intent.getIntExtra("api", 0), 0, "暂无更多数据", url, null,
				"RevelationList", TIPS);
	}
}
