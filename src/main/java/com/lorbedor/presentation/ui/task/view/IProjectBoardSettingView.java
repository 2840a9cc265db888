package com.lorbedor.presentation.ui.task.view;

import com.lorbedor.data.model.net.task.ProjectBoard;
import com.lorbedor.presentation.ui.base.IBaseView;

import java.util.List;

/**
 * The stage settings of a project: list, add, rename, delete and reorder stages.
 */
public interface IProjectBoardSettingView extends IBaseView {

    void setData(List<ProjectBoard> data);

    void onDestroyStageSuccess(int position);

    void onAddStageSuccess(String content, int newPosition, String stageId);

    void onModifyStage(int from, int to);

    void onModifyError(int from, int to);

    void onModifyStageName(int position, String name);

    /**
     * A task was moved to the stage (screens that move tasks close then).
     */
    default void onTaskMoved(String stageId) {
        finishView();
    }
}
