/*
 * Runs the home workbench screen. It resolves the current organization through mPresenter, then
 * loads that organization's app settings, grouped apps, favorites and workflow to-dos. Each result
 * goes to MyHomeGroupAppOutV2Adapter, which draws everything in one RecyclerView behind a skeleton
 * placeholder. Data flows from presenter to the view callbacks such as renderCompany,
 * renderHomeAppsData and renderWorkBenchProject, and then to the adapter; adapter listeners send
 * taps to screens started through Bundler, or through H5StartConfigUtils when it reports an H5
 * start. Expand and collapse state is read from preferences in setView, changed by taps and
 * written back in onPause, while EventBus subscriptions trigger refetches.
 */
package com.lorbedor.presentation.ui.home.fragment;

import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.afollestad.materialdialogs.MaterialDialog;
import com.cocosw.bottomsheet.BottomSheet;
import com.ethanhua.skeleton.Skeleton;
import com.ethanhua.skeleton.SkeletonScreen;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lorbedor.R;
import com.lorbedor.app.common.LorbedorApp;
import com.lorbedor.app.utils.LanguageUtil;
import com.lorbedor.app.views.RefreshLayout;
import com.lorbedor.data.model.local.AppSetting;
import com.lorbedor.data.model.local.AppSettingWithCompanies;
import com.lorbedor.data.model.local.Company;
import com.lorbedor.data.model.net.apk.AllWorkBenchByProject;
import com.lorbedor.data.model.net.apk.CreateApp;
import com.lorbedor.data.model.net.apk.HomeApp;
import com.lorbedor.data.model.net.apk.HomeAppGroup;
import com.lorbedor.data.model.net.apk.HomeAppsOutDataV2;
import com.lorbedor.data.model.net.app.AppWorkSheet;
import com.lorbedor.data.model.net.workflow.NewWorkflowDetailInfoEntity;
import com.lorbedor.data.model.net.worksheet.RecordCollectionBean;
import com.lorbedor.data.model.net.worksheet.appworksheet.WorkSheetView;
import com.lorbedor.data.net.common.NetConstant;
import com.lorbedor.presentation.biz.OemTypeEnumBiz;
import com.lorbedor.presentation.eventbus.MDEventBus;
import com.lorbedor.presentation.ui.app.event.EventAppCollectionRefresh;
import com.lorbedor.presentation.ui.app.event.EventInstallAppSuccess;
import com.lorbedor.presentation.ui.app.event.EventRefreshAppsList;
import com.lorbedor.presentation.ui.app.event.EventSelectProject;
import com.lorbedor.presentation.ui.base.BaseFragmentV2;
import com.lorbedor.presentation.ui.base.IPresenter;
import com.lorbedor.presentation.ui.home.AppCategoryListH5Activity;
import com.lorbedor.presentation.ui.home.adapter.MyHomeGroupAppOutV2Adapter;
import com.lorbedor.presentation.ui.home.component.DaggerHomeComponent;
import com.lorbedor.presentation.ui.home.event.EventChangeAppGroupMark;
import com.lorbedor.presentation.ui.home.presenter.IHomeAppsV2Presenter;
import com.lorbedor.presentation.ui.home.view.IMyHomeAppsV2View;
import com.lorbedor.presentation.ui.mine.event.CompanyCreateEvent;
import com.lorbedor.presentation.util.app.H5StartConfigUtils;
import com.lorbedor.presentation.util.app.SplitManager;
import com.lorbedor.presentation.util.rx.RxViewUtil;
import com.lorbedor.presentation.util.view.DialogBuilder;
import com.lorbedor.presentation.util.worksheet.WorkSheetControlUtils;
import com.dalteza.assist.L;

import butterknife.BindView;
import in.workarounds.bundler.Bundler;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;

import rx.functions.Action1;

public class MyHomeAppsV2Fragment extends BaseFragmentV2 implements IMyHomeAppsV2View {

    /**
     * Filled by the Dagger component in initInjector; it is null before that call, so
     * bindPresenter and every presenter call depend on injection having run first.
     */
    @Inject
    IHomeAppsV2Presenter mPresenter;

    @BindView(R.id.iv_search)
    ImageView mIvSearch;
    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipe_refreshlayout)
    RefreshLayout mSwipeRefresh;
    @BindView(R.id.ll_top_company)
    LinearLayout mLlCompany;
    @BindView(R.id.rl_top_companylibrary)
    RelativeLayout mRlTopCompanyLibrary;
    @BindView(R.id.tv_company)
    TextView mTvCompanyName;
    @BindView(R.id.iv_select_company)
    ImageView mIvSelectCompany;
    @BindView(R.id.rl_search)
    RelativeLayout mRlSearch;
    @BindView(R.id.ll_search)
    LinearLayout mLlSearch;
    @BindView(R.id.ll_app_library)
    LinearLayout mLlAppLibrary;

    /**
     * Single adapter for every section of the screen. It is also wrapped by mSkeleton, which swaps
     * it out for placeholder rows while data loads.
     */
    private MyHomeGroupAppOutV2Adapter mAdapter;
    /**
     * Full organization list from the last renderCompany. It is used to decide whether switching
     * is possible, whether the list counts as empty, and to resolve ids in findCompanyById.
     */
    private List<Company> mCompanIes;
    /**
     * Last home data passed to renderHomeAppsData. createAppSuccess adds new apps into it in
     * place, and the favorites "more" action reads mMarkAppItems from it, so both need a render to
     * have happened first.
     */
    private HomeAppsOutDataV2 mDatas;

    /**
     * Organization that every data request is scoped to. It is set by renderCompany, by the switch
     * sheet and by EventSelectProject, and read by getDatasByCompany.
     */
    private Company mSelectCompany;
    /**
     * Lets onResume skip the to-do refresh on its first call and run it on each later resume.
     */
    private boolean isFirstLaunch = true;
    private SkeletonScreen mSkeleton;

    /**
     * Offline tips dialog, created only when setView finds no network and offline mode is
     * supported.
     */
    private OfflineInputTipsFragment dialog;
    /**
     * Settings from renderAppSetting; showCreateAppBottomSheet reads mAppSetting from it to decide
     * whether AI creation is offered.
     */
    private AppSettingWithCompanies mAppSettingWithCompanies;
    /**
     * Collected charts from renderCollectedChart, kept so the "more" action for type 14 can pass
     * them to the collection list screen.
     */
    private List<RecordCollectionBean> mColectedCharts;
    /**
     * Record collections from renderWorkBenchProject, passed on by the "more" action for type 11.
     */
    private List<RecordCollectionBean> mRecordCollectionList;

    /**
     * Current to-do tab selection sent to the presenter. The value 0 later marks a workflow as
     * created by the user when opening its detail.
     */
    private int todoSelectType = 4;
    /**
     * Bound to the main looper so delayed refreshes run on the UI thread; onDestroy clears all of
     * its pending callbacks.
     */
    private final Handler mDelayHandler = new Handler(Looper.getMainLooper());
    private boolean mIsAllAppsExpend;   // 全部应用是否展开
    private boolean mIsExternalExpand;  // 外部访问是否展开
    /**
     * Ids of groups the user has collapsed. renderHomeAppsData marks a group expanded only when
     * its id is missing from this list. The list is saved as JSON in onPause and restored in
     * setView.
     */
    private List<String> mAppsGroupExpendList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my_home_apps_v2;
    }

    @Override
    protected IPresenter bindPresenter() {
        return mPresenter;
    }

    @Override
    protected void initInjector() {
        // Registers for EventBus here so the @Subscribe handlers below receive events; the
        // matching unregister is in onDestroy.
        MDEventBus.getBus().register(this);
        Bundler.inject(this);
        DaggerHomeComponent.builder()
                .applicationComponent(getAppComponent())
                .build()
                .inject(this);
    }

    @Override
    protected void setView() {
        // Hides the app library entry unless isLorbeDor reports true. renderHomeAppsData may hide
        // it again once the organization list is known.
        mLlAppLibrary.setVisibility(OemTypeEnumBiz.isLorbeDor() ? View.VISIBLE : View.GONE);
        // 记录下展开状态，存放在sp中
        mIsAllAppsExpend = util().preferenceManager().uGet("all_apps_expend_statue", true);

        // Stored as a JSON array of group ids. Gson returns null for the empty default, which is
        // why the null check below creates an empty list.
        String status = util().preferenceManager().uGet("apps_group_expend_statue", "");
        mAppsGroupExpendList = new Gson().fromJson(status, new TypeToken<List<String>>() {
        }.getType());

        // Both section flags default to true, meaning expanded, when nothing has been saved yet.
        mIsExternalExpand = util().preferenceManager().uGet("external_expend_statue", true);

        if (mAppsGroupExpendList == null) {
            mAppsGroupExpendList = new ArrayList<>();
        }

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setAnimation(null);
        mAdapter = new MyHomeGroupAppOutV2Adapter(context());
        // The adapter needs the section states before its first bind, so they are pushed before
        // any data arrives.
        mAdapter.setAllAppsAndExternalStatus(mIsAllAppsExpend, mIsExternalExpand);
        // Shows one placeholder row with a 1200 ms shimmer over the real adapter. Callers show it
        // again before each reload, and hideSkeletonScreen swaps the real adapter back in.
        mSkeleton = Skeleton.bind(mRecyclerView).adapter(mAdapter)
                .shimmer(true)
                .frozen(true)
                .color(R.color.bench_skeleton_animate_color)
                .duration(1200)
                .count(1)
                .load(R.layout.item_bench_skeleton)
                .show();

        // Sends the default to-do tab to the presenter before any to-do list is requested.
        mPresenter.setTodoViewType(todoSelectType);

        // Offers offline input only when the network is down and the build supports offline mode.
        if (!util().netWorkManager().isAvailable() && OemTypeEnumBiz.isSupportOffline()) {
            dialog = Bundler.offlineInputTipsFragment().create();
            dialog.show(getChildFragmentManager(), "");
        }

        // Runs after mAdapter is created, because initClick attaches listeners to it.
        initClick();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The to-do count is not refreshed for private deployments below the version given here.
        // Otherwise each resume after the first refetches it.
        if (!OemTypeEnumBiz.isPrivateAndVersionLowVersion(context(), "5.2.0")) {
            if (!isFirstLaunch) {
                mPresenter.getTodoCountAndList();
            } else {
                isFirstLaunch = false;
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Saves every expand state on each pause so that setView can restore it the next time the
        // view is built.
        util().preferenceManager().uPut("all_apps_expend_statue", mIsAllAppsExpend);
        util().preferenceManager().uPut("apps_group_expend_statue", new Gson().toJson(mAppsGroupExpendList));
        util().preferenceManager().uPut("external_expend_statue", mIsExternalExpand);
    }

    /**
     * Wires the header views, pull-to-refresh and the adapter callbacks. Every listener below
     * reads fields that setView and the render callbacks fill in.
     */
    private void initClick() {
        RxViewUtil.clicks(mRlSearch).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                Bundler.searchActivity(7).start(getActivity());
            }
        });

        RxViewUtil.clicks(mLlAppLibrary).subscribe(new Action1<Void>() {
            @Override
            public void call(Void v) {
                // The market URL variant depends on whether this is a private deployment below the
                // version given here; the page also gets a bridge token.
                Bundler.webViewActivity(NetConstant.getMarketUrl(OemTypeEnumBiz.isPrivateAndVersionLowVersion(LorbedorApp.getContext(), "6.0")), AppCategoryListH5Activity.class, null)
                        .mHideOption(true)
                        .needBridgeToken(true)
                        .start(getActivity());
            }
        });

        mSwipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh passes true so the presenter shows its loading state; the first
                // load in initData passes false.
                refreshDataFromNet(true);
            }
        });

        RxViewUtil.clicks(mLlCompany).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                // 只有一个组织时不能切换
                if (mIvSelectCompany.getVisibility() == View.VISIBLE) {
                    // The switch icon is shown only when renderCompany found more than one
                    // organization, so its visibility is the gate for opening the picker.
                    mPresenter.getCompaniesAndSelect();
                }
            }
        });

        mAdapter.setOnHomeAppActionListener(new MyHomeGroupAppOutV2Adapter.OnHomeAppActionListener() {

            @Override
            public void dragEnd(String projectId, int sortCategory, String viewID, HomeAppGroup model) {
                mPresenter.updateSort(projectId, String.valueOf(sortCategory), viewID, model);
            }

            @Override
            public void addApp(String projectId, HomeAppGroup model) {
                // Uses the selected organization's id, not the projectId the adapter passes, so it
                // needs mSelectCompany to be set.
                showCreateAppBottomSheet(mSelectCompany.companyId, model);
            }

            @Override
            public void onAppClick(HomeApp homeApp) {
                // Clears the new-app marker set by createAppSuccess on the first tap and redraws
                // the list.
                if (homeApp.isNew) {
                    homeApp.isNew = false;
                    mAdapter.notifyDataSetChanged();
                }

                if (homeApp.createType == HomeApp.HomeAppCreateType.Link) {// 创建类型 0:普通应用， 1:门户应用
                    Bundler.webViewActivity(WorkSheetControlUtils.getHomeAppUrlTemplate(homeApp),
                            MyHomeAppsV2Fragment.class, "")
                            .mHideOption(true)
                            .start(getActivity());
                } else {
                    Bundler.appDetailActivity(homeApp).start(getActivity());
                }
            }

            @Override
            public void onEmptyClick() {
                Bundler.companyNetworkActivity().start(getActivity());
            }

            @Override
            public void onGroupTabClick() {
                Bundler.homeAppGroupListActivity(mSelectCompany).start(getActivity());
            }

            @Override
            public void onAppsGroupExpendClick(HomeAppGroup group, int viewType, int position) {
                // 全部应用的展开/收起
                if (viewType == 2) {
                    // Flips the section flag and pushes both flags so the adapter redraws that
                    // section at once; onPause persists the new value.
                    mIsAllAppsExpend = !mIsAllAppsExpend;
                    mAdapter.setAllAppsAndExternalStatus(mIsAllAppsExpend, mIsExternalExpand);
                } else if (viewType == 4) {
                    mIsExternalExpand = !mIsExternalExpand;
                    mAdapter.setAllAppsAndExternalStatus(mIsAllAppsExpend, mIsExternalExpand);
                } else {
                    // 存放内容记录展开状态
                    handleAppGroupExpendStatus(group);
                }

            }

            @Override
            public void onExpendToogle() {

            }
        });

        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // The first attached child is the topmost visible row. For example, a top of -40
                // px means the list is scrolled down, so pull-to-refresh is turned off; 0 or more
                // turns it back on, as does an empty list.
                if (recyclerView != null && recyclerView.getChildCount() != 0) {
                    int topWhiteSpace = recyclerView.getChildAt(0).getTop();

                    mSwipeRefresh.setEnabled(topWhiteSpace >= 0);
                } else {
                    mSwipeRefresh.setEnabled(true);
                }
            }
        });

        mAdapter.setOnWorkBenchClickListener(new MyHomeGroupAppOutV2Adapter.OnWorkBenchClickListener() {
            @Override
            public void onProcessToDoClickListener(int type) {
                // type 0:待审批 1:待处理 2:待查阅 3:已发出 4:已完成
                if (H5StartConfigUtils.getInstance().isFromAppStart()) {
                    H5StartConfigUtils.getInstance().intoWorkFlowToDoActivity(getActivity(), type);
                    return;
                }

                // Maps the tab id onto the pager: ids 0 to 2 open parent tab 0 with that child
                // tab, 3 opens parent tab 1, 4 opens parent tab 2, and any other value does
                // nothing.
                if (type == 0) {
                    Bundler.newWorkFlowToDoPagerActivity(null).parentIndex(0).childIndex(0).start(getActivity());
                } else if (type == 1) {
                    Bundler.newWorkFlowToDoPagerActivity(null).parentIndex(0).childIndex(1).start(getActivity());
                } else if (type == 2) {
                    Bundler.newWorkFlowToDoPagerActivity(null).parentIndex(0).childIndex(2).start(getActivity());
                } else if (type == 3) {
                    Bundler.newWorkFlowToDoPagerActivity(null).parentIndex(1).start(getActivity());
                } else if (type == 4) {
                    Bundler.newWorkFlowToDoPagerActivity(null).parentIndex(2).start(getActivity());
                }
            }

            @Override
            public void onProcessTodoSwitchListener(int selectShowAllType, int selectType, int tabType) {
                // Records the selection so a later item click can set mIsMyCreated; the presenter
                // then reloads the list for the new type.
                todoSelectType = selectType;
                mAdapter.setListTodoSelectNum(selectShowAllType);
                mPresenter.setTodoViewType(selectType);
                mPresenter.getTodoList();
            }

            @Override
            public void onProcessTodoItemClickListener(NewWorkflowDetailInfoEntity entity) {

                if (H5StartConfigUtils.getInstance().isFromAppStart()) {
                    H5StartConfigUtils.getInstance().intoH5WorkFlowDetailActivity(getActivity(), entity.mId, entity.workId);
                    return;
                }

                Bundler.workflowDetailActivity(entity.mId, entity.workId, entity.status, entity.currentWorkFlowNodes, entity)
                        .mNodeType(entity.flowNodeType)
                        .mIsFinished(false)
                        .mIsMyCreated(todoSelectType == 0)
                        .start(getActivity());
            }

            @Override
            public void onRecentAndCollectionClickListener(HomeApp homeApp, int viewType, boolean isCollectHome) {
                L.d(homeApp.toString());
                // For viewType 13 with isCollectHome the item is a whole app and is opened like
                // onAppClick. Otherwise mType chooses the target: 2 opens a worksheet view, 1 a
                // custom page and 3 the bot page.
                if (viewType == 13) {
                    // 跳转到app详情
                    if (isCollectHome) {
                        if (homeApp.isNew) {
                            homeApp.isNew = false;
                            mAdapter.notifyDataSetChanged();
                        }

                        if (homeApp.createType == HomeApp.HomeAppCreateType.Link) {// 创建类型 0:普通应用， 1:门户应用
                            Bundler.webViewActivity(WorkSheetControlUtils.getHomeAppUrlTemplate(homeApp),
                                    MyHomeAppsV2Fragment.class, "")
                                    .mHideOption(true)
                                    .start(getActivity());
                        } else {
                            Bundler.appDetailActivity(homeApp).start(getActivity());
                        }
                    } else {
                        // Unlike the viewType 12 branch below, the worksheet here is opened
                        // without the section id.
                        if (homeApp.mType == 2) {
                            // 工作表
                            if (H5StartConfigUtils.getInstance().isFromAppStart()) {
                                H5StartConfigUtils.getInstance().intoH5WSViewUrl(homeApp.appId, homeApp.mSectionId, homeApp.mItemId, null, null, false, getActivity());
                            } else {
                                Bundler.newWorkSheetViewTabActivity(homeApp.appId, new AppWorkSheet(homeApp.mItemId), null).start(getActivity());
                            }
                        } else if (homeApp.mType == 1) {
                            // 自定义页面
                            Bundler.customPageActivity(new AppWorkSheet(homeApp.mItemId, homeApp.mItemName)).start(context());
                        } else if (homeApp.mType == 3) {
                            // mingo对话机器人
                            H5StartConfigUtils.getInstance().intoAIBot(getContext(), homeApp);
                        }
                    }

                } else if (viewType == 12) {
                    if (homeApp.isNew) {
                        homeApp.isNew = false;
                        mAdapter.notifyDataSetChanged();
                    }

                    // An empty mItemName means the entry stands for a whole app rather than an
                    // item inside it, so it opens the app itself.
                    if (TextUtils.isEmpty(homeApp.mItemName)) {
                        if (homeApp.createType == HomeApp.HomeAppCreateType.Link) {// 创建类型 0:普通应用， 1:门户应用
                            Bundler.webViewActivity(WorkSheetControlUtils.getHomeAppUrlTemplate(homeApp),
                                    MyHomeAppsV2Fragment.class, "")
                                    .mHideOption(true)
                                    .start(context());
                        } else {
                            Bundler.appDetailActivity(homeApp).start(context());
                        }
                    } else if (homeApp.mType == 2) {
                        // 工作表
                        if (H5StartConfigUtils.getInstance().isFromAppStart()) {
                            H5StartConfigUtils.getInstance().intoH5WSViewUrl(homeApp.appId, homeApp.mSectionId, homeApp.mItemId, null, null, false, getActivity());
                        } else {
                            Bundler.newWorkSheetViewTabActivity(homeApp.appId, new AppWorkSheet(homeApp.mItemId), homeApp.mSectionId).start(context());
                        }
                    } else if (homeApp.mType == 1) {
                        // 自定义页面
                        if (homeApp.createType == HomeApp.HomeAppCreateType.Link) {// 创建类型 0:普通应用， 1:门户应用
                            // The link template needs the first entry of groupIds, so this path
                            // requires groupIds to hold at least one id.
                            Bundler.webViewActivity(WorkSheetControlUtils.getHomeAppUrlTemplate(homeApp.urlTemplate, homeApp.projectId, homeApp.appId, homeApp.groupIds.get(0), homeApp.mItemId),
                                    MyHomeAppsV2Fragment.class, "")
                                    .mHideOption(true)
                                    .start(context());
                        } else {
                            // The URL template is set to null because link-type pages take the web
                            // view branch above.
                            Bundler.customPageActivity(new AppWorkSheet(homeApp.mItemId))
                                    .mAppId(homeApp.appId)
                                    .mGroupId(homeApp.mSectionId)
                                    .mCreateType(homeApp.createType)
                                    .mUrlTemplate(null)
                                    .start(context());
                        }
                    } else if (homeApp.mType == 3) {
                        // mingo对话机器人
                        H5StartConfigUtils.getInstance().intoAIBot(getContext(), homeApp);
                    }
                }

            }

            @Override
            public void onRecordCollectionClickListener(RecordCollectionBean recordCollectionBean) {
                if (H5StartConfigUtils.getInstance().isFromAppStart()) {
                    // The H5 route needs the view id directly, while the native route wraps it in
                    // a WorkSheetView together with the row and app ids.
                    H5StartConfigUtils.getInstance().intoH5RecordDetailUrl(recordCollectionBean.appId, recordCollectionBean.worksheetId, recordCollectionBean.viewId, recordCollectionBean.rowId, false, getActivity());
                } else {
                    Bundler.workSheetRecordDetailFragmentActivity(recordCollectionBean.worksheetId,
                            1, 2)
                            .mRowId(recordCollectionBean.rowId)
                            .mAppId(recordCollectionBean.appId)
                            .mWorkSheetView(new WorkSheetView(recordCollectionBean.viewId))
                            .start(context());
                }
            }

            @Override
            public void onMoreCollectionClickListener(int type) {
                // type //12收藏 13 最近  11 收藏记录  14 收藏图表
                if (type == 12) {
                    // Passes the favorites from the last rendered data, so mDatas must already be
                    // set.
                    Bundler.collectionListActivity(mSelectCompany, type)
                            .homeApps(mDatas.mMarkAppItems)
                            .start(context());
                } else if (type == 13) {
                    // Recent items are not opened in a new screen; the adapter switches its recent
                    // display mode in place.
                    mAdapter.changeRecentMode();
                } else if (type == 11) {
                    // The casts need the stored lists to be ArrayList instances or null; they come
                    // from renderWorkBenchProject and renderCollectedChart.
                    Bundler.collectionListActivity(mSelectCompany, type)
                            .recordCollectionList((ArrayList<RecordCollectionBean>) mRecordCollectionList)
                            .start(context());
                } else if (type == 14) {
                    Bundler.collectionListActivity(mSelectCompany, type)
                            .recordCollectionList((ArrayList<RecordCollectionBean>) mColectedCharts)
                            .start(context());
                }
            }
        });
    }

    /**
     * Shows the placeholder, then asks the presenter to resolve the current organization. That
     * answer arrives in renderCompany, which loads the rest.
     */
    private void refreshDataFromNet(boolean showLoading) {
        mSkeleton.show();
        // 通过组织
        mPresenter.getCurrentCompanyShow(showLoading);

    }

    /**
     * 设置应用/段落的分组展开状态
     */
    private void handleAppGroupExpendStatus(HomeAppGroup group) {
        // A tap toggles the id: a group that is present is removed and shown expanded next time,
        // one that is absent is added and shown collapsed. A group with an empty id is always
        // shown expanded in renderHomeAppsData, whatever this list holds.
        if (mAppsGroupExpendList.contains(group.id)) {
            mAppsGroupExpendList.remove(group.id);
        } else {
            mAppsGroupExpendList.add(group.id);
        }
    }

    private void showCreateAppBottomSheet(String projectId, HomeAppGroup model) {
        boolean supportAIFeature = false;
        // Stays null until renderAppSetting has run; the null is passed on to isSupportAIFeature.
        AppSetting appSetting = null;
        if (mAppSettingWithCompanies != null) {
            appSetting = mAppSettingWithCompanies.mAppSetting;
        }

        supportAIFeature = OemTypeEnumBiz.isSupportAIFeature(getContext(), appSetting);

        // Builds where isLorbeDor is true, or where AI is supported, get the sheet. The rest get a
        // plain name-input dialog.
        if (OemTypeEnumBiz.isLorbeDor() || supportAIFeature) {
            showCreateAppSheet(supportAIFeature, projectId);
        } else {
            showCreateFromEmptyDialog(projectId, model);
        }
    }

    private void showCreateAppSheet(boolean supportAIFeature, String projectId) {
        // The fragment may already be detached when the tap arrives; without an activity neither
        // the dialog nor the inflater can be built.
        if (getActivity() == null) {
            return;
        }
        BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(getActivity(), R.style.CreateAppBottomSheetTheme);
        // 使用Context创建出一个View对象，view即弹窗中的内容
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_create_app, null);
        TextView tvTitle = view.findViewById(R.id.tv_dialog_create_app_title);
        // The title and the AI row follow the same flag, so a build without AI support gets the
        // add-app title and only the market option.
        tvTitle.setText(supportAIFeature ? R.string.create_app_title : R.string.add_app_title);

        View llCreateWithAi = view.findViewById(R.id.ll_create_with_ai);
        llCreateWithAi.setVisibility(supportAIFeature ? View.VISIBLE : View.GONE);

        view.findViewById(R.id.iv_dialog_create_app_close).setOnClickListener(v -> {
            bottomSheetDialog.dismiss();
        });

        llCreateWithAi.setOnClickListener(v -> {
            // Full-screen web view mode is switched on before starting the page that is opened in
            // always-full-screen mode.
            bottomSheetDialog.dismiss();
            SplitManager.getInstance().enableWebViewFullScreen();
            Bundler.webViewActivity(NetConstant.getMingoCreateAppUrl(projectId), MyHomeAppsV2Fragment.class, null)
                    .mHideOption(true)
                    .needBridgeToken(true)
                    .mNoParseUrlLoad(true)
                    .mParseNotCloseCurrent(true)
                    .mAlwaysFullScreen(true)
                    .start(getActivity());
        });

        // The market option is always shown and opens the same market URL as the app library
        // entry.
        view.findViewById(R.id.ll_create_from_market).setOnClickListener(v -> {
            bottomSheetDialog.dismiss();
            Bundler.webViewActivity(NetConstant.getMarketUrl(OemTypeEnumBiz.isPrivateAndVersionLowVersion(LorbedorApp.getContext(), "6.0")), MyHomeAppsV2Fragment.class, null)
                    .mHideOption(true)
                    .needBridgeToken(true)
                    .start(getActivity());
        });

        // 设置Content视图
        bottomSheetDialog.setContentView(view);

        bottomSheetDialog.show();
    }

    /**
     * 创建应用
     * @param currentProjectId 创建组织应用时的组织ID
     */
    private void showCreateFromEmptyDialog(String currentProjectId, HomeAppGroup model) {
        new DialogBuilder(getActivity())
                .title(R.string.create_new_app)
                .input(res().getString(R.string.create_new_app_hint), "",
                        false, new MaterialDialog.InputCallback() {
                            @Override
                            public void onInput(MaterialDialog dialog1, CharSequence input) {
                                // A group with a non-empty id makes the new app belong to that
                                // group; otherwise a plain organization app is created.
                                // createAppSuccess later receives that group back.
                                if (model != null && !TextUtils.isEmpty(model.id)) {
                                    mPresenter.createGroupApp(currentProjectId, input.toString(), model);
                                } else {
                                    mPresenter.createApp(currentProjectId, input.toString());
                                }
                            }
                        })
                .positiveColor(res().getColor(R.color.blue_lorbedor))
                .show();
    }

    @Override
    public void showCompaniesSelect(final List<Company> companies) {
        // Each row's id is the company's position from indexOf, and the listener receives that id
        // back as which, so companies.get(which) finds the chosen company. With two equal entries
        // both rows get the first index.
        BottomSheet.Builder builder = new BottomSheet.Builder(getActivity()).title(R.string.switch_company);
        for (Company item : companies) {
            builder.sheet(companies.indexOf(item), item.getCompanyNameByLang(LanguageUtil.getLocalWebLang()));
        }
        builder.listener(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                try {
                    // Switches the organization locally, updates the title and reloads. Any
                    // exception is only printed, so a failure part-way can leave the new company
                    // selected without its data.
                    mSelectCompany = companies.get(which);
                    refreshCurrentCompanyShow(mSelectCompany);
                    mSkeleton.show();
                    getDatasByCompany();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).show();
    }

    @Override
    protected void initData() {
        // The first load does not show the presenter's loading state; the skeleton is shown
        // instead.
        refreshDataFromNet(false);

    }

    @Override
    public void renderCompany(Company selectCompany, List<Company> companies) {
        this.mSelectCompany = selectCompany;
        this.mCompanIes = companies;
        // Keeps the first real organization id in preferences before the UI is updated.
        saveFirstRealCompanyId(companies);
        // 是否可以切换
        mIvSelectCompany.setVisibility(companies != null && companies.size() > 1 ? View.VISIBLE : View.GONE);
        refreshCurrentCompanyShow(selectCompany);
        // Loading data uses the freshly assigned mSelectCompany. Offline data for all
        // organizations is refreshed after that.
        getDatasByCompany();
        mPresenter.refreshAllOfflineData(mCompanIes, mSelectCompany);

    }

    /**
     * Saves the id of the first company that is non-null, has an id and is not the outside
     * placeholder. For example, with [outside, A, B] it saves A's id. Nothing is written when no
     * company qualifies.
     */
    private void saveFirstRealCompanyId(List<Company> companies) {
        if (companies == null) {
            return;
        }

        String myHomeOutCompanyId = res().getString(R.string.company_outside_id);
        for (Company item : companies) {
            if (item == null || TextUtils.isEmpty(item.companyId)) {
                continue;
            }

            if (TextUtils.equals(item.companyId, myHomeOutCompanyId)) {
                continue;
            }

            util().preferenceManager().uPut("my_home_app_first_company_id", item.companyId);
            break;
        }
    }

    /**
     * Fires three independent requests for the selected organization. Their results come back
     * through renderAppSetting, renderHomeAppsData or renderWorkBenchProject, and
     * renderCollectedChart.
     */
    private void getDatasByCompany() {
        // 获取应用配置
        mPresenter.getAppSetting();
        // 获取home数据，并截取数据
        mPresenter.trueGetHomeApps(mSelectCompany);
        // Favorites are skipped for private deployments below the version given here.
        if (!OemTypeEnumBiz.isPrivateAndVersionLowVersion(context(), "5.3.0")) {
            mPresenter.getAllFavorites(mSelectCompany, 2);
        }
    }

    private void refreshCurrentCompanyShow(Company company) {
        if (company != null) {
            // The company is saved as JSON and its name shown in the local web language. Callers
            // pass mSelectCompany or the value just assigned to it, so both refer to the same
            // company.
            util().preferenceManager().uPut("my_home_app_company_json", new Gson().toJson(company));
            mTvCompanyName.setText(mSelectCompany.getCompanyNameByLang(LanguageUtil.getLocalWebLang()));
        }
    }

    private boolean isCurrentCompanyIsExternal() {
        // True only when the selected company's id equals the outside placeholder id from
        // resources.
        return mSelectCompany != null && res().getString(R.string.company_outside_id).equals(mSelectCompany.companyId);
    }

    private boolean isCompaniesEmpty() {
        // 集合不为null并且不包含或者集合大小为1并且是外部和本人
        boolean isExternal = mCompanIes != null && mCompanIes.size() == 1 && (TextUtils.isEmpty(mCompanIes.get(0).companyId) || mCompanIes.get(0).companyId.equals(res().getString(R.string.company_outside_id)));
        return mCompanIes == null || mCompanIes.isEmpty() || isExternal;
    }

    @Override
    public void renderHomeAppsData(HomeAppsOutDataV2 datas) {
        // 用在创建应用时，获取projectID
        this.mDatas = datas;
        // The adapter reads this id when the user creates an app from a group, so it is updated on
        // every render.
        mAdapter.setProjectID(mSelectCompany != null ? mSelectCompany.companyId : "");
        // 是否隐藏组织头部信息
        mAdapter.setHasEmpty(isCompaniesEmpty());

        // 是否显示外部访问分组
        boolean hasExternal = datas.hasExternal();
        boolean hasAlone = datas.hasAlone();
        boolean isCompanyExternal = isCurrentCompanyIsExternal();
        // The && parts bind before the ||. For the outside company the group is shown when real
        // organizations exist, or when the data has external apps. For a real company it is shown
        // only when the data allows it and has external apps. Example: outside selected, list
        // [outside, A], no external apps, so it is shown.
        mAdapter.setExternalVisiable(isCompanyExternal && (!isCompaniesEmpty() || hasExternal) || !isCompanyExternal && datas.isShowExternal() && hasExternal);
        // Personal apps are shown only while the outside company is selected and the data has
        // them.
        mAdapter.setPersonalVisiable(isCompanyExternal && hasAlone);

        // 外部主页（oem的），不显示应用库
        if (!OemTypeEnumBiz.isLorbeDor() && isCompaniesEmpty()) {
            mLlAppLibrary.setVisibility(View.GONE);
        }

        // Groups are built first so that personalGroups and projectGroups below are filled before
        // their expand flags are set.
        datas.handleGroupDatas();

        // 各段落的展开关状态
        if (datas.personalGroups != null) {
            for (HomeAppGroup item : datas.personalGroups) {
                // Expanded unless the id was recorded as collapsed. Groups without an id cannot be
                // collapsed.
                item.isExpended = TextUtils.isEmpty(item.id) || !mAppsGroupExpendList.contains(item.id);
            }
        }

        if (datas.projectGroups != null) {
            for (HomeAppGroup item : datas.projectGroups) {
                item.isExpended = TextUtils.isEmpty(item.id) || !mAppsGroupExpendList.contains(item.id);
            }
        }

        // Runs after all flags are set, so the adapter draws the final state in a single pass.
        mAdapter.setData(datas);
    }

    @Override
    public void postRefreshing(boolean status) {
        // Goes through the refresh layout's post method, which queues the indicator change on the
        // view.
        mSwipeRefresh.postRefreshing(status);
    }

    /**
     * 应用数量超限，升级引导
     */
    @Override
    public void showCreateAppNumberOverDialog(String projectID) {
        new DialogBuilder(getActivity())
                // 不显示取消按钮
                .showNegativeButton(false)
                .positiveColor(res().getColor(R.color.blue_lorbedor))
                .title(R.string.company_app_num_max_title)
                .content(res().getString(R.string.company_app_num_max_content, 1))
                .show();


    }

    @Override
    public void createAppSuccess(String projectId, CreateApp createApp, String appName, String appIconColor, HomeAppGroup appGroup) {
        // 创建成功
        HomeApp homeApp = new HomeApp();
        homeApp.appId = createApp.appId;
        homeApp.iconUrl = createApp.iconUrl;
        homeApp.name = appName;
        homeApp.setIconColor(appIconColor);
        homeApp.projectId = projectId;
        homeApp.isNew = true;

        // 加入到列表中
        if (appGroup != null && !TextUtils.isEmpty(appGroup.id)) {
            // Needs a prior renderHomeAppsData, since mDatas is used here without a null check. If
            // the group is no longer present, the app is only added to allApps.
            HomeAppGroup group = mDatas.getGroupById(appGroup.id);
            if (group != null) {
                if (group.mApps == null) {
                    group.mApps = new ArrayList<>();
                }
                group.mApps.add(homeApp);
                // appIds is kept in step with mApps so that id lookups on the group also see the
                // new app.
                group.appIds.add(homeApp.appId);
            }
        }

        if (mDatas.allApps !=null) {
            mDatas.allApps.add(homeApp);
        }

        // One full redraw covers both the group list and allApps.
        mAdapter.notifyDataSetChanged();

        // 跳转到app详情
        Bundler.appDetailActivity(homeApp).start(getActivity());
    }

    @Override
    public Company getSelectCompany() {
        return mSelectCompany;
    }

    @Override
    public void renderAppSetting(AppSettingWithCompanies appSettingWithCompanies) {
        this.mAppSettingWithCompanies = appSettingWithCompanies;
        // Passes the settings to the adapter; showCreateAppBottomSheet reads the stored copy.
        mAdapter.setAppSettingCompanines(appSettingWithCompanies);
    }

    @Subscribe
    public void onEventRefreshAppsList(EventRefreshAppsList event) {
        // Reloads for the current organization without showing the skeleton.
        getDatasByCompany();
    }

    @Subscribe
    public void onEventSelectProject(EventSelectProject event) {
        // Ignores null or cancelled events, and events that do not ask for the workbench to follow
        // or name no project.
        if (event == null || event.cancelled) {
            return;
        }

        if (!event.syncWorkbench || TextUtils.isEmpty(event.projectId)) {
            return;
        }

        // 当前已经是目标组织，直接返回
        if (mSelectCompany != null && TextUtils.equals(mSelectCompany.companyId, event.projectId)) {
            return;
        }

        // 很多时候，当前组织列表里其实已经有此组织了，走缓存即可。
        Company target = findCompanyById(event.projectId);
        if (target == null) {
            target = event.company;
        }
        if (target == null) {
            return;
        }

        // 1) 切换选中组织 & 刷新标题
        mSelectCompany = target;
        refreshCurrentCompanyShow(mSelectCompany);

        // 2) 刷新数据
        if (mSkeleton != null) {
            // Guarded because the event can arrive before setView has created the skeleton.
            mSkeleton.show();
        }
        getDatasByCompany();
    }

    /**
     * Linear search that returns the first non-null company whose id matches, or null when the
     * list is missing, the id is empty or nothing matches.
     */
    private Company findCompanyById(String projectId) {
        if (mCompanIes == null || TextUtils.isEmpty(projectId)) {
            return null;
        }
        for (Company item : mCompanIes) {
            if (item == null) {
                continue;
            }
            if (TextUtils.equals(item.companyId, projectId)) {
                return item;
            }
        }
        return null;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the pending delayed refresh so it cannot run after the view is gone, then stops
        // receiving events.
        mDelayHandler.removeCallbacksAndMessages(null);
        MDEventBus.getBus().unregister(this);
    }

    @Override
    public void updateSortFailed() {
        // Reloads from the server so the list again shows the order actually stored.
        getDatasByCompany();
    }

    @Override
    public void renderWorkBenchProject(AllWorkBenchByProject data) {
        // Kept for the "more" action for type 11; the home data in the same response is then
        // rendered through the normal path.
        mRecordCollectionList = data.recordCollectionList;
        mAdapter.setWorkFlowUnreadCount(data.mWorkFlowUnreadCount);

        mAdapter.setRecordCollectionData(data.recordCollectionList);
        renderHomeAppsData(data.mHomeAppsOutDataV2);
    }

    @Override
    public void refreshWorkflowInfo(AllWorkBenchByProject data) {
        mAdapter.setWorkFlowUnreadCount(data.mWorkFlowUnreadCount);
        mAdapter.setWorkFlowListInfo(data.mWorkFlowTodoList);
        // Only the to-do section is told to redraw, not the whole list.
        mAdapter.notifyTodoInfoChanged();
    }

    @Override
    public void renderNewWorkflowDetailInfos(final ArrayList<NewWorkflowDetailInfoEntity> list) {
        // The update is deferred to the RecyclerView's UI-thread queue, so it runs after the
        // current pass on that thread completes.
        mRecyclerView.post(new Runnable() {
            @Override
            public void run() {
                mAdapter.setWorkFlowListInfo(list);
                mAdapter.notifyTodoInfoChanged();
            }
        });

    }

    @Override
    public void showSkeletonScreen() {
        mSkeleton.show();
    }

    @Override
    public void hideSkeletonScreen() {
        mSkeleton.hide();
    }

    @Override
    public void renderCollectedChart(final List<RecordCollectionBean> list) {
        // The field is assigned at once for the "more" action, while the adapter update is posted
        // like the workflow list above.
        mColectedCharts = list;
        mRecyclerView.post(new Runnable() {
            @Override
            public void run() {
                mAdapter.setCollectedChart(list);
                mAdapter.notifyTodoInfoChanged();
            }
        });
    }

    @Subscribe
    public void onEventRefreshAppCollection(EventAppCollectionRefresh event) {
        // Renders the data carried by the event directly, without a network request.
        renderHomeAppsData(event.homeAppsOutDataV2);
    }

    @Subscribe
    public void onEventInstallAppSuccess(EventInstallAppSuccess event) {
        getDatasByCompany();
    }

    @Subscribe
    public void onEventInstallAppSuccess(CompanyCreateEvent event) {
        // 延迟一分钟后刷新
        mDelayHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                refreshDataFromNet(true);
            }
        }, 60 * 1000);

    }

    @Subscribe
    public void onEventChangeAppGroupMark(EventChangeAppGroupMark event) {
        // Refetches only when the event carries home data; events without it are ignored.
        if (event.mHomeAppsOutDataV2 != null) {
            // 实时更新
            mPresenter.trueGetHomeApps(mSelectCompany);
        }
    }


}
