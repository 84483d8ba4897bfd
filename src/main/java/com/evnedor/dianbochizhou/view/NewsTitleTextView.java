package com.evnedor.dianbochizhou.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.widget.TextView;

/**
 * One tab of a channel strip. When marked, a line in the text colour is drawn along its bottom.
 */
public class NewsTitleTextView extends TextView {
	private boolean isHorizontaline = false;
	private Paint linePaint = new Paint();

	public NewsTitleTextView(Context context) {
		super(context);
	}

	public void setIsHorizontaline(boolean isHorizontaline) {
		this.isHorizontaline = isHorizontaline;
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (isHorizontaline) {
			linePaint.setColor(getCurrentTextColor());
			canvas.drawRect(0, getHeight() - 4, getWidth(), getHeight(), linePaint);
		}
	}
}
