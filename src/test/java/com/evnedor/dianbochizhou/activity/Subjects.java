package com.evnedor.dianbochizhou.activity;

import org.robolectric.Robolectric;

import android.app.Activity;
import android.widget.GridView;

import com.evnedor.dianbochizhou.AppHost;
import com.evnedor.dianbochizhou.R;
import com.evnedor.dianbochizhou.index.IndexNewsActivity;

/** The city services' screens as a user reaches them: from the main screen's drawer. */
public class Subjects {

	/** Starts the main screen, taps the drawer's subject at that position and returns the screen it opens, its requests answered. */
	public static Activity open(int position) throws Exception {
		Activity main = Robolectric.buildActivity(IndexNewsActivity.class).setup().get();
		AppHost.runServices();
		((GridView) main.findViewById(R.id.gvLeftMenu)).performItemClick(null, position, position);
		return AppHost.nextActivity();
	}
}
