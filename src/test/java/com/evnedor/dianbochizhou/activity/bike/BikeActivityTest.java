/*
 * Drives the public-bike screen opened through Subjects.open(12). It checks the station list, a
 * row opening MapActivity with coordinates, pull-up paging that ends in a toast, the empty result
 * far from every station, and how Bike sorts. Each test first calls AppHost.start in server, then
 * waits on AppHost.runFor before reading the list.
 */
package com.evnedor.dianbochizhou.activity.bike;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;

import com.evnedor.dianbochizhou.AppHost;
import com.evnedor.dianbochizhou.R;
import com.evnedor.dianbochizhou.activity.Subjects;
import com.evnedor.dianbochizhou.activity.bus.MapActivity;
import com.evnedor.dianbochizhou.application.MyApplication;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

@RunWith(RobolectricTestRunner.class)
public class BikeActivityTest {

	@Before
	public void server() throws Exception {
		AppHost.start();
	}

	private ListView list(Activity bikes) {
		return (ListView) bikes.findViewById(R.id.lv_bike);
	}

	/**
	 * Reads row i straight from the list's adapter, so it sees every loaded station even if no row
	 * view has been laid out.
	 */
	private Bike row(Activity bikes, int i) {
		return (Bike) list(bikes).getAdapter().getItem(i);
	}

	@Test
	public void theDrawersBikesListTheNearStationsAndARowShowsTheWayThere() throws Exception {
		Activity bikes = Subjects.open(12);
		AppHost.runFor(500);
		assertEquals(4, list(bikes).getAdapter().getCount());
		assertEquals("公共自行车 市政府站", row(bikes, 0).getName());
		assertEquals("公共自行车 火车站站", row(bikes, 3).getName());
		// Row 1 is the second station. Its coordinates reach MapActivity as double extras, read
		// here with a default of 0, so a missing extra fails the 1e-9 comparison.
		list(bikes).performItemClick(null, 1, 1);
		Activity map = AppHost.nextActivity();
		assertEquals(MapActivity.class, map.getClass());
		assertEquals(30.6578, map.getIntent().getDoubleExtra("latitude", 0), 1e-9);
		assertEquals(117.4836, map.getIntent().getDoubleExtra("longitude", 0), 1e-9);
	}

	@Test
	public void pullUpWidensTheSearchUntilNothingNewIsFound() throws Exception {
		Activity bikes = Subjects.open(12);
		AppHost.runFor(500);
		PullToRefreshScrollView scroll = (PullToRefreshScrollView) bikes.findViewById(R.id.pull_refresh_scrollview);
		// The first pull-up must add one station, taking the count from 4 to 5. The second finds
		// nothing new, so the toast shows and the count stays at 5.
		AppHost.pull(scroll, true);
		AppHost.runFor(500);
		assertEquals(5, list(bikes).getAdapter().getCount());
		assertEquals("公共自行车 江南产业园站", row(bikes, 4).getName());
		AppHost.pull(scroll, true);
		AppHost.runFor(500);
		assertEquals("暂无更多数据", ShadowToast.getTextOfLatestToast());
		assertEquals(5, list(bikes).getAdapter().getCount());
	}

	@Test
	public void farFromEveryStationTheSearchEndsSayingSo() throws Exception {
		// MyApplication's static position is saved first and restored in finally, so the other
		// tests in the same run see the original place even when an assertion here fails.
		double latitude = MyApplication.latitude, longitude = MyApplication.lontitude;
		MyApplication.latitude = 31.86;
		MyApplication.lontitude = 117.49;
		try {
			Activity bikes = Subjects.open(12);
			AppHost.runFor(500);
			assertEquals("未搜索到数据", ShadowToast.getTextOfLatestToast());
			assertEquals(View.GONE, bikes.findViewById(R.id.rela_anren).getVisibility());
		} finally {
			MyApplication.latitude = latitude;
			MyApplication.lontitude = longitude;
		}
	}

	@Test
	public void stationsSortByDistanceAsNumbers() {
		List<Bike> bikes = new ArrayList<Bike>();
		// As text these sort 10.50, 2.30, 9.99; as numbers they sort 2.30, 9.99, 10.50. So 2.30
		// first and 10.50 last hold only if Bike compares its distances as numbers.
		for (String d : new String[] { "10.50", "2.30", "9.99" }) {
			Bike b = new Bike();
			b.setDistance(d);
			bikes.add(b);
		}
		Collections.sort(bikes);
		assertEquals("2.30", bikes.get(0).getDistance());
		assertEquals("10.50", bikes.get(2).getDistance());
	}
}
