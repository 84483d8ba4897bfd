package com.evnedor.dianbochizhou.activity.news;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.evnedor.dianbochizhou.AppHost;
import com.evnedor.dianbochizhou.R;
import com.evnedor.dianbochizhou.db.news.NewsListModel;
import com.evnedor.dianbochizhou.index.IndexActivity;
import com.evnedor.dianbochizhou.index.IndexNewsActivity;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

/** The news screens as a user reaches them from the main screen. */
public class NewsHost {

	/** Starts the main screen and taps a row of its home feed, paging on when the row is further down; the screen it opens. */
	public static Activity homeRow(int position) throws Exception {
		Activity main = Robolectric.buildActivity(IndexNewsActivity.class).setup().get();
		AppHost.runServices();
		ViewPager pager = (ViewPager) main.findViewById(R.id.viewpager);
		IndexActivity home = (IndexActivity) pager.getAdapter().instantiateItem(pager, 0);
		ListView feed = (ListView) home.getView().findViewById(R.id.xlvIndexList);
		if (position >= feed.getAdapter().getCount()) {
			AppHost.pull((PullToRefreshScrollView) home.getView().findViewById(R.id.pull_refresh_scrollview), true);
		}
		feed.performItemClick(null, position, position);
		return AppHost.nextActivity();
	}

	/** The texts of a channel tab strip. */
	public static List<String> tabs(Activity screen) {
		ViewGroup strip = (ViewGroup) screen.findViewById(R.id.tab_content);
		List<String> names = new ArrayList<String>();
		for (int i = 0; i < strip.getChildCount(); i++) {
			names.add(((TextView) strip.getChildAt(i)).getText().toString());
		}
		return names;
	}

	/** The titles of the news a channel list shows. */
	public static List<String> titles(View page) {
		ListView news = ((PullToRefreshListView) page.findViewById(R.id.lvNews)).getRefreshableView();
		ListAdapter rows = ((HeaderViewListAdapter) news.getAdapter()).getWrappedAdapter();
		List<String> titles = new ArrayList<String>();
		for (int i = 0; i < rows.getCount(); i++) {
			titles.add(((NewsListModel) rows.getItem(i)).getTitle());
		}
		return titles;
	}

	/** The titles of the news on a channel screen's page at that position. */
	public static List<String> titles(Activity screen, int page) {
		ViewPager pager = (ViewPager) screen.findViewById(R.id.viewpager);
		return titles(((Fragment) pager.getAdapter().instantiateItem(pager, page)).getView());
	}
}
