package com.lorbedor.presentation.ui.task.model;

import com.bigfat.draggedviewpager.model.Page;
import com.lorbedor.data.model.local.Task;
import com.lorbedor.data.model.net.task.ProjectBoard;

import java.util.ArrayList;
import java.util.List;

/**
 * A stage as one page of the board: its tasks are the page's items. isNewPage marks the
 * "add a stage" placeholder page.
 */
public class PresentationProjectBoard extends ProjectBoard implements Page<Task> {

    public boolean isNewPage;

    public PresentationProjectBoard() {
        tasks = new ArrayList<>();
    }

    /**
     * A page for the stage; the task list is copied, so the board can change it freely.
     */
    public PresentationProjectBoard(ProjectBoard board) {
        stage_id = board.stage_id;
        stage_name = board.stage_name;
        tasks = board.tasks == null ? new ArrayList<Task>() : new ArrayList<>(board.tasks);
    }

    @Override
    public List<Task> getData() {
        return tasks;
    }

    @Override
    public void setData(List<Task> data) {
        tasks = data == null ? new ArrayList<Task>() : new ArrayList<>(data);
    }
}
