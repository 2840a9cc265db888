package com.lorbedor.presentation.ui.knowledge.presenter;

import com.lorbedor.presentation.ui.base.IPresenter;

/**
 * The recently used knowledge files (view: renderList).
 */
public interface IKCRecentUsedFilePresenter extends IPresenter {

    void getRecentFiles();
}
