/*
 * Holds the single large image, title and corner-label views of one picture row of this style;
 * each setter stores its reference as given and each getter returns it, null if never set.
 */
package com.evnedor.dianbochizhou.index.viewholder;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * 首页列表图片样式2：大图、标题，角标见 CommonSubscriptMethod
 */
public class PictureViewHolder2 {
	/**
	 * One ImageView here, unlike styles 1 and 4, which keep their images in an array.
	 */
	private ImageView imgPictureStyle2;
	private TextView txtPictureTitleStyle2;
	private TextView txtPictureSubscriptStyle2;

	public ImageView getImgPictureStyle2() {
		return imgPictureStyle2;
	}

	public void setImgPictureStyle2(ImageView imgPictureStyle2) {
		this.imgPictureStyle2 = imgPictureStyle2;
	}

	public TextView getTxtPictureTitleStyle2() {
		return txtPictureTitleStyle2;
	}

	public void setTxtPictureTitleStyle2(TextView txtPictureTitleStyle2) {
		this.txtPictureTitleStyle2 = txtPictureTitleStyle2;
	}

	public TextView getTxtPictureSubscriptStyle2() {
		return txtPictureSubscriptStyle2;
	}

	public void setTxtPictureSubscriptStyle2(TextView txtPictureSubscriptStyle2) {
		this.txtPictureSubscriptStyle2 = txtPictureSubscriptStyle2;
	}
}
