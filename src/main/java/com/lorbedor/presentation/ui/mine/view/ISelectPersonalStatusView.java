/*
 * View for choosing a personal status, told only when setting it succeeds.
 */
package com.lorbedor.presentation.ui.mine.view;

import com.lorbedor.presentation.ui.base.IBaseView;

public interface ISelectPersonalStatusView extends IBaseView {

    //设置成功
    void setStatusSuccess();

}
