/*
 * Opens the weather screen from the drawer and checks today's city, description, temperature,
 * forecast row count and background drawable. It then picks another city and feeds the picker's
 * result back into the weather screen, after which the same fields must change. Offline, only the
 * no-network toast is checked.
 */
package com.evnedor.dianbochizhou.activity.weather;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.evnedor.dianbochizhou.AppHost;
import com.evnedor.dianbochizhou.R;
import com.evnedor.dianbochizhou.activity.Subjects;

@RunWith(RobolectricTestRunner.class)
public class WeatherActivityTest {

	@Before
	public void server() throws Exception {
		AppHost.start();
	}

	private String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/**
	 * Reads which drawable resource the background was created from, so it can be compared with
	 * R.drawable ids.
	 */
	private int background(Activity a) {
		return shadowOf(a.findViewById(R.id.weather_background).getBackground()).getCreatedFromResId();
	}

	/** Today's weather picks the background by its part before "转": 小雨转晴 is rain, 雷阵雨 thunder. */
	@Test
	public void theDrawersWeatherShowsChizhouThenTheChosenCity() throws Exception {
		Activity weather = Subjects.open(11);
		assertEquals("池州", text(weather, R.id.tv_city));
		assertEquals("小雨转晴", text(weather, R.id.tv_weather_description));
		assertEquals("24°", text(weather, R.id.tv_temperature));
		// Forecast rows are counted through the adapter: 5 for the default city, and later 3 for
		// the chosen one.
		assertEquals(5, ((ListView) weather.findViewById(R.id.tianqi_xlistview)).getAdapter().getCount());
		assertEquals(R.drawable.xiaoyu, background(weather));

		weather.findViewById(R.id.tv_change_city).performClick();
		Activity cities = AppHost.nextActivity();
		((GridView) cities.findViewById(R.id.gv_anhui)).performItemClick(null, 0, 0);
		// Robolectric does not deliver a started activity's result by itself. The picker's result
		// code and intent are therefore handed to the weather screen by hand before runServices
		// lets it reload.
		shadowOf(weather).receiveResult(cities.getIntent(), shadowOf(cities).getResultCode(), shadowOf(cities).getResultIntent());
		AppHost.runServices();
		assertEquals("合肥", text(weather, R.id.tv_city));
		assertEquals(3, ((ListView) weather.findViewById(R.id.tianqi_xlistview)).getAdapter().getCount());
		// The chosen city's weather is thunder, so the thunder drawable replaces the rain one.
		assertEquals(R.drawable.leidian, background(weather));
	}

	@Test
	public void offlineItSaysThereIsNoNetwork() throws Exception {
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// With no active network, building the screen and running its services is enough for the
		// toast.
		shadowOf(cm).setActiveNetworkInfo(null);
		Robolectric.buildActivity(WeatherActivity.class).setup();
		AppHost.runServices();
		assertEquals("无网络连接", ShadowToast.getTextOfLatestToast());
	}
}
