/*
 * TextView with a single constructor, the one layouts inflate with attributes, which applies
 * MyApplication.USEFONTTYPE right after the base TextView is built.
 */
package com.evnedor.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.evnedor.dianbochizhou.application.MyApplication;

/**
 * TextView in the app's font, MyApplication.USEFONTTYPE.
 */
public class BaseTextView extends TextView {

	public BaseTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setTypeface(MyApplication.USEFONTTYPE);
	}
}
