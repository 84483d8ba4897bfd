package com.evnedor.dianbochizhou.util;

import android.content.Context;
import android.content.Intent;

import com.evnedor.dianbochizhou.activity.newspapers.NewsPagerDetailActivity;
import com.evnedor.dianbochizhou.db.news.NewsListModel;
import com.evnedor.test.TestNewsDetailActivity;

/**
 * Opens a news list entry on the news detail screen, or a newspaper article (ResourceType "3")
 * on the newspaper article screen.
 */
public class ChooseLanmu {

	public static void toLanmu(Context context, NewsListModel model) {
		Intent intent;
		if ("3".equals(model.getResourceType())) {
			intent = new Intent(context, NewsPagerDetailActivity.class);
			intent.putExtra("ID", model.getResourceGUID());
			intent.putExtra("ResourceType", model.getResourceType());
		} else {
			intent = new Intent(context, TestNewsDetailActivity.class);
			intent.putExtra("newsGuid", model.getResourceGUID());
		}
		context.startActivity(intent);
	}
}
