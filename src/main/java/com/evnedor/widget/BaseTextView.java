package com.evnedor.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.evnedor.dianbochizhou.application.MyApplication;

/**
 * TextView that takes the font chosen for the whole app, if one is set.
 */
public class BaseTextView extends TextView {

	public BaseTextView(Context context) {
		super(context);
		init();
	}

	public BaseTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public BaseTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	private void init() {
		if (MyApplication.USEFONTTYPE != null) {
			setTypeface(MyApplication.USEFONTTYPE);
		}
	}
}
