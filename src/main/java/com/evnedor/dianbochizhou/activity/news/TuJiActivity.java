/*
 * Shows a photo set in a ViewPager, with one ImageView per page loaded by ImageLoader. The caption
 * and counter follow the selected page. showPhotos replaces the set and moves to a start index.
 * initPhotos, called last in onCreate, feeds it from the tuji and current extras.
 */
package com.evnedor.dianbochizhou.activity.news;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.evnedor.dianbochizhou.R;
import com.evnedor.dianbochizhou.base.BaseActivity;
import com.evnedor.dianbochizhou.db.news.Photos;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 图集：左右滑动浏览图片(tuji)，从第 current 张开始，显示标题、说明和页码
 */
public class TuJiActivity extends BaseActivity {
	private ViewPager vpTuJi;
	private TextView tvTuJiTitle;
	private TextView tvTuJiNum;
	/**
	 * Backs the pager adapter; it is cleared and refilled in place.
	 */
	private List<Photos> photos = new ArrayList<Photos>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_tuji);
		((TextView) findViewById(R.id.title_bar_center)).setText(getIntent()
				.getStringExtra("type"));
		findViewById(R.id.title_bar_back).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						finish();
					}
				});
		vpTuJi = (ViewPager) findViewById(R.id.vpTuJi);
		tvTuJiTitle = (TextView) findViewById(R.id.tvTuJiTitle);
		tvTuJiNum = (TextView) findViewById(R.id.tvTuJiNum);
		// adapter is a field initialiser, so it already exists when onCreate runs.
		vpTuJi.setAdapter(adapter);
		vpTuJi.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				showText(position);
			}
		});
		// Runs after the adapter and listener are set, so showPhotos can refresh and position the
		// pager.
		initPhotos();
	}

	/**
	 * 图片来自 Intent
	 */
	protected void initPhotos() {
		ArrayList<Photos> list = getIntent().getParcelableArrayListExtra("tuji");
		showPhotos(list, getIntent().getIntExtra("current", 0));
	}

	protected void showPhotos(List<Photos> list, int current) {
		photos.clear();
		photos.addAll(list);
		// The pager must learn the new count before setCurrentItem, which clamps the index to the
		// pages it knows about.
		adapter.notifyDataSetChanged();
		vpTuJi.setCurrentItem(current);
		// Reads the pager's index back rather than using current, because of clamping: current 9
		// with 5 photos shows 5/5. onPageSelected may not fire if the page does not change, so the
		// text is set here.
		showText(vpTuJi.getCurrentItem());
	}

	private void showText(int position) {
		// With no photos, position 0 is out of range and the texts stay as they were.
		if (position < photos.size()) {
			tvTuJiTitle.setText(photos.get(position).getPhotoTitle() + "\n"
					+ photos.get(position).getPhotoDescription());
			// The counter is one-based: page 0 of 5 shows 1/5.
			tvTuJiNum.setText((position + 1) + "/" + photos.size());
		}
	}

	private PagerAdapter adapter = new PagerAdapter() {
		@Override
		public int getCount() {
			return photos.size();
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			// Each page's key object is its ImageView itself.
			return view == object;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			ImageView image = new ImageView(TuJiActivity.this);
			ImageLoader.getInstance().displayImage(
					photos.get(position).getPicturePath(), image);
			container.addView(image);
			return image;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View) object);
		}
	};
}
