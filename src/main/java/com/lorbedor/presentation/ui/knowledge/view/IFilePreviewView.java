/*
 * Declares the callbacks a presenter uses on the file preview screen: a share dialog for a node,
 * the star result, loading downloaded data and a finished database update.
 */
package com.lorbedor.presentation.ui.knowledge.view;

import com.lorbedor.data.model.net.knowledge.Node;
import com.lorbedor.presentation.ui.base.IBaseView;

public interface IFilePreviewView extends IBaseView {

    void showShareDialog(Node node);

    void OnStarOptionSuccess(boolean flag);

    void loadDownloadedData();

    void updateDbFinish();
}
