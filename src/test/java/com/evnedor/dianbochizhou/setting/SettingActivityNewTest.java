/*
 * Exercises the newer settings hub as reached from the main screen's drawer, along with the
 * feedback, about and promotion pages. hub() builds the main screen, opens the hub from its right
 * menu and keeps both controllers in fields, so choose() and backToMain() work only after hub()
 * has run in the same test. choose() opens a sub-screen, picks a row, goes back and replays the
 * hub's return-to-front lifecycle so it shows the new choice. backToMain() does the same for the
 * main screen. The tests then read labels, shared preferences, static settings and the next
 * started activity.
 */
package com.evnedor.dianbochizhou.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageStats;
import android.graphics.Color;
import android.graphics.Typeface;
import android.telephony.TelephonyManager;
import android.util.TypedValue;
import android.webkit.CookieManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.evnedor.dianbochizhou.AppHost;
import com.evnedor.dianbochizhou.R;
import com.evnedor.dianbochizhou.application.MyApplication;
import com.evnedor.dianbochizhou.index.IndexNewsActivity;
import com.evnedor.dianbochizhou.index.LeadActivity;
import com.evnedor.dianbochizhou.util.WutuSetting;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.system.text.ShortMessage;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityNewTest {

	/**
	 * Set by hub(). backToMain() resumes this same controller, so it must be the one the hub was
	 * opened from.
	 */
	ActivityController<IndexNewsActivity> main;
	/**
	 * Set by hub() and reused by choose() and by tests that tap more than one hub row.
	 */
	ActivityController<SettingActivityNew> hubScreen;

	@Before
	public void server() throws Exception {
		AppHost.start();
	}

	/** The main screen, then 设置 in the drawer's right menu. The device reports 3 KB of cache. */
	Activity hub() throws Exception {
		PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
		PackageInfo info = pm.getPackageInfo("com.evnedor.dianbochizhou", 0);
		// Registering the package again with these stats gives the hub a cache size of 2048 + 1024
		// = 3072 bytes, the value the first test compares against.
		PackageStats stats = new PackageStats("com.evnedor.dianbochizhou");
		stats.cacheSize = 2048;
		stats.externalCacheSize = 1024;
		shadowOf(pm).addPackage(info, stats);
		main = Robolectric.buildActivity(IndexNewsActivity.class).setup();
		AppHost.runServices();
		main.get().findViewById(R.id.txtRightSetting).performClick();
		// The intent is taken as the main screen sent it, so the hub built from it gets the same
		// extras a real start would carry.
		Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		// Comparing class names checks that the right-menu row targets this screen before the
		// screen is built.
		assertEquals(SettingActivityNew.class.getName(), opened.getComponent().getClassName());
		hubScreen = Robolectric.buildActivity(SettingActivityNew.class, opened).setup();
		AppHost.idle();
		return hubScreen.get();
	}

	/** A row of the hub opens its screen, where the row with the given id is chosen; then back to the hub. */
	Activity choose(int row, int choice) throws Exception {
		hubScreen.get().findViewById(row).performClick();
		Activity screen = AppHost.nextActivity();
		screen.findViewById(choice).performClick();
		// The back button must finish the sub-screen. The hub then goes through pause, stop,
		// restart and resume, as when it comes to the front again, and the tests read its labels
		// after that.
		screen.findViewById(R.id.title_bar_back).performClick();
		assertTrue(screen.isFinishing());
		hubScreen.pause().stop().restart().resume();
		return hubScreen.get();
	}

	static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/** Back on the main screen after the hub: it comes to the front again, as Android brings it back. */
	Activity backToMain(Activity hub) throws Exception {
		hub.finish();
		main.pause().stop().restart().resume();
		Activity next = AppHost.nextActivity();
		// If resuming the main screen starts nothing new, the resumed main activity itself is
		// returned. Tests that expect a restart check main.get().isFinishing() separately.
		return next == null ? main.get() : next;
	}

	@Test
	public void hubShowsTheSettingsClearsTheCacheAndOpensItsPages() throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		// An empty file in the cache directory lets the clean-up be checked by the file
		// disappearing, independent of the size shown.
		File cached = new File(app.getCacheDir(), "page.html");
		new FileOutputStream(cached).close();
		Activity hub = hub();
		assertEquals("图文", text(hub, R.id.tv_setting_readtype));
		assertEquals("中", text(hub, R.id.tv_setting_fontsize));
		assertTrue(((CheckBox) hub.findViewById(R.id.cb_setting_push)).isChecked());
		assertEquals("v1.0", text(hub, R.id.setting_type_bottom3));
		// Formatting 3072 through the same Formatter call keeps the expected text in step with the
		// platform's units and rounding, rather than relying on a fixed literal.
		assertEquals(android.text.format.Formatter.formatFileSize(hub, 3072), text(hub, R.id.setting_clean_cacheNum));

		hub.findViewById(R.id.rl_setting_clean).performClick();
		// After cleaning, the label shows the literal "0KB" rather than a formatted zero.
		assertEquals("0KB", text(hub, R.id.setting_clean_cacheNum));
		assertFalse(cached.exists());

		hub.findViewById(R.id.rlzhiyin).performClick();
		assertEquals(LeadActivity.class, AppHost.nextActivity().getClass());
		hub.findViewById(R.id.rlyinsi).performClick();
		assertEquals(YinsiActivity.class, AppHost.nextActivity().getClass());
	}

	@Test
	public void updateCheckSaysTheInstalledVersionIsTheLatest() throws Exception {
		Activity hub = hub();
		hub.findViewById(R.id.rlgengxin).performClick();
		AppHost.until(() -> ShadowToast.getTextOfLatestToast() != null);
		// With the installed version left at 1.0, the check answers with a toast rather than a
		// dialog.
		assertEquals("已经是最新的版本", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void updateCheckOffersTheServersNewerVersion() throws Exception {
		PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
		// The version is lowered before hub() runs, because hub() reads the package info and
		// registers it again along with the cache stats.
		shadowOf(pm).getInternalMutablePackageInfo("com.evnedor.dianbochizhou").versionName = "0.9.5";
		Activity hub = hub();
		hub.findViewById(R.id.rlgengxin).performClick();
		// The wait requires both that a dialog is showing and that it has the update title, so it
		// ends only on the update dialog and not on any earlier one.
		AppHost.until(() -> ShadowAlertDialog.getLatestAlertDialog().isShowing()
				&& "软件版本更新".equals(String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle())));
		AlertDialog offer = ShadowAlertDialog.getLatestAlertDialog();
		// 0.9.5 is below the server's 1.0, so the dialog offers V1.0.
		assertEquals("发现新版本 V1.0，是否下载更新？", shadowOf(offer).getMessage().toString());
	}

	@Test
	public void pushSwitchIsKeptForTheNextVisit() throws Exception {
		Activity hub = hub();
		hub.findViewById(R.id.rl_setting_push).performClick();
		assertFalse(((CheckBox) hub.findViewById(R.id.cb_setting_push)).isChecked());
		// The default of true means only a stored false passes, so this checks that the preference
		// was written, not just that the checkbox changed.
		assertFalse(hub.getSharedPreferences("SETTING", 0).getBoolean("IS_PUSH", true));
		hub.finish();
		// A new hub, built without an intent, must restore the unchecked state from storage.
		Activity again = Robolectric.buildActivity(SettingActivityNew.class).setup().get();
		assertFalse(((CheckBox) again.findViewById(R.id.cb_setting_push)).isChecked());
		again.findViewById(R.id.rl_setting_push).performClick();
		assertTrue(SettingActivityNew.IS_PUSH);
		// Here the default is false, so only a stored true passes.
		assertTrue(again.getSharedPreferences("SETTING", 0).getBoolean("IS_PUSH", false));
	}

	@Test
	public void nightSwitchRestartsTheMainScreenInNightColours() throws Exception {
		Activity hub = hub();
		hub.findViewById(R.id.rl_setting_night).performClick();
		assertTrue(((CheckBox) hub.findViewById(R.id.cb_setting_night)).isChecked());
		Activity restarted = backToMain(hub);
		// The old main screen finishing shows that the night switch restarts it rather than
		// recolouring it in place.
		assertTrue(main.get().isFinishing());
		TypedValue background = new TypedValue();
		restarted.getTheme().resolveAttribute(android.R.attr.windowBackground, background, true);
		// A black window background, resolved from the restarted screen's theme, is what marks the
		// night theme here.
		assertEquals(Color.BLACK, background.data);
	}

	@Test
	public void textReadingModeShowsTheHomeFeedWithoutImages() throws Exception {
		hub();
		Activity hub = choose(R.id.rl_setting_read, R.id.read_type_text);
		assertEquals("文本", text(hub, R.id.tv_setting_readtype));
		Activity home = backToMain(hub);
		ListView feed = (ListView) home.findViewById(R.id.xlvIndexList);
		// The looper is idled before counting rows so the feed can fill after the main screen
		// resumes.
		AppHost.idle();
		assertTrue(feed.getChildCount() > 0);
		// Only the first row is checked, and it must contain the view that the image-free layout
		// has.
		assertNotNull(feed.getChildAt(0).findViewById(R.id.wutu_title));
	}

	@Test
	public void fontSizeIsTheArticlesTextSize() throws Exception {
		hub();
		Activity hub = choose(R.id.rl_setting_fontsize, R.id.font_size_da);
		assertEquals("大", text(hub, R.id.tv_setting_fontsize));
		Activity home = backToMain(hub);
		ListView feed = (ListView) home.findViewById(R.id.xlvIndexList);
		// A null view with position 0 and id 0 imitates a tap on the first row.
		feed.performItemClick(null, 0, 0);
		Activity article = AppHost.nextActivity();
		WebView page = (WebView) article.findViewById(R.id.wvNewsDetail);
		// The 大 choice must show up as WebSettings.TextSize.LARGER in the article's web view.
		assertEquals(WebSettings.TextSize.LARGER, page.getSettings().getTextSize());
	}

	@Test
	public void fontTypeRestartsTheScreensInThatFont() throws Exception {
		hub();
		Activity hub = choose(R.id.rl_setting_fonttype, R.id.font_type_2);
		assertEquals(2, MyApplication.FONTTYPE);
		// After a font change the hub finishes itself and a new hub is started.
		assertTrue(hub.isFinishing());
		Activity newHub = AppHost.nextActivity();
		assertEquals(SettingActivityNew.class, newHub.getClass());
		Activity home = backToMain(hub);
		assertTrue(main.get().isFinishing());
		Typeface font = ((TextView) home.findViewById(R.id.txtRightSetting)).getTypeface();
		// The main screen's right-menu label must carry the application's current typeface. The
		// next line requires that typeface to differ from the default, so the check cannot pass
		// when no font is set.
		assertEquals(MyApplication.USEFONTTYPE, font);
		assertNotEquals(Typeface.DEFAULT, font);
	}

	@Test
	public void theSettingsAreKeptAcrossARestartOfTheApp() throws Exception {
		// Night and push are switched directly on the hub. The other three settings go through
		// their sub-screens, and each choose() leaves the hub resumed for the next.
		hub().findViewById(R.id.rl_setting_night).performClick();
		hubScreen.get().findViewById(R.id.rl_setting_push).performClick();
		choose(R.id.rl_setting_read, R.id.read_type_intelligent);
		choose(R.id.rl_setting_fontsize, R.id.font_size_xiao);
		choose(R.id.rl_setting_fonttype, R.id.font_type_3);
		// Kept before the reset so the reloaded typeface can be compared with the one that was in
		// use.
		Typeface font = MyApplication.USEFONTTYPE;

		// A new process: the statics start over and the application is created again.
		SettingActivityNew.IS_NIGHT = false;
		// Each static is set to a value other than the one chosen: FONTSIZE 1 against the small
		// size's 0, FONTTYPE 0 against 3, and night false against true. The checks below therefore
		// pass only if onCreate reads the values back from storage.
		SettingActivityNew.FONTSIZE = 1;
		WutuSetting.setImgType(0);
		MyApplication.setFontType(0);
		// Calling onCreate on the existing application object imitates a cold start without
		// rebuilding the application.
		RuntimeEnvironment.getApplication().onCreate();
		assertTrue(SettingActivityNew.IS_NIGHT);
		assertEquals(0, SettingActivityNew.FONTSIZE);
		assertEquals(3, MyApplication.FONTTYPE);
		assertEquals(font, MyApplication.USEFONTTYPE);
		// The labels of a new hub show that the reading mode and the size are restored too, not
		// only the statics.
		Activity hub = Robolectric.buildActivity(SettingActivityNew.class).setup().get();
		assertEquals("智能", text(hub, R.id.tv_setting_readtype));
		assertEquals("小", text(hub, R.id.tv_setting_fontsize));
		assertTrue(((CheckBox) hub.findViewById(R.id.cb_setting_night)).isChecked());
		// Push was turned off once before the restart and must still be off.
		assertFalse(((CheckBox) hub.findViewById(R.id.cb_setting_push)).isChecked());
	}

	/** The hub's 意见反馈, with its history loaded. */
	Activity feedback() throws Exception {
		// feedback() runs hub() itself, so a test that uses it must not call hub() again.
		hub().findViewById(R.id.rlfankui).performClick();
		Activity feedback = AppHost.nextActivity();
		assertEquals(SetFeedback_Activity.class, feedback.getClass());
		View loading = feedback.findViewById(R.id.ll_loading_feedback_info);
		// Rows are read only once the loading view is gone, so the history is in place.
		AppHost.until(() -> loading.getVisibility() == View.GONE);
		return feedback;
	}

	/** The question and the answer of each row of the feedback list. */
	static List<String> rows(Activity feedback) {
		ListView list = (ListView) feedback.findViewById(R.id.lv_feedback);
		List<String> rows = new ArrayList<String>();
		// A missing adapter gives an empty list rather than an exception. Each row is built by the
		// adapter with no recycled view, so rows outside the visible area count too and no layout
		// pass is needed.
		for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
			View row = list.getAdapter().getView(i, null, list);
			// Question and answer are joined with a single space, the shape the tests compare
			// against.
			rows.add(text(row, R.id.tv_feedback_question) + " " + text(row, R.id.tv_feedback_answer));
		}
		return rows;
	}

	/**
	 * This View overload is needed because adapter rows are not activities.
	 */
	static String text(View v, int id) {
		return ((TextView) v.findViewById(id)).getText().toString();
	}

	@Test
	public void feedbackShowsTheUsersHistoryAndANewOneJoinsIt() throws Exception {
		AppHost.logIn();
		Activity feedback = feedback();
		// The logged-in user's history holds one entry, numbered from 1.
		assertEquals(Arrays.asList("1.希望增加公交到站提醒 感谢建议，下个版本加入。"), rows(feedback));

		((EditText) feedback.findViewById(R.id.setFeedback_etText)).setText("天气页 能否显示空气质量");
		// The title bar's right text is the submit action.
		feedback.findViewById(R.id.title_bar_right_text).performClick();
		// The wait ends once the list has grown to two rows, with the new entry appended after the
		// history.
		AppHost.until(() -> rows(feedback).size() == 2);
		assertEquals("您的反馈信息提交成功!", ShadowToast.getTextOfLatestToast());
		// A new entry has no answer yet and shows 暂无 in its place. Its number follows on from the
		// history's.
		assertEquals("2.天气页 能否显示空气质量 暂无", rows(feedback).get(1));
	}

	@Test
	public void emptyFeedbackAsksForText() throws Exception {
		AppHost.logIn();
		Activity feedback = feedback();
		feedback.findViewById(R.id.title_bar_right_text).performClick();
		AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(ask.isShowing());
		assertEquals("提示  请输入您的宝贵意见！", shadowOf(ask).getMessage().toString());
		// The history still has its single row, so nothing was submitted.
		assertEquals(1, rows(feedback).size());
	}

	@Test
	public void feedbackWithoutAUserAsksToLogIn() throws Exception {
		Activity feedback = feedback();
		// Without a user no history loads, so the list is empty.
		assertEquals(0, rows(feedback).size());
		((EditText) feedback.findViewById(R.id.setFeedback_etText)).setText("没有登录的意见");
		feedback.findViewById(R.id.title_bar_right_text).performClick();
		AppHost.until(() -> "请先登录！".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("请先登录！", ShadowToast.getTextOfLatestToast());
		// After the toast, the login screen is the next one started.
		assertEquals(LoginActivity.class, AppHost.nextActivity().getClass());
	}

	@Test
	public void aboutUsShowsTheStationsPage() throws Exception {
		hub().findViewById(R.id.rlguanyu).performClick();
		Activity about = AppHost.nextActivity();
		WebView page = (WebView) about.findViewById(R.id.zoubian_webview);
		// The page is given as data with a base URL rather than loaded by address, so the wait
		// polls the last such call.
		AppHost.until(() -> shadowOf(page).getLastLoadDataWithBaseURL() != null);
		assertTrue(shadowOf(page).getLastLoadDataWithBaseURL().data.contains("<h3>关于我们</h3>"));
	}

	/** The drawer's 长江有礼 on the main screen. */
	Activity promotion() throws Exception {
		// promotion() builds its own main screen and leaves the main and hubScreen fields unset.
		Activity main = Robolectric.buildActivity(IndexNewsActivity.class).setup().get();
		AppHost.runServices();
		main.findViewById(R.id.txtRightRec).performClick();
		Activity promotion = AppHost.nextActivity();
		assertEquals(LotteryActivity.class, promotion.getClass());
		return promotion;
	}

	@Test
	public void promotionPageCarriesTheLoggedInUserAndShares() throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		// The device id is set before the promotion page is opened.
		shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId("860000000000001");
		AppHost.logIn();
		Activity promotion = promotion();
		String url = "http://app.media.example:8081/Management/ChangJiang/ActiveParticipate.aspx";
		assertEquals(url, shadowOf((WebView) promotion.findViewById(R.id.zoubian_webview)).getLastLoadedUrl());
		// A logged-in user gets no login button in the title bar.
		assertEquals(View.GONE, promotion.findViewById(R.id.title_bar_right_text).getVisibility());
		String cookie = CookieManager.getInstance().getCookie(url + "/");
		// The cookie must hold the user name in its encoded JSON form, including the escaped
		// newline at the end of the value.
		assertTrue(cookie, cookie.contains("\"UserName\":\"MTM4MDAwMDAwMDE=\\n\""));

		final List<Platform> shared = new ArrayList<Platform>();
		// ShareSDK.getPlatform returns the one ShortMessage object kept for the whole process, so
		// the page's share reaches the listener set here. Platform.share reports onComplete at
		// once, on the calling thread.
		ShareSDK.getPlatform(ShortMessage.NAME).setPlatformActionListener(new PlatformActionListener() {
			public void onComplete(Platform platform, int action, HashMap<String, Object> result) {
				shared.add(platform);
			}

			public void onError(Platform platform, int action, Throwable t) {
			}

			public void onCancel(Platform platform, int action) {
			}
		});
		promotion.findViewById(R.id.ll_bottom_s).performClick();
		AppHost.idle();
		// One completion means the bottom bar shared exactly once through the short message
		// platform.
		assertEquals(1, shared.size());
	}

	@Test
	public void promotionPageAsksAVisitorToLogIn() throws Exception {
		Activity promotion = promotion();
		View login = promotion.findViewById(R.id.title_bar_right_text);
		// A visitor sees the login button in the place where the logged-in user had none.
		assertEquals(View.VISIBLE, login.getVisibility());
		login.performClick();
		assertEquals(LoginActivity.class, AppHost.nextActivity().getClass());
	}
}
