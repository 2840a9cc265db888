package com.lorbedor.presentation.ui.addressbook.view;

import com.lorbedor.data.model.net.group.GroupDetail;
import com.lorbedor.presentation.ui.base.IBaseView;

public interface IGroupDetailView extends IBaseView {

    void renderGroupDetail(GroupDetail groupDetail);

    /**
     * 1: the user joined; 2: the request waits for an administrator.
     */
    void applyJoinResult(int result);

    void exitSuccess();

    void closeSuccess();
}
