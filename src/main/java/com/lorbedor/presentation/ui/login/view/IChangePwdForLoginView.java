package com.lorbedor.presentation.ui.login.view;

import com.lorbedor.presentation.ui.base.IBaseView;

/**
 * The forced password change after a login (first login or expired password).
 */
public interface IChangePwdForLoginView extends IBaseView {

    void resetPasswordSuccess();

    /**
     * The server's password rule (a regular expression) and its text.
     */
    void handleFormatAndTip(String pwdPattern, String pwdTip);

    void showPasswordFormatError();

    void showPasswordConfirmError();

    void resetFormError();

    void showOldNewPwdEqualsError();
}
