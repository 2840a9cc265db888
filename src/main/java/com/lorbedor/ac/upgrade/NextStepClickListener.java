package com.lorbedor.ac.upgrade;

import android.app.Dialog;
import android.os.Message;
import android.view.View;
import android.widget.RadioGroup;

import com.lorbedor.R;

/**
 * "Next" of the years dialog: sends the number of years checked (1, 2 or 3, in the message's
 * arg1) and closes the dialog; with none checked the dialog stays.
 */
public class NextStepClickListener implements View.OnClickListener {

	private final RadioGroup radioGroup;
	private final Message message;
	private final Dialog dialog;

	public NextStepClickListener(RadioGroup radioGroup, Message message, Dialog dialog) {
		this.radioGroup = radioGroup;
		this.message = message;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		int checked = radioGroup.getCheckedRadioButtonId();
		int years;
		if (checked == R.id.tobuy_rg_oneYear) {
			years = 1;
		} else if (checked == R.id.tobuy_rg_twoYear) {
			years = 2;
		} else if (checked == R.id.tobuy_rg_threeYear) {
			years = 3;
		} else {
			return;
		}
		message.arg1 = years;
		message.sendToTarget();
		dialog.dismiss();
	}
}
