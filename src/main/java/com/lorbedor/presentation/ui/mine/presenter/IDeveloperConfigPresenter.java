/*
 * Declares what a developer-settings screen asks of its presenter: build the option list, switch
 * server, and handle a tapped option.
 */
package com.lorbedor.presentation.ui.mine.presenter;

import com.lorbedor.data.model.local.app.DeveloperOptions;
import com.lorbedor.presentation.ui.base.IPresenter;

public interface IDeveloperConfigPresenter extends IPresenter {

    void init();
    void fastSwitchServer(DeveloperOptions options);
    void onOptionsClick(DeveloperOptions options);
}
