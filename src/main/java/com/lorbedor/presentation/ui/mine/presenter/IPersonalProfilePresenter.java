/*
 * Declares the presenter operations for the personal profile screen: load data, upload an avatar
 * from an upload result, save profile fields together with verification details, and fetch
 * settings.
 */
package com.lorbedor.presentation.ui.mine.presenter;

import com.lorbedor.domain.interactor.qiniu.QiNiuUploadInfo;
import com.lorbedor.presentation.ui.base.IPresenter;

public interface IPersonalProfilePresenter extends IPresenter {
    void initData();
    void uploadAvatar(QiNiuUploadInfo result);
    void saveProfile(String path, final String errormsg, final String rsaPwd, final String country_code, final String mobilePhone, final int emailVerifyStatus);

    void getSetting();

}
