/*
 * Holds the large image, picture-count, title and corner-label views of one picture row of this
 * style; references pass through the accessors unchanged and read as null until set.
 */
package com.evnedor.dianbochizhou.index.viewholder;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * 首页列表图片样式3：大图、图片张数、标题，角标见 CommonSubscriptMethod
 */
public class PictureViewHolder3 {
	private ImageView imgPictureStyle3;
	/**
	 * A TextView, so the count is shown as text; whatever fills it supplies the string, and
	 * nothing here formats or validates the number.
	 */
	private TextView txtPictureNumStyle3;
	private TextView txtPictureTitleStyle3;
	private TextView txtPictureSubscriptStyle3;

	public ImageView getImgPictureStyle3() {
		return imgPictureStyle3;
	}

	public void setImgPictureStyle3(ImageView imgPictureStyle3) {
		this.imgPictureStyle3 = imgPictureStyle3;
	}

	public TextView getTxtPictureNumStyle3() {
		return txtPictureNumStyle3;
	}

	public void setTxtPictureNumStyle3(TextView txtPictureNumStyle3) {
		this.txtPictureNumStyle3 = txtPictureNumStyle3;
	}

	public TextView getTxtPictureTitleStyle3() {
		return txtPictureTitleStyle3;
	}

	public void setTxtPictureTitleStyle3(TextView txtPictureTitleStyle3) {
		this.txtPictureTitleStyle3 = txtPictureTitleStyle3;
	}

	public TextView getTxtPictureSubscriptStyle3() {
		return txtPictureSubscriptStyle3;
	}

	public void setTxtPictureSubscriptStyle3(TextView txtPictureSubscriptStyle3) {
		this.txtPictureSubscriptStyle3 = txtPictureSubscriptStyle3;
	}
}
