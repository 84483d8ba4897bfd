/*
 * Shows an activity web page in a WebView, passes a stored user's identity to it as a cookie, and
 * lets the user share the page through OnekeyShare. onCreate binds the views and configures the
 * WebView, then overwrites the share fields with values from the "UserInfo" preferences. Each
 * onResume checks for a stored phone number: if one is found, it fills jsonObj1 through buildJson;
 * if not, it removes that entry and expires the cookie. It then calls loadData, which copies
 * jsonObj1 into a cookie before loading PageU. Tapping the bottom bar opens the share dialog, and
 * ShareContentCustomizeDemo adjusts the content per platform.
 */
package com.evnedor.dianbochizhou.setting;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.onekeyshare.ShareContentCustomizeCallback;
import cn.sharesdk.system.text.ShortMessage;

import com.evnedor.dianbochizhou.R;
import com.evnedor.dianbochizhou.base.BaseActivity;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class LotteryActivity extends BaseActivity {
	private WebView web = null;// 网站界面
	private Button command_return = null;// 返回按钮
	private RelativeLayout command_bottom = null;// 底部按钮
	/**
	 * Page loaded on every resume; the CJActive cookie is set and expired on this address plus
	 * "/".
	 */
	private String PageU = "http://app.media.example:8081/Management/ChangJiang/ActiveParticipate.aspx";// 活动页面网址
	/**
	 * initVariable replaces this and the next three defaults with stored values, falling back to
	 * empty strings rather than to these literals.
	 */
	private String PageUrl = "http://app.media.example:8081/Management/ChangJiang/ActiveShare.aspx";// 默认分享网址
	private String strTitle = "长江有礼 ";// 分享标题
	private String strContent = "小编任性，iPhone6送不停！你的热度，决定我的礼“数”！ ";// 分享内容
	private String strLogo = "http://app.media.example:8081//Images/CJIMG/Share.jpg";// 分享Logo
	private String strType = " ";// 分享方式
	OnekeyShare oks;// 分享类
	private Button mTextView;
	private ProgressBar mProgressBar = null;// 滚动条
	private String tag = "LotteryActivity";
	private TextView zoubian_title;
	private SharedPreferences sp;
	/**
	 * Holds the single "CJActive" entry: buildJson fills it, onResume removes it when no phone is
	 * stored, and synCookies reads it.
	 */
	private JSONObject jsonObj1 = new JSONObject();
	private String strid="";//活动ID
	private int color = Color.parseColor("#1a95d4");
	private int colorlight = Color.parseColor("#ffffff");
	private int colornight = Color.parseColor("#212121");

	// 初始化方法
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Called before setContentView because window features must be requested before content is
		// added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_lottery);
		// Must be assigned before initVariable and onResume read from it.
		sp = getSharedPreferences("UserInfo", Context.MODE_PRIVATE);
		initview();
		initVariable();
		if (SettingActivityNew.IS_NIGHT) {
		    // web is bound in initview, so that call has to come first.
		    web.setBackgroundColor(colornight); 
		} else {
		    web.setBackgroundColor(colorlight); 
		}
	}

    private void initVariable() {
    	strTitle = sp.getString("ActiveTitle", "");//分享标题
    	strContent = sp.getString("ShareContent", "");//分享内容
    	strid = sp.getString("AID", "");//活动ID
    	PageUrl = sp.getString("ActiveShareUrl", "");//网页分享
    	strLogo = sp.getString("SharePicPath", "");//logo图片
	}

	// 变量绑定
	private void initview() {
		mTextView = (Button) findViewById(R.id.title_bar_right_text);
		mProgressBar = (ProgressBar) findViewById(R.id.myProgressBar);
		zoubian_title = (TextView) findViewById(R.id.title_bar_center);
		zoubian_title.setText("长江有礼");
		mTextView.setText("注册/登录");
		mTextView.setTextColor(color);
		command_return = (Button) findViewById(R.id.title_bar_back);// 返回绑定
		command_return.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		command_bottom = (RelativeLayout) findViewById(R.id.ll_bottom_s);// 底部分享绑定
		command_bottom.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showShare();// 分享
			}
		});
		
		mTextView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getApplication(), LoginActivity.class);
				startActivity(intent);
			}
		});
		
		web = (WebView) findViewById(R.id.zoubian_webview);// 绑定控件
		web.getSettings().setDisplayZoomControls(false);
		web.setHorizontalScrollBarEnabled(false);// 水平滚动条
		web.getSettings().setBuiltInZoomControls(true);// 支持放大缩小
		WebSettings set = web.getSettings();
		set.setJavaScriptEnabled(true);// 设置JS
		// No caching, so each resume's load reflects the freshly set cookie.
		set.setCacheMode(WebSettings.LOAD_NO_CACHE);// 设置无缓存模式
		set.setDefaultTextEncodingName("UTF-8");// 设置字符集编码
		set.setAppCacheEnabled(true);
		set.setRenderPriority(WebSettings.RenderPriority.HIGH);// 提高渲染的优先级
		web.setWebViewClient(new WebViewClient() {
			@Override
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
			}

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// Loads every link in this same WebView and returns true, so navigation never
				// leaves the activity.
				web.loadUrl(url);// 在当前的webview中跳转到新的url
				return true;
			}
		});
		web.setWebChromeClient(new WebChromeClient() {
			@Override
			public void onProgressChanged(WebView view, int newProgress) {
				// At 100 the bar hides; a later load starting at, say, 10 makes it visible again
				// before its progress is set.
				if (newProgress == 100) {
					mProgressBar.setVisibility(View.GONE);
				} else {
					if (View.GONE == mProgressBar.getVisibility()) {
						mProgressBar.setVisibility(View.VISIBLE);
					}
					mProgressBar.setProgress(newProgress);
				}
				super.onProgressChanged(view, newProgress);
			}
		});
	}

	private void loadData() {
		synCookies(this, PageU);// cookie
		web.loadUrl(PageU);// 加载新的Url
	}

	public String GetImei() {
		TelephonyManager tm = (TelephonyManager) this.getSystemService(Context.TELEPHONY_SERVICE);
		String deviceId = null;
		// getDeviceId throws SecurityException without the phone-state permission; the catch
		// leaves null, which buildJson turns into "".
		try { deviceId = tm.getDeviceId(); } catch (SecurityException e) { }
		return deviceId;

	}

	public void buildJson() throws JSONException {
		JSONObject jsonObj = new JSONObject();
		// Base64.DEFAULT wraps lines and appends a newline, so each encoded value ends in one.
		jsonObj.put("UserName", Base64.encodeToString(sp.getString("userphone", "").getBytes(), Base64.DEFAULT));
		jsonObj.put("UserSource", Base64.encodeToString("1".getBytes(), Base64.DEFAULT));
		String imei = GetImei();
		jsonObj.put("DeviceID", Base64.encodeToString((imei == null ? "" : imei).getBytes(), Base64.DEFAULT));
		// put replaces any earlier entry, so repeated resumes do not pile up values.
		jsonObj1.put("CJActive", jsonObj);
	}

	public void synCookies(Context context, String url) {
		// createInstance must run before the getInstance call at the end, which needs an existing
		// instance.
		CookieSyncManager.createInstance(context);
		CookieManager cookieManager = CookieManager.getInstance();
		cookieManager.setAcceptCookie(true);
		try {
			// When CJActive is absent, get throws JSONException, so both the log and setCookie are
			// skipped and the page loads without the cookie.
			Log.e(tag, jsonObj1.get("CJActive").toString());
			cookieManager.setCookie(url + "/", "CJActive=" + jsonObj1.get("CJActive").toString());
		} catch (Exception e) {

		}
		CookieSyncManager.getInstance().sync();
	}

	// 分享接口
	private void showShare() {

		ShareSDK.initSDK(this);
		// A fresh OnekeyShare is built on every tap, using whatever share fields initVariable
		// stored.
		oks = new OnekeyShare();
		// 关闭sso授权
		oks.disableSSOWhenAuthorize();
		// 分享时Notification的图标和文字
		oks.setNotification(R.drawable.ic_launcher, getString(R.string.app_name));
		// title标题
		oks.setTitle(strTitle);
		// titleUrl是标题的网络链接
		oks.setTitleUrl(PageUrl);
		// text是分享文本
		oks.setText(strContent);
		oks.setImageUrl(strLogo);
		oks.setUrl(PageUrl);
		// site是分享此内容的网站名称
		oks.setSite(getString(R.string.app_name));
		// siteUrl是分享此内容的网站地址
		oks.setSiteUrl(PageUrl);
		// Lets each platform's parameters be changed just before sending.
		oks.setShareContentCustomizeCallback(new ShareContentCustomizeDemo());
		// 启动分享GUI
		oks.show(this);
	}

	/**
	 * Logs the cancel, complete and error outcomes of a share under the tag "123".
	 */
	public class OneKeyShareCallback implements PlatformActionListener {
		@Override
		public void onCancel(Platform platform, int action) {
			Log.e("123", "onCancel~~~~~~~~~~~~~~~~~~~~~~~~~");
		}

		@Override
		public void onComplete(Platform platform, int action, HashMap<String, Object> result) {
			Log.e("123", "onComplete~~~~~~~~~~~~~~~~~~~~~~~~~");
		}

		@Override
		public void onError(Platform platform, int action, Throwable throwable) {
			Log.e("123", "onError~~~~~~~~~~~~~~~~~~~~~~~~~");
		}
	}

	public class ShareContentCustomizeDemo implements ShareContentCustomizeCallback {
		@Override
		public void onShare(Platform platform, Platform.ShareParams paramsToShare) {
			Log.e("123", "onShare~~~~~~~~~~~~~~~~~~~~~~~~~");
			// For SMS the image is dropped and the page link is appended to the title, so the text
			// alone carries the link.
			if (ShortMessage.NAME.equals(platform.getName())) {
				paramsToShare.setImageUrl("");
				paramsToShare.setText(strTitle + PageUrl);
			} else {
				paramsToShare.setImageUrl(strLogo);
			}
		}
	}
	
	
	@Override
	public void onResume() {
		super.onResume();
		// A stored phone number hides the register/login button and builds the cookie data; an
		// empty one clears both the entry and the cookie.
		if (!sp.getString("userphone", "").equals("")) {
			mTextView.setVisibility(View.GONE);
			try {
				buildJson();
			} catch (Exception e) {
			}
		} else {
			jsonObj1.remove("CJActive");
			// An expiry date in the past makes CookieManager delete the cookie for this address.
			CookieManager.getInstance().setCookie(PageU + "/", "CJActive=; expires=Thu, 01 Jan 1970 00:00:00 GMT");
		}
		// Runs on every resume, after the cookie state is settled, so returning from LoginActivity
		// reloads the page with the new identity.
		loadData();
	}
	
}
