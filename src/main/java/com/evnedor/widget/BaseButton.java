/*
 * Button whose only constructor, the one layouts inflate with attributes, sets its typeface to
 * MyApplication.USEFONTTYPE once the base Button is built.
 */
package com.evnedor.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

import com.evnedor.dianbochizhou.application.MyApplication;

/**
 * Button in the app's font, MyApplication.USEFONTTYPE.
 */
public class BaseButton extends Button {

	public BaseButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		setTypeface(MyApplication.USEFONTTYPE);
	}
}
