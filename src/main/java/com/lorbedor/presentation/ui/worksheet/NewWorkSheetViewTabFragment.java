/*
 * Shows a worksheet's views as pages of a ViewPager with matching tabs. Each view that has a tab
 * gets one fragment, and mWorkSheetViews, mTitles and mFragments are kept in step. initLazyData
 * asks the presenter for the worksheet detail. renderWorkSheetDetail stores the template,
 * permissions and app data and then builds the pages through renderWorkSheetViews and
 * createFragment. Later, presenter callbacks and EventBus handlers add, copy, replace, delete or
 * reveal views by editing those lists and notifying mAdapter. One action bar for search, filter,
 * sort and calendar is reconfigured on every page change and sends input to the page at
 * mCurrentIndex. Before opening other screens, shared objects are put in WeakDataHolder under keys
 * built from app, worksheet or view ids.
 */
package com.lorbedor.presentation.ui.worksheet;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.ActionMenuView;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import butterknife.BindView;
import butterknife.Unbinder;
import com.google.android.material.tabs.TabLayout;
import com.lorbedor.R;
import com.lorbedor.app.adapters.HomePagerAdapter;
import com.lorbedor.app.views.ControllableScrollViewPager;
import com.lorbedor.data.model.net.app.AppDetailData;
import com.lorbedor.data.model.net.app.AppWorkSheet;
import com.lorbedor.data.model.net.worksheet.WorkSheetControlPermission;
import com.lorbedor.data.model.net.worksheet.WorkSheetControlRule;
import com.lorbedor.data.model.net.worksheet.WorkSheetDetail;
import com.lorbedor.data.model.net.worksheet.WorksheetRecordListEntity;
import com.lorbedor.data.model.net.worksheet.WorksheetTemplateControl;
import com.lorbedor.data.model.net.worksheet.WorksheetTemplateEntity;
import com.lorbedor.data.model.net.worksheet.appworksheet.WorkSheetView;
import com.lorbedor.data.model.net.worksheet.filter.WorkSheetFilterItem;
import com.lorbedor.data.model.net.worksheet.filter.WorkSheetFilterList;
import com.lorbedor.presentation.biz.OemTypeEnumBiz;
import com.lorbedor.presentation.eventbus.MDEventBus;
import com.lorbedor.presentation.ui.app.AppDetailActivity;
import com.lorbedor.presentation.ui.app.event.EventEditWorksheetInfo;
import com.lorbedor.presentation.ui.app.fragment.AppDetailFragment;
import com.lorbedor.presentation.ui.base.IPresenter;
import com.lorbedor.presentation.ui.base.LazyBaseNoShdowFragment;
import com.lorbedor.presentation.ui.home.NewHomeActivity;
import com.lorbedor.presentation.ui.worksheet.component.DaggerWorkSheetComponent;
import com.lorbedor.presentation.ui.worksheet.event.EventQuickSearchTextFiledSelected;
import com.lorbedor.presentation.ui.worksheet.fragment.WorkSheetStageViewRecordListFragment;
import com.lorbedor.presentation.ui.worksheet.fragment.appworksheet.NewWorkSheetViewRecordListFragment;
import com.lorbedor.presentation.ui.worksheet.presenter.INewWorkSheetViewTabPresenter;
import com.lorbedor.presentation.ui.worksheet.view.INewWorkSheetViewTabView;
import com.lorbedor.presentation.ui.worksheet.view.WorkSheetFilterDialogFragment;
import com.lorbedor.presentation.ui.worksheet.view.WorkSheetFilterSortFragment;
import com.lorbedor.presentation.util.app.HomeAppUtils;
import com.lorbedor.presentation.util.imageloader.ImageUtil;
import com.lorbedor.presentation.util.view.DrawableBoundsTextView;
import com.lorbedor.presentation.util.view.bottomsheet.TitleBottomSheetEntity;

import in.workarounds.bundler.Bundler;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import androidx.viewpager.widget.ViewPager;
import com.haibin.calendarview.Calendar;
import com.lorbedor.data.model.net.worksheet.appworksheet.WorkSheetCalendarViewTimeConfig;
import com.lorbedor.presentation.ui.preview.WeakDataHolder;
import com.lorbedor.presentation.ui.worksheet.event.EventRefreshViewFastFilterPage;
import com.lorbedor.presentation.ui.worksheet.fragment.appworksheet.WorkSheetCalendarViewContainerFragment;
import com.lorbedor.presentation.ui.worksheet.fragment.appworksheet.WorkSheetViewGroupListFragment;
import com.lorbedor.presentation.ui.worksheet.fragment.filter.QuickTextSelectPopWindow;
import com.lorbedor.presentation.ui.worksheet.fragment.filter.SelectCalendarTagGroupPopWindow;
import com.lorbedor.presentation.ui.worksheet.util.WorkSheetCustomFilterUtil;
import com.lorbedor.presentation.util.rx.RxViewUtil;
import com.dalteza.utils.StringUtil;
import rx.functions.Action1;
import com.google.gson.Gson;
import com.lorbedor.app.utils.KeyBoardUtils;
import com.lorbedor.data.model.local.Contact;
import com.lorbedor.data.model.net.worksheet.WorkSheetRowStage;
import com.lorbedor.presentation.ui.worksheet.event.EventCalendarTagGroupSelected;
import com.lorbedor.presentation.ui.worksheet.event.EventNoScheduledCountLoaded;
import com.lorbedor.presentation.ui.worksheet.event.EventWorkSheetRecordCreated;
import com.lorbedor.presentation.ui.worksheet.event.EventWorksheetRowNumChange;
import com.lorbedor.presentation.ui.worksheet.view.IWorkSheetStageViewRecordListView;
import com.lorbedor.presentation.util.worksheet.WorkSheetControlUtils;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.lorbedor.app.utils.AppUtil;
import com.lorbedor.app.utils.model.IntentSpan;
import com.lorbedor.data.exception.APIException;
import com.lorbedor.data.model.net.worksheet.WorkSheetViewPermissionData;
import com.lorbedor.domain.viewdata.worksheet.util.WorksheetRecordFilter;
import com.lorbedor.presentation.ui.worksheet.event.EventCopyViewSuccess;
import com.lorbedor.presentation.ui.worksheet.util.PixelShot;
import com.lorbedor.presentation.ui.worksheet.view.INewWorkSheetViewRecordListView;
import com.lorbedor.presentation.ui.worksheet.view.IWorkSheetGradeViewRecordListView;
import com.lorbedor.presentation.util.view.DialogBuilder;
import com.lorbedor.presentation.util.view.bottomsheet.TitleBottomSheet;
import com.dalteza.assist.L;
import java.util.Iterator;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.ViewParent;
import com.lorbedor.data.model.net.app.AppDetailDataWorksheetData;
import com.lorbedor.presentation.ui.app.event.EventEditAppDetailInfo;
import com.lorbedor.presentation.ui.preview.WeakDataKey;
import com.lorbedor.presentation.ui.worksheet.event.EventRefreshCalendarTab;
import java.util.Collections;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.Menu;
import com.lorbedor.data.model.net.worksheet.WorkSheetModularIds;
import com.lorbedor.presentation.ui.app.fragment.WorkSheetDescrptionDialogFragmentBundler;
import com.lorbedor.presentation.ui.base.BaseActivityNoShadowV2;
import com.lorbedor.presentation.ui.base.BaseActivityV2;
import com.lorbedor.presentation.ui.worksheet.event.EventConfirmWorkSheetFilter;
import com.lorbedor.presentation.ui.worksheet.event.EventCreateFilter;
import com.lorbedor.presentation.ui.worksheet.event.EventEditWorkSheetDesc;
import com.lorbedor.presentation.ui.worksheet.event.EventSaveCustomFilter;
import com.lorbedor.presentation.ui.worksheet.fragment.WorkSheetRecordDetailFragment;
import com.lorbedor.presentation.util.view.DisplayUtil;
import android.view.MotionEvent;
import com.google.gson.reflect.TypeToken;
import com.lorbedor.presentation.ui.task.event.EventDeleteFilter;
import com.lorbedor.presentation.ui.worksheet.event.EventAddWorksheetViewSuccess;
import com.lorbedor.presentation.ui.worksheet.event.EventDeleteWorksheet;
import com.lorbedor.presentation.ui.worksheet.event.EventDeleteWorksheetView;
import com.lorbedor.presentation.ui.worksheet.event.EventSaveFilterSuccess;
import com.lorbedor.presentation.ui.worksheet.event.EventSortViews;
import com.lorbedor.presentation.ui.worksheet.event.EventWorksheetSortSelected;
import com.lorbedor.presentation.ui.worksheet.fragment.appworksheet.WorkSheetGunterViewFragment;
import com.dalteza.utils.DateUtil;
import java.util.HashMap;
import java.util.Map;
import butterknife.ButterKnife;
import com.lorbedor.presentation.ui.worksheet.event.EventChangeWorkSheetPage;
import com.lorbedor.presentation.ui.worksheet.event.EventNormalFiltersLoaded;
import com.lorbedor.presentation.ui.worksheet.event.EventQrScanInputResult;
import com.lorbedor.presentation.ui.worksheet.event.EventSaveControlRulesToWorkSheetView;
import com.lorbedor.presentation.ui.worksheet.event.EventUpdateWorksheetView;
import com.lorbedor.presentation.ui.worksheet.event.filed.EventUpdateFiledTemplateSuccess;
import com.lorbedor.presentation.ui.worksheet.fragment.WorkSheetGradeViewRecordListFragment;
import com.lorbedor.presentation.util.app.InsetsHelper;

/**
 * Hosts one ViewPager page per visible worksheet view, with tabs, filter, view-all and add-record
 * controls. The presenter drives it through the render callbacks.
 */
// Tab pages of a worksheet: builds the fragment for each view and reacts to view,
// filter, rule and page events, as well as search input from the QR scanner.
public class NewWorkSheetViewTabFragment extends LazyBaseNoShdowFragment implements INewWorkSheetViewTabView {

    //筛选类型id 新筛选或者已有的才传
    private String mFilterId;

    /**
     * Injected by Dagger in initInjector and returned from bindPresenter, so the base class can
     * manage it; every data request in this class goes through it.
     */
    @Inject
    INewWorkSheetViewTabPresenter mPresenter;

    @BindView(R.id.root)
    LinearLayout mRoot;
    @BindView(R.id.tab_layout)
    TabLayout mTabLayout;
    @BindView(R.id.view_pager)
    ControllableScrollViewPager mViewPager;
    /**
     * One fragment per tab, in tab order. Only views that have a tab are added here, so an index
     * into this list is a pager position and can differ from the same view's index in
     * mWorkSheetViews when hidden views come first.
     */
    private List<Fragment> mFragments = new ArrayList<Fragment>();
  /**
   * Tab titles, parallel to mFragments; getCustomView reads mTitles.get(position), so every insert
   * or remove here must be matched in mFragments at the same index.
   */
  private List<String> mTitles = new ArrayList<>(); //title文本
    @BindView(R.id.tab_shadow)
    View mTabShadow;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.iv_view_all)
    ImageView mIvViewAll;
    @BindView(R.id.rl_tab)
    RelativeLayout mRlTab;
    @BindView(R.id.rl_view_action_bar)
    RelativeLayout mRlViewActionBar;
    @BindView(R.id.iv_qr_search)
    ImageView mIvQrSearch;
    @BindView(R.id.iv_search)
    ImageView mIvSearch;
    //忽略大小写
    @BindView(R.id.iv_ignore_case)
    ImageView mIvIgnoreCase;
    @BindView(R.id.et_search_content)
    EditText mEtSearchContent;
    @BindView(R.id.tv_recordnum)
    TextView mTvRecordNum;
    @BindView(R.id.iv_drop_down)
    ImageView mIvDropDown;
    @BindView(R.id.iv_filter)
    ImageView mIvFilter;
    @BindView(R.id.iv_sort)
    ImageView mIvSort;
    @BindView(R.id.iv_clear_search)
    ImageView mIvClearSearch;
    @BindView(R.id.ll_search_right_content)
    LinearLayout mLlSearchRightContent;
    @BindView(R.id.ll_quick_search_layout)
    LinearLayout mLlQuickSearchLayout;

    @BindView(R.id.rl_list_variable_action_bar)
    RelativeLayout mRlListActionBar;
    @BindView(R.id.iv_current_day)
    ImageView mIvCurrentDay;
    @BindView(R.id.tv_current_year_month)
    TextView mTvCurrentYearMonth;

    @BindView(R.id.rl_no_scheduled)
    RelativeLayout mRlNoScheduled;
    @BindView(R.id.tv_no_scheduled_count)
    TextView mTvNoScheduledCount;
    @BindView(R.id.iv_no_scheduled)
    ImageView mIvNoScheduled;

    @BindView(R.id.ll_left_search_field)
    LinearLayout mLlLeftSearchField;
    @BindView(R.id.tv_search_field)
    TextView mTvSearechField;

    @BindView(R.id.ll_bottom_action_bar)
    LinearLayout mLlBottomActionBar;

    @BindView(R.id.baseActionMenuView)
    ActionMenuView mBaseActionMenuView;
    @BindView(R.id.tv_delete)
    TextView mTvDelete;
    @BindView(R.id.ll_screenshot)
    LinearLayout mLlScreenShot;
    @BindView(R.id.tv_action)
    TextView mTvAction;
    @BindView(R.id.tv_edit_row)
    TextView mTvEditRow;
    @BindView(R.id.ll_empty)
    LinearLayout mLlEmpty;
    @BindView(R.id.tv_empty)
    TextView mTvEmpty;
    @BindView(R.id.iv_empty)
    ImageView mIvEmpty;
    @BindView(R.id.tv_add_record)
    DrawableBoundsTextView mTvAddRecord;
    /**
     * Id of the view the screen was opened for. renderWorkSheetDetail jumps to it, createFragment
     * passes mChartId only to that view's page, and getUrlParams parses share-link parameters only
     * while this view is current.
     */
    String mCurrentViewId;
    private WorkSheetView mWorkSheetView;
    private AppDetailData mAppDetailData;

    AppWorkSheet mAppWorkSheet;

    String mAppColor;

    String mAppId;

    String mAppSectionId;

    @BindView(R.id.svError)
    ScrollView mSvError;
    @BindView(R.id.ll_error)
    LinearLayout mLlError;
    @BindView(R.id.iv_error)
    ImageView mIvError;
    @BindView(R.id.tv_error_msg)
    TextView mTvErrorMsg;

    @BindView(R.id.ll_fixed_tips)
    LinearLayout mLlFixedTips;
    @BindView(R.id.tv_fixed_account_tips)
    TextView mTvFixedAccountTips;
    @BindView(R.id.tv_apply_join)
    TextView mTvApplyJoin;

    /**
     * When non-empty, showJoinAppView offers to open this link in a web view, and getUrlParams
     * reads URL parameters from it.
     */
    public String mShareUrl;

    private WorkSheetDetail mWorkSheetDetailInfo;

    /**
     * Handed by createFragment only to the page whose viewId equals mCurrentViewId; every other
     * page gets an empty chart id.
     */
    public String mChartId;

    /**
     * True while batch selection is active; onPrepareOptionsMenu skips inflating the menu while it
     * is set, and changeToCheckMode locks paging and tabs.
     */
    private boolean mCheckMode;

    Toolbar myToolbar;

    Unbinder unbinder;

    private MenuItem menuReport;

    /**
     * Pager position of the current page. It is written by both page-change listeners and by the
     * add, copy, delete and reveal handlers, and most forwarding goes through
     * getFragmentByIndex(mCurrentIndex).
     */
    private int mCurrentIndex;

    /**
     * Position selected before the latest page change. onPageSelected compares it with the new
     * position to decide whether per-page filter and sort state must be reset, and
     * refreshTopRowNum reads the row count from the fragment at this position.
     */
    private int mLastSelectPos;

    private int mAutoCount;

    /**
     * Extra bottom margin in pixels from refreshBottomFloatingButtonsOffset: the
     * role_debug_bar_offset dimension when shouldOffsetForRoleDebugBar holds, otherwise 0.
     */
    private int mFloatingButtonsExtraBottomOffset;

    /**
     * Set by showErrorView and checkIsAppFixed, cleared when renderWorkSheetDetail gets past the
     * fixed-app check; while set, the report menu item is hidden.
     */
    private boolean mHasError;

    /**
     * Tab title colours chosen by refreshTabLayoutStyle for app-detail hosts; 0 means not chosen
     * yet, and every reader then falls back to white or white_alpha70.
     */
    private int tabTitleNormalColor;

    private int tabTitleSelectedColor;

    /**
     * Tint for options-menu icons; onPrepareOptionsMenu applies it only when it is non-zero, so
     * outside app-detail hosts the icons keep their own colours.
     */
    private int elementColorId;

    /**
     * Id of a filter that was just created. refreshFilterList hands it to the filter dialog once
     * and then empties it.
     */
    private String mNewAddFilterListId;

    /**
     * JSON object of URL parameters plus the ignorecase flag, rebuilt by every getUrlParams call
     * and read back by the next one.
     */
    private String mParamsJson;

    private WorkSheetFilterDialogFragment mFilterDialogFragment;

    private WorkSheetFilterSortFragment mSortDialogFragment;

    //上面的视图集合
    private ArrayList<WorkSheetView> mWorkSheetViews = new ArrayList<>();
    /**
     * Pager positions that have been selected at least once. Positions are appended on every
     * selection, so duplicates occur. Group-list pages receive search text only after their
     * position is here, and onPageSelected re-applies the shared filter only to positions already
     * opened.
     */
    private ArrayList<Integer> mOpenIndexList = new ArrayList<>();
    /**
     * Set once share-link parameters have been parsed, so getUrlParams does not parse mShareUrl
     * again.
     */
    private boolean isParamsGeted = false;
    /**
     * Case flag for keyword search. It starts true, is set back to true on every page change, and
     * getUrlParams sends it as "1" or "0" under the ignorecase key.
     */
    private boolean mIgnorecase = true;
    /**
     * Saved filter lists from the presenter. It stays null until renderWorkSheetFilters runs, and
     * the delete and save-success handlers return early while it is null.
     */
    private ArrayList<WorkSheetFilterList> mWorkSheetFilters = null;
    /**
     * Worksheet-level menu items. initMoreMenuData fills this list only while it is empty, so
     * later switch changes do not alter it.
     */
    private List<TitleBottomSheetEntity> mMoreEntityList = new ArrayList<>();
    /**
     * Per-view menu items; initViewMoreItem clears and rebuilds this list on every call.
     */
    private List<TitleBottomSheetEntity> mViewMoreItemsList = new ArrayList<>();
    /**
     * Passed unchanged to the record detail, views list, batch operation and recycle bin screens.
     */
    public int mGetType = 1;
    private ArrayList<WorkSheetFilterItem> mFilterItems = new ArrayList<>();
    /**
     * Sort field and direction of the current page. resetSort copies them from the fragment on a
     * page change, and EventWorksheetSortSelected overwrites them.
     */
    public String mSelectControlId = "";
    public Boolean isAsnc = false;
    /**
     * Field permissions from the worksheet detail. createRecord drops controls marked notAdd, and
     * every page fragment receives this list.
     */
    private ArrayList<WorkSheetControlPermission> mControlPermissions = new ArrayList<>();
    /**
     * Random per-instance id given to the QR scanner and draft screens, so
     * onEventQrScanInputResult accepts only results meant for this fragment instance.
     */
    private String mEventBudId = UUID.randomUUID().toString();

    @Override
    public WorkSheetDetail getWorkSheetDetailInfo() {
        return mWorkSheetDetailInfo;
    }

    private String mWorkSheetId;

    /**
     * Template from the worksheet detail, null until renderWorkSheetDetail runs and again after a
     * template update event. Several click handlers return early while it is null, and
     * initTmplateControls resets its controls from newControls on every call.
     */
    private WorksheetTemplateEntity mTemplateEntity;
    /**
     * Record list entity whose show controls are the template controls plus system controls. It is
     * rebuilt on each detail render and shared with the views list and view editor through
     * WeakDataHolder.
     */
    private WorksheetRecordListEntity firstEntity;

    private List<WorkSheetControlRule> mWorkSheetRules;

    /**
     * Adapter over mFragments and mTitles, created anew by each renderWorkSheetViews call. The
     * add, copy, update and delete handlers call notifyDataSetChanged on it after editing those
     * lists.
     */
    private HomePagerAdapter mAdapter;

    /**
     * Kept so renderWorkSheetViews can remove the previous listener before adding a new one;
     * without this, every re-render would add another listener that writes the view id.
     */
    private ViewPager.OnPageChangeListener mViewIdSaveListener;

    @Override
    public String getAppSectionId() {
        return mAppSectionId;
    }

    /**
     * When true, renderWorkSheetDetail opens the comment screen as soon as the detail has loaded.
     */
    boolean mIntoComment;

    private boolean mIsAutoCreate;
    //是否开启显示批量创建
    private boolean mIsAllSelected;
    //是否是当前账号
    private boolean mIsMy;
    //是否是当前未读
    private boolean mIsUnread;

    boolean mIsAppAdminOrOwner;


    @Override
    protected void initInjector() {
        // Dagger fills mPresenter, Bundler.inject then fills the argument fields such as
        // mAppWorkSheet and mAppId, and the fragment joins the event bus. The registration lasts
        // until onDestroy.
        DaggerWorkSheetComponent.builder()
                .applicationComponent(getAppComponent())
                .build()
                .inject(this);
        Bundler.inject(this);
        MDEventBus.getBus().register(this);
    }

    @Override
    protected IPresenter bindPresenter() {
        return mPresenter;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // True only when hosted straight in NewHomeActivity with no container; the fragment's own
        // toolbar then becomes the support action bar, here and again in onResume.
        mIsHomeNav = getActivity() instanceof NewHomeActivity && mContainer == null;

        if (mIsHomeNav) {
            mToolbar.setVisibility(View.VISIBLE);
            ((AppCompatActivity) requireActivity()).setSupportActionBar(mToolbar);

            // With no title, logo or up button, the toolbar shows only the title that refreshTitle
            // sets on it and the menu items.
            if (getSupportActionBar() != null){
                getSupportActionBar().setDisplayUseLogoEnabled(false);
                getSupportActionBar().setDisplayShowTitleEnabled(false);
                getSupportActionBar().setDisplayHomeAsUpEnabled(false);
                getSupportActionBar().setHomeButtonEnabled(false);
            }
        }
    }

    private ActionBar getSupportActionBar() {
        return ((AppCompatActivity) requireActivity()).getSupportActionBar();
    }

    @Override
    protected void setView() {
        // The ignore-case toggle is hidden when OemTypeEnumBiz reports a private deployment below
        // the version it is given.
        mIvIgnoreCase.setVisibility(OemTypeEnumBiz.isPrivateAndVersionLowVersion(getActivity(), "6.3.0") ? View.GONE : View.VISIBLE);
        setHasOptionsMenu(true);
        // Every presenter request and every event id check in this class uses this worksheet id.
        mWorkSheetId = mAppWorkSheet.workSheetId;
        refreshTitle();
        refreshTabLayoutStyle();
        initClickListener();
    }

    /**
     * Outside the app-detail hosts the tabs are plain white with a grey menu icon. Inside them,
     * all colours come from the app's nav, icon and theme colours. The whole body is in a try, so
     * a colour string that Color.parseColor rejects, or missing app data, stops the styling
     * partway and only prints the trace.
     */
    private void refreshTabLayoutStyle() {
        try {
            // Means neither an AppDetailActivity host nor an AppDetailFragment container; the else
            // branch needs mAppDetailData to be loaded.
            boolean isNotDetailFragmentContainer = !(getActivity() instanceof AppDetailActivity || mContainer != null && mContainer instanceof AppDetailFragment);
            if (isNotDetailFragmentContainer) {
                mTabLayout.setBackgroundColor(Color.WHITE);
                mIvViewAll.setBackgroundColor(Color.WHITE);
                mIvViewAll.setImageResource(R.drawable.btn_menu_gray);
                ImageUtil.changeImageColor(mIvViewAll, Color.parseColor("#7e7e7e"));
            } else {
                // 导航栏颜色
                String navColor = mAppDetailData.getNavColor();

                HomeAppUtils.isCustomThemeColor(navColor);
                // 是否是黑色主题颜色
                boolean blackThemeColor = (HomeAppUtils.isThemeBlackColor(navColor) ||  navColor.equalsIgnoreCase("#1b2025"));
                // 是否是白色
                boolean whiteGreyColor = HomeAppUtils.isWhiteOrGrey(navColor);
                // 非黑色、非白灰色且图标颜色与导航栏颜色不同时，使用主题颜色
                boolean isColorTheme = !(blackThemeColor || whiteGreyColor || mAppDetailData.getIconColor().equalsIgnoreCase(navColor));
                // The indicator and menu icon use the theme colour when the nav and icon colours
                // differ, and white when they are the same.
                int selectedTabIconColor = !mAppDetailData.getNavColor().equalsIgnoreCase(mAppDetailData.getIconColor()) ?
                        Color.parseColor(mAppDetailData.getThemeColor()) :
                        res().getColor(R.color.white);

                // Example: a white or grey nav colour makes whiteGreyColor true, so titles use
                // text_main and text_main_alpha_70, and elementColorId becomes text_gray_75; a
                // black nav colour gives white titles and toolbar_default elements.
                tabTitleSelectedColor = isColorTheme || whiteGreyColor ? res().getColor(R.color.text_main) : res().getColor(R.color.white);
                tabTitleNormalColor = isColorTheme || whiteGreyColor ? res().getColor(R.color.text_main_alpha_70) : res().getColor(R.color.white_alpha70);
                elementColorId = isColorTheme ? Color.parseColor(mAppDetailData.getThemeColor()) :
                        (whiteGreyColor ? res().getColor(R.color.text_gray_75) : res().getColor(R.color.toolbar_default));

                mTabLayout.setTabTextColors(tabTitleNormalColor, tabTitleSelectedColor);
                mTabLayout.setBackgroundColor(Color.parseColor(mAppDetailData != null ? mAppDetailData.getNavColor() : mAppColor));
                mIvViewAll.setBackgroundColor(Color.parseColor(mAppDetailData != null ? mAppDetailData.getNavColor() : mAppColor));
                mIvViewAll.setImageResource(R.drawable.btn_menu_white);
                ImageUtil.changeImageColor(mIvViewAll, selectedTabIconColor);
                mTabLayout.setSelectedTabIndicatorColor(selectedTabIconColor);

                // Triggers onPrepareOptionsMenu again so menu icons are re-tinted with the new
                // elementColorId.
                getActivity().invalidateOptionsMenu();
            }

            // Tabs with a custom view carry their own tv_name text colour, so each one is
            // recoloured here to match its selected state.
            if (mTabLayout != null) {
                int tabCount = mTabLayout.getTabCount();
                for (int i = 0; i < tabCount; i++) {
                    TabLayout.Tab tabAt = mTabLayout.getTabAt(i);
                    View customView = tabAt.getCustomView();
                    if (customView != null) {
                        TextView tvName = customView.findViewById(R.id.tv_name);
                        if (tabAt.isSelected()) {
                            if (isAppDetailParentActivity()) {
                                int titleSelectedColor = tabTitleSelectedColor == 0 ? res().getColor(R.color.white) : tabTitleSelectedColor;
                                tvName.setTextColor(titleSelectedColor);
                            } else {
                                tvName.setTextColor(res().getColor(R.color.blue_lorbedor));
                            }
                        } else {
                            if (isAppDetailParentActivity()) {
                                int titleNormalColor = tabTitleNormalColor == 0 ? res().getColor(R.color.white_alpha70) : tabTitleNormalColor;
                                tvName.setTextColor(titleNormalColor);
                            } else {
                                tvName.setTextColor(res().getColor(R.color.text_sub));
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private Object mContainer;

    private boolean mIsHomeNav;

    private ArrayList<WorksheetTemplateControl> newControls;
    private boolean mHasDraftOrOfflineRecord;

    @Subscribe
    public void onEventEditWorksheetInfo(EventEditWorksheetInfo event) {
        // The new name goes into both mAppWorkSheet and the detail, because refreshTitle reads
        // both, and the detail name is applied last.
        mAppWorkSheet.workSheetName = event.newName;
        mWorkSheetDetailInfo.mName = event.newName;
        mWorkSheetDetailInfo.mDesc = event.newDesc;

        mAppWorkSheet.iconUrl = event.newIcon;

        refreshTitle();
        refreshDesc();
    }

    /**
     * 刷新view 标题信息
     */
    private void refreshTitle() {
        // Runs only when at least one of the two names is non-empty. The title goes to the
        // activity in NewWorkSheetViewTabActivity and to the toolbar in NewHomeActivity, and no
        // other host is changed. When both names exist, the detail name is set second and is the
        // one shown.
        if( !((mAppWorkSheet == null || TextUtils.isEmpty(mAppWorkSheet.workSheetName)) && (mWorkSheetDetailInfo == null || TextUtils.isEmpty(mWorkSheetDetailInfo.mName)))){
            if(	mAppWorkSheet != null && !TextUtils.isEmpty(mAppWorkSheet.workSheetName) ){
                if (getActivity() instanceof NewWorkSheetViewTabActivity) {
                    getActivity().setTitle(mAppWorkSheet.workSheetName);
                } else if(getActivity() instanceof NewHomeActivity){
                    mToolbar.setTitle(mAppWorkSheet.workSheetName);
                }
            }

            if(mWorkSheetDetailInfo != null && !TextUtils.isEmpty(mWorkSheetDetailInfo.mName)){
                if (getActivity() instanceof NewWorkSheetViewTabActivity) {
                    getActivity().setTitle(mWorkSheetDetailInfo.mName);
                } else if(getActivity() instanceof NewHomeActivity){
                    mToolbar.setTitle(mWorkSheetDetailInfo.mName);
                }
            }
        }
    }

    @Subscribe
    public void onEventQuickSearchTextFiledSelected(EventQuickSearchTextFiledSelected event){
        // Handles only events for the view on screen: the chosen quick-search field is set on a
        // list or kanban page, that page reloads, and the field label and scan button are updated.
        if(event.mWorkSheetView != null && event.mWorkSheetView.viewId.equals(getCurrentWroksheetView().viewId)){
             // 刷新界面
             if(getFragmentByIndex(mCurrentIndex) instanceof NewWorkSheetViewRecordListFragment){

                 ((NewWorkSheetViewRecordListFragment)getFragmentByIndex(mCurrentIndex)).setCurrentFastTypeItem(event.mWorkSheetFilterItem);
                 ((NewWorkSheetViewRecordListFragment)getFragmentByIndex(mCurrentIndex)).refreshData();
             }else if(getFragmentByIndex(mCurrentIndex) instanceof WorkSheetStageViewRecordListFragment){
                 ((WorkSheetStageViewRecordListFragment)getFragmentByIndex(mCurrentIndex)).setCurrentFastTypeItem(event.mWorkSheetFilterItem);
                 ((WorkSheetStageViewRecordListFragment)getFragmentByIndex(mCurrentIndex)).refreshData();
            }
             // 刷新关键字过滤的搜索框
             refreshQuickSearchShow();
        }
    }

    /**
     * Scroll callbacks from page fragments; createFragment hands myScrollListener to list and
     * group-list pages.
     */
    public interface OnRecyclerViewScrollListener {
        void onScrollUp();
        void onScrollDown();
    }

    /**
     * Hides the shared action bar while the page list scrolls up and shows it again on scroll
     * down; each check avoids setting the same visibility twice. onPageSelected also shows the bar
     * again.
     */
    public OnRecyclerViewScrollListener myScrollListener = new OnRecyclerViewScrollListener() {
        @Override
        public void onScrollUp() {
            if( mRlViewActionBar.getVisibility() == View.VISIBLE){
                mRlViewActionBar.setVisibility(View.GONE);
            }

        }
        @Override
        public void onScrollDown() {
            if( mRlViewActionBar.getVisibility() == View.GONE){
                mRlViewActionBar.setVisibility(View.VISIBLE);
            }
        }
    };
    @BindView(R.id.iv_more)
    ImageView mIvMore;

    /**
     * Wires every control once, from setView. Most handlers act on the page at mCurrentIndex, so
     * they rely on the page-change listener below to keep that index current.
     */
    private void initClickListener() {
        RxViewUtil.clicks(mIvIgnoreCase).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                // The flag flips and the icon updates even with an empty box; a search runs only
                // when there is text to search with.
                mIgnorecase = !mIgnorecase;
                refreshIgnoreShow();
                if (mEtSearchContent.getText() == null
                        || TextUtils.isEmpty(mEtSearchContent.getText().toString())) {
                    return;
                }
                startSearch();
            }
        });

        RxViewUtil.clicks(mIvClearSearch).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                mEtSearchContent.setText("");
            }
        });

        RxViewUtil.clicks(mIvQrSearch).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                // The scanner gets mEventBudId and this class, so its EventQrScanInputResult can
                // be matched back to this instance in onEventQrScanInputResult.
                Bundler.qRCodeScannerActivity()
                        .mId(mEventBudId)
                        .mClass(NewWorkSheetViewTabFragment.class)
                        .mSearchType(2)
                        .start(getActivity());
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
                // Each edit passes the trimmed text to the current list, group-list or kanban
                // page. A group-list page receives it only after its position is in
                // mOpenIndexList.
                mIvClearSearch.setVisibility(StringUtil.isBlank(s.toString()) ? View.GONE : View.VISIBLE);
                if (getFragmentByIndex(mCurrentIndex) instanceof NewWorkSheetViewRecordListFragment) {
                    ((NewWorkSheetViewRecordListFragment) getFragmentByIndex(mCurrentIndex)).onSearchContentChange(s.toString().trim());
                } else if (getFragmentByIndex(mCurrentIndex) instanceof WorkSheetViewGroupListFragment) {
                    if (mOpenIndexList.contains(mCurrentIndex)) {
                        ((WorkSheetViewGroupListFragment) getFragmentByIndex(mCurrentIndex)).onSearchContentChange(s.toString().trim());
                    }
                } else if (getFragmentByIndex(mCurrentIndex) instanceof WorkSheetStageViewRecordListFragment) {
                    ((WorkSheetStageViewRecordListFragment) getFragmentByIndex(mCurrentIndex)).onSearchContentChange(s.toString().trim());
                }
            }
        });
        mEtSearchContent.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action runs startSearch; other editor actions are
                // left to the system.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    startSearch();
                    return true;
                }
                return false;
            }
        });

        RxViewUtil.clicks(mLlLeftSearchField).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                // The drop-down arrow is visible only when the view has more than one text fast
                // filter, so the popup opens only then. It gets the view's fast filter items, the
                // page's current item and a copy of the template controls.
                if (mIvDropDown.getVisibility() == View.VISIBLE) {
                    QuickTextSelectPopWindow quickTextSelectPopWindow = new QuickTextSelectPopWindow(getActivity(),
                            getCurrentWroksheetView().mFastFilterItems, getFragmentByIndex(mCurrentIndex).getCurrentFastTypeItem(),
                            getTemplateControls(), getCurrentWroksheetView(), null);
                    quickTextSelectPopWindow.showPop(mLlLeftSearchField, myToolbar.getMeasuredHeight());
                }
            }
        });

        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                View view = tab.getCustomView();
                if (view != null) {
                    TextView tvName = (TextView) view.findViewById(R.id.tv_name);
                    if (isAppDetailParentActivity()) {
                        tvName.setTextColor(tabTitleSelectedColor != 0 ? tabTitleSelectedColor : res().getColor(R.color.white));
                    } else {
                        tvName.setTextColor(res().getColor(R.color.blue_lorbedor));
                    }
                }
                // Moving the pager fires onPageSelected, which does all the page-switch work; this
                // listener only recolours the tab title.
                mViewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                View view = tab.getCustomView();
                if (view != null) {
                    TextView tvName = (TextView) view.findViewById(R.id.tv_name);
                    if (isAppDetailParentActivity()) {
                        tvName.setTextColor(tabTitleNormalColor != 0 ? tabTitleNormalColor : res().getColor(R.color.white_alpha70));
                    } else {
                        tvName.setTextColor(res().getColor(R.color.text_sub));
                    }
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        RxViewUtil.clicks(mIvNoScheduled).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                if (mWorkSheetView != null) {
                    // The scheduling screen reads template controls under TEMPLATE_ID plus app id
                    // plus view id, so they are stored before it starts.
                    WeakDataHolder.getInstance().saveData(NewWorkSheetViewRecordListFragment.TEMPLATE_ID + mAppId + mWorkSheetView.viewId, initTmplateControls());
                    Bundler.workSheetCalendarSchedulingActivity(mAppId, mAppWorkSheet, getCurrentWroksheetView()).start(getActivity());
                }
            }
        });
        RxViewUtil.clicks(mIvCurrentDay).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                // Only a calendar container page can move to the current day; on other page types
                // the click does nothing.
                if (getFragmentByIndex(mViewPager.getCurrentItem()) != null) {
                    if (getFragmentByIndex(mViewPager.getCurrentItem()) instanceof WorkSheetCalendarViewContainerFragment) {
                        ((WorkSheetCalendarViewContainerFragment) getFragmentByIndex(mViewPager.getCurrentItem())).moveCurrentDay();
                    }
                }
            }
        });
        RxViewUtil.clicks(mTvEditRow).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                try {
                    // The bottom batch buttons act only on record list pages; an out-of-range
                    // index throws inside the try and is printed.
                    Fragment fragment = mFragments.get(mCurrentIndex);
                    if (fragment instanceof NewWorkSheetViewRecordListFragment) {
                        ((NewWorkSheetViewRecordListFragment) fragment).onEditRowClick();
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
                    Fragment fragment = mFragments.get(mCurrentIndex);
                    if (fragment instanceof NewWorkSheetViewRecordListFragment) {
                        ((NewWorkSheetViewRecordListFragment) fragment).onDeleteRowClick();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        RxViewUtil.clicks(mTvAction).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                try {
                    Fragment fragment = mFragments.get(mCurrentIndex);
                    if (fragment instanceof NewWorkSheetViewRecordListFragment) {
                        ((NewWorkSheetViewRecordListFragment) fragment).onDoActionClick();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            // Refreshes the action bar for the new page, clears the search box and ignore-case
            // state, and on a real change resets the old page's fast filters and copies the new
            // page's sort. mCurrentIndex is set before the search box is cleared, so the emptied
            // text goes to the new page.
            @Override
            public void onPageSelected(final int i) {
                if (mRlViewActionBar.getVisibility() == View.GONE) {
                    mRlViewActionBar.setVisibility(View.VISIBLE);
                }
                // Pager position i is mapped through the visible-view list, so hidden views before
                // it are skipped.
                mWorkSheetView = getCurrentViewByInIndex(i);
                mCurrentIndex = i;
                refreshCalendarIconShow();
                refreshQuickSearchShow();
                refreshNavGroupShow();
                refreshFilterButtonShow();
                // Clearing the text runs afterTextChanged, which hands the empty string to the new
                // page.
                mEtSearchContent.setText("");
                mIgnorecase = true;
                refreshIgnoreShow();
                if (mLastSelectPos != i) {
                    if (mLastSelectPos < mFragments.size()) {
                        // The report id is cleared on the page being left, guarded because the old
                        // position may be past the end after a delete.
                        getFragmentByIndex(mLastSelectPos).clearReportId();
                    }
                    if (getFragmentByIndex(mViewPager.getCurrentItem()) != null) {
                        if (mOpenIndexList.contains(i)) {
                            // A page opened before gets the shared filter fields again when it is
                            // selected; a page seen for the first time is left with the filter it
                            // loads with.
                            getFragmentByIndex(mViewPager.getCurrentItem()).confirmFilter(mIsMy, mIsUnread, mFilterItems, isDefaultFilter(), mFilterId);
                        }
                    }
                    try {
                        if (mLastSelectPos < mFragments.size()) {
                            // For a view with the search button enabled, its fast filters are
                            // reset only if it is not at the default filter; any other view is
                            // always reset. A refresh event then tells that view's fast-filter
                            // page to redraw.
                            boolean isReset = getCurrentViewByInIndex(mLastSelectPos).isEnableSearchBtn() ? !isNewDefaultFilter(mLastSelectPos) : true;
                            if (isReset) {
                                WorkSheetView view = getCurrentViewByInIndex(mLastSelectPos);
                                WorkSheetCustomFilterUtil.resetFastFilterItems(view.mFastFilterItems, getTemplateControls(), view.hasFastFiltersAndNeedClickSearch());
                                MDEventBus.getBus().post(new EventRefreshViewFastFilterPage(view.viewId));
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // The sort fields are copied from the new page first, then both icons are
                    // redrawn from that page's state.
                    resetSort();
                    refreshFilterIcon();
                    refreshSortIcon(true);
                    refreshBottomFloatingButtonsOffset();
                }
                // Updated before refreshTopRowNum, which reads the fragment at mLastSelectPos, so
                // the count shown is the new page's.
                mLastSelectPos = i;
                refreshTopRowNum();
                if (getFragmentByIndex(mViewPager.getCurrentItem()) != null) {
                    if (getFragmentByIndex(mViewPager.getCurrentItem()) instanceof WorkSheetCalendarViewContainerFragment) {
                        // The month header is rebuilt from the calendar page's selected day, if
                        // one is selected.
                        Calendar selectCalendar = ((WorkSheetCalendarViewContainerFragment) getFragmentByIndex(mViewPager.getCurrentItem())).getSelectCalendar();
                        if (selectCalendar != null) {
                            onCalendarSelect(selectCalendar, false);
                        }
                    }
                }
                // Posted, so the add button's visibility is computed after the pager has finished
                // switching and the page's error state can be read.
                mViewPager.post(new Runnable() {
                    @Override
                    public void run() {
                        refreshTvAddRecordShow();
                    }
                });
                refreshGunterTopBarShow();
                // Marks the position as opened, so later filter changes and group-list search text
                // reach it.
                mOpenIndexList.add(i);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        RxViewUtil.clicks(mIvSearch).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                mViewPager.getCurrentItem();
                // The search screen needs the template and the detail; both are saved under keys
                // with the worksheet id before it starts.
                if (mTemplateEntity != null) {
                    if (mWorkSheetDetailInfo != null) {
                        WeakDataHolder.getInstance().saveData("report_fragment" + mWorkSheetDetailInfo.mWorksheetId, initTmplateControls());
                        WeakDataHolder.getInstance().saveData("WORKSHEET_DETAIL_ID" + mWorkSheetDetailInfo.mWorksheetId, mWorkSheetDetailInfo);
                        Bundler.worksheetRecordSearchActivity(mWorkSheetId, NewWorkSheetViewTabFragment.class, mAppId, null, 1, getCurrentWroksheetView(),
                                mAppId, mIsAppExpire()).start(getActivity());
                    }
                }
            }
        });
        RxViewUtil.clicks(mIvFilter).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                // The filter drawer belongs to the host, which may be NewWorkSheetViewTabActivity,
                // AppDetailActivity or an AppDetailFragment container; with any other host the
                // click does nothing. Template controls are saved first, which needs the detail
                // loaded.
                if (getActivity() instanceof NewWorkSheetViewTabActivity) {
                    WeakDataHolder.getInstance().saveData("report_fragment" + mWorkSheetDetailInfo.mWorksheetId, initTmplateControls());
                    ((NewWorkSheetViewTabActivity) getActivity()).setQuickFilterWorkSheetView(getCurrentWroksheetView(), getTemplateControls(), mAppDetailData);
                    ((NewWorkSheetViewTabActivity) getActivity()).openDrawer(getCurrentWroksheetView());
                } else if (getActivity() instanceof AppDetailActivity) {
                    WeakDataHolder.getInstance().saveData("report_fragment" + mWorkSheetDetailInfo.mWorksheetId, initTmplateControls());
                    ((AppDetailActivity) getActivity()).setQuickFilterWorkSheetView(getCurrentWroksheetView(), getTemplateControls(), mAppDetailData);
                    ((AppDetailActivity) getActivity()).openDrawer(getCurrentWroksheetView());
                } else {
                    if (mContainer != null && mContainer instanceof AppDetailFragment) {
                        ((AppDetailFragment) mContainer).setQuickFilterWorkSheetView(getCurrentWroksheetView(), getTemplateControls(), mAppDetailData);
                        ((AppDetailFragment) mContainer).openDrawer(getCurrentWroksheetView());
                    }
                }
            }
        });
        RxViewUtil.clicks(mIvSort).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                showSortDialog();
            }
        });
        RxViewUtil.clicks(mTvAddRecord).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                // No record is added while the app is expired, before the template is loaded, or
                // while there are no views.
                if (mIsAppExpire())
                    return;
                if (mTemplateEntity == null)
                    return;
                if (mWorkSheetViews == null) {
                    return;
                }
                if (mWorkSheetViews.size() > 0) {
                    // A calendar view (type 4) with more than one time configuration first opens a
                    // popup to pick one. onEventCalendarTagGroupSelected then stores that
                    // configuration's begin and end ids and calls createRecord.
                    if (getCurrentWroksheetView().viewType == 4) {
                        ArrayList<WorkSheetCalendarViewTimeConfig> calendarTimeConfigs = getCurrentWroksheetView().getCalendarTimeConfigs();
                        if (calendarTimeConfigs != null && calendarTimeConfigs.size() > 1) {
                            SelectCalendarTagGroupPopWindow popWindow = new SelectCalendarTagGroupPopWindow(getActivity(), getTemplateControls(),
                                    getCurrentWroksheetView());
                            popWindow.showPop(mTvAddRecord, myToolbar.getMeasuredHeight());
                            return;
                        }
                    }
                    createRecord();
                }
            }
        });
        RxViewUtil.clicks(mIvViewAll).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                // Non-admins cannot open the views list when there is no current view, no views,
                // or every view is hidden; app admins or owners always pass this check.
                if ((mWorkSheetView == null
                        || mWorkSheetViews.isEmpty() || isAllViewHide())
                        && !isAdminOrOwner()) {
                    return;
                }
                if (mTemplateEntity == null) return;
                initMoreMenuData();
                WeakDataHolder.getInstance().saveData(NewWorkSheetViewRecordListFragment.TEMPLATE_ID + mAppId + mWorkSheetId, initTmplateControls());
                WeakDataHolder.getInstance().saveData(OCRScanResultListActivity.WorkSheetDetailKey + mWorkSheetId, mWorkSheetDetailInfo);
                WeakDataHolder.getInstance().saveData("WorkSheetRecordHistoryEntity", firstEntity);
                if (mWorkSheetDetailInfo != null) {
                    if (mAppWorkSheet != null) {
                        // The detail's icon and name are copied onto mAppWorkSheet so the views
                        // list shows the latest values.
                        mAppWorkSheet.icon = mWorkSheetDetailInfo.iconUrl;
                        mAppWorkSheet.workSheetName = mWorkSheetDetailInfo.mName;
                    }
                }
                Bundler.workSheetViewsListActivity(mAppId, mWorkSheetId, null,
                        mWorkSheetDetailInfo.mProjectId, mIsAppLock(), mIsAppExpire(),mGetType)
                        .mAppWorkSheet(mAppWorkSheet)
                        .mMoreEntityList((ArrayList<TitleBottomSheetEntity>) mMoreEntityList)
                        .mCurrentPostion(mLastSelectPos)
                        .isAdminOrOnwer(isAdminOrOnwer())
                        .start(getActivity());
                // The views list gets the view list through this static field instead of the
                // intent.
                WorkSheetViewsListActivity.mWorkSheetViews = mWorkSheetViews;
            }
        });
        RxViewUtil.clicks(mIvMore).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                // The more icon is shown only for type 2 views, and it asks the page to show
                // photos.
                getFragmentByIndex(mViewPager.getCurrentItem()).viewPhoto();
            }
        });

        RxViewUtil.clicks(mTvApplyJoin).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                // The presenter sends the join request; setApplyDisabled turns the button off.
                mPresenter.addAppApply(mAppId);
            }
        });
    }

    private void startSearch() {
        // Reloads the current list, group-list or kanban page, then hides the keyboard.
        if (getFragmentByIndex(mCurrentIndex)instanceof NewWorkSheetViewRecordListFragment) {
            ((NewWorkSheetViewRecordListFragment)getFragmentByIndex(mCurrentIndex)).refreshData();
        }else if (getFragmentByIndex(mCurrentIndex)instanceof WorkSheetViewGroupListFragment) {
            ((WorkSheetViewGroupListFragment)getFragmentByIndex(mCurrentIndex)).refreshData();
        }else if (getFragmentByIndex(mCurrentIndex)instanceof WorkSheetStageViewRecordListFragment) {
            ((WorkSheetStageViewRecordListFragment)getFragmentByIndex(mCurrentIndex)).refreshData();
        }
        KeyBoardUtils.hideKeyboard(mEtSearchContent);
    }

    private void refreshIgnoreShow() {
        // The icon follows mIgnorecase; refreshIgnoreShow is called after each change of the flag.
        mIvIgnoreCase.setImageResource(mIgnorecase ? R.drawable.ic_ignore_case_bd : R.drawable.ic_ignore_case_blue);
    }
    private void createRecord() {
        // Starts from a fresh copy of the template. Controls hidden by permissions are dropped.
        // For kanban views, a control holding the current column's default value is built. The
        // result is handed to the record editor, and the unfiltered copy is then put back on
        // mTemplateEntity.
        WorksheetTemplateEntity templateEntity = initTmplateControls();
        ArrayList<WorksheetTemplateControl> mControls = templateEntity.mControls;

        if (getFragmentByIndex(mViewPager.getCurrentItem()) != null && mControlPermissions != null && mControlPermissions.size() > 0) {
            //需要把不显示的控件进行清除
            ArrayList<WorksheetTemplateControl> updateControls = new ArrayList<>();
            for (WorksheetTemplateControl controls : templateEntity.mControls) {
                WorksheetTemplateControl addControl = controls.clone();
                boolean isAdd = false;
                for (WorkSheetControlPermission entity : mControlPermissions) {
                    // isAdd becomes true when any permission for this control has notAdd set, and
                    // such controls are left out of the new record's template.
                    if (entity.notAdd&& entity.controlId.equals(addControl.mControlId)) {
                        isAdd = true;
                    }
                }
                if (!isAdd) {
                    updateControls.add(addControl);
                }
            }
            templateEntity.mControls = updateControls;
        }


        WorksheetTemplateControl control = null;
        // A kanban view groups by viewControl. A control carrying that field's id, data source and
        // settings is built so the editor can preset the column's value.
        if (getCurrentWroksheetView().viewType == 1) {//看板
            control = new WorksheetTemplateControl();
            control.mControlId = getCurrentWroksheetView().viewControl;
            WorksheetTemplateControl controlById = getControlById(control.mControlId);
            if (controlById != null) {
                control.mDataSource = controlById.mDataSource;
                control.appId = controlById.appId;
                control.viewId = controlById.viewId;
                control.mDefault =controlById.mDefault;
                control.mWorkSheetRowAdvanceSetting = controlById.mWorkSheetRowAdvanceSetting;
            }

            try {
                if (getFragmentByIndex(mViewPager.getCurrentItem())instanceof IWorkSheetStageViewRecordListView) {
                    try {
                        WorkSheetRowStage kanban = ((IWorkSheetStageViewRecordListView) getFragmentByIndex(mViewPager.getCurrentItem())).getCurrentKanban();
                        control.mType = kanban.groupControlType;
                        // The preset is applied only when field permission 1 leaves the grouping
                        // field editable; the stage name still becomes the title.
                        controlById.parseFiledPermission(1);
                        if (controlById.filedPermissionEdit) {
                            if (control.isOptionControl()) {
                                ArrayList<String> defaultValue = new ArrayList<>();
                                defaultValue.add(kanban.kanBanKey);
                                // Example: kanBanKey "a" on an option control gives the JSON array
                                // ["a"], while the key "-1" gives an empty default.
                                control.mDefault = "-1".equals(kanban.kanBanKey) ? "" : new Gson().toJson(defaultValue);
                            }else {
                                control.mDefault = "-1".equals(kanban.kanBanKey) ? "" : kanban.kanBanKey;
                            }
                            // Type 26 columns store a Contact as JSON in stageName, and that one
                            // contact becomes a one-item JSON list default; the key "-1" skips
                            // this.
                            if (control.mType == 26&&!"-1".equals(kanban.kanBanKey)){
                                List<Contact> selectedList = new ArrayList<>();
                                if (!TextUtils.isEmpty(kanban.stageName)) {
                                    Contact contact = new Gson().fromJson(kanban.stageName, Contact.class);
                                    if (contact != null) {
                                        selectedList.add(contact);
                                    }
                                }
                                control.mDefault = new Gson().toJson(selectedList);
                            }
                        }
                        control.titleName = kanban.stageName;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // The record editor reads the template and detail under these worksheet-id keys, and the
        // stage control under STAGE_CONTROL plus its id.
        WeakDataHolder.getInstance().saveData("WorkSheetRecordDetailFragmentActivity" + mWorkSheetDetailInfo.mWorksheetId, templateEntity);
        WeakDataHolder.getInstance().saveData("WorkSheetRecordDetailFragmentActivityDetail" + mWorkSheetDetailInfo.mWorksheetId, mWorkSheetDetailInfo);
        Calendar calendar = null;
        // On a calendar page, the selected day is sent as milliseconds; everywhere else 0 is sent.
        if (getFragmentByIndex(mViewPager.getCurrentItem()) != null && getFragmentByIndex(mViewPager.getCurrentItem())instanceof WorkSheetCalendarViewContainerFragment) {
            calendar  = ((WorkSheetCalendarViewContainerFragment) getFragmentByIndex(mViewPager.getCurrentItem())).getSelectCalendar();
        }
        if (control!=null){
            WeakDataHolder.getInstance().saveData("STAGE_CONTROL" + control.mControlId, control);
        }
        Bundler.workSheetRecordDetailFragmentActivity(mWorkSheetId, mGetType, 1).mWorksheetTemplateEntity(null)
                .mSourceId(getCurrentWroksheetView().viewId)
                .isFromHistoryList(true)
                .mClass(NewWorkSheetViewTabFragment.class).mProjectId(mWorkSheetDetailInfo.mProjectId).mAppId(mAppId).mStageControlId(control!=null?control.mControlId:"")
                .mWorkSheetView(getCurrentWroksheetView())
                .mCalendarTimeInMillis(calendar != null ? calendar.getTimeInMillis() : 0)
                .mNeedHandleCreateSetting(true)
                .start(getActivity());
        // mControls still refers to the unfiltered copy made at the top, so the permission
        // filtering above does not stay on mTemplateEntity.
        mTemplateEntity.setControls(mControls);
        mIsAutoCreate = false;
        mAutoCount = 0;
    }

    @Subscribe
    public void onEventCalendarTagGroupSelected(EventCalendarTagGroupSelected eventCalendarTagGroupSelected) {
        // Only a selection for the view on screen is used; its begin and end ids are stored on
        // that view before the record is created.
        if (eventCalendarTagGroupSelected.mWorkSheetView == null) {
            return;
        }

        if (!eventCalendarTagGroupSelected.mWorkSheetView.viewId.equals(getCurrentWroksheetView().viewId)){
            return;
        }
        getCurrentWroksheetView().createBeginId = eventCalendarTagGroupSelected.mConfig.begin;
        getCurrentWroksheetView().createEndId = eventCalendarTagGroupSelected.mConfig.end;
        createRecord();
    }



    private void refreshGunterTopBarShow() {
        // View types 5, 2, 21, 7, 6 and 8, and single-detail views, hide the shared action bar.
        // Paging by swipe stays on only for single-detail views among them; every other view type
        // shows the bar and can be swiped.
        boolean isTargetWorkSheetView = getCurrentWroksheetView().isSingleDetailView();
        if (getCurrentWroksheetView().viewType == 5 || getCurrentWroksheetView().viewType == 2 || getCurrentWroksheetView().viewType == 21|| getCurrentWroksheetView().viewType == 7|| getCurrentWroksheetView().viewType == 6 || getCurrentWroksheetView().viewType == 8 || isTargetWorkSheetView) {
            mRlViewActionBar.setVisibility(View.GONE);
            if (isTargetWorkSheetView) {
                mViewPager.setScrollEnabled(true);
            }else {
                mViewPager.setScrollEnabled(false);
            }
        } else {
            mViewPager.setScrollEnabled(true);
            mRlViewActionBar.setVisibility(View.VISIBLE);
        }
    }

    private void refreshNavGroupShow() {
        // A view with a navigation group whose first group field exists in the template gets a
        // white bar without search, filter, sort or more icons. If that field is missing, only the
        // background changes.
        if (getCurrentWroksheetView() != null && getCurrentWroksheetView().hasNavGroup()&&getCurrentWroksheetView().getFirstViewGroup() != null) {
            WorksheetTemplateControl controlById = WorkSheetControlUtils.getControlById(mTemplateEntity.mControls,getCurrentWroksheetView().getFirstViewGroup().controlId);

            if (controlById!=null){
                mLlLeftSearchField.setVisibility(View.GONE);
                mEtSearchContent.setHint(R.string.search);
                mIvSearch.setVisibility(View.GONE);
                mIvFilter.setVisibility(View.GONE);
                mIvSort.setVisibility(View.GONE);
                mIvMore.setVisibility(View.GONE);
                mRlViewActionBar.setBackgroundColor(res().getColor(R.color.white));
            } else {
                mRlViewActionBar.setBackgroundColor(res().getColor(R.color.bg_chat));
            }



        }else {
            mRlViewActionBar.setBackgroundColor(res().getColor(R.color.bg_chat));
            // For views without a navigation group, the add button is also re-evaluated here.
            refreshTvAddRecordShow();
        }
    }

    private ArrayList<WorksheetTemplateControl> getTemplateControls() {
        // The copy is shallow, so callers get a new list holding the same control objects; with no
        // detail or template the result is an empty list.
        if (mWorkSheetDetailInfo != null && mWorkSheetDetailInfo.template != null && mWorkSheetDetailInfo.template.mControls != null) {

            return (ArrayList<WorksheetTemplateControl>) mWorkSheetDetailInfo.template.mControls.clone();
        }
        return new ArrayList<>();
    }

    private void refreshQuickSearchShow() {
        // Types 0, 3 and 1 count as list views here. The quick-search row is shown for them and
        // for views with a navigation group. The record count and search icon show only for other
        // types, the search icon not for calendars, and the more icon only for type 2.
        boolean isListView = getCurrentWroksheetView().viewType == 0 || getCurrentWroksheetView().viewType == 3 || getCurrentWroksheetView().viewType == 1;
        boolean isCalendarView = getCurrentWroksheetView().viewType == 4;

        mLlQuickSearchLayout.setVisibility((!isListView && !getCurrentWroksheetView().hasNavGroup()) ? View.GONE : View.VISIBLE);
        mTvRecordNum.setVisibility(isListView ? View.GONE : View.VISIBLE);
        mIvSearch.setVisibility(!isListView && !isCalendarView ? View.VISIBLE : View.GONE);
        mIvMore.setVisibility(getCurrentWroksheetView().viewType == 2 ? View.VISIBLE : View.GONE);
        mIvMore.setImageResource(R.drawable.ic_take_photo_src_75);
        if (getCurrentWroksheetView() != null && getCurrentWroksheetView().hasTextTypeFastFilters()) {
            mLlLeftSearchField.setVisibility(View.GONE);
            if (getCurrentWroksheetView().getTextTypeFastFilterSize() > 1) {
                mIvDropDown.setVisibility(View.VISIBLE);
            } else {
                mIvDropDown.setVisibility(View.GONE);
            }

        } else {
            mLlLeftSearchField.setVisibility(View.GONE);
        }
        // The current fragment at mCurrentIndex is null when there are no pages, which counts as
        // no quick field being selected.
        INewWorkSheetViewRecordListView currentFragment = getFragmentByIndex(mCurrentIndex);
        WorkSheetFilterItem currentWorkSheetFilterItem = currentFragment == null ? null : currentFragment.getCurrentFastTypeItem();
        mTvSearechField.setText( currentWorkSheetFilterItem== null ? res().getString(R.string.all) :currentWorkSheetFilterItem.mControlName);
        // The QR icon is shown only when the selected fast item allows scanning; with no selected
        // item it is hidden.
        if (getCurrentWroksheetView()!= null) {
            if (currentWorkSheetFilterItem== null) {
                mIvQrSearch.setVisibility(View.GONE);
            } else if (currentWorkSheetFilterItem.allowSearchScan()) {
                mIvQrSearch.setVisibility(View.VISIBLE);
            }else {
                mIvQrSearch.setVisibility(View.GONE);
            }
        } else {
            mIvQrSearch.setVisibility(View.VISIBLE);
        }
    }

    private void refreshCalendarIconShow() {
        // Shows the month header, today and unscheduled controls only for calendar views.
        // refreshQuickSearchShow runs after this in onPageSelected and sets the search icon again,
        // so its rule wins.
        boolean isCalendarView = getCurrentWroksheetView().viewType == 4;
        mIvSearch.setVisibility(isCalendarView ? View.GONE : View.VISIBLE);
        mIvSort.setVisibility(isCalendarView ? View.GONE : View.VISIBLE);
        mIvFilter.setVisibility(View.VISIBLE);
        mTvCurrentYearMonth.setVisibility(isCalendarView ? View.VISIBLE : View.GONE);
        mIvCurrentDay.setVisibility(isCalendarView ? View.VISIBLE : View.GONE);
        mRlNoScheduled.setVisibility(isCalendarView ?  View.VISIBLE:View.GONE);

        if (isCalendarView) {
            mRlViewActionBar.setBackgroundColor(res().getColor(R.color.white));
            if (getFragmentByIndex(mViewPager.getCurrentItem())instanceof WorkSheetCalendarViewContainerFragment
                    &&getFragmentByIndex(mViewPager.getCurrentItem())!= null) {
                WorkSheetCalendarViewContainerFragment fragment = (WorkSheetCalendarViewContainerFragment)getFragmentByIndex(mViewPager.getCurrentItem());
                mTvNoScheduledCount.setText(String.valueOf(fragment.getNoScheduledCount()));
                // A calendar page in error hides its calendar controls and goes back to the plain
                // bar colour.
                if (fragment.isError()){
                    mTvCurrentYearMonth.setVisibility(View.GONE);
                    mIvCurrentDay.setVisibility(View.GONE);
                    mRlNoScheduled.setVisibility(View.GONE);
                    mRlViewActionBar.setBackgroundColor(res().getColor(R.color.bg_chat));
                }
            }
        } else {
            mRlViewActionBar.setBackgroundColor(res().getColor(R.color.bg_chat));
        }
    }

    @Subscribe
    public void onEventNoScheduledCountLoaded(EventNoScheduledCountLoaded eventNoScheduledCountLoaded) {
        // The unscheduled count is shown only for this worksheet and the view on screen.
        if (eventNoScheduledCountLoaded.wsId.equals(mWorkSheetId)
                && mWorkSheetView != null && mWorkSheetView.viewId.equals(eventNoScheduledCountLoaded.viewId)) {
            mTvNoScheduledCount.setText(String.valueOf(eventNoScheduledCountLoaded.count));
        }
    }

    private void refreshTopRowNum() {
        try {
            // Posted so it runs after pending layout. It reads the fragment at mLastSelectPos, so
            // callers set that first. Example: a list page with 12 rows puts 12 into the
            // search_num_of_row hint; a count-only page shows the plain search hint instead.
            mTvRecordNum.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        Fragment fragment = mFragments.get(mLastSelectPos);
                        if (fragment instanceof NewWorkSheetViewRecordListFragment) {
                            int rowCount = ((NewWorkSheetViewRecordListFragment) fragment).getRowCount();
                            if (rowCount == 0) {
                                // A record count of zero is never shown on the bar, but the text
                                // and hint are still updated.
                                mTvRecordNum.setVisibility(View.GONE);
                                int tmpViewType = getCurrentWroksheetView().viewType;
                                if (getCurrentWroksheetView().viewType != 0) {
                                    tmpViewType = getCurrentWroksheetView().viewType;
                                }
                                mTvRecordNum.setText(getString(R.string.num_of_row, rowCount));
                                mEtSearchContent.setHint(getString(R.string.search_num_of_row, rowCount));
                                refreshNavGroupShow();
                            } else {
                                final boolean isListView = getCurrentWroksheetView().viewType == 0 || getCurrentWroksheetView().viewType == 3;
                                mTvRecordNum.setVisibility(isListView ? View.GONE : View.VISIBLE);
                                mTvRecordNum.setText(getString(R.string.num_of_row, rowCount));
                                mEtSearchContent.setHint(getString(R.string.search_num_of_row, rowCount));
                                refreshNavGroupShow();
                            }
                            if (((NewWorkSheetViewRecordListFragment)fragment).isOnlyGetCount()) {
                                mEtSearchContent.setHint(R.string.search);
                            }
                        } else {
                            // Pages that are not record lists show no count.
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
            if (mLastSelectPos < mFragments.size()) {
                Fragment fragment = mFragments.get(mLastSelectPos);
                // Refreshes only when the event's view id matches mWorkSheetViews at
                // mLastSelectPos; events for other views are ignored.
                if (mWorkSheetViews != null && mWorkSheetViews.size() > 0 && mWorkSheetViews.get(mLastSelectPos).viewId.equals(eventWorksheetRowNumChange.viewId)) {
                    refreshTopRowNum();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Subscribe
    public void onEventWorkSheetRecordCreated(EventWorkSheetRecordCreated eventWorkSheetRecordCreated) {
        if( getCurrentWroksheetView()==null){
            return;
        }
        // check() matches the event to this class and the view on screen; the auto-create count is
        // kept and the flag is cleared again.
        if (eventWorkSheetRecordCreated.check(NewWorkSheetViewTabFragment.class, getCurrentWroksheetView().viewId)) {
            mIsAutoCreate = eventWorkSheetRecordCreated.mIsAutoSubmit;
            if (mIsAutoCreate) {
                mAutoCount = eventWorkSheetRecordCreated.mAutoCount;
            }
            mIsAutoCreate = false;
        }


    }

    /*获取控件详情*/

    private WorksheetTemplateControl getControlById(String id) {
        // Linear search of the current template controls by id. It returns null for an empty id,
        // no match, or an exception such as a missing template.
        if (!TextUtils.isEmpty(id)) {
            try {
                for (WorksheetTemplateControl control : mTemplateEntity.mControls) {
                    if (control.mControlId.equals(id)) {
                        return control;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

  private void showViewMoreActionBottomSheet() {
    // The switch matches the ids given to the entries in initViewMoreItem: 10 edit view, 11 share,
    // 12 copy, 13 delete, 14 photos, 2 batch select. Batch select puts both the page and the host
    // into check mode.
    if (mFragments.isEmpty()) {
      return;
    }
    initViewMoreItem();
    new TitleBottomSheet.Builder(getActivity())
        .setSheetTitle(getCurrentWroksheetView().name)
        .setEntityList(mViewMoreItemsList)
        .setItemClickListener(new TitleBottomSheet.ItemClickListener() {
          @Override
          public void itemClick(int position, BottomSheetDialog dialog) {
            switch (position) {
              case 10:
                WeakDataHolder.getInstance().saveData(NewWorkSheetViewRecordListFragment.TEMPLATE_ID + mAppId + mWorkSheetId, initTmplateControls());
                WeakDataHolder.getInstance().saveData("WorkSheetRecordHistoryEntity", firstEntity);
                Bundler.addWorkSheetViewActivity(getCurrentWroksheetView(), null, mWorkSheetDetailInfo.mProjectId, mAppId, mWorkSheetId).start(getActivity());
                break;
              case 11:
                showShareDialog();
                break;
              case 12:
                mPresenter.copyWorksheetView(getCurrentWroksheetView().viewId, mAppId);
                break;
              case 13:
                showConfirmDeleteDialog(getCurrentWroksheetView());
                break;
              case 14:
                getFragmentByIndex(mViewPager.getCurrentItem()).viewPhoto();
                break;
              case 2:
                try {
                  INewWorkSheetViewRecordListView view = getFragmentByIndex(mCurrentIndex);
                  if (view instanceof NewWorkSheetViewRecordListFragment) {
                    ((NewWorkSheetViewRecordListFragment) view).setListCheckMode(true);
                  }
                } catch (Exception e) {
                  e.printStackTrace();
                }
                if (getActivity() instanceof NewWorkSheetViewTabActivity) {
                  ((NewWorkSheetViewTabActivity) getActivity()).changeToCheckMode(true);
                } else if (getActivity() instanceof AppDetailActivity) {
                  ((AppDetailActivity) getActivity()).changeToCheckMode(true);
                } else if (mContainer != null && mContainer instanceof AppDetailFragment) {
                  ((AppDetailFragment) mContainer).changeToCheckMode(true);
                }
                break;
              default:
                break;
            }
            dialog.dismiss();
          }
        }).show();
  }

  @Override
  public void renderViewPermissionIntoBatch(WorkSheetViewPermissionData viewPermissionData) {
    // At least one of edit or remove must be allowed before the batch screen opens, and both flags
    // go with it; otherwise only a message is shown.
    if (viewPermissionData.mViewPermission != null) {
      boolean canEdit = viewPermissionData.mViewPermission.canEdit;
      boolean canRemove = viewPermissionData.mViewPermission.canRemove;
      if (!canEdit && !canRemove) {
        showMsg(R.string.no_view_edit_delete_permission);
        return;
      }
      WeakDataHolder.getInstance().saveData(NewWorkSheetViewRecordListFragment.TEMPLATE_ID + mAppId + mWorkSheetId, initTmplateControls());
      Bundler.worksheetRecordBatchOperationActivity(mWorkSheetId, NewWorkSheetViewTabFragment.class, "",
          new WorksheetRecordFilter(), mGetType,
          mAppId, getCurrentWroksheetView().viewId, null, getCurrentWroksheetView(), mControlPermissions, canEdit, canRemove)
          .mEntityname(mWorkSheetDetailInfo != null ? mWorkSheetDetailInfo.mEntityname : "")
          .mProjectId(mWorkSheetDetailInfo.mProjectId)
          .start(getActivity());
    }
  }

  private void showShareDialog() {
    showLoadingDialog();
    // The share screen gets a screenshot of mLlScreenShot. The loading dialog is hidden on both
    // success and failure, and a share range of 2 is passed as private.
    AppUtil.saveViewToBimapCallBack(mLlScreenShot, getActivity(), new PixelShot.PixelShotListener() {
      @Override
      public void onPixelShotSuccess(String path) {
        hideLoadingDialog();
        String worksheetId = mWorkSheetId;
        boolean isPrivate = mWorkSheetDetailInfo.mShareRange == 2;
        Bundler.worksheetShareActivity(NewWorkSheetViewTabFragment.class, null,
            worksheetId, isPrivate, mAppId, getCurrentWroksheetView().viewId, mWorkSheetDetailInfo.groupId)
            .mWorksheetName(getCurrentWroksheetView().name)
            .mImageUrl(path)
            .start(getActivity());
      }

      @Override
      public void onPixelShotFailed() {
        hideLoadingDialog();
      }
    });
  }

  @Override
  public void copyViewSuccess(WorkSheetView workSheetView) {
    // The copy is appended as the last view, page and title and then selected. The offscreen limit
    // is raised so every page stays loaded, and the tab views are rebuilt.
    if (workSheetView == null) {
      return;
    }
    mWorkSheetViews.add(workSheetView);
    mFragments.add(createFragment(workSheetView));

    mTitles.add(handleWorksheetName(workSheetView));
    mAdapter.notifyDataSetChanged();
    refreshOffLimit();
    mCurrentIndex = mFragments.size() - 1;
    mViewPager.setCurrentItem(mCurrentIndex);
    setUpTabBadge();
  }

  private void refreshOffLimit() {
    try {
      // The limit is the number of views, hidden ones included, so it is never smaller than the
      // number of pages and every page is kept alive.
      mViewPager.setOffscreenPageLimit(mWorkSheetViews.size());
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  @Subscribe
  public void onEventCopyViewSuccess(EventCopyViewSuccess copyViewSuccess) {
    // Copies made on another screen are added here only for this worksheet.
    if (copyViewSuccess.workSheetId.equals(mWorkSheetId)) {
      copyViewSuccess(copyViewSuccess.workSheetView);
    }
  }

  private void showConfirmDeleteDialog(final WorkSheetView workSheetView) {
    new DialogBuilder(getActivity())
        .content(R.string.confirm_delete_worksheet_view)
        .positiveColor(res().getColor(R.color.blue_lorbedor))
        .positiveText(R.string.delete)
        .onPositive(new MaterialDialog.SingleButtonCallback() {
          @Override
          public void onClick(MaterialDialog dialog, DialogAction which) {
            // The presenter performs the delete for the confirmed view.
            mPresenter.deleteWorksheetView(workSheetView, mAppId);
          }
        })
        .show();
  }

  @Override
  public void deleteViewSuccess(WorkSheetView workSheetView) {
    // mTitles and mFragments hold only views that have a tab, so the match is removed from them
    // at its tab position. Only the first view with a matching viewId is removed, and the pager
    // then returns to the first tab.
    Iterator<WorkSheetView> iterator = mWorkSheetViews.iterator();
    while (iterator.hasNext()) {
      WorkSheetView item = iterator.next();
      // getTabIndex finds the position by walking mWorkSheetViews, so it is read before
      // iterator.remove() takes the item out.
      int index = getTabIndex(item);
      if (workSheetView.viewId.equals(item.viewId)) {
        iterator.remove();
        if (index >= 0) {
          mTitles.remove(index);
          mFragments.remove(index);
        }
        mAdapter.notifyDataSetChanged();
        mCurrentIndex = 0;
        mViewPager.setCurrentItem(0);
        setUpTabBadge();
        break;
      }
    }
  }

  private void initViewMoreItem() {
    // Admins get edit and copy unless the app is locked or expired. They get share for types other
    // than 1 and 2 when the switches are empty or sharing is open, photos on grade pages, and
    // delete when there is more than one view. Table views also get batch select. Example: entries
    // 10, 11, 12, 13 become 10, 11, 2, 12, 13.
    mViewMoreItemsList.clear();
    if (mWorkSheetDetailInfo != null) {
      mWorkSheetDetailInfo.parseSwitch();
    }

    if (isAdminOrOnwer()) {

      if (!mIsAppLock() && !mIsAppExpire()) {
        mViewMoreItemsList.add(new TitleBottomSheetEntity(
            10, getString(R.string.set_worksheet_view), R.drawable.ic_rename));
      }

      if (getCurrentWroksheetView().viewType != 1 && getCurrentWroksheetView().viewType != 2) {
        if (mWorkSheetDetailInfo.isSwitchEmpty()) {
          mViewMoreItemsList.add(new TitleBottomSheetEntity(
              11, getString(R.string.share_worksheet_view), R.drawable.ic_worksheet_row_share_9e));
        } else if (WorkSheetControlUtils.isViewShareOpen(mWorkSheetDetailInfo, getCurrentWroksheetView())) { //是否有发布
          mViewMoreItemsList.add(new TitleBottomSheetEntity(11, getString(R.string.share_worksheet_view), R.drawable.ic_worksheet_row_share_9e));
        }
      }
      if (!mIsAppLock() && !mIsAppExpire()) {
        mViewMoreItemsList.add(new TitleBottomSheetEntity(
            12, getString(R.string.copy_worksheet_view), R.drawable.task_detail_menu_copy));
      }
      if (getFragmentByIndex(mViewPager.getCurrentItem()) instanceof IWorkSheetGradeViewRecordListView) {
        mViewMoreItemsList.add(new TitleBottomSheetEntity(14, getString(R.string.view_photo), R.drawable.ic_take_photo_src));
      }
      if (mWorkSheetViews != null && mWorkSheetViews.size() > 1 && !mIsAppLock() && !mIsAppExpire()) {
        mViewMoreItemsList.add(new TitleBottomSheetEntity(
            13, getString(R.string.delete_worksheet_view), R.drawable.ic_delete_red, Color.RED));
      }
    }

    if (getCurrentWroksheetView().isTable()) {
      if (mViewMoreItemsList.size() > 1) {
        mViewMoreItemsList.add(2, new TitleBottomSheetEntity(2, getString(R.string.batch_select_record), R.drawable.ic_batch));
      } else {
        mViewMoreItemsList.add(new TitleBottomSheetEntity(2, getString(R.string.batch_select_record), R.drawable.ic_batch));
      }
    }
  }

  private void resetSort() {
    // Copies the sort of the page at mCurrentIndex into the shared fields that showSortDialog and
    // the sort event use.
    mSelectControlId = getFragmentByIndex(mCurrentIndex).getSortControlId();
    isAsnc = getFragmentByIndex(mCurrentIndex).isAsnc();
  }

  private void showSortDialog() {
    // The sort dialog needs the template controls, saved under TEMPLATE_ID plus the view's
    // worksheet id. Its choice returns through EventWorksheetSortSelected, which is matched by
    // this class.
    if (mTemplateEntity == null || mWorkSheetView == null) {
      //防止发生崩溃
      return;
    }
    WeakDataHolder.getInstance().saveData(NewWorkSheetViewRecordListFragment.TEMPLATE_ID + mWorkSheetView.worksheetId, initTmplateControls());
    mSortDialogFragment = Bundler.workSheetFilterSortFragment(null, getClass(), mSelectControlId, isAsnc, mWorkSheetView).create();
    mSortDialogFragment.show(getActivity().getSupportFragmentManager(), "");
  }

  public void resetFilter() {
    // Copies the page's filter state into the shared fields and marks, as selected, only the saved
    // filter whose id equals the page's filter id.
    mIsMy = getFragmentByIndex(mCurrentIndex).isMy();
    mIsUnread = getFragmentByIndex(mCurrentIndex).isUnread();
    mFilterId = getFragmentByIndex(mCurrentIndex).getFilterId();
    mFilterItems = getFragmentByIndex(mCurrentIndex).getFilterItems();
    if (mWorkSheetFilters != null) {
      for (WorkSheetFilterList filterList : mWorkSheetFilters) {
        if (filterList.filterId.equals(mFilterId)) {
          filterList.isSelected = true;
        } else {
          filterList.isSelected = false;
        }
      }
    }
  }

  public INewWorkSheetViewRecordListView getFragmentByIndex(int index) {
    // Returns null for any index at or past the end, such as when there are no pages; callers must
    // check before using the result.
    if (index < mFragments.size()) {
      return (INewWorkSheetViewRecordListView) mFragments.get(index);
    }
    return null;
  }

  @Override
  protected void initLazyData() {
    L.d("崩溃测试:", "tabactivity:initdata(), appid:" + mAppId + "  mAppworksheet:" + mAppWorkSheet);
    // The detail, the visit log and the draft state are requested in this order.
    mPresenter.getWorkSheetDetail(mWorkSheetId);
    mPresenter.addLog(mWorkSheetId);
    mPresenter.getDraft(mAppId, mWorkSheetId);
  }

  public void onlyRefreshViews() {
    // Reloads only the view list, as after views are reordered, without reloading the worksheet
    // detail.
    mPresenter.getWorkSheetViews(mAppId, mWorkSheetId);
  }


  private boolean isAdminOrOwner() {
    // Checks app-level permission, 100 or 200 on the app data. isAdminOrOnwer below checks
    // worksheet roles 1 or 2 instead, and the two are used in different places.
    return mAppDetailData.permissionType == 100
        || mAppDetailData.permissionType == 200;
  }

  private boolean checkIsAppFixed() {
    // Only a non-admin on a fixed app is stopped here. The error view is given error code 40088,
    // which showErrorView uses to pick the fixed-app message.
    if (!isAdminOrOwner() && mAppDetailData.fixed) {
      mHasError = true;
      APIException exception = new APIException();
      exception.errorCode = 40088;
      showErrorView(exception);
      return true;
    }
    return false;
  }

  public void showErrorView(Throwable throwable) {
    // The host shows its own error view too. Pages, tabs, bar and add button are hidden, and the
    // error area is shown.
    if (getActivity() instanceof AppDetailActivity) {
      ((AppDetailActivity) getActivity()).showErrorView(throwable);
    } else if (mContainer != null && mContainer instanceof AppDetailFragment) {
      ((AppDetailFragment) mContainer).showErrorView(throwable);
    }
    mLlEmpty.setVisibility(View.GONE);
    mViewPager.setVisibility(View.GONE);
    mRlTab.setVisibility(View.GONE);
    mTabShadow.setVisibility(View.GONE);
    mRlViewActionBar.setVisibility(View.GONE);
    mTvAddRecord.setVisibility(View.GONE);
    mLlError.setVisibility(View.VISIBLE);
    mSvError.setVisibility(View.VISIBLE);
    mHasError = true;
    // For code 40088 the fix remark is shown, and the fixing account's name becomes a blue link to
    // that contact. Example: if the name starts at index 10 and is 3 chars long, both spans cover
    // 10 to 13.
    if (throwable instanceof APIException && ((APIException) throwable).errorCode == 40088) {
      mIvError.setImageResource(R.drawable.ic_app_fixed_status);
      mTvErrorMsg.setText(mAppDetailData.fixRemark);
      mTvErrorMsg.setGravity(Gravity.LEFT);
      mLlFixedTips.setVisibility(View.VISIBLE);
      if (mAppDetailData.fixAccount != null) {
        String fullName = mAppDetailData.fixAccount.fullName;
        String tips = res().getString(R.string.app_fixed_account_tips, fullName);
        SpannableStringBuilder spannable = new SpannableStringBuilder(tips);
        int startIndex = tips.indexOf(fullName);
        spannable.setSpan(new IntentSpan(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            Bundler.contactDetailActivity(mAppDetailData.fixAccount.contactId).start(getActivity());
          }
        }), startIndex, startIndex + fullName.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(new ForegroundColorSpan(0xFF1F8EE7), startIndex, startIndex + fullName.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mTvFixedAccountTips.setText(spannable);
        mTvFixedAccountTips.setMovementMethod(LinkMovementMethod.getInstance());
      }
    }
    // The menu is rebuilt so the report item is hidden now that mHasError is set.
    getActivity().invalidateOptionsMenu();
  }

    /**
     * The order matters. The fixed-app check must come before any page is built. parseSwitch must
     * run before refreshTvAddRecordShow and the menus read the switch flags. newControls,
     * mTemplateEntity and mControlPermissions must be set before renderWorkSheetViews, because
     * createFragment uses them.
     */
    @Override
    public void renderWorkSheetDetail(AppDetailDataWorksheetData data) {
        mWorkSheetDetailInfo = data.mWorkSheetDetail;
        getActivity().invalidateOptionsMenu();
        mAppDetailData = data.mAppDetailData;
        if (checkIsAppFixed()) {
            return;
        }
        mHasError = false;
        if (getActivity() != null && getActivity() instanceof NewWorkSheetViewTabActivity) {
            ((NewWorkSheetViewTabActivity) getActivity()).loadCompanyWateMark(mWorkSheetDetailInfo.mProjectId);
        }
        WorksheetRecordListEntity entity = new WorksheetRecordListEntity();
        // The two show lists start as shallow copies of the template controls, and only
        // mShowControls gets the system controls added.
        entity.mShowControls = (ArrayList) mWorkSheetDetailInfo.template.mControls.clone();
        entity.mStageShowControls = (ArrayList) mWorkSheetDetailInfo.template.mControls.clone();
        WorkSheetControlUtils.addSystemControls(entity.mShowControls);
        firstEntity = entity;
        mWorkSheetDetailInfo.parseSwitch();
        refreshTabLayoutStyle();
        mAppId = mWorkSheetDetailInfo.appId;
        refreshTvAddRecordShow();
        if (getActivity() instanceof NewWorkSheetViewTabActivity) {
            getActivity().setTitle(mWorkSheetDetailInfo.mName);
        }
        mTemplateEntity = mWorkSheetDetailInfo.template;
        if (mWorkSheetDetailInfo.template.mControls != null) {
            // Each control is deep-cloned once here. initTmplateControls restores the template
            // from this list, so edits made for one screen do not carry over to the next.
            newControls = new ArrayList<>();
            for (WorksheetTemplateControl control : mWorkSheetDetailInfo.template.mControls) {
                newControls.add(control.clone());
            }
        }
        refreshDesc();
        mControlPermissions = data.controlPermissions;
        renderWorkSheetViews(mWorkSheetDetailInfo.mWorkSheetViews);
        // Jump to the view that was requested when the page was opened
        if (!TextUtils.isEmpty(mCurrentViewId)) {
            for (WorkSheetView view : mWorkSheetViews) {
                if (view.viewId.equals(mCurrentViewId)) {
                    mCurrentIndex = mWorkSheetViews.indexOf(view);
                    mViewPager.setCurrentItem(mCurrentIndex);
                    break;
                }
            }
        }
        // The first page shown without a selection change produces no onPageSelected call, so its
        // position is marked opened here.
        mOpenIndexList.add(Integer.valueOf(mViewPager.getCurrentItem()));
        mTvAddRecord.setText(mWorkSheetDetailInfo.getCreateWorkSheetName());
        // The comment screen opens only after the detail exists, because intoCommentActivity reads
        // it.
        if (mIntoComment && mWorkSheetDetailInfo != null) {
            intoCommentActivity();
        }
    }

    private boolean shouldOffsetForRoleDebugBar() {
        // The extra offset applies only inside app-detail hosts, when the app's show mode is 2 and
        // the host reports its role debug bar as visible.
        if (!isAppDetailParentActivity()) {
            return false;
        }
        AppDetailData appDetailData = this.mAppDetailData;
        return (appDetailData != null && appDetailData.mShowMode == 2) && isRoleDebugBarVisible();
    }

    private boolean isRoleDebugBarVisible() {
        if (getActivity() instanceof AppDetailActivity) {
            return ((AppDetailActivity) getActivity()).isRoleDebugBarVisible();
        }
        if (this.mContainer instanceof AppDetailFragment) {
            return ((AppDetailFragment) this.mContainer).isRoleDebugBarVisible();
        }
        return false;
    }

    public boolean isAddRecordShow() {
        return mTvAddRecord.getVisibility() == View.VISIBLE;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters from the bus and clears the cached detail, app data, rules and queries
        // stored under this worksheet's and app's keys.
        MDEventBus.getBus().unregister(this);
        if (mWorkSheetDetailInfo != null) {
            WeakDataHolder.getInstance().saveData("WorkSheetRecordDetailFragmentActivityDetail" + mWorkSheetDetailInfo.mWorksheetId, null);
            WeakDataHolder.getInstance().clearKeyAndData(WeakDataKey.WorkSheetDetailCache + this.mWorkSheetId);
        }
        WeakDataHolder.getInstance().saveData("AppDetailData" + mAppId, null);
        WeakDataHolder.getInstance().clearKeyAndData("WorkSheetControlRules" + this.mWorkSheetId);
        WeakDataHolder.getInstance().clearKeyAndData("WorkSheetQuerys" + this.mWorkSheetId);
    }

    public String handleWorksheetName(WorkSheetView workSheetView) {
        // Returns the view's name as a new string; it is the tab title.
        return new StringBuilder(workSheetView.name).toString();
    }

    public int getFloatingButtonsExtraBottomOffset() {
        return mFloatingButtonsExtraBottomOffset;
    }

    public void refreshBottomFloatingButtonsOffset() {
        if (mTvAddRecord == null) {
            return;
        }
        // Example: with the debug bar offset on, the button's parent gets a bottom margin of
        // md_item_margin_medium plus role_debug_bar_offset; otherwise just md_item_margin_medium.
        // The parent's layout params must be MarginLayoutParams, and the current page then adjusts
        // its own floating icon.
        int offset = shouldOffsetForRoleDebugBar() ? res().getDimensionPixelSize(R.dimen.role_debug_bar_offset) : 0;
        mFloatingButtonsExtraBottomOffset = offset;
        View parent = (View) mTvAddRecord.getParent();
        if (parent != null) {
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) parent.getLayoutParams();
            lp.bottomMargin = res().getDimensionPixelSize(R.dimen.md_item_margin_medium) + offset;
            parent.setLayoutParams(lp);
        }
        if (mViewPager != null) {
            INewWorkSheetViewRecordListView fragmentByIndex = getFragmentByIndex(mViewPager.getCurrentItem());
            if (fragmentByIndex != null) {
                fragmentByIndex.makeFullIconMarginBottom();
            }
        }
    }

    public void refreshTvAddRecordShow() {
        INewWorkSheetViewRecordListView currentFragment = getFragmentByIndex(mViewPager.getCurrentItem());
        boolean isViewError = false;
        if (currentFragment != null) {
            isViewError = getFragmentByIndex(mViewPager.getCurrentItem()).isViewError();
        }
        // A type 6 single-detail view never shows the add button. With empty switches, the button
        // depends on allowAdd and the page not being in error. Otherwise the create-row switch
        // must also be open.
        if (getCurrentWroksheetView() != null && getCurrentWroksheetView().viewType == 6 && getCurrentWroksheetView().isSingleDetailView()) {
            mTvAddRecord.setVisibility(View.GONE);
        } else if (mWorkSheetDetailInfo.isSwitchEmpty()) {
            mTvAddRecord.setVisibility(mWorkSheetDetailInfo.allowAdd && isViewError == (Boolean) false ? View.VISIBLE : View.GONE);
        } else {
            mTvAddRecord.setVisibility((!mWorkSheetDetailInfo.allowAdd || !mWorkSheetDetailInfo.mSwitchCreateRowOpen || isViewError != false) ? View.GONE : View.VISIBLE);
        }
        refreshBottomFloatingButtonsOffset();
    }

    public boolean isAllViewHide() {
        // Counts views for which isViewShowHide is false; an empty list gives 0 equal to 0 and so
        // counts as all hidden.
        ArrayList<WorkSheetView> arrayList = mWorkSheetViews;
        boolean isAllViewHide = false;
        if (arrayList != null) {
            int hideNum = 0;
            for (WorkSheetView workSheetView : arrayList) {
                if (!workSheetView.isViewShowHide()) {
                    hideNum++;
                }
            }
            if (mWorkSheetViews.size() == hideNum) {
                isAllViewHide = true;
            }
        }
        return isAllViewHide;
    }


    @Override
    public void renderWorkSheetViews(ArrayList<WorkSheetView> workSheetViews) {
        // Rebuilds every page from the given list. Hidden views get no page. The first visible
        // view becomes mWorkSheetView, and the last opened view, read from preferences keyed by
        // the worksheet id, is selected again.
        mFragments.clear();
        mTitles.clear();
        int hideNum = 0;
        if (workSheetViews != null) {
            for (WorkSheetView workSheetView : workSheetViews) {
                if (!workSheetView.isViewShowHide()) {
                    ++hideNum;
                }
            }
        }
        mWorkSheetViews = workSheetViews;
        WorkSheetControlUtils.handleWorksheetViewFilterNames(mWorkSheetViews, mWorkSheetDetailInfo, getActivity());
        // With no views, or every view hidden, the bottom bar is hidden and a message shown; the
        // view-all button stays only for worksheet admins.
        if (mWorkSheetViews == null || mWorkSheetViews.isEmpty() || mWorkSheetViews.size() == hideNum) {
            mLlBottomActionBar.setVisibility(View.GONE);
            showMsg(R.string.no_worksheet_views);
            if (!isAdminOrOnwer()) {
                mIvViewAll.setVisibility(View.GONE);
            }
        }
        if (isAdminOrOnwer()) {
            mIvViewAll.setVisibility(View.VISIBLE);
        }
        int openIndex = 0;
        // Id of the view last opened for this worksheet
        String openViewId = util().preferenceManager().uGet(mWorkSheetId, "");
        int newIndex = 0;
        for (WorkSheetView view : mWorkSheetViews) {
            if (!view.isViewShowHide()) {
                continue;
            }
            // Every visible view stores the same template copy under one app-and-worksheet key,
            // which the views list and view editor read.
            WeakDataHolder.getInstance().saveData(NewWorkSheetViewRecordListFragment.TEMPLATE_ID + mAppId + mWorkSheetId, initTmplateControls());
            if (newIndex == 0) {
                mWorkSheetView = view;
            }
            mFragments.add(createFragment(view));
            newIndex++;
            mTitles.add(handleWorksheetName(view));
            try {
                // Example: if the saved id belongs to the third visible view, openIndex becomes 2
                // and that page is selected below.
                if (!TextUtils.isEmpty(openViewId) && view.viewId.equals(openViewId)) {
                    // This is the pager position of the page just added.
                    openIndex = mFragments.size() - 1;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        mAdapter = new HomePagerAdapter(getActivity(), getChildFragmentManager(), mFragments, mTitles);
        mViewPager.setAdapter(mAdapter);
        mViewPager.setOffscreenPageLimit(mWorkSheetViews.size());
        // setupWithViewPager recreates the tabs from the adapter, so setUpTabBadge must follow to
        // install the custom tab views.
        mTabLayout.setupWithViewPager(mViewPager);
        setUpTabBadge();
        try {
            // mCurrentIndex from an earlier render is restored if still in range, and a saved open
            // view then takes priority. An openIndex of 0 means no override.
            if (mCurrentIndex < mWorkSheetViews.size()) {
                mViewPager.setCurrentItem(mCurrentIndex);
            }
            if (openIndex != 0) {
                mCurrentIndex = openIndex;
                mViewPager.setCurrentItem(mCurrentIndex);
                refreshOffLimit();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (mViewIdSaveListener != null) {
            mViewPager.removeOnPageChangeListener(mViewIdSaveListener);
        }
        mViewIdSaveListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int i) {

            }

            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int index) {
                // Every selection stores the view id under the worksheet id, and the next render
                // reads it back to reopen that view.
                mCurrentIndex = index;
                util().preferenceManager().uPut(mWorkSheetId, getCurrentViewByInIndex(index).viewId);
            }
        };
        mViewPager.addOnPageChangeListener(mViewIdSaveListener);
        // The refresh calls run once for the newly selected page, as onPageSelected would.
        refreshTopRowNum();
        refreshCalendarIconShow();
        refreshQuickSearchShow();
        refreshNavGroupShow();
        refreshGunterTopBarShow();
        refreshFilterButtonShow();
        refreshBottomFloatingButtonsOffset();
        refreshFilterIcon();
        onCalendarSelect(null, false);
    }

    @Subscribe
    public void onEventRefreshCalendarTab(EventRefreshCalendarTab event) {
        // Re-runs the calendar, quick-search, nav-group and filter-button refreshes for this
        // worksheet.
        if (event.worksheetId.equals(mWorkSheetId)) {
            refreshCalendarIconShow();
            refreshQuickSearchShow();
            refreshNavGroupShow();
            refreshFilterButtonShow();
        }
    }

    private boolean isFilterSupportedViewType() {
        // Only types 0, 3, 1 and 4 can have their filter button hidden; other types and a missing
        // view keep it as set elsewhere.
        WorkSheetView currentWorkSheetView = getCurrentWroksheetView();
        if (currentWorkSheetView == null) {
            return false;
        }
        int viewType = getCurrentWroksheetView().viewType;
        return viewType == 0
                || viewType == 3
                || viewType == 1
                || viewType == 4;
    }

    private void refreshFilterButtonShow() {
        // This only hides the button; refreshCalendarIconShow makes it visible and runs first in
        // the page-change sequence.
        if (!isFilterSupportedViewType()) {
            return;
        }
        if (mWorkSheetDetailInfo != null && !mWorkSheetDetailInfo.shouldShowFilterButton(getCurrentWroksheetView())) {
            mIvFilter.setVisibility(View.GONE);
        }
    }

    private void setUpTabBadge() {
        // Each tab gets a freshly inflated view. The old custom view is detached from its parent
        // first, because a view may have only one parent.
        for (int i = 0; i < mFragments.size(); i++) {
            TabLayout.Tab tab = mTabLayout.getTabAt(i);
            if (tab != null) {
                View customView = tab.getCustomView();
                if (customView != null) {
                    ViewParent parent = customView.getParent();
                    if (parent != null) {
                        ((ViewGroup) parent).removeView(customView);
                    }
                }

                tab.setCustomView(getCustomView(i));
            }
        }
    }

    public View getCustomView(int position) {
        // The title colour depends on whether this position is the pager's current item.
        // App-detail hosts use the chosen tab colours, falling back to white tones when they are
        // 0, and other hosts use blue or text_sub.
        View v = LayoutInflater.from(getActivity()).inflate(R.layout.custom_worksheet_tab, null);
        TextView tv = v.findViewById(R.id.tv_name);
        if (isAppDetailParentActivity()) {
            int color;
            if (mViewPager.getCurrentItem() == position) {
                color = tabTitleSelectedColor;
                if (color == 0) {
                    color = res().getColor(R.color.white);
                }
            } else {
                color = tabTitleNormalColor;
                if (color == 0) {
                    color = res().getColor(R.color.white_alpha70);
                }
            }

            tv.setTextColor(color);
        } else {
            if (mViewPager.getCurrentItem() == position) {
                tv.setTextColor(res().getColor(R.color.blue_lorbedor));
            } else {
                tv.setTextColor(res().getColor(R.color.text_sub));
            }
        }
        tv.setText(mTitles.get(position));
        return v;
    }

    private boolean isAppDetailParentActivity() {
        return (getActivity() instanceof AppDetailActivity) || (this.mContainer instanceof AppDetailFragment);
    }

    private WorksheetTemplateEntity initTmplateControls() {
        // Needs mTemplateEntity. Its controls are reset to a copy of newControls, or to an empty
        // list. The returned entity holds further clones with mSunRows emptied, sorted by the
        // controls' natural order, with the template id, name, source and version copied.
        mTemplateEntity.mControls = newControls != null ? (ArrayList<WorksheetTemplateControl>) newControls.clone() : new ArrayList<>();
        WorksheetTemplateEntity entity = new WorksheetTemplateEntity();
        entity.mControls = new ArrayList<>();
        if (mTemplateEntity.mControls != null && !mTemplateEntity.mControls.isEmpty()) {
            for (WorksheetTemplateControl mControl : mTemplateEntity.mControls) {
                WorksheetTemplateControl temp = mControl.clone();
                temp.mSunRows = new ArrayList<>();
                entity.mControls.add(temp);
            }
        }
        Collections.sort(entity.mControls);
        entity.mTemplateId = mTemplateEntity.mTemplateId;
        entity.mTemplateName = mTemplateEntity.mTemplateName;
        entity.mSourceId = mTemplateEntity.mSourceId;
        entity.mVersion = mTemplateEntity.mVersion;
        return entity;
    }

    @Subscribe
    public void onEventEditAppDetailInfo(EventEditAppDetailInfo info) {
        // Only updates for this app re-style the tabs.
        if (mAppDetailData == null || info.mAppDetailData == null) {
            return;
        }
        if (!info.mAppDetailData.appId.equals(mAppDetailData.appId)) {
            return;
        }
        mAppDetailData = info.mAppDetailData;
        refreshTabLayoutStyle();
    }

    @Override
    public void renderWorkSheetFilters(ArrayList<WorkSheetFilterList> workSheetFilters) {
        // Stored only; the dialog reads it when opened or refreshed.
        mWorkSheetFilters = workSheetFilters;
    }

    @Override
    public void showFilterDialog() {
        if (mTemplateEntity == null) {
            return;
        }
        // A dialog that is still added is removed first, so only one filter dialog is attached.
        if (mFilterDialogFragment != null && mFilterDialogFragment.isAdded()) {
            getActivity().getSupportFragmentManager().beginTransaction().remove(mFilterDialogFragment).commit();
        }
        if (mWorkSheetDetailInfo != null) {
            WeakDataHolder.getInstance().saveData("report_fragment" + mWorkSheetDetailInfo.mWorksheetId, initTmplateControls());
            // The dialog gets the saved filters, the shared filter state, this class for matching
            // its result events, and the current user's contact id.
            mFilterDialogFragment = Bundler.workSheetFilterDialogFragment(mWorkSheetId, null, mWorkSheetFilters, mIsUnread, mIsMy, mFilterId, getClass(), mPresenter.getCurUser().contactId, mFilterItems)
                    .mAppId(mAppId)
                    .mProjectId(mWorkSheetDetailInfo.mProjectId)
                    .mPermissionType(mWorkSheetDetailInfo.mRoleType)
                    .create();
            mFilterDialogFragment.show(getActivity().getSupportFragmentManager(), "");
        }
    }

    @Override
    public void refreshFilterList() {
        if (mFilterDialogFragment != null) {
            // The new filter's id is passed once so the dialog can pick it out, then cleared.
            mFilterDialogFragment.refreshData(mWorkSheetFilters, mNewAddFilterListId);
            mNewAddFilterListId = "";
        }
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        // The menu is inflated on every prepare unless in check mode. More is hidden, report
        // follows the public or personal report switches unless there is an error, and drafts show
        // only when some exist.
        if (!mCheckMode) {
            getActivity().getMenuInflater().inflate(R.menu.menu_new_worksheet_tab, menu);
            menuReport = menu.findItem(R.id.work_sheet_statistic);
            MenuItem menuItemMore = menu.findItem(R.id.menu_more);
            MenuItem menuItemDraft = menu.findItem(R.id.menu_draft);
            if (getActivity() instanceof AppDetailActivity) {
                menuReport.setIcon(R.drawable.ic_statistical_white);
            }
            menuItemMore.setVisible(false);
            if (mHasError) {
                menuReport.setVisible(false);
            } else {
                if (mWorkSheetDetailInfo != null) {
                    menuReport.setVisible(mWorkSheetDetailInfo.mSwitchReportPublicOpen || mWorkSheetDetailInfo.mSwitchReportPersonalOpen);
                }
            }
            menuItemDraft.setVisible(mHasDraftOrOfflineRecord);
            menuItemDraft.setIcon(mHasDraftOrOfflineRecord ? R.drawable.ic_drafts_red : R.drawable.ic_drafts);
        }
        // mutate() gives each icon its own state before the colour filter, so the tint does not
        // spread to other users of the same drawable.
        if (elementColorId != 0) {
            for (int i = 0, size = menu.size(); i < size; i++) {
                MenuItem item = menu.getItem(i);
                Drawable icon = item.getIcon();
                if (icon != null) {
                    icon.mutate();
                    icon.setColorFilter(elementColorId, PorterDuff.Mode.SRC_ATOP);
                }
            }
        }
    }

    @Override
    public void renderDraftCount(Boolean hasOfflineRecord) {
        // The menu is rebuilt so the draft item's visibility and icon follow this flag.
        mHasDraftOrOfflineRecord = hasOfflineRecord;
        getActivity().invalidateOptionsMenu();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int i = item.getItemId();
        if (i == R.id.menu_draft) {
            // The draft screen gets mEventBudId and the current view id, empty when no view is
            // set.
            Bundler.workSheetDraftActivity(mAppId,
                    mWorkSheetId, WorkSheetRecordDetailFragment.class, mEventBudId, NewWorkSheetViewTabFragment.class, mWorkSheetView != null ? mWorkSheetView.viewId : "").start(getActivity());
        } else if (i == R.id.menu_more) {
            showMoreBottomSheet();
        } else if (i == R.id.work_sheet_statistic) {
            if (mWorkSheetDetailInfo != null) {
                WeakDataHolder.getInstance().saveData("report_fragment" + mWorkSheetDetailInfo.mWorksheetId, initTmplateControls());
                // The report screen gets the inverse of each report switch.
                Bundler.workSheetStatisticActivity(mWorkSheetId, mAppId, null, !mWorkSheetDetailInfo.mSwitchReportPublicOpen, !mWorkSheetDetailInfo.mSwitchReportPersonalOpen).mProjectId(mWorkSheetDetailInfo.mProjectId).start(getActivity());
            }
        }
        return super.onOptionsItemSelected(item);
    }

    private void handleAllSelectDatas() {
        // Only a record list page can change its all-selected state.
        if (mFragments.get(mCurrentIndex) instanceof NewWorkSheetViewRecordListFragment) {
            ((NewWorkSheetViewRecordListFragment) mFragments.get(mCurrentIndex)).changeAllSelected(mIsAllSelected);
        }
    }

    private void initMoreMenuData() {
        // Built only while the list is empty. 8 is settings, for worksheet admins. 9 is comments
        // and logs, labelled by which of the two switches are open. 6 is the recycle bin, when the
        // batch switch is open.
        if (mWorkSheetDetailInfo == null) {
            return;
        }
        mWorkSheetDetailInfo.parseSwitch();
        if (mMoreEntityList.isEmpty()) {
            if (isAdminOrOnwer()) {
                mMoreEntityList.add(new TitleBottomSheetEntity(8, getString(R.string.worksheet_setting), R.drawable.ic_rename));
            }
            if (mWorkSheetDetailInfo.mSwitchWorkSheetCommentOpen && mWorkSheetDetailInfo.mSwitchWorkSheetLogOpen) {
                mMoreEntityList.add(new TitleBottomSheetEntity(9, getString(R.string.view_comment_log), R.drawable.ic_task_comment_9e));
            } else if (mWorkSheetDetailInfo.mSwitchWorkSheetCommentOpen) {
                mMoreEntityList.add(new TitleBottomSheetEntity(9, getString(R.string.view_comment), R.drawable.ic_task_comment_9e));
            } else if (mWorkSheetDetailInfo.mSwitchWorkSheetLogOpen) {
                mMoreEntityList.add(new TitleBottomSheetEntity(9, getString(R.string.view_log), R.drawable.ic_task_comment_9e));
            }
            if (mWorkSheetDetailInfo.mSwitchWorkSheetBatchOpen) {
                mMoreEntityList.add(new TitleBottomSheetEntity(6, getString(R.string.recycle_bin), R.drawable.ic_recycle_bin));
            }
        }
    }

    public void refreshDesc() {
        // Needs the detail loaded. When the description is non-empty, a details icon is added to
        // the host's title view, padded by 4 dp; an empty description leaves the title as it is.
        if (!TextUtils.isEmpty(mWorkSheetDetailInfo.mDesc)) {
            if (getActivity() instanceof NewWorkSheetViewTabActivity) {
                if (getActivity() instanceof BaseActivityNoShadowV2) {
                    if (((BaseActivityNoShadowV2) getActivity()).barTitleView != null) {
                        Drawable drawableRight = res().getDrawable(R.drawable.ic_details);
                        drawableRight.setBounds(0, 0, drawableRight.getMinimumWidth(), drawableRight.getMinimumHeight());
                        ((BaseActivityNoShadowV2) getActivity()).barTitleView.setCompoundDrawablePadding(DisplayUtil.dp2Px(4.0F));
                        ((BaseActivityNoShadowV2) getActivity()).barTitleView.setCompoundDrawables(null, null, drawableRight, null);
                    }
                } else {
                    if (getActivity() instanceof BaseActivityV2) {
                        if (((BaseActivityV2) getActivity()).barTitleView != null) {
                            Drawable drawableRight = res().getDrawable(R.drawable.ic_details);
                            drawableRight.setBounds(0, 0, drawableRight.getMinimumWidth(), drawableRight.getMinimumHeight());
                            ((BaseActivityV2) getActivity()).barTitleView.setCompoundDrawablePadding(DisplayUtil.dp2Px(4.0F));
                            ((BaseActivityV2) getActivity()).barTitleView.setCompoundDrawables(null, null, drawableRight, null);
                        }
                    }
                }
            }
        }
    }
    public void toolbarTextClick() {
        // The description dialog opens only when there is a description, with edit rights by
        // worksheet role.
        if (mWorkSheetDetailInfo != null && !TextUtils.isEmpty(mWorkSheetDetailInfo.mDesc)) {
            WorkSheetDescrptionDialogFragmentBundler.Builder builder = Bundler.workSheetDescrptionDialogFragment(mWorkSheetDetailInfo.mDesc, isAdminOrOnwer(), 0);
            builder.mProjectId(mWorkSheetDetailInfo != null ? mWorkSheetDetailInfo.mProjectId : "").create().show(getActivity().getSupportFragmentManager());
        }
    }

    private boolean isAdminOrOnwer() {
        // Worksheet-level role check, role 1 or 2.
        return mWorkSheetDetailInfo.mRoleType == 2 || mWorkSheetDetailInfo.mRoleType == 1;
    }

    @Override
    public void intoErrorActivity(int batchResult) {
        // Opens the batch result error screen for this worksheet and closes this one.
        Bundler.workSheetRowErrorActivity(batchResult).mWorksheetId(mWorkSheetId).start(getActivity());
        finishView();
    }

    @Override
    public void showJoinAppView() {
        // Shows the no-permission state; when a share link exists, a dialog offers to open it on
        // the web and then closes this screen.
        mViewPager.setVisibility(View.GONE);

        mLlError.setVisibility(View.VISIBLE);
        mSvError.setVisibility(View.VISIBLE);
        mTvAddRecord.setVisibility(View.GONE);
        mLlBottomActionBar.setVisibility(View.GONE);
        if (menuReport != null) {
            menuReport.setVisible(false);
        }

        if (!TextUtils.isEmpty(mShareUrl)) {
            new DialogBuilder(getActivity()).title(R.string.no_permission_worksheet_ask_title)
                    .positiveText(R.string.view_by_web)
                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(MaterialDialog dialog, DialogAction which) {
                            Bundler.webViewActivity(mShareUrl, NewWorkSheetViewTabFragment.class, null).mNoParseUrlLoad(true).start(getActivity());
                            finishView();
                        }
                    }).show();
        }
    }

    @Subscribe
    public void onEditDesc(EventEditWorkSheetDesc eventEditWorkSheetDesc) {
        // The new description goes to the presenter; renderDescResult stores it only on success.
        mPresenter.editDesc(mWorkSheetId, eventEditWorkSheetDesc.mDesc);
    }

    @Override
    public void renderDescResult(boolean success, String desc) {
        if (success) {
            mWorkSheetDetailInfo.mDesc = desc;
        }
    }

    private void showMoreBottomSheet() {
        // initMoreMenuData returns on its own when the detail is missing, so calling it before
        // this check is harmless.
        initMoreMenuData();
        if (mWorkSheetDetailInfo == null) {
            return;
        }
        new TitleBottomSheet.Builder(getActivity())
                .setSheetTitle(mWorkSheetDetailInfo.mName)
                .setEntityList(mMoreEntityList)
                .setItemClickListener(new TitleBottomSheet.ItemClickListener() {
                    @Override
                    public void itemClick(int id, BottomSheetDialog dialog) {
                        // Ids match initMoreMenuData: 9 comments, 8 settings, 6 recycle bin.
                        switch (id) {
                            case 9:
                                if (mWorkSheetDetailInfo != null) {
                                    intoCommentActivity();
                                }
                                break;
                            case 8:
                                //进入管理页面
                                if (mWorkSheetDetailInfo != null) {
                                    WeakDataHolder.getInstance().saveData("report_fragment" + mWorkSheetDetailInfo.mWorksheetId, initTmplateControls());
                                    WeakDataHolder.getInstance().saveData(WeakDataHolder.WrokSheetDetailInfoKey + mWorkSheetDetailInfo.mWorksheetId, mWorkSheetDetailInfo);
                                    Bundler.workSheetSettingActivity(mAppWorkSheet, null, mAppId, null, mWorkSheetDetailInfo.groupId, mIsAppLock(), mIsAppExpire()).start(getActivity());
                                }
                                break;
                            case 6:
                                WeakDataHolder.getInstance().saveData("report_fragment" + mWorkSheetDetailInfo.mWorksheetId, initTmplateControls());
                                Bundler.worksheetRecycleBinActivity(mWorkSheetId, WorkSheetRecordHistoryListActivity.class, null, new WorksheetRecordFilter(), mWorkSheetDetailInfo.mRoleType, mGetType, mWorkSheetDetailInfo.mEntityname, null,
                                        mAppId, mWorkSheetView)
                                        .start(getActivity());
                                break;
                        }
                        dialog.dismiss();
                    }
                }).show();
    }

    private boolean mIsAppExpire() {
        // Without app data, the app counts as neither expired nor locked.
        if (mAppDetailData != null) {
            return mAppDetailData.isExpire();
        }
        return false;
    }

    private boolean mIsAppLock(){
        if (mAppDetailData != null) {
            return mAppDetailData.isLock();
        }
        return false;
    }

    private void intoCommentActivity() {
        // The comment screen gets the ids as JSON; the view id is empty when no view is set.
        WorkSheetModularIds ids = new WorkSheetModularIds();
        ids.appId = mAppId;
        ids.viewId = mWorkSheetView != null ? mWorkSheetView.viewId : "";
        ids.sheetId = mWorkSheetDetailInfo.mWorksheetId;
        Bundler.workSheetCommentActivity(mWorkSheetDetailInfo, new Gson().toJson(ids)).start(getActivity());
    }

    public WorkSheetView getCurrentWroksheetView() {
        // Returns null on any failure, such as no pages yet, instead of throwing.
        try {
            return getCurrentViewByInIndex(mViewPager.getCurrentItem());
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public WorkSheetView getCurrentViewByInIndex(int i) {
        // Indexes the visible-view list, so pager positions map correctly. Example: with A shown,
        // B hidden and C shown, i = 1 gives C. If that fails, mWorkSheetViews.get(i) is tried, and
        // it can throw too.
        final List<WorkSheetView> workSheetViewList = getShowViews();
        try {
            if (workSheetViewList != null) {
                return workSheetViewList.get(i);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return mWorkSheetViews.get(i);
    }

    public List<WorkSheetView> getShowViews() {
        // Keeps only views with isViewShowHide true, in list order, or returns null when there are
        // no views.
        if (mWorkSheetViews != null) {
            ArrayList<WorkSheetView> workSheetViews = new ArrayList<>();
            for (WorkSheetView workSheetView : mWorkSheetViews) {
                if (workSheetView.isViewShowHide()) {
                    workSheetViews.add(workSheetView);
                }
            }
            return workSheetViews;
        }
        return null;
    }

    /**
     * Pager position of the given view, skipping views without a tab, or -1 if it has no tab.
     */
    private int getTabIndex(WorkSheetView item) {
        // A view without a tab gets -1. Otherwise its position counts only earlier views that are
        // shown or revealed with isHideButShow. The check is by identity, so the exact object from
        // mWorkSheetViews must be passed.
        if (!item.isViewShowHide() && !item.isHideButShow()) {
            return -1;
        }
        int tabIndex = 0;
        for (WorkSheetView view : mWorkSheetViews) {
            if (view == item) {
                return tabIndex;
            }
            if (view.isViewShowHide() || view.isHideButShow()) {
                tabIndex++;
            }
        }
        return -1;
    }

    @Subscribe
    public void onEventCreateFilter(EventCreateFilter eventCreateFilter) {
        // The new filter's id is kept so the refreshed list can point it out, and the list is
        // reloaded from the server.
        if (eventCreateFilter.mWorkSheetFilterList != null) {
            mNewAddFilterListId = eventCreateFilter.mWorkSheetFilterList.filterId;
        }
        refreshFiltersList(true);
    }

    public void refreshFiltersList(boolean needRequest) {
        // The second argument is always false from here; needRequest is passed through.
        mPresenter.getWorkSheetFilters(mWorkSheetId, false, needRequest);
    }

    @Subscribe
    public void onEventSaveCustomFilter(EventSaveCustomFilter eventSaveCustomFilter) {
        // Only saves started by this class are handled; the presenter creates the filter with this
        // app id and detail.
        if (eventSaveCustomFilter.mClass.equals(getClass())) {
            mPresenter.createFilter(eventSaveCustomFilter.name, eventSaveCustomFilter.mWorkSheetFilterItems, eventSaveCustomFilter.type, eventSaveCustomFilter.workSheetId, mAppId, mWorkSheetDetailInfo);
        }
    }

    @Override
    public void createFilterSuccess(WorkSheetFilterList workSheetFilterList) {
        // A newly created filter becomes the active one, and the icon and list are refreshed.
        mNewAddFilterListId = workSheetFilterList.filterId;
        mFilterItems = workSheetFilterList.items;
        mFilterId = workSheetFilterList.filterId;
        refreshFilterIcon();
        refreshFiltersList(true);
    }

    @Subscribe
    public void onEventConfirmWorkSheetFilter(EventConfirmWorkSheetFilter eventConfirmWorkSheetFilter) {
        // Only results for this class are used. The dialog is removed, the shared filter fields
        // are replaced, and the current page applies them.
        if (!eventConfirmWorkSheetFilter.mClass.equals(getClass()))
            return;
        if (mFilterDialogFragment != null && mFilterDialogFragment.isAdded()) {
            getActivity().getSupportFragmentManager().beginTransaction().remove(mFilterDialogFragment).commit();
        }
        mIsUnread = eventConfirmWorkSheetFilter.isUnread;
        mIsMy = eventConfirmWorkSheetFilter.isMy;
        mFilterItems = eventConfirmWorkSheetFilter.mCustomFilterItems;
        mFilterId = eventConfirmWorkSheetFilter.mFilterId;
        if (getFragmentByIndex(mViewPager.getCurrentItem()) != null) {
            getFragmentByIndex(mViewPager.getCurrentItem()).confirmFilter(mIsMy, mIsUnread, mFilterItems, isDefaultFilter(), mFilterId);
        }
        refreshFilterIcon();
    }

    private void refreshFilterIcon() {
        // Grey for the default filter, blue when any filter is set on the current page.
        if (isDefaultFilter()) {
            mIvFilter.setImageResource(R.drawable.btn_filter_gray_75);
        } else {
            mIvFilter.setImageResource(R.drawable.btn_filter_blue_lorbedor);
        }
    }

    private boolean isDefaultFilter() {
        // List and calendar pages use isNewDefaultFilter. Any other page falls back to
        // isDefaultFilter. With no page, the default filter is assumed.
        if (getFragmentByIndex(mCurrentIndex) == null) {
            return true;
        }
        if (getFragmentByIndex(mCurrentIndex) instanceof NewWorkSheetViewRecordListFragment) {
            return ((NewWorkSheetViewRecordListFragment) getFragmentByIndex(mCurrentIndex)).isNewDefaultFilter();
        }
        if (getFragmentByIndex(mCurrentIndex) instanceof WorkSheetCalendarViewContainerFragment) {
            return ((WorkSheetCalendarViewContainerFragment) getFragmentByIndex(mCurrentIndex)).isNewDefaultFilter();
        }
        return getFragmentByIndex(mCurrentIndex).isDefaultFilter();
    }

    private boolean isNewDefaultFilter(int position) {
        // Needs a page at that position; there is no null check here.
        return getFragmentByIndex(position).isNewDefaultFilter();
    }
    /**
     * Key under which getUrlParams sends the ignore-case flag.
     */
    private static final String PARAM_IGNORECASE = "ignorecase";

    @Subscribe
    public void onEventWorksheetSortSelected(EventWorksheetSortSelected eventWorksheetSortSelected) {
        // Only sorts picked from this class's dialog are applied, to the current page, and the
        // sort icon is then redrawn.
        if (!getClass().equals(eventWorksheetSortSelected.mClass)) {
            return;
        }
        mSelectControlId = eventWorksheetSortSelected.mSelectControlId;
        isAsnc = eventWorksheetSortSelected.mNewAsnc;
        if (null != getFragmentByIndex(mViewPager.getCurrentItem())) {
            getFragmentByIndex(mViewPager.getCurrentItem()).confirmSort(isAsnc, mSelectControlId, isDefaultFilter());
        }
        refreshSortIcon(eventWorksheetSortSelected.mIsReset);
    }

    @Subscribe
    public void onEventDeleteFilter(EventDeleteFilter eventDeleteFilter) {
        // Removal relies on the filter list's equals to find the entry.
        if (null == mWorkSheetFilters) {
            return;
        }
        if (mWorkSheetFilters.indexOf(eventDeleteFilter.mWorkSheetFilterList) != -1) {
            mWorkSheetFilters.remove(eventDeleteFilter.mWorkSheetFilterList);
        }
    }

    @Subscribe
    public void onEventSaveFilterSuccess(EventSaveFilterSuccess eventSaveFilterSuccess) {
        if (null == mWorkSheetFilters) {
            return;
        }
        // A saved filter replaces its old entry at the same index, so the order is kept.
        int index = mWorkSheetFilters.indexOf(eventSaveFilterSuccess.mWorkSheetFilterList);
        if (index != -1) {
            mWorkSheetFilters.remove(index);
            mWorkSheetFilters.add(index, eventSaveFilterSuccess.mWorkSheetFilterList);
        }
    }

    private void refreshSortIcon(boolean isReset) {
        // Grey for default sort, blue otherwise; the reset flag is not used in the choice.
        if (getFragmentByIndex(mCurrentIndex).isDefaultSort()) {
            mIvSort.setImageResource(R.drawable.ic_work_sheet_filter_sort_gray_75);
        } else {
            mIvSort.setImageResource(R.drawable.ic_work_sheet_filter_sort_blue);
        }
    }

    @Subscribe
    public void onEventDeleteWorksheet(EventDeleteWorksheet event) {
        // Only the standalone tab activity closes when its worksheet is deleted.
        if (event.mWorksheetId.equals(mWorkSheetId) && getActivity() instanceof NewWorkSheetViewTabActivity) {
            finishView();
        }
    }

    @Subscribe
    public void onEventSortViews(EventSortViews event) {
        // A reorder of this worksheet's views reloads the view list.
        if (event.workSheetId.equals(mWorkSheetId)) {
            onlyRefreshViews();
        }
    }

    @Subscribe
    public void onEventDeleteWorksheetView(EventDeleteWorksheetView event) {
        // Even when no view matches, the adapter is notified and the pager goes back to the first
        // page.
        if (event.workSheetId.equals(mWorkSheetId)) {
            Iterator<WorkSheetView> worksheetItemIterator = mWorkSheetViews.iterator();
            while (worksheetItemIterator.hasNext()) {
                WorkSheetView item = worksheetItemIterator.next();
                // The tab index is read before iterator.remove() on purpose, because it is found
                // from the item's place in the list. It then removes the matching title and
                // fragment, when the view has a tab.
                int index = getTabIndex(item);
                if (event.viewId.equals(item.viewId)) {
                    worksheetItemIterator.remove();
                    if (index >= 0) {
                        mTitles.remove(index);
                        mFragments.remove(index);
                    }
                    mCurrentIndex=0;
                    break;
                }
            }
            mAdapter.notifyDataSetChanged();
            refreshOffLimit();
            mViewPager.setCurrentItem(0);
            setUpTabBadge();
        }
    }

    @Subscribe
    public void onEventAddWorksheetViewSuccess(EventAddWorksheetViewSuccess event) {
        // The new view is appended and selected, assuming it gets a tab.
        if (event.mAppId.equals(mAppId) && event.mWorkSheetId.equals(mWorkSheetId)) {
            if (event.mWorkSheetView != null) {
                mWorkSheetViews.add(event.mWorkSheetView);
                mTitles.add(handleWorksheetName(event.mWorkSheetView));
                mFragments.add(createFragment(event.mWorkSheetView));
                mAdapter.notifyDataSetChanged();
                refreshOffLimit();
                mCurrentIndex = mFragments.size() - 1;
                mViewPager.setCurrentItem(mCurrentIndex);
                setUpTabBadge();
            }
        }
    }

    public boolean isCheckMode() {
        return mCheckMode;
    }

    public void changeToCheckMode(final boolean checkMode) {
        // The pager and tabs are locked: each tab's touch listener returns checkMode, which
        // consumes touches while it is true. The list action bar replaces the bottom bar. Batch
        // buttons follow the switches, then the presenter's view permission refines edit and
        // delete. Leaving check mode tells the list page to exit.
        mCheckMode = checkMode;
        getActivity().invalidateOptionsMenu();
        mViewPager.setScrollEnabled(!checkMode);
        mTabLayout.setEnabled(!checkMode);
        for (int i = 0; i < mTabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = mTabLayout.getTabAt(i);
            View view = tab.view;
            if (view != null) {
                view.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        return checkMode;
                    }
                });
            }
        }

        mRlListActionBar.setVisibility(checkMode ? View.VISIBLE : View.GONE);
        mIvViewAll.setEnabled(!checkMode);
        mTvAddRecord.setEnabled(!checkMode);
        mLlBottomActionBar.setVisibility(checkMode ? View.GONE : View.VISIBLE);

        if (checkMode) {
            mTvAction.setVisibility(canPiliangBtnAction() ? View.VISIBLE : View.GONE);
            mTvEditRow.setVisibility(canPiliangEdit() ? View.VISIBLE : View.GONE);
            mTvDelete.setVisibility(canPiliangDelete() ? View.VISIBLE : View.GONE);
        }
        if (checkMode) {
            refershBottomActionBarShow();
        }
        // mFragments.get throws here if mCurrentIndex is out of range.
        if (!checkMode && mFragments.get(mCurrentIndex) instanceof NewWorkSheetViewRecordListFragment) {
            ((NewWorkSheetViewRecordListFragment) mFragments.get(mCurrentIndex)).exitChangeMode();
        }
        if (getActivity() != null) {
            getActivity().invalidateOptionsMenu();
        }
    }

    private void refershBottomActionBarShow() {
        // The result arrives in renderNewViewPermissionIntoBatch for the current view.
        mPresenter.getNewViewPermission(mAppId, mWorkSheetId, getCurrentWroksheetView().viewId);
    }

    @Override
    public void renderNewViewPermissionIntoBatch(WorkSheetViewPermissionData data) {
        // Edit and delete stay visible only when both the view permission and the batch switches
        // allow them.
        if (null != data.mViewPermission) {
            boolean canEdit = data.mViewPermission.canEdit;
            boolean canRemove = data.mViewPermission.canRemove;
            mTvEditRow.setVisibility(canEdit && canPiliangEdit() ? View.VISIBLE : View.GONE);
            mTvDelete.setVisibility(canRemove && canPiliangDelete() ? View.VISIBLE : View.GONE);
        }
    }

    public boolean isBtnEmpty() {
        // Only record list pages can report an empty button set; other pages report false.
        if (getFragmentByIndex(mCurrentIndex) instanceof NewWorkSheetViewRecordListFragment) {
            return ((NewWorkSheetViewRecordListFragment) getFragmentByIndex(mCurrentIndex)).isBtnEmpty();
        }
        return false;
    }

    public boolean canPiliangEdit() {
        // The switch must be on. If it lists view ids, the current view must be one of them or
        // have an empty id. Example: ids ["v1"] with current view "v2" gives false. The page must
        // also be a record list that allows editing.
        boolean isSwitchOpen = false;
        if (null != mWorkSheetDetailInfo && mWorkSheetDetailInfo.mSwitchWorkSheetPiliangEdit) {
            isSwitchOpen = true;
            if (mWorkSheetDetailInfo.mPiliangEditViewIds != null && !mWorkSheetDetailInfo.mPiliangEditViewIds.isEmpty()) {
                try {
                    String currentId = getCurrentWroksheetView().viewId;
                    isSwitchOpen = TextUtils.isEmpty(currentId) || mWorkSheetDetailInfo.mPiliangEditViewIds.contains(currentId);
                } catch (Exception e) {
                    e.printStackTrace();
                    isSwitchOpen = false;
                }
            }
        }
        if (getFragmentByIndex(mCurrentIndex) instanceof NewWorkSheetViewRecordListFragment) {
            return isSwitchOpen && ((NewWorkSheetViewRecordListFragment) getFragmentByIndex(mCurrentIndex)).canPiliangEdit();
        }
        return false;
    }

    public boolean canPiliangDelete() {
        // Same rules as canPiliangEdit, using the delete switch and its view ids.
        boolean isSwitchOpen = false;
        if (null != mWorkSheetDetailInfo && mWorkSheetDetailInfo.mSwitchWorkSheetPiliangDelete) {
            isSwitchOpen = true;
            if (mWorkSheetDetailInfo.mPiliangDeleteViewIds != null && !mWorkSheetDetailInfo.mPiliangDeleteViewIds.isEmpty()) {
                try {
                    String currentId = getCurrentWroksheetView().viewId;
                    isSwitchOpen = TextUtils.isEmpty(currentId) || mWorkSheetDetailInfo.mPiliangDeleteViewIds.contains(currentId);
                } catch (Exception e) {
                    e.printStackTrace();
                    isSwitchOpen = false;
                }
            }
        }
        if (getFragmentByIndex(mCurrentIndex) instanceof NewWorkSheetViewRecordListFragment) {
            return isSwitchOpen && ((NewWorkSheetViewRecordListFragment) getFragmentByIndex(mCurrentIndex)).canPiliangDelete();
        }
        return false;
    }

    public boolean canPiliangBtnAction() {
        // Same switch and view-id rules, but with no page check; an exception while reading the
        // view gives false.
        boolean isSwitchOpen = false;
        if (null != mWorkSheetDetailInfo && mWorkSheetDetailInfo.mSwitchWorkSheetPiliangCustomBtn) {
            isSwitchOpen = true;
            if (mWorkSheetDetailInfo.mPiliangCustomBtnViewIds != null && !mWorkSheetDetailInfo.mPiliangCustomBtnViewIds.isEmpty()) {
                try {
                    String currentId = getCurrentWroksheetView().viewId;
                    isSwitchOpen = TextUtils.isEmpty(currentId) || mWorkSheetDetailInfo.mPiliangCustomBtnViewIds.contains(currentId);
                } catch (Exception e) {
                    e.printStackTrace();
                    return false;
                }
            }
        }
        return isSwitchOpen;
    }

    /**
     * 更新批量操作按钮是否可用状态
     */
    public void updateBtnStatus(int checkedSize) {
        // Example: 1001 checked rows grey out edit and action, while 1000 keeps the normal colour;
        // only the colour changes here.
        mTvEditRow.setTextColor(checkedSize > 1000 ? res().getColor(R.color.mdtp_date_picker_text_disabled) : res().getColor(R.color.text_main));
        mTvAction.setTextColor(checkedSize > 1000 ? res().getColor(R.color.mdtp_date_picker_text_disabled) : res().getColor(R.color.text_main));
    }

    public WorksheetRecordListEntity getFirstEntity() {
        return firstEntity;
    }

    public void onCalendarSelect(Calendar calendar, boolean isClick) {
        // A null calendar leaves the header as it is. Months from the calendar are 1-based, so
        // month 3 reads DateUtil.chineseNumber[2]. A year other than the current one shows as
        // year, year string, month number, month string.
        if (null == calendar) {
            return;
        }

        java.util.Calendar time = java.util.Calendar.getInstance();
        if (calendar == null) {
            int month = time.get(java.util.Calendar.MONTH);
            mTvCurrentYearMonth.setText(DateUtil.chineseNumber[month] + res().getString(R.string.month));
        } else {
            if (calendar.getYear() == time.get(java.util.Calendar.YEAR)) {
                int month = calendar.getMonth() - 1;
                mTvCurrentYearMonth.setText(DateUtil.chineseNumber[month] + res().getString(R.string.month));
            } else {
                mTvCurrentYearMonth.setText(calendar.getYear() + res().getString(R.string.year) + calendar.getMonth() + res().getString(R.string.month));
            }
        }
    }

    public void refreshFastFilterData() {
        // The shared filter fields are re-read from mWorkSheetView's fast filter settings, then
        // the icon is redrawn and the current page reloads.
        mIsMy = WorkSheetCustomFilterUtil.parseIsMy(mWorkSheetView);
        mFilterId = WorkSheetCustomFilterUtil.parseNormFilterSelected(mWorkSheetView);
        mFilterItems = WorkSheetCustomFilterUtil.parseCustomFilterItems(mWorkSheetView);
        newRefreshFilterIcon();
        (getFragmentByIndex(mCurrentIndex)).refreshData();
    }

    private void newRefreshFilterIcon() {
        // Uses the page's new default-filter rule, not isDefaultFilter.
        if (isNewDefaultFilter(mCurrentIndex)) {
            mIvFilter.setImageResource(R.drawable.btn_filter_gray_75);
        } else {
            mIvFilter.setImageResource(R.drawable.btn_filter_blue_lorbedor);
        }
    }

    public String getUrlParams() {
        // Share-link parameters are parsed once, when opened for that view and the view has URL
        // parameter settings. Every call then adds ignorecase. Example: no parameters and
        // mIgnorecase true give {"ignorecase":"1"}; any exception returns null.
        try {
            if (!isParamsGeted
                    && !TextUtils.isEmpty(mShareUrl)
                    && !TextUtils.isEmpty(mCurrentViewId)
                    && mCurrentViewId.equals(getCurrentWroksheetView().viewId)) {
                // 首次从分享链接中解析url参数
                WorkSheetView worksheetView = getCurrentWroksheetView();
                boolean isHaveParams = worksheetView != null && WorkSheetControlUtils.checkSheetViewHasUrlParamsSetting(worksheetView.getUrlParams());
                if (isHaveParams && worksheetView.getUrlParamsList() != null) {
                    HashMap<String, String> initParams = new HashMap<>();
                    HashMap<String, String> urlParamsList = WorkSheetControlUtils.getUrlParamsKeyAndValueToMap(mShareUrl);
                    if (!urlParamsList.isEmpty()) {
                        mParamsJson = new Gson().toJson(urlParamsList);
                        isParamsGeted = true;
                    }
                }
            }
            Map<String, String> mPampams = new HashMap<>();
            if (!TextUtils.isEmpty(mParamsJson)) {
                Gson gson = new Gson();
                mPampams = gson.fromJson(mParamsJson, new TypeToken<Map<String, String>>() {
                }.getType());
            }
            mPampams.put(PARAM_IGNORECASE, mIgnorecase ? "1" : "0");
            mParamsJson = new Gson().toJson(mPampams);
            return mParamsJson;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public void onTvAddClick() {
        // Posted so it runs after pending layout; the click goes through the add-record handler,
        // and a gantt-type page is then told the add came from H5.
        mTvAddRecord.post(new Runnable() {
            @Override
            public void run() {
                mTvAddRecord.performClick();
                if (getFragmentByIndex(mCurrentIndex) instanceof WorkSheetGunterViewFragment) {
                    ((WorkSheetGunterViewFragment) (getFragmentByIndex(mCurrentIndex))).setIsH5AddClick(true);
                }
            }
        });
    }

    public void setViewPagerRequestDisallowInterceptTouchEvent(boolean disallowInterceptTouchEvent) {
        // 子视图处理滑动时禁止viewPager翻页
        mViewPager.setScrollEnabled(!disallowInterceptTouchEvent);
    }

    public void setContainer(Object container) {
        // Set by an AppDetailFragment host so filter, check mode, error and debug-bar calls can
        // reach it.
        mContainer = container;
    }

    public void setAddRecordShow(final boolean b) {
        // Posted so the visibility change happens after pending layout, overriding what
        // refreshTvAddRecordShow decided.
        mTvAddRecord.post(new Runnable() {
            @Override
            public void run() {
                mTvAddRecord.setVisibility(b ? View.VISIBLE : View.GONE);
            }
        });
    }

    public boolean onBackPressed() {
        // Returns true only when the current page is a gantt-type fragment that handled back
        // itself.
        try {
            if(mCurrentIndex >=0 && mCurrentIndex < mFragments.size()) {
                Fragment fragment = mFragments.get(mCurrentIndex);
                if (fragment instanceof WorkSheetGunterViewFragment) {
                    return ((WorkSheetGunterViewFragment) fragment).handleOnBackPressed();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_new_worksheet_view_tab;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Binding happens here, after the base view is created; InsetsHelper adds the window's
        // bottom inset as margin on mRoot.
        unbinder = ButterKnife.bind(this, rootView);
        InsetsHelper.applyBottomMargin(getActivity().getWindow(), mRoot);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife bindings; the bus registration stays until onDestroy.
        unbinder.unbind();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Another fragment may have taken the support action bar, so this toolbar is set again.
        if (mIsHomeNav) {
            ((AppCompatActivity) requireActivity()).setSupportActionBar(mToolbar);
        }
    }

    @Override
    public void renderFirstEntity(WorksheetRecordListEntity data) {
        // Replaces the entity shared with the views list and view editor.
        firstEntity = data;
    }

    @Override
    public void refreshDetailTitle(WorkSheetDetail data) {
        // The detail is replaced, and the app id only when the new one is non-empty.
        mWorkSheetDetailInfo = data;
        if (!TextUtils.isEmpty(data.appId)) {
            mAppId = data.appId;
        }
        refreshTitle();
    }

    @Override
    public String getAppId() {
        return mAppId;
    }

    @Override
    public String getWorkSheetId() {
        return mWorkSheetId;
    }

    @Override
    public void setApplyDisabled() {
        mTvApplyJoin.setEnabled(false);
    }

    @Subscribe
    public void eventUpdateFileTemplate(EventUpdateFiledTemplateSuccess event) {
        // Clearing the template makes the template-dependent click handlers return early until the
        // detail is loaded again; initData comes from the base class.
        mTemplateEntity = null;//需要更新筛选项 预先置空
        initData();
    }
    public Fragment createFragment(WorkSheetView workSheetView) {
        // Only the view the screen opened for gets mChartId. The detail and app data are cached
        // under id keys. A navigation-group view gets a group list page, and otherwise viewType
        // picks the fragment. Type 2 depends on the private-version check, and the default branch
        // only sets the view.
        String chartId;
        if (!TextUtils.isEmpty(mCurrentViewId) && workSheetView.viewId.equals(mCurrentViewId)) {
            chartId = mChartId;
        } else {
            chartId = "";
        }
        WeakDataHolder.getInstance().saveData(
                "WorkSheetRecordDetailFragmentActivityDetail" + mWorkSheetDetailInfo.mWorksheetId
                , mWorkSheetDetailInfo);
        WeakDataHolder.getInstance().saveData(WeakDataKey.WorkSheetDetailCache + mWorkSheetDetailInfo.mWorksheetId
                , mWorkSheetDetailInfo);
        WeakDataHolder.getInstance().saveData("AppDetailData" + mAppId
                , mAppDetailData);

        // A navigation group takes priority over viewType, so such a view always gets a group list
        // page.
        if (workSheetView.hasNavGroup()) {
            WeakDataHolder.getInstance().saveData(WeakDataHolder.WrokSheetDetailInfoKey + mWorkSheetDetailInfo.mWorksheetId
                    , mWorkSheetDetailInfo);
            WorkSheetViewGroupListFragment workSheetViewGroupListFragment = Bundler.workSheetViewGroupListFragment(mAppId, mAppWorkSheet, null
                    , mControlPermissions, mIsAppExpire(), mIsAppLock()).mGetType(mGetType).mChartId(chartId).create();
            workSheetViewGroupListFragment.setWorkSheetView(workSheetView);
            workSheetViewGroupListFragment.setWorksheetInfo(mWorkSheetDetailInfo);
            workSheetViewGroupListFragment.setOnRecyclerScrollListener(myScrollListener);
            workSheetViewGroupListFragment.setContainerView(this);
            return workSheetViewGroupListFragment;
        }

        switch (workSheetView.viewType) {
            // Types 0 and 3 both get a record list page with the scroll listener; the template is
            // stored per view first.
            case 0: {
                WeakDataHolder.getInstance().saveData(NewWorkSheetViewRecordListFragment.TEMPLATE_ID + mAppId + workSheetView.viewId
                        , initTmplateControls());
                WeakDataHolder.getInstance().saveData(WeakDataHolder.WrokSheetDetailInfoKey + mWorkSheetDetailInfo.mWorksheetId
                        , mWorkSheetDetailInfo);
                NewWorkSheetViewRecordListFragment fragment = Bundler.newWorkSheetViewRecordListFragment(mAppId, mAppWorkSheet
                        , null, mControlPermissions, mIsAppExpire()).mChartId(chartId).create();
                fragment.setWorkSheetView(workSheetView);
                fragment.setWorksheetInfo(mWorkSheetDetailInfo);
                fragment.setOnRecyclerScrollListener(myScrollListener);
                fragment.setContainerView(this);
                return fragment;
            }
            case 3: {
                WeakDataHolder.getInstance().saveData(NewWorkSheetViewRecordListFragment.TEMPLATE_ID + mAppId + workSheetView.viewId
                        , initTmplateControls());
                WeakDataHolder.getInstance().saveData(WeakDataHolder.WrokSheetDetailInfoKey + mWorkSheetDetailInfo.mWorksheetId
                        , mWorkSheetDetailInfo);
                NewWorkSheetViewRecordListFragment fragment = Bundler.newWorkSheetViewRecordListFragment(mAppId, mAppWorkSheet
                        , null, mControlPermissions, mIsAppExpire()).mChartId(chartId).create();
                fragment.setWorkSheetView(workSheetView);
                fragment.setWorksheetInfo(mWorkSheetDetailInfo);
                fragment.setOnRecyclerScrollListener(myScrollListener);
                fragment.setContainerView(this);
                return fragment;
            }
            case 1: {
                // The kanban page is told whether other views exist, for this fragment's own use.
                WorkSheetStageViewRecordListFragment workSheetStageViewRecordListFragment = Bundler.workSheetStageViewRecordListFragment(mAppId, mAppWorkSheet, workSheetView, mControlPermissions
                        , mWorkSheetViews.size() > 1, mIsAppLock(), mIsAppExpire()).mChartId(chartId).create();
                workSheetStageViewRecordListFragment.setContainerView(this);
                workSheetStageViewRecordListFragment.setWorksheetInfo(mWorkSheetDetailInfo);
                workSheetStageViewRecordListFragment.setWorkSheetView(workSheetView);
                return workSheetStageViewRecordListFragment;
            }
            case 4: {
                WeakDataHolder.getInstance().saveData(NewWorkSheetViewRecordListFragment.TEMPLATE_ID + mAppId + workSheetView.viewId
                        , initTmplateControls());
                // Calendar pages get the worksheet role check and the project id.
                WorkSheetCalendarViewContainerFragment calendarFragment = Bundler.workSheetCalendarViewContainerFragment(
                        mAppId, mAppWorkSheet, workSheetView, isAdminOrOnwer(), mWorkSheetDetailInfo.mProjectId).mChartId(chartId)
                        .create();
                calendarFragment.setContainerView(this);
                calendarFragment.setWorkSheetView(workSheetView);
                return calendarFragment;
            }
            case 2: {
                // Older private deployments, as judged by OemTypeEnumBiz, get the grade list page;
                // otherwise type 2 uses the gantt-type fragment with page type 1.
                if (OemTypeEnumBiz.isPrivateAndVersionLowVersion(getActivity(), "4.3.0")) {
                    WeakDataHolder.getInstance().saveData(WorkSheetGradeViewRecordListFragment.TEMPLATE_ID + mAppId + workSheetView.viewId
                            , initTmplateControls());
                    WorkSheetGradeViewRecordListFragment workSheetGradeViewRecordListFragment = Bundler.workSheetGradeViewRecordListFragment(mAppId, mAppWorkSheet, workSheetView, mControlPermissions, mWorkSheetViews.size() > 1
                            , mIsAppLock(), mIsAppExpire(), isAdminOrOwner()).create();
                    workSheetGradeViewRecordListFragment.setWorksheetInfo(mWorkSheetDetailInfo);
                    workSheetGradeViewRecordListFragment.setContainerView(this);
                    workSheetGradeViewRecordListFragment.setWorkSheetView(workSheetView);
                    return workSheetGradeViewRecordListFragment;
                } else {
                    WorkSheetGunterViewFragment gunterFragment = Bundler.workSheetGunterViewFragment(mAppId, mWorkSheetId, workSheetView.viewId, false, mControlPermissions)
                            .mGroupId(mWorkSheetDetailInfo.groupId).mPageType(1).create();
                    gunterFragment.setWorkSheetView(workSheetView);
                    gunterFragment.setContainerView(this);
                    return gunterFragment;
                }
            }
            case 5: {
                WorkSheetGunterViewFragment gunterFragment = Bundler.workSheetGunterViewFragment(mAppId, mWorkSheetId, workSheetView.viewId, false, mControlPermissions)
                        .create();
                gunterFragment.setWorkSheetView(workSheetView);
                gunterFragment.setContainerView(this);
                return gunterFragment;
            }
            case 6:
            case 7:
            case 8: {
                // Types 6, 7 and 8 share one page setup, with the group id and page type 1.
                WorkSheetGunterViewFragment gunterFragment = Bundler.workSheetGunterViewFragment(mAppId, mWorkSheetId, workSheetView.viewId, false, mControlPermissions)
                        .mGroupId(mWorkSheetDetailInfo.groupId).mPageType(1).create();
                gunterFragment.setWorkSheetView(workSheetView);
                gunterFragment.setContainerView(this);
                return gunterFragment;
            }
            case 21: {
                // Type 21 uses page type 2.
                WorkSheetGunterViewFragment gunterFragment = Bundler.workSheetGunterViewFragment(mAppId, mWorkSheetId, workSheetView.viewId, false, mControlPermissions)
                        .mPageType(2).create();
                gunterFragment.setWorkSheetView(workSheetView);
                gunterFragment.setContainerView(this);
                return gunterFragment;
            }
            default:
                WeakDataHolder.getInstance().saveData(NewWorkSheetViewRecordListFragment.TEMPLATE_ID + mAppId + workSheetView.viewId
                        , initTmplateControls());
                NewWorkSheetViewRecordListFragment newWorkSheetViewRecordListFragment =
                        Bundler.newWorkSheetViewRecordListFragment(mAppId, mAppWorkSheet, null, mControlPermissions
                                , mIsAppExpire()).mChartId(chartId).create();

                return newWorkSheetViewRecordListFragment.setWorkSheetView(workSheetView);
        }
    }

    @Subscribe
    public void onEventSaveControlRulesToWorkSheetView(EventSaveControlRulesToWorkSheetView event) {
        // Rules for this worksheet, matched ignoring case, are kept and cached for other screens.
        if (mWorkSheetId.equalsIgnoreCase(event.mWorKSheetId)) {
            mWorkSheetRules = event.mRules;
            WeakDataHolder.getInstance().saveData("WorkSheetControlRules" + mWorkSheetId, mWorkSheetRules);
        }
    }

    @Subscribe
    public void onEventUpdateWorksheetView(EventUpdateWorksheetView event) {
        // Replaces the view at its list index and, if it has a tab, its title and page. The method
        // returns right after editing mWorkSheetViews, because continuing the for-each would throw
        // ConcurrentModificationException.
        if(event.mAppId.equals(mAppId)&&event.mWorkSheetId.equals(mWorkSheetId)){
            if (event.mWorkSheetView != null) {
                // Titles and fragments are replaced at the view's tab position, when it has a
                // tab.
                for (WorkSheetView workSheetView : mWorkSheetViews) {
                    int index = mWorkSheetViews.indexOf(workSheetView);
                    if (workSheetView.viewId.equals(event.mWorkSheetView.viewId)) {
                        int tabIndex = getTabIndex(workSheetView);
                        mWorkSheetViews.remove(workSheetView);
                        mWorkSheetViews.add(index, event.mWorkSheetView);
                        if (tabIndex >= 0) {
                            mTitles.remove(tabIndex);
                            mTitles.add(tabIndex, handleWorksheetName(event.mWorkSheetView));
                            mFragments.remove(tabIndex);
                            mFragments.add(tabIndex, createFragment(event.mWorkSheetView));
                        }
                        refreshOffLimit();
                        mAdapter.notifyDataSetChanged();
                        setUpTabBadge();
                        return;
                    }
                }
            }
        }
    }

    public boolean isMenuShowing() {
        try {
            // Any failure, such as no page at mCurrentIndex, gives false.
            INewWorkSheetViewRecordListView fragment = (INewWorkSheetViewRecordListView) mFragments
                    .get(mCurrentIndex);
            return fragment.isMenuShowing();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    @Subscribe
    public void onEventQrScanInputResult(EventQrScanInputResult event) {
        // Only scans started by this instance, matched by mEventBudId, are handled. Work runs on
        // the UI thread: the text is set, which runs afterTextChanged, then given to the current
        // page, and that page reloads.
        if (event.check(NewWorkSheetViewTabFragment.class, mEventBudId))
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (!TextUtils.isEmpty(event.content)) {
                        mEtSearchContent.setText(event.content);
                        mEtSearchContent.setSelection(event.content.length());
                        if (getFragmentByIndex(mCurrentIndex) instanceof NewWorkSheetViewRecordListFragment) {
                            ((NewWorkSheetViewRecordListFragment) getFragmentByIndex(mCurrentIndex))
                                    .onSearchContentChange(mEtSearchContent.getText().toString().trim());
                            ((NewWorkSheetViewRecordListFragment) getFragmentByIndex(mCurrentIndex))
                                    .refreshData();
                        } else if (getFragmentByIndex(mCurrentIndex) instanceof WorkSheetViewGroupListFragment) {
                            if (mOpenIndexList.contains(mCurrentIndex)) {
                                ((WorkSheetViewGroupListFragment) getFragmentByIndex(mCurrentIndex))
                                        .onSearchContentChange(mEtSearchContent.getText().toString().trim());
                                ((WorkSheetViewGroupListFragment) getFragmentByIndex(mCurrentIndex))
                                        .refreshData();
                            }
                        } else if (getFragmentByIndex(mCurrentIndex) instanceof WorkSheetStageViewRecordListFragment) {
                            ((WorkSheetStageViewRecordListFragment) getFragmentByIndex(mCurrentIndex))
                                    .onSearchContentChange(mEtSearchContent.getText().toString().trim());
                            ((WorkSheetStageViewRecordListFragment) getFragmentByIndex(mCurrentIndex))
                                    .refreshData();
                        }
                    }
                }
            });
    }

    @Subscribe
    public void onEventNormalFiltersLoaded(EventNormalFiltersLoaded event) {
        // Filters loaded for this worksheet are given only to views that have none yet.
        if (event.sheetId.equals(mWorkSheetId) && mWorkSheetViews != null) {
            for (WorkSheetView workSheetView : mWorkSheetViews) {
                if (workSheetView.mNormalFilters == null || workSheetView.mNormalFilters.isEmpty()) {
                    workSheetView.mNormalFilters = event.mNormalFilters;
                }
            }
        }
    }

    @Subscribe
    public void onEventChangeWorkSheetPage(EventChangeWorkSheetPage event) {
        try {
            // A view with a tab is selected at its tab position. Example: with A hidden, B and C
            // shown, C at list index 2 becomes tab 1. A view without a tab is added by
            // refreshViewShow instead.
            if (event.worksheetId.equals(mWorkSheetId) && mWorkSheetViews != null) {
                for (WorkSheetView workSheetView : mWorkSheetViews) {
                    if (workSheetView.viewId.equals(event.viewId)) {
                        if (workSheetView.isViewShowHide() || workSheetView.isHideButShow()) {
                            int index = mWorkSheetViews.indexOf(workSheetView);
                            if(index>0) {
                                // Hidden views before this one have no tab, so they don't count
                                int tabIndex = index;
                                for (int i = 0; i < index; i++) {
                                    WorkSheetView view = mWorkSheetViews.get(i);
                                    if (!view.isViewShowHide() && !view.isHideButShow()) {
                                        tabIndex--;
                                    }
                                }
                                index = tabIndex;
                            }
                            mViewPager.setCurrentItem(index);
                            return;
                        } else {
                            refreshViewShow(workSheetView);
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void refreshViewShow(WorkSheetView workSheetView) {
        // Adds a hidden view as a tab at the position it would have among tab views, selects it,
        // and marks it isHideButShow so getTabIndex counts it from then on. Example: a view at
        // list index 3 with one hidden view before it goes to tab 2.
        mLlBottomActionBar.setVisibility(View.VISIBLE);
        WeakDataHolder.getInstance().saveData(NewWorkSheetViewRecordListFragment.TEMPLATE_ID + mAppId + mWorkSheetId
                , initTmplateControls());
        mWorkSheetView = workSheetView;
        int index = mWorkSheetViews.indexOf(workSheetView);
        if(index>0) {
            // Hidden views before this one have no tab, so they don't count
            int tabIndex = index;
            for (int i = 0; i < index; i++) {
                WorkSheetView view = mWorkSheetViews.get(i);
                if (!view.isViewShowHide() && !view.isHideButShow()) {
                    tabIndex--;
                }
            }
            index = tabIndex;
        }
        Fragment fragment = createFragment(workSheetView);
        if (index >= 0) {
            mTitles.add(index, handleWorksheetName(workSheetView));
            mFragments.add(index, fragment);
        } else {
            mTitles.add(handleWorksheetName(workSheetView));
            mFragments.add(fragment);
        }
        refreshOffLimit();
        mAdapter.notifyDataSetChanged();
        mViewPager.setCurrentItem(mFragments.indexOf(fragment));
        setUpTabBadge();
        workSheetView.setHideButShow(true);
    }

}
