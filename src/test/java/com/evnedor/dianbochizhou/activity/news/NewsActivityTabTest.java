/*
 * Checks NewsActivityTab, the channel-tab news screen. It shows the listed channels as tabs and
 * loads each tab's news after AppHost.runServices. The user can drop a channel in the channel
 * editor, and the screen reopens with the kept channels. When first opened offline, it offers a
 * retry image that loads the channels once the network is back.
 */
package com.evnedor.dianbochizhou.activity.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;

import com.evnedor.dianbochizhou.AppHost;
import com.evnedor.dianbochizhou.R;

@RunWith(RobolectricTestRunner.class)
public class NewsActivityTabTest {

	@Before
	public void server() throws Exception {
		AppHost.start();
	}

	@Test
	public void theHomeFeedsChannelLinkShowsTheServersChannelsWithTheirNewsAndTheUsersChoiceComesBackAsTabs() throws Exception {
		Activity tab = NewsHost.homeRow(21);
		assertTrue(tab instanceof NewsActivityTab);
		assertEquals(Arrays.asList("要闻", "本地", "民生", "文旅"), NewsHost.tabs(tab));
		AppHost.runServices();
		// Only tab 0 has been loaded at this point. Tab 1's news is checked after its tab is
		// clicked and services run again.
		assertTrue(NewsHost.titles(tab, 0).contains("全市重点项目集中开工"));
		((ViewGroup) tab.findViewById(R.id.tab_content)).getChildAt(1).performClick();
		AppHost.runServices();
		assertTrue(NewsHost.titles(tab, 1).contains("东至县举办农民丰收节"));

		tab.findViewById(R.id.rel_lanmu).performClick();
		Activity pindao = AppHost.nextActivity();
		GridView mine = (GridView) pindao.findViewById(R.id.gvMyChannel);
		// Tapping 本地, the second of four channels, moves it from the user's grid to the other
		// grid, leaving 3 and 1.
		mine.performItemClick(null, 1, 1);
		assertEquals(3, mine.getAdapter().getCount());
		assertEquals(1, ((GridView) pindao.findViewById(R.id.gvMoreChannel)).getAdapter().getCount());
		// The title bar's right text confirms the choice and opens the tab screen again without
		// 本地.
		pindao.findViewById(R.id.title_bar_right_text).performClick();

		Activity again = AppHost.nextActivity();
		assertEquals(Arrays.asList("要闻", "民生", "文旅"), NewsHost.tabs(again));
	}

	@Test
	public void offlineWithNoChannelsYetTheScreenOffersARetry() throws Exception {
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// The current network is saved so it can be put back for the retry.
		android.net.NetworkInfo online = cm.getActiveNetworkInfo();
		shadowOf(cm).setActiveNetworkInfo(null);
		Activity tab = Robolectric.buildActivity(NewsActivityTab.class).setup().get();
		AppHost.runServices();
		ImageView reload = (ImageView) tab.findViewById(R.id.reload_btn);
		assertEquals(R.drawable.dt_standard_index_news_bg, shadowOf(reload.getDrawable()).getCreatedFromResId());

		shadowOf(cm).setActiveNetworkInfo(online);
		((android.view.View) reload.getParent()).performClick();
		AppHost.runServices();
		assertEquals(Arrays.asList("要闻", "本地", "民生", "文旅"), NewsHost.tabs(tab));
	}
}
