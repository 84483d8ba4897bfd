/*
 * Shows the page at PageUrl under the Title extra, with JavaScript on. Links open inside this
 * WebView, and the back key steps back through its history before it leaves the screen.
 */
package com.evnedor.dianbochizhou.activity.news;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.evnedor.dianbochizhou.R;
import com.evnedor.dianbochizhou.base.BaseActivity;

/**
 * 网页：标题栏显示 Title，页面打开 PageUrl
 */
public class NewsWebView extends BaseActivity {
	private WebView webView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_news_webview);
		((TextView) findViewById(R.id.title_bar_center)).setText(getIntent()
				.getStringExtra("Title"));
		findViewById(R.id.title_bar_back).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						finish();
					}
				});
		webView = (WebView) findViewById(R.id.wvNewsWeb);
		webView.getSettings().setJavaScriptEnabled(true);
		// Without a client, WebView hands link clicks to an outside browser; the default client
		// loads them here instead.
		webView.setWebViewClient(new WebViewClient());
		webView.loadUrl(getIntent().getStringExtra("PageUrl"));
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is consumed only when there is history to return to; otherwise the default handling
		// finishes the screen.
		if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
			webView.goBack();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
