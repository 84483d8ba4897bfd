package com.evnedor.dianbochizhou.application;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import android.app.Application;
import android.content.SharedPreferences;
import android.graphics.Typeface;

import com.evnedor.dianbochizhou.base.UserInfo;
import com.evnedor.dianbochizhou.db.news.NewsChannelModel;
import com.evnedor.dianbochizhou.setting.SettingActivityNew;
import com.evnedor.dianbochizhou.util.WutuSetting;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

public class MyApplication extends Application {

	/** 字体类型, saved as "FONT_TYPE"; screens restart when it changes. */
	public static int FONTTYPE = 0;
	public static Typeface USEFONTTYPE = Typeface.DEFAULT;
	/** Last known position; 0 until a screen locates the phone. */
	public static double latitude = 0;
	public static double lontitude = 0;
	/** News id to the GUIDs liked in this run. */
	public static Map<String, List<String>> dinglist = new HashMap<String, List<String>>();
	/** Channel list handed from the news tabs to the channel editor. */
	public static List<NewsChannelModel> list;

	/** The font of each 字体设置 choice; 0 is the system's own. */
	private static final String[] FONT_FAMILIES = { "sans-serif", "serif", "monospace", "casual", "cursive" };

	/** The automatic update check runs once per start. */
	private boolean upload = true;

	@Override
	public void onCreate() {
		super.onCreate();
		ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));

		// Saved settings
		SharedPreferences setting = getSharedPreferences("SETTING", MODE_PRIVATE);
		setFontType(setting.getInt("FONT_TYPE", 0));
		SettingActivityNew.FONTSIZE = setting.getInt("FONTSIZE", 1);
		SettingActivityNew.IS_NIGHT = setting.getBoolean("IS_NIGHT", false);
		WutuSetting.setImgType(setting.getInt("READTYPE", 0));

		// The logged-in user, as saved at login
		SharedPreferences user = getSharedPreferences("UserInfo", MODE_PRIVATE);
		UserInfo.USER_LOGINED_USERNAME = user.getString("username", "");
		UserInfo.USER_LOGINED_PHONE = user.getString("userphone", "");
		UserInfo.USER_LOGINED_GUID = user.getString("userguid", "");
		UserInfo.USER_LOGINED_UserNickName = user.getString("UserNickName", "");
	}

	/** Sets the font type and the font the app's BaseTextViews and BaseButtons use. */
	public static void setFontType(int type) {
		FONTTYPE = type;
		USEFONTTYPE = type > 0 && type < FONT_FAMILIES.length
				? Typeface.create(FONT_FAMILIES[type], Typeface.NORMAL) : Typeface.DEFAULT;
	}

	public boolean isUpload() {
		return upload;
	}

	public void setUpload(boolean upload) {
		this.upload = upload;
	}
}
