/*
 * Covers the live screen opened with AppHost.openSubject(3). Its channel list opens the TV
 * channel's LivesBroadCastActivity from row 0 and the radio channel's LivePlayerActivity from row
 * 1. The tests also cover the week of programmes around today, how LiveShowAdapter marks today's
 * rows, and the channel comments. Playback is read from the LibVLC object taken from VLCInstance
 * once per test, so a rebuilt activity must act on that same player for the later checks to hold.
 * Day arithmetic goes through today() and WEEK, both numbering Monday as 0.
 */
package com.evnedor.dianbochizhou.activity.livevideo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;
import org.videolan.vlc.util.VLCInstance;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.VideoView;

import com.evnedor.dianbochizhou.AppHost;
import com.evnedor.dianbochizhou.R;
import com.evnedor.dianbochizhou.activity.dianbo.VideoPlay;
import com.evnedor.dianbochizhou.adapter.livevideo.LiveShowAdapter;
import com.evnedor.dianbochizhou.db.livevideo.LiveProgramListModel;
import com.evnedor.dianbochizhou.setting.LoginActivity;
import com.google.gson.Gson;

/** 直播 from the drawer: the live channels, a TV channel's week, the radio player and the comments. */
@RunWith(RobolectricTestRunner.class)
public class LiveViewPagerActivityTest {

	/**
	 * Indexed 0 for Monday to 6 for Sunday, matching today(). The labels must equal the tab texts
	 * the screen shows.
	 */
	static final String[] WEEK = { "星期一", "星期二", "星期三", "星期四", "星期五", "星期六", "星期天" };

	@Before
	public void server() throws Exception {
		AppHost.start();
	}

	/** 0 for Monday to 6 for Sunday, today. */
	private static int today() {
		// Calendar numbers Sunday 1 to Saturday 7, so adding 5 and taking the remainder by 7 maps
		// Monday, 2, to 0 and Sunday, 1, to 6.
		return (Calendar.getInstance().get(Calendar.DAY_OF_WEEK) + 5) % 7;
	}

	private static ListView channels(Activity live) {
		ViewPager pager = (ViewPager) live.findViewById(R.id.viewpagerzhibo);
		// The first page's fragment root holds the channel list as its first child.
		return (ListView) ((ViewGroup) ((Fragment) pager.getAdapter().instantiateItem(pager, 0)).getView()).getChildAt(0);
	}

	/** The screen the row of the drawer's live channel list opens. */
	private static Activity channel(int row) throws Exception {
		ListView list = channels(AppHost.openSubject(3));
		list.performItemClick(null, row, row);
		return AppHost.nextActivity();
	}

	private static ListView programmes(Activity week, int page) {
		ViewPager pager = (ViewPager) week.findViewById(R.id.viewpagerzhibo);
		// Page 3 of the week pager is today and page 2 is yesterday, matching the tab labels
		// checked below.
		return (ListView) ((Fragment) pager.getAdapter().instantiateItem(pager, page)).getView()
				.findViewById(R.id.lv_live_list);
	}

	@Test
	public void theDrawerListsTheLiveChannelsAndATvChannelOpensItsWeek() throws Exception {
		Activity live = AppHost.openSubject(3);
		assertEquals(LiveViewPagerActivity.class, live.getClass());
		// one page, so no second tab to pick
		assertEquals(View.GONE, live.findViewById(R.id.tvhudong).getVisibility());
		ListView list = channels(live);
		assertEquals(2, list.getAdapter().getCount());
		// getChildAt reads laid-out row views. Row 1 is the second channel, the one channel(1)
		// opens as LivePlayerActivity.
		assertEquals("池州交通广播", ((TextView) list.getChildAt(1).findViewById(R.id.tv_live_title)).getText().toString());
		list.performItemClick(null, 0, 0);
		Activity week = AppHost.nextActivity();
		assertEquals(LivesBroadCastActivity.class, week.getClass());
		assertEquals("池州新闻综合频道", ((TextView) week.findViewById(R.id.title_bar_center)).getText().toString());
		assertFalse(AppHost.leavesAReceiver(LiveViewPagerActivity.class));
	}

	@Test
	public void aTvChannelPlaysItsStreamAndShowsTheWeekAroundTodayWithReplays() throws Exception {
		Activity week = channel(0);
		org.videolan.libvlc.LibVLC player = VLCInstance.getLibVlcInstance();
		assertTrue(player.isPlaying());
		View play = week.findViewById(R.id.btn_play);
		play.performClick();
		assertFalse(player.isPlaying());
		play.performClick();
		assertTrue(player.isPlaying());
		// paused, left and come back to: the play button plays the stream again
		ActivityController<LivesBroadCastActivity> again = Robolectric
				.buildActivity(LivesBroadCastActivity.class, week.getIntent()).setup();
		// This tap pauses the stream, so the pause and resume below start from a paused player.
		again.get().findViewById(R.id.btn_play).performClick();
		again.pause().resume();
		again.get().findViewById(R.id.btn_play).performClick();
		assertTrue(player.isPlaying());

		ViewGroup tabs = (ViewGroup) week.findViewById(R.id.tab_content);
		// Seven tabs are centred on today: tab 3 reads 今天, and tab i otherwise shows the day i
		// minus 3 from today, computed as (today() + i + 4) % 7. On a Wednesday today() is 2, so
		// tab 0 gives (2 + 4) % 7 = 6, Sunday, and tab 4 gives 3, Thursday.
		for (int i = 0; i < 7; i++) {
			assertEquals(i == 3 ? "今天" : WEEK[(today() + i + 4) % 7],
					((TextView) tabs.getChildAt(i)).getText().toString());
		}
		ListView today = programmes(week, 3);
		assertEquals(3, today.getAdapter().getCount());
		assertEquals("池州新闻联播（" + WEEK[today()] + "）",
				((LiveProgramListModel) today.getAdapter().getItem(2)).getProgramName());
		// Today's last programme has not ended: no replay.
		today.performItemClick(null, 2, 2);
		// A tap that starts nothing leaves no next started activity, so null is the expected
		// value.
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

		ListView yesterday = programmes(week, 2);
		yesterday.performItemClick(null, 2, 2);
		Activity replay = AppHost.nextActivity();
		assertEquals(VideoPlay.class, replay.getClass());
		// Yesterday is (today() + 6) % 7: on a Monday that is (0 + 6) % 7 = 6, 星期天.
		assertEquals("池州新闻联播（" + WEEK[(today() + 6) % 7] + "）",
				((TextView) replay.findViewById(R.id.title_bar_center)).getText().toString());
		ShadowVideoView video = shadowOf((VideoView) replay.findViewById(R.id.vv_video));
		assertEquals("http://media.example:8081/files/video1.mp4", video.getVideoURIString());
	}

	private static View row(LiveShowAdapter adapter, int position) {
		// Builds a fresh row with no convertView and no parent, so each check sees only what
		// getView sets for that position.
		return adapter.getView(position, null, null);
	}

	@Test
	public void todaysProgrammesAreMarkedByTheTimeOfDay() throws Exception {
		// The rows' Week field counts Monday as 1, so today is today() + 1 and tomorrow is
		// (today() + 1) % 7 + 1. On a Sunday today() is 6, giving 7 and 1.
		String day = String.valueOf(today() + 1);
		String other = String.valueOf((today() + 1) % 7 + 1);
		Gson gson = new Gson();
		// The first row starts and ends at 23:59, so it has not aired. The second spans the whole
		// day, so it is on air. The third began and ended at 00:00, so it is over. The fourth
		// belongs to another day.
		List<LiveProgramListModel> rows = Arrays.asList(
				gson.fromJson("{PlayTime:'23:59',EndTime:'23:59',Week:'" + day + "',ProgramName:'未播'}", LiveProgramListModel.class),
				gson.fromJson("{PlayTime:'00:00',EndTime:'23:59',Week:'" + day + "',ProgramName:'正播'}", LiveProgramListModel.class),
				gson.fromJson("{PlayTime:'00:00',EndTime:'00:00',Week:'" + day + "',ProgramName:'已播'}", LiveProgramListModel.class),
				gson.fromJson("{PlayTime:'00:00',EndTime:'23:59',Week:'" + other + "',ProgramName:'别天'}", LiveProgramListModel.class));
		LiveShowAdapter adapter = new LiveShowAdapter(rows, RuntimeEnvironment.getApplication());

		// A programme still to come shows no play icon.
		assertEquals(View.INVISIBLE, row(adapter, 0).findViewById(R.id.iv_pale).getVisibility());
		View live = row(adapter, 1);
		assertEquals("直播中", ((TextView) live.findViewById(R.id.tv_show_time)).getText().toString());
		assertEquals(R.drawable.dt_standard_live_play2,
				shadowOf(((ImageView) live.findViewById(R.id.iv_pale)).getDrawable()).getCreatedFromResId());
		assertEquals(R.drawable.dt_standard_live_play1,
				shadowOf(((ImageView) row(adapter, 2).findViewById(R.id.iv_pale)).getDrawable()).getCreatedFromResId());
		View elsewhen = row(adapter, 3);
		// A row on another day shows its start time instead of a live mark.
		assertEquals("00:00", ((TextView) elsewhen.findViewById(R.id.tv_show_time)).getText().toString());
	}

	@Test
	public void aRadioChannelPlaysWithTodaysProgrammesWhoseButtonsPauseAndResumeIt() throws Exception {
		Activity radio = channel(1);
		assertEquals(LivePlayerActivity.class, radio.getClass());
		ListView list = (ListView) radio.findViewById(R.id.lives_broadcast);
		assertEquals(3, list.getAdapter().getCount());
		assertEquals("交通早高峰", ((TextView) list.getChildAt(1).findViewById(R.id.tv_name)).getText().toString());
		org.videolan.libvlc.LibVLC player = VLCInstance.getLibVlcInstance();
		assertTrue(player.isPlaying());
		// The play button in the second programme's row must pause the stream, and the one beside
		// the progress bar must resume it.
		list.getChildAt(1).findViewById(R.id.btn_play).performClick();
		assertFalse(player.isPlaying());
		((ViewGroup) radio.findViewById(R.id.progress_bar).getParent()).findViewById(R.id.btn_play).performClick();
		assertTrue(player.isPlaying());
		// left while playing and come back to: the stream plays again
		Robolectric.buildActivity(LivePlayerActivity.class, radio.getIntent()).setup().pause().resume();
		assertTrue(player.isPlaying());
	}

	@Test
	public void theCommentLinkListsTheChannelsCommentsAndALoggedInUserAddsOne() throws Exception {
		Activity week = channel(0);
		week.findViewById(R.id.tv_Comment).performClick();
		Activity comments = AppHost.nextActivity();
		// The title carries the comment count, 2, matching the two rows of the list.
		assertEquals("评论(2)", ((TextView) comments.findViewById(R.id.title_bar_center)).getText().toString());
		ListView list = (ListView) comments.findViewById(R.id.lvLivePinglun);
		assertEquals(2, list.getAdapter().getCount());

		EditText text = (EditText) comments.findViewById(R.id.etLivePinglun);
		text.setText("新闻联播开始了");
		comments.findViewById(R.id.btnLivePinglun).performClick();
		// Logged out, the send is refused with a toast and LoginActivity starts, even with text
		// typed.
		assertEquals("请您先登录后再评论！", ShadowToast.getTextOfLatestToast());
		assertEquals(LoginActivity.class.getName(),
				shadowOf(comments).getNextStartedActivity().getComponent().getClassName());

		AppHost.logIn();
		text.setText("");
		comments.findViewById(R.id.btnLivePinglun).performClick();
		// Once logged in, an empty field is refused with its own toast.
		assertEquals("请先输入内容", ShadowToast.getTextOfLatestToast());
		text.setText("新闻联播开始了");
		comments.findViewById(R.id.btnLivePinglun).performClick();
		AppHost.runServices();
		assertEquals(3, list.getAdapter().getCount());
		// The new comment goes to position 0. The checks use its toString, which must contain both
		// the text and the name 江南小王.
		assertTrue(list.getAdapter().getItem(0).toString().contains("新闻联播开始了"));
		assertTrue(list.getAdapter().getItem(0).toString().contains("江南小王"));
	}
}
