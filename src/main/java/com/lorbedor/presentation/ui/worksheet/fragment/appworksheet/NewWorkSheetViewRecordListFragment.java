/*
 * Acts as the view side of INewWorkSheetViewRecordListPresenter. initLazyData starts the first
 * refreshData, and loadRows builds three JSON filter strings plus sort and keywords to ask the
 * presenter for a page, and for the total count on a fresh load. The presenter answers through
 * handleRecordSuccess, loadData, refreshTotalCount and the error callbacks. Filter and sort state
 * live in fields that confirmFilter, confirmSort and their resets change before reloading, and the
 * host reads them back through the getters. Event bus handlers, subscribed from initInjector until
 * onDestroy, reload or prune rows when records change elsewhere; many other interface callbacks
 * are empty or just reload.
 */
package com.lorbedor.presentation.ui.worksheet.fragment.appworksheet;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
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
import com.lorbedor.data.model.net.worksheet.filter.WorkSheetFilterList;
import com.lorbedor.presentation.eventbus.MDEventBus;
import com.lorbedor.presentation.ui.app.AppDetailActivity;
import com.lorbedor.presentation.ui.base.IPresenter;
import com.lorbedor.presentation.ui.base.LazyBaseNoShdowFragment;
import com.lorbedor.presentation.ui.base.adapter.LoadMoreAdapterItemClickListener;
import com.lorbedor.presentation.ui.preview.WeakDataHolder;
import com.lorbedor.presentation.ui.worksheet.NewWorkSheetViewTabActivity;
import com.lorbedor.presentation.ui.worksheet.NewWorkSheetViewTabFragment;
import com.lorbedor.presentation.ui.worksheet.adapter.WorkSheetHistoryListAdapter;
import com.lorbedor.presentation.ui.worksheet.component.DaggerWorkSheetComponent;
import com.lorbedor.presentation.ui.worksheet.event.EventBtnBatchActionClick;
import com.lorbedor.presentation.ui.worksheet.event.EventDeleteRow;
import com.lorbedor.presentation.ui.worksheet.event.EventUpdateRow;
import com.lorbedor.presentation.ui.worksheet.event.EventWorkSheetRecordCreated;
import com.lorbedor.presentation.ui.worksheet.event.EventWorksheetRowNumChange;
import com.lorbedor.presentation.ui.worksheet.presenter.INewWorkSheetViewRecordListPresenter;
import com.lorbedor.presentation.ui.worksheet.util.WorkSheetCustomFilterUtil;
import com.lorbedor.presentation.ui.worksheet.view.INewWorkSheetViewRecordListView;
import com.lorbedor.presentation.util.worksheet.WorkSheetControlUtils;

import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import in.workarounds.bundler.Bundler;
import in.workarounds.bundler.annotations.Arg;

/**
 * The records of a list (table) or gallery view, twenty a page, with pull to refresh and paging
 * at the end of the list. The view's filter, sort, search words, fast filter and navigation group
 * go into every query. A tap opens the record (with the loaded rows as "next record" list); in
 * check mode taps pick rows for the batch actions of the host (edit, delete, buttons).
 * <p>
 * The host (NewWorkSheetViewTabFragment or WorkSheetGroupFilterRowListActivity) hands over the
 * view and the worksheet detail right after creating it; the template comes from WeakDataHolder
 * under TEMPLATE_ID + appId + viewId (or + worksheetId from a navigation group).
 */
public class NewWorkSheetViewRecordListFragment extends LazyBaseNoShdowFragment implements INewWorkSheetViewRecordListView {

    /**
     * Prefix of the WeakDataHolder key the hosts store the worksheet template under.
     */
    public static final String TEMPLATE_ID = "NewWorkSheetViewRecordListFragment_template_";
    /**
     * handleRecordSuccess turns paging on only when a page is at least this long: 20 rows back
     * means more may follow, 13 means the list has ended.
     */
    private static final int PAGE_SIZE = 20;

    /**
     * Set by DaggerWorkSheetComponent in initInjector; loadRows checks it for null before
     * querying.
     */
    @Inject
    INewWorkSheetViewRecordListPresenter mPresenter;

    @Arg
    String mAppId;
    @Arg
    AppWorkSheet mAppWorkSheet;
    @Arg
    WorkSheetView mWorkSheetView;
    @Arg
    ArrayList<WorkSheetControlPermission> mControlPermissions;
    /**
     * Passed as-is to the record detail screen in openRecord.
     */
    @Arg
    int mGetType = 1;
    @Arg
    boolean isAppExpire;
    @Arg
    boolean mIsNavGroupClick;
    @Arg
    String mChartId = "";

    private SwipeRefreshLayout mRefreshLayout;
    private RecyclerView mRecyclerView;
    private TextView mTvEmpty;
    private WorkSheetHistoryListAdapter mAdapter;
    /**
     * Comes from WeakDataHolder in loadTemplate, or later from the presenter through setTemplate.
     * It may stay null, and then getTemplateControls hands null to the filter conversion.
     */
    private WorksheetTemplateEntity mTemplateEntity;
    /**
     * Only set through setWorksheetInfo; openRecord and onEditRowClick both cope with it still
     * being null.
     */
    private WorkSheetDetail mWorkSheetDetailInfo;
    private NewWorkSheetViewTabFragment mContainerView;
    private NewWorkSheetViewTabFragment.OnRecyclerViewScrollListener mRecyclerScrollListener;
    private final Gson mGson = new Gson();

    /**
     * Never null: onSearchContentChange maps null to the empty string.
     */
    private String mKeyWords = "";
    private boolean mIsMy;
    /**
     * Derived rather than chosen by the user: it is reset and refilled each time
     * getFilterControlItemsJson runs.
     */
    private boolean mIsOwnFilterMy;
    private boolean mIsUnread;
    /**
     * Stays true until confirmFilter receives a mine flag, an unread flag or filter items.
     */
    private boolean mIsDefaultFilter = true;
    private boolean mIsNewDefaultFilter;
    private String mFilterId;
    private ArrayList<WorkSheetFilterItem> mFilterItems = new ArrayList<>();
    private String mSelectControlId;
    /**
     * Boxed: null means no direction has been chosen (initially and after resetSort), and it is
     * passed to the presenter as null.
     */
    private Boolean mIsAsc;
    /**
     * While true, loadRows sends no sort control id, whatever mSelectControlId holds.
     */
    private boolean mIsDefaultSort = true;
    /**
     * An extra fast filter set by the presenter. It is added to the view's fast filters unless an
     * equal item is already there.
     */
    private WorkSheetFilterItem mCurrentFastTypeItem;
    private WorkSheetFilterItem mNavWorkSheetFilterItem;
    private String mRemarkString;
    private String mReportId;
    /**
     * The total count of the view as reported by the server, not the number of loaded rows.
     * removeRow lowers it by one without going below zero.
     */
    private int mRowCount;
    /**
     * When true, taps toggle row selection instead of opening records, and long presses do
     * nothing.
     */
    private boolean mCheckMode;
    /**
     * Set by showError and intoErrorActivity, and cleared by the next loadData.
     */
    private boolean mIsError;
    private ArrayList<WorkSheetRowBtn> mViewBtns = new ArrayList<>();
    private WorkSheetViewPermissionData mViewPermissionData;
    private int mNoScheduledCount;
    /**
     * Starts false and is flipped by each viewPhoto call.
     */
    private boolean mIsGalleryDetail;

    @Override
    protected void initInjector() {
        // The @Arg fields are filled from the arguments before Dagger sets mPresenter.
        Bundler.inject(this);
        DaggerWorkSheetComponent.builder()
                .applicationComponent(getAppComponent())
                .build()
                .inject(this);
        // Events can arrive before setView has built mAdapter, which is why the row event handlers
        // check it for null.
        MDEventBus.getBus().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register in initInjector; after this no row events reach the fragment.
        MDEventBus.getBus().unregister(this);
    }

    @Override
    protected IPresenter bindPresenter() {
        return mPresenter;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_new_worksheet_view_record_list;
    }

    /**
     * loadRows reads the field on each query, but the layout manager chosen in setView is not
     * rebuilt when the view changes.
     */
    public NewWorkSheetViewRecordListFragment setWorkSheetView(WorkSheetView workSheetView) {
        mWorkSheetView = workSheetView;
        return this;
    }

    /**
     * Without a container, onEventBtnBatchActionClick ignores batch events.
     */
    public void setContainerView(NewWorkSheetViewTabFragment containerView) {
        mContainerView = containerView;
    }

    /**
     * Null is allowed, in which case scrolling reports nothing.
     */
    public void setOnRecyclerScrollListener(NewWorkSheetViewTabFragment.OnRecyclerViewScrollListener scrollListener) {
        mRecyclerScrollListener = scrollListener;
    }

    /**
     * Only the rows of this navigation group (a filter item on the group's field) are listed.
     */
    public void setNavWorkSheetFilterItem(WorkSheetFilterItem filterItem) {
        mNavWorkSheetFilterItem = filterItem;
    }

    /**
     * Prefers the app worksheet's id and falls back to the view's worksheetId when that is null or
     * empty. It returns null when neither source is available.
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
        // Looks up the template the host stored; the presenter may replace it later through
        // setTemplate.
        loadTemplate();
        if (mWorkSheetView != null && mWorkSheetView.isGallery()) {
            // Gallery views get a grid whose column count WorkSheetControlUtils works out from the
            // activity and 2; all other views get a single column.
            mRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), WorkSheetControlUtils.getGalleryColCountV2(getActivity(), 2)));
        } else {
            mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        }
        mAdapter = new WorkSheetHistoryListAdapter(getActivity(), mWorkSheetView, mAppId);
        // Paging stays off until loadData learns from a page whether more rows may follow.
        mAdapter.setLoadMoreEnable(false);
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
                // A positive dy means the content moved up, so the host hears onScrollUp; dy of 0
                // reports nothing.
                if (mRecyclerScrollListener == null) {
                    return;
                }
                if (dy > 0) {
                    mRecyclerScrollListener.onScrollUp();
                } else if (dy < 0) {
                    mRecyclerScrollListener.onScrollDown();
                }
            }
        });
        mAdapter.setOnItemClickListener(new LoadMoreAdapterItemClickListener() {
            @Override
            public void itemClickListener(RecyclerView.ViewHolder holder, int position) {
                // Positions at or past the adapter's count are ignored, so only row positions
                // reach getItem.
                if (position >= mAdapter.getCount()) {
                    return;
                }
                WorksheetRecordListEntity item = mAdapter.getItem(position);
                // In check mode a tap only flips the pick and rebinds that row; the record is not
                // opened.
                if (mCheckMode) {
                    item.setChecked(!item.isChecked());
                    mAdapter.notifyItemChanged(position);
                    return;
                }
                openRecord(item, position);
            }

            @Override
            public void footViewClick() {
                // Asks for the next page, the same as loadMore.
                loadRows(true);
            }

            @Override
            public void itemLongClickListener(RecyclerView.ViewHolder holder, int position) {
                // The presenter answers with the row's buttons through renderRowBtns.
                if (position < mAdapter.getCount() && !mCheckMode) {
                    mPresenter.getRowBtns(mAppId, getWorksheetId(), getViewId(), holder.itemView, mAdapter.getItem(position));
                }
            }

            @Override
            public void loadMore() {
                loadRows(true);
            }
        });
    }

    private void loadTemplate() {
        try {
            // The view-id key wins; the worksheet-id key is tried only when nothing is stored
            // under the first one. With mAppId null the key holds the text "null", as Java string
            // concatenation does.
            Object template = WeakDataHolder.getInstance().getData(TEMPLATE_ID + mAppId + getViewId());
            if (template == null) {
                template = WeakDataHolder.getInstance().getData(TEMPLATE_ID + mAppId + getWorksheetId());
            }
            // Anything stored under the key that is not a WorksheetTemplateEntity is ignored,
            // leaving mTemplateEntity as it was.
            if (template instanceof WorksheetTemplateEntity) {
                mTemplateEntity = (WorksheetTemplateEntity) template;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Clears the unread and edited marks of the row, then opens it. The detail screen can step
     * through the rows loaded here.
     */
    private void openRecord(WorksheetRecordListEntity item, int position) {
        // Each mark is cleared locally and rebound with its own update payload, so only that part
        // of the row is redrawn.
        if (item.isUnread) {
            item.isUnread = false;
            mAdapter.notifyItemChanged(position, WorkSheetHistoryListAdapter.UPDATE_READ);
        }
        if (item.mIsEdited) {
            item.mIsEdited = false;
            mAdapter.notifyItemChanged(position, WorkSheetHistoryListAdapter.UPDATE_EDITED);
        }
        // The worksheet detail is handed over by key in WeakDataHolder; it is saved even while it
        // is still null.
        WeakDataHolder.getInstance().saveData("WorkSheetRecordDetailFragmentActivityDetail" + getWorksheetId(), mWorkSheetDetailInfo);
        // mNextRowIds lists only the rows loaded so far, in display order, not the whole view.
        Bundler.workSheetRecordDetailFragmentActivity(getWorksheetId(), mGetType, 2).mRowId(item.mRowId)
                .mSourceId(getViewId()).isFromHistoryList(true).mClass(NewWorkSheetViewTabFragment.class)
                .mAppId(mAppId).mWorkSheetView(mWorkSheetView).mCanScrollToNextRow(true).mNextRowIds(getAllRowIds())
                .start(getActivity());
    }

    private ArrayList<String> getAllRowIds() {
        ArrayList<String> ids = new ArrayList<>();
        for (WorksheetRecordListEntity entity : mAdapter.getDataList()) {
            ids.add(entity.mRowId);
        }
        return ids;
    }

    @Override
    protected void initLazyData() {
        // Loads the first page and count, then asks for the view's buttons, whose answer in
        // renderWorkSheetViewBtns decides isBtnEmpty.
        refreshData();
        mPresenter.getViewBtns(mAppId, getWorksheetId(), getViewId());
    }

    private void loadRows(boolean isLoadMore) {
        // Does nothing until both the presenter and the view are present.
        if (mPresenter == null || mWorkSheetView == null) {
            return;
        }
        // filterJson must be built before isMy is read, because getFilterControlItemsJson
        // refreshes mIsOwnFilterMy. Reading it earlier would use the previous load's value.
        String filterJson = getFilterControlItemsJson();
        String fastJson = getFastFilterJson();
        String navJson = getNavGroupFilterJson();
        boolean isMy = mIsMy || mIsOwnFilterMy;
        // A sort control id goes out only when a non-default sort is chosen; mIsAsc is passed even
        // when null.
        mPresenter.getWorkSheetRecordHistory(getWorksheetId(), mAppId, mWorkSheetView, mTemplateEntity, mControlPermissions, isMy,
                filterJson, mIsDefaultSort ? null : mSelectControlId, mIsAsc, mKeyWords, fastJson, navJson, isLoadMore);
        // Only a fresh load asks for the total; later pages keep the count from the first.
        if (!isLoadMore) {
            mPresenter.getTotalCount(getWorksheetId(), mAppId, getViewId(), isMy, filterJson, mKeyWords, fastJson, navJson);
        }
    }

    /**
     * Precedence as in the group list: a chosen custom filter, then the view's chosen normal
     * filters ("own" only sets the "mine" flag), then the filter items set on this list, then the
     * view's own filter.
     */
    private String getFilterControlItemsJson() {
        ArrayList<WorkSheetFilterItem> items = new ArrayList<>();
        mIsOwnFilterMy = false;
        // Example: with a custom filter selected, the normal filters are skipped entirely, even a
        // selected "own", so mIsOwnFilterMy stays false.
        if (mWorkSheetView.mIsCustomFilterSelected && mWorkSheetView.mCustomFilterItems != null) {
            items.addAll(mWorkSheetView.mCustomFilterItems);
        } else if (mWorkSheetView.mNormalFilters != null && !mWorkSheetView.mNormalFilters.isEmpty()) {
            for (WorkSheetFilterList filterList : mWorkSheetView.mNormalFilters) {
                // "own" contributes no items, only the flag. If "own" is the only selected normal
                // filter, the normal filters add nothing to items.
                if ("own".equals(filterList.filterId)) {
                    if (filterList.isSelected) {
                        mIsOwnFilterMy = true;
                    }
                } else if (filterList.items != null && filterList.isSelected) {
                    items.addAll(filterList.items);
                }
            }
        }
        if (mFilterItems != null) {
            items.addAll(mFilterItems);
        }
        // The view's own filter is only a fallback. For example, one custom item plus a view
        // filter of three items sends just the one custom item.
        if (items.isEmpty() && mWorkSheetView.mFilterItems != null) {
            items.addAll(mWorkSheetView.mFilterItems);
        }
        if (items.isEmpty()) {
            // An empty string rather than JSON is sent when no item applies.
            return "";
        }
        return mGson.toJson(WorkSheetCustomFilterUtil.handleWorkSheetFilterItems(items, mGson, getTemplateControls()));
    }

    private String getFastFilterJson() {
        ArrayList<WorkSheetFilterItem> items = new ArrayList<>();
        if (mWorkSheetView.mFastFilterItems != null) {
            items.addAll(mWorkSheetView.mFastFilterItems);
        }
        // contains relies on WorkSheetFilterItem equality, so an item equal to one of the view's
        // fast filters is not sent twice.
        if (mCurrentFastTypeItem != null && !items.contains(mCurrentFastTypeItem)) {
            items.add(mCurrentFastTypeItem);
        }
        if (items.isEmpty()) {
            return "";
        }
        ArrayList<WorkSheetFilterItem> changed = WorkSheetCustomFilterUtil.handleWorkSheetFilterItems(items, mGson, getTemplateControls());
        // The converted list can come back empty even when items went in; that case also sends an
        // empty string.
        return changed.isEmpty() ? "" : mGson.toJson(changed);
    }

    /**
     * The navigation group item is sent without conversion, as a one-element JSON array.
     */
    private String getNavGroupFilterJson() {
        if (mNavWorkSheetFilterItem == null) {
            return "";
        }
        ArrayList<WorkSheetFilterItem> items = new ArrayList<>();
        items.add(mNavWorkSheetFilterItem);
        return mGson.toJson(items);
    }

    /**
     * Hands the filter helper the result of cloneControlsList rather than the template's own list.
     * It gives null when no template is known.
     */
    private ArrayList<WorksheetTemplateControl> getTemplateControls() {
        if (mTemplateEntity != null && mTemplateEntity.mControls != null) {
            return WorkSheetControlUtils.cloneControlsList(mTemplateEntity.mControls);
        }
        return null;
    }

    // region host actions

    public void onSearchContentChange(String keywords) {
        // Any call, even with the same words, reloads from the first page.
        mKeyWords = keywords == null ? "" : keywords;
        refreshData();
    }

    public int getRowCount() {
        return mRowCount;
    }

    /**
     * True while only the count of the view is known (a search that has not loaded yet).
     */
    public boolean isOnlyGetCount() {
        // Example: a search has reported a count of 5 but no rows are loaded yet, so this is true.
        // It is also true before setView has built the adapter.
        return mAdapter == null || (mAdapter.getCount() == 0 && mRowCount > 0);
    }

    public boolean isError() {
        return mIsError;
    }

    public int getNoScheduledCount() {
        return mNoScheduledCount;
    }

    public void setListCheckMode(boolean checkMode) {
        // Entering check mode fetches the view permission, whose answer decides canPiliangEdit and
        // canPiliangDelete; until it arrives, both answer true.
        mCheckMode = checkMode;
        if (mAdapter != null) {
            mAdapter.setShowCheck(checkMode);
        }
        if (checkMode) {
            mPresenter.getViewPermission(mAppId, getWorksheetId(), getViewId());
        }
    }

    /**
     * Needs setView to have run, since mAdapter is used without a null check.
     */
    public void changeAllSelected(boolean allSelected) {
        for (WorksheetRecordListEntity entity : mAdapter.getDataList()) {
            entity.setChecked(allSelected);
        }
        mAdapter.notifyDataSetChanged();
    }

    public void exitChangeMode() {
        // Clears the picks before leaving check mode, so re-entering starts with nothing picked.
        changeAllSelected(false);
        setListCheckMode(false);
    }

    private ArrayList<WorksheetRecordListEntity> getCheckedRows() {
        ArrayList<WorksheetRecordListEntity> rows = new ArrayList<>();
        for (WorksheetRecordListEntity entity : mAdapter.getDataList()) {
            if (entity.isChecked()) {
                rows.add(entity);
            }
        }
        return rows;
    }

    public boolean isBtnEmpty() {
        return mViewBtns == null || mViewBtns.isEmpty();
    }

    public boolean canPiliangEdit() {
        // Missing permission data counts as allowed; only an explicit false from the server blocks
        // batch editing.
        return mViewPermissionData == null || mViewPermissionData.mViewPermission == null || mViewPermissionData.mViewPermission.canEdit;
    }

    public boolean canPiliangDelete() {
        return mViewPermissionData == null || mViewPermissionData.mViewPermission == null || mViewPermissionData.mViewPermission.canRemove;
    }

    /**
     * Opens the batch edit of the picked rows.
     */
    public void onEditRowClick() {
        ArrayList<WorksheetRecordListEntity> rows = getCheckedRows();
        if (rows.isEmpty()) {
            showMsg(R.string.ws2_select_rows_first);
            return;
        }
        ArrayList<String> ids = new ArrayList<>();
        for (WorksheetRecordListEntity row : rows) {
            ids.add(row.mRowId);
        }
        String projectId = mWorkSheetDetailInfo != null ? mWorkSheetDetailInfo.mProjectId : null;
        // Only the row ids go to the batch screen, together with the template and field
        // permissions its editor needs.
        Bundler.workSheetRowBatchOperationValueActivity(getWorksheetId(), getViewId(), null, mAppId, mTemplateEntity,
                mControlPermissions, projectId, ids).start(getActivity());
    }

    /**
     * Deletes the picked rows after a confirmation; each deleted row leaves the list.
     */
    public void onDeleteRowClick() {
        final ArrayList<WorksheetRecordListEntity> rows = getCheckedRows();
        if (rows.isEmpty()) {
            showMsg(R.string.ws2_select_rows_first);
            return;
        }
        new AlertDialog.Builder(getActivity())
                .setMessage(getString(R.string.ws2_confirm_delete_rows, rows.size()))
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        for (WorksheetRecordListEntity row : rows) {
                            // The index is looked up when OK is tapped, so rows removed since the
                            // dialog opened are accounted for; a row already gone gives -1.
                            mPresenter.deleteRow(getWorksheetId(), mAppId, getViewId(), mAdapter.getDataList().indexOf(row), row);
                        }
                    }
                }).show();
    }

    /**
     * Runs a custom button of the view on the first picked row.
     */
    public void onDoActionClick() {
        ArrayList<WorksheetRecordListEntity> rows = getCheckedRows();
        if (rows.isEmpty()) {
            showMsg(R.string.ws2_select_rows_first);
            return;
        }
        WorksheetRecordListEntity row = rows.get(0);
        Bundler.workSheetBtnListActivity(mAppId, getWorksheetId(), mWorkSheetView, row.mRowId, row.formatTitle,
                NewWorkSheetViewRecordListFragment.class, getViewId(), false).start(getActivity());
    }

    // endregion

    // region INewWorkSheetViewRecordListView

    @Override
    public void loadData(List<WorksheetRecordListEntity> list, int totalCount, boolean canLoading, boolean toTop, boolean isFromCache) {
        // A new page also counts as recovery from an earlier error.
        mIsError = false;
        mRefreshLayout.setRefreshing(false);
        if (mWorkSheetView != null) {
            WorkSheetControlUtils.sortShowControls(list, mWorkSheetView.mControlsSorts);
        }
        // toTop marks a fresh first page: it replaces the data, sets the total, announces the new
        // count and scrolls up. Otherwise the page is appended and the count is left alone.
        if (toTop) {
            // The adapter gets its own copy of the list, not the presenter's list object.
            mAdapter.setData(new ArrayList<>(list));
            mAdapter.setCount(totalCount);
            mRowCount = totalCount;
            MDEventBus.getBus().post(new EventWorksheetRowNumChange(getViewId()));
            mRecyclerView.scrollToPosition(0);
        } else {
            mAdapter.addData(list);
        }
        mAdapter.setCanLoading(canLoading);
        mAdapter.setLoadMoreEnable(canLoading);
        // The empty text is shown whenever the adapter reports zero.
        mTvEmpty.setVisibility(mAdapter.getCount() == 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void refreshTotalCount(String text) {
        try {
            // Non-numeric text, such as an empty string, leaves mRowCount and the adapter
            // unchanged.
            mRowCount = Integer.parseInt(text);
            mAdapter.setCount(mRowCount);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showLoadMoreError(boolean isTrue) {
        mRefreshLayout.setRefreshing(false);
        // With false this only stops the spinner; the retry text appears only for true.
        if (isTrue) {
            mAdapter.showErrorText(getString(R.string.ws2_load_failed_retry));
        }
    }

    @Override
    public void showError(Throwable error) {
        super.showError(error);
        mIsError = true;
        // mRefreshLayout is checked here because an error can arrive before setView has run.
        if (mRefreshLayout != null) {
            mRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void intoErrorActivity(int viewErrorType, String chatId) {
        mIsError = true;
        mRefreshLayout.setRefreshing(false);
        // The no-permission state reuses the empty text view; rows already loaded are not cleared.
        mTvEmpty.setVisibility(View.VISIBLE);
        mTvEmpty.setText(R.string.ws2_no_permission_view);
    }

    @Override
    public void refreshData() {
        if (mAdapter == null) {
            return;
        }
        // The spinner turns on for both pull-to-refresh and programmatic reloads; loadData or an
        // error callback turns it off.
        mRefreshLayout.setRefreshing(true);
        loadRows(false);
    }

    @Override
    public void refreshAdapter() {
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void removeRow(int position, WorksheetRecordListEntity rowDetailEntity) {
        // The position argument is not used; the row is found again by equality because earlier
        // removals shift positions. Example: picked rows at 2 and 5 are deleted; after the first
        // removal the second sits at 4, which indexOf finds.
        int index = mAdapter.getDataList().indexOf(rowDetailEntity);
        if (index < 0) {
            return;
        }
        mAdapter.getDataList().remove(index);
        mAdapter.notifyItemRemoved(index);
        // Clamped at zero, so a removal after the count has reached 0 cannot make it negative.
        mRowCount = Math.max(0, mRowCount - 1);
        mAdapter.setCount(mRowCount);
        MDEventBus.getBus().post(new EventWorksheetRowNumChange(getViewId()));
        mTvEmpty.setVisibility(mAdapter.getCount() == 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void deleteRowsSuccess() {
        showMsg(R.string.ws2_delete_success);
    }

    @Override
    public void updateRow(int position, WorksheetRecordListEntity data) {
        // Out-of-range positions are ignored; the row is replaced by position, not by row id.
        if (position >= 0 && position < mAdapter.getCount()) {
            mAdapter.getDataList().set(position, data);
            mAdapter.notifyItemChanged(position);
        }
    }

    @Override
    public void setWorksheetInfo(WorkSheetDetail data) {
        if (data != null) {
            mWorkSheetDetailInfo = data;
            // parseSwitch is run on each new detail before it is kept for openRecord and batch
            // edit; a null detail keeps the previous one.
            mWorkSheetDetailInfo.parseSwitch();
        }
    }

    @Override
    public WorkSheetDetail getWorkSheetDetailInfo() {
        return mWorkSheetDetailInfo;
    }

    @Override
    public void setTemplate(WorksheetTemplateEntity data) {
        mTemplateEntity = data;
    }

    @Override
    public WorksheetTemplateEntity getTemplateEntity() {
        return mTemplateEntity;
    }

    @Override
    public void renderWorksheetFiledPermission(ArrayList<WorkSheetControlPermission> data) {
        mControlPermissions = data;
    }

    @Override
    public ArrayList<WorkSheetControlPermission> getWorkSheetPermissions() {
        return mControlPermissions;
    }

    @Override
    public void renderWorkSheetViewBtns(ArrayList<WorkSheetRowBtn> data) {
        // Null becomes an empty list, so isBtnEmpty answers true instead of depending on null.
        mViewBtns = data != null ? data : new ArrayList<WorkSheetRowBtn>();
    }

    @Override
    public void renderRowBtns(ArrayList<WorkSheetRowBtn> data, View view, WorksheetRecordListEntity item) {
        // The row's sheet opens with or without custom buttons: it also offers share, print and batch.
        Bundler.workSheetBtnListActivity(mAppId, getWorksheetId(), mWorkSheetView, item.mRowId, item.formatTitle,
                NewWorkSheetViewRecordListFragment.class, getViewId(), false).start(getActivity());
    }

    @Override
    public void renderViewPermissionIntoBatch(WorkSheetViewPermissionData data) {
        mViewPermissionData = data;
    }

    @Override
    public void renderAppSetting(AppSetting data) {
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
    public void confirmFilter(boolean isMy, boolean isUnread, ArrayList<WorkSheetFilterItem> list, boolean isnewDefaultFilter, String filterId) {
        mIsMy = isMy;
        mIsUnread = isUnread;
        // Example: isMy false, isUnread false and list null give an empty item list and
        // mIsDefaultFilter true; setting any one of the three makes it false.
        mFilterItems = list != null ? list : new ArrayList<WorkSheetFilterItem>();
        mIsNewDefaultFilter = isnewDefaultFilter;
        mFilterId = filterId;
        mIsDefaultFilter = !isMy && !isUnread && mFilterItems.isEmpty();
        refreshData();
    }

    @Override
    public void resetFilterAndRefresh() {
        mIsMy = false;
        mIsUnread = false;
        // A new list rather than clear(), so a list the host passed into confirmFilter is left
        // untouched.
        mFilterItems = new ArrayList<>();
        mFilterId = null;
        mIsDefaultFilter = true;
        refreshData();
    }

    @Override
    public void confirmSort(boolean isReserve, String sortControlId, boolean isDefault) {
        // The primitive is boxed, so after any confirmSort mIsAsc is non-null until resetSort.
        mIsAsc = isReserve;
        mSelectControlId = sortControlId;
        mIsDefaultSort = isDefault;
        refreshData();
    }

    @Override
    public void resetSort() {
        mIsAsc = null;
        mSelectControlId = null;
        mIsDefaultSort = true;
        refreshData();
    }

    @Override
    public boolean isDefaultFilter() {
        return mIsDefaultFilter;
    }

    @Override
    public boolean isNewDefaultFilter() {
        return mIsNewDefaultFilter;
    }

    @Override
    public boolean isDefaultSort() {
        return mIsDefaultSort;
    }

    @Override
    public ArrayList<WorkSheetFilterItem> getFilterItems() {
        return mFilterItems;
    }

    @Override
    public boolean isMy() {
        return mIsMy;
    }

    @Override
    public boolean isUnread() {
        return mIsUnread;
    }

    @Override
    public Boolean isAsnc() {
        // Null before any sort is confirmed and after resetSort.
        return mIsAsc;
    }

    @Override
    public String getFilterId() {
        return mFilterId;
    }

    @Override
    public String getSortControlId() {
        return mSelectControlId;
    }

    @Override
    public boolean isMenuShowing() {
        return false;
    }

    @Override
    public boolean isViewError() {
        return mIsError;
    }

    @Override
    public String getUrlParams() {
        return null;
    }

    @Override
    public View getActivityRootView() {
        // Null when the fragment has no activity.
        return getActivity() != null ? getActivity().getWindow().getDecorView() : null;
    }

    @Override
    public NewWorkSheetViewTabActivity.MyOnTouchListener getTouchListener() {
        return null;
    }

    @Override
    public void clearRemarkString() {
        mRemarkString = null;
    }

    @Override
    public void clearReportId() {
        mReportId = null;
    }

    @Override
    public void setMoreItemVisible(int page, boolean visible) {
        // Only calls with page 2 change anything here: visible true hides the empty text, false
        // shows it.
        if (page == 2 && mTvEmpty != null) {
            mTvEmpty.setVisibility(visible ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    public void loadNoScheduledCount(int workSheetViewNoSchedule) {
        mNoScheduledCount = workSheetViewNoSchedule;
    }

    @Override
    public void renderNavGroupCount(ArrayList<WorkSheetNavGroupCount> data) {
    }

    @Override
    public void makeFullIconMarginBottom() {
    }

    @Override
    public void viewPhoto() {
        // Two calls restore the original look.
        mIsGalleryDetail = !mIsGalleryDetail;
        mAdapter.setGalleryDetail(mIsGalleryDetail);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void updateEntityName(String entityName) {
        if (mWorkSheetDetailInfo != null) {
            mWorkSheetDetailInfo.mEntityname = entityName;
        }
    }

    @Override
    public void handleRecordSuccess(ArrayList<WorksheetRecordListEntity> list, WorkSheetRecordHistoryEntity historyEntity) {
        // Without a history entity, the total is taken as the number of rows received.
        loadData(list, historyEntity != null ? historyEntity.mCount : list.size(), list.size() >= PAGE_SIZE, true, false);
    }

    @Override
    public void handleAddRowRelevanceSuccess(ArrayList<WorksheetRecordListEntity> list, WorkSheetRecordHistoryEntity historyEntity) {
        // Adding relevance rows, re-creating rows, process results, check-box updates and
        // relation-row updates all reload from the first page instead of patching single rows.
        refreshData();
    }

    @Override
    public void renderAddSuccess(ArrayList<WorksheetRecordListEntity> records, int controlAddRowMaxCount) {
        refreshData();
    }

    @Override
    public void reCreateRowTrue(RowDetailData rowDetailData) {
        refreshData();
    }

    @Override
    public void setRelevanceDatas(ArrayList<WorksheetRecordListEntity> records, int position) {
    }

    @Override
    public void startProcessResult(Boolean isDetail, WorkSheetRowBtn btn) {
        refreshData();
    }

    @Override
    public void updateCheckBoxSuccess(boolean isSuccess, ArrayList<WorksheetTemplateControl> list) {
        refreshData();
    }

    @Override
    public void updateCurrentRelRowSuccess() {
        refreshData();
    }

    @Override
    public void updateRelRelRowSuccess() {
        refreshData();
    }

    @Override
    public void renderMultipleRelevanceWorkSheetDetail(RowDetailData rowDetailData, WorksheetTemplateControl templateControl, WorkSheetRowBtn btn, WorkSheetRelevanceRowData relevanceRowData) {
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

    // endregion

    // region events

    @Subscribe
    public void onRowCreatedEvent(EventWorkSheetRecordCreated event) {
        // Reloads only when event.check accepts NewWorkSheetViewTabFragment and this view's id.
        if (event.check(NewWorkSheetViewTabFragment.class, getViewId())) {
            refreshData();
        }
    }

    /**
     * "Batch" in the button list of one of this view's rows: the list and its host go into check
     * mode, whose bar acts on the picked rows.
     */
    @Subscribe
    public void onEventBtnBatchActionClick(EventBtnBatchActionClick event) {
        // Batch events need a container and must name this list's view id; any other event is
        // dropped.
        if (mContainerView == null || event.mViewId == null || !event.mViewId.equals(getViewId())) {
            return;
        }
        setListCheckMode(true);
        // If the activity is one of the two known hosts, it switches to check mode; otherwise the
        // containing fragment does.
        if (getActivity() instanceof NewWorkSheetViewTabActivity) {
            ((NewWorkSheetViewTabActivity) getActivity()).changeToCheckMode(true);
        } else if (getActivity() instanceof AppDetailActivity) {
            ((AppDetailActivity) getActivity()).changeToCheckMode(true);
        } else {
            mContainerView.changeToCheckMode(true);
        }
    }

    @Subscribe
    public void onEventUpdateRow(EventUpdateRow event) {
        if (mAdapter == null || event.mRowId == null) {
            return;
        }
        // A match triggers a full reload rather than an in-place row update, and the scan stops at
        // the first match.
        for (WorksheetRecordListEntity entity : mAdapter.getDataList()) {
            if (event.mRowId.equals(entity.mRowId)) {
                refreshData();
                return;
            }
        }
    }

    @Subscribe
    public void onEventDeleteRow(EventDeleteRow event) {
        if (mAdapter == null || event.rowId == null) {
            return;
        }
        // Loops over a copy because removeRow deletes from the adapter's list during the loop;
        // every row with the id is removed, not just the first.
        for (WorksheetRecordListEntity entity : new ArrayList<>(mAdapter.getDataList())) {
            if (event.rowId.equals(entity.mRowId)) {
                removeRow(mAdapter.getDataList().indexOf(entity), entity);
            }
        }
    }

    // endregion
}
