/*
 * Declares the single request that saves an app's navigation style as an int.
 */
package com.lorbedor.presentation.ui.app.presenter;

import com.lorbedor.presentation.ui.base.IPresenter;

public interface ICustomAppGuideConfigPresenter extends IPresenter {
    /**
     * 保存应用的导航样式（显示模式）
     */
    void updateShowMode(String appId, int showMode);
}
