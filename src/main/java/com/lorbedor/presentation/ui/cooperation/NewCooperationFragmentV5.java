/*
 * Cooperation page of the home screen. Four fixed entries start the post, task, schedule and
 * knowledge screens, and a list shows the account's apps through AccountAppAdapter. The injected
 * ICooperationPresenter loads data in initData and calls back through renderView, openInstalledApp
 * or openWebApp. The fragment registers on MDEventBus in initInjector and unregisters in
 * onDestroy, and receives sticky unread-count events in between. onResume asks a NewHomeActivity
 * host to refresh its count.
 */
package com.lorbedor.presentation.ui.cooperation;

import android.content.ComponentName;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.lorbedor.R;
import com.lorbedor.app.common.LorbedorApp;
import com.lorbedor.data.model.net.app.AccountApps;
import com.lorbedor.data.model.net.app.App;
import com.lorbedor.data.model.net.passport.UnReadCount;
import com.lorbedor.data.net.common.NetConstant;
import com.lorbedor.presentation.biz.OemTypeEnumBiz;
import com.lorbedor.presentation.eventbus.MDEventBus;
import com.lorbedor.presentation.eventbus.events.EventUnReadCountUpdated;
import com.lorbedor.presentation.ui.base.BaseFragmentV2;
import com.lorbedor.presentation.ui.base.IPresenter;
import com.lorbedor.presentation.ui.cooperation.adapter.AccountAppAdapter;
import com.lorbedor.presentation.ui.cooperation.adapter.AppsViewHolder;
import com.lorbedor.presentation.ui.cooperation.component.DaggerCooperationComponent;
import com.lorbedor.presentation.ui.cooperation.presenter.ICooperationPresenter;
import com.lorbedor.presentation.ui.cooperation.view.ICooperationView;
import com.lorbedor.presentation.ui.home.NewHomeActivity;

import in.workarounds.bundler.Bundler;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The cooperation page of the home shell: the cooperation suites (posts, tasks, calendar,
 * knowledge) and the apps the account can open, grouped by organisation, with the app market.
 * Also used as the origin of the QR scanner opened from the home pages.
 */
public class NewCooperationFragmentV5 extends BaseFragmentV2 implements ICooperationView {

    /**
     * Set by NewCooperationFragmentV5_MembersInjector, so it must stay package-visible;
     * bindPresenter returns it.
     */
    @Inject
    ICooperationPresenter mPresenter;

    private AccountAppAdapter mAdapter;
    /**
     * Latest unread count from the sticky event; stays null until one is delivered.
     */
    private UnReadCount mUnReadCount;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_new_cooperation_v5;
    }

    @Override
    protected void initInjector() {
        // Dagger injection has to run before bindPresenter reads mPresenter.
        Bundler.inject(this);
        DaggerCooperationComponent.builder()
                .applicationComponent(getAppComponent())
                .build()
                .inject(this);
        // initInjector runs again when the page's view is recreated.
        if (!MDEventBus.getBus().isRegistered(this)) {
            // EventBus throws if the same subscriber registers twice, hence the isRegistered
            // guard. Because the subscription is sticky, registering also delivers the last posted
            // EventUnReadCountUpdated at once.
            MDEventBus.getBus().register(this);
        }
    }

    @Override
    protected IPresenter bindPresenter() {
        return mPresenter;
    }

    @Override
    protected void setView() {
        // These ids must exist in the layout held by mView; each tap starts its screen from the
        // host activity.
        mView.findViewById(R.id.tv_cooperation_post).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundler.allPostActivity().start(getActivity());
            }
        });
        mView.findViewById(R.id.tv_cooperation_task).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundler.taskActivity().start(getActivity());
            }
        });
        mView.findViewById(R.id.tv_cooperation_schedule).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundler.scheduleActivity().start(getActivity());
            }
        });
        mView.findViewById(R.id.tv_cooperation_knowledge).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundler.knowledgeActivity().start(getActivity());
            }
        });
        RecyclerView recyclerView = mView.findViewById(R.id.rv_cooperation_apps);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The adapter is built on the host activity as its context.
        mAdapter = new AccountAppAdapter(getActivity());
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
        // Calls initData here, rather than the refreshApps that ExtendAppsActivity uses.
        mPresenter.initData();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only the home shell has refreshUnReadCount, so under any other host the call is skipped.
        if (getActivity() instanceof NewHomeActivity) {
            ((NewHomeActivity) getActivity()).refreshUnReadCount();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Balances the register in initInjector; without it the bus would keep the destroyed
        // fragment and keep delivering events to it.
        MDEventBus.getBus().unregister(this);
    }

    @Override
    public void renderView(AccountApps appAccountEntity) {
        mAdapter.setApps(appAccountEntity);
    }

    @Override
    public void openInstalledApp(String token, String packageName, String className) {
        Intent intent = new Intent();
        intent.setComponent(new ComponentName(packageName, className));
        intent.putExtra("token", token);
        // Unlike ExtendAppsActivity, adds FLAG_ACTIVITY_NEW_TASK so the target app starts in its
        // own task. A missing component still throws and shows the not-installed message.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            startActivity(intent);
        } catch (Exception e) {
            showMsg(R.string.cooperation_app_not_installed);
        }
    }

    /**
     * Runs on the main thread. Because it is sticky, an event posted before registration still
     * arrives once the fragment registers.
     */
    @Override
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEventUnReadCountUpdated(EventUnReadCountUpdated event) {
        mUnReadCount = event.mUnReadCount;
    }

    @Override
    public void openAppStore() {
        // Same market launch as ExtendAppsActivity, with this fragment's class as the second
        // argument.
        Bundler.webViewActivity(NetConstant.getMarketUrl(OemTypeEnumBiz.isPrivateAndVersionLowVersion(LorbedorApp.getContext(), "6.0")),
                NewCooperationFragmentV5.class, null)
                .mHideOption(true)
                .needBridgeToken(true)
                .start(getActivity());
    }

    @Override
    public void openWebApp(String url) {
        // Opens the presenter's URL with no extra web view options.
        Bundler.webViewActivity(url, NewCooperationFragmentV5.class, null).start(getActivity());
    }
}
