package com.lorbedor.presentation.ui.task.view;

import com.lorbedor.data.model.net.task.ProjectDetail;
import com.lorbedor.presentation.ui.base.IBaseView;

/**
 * The settings of a project: deleting or leaving it.
 */
public interface IProjectSettingView extends IBaseView {

    void renderProject(ProjectDetail projectDetail);

    /**
     * The project is gone for the current user (deleted: isDelete, or left).
     */
    void onProjectRemoved(boolean isDelete);
}
