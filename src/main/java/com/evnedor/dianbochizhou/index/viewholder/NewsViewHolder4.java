/*
 * Holds the title, summary and corner-label views of a news row without image; the accessors store
 * and return references unchanged, so unset views read as null.
 */
package com.evnedor.dianbochizhou.index.viewholder;

import android.widget.TextView;

/**
 * 首页列表资讯样式4：标题、摘要，角标见 CommonSubscriptMethod
 */
public class NewsViewHolder4 {
	private TextView txtNewsTitleStyle4;
	/**
	 * Summary view; this style is style 1 without its image.
	 */
	private TextView txtNewsSummaryStyle4;
	private TextView txtNewsSubscriptStyle4;

	public TextView getTxtNewsTitleStyle4() {
		return txtNewsTitleStyle4;
	}

	public void setTxtNewsTitleStyle4(TextView txtNewsTitleStyle4) {
		this.txtNewsTitleStyle4 = txtNewsTitleStyle4;
	}

	public TextView getTxtNewsSummaryStyle4() {
		return txtNewsSummaryStyle4;
	}

	public void setTxtNewsSummaryStyle4(TextView txtNewsSummaryStyle4) {
		this.txtNewsSummaryStyle4 = txtNewsSummaryStyle4;
	}

	public TextView getTxtNewsSubscriptStyle4() {
		return txtNewsSubscriptStyle4;
	}

	public void setTxtNewsSubscriptStyle4(TextView txtNewsSubscriptStyle4) {
		this.txtNewsSubscriptStyle4 = txtNewsSubscriptStyle4;
	}
}
