package com.evnedor.dianbochizhou.util;

import android.os.Build;

/**
 * The phone's model and Android version, as sent with feedback.
 */
public class DeviceCommonInfoByActivity {

	public String getDevice() {
		return Build.MODEL;
	}

	public String getDeviceVERSION() {
		return Build.VERSION.RELEASE;
	}
}
