package com.lorbedor.presentation.ui.home;

import com.lorbedor.R;
import com.lorbedor.presentation.ui.base.BaseActivityV2;
import com.lorbedor.presentation.ui.base.IPresenter;

import in.workarounds.bundler.Bundler;

/**
 * The app library as a screen of its own: hosts AppCategoryListH5Fragment (the H5 library page,
 * whose "app_detail" links open and install apps). The workbench also passes this class as the
 * origin of the library web page it opens.
 */
public class AppCategoryListH5Activity extends BaseActivityV2 {

    @Override
    protected void initInjector() {
        Bundler.inject(this);
    }

    @Override
    protected IPresenter bindPresenter() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_common_container;
    }

    @Override
    protected void setView() {
        setTitle(R.string.app_library);
        if (getSupportFragmentManager().findFragmentById(R.id.common_container) == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.common_container, Bundler.appCategoryListH5Fragment().create())
                    .commitAllowingStateLoss();
        }
    }

    @Override
    protected void initData() {
    }
}
