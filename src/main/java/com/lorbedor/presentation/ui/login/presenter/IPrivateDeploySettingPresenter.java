package com.lorbedor.presentation.ui.login.presenter;

import com.lorbedor.data.model.net.login.PrivateDeploySetting;
import com.lorbedor.presentation.ui.base.IPresenter;

public interface IPrivateDeploySettingPresenter extends IPresenter {

    /**
     * Asks the server at url (its wwwapi/private/getApiInfo) for its deployment settings.
     */
    void getInfoByUrl(String url);

    /**
     * Configures a typed address without asking the server.
     */
    void localSplicingUrl(String url);

    /**
     * Points the app at the server the settings describe (a community edition is refused).
     */
    void savePrivateHostInfo(PrivateDeploySetting setting, boolean isSmsValVisible, String apiInfoUrl);
}
