package com.lorbedor.presentation.ui.task;

import com.lorbedor.R;
import com.lorbedor.presentation.ui.base.BaseFragmentV2;
import com.lorbedor.presentation.ui.base.IPresenter;

import in.workarounds.bundler.Bundler;
import in.workarounds.bundler.annotations.Arg;
import in.workarounds.bundler.annotations.RequireBundler;

/**
 * The filter drawer of a project's task list: the filter page first, the colour page on top of it
 * when a colour is wanted. A chosen filter closes the drawer through the hosting screen.
 */
@RequireBundler
public class ProjectFilterContainerFragment extends BaseFragmentV2 {

    @Arg(optional = true)
    boolean isFromProjectList;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_task_filter_container;
    }

    @Override
    protected void initInjector() {
        Bundler.inject(this);
    }

    @Override
    protected IPresenter bindPresenter() {
        return null;
    }

    @Override
    protected void setView() {
        if (getChildFragmentManager().findFragmentById(R.id.fl_container) == null) {
            getChildFragmentManager().beginTransaction()
                    .add(R.id.fl_container, Bundler.projectFilterFragment().create())
                    .commit();
        }
    }

    @Override
    protected void initData() {
    }

    /**
     * Puts the colour page over the filter page.
     */
    public void gotoColorPage(int color) {
        getChildFragmentManager().beginTransaction()
                .add(R.id.fl_container, ProjectFilterColorFragmentBundler.build().mColor(color).create())
                .addToBackStack(null)
                .commit();
    }

    public void gotoPreviousPage() {
        if (getChildFragmentManager().getBackStackEntryCount() > 0) {
            getChildFragmentManager().popBackStack();
        }
    }

    /**
     * A filter was chosen: the hosting screen closes the drawer.
     */
    public void onFilterDone() {
        if (getActivity() instanceof OnFilterDoneListener) {
            ((OnFilterDoneListener) getActivity()).onFilterDone();
        }
    }

    public interface OnFilterDoneListener {
        void onFilterDone();
    }
}
