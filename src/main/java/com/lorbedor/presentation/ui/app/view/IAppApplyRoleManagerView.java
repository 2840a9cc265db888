package com.lorbedor.presentation.ui.app.view;

import com.lorbedor.presentation.ui.base.IBaseView;

public interface IAppApplyRoleManagerView extends IBaseView {
    /**
     * An application was approved or refused; the role passed to the presenter holds the new
     * status.
     */
    void updateRoleStatusSuccess();
}
