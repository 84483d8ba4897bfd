/*
 * Builds the main screen, lets its services run, and takes the home fragment from position 0 of
 * the pager. Each test then works on that fragment's feed list or ad banner. The tests cover
 * paging, a row opening its detail, and a banner click that starts a service before the ad's
 * target opens.
 */
package com.evnedor.dianbochizhou.index;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.ListView;

import com.evnedor.dianbochizhou.AppHost;
import com.evnedor.dianbochizhou.R;
import com.evnedor.dianbochizhou.activity.news.NewsDetailActivity;
import com.evnedor.dianbochizhou.ad.MyAdGallery;
import com.evnedor.dianbochizhou.service.ADHttpService;
import com.evnedor.test.TestNewsDetailActivity;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

@RunWith(RobolectricTestRunner.class)
public class IndexActivityTest {

	/**
	 * Main screen and its home fragment, both set by homePage before each test.
	 */
	Activity main;
	IndexActivity home;

	@Before
	public void homePage() throws Exception {
		AppHost.start();
		main = Robolectric.buildActivity(IndexNewsActivity.class).setup().get();
		AppHost.runServices();
		ViewPager pager = (ViewPager) main.findViewById(R.id.viewpager);
		// The fragment's view must already exist, since feed and the banner lookup read it through
		// getView.
		home = (IndexActivity) pager.getAdapter().instantiateItem(pager, 0);
	}

	private ListView feed() {
		return (ListView) home.getView().findViewById(R.id.xlvIndexList);
	}

	@Test
	public void showsTheServersRowsAndPullUpAppendsTheNextPage() throws Exception {
		assertEquals(20, feed().getAdapter().getCount());
		PullToRefreshScrollView scroll = (PullToRefreshScrollView) home.getView().findViewById(R.id.pull_refresh_scrollview);
		// First page 20, and a pull-up appends 6 for 26. After runFor(1000), a pull-down reloads
		// just the first 20.
		AppHost.pull(scroll, true);
		assertEquals(26, feed().getAdapter().getCount());
		AppHost.runFor(1000);
		AppHost.pull(scroll, false);
		assertEquals(20, feed().getAdapter().getCount());
	}

	@Test
	public void aRowOpensItsNewsDetail() throws Exception {
		feed().performItemClick(null, 0, 0);
		Intent detail = shadowOf(main.getApplication()).getNextStartedActivity();
		// The row opens TestNewsDetailActivity and passes its id in the "ID" extra.
		assertEquals(TestNewsDetailActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals("a0000000-0000-0000-0000-000000000101", detail.getStringExtra("ID"));
	}

	@Test
	public void aBannerClickIsRecordedThenOpensTheAdsTarget() throws Exception {
		MyAdGallery banner = (MyAdGallery) home.getView().findViewById(R.id.adgallery);
		banner.performItemClick(null, 0, 0);
		// The banner click first starts ADHttpService with the api extra 1002. Only after
		// runServices does the ad's target, a news detail, open.
		Intent click = shadowOf(main.getApplication()).peekNextStartedService();
		assertEquals(ADHttpService.class.getName(), click.getComponent().getClassName());
		assertEquals(1002, click.getIntExtra("api", 0));
		AppHost.runServices();
		Intent target = shadowOf(main.getApplication()).getNextStartedActivity();
		assertEquals(NewsDetailActivity.class.getName(), target.getComponent().getClassName());
		assertEquals("a0000000-0000-0000-0000-000000000117", target.getStringExtra("ID"));
	}
}
