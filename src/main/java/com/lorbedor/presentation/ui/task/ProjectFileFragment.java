/*
 * Lists a project's files in a tab of the project page. Injection fills the presenter and Bundler
 * fills mFolderId, and the id is handed to the presenter at once so it knows which folder to ask
 * about. The same presenter is returned from bindLoadMorePresenter. Each row is drawn by a
 * ProjectFileAdapterItem, and an empty option supplies the icon and text for a list with no files.
 */
package com.lorbedor.presentation.ui.task;

import com.lorbedor.R;
import com.lorbedor.domain.viewdata.task.vm.ProjectFileVM;
import com.lorbedor.presentation.ui.base.IPresenter;
import com.lorbedor.presentation.ui.base.adapteritem.BaseAdapterItem;
import com.lorbedor.presentation.ui.task.adapteritem.ProjectFileAdapterItem;
import com.lorbedor.presentation.ui.task.component.DaggerTaskComponent;
import com.lorbedor.presentation.ui.task.presenter.IProjectFilePresenter;
import com.lorbedor.presentation.ui.task.view.IProjectFileView;
import com.lorbedor.presentation.util.view.CommonEmptyLayout;

import in.workarounds.bundler.Bundler;
import in.workarounds.bundler.annotations.Arg;
import in.workarounds.bundler.annotations.RequireBundler;

import javax.inject.Inject;

/**
 * The files tab of a project: the files attached to its tasks, paged.
 */
@RequireBundler
public class ProjectFileFragment extends BaseTaskDetailTabFragment<ProjectFileVM> implements IProjectFileView {

    @Inject
    IProjectFilePresenter mPresenter;

    @Arg
    String mFolderId;

    @Override
    protected void initInjector() {
        DaggerTaskComponent.builder()
                .applicationComponent(getAppComponent())
                .build()
                .inject(this);
        Bundler.inject(this);
        // Must come after Bundler.inject; otherwise the presenter would receive a null folder id.
        mPresenter.setFolderId(mFolderId);
    }

    @Override
    protected IPresenter bindLoadMorePresenter() {
        return mPresenter;
    }

    @Override
    public BaseAdapterItem createItem(int type) {
        // Every view type gets the same kind of row item; the type argument is ignored.
        return new ProjectFileAdapterItem();
    }

    @Override
    protected CommonEmptyLayout.EmptyOption getEmptyOption() {
        // Supplies the icon and title for the empty layout, used when there are no files to show.
        return new CommonEmptyLayout.EmptyOption()
                .mIconDrawableId(R.drawable.ic_task_other)
                .mTitle(util().res().getString(R.string.task_file_empty));
    }
}
