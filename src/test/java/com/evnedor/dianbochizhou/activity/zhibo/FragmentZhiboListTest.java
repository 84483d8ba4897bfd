/*
 * Follows the home feed's live row into the live broadcast screen and checks its entries, paging
 * and polling. New entries are added on the server by a direct HttpUtils call, and AppHost.until
 * waits for a poll to bring each one to the top of the list. The same ActivityController is taken
 * through a leave and return to show that new entries still arrive, and is destroyed at the end.
 */
package com.evnedor.dianbochizhou.activity.zhibo;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import java.net.URLEncoder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;
import android.widget.VideoView;

import com.evnedor.dianbochizhou.AppHost;
import com.evnedor.dianbochizhou.R;
import com.evnedor.dianbochizhou.index.IndexActivity;
import com.evnedor.dianbochizhou.index.IndexNewsActivity;
import com.evnedor.dianbochizhou.util.HttpUtils;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

/** The home feed's 直播 row opens the live text broadcast, which pages and polls for new entries. */
@RunWith(RobolectricTestRunner.class)
public class FragmentZhiboListTest {

	/**
	 * Id of the live event that new entries are posted to. Row 0 only changes to the posted text
	 * if this matches the event the live row opens.
	 */
	static final String LIVE = "b0000000-0000-0000-0000-000000000001";

	/**
	 * Rows are ModelZhiboDetail objects, with the newest at row 0.
	 */
	private static String content(ListView list, int row) {
		return ((ModelZhiboDetail) list.getAdapter().getItem(row)).getContent();
	}

	@Test
	public void theLiveRowOpensTheEntriesWhichPageAndPickUpANewOne() throws Exception {
		AppHost.start();
		Activity main = Robolectric.buildActivity(IndexNewsActivity.class).setup().get();
		AppHost.runServices();
		ViewPager pager = (ViewPager) main.findViewById(R.id.viewpager);
		IndexActivity home = (IndexActivity) pager.getAdapter().instantiateItem(pager, 0);
		// The pull-up grows the home feed from 20 rows to 26, so row 25, the last, exists to be
		// clicked.
		AppHost.pull((PullToRefreshScrollView) home.getView().findViewById(R.id.pull_refresh_scrollview), true);
		((ListView) home.getView().findViewById(R.id.xlvIndexList)).performItemClick(null, 25, 25);
		Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(ActivityZhiboList.class.getName(), started.getComponent().getClassName());
		// Built from the started intent so the screen gets whatever extras the live row put in it.
		ActivityController<ActivityZhiboList> controller = Robolectric.buildActivity(ActivityZhiboList.class, started).setup();
		Activity live = controller.get();
		AppHost.runServices();

		ListView list = (ListView) live.findViewById(R.id.listviewzhibo);
		assertEquals(View.VISIBLE, list.getVisibility());
		assertEquals(10, list.getAdapter().getCount());
		assertEquals("赛事圆满结束，感谢关注", content(list, 0));
		// Child 8 shows an audio button, and child 6's play button sets its VideoView's path to
		// the video file.
		assertEquals(View.VISIBLE, list.getChildAt(8).findViewById(R.id.ibZhiboAudio).getVisibility());
		list.getChildAt(6).findViewById(R.id.ivZhiboPlay).performClick();
		assertEquals("http://media.example:8081/files/video1.mp4",
				shadowOf((VideoView) list.getChildAt(6).findViewById(R.id.vvZhibo)).getVideoPath());

		PullToRefreshScrollView pull = (PullToRefreshScrollView) live.findViewById(R.id.zhibo_pulllistview);
		// First page 10, and a pull-up adds 2 for 12. After runFor(1000), another pull-up finds
		// none.
		AppHost.pull(pull, true);
		assertEquals(12, list.getAdapter().getCount());
		AppHost.runFor(1000);
		AppHost.pull(pull, true);
		assertEquals(12, list.getAdapter().getCount());
		assertEquals("暂无更多数据", ShadowToast.getTextOfLatestToast());

		HttpUtils.GetJsonStrByURL2("http://api.example:8081/Interface/NewsLiveAPI.ashx?action=AddLiveContent&EID="
				+ LIVE + "&Content=" + URLEncoder.encode("冠军接受现场采访", "UTF-8"));
		// until waits for the new entry to reach the top. The count falls from 12 back to 10, so
		// this poll replaces the list with the first page.
		AppHost.until(() -> "冠军接受现场采访".equals(content(list, 0)));
		assertEquals("冠军接受现场采访", content(list, 0));
		assertEquals(10, list.getAdapter().getCount());

		// the pages read on stay through the next polls, and polling goes on after the screen is left and shown again
		AppHost.pull(pull, true);
		// With 13 entries on the server, a pull-up shows all 13. The until waits through polls for
		// the count to leave 13, and the next assertion requires that it did not.
		assertEquals(13, list.getAdapter().getCount());
		AppHost.until(() -> list.getAdapter().getCount() != 13);
		assertEquals(13, list.getAdapter().getCount());
		// The same controller goes through a full leave and return, and a second new entry must
		// still reach the top afterwards.
		controller.pause().stop().restart().start().resume();
		HttpUtils.GetJsonStrByURL2("http://api.example:8081/Interface/NewsLiveAPI.ashx?action=AddLiveContent&EID="
				+ LIVE + "&Content=" + URLEncoder.encode("颁奖仪式开始", "UTF-8"));
		AppHost.until(() -> "颁奖仪式开始".equals(content(list, 0)));
		assertEquals("颁奖仪式开始", content(list, 0));
		// Ends the screen's lifecycle before the test returns.
		controller.pause().stop().destroy();
	}
}
