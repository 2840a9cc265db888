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

/**
 * Hosts the tabbed views of one worksheet. Title and tab styling depend on the host:
 * NewHomeActivity, NewWorkSheetViewTabActivity, or an AppDetailActivity / AppDetailFragment
 * container.
 */
public class NewWorkSheetViewTabFragment extends LazyBaseNoShdowFragment implements INewWorkSheetViewTabView {

    //筛选类型id 新筛选或者已有的才传
    private String mFilterId;

    @Inject
    INewWorkSheetViewTabPresenter mPresenter;

    @BindView(R.id.root)
    LinearLayout mRoot;
    @BindView(R.id.tab_layout)
    TabLayout mTabLayout;
    @BindView(R.id.view_pager)
    ControllableScrollViewPager mViewPager;
    private List<Fragment> mFragments = new ArrayList<Fragment>();
    private List<String> mTitles = new ArrayList<String>();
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

    public String mShareUrl;

    private WorkSheetDetail mWorkSheetDetailInfo;

    public String mChartId;

    private boolean mCheckMode;

    Toolbar myToolbar;

    Unbinder unbinder;

    private MenuItem menuReport;

    private int mCurrentIndex;

    private int mLastSelectPos;

    private int mAutoCount;

    private int mFloatingButtonsExtraBottomOffset;

    private boolean mHasError;

    private int tabTitleNormalColor;

    private int tabTitleSelectedColor;

    private int elementColorId;

    private String mNewAddFilterListId;

    private String mParamsJson;

    private WorkSheetFilterDialogFragment mFilterDialogFragment;

    private WorkSheetFilterSortFragment mSortDialogFragment;

    private ArrayList<WorkSheetView> mWorkSheetViews = new ArrayList<>();
    private ArrayList<Integer> mOpenIndexList = new ArrayList<>();
    private boolean isParamsGeted = false;
    /**
     * Search ignores case by default.
     */
    private boolean mIgnorecase = true;
    private ArrayList<WorkSheetFilterList> mWorkSheetFilters = null;
    private List<TitleBottomSheetEntity> mMoreEntityList = new ArrayList<>();
    private List<TitleBottomSheetEntity> mViewMoreItemsList = new ArrayList<>();
    public int mGetType = 1;
    private ArrayList<WorkSheetFilterItem> mFilterItems = new ArrayList<>();
    public String mSelectControlId = "";
    public Boolean isAsnc = false;
    private ArrayList<WorkSheetControlPermission> mControlPermissions = new ArrayList<>();
    /**
     * A random id, distinct for each fragment instance.
     */
    private String mEventBudId = UUID.randomUUID().toString();

    @Override
    public WorkSheetDetail getWorkSheetDetailInfo() {
        return mWorkSheetDetailInfo;
    }

    private String mWorkSheetId;

    private WorksheetTemplateEntity mTemplateEntity;
    private WorksheetRecordListEntity firstEntity;

    private List<WorkSheetControlRule> mWorkSheetRules;

    private HomePagerAdapter mAdapter;

    @Override
    public String getAppSectionId() {
        return mAppSectionId;
    }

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
        DaggerWorkSheetComponent.builder()
                .applicationComponent(getAppComponent())
                .build()
                .inject(this);
        Bundler.inject(this);
        // Registration happens during injection, so both @Subscribe handlers can fire before
        // setView has run.
        MDEventBus.getBus().register(this);
    }

    @Override
    protected IPresenter bindPresenter() {
        return mPresenter;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Home-tab mode applies only when the host is NewHomeActivity and no container object was
        // given. Only then does the fragment's own toolbar become the support action bar.
        mIsHomeNav = getActivity() instanceof NewHomeActivity && mContainer == null;

        if (mIsHomeNav) {
            mToolbar.setVisibility(View.VISIBLE);
            ((AppCompatActivity) requireActivity()).setSupportActionBar(mToolbar);

            // The support action bar can be null. Logo, title, up arrow and home button are all
            // turned off, so the toolbar shows only what this fragment puts on it.
            if (getSupportActionBar() != null){
                getSupportActionBar().setDisplayUseLogoEnabled(false);
                getSupportActionBar().setDisplayShowTitleEnabled(false);
                getSupportActionBar().setDisplayHomeAsUpEnabled(false);
                getSupportActionBar().setHomeButtonEnabled(false);
            }
        }
    }

    /**
     * requireActivity throws IllegalStateException if the fragment is not attached.
     */
    private ActionBar getSupportActionBar() {
        return ((AppCompatActivity) requireActivity()).getSupportActionBar();
    }

    @Override
    protected void setView() {
        // The ignore-case toggle is hidden when the OEM check reports a private deployment below
        // "6.3.0".
        mIvIgnoreCase.setVisibility(OemTypeEnumBiz.isPrivateAndVersionLowVersion(getActivity(), "6.3.0") ? View.GONE : View.VISIBLE);
        setHasOptionsMenu(true);
        // mAppWorkSheet must be set before this runs because it is read without a null check.
        // refreshTitle below also relies on it.
        mWorkSheetId = mAppWorkSheet.workSheetId;
        refreshTitle();
        refreshTabLayoutStyle();
        initClickListener();
    }

    private void refreshTabLayoutStyle() {
        try {
            // && binds tighter than ||, so this is false when the activity is an AppDetailActivity
            // or the container is an AppDetailFragment. instanceof is already false for a null
            // container.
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
                // The theme color is used only when the nav color and icon color differ; otherwise
                // the color is white. Color.parseColor throws IllegalArgumentException on a
                // malformed string, which lands in the catch below with the styling half applied.
                int selectedTabIconColor = !mAppDetailData.getNavColor().equalsIgnoreCase(mAppDetailData.getIconColor()) ?
                        Color.parseColor(mAppDetailData.getThemeColor()) :
                        res().getColor(R.color.white);

                // Dark text goes on a colored or white/grey bar. White text goes on a black bar,
                // or on one whose icon color equals the nav color.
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

                // Rebuilds the options menu so its icons pick up the colors just computed.
                getActivity().invalidateOptionsMenu();
            }

            // Recolors tabs that already exist. Tabs without a custom view keep their default
            // colors.
            if (mTabLayout != null) {
                int tabCount = mTabLayout.getTabCount();
                for (int i = 0; i < tabCount; i++) {
                    TabLayout.Tab tabAt = mTabLayout.getTabAt(i);
                    View customView = tabAt.getCustomView();
                    if (customView != null) {
                        TextView tvName = customView.findViewById(R.id.tv_name);
                        if (tabAt.isSelected()) {
                            if (isAppDetailParentActivity()) {
                                // Both title color fields stay 0 unless the app-detail branch
                                // above ran. In that case 0 falls back to white or white at 70%
                                // alpha. A real color value of 0 (transparent) is also replaced.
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
            // Any failure in the styling, including a null mAppDetailData or a bad color string,
            // is only logged. Colors set before the failure stay in place.
            e.printStackTrace();
        }
    }

    private Object mContainer;

    private boolean mIsHomeNav;

    private ArrayList<WorksheetTemplateControl> newControls;
    private boolean mHasDraftOrOfflineRecord;

    @Subscribe
    public void onEventEditWorksheetInfo(EventEditWorksheetInfo event) {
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
        // Continues only if at least one of the two names is non-empty.
        if( !((mAppWorkSheet == null || TextUtils.isEmpty(mAppWorkSheet.workSheetName)) && (mWorkSheetDetailInfo == null || TextUtils.isEmpty(mWorkSheetDetailInfo.mName)))){
            if(	mAppWorkSheet != null && !TextUtils.isEmpty(mAppWorkSheet.workSheetName) ){
                if (getActivity() instanceof NewWorkSheetViewTabActivity) {
                    getActivity().setTitle(mAppWorkSheet.workSheetName);
                } else if(getActivity() instanceof NewHomeActivity){
                    mToolbar.setTitle(mAppWorkSheet.workSheetName);
                }
            }

            // Runs after the worksheet name, so the detail name wins when both are set. Hosts
            // other than the two activities checked get no title change.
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
        // Reacts only when the event's view is the view on screen. getCurrentWroksheetView() must
        // be non-null. The event's viewId is compared with equals, so it must be non-null too.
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
     * Lets child record lists report their scroll direction back to this fragment.
     */
    public interface OnRecyclerViewScrollListener {
        void onScrollUp();
        void onScrollDown();
    }

    /**
     * Hides the view action bar on scroll up and shows it on scroll down. The checks switch only
     * between VISIBLE and GONE, so a bar left INVISIBLE is never changed. They also skip calls
     * when the bar is already in the target state.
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

}
