/*
 * View callbacks that a rich text presenter uses to hand back Qiniu token data: a single
 * QiNiuInfo, a Company whose watermark display is to be rendered, or a list of QiNiuInfo tied to a
 * company id.
 */
package com.lorbedor.presentation.ui.other.view;

import com.lorbedor.data.model.local.Company;
import com.lorbedor.data.model.local.QiNiuInfo;
import com.lorbedor.presentation.ui.base.IBaseView;

import java.util.List;

public interface IRichTextView extends IBaseView{

    void renderQiniuToken(QiNiuInfo qiNiuInfo);

    void renderCompanyWaterMartShow(Company company);

    void renderNewToken(List<QiNiuInfo> qiNiuInfos, String companyId);

}
