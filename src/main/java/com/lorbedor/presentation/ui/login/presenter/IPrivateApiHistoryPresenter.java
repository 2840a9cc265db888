/*
 * Declares two steps for a private server: fetch its settings by URL, then save them together with
 * that URL.
 */
package com.lorbedor.presentation.ui.login.presenter;

import com.lorbedor.data.model.net.login.PrivateDeploySetting;
import com.lorbedor.presentation.ui.base.IPresenter;

public interface IPrivateApiHistoryPresenter extends IPresenter {

    void getInfoByUrl(String url);

    void savePrivateHostInfo(PrivateDeploySetting setting, String apiInfoUrl);
}
