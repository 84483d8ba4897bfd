package com.evnedor.dianbochizhou.service;

import android.content.Intent;

import com.evnedor.dianbochizhou.activity.tvyaoyaole.ScoreExchange;
import com.evnedor.dianbochizhou.activity.weather.WeatherBean;
import com.evnedor.dianbochizhou.db.dianbo.CommentModel;
import com.evnedor.dianbochizhou.db.video.MediaChanne;
import com.evnedor.dianbochizhou.db.video.MediaInfo;
import com.evnedor.dianbochizhou.db.video.MediaList;
import com.evnedor.dianbochizhou.util.Assistant;
import com.google.gson.reflect.TypeToken;
import com.j256.ormlite.dao.RuntimeExceptionDao;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import java.util.Map;

/**
 * Video requests: channels (9), a channel's videos (10), a video's detail (11), up and down votes
 * (17, 16), comments (19 first page, 18 next page, 20 add), the user's uploads (21), a new video
 * (26), the search (28); the TV shake game, posted as API names them: a shake's coins (29), the
 * prizes (30), exchanging one for points (31), the game's rules (33); and the city's weather (32,
 * posted too). Each replies its api code with the rows or the server's result (for 29, 31 and 33
 * the text to show); 0 with a text when there are none or the request failed.
 */
public class HttpService extends BaseHttpService {

	public HttpService() {
		super("com.evnedor.dianbochizhou.service.HttpService");
	}

	protected void onHandleIntent(Intent intent) {
		int api = intent.getIntExtra("api", 0);
		Type medias = new TypeToken<List<MediaList>>() {
		}.getType();
		Type comments = new TypeToken<List<CommentModel>>() {
		}.getType();
		switch (api) {
		case 9:
			get_video_channe(intent);
			break;
		case 10:
			String url = "up".equals(intent.getStringExtra("type")) ? getUrl(intent,
					"StID", "top", "dtop", "ChannelID") : getUrl(intent, "StID", "top",
					"ChannelID");
			rows(intent, api, url, null, "MediaList", medias);
			break;
		case 11:
			rows(intent, api, getUrl(intent, "VideoID"), null, "MediaInfo",
					new TypeToken<List<MediaInfo>>() {
					}.getType());
			break;
		case 16:
		case 17:
			result(intent, api, getUrl(intent, "ID"), null);
			break;
		case 18:
			rows(intent, api, getUrl(intent, "top", "dtop", "MID", "sign"), null,
					"CommentList", comments);
			break;
		case 19:
			rows(intent, api, getUrl(intent, "num", "MID", "sign"), null,
					"CommentList", comments);
			break;
		case 20:
			result(intent, api, intent.getStringExtra("url"), getForm(intent,
					"commentContent", "userGUID", "MID"));
			break;
		case 21:
			rows(intent, api, getUrl(intent, "UserGUID", "sign"), null, "MediaList",
					medias);
			break;
		case 26:
			result(intent, api, intent.getStringExtra("url"), getForm(intent, "ChannelID",
					"UserName", "Name", "ImageUrl", "Detail", "UploadType", "FileDate",
					"UserGUID", "StID", "sign", "FileName", "FileExt"));
			break;
		case 28:
			rows(intent, api, intent.getStringExtra("url"), getForm(intent, "Search",
					"sign", "StID"), "MediaList", medias);
			break;
		case 29:
		case 31:
		case 33:
			result(intent, api, intent.getStringExtra("url"), new HashMap<String, String>());
			break;
		case 30:
			rows(intent, api, intent.getStringExtra("url"), new HashMap<String, String>(),
					"PrizeList", new TypeToken<List<ScoreExchange>>() {
					}.getType());
			break;
		case 32:
			rows(intent, api, intent.getStringExtra("url"), new HashMap<String, String>(),
					"WeatherList", new TypeToken<List<WeatherBean>>() {
					}.getType());
			break;
		default:
			break;
		}
	}

	/**
	 * api 9. Replies 9 with the channels, which replace the cached MediaChanne rows; 0 with a
	 * text and the cached channels when offline, when the server has none or on a failure.
	 */
	public void get_video_channe(Intent intent) {
		RuntimeExceptionDao<MediaChanne, String> dao = getHelper().get_video_channe();
		ArrayList<MediaChanne> cached = new ArrayList<MediaChanne>(dao.queryForAll());
		if (!Assistant.IsContectInterNet2(getApplicationContext())) {
			sendMsgToAct(intent, 0, "请检查网络连接！", cached);
			return;
		}
		try {
			List<MediaChanne> channels = getRows(getUrl(intent, "StID", "ParentID"),
					null, "MediaChannelsList", new TypeToken<List<MediaChanne>>() {
					}.getType());
			if (channels == null) {
				sendMsgToAct(intent, 0, "暂无更多数据", cached);
				return;
			}
			dao.deleteBuilder().delete();
			for (MediaChanne channel : channels) {
				dao.create(channel);
			}
			sendMsgToAct(intent, 9, "", new ArrayList<MediaChanne>(channels));
		} catch (Exception e) {
			sendMsgToAct(intent, 0, errorText(e), cached);
		}
	}

	/**
	 * The rows under key: replies what with them; 0 with "暂无更多数据" when there are none, or
	 * with the failure's text.
	 */
	private void rows(Intent intent, int what, String url, Map<String, String> form,
			String key, Type type) {
		if (!Assistant.IsContectInterNet2(getApplicationContext())) {
			sendMsgToAct(intent, 0, "请检查网络连接！", null);
			return;
		}
		try {
			List<Object> rows = getRows(url, form, key, type);
			if (rows == null) {
				sendMsgToAct(intent, 0, "暂无更多数据", null);
				return;
			}
			sendMsgToAct(intent, what, "", new ArrayList<Object>(rows));
		} catch (Exception e) {
			sendMsgToAct(intent, 0, errorText(e), null);
		}
	}

	/**
	 * A write: replies what with the server's result ("Success" or "Failed"); 0 with the
	 * failure's text.
	 */
	private void result(Intent intent, int what, String url, Map<String, String> form) {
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
}
