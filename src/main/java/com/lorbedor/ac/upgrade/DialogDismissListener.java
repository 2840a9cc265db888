package com.lorbedor.ac.upgrade;

import android.app.Dialog;
import android.view.View;

/**
 * "Back" of a picker dialog: closes it without a choice.
 */
public class DialogDismissListener implements View.OnClickListener {

	private final Dialog dialog;

	public DialogDismissListener(Dialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
