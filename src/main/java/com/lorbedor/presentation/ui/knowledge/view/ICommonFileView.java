/*
 * Callbacks from the file-list presenter to a page of files. They cover list refreshes, the
 * action, rename and delete dialogs for a node at a position, and the results of move, delete,
 * star, rename and folder-download requests.
 */
package com.lorbedor.presentation.ui.knowledge.view;

import com.lorbedor.data.model.net.knowledge.Node;
import com.lorbedor.presentation.ui.base.IBaseView;

import java.util.List;

/**
 * One page of files (CommonFileFragment). Positions index the presenter's list.
 */
public interface ICommonFileView extends IBaseView {

    void renderList();

    void showFileActionDialog(int position);

    void showFolderActionDialog(int position);

    void showShareDialog(Node node);

    void OnMoveNodeSuccess();

    void loadDataForDownload(List<Node> nodes);

    void showDownloadFolderFailed();

    void OnDeleteFileSuccess(int position);

    void OnStarOptionSuccess(int position, boolean isStar);

    void onRenameFileSuccess(int position, String name);

    void showFolderRenameDialog(Node node, int position);

    void showFileRenameDialog(Node node, int position);

    void showDeleteDialog(Node node, int position);

    void finishParentActivity();
}
