/*
 * Declares what a folder-member presenter offers: requests keyed by a folder node id, members
 * passed as FolderMember or Contact, and a RootDetail that can be read back or replaced. Three
 * calls also take an int position alongside the member.
 */
package com.lorbedor.presentation.ui.knowledge.presenter;

import com.lorbedor.data.model.local.Contact;
import com.lorbedor.data.model.net.knowledge.FolderMember;
import com.lorbedor.data.model.net.knowledge.RootDetail;
import com.lorbedor.presentation.ui.base.IPresenter;

import java.util.List;

public interface IShareFolderMemberPresenter extends IPresenter {
    void getShareFolderDetail(String nodeId);

    RootDetail getRootDetail();

    void addNormalMembers(List<Contact> contacts, String nodeId);

    void removeFolderMember(FolderMember folderMember, String nodeId);

    void agreeRootMemberApplying(int position, String memberId, FolderMember folderMember);

    void setData(RootDetail rootDetail);

    void updateRootOwner(String folderId, Contact selectedContact);

    void setAdmin(int position,FolderMember folderMember, String nodeId);

    void cancelAdmin(int position, FolderMember folderMember, String nodeId);
}
