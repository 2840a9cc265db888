package com.lorbedor.presentation.ui.knowledge.view;

import com.lorbedor.data.model.net.knowledge.Node;
import com.lorbedor.presentation.ui.base.IBaseView;

/**
 * The file page host (CommonFileActivity): new folders in the folder on top.
 */
public interface ICommonFileActivityView extends IBaseView {

    void showCreateFolderDialog();

    void onCreateNormalFolderSuccess(Node node);
}
