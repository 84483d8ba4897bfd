/*
 * Shows the lottery screen: a title bar, three tab labels and a ViewPager of three fragments, with
 * a sliding menu on each side. onCreate builds the menu, then binds views and colours, then the
 * pager, then the listeners, so the views exist before they are used. Tab highlighting is kept in
 * step from both taps and swipes through four shared colour fields. The night-mode and font
 * settings read at creation are compared on each resume, where a change restarts the screen and
 * the user area is refreshed.
 */
package com.evnedor.dianbochizhou.acivity.caipiao;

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

public class CaiPiaoActivity extends BaseFragmentActivity implements
		View.OnClickListener {

	private ImageView left_btn, right_btn;
	private CircularImage user_icon;
	private TextView txtRightPhotoBG;
	private TextView gonggao, wanfa, wangdian;
	private ViewPager viewpager;
	private ArrayList<Fragment> fragmentList;
	/**
	 * Built by DrawerView in initSlidingMenu and used by both title-bar buttons and the back key,
	 * so it must be set before any click arrives.
	 */
	private SlidingMenu slidingMenu = null;// 侧滑菜单页面
	
	/**
	 * Night-mode flag captured in inite; onResume compares it, and fontType, with the current
	 * settings to decide whether to rebuild the screen.
	 */
	private boolean isToNight;

	private int fontType;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_caipiao);
		initSlidingMenu();
		inite();
		initFragment();
		initListener();
	}

	/**
	 * Tab palette set once in inite: color1 and backColor1 mark the selected tab, while color2 and
	 * backColor2 mark the others and depend on night mode.
	 */
	private int color1, backColor1, color2, backColor2;

	private void inite() {
		
		isToNight = SettingActivityNew.IS_NIGHT;
		fontType = MyApplication.FONTTYPE;
		
		viewpager = (ViewPager) findViewById(R.id.viewpager);
		TextView txttitle = (TextView) findViewById(R.id.title_bar_center);
		txttitle.setText("彩票");
		left_btn = (ImageView) findViewById(R.id.title_bar_back);
		left_btn.setImageDrawable(getResources().getDrawable(
				R.drawable.dt_standard_index_nav));
		right_btn = (ImageView) findViewById(R.id.title_bar_right_img);
		gonggao = (TextView) findViewById(R.id.caipiao_gonggao);
		wanfa = (TextView) findViewById(R.id.caipiao_wanfa);
		wangdian = (TextView) findViewById(R.id.caipiao_wangdian);

		// 侧滑在右侧用户名称
		txtRightPhotoBG = (BaseTextView) findViewById(R.id.txtRightPhotoBG);
		// 侧滑在右侧用户头像
		user_icon = (CircularImage) findViewById(R.id.user_icon);
		
		// The selected tab is white on green in both modes; unselected tabs are grey on dark grey
		// at night and dark grey on white by day.
		color1 = Color.parseColor("#FFFFFF");
		backColor1 = Color.parseColor("#4fd68a");
		if(isToNight){
			backColor2 = Color.parseColor("#4d4d4d");
			color2 = Color.parseColor("#999999");
		}else{
			backColor2 = Color.parseColor("#FFFFFF");
			color2 = Color.parseColor("#333333");
		}
		gonggao.setTextColor(color1);
		gonggao.setBackgroundColor(backColor1);
		wanfa.setTextColor(color2);
		wanfa.setBackgroundColor(backColor2);
		wangdian.setTextColor(color2);
		wangdian.setBackgroundColor(backColor2);
	}

	private void initListener() {
		left_btn.setOnClickListener(this);
		right_btn.setOnClickListener(this);
		gonggao.setOnClickListener(this);
		wanfa.setOnClickListener(this);
		wangdian.setOnClickListener(this);
		// Swipes recolour the tabs so the highlight follows the page even without a tap; positions
		// other than 0 to 2 change nothing.
		viewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageSelected(int arg0) {
				switch (arg0) {
				case 0:
					gonggao.setTextColor(color1);
					gonggao.setBackgroundColor(backColor1);
					wanfa.setTextColor(color2);
					wanfa.setBackgroundColor(backColor2);
					wangdian.setTextColor(color2);
					wangdian.setBackgroundColor(backColor2);
					break;

				case 1:
					gonggao.setTextColor(color2);
					gonggao.setBackgroundColor(backColor2);
					wanfa.setTextColor(color1);
					wanfa.setBackgroundColor(backColor1);
					wangdian.setTextColor(color2);
					wangdian.setBackgroundColor(backColor2);
					break;
				case 2:
					gonggao.setTextColor(color2);
					gonggao.setBackgroundColor(backColor2);
					wanfa.setTextColor(color2);
					wanfa.setBackgroundColor(backColor2);
					wangdian.setTextColor(color1);
					wangdian.setBackgroundColor(backColor1);
					break;
				default:
					break;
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

	private void initFragment() {
		// Insertion order fixes pager positions 0, 1 and 2, which onClick and onPageSelected pair
		// with gonggao, wanfa and wangdian.
		fragmentList = new ArrayList<Fragment>();

		Fragment gonggaoFragment = new GongGaoActivity();
		fragmentList.add(gonggaoFragment);

		Fragment wanFafragment = new WanFaActivity();
		fragmentList.add(wanFafragment);

		Fragment wangdianfragment = new WangDianActivity();
		fragmentList.add(wangdianfragment);

		viewpager.setAdapter(new MyFragmentAdapter(getSupportFragmentManager()));
		// A limit of 3 with 3 pages keeps every fragment attached while paging, so none is rebuilt
		// when the user returns to it.
		viewpager.setOffscreenPageLimit(fragmentList.size());
	}

	protected void initSlidingMenu() {
		DrawerView drawerView = new DrawerView(this);
		slidingMenu = drawerView.initSlidingMenu();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// The back-arrow button toggles the left menu, and the right image toggles the secondary
		// menu the same way.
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
		case R.id.caipiao_gonggao:
			gonggao.setTextColor(color1);
			gonggao.setBackgroundColor(backColor1);
			wanfa.setTextColor(color2);
			wanfa.setBackgroundColor(backColor2);
			wangdian.setTextColor(color2);
			wangdian.setBackgroundColor(backColor2);
			// Colours are set first; setCurrentItem then also fires onPageSelected when the page
			// changes, which applies the same colours again.
			viewpager.setCurrentItem(0);
			break;
		case R.id.caipiao_wanfa:
			gonggao.setTextColor(color2);
			gonggao.setBackgroundColor(backColor2);
			wanfa.setTextColor(color1);
			wanfa.setBackgroundColor(backColor1);
			wangdian.setTextColor(color2);
			wangdian.setBackgroundColor(backColor2);
			viewpager.setCurrentItem(1);
			break;
		case R.id.caipiao_wangdian:
			gonggao.setTextColor(color2);
			gonggao.setBackgroundColor(backColor2);
			wanfa.setTextColor(color2);
			wanfa.setBackgroundColor(backColor2);
			wangdian.setTextColor(color1);
			wangdian.setBackgroundColor(backColor1);
			viewpager.setCurrentItem(2);
			break;
		default:
			break;
		}
	}

	/**
	 * Serves pages straight from fragmentList, so the page count and order are those of that list.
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

	@Override
	public void onResume() {
		super.onResume();
		
		// If night mode or font type changed since this instance read them, a fresh instance is
		// started and this one finished, so inite picks up the new values.
		if(isToNight!=SettingActivityNew.IS_NIGHT || fontType != MyApplication.FONTTYPE){
			Intent intent = new Intent(this,CaiPiaoActivity.class);
			startActivity(intent);
			finish();
		}
		
		try {
			getUserInfo();
		} catch (Exception e) {
		}
	}

	/**
	 * Fills the right menu with the stored user, either a nickname or a masked account name plus
	 * an avatar loaded asynchronously; with no user it shows the default avatar and a login
	 * prompt.
	 */
	private void getUserInfo() {
		UserInfoModel userModel = Assistant.getUserInfoByOrm(this);
		if (userModel != null) {
			if (txtRightPhotoBG != null) {
				if (userModel.getUserNickName() == null
						|| "".equals(userModel.getUserNickName())) {
					// Without a nickname, the account name has its last three characters replaced
					// by four asterisks, so abcdefgh gives abcde****; Math.max keeps shorter names
					// from a negative index, so ab gives ****.
					txtRightPhotoBG.setText(userModel.getUserName().substring(0,
									Math.max(0, userModel.getUserName().length() - 3))
									+ "****");
				} else {
					txtRightPhotoBG.setText(userModel.getUserNickName());
				}

				String src = userModel.getUserIcon();
				// If "http" occurs more than once, only the text from its last occurrence is kept;
				// a single occurrence is used as is, and a value with none gets the fixed server
				// base prepended.
				int first = src.indexOf("http");
				int last = src.lastIndexOf("http");
				if (first != last) {
					src = src.substring(src.lastIndexOf("http"));
				} else if (src.indexOf("http") == -1) {
					src = "http://app.station.example:8081/" + src;
				}

				// The avatar is cached in memory and on disk and decoded as RGB_565 without
				// scaling, with the default avatar shown while loading, for an empty URI and on
				// failure.
				final DisplayImageOptions options = new DisplayImageOptions.Builder()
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
				ImageSize mImageSize = new ImageSize(90, 90);
				ImageLoader.getInstance().loadImage(src, mImageSize, options,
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
								user_icon.setScaleType(ImageView.ScaleType.FIT_CENTER);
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
				txtRightPhotoBG.setText(userModel.getUserName());
			}
		} else {
			user_icon
					.setImageResource(R.drawable.dt_standard_index_nav_right_photo);
			txtRightPhotoBG.setText("请先登录");
		}
	}

	/**
	 * Time of the last back press that showed the exit hint; starting at 0 makes the first press
	 * always show it.
	 */
	private long exitTime = 0;

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean consumed = false;
		// Back also opens the left menu. A second press within 2000 ms of the hint exits: hint at
		// t, a press at t+1500 exits, a press at t+2500 shows the hint again and resets the timer.
		if ((keyCode == KeyEvent.KEYCODE_BACK)
				&& (event.getAction() == KeyEvent.ACTION_DOWN)) {
			slidingMenu.showMenu();
			if ((System.currentTimeMillis() - exitTime) > 2000) {
				Toast.makeText(getApplicationContext(), "再按一次退出程序",
						Toast.LENGTH_SHORT).show();
				exitTime = System.currentTimeMillis();
			} else {
				// 退出程序
				ExitApplication.getInstance().exit();
			}
			consumed = true;
		} else {
			consumed = super.onKeyDown(keyCode, event);
		}
		return consumed;
	}
}
