package com.lorbedor.presentation.ui.knowledge.view;

import com.lorbedor.data.cache.file.DownloadInfo;
import com.lorbedor.data.cache.file.UploadInfo;
import com.lorbedor.presentation.ui.base.IBaseView;

import java.util.List;

/**
 * The finished transfers pages (finished uploads, finished downloads). Each page takes the list it
 * shows; the other list callbacks do nothing by default.
 */
public interface UploadedView extends IBaseView {

    void showDeleteDialog();

    void showDownloadList(List<DownloadInfo> list);

    default void showUploadedList(List<UploadInfo> list) {
    }

    default void showUploadList(List<UploadInfo> list) {
    }
}
