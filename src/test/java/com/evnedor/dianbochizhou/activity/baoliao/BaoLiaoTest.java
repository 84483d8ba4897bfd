/*
 * Checks the tips screens and the tip request helpers against the server's data. The helpers'
 * replies arrive through messenger, whose handler runs on the main looper and so records each
 * reply only while AppHost runs that looper. The tests open the tips list and a tip's detail, list
 * a logged-in user's own tips, and check the log-in prompt. They also drive the insert, paging and
 * comment helpers directly, checking the what code of each reply.
 */
package com.evnedor.dianbochizhou.activity.baoliao;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;
import android.widget.ListView;
import android.widget.TextView;

import com.evnedor.dianbochizhou.AppHost;
import com.evnedor.dianbochizhou.R;
import com.evnedor.dianbochizhou.activity.Subjects;
import com.evnedor.dianbochizhou.base.BaoLiaoAPI;
import com.evnedor.dianbochizhou.base.BaseActivity;
import com.evnedor.dianbochizhou.db.biaoliao.BaoliaoModel;
import com.evnedor.dianbochizhou.db.dianbo.CommentModel;
import com.evnedor.dianbochizhou.index.IndexNewsActivity;
import com.evnedor.dianbochizhou.setting.LoginActivity;

@RunWith(RobolectricTestRunner.class)
public class BaoLiaoTest {

	static final String GUID = "u0000000-0000-0000-0000-000000000001";

	/**
	 * Holds every helper reply in arrival order; each one is copied with Message.obtain because
	 * the framework recycles a Message once handleMessage returns.
	 */
	final List<Message> replies = new ArrayList<Message>();
	final Messenger messenger = new Messenger(new Handler(Looper.getMainLooper()) {
		@Override
		public void handleMessage(Message msg) {
			replies.add(Message.obtain(msg));
		}
	});

	@Before
	public void server() throws Exception {
		AppHost.start();
	}

	@SuppressWarnings("unchecked")
	private String content(ListView list, int i) {
		return ((Map<String, String>) list.getAdapter().getItem(i)).get("content");
	}

	@Test
	public void theDrawersTipsOpenAndMyTipsShowMine() throws Exception {
		Activity tips = Subjects.open(9);
		ListView list = (ListView) tips.findViewById(R.id.lv_simple);
		assertEquals(10, list.getAdapter().getCount());
		list.performItemClick(null, 0, 0);
		Activity detail = AppHost.nextActivity();
		// The detail screen must show exactly the content of the tapped row 0.
		assertEquals(content(list, 0), ((TextView) detail.findViewById(R.id.tv_detail_content)).getText().toString());

		AppHost.logIn();
		tips.findViewById(R.id.txtBaoLiao).performClick();
		ListView mine = (ListView) AppHost.nextActivity().findViewById(R.id.lv_simple);
		int n = mine.getAdapter().getCount();
		// The user's two tips are expected as the last two rows, counted back from n.
		assertEquals("某路段井盖缺失，存在安全隐患。", content(mine, n - 2));
		assertEquals("某小区电梯频繁停运，居民出行不便。", content(mine, n - 1));
	}

	@Test
	public void loggedOutMyTipsAskForALogIn() throws Exception {
		Activity main = Robolectric.buildActivity(IndexNewsActivity.class).setup().get();
		// With no log-in and no service run, the tap only shows the prompt and asks for
		// LoginActivity.
		main.findViewById(R.id.txtBaoLiao).performClick();
		assertEquals("请先登录！", ShadowToast.getTextOfLatestToast());
		assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
	}

	/**
	 * Runs the services, takes the newest reply, checks that its what equals api and returns the
	 * first element of its list parcel, which is itself the rows; if no reply came, remove throws
	 * an IndexOutOfBoundsException.
	 */
	@SuppressWarnings("unchecked")
	private <T> List<T> rows(int api) throws Exception {
		AppHost.runServices();
		Message reply = replies.remove(replies.size() - 1);
		assertEquals(api, reply.what);
		return (List<T>) reply.getData().getParcelableArrayList("list").get(0);
	}

	/** The helpers no screen calls: a sent tip heads the first page, pages follow by dtop, a comment joins its tip's comments. */
	@Test
	public void aSentTipAndACommentAreListedAndTipsPage() throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		// A BaseActivity is built with new and never started, only to call its request helpers
		// with the application context.
		BaseActivity helpers = new BaseActivity();
		helpers.insert_Baoliao(app, BaoLiaoAPI.API_BAOLIAO_INSERT_BAOLIAO_URL, "1", "滨江路积水", "13800000001", "1",
				"", "", "117.49", "30.66", "1", GUID, "2015-06-21", messenger);
		AppHost.runServices();
		assertEquals("Success", replies.get(0).obj);
		helpers.get_all_baoliao_down(app, BaoLiaoAPI.API_BAOLIAO_ALL_BAOLIAO_DOWN_URL, "10", "1", "1", messenger);
		// The newly sent tip heads the first page.
		List<BaoliaoModel> first = rows(210);
		assertEquals("滨江路积水", first.get(0).RevelationContent);
		helpers.get_all_baoliao(app, BaoLiaoAPI.API_BAOLIAO_ALL_BAOLIAO_UP_URL, "10", "10", "1", "1", messenger);
		List<BaoliaoModel> next = rows(201);
		// Pages follow by ID: the next page's first ID is one below the first page's tenth, so a
		// tenth ID of 31 means the next page starts at 30.
		assertEquals(first.get(9).ID, String.valueOf(Integer.parseInt(next.get(0).ID) + 1));

		helpers.add_BaoliaoComm(app, BaoLiaoAPI.API_BAOLIAO_ADDCOMM_BAOLIAO_URL, first.get(0).ID, "已反映给市政", "0", "0",
				GUID, "1", messenger);
		AppHost.runServices();
		helpers.get_BaoliaoComm(app, BaoLiaoAPI.API_BAOLIAO_COMM_BAOLIAO_URL_DOWN, "0", "10", first.get(0).ID, "1", messenger);
		List<CommentModel> comments = rows(205);
		// A single comment shows the tip had none before this one.
		assertEquals(1, comments.size());
		assertEquals("江南小王", comments.get(0).getUserName());
	}
}
