/*
 * Keeps one question row's views together so an adapter looks them up once and reuses them; it
 * computes nothing, each field has only a getter and a setter, and every field stays null until
 * its setter runs.
 */
package com.evnedor.dianbochizhou.viewholder.wenzheng;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.evnedor.dianbochizhou.view.MyGallery;

/**
 * Views of one question row (wenzheng_index_list), kept in the row's tag.
 */
public class WenZhengIndexViewHolder {
	/**
	 * The fields are set one at a time, and nothing checks that all eight are filled before a
	 * getter is used.
	 */
	private TextView txtTitle;
	private LinearLayout ll_item;
	private TextView txtSubscript;
	private TextView txtWenZhengType;
	private TextView txtWenZhengDepartment;
	private TextView txtTime;
	private TextView txtComments;
	private MyGallery gItem;

	public TextView getTxtTitle() {
		return txtTitle;
	}

	public void setTxtTitle(TextView txtTitle) {
		this.txtTitle = txtTitle;
	}

	public LinearLayout getLl_item() {
		return ll_item;
	}

	public void setLl_item(LinearLayout ll_item) {
		this.ll_item = ll_item;
	}

	public TextView getTxtSubscript() {
		return txtSubscript;
	}

	public void setTxtSubscript(TextView txtSubscript) {
		this.txtSubscript = txtSubscript;
	}

	public TextView getTxtWenZhengType() {
		return txtWenZhengType;
	}

	public void setTxtWenZhengType(TextView txtWenZhengType) {
		this.txtWenZhengType = txtWenZhengType;
	}

	public TextView getTxtWenZhengDepartment() {
		return txtWenZhengDepartment;
	}

	public void setTxtWenZhengDepartment(TextView txtWenZhengDepartment) {
		this.txtWenZhengDepartment = txtWenZhengDepartment;
	}

	public TextView getTxtTime() {
		return txtTime;
	}

	public void setTxtTime(TextView txtTime) {
		this.txtTime = txtTime;
	}

	public TextView getTxtComments() {
		return txtComments;
	}

	public void setTxtComments(TextView txtComments) {
		this.txtComments = txtComments;
	}

	/**
	 * getgItem and setgItem keep the field's lower-case g right after get and set, so callers must
	 * use exactly these names.
	 */
	public MyGallery getgItem() {
		return gItem;
	}

	public void setgItem(MyGallery gItem) {
		this.gItem = gItem;
	}
}
