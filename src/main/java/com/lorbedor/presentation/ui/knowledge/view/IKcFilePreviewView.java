package com.lorbedor.presentation.ui.knowledge.view;

import com.lorbedor.data.model.net.knowledge.Node;
import com.lorbedor.presentation.ui.base.IBaseView;

/**
 * Preview of a knowledge file: the finished downloads are loaded first (loadDownloadedData), then
 * star and share act on the file.
 */
public interface IKcFilePreviewView extends IBaseView {

    void loadDownloadedData();

    void updateDbFinish();

    void showShareDialog(Node node);

    void OnStarOptionSuccess(boolean star);
}
