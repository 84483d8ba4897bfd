/*
 * Shows one newspaper article in a WebView and lets a signed-in user collect it, comment on it and
 * share it. init reads the article id from the Intent or from a push payload, then getData
 * requests the content with a Messenger wrapping handler. Handler case 2328 turns the first
 * NewsContentInfo into news_detail and the news map, wraps the title, source, time and body in the
 * HTML fragment strings, and loads the page. Case 222 turns the loading overlay into a
 * tap-to-retry button. After each page load MyWebViewClient injects a script that reports every
 * image and link to JavascriptInterface2, so image taps open a gallery and link taps open the
 * matching screen. The news map and guid are the state shared by the collect, comment, share and
 * follow-up-count code; collect and share refuse to act while news is still null.
 */
package com.evnedor.dianbochizhou.activity.newspapers;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Messenger;
import android.text.Html;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.Window;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebChromeClient.CustomViewCallback;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioGroup.LayoutParams;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.Platform.ShareParams;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.onekeyshare.ShareContentCustomizeCallback;
import cn.sharesdk.system.text.ShortMessage;

import com.evnedor.dianbochizhou.R;
import com.evnedor.dianbochizhou.activity.news.NewsDetailWebView;
import com.evnedor.dianbochizhou.activity.news.NewsPinglunActivity;
import com.evnedor.dianbochizhou.activity.news.NewsVideoPlay;
import com.evnedor.dianbochizhou.activity.news.TuJiActivity;
import com.evnedor.dianbochizhou.activity.userscore.ShowJiFen;
import com.evnedor.dianbochizhou.base.BaseActivity;
import com.evnedor.dianbochizhou.db.news.NewsDetailModel;
import com.evnedor.dianbochizhou.db.news.NewsListModel;
import com.evnedor.dianbochizhou.db.news.Photos;
import com.evnedor.dianbochizhou.db.news.UserCollects;
import com.evnedor.dianbochizhou.db.news.UserInfoModel;
import com.evnedor.dianbochizhou.setting.LoginActivity;
import com.evnedor.dianbochizhou.util.Assistant;
import com.evnedor.dianbochizhou.util.HttpUtils;
import com.evnedor.dianbochizhou.view.tuji.ImageDetailActivity;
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
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 报纸详情
 */
public class NewsPagerDetailActivity extends BaseActivity {
	/**
	 * Article model built by fillNewsPageInfoData when case 2328 arrives. Image taps and link
	 * routing read it again, so those paths assume the page has already loaded.
	 */
	private NewsDetailModel news_detail;
	private TextView titlebar_title;
	private RelativeLayout news_zd;
	private RelativeLayout btn_news_shoucang;
	private RelativeLayout btn_news_pinglun;
	private RelativeLayout bt_news_fenxiang;

	private ImageView imageView3;
	private TextView titlebar_gentie;
	private RelativeLayout rl_titlebar_back;
	private ImageView imageView4;

	/**
	 * Set by getIntentValues from the newsGuid or ID extra, or by onResume from a push payload. It
	 * keys the content request, the local collect record and the comment request.
	 */
	private String guid;// 新闻的唯一标识
	private String ColId;
	private String uname;
	private boolean isshoucang = false;

	// 定义PopupWindow对象
	private PopupWindow pwpl;
	// 自定义的ViewHolder
	private MyPopPlViewHolder mppvh;

	private String Econ = "";
	/**
	 * String copy of news_detail, keyed by the names the share, comment and collect code use. It
	 * is null until case 2328 runs and again after onDestroy, which is what the news != null
	 * checks guard against.
	 */
	private HashMap<String, String> news = null;
	/**
	 * Number of ACTION_DOWN taps onDoubleClick has counted in the current pair; it goes back to 0
	 * after every second tap.
	 */
	private int count = 0;
	private onDoubleClick listClick = new onDoubleClick();// 双击全屏模式
	/**
	 * Created in init, so MyPingLunTask and the handler's dismiss calls expect init to have run
	 * first.
	 */
	private ProgressDialog pd = null;
	private PopupWindow share;

	/**
	 * Raw touch coordinates from the WebView listener: xrow/yrow at ACTION_DOWN, xrow1/yrow1 at
	 * ACTION_UP, xrow2/yrow2 at the latest ACTION_MOVE.
	 */
	private int xrow;
	private int yrow;
	private int xrow1;
	private int yrow1;
	private int xrow2;
	private int yrow2;
	private String collurl;

	private String initialdata = "1.0";
	private String HTMLMAIN = "";
	private String strHTMLHead1;
	private String strHTMLBody;
	private String pingluncount;
	private View item;

	private boolean isGoWeb = false;

	// header模式
	private String HTML0_normal_font = "<!DOCTYPE html PUBLIC \"-//W3C//DTD XHTML 1.0 Transitional//EN\" \"http://www.w3.org/TR/xhtml1/DTD/xhtml1-transitional.dtd\"><html xmlns=\"http://www.w3.org/1999/xhtml\"><head><meta http-equiv=\"Content-Type\" content=\"text/html; charset=utf-8\" /><meta id=\"viewport\" name=\"viewport\" content=\"width=device-width, maximum-scale=2.0,minimum-scale=1.1,initial-scale=";// 标题(这里的Content的width为设备宽)
	private String HTML0_small_font = "<!DOCTYPE html PUBLIC \"-//W3C//DTD XHTML 1.0 Transitional//EN\" \"http://www.w3.org/TR/xhtml1/DTD/xhtml1-transitional.dtd\"><html xmlns=\"http://www.w3.org/1999/xhtml\"><head><meta http-equiv=\"Content-Type\" content=\"text/html; charset=utf-8\" /><meta id=\"viewport\" name=\"viewport\" content=\"width=device-width, maximum-scale=2.0,minimum-scale=1.1,initial-scale=";// 标题(这里的Content的width为设备宽)
	private String HTML10_normal_font = "</div></body></html>";
	private String HTML10_small_font = "</div></body></html>";
	private String HTML1_normal_font = "\" /><title></title><style type=\"text/css\"><!--*li{list-style-type:none;}img{border:0px;width:100%;clear: both; display: block; margin:auto; }#container{width:100%;margin:0px auto;overflow:hidden;zoom:1;background-image:url(images/bk-1.gif);background-repeat:no-repeat;}.head{width:90%;margin-top:20px;margin-left:5%;}.video{margin-top:16px;}--></style><script language=\"javascript\" type=\"text/javascript\">function onclickimage(index){ onimage.onclick(index); } function onclickxiangguan(id){ onimage.onclickxiangguan(id); }</script></head><body><div><div style=\"font-size:18px; color:#333; line-height:1.5em;padding:0 2px;font-weight:bold\">";
	private String HTML1_small_font = "\" /><title></title><style type=\"text/css\"><!--*li{list-style-type:none;}img{border:0px;width:100%;clear: both; display: block; margin:auto; }#container{width:100%;margin:0px auto;overflow:hidden;zoom:1;background-image:url(images/bk-1.gif);background-repeat:no-repeat;}.head{width:90%;margin-top:20px;margin-left:5%;}.video{margin-top:16px;}--></style><script language=\"javascript\" type=\"text/javascript\">function onclickimage(index){ onimage.onclick(index); } function onclickxiangguan(id){ onimage.onclickxiangguan(id); }</script></head><body><div><div style=\"font-size:16px; color:#333; line-height:1.5em;padding:0 2px; font-weight:bold;\">";// 正面标题
	private String HTML2_normal_font = "</div><div style=\"font-size:14px; color:#999; line-height:16px; padding:4px 2px; overflow:hidden\"><div style=\"float:left; font-size:14px; padding-right:20px;\">";// 之后是新闻来源
	private String HTML2_small_font = "</div><div style=\"font-size:10px; color:#999; line-height:16px; padding:4px 2px; overflow:hidden\"><div style=\"float:left; font-size:10px; padding-right:10px;\">";// 小字体的新闻来源
	private String HTML3_normal_font = "</div><div style=\"float:left;\">";// 之后是日期
	private String HTML3_small_font = "</div><div style=\"float:left;\">";// 小字体的日期
	private String HTML4_normal_font = "</div></div><div style=\"padding:10px 4px\"><div style=\"font-size:17px; color:#555; line-height:28px; padding-bottom:12px; text-indent:2em;\">";// 之后是新闻正文内容
	private String HTML4_small_font = "</div></div><div style=\"padding:10px 2px\"><div style=\"font-size:15px; color:#555; line-height:24px; padding-bottom:10px; text-indent:2em;\">";// 小字体的新闻正文
	private String HTML5_normal_font = "</div></div>";
	private String HTML5_small_font = "</div></div>";
	private String HTML6_normal_font = "<div style=\"background:#f3f3f3;padding:10px 0 10px 10px;font-size:18px; color:#222\">";// 正面标题报道
	private String HTML6_small_font = "<div style=\"background-color:#f3f3f3;padding:8px 0 8px 8px;font-size:17px; color:#222;\">";// 小字体的正面标题报道
	private String HTML7_normal_font = "</div>";
	private String HTML7_small_font = "</div>";
	private String HTML8_normal_font = "<div style=\"font-size:15px; color:#555;;padding:16px 0 10px 10px line-height:22px; onclick=\"onclickxiangguan(%s)\" >";// 之后是相关链接
	private String HTML8_small_font = "<div style=\"font-size:14px; color:#555;padding:18px 0 10px 10px; line-height:22px;\" onclick=\"onclickxiangguan(%s)\" >";// 小字体的相关链接
	private String HTML9_normal_font = "</div>";
	private String HTML9_small_font = "</div>";

	/**
	 * Active fragment set; case 2328 copies the small-font strings in before building HTMLMAIN.
	 * HTML0 stops inside the viewport meta right after initial-scale=, so the next piece must be
	 * the scale number, and HTML1 begins by closing that attribute and tag.
	 */
	private String HTML0;
	private String HTML1;
	private String HTML2;
	private String HTML3;
	private String HTML4;
	private String HTML5;
	private String HTML6;
	private String HTML7;
	private String HTML8;
	private String HTML9;
	private String HTML10;

	private int zoom = 3;
	private boolean zoomfalg = true;

	/**
	 * Runs on the main thread and dispatches on msg.what. Replies to the content and collect
	 * requests arrive here through the Messenger handed to them, and the comment code and network
	 * check post here too. 2328 renders the article, 222 shows the retry state, 10000 completes an
	 * added collect, and the other codes show toasts or update the title bar.
	 */
	private Handler handler = new Handler() {
		@Override
		@SuppressLint("JavascriptInterface")
		public void handleMessage(Message msg) {
			ArrayList<NewsContentInfo> arrs = null;
			switch (msg.what) {
			case 0:
				// For code 0 the message object must be the text to show.
				String str = (String) msg.obj;
				Toast.makeText(NewsPagerDetailActivity.this, str, Toast.LENGTH_SHORT).show();
				break;
			case 1:
				if (pd.isShowing() || pd != null) {
					pd.dismiss();
				}
				break;
			case 2329:
				titlebar_gentie.setText("跟帖(" + pingluncount + ")");
				break;
			case 10000:
				// The bundle's list holds one element, which is itself the list of strings from
				// the add-collect reply. Its first entry is taken as the server-side id of the new
				// record.
				ArrayList<String> temp_list = ((ArrayList<String>) msg.getData().getParcelableArrayList("list").get(0));
				if (temp_list != null && temp_list.size() > 0) {
					String id = temp_list.get(0);
					// Stores the server id on the local record found by guid, so a later
					// un-collect can pass it to the delete request.
					UserCollects queryForId = collects.queryForId(guid);
					if (queryForId != null) {
						queryForId.setID(id);
						collects.update(queryForId);
					}
				}
				Toast.makeText(NewsPagerDetailActivity.this, "成功收藏！", 1000).show();
				break;
			case 2328:
				// Removes the spinning overlay that onCreate added to the WebView, before the
				// article is drawn in its place.
				if (reload != null) {
					webview.removeView(item);
				}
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
				
				 // As in case 10000, the bundle's list wraps the real payload. Only the first
				 // NewsContentInfo is rendered, and an empty list throws here.
				 arrs = (ArrayList<NewsContentInfo>) msg.getData().getParcelableArrayList("list").get(0);
				 
				 news_detail = fillNewsPageInfoData(arrs.get(0));
				 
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
					news.put("CREATEDATE", news_detail.getCreateTime());
					news.put("CommentNum", news_detail.getCommentNum());
					news.put("RPID",
							news_detail.getRPID());
					news.put("ResourceType", news_detail.getResourceType());
					titlebar_gentie.setText(news.get("CommentNum") + " 跟帖");
				}
				String source = news_detail.getSourceForm();

				if (news.size() > 0) {
					strHTMLHead1 = news.get("Title").toString(); // 新闻标题

					strHTMLBody = news.get("CONTENT").toString(); // 新闻内容

					String time;
					// Uses the update time and falls back to the creation time only when the map
					// holds null for updatetime.
					if (news.get("updatetime") != null) {
						time = news.get("updatetime").toString(); // 新闻更新时间
					} else {
						time = news.get("CREATEDATE"); // 新闻创建时间
					}
					// An empty source stays empty, so no label appears; otherwise the prefix is
					// added, so X becomes 来源 : X.
					if (!"".equals(source)) {
						source = "来源 : " + source;// 新闻来源
					}

					// 新闻内容内容HTMl
					Log.w("MyMessage", strHTMLBody);
					// The order matters: HTML0 leaves initial-scale= open so 1.2 fills it,
					// followed by the title, the source block, the time, the closing divs of
					// HTML5, the raw body HTML and the closing tags.
					HTMLMAIN = HTML0 + "1.2"
							+ HTML1 + strHTMLHead1 + HTML2 + source + HTML3 + time + HTML5 + strHTMLBody + HTML10;
				}
				titlebar_title.setText("新闻详情");
				// The asset base URL lets relative references in the template, such as the
				// background image path, resolve against the app's assets.
				webview.loadDataWithBaseURL("file:///android_asset", HTMLMAIN, "text/html", "utf-8", null);
				if (pd.isShowing() || pd != null) {
					pd.dismiss();
				}
				share();
				// Only signed-in users get the reading prompt; the user is looked up again for the
				// call itself.
				if (Assistant.getUserInfoByOrm(NewsPagerDetailActivity.this) != null) {
					new ShowJiFen(NewsPagerDetailActivity.this, "100307", "1", "1",
							Assistant.getUserInfoByOrm(NewsPagerDetailActivity.this));// 浏览新闻的积分提示
				}
				break;
			case 222:
				// Stops the spinner and puts in the static image. The retry listener below
				// compares against this same drawable to tell the idle state from a load in
				// progress.
				animationDrawable.stop();
				reload.setImageResource(R.drawable.dt_standard_index_news_bg);
				if (msg.obj != null) {
					String strobj = (String) msg.obj;
					Toast.makeText(NewsPagerDetailActivity.this, strobj, Toast.LENGTH_SHORT).show();
				}
				item.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {

						Integer integer = (Integer) reload.getTag();
						int flag = integer == null ? 0 : integer;
						// Retries only while the overlay shows the static image, so taps during a
						// reload that is already spinning do nothing. It then restarts the
						// animation and calls init again.
						if (reload.getDrawable().getConstantState()
								.equals(getResources().getDrawable(R.drawable.dt_standard_index_news_bg)
										.getConstantState())) {
							reload.setImageResource(R.drawable.progress_round2);
							animationDrawable = (AnimationDrawable) reload.getDrawable();
							animationDrawable.start();
							init();
						}

					}
				});
				break;
			case 500:
				Toast.makeText(NewsPagerDetailActivity.this, "请检查网络连接！", 1000).show();
				break;
			case 10007:
				Toast.makeText(NewsPagerDetailActivity.this, "已取消该收藏！", 1000).show();
				break;
			case 520:
				Toast.makeText(NewsPagerDetailActivity.this, "赞成", Toast.LENGTH_SHORT).show();
				break;
			default:
				break;
			}
		}
	};
	private String strtext;
	private String temp;
	SharedPreferences sp;
	private UserInfoModel user;
	private FrameLayout videoview;
	private WebView webview;
	private View xCustomView;
	private xWebChromeClient xwebchromeclient;
	private CustomViewCallback xCustomViewCallback;
	private AnimationDrawable animationDrawable;
	private ImageView reload;

	private long firClick;
	private long secClick;
	String userguid;
	private String userid;
	private static boolean boolShare = false;
	private RuntimeExceptionDao<UserCollects, String> collects;

	/**
	 * Copies the fields of a NewsContentInfo into a new NewsDetailModel, mapping NewsContent to
	 * Content and NewsGUID to ResourceGUID. A null input still returns a new model with its fields
	 * left at their defaults, never null. The update time is not copied.
	 */
	public NewsDetailModel fillNewsPageInfoData(NewsContentInfo info) {
		NewsDetailModel n = new NewsDetailModel();
		if (info != null) {
			n.setContent(info.getNewsContent());
			n.setCommentNum(info.getCommentNum());
			n.setResourceType(info.getResourceType());
			n.setCreateTime(info.getCreateTime());
			n.setID(info.getID());
			n.setResourceGUID(info.getNewsGUID());
			n.setSmallPicUrl(info.getSmallPicUrl());
			n.setSourceForm(info.getSourceForm());
			n.setSummary(info.getSummary());
			n.setTitle(info.getTitle());
		}

		return n;
	}

	/**
	 * Deletes every run from < to the next >, keeping the text between tags and leaving entities
	 * untouched. Example: <p>Hi <b>you</b></p> becomes Hi you. A null argument throws from
	 * matcher.
	 */
	public static String filterHtml(String html) {
		Pattern p = Pattern.compile("<([^>]*)>");
		Matcher m = p.matcher(html);
		StringBuffer sb = new StringBuffer();
		boolean result = m.find();
		while (result) {
			m.appendReplacement(sb, "");
			result = m.find();
		}
		m.appendTail(sb);
		return sb.toString();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.newspage_zixun_detail);
		// The comment popup is inflated and wired before the user is read, so submit and cancel
		// work as soon as it opens. pwpl is then built around this same view.
		View popplview = getLayoutInflater().inflate(R.layout.pinglun_popupwindow, null);
		initpwpl(popplview, 1);
		// ORMLite DAO of local collect records, whose id is the news guid, as queryForId(guid) and
		// deleteById(guid) below rely on.
		collects = getHelper().get_collects();
		user = Assistant.getUserInfoByOrm(this);
		// Empty strings rather than null when nobody is signed in, so the collect query and the
		// request URLs still get a value.
		userguid = "";
		userid = "";
		if (user != null) {
			uname = user.getUserName();
			userid = user.getUserGUID();
			userguid = user.getUserGUID();
		}

		pwpl = new PopupWindow(popplview, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		pwpl.setFocusable(true);

		imageView3 = (ImageView) findViewById(R.id.imageView3);

		titlebar_title = (TextView) findViewById(R.id.titlebar_title);
		titlebar_gentie = (TextView) findViewById(R.id.titlebar_gentie);
		btn_news_shoucang = (RelativeLayout) findViewById(R.id.newsDe_layout_shoucang);
		btn_news_pinglun = (RelativeLayout) findViewById(R.id.newsDe_layout_pinglun);
		bt_news_fenxiang = (RelativeLayout) findViewById(R.id.newsDe_layout_fenxiang);
		webview = (WebView) findViewById(R.id.detail_webview);
		videoview = (FrameLayout) findViewById(R.id.video_view);
		videoview.setOnTouchListener(listClick);
		initWenView(webview);
		// Overlay shown inside the WebView while content loads. It carries the spinner and later
		// becomes the retry button in case 222.
		item = getLayoutInflater().inflate(R.layout.onclick_reload, null); /* 为webview需要的动画 */
		reload = (ImageView) item.findViewById(R.id.reload_btn);
		LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, // 定义控件的参数
				LayoutParams.MATCH_PARENT, 17.0f);
		item.setLayoutParams(params);
		reload.setImageResource(R.drawable.progress_round2);
		// The cast holds only while progress_round2 is an animation-list drawable.
		animationDrawable = (AnimationDrawable) reload.getDrawable();
		animationDrawable.start();
		webview.addView(item);
		// Content is requested only when the Intent carries one of the two id extras; a push
		// launch without them waits for onResume.
		if (getIntent() != null) {
			if (getIntent().hasExtra("newsGuid") || getIntent().hasExtra("ID")) {
				init();
			}
		}
		rl_titlebar_back = (RelativeLayout) findViewById(R.id.rl_titlebar_back);
		rl_titlebar_back.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				finish();
			}
		});
		titlebar_gentie.setOnClickListener(new OnClickListener() {
			// 跟帖的监听事件
			@Override
			public void onClick(View arg0) {
				// Started for a result so onActivityResult can update the follow-up count. Nothing
				// opens until news is loaded.
				Intent intent = new Intent(NewsPagerDetailActivity.this, NewsPinglunActivity.class);
				if (news != null) {
					intent.putExtra("newDate", news.get("CREATEDATE"));// 新闻的发布时间
					intent.putExtra("gentie", news.get("CommentNum") + "");// 评论数
					intent.putExtra("Title", news.get("Title"));// 新闻标题
					intent.putExtra("DID", news.get("GUID"));// 新闻的唯一标识
					intent.putExtra("source", news.get("SourceForm") + "");
					startActivityForResult(intent, 30);
				}
			}
		});

		imageView3 = (ImageView) findViewById(R.id.imageView3);
		imageView4 = (ImageView) findViewById(R.id.imageView4);

		sp = getSharedPreferences("UserInfo", MODE_PRIVATE);

		boolean f = false;

		// Sets the initial star state: the icon is filled if any of this user's local collect
		// records points at guid. guid is set only if init ran above; otherwise nothing matches
		// and the plain icon is shown.
		if (collects.isTableExists()) {
			List<UserCollects> forEq = collects.queryForEq("UserGUID", userguid);
			for (UserCollects u : forEq) {
				if (u.getCollectID().equals(guid)) {
					imageView3.setBackgroundResource(R.drawable.dt_standard_collect_star);
					f = true;
				}
			}
			if (!f) {
				imageView3.setBackgroundResource(R.drawable.dt_standard_news_newsdetail_collectbtnimg);
			}
		}
		// 收藏的监听事件
		btn_news_shoucang.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Collecting needs network, then a signed-in user, then a loaded article, each
				// with its own toast. Without a user the login screen opens.
				boolean flag = Assistant.IsContectInterNet(NewsPagerDetailActivity.this, false);
				if (flag) {
					if (Assistant.getUserInfoByOrm(NewsPagerDetailActivity.this) != null) {
						boolean f = false;

						if (news != null) {
							if (collects.isTableExists()) {
								List<UserCollects> forEq = collects.queryForEq("UserGUID", userguid);
								for (UserCollects u : forEq) {
									// A match means the article is already collected, so this tap
									// removes it: a server delete with the record's stored server
									// id, then a local delete by guid.
									if (u.getCollectID().equals(guid)) {
										imageView3.setBackgroundResource(
												R.drawable.dt_standard_news_newsdetail_collectbtnimg);
										del_user_collects(NewsPagerDetailActivity.this,
												"http://news-app.example:8081/interface/RegisterUserCollectAPI.ashx?action=DelUserCollect",
												u.getID(), new Messenger(handler));
										collects.deleteById(guid);
										f = true;
									}
								}
								// No match means the article is added. The local row is created
								// first unless one with this guid already exists, then the server
								// request goes out. Its reply in handler case 10000 fills in the
								// server id.
								if (!f) {
									UserCollects collect = new UserCollects();
									collect.setStid("1");
									collect.setCollectID(guid);
									collect.setUserGUID(userguid);
									collect.setUserName(uname);
									collect.setCollectType(news.get("ResourceType"));
									
									if (!collects.idExists(guid)) {
										collects.create(collect);
									}
									
									add_user_collects(NewsPagerDetailActivity.this,
											"http://news-app.example:8081/interface/RegisterUserCollectAPI.ashx?action=InsertUserCollect",
											news.get("ResourceType"), "1", guid,
											userguid, uname, new Messenger(handler));
									imageView3.setBackgroundResource(R.drawable.dt_standard_collect_star);
								}
							}

						} else {
							Toast.makeText(getApplicationContext(), "数据正在加载中请加载完后再收藏！", Toast.LENGTH_SHORT).show();
						}
					} else {
						Toast.makeText(getApplicationContext(), "请您先登录！", Toast.LENGTH_SHORT).show();
						Intent intent2 = new Intent(getApplicationContext(), LoginActivity.class);
						startActivity(intent2);
					}

				} else {
					Toast.makeText(getApplicationContext(), "请检查网络！", Toast.LENGTH_SHORT).show();
				}
			}
		});
		btn_news_pinglun.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Only ACTION_DOWN opens the popup or the login screen. Returning false leaves the
				// event to the view's other handling.
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					if (user != null) {
						openpwpl(findViewById(R.id.detailofnews));
					} else {
						Intent intent2 = new Intent(NewsPagerDetailActivity.this, LoginActivity.class);
						startActivity(intent2);
					}
				}
				return false;
			}
		});
		bt_news_fenxiang.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (Assistant.IsContectInterNet2(NewsPagerDetailActivity.this)) {
					if (news != null) {
						showShare();// 分享新闻内容
					} else {
						Toast.makeText(NewsPagerDetailActivity.this, "数据加载中数据加载完后再分享", 1000).show();
					}
				} else {
					Toast.makeText(NewsPagerDetailActivity.this, "请先连接网络！", 1000).show();
				}

			}
		});

		// Returning false lets the WebView scroll normally; this listener only watches for a
		// horizontal swipe.
		webview.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View arg0, MotionEvent event) {

				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					xrow = (int) event.getRawX();
					yrow = (int) event.getRawY();
					Log.i("按下时发送", "xrow=" + xrow + ";yrow=" + yrow);
					break;
				case MotionEvent.ACTION_UP:
					xrow1 = (int) event.getRawX();
					yrow1 = (int) event.getRawY();
					Log.i("按下时发", "xrow1=" + xrow1 + ";yrow1=" + yrow1);
					Message msg = Message.obtain();
					// A swipe to the right of more than 200 px with less than 200 px of vertical
					// drift closes the screen. Example: down at (100, 500) and up at (350, 560)
					// give 100 - 350 = -250 and a drift of 60, so the activity finishes.
					if (xrow - xrow1 < -200 && Math.abs(yrow1 - yrow) < 200) {
						finish();
						overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out1);
					} else if (xrow - xrow1 > 200 && Math.abs(yrow1 - yrow) < 200) {

					}
					break;
				case MotionEvent.ACTION_CANCEL:
					break;
				case MotionEvent.ACTION_MOVE:
					xrow2 = (int) event.getRawX();
					yrow2 = (int) event.getRawY();
					if (IsMovingInY(xrow2, yrow2)) {

					}
					break;
				default:
					break;
				}
				return false;
			}
		});
	}

	private void openpwpl(View parent) {
		// The popup is anchored at the bottom centre of the detailofnews view, looked up by id.
		pwpl.showAtLocation((View) findViewById(R.id.detailofnews), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
	}

	/**
	 * Restarts the load. It sets newType, reads the id from the Intent unless a push already set
	 * guid, and creates a new ProgressDialog. Then it either posts 222 with a network message or
	 * requests the content. It is called from onCreate, from the retry overlay and from a push in
	 * onResume.
	 */
	public void init() {
		newType = "新闻";
		if (!tuisong) {
			getIntentValues();
		}
		pd = new ProgressDialog(this);
		if (!Assistant.IsContectInterNet(this, true)) {
			Message m = handler.obtainMessage();
			m.what = 222;
			m.obj = "请检查网络连接！";
			handler.sendMessage(m);
		} else {
			getData();
		}
	}

	public void getData() {
		// The handler is passed inside a Messenger so the content reply can reach it as a message;
		// 2328 and 222 are the outcomes this class renders.
		getNewspaperDetail(this, "http://news-app.example:8081/Interface/NewspaperInfoAPI.ashx?action=GetNewsContentInfo",
				guid, new Messenger(handler));
	}

	public void getIntentValues() {
		if (getIntent() != null) {
			// newsGuid takes priority and fixes the type. Otherwise both ID and ResourceType must
			// be present, because toString on a missing extra throws NullPointerException.
			if (getIntent().hasExtra("newsGuid")) {
				guid = getIntent().getStringExtra("newsGuid").toString();
				newType = "新闻";
			} else {
				guid = getIntent().getStringExtra("ID").toString();
				newType = getIntent().getStringExtra("ResourceType").toString();
			}
		}
	}

	// 初始化泡泡评论模块
	private void initpwpl(View v, int i) {
		// 获取自定义Layout中的控件
		mppvh = new MyPopPlViewHolder();
		// The three controls share MyPLListener, which branches on the view id.
		mppvh.huifu_ll = (LinearLayout) v.findViewById(R.id.huifu_ll);
		mppvh.plpop_btn_cancel = (Button) v.findViewById(R.id.btn_cancel);
		mppvh.plpop_btn_submit = (Button) v.findViewById(R.id.btn_ok);
		mppvh.ews_luntan_pinglun_shenfen = (TextView) v.findViewById(R.id.news_luntan_pinglun_shenfen);
		mppvh.plpop_edit_content = (EditText) v.findViewById(R.id.et_edit_content);
		mppvh.plpop_btn_cancel.setOnClickListener(new MyPLListener());
		mppvh.plpop_btn_submit.setOnClickListener(new MyPLListener());
		mppvh.huifu_ll.setOnClickListener(new MyPLListener());
		mppvh.ews_luntan_pinglun_shenfen.setText("评论");
	}

	@Override
	protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
		// Branches on the result code, not the request code. A result of 30 that carries data puts
		// the returned gentie extra into news and into the title bar.
		switch (resultCode) {
		case 30:// 评论页返回时更新跟帖数
			if (news != null && data != null && titlebar_gentie != null) {
				news.put("CommentNum", data.getStringExtra("gentie"));
				titlebar_gentie.setText(data.getStringExtra("gentie") + " 跟帖");
			}
			break;
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	/*************************************
	 * 自定义泡泡内的相应事件类
	 */
	private class MyPLListener implements OnClickListener {
		@Override
		public void onClick(View v) {
			// Cancel and the outer area both dismiss the popup; OK validates the text and submits
			// it.
			switch (v.getId()) {
			case R.id.btn_cancel:
				pwpl.dismiss();
				break;
			case R.id.btn_ok:
				// The text is trimmed, then URL-encoded as UTF-8 because it goes straight into the
				// query string. If encoding throws, Econ keeps its previous value.
				strtext = mppvh.plpop_edit_content.getText().toString().trim();
				try {
					Econ = URLEncoder.encode(strtext, "UTF-8");
				} catch (Exception e1) {
					e1.printStackTrace();
				}

				boolean flag = Assistant.IsContectInterNet(NewsPagerDetailActivity.this, false);
				if (flag) {
					if (user != null) {
						// A blank entry encodes to an empty string and stops here with a prompt.
						if (Econ.length() > 0 && !Econ.equals("")) {
							// GET request carrying the encoded text, the user's guid as userGUID
							// and the article guid as rid. The task reads the new comment's id
							// from the reply.
							String URL = "http://news-app.example:8081/interface/CommentAPI.ashx?action=InsertContent&commentContent=" + Econ
									+ "&GetGoodPoint=0&pid=&userGUID=" + userguid + "&rid=" + guid + "&Sign=1&StID=1";
							MyPingLunTask mplt = new MyPingLunTask();
							mplt.execute(URL);
						} else {
							Toast.makeText(getApplicationContext(), "请先输入内容", Toast.LENGTH_SHORT).show();
						}
					} else {
						Toast.makeText(getApplicationContext(), "请您先登录后再评论！", Toast.LENGTH_SHORT).show();
						Intent intent2 = new Intent(getApplicationContext(), LoginActivity.class);
						startActivity(intent2);
					}

				} else {
					Toast.makeText(getApplicationContext(), "请检查网络！", Toast.LENGTH_SHORT).show();
				}
				break;
			case R.id.huifu_ll:
				pwpl.dismiss();
				break;
			}
		}
	}

	/*************************************************
	 * 新闻评论数据
	 */
	class MyPingLunTask extends AsyncTask<String, Void, String> {
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			pd.setMessage("正在提交评论···");
			pd.show();
		}

		@Override
		protected String doInBackground(String... params) {
			// The network work runs off the main thread; a null result means the request or the
			// parsing failed.
			String url = params[0];
			return getResultData(url);
		}

		@Override
		protected void onPostExecute(final String result) {
			// A null result leaves the popup open with no message. A result of -1 is the failure
			// reply; any other id counts as success.
			if (pd != null && pd.isShowing()) {
				pd.dismiss();
			}
			if (result != null) {
				temp = result;
				if (temp.equals("-1")) {
					Toast.makeText(getApplicationContext(), "评论失败，请稍后重试", Toast.LENGTH_SHORT).show();
				} else {
					Toast.makeText(getApplicationContext(), "评论成功，请稍后", Toast.LENGTH_SHORT).show();
					if (Assistant.getUserInfoByOrm(NewsPagerDetailActivity.this) != null) {
						new ShowJiFen(NewsPagerDetailActivity.this, "100301", "1", "1",
								Assistant.getUserInfoByOrm(NewsPagerDetailActivity.this));// 评论的积分提示
					}
					if (pwpl != null) {
						if (pwpl.isShowing()) {
							pwpl.dismiss();
						}
					}
					if (pd != null) {
						if (pd.isShowing()) {
							pd.dismiss();
						}

					}
					// Increments the count locally instead of reloading it, so 12 becomes 13. A
					// count that is not a plain integer throws NumberFormatException.
					int i = Integer.parseInt(news.get("CommentNum"));
					i = i + 1;
					news.put("CommentNum", i + "");
					titlebar_gentie.setText(news.get("CommentNum") + " 跟帖");
					// Follow-up request on a plain thread. A reply of exactly true posts 1 to
					// dismiss pd; a null or empty reply posts 222, which puts the overlay back
					// into its retry state.
					new Thread(new Runnable() {
						@Override
						public void run() {
							String strURL = "http://integral.example/Interface_CB/IUserIntegral.ashx?cz=addNew&user="
									+ uname + "&FORAPP=1&type=2&integral=11";
							String Str_JSONArray = HttpUtils.GetJsonStrByURL(strURL); 
							if (Str_JSONArray != null && !"".equals(Str_JSONArray)) {
								if ("true".equals(Str_JSONArray)) {
									Message msg = new Message();
									handler.sendEmptyMessage(1);
								} else {
									if (pd != null) {
										if (pd.isShowing()) {
											pd.dismiss();
										}
									}
								}
							} else {
								handler.sendEmptyMessage(222);
							}
						}
					}).start();
					// The field is cleared only on success, so the typed text stays after a failed
					// comment.
					mppvh.plpop_edit_content.setText("");
				}
			}
		}
	}

	// 提交评论并取出返回的评论ID
	private String getResultData(String strurl) {
		// Reads the whole reply in 512-byte chunks, decodes it with the platform default charset
		// and expects JSON with a comments array whose first object has an ID. Any failure, from
		// the connection to a missing key, returns null. The id is also left in temp.
		try {
			URL url1 = new URL(strurl);
			URLConnection urlConnection = url1.openConnection();
			InputStream is = urlConnection.getInputStream();

			ByteArrayOutputStream bos = new ByteArrayOutputStream();
			byte[] b = new byte[512];
			int len;
			try {
				while ((len = is.read(b)) != -1) {
					bos.write(b, 0, len);
				}
			} finally {
				is.close();
			}
			bos.close();

			String s = new String(bos.toByteArray());

			JSONObject j1 = new JSONObject(s);
			JSONArray j2 = (JSONArray) j1.get("comments");
			JSONObject j3 = (JSONObject) j2.get(0);
			temp = j3.getString("ID");
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
		return temp;
	}

	@Override
	protected void onRestart() {
		super.onRestart();
	}

	public void initWenView(WebView view) {
		// JavaScript must stay on for both the injected image script and the imagelistner bridge.
		// The zoom controls are off and text is fitted to narrow columns.
		view.getSettings().setDefaultTextEncodingName("UTF-8");
		view.getSettings().setJavaScriptEnabled(true);
		view.getSettings().setSupportZoom(false);
		view.getSettings().setBuiltInZoomControls(false); // not display
															// on-screen
															// zoomcontrols
		view.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
		// 关闭滚动条显示
		view.setVerticalScrollBarEnabled(false);
		view.setVerticalScrollbarOverlay(false);
		view.setScrollbarFadingEnabled(false);
		view.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
		view.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
		// The chrome client handles full-screen video; MyWebViewClient routes link taps and
		// injects the image script after each load.
		xwebchromeclient = new xWebChromeClient();
		webview.setWebChromeClient(xwebchromeclient);

		webview.setWebViewClient(new MyWebViewClient());
		// Registered as imagelistner, the name the injected script calls through
		// window.imagelistner.
		webview.addJavascriptInterface(new JavascriptInterface2(this), "imagelistner");

		view.setVisibility(View.VISIBLE);
	}

	public class xWebViewClientent extends WebViewClient {
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			// 重写此方法表明点击网页里面的链接还是在当前的webview里跳转，不跳到浏览器那边
			webview.loadUrl(url);
			return true;
		}

		@Override
		public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
			super.onReceivedError(view, errorCode, description, failingUrl);
			Log.i("onPageStarted", "错误");
			webview.setVisibility(android.view.View.GONE);
			falg = false;
			webview.setBackgroundResource(R.drawable.dt_standard_load_details_bg);
		}

		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {

			Log.i("onPageStarted", "onPage               Started" + url);
			super.onPageStarted(view, url, favicon);

		}

		@Override
		public void onPageFinished(final WebView view, String url) {
			Log.i("onPageFinished", "onPageFinished>>>>>>" + url);
			webview.setVisibility(android.view.View.VISIBLE);
			super.onPageFinished(view, url);
		}
	}

	/**
	 * Moves HTML5 video between the WebView and the videoview frame. Showing a custom view forces
	 * landscape and hides the page; hiding it restores portrait and the page. The poster bitmap
	 * and the loading view are created on first request and then reused.
	 */
	public class xWebChromeClient extends WebChromeClient {
		private Bitmap xdefaltvideo;
		private View xprogressvideo;

		@Override
		public void onProgressChanged(WebView view, int progress) {
			// WebView reports 0 to 100, while the window progress scale runs to 10000, so 45
			// becomes 4500.
			NewsPagerDetailActivity.this.setProgress(progress * 100);
			if (progress == 100) {
				webview.setBackgroundColor(Color.WHITE);
			}
			super.onProgressChanged(view, progress);
		}

		@Override
		public void onShowCustomView(View view, CustomViewCallback callback) {
			NewsPagerDetailActivity.this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
			webview.setVisibility(View.GONE);
			// Only one custom view is allowed at a time; a second request is dismissed at once
			// through its own callback.
			if (xCustomView != null) {
				callback.onCustomViewHidden();
			} else {
				videoview.addView(view);
				xCustomView = view;
				xCustomViewCallback = callback;
				videoview.setVisibility(View.VISIBLE);
			}
		}

		@Override
		public void onHideCustomView() {
			// Returns early when nothing is full screen. Otherwise it undoes each step of
			// onShowCustomView and tells the player the view is hidden.
			if (xCustomView == null) {
				return;
			} else {
				NewsPagerDetailActivity.this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
				xCustomView.setVisibility(View.GONE);
				videoview.removeView(xCustomView);
				xCustomView = null;
				videoview.setVisibility(View.GONE);
				xCustomViewCallback.onCustomViewHidden();
				webview.setVisibility(View.VISIBLE);
			}
		}

		@Override
		public Bitmap getDefaultVideoPoster() {
			if (xdefaltvideo == null) {
				xdefaltvideo = BitmapFactory.decodeResource(NewsPagerDetailActivity.this.getResources(),
						R.drawable.videoicon);
			}
			return xdefaltvideo;
		}

		@Override
		public View getVideoLoadingProgressView() {
			if (xprogressvideo == null) {
				LayoutInflater inflater = LayoutInflater.from(NewsPagerDetailActivity.this);
				xprogressvideo = inflater.inflate(R.layout.video_loading_progress, null);
			}
			return xprogressvideo;
		}

		@Override
		public void onReceivedTitle(WebView view, String title) {
			(NewsPagerDetailActivity.this).setTitle(title);
		}

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back first walks the WebView history. When there is none left, the activity finishes and
		// the key still goes to the superclass.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (webview.canGoBack()) {
				webview.goBack();

				return true;
			} else {
				finish();
			}
		}
		return super.onKeyDown(keyCode, event);
	}

	// 注入js函数监听
	private void addImageClickListner() {
		// Runs after each page load. It pushes every link href into ahref and every image src into
		// list, then gives each image an onclick that calls openImage with its own src. Both lists
		// only grow, so reloading the page adds the same entries again.
		webview.loadUrl(
				"javascript:(function(){var objs = document.getElementsByTagName(\"img\");   var abiao = document.getElementsByTagName(\"a\"); for(var j=0;j<abiao.length;j++){window.imagelistner.setaHref(abiao[j].href);}  for(var i=0;i<objs.length;i++)  {  window.imagelistner.setImageUri(objs[i].src);          objs[i].onclick=function()      {        window.imagelistner.setCurrent(i);  window.imagelistner.openImage(this.src);      }  }})()");

	}

	/**
	 * True while a full-screen video view is attached.
	 */
	public boolean inCustomView() {
		return (xCustomView != null);
	}

	public void hideCustomView() {
		xwebchromeclient.onHideCustomView();
	}

	/**
	 * Bridge called from the page script: it gathers image and link URLs and opens the image
	 * gallery.
	 */
	public class JavascriptInterface2 {
		List<String> list = new ArrayList<String>();
		List<String> ahref = new ArrayList<String>();
		private Context context;
		private int current;
		private boolean isGoActivity;

		public JavascriptInterface2(Context context) {
			this.context = context;
		}

		/**
		 * 打开图片
		 * @param img
		 */
		@JavascriptInterface
		public void openImage(String img) {
			// If any collected link points at one of the listed video extensions, isGoActivity is
			// set, and from then on every image tap is ignored.
			for (String s : ahref) {
				if (s.indexOf(".mp4") != -1 || s.indexOf(".rmvb") != -1 || s.indexOf(".3gp") != -1
						|| s.indexOf(".avi") != -1 || s.indexOf(".mpg") != -1 || s.indexOf(".mkv") != -1) {
					isGoActivity = true;
					break;
				}
			}
			// 打开过组图、视频或页面含视频链接时不打开图片浏览
			if (!tuji_id.equals("") || !video_url.equals("") || isGoActivity) {
				return;
			}
			// Finds the tapped image's index by its src. With duplicates the first match wins, and
			// if nothing matches, current keeps its last value, 0 at first. Example: a list of a,
			// b, c and img b give current 1.
			for (int i = 0; i < list.size(); i++) {
				if (list.get(i).equals(img)) {
					current = i;
					break;
				}
			}
			// Every collected image becomes a Photos entry titled with the article title, so the
			// gallery holds all of them and opens at current.
			ArrayList<Photos> arrs = new ArrayList<Photos>();
			for (int i = 0; i < list.size(); i++) {
				Photos p = new Photos();
				p.setPicturePath(list.get(i));
				p.setPhotoTitle(news_detail.getTitle() + "");
				p.setPhotoDescription("");
				arrs.add(p);
			}
			Intent i = new Intent(NewsPagerDetailActivity.this, TuJiActivity.class);
			i.putParcelableArrayListExtra("tuji", arrs);
			i.putExtra("current", current);
			i.putExtra("type", "新闻详情图");
			startActivity(i);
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

	/**
	 * Set by MyWebViewClient when a link opens the image-set or video screen. Once either is
	 * non-empty, image taps no longer open the gallery.
	 */
	private String tuji_id = "";
	private String video_url = "";

	private class MyWebViewClient extends WebViewClient {
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			// Routes by URL shape, and the first match wins. Any URL with = passes the text after
			// the last = as RPID to the image-set screen, so a URL ending in ?id=42 gives 42. A
			// URL ending in .mp4 goes to the video player. Everything else opens in the in-app web
			// page screen.
			if (!isGoWeb && url.indexOf("=") != -1) {
				tuji_id = url.substring(url.lastIndexOf("=") + 1);

				Intent intent = new Intent(NewsPagerDetailActivity.this, ImageDetailActivity.class);
				intent.putExtra("RPID", tuji_id);
				intent.putExtra("ID", news_detail.getID());
				NewsListModel n = new NewsListModel();
				n.setResourceGUID(news_detail.getResourceGUID());
				n.setCommentNum(news_detail.getCommentNum());
				n.setTitle(news_detail.getTitle());
				n.setSourceForm(news_detail.getSourceForm());
				n.setCreateTime(news_detail.getCreateTime());
				intent.putExtra("newspicture", n);

				intent.putExtra("newdetail", news);

				intent.putExtra("type", "新闻详情图");
				startActivity(intent);
			} else if (!isGoWeb && url.endsWith(".mp4")) {
				video_url = url;
				Intent intent = new Intent(NewsPagerDetailActivity.this, NewsVideoPlay.class);
				intent.putExtra("video_url", video_url);
				startActivity(intent);

			} else {
				Intent intent = new Intent(NewsPagerDetailActivity.this, NewsDetailWebView.class);
				intent.putExtra("PageUrl", url);
				intent.putExtra("Title", "网页链接");
				intent.putExtra("LogoUrl", "");
				startActivity(intent);
			}
			// Always true, so the WebView itself never leaves the article page.
			return true;
		}

		@Override
		@JavascriptInterface
		public void onPageFinished(WebView view, String url) {

			view.getSettings().setJavaScriptEnabled(true);
			super.onPageFinished(view, url);
			// The image script runs on every finished load, including the first render of
			// HTMLMAIN.
			addImageClickListner();
		}

		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			view.getSettings().setJavaScriptEnabled(true);
			super.onPageStarted(view, url, favicon);
		}

		@Override
		public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
			super.onReceivedError(view, errorCode, description, failingUrl);

		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// Pairs with webview.onPause in onPause.
		webview.onResume();

		sp = getSharedPreferences("UserInfo", MODE_PRIVATE);
		// Re-reads the user so that a login done on another screen takes effect for collecting and
		// commenting.
		user = Assistant.getUserInfoByOrm(this);
		if (user != null) {
			uname = user.getUserName();
			userguid = user.getUserGUID();
		}

		// Acts only when the article is loaded and its comment count is the empty string. A
		// non-empty count saved in the UserInfo preferences is then used instead.
		if (news == null || "".equals(news.get("CommentNum"))) {
			if (sp != null && news != null && titlebar_gentie != null) {// 如果跟帖不为空
				String count = sp.getString("count", "");
				if (!"".equals(count)) {
					news.put("CommentNum", count + "");
					titlebar_gentie.setText(count + " 跟帖");
				}
			}
		}

		// 信鸽推送
		XGPushClickedResult click = XGPushManager.onActivityStarted(this);
		if (null != click) {
			String customContent = click.getCustomContent();
			if (customContent != null && customContent.length() != 0) {
				JSONObject obj = null;
				try {
					obj = new JSONObject(customContent);
					if (!obj.isNull("newsGuid")) {
						guid = obj.getString("newsGuid");
						tuisong = true;
						init();
					}

				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}

	}

	/**
	 * True once a push has supplied guid; init then keeps that guid instead of reading the Intent.
	 */
	private boolean tuisong = false;

	@Override
	public void onPause() {
		super.onPause();
		webview.onPause();
		// Pairs with onActivityStarted in onResume.
		XGPushManager.onActivityStoped(this);

	}

	private boolean falg = false;

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Clearing news also makes the collect and share buttons treat the article as not loaded.
		if (news != null) {
			news.clear();
			news = null;
		}
	}

	/*************************************** 分享到平台功能 ********************************************/
	private void share() {
	}

	/**
	 * Opens ShareSDK's one-key share panel filled from the news map, so news must be loaded. The
	 * title link, url and site link all point at the article's share page, built from its GUID.
	 */
	private void showShare() {
		ShareSDK.initSDK(this);
		OnekeyShare oks = new OnekeyShare();
		oks.disableSSOWhenAuthorize();

		// 分享时Notification的图标和文字
		oks.setNotification(R.drawable.ic_launcher, getString(R.string.app_name));
		// title标题
		oks.setTitle(news.get("Title"));
		// titleUrl是标题的网络链接
		oks.setTitleUrl("http://news-app.example:8081/Share/Shares.aspx?guid=" + news.get("GUID"));
		// text是分享文本
		String test = filterHtml(Html.fromHtml(news.get("CONTENT")).toString()).replaceAll("&nbsp;", "")
				.replaceAll("&ldquo;", "“").replaceAll("&rdquo;", "”"); // 过滤掉<.*?>和(&.*?;)的信息
		// The text is the body converted from HTML, with leftover tags removed and a few entities
		// replaced, cut to 25 characters, with the share link appended. A 40-character body keeps
		// its first 25; a 10-character one is kept whole; an empty one leaves only the link.
		if (test != null && !"".equals(test)) {
			if (test.length() > 25) {
				test = test.substring(0, 25) + "http://news-app.example:8081/" + "Share/Shares.aspx?guid="
						+ news.get("GUID");
			} else {
				test += "http://news-app.example:8081/" + "Share/Shares.aspx?guid=" + news.get("GUID");
			}
		} else {
			test = "http://news-app.example:8081/Share/Shares.aspx?guid=" + news.get("GUID");
		}

		oks.setText(test);

		// 网络图片的url
		oks.setImageUrl(news.get("SmallPicUrl"));
		// 分享链接
		oks.setUrl("http://news-app.example:8081/Share/Shares.aspx?guid=" + news.get("GUID"));
		// site是分享此内容的网站名称
		oks.setSite(getString(R.string.app_name));
		oks.setSiteUrl("http://news-app.example:8081/Share/Shares.aspx?guid=" + news.get("GUID"));

		// Per-platform changes happen in ShareContentCustomizeDemo just before sending.
		oks.setShareContentCustomizeCallback(new ShareContentCustomizeDemo()); // 按平台定制分享内容

		oks.show(this);

	}

	/**
	 * Touch listener on the full-screen video frame. Two ACTION_DOWN events within 500 ms leave
	 * full screen the same way onHideCustomView does. Example: taps at 1000 and 1300 ms differ by
	 * 300, so it exits; taps at 1000 and 1700 ms do nothing and counting starts over. Returning
	 * true consumes every touch on the frame.
	 */
	class onDoubleClick implements OnTouchListener {

		@Override
		public boolean onTouch(View v, MotionEvent event) {
			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				count++;
				if (count == 1) {
					firClick = System.currentTimeMillis();
				} else if (count == 2) {
					secClick = System.currentTimeMillis();
					if (secClick - firClick < 500) {
						// 双击退出全屏视频
						NewsPagerDetailActivity.this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
						// Precondition: a custom view is attached, since xCustomView and
						// xCustomViewCallback are dereferenced here.
						xCustomView.setVisibility(View.GONE);
						videoview.removeView(xCustomView);
						xCustomView = null;
						videoview.setVisibility(View.GONE);
						xCustomViewCallback.onCustomViewHidden();
						webview.setVisibility(View.VISIBLE);
					}
					// Reset after every second tap, whether fast or not.
					count = 0;
					firClick = 0;
					secClick = 0;
				}
			}
			return true;
		}
	}

	/**
	 * Each recognised button only dismisses the share popup.
	 */
	class ShareListen implements OnClickListener {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.img_qq:
				share.dismiss();
				break;
			case R.id.img_weixin:
				share.dismiss();
				break;
			case R.id.img_friend:
				share.dismiss();
				break;
			case R.id.img_sina:
				share.dismiss();
				break;
			case R.id.img_weibo:
				share.dismiss();
				break;
			case R.id.img_sms:
				share.dismiss();
				break;
			case R.id.tx_off:
				share.dismiss();
				break;
			}
		}
	}

	/**
	 * Views of the comment popup, looked up once in initpwpl.
	 */
	static class MyPopPlViewHolder {
		public Button plpop_btn_cancel = null;
		public Button plpop_btn_submit = null;
		public EditText plpop_edit_content = null;
		public TextView ews_luntan_pinglun_shenfen = null;
		public LinearLayout huifu_ll = null;
	}

	// 去掉HTML实体和标签，超出长度时截断
	public static String splitAndFilterString(String input, int length) {
		// Null or blank input gives the empty string.
		if (input == null || input.trim().equals("")) {
			return "";
		}
		// 去掉所有html元素,
		String str = input.replaceAll("\\&[a-zA-Z]{1,10};", "").replaceAll("<[^>]*>", "").replaceAll("[(/>)<]", "");
		// Entities of 1 to 10 letters, then tags, then any leftover ( ) / > < characters are
		// removed before measuring. Example: <b>Hello&amp;World</b> with length 5 becomes
		// HelloWorld, then Hello......
		int len = str.length();
		if (len <= length) {
		} else {
			str = str.substring(0, length);
			str += "......";
		}
		return str;
	}

	/**
	 * 
	 * @param curX
	 * @param curY
	 * @return true if is moving in Y
	 */

	private boolean IsMovingInY(float curX, float curY) {
		// Compares the latest move position with xrow and yrow1. Integer division makes yDiff /
		// xDiff >= 1 mean yDiff is at least xDiff, so 45 / 30 gives 1. Zero horizontal distance
		// counts as vertical, and with touchSlop at 0 any positive vertical distance passes the
		// slope test.
		int xDiff = (int) Math.abs(curX - xrow);
		int yDiff = (int) Math.abs(curY - yrow1);
		int touchSlope = touchSlop;
		if (xDiff == 0)
			return true;
		if ((yDiff / xDiff >= 1) && (yDiff > touchSlope))
			return true;
		return false;
	}

	private boolean isScrollInY = false;
	private int touchSlop = 0;
	private String newType;

	/**
	 * For the SMS platform the image is dropped and the text becomes the title plus the share
	 * link; other platforms get the article's small picture.
	 */
	public class ShareContentCustomizeDemo implements ShareContentCustomizeCallback {

		@Override
		public void onShare(Platform platform, ShareParams paramsToShare) {
			// 针对不同平台修改分享的参数
			if (ShortMessage.NAME.equals(platform.getName())) {
				paramsToShare.setImageUrl(""); 
				paramsToShare.setText(news.get("Title")+"http://news-app.example:8081/" + "Share/Shares.aspx?guid=" + news.get("GUID"));
			} else {
				paramsToShare.setImageUrl(news.get("SmallPicUrl"));
			}
		}
	}

}
