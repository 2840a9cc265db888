/*
 * Callbacks from the shared-folder presenter: the created folder, the loaded root detail, the new
 * name after a rename, and deletion.
 */
package com.lorbedor.presentation.ui.knowledge.view;

import com.lorbedor.data.model.net.knowledge.RootDetail;
import com.lorbedor.data.model.net.knowledge.ShareFolder;
import com.lorbedor.presentation.ui.base.IBaseView;

/**
 * Creating and editing a shared folder.
 */
public interface IShareFolderView extends IBaseView {

    void onShareFolderCreated(ShareFolder folder);

    void renderDetail(RootDetail detail);

    void onRenamed(String name);

    void onDeleted();
}
