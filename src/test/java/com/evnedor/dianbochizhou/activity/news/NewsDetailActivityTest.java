/*
 * Exercises the article screen, TestNewsDetailActivity, mostly opened from a home feed row through
 * NewsHost.homeRow. The tests cover its web page and counts, font sizes, related reading,
 * comments, likes, sharing, subscribing and following, links and images in the page, opening from
 * a push, and collecting. Taps that change the article are followed by AppHost.runServices before
 * the screen is read. Write actions need AppHost.logIn first; otherwise they toast and start
 * LoginActivity. Counts are read before they are changed, so the checks hold whatever the article
 * started with.
 */
package com.evnedor.dianbochizhou.activity.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.evnedor.dianbochizhou.AppHost;
import com.evnedor.dianbochizhou.R;
import com.evnedor.dianbochizhou.base.DataHelper;
import com.evnedor.dianbochizhou.db.news.UserCollects;
import com.evnedor.dianbochizhou.index.IndexNewsActivity;
import com.evnedor.dianbochizhou.service.UserCenterHttpService;
import com.evnedor.dianbochizhou.setting.LoginActivity;
import com.evnedor.dianbochizhou.user.UserReadTimeActivity;
import com.evnedor.dianbochizhou.view.tuji.ImageDetailActivity;
import com.evnedor.test.TestNewsDetailActivity;
import com.j256.ormlite.android.apptools.OpenHelperManager;

@RunWith(RobolectricTestRunner.class)
public class NewsDetailActivityTest {

	@Before
	public void server() throws Exception {
		AppHost.start();
	}

	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	@Test
	public void aHomeRowOpensTheArticleWithItsCountsRelatedReadingAndFontSizes() throws Exception {
		AppHost.logIn();
		Activity article = NewsHost.homeRow(0);
		assertTrue(article instanceof TestNewsDetailActivity);
		WebView web = (WebView) article.findViewById(R.id.wvNewsDetail);
		// The article arrives as HTML passed to loadDataWithBaseURL, so the title, source, time
		// and body are read from that data rather than from views.
		String page = shadowOf(web).getLastLoadDataWithBaseURL().data;
		assertTrue(page.contains("市政府常务会议研究部署重点工作"));
		assertTrue(page.contains("来源 : 池州日报"));
		assertTrue(page.contains("2015-06-20 10:30:00"));
		assertTrue(page.contains("研究部署下半年重点工作"));
		assertEquals("1", text(article, R.id.tvCommentNum));
		assertEquals("1", text(article, R.id.tvZan));
		assertEquals("要闻", text(article, R.id.tvChannel));
		assertEquals("重点项目建设", text(article, R.id.tvEventKey));
		// The test waits on AppHost.until for the bottom bar to become visible instead of
		// asserting it right after opening.
		AppHost.until(() -> article.findViewById(R.id.test_detail_bottom).getVisibility() == View.VISIBLE);
		assertEquals(View.VISIBLE, article.findViewById(R.id.test_detail_bottom).getVisibility());

		// The font-size button opens the choices, and choosing big must set the WebView's text
		// size to LARGER.
		article.findViewById(R.id.tvFontSize).performClick();
		article.findViewById(R.id.tvFontBig).performClick();
		assertEquals(WebSettings.TextSize.LARGER, web.getSettings().getTextSize());

		ListView related = (ListView) article.findViewById(R.id.lvReading);
		assertEquals(2, related.getAdapter().getCount());
		related.performItemClick(null, 0, 0);
		Activity next = AppHost.nextActivity();
		// The first related row opens another article whose page carries its own headline.
		assertTrue(shadowOf((WebView) next.findViewById(R.id.wvNewsDetail)).getLastLoadDataWithBaseURL().data
				.contains("全市重点项目集中开工"));
	}

	/** Opens the comment popup, types the text and sends it. */
	private static void comment(Activity article, String text) throws Exception {
		// Reads the latest popup window, which is the one this tap opened.
		article.findViewById(R.id.tvComments).performClick();
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		((EditText) popup.getContentView().findViewById(R.id.et_edit_content)).setText(text);
		popup.getContentView().findViewById(R.id.btn_ok).performClick();
		AppHost.runServices();
	}

	@Test
	public void aCommentCountsAndShowsInTheCommentList() throws Exception {
		AppHost.logIn();
		Activity article = NewsHost.homeRow(1);
		int before = Integer.parseInt(text(article, R.id.tvCommentNum));
		comment(article, "开工就是好消息");
		assertTrue(ShadowToast.showedToast("评论成功"));
		assertEquals(String.valueOf(before + 1), text(article, R.id.tvCommentNum));

		article.findViewById(R.id.tvCommentNum).performClick();
		Activity list = AppHost.nextActivity();
		ListView comments = (ListView) list.findViewById(R.id.lvPinglun);
		assertEquals(before + 1, comments.getAdapter().getCount());
		// getView builds row 0 of the comment list, where the new comment comes first, with its
		// text in android.R.id.text2.
		View first = comments.getAdapter().getView(0, null, comments);
		assertEquals("开工就是好消息", ((TextView) first.findViewById(android.R.id.text2)).getText().toString());
	}

	@Test
	public void aCommentNeedsTheNetworkALogInAndText() throws Exception {
		// Opened while logged out, so the first send must be refused before any text check.
		Activity article = NewsHost.homeRow(0);
		comment(article, "说两句");
		assertEquals("请您先登录后再评论！", ShadowToast.getTextOfLatestToast());
		assertEquals(LoginActivity.class.getName(),
				shadowOf(article).getNextStartedActivity().getComponent().getClassName());

		AppHost.logIn();
		// A new screen is opened after logIn, so the next checks run on a screen built while
		// logged in.
		article = NewsHost.homeRow(0);
		// Spaces alone count as no content.
		comment(article, "   ");
		assertEquals("请先输入内容", ShadowToast.getTextOfLatestToast());

		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// With the network gone, the send is refused and the comment count stays at 1.
		shadowOf(cm).setActiveNetworkInfo(null);
		comment(article, "说两句");
		assertEquals("请检查网络！", ShadowToast.getTextOfLatestToast());
		assertEquals("1", text(article, R.id.tvCommentNum));
	}

	@Test
	public void aLikeCountsOnceAndTheShareGridSharesByMailAndToQq() throws Exception {
		AppHost.logIn();
		Activity article = NewsHost.homeRow(2);
		int likes = Integer.parseInt(text(article, R.id.tvZan));
		// The first like adds one. The second is refused with a toast, and the count does not
		// change.
		article.findViewById(R.id.tvZan).performClick();
		AppHost.runServices();
		assertEquals(String.valueOf(likes + 1), text(article, R.id.tvZan));
		article.findViewById(R.id.tvZan).performClick();
		assertEquals("您已经赞过了！", ShadowToast.getTextOfLatestToast());
		assertEquals(String.valueOf(likes + 1), text(article, R.id.tvZan));

		GridView share = (GridView) article.findViewById(R.id.gvShare);
		// Share item 0 starts a chooser for a result, wrapping an ACTION_SEND intent whose subject
		// is the article's title.
		share.performItemClick(null, 0, 0);
		Intent chooser = shadowOf(article).getNextStartedActivityForResult().intent;
		Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, mail.getAction());
		assertEquals("池州港口吞吐量创新高", mail.getStringExtra(Intent.EXTRA_SUBJECT));
		// Share item 4 must start UserCenterHttpService with TaskCode 100103 rather than an
		// activity.
		share.performItemClick(null, 4, 4);
		Intent score = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
		assertEquals(UserCenterHttpService.class.getName(), score.getComponent().getClassName());
		assertEquals("100103", score.getStringExtra("TaskCode"));
	}

	@Test
	public void theArticleSubscribesItsChannelAndFollowsItsThemeAsTheServerKeepsThem() throws Exception {
		AppHost.logIn();
		Activity article = NewsHost.homeRow(0);
		assertEquals("订阅", text(article, R.id.tvDingYue));
		// Both taps come before AppHost.runServices, and both labels change together after it.
		article.findViewById(R.id.rlDingYue).performClick();
		article.findViewById(R.id.rlGenZhong).performClick();
		AppHost.runServices();
		assertEquals("已订阅", text(article, R.id.tvDingYue));
		assertEquals("已跟踪", text(article, R.id.tvGenZong));

		// A new screen on the same article must show the kept state, and tapping again must
		// reverse both.
		Activity again = NewsHost.homeRow(0);
		assertEquals("已订阅", text(again, R.id.tvDingYue));
		assertEquals("已跟踪", text(again, R.id.tvGenZong));
		again.findViewById(R.id.rlDingYue).performClick();
		again.findViewById(R.id.rlGenZhong).performClick();
		AppHost.runServices();
		assertEquals("订阅", text(again, R.id.tvDingYue));
		assertEquals("跟踪", text(again, R.id.tvGenZong));
	}

	@Test
	public void theArticlesLinksOpenThePhotoSetTheVideoAndTheWebAndAnImageTapOpensThePictures() throws Exception {
		Activity article = NewsHost.homeRow(0);
		WebView web = (WebView) article.findViewById(R.id.wvNewsDetail);
		// The page's script bridge is registered under imagelistner. Calling it with one image
		// address opens TuJiActivity showing one picture, 1/1.
		TestNewsDetailActivity.MJavascriptInterface bridge = (TestNewsDetailActivity.MJavascriptInterface) shadowOf(web)
				.getJavascriptInterface("imagelistner");
		bridge.setImageUri("http://media.example:8081/files/n1.png");
		bridge.openImage("http://media.example:8081/files/n1.png");
		Activity pictures = AppHost.nextActivity();
		assertTrue(pictures instanceof TuJiActivity);
		assertEquals("1/1", text(pictures, R.id.tvTuJiNum));

		WebViewClient client = shadowOf(web).getWebViewClient();
		// The WebViewClient sorts links by address. A Photos.aspx link opens the photo set, here
		// two pictures; an mp4 link opens NewsVideoPlay with video_url; any other page opens
		// NewsDetailWebView with PageUrl.
		client.shouldOverrideUrlLoading(web, "http://app.example:8081/APP/Photos.aspx?RPID=2");
		Activity set = AppHost.nextActivity();
		assertTrue(set instanceof ImageDetailActivity);
		assertEquals(2, ((ViewPager) set.findViewById(R.id.vpTuJi)).getAdapter().getCount());
		assertTrue(text(set, R.id.tvTuJiTitle).startsWith("会议现场"));

		client.shouldOverrideUrlLoading(web, "http://media.example:8081/files/video1.mp4");
		Intent video = shadowOf(article).getNextStartedActivity();
		assertEquals(NewsVideoPlay.class.getName(), video.getComponent().getClassName());
		assertEquals("http://media.example:8081/files/video1.mp4", video.getStringExtra("video_url"));
		// a video in the page goes full screen and back
		View player = new View(article);
		// An array holds the flag because a lambda can only capture effectively final locals. The
		// callback must run when the full-screen view is hidden.
		boolean[] hidden = { false };
		shadowOf(web).getWebChromeClient().onShowCustomView(player, () -> hidden[0] = true);
		FrameLayout full = (FrameLayout) article.findViewById(R.id.video_fullView);
		assertEquals(View.VISIBLE, full.getVisibility());
		assertEquals(player, full.getChildAt(0));
		((TestNewsDetailActivity) article).hideCustomView();
		assertEquals(View.GONE, full.getVisibility());
		assertEquals(View.VISIBLE, web.getVisibility());
		assertTrue(hidden[0]);
		client.shouldOverrideUrlLoading(web, "http://www.chizhou.example/zwgk/");
		Intent page = shadowOf(article).getNextStartedActivity();
		assertEquals(NewsDetailWebView.class.getName(), page.getComponent().getClassName());
		assertEquals("http://www.chizhou.example/zwgk/", page.getStringExtra("PageUrl"));
	}

	@Test
	public void aPushOpensItsArticleWhichTheReadingHistoryShowsAndBackGoesToTheMainScreen() throws Exception {
		AppHost.logIn("13800000002", "654321");
		Intent push = new Intent(RuntimeEnvironment.getApplication(), TestNewsDetailActivity.class)
				.putExtra("tpush.customContent", "{\"newsGuid\":\"a0000000-0000-0000-0000-000000000104\"}");
		Activity article = Robolectric.buildActivity(TestNewsDetailActivity.class, push).setup().get();
		AppHost.runServices();
		assertTrue(shadowOf((WebView) article.findViewById(R.id.wvNewsDetail)).getLastLoadDataWithBaseURL().data
				.contains("城市道路改造工程全面启动"));
		// Group 0 of the reading history list must hold the pushed article. Each child is a Map
		// with its title under text.
		ExpandableListView days = (ExpandableListView) Robolectric.buildActivity(UserReadTimeActivity.class).setup().get()
				.findViewById(R.id.read_time_list);
		AppHost.runServices();
		List<Object> today = new ArrayList<Object>();
		for (int i = 0; i < days.getExpandableListAdapter().getChildrenCount(0); i++) {
			today.add(((Map<?, ?>) days.getExpandableListAdapter().getChild(0, i)).get("text"));
		}
		// The message lists the titles found, so a failure shows what group 0 held.
		assertTrue(today.toString(), today.contains("城市道路改造工程全面启动"));
		// Back from a pushed article starts IndexNewsActivity and finishes the article screen.
		article.findViewById(R.id.title_bt_back).performClick();
		assertEquals(IndexNewsActivity.class.getName(),
				shadowOf(article).getNextStartedActivity().getComponent().getClassName());
		assertTrue(article.isFinishing());
	}

	private static int collectIcon(Activity article) {
		// Index 0 of getCompoundDrawables is the left drawable. Its resource id tells the
		// collected icon, shoucang2, from the plain one, shoucang.
		return shadowOf(((TextView) article.findViewById(R.id.tvCollect)).getCompoundDrawables()[0]).getCreatedFromResId();
	}

	@Test
	public void aCollectKeepsTheServersIdAndTheIconFollowsItWhenTheArticleOpensAgain() throws Exception {
		AppHost.logIn();
		Activity article = NewsHost.homeRow(3);
		article.findViewById(R.id.tvCollect).performClick();
		AppHost.runServices();
		assertEquals("成功收藏！", ShadowToast.getTextOfLatestToast());
		String guid = "a0000000-0000-0000-0000-000000000104";
		// The local collect row is keyed by the article's GUID, and its ID must be a positive
		// number kept from the server's answer.
		UserCollects kept = OpenHelperManager.getHelper(RuntimeEnvironment.getApplication(), DataHelper.class)
				.get_collects().queryForId(guid);
		assertTrue(Integer.parseInt(kept.getID()) > 0);

		Activity again = NewsHost.homeRow(3);
		assertEquals(R.drawable.dt_standard_news_bottom_shoucang2, collectIcon(again));
		// Tapping again uncollects: the icon goes back and the local row is deleted, so queryForId
		// returns null.
		again.findViewById(R.id.tvCollect).performClick();
		AppHost.runServices();
		assertEquals(R.drawable.dt_standard_news_bottom_shoucang, collectIcon(again));
		assertNull(OpenHelperManager.getHelper(RuntimeEnvironment.getApplication(), DataHelper.class)
				.get_collects().queryForId(guid));
		// A fresh screen must also show the plain icon.
		assertEquals(R.drawable.dt_standard_news_bottom_shoucang, collectIcon(NewsHost.homeRow(3)));
	}

	@Test
	public void aCollectNeedsALogInAndTheLoadedArticle() throws Exception {
		Activity article = NewsHost.homeRow(3);
		article.findViewById(R.id.tvCollect).performClick();
		assertEquals("请您先登录！", ShadowToast.getTextOfLatestToast());
		assertEquals(LoginActivity.class.getName(),
				shadowOf(article).getNextStartedActivity().getComponent().getClassName());

		AppHost.logIn();
		Intent open = new Intent(RuntimeEnvironment.getApplication(), TestNewsDetailActivity.class)
				.putExtra("ID", "a0000000-0000-0000-0000-000000000104").putExtra("ResourceType", "1");
		// The collect tap comes straight after setup, with no AppHost.runServices, and must be
		// refused while the article is still loading.
		Activity loading = Robolectric.buildActivity(TestNewsDetailActivity.class, open).setup().get();
		loading.findViewById(R.id.tvCollect).performClick();
		assertEquals("数据正在加载中请加载完后再收藏！", ShadowToast.getTextOfLatestToast());
	}
}
