/*
 * Callbacks for creating a task: the organisations and projects to choose from, then the created
 * task.
 */
package com.lorbedor.presentation.ui.task.view;

import com.lorbedor.data.model.local.Company;
import com.lorbedor.data.model.local.Task;
import com.lorbedor.data.model.net.task.ProjectDetail;
import com.lorbedor.presentation.ui.base.IBaseView;

import java.util.List;

public interface ITaskCreateView extends IBaseView {

    void renderCompanies(List<Company> companies);

    void renderProjects(List<ProjectDetail> projects);

    void onTaskCreated(Task task);
}
