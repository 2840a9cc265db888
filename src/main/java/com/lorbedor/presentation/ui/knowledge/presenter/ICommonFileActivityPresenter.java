/*
 * Declares folder creation under a node; CommonFileActivityPresenter uses the last int as a tab
 * position.
 */
package com.lorbedor.presentation.ui.knowledge.presenter;

import com.lorbedor.data.model.net.knowledge.Node;
import com.lorbedor.presentation.ui.base.IPresenter;

public interface ICommonFileActivityPresenter extends IPresenter {

    void createNormalFolder(String folderName, Node node, String uploadFolderType, int color, int type);

}
