/*
 * Declares one call, search, which takes the keywords as a single string.
 */
package com.lorbedor.presentation.ui.addressbook.ipresenter;

import com.lorbedor.presentation.ui.base.IPresenter;

/**
 * Searches the address book.
 */
public interface IAddressbookSearchPresenter extends IPresenter {

    void search(String keywords);
}
