/*
 * Lists the account's apps, grouped by organisation, through AccountAppAdapter and opens the one
 * tapped. Dagger supplies the ICooperationPresenter in initInjector. initData asks it to refresh
 * the apps, and renderView hands the result to the adapter. Tapping an app sends its company id
 * and app id to the presenter. The ICooperationView methods here then launch a native app by
 * component or open a web page. The market entry opens a web view.
 */
package com.lorbedor.presentation.ui.cooperation;

import android.content.ComponentName;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.lorbedor.R;
import com.lorbedor.app.common.LorbedorApp;
import com.lorbedor.data.model.net.app.AccountApps;
import com.lorbedor.data.model.net.app.App;
import com.lorbedor.data.net.common.NetConstant;
import com.lorbedor.presentation.biz.OemTypeEnumBiz;
import com.lorbedor.presentation.eventbus.events.EventUnReadCountUpdated;
import com.lorbedor.presentation.ui.base.BaseActivityV2;
import com.lorbedor.presentation.ui.base.IPresenter;
import com.lorbedor.presentation.ui.cooperation.adapter.AccountAppAdapter;
import com.lorbedor.presentation.ui.cooperation.adapter.AppsViewHolder;
import com.lorbedor.presentation.ui.cooperation.component.DaggerCooperationComponent;
import com.lorbedor.presentation.ui.cooperation.presenter.ICooperationPresenter;
import com.lorbedor.presentation.ui.cooperation.view.ICooperationView;

import in.workarounds.bundler.Bundler;

import javax.inject.Inject;

/**
 * The extended apps of the account (from the "Me" page), grouped by organisation, with the app
 * market; a tap opens the app's page.
 */
public class ExtendAppsActivity extends BaseActivityV2 implements ICooperationView {

    /**
     * Set by ExtendAppsActivity_MembersInjector, so it must stay non-private; it is null until
     * initInjector runs.
     */
    @Inject
    ICooperationPresenter mPresenter;

    private AccountAppAdapter mAdapter;

    @Override
    protected void initInjector() {
        // Injection must finish before bindPresenter, which returns mPresenter.
        Bundler.inject(this);
        DaggerCooperationComponent.builder()
                .applicationComponent(getApplicationComponent())
                .build()
                .inject(this);
    }

    @Override
    protected IPresenter bindPresenter() {
        return mPresenter;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_extend_apps;
    }

    @Override
    protected void setView() {
        setTitle(R.string.extend_apps);
        RecyclerView recyclerView = findViewById(R.id.rv_extend_apps);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Created here, so renderView depends on setView having run first, or mAdapter is still
        // null.
        mAdapter = new AccountAppAdapter(this);
        mAdapter.setAppsItemAction(new AppsViewHolder.OnAppsItemAction() {
            @Override
            public void onMarketClick() {
                openAppStore();
            }

            @Override
            public void onAppClick(String companyId, App app) {
                mPresenter.getAppCallbackUrl(companyId, app.appId);
            }
        });
        recyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void initData() {
        // Calls refreshApps, whereas NewCooperationFragmentV5 calls initData on the same presenter
        // interface.
        mPresenter.refreshApps();
    }

    @Override
    public void renderView(AccountApps appAccountEntity) {
        mAdapter.setApps(appAccountEntity);
    }

    @Override
    public void openInstalledApp(String token, String packageName, String className) {
        // Uses an explicit component plus a token extra. If that package or class is not
        // installed, startActivity throws and the catch shows a message.
        Intent intent = new Intent();
        intent.setComponent(new ComponentName(packageName, className));
        intent.putExtra("token", token);
        try {
            startActivity(intent);
        } catch (Exception e) {
            showMsg(R.string.cooperation_app_not_installed);
        }
    }

    /**
     * Empty, and not marked as a subscriber, so this screen keeps no unread count.
     */
    @Override
    public void onEventUnReadCountUpdated(EventUnReadCountUpdated event) {
    }

    @Override
    public void openAppStore() {
        // Which market URL is used depends on OemTypeEnumBiz.isPrivateAndVersionLowVersion checked
        // against "6.0". The web view is started with mHideOption and needBridgeToken set.
        Bundler.webViewActivity(NetConstant.getMarketUrl(OemTypeEnumBiz.isPrivateAndVersionLowVersion(LorbedorApp.getContext(), "6.0")),
                ExtendAppsActivity.class, null)
                .mHideOption(true)
                .needBridgeToken(true)
                .start(this);
    }

    @Override
    public void openWebApp(String url) {
        Bundler.webViewActivity(url, ExtendAppsActivity.class, null).start(this);
    }
}
