/*
 * Checks the tab strip built from the server's channels, on both the main screen and the drawer's
 * news screen. It also checks the news page a tab opens, the main screen's update check and its
 * back-key exit. The tabs helper reads the tab names from the strip's children in order, so tests
 * can check positions as well as membership.
 */
package com.evnedor.dianbochizhou.index;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.evnedor.dianbochizhou.AppHost;
import com.evnedor.dianbochizhou.R;
import com.evnedor.dianbochizhou.activity.news.NewsActivity;
import com.evnedor.test.TestNewsDetailActivity;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

@RunWith(RobolectricTestRunner.class)
public class IndexNewsActivityTest {

	@Before
	public void server() throws Exception {
		AppHost.start();
	}

	private static List<String> tabs(Activity screen) {
		ViewGroup strip = (ViewGroup) screen.findViewById(R.id.tab_content);
		List<String> names = new ArrayList<String>();
		for (int i = 0; i < strip.getChildCount(); i++) {
			names.add(((TextView) strip.getChildAt(i)).getText().toString());
		}
		return names;
	}

	@Test
	public void showsTheServersChannelsAsTabsAndAChannelsNews() throws Exception {
		Activity main = Robolectric.buildActivity(IndexNewsActivity.class).setup().get();
		AppHost.runServices();
		List<String> names = tabs(main);
		// On the main screen the home tab comes first, and the server's channels start at position
		// 1.
		assertEquals("首页", names.get(0));
		assertEquals("要闻", names.get(1));
		assertTrue(names.contains("本地"));

		ViewPager pager = (ViewPager) main.findViewById(R.id.viewpager);
		((ViewGroup) main.findViewById(R.id.tab_content)).getChildAt(1).performClick();
		AppHost.idle();
		AppHost.runServices();
		assertEquals(1, pager.getCurrentItem());
		NewsActivity page = (NewsActivity) pager.getAdapter().instantiateItem(pager, 1);
		// The news list sits inside a PullToRefreshListView, so the ListView itself comes from
		// getRefreshableView.
		ListView list = ((PullToRefreshListView) page.getView().findViewById(R.id.lvNews)).getRefreshableView();
		assertTrue(list.getAdapter().getCount() > 1);

		// A news row opens TestNewsDetailActivity, the same detail class the home feed's rows
		// open.
		list.performItemClick(null, 1, 1);
		Intent detail = org.robolectric.Shadows.shadowOf(main.getApplication()).getNextStartedActivity();
		assertEquals(TestNewsDetailActivity.class.getName(), detail.getComponent().getClassName());
	}

	@Test
	public void theDrawersNewsScreenShowsTheSameChannels() throws Exception {
		// The drawer's screen is checked for the channels by membership only, not by position.
		Activity news = Robolectric.buildActivity(ActivityNewsFromIndex.class).setup().get();
		AppHost.runServices();
		List<String> names = tabs(news);
		assertTrue(names.contains("要闻"));
		assertTrue(names.contains("本地"));
	}

	@Test
	public void backTwiceExitsAndTheUpdateCheckFindsTheLatestVersion() throws Exception {
		Activity main = Robolectric.buildActivity(IndexNewsActivity.class).setup().get();
		AppHost.runServices();
		main.findViewById(R.id.txtRightCheck).performClick();
		// The toast is read only once until has seen one appear after the click.
		AppHost.until(() -> ShadowToast.getTextOfLatestToast() != null);
		assertEquals("已经是最新的版本", ShadowToast.getTextOfLatestToast());

		// The first back keeps the screen open; only the second finishes it.
		main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertFalse(main.isFinishing());
		main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(main.isFinishing());
	}
}
