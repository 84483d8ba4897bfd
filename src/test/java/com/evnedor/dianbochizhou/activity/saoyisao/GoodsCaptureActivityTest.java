/*
 * Checks the scan entry in the main screen's right menu. GoodsCaptureActivity asks an outside
 * scanner for a code and then either passes the result on to CaptureResultActivity or, when no
 * scanner resolves, shows a toast. It finishes in both cases.
 */
package com.evnedor.dianbochizhou.activity.saoyisao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.evnedor.dianbochizhou.AppHost;
import com.evnedor.dianbochizhou.R;
import com.evnedor.dianbochizhou.index.IndexNewsActivity;

/** The scanner app is the host's: the test answers its intent, or installs none. */
@RunWith(RobolectricTestRunner.class)
public class GoodsCaptureActivityTest {

	/**
	 * Rebuilt for each test after AppHost.start, so the two tests share no screen.
	 */
	Activity main;

	@Before
	public void mainScreen() throws Exception {
		AppHost.start();
		main = Robolectric.buildActivity(IndexNewsActivity.class).setup().get();
		AppHost.runServices();
	}

	@Test
	public void theRightMenusScanShowsTheScannersCode() throws Exception {
		main.findViewById(R.id.tv_saoyisao).performClick();
		Activity capture = AppHost.nextActivity();
		assertEquals(GoodsCaptureActivity.class, capture.getClass());
		ShadowActivity.IntentForResult scan = shadowOf(capture).getNextStartedActivityForResult();
		assertEquals("com.google.zxing.client.android.SCAN", scan.intent.getAction());
		// Feeds a scanner's RESULT_OK reply, with a SCAN_RESULT extra, back to the request that
		// was just captured.
		shadowOf(capture).receiveResult(scan.intent, Activity.RESULT_OK,
				new Intent().putExtra("SCAN_RESULT", "6901234567892"));
		Activity result = AppHost.nextActivity();
		assertEquals(CaptureResultActivity.class, result.getClass());
		assertEquals("扫描结果", ((TextView) result.findViewById(R.id.command_title)).getText().toString());
		assertEquals("6901234567892", ((TextView) result.findViewById(R.id.goods_capture_tv1)).getText().toString());
		assertTrue(capture.isFinishing());
	}

	@Test
	public void withoutAScannerAppItSaysSo() throws Exception {
		// With activity checking on, Robolectric throws ActivityNotFoundException for any intent
		// that no installed activity resolves, as on a phone with no scanner app.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		main.findViewById(R.id.tv_saoyisao).performClick();
		Activity capture = AppHost.nextActivity();
		assertEquals("未找到扫描程序", ShadowToast.getTextOfLatestToast());
		assertTrue(capture.isFinishing());
	}
}
