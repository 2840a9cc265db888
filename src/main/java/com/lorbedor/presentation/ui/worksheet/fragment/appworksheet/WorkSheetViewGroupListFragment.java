/*
 * Shows a worksheet view's navigation groups as a tappable list and, while search keywords are
 * set, a second list of matching records below it. The groups come from the view's first group
 * control: they are built locally from its options, grade settings or the view's appointed
 * entries, or requested page by page through the injected presenter, which answers through
 * view-interface callbacks such as setRelevanceDatas, renderNavGroupCount and loadData.
 * mGroupSinglNames backs the group adapter, mMoreLevelTabs holds the drill-down path and
 * mCurrentKanBanKey holds the level being shown. Tapping a group either drills one level down, or
 * posts a sticky filter event and opens a filtered row list. setWorkSheetView must be called, and
 * mAppWorkSheet must be available, before setView and initLazyData run; filter and sort changes
 * rebuild the groups by calling initLazyData again.
 */
package com.lorbedor.presentation.ui.worksheet.fragment.appworksheet;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lorbedor.R;
import com.lorbedor.app.interfaces.OnRecyclerItemClickListener;
import com.lorbedor.app.views.RecyclerViewDivider;
import com.lorbedor.data.model.local.AppSetting;
import com.lorbedor.data.model.local.worksheet.WorkSheetFilterMember;
import com.lorbedor.data.model.local.worksheet.WorkSheetRowBtn;
import com.lorbedor.data.model.net.app.AppWorkSheet;
import com.lorbedor.data.model.net.worksheet.RowDetailData;
import com.lorbedor.data.model.net.worksheet.WorkSheetControlPermission;
import com.lorbedor.data.model.net.worksheet.WorkSheetDetail;
import com.lorbedor.data.model.net.worksheet.WorkSheetNavGroupCount;
import com.lorbedor.data.model.net.worksheet.WorkSheetRecordHistoryEntity;
import com.lorbedor.data.model.net.worksheet.WorkSheetRelevanceRowData;
import com.lorbedor.data.model.net.worksheet.WorkSheetSortBean;
import com.lorbedor.data.model.net.worksheet.WorkSheetViewPermissionData;
import com.lorbedor.data.model.net.worksheet.WorksheetRecordListEntity;
import com.lorbedor.data.model.net.worksheet.WorksheetTemplateControl;
import com.lorbedor.data.model.net.worksheet.WorksheetTemplateEntity;
import com.lorbedor.data.model.net.worksheet.appworksheet.WorkSheetNavGroupShowName;
import com.lorbedor.data.model.net.worksheet.appworksheet.WorkSheetView;
import com.lorbedor.data.model.net.worksheet.appworksheet.WorkSheetViewAppointItemData;
import com.lorbedor.data.model.net.worksheet.filter.WorkSheetFilterItem;
import com.lorbedor.data.model.net.worksheet.filter.WorkSheetFilterList;
import com.lorbedor.presentation.eventbus.MDEventBus;
import com.lorbedor.presentation.ui.base.IPresenter;
import com.lorbedor.presentation.ui.base.LazyBaseNoShdowFragment;
import com.lorbedor.presentation.ui.base.adapter.LoadMoreAdapterItemClickListener;
import com.lorbedor.presentation.ui.base.adapter.LoadMoreOnScrollListener;
import com.lorbedor.presentation.ui.preview.WeakDataHolder;
import com.lorbedor.presentation.ui.worksheet.NewWorkSheetViewTabActivity;
import com.lorbedor.presentation.ui.worksheet.NewWorkSheetViewTabFragment;
import com.lorbedor.presentation.ui.worksheet.WorkSheetRecordHistoryListActivity;
import com.lorbedor.presentation.ui.worksheet.adapter.WorkSheetHistoryListAdapter;
import com.lorbedor.presentation.ui.worksheet.adapter.WorkSheetNavGroupMoreLevelTabAdapter;
import com.lorbedor.presentation.ui.worksheet.adapter.WorkSheetNavGroupNameAdapter;
import com.lorbedor.presentation.ui.worksheet.component.DaggerWorkSheetComponent;
import com.lorbedor.presentation.ui.worksheet.event.EventSendGroupFilterItem;
import com.lorbedor.presentation.ui.worksheet.event.EventWorkSheetRecordCreated;
import com.lorbedor.presentation.ui.worksheet.presenter.IWorkSheetViewGroupListPresenter;
import com.lorbedor.presentation.ui.worksheet.util.WorkSheetCustomFilterUtil;
import com.lorbedor.presentation.ui.worksheet.view.IWorkSheetViewGroupListView;
import com.lorbedor.presentation.util.worksheet.WorkSheetControlUtils;

import butterknife.BindView;
import in.workarounds.bundler.Bundler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;

/**
 * Acts as the presenter's view. Only some interface callbacks have bodies here; the others are
 * empty or return fixed values such as null or false, and the presenter receives those values as
 * they are.
 */
public class WorkSheetViewGroupListFragment extends LazyBaseNoShdowFragment implements IWorkSheetViewGroupListView {

    /**
     * Injected by Dagger in initInjector. Every network load goes through it, and the results come
     * back through this class's view callbacks.
     */
    @Inject
    IWorkSheetViewGroupListPresenter mPresenter;
    @BindView(R.id.recylerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.recylerView_search_row)
    RecyclerView mRecyclerViewSearchRow;
    @BindView(R.id.recyclerView_more_level_tabs)
    RecyclerView mRecyclerViewMoreLevelTabs;
    @BindView(R.id.nestedScroll)
    NestedScrollView mNestedScroll;
    @BindView(R.id.tvGroupTitle)
    TextView mTvGroupTitle;
    @BindView(R.id.tvRecordTitle)
    TextView mTvRecordTitle;

    /**
     * Record adapter for keyword search results. It is created in setView, attached to
     * mRecyclerViewSearchRow in initLazyData and filled by loadData.
     */
    private WorkSheetHistoryListAdapter mAdapter;
    private String mWorksheetId;
    /**
     * Most methods dereference this without a null check, so it must be set through
     * setWorkSheetView before setView runs.
     */
    WorkSheetView mWorkSheetView;
    /**
     * Passed unchanged, together with mIsAppLock, to the group filter row list activity opened
     * from a group's detail click.
     */
    public boolean isAppExpire;
    boolean mIsAppLock;
    private WorksheetTemplateEntity mTemplateEntity;
    /**
     * Passed unchanged to both the record detail activity and the record history request in
     * searchRow.
     */
    int mGetType = 1;
    /**
     * Value of the group whose children are shown. It is replaced by onNavGroupListLoadMore only
     * when a non-empty key arrives, is set directly (possibly to null) by a tab click, and is sent
     * to getRelevanceRowGradeFirstList.
     */
    private String mCurrentKanBanKey;
    /**
     * When this is non-empty and mIsFirst is still true, performClick taps the first group once;
     * it is then cleared to "".
     */
    String mChartId="";
    private boolean mIsFirst =true;
    /**
     * Set by setWorksheetInfo. setView falls back to its template, and the item click stores it
     * for the detail screen.
     */
    private WorkSheetDetail mWorkSheetDetailInfo;
    /**
     * Entries shown by mGroupOptionAdapter. The option, grade and appointed branches change this
     * list in place, while setRelevanceDatas may replace it with a new list from reSortRelevance
     * and then hands that list to the adapter with setDataList.
     */
    private ArrayList<WorkSheetNavGroupShowName> mGroupSinglNames = new ArrayList<>();
    /**
     * Drill-down path. The first entry is the group control's name with a null value, added on the
     * first drill; each later entry is a tapped group. The tab bar is visible only when it holds
     * more than one entry.
     */
    private ArrayList<WorkSheetNavGroupShowName> mMoreLevelTabs = new ArrayList<>();
    private WorkSheetNavGroupNameAdapter mGroupOptionAdapter;
    private WorkSheetNavGroupMoreLevelTabAdapter mMoreLevelTabAdapter;
    /**
     * Template control whose id matches the view's first group. When no control matches,
     * initLazyData replaces it with an empty control of type 9 so that it is never null after that
     * point.
     */
    private WorksheetTemplateControl mNavGroupControl;
    /**
     * Synthetic entry with key "all" and value "no-filter". generateFilterItem returns null for
     * it, so tapping it posts an event that carries a null filter item.
     */
    private WorkSheetNavGroupShowName mDefaultAllGroupShowName;
    /**
     * Filter conditions in use. confirmFilter compares this with the incoming list by reference,
     * and getFilterControlItemsJson refills or replaces it on each call.
     */
    private ArrayList<WorkSheetFilterItem> mFilterItems = new ArrayList<>();
    private NewWorkSheetViewTabFragment.OnRecyclerViewScrollListener mRecyclerScrollListener;
    /**
     * Created lazily by whichever JSON helper needs it first, then reused.
     */
    private Gson mGson;
    /**
     * Search text from onSearchContentChange. A non-empty value turns on search mode in
     * refreshData, the load-more triggers and the title headers.
     */
    private String mKeyWords;
    /**
     * Sort control chosen through confirmSort. While it is empty, getSortJsonString uses the
     * view's own sort settings; isAsnc gives the direction when a control is chosen.
     */
    public String mSelectControlId = "";
    public Boolean isAsnc = false;
    String mAppId;
    AppWorkSheet mAppWorkSheet;
    private boolean mIsMy;
    private boolean mIsUnread;
    private boolean mIsDefaultFilter;
    private String mFilterId;
    /**
     * Handed unchanged to the group filter row list activity.
     */
    ArrayList<WorkSheetControlPermission> mControlPermissions;
    private NewWorkSheetViewTabFragment mContainerView;
    /**
     * Reset to zero at the start of every searchRow call.
     */
    private int mNewRowCount;

    /**
     * Bundler.inject runs first, then the Dagger component supplies mPresenter, and then the
     * fragment joins the event bus so that onRowCreatedEvent can receive events.
     */
    @Override
    protected void initInjector() {
        Bundler.inject(this);
        DaggerWorkSheetComponent
                .builder()
                .applicationComponent(getAppComponent())
                .build()
                .inject(this);
        // Must stay paired with the unregister in onDestroy; without it the bus would keep a
        // reference to this fragment after it is destroyed.
        MDEventBus.getBus().register(this);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        MDEventBus.getBus().unregister(this);
    }

    @Override
    protected IPresenter bindPresenter() {
        return mPresenter;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_worksheet_view_group_list;
    }

    /**
     * Resolves the worksheet id and template, then builds the record adapter with paging off.
     * initClick has to run after the adapter exists because it attaches a listener to mAdapter.
     */
    @Override
    protected void setView() {
        // mAppWorkSheet must be non-null here, otherwise setView throws before any view is set up.
        mWorksheetId = mAppWorkSheet.workSheetId;
        try {
            // The key joins TEMPLATE_ID, the app id and the worksheet id, the same key
            // onItemDetailClick writes to. Any exception, such as a failed cast, is caught and
            // leaves the template null.
            mTemplateEntity = (WorksheetTemplateEntity) WeakDataHolder.getInstance().getData(NewWorkSheetViewRecordListFragment.TEMPLATE_ID + mAppId + mAppWorkSheet.workSheetId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The holder keeps the template only weakly; the worksheet info the tabs set carries it too.
        if (mTemplateEntity == null && mWorkSheetDetailInfo != null) {
            // If both sources are empty the template stays null. initLazyData would then fail on
            // mTemplateEntity.mControls whenever the view has a first group.
            mTemplateEntity = mWorkSheetDetailInfo.template;
        }
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mAdapter = new WorkSheetHistoryListAdapter(getActivity(), mWorkSheetView, mAppId);
        // Paging stays off until loadData reports that more pages exist.
        mAdapter.setLoadMoreEnable(false);
        mAdapter.setCanLoading(false);
        initClick();
    }

    private void initClick() {
        mNestedScroll.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Fires when the scroll reaches the bottom: with content 2400 px tall in a 1600 px
                // viewport, it fires at scrollY 800. It loads the next search page only while
                // keywords are set.
                if (scrollY == ((v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight()))) {
                    if (!TextUtils.isEmpty(mKeyWords) && mNavGroupControl != null) {
                        searchRow(true, mWorkSheetView, false);
                    }
                }

            }
        });
        mAdapter.setOnItemClickListener(new LoadMoreAdapterItemClickListener() {
            @Override
            public void itemClickListener(RecyclerView.ViewHolder holder, int position) {
                // Skips positions outside the data, such as a footer row, so that getItem is never
                // called out of range.
                if (position >= mAdapter.getItemCount()) {
                    return;
                }
                WorksheetRecordListEntity item = mAdapter.getItem(position);
                // Each flag is cleared on the local item and refreshed with its own payload before
                // the detail screen opens, so only the affected part of that row rebinds.
                if (item.isUnread) {
                    item.isUnread = false;
                    mAdapter.notifyItemChanged(position, "update_read");
                }
                if (item.mDiscussUnreads) {
                    item.mDiscussUnreads = false;
                    mAdapter.notifyItemChanged(position, "update_discuss");
                }
                if (item.mIsEdited) {
                    item.mIsEdited = false;
                    mAdapter.notifyItemChanged(position, "update_edited");
                }
                // The ids of all loaded rows, in list order, let the detail screen move on to the
                // next row.
                ArrayList<String> allRowIds = getAllRowIds();
                // Stores the worksheet info in the weak holder under a key built from the
                // worksheet id; the value is null if setWorksheetInfo never received data.
                WeakDataHolder.getInstance().saveData("WorkSheetRecordDetailFragmentActivityDetail" + mWorksheetId, mWorkSheetDetailInfo);
                Bundler.workSheetRecordDetailFragmentActivity(mWorksheetId, mGetType, 2).mRowId(item.mRowId).mSourceId(mWorksheetId).isFromHistoryList(true).mClass(WorkSheetRecordHistoryListActivity.class)
                        .mAppId(mAppId).mWorkSheetView(mWorkSheetView).mCanScrollToNextRow(true).mNextRowIds(allRowIds)
                        .start(getActivity());
            }

            @Override
            public void footViewClick() {

            }

            @Override
            public void itemLongClickListener(RecyclerView.ViewHolder holder, int position) {

            }

            @Override
            public void loadMore() {

            }
        });
    }

    /**
     * Collects the row ids of the adapter's data in list order. It returns an empty list when the
     * adapter has no data.
     */
    private ArrayList<String> getAllRowIds() {
        ArrayList<String> ids = new ArrayList<>();
        if (mAdapter.getDataList() != null) {
            for (WorksheetRecordListEntity entity : mAdapter.getDataList()) {
                ids.add(entity.mRowId);
            }
        }

        return ids;
    }

    /**
     * Does nothing when the view has no first group. Otherwise it resolves the group control,
     * creates the group adapter and its listeners once, and then rebuilds the entries in a way
     * that depends on the control type. Filter, sort and reset calls run it again, so every step
     * after the adapter creation must be safe to repeat.
     */
    @Override
    protected void initLazyData() {
        if (mWorkSheetView.getFirstViewGroup() != null) {
            // Requires a non-null template. The control is looked up by the controlId of the
            // view's first group.
            mNavGroupControl = WorkSheetControlUtils.getControlById(mTemplateEntity.mControls, mWorkSheetView.getFirstViewGroup().controlId);
            //添加全部显示名称
            mDefaultAllGroupShowName = new WorkSheetNavGroupShowName();
            mDefaultAllGroupShowName.mKey = "all";
            mDefaultAllGroupShowName.name = mWorkSheetView.getGroupAllName(context());
            // "no-filter" is the value that generateFilterItem checks to return no filter.
            mDefaultAllGroupShowName.value = "no-filter";
            if (mNavGroupControl == null) {
                mNavGroupControl = new WorksheetTemplateControl();
                //找不到分组控件时使用默认类型
                mNavGroupControl.mType = 9;
            }
            if (mNavGroupControl != null) {
                mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
                mRecyclerViewSearchRow.setLayoutManager(new LinearLayoutManager(getActivity()));
                // The search results list shares the record adapter created in setView.
                mRecyclerViewSearchRow.setAdapter(mAdapter);
                // Creating the adapter and its listeners only once means repeated calls do not add
                // another divider decoration or another scroll listener.
                if (mGroupOptionAdapter == null) {
                    // One listener object is given to the group adapter and is also added as a
                    // scroll listener on the search list. Its onLoadMore only fetches the next
                    // search page, and only while keywords are set.
                    LoadMoreOnScrollListener loadMoreOnScrollListener=new LoadMoreOnScrollListener(mRecyclerView) {
                        @Override
                        public void onLoadMore(int currentPage) {
                            if (!TextUtils.isEmpty(mKeyWords) && mNavGroupControl != null) {
                                searchRow(true, mWorkSheetView, false);
                            }
                        }
                    };
                    mGroupOptionAdapter = new WorkSheetNavGroupNameAdapter(mGroupSinglNames,loadMoreOnScrollListener, mNavGroupControl);
                    mRecyclerView.setAdapter(mGroupOptionAdapter);
                    ViewGroup.LayoutParams layoutParams = mRecyclerView.getLayoutParams();
                    // Wrap-content height lets the group list measure to all of its rows.
                    layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    mRecyclerView.setLayoutParams(layoutParams);
                    mRecyclerView.addItemDecoration(RecyclerViewDivider.getDefaultDivider(getActivity()));
                    mRecyclerViewSearchRow.addOnScrollListener(loadMoreOnScrollListener);
                    mGroupOptionAdapter.setOnItemClickListener(new WorkSheetNavGroupNameAdapter.OnGroupItemClickListenter() {
                        @Override
                        public void onItemDetailClick(View view, int pos) {
                            // Stores the template again under the key setView reads, because the
                            // weak holder may have dropped it.
                            WeakDataHolder.getInstance().saveData(NewWorkSheetViewRecordListFragment.TEMPLATE_ID + mAppId + mWorksheetId, mTemplateEntity);
                            WorkSheetFilterItem filterItem = generateFilterItem(mNavGroupControl, mGroupSinglNames.get(pos));
                            // Posted as a sticky event so that a subscriber registered later still
                            // receives the most recent filter item.
                            MDEventBus.getBus().postSticky(new EventSendGroupFilterItem(filterItem));
                            //保存信息
                            WeakDataHolder.getInstance().saveData(WeakDataHolder.WorkSheetView + mWorkSheetView.viewId, mWorkSheetView);
                            Bundler.workSheetGroupFilterRowListActivity(mAppId, mAppWorkSheet, mWorkSheetView.viewId, mControlPermissions, isAppExpire, mIsAppLock)
                                    .mChartId(mChartId).start(getActivity());
                        }

                        @Override
                        public void onItemNextLevelClick(View view, int pos) {
                            //点击往下钻取
                            if (mMoreLevelTabs.isEmpty()) {
                                // Root tab: the control name with a null value. Tapping it later
                                // sets mCurrentKanBanKey to null and reloads the top level.
                                mMoreLevelTabs.add(new WorkSheetNavGroupShowName(mNavGroupControl.mControlName, null));
                            }
                            // This runs before the tapped entry is added. On the first drill the
                            // path is [root], so the bar is hidden here; it becomes [root, tapped]
                            // and is shown when setRelevanceDatas calls refreshMoreTabsShow.
                            refreshMoreTabsShow();
                            WorkSheetNavGroupShowName name = mGroupSinglNames.get(pos);
                            mMoreLevelTabs.add(name);
                            mMoreLevelTabAdapter.notifyDataSetChanged();
                            if (name != null) {
                                // Loads the children of the tapped group, using its value as the
                                // new level key.
                                onNavGroupListLoadMore(false, name.value);
                            }
                        }
                    });
                }
                // Option controls are built locally. This pass passes null keywords, while
                // onNavGroupListLoadMore passes mKeyWords.
                if (mNavGroupControl.isOptionControl()) {
                    if (mGroupSinglNames != null && !mGroupSinglNames.isEmpty()) {
                        mGroupSinglNames.clear();
                    }
                    mGroupSinglNames.addAll(mNavGroupControl.generateOptionGroupNames(mWorkSheetView.getFirstViewGroup().isAsc, null, mWorkSheetView));
                    //全部添加的位置不同
                    if (mDefaultAllGroupShowName != null && mWorkSheetView.showAllItem()) {
                        // Inserted at index 0 only when the view is set to show the "all" entry.
                        mGroupSinglNames.add(0, mDefaultAllGroupShowName);
                    }
                    refreshGroupTitleShow();
                    mRecyclerView.setBackgroundColor(res().getColor(R.color.white));
                    // Counts are requested after the list is built, so renderNavGroupCount can
                    // match them to entries by key.
                    getNavGroupCount();
                } else if (mNavGroupControl.mType == 29) {
                    // With no viewId on the first group, a flat row list is loaded; otherwise a
                    // tree is loaded level by level and the tab bar is used.
                    if (TextUtils.isEmpty(mWorkSheetView.getFirstViewGroup().viewId)) {
                        //只显示搜索的视图即可
                        mPresenter.getRelevanceRowList(mNavGroupControl, mWorksheetId, mAppId, false, mKeyWords, mWorkSheetView);
                    } else {
                        mRecyclerViewMoreLevelTabs.setVisibility(View.VISIBLE);
                        initMoreLevelTabsAdapter();
                        mPresenter.getRelevanceRowGradeFirstList(mNavGroupControl, mWorksheetId, mAppId, mWorkSheetView.getFirstViewGroup(), false, mCurrentKanBanKey, mKeyWords, mWorkSheetView);
                    }
                } else if (mNavGroupControl.mType == 35) {
                    mRecyclerViewMoreLevelTabs.setVisibility(View.VISIBLE);
                    initMoreLevelTabsAdapter();
                    mPresenter.getRelevanceRowGradeFirstList(mNavGroupControl, mWorksheetId, mAppId, mWorkSheetView.getFirstViewGroup(), false, mCurrentKanBanKey, mKeyWords, mWorkSheetView);
                } else if (mNavGroupControl.getType() == 27 || mNavGroupControl.getType() == 48 || mNavGroupControl.getType() == 26) {
                    // For these three types the list starts with only the "all" entry, if shown,
                    // and then the view's appointed entries are appended.
                    mRecyclerView.setBackgroundColor(res().getColor(R.color.white));
                    if (mGroupSinglNames != null && !mGroupSinglNames.isEmpty()) {
                        mGroupSinglNames.clear();
                    }
                    if (mDefaultAllGroupShowName != null && mWorkSheetView.showAllItem()) {
                        mGroupSinglNames.add(0, mDefaultAllGroupShowName);
                    }
                    initStaticShowAppointDatas();
                    getNavGroupCount();
                } else if (mNavGroupControl.getType() == 28) {
                    // Grade entries come from the control, sorted by the first group's isAsc, with
                    // "all" put in front when shown.
                    if (mGroupSinglNames != null && !mGroupSinglNames.isEmpty()) {
                        mGroupSinglNames.clear();
                    }
                    mGroupSinglNames.addAll(mNavGroupControl.generateGradeGroupNames(mWorkSheetView.getFirstViewGroup().isAsc, null, mWorkSheetView, getActivity()));
                    if (mDefaultAllGroupShowName != null && mWorkSheetView.showAllItem()) {
                        mGroupSinglNames.add(0, mDefaultAllGroupShowName);
                    }
                    refreshGroupTitleShow();
                    mRecyclerView.setBackgroundColor(res().getColor(R.color.white));
                    getNavGroupCount();
                }
            }
        }
    }

    /**
     * Works only for appointed views with a control of type 27, 48 or 26. navFilters is a JSON
     * array of strings, and each string is parsed again as a member object whose contactId becomes
     * both key and value. For example, an element holding contactId "c1" and name "Sales" adds an
     * entry keyed "c1" named "Sales". A parse failure ends the loop but keeps the entries already
     * added.
     */
    private void initStaticShowAppointDatas() {
        //如果需要根据指定的筛选数据
        if (mWorkSheetView.isNavShowAppoint() && (mNavGroupControl.getType() == 27 || mNavGroupControl.getType() == 48 || mNavGroupControl.getType() == 26)) {
            //获取筛选出来的
            String navFilters = mWorkSheetView.getNavFilters();
            if (navFilters != null && !TextUtils.isEmpty(navFilters)) {
                Gson gson = new Gson();
                try {
                    ArrayList<String> datas = gson.fromJson(navFilters, new TypeToken<List<String>>() {

                    }.getType());
                    if (datas != null && datas.size() > 0) {
                        for (String s : datas) {
                            WorkSheetFilterMember member = gson.fromJson(s, WorkSheetFilterMember.class);
                            if (member != null) {
                                WorkSheetNavGroupShowName name = new WorkSheetNavGroupShowName();
                                name.mKey = member.contactId;
                                name.value = member.contactId;
                                name.name = member.name;
                                mGroupSinglNames.add(name);
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Builds a single-condition filter for one group entry, with spliceType 1 and a filterType
     * chosen by the control's type. It returns null for the "all" entry. For example, a type 48
     * control with value "d1" gives filterType 51 and values ["d1"]. A type 27 control gives 51
     * when mEnumDefault is 0 and 2 otherwise.
     */
    private WorkSheetFilterItem generateFilterItem(WorksheetTemplateControl control, WorkSheetNavGroupShowName name) {
        if ("no-filter".equals(name.value)) {
            return null;
        }
        WorkSheetFilterItem filterItem = new WorkSheetFilterItem();
        filterItem.controlId = control.mControlId;
        filterItem.dataType = control.getType();
        filterItem.spliceType = 1;
        filterItem.filterType = 2;
        if (control.isOptionControl()) {
            filterItem.filterType = 2;
        } else if (control.getType() == 29) {
            // Type 29 uses 24 unless the first group has a viewId, in which case the group's own
            // filterType is used.
            filterItem.filterType = 24;
            if (!TextUtils.isEmpty(mWorkSheetView.getFirstViewGroup().viewId)) {
                filterItem.filterType = mWorkSheetView.getFirstViewGroup().filterType;
            }
        } else if (control.getType() == 35) {
            // For type 35 the value that remains is the first group's filterType.
            filterItem.filterType = 24;
            filterItem.filterType = mWorkSheetView.getFirstViewGroup().filterType;
        } else if (control.getType() == 27) {
            if (control.mEnumDefault == 0) {
                filterItem.filterType = 51;
            } else {
                filterItem.filterType = 2;
            }
        } else if (control.getType() == 48) {
            filterItem.filterType = 51;
        } else if (control.getType() == 26) {
            filterItem.filterType = 2;
        } else if (control.getType() == 28) {
            filterItem.filterType = 2;
        }
        filterItem.values = new ArrayList<>();
        if ("no-filter".equals(name.value)) {
            return null;
        } else if ("is-null".equals(name.value)) {
            // An "is-null" entry keeps values empty and uses filterType 7.
            filterItem.filterType = 7;
        } else {
            filterItem.values.add(name.value);
        }
        // mControlName carries the group's display name, not the control's name.
        filterItem.mControlName = name.name;
        return filterItem;
    }

    /**
     * Applies only to the tree modes, type 29 with a viewId or type 35. The bar shows only when
     * there are no keywords and the path holds more than the root; in every other mode its
     * visibility is left as it is.
     */
    private void refreshMoreTabsShow() {
        if ((mNavGroupControl.mType == 29 && !TextUtils.isEmpty(mWorkSheetView.getFirstViewGroup().viewId)) || mNavGroupControl.mType == 35) {
            mRecyclerViewMoreLevelTabs.setVisibility(TextUtils.isEmpty(mKeyWords) && (mMoreLevelTabs != null && mMoreLevelTabs.size() > 1) ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public WorksheetTemplateControl getNavControl() {
        return mNavGroupControl;
    }

    @Override
    public CharSequence getKeyWords() {
        return mKeyWords;
    }

    /**
     * Builds the horizontal tab bar once. A tab click sets mCurrentKanBanKey to that tab's value,
     * drops every tab after it and reloads that level. For example, with tabs [root, A, B],
     * tapping A removes B and loads A's children.
     */
    private void initMoreLevelTabsAdapter() {
        if (mMoreLevelTabAdapter == null) {
            mRecyclerViewMoreLevelTabs.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
            mMoreLevelTabAdapter = new WorkSheetNavGroupMoreLevelTabAdapter(mMoreLevelTabs);
            mMoreLevelTabAdapter.setOnRecyclerClickListener(new OnRecyclerItemClickListener() {
                @Override
                public void onItemClick(View view, int pos) {
                    mCurrentKanBanKey = mMoreLevelTabs.get(pos).value;
                    removeTabsFromPos(pos);
                    onNavGroupListLoadMore(false, mMoreLevelTabs.get(pos).value);
                    refreshMoreTabsShow();
                }
            });
            mRecyclerViewMoreLevelTabs.setAdapter(mMoreLevelTabAdapter);
        }
    }

    /**
     * The group header shows only while searching and only when the group list is non-empty.
     */
    private void refreshGroupTitleShow() {
        if (!TextUtils.isEmpty(mKeyWords) && mNavGroupControl != null && mGroupSinglNames != null && mGroupSinglNames.size() > 0) {
            mTvGroupTitle.setVisibility(View.VISIBLE);
        } else {
            mTvGroupTitle.setVisibility(View.GONE);
        }
    }

    /**
     * A non-empty key replaces mCurrentKanBanKey, and a null or empty key keeps the previous one.
     * Option controls are rebuilt at once with the keyword filter, and "all" is added only when
     * there are no keywords. Types 29 and 35 go through the presenter, whose answer arrives in
     * setRelevanceDatas. The other control types are not reloaded here.
     */
    private void onNavGroupListLoadMore(boolean isLoadMore, String keyValue) {
        if (!TextUtils.isEmpty(keyValue)) {
            mCurrentKanBanKey = keyValue;
        }
        if (mNavGroupControl != null) {
            if (mNavGroupControl.isOptionControl()) {
                // No request is sent for option controls, so any loading indicator is hidden
                // straight away.
                hideLoading();
                mGroupSinglNames.clear();
                mGroupSinglNames.addAll(mNavGroupControl.generateOptionGroupNames(mWorkSheetView.getFirstViewGroup().isAsc, mKeyWords, mWorkSheetView));
                //全部添加的位置不同
                if (mDefaultAllGroupShowName != null && TextUtils.isEmpty(mKeyWords) && mWorkSheetView.showAllItem()) {
                    mGroupSinglNames.add(0, mDefaultAllGroupShowName);
                }
                refreshGroupTitleShow();
                getNavGroupCount();
            } else if (mNavGroupControl.mType == 29) {
                // Same flat-or-tree choice as initLazyData; isLoadMore asks the presenter for the
                // next page instead of the first.
                if (TextUtils.isEmpty(mWorkSheetView.getFirstViewGroup().viewId)) {
                    //只显示搜索的视图即可
                    mPresenter.getRelevanceRowList(mNavGroupControl, mWorksheetId, mAppId, isLoadMore, mKeyWords, mWorkSheetView);
                } else {
                    mPresenter.getRelevanceRowGradeFirstList(mNavGroupControl, mWorksheetId, mAppId, mWorkSheetView.getFirstViewGroup(), isLoadMore, mCurrentKanBanKey, mKeyWords, mWorkSheetView);
                }
            } else if (mNavGroupControl.mType == 35) {
                mPresenter.getRelevanceRowGradeFirstList(mNavGroupControl, mWorksheetId, mAppId, mWorkSheetView.getFirstViewGroup(), isLoadMore, mCurrentKanBanKey, mKeyWords, mWorkSheetView);
            }
        }
    }

    /**
     * Sends the current filter JSON and keywords. The answer arrives in renderNavGroupCount.
     * Building the JSON can also change mFilterItems and mIsMy.
     */
    private void getNavGroupCount() {
        mPresenter.getNavGroupCount(mWorksheetId, mWorkSheetView.viewId, getFilterControlItemsJson(),
                "", mKeyWords, mWorkSheetView, mNavGroupControl);
    }

    /**
     * Keeps the tabs at indexes 0 to pos and then refreshes the tab adapter.
     */
    private void removeTabsFromPos(int pos) {
        if (mMoreLevelTabs != null) {
            Iterator<WorkSheetNavGroupShowName> iterator = mMoreLevelTabs.iterator();
            while (iterator.hasNext()) {
                WorkSheetNavGroupShowName name = iterator.next();
                if (mMoreLevelTabs.indexOf(name) > pos) {
                    iterator.remove();
                }
            }
            mMoreLevelTabAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Returns "" when the view has no quick filters or when processing yields none; otherwise it
     * returns the processed items as JSON.
     */
    private String getFastFilterJson() {
        if (mGson == null) {
            mGson = new Gson();
        }
        if (mWorkSheetView.mFastFilterItems != null && !mWorkSheetView.mFastFilterItems.isEmpty()) {
            ArrayList<WorkSheetFilterItem>  changedItems = WorkSheetCustomFilterUtil.handleWorkSheetFilterItems(mWorkSheetView.mFastFilterItems, mGson, getTemplateControls());
            if (changedItems.size() > 0) {
                return mGson.toJson(changedItems);
            }
        }
        return "";
    }


    /**
     * newIndex 1 marks a first page, which clears the list; other pages append. Exactly 20 rows
     * turns paging on: 20 rows enable loading, while 7 rows, or null, disable it. In appointed
     * views only rows whose id appears among the appointed items are kept. The list is then
     * reordered by the view's custom order, "all" may be added and counts are requested.
     */
    @Override
    public void setRelevanceDatas(ArrayList<WorksheetRecordListEntity> datas, int newIndex) {
        refreshMoreTabsShow();
        if (newIndex == 1) {
            if (mGroupSinglNames != null && !mGroupSinglNames.isEmpty()) {
                mGroupSinglNames.clear();
            }
        }
        // mGroupOptionAdapter must already exist, so this callback relies on initLazyData having
        // created it.
        if (datas != null && datas.size() == 20) {
            mGroupOptionAdapter.setCanLoading(true);
        } else {
            mGroupOptionAdapter.setCanLoading(false);
        }
        if (datas != null) {
            for (WorksheetRecordListEntity data : datas) {
                WorkSheetNavGroupShowName name = new WorkSheetNavGroupShowName();
                name.name = data.mTitle;
                if (data.mTitleControl != null) {
                    // A title control, when present, replaces the plain title with its formatted
                    // value.
                    name.name = WorkSheetControlUtils.formatControlTitleValue(data.getTitleControl(), getActivity());
                }
                name.mKey = data.getRowId();
                name.value = data.getRowId();
                name.hasChildren = data.getChildCount() > 0;
                name.path = data.mPath;
                // navFilters is parsed again for every row. An empty appointed list, or an empty
                // navFilters string, keeps the row.
                if (mWorkSheetView.isNavShowAppoint()) {
                    String navFilters = mWorkSheetView.getNavFilters();
                    if (navFilters != null && !TextUtils.isEmpty(navFilters)) {
                        Gson gson = new Gson();
                        ArrayList<String> appointDatas = gson.fromJson(navFilters, new TypeToken<List<String>>() {
                        }.getType());
                        if (appointDatas != null && appointDatas.size() > 0) {
                            WorkSheetViewAppointItemData appointItemData = getAppointItemById(appointDatas, data.getRowId());
                            if (appointItemData != null) {
                                mGroupSinglNames.add(name);
                            }
                        } else {
                            mGroupSinglNames.add(name);
                        }
                    } else {
                        mGroupSinglNames.add(name);
                    }
                } else {
                    mGroupSinglNames.add(name);
                }
            }
        }
        //进行自定义排序
        mGroupSinglNames = reSortRelevance(mGroupSinglNames, mWorkSheetView.getcustomNavs());
        //在第一级别才添加全部
        if ((mMoreLevelTabs == null || mMoreLevelTabs.isEmpty() || mMoreLevelTabs.size() == 1) && mDefaultAllGroupShowName != null && newIndex == 1 && TextUtils.isEmpty(mKeyWords) && mWorkSheetView.showAllItem()) {
            // Added only on the first page of the top level (an empty path or root only), with no
            // keywords, and when the view shows "all".
            mGroupSinglNames.add(0, mDefaultAllGroupShowName);
        }
        // setDataList is needed because reSortRelevance may have returned a new list object rather
        // than changing the old one.
        mGroupOptionAdapter.setDataList(mGroupSinglNames);
        refreshGroupTitleShow();
        mRecyclerView.setBackgroundColor(res().getColor(R.color.white));
        getNavGroupCount();
    }


    /**
     * Returns the same list when there are no custom ids. Otherwise it places matched entries in
     * custom order and then appends the rest in their original order. For example, keys [a, b, c]
     * with custom ids [c, x, a] give [c, a, b]; the unknown x is skipped. If two entries share a
     * key, the map keeps the later one for placement.
     */
    public ArrayList<WorkSheetNavGroupShowName> reSortRelevance(ArrayList<WorkSheetNavGroupShowName> relationshipDatas, ArrayList<String> customIds) {
        if (customIds == null || customIds.isEmpty()) {
            return relationshipDatas;
        }
        ArrayList<WorkSheetNavGroupShowName> result = new ArrayList<>();
        Map<String,WorkSheetNavGroupShowName> _relationshipDatasSet = new HashMap<>();
        for(WorkSheetNavGroupShowName relation:relationshipDatas){
            _relationshipDatasSet.put(relation.mKey,relation);
        }
        for(String id:customIds){
            WorkSheetNavGroupShowName relation = _relationshipDatasSet.get(id);
            if(relation!=null){
                result.add(relation);
            }
        }
        for(WorkSheetNavGroupShowName relation:relationshipDatas){
            if(!result.contains(relation)){
                result.add(relation);
            }
        }
        return result;
    }

    /**
     * Parses each appointed string and returns the first item whose mId equals the id. Any
     * exception, including one from a parse error or a null mId, ends the search and returns null.
     */
    private WorkSheetViewAppointItemData getAppointItemById(ArrayList<String> appointDatas, String id) {
        Gson gson = new Gson();
        if (appointDatas != null) {
            try {
                for (String data : appointDatas) {
                    WorkSheetViewAppointItemData itemData = gson.fromJson(data, WorkSheetViewAppointItemData.class);
                    if (itemData != null && itemData.mId.equals(id)) {
                        return itemData;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        return null;
    }


    /**
     * Uses, in order of precedence, the selected custom filter, the selected normal filter lists,
     * the view's own filter items, or "" when there is none. With normal lists [own selected, f1
     * selected with 2 items, f2 not selected], mIsMy becomes true and the 2 items from f1 are
     * sent. Changing mFilterItems and mIsMy here affects later calls.
     */
    private String getFilterControlItemsJson() {
        if (mGson == null) {
            mGson = new Gson();
        }

        if (mWorkSheetView.mIsCustomFilterSelected && mWorkSheetView.mCustomFilterItems != null) {
            mFilterItems = mWorkSheetView.mCustomFilterItems;
            //区分是否是默认添加的筛选项 ，普通的筛选项
            mIsMy = false;
        } else if (mWorkSheetView.mNormalFilters != null && !mWorkSheetView.mNormalFilters.isEmpty()) {
            mFilterItems.clear();
            for (WorkSheetFilterList filterList : mWorkSheetView.mNormalFilters) {
                // The "own" list switches the owner flag instead of adding conditions.
                if (filterList.filterId.equals("own")) {
                    mIsMy = filterList.isSelected;
                } else if (filterList.items != null && filterList.isSelected) {
                    mFilterItems.addAll(filterList.items);
                }
            }
        } else if (mWorkSheetView.mFilterItems != null && !mWorkSheetView.mFilterItems.isEmpty()) {
            ArrayList<WorkSheetFilterItem> changedItems = WorkSheetCustomFilterUtil.handleWorkSheetFilterItems(mWorkSheetView.mFilterItems, mGson, getTemplateControls());
            return mGson.toJson(changedItems);
        } else {
            return "";
        }
        ArrayList<WorkSheetFilterItem>  changedItems = WorkSheetCustomFilterUtil.handleWorkSheetFilterItems(mFilterItems, mGson, getTemplateControls());
        return mGson.toJson(changedItems);
    }
    /**
     * Returns cloneControlsList applied to the template's controls, or null when there is no
     * template or no controls.
     */
    private ArrayList<WorksheetTemplateControl> getTemplateControls() {
        if (mTemplateEntity != null && mTemplateEntity.mControls != null) {
            return WorkSheetControlUtils.cloneControlsList(mTemplateEntity.mControls);
        } else {
            return null;
        }
    }


    /**
     * Copies each count onto every entry with an equal key; entries with no match keep their
     * earlier count. Then it asks the presenter to check which entries have values, passing the
     * same entries and counts.
     */
    @Override
    public void renderNavGroupCount(ArrayList<WorkSheetNavGroupCount> counts) {
        //筛选数量
        if (mGroupSinglNames != null && counts != null) {
            for (WorkSheetNavGroupCount count : counts) {
                for (WorkSheetNavGroupShowName name : mGroupSinglNames) {
                    if (count.mKey.equals(name.mKey)) {
                        name.count = count.mCount;
                    }
                }
            }
        }
        mPresenter.checkNavShowHasValueItem(mGroupSinglNames, mWorkSheetView, counts, true, mNavGroupControl);
    }

    /**
     * Pushes the current keywords to the group adapter; any exception is caught and printed.
     */
    @Override
    public void refreshAdapter() {
        try {
            if (mGroupOptionAdapter != null) {
                mGroupOptionAdapter.setKeyWords(mKeyWords);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs only on the first call with a chart id. The work is posted so the view holder exists
     * after layout. The flags are cleared even when no holder is found, so the auto-click is never
     * retried.
     */
    @Override
    public void performClick() {
        /**
         * 进入下一级页面，自动点击第一项
         */
        if(mIsFirst&&!TextUtils.isEmpty(mChartId)){
            mRecyclerView.post(new Runnable() {
                @Override
                public void run() {
                    try{
                        RecyclerView.ViewHolder viewHolder = mRecyclerView.findViewHolderForAdapterPosition(0);
                        if(viewHolder!=null){
                            viewHolder.itemView.performClick();
                        }

                        mChartId="";
                        mIsFirst=false;
                    }catch (Exception e){
                        e.printStackTrace();
                    }

                }
            });
        }

    }

    /**
     * Returns this so the call can be chained when the fragment is created.
     */
    public WorkSheetViewGroupListFragment setWorkSheetView(WorkSheetView workSheetView) {
        this.mWorkSheetView = workSheetView;

        return this;
    }

    /**
     * Null data is ignored. parseSwitch is called on the stored object before setView or the item
     * click use it.
     */
    @Override
    public void setWorksheetInfo(WorkSheetDetail data) {
        if (data != null) {
            mWorkSheetDetailInfo = data;
            mWorkSheetDetailInfo.parseSwitch();
        }
    }


    @Override
    public void updateCurrentRelRowSuccess() {

    }

    @Override
    public void updateRow(int position, WorksheetRecordListEntity record) {

    }

    @Override
    public void renderRowBtns(ArrayList<WorkSheetRowBtn> datas, View view, WorksheetRecordListEntity record) {

    }

    @Override
    public void setCurrentFastTypeItem(WorkSheetFilterItem item) {

    }

    @Override
    public WorkSheetFilterItem getCurrentFastTypeItem() {
        return null;
    }

    /**
     * Fills the search list. toTop replaces the data and total count and scrolls to the top;
     * otherwise the rows are appended. canLoading false shows the no-data footer and turns paging
     * off. The full refresh is posted so it runs on a later turn of the main thread.
     */
    @Override
    public void loadData(List<WorksheetRecordListEntity> each, int totalCount, boolean canLoading, boolean toTop, boolean inSearch) {
        mRecyclerViewSearchRow.setVisibility(View.VISIBLE);
        WorkSheetControlUtils.sortShowControls(each, mWorkSheetView.mControlsSorts);
        if (toTop) {
            mRecyclerViewSearchRow.scrollToPosition(0);
        }
        WorkSheetControlUtils.sortShowControls(each, mWorkSheetView.mControlsSorts);
        if (toTop) {
            mAdapter.setData(each);
            mAdapter.setCount(totalCount);
            if (inSearch) {
                mRecyclerViewSearchRow.scrollToPosition(0);
            } else {
                mRecyclerView.scrollToPosition(0);
            }
        } else {
            mAdapter.addData(each);
        }
        if (!canLoading) {
            mAdapter.setCanLoading(false);
            mAdapter.showNoData();
            mAdapter.setLoadMoreEnable(false);
        } else {
            mAdapter.setCanLoading(true);
            mAdapter.setLoadMoreEnable(true);
        }
        mRecyclerView.post(new Runnable() {
            @Override
            public void run() {
                mAdapter.notifyDataSetChanged();
            }
        });
        refreshRecordTitleShow();
    }

    /**
     * The record header shows only while searching with a group control and at least one loaded
     * record.
     */
    private void refreshRecordTitleShow() {
        if (!TextUtils.isEmpty(mKeyWords) && mNavGroupControl != null && mAdapter.getDataList() != null && mAdapter.getDataList().size() > 0) {
            mTvRecordTitle.setVisibility(View.VISIBLE);
        } else {
            mTvRecordTitle.setVisibility(View.GONE);
        }
    }

    /**
     * Returns early when nothing has changed. The items are compared by reference, so a new list
     * with the same content still triggers a reload. It syncs the "own" list's selection, turns on
     * the custom filter when items exist, marks the list whose id equals filterId as selected and
     * rebuilds the groups.
     */
    @Override
    public void confirmFilter(boolean isMy, boolean isUnread, ArrayList<WorkSheetFilterItem> items, boolean isDefaultFilter, String filterId) {
        if (isMy == mIsMy && mIsUnread == isUnread && mFilterItems == items && mIsDefaultFilter == isDefaultFilter && TextUtils.equals(mFilterId, filterId)) {
            return;
        }
        mIsMy = isMy;
        if (mWorkSheetView != null && mWorkSheetView.mNormalFilters != null) {
            for (WorkSheetFilterList filterList : mWorkSheetView.mNormalFilters) {
                if (filterList.filterId.equals("own")) {
                    filterList.isSelected = mIsMy;
                }
            }
        }
        mIsUnread = isUnread;
        mFilterItems = items;
        if (mFilterItems != null && mFilterItems.size() > 0) {
            if (mWorkSheetView != null) {
                mWorkSheetView.mIsCustomFilterSelected = true;
                mWorkSheetView.mCustomFilterItems = mFilterItems;
            }
        }
        mIsDefaultFilter = isDefaultFilter;
        mFilterId = filterId;
        if (mWorkSheetView != null && mWorkSheetView.mNormalFilters != null) {
            for (WorkSheetFilterList filterList : mWorkSheetView.mNormalFilters) {
                if (filterList.filterId.equals(mFilterId)) {
                    filterList.isSelected = true;
                }
            }
        }
        initLazyData();
    }

    /**
     * Clears owner, unread and item filters, switches off the view's custom filter and rebuilds
     * the groups.
     */
    @Override
    public void resetFilterAndRefresh() {
        mIsMy = false;
        mIsUnread = false;
        mFilterItems = new ArrayList<>();
        if (mWorkSheetView != null) {
            mWorkSheetView.mIsCustomFilterSelected = false;
            mWorkSheetView.mCustomFilterItems = null;
        }
        initLazyData();
    }

    /**
     * Stores the direction and control used by getSortJsonString, then rebuilds the groups.
     */
    @Override
    public void confirmSort(boolean isAsc, String controlId, boolean isDefaultSort) {
        isAsnc = isAsc;
        mSelectControlId = controlId;
        mIsDefaultFilter = isDefaultSort;
        initLazyData();
    }

    /**
     * An empty control id makes getSortJsonString fall back to the view's sort settings.
     */
    @Override
    public void resetSort() {
        try {
            isAsnc = false;
            mSelectControlId = "";
        } catch (Exception e) {
            e.printStackTrace();
        }
        initLazyData();
    }

    /**
     * True only when unread and owner are off and there are no filter items, null or empty.
     */
    @Override
    public boolean isDefaultFilter() {
        return !mIsUnread && !mIsMy && (mFilterItems == null || mFilterItems.isEmpty());
    }

    @Override
    public boolean isDefaultSort() {
        return false;
    }

    @Override
    public boolean isMenuShowing() {
        return false;
    }

    @Override
    public boolean isNewDefaultFilter() {
        return false;
    }

    @Override
    public boolean isViewError() {
        return false;
    }

    @Override
    public ArrayList<WorkSheetFilterItem> getFilterItems() {
        return null;
    }

    @Override
    public boolean isMy() {
        return false;
    }

    @Override
    public boolean isUnread() {
        return false;
    }

    @Override
    public Boolean isAsnc() {
        return null;
    }

    @Override
    public String getFilterId() {
        return mFilterId;
    }

    @Override
    public String getSortControlId() {
        return null;
    }

    @Override
    public void viewPhoto() {

    }

    @Override
    public WorksheetTemplateEntity getTemplateEntity() {
        return null;
    }

    @Override
    public void setTemplate(WorksheetTemplateEntity data) {

    }

    @Override
    public void intoErrorActivity(int errorType, String reason) {

    }

    @Override
    public void showLoadMoreError(boolean isLoadMore) {

    }

    @Override
    public void updateCheckBoxSuccess(boolean isRelationRow, ArrayList<WorksheetTemplateControl> templateControls) {

    }

    @Override
    public void reCreateRowTrue(RowDetailData entity) {

    }

    @Override
    public void refreshTotalCount(String totalCount) {

    }

    @Override
    public void renderAppSetting(AppSetting appSetting) {

    }

    @Override
    public void updateRelRelRowSuccess() {

    }

    @Override
    public void removeRow(int position, WorksheetRecordListEntity record) {

    }

    @Override
    public void updateEntityName(String name) {

    }

    @Override
    public void setMoreItemVisible(int position, boolean itemVisible) {

    }

    @Override
    public void makeFullIconMarginBottom() {

    }

    @Override
    public View getActivityRootView() {
        return null;
    }

    @Override
    public NewWorkSheetViewTabActivity.MyOnTouchListener getTouchListener() {
        return null;
    }

    /**
     * Does nothing before initLazyData has set the group control. Otherwise it reloads the current
     * level and then either searches for records or hides the search list and both headers when
     * there are no keywords.
     */
    @Override
    public void refreshData() {
        if (mNavGroupControl != null) {
            onNavGroupListLoadMore(false, mCurrentKanBanKey);
            if (!TextUtils.isEmpty(mKeyWords) && mNavGroupControl != null) {
                searchRow(false, mWorkSheetView, false);
            } else {
                mRecyclerViewSearchRow.setVisibility(View.GONE);
                mTvGroupTitle.setVisibility(View.GONE);
                mTvRecordTitle.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void loadNoScheduledCount(int count) {

    }

    /**
     * The owner flag is sent as 2 when mIsMy is set and 1 otherwise. Sort, filter and quick-filter
     * JSON are built fresh for each call, and any exception from building or sending the request
     * is caught and printed.
     */
    private void searchRow(boolean isLoadMore, WorkSheetView workSheetView, boolean isDrawer) {
        mNewRowCount = 0;
        try {
            mPresenter.getWorkSheetRecordHistory(mAppWorkSheet.workSheetId, mKeyWords, (mIsMy ? 2 : 1), 1, getSortJsonString()
                    , getFilterControlItemsJson(), mIsUnread, isLoadMore, mGetType, mAppId, mWorkSheetView.viewId, getWorkSheetPermissions(), mWorkSheetView, mTemplateEntity, getFastFilterJson(), "", isDrawer, true, mChartId);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void startProcessResult(Boolean success, WorkSheetRowBtn btn) {

    }

    @Override
    public void renderAddSuccess(ArrayList<WorksheetRecordListEntity> result, int newIndex) {
    }

    @Override
    public void deleteRowsSuccess() {

    }

    /**
     * Returns null, and searchRow passes that null to the presenter.
     */
    @Override
    public ArrayList<WorkSheetControlPermission> getWorkSheetPermissions() {
        return null;
    }

    @Override
    public void renderWorksheetFiledPermission(ArrayList<WorkSheetControlPermission> controlPermissions) {

    }

    @Override
    public String getUrlParams() {
        return null;
    }

    @Override
    public void handleRecordSuccess(ArrayList<WorksheetRecordListEntity> result, WorkSheetRecordHistoryEntity recordList) {

    }

    @Override
    public void handleAddRowRelevanceSuccess(ArrayList<WorksheetRecordListEntity> result, WorkSheetRecordHistoryEntity recordList) {

    }

    @Override
    public WorkSheetDetail getWorkSheetDetailInfo() {
        return null;
    }

    @Override
    public void renderWorkSheetViewBtns(ArrayList<WorkSheetRowBtn> btns) {

    }

    @Override
    public void renderRelevanceRow(RowDetailData response, WorksheetTemplateControl templateControl, WorkSheetRowBtn btn, WorkSheetRelevanceRowData relevanceRowData) {

    }

    @Override
    public void renderRelevanceRowAndEdit(RowDetailData response, WorksheetTemplateControl templateControl, WorkSheetRelevanceRowData relevanceRowData, WorkSheetRowBtn btn) {
    }

    @Override
    public void renderMultipleRelevanceWorkSheetDetail(RowDetailData entity, WorksheetTemplateControl templateControl, WorkSheetRowBtn btn, WorkSheetRelevanceRowData relevanceRowData) {

    }

    @Override
    public void renderRelevanceWorkSheetDetail(WorkSheetDetail workSheetDetail, WorksheetTemplateControl templateControl, WorkSheetRowBtn btn, boolean isNewRow, RowDetailData rowDetailData) {

    }


    @Override
    public void renderViewPermissionIntoBatch(WorkSheetViewPermissionData data) {

    }

    /**
     * With no chosen control, it uses the view's moreSortItems list, or else sortCid, ascending
     * when sortType is not 1. For example, sortCid "c9" with sortType 2 gives one entry (c9,
     * ascending). If neither exists, it returns one entry with the empty control id and isAsnc.
     */
    private String getSortJsonString() {
        if (mGson == null) {
            mGson = new Gson();
        }
        //如果是按照自定义排序进行显示
        if (TextUtils.isEmpty(mSelectControlId)) {
            if (mWorkSheetView.moreSortItems != null && mWorkSheetView.moreSortItems.size() > 0) {
                ArrayList<WorkSheetSortBean> workSheetSorts = new ArrayList<>();
                for (WorkSheetFilterItem item : mWorkSheetView.moreSortItems) {
                    workSheetSorts.add(new WorkSheetSortBean(item.controlId, item.isAsc));
                }
                if (workSheetSorts.size() > 0) {
                    return new Gson().toJson(workSheetSorts);
                }
            } else if (!TextUtils.isEmpty(mWorkSheetView.sortCid)) {
                ArrayList<WorkSheetSortBean> workSheetSorts = new ArrayList<>();
                workSheetSorts.add(new WorkSheetSortBean(mWorkSheetView.sortCid, mWorkSheetView.sortType != 1));
                return new Gson().toJson(workSheetSorts);
            }
        }
        //按选中的控件排序
        ArrayList<WorkSheetSortBean> workSheetSorts = new ArrayList<>();
        workSheetSorts.add(new WorkSheetSortBean(mSelectControlId, this.isAsnc));
        return mGson.toJson(workSheetSorts);
    }

    public void setContainerView(NewWorkSheetViewTabFragment containerView) {
        this.mContainerView = containerView;
    }

    public void setOnRecyclerScrollListener(NewWorkSheetViewTabFragment.OnRecyclerViewScrollListener scrollListener) {
        mRecyclerScrollListener = scrollListener;
    }

    /**
     * Only an empty keyword triggers refreshData here; a non-empty one is just stored until a
     * later refresh or load-more starts the search.
     */
    public void onSearchContentChange(String keywords) {
        this.mKeyWords = keywords;
        if(TextUtils.isEmpty(mKeyWords)){
            //这里需要关注重置
            refreshData();
        }
    }

    /**
     * Reloads only when event.check accepts this view's id for NewWorkSheetViewTabFragment, so
     * rows created in other views are ignored.
     */
    @Subscribe
    public void onRowCreatedEvent(EventWorkSheetRecordCreated event) {
        //需要知道是哪个视图产生的
        if (event.check(NewWorkSheetViewTabFragment.class, mWorkSheetView.viewId)) {
            refreshData();
        }
    }

    @Override
    public void clearRemarkString() {

    }

    @Override
    public void clearReportId() {

    }

}
