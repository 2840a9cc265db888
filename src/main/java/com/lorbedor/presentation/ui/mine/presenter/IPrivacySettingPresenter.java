package com.lorbedor.presentation.ui.mine.presenter;

import com.lorbedor.presentation.ui.base.IPresenter;

/**
 * Hide my mobile number / e-mail from other users.
 */
public interface IPrivacySettingPresenter extends IPresenter {

    void updateMobilePrivacy(boolean enable);

    void updateEmailPrivacy(boolean enable);

    void initData();
}
