package com.lorbedor.presentation.ui.task.view;

import com.lorbedor.data.model.local.Task;
import com.lorbedor.domain.viewdata.task.vm.TaskTagVM;
import com.lorbedor.presentation.ui.base.IBaseView;

import java.util.List;

/**
 * The tags the current user knows and, after saving, the task with its new tags.
 */
public interface ITaskTagView extends IBaseView {

    void renderTags(List<TaskTagVM> tags);

    void onTagsSaved(Task task);
}
