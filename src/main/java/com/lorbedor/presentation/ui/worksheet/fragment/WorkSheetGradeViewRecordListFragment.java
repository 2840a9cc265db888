/*
 * Shows worksheet records as a tree in a RecyclerView backed by one flat list, mShownRows, in
 * which each child sits right after its parent with a level one deeper. Root pages come from the
 * presenter's getRootRows after a swipe refresh, a search, a filter change, a bus event or a
 * scroll to the end, and they arrive in loadData. Expanding a row calls getChildRows, whose answer
 * renderChildRows splices in, while collapsing removes rows locally by level. Filters and keywords
 * are kept here and turned into a JSON string on every request. Many of the view interface members
 * return fixed values or do nothing.
 */
package com.lorbedor.presentation.ui.worksheet.fragment;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.Gson;
import com.lorbedor.R;
import com.lorbedor.data.model.local.AppSetting;
import com.lorbedor.data.model.local.worksheet.WorkSheetRowBtn;
import com.lorbedor.data.model.net.app.AppWorkSheet;
import com.lorbedor.data.model.net.worksheet.RowDetailData;
import com.lorbedor.data.model.net.worksheet.WorkSheetControlPermission;
import com.lorbedor.data.model.net.worksheet.WorkSheetDetail;
import com.lorbedor.data.model.net.worksheet.WorkSheetNavGroupCount;
import com.lorbedor.data.model.net.worksheet.WorkSheetRecordHistoryEntity;
import com.lorbedor.data.model.net.worksheet.WorkSheetRelevanceRowData;
import com.lorbedor.data.model.net.worksheet.WorkSheetViewPermissionData;
import com.lorbedor.data.model.net.worksheet.WorksheetRecordListEntity;
import com.lorbedor.data.model.net.worksheet.WorksheetTemplateControl;
import com.lorbedor.data.model.net.worksheet.WorksheetTemplateEntity;
import com.lorbedor.data.model.net.worksheet.appworksheet.WorkSheetView;
import com.lorbedor.data.model.net.worksheet.filter.WorkSheetFilterItem;
import com.lorbedor.presentation.eventbus.MDEventBus;
import com.lorbedor.presentation.ui.base.IPresenter;
import com.lorbedor.presentation.ui.base.LazyBaseNoShdowFragment;
import com.lorbedor.presentation.ui.preview.WeakDataHolder;
import com.lorbedor.presentation.ui.worksheet.NewWorkSheetViewTabActivity;
import com.lorbedor.presentation.ui.worksheet.NewWorkSheetViewTabFragment;
import com.lorbedor.presentation.ui.worksheet.component.DaggerWorkSheetComponent;
import com.lorbedor.presentation.ui.worksheet.customview.WorkSheetGradeViewItemView;
import com.lorbedor.presentation.ui.worksheet.event.EventUpdateRow;
import com.lorbedor.presentation.ui.worksheet.event.EventWorkSheetRecordCreated;
import com.lorbedor.presentation.ui.worksheet.presenter.IWorkSheetGradeViewRecordListPresenter;
import com.lorbedor.presentation.ui.worksheet.util.WorkSheetCustomFilterUtil;
import com.lorbedor.presentation.ui.worksheet.view.IWorkSheetGradeViewRecordListView;
import com.lorbedor.presentation.util.view.DisplayUtil;
import com.lorbedor.presentation.util.worksheet.WorkSheetControlUtils;

import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import in.workarounds.bundler.Bundler;
import in.workarounds.bundler.annotations.Arg;

/**
 * A hierarchy view: the top records (paged), each with the count of its children. Opening a
 * record's count loads its children right under it, indented one level more; opening it again
 * folds them away. A tap on a card opens the record.
 */
public class WorkSheetGradeViewRecordListFragment extends LazyBaseNoShdowFragment implements IWorkSheetGradeViewRecordListView {

    /**
     * Prefix of the WeakDataHolder key the host stores the worksheet template under.
     */
    public static final String TEMPLATE_ID = "WorkSheetGradeViewRecordListFragment_template_";
    /**
     * Left padding per nesting level, in dp; level 2 gets dp2Px(32).
     */
    private static final int INDENT_DP = 16;

    @Inject
    IWorkSheetGradeViewRecordListPresenter mPresenter;

    @Arg
    String mAppId;
    @Arg
    AppWorkSheet mAppWorkSheet;
    @Arg
    WorkSheetView mWorkSheetView;
    @Arg
    ArrayList<WorkSheetControlPermission> mControlPermissions;
    @Arg
    boolean mHasOneMoreView;
    @Arg
    boolean mIsAppLock;
    @Arg
    boolean mIsExpire;
    @Arg
    boolean isAdminOrOwner;

    private SwipeRefreshLayout mRefreshLayout;
    private RecyclerView mRecyclerView;
    private TextView mTvEmpty;
    /**
     * Rows in display order. A row's shown descendants follow it directly and have a larger level,
     * which collapse depends on.
     */
    private final ArrayList<WorksheetRecordListEntity> mShownRows = new ArrayList<>();
    private GradeAdapter mAdapter;
    private WorksheetTemplateEntity mTemplateEntity;
    private WorkSheetDetail mWorkSheetDetailInfo;
    private NewWorkSheetViewTabFragment mContainerView;
    private final Gson mGson = new Gson();
    /**
     * The search text sent with every root request; never null, because onSearchContentChange
     * turns null into "".
     */
    private String mKeyWords = "";
    /**
     * mCanLoadMore comes from the last loadData, and mLoading blocks a second scroll-triggered
     * request until loadData clears it.
     */
    private boolean mCanLoadMore;
    private boolean mLoading;
    private WorkSheetFilterItem mCurrentFastTypeItem;
    /**
     * Filters saved by confirmFilter; the fast type item is kept apart and only joined with these
     * when the JSON is built.
     */
    private ArrayList<WorkSheetFilterItem> mFilterItems = new ArrayList<>();

    @Override
    protected void initInjector() {
        // Arguments are injected before Dagger, and the bus registration here is paired with the
        // unregister in onDestroy.
        Bundler.inject(this);
        DaggerWorkSheetComponent.builder()
                .applicationComponent(getAppComponent())
                .build()
                .inject(this);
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
        return R.layout.fragment_worksheet_grade_view_record_list;
    }

    /**
     * Returns this so it can be chained after creation; it replaces the view that came from the
     * arguments.
     */
    public WorkSheetGradeViewRecordListFragment setWorkSheetView(WorkSheetView workSheetView) {
        mWorkSheetView = workSheetView;
        return this;
    }

    public void setContainerView(NewWorkSheetViewTabFragment containerView) {
        mContainerView = containerView;
    }

    /**
     * The app worksheet's id wins when it is non-empty; otherwise the view's worksheetId is used,
     * or null when both are missing.
     */
    private String getWorksheetId() {
        if (mAppWorkSheet != null && !TextUtils.isEmpty(mAppWorkSheet.workSheetId)) {
            return mAppWorkSheet.workSheetId;
        }
        return mWorkSheetView != null ? mWorkSheetView.worksheetId : null;
    }

    private String getViewId() {
        return mWorkSheetView != null ? mWorkSheetView.viewId : null;
    }

    @Override
    protected void setView() {
        mRefreshLayout = mView.findViewById(R.id.refresh_layout);
        mRecyclerView = mView.findViewById(R.id.recycler_view);
        mTvEmpty = mView.findViewById(R.id.tv_empty);
        // The host stores the template under the prefix plus app id plus view id; a null part
        // joins as the text "null". Anything other than a template entity is ignored, which leaves
        // mTemplateEntity null until setTemplate.
        Object template = WeakDataHolder.getInstance().getData(TEMPLATE_ID + mAppId + getViewId());
        if (template instanceof WorksheetTemplateEntity) {
            mTemplateEntity = (WorksheetTemplateEntity) template;
        }
        final LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(layoutManager);
        mAdapter = new GradeAdapter();
        mRecyclerView.setAdapter(mAdapter);
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshData();
            }
        });
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Only a downward scroll that reaches the last item asks for more; with 20 rows,
                // that means last visible position 19 or higher. mLoading is set first so further
                // scroll events do not send duplicates.
                if (dy > 0 && mCanLoadMore && !mLoading
                        && layoutManager.findLastVisibleItemPosition() >= mAdapter.getItemCount() - 1) {
                    mLoading = true;
                    // The last argument is true here and false in refreshData, which tells the
                    // presenter the two kinds of request apart.
                    mPresenter.getRootRows(getWorksheetId(), mAppId, mWorkSheetView, mTemplateEntity, mKeyWords, getFilterControlItemsJson(), true);
                }
            }
        });
    }

    @Override
    protected void initLazyData() {
        refreshData();
    }

    /**
     * The saved filters come first and the fast type item is added last. With neither, "" is sent
     * and no control lookup happens.
     */
    private String getFilterControlItemsJson() {
        ArrayList<WorkSheetFilterItem> items = new ArrayList<>();
        if (mFilterItems != null) {
            items.addAll(mFilterItems);
        }
        if (mCurrentFastTypeItem != null) {
            items.add(mCurrentFastTypeItem);
        }
        if (items.isEmpty()) {
            return "";
        }
        // When a template with controls exists, its list goes through cloneControlsList before
        // handleWorkSheetFilterItems; otherwise null is passed.
        ArrayList<WorksheetTemplateControl> controls = mTemplateEntity != null && mTemplateEntity.mControls != null
                ? WorkSheetControlUtils.cloneControlsList(mTemplateEntity.mControls) : null;
        return mGson.toJson(WorkSheetCustomFilterUtil.handleWorkSheetFilterItems(items, mGson, controls));
    }

    @Override
    public void refreshData() {
        // Both are null before injection and setView, so refreshes from search, filters or bus
        // events that come earlier are dropped.
        if (mPresenter == null || mAdapter == null) {
            return;
        }
        mRefreshLayout.setRefreshing(true);
        mPresenter.getRootRows(getWorksheetId(), mAppId, mWorkSheetView, mTemplateEntity, mKeyWords, getFilterControlItemsJson(), false);
    }

    public void onSearchContentChange(String keywords) {
        // A null keyword is stored as "" so the request never carries null.
        mKeyWords = keywords == null ? "" : keywords;
        refreshData();
    }

    @Override
    public void loadData(List<WorksheetRecordListEntity> list, int totalCount, boolean canLoading, boolean toTop, boolean isFromCache) {
        // The spinner and the load lock are cleared before anything else, including when the list
        // is null.
        mRefreshLayout.setRefreshing(false);
        mLoading = false;
        mCanLoadMore = canLoading;
        // With toTop the list starts over, and any expanded children go with it; otherwise the new
        // roots are appended after whatever rows are shown, children included.
        if (toTop) {
            mShownRows.clear();
        }
        if (list != null) {
            for (WorksheetRecordListEntity entity : list) {
                // Incoming rows are forced to root level and closed, whatever state a reused
                // entity had.
                entity.level = 0;
                entity.isShouqi = false;
                mShownRows.add(entity);
            }
        }
        mAdapter.notifyDataSetChanged();
        mTvEmpty.setVisibility(mShownRows.isEmpty() ? View.VISIBLE : View.GONE);
    }

    /**
     * Puts the children right under their parent, one level deeper, and marks the parent open.
     */
    @Override
    public void renderChildRows(WorksheetRecordListEntity parent, ArrayList<WorksheetRecordListEntity> children) {
        // The parent is found by indexOf, so a parent that is no longer shown (for example after a
        // refresh) is skipped. Skipping a parent that is already open keeps a repeated answer from
        // inserting the children twice.
        int index = mShownRows.indexOf(parent);
        if (index < 0 || children == null || parent.isShouqi) {
            return;
        }
        parent.isShouqi = true;
        parent.mChildEntities = children;
        for (int i = 0; i < children.size(); i++) {
            children.get(i).level = parent.level + 1;
            children.get(i).isShouqi = false;
        }
        // Children go right after the parent, so with parent at index 3 the first child lands at 4
        // and the former row 4 moves down by the child count.
        mShownRows.addAll(index + 1, children);
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Folds a row: its shown descendants (the rows after it with a deeper level) leave the list.
     */
    void collapse(WorksheetRecordListEntity parent) {
        int index = mShownRows.indexOf(parent);
        if (index < 0) {
            return;
        }
        int end = index + 1;
        // The scan stops at the first row whose level is not deeper. In A(0) B(1) C(2) D(1) E(0),
        // collapsing A removes B, C and D, while collapsing B removes only C.
        while (end < mShownRows.size() && mShownRows.get(end).level > parent.level) {
            end++;
        }
        mShownRows.subList(index + 1, end).clear();
        parent.isShouqi = false;
        mAdapter.notifyDataSetChanged();
    }

    private void onExpandClick(WorksheetRecordListEntity entity) {
        // An open row folds locally without a request. A closed row asks the presenter only when
        // its child count is above zero; otherwise the tap does nothing.
        if (entity.isShouqi) {
            collapse(entity);
        } else if (entity.getChildCount() > 0) {
            mPresenter.getChildRows(getWorksheetId(), mAppId, mWorkSheetView, mTemplateEntity, entity);
        }
    }

    private void openRecord(WorksheetRecordListEntity entity) {
        // The worksheet detail is stored under a key built from the worksheet id before the record
        // screen is started.
        WeakDataHolder.getInstance().saveData("WorkSheetRecordDetailFragmentActivityDetail" + getWorksheetId(), mWorkSheetDetailInfo);
        Bundler.workSheetRecordDetailFragmentActivity(getWorksheetId(), 1, 2).mRowId(entity.mRowId).mSourceId(getViewId())
                .isFromHistoryList(true).mClass(NewWorkSheetViewTabFragment.class).mAppId(mAppId).mWorkSheetView(mWorkSheetView)
                .start(getActivity());
    }

    /**
     * One card per shown row, indented by its level.
     */
    private class GradeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            WorkSheetGradeViewItemView itemView = new WorkSheetGradeViewItemView(parent.getContext());
            // MATCH_PARENT width makes each card fill the row; the holder is an empty anonymous
            // subclass because the card itself carries all the state.
            itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return new RecyclerView.ViewHolder(itemView) {
            };
        }

        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
            final WorksheetRecordListEntity entity = mShownRows.get(position);
            WorkSheetGradeViewItemView itemView = (WorkSheetGradeViewItemView) holder.itemView;
            // The indent is set after setData, so level 1 gets 16 dp of left padding whatever
            // padding the card had.
            itemView.setData(entity, mWorkSheetView, mAppId, true, getWorksheetId());
            itemView.setPadding(DisplayUtil.dp2Px(INDENT_DP * entity.level), 0, 0, 0);
            itemView.changeCountShow(entity);
            // A new listener is attached on every bind, capturing the entity at this position, so
            // recycled cards act on their current row.
            itemView.setOnActionListener(new WorkSheetGradeViewItemView.OnActionListener() {
                @Override
                public void onTvExpendClick() {
                    onExpandClick(entity);
                }

                @Override
                public void onItemClick() {
                    openRecord(entity);
                }

                @Override
                public void onItemLongClick() {
                }
            });
        }

        @Override
        public int getItemCount() {
            return mShownRows.size();
        }
    }

    @Override
    public void setCurrentFastTypeItem(WorkSheetFilterItem filterItem) {
        mCurrentFastTypeItem = filterItem;
    }

    @Override
    public WorkSheetFilterItem getCurrentFastTypeItem() {
        return mCurrentFastTypeItem;
    }

    @Override
    public void setWorksheetInfo(WorkSheetDetail data) {
        if (data != null) {
            mWorkSheetDetailInfo = data;
            // A null result keeps the previous detail; a new one is parsed before it is stored.
            mWorkSheetDetailInfo.parseSwitch();
        }
    }

    @Override
    public WorkSheetDetail getWorkSheetDetailInfo() {
        return mWorkSheetDetailInfo;
    }

    @Override
    public void confirmFilter(boolean isMy, boolean isUnread, ArrayList<WorkSheetFilterItem> list, boolean isnewDefaultFilter, String filterId) {
        // Only the list is kept from the filter dialog; null becomes an empty list, so
        // isDefaultFilter then reports true.
        mFilterItems = list != null ? list : new ArrayList<WorkSheetFilterItem>();
        refreshData();
    }

    @Override
    public void resetFilterAndRefresh() {
        mFilterItems = new ArrayList<>();
        refreshData();
    }

    @Override
    public ArrayList<WorkSheetFilterItem> getFilterItems() {
        return mFilterItems;
    }

    @Override
    public boolean isDefaultFilter() {
        return mFilterItems == null || mFilterItems.isEmpty();
    }

    @Override
    public WorksheetTemplateEntity getTemplateEntity() {
        return mTemplateEntity;
    }

    @Override
    public void setTemplate(WorksheetTemplateEntity data) {
        mTemplateEntity = data;
    }

    @Override
    public ArrayList<WorkSheetControlPermission> getWorkSheetPermissions() {
        return mControlPermissions;
    }

    @Override
    public void renderWorksheetFiledPermission(ArrayList<WorkSheetControlPermission> data) {
        mControlPermissions = data;
    }

    @Override
    public void refreshAdapter() {
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public View getActivityRootView() {
        // Returns null once the fragment is detached from its activity.
        return getActivity() != null ? getActivity().getWindow().getDecorView() : null;
    }

    @Subscribe
    public void onRowCreatedEvent(EventWorkSheetRecordCreated event) {
        // Only creations that match this host class and this view id trigger a reload.
        if (event.check(NewWorkSheetViewTabFragment.class, getViewId())) {
            refreshData();
        }
    }

    @Subscribe
    public void onEventUpdateRow(EventUpdateRow event) {
        // Any row update reloads the root list, whichever row changed.
        refreshData();
    }

    /**
     * From here on, the interface members that this tree view has no state for return null or
     * false or have empty bodies.
     */
    @Override
    public Boolean isAsnc() {
        return null;
    }

    @Override
    public NewWorkSheetViewTabActivity.MyOnTouchListener getTouchListener() {
        return null;
    }

    @Override
    public String getFilterId() {
        return null;
    }

    @Override
    public String getSortControlId() {
        return null;
    }

    @Override
    public String getUrlParams() {
        return null;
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
    public boolean isMy() {
        return false;
    }

    @Override
    public boolean isNewDefaultFilter() {
        return false;
    }

    @Override
    public boolean isUnread() {
        return false;
    }

    @Override
    public boolean isViewError() {
        return false;
    }

    @Override
    public void clearRemarkString() {
    }

    @Override
    public void clearReportId() {
    }

    @Override
    public void confirmSort(boolean isReserve, String sortControlId, boolean isDefault) {
    }

    @Override
    public void deleteRowsSuccess() {
    }

    @Override
    public void handleAddRowRelevanceSuccess(ArrayList<WorksheetRecordListEntity> list, WorkSheetRecordHistoryEntity historyEntity) {
    }

    @Override
    public void handleRecordSuccess(ArrayList<WorksheetRecordListEntity> list, WorkSheetRecordHistoryEntity historyEntity) {
    }

    @Override
    public void intoErrorActivity(int viewErrorType, String chatId) {
    }

    @Override
    public void loadNoScheduledCount(int workSheetViewNoSchedule) {
    }

    @Override
    public void makeFullIconMarginBottom() {
    }

    @Override
    public void reCreateRowTrue(RowDetailData rowDetailData) {
    }

    @Override
    public void refreshTotalCount(String text) {
    }

    @Override
    public void removeRow(int position, WorksheetRecordListEntity rowDetailEntity) {
    }

    @Override
    public void renderAddSuccess(ArrayList<WorksheetRecordListEntity> records, int controlAddRowMaxCount) {
    }

    @Override
    public void renderAppSetting(AppSetting data) {
    }

    @Override
    public void renderMultipleRelevanceWorkSheetDetail(RowDetailData rowDetailData, WorksheetTemplateControl templateControl, WorkSheetRowBtn btn, WorkSheetRelevanceRowData relevanceRowData) {
    }

    @Override
    public void renderNavGroupCount(ArrayList<WorkSheetNavGroupCount> data) {
    }

    @Override
    public void renderRelevanceRow(RowDetailData rowDetailData, WorksheetTemplateControl templateEntity, WorkSheetRowBtn btn, WorkSheetRelevanceRowData relationRowData) {
    }

    @Override
    public void renderRelevanceRowAndEdit(RowDetailData rowDetailData, WorksheetTemplateControl dataSource, WorkSheetRelevanceRowData relationRowData, WorkSheetRowBtn btn) {
    }

    @Override
    public void renderRelevanceWorkSheetDetail(WorkSheetDetail detail, WorksheetTemplateControl templateEntity, WorkSheetRowBtn btn, boolean addRelevance, RowDetailData relRowDetailData) {
    }

    @Override
    public void renderRowBtns(ArrayList<WorkSheetRowBtn> data, View view, WorksheetRecordListEntity item) {
    }

    @Override
    public void renderViewPermissionIntoBatch(WorkSheetViewPermissionData data) {
    }

    @Override
    public void renderWorkSheetViewBtns(ArrayList<WorkSheetRowBtn> data) {
    }

    @Override
    public void resetSort() {
    }

    @Override
    public void setMoreItemVisible(int page, boolean visible) {
    }

    @Override
    public void setRelevanceDatas(ArrayList<WorksheetRecordListEntity> records, int position) {
    }

    @Override
    public void showLoadMoreError(boolean isTrue) {
    }

    @Override
    public void startProcessResult(Boolean isDetail, WorkSheetRowBtn btn) {
    }

    @Override
    public void updateCheckBoxSuccess(boolean isSuccess, ArrayList<WorksheetTemplateControl> list) {
    }

    @Override
    public void updateCurrentRelRowSuccess() {
    }

    @Override
    public void updateEntityName(String entityName) {
    }

    @Override
    public void updateRelRelRowSuccess() {
    }

    @Override
    public void updateRow(int position, WorksheetRecordListEntity data) {
    }

    @Override
    public void viewPhoto() {
    }
}
