package com.lorbedor.presentation.ui.login.presenter;

import com.lorbedor.presentation.ui.base.IPresenter;

public interface IGuideToSelectUserKindPresenter extends IPresenter {

    /**
     * 1 personal, 2 department, 3 company.
     */
    void selectUserKind(int kind);

    /**
     * Saves the chosen kind and moves on to the page that follows it.
     */
    void gotoNextPage();
}
