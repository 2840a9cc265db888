/*
 * Receives a ProjectDetail to render on the project member screen.
 */
package com.lorbedor.presentation.ui.task.view;

import com.lorbedor.data.model.net.task.ProjectDetail;
import com.lorbedor.presentation.ui.base.IBaseView;

public interface IProjectMemberView extends IBaseView {

    void renderProject(ProjectDetail projectDetail);
}
