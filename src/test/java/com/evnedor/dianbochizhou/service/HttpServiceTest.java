/*
 * Drives the BaseActivity request helpers and checks the Messages they send back to one shared
 * Messenger. Each reply is copied into the replies list in the order it arrives, so the tests
 * assert by index. In the comment test, the two insert replies come first and the pulled-down list
 * comes third. The weather test expects a single reply. Every test issues its requests and then
 * calls AppHost.runServices() before it reads any reply.
 */
package com.evnedor.dianbochizhou.service;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;

import com.evnedor.dianbochizhou.AppHost;
import com.evnedor.dianbochizhou.activity.weather.WeatherBean;
import com.evnedor.dianbochizhou.base.API;
import com.evnedor.dianbochizhou.base.BaseActivity;
import com.evnedor.dianbochizhou.db.dianbo.CommentModel;

/** The video comments: a known user's comment is listed first; an unknown user's is refused. The weather (32) as the weather screen reads it. */
@RunWith(RobolectricTestRunner.class)
public class HttpServiceTest {

	/**
	 * The video id used by both comment inserts and by the list request, so the listing returns
	 * the comment inserted under it.
	 */
	static final String MID = "a0000000-0000-0000-0000-000000000901";

	/**
	 * Filled by the handler on the main looper; index 0 holds the first reply delivered.
	 */
	final List<Message> replies = new ArrayList<Message>();
	final Messenger messenger = new Messenger(new Handler(Looper.getMainLooper()) {
		@Override
		public void handleMessage(Message msg) {
			// Message.obtain(msg) keeps a copy, because the Looper recycles the dispatched Message
			// after handleMessage returns and the kept reference could then be cleared.
			replies.add(Message.obtain(msg));
		}
	});

	@Before
	public void server() throws Exception {
		AppHost.start();
	}

	@Test
	public void aCommentIsListedFirstAndAnUnknownUsersIsRefused() throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		BaseActivity helpers = new BaseActivity();
		helpers.insert_video_comments(app, API.VIDEO_COMMENTS_INSERT_URL, "画面很清楚",
				"u0000000-0000-0000-0000-000000000001", MID, messenger);
		// The user id "nobody" is not a known user, so this second insert is the one expected to
		// reply "Failed" at index 1.
		helpers.insert_video_comments(app, API.VIDEO_COMMENTS_INSERT_URL, "冒名", "nobody", MID, messenger);
		helpers.get_video_comments_xiala(app, API.VIDEO_COMMENTS_XIALA_URL, "10", MID, "1", messenger);
		AppHost.runServices();
		// A what of 20 marks an insert reply and 19 marks the list reply, as these assertions fix
		// them.
		assertEquals(20, replies.get(0).what);
		assertEquals("Success", replies.get(0).obj);
		assertEquals("Failed", replies.get(1).obj);
		assertEquals(19, replies.get(2).what);
		@SuppressWarnings("unchecked")
		List<CommentModel> rows = (List<CommentModel>) replies.get(2).getData().getParcelableArrayList("list").get(0);
		// Row 0 must be the comment inserted above, so a new comment is listed first.
		assertEquals(2, rows.size());
		assertEquals("画面很清楚", rows.get(0).getCommentContent());
		assertEquals("江南小王", rows.get(0).getUserName());
	}

	@Test
	public void theWeatherCarriesTheCitysForecastDays() throws Exception {
		new BaseActivity().get_weather(RuntimeEnvironment.getApplication(),
				"http://api.example:8081/Interface/WeatherApi.ashx?action=Weather&CityID=101221701", messenger);
		AppHost.runServices();
		assertEquals(32, replies.get(0).what);
		@SuppressWarnings("unchecked")
		List<WeatherBean> weather = (List<WeatherBean>) replies.get(0).getData().getParcelableArrayList("list").get(0);
		assertEquals(1, weather.size());
		assertEquals("池州", weather.get(0).getChengshi());
		assertEquals(5, weather.get(0).getList().size());
	}
}
