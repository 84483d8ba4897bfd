/*
 * Holds the title, image and corner-label views of one news row of this style, which has no
 * summary; references pass through the accessors unchanged and are null until set.
 */
package com.evnedor.dianbochizhou.index.viewholder;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * 首页列表资讯样式2：标题、右图，角标见 CommonSubscriptMethod
 */
public class NewsViewHolder2 {
	/**
	 * The only image view; unlike style 1 there is no summary to fill beside it.
	 */
	private ImageView imgNewsStyle2;
	private TextView txtNewsTitleStyle2;
	private TextView txtNewsSubscriptStyle2;

	public ImageView getImgNewsStyle2() {
		return imgNewsStyle2;
	}

	public void setImgNewsStyle2(ImageView imgNewsStyle2) {
		this.imgNewsStyle2 = imgNewsStyle2;
	}

	public TextView getTxtNewsTitleStyle2() {
		return txtNewsTitleStyle2;
	}

	public void setTxtNewsTitleStyle2(TextView txtNewsTitleStyle2) {
		this.txtNewsTitleStyle2 = txtNewsTitleStyle2;
	}

	public TextView getTxtNewsSubscriptStyle2() {
		return txtNewsSubscriptStyle2;
	}

	public void setTxtNewsSubscriptStyle2(TextView txtNewsSubscriptStyle2) {
		this.txtNewsSubscriptStyle2 = txtNewsSubscriptStyle2;
	}
}
