/*
 * Callbacks through which EditAppDescriptionPresenter delivers stored tokens, freshly requested
 * tokens together with the uuid they answer, and company watermark settings.
 */
package com.lorbedor.presentation.ui.app.view;

import com.lorbedor.data.model.local.Company;
import com.lorbedor.data.model.local.QiNiuInfo;
import com.lorbedor.presentation.ui.base.IBaseView;

import java.util.List;

public interface IEditAppDescriptionView extends IBaseView {
    void renderQiniuToken(QiNiuInfo info);
    void renderNewToken(List<QiNiuInfo> newQiNiuInfo, String fid);
    void renderCompanyWaterMartShow(Company company);
}
