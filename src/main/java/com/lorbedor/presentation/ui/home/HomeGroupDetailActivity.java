/*
 * Shows the apps of one home-page group in a four-column grid, lets the user reorder them by
 * dragging, add new ones, and open an app or its link on tap. The company and group arrive as
 * launch extras. initData asks the injected presenter for the group and the app setting, and the
 * render callbacks write the results into mDataList, the one list shared by the adapter and the
 * drag callback. A finished drag sends the new id order to the presenter, and a failed sort
 * reloads everything. A successful sort or create makes onStop post a list-refresh event.
 */
package com.lorbedor.presentation.ui.home;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.Gson;
import com.lorbedor.R;
import com.lorbedor.app.common.LorbedorApp;
import com.lorbedor.app.utils.LanguageUtil;
import com.lorbedor.app.views.RefreshLayout;
import com.lorbedor.data.model.local.AppSettingWithCompanies;
import com.lorbedor.data.model.local.Company;
import com.lorbedor.data.model.net.apk.CreateApp;
import com.lorbedor.data.model.net.apk.HomeApp;
import com.lorbedor.data.model.net.apk.HomeAppGroup;
import com.lorbedor.data.net.common.NetConstant;
import com.lorbedor.presentation.biz.OemTypeEnumBiz;
import com.lorbedor.presentation.eventbus.MDEventBus;
import com.lorbedor.presentation.ui.app.event.EventRefreshAppsList;
import com.lorbedor.presentation.ui.base.BaseActivityV2;
import com.lorbedor.presentation.ui.base.IPresenter;
import com.lorbedor.presentation.ui.home.adapter.HomeAppV2Adapter;
import com.lorbedor.presentation.ui.home.adapter.MyHomeGroupAppOutV2Adapter;
import com.lorbedor.presentation.ui.home.component.DaggerHomeComponent;
import com.lorbedor.presentation.ui.home.presenter.IHomeGroupDetailPresenter;
import com.lorbedor.presentation.ui.home.view.IHomeGroupDetailView;
import com.lorbedor.presentation.util.app.SplitManager;
import com.lorbedor.presentation.util.view.CommonEmptyLayout;
import com.lorbedor.presentation.util.view.DialogBuilder;
import com.lorbedor.presentation.util.view.recyclerview.DragToSortCallback;
import com.lorbedor.presentation.util.worksheet.WorkSheetControlUtils;

import in.workarounds.bundler.Bundler;

import java.util.ArrayList;

import javax.inject.Inject;

public class HomeGroupDetailActivity extends BaseActivityV2 implements IHomeGroupDetailView {

    /**
     * Filled from the launch extras by the generated parser; setView and initData read companyId
     * from it without a null check, so the extra has to be supplied.
     */
    Company mCompany;

    /**
     * Group from the launch extras, later replaced by the copy renderHomeGroup receives; setView
     * and createAppSuccess both allow it to be null.
     */
    HomeAppGroup mHomeAppGroup;

    @BindView(R.id.mRefreshLayout)
    RefreshLayout mRefreshLayout;

    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;

    @BindView(R.id.mEmptyLayout)
    CommonEmptyLayout mEmptyLayout;

    @Inject
    IHomeGroupDetailPresenter mPresenter;

    private HomeAppV2Adapter mAdapter;
    /**
     * The single list instance handed to both the adapter and the drag callback, so it is changed
     * in place with clear, addAll and add and is not reassigned; a new list would leave both of
     * them showing stale data.
     */
    private ArrayList<HomeApp> mDataList = new ArrayList<>();
    /**
     * Null until renderAppSetting runs; until then the AI check when adding an app receives a null
     * setting.
     */
    private AppSettingWithCompanies mAppSettingWithCompanies;
    private DragToSortCallback mSortCallback;
    private ItemTouchHelper mItemSortHelper;
    /**
     * Set after a successful sort or create and read in onStop to decide whether other screens are
     * told to reload.
     */
    private boolean mNeedPostRefresh;
    /**
     * Listener given to the adapter; of its handlers only dragEnd, onAppClick and addApp do
     * anything here.
     */
    private final MyHomeGroupAppOutV2Adapter.OnHomeAppActionListener mOnHomeAppActionListener = new MyHomeGroupAppOutV2Adapter.OnHomeAppActionListener() {

        @Override
        public void onEmptyClick() {

        }

        @Override
        public void dragEnd(String projectIds, int sourceType, String projectId, HomeAppGroup groupId) {
            // The source type arrives as an int and is sent as text, so 6 becomes "6".
            mPresenter.updateSort(projectIds, String.valueOf(sourceType), projectId, groupId);
        }

        @Override
        public void onAppClick(HomeApp homeApp) {
            // The first tap clears the new marker that createAppSuccess sets, and the whole grid
            // is redrawn to drop it.
            if (homeApp.isNew) {
                homeApp.isNew = false;
                mAdapter.notifyDataSetChanged();
            }
            // Link-type apps open their templated URL in a web view with the options menu hidden;
            // every other create type opens the app detail screen.
            if (homeApp.createType == HomeApp.HomeAppCreateType.Link) {
                String url = WorkSheetControlUtils.getHomeAppUrlTemplate(homeApp);
                Bundler.webViewActivity(url, HomeGroupDetailActivity.class, "").mHideOption(true).start(HomeGroupDetailActivity.this);
            } else {
                Bundler.appDetailActivity(homeApp).start(HomeGroupDetailActivity.this);
            }
        }

        @Override
        public void onGroupTabClick() {
        }

        @Override
        public void onAppsGroupExpendClick(HomeAppGroup homeAppGroup, int position, int lastExpendedGroupPosition) {

        }

        @Override
        public void onExpendToogle() {
        }

        @Override
        public void addApp(String projectId, HomeAppGroup homeGroup) {
            // The sheet is keyed to the selected company's id rather than the projectId the
            // adapter passes in.
            showCreateAppBottomSheet(mCompany.companyId, homeGroup);
        }

    };

    @Override
    protected void initInjector() {
        // Copies mCompany and mHomeAppGroup from the intent extras before Dagger injects the
        // presenter; setView needs the company to be set by then.
        Bundler.inject(this);
        DaggerHomeComponent.builder()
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
        return R.layout.layout_recycler_view_with_empty;
    }

    @Override
    protected void setView() {
        if (mHomeAppGroup != null) {
            setTitle(mHomeAppGroup.getGroupNameByLang(LanguageUtil.getLocalWebLang()));
        }
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        // The adapter is given the same 6 that onDragSwipeEnd later reports as the source type,
        // plus the company id and the group.
        mAdapter = new HomeAppV2Adapter(mDataList, 6, mOnHomeAppActionListener, mCompany.companyId, null
                        , mHomeAppGroup, true);
        mRecyclerView.setAdapter(mAdapter);
        // The onMove override only defers to the base class. Long-press dragging is turned off, so
        // a drag begins only when the adapter starts one through the helper it gets from
        // setTouchHelper.
        mSortCallback = new DragToSortCallback(mAdapter, mDataList) {

            @Override
            public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
                return super.onMove(recyclerView, source, target);
            }

            @Override
            public boolean isLongPressDragEnabled() {
                return false;
            }
        };
        mSortCallback.setOnDragOrSwipeEndListener(new DragToSortCallback.OnDragOrSwipeEndListener() {

            @Override
            public void onDragSwipeEnd() {
                // Collects app ids in the list's current order. For example, after app b is
                // dragged in front of app a the payload is ["b","a"]; an empty company id is sent
                // as an empty string.
                ArrayList<String> projectIds = new ArrayList<>();
                for (HomeApp homeApp : mDataList) {
                    projectIds.add(homeApp.appId);
                }
                if (mOnHomeAppActionListener != null) {
                    mOnHomeAppActionListener.dragEnd(new Gson().toJson(projectIds), 6, TextUtils.isEmpty(mCompany.companyId) ? "" : mCompany.companyId, mHomeAppGroup);
                }
            }
        });
        mItemSortHelper = new ItemTouchHelper(mSortCallback);
        mItemSortHelper.attachToRecyclerView(mRecyclerView);
        // The adapter needs the helper to begin drags itself, because long-press starting is
        // disabled.
        mAdapter.setTouchHelper(mItemSortHelper);
        initClick();
    }

    private void initClick() {
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            
            @Override
            public void onRefresh() {
                // Pull-to-refresh reloads both the group and the app setting.
                initData();
            }
        });
    }

    @Override
    protected void initData() {
        // Requests the group and the setting from the presenter; renderHomeGroup and
        // renderAppSetting are where such results are applied to the screen.
        mPresenter.getGroupDetail(mHomeAppGroup, mCompany.companyId);
        mPresenter.getAppSetting();
    }

    @Override
    public void postRefresh(boolean isRefreshing) {
        // Guards against the refresh view not having been bound yet.
        if (mRefreshLayout != null) {
            mRefreshLayout.postRefreshing(isRefreshing);
        }
    }

    @Override
    public void renderHomeGroup(HomeAppGroup homeAppGroup) {
        // Keeps the loaded group so that later creates append to it, then swaps the shared list's
        // contents in place and redraws.
        mHomeAppGroup = homeAppGroup;
        mDataList.clear();
        mDataList.addAll(homeAppGroup.mApps);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void renderAppSetting(AppSettingWithCompanies appSettingWithCompanies) {
        this.mAppSettingWithCompanies = appSettingWithCompanies;
        // The adapter gets the setting too; this copy is kept for the AI check made when adding an
        // app.
        mAdapter.setAppSetting(appSettingWithCompanies);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields, which stay null until this call; the layout has to be set by
        // super.onCreate for the views to be found.
        ButterKnife.bind(this);
    }

    private void showCreateAppBottomSheet(String projectId, HomeAppGroup homeGroup) {
        // The plain input dialog is used only when the build is not LorbeDor and AI is not
        // supported.
        boolean isSupportAIFeature = OemTypeEnumBiz.isSupportAIFeature(this,
                mAppSettingWithCompanies != null ? mAppSettingWithCompanies.mAppSetting : null);
        //非明道/当前集团不支持ai时，弹出原来的创建应用弹窗
        if (OemTypeEnumBiz.isLorbeDor() || isSupportAIFeature) {
            showCreateAppSheet(isSupportAIFeature, projectId);
        } else {
            showCreateFromEmptyDialog(projectId, homeGroup);
        }
    }

    /**
     * The AI row is hidden when AI is not supported. In that case a LorbeDor build still gets this
     * sheet, titled for adding, with only the market option.
     */
    private void showCreateAppSheet(boolean isSupportAIFeature, String projectId) {
        BottomSheetDialog dialog = new BottomSheetDialog(this, R.style.CreateAppBottomSheetTheme);
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_create_app, null);
        TextView textTitle = view.findViewById(R.id.tv_dialog_create_app_title);
        textTitle.setText(isSupportAIFeature ? R.string.create_app_title : R.string.add_app_title);

        View createWithAi = view.findViewById(R.id.ll_create_with_ai);
        createWithAi.setVisibility(isSupportAIFeature ? View.VISIBLE : View.GONE);

        View close = view.findViewById(R.id.iv_dialog_create_app_close);
        close.setOnClickListener(v -> {
            dialog.dismiss();
        });
        createWithAi.setOnClickListener(v -> {
            dialog.dismiss();
            // Full-screen web view mode is enabled before the AI creation page for this company
            // opens with the bridge token attached.
            SplitManager.getInstance().enableWebViewFullScreen();
            String url = NetConstant.getMingoCreateAppUrl(projectId);
            Bundler.webViewActivity(url, HomeGroupDetailActivity.class, null)
                    .mHideOption(true)
                    .needBridgeToken(true)
                    .mNoParseUrlLoad(true)
                    .mParseNotCloseCurrent(true)
                    .mAlwaysFullScreen(true)
                    .start(this);
        });
        View createFromMarket = view.findViewById(R.id.ll_create_from_market);
        createFromMarket.setOnClickListener(v -> {
            dialog.dismiss();
            // Which market URL is opened depends on a private-deployment version check against
            // "6.0".
            String url = NetConstant.getMarketUrl(OemTypeEnumBiz.isPrivateAndVersionLowVersion(LorbedorApp.getContext(), "6.0"));
            Bundler.webViewActivity(url, HomeGroupDetailActivity.class, null)
                    .mHideOption(true)
                    .needBridgeToken(true)
                    .start(this);
        });
        dialog.setContentView(view);
        dialog.show();
    }

    private void showCreateFromEmptyDialog(String projectId, HomeAppGroup homeGroup) {
        // The typed name goes to the presenter unchanged; which create call it reaches depends on
        // the group.
        new DialogBuilder(this)
                .title(R.string.create_new_app)
                .input(
                        res().getString(R.string.create_new_app_hint),
                        "",
                        false,
                        new MaterialDialog.InputCallback() {
                            @Override
                            public void onInput(MaterialDialog dialog, CharSequence input) {
                                // A group with a non-empty id gets the app created inside it; a
                                // null group or an empty id falls back to a plain create for
                                // projectId.
                                if (homeGroup != null && !TextUtils.isEmpty(homeGroup.id)) {
                                    mPresenter.createGroupApp(projectId, input.toString(), homeGroup);
                                } else {
                                    mPresenter.createApp(projectId, input.toString());
                                }

                            }
                        })
                .positiveColor(res().getColor(R.color.blue_lorbedor))
                .show();
    }

    @Override
    public void showCreateAppNumberOverDialog(String projectId) {
        // Single-button notice whose content string is formatted with the fixed value 1.
        new DialogBuilder(this)
                .showNegativeButton(false)
                .positiveColor(res().getColor(R.color.blue_lorbedor))
                .title(R.string.company_app_num_max_title)
                .content(res().getString(R.string.company_app_num_max_content, 1))
                .show();
    }

    @Override
    public void createAppSuccess(String projectId, CreateApp createApp, String name, String iconColor, HomeAppGroup homeAppGroup) {
        // Builds the local entry from the create result plus the name and colour passed in, marked
        // as new until it is first tapped.
        HomeApp homeApp = new HomeApp();
        homeApp.appId = createApp.appId;
        homeApp.iconUrl = createApp.iconUrl;
        homeApp.name = name;
        homeApp.setIconColor(iconColor);
        homeApp.projectId = projectId;
        homeApp.isNew = true;
        mDataList.add(homeApp);
        // Mirrors the app into the group's own lists, creating mApps if it is absent, so
        // mHomeAppGroup stays in step with the grid.
        if (mHomeAppGroup != null) {
            if (mHomeAppGroup.mApps == null) {
                mHomeAppGroup.mApps = new ArrayList<>();
            }
            mHomeAppGroup.mApps.add(homeApp);
            mHomeAppGroup.appIds.add(homeApp.appId);
        }
        mAdapter.notifyDataSetChanged();
        // Opens the new app at once and flags onStop to broadcast a refresh.
        Bundler.appDetailActivity(homeApp).start(this);
        mNeedPostRefresh = true;
    }

    @Override
    public void updateSortFailed() {
        // The dragged order was not saved, so the group is reloaded instead of keeping the local
        // order.
        initData();
    }

    @Override
    public void updateSortSuccess() {
        mNeedPostRefresh = true;
    }

    @Override
    public Company getSelectCompany() {
        return mCompany;
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Nothing here clears the flag, so once it is set every later stop posts the event again.
        if (mNeedPostRefresh) {
            MDEventBus.getBus().post(new EventRefreshAppsList());
        }
    }

}
