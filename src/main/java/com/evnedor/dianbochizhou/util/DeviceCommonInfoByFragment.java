package com.evnedor.dianbochizhou.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.support.v4.app.Fragment;

/**
 * The phone's model, Android version and network type, as sent with statistics.
 */
public class DeviceCommonInfoByFragment extends Fragment {

	public String getDevice() {
		return Build.MODEL;
	}

	public String getDeviceVERSION() {
		return Build.VERSION.RELEASE;
	}

	/**
	 * "1" Wi-Fi, "2" another network, "0" none or not attached to an activity.
	 */
	public String getNetType() {
		if (getActivity() == null) {
			return "0";
		}
		ConnectivityManager cm = (ConnectivityManager) getActivity()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm.getActiveNetworkInfo();
		if (info == null) {
			return "0";
		}
		return info.getType() == ConnectivityManager.TYPE_WIFI ? "1" : "2";
	}
}
