package com.evnedor.dianbochizhou.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The same list as MyListView: measured at the full height of its rows, so it can sit inside a
 * ScrollView.
 */
public class NoScrollListView extends MyListView {

	public NoScrollListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
