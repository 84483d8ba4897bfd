/*
 * Holds the image and corner-label views of one image-only promotion row; it has no title view, so
 * code binding this style must not expect one, and unset getters return null.
 */
package com.evnedor.dianbochizhou.index.viewholder;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * 首页列表大图推广样式2：只有大图，角标见 CommonSubscriptMethod
 */
public class ADViewHolder2 {
	private ImageView imgADBigStyle2;
	private TextView txtADBigSubscriptStyle2;

	public ImageView getImgADBigStyle2() {
		return imgADBigStyle2;
	}

	public void setImgADBigStyle2(ImageView imgADBigStyle2) {
		this.imgADBigStyle2 = imgADBigStyle2;
	}

	public TextView getTxtADBigSubscriptStyle2() {
		return txtADBigSubscriptStyle2;
	}

	public void setTxtADBigSubscriptStyle2(TextView txtADBigSubscriptStyle2) {
		this.txtADBigSubscriptStyle2 = txtADBigSubscriptStyle2;
	}
}
