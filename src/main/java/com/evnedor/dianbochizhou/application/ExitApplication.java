package com.evnedor.dianbochizhou.application;

import java.util.ArrayList;
import java.util.List;

import android.app.Activity;

/**
 * Holds the app's screens so that exit can close them all.
 */
public class ExitApplication {

	private static ExitApplication instance;
	private List<Activity> activities = new ArrayList<Activity>();

	public static synchronized ExitApplication getInstance() {
		if (instance == null) {
			instance = new ExitApplication();
		}
		return instance;
	}

	public void addActivity(Activity activity) {
		activities.add(activity);
	}

	/**
	 * Finishes every screen added, which leaves the app.
	 */
	public void exit() {
		for (Activity activity : activities) {
			if (!activity.isFinishing()) {
				activity.finish();
			}
		}
		activities.clear();
	}
}
