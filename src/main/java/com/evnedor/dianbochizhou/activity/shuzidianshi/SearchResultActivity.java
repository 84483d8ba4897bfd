/*
 * Shows the result of an account lookup. The account number comes from the "account" extra, and
 * the screen adds a fixed masked name, the current time from DateTool and an amount of 0.00, all
 * filled locally with no query made here. The back arrow finishes the screen, the right title-bar
 * image is hidden, and the search button opens ResultActivity.
 */
package com.evnedor.dianbochizhou.activity.shuzidianshi;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.evnedor.dianbochizhou.R;
import com.evnedor.dianbochizhou.activity.meiqichaxun.ResultActivity;
import com.evnedor.dianbochizhou.base.BaseActivity;
import com.evnedor.dianbochizhou.util.DateTool;

public class SearchResultActivity extends BaseActivity{
	@Override
	protected void onCreate(Bundle paramBundle) {
		super.onCreate(paramBundle);
		setContentView(R.layout.activity_result);
		init();
	}
	private void init() {
		ImageView back = (ImageView) findViewById(R.id.title_bar_back);
		back.setImageDrawable(getResources().getDrawable(R.drawable.dt_standard_index_nav_back));
		back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				finish();
			}
		});
		findViewById(R.id.title_bar_right_img).setVisibility(View.GONE);
		findViewById(R.id.btn_search).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				startActivity(new Intent(getApplicationContext(), ResultActivity.class));
			}
		});
		((TextView) findViewById(R.id.title_bar_center)).setText("查询结果");
		// This is null if the launcher gave no "account" extra; UserSearch passes the typed text,
		// which may be empty.
		String account = getIntent().getStringExtra("account");
		TextView tv_count = (TextView) findViewById(R.id.tv_count);
		TextView tv_name = (TextView) findViewById(R.id.tv_name);
		TextView tv_time = (TextView) findViewById(R.id.tv_time);
		TextView tv_money = (TextView) findViewById(R.id.tv_money);
		tv_count.setText(account);
		tv_name.setText("**");
		tv_time.setText(DateTool.getNow());
		tv_money.setText("0.00");
		
	}
}
