/*
 * Shows a web page on a screen with a sliding drawer. The address and title are read from intent
 * extras in onCreate and can be replaced by a push-notification payload in onResume. onResume
 * restarts the activity when night mode or font type changed, fills the drawer header from the
 * stored user record, then calls initview to set the title and load the page. The back key first
 * steps back through the WebView's history; only when none is left does it open the left drawer
 * and apply the two-second double-press exit.
 */
package com.evnedor.dianbochizhou.activity.weizhang;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.evnedor.dianbochizhou.R;
import com.evnedor.dianbochizhou.application.ExitApplication;
import com.evnedor.dianbochizhou.application.MyApplication;
import com.evnedor.dianbochizhou.base.BaseActivity;
import com.evnedor.dianbochizhou.db.news.UserInfoModel;
import com.evnedor.dianbochizhou.setting.SettingActivityNew;
import com.evnedor.dianbochizhou.util.Assistant;
import com.evnedor.dianbochizhou.view.CircularImage;
import com.evnedor.widget.BaseTextView;
import com.evnedor.widget.DrawerView;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.tencent.android.tpush.XGPushClickedResult;
import com.tencent.android.tpush.XGPushManager;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressWarnings("deprecation")
public class LeftIndexWebView extends BaseActivity {
	private WebView webView = null;
	private ImageView imgBack = null;
	/**
	 * Replaced in onCreate by the PageUrl extra, which is null when absent, and possibly again by
	 * a push payload before initview loads it.
	 */
	private String PageUrl = "http://media.example:8081/";
	private String strTitle = "";
	private String strLogo = "";
	private String strType = " ";
	
	/*夜间模式改变*/
	private boolean isToNight;
	/**
	 * Together with the night-mode flag, this is the setting snapshot that onResume compares
	 * against to decide on a restart.
	 */
	private int fontType;
	// 侧滑
	private SlidingMenu slidingMenu;
	/**
	 * Header label and avatar live in the drawer, so they are found through slidingMenu.
	 */
	private TextView txtRightPhotoBG;
	private CircularImage user_icon;
	
	TextView txtTitle;

	/**
	 * initSlidingMenu has to come first, because the header lookups below search the menu it
	 * creates.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_left_webview);
		// 侧滑
		initSlidingMenu();
		txtRightPhotoBG = (BaseTextView) slidingMenu.findViewById(R.id.txtRightPhotoBG);
		user_icon = (CircularImage) slidingMenu.findViewById(R.id.user_icon);
		//保存夜间模式状态
		isToNight = SettingActivityNew.IS_NIGHT;
		fontType = MyApplication.FONTTYPE;
		txtTitle = (TextView) findViewById(R.id.title_bar_center);
		// Each read has its own catch, so one failing extra does not clear the others.
		Intent intent = this.getIntent();
		try {
			try {
				PageUrl = intent.getStringExtra("PageUrl");
			} catch (Exception e) {
				PageUrl = "";
			}
			try {
				strLogo = intent.getStringExtra("LogoUrl");
			} catch (Exception e) {
				strLogo = "";
			}
			try {
				strTitle = intent.getStringExtra("Title");
			} catch (Exception e) {
				strTitle = "";
			}
			try {
				strType = intent.getStringExtra("Type");
			} catch (Exception e) {
				strType = "";
			}
		} catch (Exception e) {
			strType = " ";
			RelativeLayout rela=(RelativeLayout)findViewById(R.id.anren_souye_rela);
			rela.setVisibility(View.GONE);
		}
		
		// Toggles the right-hand drawer: it is closed when showing and opened otherwise.
		findViewById(R.id.title_bar_right_img).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (slidingMenu.isSecondaryMenuShowing()) {
					slidingMenu.showContent();
				} else {
					slidingMenu.showSecondaryMenu();
				}
			}
		});
	}

	/**
	 * Supplies the menu that onCreate searches for header views.
	 */
	protected void initSlidingMenu() {
		slidingMenu = new DrawerView(this).initSlidingMenu();
	}

	/**
	 * Each resume applies any push override, may restart the screen, refreshes the header, and
	 * reloads the page through initview.
	 */
	@Override
	public void onResume() {
		super.onResume();

		// 处理推送回到栏目
		XGPushClickedResult click = XGPushManager.onActivityStarted(this);
		// Only non-null PageUrl and Title keys in the notification's JSON replace the current
		// values; a parse error is logged and nothing changes.
		if (click != null) {
			String customContent = click.getCustomContent();
			if (customContent != null && customContent.length() != 0) {
				try {
					JSONObject obj = new JSONObject(customContent);
					if (!obj.isNull("PageUrl")) {
						PageUrl = obj.getString("PageUrl");
					}
					if (!obj.isNull("Title")) {
						strTitle = obj.getString("Title");
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}
		
		
		/*判断是否修改过夜间模式，如果修改了立刻刷新当前页面*/
		if(isToNight != SettingActivityNew.IS_NIGHT || fontType != MyApplication.FONTTYPE){
			// Reopens this screen with the same extras so the new theme or font size takes effect,
			// and finishes the current instance.
			startActivity(new Intent(LeftIndexWebView.this, LeftIndexWebView.class).putExtras(getIntent()));
			finish();
		}

		// 侧滑
		// 登录以后右侧头像填充----------start---------------
				try {
					// A null record means no user is logged in.
					UserInfoModel userInfoModel =Assistant.getUserInfoByOrm(this);
					if (userInfoModel != null) {
						if (txtRightPhotoBG != null) {
							// 昵称
							if (userInfoModel.getUserNickName() != null
									&& (!"".equals(userInfoModel.getUserNickName()))) {
								txtRightPhotoBG.setText(userInfoModel.getUserNickName());
							} else {
								String str1 = userInfoModel.getUserName();
								// Masks the user name's last three characters, e.g. "user1234"
								// becomes "user1****"; a name of three or fewer characters becomes
								// "****".
								String str2 = str1.substring(0, Math.max(0, str1.length() - 3));
								txtRightPhotoBG.setText(str2 + "****");
							}
							// 用户图标：含多个http时取最后一个，不含http时补全地址
							String url=userInfoModel.getUserIcon();
							if (url.indexOf("http")!=url.lastIndexOf("http")) {
								int firstHttp=url.lastIndexOf("http");
								url=url.substring(firstHttp);
							}else if(url.indexOf("http")==-1){
								url="http://media.example:8081/"+url;
							}
							// The default picture is shown while loading, for an empty address and
							// on failure, and the result is cached in memory and on disk.
							DisplayImageOptions options = new DisplayImageOptions.Builder()
									.cacheInMemory(true).cacheOnDisc(true)
									.imageScaleType(ImageScaleType.NONE)
									.bitmapConfig(Bitmap.Config.RGB_565)
									.showImageOnLoading(R.drawable.dt_standard_index_nav_right_photo)
									.showImageForEmptyUri(R.drawable.dt_standard_index_nav_right_photo)
									.showImageOnFail(R.drawable.dt_standard_index_nav_right_photo)
									.build();
							// The bitmap is decoded to about 90 by 90 pixels and delivered only to
							// the listener, which sets user_icon.
							ImageSize mImageSize = new ImageSize(90,90);
							ImageLoader.getInstance().loadImage(url,mImageSize, options,
									new SimpleImageLoadingListener() {

										@Override
										public void onLoadingComplete(String imageUri,
												View view, Bitmap loadedImage) {
											super.onLoadingComplete(imageUri, view,
													loadedImage);
											user_icon.setImageBitmap(loadedImage);
										}

										@Override
										public void onLoadingFailed(String imageUri,
												View view, FailReason failReason) {
											super.onLoadingFailed(imageUri, view,
													failReason);
											user_icon.setScaleType(ImageView.ScaleType.FIT_CENTER);
											user_icon
													.setImageResource(R.drawable.dt_standard_index_nav_right_photo);
										}

										@Override
										public void onLoadingCancelled(String imageUri,
												View view) {
											super.onLoadingCancelled(imageUri, view);
										}

									});

						} else {
							String str1 = userInfoModel.getUserName();
							txtRightPhotoBG.setText(str1);
						}
					} else {
						// Not logged in: default avatar plus a login prompt.
						user_icon.setImageResource(R.drawable.dt_standard_index_nav_right_photo);
						txtRightPhotoBG.setText("请先登录");
					}
				} catch (Exception e) {
					// A failure while filling the header is logged and resets the avatar to the
					// default picture; initview still runs afterwards.
					e.printStackTrace();
					user_icon.setImageResource(R.drawable.dt_standard_index_nav_right_photo);
				}
		// -------------------------end-------------------------------
		initview();

	}

	/**
	 * Called on every resume, so listeners and clients are reassigned and PageUrl is reloaded each
	 * time.
	 */
	private void initview() {
		txtTitle.setText(strTitle);
		imgBack = (ImageView) findViewById(R.id.title_bar_back);
		imgBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// 侧滑
				if (slidingMenu.isMenuShowing()) {
					slidingMenu.showContent();
				} else {
					slidingMenu.showMenu();
				}
			}
		});

		webView = (WebView) findViewById(R.id.wvCommon);
		WebSettings ws = webView.getSettings();
		ws.setJavaScriptEnabled(true); // 启用JavaScript脚本
		webView.setWebChromeClient(new MyWebChromeClient());
		/*
		 * WebChromeClient类主要处理JavaScript的对话框、网站图标（favicon，加载网站时显示在标题栏上的图标）、
		 * 网站标题、加载进度等。
		 */
		// 如果不设置WebViewClient，请求会跳转系统浏览器
		webView.setWebViewClient(new WebViewClient() {
			// Returning true after loadUrl keeps followed links inside this WebView.
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				view.loadUrl(url);
				return true; // 返回false由浏览器加载页面,返回true由本程序控制浏览器加载页面
			}
		});
		webView.loadUrl(PageUrl);
	}

	/**
	 * Loads an empty address into the WebView before the default leave-hint handling.
	 */
	@Override
	protected void onUserLeaveHint() {
		webView.loadUrl("");
		super.onUserLeaveHint();
	}

	/**
	 * Last time the exit prompt was shown; zero means the first qualifying press shows it.
	 */
	private long exitTime = 0;

	/**
	 * Back is handled in steps: WebView history first, then the drawer and exit prompt. Other keys
	 * reach the default handling.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// While the page has history, back only navigates one page back and is consumed.
			if (webView.canGoBack()) {
				webView.goBack();
				return true;
			}
			// Inside the back branch, only key-down events reach the drawer and exit logic. A
			// second press within 2000 ms of the prompt exits, e.g. 1500 ms later; a slower press
			// shows the prompt again and resets the time.
			if ((keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN)
					|| keyCode == KeyEvent.KEYCODE_HOME) {
				slidingMenu.showMenu();
				if (System.currentTimeMillis() - exitTime > 2000) {
					Toast.makeText(getApplicationContext(), "再按一次退出程序", Toast.LENGTH_SHORT).show();
					exitTime = System.currentTimeMillis();
				} else {
					ExitApplication.getInstance().exit();
				}
				return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}

}
