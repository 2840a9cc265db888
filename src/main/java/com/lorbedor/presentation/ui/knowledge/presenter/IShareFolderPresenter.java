package com.lorbedor.presentation.ui.knowledge.presenter;

import com.lorbedor.data.model.net.knowledge.FolderMember;
import com.lorbedor.presentation.ui.base.IPresenter;

import java.util.List;

/**
 * Creating a shared folder (name, organisation, members) and editing one (rename, delete).
 */
public interface IShareFolderPresenter extends IPresenter {

    /**
     * projectId null or empty: a personal shared folder.
     */
    void createShareFolder(String name, String projectId, List<FolderMember> members);

    void getShareFolderDetail(String rootId);

    void renameShareFolder(String rootId, String name);

    void deleteShareFolder(String rootId);
}
