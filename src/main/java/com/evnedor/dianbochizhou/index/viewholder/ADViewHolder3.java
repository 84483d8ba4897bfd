/*
 * Holds the four views of one small-image promotion row with summary; references are stored and
 * returned as given, with no null checks, so a getter read before its setter yields null.
 */
package com.evnedor.dianbochizhou.index.viewholder;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * 首页列表小图推广样式1：小图、标题、摘要，角标见 CommonSubscriptMethod
 */
public class ADViewHolder3 {
	private ImageView imgADSmallStyle1;
	private TextView txtADSmallTitleStyle1;
	/**
	 * The summary view is the only member that sets this style apart from the second small-image
	 * style, which has image, title and label alone.
	 */
	private TextView txtADSmallSummaryStyle1;
	private TextView txtADSmallSubscriptStyle1;

	public ImageView getImgADSmallStyle1() {
		return imgADSmallStyle1;
	}

	public void setImgADSmallStyle1(ImageView imgADSmallStyle1) {
		this.imgADSmallStyle1 = imgADSmallStyle1;
	}

	public TextView getTxtADSmallTitleStyle1() {
		return txtADSmallTitleStyle1;
	}

	public void setTxtADSmallTitleStyle1(TextView txtADSmallTitleStyle1) {
		this.txtADSmallTitleStyle1 = txtADSmallTitleStyle1;
	}

	public TextView getTxtADSmallSummaryStyle1() {
		return txtADSmallSummaryStyle1;
	}

	public void setTxtADSmallSummaryStyle1(TextView txtADSmallSummaryStyle1) {
		this.txtADSmallSummaryStyle1 = txtADSmallSummaryStyle1;
	}

	public TextView getTxtADSmallSubscriptStyle1() {
		return txtADSmallSubscriptStyle1;
	}

	public void setTxtADSmallSubscriptStyle1(TextView txtADSmallSubscriptStyle1) {
		this.txtADSmallSubscriptStyle1 = txtADSmallSubscriptStyle1;
	}
}
