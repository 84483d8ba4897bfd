/*
 * Follows the cable TV payment screen from the main screen's left drawer through an account
 * lookup, both online payment pages and a night-mode switch. The night flag is a static field on
 * SettingActivityNew that every test in the run shares, so the after hook puts it back to day
 * mode.
 */
package com.evnedor.dianbochizhou.activity.shuzidianshi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.net.HttpURLConnection;
import java.net.URL;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.evnedor.dianbochizhou.AppHost;
import com.evnedor.dianbochizhou.R;
import com.evnedor.dianbochizhou.activity.news.NewsWebView;
import com.evnedor.dianbochizhou.index.IndexNewsActivity;
import com.evnedor.dianbochizhou.setting.SettingActivityNew;
import com.evnedor.dianbochizhou.util.DateTool;

@RunWith(RobolectricTestRunner.class)
public class DigitalTVActivityTest {

	@After
	public void dayMode() {
		SettingActivityNew.IS_NIGHT = false;
	}

	@Test
	public void theDrawersCableTvLooksUpAnAccountOpensThePayPagesAndRestartsItselfOnANightSwitch() throws Exception {
		AppHost.start();
		Activity main = Robolectric.buildActivity(IndexNewsActivity.class).setup().get();
		AppHost.runServices();
		((GridView) main.findViewById(R.id.gvLeftMenu)).performItemClick(null, 16, 16);
		Activity tv = AppHost.nextActivity();
		assertEquals(DigitalTVActivity.class, tv.getClass());
		assertEquals("有线电视缴费", ((TextView) tv.findViewById(R.id.title_bar_center)).getText().toString());

		((EditText) tv.findViewById(R.id.et_count)).setText("8801234567");
		tv.findViewById(R.id.btn_search).performClick();
		Activity result = AppHost.nextActivity();
		assertEquals(SearchResultActivity.class, result.getClass());
		assertEquals("8801234567", ((TextView) result.findViewById(R.id.tv_count)).getText().toString());
		// Only the first ten characters of the time text are compared with DateTool.getNow, so
		// differences after them do not fail the check.
		assertEquals(DateTool.getNow().substring(0, 10),
				((TextView) result.findViewById(R.id.tv_time)).getText().toString().substring(0, 10));

		tv.findViewById(R.id.tv_onlinepay).performClick();
		// The online pay tab moves the screen's pager to page 1, where the bank and prepaid card
		// rows sit.
		assertEquals(1, ((ViewPager) tv.findViewById(R.id.viewpager)).getCurrentItem());
		// Each pair holds a payment page's expected title and the path segment its URL must
		// contain. Pairs match the row ids below by index.
		String[][] rows = { { "银行卡充值", "bank" }, { "充值卡充值", "prepaid" } };
		int[] ids = { R.id.rl_bank, R.id.rl_chongzhika };
		for (int i = 0; i < 2; i++) {
			tv.findViewById(ids[i]).performClick();
			Activity web = AppHost.nextActivity();
			assertEquals(NewsWebView.class, web.getClass());
			assertEquals(rows[i][0], ((TextView) web.findViewById(R.id.title_bar_center)).getText().toString());
			String page = shadowOf((WebView) web.findViewById(R.id.wvNewsWeb)).getLastLoadedUrl();
			assertTrue(page, page.contains("/fee/" + rows[i][1] + "/"));
			// Opens a real connection to the loaded URL, so the page must also answer with HTTP
			// 200.
			assertEquals(200, ((HttpURLConnection) new URL(page).openConnection()).getResponseCode());
		}

		ActivityController<DigitalTVActivity> again = Robolectric.buildActivity(DigitalTVActivity.class).setup();
		SettingActivityNew.IS_NIGHT = true;
		// Pausing and resuming with the night flag now set makes the screen start a new
		// DigitalTVActivity, which the next assertion reads.
		again.pause().resume();
		assertEquals(DigitalTVActivity.class, AppHost.nextActivity().getClass());
	}
}
