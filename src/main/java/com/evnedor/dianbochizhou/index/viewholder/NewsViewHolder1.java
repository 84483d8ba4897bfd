/*
 * Holds the image, title, summary and corner-label views of one news row of this style; each
 * setter stores its reference unchanged, and each getter returns it, or null when never set.
 */
package com.evnedor.dianbochizhou.index.viewholder;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * 首页列表资讯样式1：左图、标题、摘要，角标见 CommonSubscriptMethod
 */
public class NewsViewHolder1 {
	private ImageView imgNewsStyle1;
	private TextView txtNewsTitleStyle1;
	/**
	 * Summary view; of the news styles only this one and style 4 hold a summary, and only this one
	 * also has an image.
	 */
	private TextView txtNewsSummaryStyle1;
	private TextView txtNewsSubscriptStyle1;

	public ImageView getImgNewsStyle1() {
		return imgNewsStyle1;
	}

	public void setImgNewsStyle1(ImageView imgNewsStyle1) {
		this.imgNewsStyle1 = imgNewsStyle1;
	}

	public TextView getTxtNewsTitleStyle1() {
		return txtNewsTitleStyle1;
	}

	public void setTxtNewsTitleStyle1(TextView txtNewsTitleStyle1) {
		this.txtNewsTitleStyle1 = txtNewsTitleStyle1;
	}

	public TextView getTxtNewsSummaryStyle1() {
		return txtNewsSummaryStyle1;
	}

	public void setTxtNewsSummaryStyle1(TextView txtNewsSummaryStyle1) {
		this.txtNewsSummaryStyle1 = txtNewsSummaryStyle1;
	}

	public TextView getTxtNewsSubscriptStyle1() {
		return txtNewsSubscriptStyle1;
	}

	public void setTxtNewsSubscriptStyle1(TextView txtNewsSubscriptStyle1) {
		this.txtNewsSubscriptStyle1 = txtNewsSubscriptStyle1;
	}
}
