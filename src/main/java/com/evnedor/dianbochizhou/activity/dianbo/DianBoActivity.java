/*
 * Hosts the on-demand screen: a two-page ViewPager of recommended programmes and all channels
 * under a title bar, plus a sliding side menu that shows the logged-in user's name and avatar.
 * onCreate builds the menu first, then looks up views, then fills the pager, then wires clicks,
 * because each later step reads fields set by an earlier one. The two tab labels and the
 * page-change listener keep one highlighted style in step with the current page, and choosing the
 * recommended page asks TuiJianActivity to reload. A connectivity receiver stays registered while
 * the activity lives, and onResume rebuilds the screen when night mode or font type has changed
 * elsewhere.
 */
package com.evnedor.dianbochizhou.activity.dianbo;

import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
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
import java.util.List;
import java.util.Map;

public class DianBoActivity extends BaseFragmentActivity implements
		View.OnClickListener {
	private ImageView btn;
	private CircularImage user_icon;
	private TextView txtRightPhotoBG;
	private SlidingMenu slidingMenu;
	private TuiJianActivity tuiJianActivity;
	private List<Map<String, String>> fragmentnames;
	private ViewPager viewpager;
	private ArrayList<Fragment> fragmentList;
	private TextView tv_tuijian;
	private TextView tv_all;
	/**
	 * The night-mode flag and font type are captured in initView; onResume compares them with the
	 * current global values to decide whether to rebuild the activity.
	 */
	private boolean isToNight;
	private int fontType;
	/**
	 * color1 and backColor1 give the selected tab style; color2 and backColor2 give the unselected
	 * style, which depends on night mode.
	 */
	private int color1;
	private int color2;
	private int backColor1;
	private int backColor2;
	private NetstateReceiver netReceiver;
	private TextView net_net;
	/**
	 * This handler is passed to NetstateReceiver; its handleMessage ignores every message.
	 */
	Handler handler = new Handler() {

		public void handleMessage(Message msg) {

		};
	};

	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		setContentView(R.layout.activity_dianbo);
		// Must run before initView, which finds the user name and avatar views inside slidingMenu.
		initSlidingMenu();
		initView();
		// Creates tuiJianActivity, which the page listener set up in initListener calls when page
		// 0 is selected.
		initData();
		initListener();
	}

	protected void initSlidingMenu() {
		slidingMenu = new DrawerView(this).initSlidingMenu();
	}

	private void initView() {
		viewpager = (ViewPager) findViewById(R.id.viewpager);
		TextView textView = (TextView) findViewById(R.id.title_bar_center);
		textView.setText("点播");
		btn = (ImageView) findViewById(R.id.title_bar_back);
		tv_tuijian = (TextView) findViewById(R.id.tv_tuijian);
		tv_all = (TextView) findViewById(R.id.tv_allchannel);
		// Both views live in the sliding menu layout rather than the activity layout, so they are
		// looked up through slidingMenu.
		txtRightPhotoBG = (BaseTextView) slidingMenu
				.findViewById(R.id.txtRightPhotoBG);
		user_icon = (CircularImage) slidingMenu.findViewById(R.id.user_icon);
		isToNight = SettingActivityNew.IS_NIGHT;
		fontType = MyApplication.FONTTYPE;
		color1 = Color.parseColor("#FFFFFF");
		backColor1 = Color.parseColor("#4fd68a");
		net_net = (TextView) findViewById(R.id.net_net);
		netReceiver = new NetstateReceiver(DianBoActivity.this,net_net,handler);
		IntentFilter mFilter = new IntentFilter();  
        mFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);  
        // The receiver listens for connectivity changes as long as the activity lives; onDestroy
        // unregisters it.
        this.registerReceiver(netReceiver, mFilter);  
        try {
			// 无网络连接
			net_net.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					Intent wifiSettingsIntent = new Intent(Settings.ACTION_SETTINGS);
					startActivity(wifiSettingsIntent);
				}
			});
		} catch (Exception e) {
		}
		// The unselected colours follow the night setting as it is read here; the recommended tab
		// starts out selected, which matches page 0.
		if (SettingActivityNew.IS_NIGHT) {
			backColor2 = Color.parseColor("#4d4d4d");
			color2 = Color.parseColor("#999999");
		} else {
			color2 = Color.parseColor("#333333");
			backColor2 = Color.parseColor("#FFFFFF");
		}
		tv_tuijian.setTextColor(color1);
		tv_tuijian.setBackgroundColor(backColor1);
		tv_all.setTextColor(color2);
		tv_all.setBackgroundColor(backColor2);
	}

	private void initListener() {
		btn.setOnClickListener(this);
		tv_all.setOnClickListener(this);
		tv_tuijian.setOnClickListener(this);
		findViewById(R.id.title_bar_right_img).setOnClickListener(this);
		viewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageSelected(int arg0) {
				// Page 0 is the recommended list. refresh(1) reloads it only when the last reload
				// is old enough, unlike the forced refresh(0) that a tab tap sends.
				if (arg0 == 0) {
					tuiJianActivity.refresh(1);
					tv_all.setTextColor(color2);
					tv_all.setBackgroundColor(backColor2);
					tv_tuijian.setTextColor(color1);
					tv_tuijian.setBackgroundColor(backColor1);
				}else {
					tv_all.setTextColor(color1);
					tv_all.setBackgroundColor(backColor1);
					tv_tuijian.setTextColor(color2);
					tv_tuijian.setBackgroundColor(backColor2);
				}
			}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {
			}

			@Override
			public void onPageScrollStateChanged(int arg0) {
			}
		});
	}

	private void initData() {
		fragmentList = new ArrayList<Fragment>();
		fragmentnames = new ArrayList<Map<String, String>>();
		// The order of the adds fixes the page indices: 0 is recommended and 1 is all channels.
		// onClick and onPageSelected depend on these indices.
		tuiJianActivity = new TuiJianActivity();
		fragmentList.add(tuiJianActivity);
		
		AllChannelActivity allChannelActivity =  new AllChannelActivity();
		fragmentList.add(allChannelActivity);
		viewpager.setAdapter(new MyFragmentAdapter(getSupportFragmentManager()));
		viewpager.setOffscreenPageLimit(fragmentnames.size());
	}

	/**
	 * Holds the time in ms of the last back press that showed the exit hint; starting at 0 makes
	 * the first press always show it.
	 */
	private long exitTime = 0;
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Each back press opens the side menu, and a second press within 2000 ms exits the app
		// through ExitApplication. Example: a press at time T shows the toast and stores T; a
		// press at T+1500 exits; a press at T+2500 would show the toast again.
		if ((keyCode == KeyEvent.KEYCODE_BACK)
				&& (event.getAction() == KeyEvent.ACTION_DOWN)) {
			slidingMenu.showMenu();
			if ((System.currentTimeMillis() - exitTime) > 2000) {
				Toast.makeText(getApplicationContext(), "再按一次退出程序",
						Toast.LENGTH_SHORT).show();
				exitTime = System.currentTimeMillis();
			} else {
				ExitApplication.getInstance().exit();
			}

			// Consumes the back key so the default handling does not finish the activity.
			return true;
		}
		return super.onKeyDown(keyCode, event);

	}

	// 碎片适配器
		class MyFragmentAdapter extends FragmentPagerAdapter {

			public MyFragmentAdapter(FragmentManager fm) {
				super(fm);
			}

			/**
			 * Pages come straight from fragmentList, so the pager shows exactly the fragments
			 * added in initData, in that order.
			 */
			@Override
			public Fragment getItem(int arg0) {
				return fragmentList.get(arg0);
			}

			@Override
			public int getCount() {
				return fragmentList.size();
			}
		}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_tuijian:
			// A tab tap forces a reload of the recommended list through refresh(0) before
			// switching to page 0.
			tuiJianActivity.refresh(0);
			tv_all.setTextColor(color2);
			tv_all.setBackgroundColor(backColor2);
			tv_tuijian.setTextColor(color1);
			tv_tuijian.setBackgroundColor(backColor1);
			viewpager.setCurrentItem(0);
			break;
		case R.id.tv_allchannel:
			tv_all.setTextColor(color1);
			tv_all.setBackgroundColor(backColor1);
			tv_tuijian.setTextColor(color2);
			tv_tuijian.setBackgroundColor(backColor2);
			viewpager.setCurrentItem(1);
			break;
		// The back icon toggles the primary menu, and the right icon toggles the secondary menu.
		case R.id.title_bar_back:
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
		default:
			break;
		}

	}

	@Override
	protected void onDestroy() {
		// The null check and the reset stop the receiver from being unregistered twice.
		if (netReceiver != null) {
			unregisterReceiver(netReceiver);
			netReceiver = null;
		}
		super.onDestroy();
	}

	@Override
	public void onResume() {
		super.onResume();
		// If night mode or font type changed since initView, this starts a fresh copy of the
		// activity and finishes this one so the new style takes effect.
		if (isToNight != SettingActivityNew.IS_NIGHT
				|| fontType != MyApplication.FONTTYPE) {
			startActivity(new Intent(this, DianBoActivity.class));
			finish();
		}
		try {
			// Fills the side menu header from the stored user: the nickname if it is present,
			// otherwise a masked user name. With no stored user it shows the default avatar and a
			// login prompt.
			UserInfoModel model = Assistant.getUserInfoByOrm(this);
			if (model != null) {
				if (txtRightPhotoBG != null) {

					if (model.getUserNickName() != null
							&& !"".equals(model.getUserNickName())) {
						txtRightPhotoBG.setText(model.getUserNickName());
					} else {
						// Masks the last three characters, so "abcdefg" becomes "abcd****"; a name
						// of three or fewer characters gives just "****".
						txtRightPhotoBG.setText(model.getUserName().substring(
								0, Math.max(0, model.getUserName().length() - 3))
								+ "****");
					}
					String url = model.getUserIcon();
					if (!(url.indexOf("http") == url.lastIndexOf("http"))) {
						url = url.substring(url.lastIndexOf("http"));
					} else if (url.indexOf("http") == -1) {
						url = "http://app.example:8081/" + url;
					}
					ImageLoader imageLoader = ImageLoader.getInstance();
					DisplayImageOptions options;
					// The image is cached in memory and on disk and decoded as RGB_565. The
					// default avatar drawable is shown while loading, for an empty URI and on
					// failure.
					options = new DisplayImageOptions.Builder()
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
					// The image is loaded at 90 by 90 and set on user_icon by hand in the
					// listener, not bound to a view by the loader.
					ImageSize mImageSize = new ImageSize(90, 90);
					imageLoader.loadImage(url, mImageSize, options,
							new SimpleImageLoadingListener() {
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
									// On failure the default avatar is shown centred.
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
					txtRightPhotoBG.setText(model.getUserName());
				}
			} else {
				user_icon
						.setImageResource(R.drawable.dt_standard_index_nav_right_photo);
				txtRightPhotoBG.setText("请先登录");
			}
		} catch (Exception e) {


		}
	}
}
