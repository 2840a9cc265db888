package com.lorbedor.presentation.ui.addressbook.ipresenter;

import com.lorbedor.presentation.ui.base.IPresenter;

/**
 * The groups the user is in.
 */
public interface IMyGroupPresenter extends IPresenter {

    void getMyGroups();
}
