/*
 * Shows what the main and drawer news screens display with no network. In one test the data comes
 * from an earlier online run; in the other, from channels saved straight into the database. Each
 * test turns the network off through the ConnectivityManager shadow before building the screen it
 * checks.
 */
package com.evnedor.dianbochizhou.index;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.evnedor.dianbochizhou.AppHost;
import com.evnedor.dianbochizhou.R;
import com.evnedor.dianbochizhou.base.DataHelper;
import com.evnedor.dianbochizhou.db.news.UserChannelModel;
import com.j256.ormlite.android.apptools.OpenHelperManager;

/** What was loaded once, or chosen, is shown from the cache when the network is gone. */
@RunWith(RobolectricTestRunner.class)
public class OfflineTest {

	@Test
	public void offlineTheMainScreenShowsTheCachedChannelsAndHomeRowsAndTheNetworkBar() throws Exception {
		AppHost.start();
		// This online run fills the cache that the offline screen below reads.
		Robolectric.buildActivity(IndexNewsActivity.class).setup();
		AppHost.runServices();

		ConnectivityManager cm = (ConnectivityManager) org.robolectric.RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(cm).setActiveNetworkInfo(null);
		Activity main = Robolectric.buildActivity(IndexNewsActivity.class).setup().get();
		AppHost.runServices();
		// The connectivity broadcast is sent and the looper idled before the network bar is
		// checked as visible.
		main.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
		AppHost.idle();

		ViewGroup strip = (ViewGroup) main.findViewById(R.id.tab_content);
		assertEquals("要闻", ((TextView) strip.getChildAt(1)).getText().toString());
		ViewPager pager = (ViewPager) main.findViewById(R.id.viewpager);
		IndexActivity home = (IndexActivity) pager.getAdapter().instantiateItem(pager, 0);
		// The home rows come from the cache: the same 20 that the online first page shows.
		assertEquals(20, ((ListView) home.getView().findViewById(R.id.xlvIndexList)).getAdapter().getCount());
		assertTrue(main.findViewById(R.id.net_net).getVisibility() == View.VISIBLE);
	}

	@Test
	public void offlineBeforeAnyChannelListTheUsersOwnChannelsAreTheTabs() throws Exception {
		AppHost.start();
		// Saves a user channel directly, before any screen has run, so no channel list from the
		// server is cached yet.
		UserChannelModel mine = new UserChannelModel();
		mine.setID("11");
		mine.setChannelName("时政");
		mine.setIsHtml("False");
		OpenHelperManager.getHelper(RuntimeEnvironment.getApplication(), DataHelper.class).get_user_channe().create(mine);
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(cm).setActiveNetworkInfo(null);

		Activity news = Robolectric.buildActivity(ActivityNewsFromIndex.class).setup().get();
		AppHost.runServices();
		ViewGroup strip = (ViewGroup) news.findViewById(R.id.tab_content);
		// The drawer screen's strip holds only the user's channel. The main screen puts the home
		// tab first, so the same channel sits at position 1 of 2.
		assertEquals(1, strip.getChildCount());
		assertEquals("时政", ((TextView) strip.getChildAt(0)).getText().toString());
		Activity main = Robolectric.buildActivity(IndexNewsActivity.class).setup().get();
		AppHost.runServices();
		strip = (ViewGroup) main.findViewById(R.id.tab_content);
		assertEquals(2, strip.getChildCount());
		assertEquals("时政", ((TextView) strip.getChildAt(1)).getText().toString());
	}
}
