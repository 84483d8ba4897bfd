/*
 * Holds the title, an array of image views and the corner-label view of one multi-image row; the
 * accessors store and return references unchanged.
 */
package com.evnedor.dianbochizhou.index.viewholder;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * 首页列表图片样式1：标题、三张图，角标见 CommonSubscriptMethod
 */
public class PictureViewHolder1 {
	private TextView txtPictureTitleStyle1;
	/**
	 * The array is kept by reference, not copied, and its length is not checked against the three
	 * images this style shows, so its size is whatever the caller built.
	 */
	private ImageView[] imgPictureStyle1;
	private TextView txtPictureSubscriptStyle1;

	public TextView getTxtPictureTitleStyle1() {
		return txtPictureTitleStyle1;
	}

	public void setTxtPictureTitleStyle1(TextView txtPictureTitleStyle1) {
		this.txtPictureTitleStyle1 = txtPictureTitleStyle1;
	}

	public ImageView[] getImgPictureStyle1() {
		return imgPictureStyle1;
	}

	public void setImgPictureStyle1(ImageView[] imgPictureStyle1) {
		this.imgPictureStyle1 = imgPictureStyle1;
	}

	public TextView getTxtPictureSubscriptStyle1() {
		return txtPictureSubscriptStyle1;
	}

	public void setTxtPictureSubscriptStyle1(TextView txtPictureSubscriptStyle1) {
		this.txtPictureSubscriptStyle1 = txtPictureSubscriptStyle1;
	}
}
