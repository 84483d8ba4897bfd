/*
 * Opens the screens reached from the main screen's right menu: push messages, search, offline
 * download and the invitation code. Before each test, the host starts and a main screen is built
 * with its startup requests run. open taps a view on that screen and returns the activity started
 * next. The push and search tests check both the listed title and the intent a tap starts. The
 * offline test downloads the channels, cuts the network, then reads one channel from a fresh main
 * screen.
 */
package com.evnedor.dianbochizhou.setting;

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
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.support.v4.view.ViewPager;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.evnedor.dianbochizhou.AppHost;
import com.evnedor.dianbochizhou.R;
import com.evnedor.dianbochizhou.activity.news.NewsActivity;
import com.evnedor.dianbochizhou.activity.news.NewsDetailActivity;
import com.evnedor.dianbochizhou.activity.offline.OfflineDownloadActivity;
import com.evnedor.dianbochizhou.index.IndexNewsActivity;
import com.evnedor.test.TestNewsDetailActivity;

/** The right menu's screens of the account that need no more than the menu to open. */
@RunWith(RobolectricTestRunner.class)
public class RightMenuScreensTest {

	/**
	 * A new main screen is built before each test.
	 */
	Activity main;

	@Before
	public void mainScreen() throws Exception {
		AppHost.start();
		main = Robolectric.buildActivity(IndexNewsActivity.class).setup().get();
		AppHost.runServices();
	}

	private Activity open(int id) throws Exception {
		main.findViewById(id).performClick();
		return AppHost.nextActivity();
	}

	@Test
	public void pushMessagesListTheStationsPushedNewsAndATapOpensIt() throws Exception {
		Activity pushes = open(R.id.txtRightMessage);
		ListView list = (ListView) pushes.findViewById(R.id.user_list);
		// The push list gets its adapter only once its data arrives, so the test waits for it.
		AppHost.until(() -> list.getAdapter() != null);
		assertEquals("平天湖音乐节本周末开幕", list.getAdapter().getItem(0));
		list.performItemClick(null, 0, 0);
		Intent article = shadowOf(pushes).getNextStartedActivity();
		assertEquals(NewsDetailActivity.class.getName(), article.getComponent().getClassName());
		// The tapped push's article id is passed as the newsGuid extra.
		assertEquals("a0000000-0000-0000-0000-000000000117", article.getStringExtra("newsGuid"));
	}

	@Test
	public void searchFindsTheNewsHoldingTheWordsAndSaysWhenNoneDo() throws Exception {
		Activity search = open(R.id.tv_search);
		EditText text = (EditText) search.findViewById(R.id.search_text);
		ListView list = (ListView) search.findViewById(R.id.search_list);
		// A query of two words separated by a space; the host returns the single title asserted
		// below.
		text.setText("公交 线路");
		search.findViewById(R.id.search_btn).performClick();
		AppHost.runServices();
		assertEquals(1, list.getAdapter().getCount());
		assertEquals("公交新开通两条线路", list.getAdapter().getItem(0));
		list.performItemClick(null, 0, 0);
		// A search result opens the test's detail activity, a different class from the one the
		// push tap opens.
		assertEquals(TestNewsDetailActivity.class.getName(),
				shadowOf(search).getNextStartedActivity().getComponent().getClassName());
		// A word that no title holds gives the not-found toast instead of a list.
		text.setText("火星");
		search.findViewById(R.id.search_btn).performClick();
		AppHost.runServices();
		assertEquals("没有找到相关新闻", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void downloadedChannelsShowOffline() throws Exception {
		AppHost.logIn();
		main.findViewById(R.id.txtRightPhotoBG).performClick();
		AppHost.nextActivity().findViewById(R.id.usercenter_userdownload).performClick();
		Activity offline = AppHost.nextActivity();
		assertEquals(OfflineDownloadActivity.class, offline.getClass());
		offline.findViewById(R.id.offline_start).performClick();
		AppHost.runServices();
		// The state text counts downloaded channels out of the total: 4 of 4.
		assertEquals("已下载 4/4 个栏目", ((TextView) offline.findViewById(R.id.offline_state)).getText().toString());

		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// From here on the device is offline, so the fresh main screen can only show what was
		// downloaded.
		shadowOf(cm).setActiveNetworkInfo(null);
		Activity again = Robolectric.buildActivity(IndexNewsActivity.class).setup().get();
		AppHost.runServices();
		ViewPager pager = (ViewPager) again.findViewById(R.id.viewpager);
		// Page 2 is selected and the services run again so that channel's fragment loads its rows.
		pager.setCurrentItem(2);
		AppHost.runServices();
		NewsActivity channel = (NewsActivity) pager.getAdapter().instantiateItem(pager, 2);
		ListView list = ((com.handmark.pulltorefresh.library.PullToRefreshListView) channel.getView()
				.findViewById(R.id.lvNews)).getRefreshableView();
		// Header and footer views of the pull-to-refresh list are subtracted, leaving the five
		// stored articles.
		assertEquals(5, list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount());
	}

	@Test
	public void theInvitationCodeIsShownAndCopied() throws Exception {
		Activity code = Robolectric.buildActivity(ActivityMyInvitationCode.class,
				new Intent(main, ActivityMyInvitationCode.class).putExtra("code", " CZ2015 ")).setup().get();
		assertEquals(" CZ2015 ", ((TextView) code.findViewById(R.id.tv_invitation_code)).getText().toString());
		code.findViewById(R.id.bt_invitation_copy).performClick();
		assertEquals("复制完成！", ShadowToast.getTextOfLatestToast());
		ClipboardManager clip = (ClipboardManager) code.getSystemService(Context.CLIPBOARD_SERVICE);
		// The copied text has the spaces trimmed, while the shown text keeps them.
		assertEquals("CZ2015", clip.getText().toString());
	}
}
