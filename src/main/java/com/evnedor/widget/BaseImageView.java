package com.evnedor.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * ImageView of the Base* widget family used by the layouts.
 */
public class BaseImageView extends ImageView {

	public BaseImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

}
