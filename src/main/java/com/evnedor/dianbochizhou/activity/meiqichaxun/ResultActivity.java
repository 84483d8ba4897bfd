package com.evnedor.dianbochizhou.activity.meiqichaxun;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.evnedor.dianbochizhou.R;
import com.evnedor.dianbochizhou.base.BaseActivity;
import com.evnedor.dianbochizhou.util.DateTool;

/**
 * 查询结果 of the utilities query, on the shared result layout: the account asked for ("account",
 * absent when the cable-TV result screen opens it) and the query time.
 */
public class ResultActivity extends BaseActivity {
	@Override
	protected void onCreate(Bundle paramBundle) {
		super.onCreate(paramBundle);
		setContentView(R.layout.activity_result);
		findViewById(R.id.title_bar_back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				finish();
			}
		});
		findViewById(R.id.title_bar_right_img).setVisibility(View.GONE);
		findViewById(R.id.btn_search).setVisibility(View.GONE);
		((TextView) findViewById(R.id.title_bar_center)).setText("查询结果");
		((TextView) findViewById(R.id.tv_count)).setText(getIntent().getStringExtra("account"));
		((TextView) findViewById(R.id.tv_time)).setText(DateTool.getNow());
	}
}
