/*
 * Shows two CollectionManagerFragment pages, created with the arguments "1" and "2", in a
 * swipeable ViewPager. The activity itself serves as the click listener for both image buttons and
 * as the page-change listener. InitView has to run before InitViewPager because InitViewPager
 * attaches a listener to imageButton, which InitView looks up.
 */
package com.evnedor.dianbochizhou.setting;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.Window;
import android.widget.ImageButton;

import com.evnedor.dianbochizhou.R;
import com.evnedor.dianbochizhou.base.BaseFragmentActivity;

import java.util.ArrayList;

public class MyClollection extends BaseFragmentActivity implements View.OnClickListener,ViewPager.OnPageChangeListener{

	private ImageButton imageButton;
	private ViewPager mPager;
	/**
	 * Built once in InitViewPager; the adapter serves pages straight from this list, so its order
	 * is the page order.
	 */
	private ArrayList<Fragment> fragmentList;
	private int currentPage = 0;
	private CollectionManagerFragment firstFragment;
	private CollectionManagerFragment secondFragment; 
	private ImageButton ordermanager_return;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_collection);
		
		// Must come first so that imageButton is bound before InitViewPager uses it.
		InitView();
		InitViewPager();
	}

	private void InitViewPager() {
		
		mPager = (ViewPager) findViewById(R.id.vpMyCollets);
		fragmentList = new ArrayList<Fragment>();
		firstFragment = CollectionManagerFragment.newInstance("1");
		secondFragment = CollectionManagerFragment.newInstance("2");
		fragmentList.add(firstFragment);
		fragmentList.add(secondFragment);
		// Returns the prebuilt fragments by position rather than creating new ones, and reports a
		// count of 2.
		mPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
			@Override
			public Fragment getItem(int position) {
				return fragmentList.get(position);
			}

			@Override
			public int getCount() {
				return fragmentList.size();
			}
		});
		mPager.setCurrentItem(0);
		// Page changes are reported to this activity's onPage callbacks.
		mPager.setOnPageChangeListener(this);
		imageButton.setOnClickListener(this);
	}
	
	

	private void InitView() {
		ordermanager_return = (ImageButton) findViewById(R.id.ordermanager_return);
		imageButton = (ImageButton) findViewById(R.id.imageButton);
		ordermanager_return.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		

	}

	@Override
	public void onPageScrollStateChanged(int arg0) {
		
	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
		
	}

	@Override
	public void onPageSelected(int arg0) {
		
	}
}
