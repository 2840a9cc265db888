/*
 * Fetches a group's members from GroupViewData once and hands the list to the view, with the
 * request run through common(mView) and composed with bindToDestroyEvent.
 */
package com.lorbedor.presentation.ui.addressbook.presenter;

import com.lorbedor.data.model.net.group.GroupMember;
import com.lorbedor.data.util.rx.SimpleSubscriber;
import com.lorbedor.domain.viewdata.group.GroupViewData;
import com.lorbedor.presentation.ui.addressbook.ipresenter.IGroupMemberSelectPresenter;
import com.lorbedor.presentation.ui.addressbook.view.IGroupMemberSelectView;
import com.lorbedor.presentation.ui.base.BasePresenter;
import com.lorbedor.presentation.util.rx.RxUtil;

import java.util.List;

/**
 * Every member of a group, to pick from.
 */
public class GroupMemberSelectPresenter<T extends IGroupMemberSelectView> extends BasePresenter<T> implements IGroupMemberSelectPresenter {

    private final GroupViewData mGroupViewData;

    public GroupMemberSelectPresenter(GroupViewData groupViewData) {
        mGroupViewData = groupViewData;
    }

    @Override
    public void getGroupMembers(String groupId) {
        // The keyword argument is null and the last two arguments are -1 as they stand; the
        // emitted list reaches renderMembers unchanged, a null list included.
        mGroupViewData.getGroupMembers(groupId, null, -1, -1)
                .compose(this.<List<GroupMember>>bindToDestroyEvent())
                .compose(RxUtil.<List<GroupMember>>common(mView))
                .subscribe(new SimpleSubscriber<List<GroupMember>>() {
                    @Override
                    public void onNext(List<GroupMember> members) {
                        mView.renderMembers(members);
                    }
                });
    }
}
