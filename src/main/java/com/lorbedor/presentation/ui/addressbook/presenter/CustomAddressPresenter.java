package com.lorbedor.presentation.ui.addressbook.presenter;

import com.lorbedor.presentation.ui.addressbook.ipresenter.ICustomAddressPresenter;
import com.lorbedor.presentation.ui.addressbook.view.ICustomAddressView;
import com.lorbedor.presentation.ui.base.BasePresenter;

/**
 * The custom place page edits a place on the screen only: its presenter asks the server nothing.
 */
public class CustomAddressPresenter extends BasePresenter<ICustomAddressView> implements ICustomAddressPresenter {

    public CustomAddressPresenter() {
    }
}
