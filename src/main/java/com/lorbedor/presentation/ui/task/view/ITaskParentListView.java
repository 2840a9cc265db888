/*
 * A base view that renders the candidate tasks handed to renderCandidates as a list.
 */
package com.lorbedor.presentation.ui.task.view;

import com.lorbedor.data.model.local.Task;
import com.lorbedor.presentation.ui.base.IBaseView;

import java.util.List;

public interface ITaskParentListView extends IBaseView {

    void renderCandidates(List<Task> tasks);
}
