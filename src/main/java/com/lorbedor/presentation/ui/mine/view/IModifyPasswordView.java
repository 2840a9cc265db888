package com.lorbedor.presentation.ui.mine.view;

import com.lorbedor.presentation.ui.base.IBaseView;

/**
 * Host of the change-password steps: password check, then the new password.
 */
public interface IModifyPasswordView extends IBaseView {

    void gotoNewPasswordPage(String accountId);
}
