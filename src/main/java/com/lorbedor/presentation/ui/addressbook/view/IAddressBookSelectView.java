package com.lorbedor.presentation.ui.addressbook.view;

import com.lorbedor.presentation.ui.base.IBaseView;

public interface IAddressBookSelectView extends IBaseView {

    /**
     * The picked contacts changed (or got their names): the selection bar is redrawn.
     */
    void refreshSelected();
}
