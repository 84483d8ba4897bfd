/*
 * Hosts the cable TV payment screen. It is a two-page ViewPager holding the account lookup
 * fragment and the online payment fragment, with two tab labels above it whose colours follow the
 * selected page. onCreate must build the sliding menu before initView, because initView finds the
 * user name and avatar views inside that menu. onResume restarts the activity if the night-mode or
 * font setting changed since it was created, and then fills the menu header with the stored user's
 * name and avatar. The back key opens the menu and exits the app only on a second press within two
 * seconds.
 */
package com.evnedor.dianbochizhou.activity.shuzidianshi;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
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

/**
 * 数字电视缴费
 *
 */
public class DigitalTVActivity extends BaseFragmentActivity implements
		View.OnClickListener {
	/**
	 * Pages in order: index 0 is the lookup page and index 1 the payment page. The adapter, the
	 * tab clicks and onPageSelected all rely on this order.
	 */
	private ArrayList<Fragment> fragmentList;
	private ViewPager viewpager;
	private TextView tv_usersearch, tv_onlinepay;
	/**
	 * color1 and backColor1 style the selected tab label, and color2 and backColor2 the unselected
	 * one. The unselected pair depends on night mode.
	 */
	private int color1, color2, backColor1, backColor2;
	private SlidingMenu slidingMenu;
	private TextView txtRightPhotoBG;
	private CircularImage user_icon; //用户图标
	/**
	 * Snapshot taken in initView and compared in onResume to detect a day/night change.
	 */
	private boolean isToNight; //是否日夜转换
	/**
	 * Snapshot taken in initView and compared in onResume to detect a font size change.
	 */
	private int fontType; //字体大小
	private ImageView btn; //侧滑按钮
	/**
	 * Starts at 0, so the first back press always shows the hint: the current time minus 0 exceeds
	 * 2000 ms.
	 */
	private long exitTime = 0; //记录点击系统返回按钮的时间

	@Override
	protected void onCreate(Bundle paramBundle) {
		super.onCreate(paramBundle);
		setContentView(R.layout.activity_shuzidianshi);
		// Must come before initView, which looks up views inside slidingMenu.
		initSlidingMenu();
		initView();
		initData();
		initListener();
	}
	/**
	 * 初始化侧滑菜单
	 */
	protected void initSlidingMenu() {
		slidingMenu = new DrawerView(this).initSlidingMenu();

	}

	private void initView() {
		viewpager = (ViewPager) findViewById(R.id.viewpager);
		((TextView) findViewById(R.id.title_bar_center)).setText("有线电视缴费");
		btn = (ImageView) findViewById(R.id.title_bar_back);
		tv_usersearch = (TextView) findViewById(R.id.tv_usersearch);
		tv_onlinepay = (TextView) findViewById(R.id.tv_onlinepay);
		// Looked up in the sliding menu, not the activity layout, so slidingMenu must already
		// exist.
		txtRightPhotoBG = (BaseTextView) slidingMenu
				.findViewById(R.id.txtRightPhotoBG);
		user_icon = (CircularImage) slidingMenu
				.findViewById(R.id.user_icon);
		isToNight = SettingActivityNew.IS_NIGHT; //日夜间是否转换
		fontType = MyApplication.FONTTYPE; //字体大小
		color1 = Color.parseColor("#FFFFFF");
		//选中文字背景色
		backColor1 = Color.parseColor("#4fd68a");
		if (SettingActivityNew.IS_NIGHT) { //夜间模式
			backColor2 = Color.parseColor("#4d4d4d");
			color2 = Color.parseColor("#999999");
		} else { //白天模式
			backColor2 = Color.parseColor("#FFFFFF");
			color2 = Color.parseColor("#333333");
		}

		// Initial styling marks the lookup label as selected, matching the ViewPager's starting
		// page 0.
		tv_usersearch.setTextColor(color1);
		tv_usersearch.setBackgroundColor(backColor1);
		tv_onlinepay.setTextColor(color2);
		tv_onlinepay.setBackgroundColor(backColor2);
	}

	@Override
	public void onResume() {
		super.onResume();
		// If either setting differs from its snapshot, a fresh instance is started so it rebuilds
		// with the new colours and font, and this one finishes. The rest of this method still runs
		// on the finishing instance.
		if (isToNight != SettingActivityNew.IS_NIGHT // 判断昼夜切换是否有变化
				|| fontType != MyApplication.FONTTYPE) {
			Intent intent = new Intent(this, DigitalTVActivity.class);
			this.startActivity(intent);
			finish();

		}
		// Any exception in this block is swallowed, so a failure simply leaves the menu header as
		// it was.
		try {
			UserInfoModel userinfo = Assistant.getUserInfoByOrm(this);
			if (userinfo != null) {
				if (txtRightPhotoBG != null) {
					if (userinfo.getUserNickName() == null
							|| "".equals(userinfo.getUserNickName())) { // 昵称为是否为空
						// Without a nickname, the last three characters of the user name are
						// replaced by ****, e.g. "13812345678" shows as "13812345****". Math.max
						// stops a negative end index, so the two-character "ab" becomes just
						// "****".
						txtRightPhotoBG
								.setText(userinfo.getUserName().substring(0, Math.max(0, userinfo.getUserName().length() - 3))
										+ "****");
					} else { // 昵称不为空
						txtRightPhotoBG.setText(userinfo.getUserNickName());
					}
					// 这里切分用户头像url

					String userIcon = userinfo.getUserIcon();
					if (userIcon.indexOf("http") != userIcon.lastIndexOf("http")) {// 判断url中包含http个数，有多个http切分， 没有则拼接
						userIcon = userIcon.substring(userIcon.lastIndexOf("http"));
					} else {
						if (userIcon.indexOf("http") == -1) {// 头像url缺少域名，拼接
							userIcon = "http://app.example:8081/" + userIcon;
						}
					}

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
					// The image is requested at a 90x90 target size and handed to user_icon in the
					// listener rather than bound to a view directly.
					ImageSize mImageSize = new ImageSize(90, 90);
					ImageLoader.getInstance().loadImage(
							userIcon, mImageSize, options,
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
					txtRightPhotoBG.setText(userinfo.getUserName());
				}
			} else { // 未登录之前
				// With no stored user, the default avatar and a login prompt are shown.
				user_icon
						.setImageResource(R.drawable.dt_standard_index_nav_right_photo);
				txtRightPhotoBG.setText("请先登录");
			}
		} catch (Exception e) {
		}
	}

	private void initListener() {
		btn.setOnClickListener(this);
		findViewById(R.id.title_bar_right_img).setOnClickListener(this);
		tv_onlinepay.setOnClickListener(this);
		tv_usersearch.setOnClickListener(this);
		viewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {
			}

			@Override
			public void onPageSelected(int arg0) { // 页面滑动切换，选中样式切换
				// Swaps the selected and unselected styles between the two labels; any index other
				// than 0 counts as the payment page.
				if (arg0 == 0) { // 第一页
					tv_usersearch.setTextColor(color1);
					tv_usersearch.setBackgroundColor(backColor1);

					tv_onlinepay.setTextColor(color2);
					tv_onlinepay.setBackgroundColor(backColor2);

				} else { // 第二页
					tv_usersearch.setTextColor(color2);
					tv_usersearch.setBackgroundColor(backColor2);

					tv_onlinepay.setTextColor(color1);
					tv_onlinepay.setBackgroundColor(backColor1);
				}
			}

			@Override
			public void onPageScrollStateChanged(int arg0) {
			}
		});

	}
	/**
	 * 重写系统返回键
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean bool = false;
		if ((keyCode == KeyEvent.KEYCODE_BACK)
				&& (event.getAction() == KeyEvent.ACTION_DOWN)) {
			// Every back press opens the menu and returns true, so the default back handling never
			// finishes the activity.
			slidingMenu.showMenu();
			// A press more than 2000 ms after the last recorded one shows the hint and records its
			// time. A second press within 2000 ms exits the whole app through ExitApplication.
			if ((System.currentTimeMillis() - this.exitTime) > 2000L) {
				Toast.makeText(getApplicationContext(), "再按一次退出程序", Toast.LENGTH_SHORT).show();
				this.exitTime = System.currentTimeMillis();
			} else {
				ExitApplication.getInstance().exit();
			}
			bool = true;
		} else {
			bool = super.onKeyDown(keyCode, event);
		}
		return bool;
	}

	@Override
	public void onClick(View arg0) {
		switch (arg0.getId()) {
		// Toggles the left menu: it closes if open, otherwise it opens.
		case R.id.title_bar_back:
			if (slidingMenu.isMenuShowing()) {
				slidingMenu.showContent();
			} else {
				slidingMenu.showMenu();
			}
			break;
		// Toggles the secondary menu the same way.
		case R.id.title_bar_right_img:
			if (slidingMenu.isSecondaryMenuShowing()) {
				slidingMenu.showContent();
			} else {
				slidingMenu.showSecondaryMenu();
			}
			break;
		// Only text colours are set here. Switching the page fires onPageSelected, which then sets
		// both colours and backgrounds.
		case R.id.tv_usersearch:
			tv_usersearch.setTextColor(color1);
			tv_onlinepay.setTextColor(color2);
			viewpager.setCurrentItem(0);
			break;
		case R.id.tv_onlinepay:
			tv_onlinepay.setTextColor(color1);
			tv_usersearch.setTextColor(color2);
			viewpager.setCurrentItem(1);
			break;
		}
	}

	private void initData() {
		fragmentList = new ArrayList<Fragment>();
		UserSearch usersearch = new UserSearch();
		OnlinePay event = new OnlinePay();
		fragmentList.add(usersearch);
		fragmentList.add(event);
		viewpager.setAdapter(new MyFragmentAdapter(getSupportFragmentManager()));
		// A limit equal to the page count (2) keeps both fragments alive while the user switches
		// pages.
		viewpager.setOffscreenPageLimit(fragmentList.size());
	}

	/**
	 * Serves pages straight from fragmentList, so its count and order match that list.
	 */
	class MyFragmentAdapter extends FragmentPagerAdapter {

		public MyFragmentAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(int arg0) {
			return fragmentList.get(arg0);
		}

		@Override
		public int getCount() {
			return fragmentList.size();
		}
	}
}
