/*
 * Callbacks for a project's task list: render its tasks and finished tasks, insert sub-tasks under
 * a parent at a list position, show a newly added stage and close the hosting screen.
 */
package com.lorbedor.presentation.ui.task.view;

import com.lorbedor.data.model.local.Task;
import com.lorbedor.data.model.net.task.ProjectDetail;
import com.lorbedor.presentation.ui.base.IBaseView;

import java.util.List;

/**
 * The task list of a project, grouped by stage.
 */
public interface IProjectDetailTaskFragmentView extends IBaseView {

    void loadData(ProjectDetail projectDetail);

    void addSubTasks(Task fatherTask, List<Task> subTasks, int position);

    void loadFinishData(ProjectDetail projectDetail);

    void onAddBoardSuccess(String stageName, int newItemPosition, String stageId);

    void finishParentActivity();
}
