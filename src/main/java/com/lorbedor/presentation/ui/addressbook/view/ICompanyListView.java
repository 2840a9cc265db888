/*
 * Single-method view contract that receives a list of Company items to display.
 */
package com.lorbedor.presentation.ui.addressbook.view;

import com.lorbedor.data.model.local.Company;
import com.lorbedor.presentation.ui.base.IBaseView;

import java.util.List;

/**
 * A list of the user's organisations.
 */
public interface ICompanyListView extends IBaseView {

    void renderCompanies(List<Company> companies);
}
