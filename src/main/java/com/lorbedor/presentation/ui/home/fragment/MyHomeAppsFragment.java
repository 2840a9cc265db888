package com.lorbedor.presentation.ui.home.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.afollestad.materialdialogs.MaterialDialog;
import com.cocosw.bottomsheet.BottomSheet;
import com.lorbedor.R;
import com.lorbedor.app.views.RefreshLayout;
import com.lorbedor.data.model.local.AppSettingWithCompanies;
import com.lorbedor.data.model.net.apk.CreateApp;
import com.lorbedor.data.model.net.apk.HomeApp;
import com.lorbedor.data.model.net.apk.HomeAppsData;
import com.lorbedor.data.model.net.apk.HomeProjectApps;
import com.lorbedor.data.model.net.passport.UnReadCount;
import com.lorbedor.presentation.biz.OemTypeEnumBiz;
import com.lorbedor.presentation.eventbus.MDEventBus;
import com.lorbedor.presentation.eventbus.events.EventUnReadCountUpdated;
import com.lorbedor.presentation.ui.app.event.EventInstallAppSuccess;
import com.lorbedor.presentation.ui.app.event.EventRefreshAppsList;
import com.lorbedor.presentation.ui.base.BaseFragmentV2;
import com.lorbedor.presentation.ui.base.IPresenter;
import com.lorbedor.presentation.ui.cooperation.NewCooperationFragmentV5;
import com.lorbedor.presentation.ui.home.NewHomeActivity;
import com.lorbedor.presentation.ui.home.adapter.MyHomeAppOutAdapter;
import com.lorbedor.presentation.ui.home.component.DaggerHomeComponent;
import com.lorbedor.presentation.ui.home.event.EventHasNoApp;
import com.lorbedor.presentation.ui.home.event.EventJumpToAppLibraryFragment;
import com.lorbedor.presentation.ui.home.event.EventUpdateAppSettingSuccess;
import com.lorbedor.presentation.ui.home.presenter.IMyHomeAppsPresenter;
import com.lorbedor.presentation.ui.home.view.IMyHomeAppsView;
import com.lorbedor.presentation.ui.mine.event.CompanyCreateEvent;
import com.lorbedor.presentation.ui.workflow.event.EventRegreshWorkFlowCount;
import com.lorbedor.presentation.util.app.H5StartConfigUtils;
import com.lorbedor.presentation.util.rx.RxViewUtil;
import com.lorbedor.presentation.util.view.DialogBuilder;
import com.dalteza.utils.CollectionUtil;

import in.workarounds.bundler.Bundler;

import java.util.ArrayList;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;

import rx.functions.Action1;

/**
 * Home screen listing apps by project. The presenter loads the data and calls back through
 * IMyHomeAppsView, and several event bus posts from other screens trigger a full reload through
 * initData.
 */
public class MyHomeAppsFragment extends BaseFragmentV2 implements IMyHomeAppsView {
    @BindView(R.id.rv_list)
    RecyclerView mRecyclerView;
    @BindView(R.id.sr_refresh)
    RefreshLayout mSwipeRefresh;
    @BindView(R.id.tv_workflow_count)
    TextView mTvWorkflowCount;
    @BindView(R.id.ll_work_flow_count)
    LinearLayout mLlWorkflowCount;
    @BindView(R.id.rl_search)
    RelativeLayout mRlSearch;
    @BindView(R.id.v_divider)
    View mVDivider;
    @BindView(R.id.ll_search)
    LinearLayout mLlSearch;
    @BindView(R.id.iv_qr_code)
    ImageView mIvQrCode;
    @BindView(R.id.iv_search)
    ImageView mIvSearch;

    @Inject
    IMyHomeAppsPresenter mPresenter;

    private MyHomeAppOutAdapter mAdapter;
    /**
     * Starts as an empty HomeAppsData so the adapter has something to bind before the first
     * renderData. renderData swaps this reference, and the local edits in createAppSuccess and
     * onExpendToogle act on whichever instance is current.
     */
    private HomeAppsData mData = new HomeAppsData();
    Unbinder unbinder;
    private UnReadCount mUnReadCount;

    @Override
    protected void initInjector() {
        Bundler.inject(this);
        DaggerHomeComponent.builder().applicationComponent(getAppComponent()).build().inject(this);
    }

    @Override
    protected IPresenter bindPresenter() {
        return mPresenter;
    }

    @Override
    protected void setView() {
        // The search bar stays hidden, though mRlSearch and mIvQrCode still get click listeners in
        // initListener.
        mLlSearch.setVisibility(View.GONE);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mAdapter = new MyHomeAppOutAdapter(mData);
        mRecyclerView.setAdapter(mAdapter);
        // Must come after mAdapter is created, because initListener registers the adapter
        // callbacks.
        initListener();
    }

    private void initListener() {
        mSwipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh() {
                initData();
            }
        });
        mAdapter.setOnHomeAppActionListener(new MyHomeAppOutAdapter.OnHomeAppActionListener() {
            @Override
            public void dragEnd(String projectId, int position, String appId) {
                // The drop position goes to the server as a string. If the update fails,
                // updateSortFailed reloads everything so the list matches the server order again.
                mPresenter.updateSort(projectId, String.valueOf(position), appId);
            }

            @Override
            public void addApp(final String projectId) {
                showCreateAppBottomSheet(projectId);
            }

            @Override
            public void onExpendToogle() {
                for (HomeProjectApps app : mData.expireProject) {
                    app.isHidden = !app.isHidden;
                    mAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onAppClick(HomeApp app) {
                // Clears the new-app badge only locally before opening the detail screen.
                if (app.isNew) {
                    app.isNew = false;
                    mAdapter.notifyDataSetChanged();
                }
                Bundler.appDetailActivity(app).start(getActivity());
            }

            @Override
            public void onEmptyClick() {
                Bundler.companyNetworkActivity().start(getActivity());
            }
        });
        RxViewUtil.clicks(mLlWorkflowCount).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                if (H5StartConfigUtils.getInstance().isFromAppStart()) {
                    H5StartConfigUtils.getInstance().intoWorkFlowToDoActivity(getActivity(), 0);
                } else {
                    // Passes null when no unread counts have arrived yet.
                    Bundler.newWorkFlowToDoPagerActivity(mUnReadCount != null ? mUnReadCount.mWorkFlowUnreadCount : null).start(getActivity());
                }
            }
        });
        RxViewUtil.clicks(mRlSearch).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                Bundler.searchActivity(0).start(getActivity());
            }
        });
        RxViewUtil.clicks(mIvQrCode).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                Bundler.qRCodeScannerActivity().mClass(NewCooperationFragmentV5.class).mId("").mSearchType(1).start(getActivity());
            }
        });
    }

    private void showCreateAppBottomSheet(final String projectId) {
        // Builds other than LorbeDor skip the sheet and open the name dialog directly.
        if (!OemTypeEnumBiz.isLorbeDor()) {
            showCreateFromEmptyDialog(projectId);
            return;
        }
        new BottomSheet.Builder(getActivity())
                .title(R.string.add_app_title)
                .sheet(R.string.create_from_app_library, R.drawable.ic_store, R.string.create_from_app_library)
                .listener(new MenuItem.OnMenuItemClickListener() {

                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        switch (item.getItemId()) {
                            case R.string.create_custom_app:
                                showCreateFromEmptyDialog(projectId);
                                break;
                            case R.string.create_from_app_library:
                                String pid = projectId;
                                // An empty project id is stored as "project_mine" under
                                // "install_app_project_id", so the app library screen always reads
                                // a non-empty id.
                                if (TextUtils.isEmpty(projectId)) {
                                    pid = "project_mine";
                                }
                                util().preferenceManager().uPut("install_app_project_id", pid);
                                MDEventBus.getBus().post(new EventJumpToAppLibraryFragment());
                                break;
                        }
                        return false;
                    }
                }).show();
    }

    private void showCreateFromEmptyDialog(final String projectId) {
        new DialogBuilder(getActivity())
                .title(R.string.create_new_app)
                .input(res().getString(R.string.create_new_app_hint), "", false,
                        new MaterialDialog.InputCallback() {
                            @Override
                            public void onInput(MaterialDialog dialog, CharSequence input) {
                                mPresenter.createApp(projectId, input.toString());
                            }
                        })
                .positiveColor(res().getColor(R.color.blue_lorbedor))
                .show();
    }

    @Override
    public void showCreateAppNumberOverDialog(String errorMsg) {
        new DialogBuilder(getActivity())
                .showNegativeButton(false)
                .positiveColor(res().getColor(R.color.blue_lorbedor))
                .title(R.string.company_app_num_max_title)
                .content(res().getString(R.string.company_app_num_max_content, 1))
                .show();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my_home_apps;
    }

    @Override
    protected void initData() {
        // Reloads the app list and the app settings. Unread counts are refreshed only when the
        // host is NewHomeActivity.
        mPresenter.getHomeApps();
        getAppSetting();
        if (getActivity() instanceof NewHomeActivity) {
            ((NewHomeActivity) getActivity()).refreshUnReadCount();
        }
    }

    @Subscribe
    public void onEventUpdateAppSettingSuccess(EventUpdateAppSettingSuccess event) {
        getAppSetting();
    }

    private void getAppSetting() {
        // Private deployments use getAppSetting; all others use getAppCompanies.
        if (OemTypeEnumBiz.isPrivate()) {
            mPresenter.getAppSetting();
        } else {
            mPresenter.getAppCompanies();
        }
    }

    @Override
    public void renderAppSetting(AppSettingWithCompanies setting) {
        mAdapter.setAppSettingCompanines(setting);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // The event bus is registered here and unregistered in onDestroyView, so subscribers only
        // run while the views are bound.
        unbinder = ButterKnife.bind(this, view);
        MDEventBus.getBus().register(this);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        MDEventBus.getBus().unregister(this);
    }


    @Override
    public void renderData(HomeAppsData data) {
        // Stops the spinner only if a pull-to-refresh is showing, so loads started by events leave
        // it alone.
        if (mSwipeRefresh.isRefreshing()) {
            mSwipeRefresh.postRefreshing(false);
        }
        // Replaces the data reference so later local edits act on the list the adapter now shows.
        mData = data;
        mAdapter.setHomeAppsData(data);
        refreshTopWorkFlowCount();
    }


    private void refreshTopWorkFlowCount() {
        // Posted on every call, even when no unread counts are known yet.
        MDEventBus.getBus().post(new EventHasNoApp(!mData.hasValid()));
        if (mUnReadCount != null && mUnReadCount.mWorkFlowUnreadCount != null) {
            // A count of zero hides the badge. Any other count is shown as its number.
            if (mUnReadCount.mWorkFlowUnreadCount.getMessageToDoCount(isCreateView)==0) {
                mTvWorkflowCount.setVisibility(View.GONE);
            } else {
                mTvWorkflowCount.setVisibility(View.VISIBLE);
                mTvWorkflowCount.setText(String.valueOf(mUnReadCount.mWorkFlowUnreadCount.getMessageToDoCount(isCreateView)));
            }
        }
        mLlWorkflowCount.setVisibility(View.GONE);
    }

    @Override
    public void refreshFailed() {
        // The null check covers a failure callback that arrives after onDestroyView has unbound
        // the views.
        if (mSwipeRefresh != null) {
            mSwipeRefresh.postRefreshing(false);
        }
    }

    @Override
    public void updateSortFailed() {
        initData();
    }

    @Override
    public void createAppSuccess(String projectId, CreateApp data, String name, String color) {
        HomeApp app = new HomeApp();
        app.appId = data.appId;
        app.iconUrl = data.iconUrl;
        app.name = name;
        app.setIconColor(color);
        app.projectId = projectId;
        app.isNew = true;
        // An empty project id puts the new app in the stand-alone list. Otherwise it is appended
        // to the matching valid project. If no project matches, the app is added nowhere, but the
        // detail screen still opens.
        if (!TextUtils.isEmpty(projectId)) {
            for (HomeProjectApps project : mData.validProject) {
                if (project.projectId.equals(projectId)) {
                    // Creates the list when it is missing or empty before appending.
                    if (CollectionUtil.isEmpty(project.projectApps)) {
                        project.projectApps = new ArrayList<>();
                    }
                    project.projectApps.add(app);
                    break;
                }
            }
        } else {
            if (CollectionUtil.isEmpty(mData.aloneApps)) {
                mData.aloneApps = new ArrayList<>();
            }
            mData.aloneApps.add(app);
        }
        mAdapter.notifyDataSetChanged();
        Bundler.appDetailActivity(app).start(getActivity());
    }

    @Subscribe
    public void onEventRefreshAppsList(EventRefreshAppsList event) {
        initData();
    }

    @Subscribe
    public void onEventInstallAppSuccess(EventInstallAppSuccess event) {
        initData();
    }

    @Subscribe
    public void onEventInstallAppSuccess(CompanyCreateEvent event) {
        initData();
        // Reloads now and once more after 60 * 1000 ms, which is 60 seconds.
        mRecyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                initData();
            }
        }, 60 * 1000L);
    }

    @Subscribe
    public void onEventUnReadCountUpdated(EventUnReadCountUpdated event) {
        mUnReadCount = event.mUnReadCount;
        refreshTopWorkFlowCount();
    }

    @Subscribe
    public void onEventRegreshWorkFlowCount(EventRegreshWorkFlowCount event) {
        // Ignored until a full UnReadCount has arrived, because only its workflow part is replaced
        // here.
        if (mUnReadCount != null) {
            mUnReadCount.mWorkFlowUnreadCount = event.mWorkFlowUnreadCount;
            refreshTopWorkFlowCount();
        }
    }
}
