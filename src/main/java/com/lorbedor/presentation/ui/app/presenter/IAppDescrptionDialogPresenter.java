/*
 * Presenter contract for the description dialog: a watermark check keyed by company id, plus a
 * getter for the user's watermark string.
 */
package com.lorbedor.presentation.ui.app.presenter;

import com.lorbedor.presentation.ui.base.IPresenter;

public interface IAppDescrptionDialogPresenter extends IPresenter {
    public void checkProjectEanbledWaterMark(String companyId);

    public String getUserWaterMark();
}
