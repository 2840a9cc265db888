/*
 * Declares the presenter operations for a list of PDA quick buttons: load the list, save one
 * button locally, delete one.
 */
package com.lorbedor.presentation.ui.mine.presenter;

import com.lorbedor.data.model.local.app.PDABindBtn;
import com.lorbedor.presentation.ui.base.IPresenter;

public interface IPDAQuickBtnListPresenter extends IPresenter {
    void getBtnList();
    void saveBtnToLocal(PDABindBtn btn);
    void deleteBtn(PDABindBtn btn);
}
