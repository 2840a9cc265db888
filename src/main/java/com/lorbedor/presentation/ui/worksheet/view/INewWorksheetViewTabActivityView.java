/*
 * Tab screen contract that is handed a Company to render.
 */
package com.lorbedor.presentation.ui.worksheet.view;

import com.lorbedor.data.model.local.Company;
import com.lorbedor.presentation.ui.base.IBaseView;

public interface INewWorksheetViewTabActivityView extends IBaseView {

    void renderCompany(Company company);
}
