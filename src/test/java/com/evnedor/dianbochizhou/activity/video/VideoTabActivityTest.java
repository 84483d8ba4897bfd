/*
 * Opens the video subject through AppHost.openSubject and checks three things: the channel tabs,
 * the grid of a channel's videos, and the page a video opens. The grid is counted through its
 * adapter after each pull, tab click or reopening. One test reopens the screen offline to show
 * that the tab names are read back from what the first, online opening stored.
 */
package com.evnedor.dianbochizhou.activity.video;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.VideoView;

import com.evnedor.dianbochizhou.AppHost;
import com.evnedor.dianbochizhou.R;
import com.evnedor.dianbochizhou.db.video.MediaList;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

/** 视频 from the drawer: the server's channels as tabs over a channel's videos, paged by pulls. */
@RunWith(RobolectricTestRunner.class)
public class VideoTabActivityTest {

	@Before
	public void server() throws Exception {
		AppHost.start();
	}

	/**
	 * Counts the grid adapter's items rather than its child views, so rows not yet laid out are
	 * counted too.
	 */
	private static int videos(Activity screen) {
		return ((GridView) screen.findViewById(R.id.gv_video_channel)).getAdapter().getCount();
	}

	@Test
	public void theDrawerOpensTheChannelsAndAChannelsVideosPageByPulls() throws Exception {
		Activity screen = AppHost.openSubject(2);
		ViewGroup tabs = (ViewGroup) screen.findViewById(R.id.ll_video_channels);
		assertEquals(2, tabs.getChildCount());
		assertEquals("池州新闻", ((TextView) tabs.getChildAt(0)).getText().toString());
		GridView grid = (GridView) screen.findViewById(R.id.gv_video_channel);
		// The first channel shows a first page of 10. Item 1, opened in the last test, is dated a
		// day earlier than item 0.
		assertEquals(10, grid.getAdapter().getCount());
		assertEquals("池州新闻联播 6月19日", ((MediaList) grid.getAdapter().getItem(0)).getName());

		PullToRefreshScrollView pull = (PullToRefreshScrollView) screen.findViewById(R.id.pull_refresh_scrollview);
		// Pull-up (true) appends the remaining 2 videos, so 10 + 2 = 12. A second pull-up finds
		// none, leaves the count at 12 and toasts that there is no more. Pull-down (false) reloads
		// only the first page of 10.
		AppHost.pull(pull, true);
		assertEquals(12, videos(screen));
		AppHost.pull(pull, true);
		assertEquals(12, videos(screen));
		assertEquals("暂无更多数据", ShadowToast.getTextOfLatestToast());
		AppHost.pull(pull, false);
		assertEquals(10, videos(screen));

		// Clicking the second tab loads that channel's 3 videos into the same grid after
		// runFor(100).
		tabs.getChildAt(1).performClick();
		AppHost.runFor(100);
		assertEquals(3, videos(screen));
	}

	@Test
	public void offlineTheChannelsComeFromTheCache() throws Exception {
		// The first opening, made online, fills the cache. The second, made with no active
		// network, must get the second tab's name from that cache and toast the network message.
		AppHost.openSubject(2);
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(cm).setActiveNetworkInfo(null);
		Activity screen = AppHost.openSubject(2);
		ViewGroup tabs = (ViewGroup) screen.findViewById(R.id.ll_video_channels);
		assertEquals("百姓生活", ((TextView) tabs.getChildAt(1)).getText().toString());
		assertEquals("请检查网络连接！", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void aVideoOpensItsPageWithTheDescriptionAndPlaysTheFile() throws Exception {
		Activity screen = AppHost.openSubject(2);
		GridView grid = (GridView) screen.findViewById(R.id.gv_video_channel);
		// Position 1 is the 6月18日 video, so the opened page's title, description and video URI all
		// belong to it. The video is already in the started state.
		grid.performItemClick(null, 1, 1);
		Activity page = AppHost.nextActivity();
		assertEquals(VideoMainActivity.class, page.getClass());
		assertEquals("池州新闻联播 6月18日", ((TextView) page.findViewById(R.id.command_title)).getText().toString());
		assertEquals("池州新闻联播 6月18日：本台记者报道，当日要闻与民生新闻回看。",
				((TextView) page.findViewById(R.id.tv_video_detail)).getText().toString());
		ShadowVideoView video = shadowOf((VideoView) page.findViewById(R.id.vv_video_main));
		assertEquals("http://media.example:8081/files/video1.mp4", video.getVideoURIString());
		assertEquals(ShadowVideoView.START, video.getCurrentVideoState());
	}
}
