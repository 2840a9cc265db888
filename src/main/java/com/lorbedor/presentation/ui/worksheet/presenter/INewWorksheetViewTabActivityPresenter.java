package com.lorbedor.presentation.ui.worksheet.presenter;

import com.lorbedor.presentation.ui.base.IPresenter;

/**
 * The worksheet screen's host: the company the worksheet belongs to (its watermark setting).
 */
public interface INewWorksheetViewTabActivityPresenter extends IPresenter {

    void getCompany(String companyId);

    /** The current user's watermark text. */
    String getUserWaterMark();
}
