package com.evnedor.dianbochizhou.util;

import android.graphics.Bitmap;

import com.nostra13.universalimageloader.core.DisplayImageOptions;

public class MyImageLoader {

	/**
	 * Display options for list images: cached in memory and on disk.
	 */
	public static DisplayImageOptions option() {
		return new DisplayImageOptions.Builder().cacheInMemory(true)
				.cacheOnDisk(true).bitmapConfig(Bitmap.Config.RGB_565).build();
	}
}
