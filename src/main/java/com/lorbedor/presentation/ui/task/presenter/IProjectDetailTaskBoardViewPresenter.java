/*
 * Operations of the presenter behind a project's task board: adding, renaming, reordering and
 * deleting boards, loading the project and its tasks as boards, creating a task on a board and
 * moving a task to another board.
 */
package com.lorbedor.presentation.ui.task.presenter;

import com.lorbedor.data.model.local.CurUser;
import com.lorbedor.data.model.net.task.ProjectDetail;
import com.lorbedor.domain.viewdata.task.util.TaskCreateOptions;
import com.lorbedor.presentation.ui.base.IPresenter;
import com.lorbedor.presentation.ui.task.model.PresentationProjectBoard;

public interface IProjectDetailTaskBoardViewPresenter extends IPresenter {

    void addProjectBoard(String projectId, String boardName, int sort, String companyId);

    /**
     * In ProjectDetailTaskBoardViewPresenter the zero-based index is also sent as the board's sort
     * value, which is index plus one.
     */
    void modifyProjectBoardName(int index, String projectId, String projectBoardId, String projectBoardName, String companyId);

    void deleteProjectBoard(String projectId, String projectBoardId, int index, String coompanyId);

    void getProjectDetailById(String projectId);

    /**
     * fromPosition and toPosition are not sent in the request; they are handed back to the view if
     * the change fails.
     */
    void modifyProjectBoard(int fromPosition, int toPosition, String projectId, String projectBoardId, String projectBoardName, String sort, String companyId);

    void createTask(PresentationProjectBoard projectBoard, TaskCreateOptions taskCreateOptions, int pageIndex);

    void getAllTasksOfProject(String projectId, String companyId);

    void updateTaskStage(String projectId, String projectBoardId, String taskId, String companyId);

    /**
     * In ProjectDetailTaskBoardViewPresenter this returns the detail from the last completed load,
     * or null before any load has finished.
     */
    ProjectDetail getProjectDetail();

    /**
     * The signed-in user (new tasks of the board are given to them).
     */
    CurUser getCurUser();
}
