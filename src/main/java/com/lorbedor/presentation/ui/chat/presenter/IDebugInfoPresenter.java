package com.lorbedor.presentation.ui.chat.presenter;

import com.lorbedor.presentation.ui.base.IPresenter;

/**
 * Loads the push / socket diagnostics.
 */
public interface IDebugInfoPresenter extends IPresenter {

    void getDebugInfo();
}
