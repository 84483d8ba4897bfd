/*
 * Fetches a server-kept page on a background thread by its AboutsType and shows it in a WebView.
 * The page text is the Base64 "ID" field of the first entry of "Abouts", decoded as UTF-8.
 * Subclasses set title and aboutsType in their constructor, which runs before onCreate, so they
 * reuse this flow for another page.
 */
package com.evnedor.dianbochizhou.setting;

import org.json.JSONArray;
import org.json.JSONObject;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.View.OnClickListener;
import android.webkit.WebView;
import android.widget.TextView;
import android.widget.Toast;

import com.evnedor.dianbochizhou.R;
import com.evnedor.dianbochizhou.base.BaseActivity;
import com.evnedor.dianbochizhou.util.DecodeStringUtil;
import com.evnedor.dianbochizhou.util.HttpUtils;

/**
 * 隐私政策: the page the server keeps for the privacy policy, shown like 关于我们.
 */
public class YinsiActivity extends BaseActivity {

	/** The page's title, and the AboutsType the server keeps it under. */
	protected String title = "隐私政策", aboutsType = "2";
	private WebView web;
	/**
	 * Written by the worker thread before it sends message 1, and read by handler afterwards.
	 */
	private String page;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_zou_bian);
		((TextView) findViewById(R.id.command_title)).setText(title);
		findViewById(R.id.command_return).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		web = (WebView) findViewById(R.id.zoubian_webview);
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					String strjson = HttpUtils
							.GetJsonStrByURL("http://app.tvstation.example:8081/interface/VersionsAPI.ashx?action=GetAbouts&StID=1&AboutsType=" + aboutsType + "&sign=1");
					// "Abouts" holds a JSON array as a string; only its first entry is used, and
					// an empty array throws into the catch.
					JSONObject json = (JSONObject) new JSONArray(new JSONObject(strjson).getString("Abouts")).get(0);
					page = DecodeStringUtil.DecodeBase64ToUTF8(json.getString("ID"));
					handler.sendEmptyMessage(1);
				} catch (Exception e) {
					e.printStackTrace();
					// Any network, parsing or decoding failure sends 2, which shows the toast and
					// loads nothing.
					handler.sendEmptyMessage(2);
				}
			}
		}).start();
	}

	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == 2) {
				Toast.makeText(getApplicationContext(), "加载失败，请检查网络", Toast.LENGTH_SHORT).show();
				return;
			}
			// The android_asset base URL lets the page refer to the app's bundled assets by
			// relative path.
			web.loadDataWithBaseURL("file:///android_asset", page, "text/html", "utf-8", null);
		}
	};
}
