package com.lorbedor.presentation.ui.chat.view;

import com.lorbedor.domain.viewdata.group.vm.GroupMemberVM;
import com.lorbedor.presentation.ui.base.IBaseView;

import java.util.List;

/**
 * The members of a group to mention ("all" first).
 */
public interface IChatMemberAtView extends IBaseView {

    void renderMembers(List<GroupMemberVM> list);
}
