/*
 * Checks the events screens against the server's data. Each test starts fresh, and
 * Subjects.open(6) opens the events list from the drawer with its requests answered. The tests
 * cover opening an event's page, paging by pull, the cached list when offline, and an event from
 * the home feed whose share sends its text through ShareSDK's ShortMessage platform.
 */
package com.evnedor.dianbochizhou.activity.active;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import java.util.HashMap;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.support.v4.view.ViewPager;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.system.text.ShortMessage;

import com.evnedor.dianbochizhou.AppHost;
import com.evnedor.dianbochizhou.R;
import com.evnedor.dianbochizhou.activity.Subjects;
import com.evnedor.dianbochizhou.activity.news.NewsWebView;
import com.evnedor.dianbochizhou.index.IndexActivity;
import com.evnedor.dianbochizhou.index.IndexNewsActivity;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

@RunWith(RobolectricTestRunner.class)
public class ActiveActivityTest {

	@Before
	public void server() throws Exception {
		AppHost.start();
	}

	private ListView list(Activity active) {
		return (ListView) active.findViewById(R.id.xlvActive);
	}

	@Test
	public void theDrawersEventsListTheServersEventsAndOpenTheirPages() throws Exception {
		Activity active = Subjects.open(6);
		assertEquals(10, list(active).getAdapter().getCount());
		// Row 1's sign-up has ended, so its tap only shows a toast; had it started a screen,
		// nextActivity below would return that one instead of row 0's.
		list(active).performItemClick(null, 1, 1);
		assertEquals("活动报名已结束，敬请关注下期", ShadowToast.getTextOfLatestToast());
		list(active).performItemClick(null, 0, 0);
		Activity page = AppHost.nextActivity();
		assertEquals(NewsWebView.class, page.getClass());
		assertEquals("平天湖音乐节", ((TextView) page.findViewById(R.id.title_bar_center)).getText().toString());
		assertEquals("http://app.newsportal.example:8081/APP/Active.html?id=1",
				shadowOf((WebView) page.findViewById(R.id.wvNewsWeb)).getLastLoadedUrl());
	}

	@Test
	public void pullUpAppendsTheNextEventsUntilNoneAreLeft() throws Exception {
		Activity active = Subjects.open(6);
		PullToRefreshScrollView scroll = (PullToRefreshScrollView) active.findViewById(R.id.pull_refresh_scrollview);
		AppHost.pull(scroll, true);
		// One pull up brings the last two events, so the 10 rows become 12.
		assertEquals(12, list(active).getAdapter().getCount());
		// One second of clock fires the refresh's delayed messages before the next pull.
		AppHost.runFor(1000);
		AppHost.pull(scroll, true);
		// With nothing left to load, the second pull only shows a toast and the list keeps 12
		// rows.
		assertEquals("暂无更多数据", ShadowToast.getTextOfLatestToast());
		assertEquals(12, list(active).getAdapter().getCount());
		AppHost.runFor(1000);
		AppHost.pull(scroll, false);
		// A pull down from the top reloads the first page, which replaces the 12 rows with 10.
		assertEquals(10, list(active).getAdapter().getCount());
	}

	@Test
	public void offlineTheEventsComeFromTheCache() throws Exception {
		// This online open fills the cache, and its screen is then discarded.
		Subjects.open(6);
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(cm).setActiveNetworkInfo(null);
		// This screen is built after the network is gone, so its ten rows can only come from that
		// cache.
		Activity active = Robolectric.buildActivity(ActiveActivity.class).setup().get();
		AppHost.runServices();
		assertEquals(10, list(active).getAdapter().getCount());
	}

	@Test
	public void anEventOfTheHomeFeedShowsItsPageAndSharesIt() throws Exception {
		Activity main = Robolectric.buildActivity(IndexNewsActivity.class).setup().get();
		AppHost.runServices();
		ViewPager pager = (ViewPager) main.findViewById(R.id.viewpager);
		// The pager's item 0 is cast to IndexActivity, and its getView is searched for the home
		// list.
		IndexActivity home = (IndexActivity) pager.getAdapter().instantiateItem(pager, 0);
		((ListView) home.getView().findViewById(R.id.xlvIndexList)).performItemClick(null, 18, 18);
		Activity page = AppHost.nextActivity();
		assertEquals(ActiveWebView.class, page.getClass());
		assertEquals("http://app.newsportal.example:8081/APP/Active.html?id=1",
				shadowOf((WebView) page.findViewById(R.id.wvCommon)).getLastLoadedUrl());
		final HashMap<String, Object> shared = new HashMap<String, Object>();
		// The listener copies onComplete's result map so the test can read the sent text; errors
		// and cancels are ignored.
		ShareSDK.getPlatform(ShortMessage.NAME).setPlatformActionListener(new PlatformActionListener() {
			public void onComplete(Platform platform, int action, HashMap<String, Object> res) {
				shared.putAll(res);
			}

			public void onError(Platform platform, int action, Throwable t) {
			}

			public void onCancel(Platform platform, int action) {
			}
		});
		page.findViewById(R.id.imgActiveShare).performClick();
		// The expected text is the event's title joined to its page address with nothing in
		// between.
		assertEquals("“文明池州”网络征文活动启动http://app.newsportal.example:8081/APP/Active.html?id=1", shared.get("text"));
	}
}
