/*
 * Covers the on-demand screen opened with AppHost.openSubject(4), whose ViewPager holds the
 * recommended list and the full programme list. Row 0 of the recommended list opens a
 * VideoListActivity grid and row 1 opens a BroadCastListActivity list. Each shows ten contents,
 * grows to twelve on one pull-up, and toasts that there is no more on the next. Video contents
 * open VideoPlay, which leads to CommentActivity; audio contents play through the LibVLC instance
 * from VLCInstance. The offline helper drops the network so the tests can check what earlier loads
 * left behind.
 */
package com.evnedor.dianbochizhou.activity.dianbo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.videolan.vlc.util.VLCInstance;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.VideoView;

import com.evnedor.dianbochizhou.AppHost;
import com.evnedor.dianbochizhou.R;
import com.evnedor.dianbochizhou.db.dianbo.CommentModel;
import com.evnedor.dianbochizhou.db.dianbo.TuiJianProgram;
import com.evnedor.dianbochizhou.db.dianbo.VODChannelsContent;
import com.evnedor.dianbochizhou.setting.LoginActivity;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

/** 点播 from the drawer: the recommended and all programmes, a programme's contents, playing one, its comments. */
@RunWith(RobolectricTestRunner.class)
public class DianBoActivityTest {

	@Before
	public void server() throws Exception {
		AppHost.start();
	}

	/**
	 * Takes the fragment at the given pager index through its adapter and returns its view. Index
	 * 0 holds the recommended list and index 1 the full programme list.
	 */
	private static View page(Activity dianbo, int page) {
		ViewPager pager = (ViewPager) dianbo.findViewById(R.id.viewpager);
		return ((Fragment) pager.getAdapter().instantiateItem(pager, page)).getView();
	}

	private static ListView recommended(Activity dianbo) {
		return (ListView) page(dianbo, 0).findViewById(R.id.tuijian_program_list);
	}

	/** The screen a recommended programme opens. */
	private static Activity programme(int row) throws Exception {
		// Opens the on-demand screen again before clicking the row, and returns whatever activity
		// that click starts.
		recommended(AppHost.openSubject(4)).performItemClick(null, row, row);
		return AppHost.nextActivity();
	}

	/**
	 * Clears the active network on the shadow ConnectivityManager. It stays cleared for the rest
	 * of the test, so every screen opened afterwards sees no connection.
	 */
	private static void offline() {
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(cm).setActiveNetworkInfo(null);
	}

	@Test
	public void theDrawerShowsTheRecommendedAndAllProgrammes() throws Exception {
		Activity dianbo = AppHost.openSubject(4);
		assertEquals(DianBoActivity.class, dianbo.getClass());
		ListView list = recommended(dianbo);
		assertEquals(2, list.getAdapter().getCount());
		assertEquals("百姓话题", ((TuiJianProgram) list.getAdapter().getItem(1)).getProgramName());
		dianbo.findViewById(R.id.tv_allchannel).performClick();
		AppHost.runFor(100);
		// The full programme page holds its list as the first child of the fragment's root view,
		// and its rows are plain strings, not TuiJianProgram objects.
		ListView all = (ListView) ((ViewGroup) page(dianbo, 1)).getChildAt(0);
		assertEquals(4, all.getAdapter().getCount());
		assertEquals("黄梅戏选段", all.getAdapter().getItem(3));
		assertFalse(AppHost.leavesAReceiver(DianBoActivity.class));
	}

	@Test
	public void offlineTheRecommendedProgrammesComeFromTheCache() throws Exception {
		// The online open comes first so the offline open has earlier loaded programmes to show.
		// The offline list must still hold both, with 池州新闻联播 first.
		AppHost.openSubject(4);
		offline();
		ListView list = recommended(AppHost.openSubject(4));
		assertEquals(2, list.getAdapter().getCount());
		assertEquals("池州新闻联播", ((TuiJianProgram) list.getAdapter().getItem(0)).getProgramName());
	}

	@Test
	public void aVideoProgrammePagesItsGridAndAContentPlaysWithItsComments() throws Exception {
		Activity grid = programme(0);
		assertEquals(VideoListActivity.class, grid.getClass());
		android.widget.GridView gv = (android.widget.GridView) grid.findViewById(R.id.gv_video);
		assertEquals(10, gv.getAdapter().getCount());
		PullToRefreshScrollView pull = (PullToRefreshScrollView) grid.findViewById(R.id.pull_refresh_scrollview);
		// The first pull-up adds two contents at once, taking 10 to 12. After
		// AppHost.runFor(1000), the second pull finds none and toasts instead of adding rows.
		AppHost.pull(pull, true);
		assertEquals(12, gv.getAdapter().getCount());
		AppHost.runFor(1000);
		AppHost.pull(pull, true);
		assertEquals(12, gv.getAdapter().getCount());
		assertEquals("暂无更多数据", ShadowToast.getTextOfLatestToast());

		// Position 11 is the last of the twelve, one of the two the pull-up added. Opening it
		// shows that paged rows play like the first ten.
		gv.performItemClick(null, 11, 11);
		Activity play = AppHost.nextActivity();
		assertEquals(VideoPlay.class, play.getClass());
		assertEquals("池州新闻联播 6月8日", ((TextView) play.findViewById(R.id.title_bar_center)).getText().toString());
		assertEquals("http://media.example:8081/files/video1.mp4",
				shadowOf((VideoView) play.findViewById(R.id.vv_video)).getVideoURIString());
		play.findViewById(R.id.btn_comment).performClick();
		Intent comments = shadowOf(play).getNextStartedActivity();
		assertEquals(CommentActivity.class.getName(), comments.getComponent().getClassName());
		assertEquals("12", comments.getStringExtra("id"));
	}

	@Test
	public void offlineAProgrammesLoadedContentsComeFromTheCache() throws Exception {
		Activity grid = programme(0);
		// One pull-up loads twelve contents before the network goes. The rebuilt screen, given id
		// 1 and VODType 1 by hand, must show all twelve, not only the first ten.
		AppHost.pull((PullToRefreshScrollView) grid.findViewById(R.id.pull_refresh_scrollview), true);
		offline();
		Intent again = new Intent(RuntimeEnvironment.getApplication(), VideoListActivity.class)
				.putExtra("id", "1").putExtra("VODType", "1");
		Activity cached = Robolectric.buildActivity(VideoListActivity.class, again).setup().get();
		android.widget.GridView gv = (android.widget.GridView) cached.findViewById(R.id.gv_video);
		assertEquals(12, gv.getAdapter().getCount());
		assertEquals("池州新闻联播 6月19日", ((VODChannelsContent) gv.getAdapter().getItem(0)).ProgramContentName);
	}

	@Test
	public void anAudioProgrammePlaysTheTappedContentAndPagesWithoutRepeats() throws Exception {
		Activity audio = programme(1);
		assertEquals(BroadCastListActivity.class, audio.getClass());
		ListView list = (ListView) audio.findViewById(R.id.lv_broadcast);
		assertEquals(10, list.getAdapter().getCount());
		// Tapping the third content must show the progress bar and start the player. The play
		// button inside that bar then pauses it.
		list.performItemClick(null, 2, 2);
		assertEquals(View.VISIBLE, audio.findViewById(R.id.ll_progress).getVisibility());
		org.videolan.libvlc.LibVLC player = VLCInstance.getLibVlcInstance();
		assertTrue(player.isPlaying());
		((ViewGroup) audio.findViewById(R.id.ll_progress)).findViewById(R.id.btn_play).performClick();
		assertFalse(player.isPlaying());

		PullToRefreshScrollView pull = (PullToRefreshScrollView) audio.findViewById(R.id.pull_refresh_scrollview);
		// Paging works as in the video grid: 10 rows, then 12. A second pull after
		// AppHost.runFor(1000) leaves the count at 12, with 百姓话题 第1期 as the last row.
		AppHost.pull(pull, true);
		assertEquals(12, list.getAdapter().getCount());
		AppHost.runFor(1000);
		AppHost.pull(pull, true);
		assertEquals(12, list.getAdapter().getCount());
		assertEquals("百姓话题 第1期", ((VODChannelsContent) list.getAdapter().getItem(11)).ProgramContentName);
	}

	@Test
	public void commentsAskForTheLogInRefuseAnEmptyTextAndAddACommentAndAReply() throws Exception {
		((android.widget.GridView) programme(0).findViewById(R.id.gv_video)).performItemClick(null, 0, 0);
		AppHost.nextActivity().findViewById(R.id.btn_comment).performClick();
		Activity activity = AppHost.nextActivity();
		ListView list = (ListView) activity.findViewById(R.id.lv_comment);
		assertEquals(1, list.getAdapter().getCount());

		// Logged out, the comment link must toast and start LoginActivity instead of opening the
		// popup.
		activity.findViewById(R.id.txt_pinglun).performClick();
		assertEquals("请先登录！", ShadowToast.getTextOfLatestToast());
		assertEquals(LoginActivity.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

		AppHost.logIn();
		activity.findViewById(R.id.txt_pinglun).performClick();
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		EditText text = (EditText) popup.getContentView().findViewById(R.id.et_edit_content);
		// OK with the field untouched must be refused with a toast. The test then types into the
		// same field, so the refusal must leave the popup open for use.
		popup.getContentView().findViewById(R.id.btn_ok).performClick();
		assertEquals("评论内容不能为空!", ShadowToast.getTextOfLatestToast());
		text.setText("6月19日的节目很好看");
		popup.getContentView().findViewById(R.id.btn_ok).performClick();
		AppHost.runServices();
		assertTrue(ShadowToast.showedToast("评论成功！"));
		assertEquals(2, list.getAdapter().getCount());
		// The new comment goes to position 0, ahead of the one that was already there.
		CommentModel mine = (CommentModel) list.getAdapter().getItem(0);
		assertEquals("6月19日的节目很好看", mine.getCommentContent());
		assertEquals("江南小王", mine.getUserName());

		// The original comment now sits at position 1. getView builds its row so its reply button
		// can be clicked, and the reply is typed into the same popup the comment used, so that
		// popup must serve replies too.
		list.getAdapter().getView(1, null, list).findViewById(R.id.tv_reply).performClick();
		AppHost.idle();
		text.setText("同感");
		popup.getContentView().findViewById(R.id.btn_ok).performClick();
		AppHost.runServices();
		assertEquals(3, list.getAdapter().getCount());
		// The reply also goes to the top, making three rows.
		assertEquals("同感", ((CommentModel) list.getAdapter().getItem(0)).getCommentContent());
	}
}
