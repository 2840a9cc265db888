package com.lorbedor.domain.viewdata.company.vm;

import com.lorbedor.data.model.local.Company;
import com.lorbedor.domain.viewdata.base.vm.ViewModel;

/**
 * List item of an organisation (the company filters of search and tasks).
 */
public class CompanyVM extends ViewModel<Company> {
}
