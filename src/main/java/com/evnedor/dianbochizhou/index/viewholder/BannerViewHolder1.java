/*
 * Holds the banner image, title and corner-label views of one banner row; each accessor only
 * stores or returns its reference, so views never set read as null.
 */
package com.evnedor.dianbochizhou.index.viewholder;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * 首页列表横幅样式1：横幅图、标题，角标见 CommonSubscriptMethod
 */
public class BannerViewHolder1 {
	private ImageView imgBanner;
	private TextView tvTitle;
	private TextView tvSubscript;

	public ImageView getImgBanner() {
		return imgBanner;
	}

	public void setImgBanner(ImageView imgBanner) {
		this.imgBanner = imgBanner;
	}

	public TextView getTvTitle() {
		return tvTitle;
	}

	public void setTvTitle(TextView tvTitle) {
		this.tvTitle = tvTitle;
	}

	public TextView getTvSubscript() {
		return tvSubscript;
	}

	public void setTvSubscript(TextView tvSubscript) {
		this.tvSubscript = tvSubscript;
	}
}
