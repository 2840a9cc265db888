/*
 * Applies a server picked from the history list using the private-deployment presenter's save
 * logic. Its one override fills in the parent's boolean argument, so the history page passes only
 * the setting and its info URL.
 */
package com.lorbedor.presentation.ui.login.presenter.impl;

import com.lorbedor.data.model.net.login.PrivateDeploySetting;
import com.lorbedor.domain.viewdata.login.CurUserViewData;
import com.lorbedor.presentation.ui.login.presenter.IPrivateApiHistoryPresenter;
import com.lorbedor.presentation.ui.login.view.IPrivateApiHistoryView;

/**
 * Picking a server from the history configures it exactly as the private-deployment page does.
 */
public class PrivateApiHistoryPresenter<T extends IPrivateApiHistoryView> extends PrivateDeploySettingPresenter<T>
        implements IPrivateApiHistoryPresenter {

    public PrivateApiHistoryPresenter(CurUserViewData viewData) {
        super(viewData);
    }

    @Override
    public void savePrivateHostInfo(PrivateDeploySetting setting, String apiInfoUrl) {
        // Delegates to the parent's three-argument overload with false as its boolean; the setting
        // and URL pass through unchanged.
        savePrivateHostInfo(setting, false, apiInfoUrl);
    }
}
