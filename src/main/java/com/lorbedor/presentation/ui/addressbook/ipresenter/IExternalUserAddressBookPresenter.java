package com.lorbedor.presentation.ui.addressbook.ipresenter;

import com.lorbedor.presentation.ui.base.IPresenter;

/**
 * The users an external-user member field of a worksheet offers.
 */
public interface IExternalUserAddressBookPresenter extends IPresenter {

    void getUsers(String worksheetId, String controlId, String projectId, String keywords, boolean loadMore);
}
