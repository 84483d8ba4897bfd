package com.evnedor.dianbochizhou.util;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

import com.evnedor.dianbochizhou.base.AppUploadAPI;
import com.evnedor.dianbochizhou.base.DataHelper;
import com.evnedor.dianbochizhou.db.UpdateVersionModel;
import com.google.gson.Gson;
import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.dao.RuntimeExceptionDao;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The update check. It asks the server for the newest version, keeps it as the one cached
 * UpdateVersionModel row, and sends the handler message 100 whose obj is a Boolean: true when that
 * version is newer than the installed one.
 */
public class AppUploadUtil {

	private static UpdateVersionModel versionModel;
	private Context context;
	private Handler handler;

	public AppUploadUtil(Context context, Handler handler) {
		this.context = context;
		this.handler = handler;
	}

	/**
	 * The version found by the last check.
	 */
	public static UpdateVersionModel getVersionModel() {
		return versionModel;
	}

	/**
	 * Runs the check on its own thread. A failed check counts as "no newer version".
	 */
	public void updateVersion() {
		new Thread() {
			@Override
			public void run() {
				boolean isNew = false;
				try {
					String jsonstr = new JSONObject(HttpUtils
							.GetJsonStrByURL2(AppUploadAPI.API_UPDATE_VERSION_URL))
							.getString("VersionList");
					if (HttpUtils.isJson(jsonstr) && jsonstr.indexOf("-1") == -1) {
						UpdateVersionModel model = new Gson().fromJson(new JSONArray(
								DecodeStringUtil.DecodeBase64Rows(jsonstr)).getJSONObject(0).toString(),
								UpdateVersionModel.class);
						RuntimeExceptionDao<UpdateVersionModel, String> UpdateVersion = OpenHelperManager
								.getHelper(context, DataHelper.class).get_UpdateVersion();
						UpdateVersion.deleteBuilder().delete();
						UpdateVersion.create(model);
						versionModel = model;
						String localVersion = context.getPackageManager().getPackageInfo(
								context.getPackageName(), 0).versionName;
						isNew = compareVersions(model.getVersionNo(), localVersion) > 0;
					}
				} catch (Exception e) {
					Log.w("AppUploadUtil", "version check: " + e);
				}
				handler.sendMessage(handler.obtainMessage(100, isNew));
			}
		}.start();
	}

	private static int compareVersions(String a, String b) {
		String[] x = a.trim().split("\\.");
		String[] y = b.trim().split("\\.");
		for (int i = 0; i < Math.max(x.length, y.length); i++) {
			long p = i < x.length ? Long.parseLong(x[i].trim()) : 0;
			long q = i < y.length ? Long.parseLong(y[i].trim()) : 0;
			if (p != q) {
				return p < q ? -1 : 1;
			}
		}
		return 0;
	}
}
