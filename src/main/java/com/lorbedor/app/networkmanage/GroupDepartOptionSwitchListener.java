package com.lorbedor.app.networkmanage;

import android.widget.CompoundButton;

/**
 * The setting was switched: the new value ("1" on, "0" off) is kept to hand back and saved for
 * departments or work locations.
 */
public class GroupDepartOptionSwitchListener implements CompoundButton.OnCheckedChangeListener {

    private final GroupDepartOptionActivity activity;

    public GroupDepartOptionSwitchListener(GroupDepartOptionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        String value = isChecked ? "1" : "0";
        activity.setSwitch = value;
        if (activity.type == GroupDepartOptionActivity.TYPE_DEPART) {
            activity.setDepartmentSettingEngine(value);
            activity.get(activity.mDepartmentSettingEngine);
        } else if (activity.type == GroupDepartOptionActivity.TYPE_WORKSITE) {
            activity.setUpdateWorkSiteSettingEngine(value);
            activity.get(activity.mUpdateWorkSiteSettingEngine);
        }
    }
}
