package com.lorbedor.presentation.ui.addressbook.view;

import com.lorbedor.domain.viewdata.group.vm.GroupMemberVM;
import com.lorbedor.presentation.ui.base.IBaseView;

import java.util.List;

public interface IGroupMemberView extends IBaseView {

    void renderMembers(List<GroupMemberVM> pendingMembers, List<GroupMemberVM> members);

    /**
     * A member was added, removed or changed: the list reloads.
     */
    void onMembersChanged();
}
