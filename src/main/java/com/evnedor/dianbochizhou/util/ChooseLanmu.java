package com.evnedor.dianbochizhou.util;

import android.content.Context;
import android.content.Intent;

import com.evnedor.dianbochizhou.db.news.NewsListModel;
import com.evnedor.test.TestNewsDetailActivity;

/**
 * Opens a news list entry on the news detail screen.
 */
public class ChooseLanmu {

	public static void toLanmu(Context context, NewsListModel model) {
		Intent intent = new Intent(context, TestNewsDetailActivity.class);
		intent.putExtra("newsGuid", model.getResourceGUID());
		context.startActivity(intent);
	}
}
