/*
 * Plain holder of public references to two buttons, an image and two edit fields of a popup view,
 * filled and read by the code that inflates it.
 */
package com.evnedor.dianbochizhou.adapter.news;

import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

public class MyPopViewHolder {

	public Button myself_logindialog_btn1;
	public Button myself_logindialog_btn2;
	public ImageView myself_logindialog_cancel;
	public EditText myself_logindialog_edit1;
	public EditText myself_logindialog_edit2;
}
