package com.lorbedor.presentation.ui.task.presenter;

import com.lorbedor.presentation.ui.base.IPresenter;

/**
 * The files of the tasks of a project, paged.
 */
public interface IProjectFilePresenter extends IPresenter {

    void setFolderId(String folderId);
}
