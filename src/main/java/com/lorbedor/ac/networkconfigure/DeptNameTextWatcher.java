package com.lorbedor.ac.networkconfigure;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * Shows a department row's clear button while its name holds text, and keeps that row the one
 * being edited.
 */
public class DeptNameTextWatcher implements TextWatcher {

	private final DeptGroupConfigureActivity.DeptItemHolder holder;
	private final DeptGroupConfigureActivity activity;

	public DeptNameTextWatcher(DeptGroupConfigureActivity.DeptItemHolder holder, DeptGroupConfigureActivity activity) {
		this.holder = holder;
		this.activity = activity;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		holder.deleteIv.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
		if (holder.deptNameEt.hasFocus()) {
			activity.currentEditText = holder.deptNameEt;
		}
	}
}
