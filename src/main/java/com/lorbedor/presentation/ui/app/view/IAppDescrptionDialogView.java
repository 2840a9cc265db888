/*
 * View contract for a dialog that is given a company whose watermark settings it should show.
 */
package com.lorbedor.presentation.ui.app.view;

import com.lorbedor.data.model.local.Company;
import com.lorbedor.presentation.ui.base.IBaseView;

public interface IAppDescrptionDialogView extends IBaseView{
    void renderCompanyWaterMartShow(Company company);
}
