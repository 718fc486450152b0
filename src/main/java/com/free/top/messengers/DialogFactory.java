package com.free.top.messengers;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;

// Dialog 0: the notice that a page cannot be loaded.
public class DialogFactory {
	/**
	 * A null listener on the OK button just dismisses the dialog.
	 */
	public static Dialog createDialog(Activity activity) {
		return new AlertDialog.Builder(activity)
				.setMessage(R.string.page_load_error)
				.setPositiveButton(android.R.string.ok, null)
				.create();
	}
}
