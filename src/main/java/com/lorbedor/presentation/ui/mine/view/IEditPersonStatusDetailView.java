/*
 * View for editing a personal status detail; it only hears of success.
 */
package com.lorbedor.presentation.ui.mine.view;

import com.lorbedor.presentation.ui.base.IBaseView;

public interface IEditPersonStatusDetailView extends IBaseView {

    //设置成功
    void setStatusSuccess();

}
