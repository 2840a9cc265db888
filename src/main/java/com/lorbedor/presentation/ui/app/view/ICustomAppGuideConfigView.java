package com.lorbedor.presentation.ui.app.view;

import com.lorbedor.presentation.ui.base.IBaseView;

public interface ICustomAppGuideConfigView extends IBaseView {
    /**
     * Result of saving the navigation style; true when the server took it.
     */
    void updateModeSuccess(Boolean b);
}
