/*
 * Hosts the task filter screens in one container: a filter page added first under a fixed tag, and
 * a tag-picking page pushed on top of it with a back stack entry. The container is the view
 * interface both child pages call back into. It forwards tag selections and filter get/set calls
 * to the filter page, and reports a confirm to an outside listener. Fields filled by
 * Bundler.inject supply the filter page's arguments.
 */
package com.lorbedor.presentation.ui.task;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import com.lorbedor.R;
import com.lorbedor.domain.viewdata.task.util.TaskFilter;
import com.lorbedor.domain.viewdata.task.vm.TaskTagVM;
import com.lorbedor.presentation.ui.base.BaseFragmentV2;
import com.lorbedor.presentation.ui.base.IPresenter;
import com.lorbedor.presentation.ui.task.view.ITaskFilterContainerView;
import com.lorbedor.presentation.util.app.InsetsHelper;

import butterknife.BindView;
import in.workarounds.bundler.Bundler;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.List;

public class TaskFilterContainerFragment extends BaseFragmentV2 implements ITaskFilterContainerView {

    @BindView(R.id.fl_container)
    FrameLayout mFlContainer;
    /**
     * Filled from the fragment arguments by Bundler.inject and passed on to the filter page when
     * it is built; mType holds one of the PageType values.
     */
    int mType;
    boolean isSubordinate = false;
    public TaskFilter mTaskFilter;
    boolean isStartTask;

    private TaskFilterFragment mTaskFilterFragment;
    private TaskFilterFragment.OnConfirmButtonClickListener mConfirmButtonClickListener;
  private TaskFilterTagFragment mTaskFilterTagFragment;
  /**
   * Lets setView find the filter page again after the child fragment manager has restored it.
   */
  private static final String FILTER_PAGE_TAG = "task_filter_page";


  @Override
    protected IPresenter bindPresenter() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_task_filter_container;
    }

    @Override
    protected void initInjector() {
        Bundler.inject(this);
    }

    @Override
    protected void setView() {
        // After recreation the child manager may already hold the filter page, so it is looked up
        // by tag first and re-linked to this container before any new instance is considered.
        if (mTaskFilterFragment == null) {
            mTaskFilterFragment = (TaskFilterFragment) getChildFragmentManager().findFragmentByTag(FILTER_PAGE_TAG);
            if (mTaskFilterFragment != null) {
                mTaskFilterFragment.setTaskFilterContainerView(this);
            }
        }
        // Only reached when no restored page exists, so the filter page is built at most once per
        // container instance.
        if (mTaskFilterFragment == null) {
            mTaskFilterFragment = Bundler.taskFilterFragment(mType, isStartTask)
                    .mTaskFilter(mTaskFilter)
                    .isSubordinate(isSubordinate)
                    .create();
            mTaskFilterFragment.setTaskFilterContainerView(this);
        }
      // Guards against adding the same instance a second time if setView runs again while the page
      // is attached.
      if (!mTaskFilterFragment.isAdded()) {
        getChildFragmentManager().beginTransaction().add(R.id.fl_container, mTaskFilterFragment, FILTER_PAGE_TAG).commit();
      }
    }

    @Override
    protected void initData() {

    }

    @Override
    public void setOnConfirmButtonClickListener(TaskFilterFragment.OnConfirmButtonClickListener onConfirmButtonClickListener) {
        mConfirmButtonClickListener = onConfirmButtonClickListener;
    }

    /**
     * Only notifies the listener; the chosen filter stays readable through getTaskFilter.
     */
    @Override
    public void onConfirm(TaskFilter taskFilter) {
        if (mConfirmButtonClickListener != null) {
            mConfirmButtonClickListener.onConfirmClick();
        }
    }

    @Override
    public void gotoTagPage(List<TaskTagVM> selectedTagList) {
        // The tag page instance is reused across visits, so a later visit only replaces its
        // selection. Each visit adds it over the filter page with a back stack entry that
        // gotoPreviousPage can pop.
        if (mTaskFilterTagFragment == null) {
            // The raw cast requires the caller to pass an ArrayList; any other List type throws
            // ClassCastException here.
            mTaskFilterTagFragment = Bundler.taskFilterTagFragment((ArrayList) selectedTagList).create();
            mTaskFilterTagFragment.setTaskFilterContainerView(this);
        } else {
            mTaskFilterTagFragment.setSelectedTagList(selectedTagList);
        }
      getChildFragmentManager().beginTransaction().add(R.id.fl_container, mTaskFilterTagFragment).addToBackStack(null).commit();
    }

    @Override
    public boolean gotoPreviousPage() {
      // True means a pushed page such as the tag page was popped; false means nothing was pushed
      // and the caller must handle back itself.
      if (getChildFragmentManager().getBackStackEntryCount() > 0) {
        getChildFragmentManager().popBackStack();
        return true;
      }
        return false;
    }

    @Override
    public void gotoFirstPage() {
      // Pops a single entry, which returns to the filter page when the tag page is the only page
      // pushed.
      gotoPreviousPage();
    }

    @Override
    public TaskFilter getTaskFilter() {
        // Requires setView to have created the filter page; before that the field is null and this
        // throws.
        return mTaskFilterFragment.getTaskFilter();
    }

    @Override
    public void setTaskFilter(TaskFilter taskFilter) {
        if (this.mTaskFilterFragment != null) {
            this.mTaskFilterFragment.setTaskFilter(taskFilter);
        }
    }

    @Override
    public void onTagSelected(TaskTagVM taskTagVM) {
        // Tag page selections pass straight through to the filter page, which owns the filter
        // state.
        mTaskFilterFragment.onTagSelected(taskTagVM);
    }

    @Override
    public void onTagCanceled(TaskTagVM taskTagVM) {
        mTaskFilterFragment.onTagCanceled(taskTagVM);
    }

    public void refreshCount() {
        if (mTaskFilterFragment != null) {
            mTaskFilterFragment.refreshCount();
        }
    }

    public void showNewStatusFilter(boolean show) {
        if (mTaskFilterFragment!= null) {
            mTaskFilterFragment.showNewStatusFilter(show);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Applies the window insets to the container so both child pages lay out inside them.
        InsetsHelper.apply(getActivity().getWindow(), mFlContainer);
    }

    /**
     * Source-only constants for mType, for example STAR_TASK is 1.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface PageType {
        int DEFAULT = 0;
        int STAR_TASK = 1;
        int COLLEAGUE_TASK = 2;
    }
}
