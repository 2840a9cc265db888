/*
 * IBaseView contract that receives one page of departments, with its page index and whether more
 * pages follow.
 */
package com.lorbedor.presentation.ui.worksheet.view;

import com.lorbedor.data.model.local.CompanyDepartment;
import com.lorbedor.presentation.ui.base.IBaseView;

import java.util.List;

public interface ISelectDepartmentView extends IBaseView {

    void renderDepartments(List<CompanyDepartment> departments, int pageIndex, boolean hasMore);
}
