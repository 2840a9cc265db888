package com.lorbedor.presentation.ui.mine.presenter;

import com.lorbedor.presentation.ui.base.IPresenter;

/**
 * Sends the code that proves an e-mail address belongs to the user.
 */
public interface IBindEmailPresenter extends IPresenter {

    void sendModifyCode(String email, String ticket, String randstr);
}
