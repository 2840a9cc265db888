package com.lorbedor.presentation.ui.task.view;

import com.lorbedor.presentation.ui.base.IBaseLoadMoreView;

/**
 * The log tab of a task.
 */
public interface ITaskLogView extends IBaseLoadMoreView {
}
