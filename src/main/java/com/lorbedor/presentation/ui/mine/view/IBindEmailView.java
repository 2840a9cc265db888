package com.lorbedor.presentation.ui.mine.view;

import com.lorbedor.presentation.ui.base.IBaseView;

/**
 * The e-mail address step: the code was sent (next step) or the address is not an e-mail.
 */
public interface IBindEmailView extends IBaseView {

    void gotoNextStep();

    void showEmailFormatError();
}
