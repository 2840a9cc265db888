/*
 * View contract that receives the group members offered for selection, as GroupMember items.
 */
package com.lorbedor.presentation.ui.addressbook.view;

import com.lorbedor.data.model.net.group.GroupMember;
import com.lorbedor.presentation.ui.base.IBaseView;

import java.util.List;

public interface IGroupMemberSelectView extends IBaseView {

    void renderMembers(List<GroupMember> members);
}
