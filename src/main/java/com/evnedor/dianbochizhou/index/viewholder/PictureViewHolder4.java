/*
 * Holds the title, an array of image views and the corner-label view of a two-image row; the
 * accessors store and return the references unchanged.
 */
package com.evnedor.dianbochizhou.index.viewholder;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * 首页列表图片样式4：标题、两张图，角标见 CommonSubscriptMethod
 */
public class PictureViewHolder4 {
	private TextView txtPictureTitleStyle4;
	/**
	 * Stored by reference without copying or a length check, so an array shorter than the two
	 * images this style shows is accepted as it is.
	 */
	private ImageView[] imgPictureStyle4;
	private TextView txtPictureSubscriptStyle4;

	public TextView getTxtPictureTitleStyle4() {
		return txtPictureTitleStyle4;
	}

	public void setTxtPictureTitleStyle4(TextView txtPictureTitleStyle4) {
		this.txtPictureTitleStyle4 = txtPictureTitleStyle4;
	}

	public ImageView[] getImgPictureStyle4() {
		return imgPictureStyle4;
	}

	public void setImgPictureStyle4(ImageView[] imgPictureStyle4) {
		this.imgPictureStyle4 = imgPictureStyle4;
	}

	public TextView getTxtPictureSubscriptStyle4() {
		return txtPictureSubscriptStyle4;
	}

	public void setTxtPictureSubscriptStyle4(TextView txtPictureSubscriptStyle4) {
		this.txtPictureSubscriptStyle4 = txtPictureSubscriptStyle4;
	}
}
