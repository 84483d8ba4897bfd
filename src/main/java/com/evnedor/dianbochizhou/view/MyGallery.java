/*
 * Creates one child view per adapter item up front, with no recycling, and lines them up in a
 * horizontal LinearLayout inside the scroll view. The listener is read at tap time, so it may be
 * set before or after setAdapter.
 */
package com.evnedor.dianbochizhou.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

/**
 * A row of the adapter's views that scrolls sideways. A tap on one reports its position.
 */
public class MyGallery extends HorizontalScrollView {
	private LinearLayout container;
	private IOnItemClickListener listener;

	public interface IOnItemClickListener {
		void onItemClick(int position);
	}

	public MyGallery(Context context, AttributeSet attrs) {
		super(context, attrs);
		container = new LinearLayout(context);
		container.setOrientation(LinearLayout.HORIZONTAL);
		addView(container);
	}

	public void setAdapter(BaseAdapter adapter) {
		// Clearing first makes a second setAdapter call replace the row instead of appending to
		// it.
		container.removeAllViews();
		for (int i = 0; i < adapter.getCount(); i++) {
			View item = adapter.getView(i, null, container);
			// A final copy gives each click listener its own index, so a tap on the third view
			// reports 2.
			final int position = i;
			item.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					if (listener != null) {
						listener.onItemClick(position);
					}
				}
			});
			container.addView(item);
		}
	}

	public void setOnItemClickListener(IOnItemClickListener listener) {
		this.listener = listener;
	}
}
