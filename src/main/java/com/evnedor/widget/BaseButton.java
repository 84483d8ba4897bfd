package com.evnedor.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

import com.evnedor.dianbochizhou.application.MyApplication;

/**
 * Button that takes the font chosen for the whole app, if one is set.
 */
public class BaseButton extends Button {

	public BaseButton(Context context) {
		super(context);
		init();
	}

	public BaseButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public BaseButton(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	private void init() {
		if (MyApplication.USEFONTTYPE != null) {
			setTypeface(MyApplication.USEFONTTYPE);
		}
	}
}
