package com.lorbedor.presentation.ui.addressbook.ipresenter;

import com.lorbedor.presentation.ui.base.IPresenter;

/**
 * A group's page: its detail, joining, leaving and dissolving it.
 */
public interface IGroupDetailPresenter extends IPresenter {

    void getGroupDetail(String groupId);

    void applyJoinGroup(String groupId);

    void exitGroup(String groupId);

    void closeGroup(String groupId);
}
