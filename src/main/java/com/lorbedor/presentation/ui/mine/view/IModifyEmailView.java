package com.lorbedor.presentation.ui.mine.view;

import com.lorbedor.presentation.ui.base.IBaseView;

/**
 * Host of the bind / change e-mail steps: password check, e-mail address, then the code sent to it.
 */
public interface IModifyEmailView extends IBaseView {

    void gotoEmailBindPage();

    void gotoCaptchaVerifyPage(String email);
}
