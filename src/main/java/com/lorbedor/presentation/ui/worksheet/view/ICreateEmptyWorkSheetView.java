/*
 * Screen contract that is handed the created WorkSheet on success and, separately, a Company to
 * render.
 */
package com.lorbedor.presentation.ui.worksheet.view;

import com.lorbedor.data.model.local.Company;
import com.lorbedor.data.model.net.worksheet.WorkSheet;
import com.lorbedor.presentation.ui.base.IBaseView;

public interface ICreateEmptyWorkSheetView extends IBaseView {

    void createSuccess(WorkSheet workSheet);

    void renderCompany(Company company);
}
