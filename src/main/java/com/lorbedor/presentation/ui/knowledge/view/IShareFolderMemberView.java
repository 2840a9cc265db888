/*
 * Callbacks the member screen's view exposes for member list refreshes, admin toggles and accepted
 * requests by row position, full folder detail, and a removal dialog.
 */
package com.lorbedor.presentation.ui.knowledge.view;

import com.lorbedor.data.model.net.knowledge.FolderMember;
import com.lorbedor.data.model.net.knowledge.RootDetail;
import com.lorbedor.presentation.ui.base.IBaseView;

import java.util.List;

public interface IShareFolderMemberView extends IBaseView {
    void refreshMember(FolderMember member);
    void refreshMembers(List<FolderMember> members);
    void refreshAdmin(int position, boolean isAdmin);
    void onAgree(int position);

    void renderDetail(RootDetail rootDetail);

    void showRemoveMemberDialog(FolderMember folderMember);
}
