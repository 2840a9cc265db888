package com.lorbedor.presentation.ui.addressbook.event;

import com.lorbedor.data.model.net.group.GroupDetail;

/**
 * A group was created (GroupCreateActivity); mGroup is the new group.
 */
public class CreateGroupResultEvent {
    public GroupDetail mGroup;

    public CreateGroupResultEvent(GroupDetail group) {
        mGroup = group;
    }
}
