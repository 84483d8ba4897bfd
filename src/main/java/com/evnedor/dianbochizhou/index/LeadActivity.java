/*
 * Builds the guide from a fixed list of drawables, one full-screen ImageView per page, and shows
 * the start button only while the final page is selected; pressing it opens IndexNewsActivity and
 * ends this activity.
 */
package com.evnedor.dianbochizhou.index;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;

import com.evnedor.dianbochizhou.R;
import com.evnedor.dianbochizhou.base.BaseActivity;

/**
 * The guide: pages swiped one by one; the last one carries the button to the main screen.
 */
public class LeadActivity extends BaseActivity {

	/**
	 * Order here is swipe order; the page count and the last-page test both come from this array's
	 * length, so adding a drawable needs no other change.
	 */
	private static final int[] PAGES = { R.drawable.lead_page1,
			R.drawable.lead_page2, R.drawable.lead_page3 };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_lead);
		final Button btnLeadStart = (Button) findViewById(R.id.btnLeadStart);
		ViewPager vpLead = (ViewPager) findViewById(R.id.vpLead);
		vpLead.setAdapter(new PagerAdapter() {
			@Override
			public int getCount() {
				return PAGES.length;
			}

			@Override
			public boolean isViewFromObject(View view, Object object) {
				return view == object;
			}

			@Override
			public Object instantiateItem(ViewGroup container, int position) {
				ImageView page = new ImageView(LeadActivity.this);
				page.setScaleType(ScaleType.FIT_XY);
				page.setImageResource(PAGES[position]);
				// The pager shows only what is added to the container here, and destroyItem
				// removes it again, so pages left behind are rebuilt on return.
				container.addView(page);
				return page;
			}

			@Override
			public void destroyItem(ViewGroup container, int position, Object object) {
				container.removeView((View) object);
			}
		});
		vpLead.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				// With three pages only position 2 shows the button; swiping back hides it. The
				// first page gets no onPageSelected call on attach, so the starting visibility
				// comes from the layout.
				btnLeadStart.setVisibility(position == PAGES.length - 1 ? View.VISIBLE
						: View.GONE);
			}
		});
		btnLeadStart.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(LeadActivity.this, IndexNewsActivity.class));
				// Finishing drops the guide from the back stack, so Back from the main screen does
				// not return here.
				finish();
			}
		});
	}
}
