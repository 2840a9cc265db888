package com.lorbedor.presentation.ui.mine.view;

import com.lorbedor.presentation.ui.base.IBaseView;

/**
 * The new-password step. Each check that fails has its own message.
 */
public interface INewPasswordView extends IBaseView {

    /**
     * The password does not match the deployment's own rule; tip is that rule in words.
     */
    void showNewPasswordFormatError(String tip);

    void showPasswordFormatError();

    void showPasswordConfirmError();

    void showOldNewPwdEqualsError();

    void showModifySuccess();

    void renderPasswordRegex(String passwordRegex, String passwordRegexTip);
}
