package com.lorbedor.presentation.ui.mine.view;

import com.lorbedor.presentation.ui.base.IBaseView;

/**
 * Host of the bind / change mobile steps: password check, then the new number.
 */
public interface IModifyMobileView extends IBaseView {

    void gotoMobileBindPage();
}
