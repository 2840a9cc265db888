/*
 * Receives one batch of matching tasks plus whether more can be loaded.
 */
package com.lorbedor.presentation.ui.task.view;

import com.lorbedor.data.model.local.Task;
import com.lorbedor.presentation.ui.base.IBaseView;

import java.util.ArrayList;

/**
 * Searching the tasks of a project.
 */
public interface IProjectTaskListSearchView extends IBaseView {

    void loadData(ArrayList<Task> tasks, boolean hasMore);
}
