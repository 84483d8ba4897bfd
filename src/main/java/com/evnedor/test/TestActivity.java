/*
 * Builds a test screen whose two header images open and close the left and right menus of a
 * sliding menu, and whose test button posts a fixed title, text, link and image to QZone through
 * ShareSDK. onCreate inflates the layout, creates the menu through initSlidingMenu and then wires
 * the click listeners, which all read the shared slidingMenu field. The nested Item class is a
 * list entry tagged as either an item or a section.
 */
package com.evnedor.test;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qzone.QZone;

import com.evnedor.dianbochizhou.R;
import com.evnedor.widget.BaseButton;
import com.evnedor.widget.BaseImageView;
import com.evnedor.widget.DrawerView;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;

import java.util.HashMap;

public class TestActivity extends Activity {
	private BaseImageView imgCommonHeadLeft;
	private BaseImageView imgCommonHeadRight;
	private boolean hasHeaderAndFooter;
	private boolean addPadding;
	private boolean isFastScroll;
	private int mDatasetUpdateCount;
	private boolean isShadowVisible=true;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_test);
		// Runs before any listener is attached, so slidingMenu is already set when a header click
		// reads it.
		initSlidingMenu();
		imgCommonHeadLeft = (BaseImageView) findViewById(R.id.imgCommonHeadLeft);
		imgCommonHeadRight = (BaseImageView) findViewById(R.id.imgCommonHeadRight);
		// Left header toggles the primary menu: when it is showing, the content is brought back;
		// otherwise the menu opens.
		imgCommonHeadLeft.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (slidingMenu.isMenuShowing()) {
					slidingMenu.showContent();
				} else {
					slidingMenu.showMenu();
				}
			}
		});
		// Right header does the same toggle for the secondary menu, using its own showing check.
		imgCommonHeadRight.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (slidingMenu.isSecondaryMenuShowing()) {
					slidingMenu.showContent();
				} else {
					slidingMenu.showSecondaryMenu();
				}
			}
		});

		BaseButton btn_test = (BaseButton) findViewById(R.id.btn_testQQQ);

		btn_test.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Parameters are built fresh on every click, so each share sends the same fixed
				// strings and image URL.
				Platform.ShareParams sp = new Platform.ShareParams();
				sp.setTitle("测试分享的标题");
				sp.setTitleUrl("http://sharesdk.cn"); // 标题的超链接
				sp.setText("测试分享的文本");
				sp.setImageUrl("https://www.baidu.com/img/bd_logo1.png");
				sp.setSite("发布分享的网站名称");
				sp.setSiteUrl("发布分享网站的地址");
				Platform qzone = ShareSDK.getPlatform(QZone.NAME);
				// Error and cancel show the same toast text; completion shows a success toast.
				qzone.setPlatformActionListener(new PlatformActionListener()
				{

					@Override
					public void onError(Platform platform, int i, Throwable throwable) {
						Toast.makeText(TestActivity.this,"错误",Toast.LENGTH_SHORT).show();
					}

					@Override
					public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
						Toast.makeText(TestActivity.this,"分享成功",Toast.LENGTH_SHORT).show();
					}

					@Override
					public void onCancel(Platform platform, int i) {
						Toast.makeText(TestActivity.this,"错误",Toast.LENGTH_SHORT).show();
					}
				});
				// 执行图文分享
				qzone.share(sp);
			}
		});
	}

	/**
	 * Null until initSlidingMenu runs; onCreate assigns it before any click handler can use it.
	 */
	protected SlidingMenu slidingMenu;
	protected void initSlidingMenu()
	{
		// DrawerView is given this activity and returns the configured menu, which is kept for the
		// header toggles.
		slidingMenu = new DrawerView(this).initSlidingMenu();
	}
	View view;
	/**
	 * Data set item
	 */
	static class Item {
		/** Item type */
		public static final int ITEM = 0;
		/** Section type */
		public static final int SECTION = 1;
		/** The first position of an item in the list view */
		public int listPosition;
		/** The first position of an item in the section */
		public int sectionPosition;
		/** Type */
		public final int type;
		/** Text */
		public final String text;
		/**
		 * The type is meant to be ITEM or SECTION but is not checked; listPosition and
		 * sectionPosition stay 0 until a caller sets them.
		 */
		public Item(int type, String text) {
			this.type = type;
			this.text = text;
		}

		@Override
		public String toString() {
			// The text is the string form, so a null text gives a null result.
			return text;
		}
	}




}
