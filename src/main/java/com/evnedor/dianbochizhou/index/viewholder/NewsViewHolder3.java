/*
 * Holds just the title and corner-label views of a text-only news row; it has no image view, and
 * both getters return null until their setters are called.
 */
package com.evnedor.dianbochizhou.index.viewholder;

import android.widget.TextView;

/**
 * 首页列表资讯样式3：只有标题，角标见 CommonSubscriptMethod
 */
public class NewsViewHolder3 {
	private TextView txtNewsTitleStyle3;
	private TextView txtNewsSubscriptStyle3;

	public TextView getTxtNewsTitleStyle3() {
		return txtNewsTitleStyle3;
	}

	public void setTxtNewsTitleStyle3(TextView txtNewsTitleStyle3) {
		this.txtNewsTitleStyle3 = txtNewsTitleStyle3;
	}

	public TextView getTxtNewsSubscriptStyle3() {
		return txtNewsSubscriptStyle3;
	}

	public void setTxtNewsSubscriptStyle3(TextView txtNewsSubscriptStyle3) {
		this.txtNewsSubscriptStyle3 = txtNewsSubscriptStyle3;
	}
}
