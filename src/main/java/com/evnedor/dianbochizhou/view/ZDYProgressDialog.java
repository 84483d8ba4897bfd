package com.evnedor.dianbochizhou.view;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;

/**
 * Holds the app's "please wait" dialog: a spinner with a message. createDialog makes it,
 * showDialog and dismissDialog show and close it.
 */
public class ZDYProgressDialog {
	private Context context;
	private ProgressDialog dialog;

	public ZDYProgressDialog(Context context) {
		this.context = context;
	}

	public void createDialog(String message) {
		dialog = new ProgressDialog(context);
		dialog.setMessage(message);
	}

	public void showDialog() {
		dialog.show();
	}

	public void dismissDialog() {
		dialog.dismiss();
	}

	public Dialog getDialog() {
		return dialog;
	}
}
