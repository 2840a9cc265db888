package com.lorbedor.presentation.ui.addressbook.ipresenter;

import com.lorbedor.presentation.ui.base.IPresenter;

/**
 * The portal users (external users) of an app.
 */
public interface ISelectExternalPortalUserPresenter extends IPresenter {

    /**
     * First page (loadMore false) or the next page of the app's portal users matching keywords.
     */
    void getPortalUsers(String appId, String keywords, boolean loadMore);
}
