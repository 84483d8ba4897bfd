/*
 * Checks the subscription screen reached from the main screen's right icon. When logged in, it
 * shows the user's own channels in a list nested in the first row of a pinned-header list, with
 * all channels in sections below. Subscribing and unsubscribing go through the server and reload
 * the nested list. A channel row opens its news list, and the title bar's right text returns to a
 * main screen whose tabs include the new subscription. When logged out, the screen sends the user
 * to log in and closes.
 */
package com.evnedor.dianbochizhou.activity.subscribe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import android.app.Activity;
import android.content.Intent;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.evnedor.dianbochizhou.AppHost;
import com.evnedor.dianbochizhou.R;
import com.evnedor.dianbochizhou.activity.news.NewsHost;
import com.evnedor.dianbochizhou.activity.news.NewsListActivity;
import com.evnedor.dianbochizhou.index.IndexNewsActivity;
import com.evnedor.dianbochizhou.setting.LoginActivity;

import za.co.immedia.pinnedheaderlistview.PinnedHeaderListView;
import za.co.immedia.pinnedheaderlistview.SectionedBaseAdapter;

@RunWith(RobolectricTestRunner.class)
public class MySubscribeChannelActivityTest {

	@Before
	public void server() throws Exception {
		AppHost.start();
	}

	/**
	 * Reads each row's channel name by asking the adapter to build the row view, so it sees the
	 * adapter's current data without laying out the list.
	 */
	private static List<String> names(ListView list) {
		List<String> names = new ArrayList<String>();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			names.add(((TextView) list.getAdapter().getView(i, null, list).findViewById(R.id.tvChannlName)).getText().toString());
		}
		return names;
	}

	/** Taps a row's subscribe or unsubscribe icon and lets the change and the new list come in. */
	private static void tapIcon(android.view.View row) throws Exception {
		row.findViewById(R.id.rlIsChannl).performClick();
		AppHost.idle();
		AppHost.runServices();
	}

	@Test
	public void theMainScreensSubscriptionsChangeOnTheServerAndComeBackAsTabs() throws Exception {
		AppHost.logIn();
		Activity main = Robolectric.buildActivity(IndexNewsActivity.class).setup().get();
		AppHost.runServices();
		main.findViewById(R.id.main_iv_right).performClick();
		Activity subs = AppHost.nextActivity();
		PinnedHeaderListView groups = (PinnedHeaderListView) subs.findViewById(R.id.pinnedListView);
		// The user's channels sit in a list inside the view built for row 0. Later checks read
		// that same list's adapter, so they rely on it being updated in place.
		ListView mine = (ListView) groups.getAdapter().getView(0, null, groups).findViewById(R.id.llMySubChannels);
		SectionedBaseAdapter channels = (SectionedBaseAdapter) ((HeaderViewListAdapter) groups.getAdapter()).getWrappedAdapter();
		assertEquals(Arrays.asList("经济"), names(mine));
		assertEquals(4, channels.getSectionCount());
		assertEquals("时政", ((TextView) channels.getView(1, null, groups).findViewById(R.id.tvChannlName)).getText());

		// Subscribes the channel at position 1, which appends it to the user's list. The next tap,
		// on the user's first row, unsubscribes that channel.
		tapIcon(channels.getView(1, null, groups));
		assertEquals(Arrays.asList("经济", "时政"), names(mine));
		tapIcon(mine.getAdapter().getView(0, null, mine));
		assertEquals(Arrays.asList("时政"), names(mine));

		channels.getView(1, null, groups).findViewById(R.id.llCha).performClick();
		Intent channel = shadowOf(subs.getApplication()).getNextStartedActivity();
		assertEquals(NewsListActivity.class.getName(), channel.getComponent().getClassName());
		// The channel id travels as a string extra in the started intent, which the next line
		// builds into the news list by hand.
		assertEquals("12", channel.getStringExtra("lanmuChID"));
		Activity news = Robolectric.buildActivity(NewsListActivity.class, channel).setup().get();
		AppHost.runServices();
		assertEquals("经济", ((TextView) news.findViewById(R.id.title_bar_center)).getText().toString());
		assertEquals(Arrays.asList("上半年外贸进出口稳中有升"), NewsHost.titles(news.getWindow().getDecorView()));

		subs.findViewById(R.id.title_bar_right_text).performClick();
		Activity again = AppHost.nextActivity();
		assertTrue(again instanceof IndexNewsActivity);
		assertTrue(NewsHost.tabs(again).contains("时政"));
	}

	@Test
	public void loggedOutTheSubscriptionsAskForTheLogIn() throws Exception {
		Activity subs = Robolectric.buildActivity(MySubscribeActivity.class).setup().get();
		assertEquals("请先登录！", ShadowToast.getTextOfLatestToast());
		assertEquals(LoginActivity.class.getName(),
				shadowOf(subs).getNextStartedActivity().getComponent().getClassName());
		assertTrue(subs.isFinishing());
	}
}
