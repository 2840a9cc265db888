/*
 * An activity whose lifecycle hooks all do nothing: it reports layout id zero, performs no
 * injection, binds a null presenter and sets up neither view nor data.
 */
package com.lorbedor.presentation.ui.login;

import com.lorbedor.presentation.ui.base.BaseActivityV2;
import com.lorbedor.presentation.ui.base.IPresenter;

public class ThirdLoginActivity extends BaseActivityV2 {
    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected void initInjector() {

    }

    @Override
    protected IPresenter bindPresenter() {
        return null;
    }

    @Override
    protected void setView() {

    }

    @Override
    protected void initData() {

    }
}
