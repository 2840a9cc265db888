/*
 * Routes a tap on the department screen's bottom menu according to which list the screen shows
 * (activity.type). On the department list, entry 0 opens DepartEditActivity to create a department
 * and any other entry opens GroupDepartOptionActivity with the current setting. On a department's
 * members, entry 0 opens DepartEditActivity to edit that department and any other entry asks for
 * confirmation before DeleteDepartmentsTask runs. Each screen opened reports back through
 * startActivityForResult with its own request code.
 */
package com.lorbedor.ac.set.networkmanage;

import android.content.DialogInterface;
import android.content.Intent;

import com.lorbedor.R;
import com.lorbedor.model.BottomMenu;
import com.lorbedor.util.DialogUtil;
import com.lorbedor.util.ResourceUtil;

import java.util.List;

/**
 * The department screen's menu. On the department list: add a department, or its settings. On a
 * department's members: edit the department, or delete it (after asking).
 */
public class BottomMenuItemClickListener implements DialogInterface.OnClickListener {

	private final DepartManageActivity activity;
	private final List<BottomMenu> menus;

	public BottomMenuItemClickListener(DepartManageActivity activity, List<BottomMenu> menus) {
		this.activity = activity;
		this.menus = menus;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// A position outside the menu list is ignored, so no action starts for it.
		if (which < 0 || which >= menus.size()) {
			return;
		}
		if (activity.type == DepartManageActivity.TYPE_DEPARTMENT) {
			if (which == 0) {
				Intent intent = new Intent(activity, DepartEditActivity.class);
				intent.putExtra("type", DepartEditActivity.TYPE_CREATE);
				activity.startActivityForResult(intent, DepartManageActivity.REQUEST_CREATE);
			} else {
				Intent intent = new Intent(activity, GroupDepartOptionActivity.class);
				intent.putExtra("type", GroupDepartOptionActivity.TYPE_DEPART);
				// The setting may not be loaded yet. Example: isSetting "1" sends "1", while null
				// or any other value sends "0" on the next line.
				String setting = activity.departFragment.setting == null ? null : activity.departFragment.setting.isSetting;
				intent.putExtra("set", "1".equals(setting) ? "1" : "0");
				activity.startActivityForResult(intent, DepartManageActivity.REQUEST_DEPARTMENT);
			}
		} else if (which == 0) {
			Intent intent = new Intent(activity, DepartEditActivity.class);
			intent.putExtra("type", DepartEditActivity.TYPE_EDIT);
			// This is the department the member list currently shows, set when its row was tapped
			// on the department list.
			intent.putExtra("depart", activity.memberFragment.departmentInfo);
			activity.startActivityForResult(intent, DepartManageActivity.REQUEST_EDIT);
		} else {
			// Deletion starts only from the confirming button's callback below.
			DialogUtil.showConfirmDialog(activity, ResourceUtil.getString(activity, R.string.tishi),
					ResourceUtil.getString(activity, R.string.quedingshanchu), ResourceUtil.getString(activity, R.string.queding),
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface confirm, int button) {
							activity.new DeleteDepartmentsTask().execute(new String[0]);
						}
					}, ResourceUtil.getString(activity, R.string.quxiao));
		}
	}
}
