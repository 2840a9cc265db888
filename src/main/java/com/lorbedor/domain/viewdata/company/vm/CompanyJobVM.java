package com.lorbedor.domain.viewdata.company.vm;

import com.lorbedor.data.model.local.CompanyJob;
import com.lorbedor.domain.viewdata.base.vm.ViewModel;

/**
 * List item of a job of an organisation.
 */
public class CompanyJobVM extends ViewModel<CompanyJob> {
}
