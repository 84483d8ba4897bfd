/*
 * Hosts a five-page ViewPager of bus fragments with a matching row of five tab labels, a sliding
 * side menu, a network-state banner, and the user's avatar and name in the title area. onCreate
 * builds the menu, binds views and colors in inite, attaches listeners, and only then creates the
 * fragments and the adapter. Tab taps and page swipes both recolor the labels so that the label
 * for the chosen index uses the selected pair color1/backColor1 and the rest use the unselected
 * pair. The fifth fragment is refreshed whenever it is chosen. onResume restarts the activity if
 * night mode or font type changed, then redraws the user display. onDestroy unregisters the
 * network receiver that inite registered.
 */
package com.evnedor.dianbochizhou.activity.bus;

import android.content.Intent;
import android.content.IntentFilter;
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
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.evnedor.dianbochizhou.R;
import com.evnedor.dianbochizhou.application.ExitApplication;
import com.evnedor.dianbochizhou.application.MyApplication;
import com.evnedor.dianbochizhou.base.BaseFragmentActivity;
import com.evnedor.dianbochizhou.db.news.UserInfoModel;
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

public class BusActivity extends BaseFragmentActivity  implements View.OnClickListener {
	/**
	 * Created by initSlidingMenu during onCreate; onClick and onKeyDown dereference it without a
	 * null check, so they rely on onCreate having run first.
	 */
	private SlidingMenu slidingMenu = null;
	protected void initSlidingMenu() {
		DrawerView drawer = new DrawerView(BusActivity.this);
		slidingMenu = drawer.initSlidingMenu();
	}
	private ViewPager viewpager;
	/**
	 * Holds the five page fragments in tab order, indexes 0 to 4. MyFragmentAdapter serves pages
	 * straight from this list, so its order must match the label order used in both position
	 * switches.
	 */
	private ArrayList<Fragment> fragmentList;
	private TextView txtRightPhotoBG;// 右边的名字
	private TextView net_net;
	/**
	 * Registered for connectivity broadcasts in inite and unregistered in onDestroy, which sets it
	 * to null afterwards.
	 */
	private NetstateReceiver netReceiver;
	
	private TextView tv_fujin;
	private TextView tv_xianlu;
	private TextView tv_zhandian;
	private TextView tv_huancheng;
	private TextView tv_shoucang;


	private int color1;//选中的字体颜色
	private int backColor1;//选中的背景
	private int color2;//未选中的字体颜色
	private int backColor2;//未选中的背景

	/**
	 * Kept apart from fragmentList so refresh can be called on the fifth page directly when it is
	 * chosen by tap or by swipe.
	 */
	private ShouCangActivity shouCang;
	
	private ImageView left_btn;
	private ImageView right_btn;
	/**
	 * Snapshot of the night-mode and font settings taken in inite. onResume compares it with the
	 * current global values to detect a change made while this screen was in the background.
	 */
	private boolean isToNight;
	private int fontType;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_bus);
		initSlidingMenu();
		inite();
		initListener();
		initFragment();
	}
	private void inite(){
		// Captured before any colors are chosen, because the unselected colors below depend on it.
		isToNight=SettingActivityNew.IS_NIGHT;
		fontType = MyApplication.FONTTYPE;
		
		viewpager = (ViewPager) findViewById(R.id.viewpager);
		//头部标题
		TextView tv_top = (TextView) findViewById(R.id.title_bar_center);
		tv_top.setText("公交");
		left_btn = (ImageView) findViewById(R.id.title_bar_back);
		left_btn.setImageDrawable(getResources().getDrawable(R.drawable.dt_standard_index_nav));
		right_btn = (ImageView) findViewById(R.id.title_bar_right_img);
	
		tv_fujin = (TextView) findViewById(R.id.tv_fujin);
		tv_xianlu = (TextView) findViewById(R.id.tv_xianlu);
		tv_zhandian = (TextView) findViewById(R.id.tv_zhandian);
		tv_huancheng = (TextView) findViewById(R.id.tv_huancheng);
		tv_shoucang = (TextView) findViewById(R.id.tv_shoucang);
		
		net_net = (TextView) findViewById(R.id.net_net);
		// The receiver gets the banner view and the handler; handler is a field initializer, so it
		// already exists when onCreate runs.
		netReceiver = new NetstateReceiver(BusActivity.this, net_net, handler);
		IntentFilter filter = new IntentFilter();
		filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
		registerReceiver(netReceiver, filter);
		try {
			net_net.setOnClickListener(new View.OnClickListener() {
	
				@Override
				public void onClick(View arg0) {
					// Tapping the network banner opens the system settings screen.
					Intent intent = new Intent(android.provider.Settings.ACTION_SETTINGS);
					startActivity(intent);
				}
			});
		} catch (Exception e) {
			
		}
		txtRightPhotoBG = (BaseTextView) findViewById(R.id.txtRightPhotoBG);
		user_icon = (CircularImage)findViewById(R.id.user_icon);
		
		// The selected pair is the same in both modes. Only the unselected pair switches between a
		// dark scheme and a light scheme, depending on isToNight.
		color1 = Color.parseColor("#FFFFFF");
		backColor1 = Color.parseColor("#4fd68a");
		if ( isToNight) {
			backColor2 = Color.parseColor("#4d4d4d");
			color2 = Color.parseColor("#999999");	
		} else {
			backColor2 = Color.parseColor("#FFFFFF");
			color2 = Color.parseColor("#333333");	
		}
		
		// The initial state marks the first label as selected, matching the pager's default page
		// 0.
		tv_fujin.setTextColor(color1);
		tv_fujin.setBackgroundColor(backColor1);
		tv_xianlu.setTextColor(color2);
		tv_xianlu.setBackgroundColor(backColor2);
		
		tv_zhandian.setTextColor(color2);
		tv_zhandian.setBackgroundColor(backColor2);

		tv_huancheng.setTextColor(color2);
		tv_huancheng.setBackgroundColor(backColor2);

		tv_shoucang.setTextColor(color2);
		tv_shoucang.setBackgroundColor(backColor2);
	}
	private Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
		
		}

	};
	private void initListener() {
		left_btn.setOnClickListener(this);
		right_btn.setOnClickListener(this);

		tv_fujin.setOnClickListener(this);
		tv_xianlu.setOnClickListener(this);
		tv_zhandian.setOnClickListener(this);
		tv_huancheng.setOnClickListener(this);
		tv_shoucang.setOnClickListener(this);
		
		// Swipes reach this listener, which repeats the color switch from onClick so the labels
		// follow the page however it was changed. A setCurrentItem call from onClick that actually
		// changes the page also lands here.
		viewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}
			

			@Override
			public void onPageSelected(int position) {

				// position indexes fragmentList. Positions 0 to 4 map to tv_fujin, tv_xianlu,
				// tv_zhandian, tv_huancheng and tv_shoucang, in that order.
				switch (position) {
				case 0:
					tv_fujin.setTextColor(color1);
					tv_fujin.setBackgroundColor(backColor1);
					tv_xianlu.setTextColor(color2);
					tv_xianlu.setBackgroundColor(backColor2);
					tv_zhandian.setTextColor(color2);
					tv_zhandian.setBackgroundColor(backColor2);
					tv_huancheng.setTextColor(color2);
					tv_huancheng.setBackgroundColor(backColor2);
					tv_shoucang.setTextColor(color2);
					tv_shoucang.setBackgroundColor(backColor2);
					break;

				case 1:
					tv_fujin.setTextColor(color2);
					tv_fujin.setBackgroundColor(backColor2);
					tv_xianlu.setTextColor(color1);
					tv_xianlu.setBackgroundColor(backColor1);
					tv_zhandian.setTextColor(color2);
					tv_zhandian.setBackgroundColor(backColor2);
					tv_huancheng.setTextColor(color2);
					tv_huancheng.setBackgroundColor(backColor2);
					tv_shoucang.setTextColor(color2);
					tv_shoucang.setBackgroundColor(backColor2);
					break;
				case 2:
					tv_fujin.setTextColor(color2);
					tv_fujin.setBackgroundColor(backColor2);
					tv_xianlu.setTextColor(color2);
					tv_xianlu.setBackgroundColor(backColor2);
					tv_zhandian.setTextColor(color1);
					tv_zhandian.setBackgroundColor(backColor1);
					tv_huancheng.setTextColor(color2);
					tv_huancheng.setBackgroundColor(backColor2);
					tv_shoucang.setTextColor(color2);
					tv_shoucang.setBackgroundColor(backColor2);
					break;
				case 3:
					tv_fujin.setTextColor(color2);
					tv_fujin.setBackgroundColor(backColor2);
					tv_xianlu.setTextColor(color2);
					tv_xianlu.setBackgroundColor(backColor2);
					tv_zhandian.setTextColor(color2);
					tv_zhandian.setBackgroundColor(backColor2);
					tv_huancheng.setTextColor(color1);
					tv_huancheng.setBackgroundColor(backColor1);
					tv_shoucang.setTextColor(color2);
					tv_shoucang.setBackgroundColor(backColor2);
					break;
				case 4:
					tv_fujin.setTextColor(color2);
					tv_fujin.setBackgroundColor(backColor2);
					tv_xianlu.setTextColor(color2);
					tv_xianlu.setBackgroundColor(backColor2);
					tv_zhandian.setTextColor(color2);
					tv_zhandian.setBackgroundColor(backColor2);
					tv_huancheng.setTextColor(color2);
					tv_huancheng.setBackgroundColor(backColor2);
					tv_shoucang.setTextColor(color1);
					tv_shoucang.setBackgroundColor(backColor1);
					// Reloads the fifth page's content each time a swipe or tap makes it the
					// current page.
					shouCang.refresh();
					break;

				}

			}

			@Override
			public void onPageScrollStateChanged(int arg0) {
			}
		});
	}
	private void initFragment() {
		fragmentList = new ArrayList<Fragment>();
		fragmentList.add(new FuJinActivity1());
		fragmentList.add(new XianLuActivity());
		fragmentList.add(new ZhanDianActivity());
		fragmentList.add(new HuanChengActivity());
		// Stored in the shouCang field as well as in the list, so refresh can be called on it
		// directly.
		shouCang = new ShouCangActivity();
		fragmentList.add(shouCang);
		// The adapter reads fragmentList on each call, so the list must be filled before
		// setAdapter.
		viewpager.setAdapter(new MyFragmentAdapter(getSupportFragmentManager()));
		// A limit equal to the page count (5) keeps all five pages alive off screen, so switching
		// tabs does not rebuild the fragments.
		viewpager.setOffscreenPageLimit(fragmentList.size());
	}
	@Override
	public void onClick(View v) {
		// A tab label recolors the labels and moves the pager to its index. The two title-bar
		// images toggle the left menu and the secondary menu; each shows the content if its menu
		// is already open.
		switch(v.getId()){
		case R.id.tv_fujin:// 附近
			
			tv_fujin.setTextColor(color1);
			tv_fujin.setBackgroundColor(backColor1);
			tv_xianlu.setTextColor(color2);
			tv_xianlu.setBackgroundColor(backColor2);
			
			tv_zhandian.setTextColor(color2);
			tv_zhandian.setBackgroundColor(backColor2);

			tv_huancheng.setTextColor(color2);
			tv_huancheng.setBackgroundColor(backColor2);

			tv_shoucang.setTextColor(color2);
			tv_shoucang.setBackgroundColor(backColor2);
			viewpager.setCurrentItem(0);
			break;
		case R.id.tv_xianlu:
			tv_fujin.setTextColor(color2);
			tv_fujin.setBackgroundColor(backColor2);
			tv_xianlu.setTextColor(color1);
			tv_xianlu.setBackgroundColor(backColor1);
			tv_zhandian.setTextColor(color2);
			tv_zhandian.setBackgroundColor(backColor2);
			tv_huancheng.setTextColor(color2);
			tv_huancheng.setBackgroundColor(backColor2);
			tv_shoucang.setTextColor(color2);
			tv_shoucang.setBackgroundColor(backColor2);
			viewpager.setCurrentItem(1);
			break;
		case R.id.tv_zhandian:
			tv_fujin.setTextColor(color2);
			tv_fujin.setBackgroundColor(backColor2);
			tv_xianlu.setTextColor(color2);
			tv_xianlu.setBackgroundColor(backColor2);
			tv_zhandian.setTextColor(color1);
			tv_zhandian.setBackgroundColor(backColor1);
			tv_huancheng.setTextColor(color2);
			tv_huancheng.setBackgroundColor(backColor2);
			tv_shoucang.setTextColor(color2);
			tv_shoucang.setBackgroundColor(backColor2);
			viewpager.setCurrentItem(2);
			break;
		case R.id.tv_huancheng:
			tv_fujin.setTextColor(color2);
			tv_fujin.setBackgroundColor(backColor2);
			tv_xianlu.setTextColor(color2);
			tv_xianlu.setBackgroundColor(backColor2);
			tv_zhandian.setTextColor(color2);
			tv_zhandian.setBackgroundColor(backColor2);
			tv_huancheng.setTextColor(color1);
			tv_huancheng.setBackgroundColor(backColor1);
			tv_shoucang.setTextColor(color2);
			tv_shoucang.setBackgroundColor(backColor2);
			viewpager.setCurrentItem(3);
			break;
		case R.id.tv_shoucang:
			tv_fujin.setTextColor(color2);
			tv_fujin.setBackgroundColor(backColor2);
			tv_xianlu.setTextColor(color2);
			tv_xianlu.setBackgroundColor(backColor2);
			tv_zhandian.setTextColor(color2);
			tv_zhandian.setBackgroundColor(backColor2);
			tv_huancheng.setTextColor(color2);
			tv_huancheng.setBackgroundColor(backColor2);
			tv_shoucang.setTextColor(color1);
			tv_shoucang.setBackgroundColor(backColor1);
			// Refreshes before switching, so the fifth page is reloaded even if it is already the
			// current page and no page-change event follows.
			shouCang.refresh();
			viewpager.setCurrentItem(4);
			break;
			
		case R.id.title_bar_back://主菜单
			if (slidingMenu.isMenuShowing()) {
				slidingMenu.showContent();
			} else {
				slidingMenu.showMenu();
			}
			break;
		case R.id.title_bar_right_img:
			if (slidingMenu.isSecondaryMenuShowing()) {
				slidingMenu.showContent();
			} else {
				slidingMenu.showSecondaryMenu();
			}
			break;
		}
	
	}
	/**
	 * Serves pages directly from fragmentList; the pager asks getItem only for positions below
	 * getCount, which here means 0 to 4.
	 */
	class MyFragmentAdapter extends FragmentPagerAdapter {
		public MyFragmentAdapter(FragmentManager fm) {
			super(fm);
		}
		@Override
		public Fragment getItem(int itemPosition) {
			return fragmentList.get(itemPosition);
		}

		@Override
		public int getCount() {
			return fragmentList.size();
		}

	}
	/**
	 * Avatar view bound in inite and updated from onResume and from the image-loader callbacks.
	 */
	private CircularImage user_icon;
	@Override
	protected void onDestroy() {
		// The null check together with the reset below lets the unregister call run at most once.
		if (netReceiver != null) {
			unregisterReceiver(netReceiver);
			netReceiver = null;
		}
		super.onDestroy();
	}

	@Override
	public void onResume() {
		super.onResume();
		// A change to night mode or font type since this instance was created starts a fresh
		// instance, so colors and fonts are applied again. The rest of onResume still runs on this
		// finishing instance.
		if(isToNight!=SettingActivityNew.IS_NIGHT || fontType != MyApplication.FONTTYPE){
			Intent intent=new Intent(BusActivity.this,BusActivity.class);
			startActivity(intent);
			finish();
		}
		try {
			// Any exception while reading or showing user info is swallowed, and the title area
			// keeps whatever it showed before.
			final UserInfoModel userInfo = Assistant
					.getUserInfoByOrm(BusActivity.this);
			if ( userInfo != null ) {
				if (txtRightPhotoBG != null) {
					if (userInfo.getUserNickName() == null||"".equals(userInfo.getUserNickName())) {
						// Without a nickname, the user name is masked by replacing its last three
						// characters with four asterisks, so "user12345" becomes "user12****".
						// Math.max clamps the end index to 0 for names shorter than three
						// characters, so "ab" shows as "****".
						txtRightPhotoBG.setText(new StringBuilder(userInfo.getUserName().substring(0,Math.max(0, userInfo.getUserName().length() - 3))).append("****").toString());
					}else {
						txtRightPhotoBG.setText(userInfo.getUserNickName());
					}
					String src = userInfo.getUserIcon();
					if (src.indexOf("http") != src.lastIndexOf("http")) {
						src = src.substring(src.lastIndexOf("http"));
					} else {
						// With no "http" at all, the value is prefixed with the fixed media host.
						// With exactly one occurrence, src is used unchanged.
						if (src.indexOf("http") == -1) {
							src = "http://media.example:8081/" + src;
						}
					}
					// Cached in memory and on disk, and decoded as RGB_565 with no scaling by the
					// loader.
					DisplayImageOptions options = new DisplayImageOptions.Builder()
							.cacheInMemory(true)
							.cacheOnDisc(true)
							.imageScaleType(ImageScaleType.NONE)
							.bitmapConfig(Bitmap.Config.RGB_565)
							.showImageOnLoading(R.drawable.dt_standard_index_nav_right_photo)
							.showImageForEmptyUri(R.drawable.dt_standard_index_nav_right_photo)
							.showImageOnFail(R.drawable.dt_standard_index_nav_right_photo)
							.build();
					// Target size of 90x90 for loadImage. The bitmap is delivered only to the
					// listener below, which puts it on user_icon itself.
					ImageSize mImageSize = new ImageSize(90, 90);
					ImageLoader.getInstance().loadImage(src,mImageSize, options,
							new SimpleImageLoadingListener() {

								@Override
								public void onLoadingCancelled(String url,
										View arg1) {
									super.onLoadingCancelled(url, arg1);
								}

								@Override
								public void onLoadingFailed(String arg0,
										View arg1, FailReason arg2) {

									super.onLoadingFailed(arg0, arg1, arg2);
									// On failure the avatar falls back to the default drawable,
									// fitted to the view.
									user_icon.setScaleType(ImageView.ScaleType.FIT_CENTER);
									user_icon.setImageResource(R.drawable.dt_standard_index_nav_right_photo);

								}

								@Override
								public void onLoadingComplete(String imageUri,
										View view, Bitmap loadedImage) {
									super.onLoadingComplete(imageUri, view,
											loadedImage);
									user_icon.setImageBitmap(loadedImage);

								}
							});
				} else {
					txtRightPhotoBG.setText( userInfo.getUserName());
				}
			} else {
	            // With no stored user, the default avatar and a login prompt are shown.
	            user_icon.setImageResource(R.drawable.dt_standard_index_nav_right_photo);
				txtRightPhotoBG.setText("请先登录");
			}
		} catch (Exception e) {
		}
	
	}
	/**
	 * Time of the last back press that showed the exit prompt. Starting at 0 means the first press
	 * always prompts.
	 */
	private long exitTime = 0;
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// Every back press opens the left menu and is consumed. A press within 2000 ms of the
		// prompt exits the whole application through ExitApplication; otherwise the prompt shows
		// and the timer restarts. For example, presses at t=0 and t=1500 ms exit, while presses at
		// t=0 and t=2500 ms only prompt again.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getAction()==KeyEvent.ACTION_DOWN)) {
			
			slidingMenu.showMenu();
			
			if ((System.currentTimeMillis() - exitTime) > 2000) {
				Toast.makeText(getApplicationContext(), "再按一次退出程序", Toast.LENGTH_SHORT).show();
				exitTime = System.currentTimeMillis();
			}else {
				ExitApplication.getInstance().exit();
			}
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
