package com.lorbedor.presentation.ui.mine.presenter;

import com.lorbedor.presentation.ui.base.IPresenter;

/**
 * Push self-test: what the server has registered for this device.
 */
public interface IOwnPushTestPresenter extends IPresenter {

    void getDebugInfo();
}
