package com.lorbedor.ac.trends;

import android.view.View;

/**
 * A tap on the "only me" row checks or unchecks it.
 */
public class MyselfRowClickListener implements View.OnClickListener {

	private final SelectAreaActivitym activity;

	public MyselfRowClickListener(SelectAreaActivitym activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.checkBox_myself.toggle();
	}
}
