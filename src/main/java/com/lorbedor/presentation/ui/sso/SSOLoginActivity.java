/*
 * Bare BaseActivityV2 subclass: each hook the base class requires is empty, the layout id is 0 and
 * no presenter is bound.
 */
package com.lorbedor.presentation.ui.sso;

import com.lorbedor.presentation.ui.base.BaseActivityV2;
import com.lorbedor.presentation.ui.base.BaseListPresenter;

public class SSOLoginActivity extends BaseActivityV2 {
    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected void initInjector() {

    }

    @Override
    protected BaseListPresenter bindPresenter() {
        return null;
    }

    @Override
    protected void setView() {

    }

    @Override
    protected void initData() {

    }
}
