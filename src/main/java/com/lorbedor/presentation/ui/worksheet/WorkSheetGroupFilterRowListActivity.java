/*
 * Shows the records of one worksheet view, narrowed to a single navigation-group value, inside a
 * drawer layout whose right drawer holds a quick-filter panel. setView reads the view, template
 * and worksheet detail from WeakDataHolder and picks a list fragment by the view's viewType. It
 * then wires the search box, sort, filter, add-record and batch buttons to that fragment through
 * the INewWorkSheetViewRecordListView interface. Event-bus subscribers supply the group filter
 * item (sticky), row-count changes, the quick-search field choice, sort choices, QR scan text and
 * record-created settings. Check mode swaps the bottom bar for a batch bar whose buttons depend on
 * worksheet switches, per-view id lists and a view-permission request sent to the presenter.
 */
package com.lorbedor.presentation.ui.worksheet;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.lorbedor.R;
import com.lorbedor.app.utils.KeyBoardUtils;
import com.lorbedor.data.model.local.Contact;
import com.lorbedor.data.model.net.app.AppWorkSheet;
import com.lorbedor.data.model.net.worksheet.WorkSheetControlPermission;
import com.lorbedor.data.model.net.worksheet.WorkSheetDetail;
import com.lorbedor.data.model.net.worksheet.WorkSheetRowStage;
import com.lorbedor.data.model.net.worksheet.WorkSheetViewPermissionData;
import com.lorbedor.data.model.net.worksheet.WorksheetTemplateControl;
import com.lorbedor.data.model.net.worksheet.WorksheetTemplateEntity;
import com.lorbedor.data.model.net.worksheet.appworksheet.WorkSheetView;
import com.lorbedor.data.model.net.worksheet.filter.WorkSheetFilterItem;
import com.lorbedor.presentation.eventbus.MDEventBus;
import com.lorbedor.presentation.ui.base.BaseActivityNoShadowV2;
import com.lorbedor.presentation.ui.base.IPresenter;
import com.lorbedor.presentation.ui.preview.WeakDataHolder;
import com.lorbedor.presentation.ui.worksheet.component.DaggerWorkSheetComponent;
import com.lorbedor.presentation.ui.worksheet.event.EventQrScanInputResult;
import com.lorbedor.presentation.ui.worksheet.event.EventQuickSearchTextFiledSelected;
import com.lorbedor.presentation.ui.worksheet.event.EventSendGroupFilterItem;
import com.lorbedor.presentation.ui.worksheet.event.EventWorkSheetRecordCreated;
import com.lorbedor.presentation.ui.worksheet.event.EventWorksheetRowNumChange;
import com.lorbedor.presentation.ui.worksheet.event.EventWorksheetSortSelected;
import com.lorbedor.presentation.ui.worksheet.fragment.QuickSearchContainerFragment;
import com.lorbedor.presentation.ui.worksheet.fragment.WorkSheetStageViewRecordListFragment;
import com.lorbedor.presentation.ui.worksheet.fragment.appworksheet.NewWorkSheetViewRecordListFragment;
import com.lorbedor.presentation.ui.worksheet.fragment.appworksheet.WorkSheetViewGroupListFragment;
import com.lorbedor.presentation.ui.worksheet.fragment.filter.QuickTextSelectPopWindow;
import com.lorbedor.presentation.ui.worksheet.presenter.IWorkSheetGroupFilterRowListPresenter;
import com.lorbedor.presentation.ui.worksheet.util.WorkSheetCustomFilterUtil;
import com.lorbedor.presentation.ui.worksheet.view.INewWorkSheetViewRecordListView;
import com.lorbedor.presentation.ui.worksheet.view.IWorkSheetGroupFilterRowListView;
import com.lorbedor.presentation.ui.worksheet.view.IWorkSheetStageViewRecordListView;
import com.lorbedor.presentation.ui.worksheet.view.WorkSheetFilterSortFragment;
import com.lorbedor.presentation.util.rx.RxViewUtil;
import com.lorbedor.presentation.util.view.DrawableBoundsTextView;
import com.lorbedor.presentation.util.worksheet.WorkSheetControlUtils;
import com.dalteza.utils.StringUtil;

import in.workarounds.bundler.Bundler;
import in.workarounds.bundler.annotations.Arg;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;

import rx.functions.Action1;

/**
 * 分组筛选工作表
 */
public class WorkSheetGroupFilterRowListActivity extends BaseActivityNoShadowV2 implements IWorkSheetGroupFilterRowListView {
    @BindView(R.id.toolbar)
    Toolbar myToolbar;
    @BindView(R.id.drawer_layout)
    DrawerLayout mDrawerLayout;
    @BindView(R.id.fl_drawer_container)
    FrameLayout mFlDrawerContainer;
    @BindView(R.id.frame_container)
    FrameLayout mFrameContainer;

    @BindView(R.id.rl_list_action_bar)
    RelativeLayout mRlListActionBar;
    @BindView(R.id.tv_action)
    TextView mTvAction;
    @BindView(R.id.tv_edit_row)
    TextView mTvEditRow;
    @BindView(R.id.tv_delete)
    TextView mTvDelete;

    @BindView(R.id.ll_bottom_action_bar)
    LinearLayout mLlBottomActionBar;
    @BindView(R.id.tv_add_record)
    DrawableBoundsTextView mTvAddRecord;

    @BindView(R.id.rl_view_action_bar)
    RelativeLayout mRlViewActionBar;
    @BindView(R.id.tv_record_num)
    TextView mTvRecordNum;

    @BindView(R.id.ll_left_search_field)
    LinearLayout mLlLeftSearchField;
    @BindView(R.id.tv_searech_field)
    TextView mTvSearechField;
    @BindView(R.id.iv_drop_down)
    ImageView mIvDropDown;
    @BindView(R.id.et_search_content)
    EditText mEtSearchContent;
    @BindView(R.id.iv_qr_search)
    ImageView mIvQrSearch;
    @BindView(R.id.iv_clear_search)
    ImageView mIvClearSearch;

    @BindView(R.id.ll_search_right_content)
    LinearLayout mLlSearchRightContent;
    @BindView(R.id.iv_sort)
    ImageView mIvSort;
    @BindView(R.id.iv_more)
    ImageView mIvMore;
    @BindView(R.id.iv_filter)
    ImageView mIvFilter;

    @BindView(R.id.ll_quick_search_layout)
    LinearLayout mLlQuickSearchLayout;
    /**
     * Filled by the Dagger component in initInjector; bindPresenter hands it to the base activity,
     * and refershBottomActionBarShow asks it for view permissions.
     */
    @Inject
    IWorkSheetGroupFilterRowListPresenter mPresenter;


    /**
     * Part of several WeakDataHolder keys, so it must match the value the fragments use when they
     * read the same entries back.
     */
    @Arg
    String mAppId;
    @Arg
    AppWorkSheet mAppWorkSheet;
    /**
     * Defaults to 1 and is passed unchanged as the first mode argument when the record-detail
     * screen is started for a new record.
     */
    @Arg
    int mGetType = 1;

    /**
     * Not a Bundler argument: setView loads it from WeakDataHolder under the key WorkSheetView +
     * mViewId, and nearly every handler reads its viewId or viewType.
     */
    WorkSheetView mWorkSheetView;
    @Arg
    String mViewId;
    /**
     * Defaults to an empty string and is forwarded to the list fragments created for viewType 0, 1
     * and 3.
     */
    @Arg
    String mChartId = "";
    /**
     * The group value this screen is filtered by. It can be replaced by the sticky
     * EventSendGroupFilterItem. It sets the title, goes to the fragment as its nav filter item,
     * and its first value becomes the default of the group field on a new record.
     */
    @Arg
    WorkSheetFilterItem mWorkSheetFilterItem;
    @Arg
    ArrayList<WorkSheetControlPermission> mControlPermissions;//字段权限
    /**
     * Forwarded only to the stage fragment built for viewType 1.
     */
    @Arg
    boolean mIsAppLock;

    private WorkSheetFilterSortFragment mSortDialogFragment;//排序弹框页面
    /**
     * The single list fragment placed in frame_container by setView. Search, sort, filter,
     * row-count and batch actions are all routed to it, so most handlers assume setView has
     * already run.
     */
    private INewWorkSheetViewRecordListView mCurrentFragment;

    /**
     * Found in mTemplateEntity by the controlId of the view's first group. The add-record handler
     * uses it to prefill the group field.
     */
    private WorksheetTemplateControl mNavGroupControl;// 分组控件
    /**
     * This field, mFilterId and mIsMy are re-parsed from mWorkSheetView each time the filter
     * drawer closes.
     */
    private ArrayList<WorkSheetFilterItem> mFilterItems = new ArrayList<>();
    private String mFilterId;

    private boolean mIsMy;
    /**
     * True while rows are being batch-selected. It decides the back-button behaviour and whether
     * updateSelectNum shows a selected count or the normal title.
     */
    private boolean mCheckMode;

    private WorkSheetDetail mWorkSheetDetailInfo;

    /**
     * This field and mAutoCount are copied from the last matching EventWorkSheetRecordCreated,
     * passed to the next add-record launch, and then reset to false and 0.
     */
    private boolean mIsAutoCreate;
    private int mAutoCount;
    /**
     * The filter panel in the right drawer. It is created on the first filter click and created
     * again only when its view id differs from the current view.
     */
    private QuickSearchContainerFragment quickSearchContainerFragment;
    /**
     * Clones of the worksheet detail's template controls, taken once in setView.
     * initTmplateControls rebuilds mTemplateEntity's control list from this list on every call.
     */
    private ArrayList<WorksheetTemplateControl> newControls;
    /**
     * Random per activity instance. It is handed to the QR scanner and checked on
     * EventQrScanInputResult, so scan results meant for another screen are ignored.
     */
    private String mEventBusId = UUID.randomUUID().toString();
    /**
     * Keyed by view id. It holds weak references to created filter panels, so this map does not
     * keep them alive.
     */
    private Map<String, WeakReference<QuickSearchContainerFragment>> mFragmentsMap = new HashMap<>();//打开过的
    /**
     * Loaded in setView from WeakDataHolder. The sort dialog and the add-record button do nothing
     * while it is null.
     */
    private WorksheetTemplateEntity mTemplateEntity;

    @Override
    protected IPresenter bindPresenter() {
        return mPresenter;
    }

    @Override
    protected void initInjector() {
        Bundler.inject(this);
        MDEventBus.getBus().register(this);
        DaggerWorkSheetComponent.builder()
                .applicationComponent(getApplicationComponent())
                .build()
                .inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_group_filter_row_list;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields after the base onCreate has run.
        ButterKnife.bind(this);
    }

    @Override
    protected boolean hasToolbar() {
        // Returns false, so the base class does not set up its own toolbar; initToolbar instead
        // points mToolbar at the bound myToolbar.
        return false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initInjector, so no events reach a destroyed activity.
        MDEventBus.getBus().unregister(this);
    }

    /**
     * Sticky, so an item posted before this activity registered is still delivered when register
     * is called.
     */
    @Subscribe(sticky = true)
    public void onEventSendGroupFilterItem(EventSendGroupFilterItem event) {
        mWorkSheetFilterItem = event.getFilterItem();
        // Removing the sticky event stops any later subscriber from receiving the same group item
        // again.
        MDEventBus.getBus().removeStickyEvent(event);
    }


    @Override
    protected void setView() {
        // The title is left unset when no group item arrived; refreshTitle falls back to the "all"
        // string in that case.
        if (mWorkSheetFilterItem != null)
            setTitle(mWorkSheetFilterItem.mControlName);
        // Each WeakDataHolder read is wrapped in try/catch, so a missing or wrongly typed entry
        // only leaves that field unset.
        try {
            mWorkSheetView = (WorkSheetView) WeakDataHolder.getInstance().getData(WeakDataHolder.WorkSheetView + mViewId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // The key is TEMPLATE_ID plus the app id plus the worksheet id; createFragment saves
            // under a different key that uses the view id.
            mTemplateEntity = (WorksheetTemplateEntity) WeakDataHolder.getInstance().getData(NewWorkSheetViewRecordListFragment.TEMPLATE_ID + mAppId + mAppWorkSheet.workSheetId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            Object obj = WeakDataHolder.getInstance().getData(WeakDataHolder.WrokSheetDetailInfoKey + mAppWorkSheet.workSheetId);
            if (obj != null) {
                mWorkSheetDetailInfo = ((WorkSheetDetail) obj);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // If the detail or its template is null, the exception is caught and newControls stays
        // null; initTmplateControls then treats that as an empty control list.
        try {
            if (mWorkSheetDetailInfo.template.mControls != null) {
                newControls = new ArrayList<>();
                for (WorksheetTemplateControl item : mWorkSheetDetailInfo.template.mControls) {
                    // Each control is cloned, so edits made through mTemplateEntity do not change
                    // the detail's own control objects.
                    newControls.add(item.clone());
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        // Looks up the control used by the view's first navigation group; it is null when the
        // template has no control with that id.
        mNavGroupControl = WorkSheetControlUtils.getControlById(mTemplateEntity.mControls, mWorkSheetView.getFirstViewGroup().controlId);
        // When isSwitchEmpty is true, the add button follows only allowAdd. Otherwise it also
        // needs mSwitchCreateRowOpen, so allowAdd=true with mSwitchCreateRowOpen=false hides the
        // button.
        if (mWorkSheetDetailInfo != null && mWorkSheetDetailInfo.isSwitchEmpty()) {
            mTvAddRecord.setVisibility(mWorkSheetDetailInfo.allowAdd ? View.VISIBLE : View.GONE);
        } else {
            mTvAddRecord.setVisibility((mWorkSheetDetailInfo.allowAdd && mWorkSheetDetailInfo.mSwitchCreateRowOpen) ? View.VISIBLE : View.GONE);
        }
        // The add button is labelled with the worksheet's entity name.
        mTvAddRecord.setText(mWorkSheetDetailInfo.mEntityname);
        mCurrentFragment = createFragment(mWorkSheetView);

        // The filter icon depends on the fragment's filter state. runOnCommit runs after the
        // replace has been applied, and the extra post delays the check by one more main-loop pass
        // so the fragment can finish setting up.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.frame_container, (Fragment) mCurrentFragment)
                .runOnCommit(new Runnable() {
                    @Override
                    public void run() {
                        //全钩的筛选图标处理
                        mFrameContainer.post(new Runnable() {
                            @Override
                            public void run() {
                                newRefreshFilterIcon();
                            }
                        });

                    }
                })
                .commit();
        //刷新行数
        refreshTopRowNum();

        // Passing null as the toolbar means no drawer icon is installed; the toggle is used only
        // as a drawer listener.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this,
                mDrawerLayout,
                null,
                R.string.navigation_drawer_open,
                R.string.navigation_drawer_close
        ) {
            // Closing the drawer re-reads the is-mine flag, the selected standard filter id and
            // the custom filter items from mWorkSheetView. It then updates the filter icon and
            // reloads the list so the new filters take effect.
            @Override
            public void onDrawerClosed(View drawerView) {
                super.onDrawerClosed(drawerView);
                mIsMy = WorkSheetCustomFilterUtil.parseIsMy(mWorkSheetView);
                mFilterId = WorkSheetCustomFilterUtil.parseNormFilterSelected(mWorkSheetView);
                mFilterItems = WorkSheetCustomFilterUtil.parseCustomFilterItems(mWorkSheetView);
                //全钩和筛选
                newRefreshFilterIcon();
                if (mCurrentFragment != null) {
                    mCurrentFragment.refreshData();
                }
            }

            @Override
            public void onDrawerOpened(View drawerView) {
                // Calls resetSet on the panel before the base open handling, but only if a panel
                // has already been created by a filter click.
                if (quickSearchContainerFragment != null) {
                    quickSearchContainerFragment.resetSet();
                }
                super.onDrawerOpened(drawerView);
            }
        };
        mDrawerLayout.addDrawerListener(toggle);
        // Unlocked, so the right drawer can also be opened by swiping.
        mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
        // The search-field selector appears only when the view has text-type fast filters. The
        // drop-down arrow is added only when there are two or more; with exactly one there is
        // nothing to choose. refreshQuickSearchShow repeats this check.
        if (mWorkSheetView != null && mWorkSheetView.hasTextTypeFastFilters()) {
            mLlLeftSearchField.setVisibility(View.VISIBLE);
            if (mWorkSheetView.getTextTypeFastFilterSize() > 1) {
                mIvDropDown.setVisibility(View.VISIBLE);
            } else {
                mIvDropDown.setVisibility(View.GONE);
            }
        } else {
            mLlLeftSearchField.setVisibility(View.GONE);
        }
        // Click handlers are attached last, after mCurrentFragment and the drawer exist, because
        // the handlers read both.
        initClick();
    }

    /**
     * Closes the right-hand filter drawer.
     */
    public void closeDrawer() {
        mDrawerLayout.closeDrawer(Gravity.RIGHT);
    }

    /**
     * Opens the right-hand drawer that holds the filter panel.
     */
    public void openDrawer() {
        mDrawerLayout.openDrawer(Gravity.RIGHT);
    }

    /**
     * Builds the list fragment for the view's viewType. Types 0 and 3 build a
     * NewWorkSheetViewRecordListFragment and type 1 builds a stage fragment. For these three the
     * view, detail and group item are set on the instance instead of being passed as Bundler
     * arguments.
     */
    public INewWorkSheetViewRecordListView createFragment(WorkSheetView workSheetView) {
        int viewType = workSheetView.viewType;

        switch (viewType) {
            case 0:
                // Stores the trimmed template under TEMPLATE_ID plus app id plus view id, and the
                // detail under its worksheet id, before the fragment is created.
                WeakDataHolder.getInstance().saveData(NewWorkSheetViewRecordListFragment.TEMPLATE_ID + mAppId + mWorkSheetView.viewId, initTmplateControls());
                WeakDataHolder.getInstance().saveData(WeakDataHolder.WrokSheetDetailInfoKey + mWorkSheetDetailInfo.mWorksheetId, mWorkSheetDetailInfo);
                // The view argument is null and mIsNavGroupClick is true; setWorkSheetView below
                // supplies the view on the instance.
                NewWorkSheetViewRecordListFragment newWorkSheetViewRecordListFragment =
                        Bundler.newWorkSheetViewRecordListFragment(mAppId, mAppWorkSheet, null, mControlPermissions, mIsAppExpire())
                                .mIsNavGroupClick(true)
                                .mChartId(mChartId)
                                .create();
                newWorkSheetViewRecordListFragment.setNavWorkSheetFilterItem(mWorkSheetFilterItem);
                newWorkSheetViewRecordListFragment.setWorksheetInfo(mWorkSheetDetailInfo);
                newWorkSheetViewRecordListFragment.setWorkSheetView(mWorkSheetView);
                return newWorkSheetViewRecordListFragment;
            case 1:
                // The stage fragment is the only one that receives mIsAppLock; no template is
                // saved to WeakDataHolder for this type.
                WorkSheetStageViewRecordListFragment workSheetStageViewRecordListFragment =
                        Bundler.workSheetStageViewRecordListFragment(mAppId, mAppWorkSheet, null, mControlPermissions, false, mIsAppLock, mIsAppExpire())
                                .mChartId(mChartId)
                                .create();
                workSheetStageViewRecordListFragment.setNavWorkSheetFilterItem(mWorkSheetFilterItem);
                workSheetStageViewRecordListFragment.setWorksheetInfo(mWorkSheetDetailInfo);
                workSheetStageViewRecordListFragment.setWorkSheetView(mWorkSheetView);
                return workSheetStageViewRecordListFragment;
            case 3:
                // Same setup as type 0 except that the worksheet detail is not saved to
                // WeakDataHolder.
                WeakDataHolder.getInstance().saveData(NewWorkSheetViewRecordListFragment.TEMPLATE_ID + mAppId + mWorkSheetView.viewId, initTmplateControls());
                NewWorkSheetViewRecordListFragment WorkSheetViewGroupListFragment =
                        Bundler.newWorkSheetViewRecordListFragment(mAppId, mAppWorkSheet, null, mControlPermissions, mIsAppExpire())
                                .mIsNavGroupClick(true)
                                .mChartId(mChartId)
                                .create();
                WorkSheetViewGroupListFragment.setNavWorkSheetFilterItem(mWorkSheetFilterItem);
                WorkSheetViewGroupListFragment.setWorksheetInfo(mWorkSheetDetailInfo);
                WorkSheetViewGroupListFragment.setWorkSheetView(mWorkSheetView);
                return WorkSheetViewGroupListFragment;
            default:
                // Any other viewType gets the view through Bundler arguments, with no group filter
                // item and no chart id.
                WeakDataHolder.getInstance().saveData(NewWorkSheetViewRecordListFragment.TEMPLATE_ID + mAppId + mWorkSheetView.viewId, initTmplateControls());
                return Bundler.newWorkSheetViewRecordListFragment(mAppId, mAppWorkSheet, workSheetView, mControlPermissions, mIsAppExpire())
                        .create();
        }

    }

    /**
     * When this returns true, the add-record click returns at once; the value is also passed to
     * every fragment built in createFragment.
     */
    private boolean mIsAppExpire() {
        return isAppExpire;
    }

    /**
     * Public and false unless set from outside this class.
     */
    public boolean isAppExpire;

    /**
     * First resets mTemplateEntity.mControls to a shallow copy of newControls, or an empty list
     * when newControls is null. It then returns a new entity holding clones of those controls with
     * mSunRows emptied, sorted by the controls' own ordering. Template id, name, source id and
     * version are copied across.
     */
    private WorksheetTemplateEntity initTmplateControls() {
        mTemplateEntity.mControls = newControls != null ? (ArrayList<WorksheetTemplateControl>) newControls.clone() : new ArrayList<>();
        WorksheetTemplateEntity templateEntity = new WorksheetTemplateEntity();
        templateEntity.mControls = new ArrayList<>();
        ArrayList<WorksheetTemplateControl> mControls2 = templateEntity.mControls;
        if (mTemplateEntity.mControls != null && !mTemplateEntity.mControls.isEmpty()) {
            for (WorksheetTemplateControl control : mTemplateEntity.mControls) {
                WorksheetTemplateControl clone = control.clone();
                // Each clone gets a fresh, empty mSunRows list, so the returned template carries
                // no sub-rows.
                clone.mSunRows = new ArrayList<>();
                mControls2.add(clone);
            }
        }
        // Uses the controls' natural ordering, so WorksheetTemplateControl must be Comparable for
        // this sort to work.
        Collections.sort(mControls2);
        templateEntity.mTemplateId = mTemplateEntity.mTemplateId;
        templateEntity.mTemplateName = mTemplateEntity.mTemplateName;
        templateEntity.mSourceId = mTemplateEntity.mSourceId;
        templateEntity.mVersion = mTemplateEntity.mVersion;
        return templateEntity;
    }

    /**
     * Updates the search bar and the row-count hint. The work is posted to mTvRecordNum, which
     * moves it onto the UI thread even when the caller is a bus subscriber on another thread.
     */
    @SuppressLint("DefaultLocale")
    private void refreshTopRowNum() {
        try {
            mTvRecordNum.post(new Runnable() {
                @Override
                public void run() {

                    // Runs before the count update so the quick-search layout matches the current
                    // fragment first.
                    refreshQuickSearchShow();
                    try {
                        if (mCurrentFragment instanceof NewWorkSheetViewRecordListFragment) {
                            // Only NewWorkSheetViewRecordListFragment exposes a row count. With 12
                            // rows, for example, the search hint becomes search_num_of_row
                            // formatted with 12, while the count label itself stays hidden.
                            int count = ((NewWorkSheetViewRecordListFragment) mCurrentFragment).getRowCount();
                            //去掉数字显示
                            mTvRecordNum.setVisibility(View.GONE);
                            mTvRecordNum.setText(getString(R.string.num_of_row, count));
                            mEtSearchContent.setHint(getString(R.string.search_num_of_row, count));
                        } else {
                            // Other fragments get a plain search hint because no count is
                            // available from them.
                            mEtSearchContent.setHint(R.string.search);
                            mTvRecordNum.setVisibility(View.GONE);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Subscribe
    public void onEventWorksheetRowNumChange(EventWorksheetRowNumChange eventWorksheetRowNumChange) {
        try {
            // Only row changes for this screen's view id refresh the top bar. A null view or id
            // throws here and is caught.
            if (mWorkSheetView.viewId.equals(eventWorksheetRowNumChange.viewId)) {
                refreshTopRowNum();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    @Subscribe
    public void onEventQuickSearchTextFiledSelected(EventQuickSearchTextFiledSelected event) {
        // Ignores selections made for other views. A match stores the chosen field on the
        // fragment, reloads the data and updates the field label.
        if (event.mWorkSheetView != null && event.mWorkSheetView.viewId.equals(mWorkSheetView.viewId)) {
            mCurrentFragment.setCurrentFastTypeItem(event.mWorkSheetFilterItem);
            mCurrentFragment.refreshData();
            refreshQuickSearchShow();
        }
    }

    /**
     * Sets the search bar for the current view. viewTypes 0, 1 and 3 show the quick layout; any
     * other type shows it only when the view has a navigation group. The record count is shown
     * exactly when the quick layout flag is false.
     */
    private void refreshQuickSearchShow() {
        boolean isShowQuickLayout = true;
        switch (mWorkSheetView.viewType) {
            case 0:
            case 3:
            case 1:
                isShowQuickLayout = true;
                break;
            default:
                isShowQuickLayout = false;
                break;
        }
        // Example: viewType 2 with no navigation group hides the quick layout, shows the record
        // count, and shows the more icon.
        mLlQuickSearchLayout.setVisibility(isShowQuickLayout || mWorkSheetView.hasNavGroup() ? View.VISIBLE : View.GONE);
        mTvRecordNum.setVisibility(isShowQuickLayout ? View.GONE : View.VISIBLE);
        // The more icon is shown only for viewType 2 and is given the camera-style drawable.
        mIvMore.setVisibility(mWorkSheetView.viewType == 2 ? View.VISIBLE : View.GONE);
        mIvMore.setImageResource(R.drawable.ic_take_photo_src_75);
        if (mWorkSheetView != null && mWorkSheetView.hasTextTypeFastFilters()) {
            mLlLeftSearchField.setVisibility(View.VISIBLE);
            if (mWorkSheetView.getTextTypeFastFilterSize() > 1) {
                mIvDropDown.setVisibility(View.VISIBLE);
            } else {
                mIvDropDown.setVisibility(View.GONE);
            }
        } else {
            mLlLeftSearchField.setVisibility(View.GONE);
        }

        WorkSheetFilterItem workSheetFilterItem = mCurrentFragment.getCurrentFastTypeItem();
        // The field label shows the "all" string when the fragment has no current fast-filter
        // item, and otherwise that item's control name.
        mTvSearechField.setText(workSheetFilterItem == null ? res().getString(R.string.all) : workSheetFilterItem.mControlName);


        if (mWorkSheetView != null) {
            // The QR icon is shown only when a fast-filter item is selected and that item allows
            // scan search.
            if (workSheetFilterItem == null) {
                mIvQrSearch.setVisibility(View.GONE);
            } else if (workSheetFilterItem.allowSearchScan()) {
                mIvQrSearch.setVisibility(View.VISIBLE);
            } else {
                mIvQrSearch.setVisibility(View.GONE);

            }
        }
    }

    @Override
    protected void initToolbar() {
        // Must run before the base initToolbar, which works on mToolbar; hasToolbar returns false,
        // so this is where the toolbar gets set up.
        mToolbar = myToolbar;
        super.initToolbar();
    }


    @SuppressLint("CheckResult")
    private void initClick() {
        // Starts the QR scanner with this instance's bus id and class; the scanned text comes back
        // through onEventQrScanInputResult.
        RxViewUtil.clicks(mIvQrSearch).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                Bundler.qRCodeScannerActivity()
                        .mId(mEventBusId)
                        .mClass(WorkSheetGroupFilterRowListActivity.class)
                        .mSearchType(2)
                        .start(WorkSheetGroupFilterRowListActivity.this);

            }
        });
        RxViewUtil.clicks(mTvAction).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                try {

                    // Custom-button actions only apply when the fragment is a
                    // NewWorkSheetViewRecordListFragment; for other fragments the click does
                    // nothing.
                    if (mCurrentFragment instanceof NewWorkSheetViewRecordListFragment) {
                        ((NewWorkSheetViewRecordListFragment) mCurrentFragment).onDoActionClick();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        RxViewUtil.clicks(mLlLeftSearchField).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                // The visible drop-down arrow stands for "more than one text fast filter". The
                // popup lists those filters, marks the current one, and is placed using the
                // toolbar's measured height.
                if (mIvDropDown.getVisibility() == View.VISIBLE) {
                    new QuickTextSelectPopWindow(WorkSheetGroupFilterRowListActivity.this,
                            mWorkSheetView.mFastFilterItems,
                            mCurrentFragment.getCurrentFastTypeItem(),
                            getTemplateControls(),
                            mWorkSheetView,
                            null)
                            .showPop(mLlLeftSearchField, myToolbar.getMeasuredHeight());
                }
            }
        });
        // Prepares a new-record launch. It builds a trimmed template, removes fields the user may
        // not add, and may prefill the grouping field. The data goes to the detail screen through
        // WeakDataHolder, and then the template's control list is put back.
        RxViewUtil.clicks(mTvAddRecord).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                // An expired app blocks record creation, and in that case the auto-create state
                // below is not reset.
                if (mIsAppExpire()) {
                    return;
                }
                if (mTemplateEntity != null) {
                    WorksheetTemplateEntity newTemplate = initTmplateControls();
                    // Kept so mTemplateEntity can be given this list again after the launch,
                    // because initTmplateControls replaced its controls.
                    ArrayList<WorksheetTemplateControl> originControls = newTemplate.mControls;
                    // 新建时去掉没有新建权限的字段
                    WeakDataHolder holder = WeakDataHolder.getInstance();
                    // Filtering runs only when there is a fragment and at least one control
                    // permission; otherwise every control stays in the new-record template.
                    if (mCurrentFragment != null && mControlPermissions != null && mControlPermissions.size() > 0) {
                        ArrayList<WorksheetTemplateControl> clearNotAdd = new ArrayList<>();
                        for (WorksheetTemplateControl control : newTemplate.mControls) {
                            WorksheetTemplateControl clone = control.clone();
                            boolean needClear = false;
                            // A control is removed when any permission with notAdd set has the
                            // same control id. For example, controls a and b with a notAdd
                            // permission for a leave only b.
                            for (WorkSheetControlPermission permission : mControlPermissions) {
                                // notAdd 说明该控件不能新建
                                if (permission.notAdd && permission.controlId.equals(clone.mControlId)) {
                                    needClear = true;
                                }
                            }
                            if (!needClear)
                                clearNotAdd.add(clone);
                        }
                        newTemplate.mControls = clearNotAdd;
                    }
                    // Carries the default value for the grouping field. It stays null when neither
                    // branch below applies, and the stage control id then sent is "".
                    WorksheetTemplateControl templateControl = null;
                    // viewType 1 takes the grouping field from viewControl and its default from
                    // the kanban column currently shown in the stage fragment.
                    if (mWorkSheetView.viewType == 1) {
                        // 如果是看板视图，则需要对其分组字段值进行处理
                        templateControl = new WorksheetTemplateControl();
                        templateControl.mControlId = mWorkSheetView.viewControl;
                        // Copies the data source, app id, view id, default and advanced setting
                        // from the template control with the same id, if one exists.
                        WorksheetTemplateControl controlById = WorkSheetControlUtils.getControlById(mTemplateEntity.getControls(), mWorkSheetView.viewControl);
                        if (controlById != null) {
                            templateControl.mDataSource = controlById.mDataSource;
                            templateControl.appId = controlById.appId;
                            templateControl.viewId = controlById.viewId;
                            templateControl.mDefault = controlById.mDefault;
                            templateControl.mWorkSheetRowAdvanceSetting = controlById.mWorkSheetRowAdvanceSetting;
                        }
                        try {
                            if (mCurrentFragment instanceof IWorkSheetStageViewRecordListView) {
                                try {
                                    WorkSheetRowStage currentKanban = ((IWorkSheetStageViewRecordListView) mCurrentFragment).getCurrentKanban();
                                    //id为groupKey groupControlType 字段type titleName 看板名称
                                    templateControl.mType = currentKanban.groupControlType;
                                    controlById.parseFiledPermission(1);
                                    if (controlById.filedPermissionEdit) {
                                        if (templateControl.isOptionControl()) {
                                            //-1 为未归组
                                            List<String> list = new ArrayList<>();
                                            list.add(currentKanban.kanBanKey);

                                            // For option controls the default is a JSON array
                                            // holding the column key; for example key k1 gives
                                            // ["k1"]. A key of "-1" gives an empty default.
                                            templateControl.mDefault = "-1".equals(currentKanban.kanBanKey) ? "" : new Gson().toJson(list);
                                        } else {
                                            //id 当前值
                                            templateControl.mDefault = "-1".equals(currentKanban.kanBanKey) ? "" : currentKanban.kanBanKey;
                                        }
                                        // For control type 26, the default becomes a JSON array of
                                        // one Contact parsed from the column's stageName, or "[]"
                                        // when stageName is empty. A "-1" column keeps the empty
                                        // default.
                                        if (templateControl.mType == 26) {
                                            if (!"-1".equals(currentKanban.kanBanKey)) {
                                                List<Contact> list = new ArrayList<>();
                                                if (!TextUtils.isEmpty(currentKanban.stageName)) {
                                                    Contact contact = new Gson().fromJson(currentKanban.stageName, Contact.class);
                                                    if (contact != null) {
                                                        list.add(contact);
                                                    }
                                                }
                                                templateControl.mDefault = new Gson().toJson(list);
                                            }

                                        }
                                    }
                                    // The column's name becomes the field title, so the detail
                                    // screen can show which column the record is created in.
                                    templateControl.titleName = currentKanban.stageName;
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else if (mWorkSheetView != null && mWorkSheetView.isUserNavValue() && mNavGroupControl != null && mWorkSheetFilterItem != null && mWorkSheetFilterItem.values != null && mWorkSheetFilterItem.values.size() > 0) {
                        // 如果是分组字段，则以第一个分组值作为默认值
                        templateControl = new WorksheetTemplateControl();
                        // This branch needs a view that uses nav values, a known group control,
                        // and a group item with at least one value. The field starts as a copy of
                        // the group control's source settings.
                        templateControl.mControlId = mNavGroupControl.mControlId;
                        templateControl.mDataSource = mNavGroupControl.mDataSource;
                        templateControl.appId = mNavGroupControl.appId;
                        templateControl.viewId = mNavGroupControl.viewId;
                        templateControl.mDefault = mNavGroupControl.mDefault;
                        templateControl.mWorkSheetRowAdvanceSetting = mNavGroupControl.mWorkSheetRowAdvanceSetting;
                        try {
                            templateControl.mType = mNavGroupControl.mType;
                            mNavGroupControl.parseFiledPermission(1);
                            if (mNavGroupControl.filedPermissionEdit) {
                                // Only the first group value is used. For values ["x","y"], an
                                // option control gets ["x"] and any other control gets "x",
                                // provided the field is editable.
                                String navValue = mWorkSheetFilterItem.values.get(0);
                                if (templateControl.isOptionControl()) {
                                    List<String> list = new ArrayList<>();
                                    list.add(navValue);
                                    templateControl.mDefault = new Gson().toJson(list);
                                } else {
                                    templateControl.mDefault = navValue;
                                }
                            }
                            // The field title is the group item's control name, and it is set
                            // whether or not the field was editable.
                            templateControl.titleName = mWorkSheetFilterItem.mControlName;
                        } catch (Exception e) {
                            try {
                                e.printStackTrace();
                            } catch (Exception e1) {
                                e1.printStackTrace();
                            }
                        }
                    }
                    // The detail screen reads the template and the worksheet detail from these
                    // keys; mWorksheetTemplateEntity(null) below relies on this hand-off.
                    holder.saveData("WorkSheetRecordDetailFragmentActivity" + mWorkSheetDetailInfo.mWorksheetId, newTemplate);
                    holder.saveData("WorkSheetRecordDetailFragmentActivityDetail" + mWorkSheetDetailInfo.mWorksheetId, mWorkSheetDetailInfo);
                    if (templateControl != null) {
                        // Saved under STAGE_CONTROL plus the control id, the same id passed as
                        // mStageControlId, so the detail screen can look the prefilled field up.
                        holder.saveData("STAGE_CONTROL" + templateControl.mControlId, templateControl);
                    }
                    // mClass is NewWorkSheetViewTabFragment, and onEventWorkSheetRecordCreated
                    // checks for that class, so created-record events from this launch come back
                    // here.
                    Bundler.workSheetRecordDetailFragmentActivity(mAppWorkSheet.workSheetId, mGetType, 1)// 1 新建记录
                            .mWorksheetTemplateEntity(null)// 模板通过 WeakDataHolder 传递
                            .mSourceId(mWorkSheetView.viewId)
                            .isFromHistoryList(true)
                            .mClass(NewWorkSheetViewTabFragment.class)
                            .mProjectId(mWorkSheetDetailInfo.mProjectId)
                            .mAppId(mAppId)
                            .mWorkSheetView(mWorkSheetView)
                            .mShowContinueCreate(mIsAutoCreate)
                            .mStageControlId(templateControl != null ? templateControl.mControlId : "")
                            .mAutoCount(mAutoCount)
                            .mNeedHandleCreateSetting(true)
                            .start(WorkSheetGroupFilterRowListActivity.this);
                    // Gives mTemplateEntity the sorted, unfiltered control clones built by
                    // initTmplateControls.
                    mTemplateEntity.setControls(originControls);
                }
                // The continue-create flag and count apply to one launch only; a new
                // record-created event must set them again.
                mIsAutoCreate = false;
                mAutoCount = 0;
            }
        });

        RxViewUtil.clicks(mIvClearSearch).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                // Clearing the text triggers the watcher below, which hides this icon and sends an
                // empty search to the fragment.
                mEtSearchContent.setText("");
            }
        });
        mEtSearchContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The clear icon is shown only while the text has non-blank characters. Every
                // change is trimmed and sent to the fragment, matched by its concrete type.
                mIvClearSearch.setVisibility(StringUtil.isBlank(s.toString()) ? View.GONE : View.VISIBLE);
                if (mCurrentFragment instanceof NewWorkSheetViewRecordListFragment) {
                    ((NewWorkSheetViewRecordListFragment) mCurrentFragment).onSearchContentChange(s.toString().trim());
                } else if (mCurrentFragment instanceof WorkSheetViewGroupListFragment) {
                    ((WorkSheetViewGroupListFragment) mCurrentFragment).onSearchContentChange(s.toString().trim());
                } else if (mCurrentFragment instanceof WorkSheetStageViewRecordListFragment) {
                    ((WorkSheetStageViewRecordListFragment) mCurrentFragment).onSearchContentChange(s.toString().trim());
                }
            }
        });
        mEtSearchContent.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The search key reloads the list and hides the keyboard. Returning false lets the
                // editor run its default action as well.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    mCurrentFragment.refreshData();
                    KeyBoardUtils.hideKeyboard(mEtSearchContent);
                }
                return false;
            }
        });
        RxViewUtil.clicks(mIvSort).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                showSortDialog();
            }
        });
        RxViewUtil.clicks(mIvFilter).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                //全钩和筛选
                WeakDataHolder.getInstance().saveData("report_fragment" + mWorkSheetDetailInfo.mWorksheetId, initTmplateControls());// 查询筛选时 要给fragment和activity复用的数据
                // Both template copies go into WeakDataHolder before the panel is created or
                // reused: one under report_fragment plus worksheet id, one under the quick-filter
                // key.
                WeakDataHolder.getInstance().saveData(NewWorkSheetViewTabActivity.QUICK_WORKSHEET_FILTERS_CONTROLS + mAppWorkSheet.workSheetId, getTemplateControls());
                //全部筛选
                if (null == quickSearchContainerFragment || !quickSearchContainerFragment.getViewid().equals(mWorkSheetView.viewId)) {
                    // A new panel is built only when none exists or the existing one belongs to a
                    // different view id; otherwise the existing panel is reused.
                    quickSearchContainerFragment = Bundler.quickSearchContainerFragment(mWorkSheetView, mAppWorkSheet.workSheetId, mAppId, mCurrentFragment.getWorkSheetDetailInfo().mProjectId, mCurrentFragment.getWorkSheetDetailInfo().mRoleType, false)
                            .create();

                    quickSearchContainerFragment.setContainerView(WorkSheetGroupFilterRowListActivity.this);

                    // The new panel is recorded by view id and added to the drawer container, not
                    // to the list container.
                    mFragmentsMap.put(mWorkSheetView.viewId, new WeakReference<QuickSearchContainerFragment>(quickSearchContainerFragment));
                    getSupportFragmentManager().beginTransaction()
                            .add(R.id.fl_drawer_container, quickSearchContainerFragment)
                            .commit();
                }
                // The drawer opens on every click, whether the panel is new or reused.
                openDrawer();
            }
        });
        RxViewUtil.clicks(mTvEditRow).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                try {
                    // Batch edit is forwarded only to a NewWorkSheetViewRecordListFragment.
                    if (mCurrentFragment instanceof NewWorkSheetViewRecordListFragment) {
                        ((NewWorkSheetViewRecordListFragment) mCurrentFragment).onEditRowClick();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
        RxViewUtil.clicks(mTvDelete).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                try {
                    // Batch delete is forwarded only to a NewWorkSheetViewRecordListFragment.
                    if (mCurrentFragment instanceof NewWorkSheetViewRecordListFragment) {
                        ((NewWorkSheetViewRecordListFragment) mCurrentFragment).onDeleteRowClick();

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Subscribe
    public void onEventWorkSheetRecordCreated(EventWorkSheetRecordCreated event) {
        // Accepts only events tagged with NewWorkSheetViewTabFragment and this view's id, which is
        // what the add-record launch sets.
        if (!event.check(NewWorkSheetViewTabFragment.class, mWorkSheetView.viewId)) {
            return;
        }
        // Stores the auto-submit flag and count so the next add-record launch can offer continued
        // creation.
        mIsAutoCreate = event.mIsAutoSubmit;
        mAutoCount = event.mAutoCount;
    }

    private void showSortDialog() {
        // Does nothing until both the template and the view are loaded.
        if (mTemplateEntity != null && mWorkSheetView != null) {
            // Saves the trimmed template under TEMPLATE_ID plus the view's worksheet id for the
            // sort dialog to read.
            WeakDataHolder.getInstance().saveData(NewWorkSheetViewRecordListFragment.TEMPLATE_ID + mWorkSheetView.worksheetId, initTmplateControls());
            // Passes this class, the current sort field and its direction. The dialog opens with
            // the last choice, and its EventWorksheetSortSelected can be matched by class.
            mSortDialogFragment = Bundler.workSheetFilterSortFragment(null,
                    this.getClass(),
                    mSelectControlId,
                    isAsnc,
                    mWorkSheetView)
                    .create();
            mSortDialogFragment.show(getSupportFragmentManager(), "");
        }
    }

    /**
     * The current sort direction and field start as false and ""; onEventWorksheetSortSelected
     * replaces both.
     */
    public Boolean isAsnc = false;
    public String mSelectControlId = "";


    @Subscribe
    public void onEventWorksheetSortSelected(EventWorksheetSortSelected event) {
        // Sort results posted for other screens are ignored by comparing the event's class with
        // this one.
        if (!this.getClass().equals(event.mClass)) {
            return;
        }
        mSelectControlId = event.mSelectControlId;
        isAsnc = event.mNewAsnc;
        if (mCurrentFragment != null) {
            // The fragment applies the new sort together with its own default-filter state.
            boolean defaultFilter = isDefaultFilter();
            mCurrentFragment.confirmSort(isAsnc, mSelectControlId, defaultFilter);
        }
        refreshSortIcon(event.mIsReset);
    }

    /**
     * Grey when the fragment reports its default sort, blue otherwise.
     */
    private void refreshSortIcon(boolean isReset) {
        if (mCurrentFragment.isDefaultSort()) {
            mIvSort.setImageResource(R.drawable.ic_work_sheet_filter_sort_gray_75);
        } else {
            mIvSort.setImageResource(R.drawable.ic_work_sheet_filter_sort_blue);
        }
    }

    private boolean isDefaultFilter() {
        return mCurrentFragment.isDefaultFilter();
    }

    /**
     * Prefers the fragment's isNewDefaultFilter and falls back to isDefaultFilter if that throws.
     * With no fragment, the filter counts as default and the icon is grey; any other filter state
     * shows the blue icon.
     */
    private void newRefreshFilterIcon() {
        boolean isDefaultPublicFilter;
        if (mCurrentFragment != null) {
            try {
                isDefaultPublicFilter = mCurrentFragment.isNewDefaultFilter();
            } catch (Exception e) {
                isDefaultPublicFilter = mCurrentFragment.isDefaultFilter();
            }
        } else {
            isDefaultPublicFilter = true;
        }
        if (isDefaultPublicFilter) {
            mIvFilter.setImageResource(R.drawable.btn_filter_gray_75);
        } else {
            mIvFilter.setImageResource(R.drawable.btn_filter_blue_lorbedor);
        }
    }

    private ArrayList<WorksheetTemplateControl> getTemplateControls() {
        // Returns a shallow copy of the detail's template controls, or an empty list when the
        // detail, template or list is null.
        return mWorkSheetDetailInfo != null && mWorkSheetDetailInfo.template != null && mWorkSheetDetailInfo.template.mControls != null ? (ArrayList<WorksheetTemplateControl>) mWorkSheetDetailInfo.template.mControls.clone() : new ArrayList<>();
    }

    /**
     * Enters or leaves batch-select mode. It swaps the navigation icon, shows the batch bar in
     * place of the bottom bar, sets each batch button's visibility, and asks the presenter for
     * view permissions when entering.
     */
    public void changeToCheckMode(boolean changeToCheckMode) {
        mCheckMode = changeToCheckMode;
        invalidateOptionsMenu();
        mToolbar.setNavigationIcon(changeToCheckMode ? R.drawable.ic_exit_record : R.drawable.btn_back_gray);

        if (!changeToCheckMode) {
            // Leaving check mode restores the group title that updateSelectNum replaced with a
            // selection count.
            refreshTitle();
        }
        mRlListActionBar.setVisibility(changeToCheckMode ? View.VISIBLE : View.GONE);
        mLlBottomActionBar.setVisibility(changeToCheckMode ? View.GONE : View.VISIBLE);
        if (changeToCheckMode) {
            // The custom-action button needs the fragment to have buttons and the batch
            // custom-button switch to allow this view.
            mTvAction.setVisibility(isBtnEmpty() || !canPiliangBtnAction() ? View.GONE : View.VISIBLE);
            mTvEditRow.setVisibility(canPiliangEdit() ? View.VISIBLE : View.GONE);
            mTvDelete.setVisibility(!canPiliangDelete() ? View.GONE : View.VISIBLE);
        }


        if (changeToCheckMode) {
            // The presenter's reply arrives in renderNewViewPermissionIntoBatch, which can hide
            // edit and delete again.
            refershBottomActionBarShow();
        }

        if (!changeToCheckMode) {
            // Leaving check mode also tells a NewWorkSheetViewRecordListFragment to leave its
            // selection mode.
            if (mCurrentFragment instanceof NewWorkSheetViewRecordListFragment) {
                ((NewWorkSheetViewRecordListFragment) mCurrentFragment).exitChangeMode();
            }
        }

        invalidateOptionsMenu();
    }

    private void refreshTitle() {
        if (mWorkSheetFilterItem != null) {
            setTitle(mWorkSheetFilterItem.mControlName);
        } else {
            // With no group item, the title is the "all" string.
            setTitle(((IWorkSheetGroupFilterRowListView) this).util().res().getString(R.string.all));
        }
    }


    public boolean isBtnEmpty() {
        // Non-list fragments report false, which leaves the action button's visibility to
        // canPiliangBtnAction.
        if (mCurrentFragment instanceof NewWorkSheetViewRecordListFragment) {
            return ((NewWorkSheetViewRecordListFragment) mCurrentFragment).isBtnEmpty();
        }
        return false;
    }

    /**
     * Batch edit needs the worksheet switch on, this view allowed, and the fragment agreeing. An
     * empty or missing view-id list allows every view, and an empty view id is also allowed.
     * Example: list ["v1"] with view "v2" gives false.
     */
    public boolean canPiliangEdit() {
        boolean switchOpen = false;
        boolean viewOpen = false;
        if (mWorkSheetDetailInfo != null && mWorkSheetDetailInfo.mSwitchWorkSheetPiliangEdit) {
            switchOpen = true;
            if (mWorkSheetDetailInfo.mPiliangEditViewIds != null && !mWorkSheetDetailInfo.mPiliangEditViewIds.isEmpty()) {
                try {
                    String viewId = mWorkSheetView.viewId;
                    if (TextUtils.isEmpty(viewId) || mWorkSheetDetailInfo.mPiliangEditViewIds.contains(viewId)) {
                        viewOpen = true;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                viewOpen = true;
            }
        }
        // Only a NewWorkSheetViewRecordListFragment can make this true; other fragment types
        // return false.
        if (mCurrentFragment instanceof NewWorkSheetViewRecordListFragment) {
            return switchOpen && viewOpen && ((NewWorkSheetViewRecordListFragment) mCurrentFragment).canPiliangEdit();
        }
        return false;
    }

    /**
     * Same rules as canPiliangEdit, but using the batch-delete switch and the delete view-id list.
     */
    public boolean canPiliangDelete() {
        boolean switchOpen = false;
        boolean viewOpen = false;
        if (mWorkSheetDetailInfo != null && mWorkSheetDetailInfo.mSwitchWorkSheetPiliangDelete) {
            switchOpen = true;
            if (mWorkSheetDetailInfo.mPiliangDeleteViewIds != null && !mWorkSheetDetailInfo.mPiliangDeleteViewIds.isEmpty()) {
                try {
                    String viewId = mWorkSheetView.viewId;
                    if (TextUtils.isEmpty(viewId) || mWorkSheetDetailInfo.mPiliangDeleteViewIds.contains(viewId)) {
                        viewOpen = true;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                viewOpen = true;
            }
        }
        if (mCurrentFragment instanceof NewWorkSheetViewRecordListFragment) {
            return switchOpen && viewOpen && ((NewWorkSheetViewRecordListFragment) mCurrentFragment).canPiliangDelete();
        }
        return false;
    }

    /**
     * Same switch and view-id rules as the edit check, but with no fragment check, so the result
     * does not depend on the fragment type.
     */
    public boolean canPiliangBtnAction() {
        boolean switchOpen = false;
        boolean viewOpen = false;
        if (mWorkSheetDetailInfo != null && mWorkSheetDetailInfo.mSwitchWorkSheetPiliangCustomBtn) {
            switchOpen = true;
            if (mWorkSheetDetailInfo.mPiliangCustomBtnViewIds != null && !mWorkSheetDetailInfo.mPiliangCustomBtnViewIds.isEmpty()) {
                try {
                    String viewId = mWorkSheetView.viewId;
                    if (TextUtils.isEmpty(viewId) || mWorkSheetDetailInfo.mPiliangCustomBtnViewIds.contains(viewId)) {
                        viewOpen = true;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                viewOpen = true;
            }
        }
        return switchOpen && viewOpen;
    }


    private void refershBottomActionBarShow() {
        // Asks for permissions of this app, worksheet and view; the answer comes back through
        // renderNewViewPermissionIntoBatch.
        mPresenter.getNewViewPermission(mAppId, mAppWorkSheet.workSheetId, mWorkSheetView.viewId);
    }


    @Override
    public void renderNewViewPermissionIntoBatch(WorkSheetViewPermissionData data) {
        // Without a view permission object, the earlier visibility from changeToCheckMode stays as
        // it is.
        if (data.mViewPermission != null) {
            boolean canEdit = data.mViewPermission.canEdit;
            boolean canRemove = data.mViewPermission.canRemove;
            // Edit stays visible only if both the view permission and the batch switch rules allow
            // it; delete is handled the same way.
            mTvEditRow.setVisibility(canEdit && canPiliangEdit() ? View.VISIBLE : View.GONE);
            mTvDelete.setVisibility(!canRemove || !canPiliangDelete() ? View.GONE : View.VISIBLE);
        }

    }

    public void updateSelectNum(int selectCount, boolean isSelectAll) {
        // Example: in check mode with all 5 rows selected, the title uses selected_all_count with
        // 5. Selecting all with a count of 0 falls to selected_count.
        if (mCheckMode) {
            if (isSelectAll && selectCount != 0) {
                setTitle(getString(R.string.selected_all_count, selectCount));
            } else {
                setTitle(getString(R.string.selected_count, selectCount));
            }
        } else {
            // Outside check mode, selection updates only restore the normal title.
            refreshTitle();
        }
    }

    @Override
    public void onBackPressed() {
        // Back first leaves check mode; only a second press closes the activity.
        if (mCheckMode) {
            changeToCheckMode(false);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * More than 1000 selected rows turn the edit and action labels to the disabled colour; exactly
     * 1000 keeps the main text colour. Only the text colour is changed here.
     */
    public void updateBtnStatus(int selectCount) {
        mTvEditRow.setTextColor(selectCount > 1000
                ? res().getColor(R.color.mdtp_date_picker_text_disabled)
                : res().getColor(R.color.text_main));

        mTvAction.setTextColor(selectCount > 1000
                ? res().getColor(R.color.mdtp_date_picker_text_disabled)
                : res().getColor(R.color.text_main));
    }

    @Subscribe
    public void onEventQrScanInputResult(final EventQrScanInputResult event) {
        // Only results tagged with this class and this instance's bus id are handled.
        if (!event.check(WorkSheetGroupFilterRowListActivity.class, mEventBusId)) return;
        // The event may arrive off the main thread, so the view updates are run on the UI thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (!TextUtils.isEmpty(event.content)) {
                    // Setting the text also fires the text watcher, which sends the scanned value
                    // to the fragment before the reload below. Empty scan content is ignored.
                    mEtSearchContent.setText(event.content);
                    if (!TextUtils.isEmpty(event.content)) {
                        mEtSearchContent.setSelection(event.content.length());
                    }
                    mCurrentFragment.refreshData();
                    KeyBoardUtils.hideKeyboard(mEtSearchContent);
                }
            }
        });
    }
}
