/*
 * View for a personal profile screen: renders the form, asks to confirm exit, reports save and
 * avatar upload results, and shows whether the account may be changed.
 */
package com.lorbedor.presentation.ui.mine.view;

import com.lorbedor.domain.interactor.qiniu.QiNiuUploadInfo;
import com.lorbedor.presentation.ui.base.IBaseView;

public interface IPersonalProfileView extends IBaseView {

    void renderView();

    void showExitConfirmDialog();

    void onSaveProfileSuccess();

    void onSaveProfileFailed();

    void uploadAvatarFailed();

    /**
     * 上传头像完毕
     *
     * @param qiNiuUploadInfo 上传信息
     */
    void uploadAvatarFinished(QiNiuUploadInfo qiNiuUploadInfo);

    //enabled 是否允许更换帐号
    void renderEnabledChangeAccount(boolean enabled);
}
