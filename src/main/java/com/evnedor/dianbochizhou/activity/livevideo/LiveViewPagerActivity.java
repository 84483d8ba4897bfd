/*
 * Runs a portrait screen that hosts a ViewPager of fragments under a title bar with two tab
 * labels, plus left and right sliding menus toggled from title-bar buttons. onCreate records the
 * night-mode and font settings, builds the menu, then calls initView, which wires views,
 * listeners, the pager adapter and a network-state receiver. onDestroy unregisters that receiver.
 * Each onResume restarts through IndexNewsActivity if those settings changed, and otherwise shows
 * the stored user's nickname and avatar. The back key opens the menu, and a second press within
 * two seconds exits the app.
 */
package com.evnedor.dianbochizhou.activity.livevideo;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.evnedor.dianbochizhou.R;
import com.evnedor.dianbochizhou.application.ExitApplication;
import com.evnedor.dianbochizhou.application.MyApplication;
import com.evnedor.dianbochizhou.base.BaseFragmentActivity;
import com.evnedor.dianbochizhou.db.news.UserInfoModel;
import com.evnedor.dianbochizhou.index.IndexNewsActivity;
import com.evnedor.dianbochizhou.receiver.NetstateReceiver;
import com.evnedor.dianbochizhou.setting.SettingActivityNew;
import com.evnedor.dianbochizhou.util.Assistant;
import com.evnedor.dianbochizhou.view.CircularImage;
import com.evnedor.widget.BaseTextView;
import com.evnedor.widget.DrawerView;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.ArrayList;

public class LiveViewPagerActivity extends BaseFragmentActivity implements
		OnClickListener {
	
	/**
	 * 右上角容纳用户头像的图层
	 */
	private TextView txtRightPhotoBG;
	private CircularImage user_icon;
	private TextView net_net;
	private NetstateReceiver netReceiver;

	private ViewPager mViewPager;
	private TextView mTvZhibo;
	private TextView mTvHudong;
	/**
	 * True while the first tab label is highlighted; onPageSelected and onClick both test and flip
	 * it, so the labels are restyled only when the selection actually changes sides.
	 */
	private boolean isZhibo;
	private SlidingMenu slidingMenu = null;
	/**
	 * color1 marks the highlighted label; color2 marks the other one, and its shade is chosen from
	 * the night flag when initView runs.
	 */
	private int color1;
	private int color2;
	private ImageView title_bar_back;
	private ImageView title_bar_right_img;

	private ArrayList<Fragment> fragmentList;
	private LiveVideoListActivity videoList;

	private boolean isNoImg;
	/**
	 * Snapshots taken in onCreate; onResume compares them with the current global settings to
	 * detect a change.
	 */
	private boolean isToNight;
	private int fontType;
	
	/**
	 * Only passed to NetstateReceiver; its handleMessage here does nothing.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {

		}
	};

	/**
	 * Time of the last back press that showed the exit toast; starting at 0 makes the first press
	 * always show it.
	 */
	private long exitTime = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_live_pager);
		this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		isToNight = SettingActivityNew.IS_NIGHT;
		fontType = MyApplication.FONTTYPE;
		// slidingMenu must exist before any click or back key, since onClick and onKeyDown use it
		// without a null check.
		initSlidingMenu();
		initView();
	}

	protected void initSlidingMenu() {
		slidingMenu = new DrawerView(this).initSlidingMenu();
	}

	@SuppressWarnings("deprecation")
	public void initView() {
		isZhibo = true;
		
		((TextView) findViewById(R.id.title_bar_center)).setText("直播");
		mViewPager = (ViewPager) findViewById(R.id.viewpagerzhibo);
		
		title_bar_back = (ImageView) findViewById(R.id.title_bar_back);
		title_bar_right_img = (ImageView) findViewById(R.id.title_bar_right_img);

		videoList = new LiveVideoListActivity();

		txtRightPhotoBG = (BaseTextView) this
				.findViewById(R.id.txtRightPhotoBG);
		user_icon = (CircularImage) this.findViewById(R.id.user_icon);
		
		fragmentList = new ArrayList<Fragment>();
		// The fragment added first becomes pager position 0.
		fragmentList.add(videoList);
		
		mTvZhibo = (TextView) findViewById(R.id.tvzhibo);
		mTvHudong = (TextView) findViewById(R.id.tvhudong);
		
		net_net = (TextView) findViewById(R.id.net_net);
		// Registered for connectivity broadcasts here and unregistered in onDestroy; the receiver
		// gets net_net and handler to act on.
		netReceiver = new NetstateReceiver(LiveViewPagerActivity.this,net_net, handler);
		IntentFilter mFilter = new IntentFilter();
		mFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
		registerReceiver(netReceiver, mFilter);
		
		try {
			// Tapping the network-state text opens the system settings screen.
			net_net.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = null;
						intent = new Intent("android.settings.SETTINGS");
					startActivity(intent);
				}
			});
		} catch (Exception e) {
		}
		
		title_bar_back.setOnClickListener(this);
		title_bar_right_img.setOnClickListener(this);
		mTvZhibo.setOnClickListener(this);
		mTvHudong.setOnClickListener(this);
		title_bar_back.setOnClickListener(this);
		color1 = Color.parseColor("#1a95d4");// 高亮度
		if (SettingActivityNew.IS_NIGHT) {
			color2 = Color.parseColor("#999999");
		}else{
			color2 = Color.parseColor("#333333"); 
		}
		
		mTvZhibo.setTextColor(color1);
		mTvHudong.setTextColor(color2);

		// The adapter reads fragmentList on every call, so the pages are whatever the list holds.
		mViewPager.setAdapter(new MyViewPagerAdapter(
				this.getSupportFragmentManager()));

		mViewPager.setOnPageChangeListener(new OnPageChangeListener() {

			@Override
			public void onPageScrollStateChanged(int arg0) {

			}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {

			}

			@Override
			public void onPageSelected(int arg0) {

				// Example: a swipe to position 0 while isZhibo is already true changes nothing;
				// only a move from the other tab restyles (20sp highlighted, 16sp other).
				if (arg0 == 0 && isZhibo == false) {
					mTvZhibo.setTextColor(color1);
					mTvHudong.setTextColor(color2);
					mTvZhibo.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
					mTvHudong.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
					isZhibo = true;

				} else if (arg0 == 1 && isZhibo == true) {
					mTvZhibo.setTextColor(color2);
					mTvHudong.setTextColor(color1);
					mTvZhibo.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
					mTvHudong.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
					isZhibo = false;
				}
			}

		});

	}
	
	/**
	 * Serves pages straight from fragmentList by index; FragmentPagerAdapter keeps each created
	 * fragment in the given FragmentManager.
	 */
	public class MyViewPagerAdapter extends FragmentPagerAdapter {

		public MyViewPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(int position) {
			return fragmentList.get(position);
		}

		@Override
		public int getCount() {
			return fragmentList.size();
		}

	}

	@SuppressLint("NewApi")
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// The back button toggles the left menu between shown and hidden.
		case R.id.title_bar_back:
			if (slidingMenu.isMenuShowing()){
				slidingMenu.showContent();
			}else{
				slidingMenu.showMenu();
			}
			break;
			
        case R.id.tvzhibo:
            // A tab tap moves the pager and applies the same styling as onPageSelected, so either
            // path leaves isZhibo and the labels in agreement.
            if (!isZhibo) {  
  			  mViewPager.setCurrentItem(0);
  			  mTvZhibo.setTextColor(color1);
  			  mTvHudong.setTextColor(color2);
  			  mTvZhibo.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
  			  mTvHudong.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
  			  isZhibo = true;  
			}     				
			break;
		case R.id.tvhudong:
			if (isZhibo) {
				mViewPager.setCurrentItem(1);
				mTvZhibo.setTextColor(color2);
				mTvHudong.setTextColor(color1);
				mTvZhibo.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
				mTvHudong.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
				isZhibo = false;
			}
			break;
		// The right image toggles the secondary (right) menu.
		case R.id.title_bar_right_img:
			if (slidingMenu.isSecondaryMenuShowing()) {
				slidingMenu.showContent();
			} else {
				slidingMenu.showSecondaryMenu();
			}
			break;
		default:
			break;
		}
	}

	@Override
	protected void onDestroy() {
		// Nulling after unregistering keeps a second onDestroy pass from unregistering twice.
		if (netReceiver != null) {
			unregisterReceiver(netReceiver);
			netReceiver = null;
		}
		super.onDestroy();
	}

	@Override
	public void onResume() {
		super.onResume();
		//判断主题是否改变 
		if(isToNight != SettingActivityNew.IS_NIGHT || fontType != MyApplication.FONTTYPE){ 
			Intent intent = new Intent(this, IndexNewsActivity.class); 
			intent.putExtra("CHI", "CHI"); 
			startActivity(intent); 
			finish(); 
			} 
		try {
			// Any exception from the lookup or the code below is caught and ignored, leaving the
			// header unchanged.
			UserInfoModel user = Assistant.getUserInfoByOrm(this);
			if (user != null) {
				if (txtRightPhotoBG != null) {
					// A non-empty nickname is preferred over the masked user name.
					if (user.getUserNickName() != null
							&& !"".equals(user.getUserNickName())) {
						txtRightPhotoBG.setText(user.getUserNickName());
					} else {
						// This shows the user name without its last three characters, followed by
						// four asterisks. For example, "13800001234" becomes "13800001****". A
						// name shorter than three characters becomes "****".
						String phoneNumber = user.getUserName();
						txtRightPhotoBG.setText(phoneNumber.substring(0,
								Math.max(0, phoneNumber.length() - 3))
								+ "****");
					}

					String src = user.getUserIcon();
					if (src.indexOf("http") != src.lastIndexOf("http")) {
						src = src.substring(src.lastIndexOf("http"));
					} else if (src.indexOf("http") == -1) {
						src = "http://api.example:8081/" + src;
					}
					// Caches in memory and on disc, keeps the original scale, decodes as RGB_565
					// and shows the default photo while loading, for an empty URI or on failure.
					DisplayImageOptions options = new DisplayImageOptions.Builder()
							.cacheInMemory(true).cacheOnDisc(true)
							.imageScaleType(ImageScaleType.NONE)
							.bitmapConfig(Bitmap.Config.RGB_565)
							.showImageOnLoading(
									R.drawable.dt_standard_index_nav_right_photo)
							.showImageForEmptyUri(
									R.drawable.dt_standard_index_nav_right_photo)
							.showImageOnFail(
									R.drawable.dt_standard_index_nav_right_photo)
							.build();
					// Requested decode size of 90 by 90 pixels.
					ImageSize mImageSize = new ImageSize(90, 90);

					// loadImage binds to no view, so the listener places the result into user_icon
					// itself.
					ImageLoader.getInstance().loadImage(src, mImageSize,
							options, new SimpleImageLoadingListener() {
								@Override
								public void onLoadingComplete(String imageUri,
										View view, Bitmap loadedImage) {
									super.onLoadingComplete(imageUri, view,
											loadedImage);
									user_icon.setImageBitmap(loadedImage);
								}

								@Override
								public void onLoadingFailed(String imageUri,
										View view, FailReason failReason) {
									super.onLoadingFailed(imageUri, view,
											failReason);
									// On failure the default photo is centred with FIT_CENTER.
									user_icon
											.setScaleType(ImageView.ScaleType.FIT_CENTER);
									user_icon
											.setImageResource(R.drawable.dt_standard_index_nav_right_photo);
								}

								@Override
								public void onLoadingCancelled(String imageUri,
										View view) {
									super.onLoadingCancelled(imageUri, view);
								}
							});
				} else {
					txtRightPhotoBG.setText(user.getUserName());
				}
			} else {
				// No stored user: default photo and a prompt to log in.
				user_icon
						.setImageResource(R.drawable.dt_standard_index_nav_right_photo);
				txtRightPhotoBG.setText("请先登录");
			}
		} catch (Exception e) {
		}
	}

	@SuppressLint("NewApi")
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// A back press always opens the menu and is consumed. Example: exitTime 0, press at 10000
		// ms shows the toast and stores 10000; a press at 11500 ms differs by 1500, not over 2000,
		// so the app exits.
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getAction() == KeyEvent.ACTION_DOWN) {
				slidingMenu.showMenu();
				if ((System.currentTimeMillis() - exitTime) > 2000) {
					Toast.makeText(getApplicationContext(), "再按一次退出程序",
							Toast.LENGTH_SHORT).show();
					exitTime = System.currentTimeMillis();
				} else {
					ExitApplication.getInstance().exit();
				}
			return true;

		}
		// Other keys and actions keep the default handling.
		return super.onKeyDown(keyCode, event);
	}

}
