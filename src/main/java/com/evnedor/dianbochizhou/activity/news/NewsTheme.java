/*
 * Opens a topic. ImageLoader loads the picture from ChannelLogo into the header, and a
 * NewsActivity fragment, given LanMuId, fills flThemeNews with that channel's news.
 * NewsListActivity reuses this screen, so it must set its extras before this onCreate runs.
 */
package com.evnedor.dianbochizhou.activity.news;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.evnedor.dianbochizhou.R;
import com.evnedor.dianbochizhou.base.BaseFragmentActivity;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * 专题：专题图片(ChannelLogo)下面是专题栏目(LanMuId)的新闻列表
 */
public class NewsTheme extends BaseFragmentActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_news_theme);
		((TextView) findViewById(R.id.title_bar_center)).setText("专题");
		findViewById(R.id.title_bar_back).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						finish();
					}
				});
		ImageLoader.getInstance().displayImage(
				getIntent().getStringExtra("ChannelLogo"),
				(ImageView) findViewById(R.id.imgThemeLogo));
		// The fragment gets its channel and init flag through setters before the transaction
		// attaches it.
		NewsActivity news = new NewsActivity();
		news.setLanmuID(getIntent().getStringExtra("LanMuId"));
		news.isInite(true);
		getSupportFragmentManager().beginTransaction()
				.replace(R.id.flThemeNews, news).commit();
	}
}
