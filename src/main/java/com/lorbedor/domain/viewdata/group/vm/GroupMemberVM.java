package com.lorbedor.domain.viewdata.group.vm;

import com.lorbedor.data.model.net.group.GroupMember;
import com.lorbedor.domain.viewdata.base.vm.ViewModel;
import com.lorbedor.domain.viewdata.group.vo.IGroupMember;

/**
 * A member row of a group. A member waiting for approval is marked with setPending(true).
 */
public class GroupMemberVM extends ViewModel<GroupMember> implements IGroupMember {

    private boolean mPending;

    public boolean isPending() {
        return mPending;
    }

    public void setPending(boolean pending) {
        mPending = pending;
    }

    @Override
    public int getType() {
        return mPending ? TYPE_PENDING_MEMBER : TYPE_MEMBER;
    }
}
