package com.lorbedor.ac.networkconfigure;

import android.view.View;
import android.view.ViewGroup;

/**
 * The delete button of an added department row takes the row off the list.
 */
public class DeleteDeptItemListener implements View.OnClickListener {

	private final DeptGroupConfigureActivity activity;

	public DeleteDeptItemListener(DeptGroupConfigureActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		View row = v;
		while (row.getParent() != activity.dept_ll && row.getParent() instanceof View) {
			row = (View) row.getParent();
		}
		if (row.getParent() == activity.dept_ll) {
			activity.currentEditText = null;
			((ViewGroup) activity.dept_ll).removeView(row);
		}
	}
}
