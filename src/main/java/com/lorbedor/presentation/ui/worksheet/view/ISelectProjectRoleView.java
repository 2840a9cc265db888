/*
 * Load-more screen contract for picking project roles: it receives the company to name, a role
 * list together with the clicked position, and search results flagged as first page or not.
 */
package com.lorbedor.presentation.ui.worksheet.view;

import com.lorbedor.data.model.local.Company;
import com.lorbedor.data.model.local.ProjectRole;
import com.lorbedor.domain.viewdata.worksheet.vm.ProjectRoleVM;
import com.lorbedor.presentation.ui.base.IBaseLoadMoreView;
import java.util.List;

public interface ISelectProjectRoleView extends IBaseLoadMoreView {
    void renderCompanyName(Company company);

    void renderOrganizes(List<ProjectRole> projectRoles, int clickPosition);

    void renderSearchProjectRole(List<ProjectRoleVM> list, boolean isFirstPage);
}
