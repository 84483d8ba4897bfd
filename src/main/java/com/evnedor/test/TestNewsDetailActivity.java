/*
 * Shows one news article in a WebView and lets the user comment on it, like it, collect it, share
 * it, subscribe to its channel and track its theme. onCreate awards score events and requests the
 * detail for the GUID from the intent; onResume can switch to a GUID from a push payload. Replies
 * arrive as Messages at the single handler, whose case 2328 fills the views, builds the page from
 * HTML fragment strings and loads it. Link and image taps inside the page go through
 * MyWebViewClient and an injected JavaScript bridge. Several click handlers read news or
 * news_detail, which exist only after that message.
 */
package com.evnedor.test;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Messenger;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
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
import com.evnedor.dianbochizhou.activity.news.NewsDetailWebView;
import com.evnedor.dianbochizhou.activity.news.NewsPinglunActivity;
import com.evnedor.dianbochizhou.activity.news.NewsVideoPlay;
import com.evnedor.dianbochizhou.activity.news.TuJiActivity;
import com.evnedor.dianbochizhou.activity.userscore.ShowJiFen;
import com.evnedor.dianbochizhou.activity.userscore.UserScoreConstant;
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

/**
 * Every button registers this activity as its listener, so their clicks reach the single onClick
 * below and are told apart by view id; the comment popup's buttons use MyPLListener instead.
 */
public class TestNewsDetailActivity extends BaseActivity implements
		View.OnClickListener {
	private String tag = "TestNewsDetailActivity";
	RelativeLayout newsDe_layout_pinglun ;
	private BaseTextView tvTitle;
	private RelativeLayout rlFontSize;					//字体大小布局
	private BaseTextView tvFontSize;					//字体大小按钮
	private int FontSize = 0;							//字体大小布局是否显示   0是隐藏，1是显示
	private RelativeLayout rlDingYue;					//订阅布局
	private BaseTextView tvShare;
	private TextView tvDYLine;							//订阅按钮左侧的线
	private RelativeLayout rlGenZhong;					//跟踪布局
	private TextView tvGZLine;							//跟踪按钮左侧的线
	private MyGridView gvShare;							//分享Gridview
	private BaseTextView tvCommentNum;					//文章评论数
	private BaseTextView tvEventKey;					//所属主题
	private BaseTextView tvChannel;						//所属频道
	private BaseTextView tvDingYue;						//订阅频道按钮
	private BaseTextView tvGenZong;						//跟踪主题按钮
	private BaseTextView tvZan;
	private BaseTextView tvCollect;
	private BaseTextView tvComments;
	private MyListView lvReporter;
	private SharedPreferences sp;

	/**
	 * Set true in onResume when a push payload names the article; loadData then keeps the pushed
	 * GUID instead of reading intent extras, and Back goes to IndexNewsActivity.
	 */
	private boolean push = false;// 是否推送的新闻
	/**
	 * Flat copy of the loaded article built in message 2328, keyed by names such as "CommentNum"
	 * and "CONTENT"; the comment counter is kept as a decimal string. It is null until the detail
	 * arrives and again after onDestroy.
	 */
	private HashMap<String, String> news = null;
	/**
	 * strNewsID is the article's ID and only keys the application's dinglist; strNewsGuid is its
	 * resource GUID, used by every server request and as the local collect row id.
	 */
	private String strNewsID;
	private String strNewsChId;
	private String strThemeID;
	private String strNewsGuid;
	private String strNewsType;
	/**
	 * Comment count as text, seeded from CommentNum in message 2328 or from the "count" preference
	 * in onResume, and incremented by message 3001.
	 */
	private String mNum;
	private String strCommentContent;
	/**
	 * getResultData returns this field, so a failed read returns the value left by an earlier
	 * call, or null on the first.
	 */
	private String temp;
	private String Econ = "";

	WebView wvNewsDetail;
	private String HTMLMAIN;
	private RuntimeExceptionDao<JournalistInfoModel, String> journaMap;
	private FrameLayout videoView;
	private View xCustomView;
	private xWebChromeClient xwebChromeClient;
	private String strHTMLBody;
	private String strHTMLHead;
	private String strVideoURL = "";
	/**
	 * Once a gallery link has been followed this is non-empty, and from then on
	 * MJavascriptInterface.openImage returns without opening the image viewer; strVideoURL above
	 * works the same way for video links.
	 */
	private String strTuJiID = "";				//图集RPID
	/**
	 * Read only in shouldOverrideUrlLoading: while false, links containing "=" or ending in .mp4
	 * get the gallery or video screen; when true, every link opens in NewsDetailWebView.
	 */
	private boolean isGoWeb = false;			//是否跳转到网页详情
	private RuntimeExceptionDao<RelatedNewsModel, String> dao_related_news;
	private MyListView lvReading;
	private InputMethodManager imm;					// 键盘管理类
	private PopupWindow pwpl; // 全局变量
	/**
	 * Model of the loaded article, set in message 2328; sharing, liking, the gallery link, the
	 * comment list and the comment counter all dereference it.
	 */
	private NewsDetailModel news_detail;

	private UserInfoModel user;
	/**
	 * Filled from UserInfo.USER_LOGINED_GUID in isCollect and from the stored user in onResume; it
	 * is sent with comment and collect requests.
	 */
	private String userGuid = "";
	private String userName = "";
	private ProgressDialog pdLoad;
	private BaseTextView tvFontSmall, tvFontMiddle, tvFontBig;
	private RuntimeExceptionDao<UserCollects, String> collects;
	private ScrollView scrollView; 
	
	static String PATHURL;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_details_news);
		imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		sp = getSharedPreferences("UserInfo", 0);
		// Both count keys are emptied on open and again in onDestroy, so a value left by an
		// earlier screen cannot be taken by onResume, which treats a non-empty "count" as the
		// newest comment count.
		sp.edit().putString("CommentNum", "").commit();
		sp.edit().putString("count", "").commit();
		// The int extra "type" picks the open-time score event: 1 gives "100202", and any other
		// value, including a missing extra read as 0, gives "100307". Each award needs a non-null
		// stored user and the code as a key of UserScoreConstant.ScoreMap. The ShowJiFen object is
		// not kept, so only its construction has any effect.
		int type = getIntent().getIntExtra("type", 0);
		if(type==1){
			if (Assistant.getUserInfoByOrm(this) != null) {		//如果用户已经登录，执行积分
				if (UserScoreConstant.ScoreMap
						.containsKey("100202")) {
					ShowJiFen fen = new ShowJiFen(
							this,
							"100202",
							"1",
							"1",
							Assistant.getUserInfoByOrm(this));
				}

			}
		}else{
			if (Assistant.getUserInfoByOrm(this) != null
					&& UserScoreConstant.ScoreMap
							.containsKey("100307")) {
				ShowJiFen fen = new ShowJiFen(
						this,
						"100307",
						"1",
						"1",
						Assistant.getUserInfoByOrm(this));
			}
		}
		// A ResourceType extra of "1" adds event "100309", and isHome true below adds "100201", so
		// one open can award up to three events.
		if ("1".equals(getIntent().getStringExtra("ResourceType"))
				&& UserScoreConstant.ScoreMap
						.containsKey("100309")) {
			
			if (Assistant.getUserInfoByOrm(this) != null
					&& UserScoreConstant.ScoreMap
							.containsKey("100309")) {
				ShowJiFen fen = new ShowJiFen(
						this,
						"100309",
						"1",
						"1",
						Assistant.getUserInfoByOrm(this));
			}
		}

		if (getIntent().getBooleanExtra("isHome", false)				// 判断是否从首页点击进入，执行积分
				&& Assistant.getUserInfoByOrm(this) != null
				&& UserScoreConstant.ScoreMap
						.containsKey("100201")) {
			ShowJiFen fen = new ShowJiFen(
					this,
					"100201",
					"1",
					"1",
					Assistant.getUserInfoByOrm(this));
		}

		// ------webview颜色------//
		if (SettingActivityNew.IS_NIGHT == true) {
			// TEXT_COLOR must be set before message 2328 arrives, because that case wraps the
			// article body in a font tag of this color; night mode takes the grey value.
			TEXT_COLOR = "#808080";
		} else {
			TEXT_COLOR = "#333333";
		}
		// Without a "newsGuid" or "ID" extra nothing is requested here; the article is then loaded
		// only if onResume finds a push payload naming one.
		if (getIntent() != null
				&& (getIntent().hasExtra("newsGuid") || getIntent().hasExtra(
						"ID"))) {
			// loadData runs before initBindControls; its reply, and even the no-network message,
			// are queued on handler and handled only after onCreate returns, when the views are
			// bound. It also sets strNewsGuid, which isCollect inside initBindControls reads.
			loadData();
		}

        initBindControls();
		user = Assistant.getUserInfoByOrm(this);
		 Log.e(tag, "onCreate");
		// A reading is recorded only for a logged-in user with a known GUID; for push-opened
		// articles the GUID arrives in onResume, which makes the same call.
		if(user!=null&&strNewsGuid!=null){
			insert_yuedurili();
		}
	}

	/**
	 * Posts the user GUID and the article GUID, with an empty remark, to the reading-record
	 * endpoint through the inherited insert_yueli; the reply goes to handler.
	 */
	private void insert_yuedurili() {
		String remark = "";
		String URL="http://app.newsportal.example:8081/Interface/ReadAndUserMTMAPI.ashx?action=AddReadingAndRegisterUser";
		//添加用户阅读记录  
		insert_yueli(this,URL,user.getUserGUID(),strNewsGuid,remark,new Messenger(handler));
		
	}

	/**
	 * Binds views and listeners, installs both WebView clients and the JavaScript bridge, applies
	 * the stored font size and the collected state, fills the share grid and prepares the comment
	 * popup. It reads strNewsGuid, so loadData must have set it first.
	 */
	public void initBindControls() {
		tvTitle = (BaseTextView) findViewById(R.id.tvTitle);
		tvTitle.setText("新闻详情");
		
		tvFontSize=(BaseTextView) findViewById(R.id.tvFontSize);	
		tvCommentNum=(BaseTextView) findViewById(R.id.tvCommentNum);
		tvEventKey=(BaseTextView) findViewById(R.id.tvEventKey);
		tvChannel=(BaseTextView) findViewById(R.id.tvChannel);		
		tvShare=(BaseTextView) findViewById(R.id.tvShare);			
		tvZan=(BaseTextView) findViewById(R.id.tvZan);				
		tvCollect=(BaseTextView) findViewById(R.id.tvCollect);		
		tvComments=(BaseTextView) findViewById(R.id.tvComments);
		newsDe_layout_pinglun = (RelativeLayout) findViewById(R.id.newsDe_layout_pinglun);
	
		rlFontSize=(RelativeLayout) findViewById(R.id.rlFontSize);	
		rlDingYue=(RelativeLayout) findViewById(R.id.rlDingYue);		
		rlGenZhong=(RelativeLayout) findViewById(R.id.rlGenZhong);	
		tvDingYue=(BaseTextView) findViewById(R.id.tvDingYue);
		tvGenZong=(BaseTextView) findViewById(R.id.tvGenZong);
		rlDingYue.setOnClickListener(this);
		rlGenZhong.setOnClickListener(this);
		tvDYLine=(TextView) findViewById(R.id.tvDYLine);			
		tvGZLine=(TextView) findViewById(R.id.tvGZLine);
		lvReporter=(MyListView) findViewById(R.id.lvReporter);		

		
		findViewById(R.id.title_bt_back).setOnClickListener(this);
		tvFontSize.setOnClickListener(this);
		tvCommentNum.setOnClickListener(this);
		tvChannel.setOnClickListener(this);
		tvShare.setOnClickListener(this);
		tvZan.setOnClickListener(this);
		tvCollect.setOnClickListener(this);
		tvComments.setOnClickListener(this);
		scrollView = (ScrollView) findViewById(R.id.sv_news_detail);//将scrllView加到成员变量里

		/** 添加3个字体大小的按钮点击事件 */
		tvFontSmall = (BaseTextView) findViewById(R.id.tvFontSmall);//小字体
		tvFontMiddle = (BaseTextView) findViewById(R.id.tvFontMiddle);//中字体
		tvFontBig = (BaseTextView) findViewById(R.id.tvFontBig);//大字体
		tvFontSmall.setOnClickListener(this);
		tvFontMiddle.setOnClickListener(this);
		tvFontBig.setOnClickListener(this);
		wvNewsDetail = (WebView) findViewById(R.id.wvNewsDetail);
		
		videoView = (FrameLayout) findViewById(R.id.video_fullView);
		xwebChromeClient = new xWebChromeClient();
		wvNewsDetail.setWebChromeClient(xwebChromeClient);
		wvNewsDetail.setWebViewClient(new MyWebViewClient());		//跳转图册或者专题显示webView，key=wvNewsDetail
		
		
		// Stops the WebView's direct parent from taking its touches; the listener below decides
		// per gesture whether the outer ScrollView may intercept.
		wvNewsDetail.getParent().requestDisallowInterceptTouchEvent(true);
		/**
		 * 横向滑动时禁止外层ScrollView拦截触摸事件
		 */
		wvNewsDetail.setOnTouchListener(new View.OnTouchListener() {
			float x1;
			float y1;
			float x2;
			float y2;
			boolean isOnce = true;
			// Each gesture is classified once, from its first two MOVE events: the first is stored
			// as the start point, the second is compared with it, and if horizontal movement is
			// larger the ScrollView may not intercept until UP. Example: start (100,200), next
			// (130,205): dx 30 is more than dy 5, so the page keeps the horizontal swipe. DOWN and
			// UP reset the state, and returning false leaves every event to the WebView.
			@Override
			public boolean onTouch(View arg0, MotionEvent event) {
				float x = event.getX();
				float y = event.getY();
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					isOnce = true;
					x1 = 0;
					y1 = 0;
					scrollView.requestDisallowInterceptTouchEvent(false);
					break;
				case MotionEvent.ACTION_MOVE:

					if (isOnce) {
						// (0,0) stands for "no start point yet", so a first MOVE exactly at the
						// origin is treated as unrecorded and the next MOVE becomes the start.
						if ((x1 == 0) & (y1 == 0)) {
							x1 = x;
							y1 = y;
						} else {
							isOnce = false;
							x2 = x;
							y2 = y;
							float x0=Math.abs(x2-x1);
							float y0=Math.abs(y2-y1);
							Log.i("test","x0:"+x0+",y0:"+y0);
							Log.i("test","x1:"+x1+",y1:"+y1);
							Log.i("test","x2:"+x2+",y2:"+y2);
							if (Math.abs(x2 - x1) > Math.abs(y2 - y1)) {
								scrollView.requestDisallowInterceptTouchEvent(true);
							}
						}
					}
					break;
				case MotionEvent.ACTION_UP:
					isOnce = true;
					x1 = 0;
					y1 = 0;
					scrollView.requestDisallowInterceptTouchEvent(false);
					break;
				}
				return false;
			}
		});
		// Exposes MJavascriptInterface to page scripts as window.imagelistner; the script injected
		// by addImageClickListner calls its methods.
		wvNewsDetail.addJavascriptInterface(
				new MJavascriptInterface(this), "imagelistner");
	
		try {
			// The background follows SettingActivityNew.IS_NIGHT at bind time; xWebChromeClient
			// repaints it when SettingActivity.NIGHTMODEL is 1 and a page reaches full progress.
			if (SettingActivityNew.IS_NIGHT == true) {
				wvNewsDetail.setBackgroundColor(Color.parseColor("#222222"));			//背景白天黑夜设置
			} else {
				wvNewsDetail.setBackgroundColor(Color.parseColor("#ffffff"));
			}
		} catch (Exception e) {
		}
		
		isCollect();
		// Applies the stored size index through setTextSize; the three font buttons later change
		// the WebView's size for this screen only and do not write the index back.
		setTextSize(SettingActivityNew.FONTSIZE);
		
		
		//分享相关
		gvShare = (MyGridView) findViewById(R.id.gvShare);
		ArrayList<HashMap<String, Object>> lstImageItem = new ArrayList<HashMap<String, Object>>();
		// One grid cell per entry of ShareConfig.SHARE_NAME, paired by index with SHARE_ICON, so
		// both arrays need the same length and the order that the grid's click switch in message
		// 2328 expects.
		for (int i = 0; i < ShareConfig.SHARE_NAME.length; i++) {
			HashMap<String, Object> map = new HashMap<String, Object>();
			map.put("ItemImage", ShareConfig.SHARE_ICON[i]);
			map.put("ItemText", ShareConfig.SHARE_NAME[i]);
			lstImageItem.add(map);
		}
		SimpleAdapter saImageItems = new SimpleAdapter(this, lstImageItem,
				R.layout.index_drawer_gridview_list_item,
				new String[] { "ItemImage", "ItemText" }, new int[] {
						R.id.ItemImage, R.id.ItemText });
		gvShare.setAdapter(saImageItems);
		
		//----------------
		View popplview = getLayoutInflater().inflate(
                R.layout.pinglun_popupwindow, null);
        // The popup is built once and reused; initComment keeps its views in mppvh, which
        // MyPLListener and message 3001 read.
        initComment(popplview, 1);
        pwpl = new PopupWindow(popplview,
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        //使弹窗可获取焦点
        pwpl.setFocusable(true);
	}
	/**
	 * 判断是否收藏
	 */
	private void isCollect() {
		/* 判断用户是否登录，用来设置已收藏状态 */
		if (Assistant.getUserInfoByOrm(this) != null) {
			userGuid = UserInfo.USER_LOGINED_GUID;
			List<UserCollects> list = getRelatedCollects(userGuid);

			for (UserCollects u : list) {
				if (u.getCollectID().equals(strNewsGuid)) {

					Drawable db = getResources().getDrawable(
							R.drawable.dt_standard_news_bottom_shoucang2);
					db.setBounds(0, 0, db.getMinimumWidth(),
							db.getMinimumHeight());
					tvCollect.setCompoundDrawables(db, null, null, null);
					break;
				}
			}
		}
		
	}
	/**
	 * Looks up the application-wide dinglist by strNewsID and shows the filled like icon if that
	 * list already holds strNewsGuid; message 2328 calls it after strNewsID is set.
	 */
	private void isComments() {
		MyApplication application = (MyApplication) getApplication();
		List<String> tempdings = application.dinglist.get(strNewsID);
		if (tempdings != null) {
			for (String s : tempdings) {
				if(s!=null&&!"".equals(s)&&strNewsGuid.equals(s)){
					Drawable dbZan = getResources().getDrawable(
							R.drawable.dt_standard_news_bottom_dianzan2);
					dbZan.setBounds(0, 0, dbZan.getMinimumWidth(),
							dbZan.getMinimumHeight());
					tvZan.setCompoundDrawables(dbZan, null, null, null);
					break;
				}
			}

		}
	}

	/**
	 * @return 相关新闻列表的集合
	 */
	private List<RelatedNewsModel> getRelatedNewsList() {
		// Returns the related-news rows whose ResourceGUID is this article's GUID, or an empty
		// list when the table is missing or the GUID is empty; strNewsGuid must not be null here.
		dao_related_news = getHelper().get_related_news_list();

		List<RelatedNewsModel> relatedNewsList = new ArrayList<RelatedNewsModel>();
		if (dao_related_news.isTableExists() && strNewsGuid.length() > 0) {
			relatedNewsList = dao_related_news
					.queryForEq("ResourceGUID", strNewsGuid);
		}
		return relatedNewsList;
	}

	/**
	 * @return 收藏新闻图集专题的集合
	 */
	private List<UserCollects> getRelatedCollects(String userGuid) {
		// Reassigns the shared collects DAO that the collect button and message 10000 also use;
		// any exception during the query leaves an empty list.
		collects = dataHelper.get_collects();
		List<UserCollects> collectsList = new ArrayList<UserCollects>();
		try {
			if (collects.isTableExists()) {
				List<UserCollects> forEq = collects
						.queryForEq("UserGUID", userGuid);
				collectsList.addAll(forEq);
			}
		} catch (Exception e) {
		}

		return collectsList;
	}

	/** 关于评论的内部类 */
	static class MyPopPlViewHolder {
		public Button plpop_btn_cancel = null;
		public Button plpop_btn_submit = null;
		public EditText plpop_edit_content = null;
		public TextView ews_luntan_pinglun_shenfen = null;
		public LinearLayout huifu_ll = null;
	}

	private MyPopPlViewHolder mppvh;

	/**
	 * The huifu_ll area and the cancel button both dismiss the popup, and the ok button submits;
	 * each gets a fresh MyPLListener, which keeps no state of its own.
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
	 * 提交评论的内部类
	 */
	private class MyPLListener implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.huifu_ll:
				pwpl.dismiss();
				break;
			// The trimmed text is URL-encoded as UTF-8 (for example "a b" becomes "a+b"), then
			// network, login and non-empty checks run in that order. Only when all pass is the
			// request URL built with the text, userGuid and strNewsGuid and sent, its reply going
			// to handler.
			case R.id.btn_ok:
				strCommentContent = mppvh.plpop_edit_content.getText()
						.toString().trim();
				try {
					Econ = URLEncoder.encode(strCommentContent, "UTF-8");
				} catch (Exception e) {
					e.printStackTrace();
				}
				boolean flag = Assistant.IsContectInterNet(
						TestNewsDetailActivity.this, false);
				if (flag) {
					if (user != null) {

						// An empty trimmed text encodes to an empty string, so an empty box shows
						// the prompt instead of sending.
						if (Econ.length() > 0 && !Econ.equals("")) {
							String URL = "http://app.newsportal.example:8081/interface/CommentAPI.ashx?action="
									+ "InsertContent&commentContent="
									+ Econ
									+ "&GetGoodPoint=0&pid=&userGUID="
									+ userGuid + "&rid=" + strNewsGuid
									+ "&Sign=1&StID=1";
							send_user_pinglun(TestNewsDetailActivity.this,
									URL, new Messenger(handler));
						} else {
							Toast.makeText(TestNewsDetailActivity.this,
									"请先输入内容", Toast.LENGTH_SHORT).show();
						}

					} else {
						// Without a stored user a hint is shown and LoginActivity opened; the
						// popup is not dismissed, and onResume reloads the user on return.
						Toast.makeText(TestNewsDetailActivity.this,
								"请您先登录后再评论！", Toast.LENGTH_SHORT).show();
						Intent intent2 = new Intent(
								TestNewsDetailActivity.this, LoginActivity.class);
						startActivity(intent2);
					}
				} else {
					Toast.makeText(TestNewsDetailActivity.this, "请检查网络！",
							Toast.LENGTH_SHORT).show();
				}
				break;
			case R.id.btn_cancel:
				pwpl.dismiss();
				break;
			}
		}
	}
	/**
	 * Posts a comment through getResultData on a background thread while pdLoad is shown; pdLoad
	 * is created in loadData, so the task must start after it. A result of "-1" counts as failure;
	 * any other non-null ID raises CommentNum in news and then asks the integral endpoint on a new
	 * thread, sending message 222 when that reply is empty.
	 */
	class MyPingLunTask extends AsyncTask<String, Void, String> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			pdLoad.setMessage("正在提交评论···");
			pdLoad.show();
		}

		@Override
		protected String doInBackground(String... params) {

			return getResultData(params[0]);
		}

		@Override
		protected void onPostExecute(String result) {

			if (null != result) {
				temp = result;
				if (temp.equals("-1")) {
					Toast.makeText(TestNewsDetailActivity.this, "评论失败，请稍后重试",
							Toast.LENGTH_SHORT).show();

				} 
				else {
					Toast.makeText(TestNewsDetailActivity.this, "评论成功，请稍后",
							Toast.LENGTH_SHORT).show();
					if(Assistant.getUserInfoByOrm(TestNewsDetailActivity.this)!=null){
						// 评论成功后获取积分
						ShowJiFen fen = new ShowJiFen(
								TestNewsDetailActivity.this,
								"100301",
								"1",
								"1",
								Assistant.getUserInfoByOrm(TestNewsDetailActivity.this));
					}
					// CommentNum must hold a decimal number here, as message 2328 copies it from
					// the detail; "12" becomes "13".
					int i = Integer
							.parseInt(news.get("CommentNum"));
					i=i+1;
					news.put("CommentNum", i+"");
					tvCommentNum.setText(news.get("CommentNum"));
					new Thread(new Runnable() {
						@Override
						public void run() {

							String strURL = "http://integral.example/Interface_CB/IUserIntegral.ashx?cz=addNew&user="
									+ userName
									+ "&FORAPP=1&type=2&integral=11";

							String Str_JSONArray = HttpUtils
									.GetJsonStrByURL(strURL);
							if (Str_JSONArray != null
									&& !"".equals(Str_JSONArray)) {

								if ("true".equals(Str_JSONArray)) {
									Message m = new Message();
									handler.sendEmptyMessage(1);
								} else {
									if (pdLoad != null) {
										if (pdLoad.isShowing()) {
											pdLoad.dismiss();
										}
									}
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
	 * Reads the whole response in 512-byte chunks, decodes it with the platform default charset
	 * and expects a JSON object whose "comments" array holds the new comment first; that element's
	 * "ID" goes into temp. On any exception temp keeps its previous value, which is returned.
	 */
	private String getResultData(String strurl) {

		try {
			URL url1 = new URL(strurl);
			URLConnection urlConnection = url1.openConnection();
			InputStream is = urlConnection.getInputStream();
			ByteArrayOutputStream bos = new ByteArrayOutputStream();
			byte[] b = new byte[512];
			int len;
			while ((len = is.read(b)) != -1) {
				bos.write(b, 0, len);
			}
			is.close();
			bos.close();
			String ret = new String(bos.toByteArray());
			JSONObject returnJson = new JSONObject(ret);

			JSONArray j = (JSONArray) returnJson.get("comments");

			JSONObject json = (JSONObject) j.get(0);

			temp = json.getString("ID");

		} catch (Exception e) {
			e.printStackTrace();
		}

		return temp;
	}

	/** 打开评论框 */
	private void openpwpl(View parent) {

		// Shows the full-width comment popup at the bottom centre of the detailofnews view.
		pwpl.showAtLocation((View) findViewById(R.id.detailofnews), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0,
				0);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_bt_back:
			// For a push-opened article IndexNewsActivity is started before finishing, so leaving
			// the article lands on the index screen; otherwise the screen just finishes.
			if (push) {
				Intent i = new Intent(this, IndexNewsActivity.class);
				startActivity(i);
			}
			finish();
			break;
		case R.id.tvFontSize:
			if (FontSize == 0) {
				FontSize = 1;
				rlFontSize.setVisibility(View.VISIBLE);
			} else {
				FontSize = 0;
				rlFontSize.setVisibility(View.GONE);
			}
			break;
		// The article's GUID, count, title, date and source are added only once news_detail has
		// arrived; before that the comment list opens with no extras.
		case R.id.tvCommentNum://进入评论列表页面
			Intent intent = new Intent(TestNewsDetailActivity.this,
					NewsPinglunActivity.class);
			if (news_detail != null) {
				intent.putExtra("newID", strNewsGuid);
				intent.putExtra("gentie", news_detail.getCommentNum());
				intent.putExtra("title", news_detail.getTitle());
				intent.putExtra("date", news_detail.getCreateTime());
				intent.putExtra("source", news_detail.getSourceForm());
			}
			startActivity(intent);
			break;
			
		case R.id.rlDingYue://订阅或取消订阅本频道
			// The current label decides the action: the subscribed text means "esc", anything else
			// "add"; message 102 later sets the label from whether the first returned value is
			// "add".
			addDingYue("已订阅".equals(tvDingYue.getText().toString()) ? "esc" : "add");
			break;
		case R.id.rlGenZhong://跟踪或取消跟踪本主题
			addGenZong("已跟踪".equals(tvGenZong.getText().toString()) ? "esc" : "add");
			break;

		/*******************************改变字体样式*******************************/
		/**3个大小的字体大小布局点击事件 */
		case R.id.tvFontSmall:		//小字体
			// The three size buttons set the WebView's text size directly, matching cases 0, 1 and
			// 2 of setTextSize.
			wvNewsDetail.getSettings().setTextSize(
					WebSettings.TextSize.SMALLER);
			
			break;
			
		case R.id.tvFontMiddle:		//中字体
			wvNewsDetail.getSettings().setTextSize(
					WebSettings.TextSize.NORMAL);
			
			break;
		case R.id.tvFontBig:		//大字体
			wvNewsDetail.getSettings().setTextSize(
					WebSettings.TextSize.LARGER);
			
			break;
			
			
		/******************************进入评论编辑页面******************************/
		case R.id.tvComments:
			if(user!=null){
				openpwpl(findViewById(R.id.detailofnews));
			}else{
				openpwpl(findViewById(R.id.detailofnews));
			}			
			break;
			
			
			
		/******************************用户收藏功能******************************/
		case R.id.tvCollect:
			// Needs network, a stored user and a loaded article. If the local table has this
			// user's row for strNewsGuid, the icon empties, the server delete is sent with the
			// row's stored ID and the local row is removed; otherwise a local row keyed by
			// strNewsGuid is added, the insert is posted and the filled icon shown. Message 10000
			// later copies the server's ID onto that row so a later delete can send it.
			boolean flag = Assistant
					.IsContectInterNet(TestNewsDetailActivity.this, false);
			if (flag) {
				if (Assistant.getUserInfoByOrm(this) != null) {
					boolean f = false;
					if (news != null) {
						if (collects.isTableExists()) {	//.isTableExists()。判断Table是否存在。
							List<UserCollects> list = collects.queryForEq(
									"UserGUID", userGuid);
							for (UserCollects u : list) {
								if (u.getCollectID().equals(strNewsGuid)) {
									// 已收藏，取消收藏
									Drawable db = getResources().getDrawable(
											R.drawable.dt_standard_news_bottom_shoucang);
									db.setBounds(0, 0, db.getMinimumWidth(),
											db.getMinimumHeight());
									tvCollect.setCompoundDrawables(db, null,
											null, null);
									del_user_collects(
											this,
											"http://app.newsportal.example:8081/interface/RegisterUserCollectAPI.ashx?action=DelUserCollect",
											u.getID(), new Messenger(handler));
									// The local row id is the article GUID, so deleteById and
									// idExists use strNewsGuid, while the server delete uses the
									// server-side ID kept on the row.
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
								collect.setCollectType(news.get("ResourceType"));
								if (!collects.idExists(strNewsGuid)) {
									// 收藏表中不存在该条数据时添加
									collects.create(collect);
								}
								add_user_collects(
										this,
										"http://app.newsportal.example:8081/interface/RegisterUserCollectAPI.ashx?action=InsertUserCollect",
										news.get("ResourceType"), "1",
										strNewsGuid, userGuid, userName,
										new Messenger(handler));
								// 请求插入服务器数据库
								Drawable db = getResources().getDrawable(
										R.drawable.dt_standard_news_bottom_shoucang2);
								db.setBounds(0, 0, db.getMinimumWidth(),
										db.getMinimumHeight());
								tvCollect.setCompoundDrawables(db, null, null,
										null);

							}
						}
					} else {
						Toast.makeText(this, "数据正在加载中请加载完后再收藏！",
								Toast.LENGTH_SHORT).show();
					}
				} else {
					Toast.makeText(this, "请您先登录！", Toast.LENGTH_SHORT).show();
					Intent intent2 = new Intent(this, LoginActivity.class);
					startActivity(intent2);
				}
			} else {
				Toast.makeText(this, "请检查网络！", Toast.LENGTH_SHORT).show();
			}
			break;
			

	    
	    /**********************分享点击事件*************************/				
		case R.id.tvShare:
			// BaseShare opens the share panel from the loaded article's fields; any exception,
			// including a null news_detail before loading, is swallowed so the tap does nothing.
			try {
				
				/*	新闻的标题：news_detail.getTitle()
				 *	新闻的简介：news_detail.getSummary()
				 *	新闻的URL：news_detail.getResourceUrl()
				 *	新闻的图片：news_detail.getSmallPicUrl()
				 *	新闻的GUID：news_detail.getResourceGUID()
				 *  新闻的type：news_detail.getResourceType()
				 */
				new BaseShare(TestNewsDetailActivity.this, news_detail.getTitle(),
						news_detail.getSummary(), news_detail.getResourceUrl(),
						news_detail.getSmallPicUrl(),news_detail.getResourceType(),
						news_detail.getResourceGUID()).oneShare();
			} catch (Exception e) {
			}
			break;

		
		/******************************给新闻加点赞******************************/	
		case R.id.tvZan:
			// The application's dinglist maps strNewsID to the GUIDs liked during this process, so
			// a second like of the same article only shows a toast. For a new like, the GUID is
			// added to that list before AddGoodPoint sends the request, and message 10086 updates
			// the button.
			boolean b = false;
			MyApplication application = (MyApplication) getApplication();
			List<String> tempdings = application.dinglist.get(strNewsID);
			if (tempdings != null) {
				for (String s : tempdings) {
					if(s!=null&&!"".equals(s)&&strNewsGuid.equals(s)){
						b = true;
						break;
					}
				}
			}
			if(b){
				Toast.makeText(TestNewsDetailActivity.this, "您已经赞过了！", Toast.LENGTH_SHORT)
				.show();
			}else{
				boolean result = Assistant
						.IsContectInterNet2(TestNewsDetailActivity.this);
				if (result) {
					Map<String, List<String>> map = application.dinglist;
					if(tempdings==null){
						tempdings = new ArrayList<String>();
					}
					tempdings.add(strNewsGuid);
					map.put(strNewsID, tempdings);
					AddGoodPoint();
				} else {
					Toast.makeText(TestNewsDetailActivity.this, "请检查网络连接！",
							Toast.LENGTH_SHORT).show();
				}
			}
			break;
		}
	}
	
	/**
	 * Any value other than 0, 1 or 2 leaves the WebView's current text size; the log line records
	 * the value received.
	 */
	private void setTextSize(int textSize) {
		Log.e("fontlog", "字体大小为" + textSize);
		switch (textSize) {
		case 0://小字号
			wvNewsDetail.getSettings().setTextSize(WebSettings.TextSize.SMALLER);
			break;
		case 1://正常size
			wvNewsDetail.getSettings().setTextSize(WebSettings.TextSize.NORMAL);
			break;
		case 2://大字号
			wvNewsDetail.getSettings().setTextSize(WebSettings.TextSize.LARGER);
			break;
		default:
			break;
		}
	}

	/**
	 * Sends the article's resource GUID with an empty sign parameter; news_detail must already be
	 * loaded, and the reply goes to handler.
	 */
	private void AddGoodPoint() {
		String urlZan = "http://app.newsportal.example:8081/interface/newsApi.ashx?action=AddGoodPoint&Cid="
				+ news_detail.getResourceGUID() + "&sign=";
		news_dianzan(this, urlZan, new Messenger(handler));
	}

	/**
	 * "newsGuid" takes priority and fixes the type to "新闻"; otherwise both "ID" and "ResourceType"
	 * are read. loadData calls this only while push is false, so a GUID taken from a push payload
	 * is not overwritten.
	 */
	public void getIntentValues() {
		if (getIntent() != null) {
			if (getIntent().hasExtra("newsGuid")) {//	该条件下，传进的是news_guid
				strNewsGuid = getIntent().getStringExtra("newsGuid").toString();
				strNewsType = "新闻";
			} else {
				strNewsGuid = getIntent().getStringExtra("ID").toString();
				strNewsType = getIntent().getStringExtra("ResourceType")
						.toString();
			}
		}
	}
	/**
	 * Requests the detail of strNewsGuid with sign "1"; handler's case 2328 unpacks a
	 * NewsDetailModel list from the reply.
	 */
	public void getData() {
		String url = "http://app.newsportal.example:8081/interface/newsApi.ashx?action=NewsInfo";
		String newsGuid = strNewsGuid;
		String sign = "1";
		get_new_detail(this, url, newsGuid, sign, new Messenger(handler));
	}

	/**
	 * Asks whether the logged-in user subscribes to the article's channel and tracks its theme;
	 * message 2328 calls it only when USER_LOGINED_GUID is non-empty, and case 103 reads the two
	 * answers.
	 */
	public void getUserExistTheme() {
		 String url = "http://app.newsportal.example:8081//Interface/NewsChildAPI.ashx?action=ExistUserSubscribeChannelAndTheme";
		 String UserGUID = UserInfo.USER_LOGINED_GUID;
		 String ChID = strNewsChId;
		 String ThemeID = strThemeID;
		get_user_exist_theme(this, url, UserGUID, ChID, ThemeID, new Messenger(
				handler));
	}

	//添加主题（用户跟踪）
	public void addGenZong(String flag) {
		// "add" and "esc" choose the insert or delete endpoint; any other flag leaves URL empty.
		// The flag goes along with the theme and user so that case 101 can set the label.
		String URL = "";
		if(flag.equals("add")){
		    URL = "http://app.newsportal.example:8081/interface/ThemeAPI.ashx?action=InsertThemeAndUserMTM";
		}else if(flag.equals("esc")){
		    URL = "http://app.newsportal.example:8081/Interface/ThemeAPI.ashx?action=DeteleThemeAndUserMTM";
		}
		String ThemeID = strThemeID;
		String UserGUID = UserInfo.USER_LOGINED_GUID;
		String StID = "1";
		AddUserGenZong(this, URL, flag, UserGUID, ThemeID, StID,new Messenger(handler));
	}

	//添加频道（用户订阅）
	public void addDingYue(String flag) {
		// Same scheme for the channel: insert or delete endpoint, channel ID and user GUID, with
		// the label set by case 102.
		String URL = "";
		if(flag.equals("add")){
            URL = "http://app.newsportal.example:8081/interface/UserAndChannelMTMAPI.ashx?action=InsertUserAndChannelMTM";
		}else if(flag.equals("esc")){
            URL = "http://app.newsportal.example:8081/Interface/UserAndChannelMTMAPI.ashx?action=DelUserAndChannelMTM";
		}
		String ChannelID = strNewsChId;
		String UserGUID = UserInfo.USER_LOGINED_GUID;
		String StID = "1";
		AddUserDingYue(this, URL, flag, UserGUID, ChannelID, StID,
				new Messenger(handler));
	}
	
	/**
	 * Routes every link tap in the article to another screen; shouldOverrideUrlLoading always
	 * returns true, so the WebView never navigates away from the loaded article itself.
	 */
	private class MyWebViewClient extends WebViewClient {

		@Override	// 点击网页中的链接时跳转到对应的详情、图集、视频或网页
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			String strURL = url;
			try{//注意：链接引用的新闻和图集必须是真实存在的新闻或图集，否则跳转不会执行后续代码
				// A URL with a comma whose second part is exactly 36 characters, the length of a
				// GUID in its standard text form, opens that article in a new detail screen. A URL
				// without a comma throws inside the try and falls through to the checks below.
				String guid = strURL.split(",")[1];
				if((guid!=null)&&(guid.length()==36)){
					Intent intent = new Intent(TestNewsDetailActivity.this,
							TestNewsDetailActivity.class);
					intent.putExtra("newsGuid", guid);
					startActivity(intent);
					return true;
				}
			}catch(Exception e){
				
			}
			
			if (isGoWeb == false && strURL.indexOf("=") != -1) {			//带参数的链接跳转到图片详情
				
				// The text after the last "=" becomes the gallery RPID: "pic?RPID=42" gives "42".
				// Keeping it in strTuJiID also makes later image taps in openImage do nothing.
				strTuJiID = strURL
						.substring(strURL.lastIndexOf("=") + 1);
				Intent intent = new Intent(TestNewsDetailActivity.this,
						ImageDetailActivity.class);
				intent.putExtra("RPID", strTuJiID);
				intent.putExtra("ID", news_detail.getID());
				NewsListModel n = new NewsListModel();
				n.setResourceGUID(news_detail.getResourceGUID());
				n.setCommentNum(news_detail.getCommentNum());
				n.setTitle(" "+news_detail.getTitle());
				n.setSourceForm(" "+news_detail.getSourceForm());
				n.setCreateTime(news_detail.getCreateTime());
				intent.putExtra("newspicture", n);
				intent.putExtra("newdetail", news);
				intent.putExtra("type", "新闻详情图");
				startActivity(intent);
			} else if (isGoWeb == false && strURL.endsWith(".mp4")) {
				// Storing the video URL likewise stops later image taps from opening the gallery.
				strVideoURL = strURL;
				Intent intent = new Intent(TestNewsDetailActivity.this,
						NewsVideoPlay.class);
				intent.putExtra("video_url", strVideoURL);
				startActivity(intent);
			} else {																//其他链接显示网页内容
				Intent intent = new Intent(TestNewsDetailActivity.this,
						NewsDetailWebView.class);
				intent.putExtra("PageUrl", url);
				intent.putExtra("Title", "网页链接");
				intent.putExtra("LogoUrl", "");
				startActivity(intent);
			}
			return true;
		}

		/**
		 * JavaScript is enabled at page start and again here, before addImageClickListner injects
		 * its script through a javascript: URL, which needs scripts enabled.
		 */
		@JavascriptInterface
		@Override  									//页面结束载入时执行addImageClickListner()方法
		public void onPageFinished(WebView view, String url) {		
			view.getSettings().setJavaScriptEnabled(true);
			super.onPageFinished(view, url);
			addImageClickListner();
		}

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
	 * Alternative client that loads every link inside wvNewsDetail, shows the WebView when a page
	 * finishes, and on an error hides it, clears the flag field and sets the loading-failed
	 * background.
	 */
	public class xWebViewClientent extends WebViewClient {

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		wvNewsDetail.loadUrl(url);
		return true;
		}

	// 接收到错误
	@Override
	public void onReceivedError(WebView view, int errorCode,
			String description, String failingUrl) {
		super.onReceivedError(view, errorCode, description, failingUrl);
		// 接收到错误时隐藏wvNewsDetail,设置flag为false并显示加载失败背景
		wvNewsDetail.setVisibility(View.GONE);
		flag = false;
		wvNewsDetail.setBackgroundResource(R.drawable.dt_standard_load_details_bg);
	}

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {

		super.onPageStarted(view, url, favicon);
	}

	// 页面加载完成
	@Override
	public void onPageFinished(WebView view, String url) {
		// 完成加载时显示wvNewsDetail
		wvNewsDetail.setVisibility(View.VISIBLE);
		super.onPageFinished(view, url);
	}
}
	private boolean flag = false;
	/**
	 * The injected script first passes every anchor's href to setaHref, then every image's src to
	 * setImageUri, and gives each image an onclick that calls openImage with its own src; it runs
	 * again on each finished load.
	 */
	private void addImageClickListner() {
		// This call inject JavaScript into the page which just finished loading.
		wvNewsDetail.loadUrl("javascript:(function(){"
		    + "var objs = document.getElementsByTagName(\"img\");   "+
				  "var abiao = document.getElementsByTagName(\"a\"); "+
				  "for(var j=0;j<abiao.length;j++){"+
				  "window.imagelistner.setaHref(abiao[j].href);}" +
					  "  for(var i=0;i<objs.length;i++)  " + "{  "
					  + "window.imagelistner.setImageUri(objs[i].src);  "
				+ "        objs[i].onclick=function()" + "      {"
				+ "        window.imagelistner.setCurrent(i);"
				+ "  window.imagelistner.openImage(this.src);" + "      }"
				+ "  }" + "})()");
	}

	/**
	 * Its methods are called on the WebView's JavaScript bridge thread, not the UI thread; they
	 * only update lists and start activities. list holds image sources in page order and ahref the
	 * link targets.
	 */
	public class MJavascriptInterface {
		private Context context;
		List<String> list = new ArrayList<String>();
		List<String> ahref = new ArrayList<String>();//获取webview中有链接的url集合，判断是否跳转到图片浏览页面
		private int current;
		private boolean isGoActivity;				//是否跳转到图片浏览页面

		public MJavascriptInterface(Context context) {
			this.context = context;
		}

		@JavascriptInterface
		public void openImage(String img) {
			// Any collected link containing .mp4, .rmvb, .3gp, .avi, .mpg or .mkv sets
			// isGoActivity, which then stays true and blocks the viewer, as do a non-empty
			// strTuJiID or strVideoURL.
			for (String s: ahref) {
				if (s.indexOf(".mp4") != -1||s.indexOf(".rmvb") != -1||s.indexOf(".3gp") != -1||s.indexOf(".avi") != -1||s.indexOf(".mpg") != -1||s.indexOf(".mkv") != -1) {
					isGoActivity = true;
					break;
				}
			}
			if (!strTuJiID.equals("") || !strVideoURL.equals("") ||isGoActivity) {
				return;
			}
			// The index of the first source equal to img becomes current: sources [a, b, c] and a
			// tap on b give 1. If img is not found, current keeps its previous value, initially 0;
			// every source then goes to TuJiActivity as a Photos item titled with the article
			// title.
			for (int i = 0; i < list.size(); i++) {
				if (list.get(i).equals(img)) {
					current = i;
					break;
				}
			}
			ArrayList<Photos> arrs = new ArrayList<Photos>();
			for (int i = 0; i < (list.size()); i++) {

				Photos p = new Photos();
				p.setPicturePath(list.get(i));
				p.setPhotoTitle(news_detail.getTitle()+"");
				p.setPhotoDescription("");
				arrs.add(p);
			}
			Intent tujiIntent = new Intent(TestNewsDetailActivity.this,
					TuJiActivity.class);
			tujiIntent.putParcelableArrayListExtra("tuji",
					arrs);
			tujiIntent.putExtra("current", current);
			tujiIntent.putExtra("type", "新闻详情图");
			startActivity(tujiIntent);
		}

		/**
		 * Called once per image in page order, so index i in list is the i-th img element.
		 */
		@JavascriptInterface
		public void setImageUri(String url) {
			list.add(url);
		}

		// 针对新闻详情-添加的一段相关新闻
		@JavascriptInterface
		public void setaHref(String url) {
			// Collects every link target in the page; openImage scans these for video extensions.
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

		// 当前图片位置在openImage中按图片地址计算
		@JavascriptInterface
		public void setCurrent(int current) {
		}
	}
	
	/**
	 * 判断是否正在全屏播放视频
	 * @return
	 */
	public boolean inCustomView() {
		// True from onShowCustomView until onHideCustomView or onDoubleClick removes the
		// full-screen view.
		return (xCustomView != null);
	}
	
	/**
	 *	隐藏视频
	 */
	public void hideCustomView() {
		// Delegates to the chrome client, which does nothing when no custom view is shown.
		xwebChromeClient.onHideCustomView();
	}


	
	//================视屏播放============================================
	//===================================================================
	public class xWebChromeClient extends WebChromeClient {
		
		/**
		 * Both are created on first request and then reused for the rest of the activity.
		 */
		private Bitmap xdefaltvideo;
		private View xprogressvideo;
		
		@Override
		@SuppressLint("ResourceAsColor")
		// 页面加载进度变化时调用
		public void onProgressChanged(WebView view, int progress) {
			{
				// Activity progress runs from 0 to 10000, so the WebView's percentage is scaled by
				// 100: 45 becomes 4500.
				TestNewsDetailActivity.this.setProgress(progress * 100);
				// On full progress with SettingActivity.NIGHTMODEL equal to 1, the background is
				// repainted with the night title-bar color, replacing the one set in
				// initBindControls.
				if (progress == 100&&SettingActivity.NIGHTMODEL==1) {
					wvNewsDetail.setBackgroundColor(getResources().getColor(R.color.common_night_titlebar_bg));
				}
				super.onProgressChanged(view, progress);

			}
	        }
		/**
		 * Switches to landscape (constant 0) and hides the WebView before the duplicate check; if
		 * a custom view is already shown, the new one is ended through its callback at once.
		 * Otherwise the video view goes into videoView, and the view and callback are kept for
		 * onHideCustomView and onDoubleClick.
		 */
		@Override
		public void onShowCustomView(View view, CustomViewCallback callback) {
			// if a view already exists then immediately terminate the new one
			TestNewsDetailActivity.this.setRequestedOrientation(0);		//横屏
			
			wvNewsDetail.setVisibility(View.GONE);
			
			if (xCustomView != null) {
				callback.onCustomViewHidden();
				return;
			}
			
			videoView.addView(view);
			xCustomView = view;
			xCustomViewCallback = callback;
			videoView.setVisibility(View.VISIBLE);
		}

		/**
		 * Reverses onShowCustomView: portrait (constant 1), remove and forget the view, hide the
		 * container, tell the WebView through the stored callback, then show the WebView.
		 * xCustomView is cleared before the callback, so a nested hide returns at the first check.
		 */
		@Override
		public void onHideCustomView() {

			if (xCustomView == null)// 不是全屏播放状态
				return;
	
			// Hide the custom view.
			TestNewsDetailActivity.this.setRequestedOrientation(1);		//竖屏

			xCustomView.setVisibility(View.GONE);
			// Remove the custom view from its container.
			
			
			videoView.removeView(xCustomView);
			xCustomView = null;
			videoView.setVisibility(View.GONE);
			xCustomViewCallback.onCustomViewHidden();
			wvNewsDetail.setVisibility(View.VISIBLE);
			
			
		}

		@Override
		public Bitmap getDefaultVideoPoster() {

			if (xdefaltvideo == null) {
				xdefaltvideo = BitmapFactory.decodeResource(getResources(),
						R.drawable.videoicon);
			}
			return xdefaltvideo;
		}

		@Override
		public View getVideoLoadingProgressView() {

			if (xprogressvideo == null) {
				LayoutInflater inflater = LayoutInflater
						.from(TestNewsDetailActivity.this);
				xprogressvideo = inflater.inflate(R.layout.video_loading_progress, null);
			}
			return xprogressvideo;
		}

		/**
		 * Mirrors the page title into the activity's window title; the on-screen tvTitle keeps its
		 * fixed text.
		 */
		@Override
		public void onReceivedTitle(WebView view, String title) {
			TestNewsDetailActivity.this.setTitle(title);
		}

	}

	/**
	 * For the short-message platform the image is cleared and the text becomes the title followed
	 * directly by the article URL, with no separator; it reads news_detail, so it applies only
	 * after loading.
	 */
	public class ShareContentCustomizeDemo implements ShareContentCustomizeCallback {
		@Override
		public void onShare(Platform platform, Platform.ShareParams paramsToShare) {
			// 短信分享只发送标题和链接
			if (ShortMessage.NAME.equals(platform.getName())) {
				paramsToShare.setImageUrl("");
				paramsToShare.setText(news_detail.getTitle()
						+ news_detail.getResourceUrl());
			} else {
				paramsToShare.setImageUrl(news_detail.getResourceUrl());
			}
		}
	}
	
	 /**
	  * Counts ACTION_DOWN events; two within 500 ms leave full-screen video with the same steps as
	  * onHideCustomView. Example: downs at 1000 and 1300 ms differ by 300, so it exits; at 1000
	  * and 1800 nothing happens. Counters reset after every second down either way. It needs
	  * xCustomView and xCustomViewCallback set, and it consumes all touches by returning true.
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
						TestNewsDetailActivity.this
								.setRequestedOrientation(1);
	
						xCustomView.setVisibility(View.GONE);
						// Remove the custom view from its container.
	
						videoView.removeView(xCustomView);
						xCustomView = null;
						videoView.setVisibility(View.GONE);
						xCustomViewCallback.onCustomViewHidden();
						wvNewsDetail.setVisibility(View.VISIBLE);
					}
					count = 0;
					firClick = 0L;
					secClick = 0L;
				}
			}
			return true;
		}
	}
	/**
	 * State of onDoubleClick: the number of downs so far and the two tap times in milliseconds.
	 */
	private int count =0;
	private long firClick;
	private long secClick;
	
	/**
	 * xWebChromeClient 的回调接口
	 */
	private xWebChromeClient.CustomViewCallback xCustomViewCallback;
	
	/**
	 * Created by message 2328 to reveal the bottom bar one second after the article loads; its
	 * task cancels it.
	 */
	private Timer timer;
	
	//===================================================================
	@Override
	public void onResume() {
		super.onResume();
		wvNewsDetail.onResume();
		
		// The user, name, GUID and collects DAO are refreshed on every resume, because
		// LoginActivity may have been opened from the comment or collect actions in the meantime.
		user = Assistant.getUserInfoByOrm(this);
		if(user!=null){
			userName = user.getUserName();
			userGuid = user.getUserGUID();
			collects = dataHelper.get_collects();
		}
		// A non-empty "count" preference replaces the comment count in mNum, news, news_detail and
		// the label. onCreate empties it, so the first resume changes nothing; when it is
		// non-empty, news and news_detail must already be loaded.
		if(sp!=null&&tvCommentNum!=null){
			String count = sp.getString("count", "");
			if(!"".equals(count)){
				mNum = count;
				news.put("CommentNum", count);
				news_detail.setCommentNum(count);
				tvCommentNum.setText(count);
			}
		}
		// The push library reports whether this start came from a notification click; JSON custom
		// content with "newsGuid" switches the screen to that article. The reading record is
		// written only for the first such payload, before push becomes true, and loadData then
		// skips the intent extras.
		XGPushClickedResult click = XGPushManager.onActivityStarted(this);
		if (click != null) {
		    // 判断是否来自信鸽的打开方式
			String customContent = click.getCustomContent();
			if (customContent != null && customContent.length() != 0) {
				try {
					JSONObject obj = new JSONObject(customContent);
					if(!obj.isNull("newsGuid")){
						strNewsGuid = obj.optString("newsGuid","");
						// 推送的新闻在这里才知道 guid：打开时记一次阅读
						if(!push&&user!=null){
							insert_yuedurili();
						}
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
	 * Resets the type, reads intent values unless push is set, creates the progress dialog the
	 * comment task uses, then either requests the detail or queues message 222 with a network
	 * hint.
	 */
	public void loadData() {
		strNewsType = "新闻";
		if(push==false){
			getIntentValues();
		}
		pdLoad = new ProgressDialog(this); 
		
		boolean result = Assistant
				.IsContectInterNet(TestNewsDetailActivity.this, true);
		if (!result) {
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
		// Paired with onActivityStarted in onResume, so the push library sees each start and stop
		// of this screen.
		XGPushManager.onActivityStoped(this);
	}
	/**
	 * Drops the article map and empties both comment-count preferences, so the next detail screen
	 * starts without a stale count.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if(news!=null){
			news.clear();
			news = null;
		}
		sp.edit().putString("CommentNum", "").commit();
		sp.edit().putString("count", "").commit();
	}
	/**
	 * Back on a push-opened article goes to the index screen and consumes the key; otherwise
	 * finish() runs and the key still reaches the superclass.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if(push){
				Intent i = new Intent(this,IndexNewsActivity.class);
				startActivity(i);
				finish();
				return true;
			}
			finish();
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * The Messengers passed to the request methods wrap this handler, and the timer posts to it
	 * too, so their messages arrive here on the main thread. msg.obj is cast to String before the
	 * switch, so every message needs a String or null there.
	 */
	@SuppressLint("JavascriptInterface")
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			String str = (String) msg.obj;
			switch (msg.what) {
			case 0:
				Toast.makeText(TestNewsDetailActivity.this, str, Toast.LENGTH_SHORT).show();
				break;
			// Network hints and error texts carried in msg.obj are shown as a short toast.
			case 222:
			case 500:
			case 7001:
				Toast.makeText(TestNewsDetailActivity.this, str, Toast.LENGTH_SHORT).show();
				break;
			case 101:// 跟踪、取消跟踪主题
			case 102:// 订阅、取消订阅频道
				Toast.makeText(TestNewsDetailActivity.this, str, Toast.LENGTH_SHORT).show();
				// The first element of "list" is itself a list whose first entry is the requested
				// flag; "add" shows the active label, anything else the inactive one. 101 updates
				// theme tracking, 102 channel subscription.
				boolean add = "add".equals(((ArrayList) msg.getData().getParcelableArrayList("list").get(0)).get(0));
				if (msg.what == 101) {
					tvGenZong.setText(add ? "已跟踪" : "跟踪");
				} else {
					tvDingYue.setText(add ? "已订阅" : "订阅");
				}
				break;
			case 103:// 是否已订阅频道、跟踪主题
				// The first string is channel subscription and the second theme tracking; only
				// "true" counts as active.
				ArrayList<String> exist = (ArrayList<String>) msg.getData().getParcelableArrayList("list").get(0);
				tvDingYue.setText("true".equals(exist.get(0)) ? "已订阅" : "订阅");
				tvGenZong.setText("true".equals(exist.get(1)) ? "已跟踪" : "跟踪");
				break;
			case 2328:
				// The page is composed from the small-font fragments; these assignments must come
				// before HTMLMAIN is built below.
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
				// "list"的第一个元素是新闻详情列表
				ArrayList<NewsDetailModel> arrs = (ArrayList) msg.getData().getParcelableArrayList("list").get(0);
				// Only the first model of the list is used.
				news_detail = arrs.get(0);			// 创建新闻的实体类
				news = new HashMap<String, String>();
				if (news_detail != null) {
					news.put("ID", news_detail.getID());
					news.put("GUID", news_detail.getResourceGUID());
					news.put("Summary", news_detail.getSummary());
					news.put("Title", news_detail.getTitle());
					news.put("CONTENT", news_detail.getContent());
					news.put("updatetime", news_detail.getUpdateTime());
					news.put("SourceForm", news_detail.getSourceForm());
					news.put("SmallPicUrl", news_detail.getSmallPicUrl());
					news.put("CREATEDATE",news_detail.getCreateTime());
					news.put("CommentNum", news_detail.getCommentNum());
					news.put("RPID",news_detail.getRPID());
					news.put("ResourceType", news_detail.getResourceType());
					tvCommentNum.setText(news.get("CommentNum"));
					mNum = news.get("CommentNum");
					// An empty or "0" count shows as "0".
					if (news_detail.getCommentNum().equals("0")
							|| news_detail.getCommentNum().length() == 0) {
						tvCommentNum.setText("0");
					}
					// A theme ID of "0" hides the tracking row and its divider line; any other ID
					// shows the theme name.
					if (news_detail.getThemeID().equals("0")) {
						rlGenZhong.setVisibility(View.GONE);
						tvGZLine.setVisibility(View.GONE);
					} else {
						tvEventKey.setText(news_detail.getThemeName());
					}
					tvChannel.setText(news_detail.getChannelName());
					
					// Grid click by position: 0 builds an ACTION_SEND email chooser with the title
					// as subject and the URL in the body, request code 1001; 1 to 4 call the
					// BaseShare method for that slot. Positions must follow the ShareConfig order
					// used to fill the grid.
					gvShare.setOnItemClickListener(new AdapterView.OnItemClickListener() {
						@Override
						public void onItemClick(AdapterView<?> arg0,
								View arg1, int arg2, long arg3) {
							String strTitle = news_detail.getTitle();
							String strContent = news_detail.getSummary();
							String strURL = news_detail.getResourceUrl();
							String strImage = news_detail.getSmallPicUrl();
							String strGuid = news_detail.getResourceGUID();
							String strType = news_detail.getResourceType();
							BaseShare bs = new BaseShare(
									TestNewsDetailActivity.this, strTitle,
									strContent, strURL, strImage,strType,strGuid);
							Platform.ShareParams sp = new Platform.ShareParams();

							switch (arg2) {
							case 0: // 邮件
								Intent email = new Intent(
										android.content.Intent.ACTION_SEND);
								email.setType("plain/text");
								String emailBody = "我正在浏览这个,觉得真不错,推荐给你哦~ 地址:"
										+ strURL;
								email.putExtra(
										android.content.Intent.EXTRA_SUBJECT,
										strTitle);
								email.putExtra(
										android.content.Intent.EXTRA_TEXT,
										emailBody);
								startActivityForResult(
										Intent.createChooser(email, strContent),
										1001);
								break;
							case 1: // 微信朋友圈
								bs.ShareFriends();
								break;
							case 2: // 微信好友
								bs.ShareWeiXin();
								break;
							case 3: // QQ空间
								bs.ShareQQZone();
								break;
							case 4: // QQ好友
								bs.ShareQQ();
								break;
							}
						}
					});
					lvReading = (MyListView) findViewById(R.id.lvReading);
					/**
					 * 推荐阅读数据
					 */
					RelatedNewsListAdapter rnAdapter = new RelatedNewsListAdapter(
							TestNewsDetailActivity.this, getRelatedNewsList());
					lvReading.setAdapter(rnAdapter);
					// The related-news table is queried again on each click, so the tapped
					// position indexes that fresh list; it lines up with the adapter rows while
					// the table is unchanged. The chosen related GUID opens in a new detail
					// screen.
					lvReading.setOnItemClickListener(new AdapterView.OnItemClickListener() {

						@Override
						public void onItemClick(AdapterView<?> arg0, View arg1,
								int position, long arg3) {
							RelatedNewsModel rmModel = getRelatedNewsList()
									.get(position);
							Intent intent = new Intent(
									TestNewsDetailActivity.this,
									TestNewsDetailActivity.class);
							intent.putExtra("newsGuid", rmModel.getRelatedResourceGUID());
							startActivity(intent);
						}
					});

				}
				String source = news_detail.getSourceForm();
				// These IDs must be set before the calls below: getUserExistTheme sends the
				// channel and theme IDs, and isComments looks up dinglist by strNewsID.
				strNewsID = news_detail.getID();
				strNewsChId = news_detail.getChID();
				strThemeID = news_detail.getThemeID();
				if(UserInfo.USER_LOGINED_GUID.length()>0){
					getUserExistTheme();
				}
				isComments();
				if (news.size() > 0) {
					// Title, time and source go through htmlText, which escapes markup characters;
					// the body content is inserted as HTML unchanged, wrapped in a font tag of
					// TEXT_COLOR.
					strHTMLHead = htmlText((news.get("Title")).toString());

					strHTMLBody = "<font color=\"" + TEXT_COLOR
							+ "\">"
							+ (news.get("CONTENT")).toString()
							+"</font>";
					// updatetime is used when present; CREATEDATE only when updatetime is null.
					String time = "";
					if(news.get("updatetime")!=null){
						time = (news.get("updatetime")).toString();
					}else{
						time = news.get("CREATEDATE");
					}
					time = htmlText(time);
					source = htmlText(source);
					
					if (!"".equals(source))
						source = "来源 : " + source;
					
					Log.w("MyMessage", strHTMLHead);
					Log.w("MyMessage", strHTMLBody);
					// HTML0 ends inside the viewport meta, so "1.2" becomes its initial-scale;
					// HTML1 closes the tag and opens the outer and title divs. HTML2 closes the
					// title and opens the row with the source cell, HTML3 starts the time cell,
					// HTML5 closes the time cell and the row, then the body follows, and HTML10
					// closes the outer div and the document.
					HTMLMAIN = HTML0 + "1.2" 	+ HTML1 + strHTMLHead
							+ HTML2 + source + HTML3 + time
							+ HTML5 + strHTMLBody+ HTML10;
				}
				if("".equals(news_detail.getNewsGetGoodPoint())){
					tvZan.setText("0");
				} else {
					tvZan.setText(news_detail.getNewsGetGoodPoint());
				}
				// The assets folder is the base URL, so relative paths in the page, such as the
				// images/bk-1.gif background, resolve against the app's assets.
				wvNewsDetail.loadDataWithBaseURL(
						"file:///android_asset", HTMLMAIN,
						"text/html", "utf-8", null);
				
				TimerTask task = new TimerTask() {// 既有网络，证明进入详情后连接上网络才会执行此操作

					@Override
					public void run() {
						try {
							if (timer != null) {
								timer.cancel();
								timer = null;
							}
							Message message = new Message();
							message.what = 5555;
							handler.sendMessage(message);
						} catch (Exception ex) {
							// 程序结束 ，无需处理
						}

					}
				};

				// A daemon timer fires once after 1000 ms; its task drops the timer and sends
				// message 5555, which shows the bottom bar.
				timer = new Timer(true);

				timer.schedule(task, 1000);// 1000毫秒之后执行
				
				break;

			// Comment posted: the keyboard is hidden, the popup closed and cleared, mNum raised by
			// one ("7" becomes "8") and written to news_detail, news and the label. If mNum does
			// not parse, the count stays as it was.
			case 3001:
				Toast.makeText(TestNewsDetailActivity.this, msg.obj.toString(), Toast.LENGTH_SHORT)
				.show();
				imm.hideSoftInputFromWindow(
						mppvh.plpop_edit_content.getWindowToken(), 0);// 隐藏键盘
				pwpl.dismiss();
				mppvh.plpop_edit_content.setText("");
				try {
					int k = Integer.parseInt(mNum);
					k++;
					mNum = k+"";
				}catch (Exception e) {
				}
				news_detail.setCommentNum(mNum);
				news.put("CommentNum", mNum+"");
				tvCommentNum.setText(mNum);
				
				if(tvCommentNum.getVisibility()!=View.VISIBLE){
					tvCommentNum.setVisibility(View.VISIBLE);
				}
				if (Assistant.getUserInfoByOrm(TestNewsDetailActivity.this) != null) {
					if (UserScoreConstant.ScoreMap
							.containsKey("100301")) {
						// 评论成功后获取积分
						ShowJiFen fen = new ShowJiFen(
								TestNewsDetailActivity.this,
								"100301",
								"1",
								"1",
								Assistant
								.getUserInfoByOrm(TestNewsDetailActivity.this));
					}
				}
				
				break;
			case 3002:
				Toast.makeText(TestNewsDetailActivity.this, msg.obj.toString(), Toast.LENGTH_SHORT)
				.show();
				break;
			case 5555:
				findViewById(R.id.test_detail_bottom).setVisibility(View.VISIBLE);
				break;
			// Collect confirmed: the first returned string is the server ID of the collect, stored
			// on the local row found by strNewsGuid so a later delete request can send it.
			case 10000:
				ArrayList<String> temp_list = (ArrayList) msg.getData().getParcelableArrayList("list").get(0);
				if((temp_list!=null)&&(temp_list.size()>0)){
					String id = temp_list.get(0);
					UserCollects queryForId = collects.queryForId(strNewsGuid);
					if(queryForId!=null){
						queryForId.setID(id);
						collects.update(queryForId);
					}
				}
				Toast.makeText(TestNewsDetailActivity.this, "成功收藏！", Toast.LENGTH_SHORT).show();
				break;
			// Like confirmed: the filled icon is shown and the count becomes the detail's
			// NewsGetGoodPoint plus one, taken from news_detail rather than from the label, so "9"
			// shows "10"; a non-numeric value is shown as is. Score event "100302" follows for a
			// stored user when configured.
			case 10086:
				Drawable dbZan = getResources().getDrawable(
						R.drawable.dt_standard_news_bottom_dianzan2);
				dbZan.setBounds(0, 0, dbZan.getMinimumWidth(), dbZan.getMinimumHeight());
				tvZan.setCompoundDrawables(dbZan, null, null, null);
				try {
					int i = Integer.parseInt(news_detail.getNewsGetGoodPoint());
					i=i+1;
					tvZan.setText(i+"");
				} catch (Exception e) {
					tvZan.setText(news_detail.getNewsGetGoodPoint());
				}
				if (Assistant.getUserInfoByOrm(TestNewsDetailActivity.this) != null) {
					if (UserScoreConstant.ScoreMap
							.containsKey("100302")) {
						// 点赞成功后获取积分
						ShowJiFen fen = new ShowJiFen(
								TestNewsDetailActivity.this,
								"100302",
								"1",
								"1",
								Assistant
										.getUserInfoByOrm(TestNewsDetailActivity.this));
					}
				}
				break;
			case 10087:
				
				Toast.makeText(getApplicationContext(), str, Toast.LENGTH_SHORT).show();
				break;
			}
		}
	};

	/**
	 * Null-safe wrapper over TextUtils.htmlEncode, which escapes characters such as <, >, & and
	 * quotes; null stays null.
	 */
	private static String htmlText(String s) {
		return s == null ? null : TextUtils.htmlEncode(s);
	}

	// 详情页HTML片段
	private String HTML0, HTML1, HTML2, HTML3, HTML4, HTML5, HTML6, HTML7,
			HTML8, HTML9,HTML10;

	private String HTML0_normal_font = "<!DOCTYPE html PUBLIC \"-//W3C//DTD XHTML 1.0 Transitional//EN\" \"http://www.w3.org/TR/xhtml1/DTD/xhtml1-transitional.dtd\"><html xmlns=\"http://www.w3.org/1999/xhtml\"><head><meta http-equiv=\"Content-Type\" content=\"text/html; charset=utf-8\" />"
			+ "<meta id=\"viewport\" name=\"viewport\" content=\"width=device-width,  maximum-scale=2.0,minimum-scale=1.1,initial-scale=";

	private String HTML0_small_font = "<!DOCTYPE html PUBLIC \"-//W3C//DTD XHTML 1.0 Transitional//EN\" \"http://www.w3.org/TR/xhtml1/DTD/xhtml1-transitional.dtd\"><html xmlns=\"http://www.w3.org/1999/xhtml\"><head><meta http-equiv=\"Content-Type\" content=\"text/html; charset=utf-8\" />"
			+ "<meta id=\"viewport\" name=\"viewport\" content=\"width=device-width,  maximum-scale=2.0,minimum-scale=1.1,initial-scale=";
	/**
	 * SettingActivityNew.WEBVIEW_TEXT_TITLE here, and WEBVIEW_TEXT_TIME in HTML2, are joined in
	 * when this activity object is constructed, so later changes to those values do not reach
	 * pages built by this instance.
	 */
	private String HTML1_normal_font = "\" /><title></title><style type=\"text/css\"><!--*li{list-style-type:none;}img{border:0px;width:100%;clear: both; display: block; margin:auto; }#container{width:100%;margin:0px auto;overflow:hidden;zoom:1;background-image:url(images/bk-1.gif);background-repeat:no-repeat;}.head{width:90%;margin-top:20px;margin-left:5%;}.video{margin-top:16px;}--></style>"
			+ "<script language=\"javascript\" type=\"text/javascript\">"
			+ "function onclickimage(index){ "
			+ "onimage.onclick(index); "
			+ "} function onclickxiangguan(id){ onimage.onclickxiangguan(id); }</script>"
			+ "</head><body><div><div style=\"font-size:18px; color:"
			+ SettingActivityNew.WEBVIEW_TEXT_TITLE
			+ "; margin-left:10px;line-height:1.5em;padding:0 2px;font-weight:bold\">";

	private String HTML1_small_font = 
			"\" /><title></title><style type=\"text/css\"><!--*li{list-style-type:none;}img{border:0px;width:100%;clear: both; display: block; margin:auto; }#container{width:100%;margin:0px auto;overflow:hidden;zoom:1;background-image:url(images/bk-1.gif);background-repeat:no-repeat;}.head{width:90%;margin-top:20px;margin-left:5%;}.video{margin-top:16px;}--></style>"
			+ "<script language=\"javascript\" type=\"text/javascript\">"
			+ "function onclickimage(index){ "
			+ "onimage.onclick(index); "
			+ "} function onclickxiangguan(id){ onimage.onclickxiangguan(id); }</script>"
			+ "</head><body><div><div style=\"font-size:16px; color:"
			+ SettingActivityNew.WEBVIEW_TEXT_TITLE
			+ "; margin-left:10px;line-height:1.5em;padding:0 2px; font-weight:bold;\">";
	

	private String HTML2_normal_font = "</div><div style=\"font-size:14px;margin-left:10px; color:"
			+ SettingActivityNew.WEBVIEW_TEXT_TIME + "; line-height:16px; padding:4px 2px; overflow:hidden\">"
			+ "<div style=\"float:left; font-size:14px; padding-right:20px;\">";

	private String HTML2_small_font = "</div><div style=\"font-size:10px;margin-left:10px;  color:"
			+ SettingActivityNew.WEBVIEW_TEXT_TIME + "; line-height:16px; padding:4px 2px; overflow:hidden\">"
			+ "<div style=\"float:left; font-size:10px; padding-right:10px;\">";
	

	private String HTML3_normal_font = "</div><div style=\"float:left;\">";

	private String HTML3_small_font = "</div><div style=\"float:left;\">";

	private String HTML4_normal_font = "</div></div><div style=\"padding:10px 4px\"><div style=\"font-size:17px; color:#555; line-height:28px; padding-bottom:12px; text-indent:2em;\">";

	private String HTML4_small_font = "</div></div><div style=\"padding:10px 2px\"><div style=\"font-size:15px; color:#555; line-height:24px; padding-bottom:10px; text-indent:2em;\">";

	private String HTML5_normal_font = "</div></div>";

	private String HTML5_small_font = "</div></div>";

	private String HTML6_normal_font = "<div style=\"background:#f3f3f3;padding:10px 0 10px 10px;font-size:18px; color:#222\">";

	private String HTML6_small_font = "<div style=\"background-color:#f3f3f3;padding:8px 0 8px 8px;font-size:17px; color:#222;\">";

	private String HTML7_normal_font = "</div>";

	private String HTML7_small_font = "</div>";

	private String HTML8_normal_font = "<div style=\"font-size:15px; color:#555;;padding:16px 0 10px 10px line-height:22px; onclick=\"onclickxiangguan(%s)\" >";

	private String HTML8_small_font = "<div style=\"font-size:14px; color:#555;padding:18px 0 10px 10px; line-height:22px;\" onclick=\"onclickxiangguan(%s)\" >";

	private String HTML9_normal_font = "</div>";
	private String HTML10_normal_font = "</div></body></html>";

	private String HTML9_small_font = "</div>";

	private String HTML10_small_font = "</div></body></html>";
	/**
	 * This initializer runs during construction, before onCreate sets the day or night color.
	 */
	private String TEXT_COLOR = "";
}
