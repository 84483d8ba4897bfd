/*
 * Shows an "about us" page whose HTML comes from a server. initview starts a worker thread that
 * fetches JSON, takes the "ID" field of the first entry in the "Abouts" array, Base64-decodes it
 * into HTML and stores it in abouturl. The worker then posts message 1 to handler, which loads
 * that HTML into the WebView on the main thread. Any exception posts message 2 instead, which
 * shows a failure toast. The WebView background follows the night-mode flag in SettingActivityNew.
 */
package com.evnedor.dianbochizhou.setting;

import android.annotation.SuppressLint;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.evnedor.dianbochizhou.R;
import com.evnedor.dianbochizhou.base.BaseActivity;
import com.evnedor.dianbochizhou.util.DecodeStringUtil;
import com.evnedor.dianbochizhou.util.HttpUtils;

import org.json.JSONArray;
import org.json.JSONObject;

public class AboutUsActivity extends BaseActivity {

	private TextView zoubian_title;
	private WebView web = null;
	/**
	 * Worker that does the network fetch; it is started once, from initview.
	 */
	private Thread thread;

	/**
	 * Holds decoded HTML, not a URL; the worker writes it before sending message 1, and handler
	 * reads it only after that message arrives.
	 */
	private String abouturl;

	private ImageButton command_return = null;

	// 白天模式和夜间模式的颜色
	private int colorlight = Color.parseColor("#ffffff");
	private int colornight = Color.parseColor("#212121");

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features must be requested before setContentView, or Android throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_zou_bian);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT); // 强制竖屏
		initview();
		// The flag is read once at creation, so a later night-mode switch does not repaint this
		// screen.
		if (SettingActivityNew.IS_NIGHT) {
			web.setBackgroundColor(colornight);
		} else {
			web.setBackgroundColor(colorlight);
		}
	}

	@SuppressLint("SetJavaScriptEnabled")
	private void initview() {
		zoubian_title = (TextView) findViewById(R.id.command_title);
		zoubian_title.setText("关于我们");
		command_return = (ImageButton) findViewById(R.id.command_return);
		command_return.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				finish();
			}
		});

		web = (WebView) findViewById(R.id.zoubian_webview);
		// Enabled so any scripts inside the downloaded HTML run.
		web.getSettings().setJavaScriptEnabled(true); // 支持js

		thread = new Thread(new Runnable() {
			@Override
			public void run() { // 执行在子线程中
				try {
					String strjson = HttpUtils
							.GetJsonStrByURL("http://app.tvstation.example:8081/interface/VersionsAPI.ashx?action=GetAbouts&StID=1&AboutsType=1&sign=1");
					// If the reply is not JSON, no message is sent, so the page stays blank and no
					// toast appears.
					if (HttpUtils.isJson(strjson)) {
						JSONObject json = new JSONObject(strjson);
						strjson = json.getString("Abouts");
						// The "Abouts" value is itself a JSON array text, so it is parsed a second
						// time; an empty array makes get(0) throw, which ends in message 2.
						JSONArray jsonarr = new JSONArray(strjson);
						json = (JSONObject) jsonarr.get(0);
						abouturl = json.getString("ID");
						abouturl = DecodeStringUtil.DecodeBase64ToUTF8(abouturl);
						// The WebView may only be touched on the main thread, where handler was
						// created as a field initializer.
						handler.sendEmptyMessage(1);
					}
				} catch (Exception e) {
					e.printStackTrace();
					handler.sendEmptyMessage(2);
				}
			}
		});
		thread.start();

		web.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// Links open inside this same WebView; returning true tells WebView the app has
				// handled the navigation.
				web.loadUrl(url);
				return true;
			}
		});
	}

	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				// The asset base URL lets relative references in the HTML resolve against the
				// app's bundled assets.
				web.loadDataWithBaseURL("file:///android_asset", abouturl, "text/html", "utf-8", null);
				break;
			case 2:
				Toast.makeText(AboutUsActivity.this, "加载失败", Toast.LENGTH_SHORT).show();
				break;

			default:
				break;
			}
		}
	};
}
