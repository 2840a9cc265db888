package com.lorbedor.ac.set.networkmanage;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * The search box of the user list or the admin list: its clear button shows while it holds text,
 * and emptying it lists everyone again.
 */
public class SearchTextWatcher implements TextWatcher {

	private final UserListActivity userList;
	private final AdminListActivity adminList;
	private boolean hadText;

	public SearchTextWatcher(UserListActivity activity) {
		this.userList = activity;
		this.adminList = null;
	}

	public SearchTextWatcher(AdminListActivity activity) {
		this.userList = null;
		this.adminList = activity;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		hadText = s.length() > 0;
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		int visibility = s.length() > 0 ? View.VISIBLE : View.GONE;
		boolean emptied = hadText && s.length() == 0;
		if (userList != null) {
			userList.searchClose.setVisibility(visibility);
			if (emptied) {
				userList.search();
			}
		} else {
			adminList.searchClose.setVisibility(visibility);
			if (emptied) {
				adminList.search();
			}
		}
	}
}
