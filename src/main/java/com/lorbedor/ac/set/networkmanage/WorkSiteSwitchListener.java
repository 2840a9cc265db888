package com.lorbedor.ac.set.networkmanage;

import android.widget.CompoundButton;

/**
 * The switch of the department or work-site setting: the user's change is saved at once (the
 * screen turns the switch back itself when saving fails, which is not sent again).
 */
public class WorkSiteSwitchListener implements CompoundButton.OnCheckedChangeListener {

	private final GroupDepartOptionActivity activity;

	public WorkSiteSwitchListener(GroupDepartOptionActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(CompoundButton button, boolean checked) {
		if (!button.isPressed()) {
			return;
		}
		activity.setSwitch = checked ? "1" : "0";
		if (activity.type == GroupDepartOptionActivity.TYPE_WORKSITE) {
			activity.new SaveWorkSiteSettingTask().execute(new String[]{activity.setSwitch});
		} else {
			activity.new SaveDepartmentSettingTask().execute(new String[]{activity.setSwitch});
		}
	}
}
