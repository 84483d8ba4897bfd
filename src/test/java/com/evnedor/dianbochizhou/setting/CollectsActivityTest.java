/*
 * Tests the collection screens for the default logged-in user. The first test covers the right
 * menu's list of collects and removing one by long press. The second covers the collections
 * pager's first page. titles turns a list's adapter into the string form of each item and returns
 * an empty list while the adapter is null.
 */
package com.evnedor.dianbochizhou.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.evnedor.dianbochizhou.AppHost;
import com.evnedor.dianbochizhou.R;
import com.evnedor.dianbochizhou.index.IndexNewsActivity;

@RunWith(RobolectricTestRunner.class)
public class CollectsActivityTest {

	@Before
	public void server() throws Exception {
		AppHost.start();
	}

	private static List<String> titles(ListView list) {
		List<String> titles = new ArrayList<String>();
		ListAdapter adapter = list.getAdapter();
		// Checking for a null adapter in the loop condition ends the loop at once when no adapter
		// is set yet.
		for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
			titles.add(String.valueOf(adapter.getItem(i)));
		}
		return titles;
	}

	@Test
	public void theRightMenuListsTheUsersCollectsAndALongPressRemovesOne() throws Exception {
		AppHost.logIn();
		Activity main = Robolectric.buildActivity(IndexNewsActivity.class).setup().get();
		AppHost.runServices();
		main.findViewById(R.id.txtRightCollect).performClick();
		Activity collects = AppHost.nextActivity();
		assertEquals(CollectsActivity.class, collects.getClass());
		ListView list = (ListView) collects.findViewById(R.id.collection_list);
		List<String> before = titles(list);
		assertTrue(before.toString(), before.contains("九华山景区推出惠民措施"));
		// A title the user has not collected must be absent.
		assertTrue(before.toString(), !before.contains("杏花村文化旅游区夜游开放"));
		int gone = before.indexOf("九华山景区推出惠民措施");
		// The listener is called directly with the item's position; the view argument is null.
		list.getOnItemLongClickListener().onItemLongClick(list, null, gone, gone);
		AppHost.runServices();
		List<String> after = titles(list);
		// Exactly one row fewer, and it is the pressed title that is gone.
		assertEquals(before.size() - 1, after.size());
		assertTrue(after.toString(), !after.contains("九华山景区推出惠民措施"));
		// left before the list came: the reply finds no screen and is dropped
		Robolectric.buildActivity(CollectsActivity.class).setup().pause().stop().destroy();
		AppHost.runServices();
	}

	@Test
	public void theCollectionsPagerShowsTheCollectsOfItsFirstType() throws Exception {
		AppHost.logIn();
		Activity collection = Robolectric.buildActivity(MyClollection.class).setup().get();
		AppHost.runServices();
		ViewPager pager = (ViewPager) collection.findViewById(R.id.vpMyCollets);
		// The pager holds two pages, one per collect type.
		assertEquals(2, pager.getAdapter().getCount());
		// instantiateItem returns the page's fragment; the list is the first child of that
		// fragment's root view.
		ListView list = (ListView) ((ViewGroup) ((Fragment) pager.getAdapter().instantiateItem(pager, 0)).getView()).getChildAt(0);
		assertTrue(titles(list).toString(), titles(list).contains("九华山景区推出惠民措施"));
	}
}
