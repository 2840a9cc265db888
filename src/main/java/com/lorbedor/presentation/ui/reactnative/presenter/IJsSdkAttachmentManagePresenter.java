/*
 * Presenter contract for the JS-SDK attachment screen, with one query that narrows a given
 * attachment list to a subset.
 */
package com.lorbedor.presentation.ui.reactnative.presenter;

import com.lorbedor.presentation.ui.base.IPresenter;
import com.lorbedor.presentation.ui.reactnative.model.AttachmentUploadInfo;

import java.util.ArrayList;
import java.util.List;

public interface IJsSdkAttachmentManagePresenter extends IPresenter {
    List<AttachmentUploadInfo> getUploadImages(ArrayList<AttachmentUploadInfo> list);
}
