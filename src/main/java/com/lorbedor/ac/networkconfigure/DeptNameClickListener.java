package com.lorbedor.ac.networkconfigure;

import android.view.View;

/**
 * A tap on a department name makes it the row being edited and shows its cursor.
 */
public class DeptNameClickListener implements View.OnClickListener {

	private final DeptGroupConfigureActivity.DeptItemHolder holder;
	private final DeptGroupConfigureActivity activity;

	public DeptNameClickListener(DeptGroupConfigureActivity.DeptItemHolder holder, DeptGroupConfigureActivity activity) {
		this.holder = holder;
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.currentEditText = holder.deptNameEt;
		holder.deptNameEt.setCursorVisible(true);
	}
}
