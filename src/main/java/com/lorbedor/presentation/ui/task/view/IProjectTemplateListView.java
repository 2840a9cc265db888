/*
 * Receives the list of project templates to show.
 */
package com.lorbedor.presentation.ui.task.view;

import com.lorbedor.data.model.net.task.ProjectTemplate;
import com.lorbedor.presentation.ui.base.IBaseView;

import java.util.List;

public interface IProjectTemplateListView extends IBaseView {

    void loadData(List<ProjectTemplate> templates);
}
