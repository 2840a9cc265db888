/*
 * View contract for the add-delegate screen: render a starting company, show a list of companies
 * to choose from, and close the activity.
 */
package com.lorbedor.presentation.ui.workflow.view;

import com.lorbedor.data.model.local.Company;
import com.lorbedor.presentation.ui.base.IBaseView;

import java.util.List;

public interface IAddDelegateView extends IBaseView {
    void renderInitCompany(Company company);
    void showCompaniesSelect(List<Company> companies);
    void closeActivity();
}
