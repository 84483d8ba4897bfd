package com.evnedor.dianbochizhou.util;

import java.io.File;

import android.content.Context;

/**
 * Clears the app's cache, the internal and the external one (the size the settings show).
 */
public class DataCleanManager {

	public static void cleanApplicationData(Context context) {
		deleteChildren(context.getCacheDir());
		deleteChildren(context.getExternalCacheDir());
	}

	private static void deleteChildren(File dir) {
		if (dir == null || !dir.isDirectory()) {
			return;
		}
		for (File f : dir.listFiles()) {
			deleteChildren(f);
			f.delete();
		}
	}
}
