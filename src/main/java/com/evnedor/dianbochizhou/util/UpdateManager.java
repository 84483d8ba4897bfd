/*
 * Asks whether to update, then shows a progress dialog while a background thread streams the
 * package into the app's external files directory. The thread reports progress, completion or
 * failure through mHandler, which runs on the thread that built the manager, so the dialogs and
 * the install are handled there. The cancel button only sets a flag that the download loop checks
 * before each read.
 */
package com.evnedor.dianbochizhou.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.evnedor.dianbochizhou.db.UpdateVersionModel;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Offers a newer version, downloads its package over HttpURLConnection with a progress dialog,
 * and hands the file to the system installer.
 */
public class UpdateManager {

	/**
	 * Message codes for mHandler; a DOWNLOAD message carries the percentage done, 0 to 100, in
	 * arg1.
	 */
	private static final int DOWNLOAD = 1;
	private static final int DOWNLOAD_FINISH = 2;
	private static final int DOWNLOAD_FAIL = 3;

	private Context mContext;
	private UpdateVersionModel versionModel;
	private ProgressBar mProgress;
	private AlertDialog mDownloadDialog;
	private File apkFile;
	/**
	 * Set by the cancel button. The loop stops before its next read and then sends no finish
	 * message.
	 */
	private boolean cancelUpdate = false;

	private Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case DOWNLOAD:
				mProgress.setProgress(msg.arg1);
				break;
			case DOWNLOAD_FINISH:
				mDownloadDialog.dismiss();
				// The install starts only after the dialog is gone, so no stale progress dialog
				// stays behind the installer.
				installApk();
				break;
			case DOWNLOAD_FAIL:
				mDownloadDialog.dismiss();
				Toast.makeText(mContext, "下载失败，请稍后重试", Toast.LENGTH_SHORT).show();
				break;
			default:
				break;
			}
		}
	};

	public UpdateManager(Context context, UpdateVersionModel versionModel) {
		this.mContext = context;
		this.versionModel = versionModel;
	}

	/**
	 * Asks whether to update; yes downloads url and saves it as apkName + ".apk".
	 */
	public void Update(final String apkName, final String url) {
		new AlertDialog.Builder(mContext)
				.setTitle("软件版本更新")
				.setMessage("发现新版本 V" + versionModel.getVersionNo() + "，是否下载更新？")
				.setPositiveButton("立即更新", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						showDownloadDialog(apkName, url);
					}
				}).setNegativeButton("以后再说", null).show();
	}

	private void showDownloadDialog(String apkName, final String url) {
		mProgress = new ProgressBar(mContext, null, android.R.attr.progressBarStyleHorizontal);
		mProgress.setMax(100);
		mDownloadDialog = new AlertDialog.Builder(mContext).setTitle("正在更新")
				.setView(mProgress)
				.setNegativeButton("取消", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						cancelUpdate = true;
					}
				}).create();
		mDownloadDialog.show();
		apkFile = new File(mContext.getExternalFilesDir(null), apkName + ".apk");
		new Thread() {
			@Override
			public void run() {
				HttpURLConnection conn = null;
				InputStream is = null;
				FileOutputStream fos = null;
				try {
					conn = (HttpURLConnection) new URL(url).openConnection();
					// Is -1 when the server sends no length, and progress then stays at 0 for the
					// whole download.
					int length = conn.getContentLength();
					is = conn.getInputStream();
					fos = new FileOutputStream(apkFile);
					byte[] buf = new byte[4096];
					int count = 0;
					int n;
					while (!cancelUpdate && (n = is.read(buf)) != -1) {
						fos.write(buf, 0, n);
						count += n;
						// Long arithmetic keeps count * 100 from overflowing on large files; for
						// example, 3,000,000 of 6,000,000 bytes gives 50.
						mHandler.obtainMessage(DOWNLOAD, length > 0 ? (int) (count * 100L / length) : 0, 0)
								.sendToTarget();
					}
					fos.close();
					is.close();
					conn.disconnect();
					// A cancelled download sends nothing and starts no install; the partial file
					// is left on disk.
					if (!cancelUpdate) {
						mHandler.sendEmptyMessage(DOWNLOAD_FINISH);
					}
				} catch (Exception e) {
					// Any failure, such as a bad URL, a network error or a write error, closes the
					// dialog and shows a toast.
					mHandler.sendEmptyMessage(DOWNLOAD_FAIL);
				} finally {
					closeQuietly(fos);
					closeQuietly(is);
					if (conn != null) {
						conn.disconnect();
					}
				}
			}
		}.start();
	}

	/**
	 * Errors on close are ignored because the outcome has already been reported; the second close
	 * of streams closed above goes through here.
	 */
	private static void closeQuietly(Closeable c) {
		if (c != null) {
			try {
				c.close();
			} catch (Exception ignored) {
			}
		}
	}

	private void installApk() {
		Intent i = new Intent(Intent.ACTION_VIEW);
		i.setDataAndType(Uri.fromFile(apkFile), "application/vnd.android.package-archive");
		// NEW_TASK lets the installer start even when mContext is not an activity.
		i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		mContext.startActivity(i);
	}
}
