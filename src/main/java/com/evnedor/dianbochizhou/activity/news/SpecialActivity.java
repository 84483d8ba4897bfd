/*
 * Shows one news article: it fetches the article by GUID through request helpers that report back
 * as Messages to one Handler, then renders it by joining HTML template fragments into a WebView.
 * Control runs from onCreate to loadData, which calls getIntentValues and getData; handler case
 * 2328 then fills news_detail and the news map, binds counts, the share grid and the related list,
 * builds HTMLMAIN and loads it, and a one-second timer later reveals the bottom bar through case
 * 5555. Like, collect, comment, font and share taps go through onClick. These taps update shared
 * state, namely the application-wide like map and the local collect table, and send requests whose
 * replies return to the same handler. After each page load, injected script reports image and link
 * URLs to MJavascriptInterface, so tapping an image opens a gallery of every image. The "count"
 * preference carries a comment count back into onResume and is blanked in onCreate and onDestroy.
 */
package com.evnedor.dianbochizhou.activity.news;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Messenger;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.inputmethod.InputMethodManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.onekeyshare.ShareContentCustomizeCallback;
import cn.sharesdk.system.text.ShortMessage;

import com.evnedor.config.ShareConfig;
import com.evnedor.dianbochizhou.R;
import com.evnedor.dianbochizhou.activity.userscore.ShowJiFen;
import com.evnedor.dianbochizhou.adapter.news.RelatedNewsListAdapter;
import com.evnedor.dianbochizhou.application.MyApplication;
import com.evnedor.dianbochizhou.base.BaseActivity;
import com.evnedor.dianbochizhou.base.UserInfo;
import com.evnedor.dianbochizhou.db.news.NewsDetailModel;
import com.evnedor.dianbochizhou.db.news.NewsListModel;
import com.evnedor.dianbochizhou.db.news.Photos;
import com.evnedor.dianbochizhou.db.news.RelatedNewsModel;
import com.evnedor.dianbochizhou.db.news.UserCollects;
import com.evnedor.dianbochizhou.db.news.UserInfoModel;
import com.evnedor.dianbochizhou.db.reporter.JournalistInfoModel;
import com.evnedor.dianbochizhou.index.IndexNewsActivity;
import com.evnedor.dianbochizhou.setting.LoginActivity;
import com.evnedor.dianbochizhou.setting.SettingActivity;
import com.evnedor.dianbochizhou.setting.SettingActivityNew;
import com.evnedor.dianbochizhou.util.Assistant;
import com.evnedor.dianbochizhou.util.HttpUtils;
import com.evnedor.dianbochizhou.view.MyGridView;
import com.evnedor.dianbochizhou.view.MyListView;
import com.evnedor.dianbochizhou.view.tuji.ImageDetailActivity;
import com.evnedor.widget.BaseShare;
import com.evnedor.widget.BaseTextView;
import com.j256.ormlite.dao.RuntimeExceptionDao;
import com.tencent.android.tpush.XGPushClickedResult;
import com.tencent.android.tpush.XGPushManager;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SpecialActivity extends BaseActivity implements View.OnClickListener {
	static String PATHURL;
	/**
	 * Log tag used by onCreate.
	 */
	private String tag = "SpecialActivity";
	//
	private BaseTextView tvTitle;
	private ScrollView scrollView;
	// 字体大小
	private BaseTextView tvFontSize;
	// 评论数
	private BaseTextView tvCommentNum;
	// 所属话题
	private BaseTextView tvEventKey;
	// 所属栏目
	private BaseTextView tvChannel;
	// 分享
	private BaseTextView tvShare;
	// 赞
	private BaseTextView tvZan;
	// 收藏
	private BaseTextView tvCollect;
	// 评论
	private BaseTextView tvComments;
	private BaseTextView tvDingYue, tvGenZong;
	//
	RelativeLayout newsDe_layout_pinglun;
	private RelativeLayout rlFontSize, rlDingYue, rlGenZhong;
	// 定义个变量标示是否字体大小弹出
	private int FontSize = 0;
	// 定义个变量是否检测到推送
	private boolean push = false;
	private MyListView lvReporter, lvReading;
	private MyGridView gvShare;
	/**
	 * 小
	 */
	private BaseTextView tvFontSmall;
	/**
	 * 中
	 */
	private BaseTextView tvFontMiddle;
	/**
	 * 大
	 */
	private BaseTextView tvFontBig;
	//
	private HashMap<String, String> news = null;
	/**
	 * Parsed article taken from the first element of the list in handler case 2328; share, like,
	 * comment and image actions all read from it.
	 */
	private NewsDetailModel news_detail;
	//
	private RuntimeExceptionDao<RelatedNewsModel, String> dao_related_news;
	private RuntimeExceptionDao<JournalistInfoModel, String> journaMap;
	/**
	 * Local collect table; a row's id is the news GUID, as shown by idExists, deleteById and
	 * queryForId all using strNewsGuid; it is reassigned in getRelatedCollects and onResume.
	 */
	private RuntimeExceptionDao<UserCollects, String> collects;
	WebView wvNewsDetail;
	View view;
	/**
	 * Gallery id taken from a tapped link containing "="; once it is non-empty, openImage returns
	 * without opening the image viewer.
	 */
	private String strTuJiID = "";
	/**
	 * Last .mp4 link opened; once it is non-empty, openImage also returns early.
	 */
	private String strVideoURL = "";
	/**
	 * Guards both gallery and video routing in shouldOverrideUrlLoading; while false, those two
	 * branches are reachable.
	 */
	private boolean isGoWeb = false;
	// 评论条数
	private String mNum;
	private TextView tvDYLine, tvGZLine;
	private String strNewsGuid; // 新闻ID
	private String strNewsID; // 新闻ID
	private String strThemeID; // 专题ID
	private String strNewsChId; // 栏目ID
	private String strNewsType; // 新闻类型
	private UserInfoModel user;
	/**
	 * Number of ACTION_DOWN events seen by onDoubleClick since its last reset; it is only ever 0,
	 * 1 or 2.
	 */
	private int count = 0;
	/**
	 * Refreshed from the logged-in user in onResume and from the login GUID in isCollect; it is
	 * sent with comment and collect requests.
	 */
	private String userGuid = "";
	private String userName = "";
	private String rid = "";
	private String rname = "";
	// 评论
	private MyPopPlViewHolder mppvh;
	private PopupWindow pwpl;
	private InputMethodManager imm;
	/**
	 * "UserInfo" preferences; the keys "CommentNum" and "count" are blanked on entry and exit so
	 * that a count from another article is not applied here.
	 */
	private SharedPreferences sp;
	/**
	 * Created fresh by each loadData call; MyPingLunTask shows it, so loadData must run before
	 * that task starts.
	 */
	private ProgressDialog pdLoad;
	/**
	 * Econ holds the URL-encoded comment text and starts as ""; an empty Econ makes the submit
	 * button ask for content.
	 */
	private String strCommentContent, Econ = "";
	/**
	 * Times of the first and second ACTION_DOWN that onDoubleClick compares against a 500 ms
	 * window.
	 */
	private long firClick, secClick;
	private long lastClick;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_details_news);
		imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		sp = getSharedPreferences("UserInfo", 0);
		// Both keys are blanked before anything else runs, so onResume only picks up a count
		// written after this screen opened.
		sp.edit().putString("CommentNum", "").commit();
		sp.edit().putString("count", "").commit();
		// One of two point codes is reported for a logged-in user, depending on the int extra
		// "type"; ResourceType "1" and isHome can each add another code. The ShowJiFen instances
		// are discarded, so any effect comes from their constructors.
		if (getIntent().getIntExtra("type", 0) == 1) {
			if (Assistant.getUserInfoByOrm(this) != null) {
				ShowJiFen sfj = new ShowJiFen(this, "100202", "1", "1",
						Assistant.getUserInfoByOrm(this));
			}
		} else {
			if (Assistant.getUserInfoByOrm(this) != null) {
				ShowJiFen sfj = new ShowJiFen(this, "100307", "1", "1",
						Assistant.getUserInfoByOrm(this));
			}
		}
		if ("1".equals(getIntent().getStringExtra("ResourceType"))) {
			if (Assistant.getUserInfoByOrm(this) != null) {
				ShowJiFen sfj = new ShowJiFen(this, "100309", "1", "1",
						Assistant.getUserInfoByOrm(this));
			}
		}
		if (getIntent().getBooleanExtra("isHome", false)) {
			if (Assistant.getUserInfoByOrm(this) != null) {
				ShowJiFen sfj = new ShowJiFen(this, "100201", "1", "1",
						Assistant.getUserInfoByOrm(this));
			}
		}
		// The color must be chosen before any article arrives, because case 2328 wraps the body in
		// a font tag using TEXT_COLOR.
		if (SettingActivityNew.IS_NIGHT == true) {
			TEXT_COLOR = "#808080";
		} else {
			TEXT_COLOR = "#333333";
		}
		// Nothing is fetched here without a newsGuid or ID extra; in that case only a push payload
		// in onResume can load an article.
		if (getIntent() != null) {
			if (getIntent().hasExtra("newsGuid")
					|| getIntent().hasExtra("ID")) {
				loadData();
			}
		}
		// Handler messages are queued on the main thread, so a reply to loadData is handled only
		// after onCreate returns and these views are bound.
		initBindControls();
		user = Assistant.getUserInfoByOrm(this);
		Log.e(tag, "onCreate");
		// Reading is recorded only for a logged-in user; it depends on strNewsGuid, which loadData
		// set through getIntentValues.
		if (user != null) {
			insert_yuedurili();
		}
	}

	/**
	 * Sends the read record (user GUID, article GUID, empty remark) through the base-class helper,
	 * and the reply goes to handler.
	 */
	private void insert_yuedurili() {
		String remark = "";
		String URL = "http://app.newsportal.example:8081/Interface/ReadAndUserMTMAPI.ashx?action=AddReadingAndRegisterUser";
		insert_yueli(this, URL, user.getUserGUID(), strNewsGuid, remark,
				new Messenger(handler));

	}

	/**
	 * Binds views and listeners, sets up the WebView and its script bridge, marks the collect
	 * state, applies the saved font size, fills the share grid and prepares the comment popup once
	 * for reuse.
	 */
	public void initBindControls() {
		tvTitle = (BaseTextView) this.findViewById(R.id.tvTitle);
		tvTitle.setText("新闻详情");
		tvFontSize = (BaseTextView) findViewById(R.id.tvFontSize);
		tvCommentNum = (BaseTextView) findViewById(R.id.tvCommentNum);
		tvEventKey = (BaseTextView) findViewById(R.id.tvEventKey);
		tvChannel = (BaseTextView) findViewById(R.id.tvChannel);
		tvShare = (BaseTextView) findViewById(R.id.tvShare);
		tvZan = (BaseTextView) findViewById(R.id.tvZan);
		tvCollect = (BaseTextView) findViewById(R.id.tvCollect);
		tvComments = (BaseTextView) findViewById(R.id.tvComments);
		newsDe_layout_pinglun = (RelativeLayout) findViewById(R.id.newsDe_layout_pinglun);
		rlFontSize = (RelativeLayout) findViewById(R.id.rlFontSize);
		rlDingYue = (RelativeLayout) findViewById(R.id.rlDingYue);
		rlGenZhong = (RelativeLayout) findViewById(R.id.rlGenZhong);
		tvDYLine = (TextView) findViewById(R.id.tvDYLine);
		tvGZLine = (TextView) findViewById(R.id.tvGZLine);
		lvReporter = (MyListView) findViewById(R.id.lvReporter);
		// Back also goes through onClick, so a push-opened screen can open the index before
		// finishing.
		this.findViewById(R.id.title_bt_back).setOnClickListener(this); // 返回

		tvFontSize.setOnClickListener(this);
		tvCommentNum.setOnClickListener(this);
		tvChannel.setOnClickListener(this);
		tvShare.setOnClickListener(this);
		tvZan.setOnClickListener(this);
		tvCollect.setOnClickListener(this);
		tvComments.setOnClickListener(this);
		scrollView = (ScrollView) findViewById(R.id.sv_news_detail);
		tvFontSmall = (BaseTextView) findViewById(R.id.tvFontSmall);
		tvFontMiddle = (BaseTextView) findViewById(R.id.tvFontMiddle);
		tvFontBig = (BaseTextView) findViewById(R.id.tvFontBig);
		tvFontSmall.setOnClickListener(this);
		tvFontMiddle.setOnClickListener(this);
		tvFontBig.setOnClickListener(this);

		wvNewsDetail = (WebView) findViewById(R.id.wvNewsDetail);
		videoView = (FrameLayout) findViewById(R.id.video_fullView);
		xwebChromeClient = new xWebChromeClient();
		wvNewsDetail.setWebChromeClient(xwebChromeClient);
		wvNewsDetail.setWebViewClient(new MyWebViewClient());
		// Asks the WebView's direct parent not to steal touches; the touch listener below then
		// decides per gesture about the outer ScrollView.
		wvNewsDetail.getParent().requestDisallowInterceptTouchEvent(true);
		// Uses the first two MOVE samples of a gesture to decide its direction. For example, a
		// first sample at (100,200) and a second at (130,205) give dx 30 > dy 5, so the ScrollView
		// is told not to intercept and the WebView keeps the horizontal swipe. Returning false
		// lets the WebView still handle every event.
		wvNewsDetail.setOnTouchListener(new View.OnTouchListener() {
			float x1, y1, x2, y2;
			boolean isOnce = true;

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				float x = event.getX();
				float y = event.getY();
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					isOnce = true;
					// (0,0) serves as the "no first sample yet" marker; DOWN and UP both reset it
					// and re-enable interception by the ScrollView.
					x1 = 0;
					y1 = 0;
					scrollView.requestDisallowInterceptTouchEvent(false);
					break;
				case MotionEvent.ACTION_UP:
					isOnce = true;
					x1 = 0;
					y1 = 0;
					scrollView.requestDisallowInterceptTouchEvent(false);
					break;
				case MotionEvent.ACTION_MOVE:
					// isOnce makes the direction test run once per gesture; later moves keep
					// whatever was decided.
					if (isOnce) {
						if (x1 == 0 & y1 == 0) {
							x1 = x;
							y1 = y;
						} else {
							isOnce = false;
							x2 = x;
							y2 = y;
							float x0 = Math.abs(x2 - x1);
							float y0 = Math.abs(y2 - y1);
							Log.i("test", "x0:" + x0 + ",y0:" + y0);
							Log.i("test", "x1:" + x1 + ",y1:" + y1);
							Log.i("test", "x2:" + x2 + ",y2:" + y2);
							// 横向滑动时不让外层ScrollView拦截
							if (Math.abs(x2 - x1) > Math.abs(y2 - y1)) {
								scrollView.requestDisallowInterceptTouchEvent(true);
							}
						}
					}
					break;
				}

				return false;
			}
		});
		// The name "imagelistner" must match the window.imagelistner calls in the script that
		// addImageClickListner injects.
		wvNewsDetail.addJavascriptInterface(new MJavascriptInterface(this),
				"imagelistner");
		// Page background follows the night-mode flag so the blank WebView matches the theme
		// before content loads.
		try {
			if (SettingActivityNew.IS_NIGHT == true) {
				wvNewsDetail.setBackgroundColor(Color.parseColor("#222222"));
			} else {
				wvNewsDetail.setBackgroundColor(Color.parseColor("#ffffff"));
			}
		} catch (Exception e) {

		}
		// Uses strNewsGuid, which the earlier loadData call set.
		isCollect();
		// The saved setting is 0, 1 or 2; see setTextSize for the mapping.
		setTextSize(SettingActivityNew.FONTSIZE);
		// 9宫格支持
		gvShare = (MyGridView) findViewById(R.id.gvShare);
		ArrayList<HashMap<String, Object>> lstImageItem = new ArrayList<HashMap<String, Object>>();
		// Builds one grid cell per share name; SHARE_ICON is indexed in step, so it must have at
		// least as many entries as SHARE_NAME.
		for (int i = 0; i < ShareConfig.SHARE_NAME.length; i++) {
			HashMap<String, Object> map = new HashMap<String, Object>();
			map.put("ItemImage", ShareConfig.SHARE_ICON[i]);// 添加图像资源的ID
			map.put("ItemText", ShareConfig.SHARE_NAME[i]);
			lstImageItem.add(map);
		}
		// The adapter binds map key "ItemImage" to R.id.ItemImage and "ItemText" to R.id.ItemText
		// in each cell layout.
		SimpleAdapter saImageItems = new SimpleAdapter(this, lstImageItem,
				R.layout.index_drawer_gridview_list_item, new String[] {
						"ItemImage", "ItemText" }, new int[] {
						R.id.ItemImage, R.id.ItemText });
		gvShare.setAdapter(saImageItems);
		// The comment popup is inflated once here; later opens reuse the same view and text field.
		View popplview = getLayoutInflater().inflate(
				R.layout.pinglun_popupwindow, null);
		initComment(popplview, 1);
		pwpl = new PopupWindow(popplview, LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT);
		// Focusable so the EditText inside the popup can take keyboard input.
		pwpl.setFocusable(true);

	}

	/**
	 * Shows the filled collect icon when the logged-in user's local collect rows include this
	 * article's GUID; it stops at the first match and leaves the default icon otherwise.
	 */
	private void isCollect() {
		// 是否收藏
		if (Assistant.getUserInfoByOrm(this) != null) {
			userGuid = UserInfo.USER_LOGINED_GUID;
			List<UserCollects> relatedCollects = getRelatedCollects(userGuid);
			for (UserCollects u : relatedCollects) {
				if (u.getCollectID().equals(strNewsGuid)) {
					// 更改收藏按钮
					Drawable dbZan = getResources().getDrawable(
							R.drawable.dt_standard_news_bottom_shoucang2);
					dbZan.setBounds(0, 0, dbZan.getMinimumWidth(),
							dbZan.getMinimumHeight());
					tvCollect.setCompoundDrawables(dbZan, null, null, null);
					break;
				}
			}
		}
	}

	/**
	 * Shows the filled like icon when the application-wide like map, under this article's ID,
	 * already lists its GUID; it runs from case 2328 after strNewsID is set.
	 */
	private void isComments() {
		// 是否已点赞

		MyApplication application = (MyApplication) getApplication();
		// 拿到已点赞的数据
		List<String> tempdings = MyApplication.dinglist.get(strNewsID);

		if (tempdings != null) {
			for (String s : tempdings) {
				if (s != null && !"".equals(s)) {
					if (strNewsGuid.equals(s)) {
						// 更改点赞按钮
						Drawable dbZan = getResources()
								.getDrawable(
										R.drawable.dt_standard_news_bottom_dianzan2);
						dbZan.setBounds(0, 0, dbZan.getMinimumWidth(),
								dbZan.getMinimumHeight());
						tvZan.setCompoundDrawables(dbZan, null, null, null);
						break;
					}
				}
			}
		}

	}

	/**
	 * Returns the locally stored related items for this article, or an empty list when the table
	 * is missing or the GUID is empty.
	 */
	private List<RelatedNewsModel> getRelatedNewsList() {
		dao_related_news = getHelper().get_related_news_list();
		List<RelatedNewsModel> relatedNewsList = new ArrayList<RelatedNewsModel>();
		if (dao_related_news.isTableExists()) {
			if (strNewsGuid.length() > 0)
				relatedNewsList = dao_related_news.queryForEq("ResourceGUID",
						strNewsGuid);
		}
		return relatedNewsList;
	}

	/**
	 * 收藏数据
	 * */
	private List<UserCollects> getRelatedCollects(String userGuid) {
		// Any exception while querying leaves the result empty, so a broken table reads as
		// "nothing collected".
		collects = dataHelper.get_collects();
		List<UserCollects> collectsList = new ArrayList<UserCollects>();
		try {
			if (collects.isTableExists()) {
				List<UserCollects> forEq = collects.queryForEq("UserGUID",
						userGuid);
				collectsList.addAll(forEq);
			}
		} catch (Exception e) {
		}
		return collectsList;
	}

	/**
	 * Binds the popup's views into a fresh holder, labels it as a comment and routes all three
	 * clickable parts to MyPLListener.
	 */
	private void initComment(View v, int i) {

		mppvh = new MyPopPlViewHolder();
		mppvh.huifu_ll = (LinearLayout) v.findViewById(R.id.huifu_ll);
		mppvh.plpop_btn_cancel = (Button) v.findViewById(R.id.btn_cancel);
		mppvh.plpop_btn_submit = (Button) v.findViewById(R.id.btn_ok);
		mppvh.ews_luntan_pinglun_shenfen = (TextView) v
				.findViewById(R.id.news_luntan_pinglun_shenfen);
		mppvh.plpop_edit_content = (EditText) v
				.findViewById(R.id.et_edit_content);
		mppvh.plpop_btn_cancel.setOnClickListener(new MyPLListener());
		mppvh.plpop_btn_submit.setOnClickListener(new MyPLListener());
		mppvh.huifu_ll.setOnClickListener(new MyPLListener());

		mppvh.ews_luntan_pinglun_shenfen.setText("评论");

	}

	/**
	 * Handles the comment popup: the outer area and cancel close it, and OK validates and posts
	 * the comment.
	 */
	private class MyPLListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.huifu_ll:
				pwpl.dismiss();
				break;
			case R.id.btn_ok:
				// 发起评论请求
				strCommentContent = mppvh.plpop_edit_content.getText()
						.toString().trim();
				try {
					Econ = URLEncoder.encode(strCommentContent, "UTF-8");
				} catch (Exception e1) {
					e1.printStackTrace();
				}
				// The order of checks is network, then login, then non-empty text; a missing login
				// sends the user to LoginActivity.
				boolean flag = Assistant.IsContectInterNet(SpecialActivity.this, false);
				if (flag) {
					if (user != null) {
						if (Econ.length() > 0 && (!Econ.equals(""))) {
							// The reply to this request is delivered to handler.
							String URL = "http://app.newsportal.example:8081/interface/CommentAPI.ashx?action=InsertContent&commentContent="
									+ Econ
									+ "&GetGoodPoint=0&pid=&userGUID="
									+ userGuid
									+ "&rid="
									+ strNewsGuid
									+ "&Sign=1&StID=1";
							send_user_pinglun(SpecialActivity.this, URL,
									new Messenger(handler));

						} else {
							Toast.makeText(SpecialActivity.this, "请先输入内容",
									Toast.LENGTH_SHORT).show();
						}

					} else {
						Toast.makeText(SpecialActivity.this, "请您先登录后再评论！",
								Toast.LENGTH_SHORT).show();
						Intent intent2 = new Intent(SpecialActivity.this,
								LoginActivity.class);
						startActivity(intent2);
					}
				} else {
					Toast.makeText(SpecialActivity.this, "请检查网络！", Toast.LENGTH_SHORT)
							.show();
				}

				break;
			case R.id.btn_cancel:

				pwpl.dismiss();

				break;

			default:
				break;
			}

		}

	}

	/**
	 * Posts a comment URL through getResultData in the background. A result of "-1" means failure;
	 * any other non-null result counts as success, raises CommentNum by one, reports points and
	 * asks for an integral top-up on a separate thread.
	 */
	class MyPingLunTask extends AsyncTask<String, Void, String> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// pdLoad is created in loadData, so this task only works after loadData has run.
			pdLoad.setMessage("正在提交评论···");
			pdLoad.show();
		}

		@Override
		protected String doInBackground(String... params) {
			return getResultData(params[0]);
		}

		@Override
		protected void onPostExecute(String result) {
			if (result != null) {
				// temp is shared with getResultData, which may return an older value when a
				// request fails.
				temp = result;
				if (temp.equals("-1")) {
					Toast.makeText(SpecialActivity.this, "评论失败，请稍后重试",
							Toast.LENGTH_SHORT).show();
				} else {
					Toast.makeText(SpecialActivity.this, "评论成功，请稍后",
							Toast.LENGTH_SHORT).show();
					if (Assistant.getUserInfoByOrm(SpecialActivity.this) != null) {
						new ShowJiFen(SpecialActivity.this, "100301", "1", "1",
								Assistant.getUserInfoByOrm(SpecialActivity.this));
					}
					// The displayed count comes from the news map, so "12" becomes "13"; a
					// non-numeric value throws here.
					int i = Integer.parseInt(news.get("CommentNum")) + 1;
					news.put("CommentNum", i + "");
					tvCommentNum.setText(news.get("CommentNum"));
					// 增加用户积分
					new Thread(new Runnable() {
						@Override
						public void run() {
							String strURL = "http://integral.service.example/Interface_CB/IUserIntegral.ashx?cz=addNew&user="
									+ userName + "&FORAPP=1&type=2&integral=11";
							String Str_JSONArray = HttpUtils.GetJsonStrByURL(strURL);
							if (Str_JSONArray != null && !"".equals(Str_JSONArray)) {
								if ("true".equals(Str_JSONArray)) {
									Message msg = new Message();
									handler.sendEmptyMessage(1);
								} else if (pdLoad != null && pdLoad.isShowing()) {
									pdLoad.dismiss();
								}
							} else {
								handler.sendEmptyMessage(222);
							}
						}
					}).start();
					mppvh.plpop_edit_content.setText("");
				}
			}
		}
	}

	/**
	 * Holds the comment popup's views so the listener and handler can reach them after inflation.
	 */
	static class MyPopPlViewHolder {
		public Button plpop_btn_cancel = null;
		public Button plpop_btn_submit = null;
		public EditText plpop_edit_content = null;
		public TextView ews_luntan_pinglun_shenfen = null;
		public LinearLayout huifu_ll = null;
	}

	/**
	 * Treats two ACTION_DOWN events less than 500 ms apart as a double tap that leaves fullscreen
	 * video, in the same steps as onHideCustomView. For example, downs at 1000 and 1350 ms (350 <
	 * 500) exit, while downs at 1000 and 1700 ms only reset. The counter resets after every second
	 * tap, and returning true consumes each event.
	 */
	class onDoubleClick implements View.OnTouchListener {

		@Override
		public boolean onTouch(View v, MotionEvent event) {
			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				count++;
				if (count == 1) {
					firClick = System.currentTimeMillis();
				} else if (count == 2) {
					secClick = System.currentTimeMillis();
					if (secClick - firClick < 500) {
						setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
						xCustomView.setVisibility(View.GONE);
						videoView.removeView(xCustomView);
						xCustomView = null;
						videoView.setVisibility(View.GONE);
						xCustomViewCallback.onCustomViewHidden();
						wvNewsDetail.setVisibility(View.VISIBLE);
					}
					count = 0;
					firClick = 0;
					secClick = 0;
				}
			}
			return true;
		}

	}

	private void openpwpl(View parent) {
		// The popup is anchored to the bottom centre of the detailofnews view.
		pwpl.showAtLocation((View) findViewById(R.id.detailofnews),
				Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_bt_back:
			// A push-opened screen may have nothing beneath it, so the index is started before
			// finishing.
			if (push) {
				startActivity(new Intent(this, IndexNewsActivity.class));
			}
			this.finish();
			break;
		case R.id.tvFontSize:
			// Each tap flips the font panel: 0 shows it and sets 1, and 1 hides it and sets 0.
			if (FontSize == 0) {
				FontSize = 1;
				rlFontSize.setVisibility(View.VISIBLE);
			} else {
				FontSize = 0;
				rlFontSize.setVisibility(View.GONE);
			}
			break;

		case R.id.tvCommentNum:
			Intent intent = new Intent(SpecialActivity.this,
					NewsPinglunActivity.class);
			// Article details are passed only once loaded; before that the comment list opens with
			// no extras.
			if (news_detail != null) {
				intent.putExtra("newID", strNewsGuid);
				intent.putExtra("gentie", news_detail.getCommentNum());
				intent.putExtra("title", news_detail.getTitle());
				intent.putExtra("date", news_detail.getCreateTime());
				intent.putExtra("source", news_detail.getSourceForm());
			}
			startActivity(intent);

			break;
		case R.id.tvFontSmall:
			// These buttons change the WebView text size for this screen only; nothing is saved to
			// SettingActivityNew.
			wvNewsDetail.getSettings().setTextSize(WebSettings.TextSize.SMALLER);
			break;
		case R.id.tvFontMiddle:
			wvNewsDetail.getSettings().setTextSize(WebSettings.TextSize.NORMAL);
			break;
		case R.id.tvFontBig:
			wvNewsDetail.getSettings().setTextSize(WebSettings.TextSize.LARGER);
			break;
		case R.id.tvComments:
			if (user != null) {
				openpwpl(findViewById(R.id.detailofnews));
			} else {
				openpwpl(findViewById(R.id.detailofnews));
			}
			break;
		// Toggles the collect state after checking network, login and that news has loaded. An
		// existing row is deleted both on the server (using its server id) and locally; otherwise
		// a local row keyed by the GUID is created and an insert is sent, and handler case 10000
		// later stores the returned server id into that row.
		case R.id.tvCollect:
			// 检测网络
			if (Assistant.IsContectInterNet(SpecialActivity.this, false)) {
				// 是否登录
				if (Assistant.getUserInfoByOrm(this) != null) {
					// 数据是否获取到
					if (news != null) {
						boolean f = false;
						// When the collect table does not exist, the tap does nothing.
						if (collects.isTableExists()) {
							List<UserCollects> queryForEq = collects
									.queryForEq("UserGUID", userGuid);
							for (UserCollects u : queryForEq) {
								if (u.getCollectID().equals(strNewsGuid)) {
									// 更改收藏按钮
									Drawable nav_no = getResources()
											.getDrawable(
													R.drawable.dt_standard_news_bottom_shoucang);
									nav_no.setBounds(
											0,
											0,
											nav_no.getMinimumWidth(),
											nav_no.getMinimumHeight());
									tvCollect.setCompoundDrawables(nav_no,
											null, null, null);
									String URL = "http://app.newsportal.example:8081/interface/RegisterUserCollectAPI.ashx?action=DelUserCollect";
									// u.getID() is the server-side id that case 10000 saved, not
									// the news GUID.
									del_user_collects(this, URL, u.getID(),
											new Messenger(handler));
									collects.deleteById(strNewsGuid);
									f = true;
									break;
								}
							}
							if (!f) {
								UserCollects collect = new UserCollects();
								collect.setStid("1");
								collect.setCollectID(strNewsGuid);
								collect.setUserGUID(userGuid);
								collect.setUserName(userName);
								collect.setCollectType(news
										.get("ResourceType"));
								// The idExists check stops a second local row for the same GUID.
								if (!collects.idExists(strNewsGuid)) {
									collects.create(collect);
								}
								String URL = "http://app.newsportal.example:8081/interface/RegisterUserCollectAPI.ashx?action=InsertUserCollect";
								add_user_collects(this, URL,
										news.get("ResourceType"),
										"1", strNewsGuid, userGuid, userName,
										new Messenger(handler));
								// 更改收藏按钮
								Drawable nav_up = getResources().getDrawable(
										R.drawable.dt_standard_news_bottom_shoucang2);
								nav_up.setBounds(0, 0, nav_up
										.getMinimumWidth(), nav_up
										.getMinimumHeight());
								tvCollect.setCompoundDrawables(nav_up, null,
										null, null);

							}
						}
					} else {
						Toast.makeText(this, "数据正在加载中请加载完后再收藏！",
								Toast.LENGTH_SHORT).show();
					}
				} else {
					Toast.makeText(this, "请您先登录！", Toast.LENGTH_SHORT).show();
					// 跳转到登录界面
					Intent loginactivity = new Intent(this, LoginActivity.class);
					startActivity(loginactivity);
				}
			} else {
				Toast.makeText(this, "请检查网络！", Toast.LENGTH_SHORT).show();
			}
			break;
		case R.id.tvShare:
			// 分享
			try {
				// Any exception, for example from news_detail still being null before load, is
				// swallowed and the tap does nothing.
				BaseShare bs = new BaseShare(this, news_detail.getTitle(),
						news_detail.getSummary(), news_detail.getResourceUrl(),
						news_detail.getSmallPicUrl(),
						news_detail.getResourceType(),
						news_detail.getResourceGUID());
				bs.oneShare();
			} catch (Exception e) {
			}
			break;
		case R.id.tvZan:
			boolean bolzan = false;
			MyApplication application = (MyApplication) getApplication();
			// 拿到已点赞的数据
			List<String> tempdings = MyApplication.dinglist.get(strNewsID);
			if (tempdings != null) {
				for (String s : tempdings) {
					if (s != null && !"".equals(s)) {
						if (strNewsGuid.equals(s)) {
							bolzan = true;
							break;
						}
					}
				}
			}
			// A repeat like is refused locally without a request.
			if (bolzan) {
				Toast.makeText(this, "您已经赞过了！", Toast.LENGTH_SHORT).show();
			} else {
				// 检测网络
				if (Assistant.IsContectInterNet2(this)) {
					// The GUID is recorded before the request is sent, so further taps are refused
					// even if the request later fails.
					Map<String, List<String>> map = MyApplication.dinglist;
					if (tempdings == null) {
						tempdings = new ArrayList<String>();
					}
					tempdings.add(strNewsGuid);
					map.put(strNewsID, tempdings);
					AddGoodPoint();
				} else {
					Toast.makeText(this, "请检查网络连接！", Toast.LENGTH_SHORT).show();
				}

			}
			break;
		}
	}

	/* 设置字体大小 */
	private void setTextSize(int textSize) {
		Log.e("xhqxxx", "字体大小为" + textSize);
		switch (textSize) {
		case 0:
			wvNewsDetail.getSettings().setTextSize(WebSettings.TextSize.SMALLER);
			break;
		case 1:
			wvNewsDetail.getSettings().setTextSize(WebSettings.TextSize.NORMAL);
			break;
		case 2:

			wvNewsDetail.getSettings().setTextSize(WebSettings.TextSize.LARGER);
			break;
		}
	}

	// 点赞
	private void AddGoodPoint() {
		// Reads news_detail, so it depends on case 2328 having run; the reply, handled as 10086,
		// updates the icon and count.
		String urlZan = "http://app.newsportal.example:8081/interface/newsApi.ashx?action=AddGoodPoint&Cid="
				+ news_detail.getResourceGUID() + "&sign=";
		news_dianzan(this, urlZan, new Messenger(handler));

	}

	/**
	 * Handler的回调方法
	 */
	private Handler handler = new Handler() {
		@Override
		@SuppressLint("JavascriptInterface")
		public void handleMessage(Message msg) {
			String str = (String) msg.obj;
			switch (msg.what) {
			case 0:
				Toast.makeText(SpecialActivity.this, str, Toast.LENGTH_SHORT)
						.show();
				break;
			case 500:
				Toast.makeText(SpecialActivity.this, str, Toast.LENGTH_SHORT)
						.show();
				break;
			// Posted by the one-second timer started in case 2328, so the bottom bar appears only
			// after the page has begun loading.
			case 5555:
				findViewById(R.id.test_detail_bottom)
						.setVisibility(View.VISIBLE);
				break;
			// Comment accepted: hide the keyboard, close and clear the popup, then raise mNum by
			// one, so "7" becomes "8"; a non-numeric mNum is kept as is.
			case 3001:
				// 评论发表成功
				Toast.makeText(SpecialActivity.this, msg.obj.toString(),
						Toast.LENGTH_SHORT).show();
				imm.hideSoftInputFromWindow(
						mppvh.plpop_edit_content.getWindowToken(), 0);
				pwpl.dismiss();
				// 评论数字增长
				mppvh.plpop_edit_content.setText("");
				try {
					int k = Integer.parseInt(mNum);
					mNum = (++k) + "";
				} catch (Exception e) {
				}
				// news_detail and news are updated so later screens get the new count.
				news_detail.setCommentNum(mNum);
				news.put("CommentNum", mNum + "");
				tvCommentNum.setText((mNum));
				if (tvCommentNum.getVisibility() != View.VISIBLE) {
					tvCommentNum.setVisibility(View.VISIBLE);
				}
				if (Assistant.getUserInfoByOrm(SpecialActivity.this) != null) {
					ShowJiFen sfj = new ShowJiFen(SpecialActivity.this,
							"100301", "1", "1",
							Assistant.getUserInfoByOrm(SpecialActivity.this));
				}
				break;
			case 3002:

				Toast.makeText(SpecialActivity.this, msg.obj.toString(),
						Toast.LENGTH_SHORT).show();
				break;
			case 10000:

				// The bundle's "list" holds a wrapped list whose first string is the server's
				// collect id.
				ArrayList<String> temp_list = (ArrayList<String>) msg.getData()
						.getParcelableArrayList("list").get(0);
				if (temp_list != null && temp_list.size() > 0) {
					String id = temp_list.get(0);
					// The local row is found by news GUID and gets the server id that a later
					// delete needs.
					UserCollects queryForId = collects.queryForId(strNewsGuid);
					if (queryForId != null) {
						queryForId.setID(id);
						collects.update(queryForId);
					}

				}
				Toast.makeText(SpecialActivity.this, "成功收藏！",
						Toast.LENGTH_SHORT).show();

				break;
			case 222:
				Toast.makeText(SpecialActivity.this, str, Toast.LENGTH_SHORT)
						.show();
				break;
			// Article arrived: the small-font fragments become the active template, the news map
			// is rebuilt, the view is bound, HTMLMAIN is assembled and loaded, and the bottom bar
			// is scheduled.
			case 2328:
				HTML0 = HTML0_small_font;
				HTML1 = HTML1_small_font;
				HTML2 = HTML2_small_font;
				HTML3 = HTML3_small_font;
				HTML4 = HTML4_small_font;
				HTML5 = HTML5_small_font;
				HTML6 = HTML6_small_font;
				HTML7 = HTML7_small_font;
				HTML8 = HTML8_small_font;
				HTML9 = HTML9_small_font;
				HTML10 = HTML10_small_font;
				// The article is the first element of the first list in the bundle's "list".
				ArrayList<NewsDetailModel> arrs = (ArrayList<NewsDetailModel>) msg
						.getData().getParcelableArrayList("list").get(0);
				news_detail = arrs.get(0);

				// A new map replaces any previous one, so a second load, such as from a push, does
				// not keep stale keys.
				news = new HashMap<String, String>();
				if (news_detail != null) {
					news.put("ID", news_detail.getID());
					news.put("GUID",
							news_detail.getResourceGUID());
					news.put("Summary", news_detail.getSummary());
					news.put("Title", news_detail.getTitle());
					news.put("CONTENT", news_detail.getContent());
					news.put("updatetime",
							news_detail.getUpdateTime());
					news.put("SourceForm",
							news_detail.getSourceForm());
					news.put("SmallPicUrl",
							news_detail.getSmallPicUrl());
					news.put("CREATEDATE",
							news_detail.getCreateTime());
					news.put("CommentNum",
							news_detail.getCommentNum());
					news.put("RPID", news_detail.getRPID());
					news.put("ResourceType",
							news_detail.getResourceType());
					tvCommentNum.setText((news.get("CommentNum")));
					mNum = news.get("CommentNum");
					// A comment count of "0" is shown as 0.
					if (news_detail.getCommentNum().equals("0")
							|| news_detail.getCommentNum().length() < 0) {
						tvCommentNum.setText("0");
					}
					// A ThemeID of "0" means the article has no topic, so the follow row and its
					// divider are hidden.
					if (news_detail.getThemeID().equals("0")) {
						rlGenZhong.setVisibility(View.GONE);
						tvGZLine.setVisibility(View.GONE);
					} else {
						tvEventKey.setText(news_detail.getThemeName());
					}
					tvChannel.setText(news_detail.getChannelName());
					// Grid positions follow ShareConfig's order: position 0 opens a plain-text
					// email chooser (request code 1001), and positions 1 to 4 go to BaseShare
					// targets.
					gvShare.setOnItemClickListener(new AdapterView.OnItemClickListener() {
						@Override
						public void onItemClick(AdapterView<?> parent, View view,
								int position, long id) {
							// 分享新闻
							String strTitle = news_detail.getTitle();
							String strContent = news_detail.getSummary();
							String strURL = news_detail.getResourceUrl();
							String strImage = news_detail.getSmallPicUrl();
							String strGuid = news_detail.getResourceGUID();
							String strType = news_detail.getResourceType();

							BaseShare bs = new BaseShare(SpecialActivity.this,
									strTitle, strContent, strURL, strImage,
									strType, strGuid);
							Platform.ShareParams sp = new Platform.ShareParams();
							switch (position) {
							case 0:
								Intent email = new Intent(
										Intent.ACTION_SEND);
								email.setType("plain/text");

								String emailBody = "我正在浏览这个,觉得真不错,推荐给你哦~ 地址:" + strURL;
								email.putExtra(
										android.content.Intent.EXTRA_SUBJECT,
										strTitle);
								email.putExtra(
										android.content.Intent.EXTRA_TEXT,
										emailBody);

								startActivityForResult(Intent.createChooser(
										email, strContent), 1001);
								break;
							case 1:
								bs.ShareFriends(); // 微信朋友圈
								break;
							case 2:
								bs.ShareWeiXin(); // 微信好友
								break;
							case 3:
								bs.ShareQQZone(); // QQZone
								break;
							case 4:
								bs.ShareQQ(); // QQ好友
								break;
							default:
								break;
							}
						}
					});

					// Related items come from the local table by this article's GUID; tapping one
					// opens another SpecialActivity with that item's GUID.
					lvReading = (MyListView) findViewById(R.id.lvReading);
					RelatedNewsListAdapter rnAdapter = new RelatedNewsListAdapter(
							SpecialActivity.this, getRelatedNewsList());
					lvReading.setAdapter(rnAdapter);
					lvReading.setOnItemClickListener(new AdapterView.OnItemClickListener() {
						@Override
						public void onItemClick(AdapterView<?> parent, View view,
								int position, long id) {
							// The list is queried again on each tap, so the position indexes a
							// fresh copy of the same rows.
							RelatedNewsModel rmModel = getRelatedNewsList()
									.get(position);
							Intent intent = new Intent(SpecialActivity.this,
									SpecialActivity.class);
							intent.putExtra("newsGuid",
									rmModel.getRelatedResourceGUID());
							startActivity(intent);
						}
					});

				}
				String source = news_detail.getSourceForm();
				// The IDs stored here feed isComments, getUserExistTheme, addDingYue and
				// addGenZong.
				strNewsID = news_detail.getID();
				strNewsChId = news_detail.getChID();
				strThemeID = news_detail.getThemeID();
				// Subscription state is asked for only when a login GUID exists.
				if (UserInfo.USER_LOGINED_GUID.length() > 0) {
					getUserExistTheme();
				}
				isComments();
				// Assembled as HTML0 + "1.2" + HTML1 + title + HTML2 + source + HTML3 + time +
				// HTML5 + body + HTML10; "1.2" completes the viewport's initial-scale, which HTML0
				// leaves open.
				if (news.size() > 0) {
					strHTMLHead = news.get("Title").toString();
					strHTMLBody = "<font color=\"" + TEXT_COLOR + "\">"
							+ news.get("CONTENT").toString()
							+ "</font>";
					String time = "";
					// The update time is preferred, and the creation date is used only when it is
					// missing.
					if (news.get("updatetime") != null) {
						time = news.get("updatetime").toString();
					} else {
						time = news.get("CREATEDATE");
					}
					// An empty source stays empty; otherwise it gets the source label in front.
					source = "".equals(source) ? source : "来源 : " + source;
					Log.w("MyMessage", strHTMLHead);
					Log.w("MyMessage", strHTMLBody);
					HTMLMAIN = HTML0 + "1.2" + HTML1 + strHTMLHead + HTML2
							+ source + HTML3 + time + HTML5 + strHTMLBody
							+ HTML10;
				}
				// An empty like count is shown as 0.
				if ("".equals(news_detail.getNewsGetGoodPoint())) {
					tvZan.setText("0");
				} else {
					tvZan.setText(news_detail.getNewsGetGoodPoint());
				}
				// The asset base URL makes relative paths in the template, such as
				// images/bk-1.gif, resolve to app assets.
				wvNewsDetail.loadDataWithBaseURL("file:///android_asset",
						HTMLMAIN, "text/html", "utf-8", null);
				// One-shot task: it cancels its own timer, then posts 5555 to the handler on the
				// main thread.
				TimerTask task = new TimerTask() {
					public void run() {
						try {
							if (timer != null) {
								timer.cancel();
								timer = null;
							}
							// 需要做的事:发送消息
							Message message = new Message();
							message.what = 5555;
							handler.sendMessage(message);
						} catch (Exception e) {
						}
					}
				};
				// A daemon timer firing after 1000 ms.
				timer = new Timer(true);
				timer.schedule(task, 1000);
				break;

			// Like accepted: show the filled icon and the count plus one, so "4" becomes 5; a
			// non-numeric count is shown unchanged.
			case 10086:
				Drawable dbZan = getResources().getDrawable(
						R.drawable.dt_standard_news_bottom_dianzan2);

				dbZan.setBounds(0, 0, dbZan.getMinimumWidth(), dbZan
						.getMinimumHeight());
				tvZan.setCompoundDrawables(dbZan, null, null, null);
				try {
					int zanNum = Integer.parseInt(news_detail
							.getNewsGetGoodPoint())
							+ 1;
					tvZan.setText(zanNum + "");
				} catch (Exception e) {
					tvZan.setText(news_detail.getNewsGetGoodPoint());
				}

				if (Assistant.getUserInfoByOrm(SpecialActivity.this) != null) {
					new ShowJiFen(SpecialActivity.this, "100302", "1", "1",
							Assistant.getUserInfoByOrm(SpecialActivity.this));
				}
				break;

			// Shows the toast, then falls through to default, which only breaks.
			case 10087:
				Toast.makeText(getApplicationContext(), str, Toast.LENGTH_SHORT)
						.show();
			default:
				break;
			}

		}
	};
	private String temp;

	/**
	 * Reads the whole response in 512-byte chunks, decodes it with the platform default charset
	 * and returns comments[0].ID. On any error or an empty array it returns the previous temp,
	 * which may be null.
	 */
	private String getResultData(String strurl) {

		try {
			URL url1 = new URL(strurl);
			URLConnection urlConnection = url1.openConnection();
			InputStream is = urlConnection.getInputStream();
			ByteArrayOutputStream bos = new ByteArrayOutputStream();
			byte b[] = new byte[512];
			int len = 0;
			while ((len = is.read(b)) != -1) {
				bos.write(b, 0, len);
			}
			is.close();
			bos.close();

			String s = new String(bos.toByteArray());
			JSONObject root = new JSONObject(s);

			JSONArray array = (JSONArray) root.get("comments");
			if (array.length() > 0) {
				temp = ((JSONObject) array.get(0)).getString("ID");
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

		return temp;
	}

	/**
	 * A "newsGuid" extra takes priority and sets the type to the fixed news label; otherwise "ID"
	 * and "ResourceType" are read, and loadData's caller has already checked that one of the two
	 * keys exists.
	 */
	public void getIntentValues() {
		if (getIntent() != null) {
			if (getIntent().hasExtra("newsGuid")) {
				strNewsGuid = getIntent().getStringExtra("newsGuid").toString();
				strNewsType = "新闻";
			} else {
				strNewsGuid = getIntent().getStringExtra("ID").toString();
				strNewsType = getIntent().getStringExtra("ResourceType")
						.toString();
			}

		}

	}

	private Timer timer;
	private String strHTMLHead;
	private String strHTMLBody;

	/**
	 * Requests the article for strNewsGuid with sign "1"; the reply reaches handler.
	 */
	public void getData() {
		String url = "http://app.newsportal.example:8081/interface/newsApi.ashx?action=NewsInfo";
		String newsGuid = strNewsGuid;
		String sign = "1";
		get_new_detail(this, url, newsGuid, sign, new Messenger(handler));
	}

	/**
	 * Asks whether the logged-in user already subscribes to this article's channel and theme; it
	 * uses IDs set in case 2328.
	 */
	public void getUserExistTheme() {
		String url = "http://app.newsportal.example:8081//Interface/NewsChildAPI.ashx?action=ExistUserSubscribeChannelAndTheme";
		String UserGUID = UserInfo.USER_LOGINED_GUID;
		String ChID = strNewsChId;
		String ThemeID = strThemeID;
		get_user_exist_theme(this, url, UserGUID, ChID, ThemeID, new Messenger(
				handler));
	}

	/**
	 * A flag of "add" selects the insert endpoint and "esc" selects the delete endpoint; any other
	 * value leaves the URL empty.
	 */
	public void addGenZong(String flag) {
		String URL = "";
		if (flag.equals("add")) {
			URL = "http://app.newsportal.example:8081/interface/ThemeAPI.ashx?action=InsertThemeAndUserMTM";
		} else if (flag.equals("esc")) {
			URL = "http://app.newsportal.example:8081/Interface/ThemeAPI.ashx?action=DeteleThemeAndUserMTM";
		}
		String ThemeID = strThemeID;
		String UserGUID = UserInfo.USER_LOGINED_GUID;
		String StID = "1";
		AddUserGenZong(this, URL, flag, UserGUID, ThemeID, StID,
				new Messenger(handler));
	}

	/**
	 * Same add/esc switch as addGenZong, applied to the channel instead of the theme.
	 */
	public void addDingYue(String flag) {
		String URL = "";
		if (flag.equals("add")) {
			URL = "http://app.newsportal.example:8081/interface/UserAndChannelMTMAPI.ashx?action=InsertUserAndChannelMTM";
		} else if (flag.equals("esc")) {
			URL = "http://app.newsportal.example:8081/Interface/UserAndChannelMTMAPI.ashx?action=DelUserAndChannelMTM";
		}
		String ChannelID = strNewsChId;
		String UserGUID = UserInfo.USER_LOGINED_GUID;
		String StID = "1";
		AddUserDingYue(this, URL, flag, UserGUID, ChannelID, StID,
				new Messenger(handler));
	}

	/**
	 * Container for the fullscreen video view; it is shown only while xCustomView is set.
	 */
	private FrameLayout videoView;
	private View xCustomView;
	/**
	 * Kept from onShowCustomView so hiding can tell the WebView that fullscreen ended.
	 */
	private WebChromeClient.CustomViewCallback xCustomViewCallback;
	private class MyWebViewClient extends WebViewClient {
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			try {
				String strURL = url;
				// A URL with no comma throws here; the catch moves on to the other routes.
				String guid = strURL.split(",")[1];
				if (guid.length() == 36) {
					Intent intent = new Intent(SpecialActivity.this,
							SpecialActivity.class);
					intent.putExtra("newsGuid", guid);
					startActivity(intent);
					return true;
				}
			} catch (Exception e) {
			}
			
			
			
			if (!isGoWeb && url.indexOf("=") != -1) {
				// Text after the last "=" is the gallery id, so "...?id=123" gives "123"; setting
				// it also stops later openImage calls.
				strTuJiID = url.substring(url.lastIndexOf("=") + 1);
				Intent intent = new Intent(SpecialActivity.this,
						ImageDetailActivity.class);
				intent.putExtra("RPID", strTuJiID);
				intent.putExtra("ID", news_detail.getID());
				NewsListModel n = new NewsListModel();
				n.setResourceGUID(news_detail.getResourceGUID());
				n.setCommentNum(news_detail.getCommentNum());
				n.setTitle(" "+news_detail.getTitle());
				n.setSourceForm(" "+news_detail.getSourceForm());
				n.setCreateTime(news_detail.getCreateTime());
				intent.putExtra("newspicture",n);
				intent.putExtra("newdetail", news);
				intent.putExtra("type", "新闻详情图");
				startActivity(intent);
			} else if (!isGoWeb && url.endsWith(".mp4")) {
				strVideoURL = url;
				Intent intent = new Intent(SpecialActivity.this,
						NewsVideoPlay.class);
				intent.putExtra("video_url", strVideoURL);
				startActivity(intent);
			} else {
				Intent intent = new Intent(SpecialActivity.this,NewsDetailWebView.class);
				intent.putExtra("PageUrl", url);
				intent.putExtra("Title", "网页链接");
				intent.putExtra("LogoUrl", "");
				startActivity(intent);
			}

			return true;
		}

		@Override
		@JavascriptInterface
		public void onPageFinished(WebView view, String url) {
			// Script must be enabled before the javascript: URL from addImageClickListner can run.
			view.getSettings().setJavaScriptEnabled(true);
			
			super.onPageFinished(view, url);
			// Injection happens after the page finishes so every img and a element already exists.
			addImageClickListner();
		}

		// 开始载入页面
		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			view.getSettings().setJavaScriptEnabled(true);
			super.onPageStarted(view, url, favicon);
		}

		@Override
		public void onReceivedError(WebView view, int errorCode,
				String description, String failingUrl) {
			super.onReceivedError(view, errorCode, description, failingUrl);
		}
	}

	/**
	 * 外部接口
	 */
	public class MJavascriptInterface {
		/**
		 * Image srcs in document order as reported by the script; openImage's index is a position
		 * in this list.
		 */
		List<String> list = new ArrayList<String>();
		/**
		 * Link hrefs reported by the script; openImage scans them for video extensions.
		 */
		List<String> ahref = new ArrayList<String>();
		private Context context;
		private int current;
		private boolean isGoActivity;

		public MJavascriptInterface(Context context) {
			this.context = context;
		}

		@JavascriptInterface
		public void openImage(String img) {
			for (String s : ahref) {
				if (s.indexOf(".mp4") != -1 || s.indexOf(".rmvb") != -1
						|| s.indexOf(".3gp") != -1 || s.indexOf(".avi") != -1
						|| s.indexOf(".mpg") != -1 || s.indexOf(".mkv") != -1) {
					isGoActivity = true;
					break;
				}
			}
			if ((!strTuJiID.equals(""))) {
				return;
			} 
			else if ((!strVideoURL.equals("")) || isGoActivity) {
				return;
			} else {
				int i;
				// When img is not found, current keeps its previous value.
				for (i = 0; i < list.size(); i++) {
					if (list.get(i).equals(img)) {
						current = i;
						break;
					}
				}
			}
			ArrayList<Photos> arrs = new ArrayList<Photos>();
			for (int i = 0; i < list.size(); i++) {
				Photos p = new Photos();
				p.setPicturePath(list.get(i));
				p.setPhotoTitle(news_detail.getTitle() + "");
				p.setPhotoDescription("");
				arrs.add(p);
			}
			Intent tujiIntent = new Intent(SpecialActivity.this,
					TuJiActivity.class);
			tujiIntent.putParcelableArrayListExtra("tuji", arrs);
			tujiIntent.putExtra("current", current);
			tujiIntent.putExtra("type", "新闻详情图");
			startActivity(tujiIntent);
		}

		@JavascriptInterface
		public void setImageUri(String url) {
			list.add(url);
		}

		@JavascriptInterface
		public void setaHref(String url) {
			ahref.add(url);
		}

		@JavascriptInterface
		public boolean isGoActivity() {
			return isGoActivity;
		}

		@JavascriptInterface
		public void setGoActivity(boolean isGoActivity) {
			this.isGoActivity = isGoActivity;
		}

		@JavascriptInterface
		public int getCurrent() {
			return current;
		}

		@JavascriptInterface
		public void setCurrent(int current) {
		}
	}

	// 注入js函数监听
	private void addImageClickListner() {
		// 这段js函数的功能就是，遍历所有的img几点，并添加onclick函数，在还是执行的时候调用本地接口传递url过去
		wvNewsDetail
				.loadUrl("javascript:(function(){var objs = document.getElementsByTagName(\"img\");   var abiao = document.getElementsByTagName(\"a\"); for(var j=0;j<abiao.length;j++){window.imagelistner.setaHref(abiao[j].href);}  for(var i=0;i<objs.length;i++)  {  window.imagelistner.setImageUri(objs[i].src);          objs[i].onclick=function()      {        window.imagelistner.setCurrent(i);  window.imagelistner.openImage(this.src);      }  }})()");
	}

	public boolean inCustomView() {
		// True while a fullscreen video view is attached.
		return (xCustomView != null);
	}

	public void hideCustomView() {
		// Delegates to the chrome client, which does nothing when no video is fullscreen.
		xwebChromeClient.onHideCustomView();
	}

	@Override
	public void onResume() {
		super.onResume();
		wvNewsDetail.onResume();
		// The user is reloaded on every resume so a login made on another screen takes effect
		// here.
		user = Assistant.getUserInfoByOrm(this);
		if (user != null) {
			userName = user.getUserName();
			userGuid = user.getUserGUID();
			collects = dataHelper.get_collects();
		}
		// 从评论页返回时同步评论数
		if (sp != null && tvCommentNum != null) {
			// A non-empty "count" replaces the comment count in every copy; news and news_detail
			// must already be loaded for this.
			String count = sp.getString("count", "");
			if (!"".equals(count)) {
				mNum = count;
				news.put("CommentNum", count);
				news_detail.setCommentNum(count);
				tvCommentNum.setText(count);
			}
		}
		// 处理推送点击
		XGPushClickedResult click = XGPushManager.onActivityStarted(this);
		if (click != null) {
			String customContent = click.getCustomContent();
			if (customContent != null && customContent.length() != 0) {
				try {
					JSONObject obj = new JSONObject(customContent);
					if (!obj.isNull("newsGuid")) {
						strNewsGuid = obj.optString("newsGuid", "");
						push = true;
						loadData();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * In push mode strNewsGuid is already set by onResume, so the intent is not read; offline,
	 * only a handler toast appears and nothing is requested.
	 */
	public void loadData() {
		strNewsType = "新闻";
		if (!push) {
			getIntentValues();
		}
		pdLoad = new ProgressDialog(this);
		if (!Assistant.IsContectInterNet(this, true)) {
			Message m = handler.obtainMessage();
			m.what = 222;
			m.obj = "请检查网络连接！";
			handler.sendMessage(m);
		} else {
			getData();
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		wvNewsDetail.onPause();
		// Pairs with onActivityStarted in onResume.
		XGPushManager.onActivityStoped(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (news != null) {
			news.clear();
			news = null;
		}
		// Blanks the same keys as onCreate so a later detail screen starts without a carried-over
		// count.
		sp.edit().putString("CommentNum", "").commit();
		sp.edit().putString("count", "").commit();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// A push-opened screen goes to the index and consumes the key; otherwise it finishes
			// and still passes the key on to super.
			if (push) {
				startActivity(new Intent(this, IndexNewsActivity.class));
				finish();
				return true;
			}
			finish();
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * 监控js的相应改变
	 */

	public class xWebChromeClient extends WebChromeClient {
		/**
		 * Cached poster bitmap, decoded on first request.
		 */
		private Bitmap xdefaltvideo;
		/**
		 * Cached loading view, inflated on first request.
		 */
		private View xprogressvideo;

		// 播放网络视频时全屏会被调用的方法
		@Override
		public void onShowCustomView(View view,
				WebChromeClient.CustomViewCallback callback) {
			// 设置横屏
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
			// The page is hidden while video takes the screen in landscape.
			wvNewsDetail.setVisibility(View.GONE);
			// 如果一个视图已经存在，那么立刻终止
			if (xCustomView != null) {
				// When a fullscreen view is already shown, the new one is declined at once.
				callback.onCustomViewHidden();
				return;
			}
			// The player view goes into the video container, and its callback is kept for
			// onHideCustomView and the double-tap exit.
			videoView.addView(view);
			xCustomView = view;
			xCustomViewCallback = callback;
			videoView.setVisibility(View.VISIBLE);
		}

		// 视频播放退出全屏会被调起的
		@SuppressWarnings("deprecation")
		@Override
		public void onHideCustomView() {
			// Returns at once unless a video is fullscreen, so repeat calls are harmless.
			if (xCustomView == null)// 不是全屏播放状态
				return;
			// 横竖屏切换
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
			xCustomView.setVisibility(View.GONE);
			// 移除自定义视图
			videoView.removeView(xCustomView);
			xCustomView = null;
			videoView.setVisibility(View.GONE);
			// Informs the WebView that fullscreen ended before the page is shown again.
			xCustomViewCallback.onCustomViewHidden();
			wvNewsDetail.setVisibility(View.VISIBLE);
		}

		// 视频加载时进程loading
		@Override
		public View getVideoLoadingProgressView() {
			if (xprogressvideo == null) {
				LayoutInflater inflater = LayoutInflater
						.from(SpecialActivity.this);
				xprogressvideo = inflater.inflate(
						R.layout.video_loading_progress, null);
			}
			return xprogressvideo;
		}

		// 视频加载时的默认图片
		@Override
		public Bitmap getDefaultVideoPoster() {
			if (xdefaltvideo == null) {
				xdefaltvideo = BitmapFactory.decodeResource(getResources(),
						R.drawable.videoicon);
			}
			return xdefaltvideo;
		}

		@Override
		public void onReceivedTitle(WebView view, String title) {
			SpecialActivity.this.setTitle(title);
		}

		@SuppressLint("ResourceAsColor")
		@Override
		public void onProgressChanged(WebView view, int progress) {
			// Window progress runs from 0 to 10000, so a percentage is scaled by 100, and 50
			// becomes 5000.
			SpecialActivity.this.setProgress(progress * 100);
			if (progress == 100) {
				// At 100% the page background is set to the night title-bar color when night mode
				// 1 is on.
				if (SettingActivity.NIGHTMODEL == 1) {
					wvNewsDetail
							.setBackgroundColor(getResources().getColor(R.color.common_night_titlebar_bg));
				}
			}
			super.onProgressChanged(view, progress);
		}
	}

	/**
	 * 重写响应js函数回调
	 */
	private xWebChromeClient xwebChromeClient;

	/**
	 * Cleared when xWebViewClientent gets a load error.
	 */
	private boolean flag = false;

	public class ShareContentCustomizeDemo implements
			ShareContentCustomizeCallback {
		@Override
		public void onShare(Platform platform, Platform.ShareParams paramsToShare) {
			// For the SMS platform the image is dropped and the text becomes title plus URL; other
			// platforms get the resource URL as image.
			if (ShortMessage.NAME.equals(platform.getName())) {
				paramsToShare.setImageUrl("");
				paramsToShare.setText(news_detail.getTitle()
						+ news_detail.getResourceUrl());
			} else {
				paramsToShare.setImageUrl(news_detail.getResourceUrl());
			}
		}
	}

	public class xWebViewClientent extends WebViewClient {
		// 重写WEBVIEW的跳转问题
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			// Loads every link in this same WebView instead of leaving the app.
			wvNewsDetail.loadUrl(url); // 当跳转链接时，仍从当前WEBVIEW跳转
			return true;
		}

		@Override
		public void onReceivedError(WebView view, int errorCode,
				String description, String failingUrl) {
			super.onReceivedError(view, errorCode, description, failingUrl);
			// On a load error the WebView is hidden and gets the placeholder background;
			// onPageFinished shows it again.
			wvNewsDetail.setVisibility(View.GONE);
			flag = false;
			wvNewsDetail
					.setBackgroundResource(R.drawable.dt_standard_load_details_bg);
		}

		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			super.onPageStarted(view, url, favicon);
		}

		@Override
		public void onPageFinished(WebView view, String url) {
			wvNewsDetail.setVisibility(View.VISIBLE);
			super.onPageFinished(view, url);
		}
	}

	/**
	 * Body text color, set in onCreate from night mode and used when case 2328 wraps the body.
	 */
	private String TEXT_COLOR = "";
	/**
	 * Active template fragments; they are null until case 2328 copies the small-font set into
	 * them.
	 */
	private String HTML0, HTML1, HTML2, HTML3, HTML4, HTML5, HTML6, HTML7,
			HTML8, HTML9, HTML10, HTMLMAIN;

	/**
	 * Ends in the middle of the viewport's initial-scale attribute, so the caller appends a number
	 * and HTML1 then opens with the closing quote.
	 */
	private String HTML0_normal_font = "<!DOCTYPE html PUBLIC \"-//W3C//DTD XHTML 1.0 Transitional//EN\" \"http://www.w3.org/TR/xhtml1/DTD/xhtml1-transitional.dtd\">"
			+ "<html xmlns=\"http://www.w3.org/1999/xhtml\">"
			+ "<head>"
			+ "<meta http-equiv=\"Content-Type\" content=\"text/html; charset=utf-8\" />"
			+ "<meta id=\"viewport\" name=\"viewport\" content=\"width=device-width,  maximum-scale=2.0,minimum-scale=1.1,initial-scale=";
	private String HTML0_small_font = "<!DOCTYPE html PUBLIC \"-//W3C//DTD XHTML 1.0 Transitional//EN\" \"http://www.w3.org/TR/xhtml1/DTD/xhtml1-transitional.dtd\">"
			+ "<html xmlns=\"http://www.w3.org/1999/xhtml\">"
			+ "<head>"
			+ "<meta http-equiv=\"Content-Type\" content=\"text/html; charset=utf-8\" />"
			+ "<meta id=\"viewport\" name=\"viewport\" content=\"width=device-width,  maximum-scale=2.0,minimum-scale=1.1,initial-scale=";

	private String HTML10_normal_font = "</div>"
			+ "</body>" + "</html>";
	private String HTML10_small_font = "</div>"
			+ "</body>" + "</html>";
	/**
	 * Title color is read from SettingActivityNew when this activity instance is created; later
	 * changes apply only to new instances.
	 */
	private String HTML1_normal_font = "\" />"
			+ "<title></title>"
			+ "<style type=\"text/css\">"
			+ "<!--"
			+ "*li{list-style-type:none;}"
			+ "img{border:0px;width:100%;clear: both; display: block; margin:auto; }"
			+ "#container{width:100%;margin:0px auto;overflow:hidden;zoom:1;background-image:url(images/bk-1.gif);background-repeat:no-repeat;}"
			+ ".head{width:90%;margin-top:20px;margin-left:5%;}"
			+ ".video{margin-top:16px;}"
			+ "--></style>"
			+ "<script language=\"javascript\" type=\"text/javascript\">function onclickimage(index){ onimage.onclick(index); } function onclickxiangguan(id){ onimage.onclickxiangguan(id); }"
			+ "</script>" + "</head>" + "<body>" + "<div>" + "<div style=\"font-size:18px; color:"+SettingActivityNew.WEBVIEW_TEXT_TITLE+"; margin-left:10px;line-height:1.5em;padding:0 2px;font-weight:bold\">";
	/**
	 * Same structure as the normal set, but the title is 16px instead of 18px.
	 */
	private String HTML1_small_font = "\" />"
			+ "<title></title>"
			+ "<style type=\"text/css\">"
			+ "<!--"
			+ "*li{list-style-type:none;}"
			+ "img{border:0px;width:100%;clear: both; display: block; margin:auto; }"
			+ "#container{width:100%;margin:0px auto;overflow:hidden;zoom:1;background-image:url(images/bk-1.gif);background-repeat:no-repeat;}"
			+ ".head{width:90%;margin-top:20px;margin-left:5%;}"
			+ ".video{margin-top:16px;}"
			+ "--></style>"
			+ "<script language=\"javascript\" type=\"text/javascript\">function onclickimage(index){ onimage.onclick(index); } function onclickxiangguan(id){ onimage.onclickxiangguan(id); }"
			+ "</script>" + "</head>" + "<body>" + "<div>" + "<div style=\"font-size:16px; color:"+SettingActivityNew.WEBVIEW_TEXT_TITLE+"; margin-left:10px;line-height:1.5em;padding:0 2px; font-weight:bold;\">";

	/**
	 * Closes the title and opens the source/time row, colored from SettingActivityNew.
	 */
	private String HTML2_normal_font = "</div>"
			+ "<div style=\"font-size:14px;margin-left:10px; color:"+SettingActivityNew.WEBVIEW_TEXT_TIME+"; line-height:16px; padding:4px 2px; overflow:hidden\">"
			+ "<div style=\"float:left; font-size:14px; padding-right:20px;\">";
	private String HTML2_small_font = "</div>"
			+ "<div style=\"font-size:10px;margin-left:10px;  color:"+SettingActivityNew.WEBVIEW_TEXT_TIME+"; line-height:16px; padding:4px 2px; overflow:hidden\">"
			+ "<div style=\"float:left; font-size:10px; padding-right:10px;\">";
	/**
	 * Closes the source cell and opens the time cell.
	 */
	private String HTML3_normal_font = "</div><div style=\"float:left;\">";
	private String HTML3_small_font = "</div><div style=\"float:left;\">";

	/**
	 * Wrapper that opens an indented body paragraph block.
	 */
	private String HTML4_normal_font = "</div></div>"
			+ "<div style=\"padding:10px 4px\"><div style=\"font-size:17px; color:#555; line-height:28px; padding-bottom:12px; text-indent:2em;\">";
	private String HTML4_small_font = "</div></div>"
			+ "<div style=\"padding:10px 2px\"><div style=\"font-size:15px; color:#555; line-height:24px; padding-bottom:10px; text-indent:2em;\">";

	/**
	 * Closes the time cell and the source/time row.
	 */
	private String HTML5_normal_font = "</div></div>";
	private String HTML5_small_font = "</div></div>";
	/**
	 * Opens a shaded block; HTML7 closes it.
	 */
	private String HTML6_normal_font = "<div style=\"background:#f3f3f3;padding:10px 0 10px 10px;font-size:18px; color:#222\">";
	private String HTML6_small_font = "<div style=\"background-color:#f3f3f3;padding:8px 0 8px 8px;font-size:17px; color:#222;\">";
	private String HTML7_normal_font = "</div>";
	private String HTML7_small_font = "</div>";
	/**
	 * Opens a related-item row whose %s is meant to be filled with String.format and passed to
	 * onclickxiangguan.
	 */
	private String HTML8_normal_font = "<div style=\"font-size:15px; color:#555;;padding:16px 0 10px 10px line-height:22px; onclick=\"onclickxiangguan(%s)\" >";
	private String HTML8_small_font = "<div style=\"font-size:14px; color:#555;padding:18px 0 10px 10px; line-height:22px;\" onclick=\"onclickxiangguan(%s)\" >";

	private String HTML9_normal_font = "</div>";

	private String HTML9_small_font = "</div>";

}
