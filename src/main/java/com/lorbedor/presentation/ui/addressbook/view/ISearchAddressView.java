/*
 * Lets a caller show or hide the place search's empty state.
 */
package com.lorbedor.presentation.ui.addressbook.view;

import com.lorbedor.presentation.ui.base.IBaseView;

/**
 * The place search.
 */
public interface ISearchAddressView extends IBaseView {

    void showNodata();

    void hideNodata();
}
