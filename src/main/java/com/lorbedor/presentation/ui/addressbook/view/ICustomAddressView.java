/*
 * Adds no methods to IBaseView; implementers fulfil only the base view contract.
 */
package com.lorbedor.presentation.ui.addressbook.view;

import com.lorbedor.presentation.ui.base.IBaseView;

public interface ICustomAddressView extends IBaseView {
}
