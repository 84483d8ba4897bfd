/*
 * Drives the bus screen opened through Subjects.open(13), whose ViewPager pages are reached by
 * index. Page 0 shows nearby stops, page 1 is line search with its collect toggle, page 2 is stop
 * search, page 3 is a start-to-end search that opens MapActivity, and page 4 lists the collected
 * lines. Searches go through the search helper, which types into a field, presses that page's
 * search button and waits on AppHost.runFor. Collecting needs AppHost.logIn first, and its result
 * is read only after AppHost.runServices.
 */
package com.evnedor.dianbochizhou.activity.bus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.evnedor.dianbochizhou.AppHost;
import com.evnedor.dianbochizhou.R;
import com.evnedor.dianbochizhou.activity.Subjects;

@RunWith(RobolectricTestRunner.class)
public class BusActivityTest {

	Activity bus;

	@Before
	public void server() throws Exception {
		AppHost.start();
	}

	/**
	 * Takes the fragment for page i through the pager's adapter and returns its view, so fields
	 * and lists are looked up within that page alone.
	 */
	private View page(int i) {
		ViewPager pager = (ViewPager) bus.findViewById(R.id.viewpager);
		return ((Fragment) pager.getAdapter().instantiateItem(pager, i)).getView();
	}

	private void search(View page, int field, String text) throws Exception {
		((EditText) page.findViewById(field)).setText(text);
		page.findViewById(R.id.btn_bus_search).performClick();
		AppHost.runFor(300);
	}

	private ListView list(View page, int id) {
		return (ListView) page.findViewById(id);
	}

	/**
	 * The collect label on page 1 reads 收藏 while the searched line is not collected and 已收藏 once
	 * it is.
	 */
	private String collect() {
		return ((TextView) page(1).findViewById(R.id.tv_bus_collect)).getText().toString();
	}

	@Test
	public void theDrawersBusesFindStopsLinesAndTransfersAndKeepTheCollectedLines() throws Exception {
		AppHost.logIn();
		bus = Subjects.open(13);
		AppHost.runFor(300);
		assertEquals("市政府 公交站\n1路;2路;8路", list(page(0), R.id.lv_bus_result).getAdapter().getItem(0));

		search(page(1), R.id.et_bus_keyword, "1路");
		ListView stations = list(page(1), R.id.lv_buslist);
		assertEquals(4, stations.getAdapter().getCount());
		// Tapping the second station of 1路 must toast both the station name and the line's first
		// and last times, in one message.
		stations.performItemClick(null, 1, 1);
		assertEquals("该站点为翠微路口;该线路首末时间为06:00-21:00", ShadowToast.getTextOfLatestToast());
		assertEquals("收藏", collect());
		page(1).findViewById(R.id.tv_bus_collect).performClick();
		AppHost.runServices();
		assertEquals("已收藏", collect());

		search(page(2), R.id.et_bus_keyword, "火车站");
		assertEquals("火车站 公交站\n1路;2路", list(page(2), R.id.lv_bus_result).getAdapter().getItem(0));

		((EditText) page(3).findViewById(R.id.et_bus_start)).setText("火车站");
		search(page(3), R.id.et_bus_end, "平天湖");
		Intent route = shadowOf(bus).getNextStartedActivity();
		assertEquals(MapActivity.class.getName(), route.getComponent().getClassName());
		assertEquals(30.6508, route.getDoubleExtra("latitude", 0), 1e-9);

		bus.findViewById(R.id.tv_shoucang).performClick();
		AppHost.runServices();
		ListView lines = list(page(4), R.id.lv_bus_result);
		// The newly collected 1路 must appear as the last row of the collected lines.
		assertEquals("1路", lines.getAdapter().getItem(lines.getAdapter().getCount() - 1));
		assertFalse(AppHost.leavesAReceiver(BusActivity.class));
	}

	@Test
	public void aCollectedLineIsShownSoAndCanBeUncollected() throws Exception {
		AppHost.logIn();
		bus = Subjects.open(13);
		// Here 2路 is already collected when the test begins, so the label starts at 已收藏 and the
		// tap uncollects it.
		search(page(1), R.id.et_bus_keyword, "2路");
		assertEquals("已收藏", collect());
		page(1).findViewById(R.id.tv_bus_collect).performClick();
		AppHost.runServices();
		assertEquals("收藏", collect());
		bus.findViewById(R.id.tv_shoucang).performClick();
		AppHost.runServices();
		ListView lines = list(page(4), R.id.lv_bus_result);
		for (int i = 0; i < lines.getAdapter().getCount(); i++) {
			assertFalse("2路".equals(lines.getAdapter().getItem(i)));
		}
	}

	@Test
	public void loggedOutTheCollectionAsksForALogIn() throws Exception {
		bus = Subjects.open(13);
		search(page(1), R.id.et_bus_keyword, "1路");
		page(1).findViewById(R.id.tv_bus_collect).performClick();
		assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
		assertEquals("收藏", collect());
	}
}
