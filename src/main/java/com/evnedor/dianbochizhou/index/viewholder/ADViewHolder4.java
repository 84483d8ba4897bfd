/*
 * Holds the image, title and corner-label views of one small-image promotion row without summary;
 * setters store each reference as given and getters return it, null until set.
 */
package com.evnedor.dianbochizhou.index.viewholder;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * 首页列表小图推广样式2：小图、标题，角标见 CommonSubscriptMethod
 */
public class ADViewHolder4 {
	private ImageView imgADSmallStyle2;
	private TextView txtADSmallTitleStyle2;
	/**
	 * Corner-label view; set it like the others before the holder is read, or its getter returns
	 * null.
	 */
	private TextView txtADSmallSubscriptStyle2;

	public ImageView getImgADSmallStyle2() {
		return imgADSmallStyle2;
	}

	public void setImgADSmallStyle2(ImageView imgADSmallStyle2) {
		this.imgADSmallStyle2 = imgADSmallStyle2;
	}

	public TextView getTxtADSmallTitleStyle2() {
		return txtADSmallTitleStyle2;
	}

	public void setTxtADSmallTitleStyle2(TextView txtADSmallTitleStyle2) {
		this.txtADSmallTitleStyle2 = txtADSmallTitleStyle2;
	}

	public TextView getTxtADSmallSubscriptStyle2() {
		return txtADSmallSubscriptStyle2;
	}

	public void setTxtADSmallSubscriptStyle2(TextView txtADSmallSubscriptStyle2) {
		this.txtADSmallSubscriptStyle2 = txtADSmallSubscriptStyle2;
	}
}
