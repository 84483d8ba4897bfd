/*
 * Shows the column's web page, set with setUrl, in a WebView with JavaScript on. The address is
 * saved with the instance state and read back when the fragment is recreated.
 */
package com.evnedor.dianbochizhou.activity.news;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.evnedor.dianbochizhou.base.BaseFragment;

/**
 * 网页栏目：在页面中打开栏目地址(setUrl)
 */
public class NewsChannelWebView extends BaseFragment {
	private String url;

	public void setUrl(String url) {
		this.url = url;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		if (url == null && savedInstanceState != null) {
			url = savedInstanceState.getString("url");
		}
		WebView webView = new WebView(getActivity());
		webView.getSettings().setJavaScriptEnabled(true);
		// A plain WebViewClient keeps clicked links loading inside this view instead of handing
		// them to a browser.
		webView.setWebViewClient(new WebViewClient());
		// With no address the fragment shows a blank page.
		if (url != null) {
			webView.loadUrl(url);
		}
		return webView;
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putString("url", url);
	}
}
