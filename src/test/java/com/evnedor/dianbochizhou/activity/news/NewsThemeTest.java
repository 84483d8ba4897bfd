/*
 * Checks that tapping row 23 of the home feed opens a NewsTheme screen listing that theme's news.
 * It gets there through NewsHost.homeRow, which pulls the feed for more rows when 23 is past the
 * loaded count, then reads the list's adapter from beneath its header wrapper.
 */
package com.evnedor.dianbochizhou.activity.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import android.app.Activity;
import android.widget.ListView;
import android.widget.TextView;

import com.evnedor.dianbochizhou.AppHost;
import com.evnedor.dianbochizhou.R;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

@RunWith(RobolectricTestRunner.class)
public class NewsThemeTest {

	@Before
	public void server() throws Exception {
		AppHost.start();
	}

	@Test
	public void aHomeThemeRowListsTheThemesNews() throws Exception {
		Activity theme = NewsHost.homeRow(23);
		assertTrue(theme instanceof NewsTheme);
		ListView news = ((PullToRefreshListView) theme.findViewById(R.id.lvNews)).getRefreshableView();
		android.widget.ListAdapter rows = ((android.widget.HeaderViewListAdapter) news.getAdapter()).getWrappedAdapter();
		// The count comes from the wrapped adapter, so header rows are not counted.
		assertEquals(2, rows.getCount());
		TextView title = (TextView) rows.getView(0, null, news).findViewById(R.id.txtNewsTitleStyle1);
		assertEquals("音乐节首日观众过万", title.getText().toString());
	}
}
