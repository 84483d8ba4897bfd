/*
 * Utilities query screen: the search button opens ResultActivity with the typed account number,
 * and the title bar's two buttons toggle the left and right sliding menus built by DrawerView.
 * onResume fills the right menu's user name and avatar from the stored login. It also restarts the
 * activity when the night-mode or font setting has changed since onCreate. Back opens the menu,
 * and a second press within two seconds exits the app.
 */
package com.evnedor.dianbochizhou.activity.meiqichaxun;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.evnedor.dianbochizhou.R;
import com.evnedor.dianbochizhou.application.ExitApplication;
import com.evnedor.dianbochizhou.application.MyApplication;
import com.evnedor.dianbochizhou.base.BaseActivity;
import com.evnedor.dianbochizhou.db.news.UserInfoModel;
import com.evnedor.dianbochizhou.setting.SettingActivityNew;
import com.evnedor.dianbochizhou.util.Assistant;
import com.evnedor.dianbochizhou.view.CircularImage;
import com.evnedor.widget.DrawerView;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * 水电燃气：输入户号查询，结果在 ResultActivity（户号放在 "account" 中）。带左右侧滑菜单。
 */
public class ElectricityAndGasActivity extends BaseActivity implements View.OnClickListener {
	private SlidingMenu slidingMenu;
	private TextView txtRightPhotoBG;
	private CircularImage user_icon;
	private EditText et_count;
	/**
	 * Snapshots of the night-mode and font settings taken in onCreate; onResume compares them with
	 * the current values.
	 */
	private boolean isToNight;
	private int fontType;
	/**
	 * Time of the last back press that showed the exit toast; 0 means there has been none yet.
	 */
	private long exitTime = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_electricity_gas);
		slidingMenu = new DrawerView(this).initSlidingMenu();
		txtRightPhotoBG = (TextView) slidingMenu.findViewById(R.id.txtRightPhotoBG);
		user_icon = (CircularImage) slidingMenu.findViewById(R.id.user_icon);
		isToNight = SettingActivityNew.IS_NIGHT;
		fontType = MyApplication.FONTTYPE;
		((TextView) findViewById(R.id.title_bar_center)).setText("水电燃气");
		et_count = (EditText) findViewById(R.id.et_count);
		findViewById(R.id.title_bar_back).setOnClickListener(this);
		findViewById(R.id.title_bar_right_img).setOnClickListener(this);
		findViewById(R.id.btn_search).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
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
		case R.id.btn_search:
			Intent intent = new Intent(this, ResultActivity.class);
			// The account is passed untrimmed and may be empty.
			intent.putExtra("account", et_count.getText().toString());
			startActivity(intent);
			break;
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// Starting a fresh instance and finishing this one makes onCreate run again under the new
		// theme or font.
		if (isToNight != SettingActivityNew.IS_NIGHT || fontType != MyApplication.FONTTYPE) {
			startActivity(new Intent(this, ElectricityAndGasActivity.class));
			finish();
		}
		// 右侧菜单的用户名和头像：昵称，没有昵称时用户名末三位换成 ****；未登录显示“请先登录”
		try {
			UserInfoModel user = Assistant.getUserInfoByOrm(this);
			if (user == null) {
				user_icon.setImageResource(R.drawable.dt_standard_index_nav_right_photo);
				txtRightPhotoBG.setText("请先登录");
				return;
			}
			String name = user.getUserNickName();
			if (name == null || "".equals(name)) {
				// Hides the last three characters: user name abcdefg shows abcd****, and a name of
				// three or fewer characters shows only ****.
				name = user.getUserName().substring(0, Math.max(0, user.getUserName().length() - 3)) + "****";
			}
			txtRightPhotoBG.setText(name);
			String src = user.getUserIcon();
			// An empty icon becomes null, so the loader shows the default photo. A value
			// containing http more than once keeps the part from the last http on, and one with no
			// http is treated as a path on the app server and gets its base prepended.
			if (src == null || "".equals(src)) {
				src = null;
			} else if (src.indexOf("http") != src.lastIndexOf("http")) {
				src = src.substring(src.lastIndexOf("http"));
			} else if (src.indexOf("http") == -1) {
				src = "http://app.example:8081/" + src;
			}
			user_icon.setScaleType(ImageView.ScaleType.FIT_CENTER);
			ImageLoader.getInstance().displayImage(src, user_icon, new DisplayImageOptions.Builder()
					.cacheInMemory(true).cacheOnDisc(true).bitmapConfig(Bitmap.Config.RGB_565)
					.showImageForEmptyUri(R.drawable.dt_standard_index_nav_right_photo)
					.showImageOnFail(R.drawable.dt_standard_index_nav_right_photo).build());
		} catch (Exception e) {
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
			slidingMenu.showMenu();
			// Presses 1500 ms apart exit the app; presses 2500 ms apart show the toast again and
			// restart the two-second window.
			if (System.currentTimeMillis() - exitTime > 2000) {
				Toast.makeText(getApplicationContext(), "再按一次退出程序", Toast.LENGTH_SHORT).show();
				exitTime = System.currentTimeMillis();
			} else {
				ExitApplication.getInstance().exit();
			}
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
