/*
 * Supplies pages of a folder's attachments, as view models, to the load-more base presenter.
 * setFolderId must run first, since onFetchListData reads mFolderId on every page request.
 */
package com.lorbedor.presentation.ui.task.presenter.impl;

import com.lorbedor.domain.viewdata.task.TaskViewData;
import com.lorbedor.domain.viewdata.task.vm.ProjectFileVM;
import com.lorbedor.domain.viewdata.util.VMUtil;
import com.lorbedor.presentation.ui.base.BaseLoadMorePresenter;
import com.lorbedor.presentation.ui.task.presenter.IProjectFilePresenter;
import com.lorbedor.presentation.ui.task.view.IProjectFileView;
import com.lorbedor.presentation.util.rx.RxUtil;

import java.util.List;

import rx.Observable;

public class ProjectFilePresenter<T extends IProjectFileView> extends BaseLoadMorePresenter<T, ProjectFileVM> implements IProjectFilePresenter {

    private final TaskViewData mTaskViewData;
    /**
     * Stays null until setFolderId is called; a null id is passed to the request as is.
     */
    private String mFolderId;

    public ProjectFilePresenter(TaskViewData taskViewData) {
        mTaskViewData = taskViewData;
    }

    @Override
    public void setFolderId(String folderId) {
        mFolderId = folderId;
    }

    @Override
    public Observable<List<ProjectFileVM>> onFetchListData() {
        // page and pageSize are inherited paging state. The result list is converted to
        // ProjectFileVM items before the view-handling and lifecycle transformers run.
        return mTaskViewData.getAttachmentsFromAFolder(mFolderId, page, pageSize)
                .compose(VMUtil.toVMList(ProjectFileVM.class))
                .compose(RxUtil.<List<ProjectFileVM>>common(mView))
                .compose(this.<List<ProjectFileVM>>bindToDestroyEvent());
    }

}
