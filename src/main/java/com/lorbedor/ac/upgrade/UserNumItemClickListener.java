/*
 * Wraps another row listener so that a tap first closes the users dialog and then passes the same
 * parent, view, position and id on, unless no listener was given or the purchase screen is
 * finishing.
 */
package com.lorbedor.ac.upgrade;

import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;

/**
 * A row of the users dialog: closes the dialog and hands the choice on.
 */
public class UserNumItemClickListener implements AdapterView.OnItemClickListener {

	private final ToBuyActivity activity;
	private final Dialog dialog;
	private final AdapterView.OnItemClickListener listener;

	public UserNumItemClickListener(ToBuyActivity activity, Dialog dialog, AdapterView.OnItemClickListener listener) {
		this.activity = activity;
		this.dialog = dialog;
		this.listener = listener;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Dismissed before the check, so the dialog closes even when the choice is dropped.
		dialog.dismiss();
		if (listener != null && !activity.isFinishing()) {
			listener.onItemClick(parent, view, position, id);
		}
	}
}
