package com.lorbedor.presentation.ui.task.view;

import com.lorbedor.data.model.local.Company;
import com.lorbedor.data.model.net.task.ProjectDetail;
import com.lorbedor.presentation.ui.base.IBaseView;

import java.util.List;

/**
 * A list of projects, grouped by organisation where the screen shows several.
 */
public interface IProjectListView extends IBaseView {

    void renderCompanies(List<Company> companies);

    void renderProjects(String companyId, List<ProjectDetail> projects);
}
