/*
 * Titled screen that hosts a single CollectionManagerFragment for every collect type.
 */
package com.evnedor.dianbochizhou.setting;

import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;

import com.evnedor.dianbochizhou.R;
import com.evnedor.dianbochizhou.base.BaseFragmentActivity;

/**
 * 我的收藏: all the user's collected news, shown by a CollectionManagerFragment.
 */
public class CollectsActivity extends BaseFragmentActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_collects);
		((TextView) findViewById(R.id.command_title)).setText("我的收藏");
		findViewById(R.id.command_return).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		// An empty type asks the fragment for collects of all types.
		getSupportFragmentManager().beginTransaction()
				.add(R.id.collects_content, CollectionManagerFragment.newInstance(""))
				.commit();
	}
}
