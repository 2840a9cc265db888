/*
 * Declares a file-list presenter: loads for my files, recent files, starred files, a folder's
 * children and a list for download, plus rename, star, delete and move. getLocalFile exposes the
 * last loaded list. CommonFilePresenter implements it.
 */
package com.lorbedor.presentation.ui.knowledge.presenter;

import com.lorbedor.data.model.net.knowledge.Node;
import com.lorbedor.presentation.ui.base.IPresenter;

import java.util.List;

public interface ICommonFilePresenter extends IPresenter {

    void getMyFile(String parentId,String searchKey, int offset, int size);

    void getRecentFile(String searchKey);

    void getFilesByFolderId(String folderId, int type, String search, int offset, int size);

    void getFilesByPosition(String rootNodeId);

    void getStarFile(String searchKey, int offset, int size);

    void renameFile(int position,String nodeId, String newFileName);

    void starFile(int position,String fileId, boolean isStar);

    void deleteFile(String nodeId, int filePosition);

    List<Node> getLocalFile();

    void moveNode(String nodeId, String moveToNodeId, int moveType);
}
