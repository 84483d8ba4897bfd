/*
 * Keeps the last known connectivity state across broadcasts: every broadcast shows the notice view
 * when offline and hides it when online, and only a change from offline to online sends message
 * 1111 to the handler.
 */
package com.evnedor.dianbochizhou.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

/**
 * 网络状态广播：断网时显示提示条，网络恢复时隐藏提示条并通知界面重建栏目(1111)
 */
public class NetstateReceiver extends BroadcastReceiver {
	private TextView netView;
	private Handler handler;
	private boolean isConnected;

	public NetstateReceiver(Context context, TextView netView, Handler handler) {
		this.netView = netView;
		this.handler = handler;
		// Seeded at construction, so a first broadcast that only confirms an existing connection
		// sends nothing.
		isConnected = isConnected(context);
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		boolean connected = isConnected(context);
		netView.setVisibility(connected ? View.GONE : View.VISIBLE);
		if (connected && !isConnected) {
			handler.sendEmptyMessage(1111);
		}
		isConnected = connected;
	}

	private boolean isConnected(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm.getActiveNetworkInfo();
		// No active network gives null info, which counts as offline.
		return info != null && info.isConnected();
	}
}
