package com.lorbedor.ac.networkconfigure;

import android.view.View;

/**
 * The clear button of a department row empties its name and puts the cursor there.
 */
public class ClearDeptNameListener implements View.OnClickListener {

	private final DeptGroupConfigureActivity.DeptItemHolder holder;
	private final DeptGroupConfigureActivity activity;

	public ClearDeptNameListener(DeptGroupConfigureActivity.DeptItemHolder holder, DeptGroupConfigureActivity activity) {
		this.holder = holder;
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		holder.deptNameEt.setText("");
		holder.deptNameEt.requestFocus();
		holder.deptNameEt.setCursorVisible(true);
		activity.currentEditText = holder.deptNameEt;
	}
}
