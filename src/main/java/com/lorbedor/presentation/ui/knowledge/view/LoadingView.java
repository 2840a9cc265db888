/*
 * A single callback delivers running uploads and downloads as two separate lists, both shown on
 * the same page.
 */
package com.lorbedor.presentation.ui.knowledge.view;

import com.lorbedor.data.cache.file.DownloadInfo;
import com.lorbedor.data.cache.file.UploadInfo;
import com.lorbedor.presentation.ui.base.IBaseView;

import java.util.List;

/**
 * The running transfers page.
 */
public interface LoadingView extends IBaseView {

    void showLoadList(List<UploadInfo> uploadList, List<DownloadInfo> downloadList);
}
