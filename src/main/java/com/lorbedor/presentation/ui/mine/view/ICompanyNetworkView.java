package com.lorbedor.presentation.ui.mine.view;

import com.lorbedor.data.model.local.Company;
import com.lorbedor.presentation.ui.base.IBaseView;

import java.util.List;

/**
 * The companies (networks) the user belongs to, one card each.
 */
public interface ICompanyNetworkView extends IBaseView {

    void renderCompanies(List<Company> companies);
}
