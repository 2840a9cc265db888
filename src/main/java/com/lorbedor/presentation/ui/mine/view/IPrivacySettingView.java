package com.lorbedor.presentation.ui.mine.view;

import com.lorbedor.presentation.ui.base.IBaseView;

/**
 * The privacy switches: hide my mobile number, hide my e-mail.
 */
public interface IPrivacySettingView extends IBaseView {

    void renderView(boolean isPrivateMobile, boolean isPrivateEmail);
}
