package com.lorbedor.presentation.ui.worksheet.presenter;

import com.lorbedor.presentation.ui.base.IPresenter;

/**
 * The "add worksheet" screen: the industries its template tabs show.
 */
public interface IAddWorksheetPresenter extends IPresenter {

    void getIndustries();
}
