/*
 * Presenter contract that passes one coordinate pair on to be shown as a map.
 */
package com.lorbedor.presentation.ui.other.presenter;

import com.lorbedor.presentation.ui.base.IPresenter;

public interface IAddressDetailInfoPresenter extends IPresenter {
    void getAddressInfo(double lat, double lng);
}
