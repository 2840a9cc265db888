/*
 * Shows the programme rules from a static layout with no presenter. The only action opens the
 * rewards web page, whose address NetConstant builds from a value LanguageUtil supplies.
 */
package com.lorbedor.presentation.ui.share;

import com.lorbedor.R;
import com.lorbedor.app.utils.AppOpenUtil;
import com.lorbedor.app.utils.LanguageUtil;
import com.lorbedor.data.net.common.NetConstant;
import com.lorbedor.presentation.ui.base.BaseActivityV2;
import com.lorbedor.presentation.ui.base.IPresenter;

import in.workarounds.bundler.Bundler;

/**
 * The rules of the recommendation programme, with a link to the rewards page of the web site.
 */
public class AmbassadorRulerActivity extends BaseActivityV2 {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_ambassador_ruler;
    }

    @Override
    protected void initInjector() {
        Bundler.inject(this);
    }

    @Override
    protected IPresenter bindPresenter() {
        // There is no presenter and the page loads no data, so initData is left empty.
        return null;
    }

    @Override
    protected void setView() {
        setTitle(R.string.ws_ambassador_rules);
        findViewById(R.id.tv_more).setOnClickListener(v ->
                AppOpenUtil.openUrl(this, NetConstant.PromotionRewardsUrl(LanguageUtil.getAddUrlPathByLanguage())));
    }

    @Override
    protected void initData() {
    }
}
