package com.lorbedor.presentation.ui.mine.presenter;

import com.lorbedor.presentation.ui.base.IPresenter;

/**
 * The push channel the server has for this device.
 */
public interface IPushSettingsPresenter extends IPresenter {

    void getDevicePushInfo();
}
