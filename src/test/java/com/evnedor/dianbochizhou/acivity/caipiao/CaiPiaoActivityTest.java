/*
 * Checks the lottery screens against the server's data. Before each test the main screen is built,
 * its requests are answered, and drawer item 17 is tapped, which only queues the lottery screen's
 * intent; each test then starts that screen with nextActivity or builds it itself. The tests cover
 * the latest-draw list, the paged draw history, the play tab's articles, the outlet map counted
 * through BaiduMap's overlays, and what each screen shows without a network.
 */
package com.evnedor.dianbochizhou.acivity.caipiao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.lang.reflect.Field;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.evnedor.dianbochizhou.AppHost;
import com.evnedor.dianbochizhou.R;
import com.evnedor.dianbochizhou.index.IndexNewsActivity;
import com.evnedor.test.TestNewsDetailActivity;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

@RunWith(RobolectricTestRunner.class)
public class CaiPiaoActivityTest {

	Activity main;

	@Before
	public void mainScreen() throws Exception {
		AppHost.start();
		main = Robolectric.buildActivity(IndexNewsActivity.class).setup().get();
		AppHost.runServices();
		((GridView) main.findViewById(R.id.gvLeftMenu)).performItemClick(null, 17, 17);
	}

	private static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	/**
	 * From this call on, the ConnectivityManager reports no active network to any code that asks.
	 */
	private static void offline() {
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(cm).setActiveNetworkInfo(null);
	}

	@Test
	public void theDrawersLotteryListsTheLatestDrawOfEachLottery() throws Exception {
		Activity lottery = AppHost.nextActivity();
		assertEquals(CaiPiaoActivity.class, lottery.getClass());
		ListView list = (ListView) lottery.findViewById(R.id.gonggao_list);
		assertEquals(4, list.getAdapter().getCount());
		// Row 0 is rendered by the adapter with no recycled view, as the list would draw it first.
		View row = list.getAdapter().getView(0, null, list);
		assertEquals("双色球", text(row, R.id.caipiao_name));
		assertEquals("第2015072期", text(row, R.id.caipiao_qishu));
		assertEquals("15 17 19 28 29 30+07", text(row, R.id.caipiao_code));
		assertEquals("2015-06-21 21:15:00", text(row, R.id.caipiao_time));
		assertEquals(View.GONE, lottery.findViewById(R.id.rela_anren).getVisibility());
	}

	@Test
	public void aLotteryOpensItsDrawsAndEachPullUpAsksForTenMore() throws Exception {
		Activity lottery = AppHost.nextActivity();
		ListView list = (ListView) lottery.findViewById(R.id.gonggao_list);
		list.performItemClick(null, 0, 0);
		Activity history = AppHost.nextActivity();
		assertEquals(GongGaoDetailActivity.class, history.getClass());
		ListView draws = (ListView) history.findViewById(R.id.gonggaodetail_list);
		assertEquals(10, draws.getAdapter().getCount());
		View row = draws.getAdapter().getView(9, null, draws);
		assertEquals("双色球", text(row, R.id.caipiao_name));
		assertEquals("第2015063期", text(row, R.id.caipiao_qishu));

		PullToRefreshScrollView scroll = (PullToRefreshScrollView) history.findViewById(R.id.baoliao_detail_scrollview);
		// A pull up from the bottom asks for more, and three draws arrive, so the 10 rows become
		// 13 and row 12 is the last new one.
		AppHost.pull(scroll, true);
		assertEquals(13, draws.getAdapter().getCount());
		assertEquals("第2015060期", text(draws.getAdapter().getView(12, null, draws), R.id.caipiao_qishu));
		// One second of clock fires the refresh's delayed messages before the next pull.
		AppHost.runFor(1000);
		AppHost.pull(scroll, false);
		assertEquals(13, draws.getAdapter().getCount());
	}

	@Test
	public void thePlayTabListsTheRuleArticlesAndOpensOne() throws Exception {
		Activity lottery = AppHost.nextActivity();
		lottery.findViewById(R.id.caipiao_wanfa).performClick();
		// Clicking caipiao_wanfa moves the ViewPager to page 1, where wanfa_list holds three
		// articles.
		assertEquals(1, ((ViewPager) lottery.findViewById(R.id.viewpager)).getCurrentItem());
		ListView list = (ListView) lottery.findViewById(R.id.wanfa_list);
		assertEquals(3, list.getAdapter().getCount());
		assertEquals("双色球玩法", text(list.getAdapter().getView(0, null, list), R.id.txtNewsTitleStyle4));
		list.performItemClick(null, 0, 0);
		// The started intent is only inspected, never built: it must name TestNewsDetailActivity
		// and carry the article's GUID as newsGuid.
		Intent article = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(TestNewsDetailActivity.class.getName(), article.getComponent().getClassName());
		assertEquals("a0000000-0000-0000-0000-000000002641", article.getStringExtra("newsGuid"));
	}

	/**
	 * Reads the private overlays field of the map's BaiduMap by reflection; if that field is
	 * renamed, this fails with NoSuchFieldException.
	 */
	@SuppressWarnings("unchecked")
	private static List<Object> overlays(MapView map) throws Exception {
		Field f = BaiduMap.class.getDeclaredField("overlays");
		f.setAccessible(true);
		return (List<Object>) f.get(map.getMap());
	}

	@Test
	public void theOutletTabMarksTheOutletsNearbyAndATapWalksToOne() throws Exception {
		System.setProperty("baidu.latitude", "30.66");
		System.setProperty("baidu.longitude", "117.49");
		Activity lottery = AppHost.nextActivity();
		lottery.findViewById(R.id.caipiao_wangdian).performClick();
		AppHost.idle();
		MapView map = (MapView) lottery.findViewById(R.id.bmapView);
		// the position and, twice each, the four outlets within 50 km
		assertEquals(9, overlays(map).size());

		// The nearest outlet, 30.6625 / 117.4922, at zoom 16 (4 m a pixel) from the centre.
		float x = map.getWidth() / 2f + (float) (0.0022 * 111320 * Math.cos(Math.toRadians(30.66)) / 4);
		// Degrees become pixels as degrees × 111320 m, with longitude also scaled by
		// cos(latitude), then divided by 4 m a pixel: x lies 0.0022 × 111320 × 0.860 / 4 ≈ 53 px
		// right of the centre, and y lies 0.0025 × 111320 / 4 ≈ 70 px above it, since screen y
		// grows downward.
		float y = map.getHeight() / 2f - (float) (0.0025 * 111320 / 4);
		long t = SystemClock.uptimeMillis();
		map.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		// A down and an up at the same point 50 ms apart make a tap, not a drag.
		map.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
		AppHost.idle();
		// the walking route's start and end
		assertEquals(11, overlays(map).size());
	}

	@Test
	public void offlineTheLotteryTellsSoAndShowsNothing() throws Exception {
		// The intent queued by the drawer tap is reused, so both screens get the same extras they
		// would get from the drawer.
		Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		Activity lottery = Robolectric.buildActivity(CaiPiaoActivity.class, intent).setup().get();
		// This screen is built online and goes offline only before its queued requests run: a
		// toast says there is no connection, rela_anren stays hidden, and the list is empty.
		offline();
		AppHost.runServices();
		assertTrue(ShadowToast.showedToast("无网络连接"));
		assertEquals(View.GONE, lottery.findViewById(R.id.rela_anren).getVisibility());
		assertEquals(0, ((ListView) lottery.findViewById(R.id.gonggao_list)).getAdapter().getCount());

		// Cleared so the next check sees only the second screen's toasts.
		ShadowToast.reset();
		// This one is built while already offline: no adapter is set, a different toast shows, and
		// the map gets no overlays.
		lottery = Robolectric.buildActivity(CaiPiaoActivity.class, intent).setup().get();
		AppHost.runServices();
		AppHost.idle();
		assertNull(((ListView) lottery.findViewById(R.id.gonggao_list)).getAdapter());
		assertTrue(ShadowToast.showedToast("未开启数据流量"));
		assertEquals(0, overlays((MapView) lottery.findViewById(R.id.bmapView)).size());

		// The history screen, given caizhong ssq, sets no adapter offline either.
		Activity history = Robolectric.buildActivity(GongGaoDetailActivity.class,
				new Intent().putExtra("caizhong", "ssq")).setup().get();
		AppHost.runServices();
		assertNull(((ListView) history.findViewById(R.id.gonggaodetail_list)).getAdapter());
	}
}
