package com.lorbedor.presentation.ui.login.view;

import com.lorbedor.data.model.net.login.PrivateDeploySetting;
import com.lorbedor.presentation.ui.base.IBaseView;

/**
 * The private-deployment page: shows the settings a server answered for apiInfoUrl.
 */
public interface IPrivateDeploySettingView extends IBaseView {

    void renderSettingInfo(PrivateDeploySetting data, String apiInfoUrl);
}
