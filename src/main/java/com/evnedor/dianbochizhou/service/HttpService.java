package com.evnedor.dianbochizhou.service;

import android.content.Intent;

import com.evnedor.dianbochizhou.activity.tvyaoyaole.ScoreExchange;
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

/**
 * Video requests: channels (9), a channel's videos (10), a video's detail (11), up and down votes
 * (17, 16), comments (19 first page, 18 next page, 20 add), the user's uploads (21), a new video
 * (26), the search (28); the TV shake game, posted as API names them: a shake's coins (29), the
 * prizes (30), exchanging one for points (31), the game's rules (33); and the city's weather (32,
 * one WeatherBean with its forecast, as WeatherService 505). Each replies its api code with the
 * rows or the server's result (for 29, 31 and 33 the text to show); 0 with a text when there are
 * none or the request failed.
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
			replyRows(intent, api, 0, "暂无更多数据", url, null, "MediaList", medias);
			break;
		case 11:
			replyRows(intent, api, 0, "暂无更多数据", getUrl(intent, "VideoID"), null, "MediaInfo",
					new TypeToken<List<MediaInfo>>() {
					}.getType());
			break;
		case 16:
		case 17:
			replyResult(intent, api, getUrl(intent, "ID"), null);
			break;
		case 18:
			replyRows(intent, api, 0, "暂无更多数据", getUrl(intent, "top", "dtop", "MID", "sign"), null,
					"CommentList", comments);
			break;
		case 19:
			replyRows(intent, api, 0, "暂无更多数据", getUrl(intent, "num", "MID", "sign"), null,
					"CommentList", comments);
			break;
		case 20:
			replyResult(intent, api, intent.getStringExtra("url"), getForm(intent,
					"commentContent", "userGUID", "MID"));
			break;
		case 21:
			replyRows(intent, api, 0, "暂无更多数据",
					getUrl(intent, "UserGUID", "sign"), null, "MediaList",
					medias);
			break;
		case 26:
			replyResult(intent, api, intent.getStringExtra("url"), getForm(intent, "ChannelID",
					"UserName", "Name", "ImageUrl", "Detail", "UploadType", "FileDate",
					"UserGUID", "StID", "sign", "FileName", "FileExt"));
			break;
		case 28:
			replyRows(intent, api, 0, "暂无更多数据",
					intent.getStringExtra("url"), getForm(intent, "Search",
					"sign", "StID"), "MediaList", medias);
			break;
		case 29:
		case 31:
		case 33:
			replyResult(intent, api, intent.getStringExtra("url"), new HashMap<String, String>());
			break;
		case 30:
			replyRows(intent, api, 0, "暂无更多数据",
					intent.getStringExtra("url"), new HashMap<String, String>(),
					"PrizeList", new TypeToken<List<ScoreExchange>>() {
					}.getType());
			break;
		case 32:
			replyWeather(intent, api, 0);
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
}
