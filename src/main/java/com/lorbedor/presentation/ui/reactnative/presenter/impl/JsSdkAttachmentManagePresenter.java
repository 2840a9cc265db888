/*
 * Implements that query by filtering the caller's list with RxUtil.filter. It keeps items flagged
 * as pictures and items whose file name FileUtil reports as video, and it holds no state of its
 * own.
 */
package com.lorbedor.presentation.ui.reactnative.presenter.impl;

import com.lorbedor.presentation.ui.base.BasePresenter;
import com.lorbedor.presentation.ui.reactnative.model.AttachmentUploadInfo;
import com.lorbedor.presentation.ui.reactnative.presenter.IJsSdkAttachmentManagePresenter;
import com.lorbedor.presentation.ui.reactnative.view.IJsSdkAttachmentManageView;
import com.lorbedor.presentation.util.rx.RxUtil;
import com.dalteza.utils.FileUtil;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Func1;

public class JsSdkAttachmentManagePresenter<T extends IJsSdkAttachmentManageView> extends BasePresenter<T> implements IJsSdkAttachmentManagePresenter {
    public List<AttachmentUploadInfo> getUploadImages(ArrayList<AttachmentUploadInfo> list) {
        List<AttachmentUploadInfo> uploadInfoList = RxUtil.filter(list, new Func1<AttachmentUploadInfo, Boolean>() {
            @Override
            public Boolean call(AttachmentUploadInfo info) {
                // The isPic flag is checked before the name, so a picture is kept whatever its
                // file name.
                if (info.isPic) {
                    return true;
                }
                return FileUtil.isVideo(info.getFileName());
            }
        });
        return uploadInfoList;
    }
}
