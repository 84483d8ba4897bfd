/*
 * Reuses the topic screen for one subscribed channel. It copies lanmuChID into the LanMuId extra
 * that NewsTheme reads, then shows ChannelName as the title and hides the topic picture.
 */
package com.evnedor.dianbochizhou.activity.news;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.evnedor.dianbochizhou.R;

/**
 * 订阅栏目打开的一个栏目：标题是栏目名(ChannelName)，下面是该栏目(lanmuChID)的新闻列表，
 * 即没有专题图片的 NewsTheme
 */
public class NewsListActivity extends NewsTheme {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// This must run before super.onCreate, which reads LanMuId while it builds the news
		// fragment. getIntent returns the same Intent each time, so the copied extra is visible
		// there.
		getIntent().putExtra("LanMuId", getIntent().getStringExtra("lanmuChID"));
		super.onCreate(savedInstanceState);
		((TextView) findViewById(R.id.title_bar_center)).setText(getIntent().getStringExtra("ChannelName"));
		findViewById(R.id.imgThemeLogo).setVisibility(View.GONE);
	}
}
