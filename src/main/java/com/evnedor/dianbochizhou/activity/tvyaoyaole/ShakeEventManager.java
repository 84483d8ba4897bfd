/*
 * Turns accelerometer readings into shake events: start registers this object with the default
 * accelerometer at game rate, and stop unregisters it. Each reading that arrives at least 100 ms
 * after the last checked one is compared with the previous checked sample. A rate of change above
 * shakeThreshold first notifies every registered OnShakeListener and then the single OnCallback
 * given to setListener.
 */
package com.evnedor.dianbochizhou.activity.tvyaoyaole;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.util.Log;

import java.util.ArrayList;

public class ShakeEventManager implements SensorEventListener {

	private static final int UPDATE_INTERVAL = 100; // milliseconds

	private SensorManager sManager;
	/**
	 * 晃动的敏感度阈值，越大越不容易触发
	 */
	public int shakeThreshold = 2000;

	public boolean isFinish = true;

	private float mLastX;
	private float mLastY;
	private float mLastZ;
	private long mLastUpdateTime;
	/**
	 * 用来存放注册的晃动监听器，可以是任意数量
	 */
	private ArrayList<OnShakeListener> mListeners;

	private OnCallback listenerCallback;

	public ShakeEventManager(Context context) {

		sManager = (SensorManager) context
				.getSystemService(Context.SENSOR_SERVICE);

		// 初始化ArrayList
		mListeners = new ArrayList<OnShakeListener>();
		this.context = context;
	}

	private Context context;

	/**
	 * Throws UnsupportedOperationException when the sensor service, an accelerometer or the
	 * registration is unavailable, so callers must be ready to catch it.
	 */
	public void start() {

		if (sManager == null) {

			throw new UnsupportedOperationException();
		}

		// 调用getDefaultSensor()来获得默认的加速度Sensor对象。
		Sensor sensor = sManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
		if (sensor == null) {

			throw new UnsupportedOperationException();
		}

		boolean success = sManager.registerListener(this, sensor,
				SensorManager.SENSOR_DELAY_GAME);
		if (!success) {

			throw new UnsupportedOperationException();
		}
	}

	public void stop() {

		if (sManager != null) {

			sManager.unregisterListener(this);
		}

	}

	@Override
	public void onAccuracyChanged(Sensor arg0, int arg1) {

	}

	@Override
	public void onSensorChanged(SensorEvent event) {

		long curTime = System.currentTimeMillis();
		// 每100毫秒检测一次
		long diffTime = curTime - mLastUpdateTime;
		// Readings that arrive less than 100 ms after the last checked one are dropped without
		// updating the stored sample.
		if (diffTime >= UPDATE_INTERVAL) {

			mLastUpdateTime = curTime;

			float x = event.values[0];
			float y = event.values[1];
			float z = event.values[2];
			float deltaX = x - mLastX;
			float deltaY = y - mLastY;
			float deltaZ = z - mLastZ;
			mLastX = x;
			mLastY = y;
			mLastZ = z;

			// The change per millisecond is scaled by 10000. Deltas of (12, 16, 0) over 100 ms
			// give 20 / 100 * 10000 = 2000, which is not above the default threshold of 2000. The
			// first reading is measured against time 0, which makes its force near zero.
			float force = (float) Math.sqrt(deltaX * deltaX + deltaY * deltaY
					+ deltaZ * deltaZ)
					/ diffTime * 10000;
			Log.d("xf", force + "----->");
			if (force > shakeThreshold) {

				notifyListeners();
				listenerCallback.getData();
			}
		}

	}

	public interface OnCallback {

		public void getData();
	}

	/**
	 * Only one callback is held, so a later call replaces the earlier one.
	 */
	public void setListener(OnCallback l) {

		listenerCallback = l;
	}

	/**
	 * 注册晃动监听器
	 * 
	 * @param listener
	 *            要注册的OnShakeListener
	 */
	public void registerOnShakeListener(OnShakeListener listener) {

		// 防止添加相同的监听器
		if (!mListeners.contains(listener))
			mListeners.add(listener);
	}

	/**
	 * 晃动后通知各个监听器（来源自mListeners）
	 */
	private void notifyListeners() {

		for (OnShakeListener listener : mListeners) {

			listener.onShake();
		}
	}

	// 晃动接口
	public interface OnShakeListener {

		void onShake();
	}
}
