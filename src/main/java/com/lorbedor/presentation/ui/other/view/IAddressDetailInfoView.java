/*
 * View contract with a single callback, setGoogleImg, which receives an image path string from the
 * presenter.
 */
package com.lorbedor.presentation.ui.other.view;

import com.lorbedor.presentation.ui.base.IBaseView;

public interface IAddressDetailInfoView extends IBaseView {

    void setGoogleImg(String path);

}
