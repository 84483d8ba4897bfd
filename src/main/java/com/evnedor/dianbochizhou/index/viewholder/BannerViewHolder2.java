/*
 * Holds only the banner image and corner-label views of a banner row without title; the accessors
 * store and return the references unchanged.
 */
package com.evnedor.dianbochizhou.index.viewholder;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * 首页列表横幅样式2：只有横幅图，角标见 CommonSubscriptMethod
 */
public class BannerViewHolder2 {
	private ImageView imgBanner;
	private TextView tvSubscript;

	public ImageView getImgBanner() {
		return imgBanner;
	}

	public void setImgBanner(ImageView imgBanner) {
		this.imgBanner = imgBanner;
	}

	public TextView getTvSubscript() {
		return tvSubscript;
	}

	public void setTvSubscript(TextView tvSubscript) {
		this.tvSubscript = tvSubscript;
	}
}
