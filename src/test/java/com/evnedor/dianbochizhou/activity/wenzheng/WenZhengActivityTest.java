/*
 * Checks the question screen opened from the drawer: its ad banner and list, a question's detail,
 * the area picker, asking a question, the progress list, and paging with offline caching. Tests
 * reach the detail, picker and ask screens through AppHost.nextActivity after a click. The title
 * helper reads WenZhengModel rows and plain rows alike, so one helper serves both the question
 * list and the picker's lists.
 */
package com.evnedor.dianbochizhou.activity.wenzheng;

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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.evnedor.dianbochizhou.AppHost;
import com.evnedor.dianbochizhou.R;
import com.evnedor.dianbochizhou.activity.Subjects;
import com.evnedor.dianbochizhou.db.wenzheng.WenZhengModel;
import com.evnedor.dianbochizhou.setting.LoginActivity;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

@RunWith(RobolectricTestRunner.class)
public class WenZhengActivityTest {

	@Before
	public void server() throws Exception {
		AppHost.start();
	}

	private ListView list(Activity a, int id) {
		return (ListView) a.findViewById(id);
	}

	private String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/**
	 * A WenZhengModel row gives its politics title; any other row, such as an area name in the
	 * picker, gives its toString.
	 */
	private String title(ListView list, int i) {
		Object row = list.getAdapter().getItem(i);
		return row instanceof WenZhengModel ? ((WenZhengModel) row).getPoliticsTitle() : row.toString();
	}

	@Test
	public void theDrawersQuestionsShowTheAdsTheListADetailAndAnAreasQuestions() throws Exception {
		Activity wenzheng = Subjects.open(5);
		assertEquals(View.VISIBLE, wenzheng.findViewById(R.id.rlAD).getVisibility());
		assertEquals("问政池州 您的声音我们在听", text(wenzheng, R.id.adtitle));
		ListView questions = list(wenzheng, R.id.lvWenZheng);
		assertEquals(10, questions.getAdapter().getCount());
		// Row 1's title is read from the list itself and compared with the detail's, so the check
		// holds whatever the server's second question is.
		questions.performItemClick(null, 1, 1);
		Activity detail = AppHost.nextActivity();
		assertEquals(title(questions, 1), text(detail, R.id.tv_detail_title));

		// The picker first lists areas. Clicking one fills the same list with that area's
		// questions after runServices, and clicking a question then opens its detail.
		wenzheng.findViewById(R.id.txtAreaSelect).performClick();
		Activity areas = AppHost.nextActivity();
		assertEquals("东至县", title(list(areas, R.id.lv_simple), 1));
		list(areas, R.id.lv_simple).performItemClick(null, 1, 1);
		AppHost.runServices();
		assertEquals("农村道路破损", title(list(areas, R.id.lv_simple), 0));
		list(areas, R.id.lv_simple).performItemClick(null, 0, 0);
		detail = AppHost.nextActivity();
		assertEquals("农村道路破损", text(detail, R.id.tv_detail_title));
	}

	/** Progress "3" marks the first three steps, a new question the first only. */
	@Test
	public void anAskedQuestionShowsInTheListAndInMyProgress() throws Exception {
		// Logs in first, since askingNeedsALogInAndATitleAndContent shows that asking while logged
		// out only toasts and starts the login screen.
		AppHost.logIn();
		Activity wenzheng = Subjects.open(5);
		wenzheng.findViewById(R.id.txtQuestion).performClick();
		Activity ask = AppHost.nextActivity();
		((EditText) ask.findViewById(R.id.et_question_title)).setText("江边步道缺少照明");
		((EditText) ask.findViewById(R.id.et_question_content)).setText("滨江步道晚上太暗。");
		ask.findViewById(R.id.btn_question_submit).performClick();
		AppHost.runServices();
		// The ask screen finishes on success. The new question reaches the top of the list only
		// after a pull-down refresh.
		assertTrue(ask.isFinishing());
		AppHost.pull((PullToRefreshScrollView) wenzheng.findViewById(R.id.pull_refresh_scrollview), false);
		assertEquals("江边步道缺少照明", title(list(wenzheng, R.id.lvWenZheng), 0));

		wenzheng.findViewById(R.id.txtProgressSelect).performClick();
		// The progress list holds 3 of the user's questions; row 0 is the one just asked.
		ListView progress = list(AppHost.nextActivity(), R.id.lv_simple);
		assertEquals(3, progress.getAdapter().getCount());
		View asked = progress.getAdapter().getView(0, null, progress);
		// The ask time must be filled in; a missing value would print as "null".
		assertFalse(((TextView) asked.findViewById(R.id.txtContentAskTime)).getText().toString().contains("null"));
		// Green marks a reached step and grey one not reached. The new question stops after step
		// 1, and row 1 reaches step 3 but not step 4.
		assertEquals(Color.parseColor("#4fd68a"), ((TextView) asked.findViewById(R.id.txtState1)).getCurrentTextColor());
		assertEquals(Color.parseColor("#989898"), ((TextView) asked.findViewById(R.id.txtState2)).getCurrentTextColor());
		View third = progress.getAdapter().getView(1, null, progress);
		assertEquals(Color.parseColor("#4fd68a"), ((TextView) third.findViewById(R.id.txtState3)).getCurrentTextColor());
		assertEquals(Color.parseColor("#989898"), ((TextView) third.findViewById(R.id.txtState4)).getCurrentTextColor());
	}

	@Test
	public void askingNeedsALogInAndATitleAndContent() throws Exception {
		Activity wenzheng = Subjects.open(5);
		wenzheng.findViewById(R.id.txtQuestion).performClick();
		assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
		// Logged out, the click toasts and starts the login screen instead of the ask screen.
		assertEquals(LoginActivity.class.getName(), shadowOf(wenzheng).getNextStartedActivity().getComponent().getClassName());

		AppHost.logIn();
		// Builds the ask screen directly after logIn. A title without content is refused with a
		// toast, and the screen stays open.
		Activity ask = Robolectric.buildActivity(AskQuestionActivity.class).setup().get();
		((EditText) ask.findViewById(R.id.et_question_title)).setText("只有标题");
		ask.findViewById(R.id.btn_question_submit).performClick();
		assertEquals("标题和内容不能为空", ShadowToast.getTextOfLatestToast());
		assertFalse(ask.isFinishing());
	}

	@Test
	public void pullUpAppendsTheNextQuestionsAndOfflineTheCacheShowsAtTheStart() throws Exception {
		Activity wenzheng = Subjects.open(5);
		PullToRefreshScrollView scroll = (PullToRefreshScrollView) wenzheng.findViewById(R.id.pull_refresh_scrollview);
		// One pull-up appends the rest, so the count passes the first page of 10. After
		// runFor(1000), a second pull-up toasts that there is no more and adds nothing.
		AppHost.pull(scroll, true);
		int all = list(wenzheng, R.id.lvWenZheng).getAdapter().getCount();
		assertTrue(all > 10);
		AppHost.runFor(1000);
		AppHost.pull(scroll, true);
		assertEquals("暂无更多数据", ShadowToast.getTextOfLatestToast());
		assertEquals(all, list(wenzheng, R.id.lvWenZheng).getAdapter().getCount());

		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(cm).setActiveNetworkInfo(null);
		// Offline, only create() has run, yet the cached first page of 10 is already in the list.
		// The network toast comes only after start, resume and runServices.
		ActivityController<WenZhengActivity> offline = Robolectric.buildActivity(WenZhengActivity.class).create();
		assertEquals(10, list(offline.get(), R.id.lvWenZheng).getAdapter().getCount());
		offline.start().resume();
		AppHost.runServices();
		assertEquals("请检查网络连接！", ShadowToast.getTextOfLatestToast());
	}
}
