package com.lorbedor.app.ui.setting;

import com.lorbedor.app.adapters.SettingListener;
import com.lorbedor.app.models.SessionGroupNotification;

/**
 * A group's push switch was flipped: the change is kept on the group and sent to the server.
 */
public class GroupPushSwitchListener implements SettingListener {

    private final GroupNotificationSettingFragment fragment;

    public GroupPushSwitchListener(GroupNotificationSettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSettingChanged(int position, boolean isOn) {
        if (position < 0 || position >= fragment.groups.size()) {
            return;
        }
        SessionGroupNotification group = fragment.groups.get(position);
        group.setIsPush(isOn ? "yes" : "no");
        fragment.setGroupPush(group.getId(), isOn);
        fragment.executeRequest(fragment.pushRequest);
    }
}
