package com.evnedor.dianbochizhou.util;

import java.util.List;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.evnedor.dianbochizhou.base.DataHelper;
import com.evnedor.dianbochizhou.db.news.UserInfoModel;
import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.dao.RuntimeExceptionDao;

public class Assistant {

	/**
	 * Parent id of the news channels asked for; a saved "parterid" replaces it.
	 */
	public static String NEWS_PARENTER = "0";

	/**
	 * Whether a network connection is up. The flag is not used: every caller reports the
	 * offline case itself.
	 */
	public static boolean IsContectInterNet(Context context, boolean isShow) {
		return IsContectInterNet2(context);
	}

	/**
	 * Whether a network connection is up; also safe off the main thread.
	 */
	public static boolean IsContectInterNet2(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}

	/**
	 * The logged-in user: the one row of the user table, or null when nobody is logged in.
	 */
	public static UserInfoModel getUserInfoByOrm(Context context) {
		RuntimeExceptionDao<UserInfoModel, String> dao = OpenHelperManager
				.getHelper(context, DataHelper.class).get_user_mode();
		List<UserInfoModel> list = dao.queryForAll();
		return list.size() > 0 ? list.get(0) : null;
	}
}
