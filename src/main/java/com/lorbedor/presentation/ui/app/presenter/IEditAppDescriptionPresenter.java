/*
 * Presenter contract for editing an app description: token lookups (one keyed by worksheet id),
 * saving the description for an AppDetailData, and watermark checks.
 */
package com.lorbedor.presentation.ui.app.presenter;

import com.lorbedor.data.model.net.app.AppDetailData;
import com.lorbedor.presentation.ui.base.IPresenter;

public interface IEditAppDescriptionPresenter extends IPresenter {

    void getTokenInfo();

    void getTokenBatch(String workSheetId);

    void updateAppDesc(String desc, AppDetailData appDetailData);

    void checkProjectEanbledWaterMark(String companyId);

    String getUserWaterMark();
}
