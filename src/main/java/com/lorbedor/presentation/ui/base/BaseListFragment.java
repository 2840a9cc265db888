package com.lorbedor.presentation.ui.base;

import com.lorbedor.presentation.common.di.componet.ApplicationComponent;

/**
 * A BaseFragmentV2 for list pages: the subclass gives its presenter through getPresenter(), injects
 * in injectDependencies() (or initInjector()), sets up its views in initViews() (or initView()) and
 * loads its list in refresh() (or loadData()), which run when the data is first initialised.
 */
public abstract class BaseListFragment extends BaseFragmentV2 {

    @Override
    protected abstract BaseListPresenter getPresenter();

    protected ApplicationComponent getApplicationComponent() {
        return getAppComponent();
    }

    @Override
    protected void initInjector() {
        injectDependencies();
    }

    protected void injectDependencies() {
    }

    @Override
    protected IPresenter bindPresenter() {
        return getPresenter();
    }

    @Override
    protected void setView() {
        initViews();
        initView();
    }

    protected void initViews() {
    }

    protected void initView() {
    }

    @Override
    protected void initData() {
        refresh();
        loadData();
    }

    /**
     * Loads the list.
     */
    public void refresh() {
    }

    public void loadData() {
    }
}
