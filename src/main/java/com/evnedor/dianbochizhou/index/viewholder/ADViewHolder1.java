/*
 * Holds the three views of one big-image promotion row of this style; each setter stores the
 * reference unchanged and each getter returns it, or null if never set.
 */
package com.evnedor.dianbochizhou.index.viewholder;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * 首页列表大图推广样式1：大图、标题，角标见 CommonSubscriptMethod
 */
public class ADViewHolder1 {
	private ImageView imgADBigStyle1;
	private TextView txtADBigTitleStyle1;
	/**
	 * Separate from the title view, so label and title text are set independently.
	 */
	private TextView txtADBigSubscriptStyle1;

	public ImageView getImgADBigStyle1() {
		return imgADBigStyle1;
	}

	public void setImgADBigStyle1(ImageView imgADBigStyle1) {
		this.imgADBigStyle1 = imgADBigStyle1;
	}

	public TextView getTxtADBigTitleStyle1() {
		return txtADBigTitleStyle1;
	}

	public void setTxtADBigTitleStyle1(TextView txtADBigTitleStyle1) {
		this.txtADBigTitleStyle1 = txtADBigTitleStyle1;
	}

	public TextView getTxtADBigSubscriptStyle1() {
		return txtADBigSubscriptStyle1;
	}

	public void setTxtADBigSubscriptStyle1(TextView txtADBigSubscriptStyle1) {
		this.txtADBigSubscriptStyle1 = txtADBigSubscriptStyle1;
	}
}
