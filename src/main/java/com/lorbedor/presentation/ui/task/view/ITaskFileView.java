package com.lorbedor.presentation.ui.task.view;

import com.lorbedor.presentation.ui.base.IBaseLoadMoreView;

/**
 * The files tab of a task: the comments that carry pictures or documents.
 */
public interface ITaskFileView extends IBaseLoadMoreView {
}
