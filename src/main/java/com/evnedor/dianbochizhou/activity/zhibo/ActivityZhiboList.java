/*
 * Opens the content list of one live text broadcast. The "ID" extra goes into the static ZhiboID
 * because the FragmentZhiboList added to flZhiboList is created with no arguments.
 */
package com.evnedor.dianbochizhou.activity.zhibo;

import android.os.Bundle;

import com.evnedor.dianbochizhou.R;
import com.evnedor.dianbochizhou.base.BaseFragmentActivity;

/**
 * 图文直播：直播 ZhiboID(extra ID)的内容列表 FragmentZhiboList
 */
public class ActivityZhiboList extends BaseFragmentActivity {
	public static String ZhiboID;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_zhibo_list);
		// Set before the fragment is added; it is null when the intent carries no "ID" extra.
		ZhiboID = getIntent().getStringExtra("ID");
		getSupportFragmentManager().beginTransaction()
				.add(R.id.flZhiboList, new FragmentZhiboList()).commit();
	}
}
