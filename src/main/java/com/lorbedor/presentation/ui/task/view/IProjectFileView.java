package com.lorbedor.presentation.ui.task.view;

import com.lorbedor.presentation.ui.base.IBaseLoadMoreView;

/**
 * The files attached to the tasks of a project.
 */
public interface IProjectFileView extends IBaseLoadMoreView {
}
