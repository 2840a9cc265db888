package com.lorbedor.ac.set.networkmanage;

import android.content.DialogInterface;

import com.lorbedor.model.BottomMenu;

import java.util.List;

/**
 * The role picked for the colleague chosen as a new admin (entry 1 network admin, entry 2
 * network broadcaster; entry 0 is the menu's title): the role is granted.
 */
public class BottomMenuClickListener implements DialogInterface.OnClickListener {

	private final AdminListActivity activity;
	private final List<BottomMenu> menus;

	public BottomMenuClickListener(AdminListActivity activity, List<BottomMenu> menus) {
		this.activity = activity;
		this.menus = menus;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		if (which <= 0 || which >= menus.size()) {
			return;
		}
		activity.roleType = which;
		activity.new AddAdminTask().execute(new String[0]);
	}
}
