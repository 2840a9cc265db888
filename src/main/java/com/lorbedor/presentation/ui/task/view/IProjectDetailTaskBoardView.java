/*
 * Callbacks for a project's stage board: show the boards, open the add-task dialog for a page, and
 * report stage renames, created tasks and failed moves back to the page given by its index.
 */
package com.lorbedor.presentation.ui.task.view;

import com.lorbedor.data.model.local.Task;
import com.lorbedor.presentation.ui.base.IBaseView;
import com.lorbedor.presentation.ui.task.model.PresentationProjectBoard;

import java.util.List;

/**
 * The board of a project: one draggable page per stage.
 */
public interface IProjectDetailTaskBoardView extends IBaseView {

    void refreshData();

    void loadData(List<PresentationProjectBoard> projectBoards);

    void showAddTaskDialog(PresentationProjectBoard projectBoard, int pageIndex);

    void onModifyBoardFailed(int currentIndex, int targetIndex);

    void onModifyBoardNameSuccess(int pageIndex, String modifyName);

    void onCreateTaskSuccess(PresentationProjectBoard projectBoard, Task response, int pageIndex);

    void onEditTaskStageFailed();
}
