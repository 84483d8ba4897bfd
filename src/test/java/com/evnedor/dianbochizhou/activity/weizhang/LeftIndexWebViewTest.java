/*
 * Opens two subjects that show a web page inside the app and checks the title bar and the URL the
 * WebView loaded. The vote test also follows a link through the WebViewClient. It then checks that
 * the back key steps back in the WebView's history instead of finishing the activity.
 */
package com.evnedor.dianbochizhou.activity.weizhang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import android.app.Activity;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.widget.TextView;

import com.evnedor.dianbochizhou.AppHost;
import com.evnedor.dianbochizhou.R;
import com.evnedor.dianbochizhou.activity.Subjects;

@RunWith(RobolectricTestRunner.class)
public class LeftIndexWebViewTest {

	@Before
	public void server() throws Exception {
		AppHost.start();
	}

	@Test
	public void theVotePageOpensInTheAppAndBackGoesBackInItsHistoryFirst() throws Exception {
		Activity vote = Subjects.open(7);
		assertEquals("投票", ((TextView) vote.findViewById(R.id.title_bar_center)).getText().toString());
		WebView web = (WebView) vote.findViewById(R.id.wvCommon);
		assertEquals("http://app.newsportal.example:8081/VoteHtml/votelist.aspx", shadowOf(web).getLastLoadedUrl());
		// Calls the client's shouldOverrideUrlLoading as a link tap would. The new URL must load
		// in the same WebView rather than leave the app.
		shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "http://app.newsportal.example:8081/VoteHtml/Active.html?id=1");
		assertEquals("http://app.newsportal.example:8081/VoteHtml/Active.html?id=1", shadowOf(web).getLastLoadedUrl());
		// Two history entries are pushed so canGoBack is true before the back key is sent.
		shadowOf(web).pushEntryToHistory("http://app.newsportal.example:8081/VoteHtml/votelist.aspx");
		shadowOf(web).pushEntryToHistory("http://app.newsportal.example:8081/VoteHtml/Active.html?id=1");
		assertTrue(web.canGoBack());
		// With history present, back steps back exactly once, empties the history and leaves the
		// activity running.
		vote.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertFalse(web.canGoBack());
		assertEquals(1, shadowOf(web).getGoBackInvocations());
		assertFalse(vote.isFinishing());
	}

	@Test
	public void theBusTicketPageOpensInTheApp() throws Exception {
		Activity tickets = Subjects.open(14);
		assertEquals("汽车票", ((TextView) tickets.findViewById(R.id.title_bar_center)).getText().toString());
		assertEquals("http://app.newsportal.example:8081/APP/Redierct.html?GoTo=qichepiao",
				shadowOf((WebView) tickets.findViewById(R.id.wvCommon)).getLastLoadedUrl());
	}
}
