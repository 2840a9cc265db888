package com.lorbedor.presentation.ui.task.view;

import com.lorbedor.domain.viewdata.task.util.TaskFilter;
import com.lorbedor.domain.viewdata.task.vm.TaskTagVM;
import com.lorbedor.presentation.eventbus.MDEventBus;
import com.lorbedor.presentation.ui.task.TaskFilterFragment;
import com.lorbedor.presentation.ui.task.event.EventProjectColorSelected;

import java.util.List;

/**
 * The container of the task filter pages (filter, tags, colours): moves between the pages and
 * hands the choices to the filter page.
 */
public interface ITaskFilterContainerView {

    void setOnConfirmButtonClickListener(TaskFilterFragment.OnConfirmButtonClickListener onConfirmButtonClickListener);

    void onConfirm(TaskFilter taskFilter);

    void gotoTagPage(List<TaskTagVM> selectedTagList);

    boolean gotoPreviousPage();

    void gotoFirstPage();

    TaskFilter getTaskFilter();

    void setTaskFilter(TaskFilter taskFilter);

    void onTagSelected(TaskTagVM taskTagVM);

    void onTagCanceled(TaskTagVM taskTagVM);

    /**
     * A colour picked on the colour page; the filter page that listens takes it.
     */
    default void onColorSelected(int color) {
        MDEventBus.getBus().post(new EventProjectColorSelected(color));
    }
}
