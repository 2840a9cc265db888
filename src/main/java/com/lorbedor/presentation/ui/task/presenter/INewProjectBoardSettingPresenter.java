package com.lorbedor.presentation.ui.task.presenter;

import com.lorbedor.presentation.ui.base.IPresenter;

/**
 * The stage settings of a project. sort values are 1-based places.
 */
public interface INewProjectBoardSettingPresenter extends IPresenter {

    void getProjectBoardsById(String folderId, String companyId);

    void addProjectBoard(String folderId, String stageName, int sort, String companyId);

    void modifyProjectBoardName(int position, String folderId, String stageId, String stageName, String companyId);

    void deleteProjectBoard(String folderId, String stageId, int position, String companyId);

    /**
     * Saves a drag from one place to another; a failure is reported with both so the view can put
     * the stage back.
     */
    void modifyProjectBoard(int from, int to, String folderId, String stageId, String stageName, String sort, String companyId);

    /**
     * Moves a task to another stage of its project.
     */
    void moveTask(String folderId, String stageId, String taskId, String companyId);
}
