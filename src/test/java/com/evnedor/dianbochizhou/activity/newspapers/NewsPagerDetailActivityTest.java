/*
 * Drives the newspaper article screen against the server that AppHost.start sets up before each
 * test. The logged-in test opens an article the way a push does, posts a comment, collects the
 * article, opens its comment list, then reopens the article from the collects screen. Each step
 * reads the same article's title and follow-up count, so the steps depend on running in this
 * order. The logged-out test checks the share and comment controls before any article is loaded.
 */
package com.evnedor.dianbochizhou.activity.newspapers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import android.app.Activity;
import android.content.Intent;
import android.view.MotionEvent;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.evnedor.dianbochizhou.AppHost;
import com.evnedor.dianbochizhou.R;
import com.evnedor.dianbochizhou.setting.CollectsActivity;
import com.evnedor.dianbochizhou.setting.LoginActivity;

@RunWith(RobolectricTestRunner.class)
public class NewsPagerDetailActivityTest {

	@Before
	public void server() throws Exception {
		AppHost.start();
	}

	/** The newspaper article as a push opens it. */
	private static Activity open(String guid) throws Exception {
		// The push payload is a JSON string in the tpush.customContent extra, whose newsGuid field
		// names the article to load.
		Intent push = new Intent(RuntimeEnvironment.getApplication(), NewsPagerDetailActivity.class)
				.putExtra("tpush.customContent", "{\"newsGuid\":\"" + guid + "\"}");
		Activity paper = Robolectric.buildActivity(NewsPagerDetailActivity.class, push).setup().get();
		AppHost.runServices();
		return paper;
	}

	/**
	 * The comment area is driven by a raw ACTION_DOWN event with zero times and coordinates rather
	 * than by performClick.
	 */
	private static void touch(Activity a, int id) {
		a.findViewById(id).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
	}

	@Test
	public void aPushedNewspaperArticleShowsTakesACommentThatTheListShowsAndReopensFromTheCollects() throws Exception {
		AppHost.logIn();
		Activity paper = open("b0000000-0000-0000-0000-000000000202");
		assertTrue(shadowOf((WebView) paper.findViewById(R.id.detail_webview)).getLastLoadDataWithBaseURL().data
				.contains("全市夏粮收购工作启动"));
		TextView count = (TextView) paper.findViewById(R.id.titlebar_gentie);
		assertEquals("0 跟帖", count.getText().toString());

		touch(paper, R.id.newsDe_layout_pinglun);
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		((EditText) popup.getContentView().findViewById(R.id.et_edit_content)).setText("粮价稳定就好");
		popup.getContentView().findViewById(R.id.btn_ok).performClick();
		// The click does not update the count by itself, so the test waits for the new text before
		// asserting it.
		AppHost.until(() -> "1 跟帖".equals(count.getText().toString()));
		assertEquals("1 跟帖", count.getText().toString());

		paper.findViewById(R.id.newsDe_layout_shoucang).performClick();
		AppHost.runServices();
		assertEquals("成功收藏！", ShadowToast.getTextOfLatestToast());
		// The collect icon's background must now be the star drawable, checked by the resource it
		// was created from.
		assertEquals(R.drawable.dt_standard_collect_star,
				shadowOf(paper.findViewById(R.id.imageView3).getBackground()).getCreatedFromResId());

		count.performClick();
		Activity list = AppHost.nextActivity();
		assertEquals("池州日报  2015-06-20 06:00:00",
				((TextView) list.findViewById(R.id.tvPinglunSource)).getText().toString());
		ListView comments = (ListView) list.findViewById(R.id.lvPinglun);
		assertEquals(1, comments.getAdapter().getCount());
		assertEquals("粮价稳定就好", ((TextView) comments.getAdapter().getView(0, null, comments)
				.findViewById(android.R.id.text2)).getText().toString());

		ListView collects = (ListView) Robolectric.buildActivity(CollectsActivity.class).setup().get()
				.findViewById(R.id.collection_list);
		AppHost.runServices();
		int row = 0;
		// Collect items compare equal to plain title strings; the loop has no bound, so it relies
		// on the collected article being in the list.
		while (!"全市夏粮收购工作启动".equals(collects.getAdapter().getItem(row))) {
			row++;
		}
		collects.performItemClick(null, row, row);
		Activity again = AppHost.nextActivity();
		assertEquals(NewsPagerDetailActivity.class, again.getClass());
		assertTrue(shadowOf((WebView) again.findViewById(R.id.detail_webview)).getLastLoadDataWithBaseURL().data
				.contains("全市夏粮收购工作启动"));
	}

	@Test
	public void loggedOutACommentAsksForTheLogInAndShareWaitsForTheArticle() throws Exception {
		// Built with no intent, the screen has no article, so sharing only shows the loading
		// toast; the comment touch, with no logIn beforehand, starts LoginActivity.
		Activity paper = Robolectric.buildActivity(NewsPagerDetailActivity.class).setup().get();
		paper.findViewById(R.id.newsDe_layout_fenxiang).performClick();
		assertEquals("数据加载中数据加载完后再分享", ShadowToast.getTextOfLatestToast());
		touch(paper, R.id.newsDe_layout_pinglun);
		assertEquals(LoginActivity.class.getName(),
				shadowOf(paper).getNextStartedActivity().getComponent().getClassName());
	}
}
