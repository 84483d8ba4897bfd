/*
 * Covers the user center and the screens it opens: profile and log-off, score tasks, gifts,
 * reading history, profile editing, icon upload and the contact address form. userCenter builds
 * the main screen the first time a test needs it. Each call then taps the photo area and returns
 * the next started activity, which must be the user center, so those tests log in through AppHost
 * first. readings opens the reading history, and day reads a group's "text" value. Expected values
 * come from the data the host serves for its default and second test users.
 */
package com.evnedor.dianbochizhou.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.evnedor.dianbochizhou.AppHost;
import com.evnedor.dianbochizhou.R;
import com.evnedor.dianbochizhou.activity.news.NewsDetailActivity;
import com.evnedor.dianbochizhou.base.UserInfo;
import com.evnedor.dianbochizhou.index.IndexNewsActivity;
import com.evnedor.dianbochizhou.util.Assistant;

@RunWith(RobolectricTestRunner.class)
public class ActivityUserCenterTest {

	/**
	 * Null until userCenter first needs it. Later calls and the log-off check reuse the same
	 * controller.
	 */
	ActivityController<IndexNewsActivity> main;

	@Before
	public void server() throws Exception {
		AppHost.start();
	}

	private Activity userCenter() throws Exception {
		// Built only once per test, because the log-off test pauses and resumes this same main
		// screen to see its header change.
		if (main == null) {
			main = Robolectric.buildActivity(IndexNewsActivity.class).setup();
			AppHost.runServices();
		}
		main.get().findViewById(R.id.txtRightPhotoBG).performClick();
		Activity center = AppHost.nextActivity();
		assertEquals(ActivityUserCenter.class, center.getClass());
		return center;
	}

	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	@Test
	public void theUserCenterShowsTheServersProfileAndLogOffReturnsToLogin() throws Exception {
		AppHost.logIn();
		Activity center = userCenter();
		assertEquals("江南小王", text(center, R.id.usercenter_username));
		// The gold field must hold only digits; its actual text is passed as the failure message.
		assertTrue(text(center, R.id.userinfo_gold), text(center, R.id.userinfo_gold).matches("\\d+"));
		center.findViewById(R.id.usercenter_updatepwd).performClick();
		assertEquals("修改密码", text(AppHost.nextActivity(), R.id.command_title));
		center.findViewById(R.id.usercenter_logoff).performClick();
		assertEquals("注销完成！", ShadowToast.getTextOfLatestToast());
		assertEquals(LoginActivity.class, AppHost.nextActivity().getClass());
		assertNull(Assistant.getUserInfoByOrm(center));
		assertEquals("", UserInfo.USER_LOGINED_UserNickName);
		// The stored nickname is set to an empty string rather than removed; with a removal, the
		// null default would be returned instead.
		assertEquals("", center.getSharedPreferences("UserInfo", 0).getString("UserNickName", null));
		// Pausing and resuming makes the main screen read the user again, and its header then
		// shows the not-logged-in text.
		main.pause().resume();
		assertEquals("请先登录", text(main.get(), R.id.txtRightPhotoBG));
	}

	@Test
	public void theScoreTasksShowTheirPoints() throws Exception {
		AppHost.logIn();
		userCenter().findViewById(R.id.usercenter_userscore).performClick();
		Activity tasks = AppHost.nextActivity();
		ListView list = (ListView) tasks.findViewById(R.id.user_list);
		assertEquals(9, list.getAdapter().getCount());
		// Each task row is a single string joining the task name and its points.
		assertEquals("登录    +10积分", list.getAdapter().getItem(0));
	}

	@Test
	public void myGiftsListTheUsersPrizes() throws Exception {
		AppHost.logIn();
		userCenter().findViewById(R.id.usercenter_usergift).performClick();
		ListView list = (ListView) AppHost.nextActivity().findViewById(R.id.user_list);
		assertEquals(2, list.getAdapter().getCount());
		// A gift row puts the gift name on the first line and the points and exchange time on the
		// second.
		assertEquals("电视台定制雨伞\n兑换积分:80    2015-06-12 15:20:00", list.getAdapter().getItem(0));
	}

	private static ExpandableListView readings(Activity center) throws Exception {
		center.findViewById(R.id.usercenter_userrili).performClick();
		// Each call opens a new reading-history screen and returns its list, so a reopened screen
		// shows any new reading.
		return (ExpandableListView) AppHost.nextActivity().findViewById(R.id.read_time_list);
	}

	private static String day(ExpandableListView list, int group) {
		// Each group is a map whose "text" entry is the day's date string.
		return String.valueOf(((Map<?, ?>) list.getExpandableListAdapter().getGroup(group)).get("text"));
	}

	@Test
	public void anArticleReadShowsInTheReadingHistoryUnderTodayUntilTheDayIsDeleted() throws Exception {
		AppHost.logIn();
		Activity center = userCenter();
		ExpandableListView list = readings(center);
		int days = list.getExpandableListAdapter().getGroupCount();
		// The host's history holds two days. They are the last two groups, so newer days, like the
		// today group added below, come first.
		assertEquals("2015-06-12", day(list, days - 2));
		assertEquals("2015-06-10", day(list, days - 1));
		list.expandGroup(days - 2);
		// performItemClick takes a flat position over the expanded rows, so group days-2, child 0
		// is converted first.
		int flat = list.getFlatListPosition(ExpandableListView.getPackedPositionForChild(days - 2, 0));
		list.performItemClick(null, flat, flat);
		Activity article = AppHost.nextActivity();
		assertEquals(NewsDetailActivity.class, article.getClass());
		list = readings(center);
		String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
		// Reading the article added a group for today at position 0.
		assertEquals(today, day(list, 0));
		List<Object> read = new ArrayList<Object>();
		for (int i = 0; i < list.getExpandableListAdapter().getChildrenCount(0); i++) {
			read.add(((Map<?, ?>) list.getExpandableListAdapter().getChild(0, i)).get("text"));
		}
		assertTrue(read.toString(), read.contains("公交新开通两条线路"));
		// Long-pressing flat position 0, today's collapsed group header, deletes that day. After
		// the services run, the older day is first again.
		list.getOnItemLongClickListener().onItemLongClick(list, null, 0, 0);
		AppHost.runServices();
		assertEquals("2015-06-12", day(list, 0));
	}

	@Test
	public void anEditedProfileIsKeptByTheServer() throws Exception {
		// Logs in as the second test user, whose profile is edited here.
		AppHost.logIn("13800000002", "654321");
		userCenter().findViewById(R.id.usercenter_updateinfo).performClick();
		Activity edit = AppHost.nextActivity();
		assertEquals("秋浦李姐", text(edit, R.id.editInfo_et2));
		((EditText) edit.findViewById(R.id.editInfo_et2)).setText("秋浦老李");
		((EditText) edit.findViewById(R.id.editInfo_et4)).setText("li");
		edit.findViewById(R.id.send_userinfo).performClick();
		// "li" is not an email address, so the form is refused before any request.
		assertEquals("邮箱格式不正确！", ShadowToast.getTextOfLatestToast());
		((EditText) edit.findViewById(R.id.editInfo_et4)).setText("laoli@example.com");
		edit.findViewById(R.id.send_userinfo).performClick();
		AppHost.runServices();
		assertEquals("修改信息成功！", ShadowToast.getTextOfLatestToast());
		assertTrue(edit.isFinishing());
		// the server has the change: it shows after a new log-in too
		AppHost.logIn("13800000002", "654321");
		assertEquals("秋浦老李", text(userCenter(), R.id.usercenter_username));
		assertEquals("laoli@example.com", Assistant.getUserInfoByOrm(edit).getUserEmail());
	}

	@Test
	public void aPickedPictureBecomesTheUsersIconOnTheServer() throws Exception {
		AppHost.logIn();
		main = Robolectric.buildActivity(IndexNewsActivity.class).setup();
		AppHost.runServices();
		main.get().findViewById(R.id.user_icon).performClick();
		Activity upload = AppHost.nextActivity();
		assertEquals(UploadHeadImgActivity.class, upload.getClass());
		upload.findViewById(R.id.upload_head_pick).performClick();
		// The pick is captured from the activities started for a result and answered below with a
		// content Uri.
		Intent pick = shadowOf(upload).getNextStartedActivityForResult().intent;
		assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
		Uri picture = Uri.parse("content://pictures/1");
		// Gives the picked Uri three bytes of content for the upload to read.
		shadowOf(upload.getContentResolver()).registerInputStream(picture,
				new ByteArrayInputStream(new byte[] { 1, 2, 3 }));
		shadowOf(upload).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picture));
		// The test waits until the success toast appears rather than relying on one runServices
		// call.
		AppHost.until(() -> "头像上传成功！".equals(ShadowToast.getTextOfLatestToast()));
		String icon = Assistant.getUserInfoByOrm(upload).getUserIcon();
		assertTrue(icon, icon.startsWith("http://media.example:8081/files/icon_1_"));
		// The uploaded file must exist under stubs/server/files, named by the part of the icon URL
		// after its last slash.
		assertTrue(new File("stubs/server/files", icon.substring(icon.lastIndexOf('/') + 1)).isFile());
	}

	@Test
	public void theContactAddressFormOpensWithItsFields() throws Exception {
		// The address form is opened directly, with no login, and its email field starts empty.
		Activity address = Robolectric.buildActivity(ModifyAddressActivity.class).setup().get();
		EditText name = (EditText) address.findViewById(R.id.contacts_name);
		name.setText("张三");
		assertEquals("张三", name.getText().toString());
		assertEquals("", ((EditText) address.findViewById(R.id.contacts_email)).getText().toString());
	}
}
