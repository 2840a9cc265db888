/*
 * Adds no methods to IPresenter; it only gives this presenter a type of its own.
 */
package com.lorbedor.presentation.ui.addressbook.ipresenter;

import com.lorbedor.presentation.ui.base.IPresenter;

public interface ICustomAddressPresenter extends IPresenter {
}
