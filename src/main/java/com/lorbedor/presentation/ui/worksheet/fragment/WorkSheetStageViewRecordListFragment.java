/*
 * Lays a worksheet view out as horizontal columns, one per stage in the presenter's reply, each
 * filled with the records whose group-field key matches the column's key. View filters, user
 * filters, the quick filter, the navigation group, keywords and sort are all sent with every
 * request, the filters merged into one JSON string. Nothing loads until the group control is
 * resolved from a template, which may come from the shared holder, setWorksheetInfo or
 * setTemplate; resolveGroupControl starts the first load once the control appears. A move is held
 * in three fields between moveRecord and dragSuccess, and most row changes reported by the
 * presenter or the event bus reload the whole board.
 */
package com.lorbedor.presentation.ui.worksheet.fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.freelib.multiitem.adapter.holder.BaseViewHolder;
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
import com.lorbedor.data.model.net.worksheet.WorkSheetRowStage;
import com.lorbedor.data.model.net.worksheet.WorkSheetViewPermissionData;
import com.lorbedor.data.model.net.worksheet.WorksheetRecordListEntity;
import com.lorbedor.data.model.net.worksheet.WorksheetTemplateControl;
import com.lorbedor.data.model.net.worksheet.WorksheetTemplateEntity;
import com.lorbedor.data.model.net.worksheet.appworksheet.WorkSheetView;
import com.lorbedor.data.model.net.worksheet.filter.WorkSheetFilterItem;
import com.lorbedor.domain.viewdata.worksheet.WorksheetViewData;
import com.lorbedor.presentation.eventbus.MDEventBus;
import com.lorbedor.presentation.ui.base.IPresenter;
import com.lorbedor.presentation.ui.base.LazyBaseNoShdowFragment;
import com.lorbedor.presentation.ui.preview.WeakDataHolder;
import com.lorbedor.presentation.ui.worksheet.NewWorkSheetViewTabActivity;
import com.lorbedor.presentation.ui.worksheet.NewWorkSheetViewTabFragment;
import com.lorbedor.presentation.ui.worksheet.adapter.WorkSheetRowStagePageAdapter;
import com.lorbedor.presentation.ui.worksheet.component.DaggerWorkSheetComponent;
import com.lorbedor.presentation.ui.worksheet.event.EventDeleteRow;
import com.lorbedor.presentation.ui.worksheet.event.EventUpdateRow;
import com.lorbedor.presentation.ui.worksheet.event.EventWorkSheetRecordCreated;
import com.lorbedor.presentation.ui.worksheet.fragment.appworksheet.NewWorkSheetViewRecordListFragment;
import com.lorbedor.presentation.ui.worksheet.presenter.IWorkSheetStageViewRecordListPresenter;
import com.lorbedor.presentation.ui.worksheet.util.WorkSheetCustomFilterUtil;
import com.lorbedor.presentation.ui.worksheet.view.IWorkSheetStageViewRecordListView;
import com.lorbedor.presentation.util.worksheet.WorkSheetControlUtils;

import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import in.workarounds.bundler.Bundler;
import in.workarounds.bundler.annotations.Arg;

/**
 * A board (kanban) view: one column per value of the view's group field, each with its records.
 * A long press on a card offers the other columns; choosing one moves the record there (the group
 * field is updated on the server, and the card moves once the server agrees). The end of a column
 * loads its next page; a tap opens the record.
 */
public class WorkSheetStageViewRecordListFragment extends LazyBaseNoShdowFragment implements IWorkSheetStageViewRecordListView {

    /**
     * Filled by the Dagger component in initInjector and handed to the base class through
     * bindPresenter.
     */
    @Inject
    IWorkSheetStageViewRecordListPresenter mPresenter;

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
    String mChartId = "";

    private RecyclerView mRecyclerView;
    private TextView mTvEmpty;
    private WorkSheetRowStagePageAdapter mAdapter;
    /**
     * Final, and the same list object is given to the adapter, so it is cleared and refilled in
     * place, never replaced.
     */
    private final ArrayList<WorkSheetRowStage> mStages = new ArrayList<>();
    private WorksheetTemplateEntity mTemplateEntity;
    /**
     * The template control named by the view's viewControl. It stays null until a template is
     * known, and refreshData will not load while it is null.
     */
    private WorksheetTemplateControl mGroupControl;
    private WorkSheetDetail mWorkSheetDetailInfo;
    private NewWorkSheetViewTabFragment mContainerView;
    private final Gson mGson = new Gson();
    /**
     * Never null: onSearchContentChange turns a null keyword into an empty string.
     */
    private String mKeyWords = "";
    private WorkSheetFilterItem mCurrentFastTypeItem;
    /** The navigation group the board is opened for (browse by group): always applied. */
    private WorkSheetFilterItem mNavWorkSheetFilterItem;
    private ArrayList<WorkSheetFilterItem> mFilterItems = new ArrayList<>();
    /**
     * Becomes the presenter's type argument: 2 when true, 1 otherwise.
     */
    private boolean mIsMy;
    private boolean mIsUnread;
    private String mFilterId;
    private String mSortControlId;
    /**
     * Null means no direction was chosen, and sortType treats null like ascending.
     */
    private Boolean mIsAsc;
    /**
     * Set by intoErrorActivity and cleared by the next full render; reported through isViewError.
     */
    private boolean mIsError;

    /**
     * The move waiting for the server: the record, the column it leaves and the one it joins.
     */
    private WorksheetRecordListEntity mMovingRecord;
    private WorkSheetRowStage mMoveFrom;
    private WorkSheetRowStage mMoveTo;

    @Override
    protected void initInjector() {
        Bundler.inject(this);
        DaggerWorkSheetComponent.builder()
                .applicationComponent(getAppComponent())
                .build()
                .inject(this);
        // Registering here pairs with unregistering in onDestroy. While registered, row events
        // from the bus trigger reloads.
        MDEventBus.getBus().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters after the base class is destroyed, so bus events stop reaching this
        // fragment.
        MDEventBus.getBus().unregister(this);
    }

    @Override
    protected IPresenter bindPresenter() {
        return mPresenter;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_worksheet_stage_view_record_list;
    }

    /**
     * Limits the board to one navigation group (the group screen opens the board for a group).
     */
    public void setNavWorkSheetFilterItem(WorkSheetFilterItem filterItem) {
        mNavWorkSheetFilterItem = filterItem;
    }

    /**
     * Returns this so the call can be chained.
     */
    public WorkSheetStageViewRecordListFragment setWorkSheetView(WorkSheetView workSheetView) {
        mWorkSheetView = workSheetView;
        return this;
    }

    public void setContainerView(NewWorkSheetViewTabFragment containerView) {
        mContainerView = containerView;
    }

    /**
     * Prefers the app worksheet's id and falls back to the view's worksheetId when that id is null
     * or empty. Returns null when neither is set.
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
        mRecyclerView = mView.findViewById(R.id.recycler_view);
        mTvEmpty = mView.findViewById(R.id.tv_empty);
        // Looks for a template held under TEMPLATE_ID + app id + view id. A missing or differently
        // typed entry falls back to the detail's template.
        Object template = WeakDataHolder.getInstance().getData(NewWorkSheetViewRecordListFragment.TEMPLATE_ID + mAppId + getViewId());
        if (template instanceof WorksheetTemplateEntity) {
            mTemplateEntity = (WorksheetTemplateEntity) template;
        } else if (mTemplateEntity == null && mWorkSheetDetailInfo != null) {
            // the tab screen hands the board its worksheet detail (setWorksheetInfo), not a held template
            mTemplateEntity = mWorkSheetDetailInfo.template;
        }
        // Without both a template and a view, the group control stays null and refreshData shows
        // the no-group message instead of loading.
        if (mTemplateEntity != null && mWorkSheetView != null) {
            mGroupControl = WorkSheetControlUtils.getControlById(mTemplateEntity.mControls, mWorkSheetView.viewControl);
        }
        // Horizontal layout, because each adapter item is a whole column.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        mAdapter = new WorkSheetRowStagePageAdapter(mStages, mWorkSheetView, false, mAppId);
        mAdapter.setViewGroupControl(mGroupControl);
        mAdapter.setOnRecordClickListener(new WorkSheetRowStagePageAdapter.OnRecordClickListener() {
            @Override
            public void onAddRelevanceClick() {
                // Does nothing when the group control has no data source.
                if (mGroupControl != null && !TextUtils.isEmpty(mGroupControl.mDataSource)) {
                    Bundler.workSheetRecordDetailFragmentActivity(mGroupControl.mDataSource, 1, 1)
                            .mClass(WorkSheetStageViewRecordListFragment.class).mSourceId(getViewId()).mAppId(mAppId)
                            .start(getActivity());
                }
            }

            @Override
            public void onRecordClick(WorksheetRecordListEntity data, int columnPosition, int recordpositon) {
                openRecord(data, columnPosition);
            }

            @Override
            public void onDrag(BaseViewHolder viewHolder, RecyclerView recyclerView, View mMainItemView, int position) {
                // A long press is ignored while the app is locked or expired, or when the column
                // index is out of range.
                if (mIsAppLock || mIsExpire || position < 0 || position >= mStages.size()) {
                    return;
                }
                // The holder's item position is the card's index inside the column. recordAt
                // returns null for an out-of-range or non-record row, and then no dialog appears.
                WorksheetRecordListEntity record = recordAt(mStages.get(position), viewHolder.getItemPosition());
                if (record != null) {
                    showMoveDialog(record, mStages.get(position));
                }
            }

            @Override
            public void onLoadMore(WorkSheetRowStage stage) {
                // The page index is raised before the request so that the next page is fetched.
                // renderMoreData then appends to this same stage object.
                stage.pageIndex++;
                // Uses the same filter, sort and keyword arguments as the full load in
                // refreshData, but passes this column where that call passes the group control.
                mPresenter.getStageMoreData(getWorksheetId(), mKeyWords, mIsMy ? 2 : 1, 0, mSortControlId, sortType(),
                        hasFilter(), false, 0, mAppId, getViewId(), mControlPermissions, mWorkSheetView, mTemplateEntity,
                        getFilterControlItemsJson(), stage, null, null, getViewId());
            }
        });
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void initLazyData() {
        refreshData();
    }

    /**
     * Returns null when no sort field is set. Otherwise it returns "1" when mIsAsc is null or true
     * and "2" when mIsAsc is false; for example, a sort field with mIsAsc false gives "2".
     */
    private String sortType() {
        if (TextUtils.isEmpty(mSortControlId)) {
            return null;
        }
        return mIsAsc == null || mIsAsc ? "1" : "2";
    }

    /**
     * Builds the whole filter JSON only to test whether it is empty, so it costs as much as the
     * request's own call.
     */
    private boolean hasFilter() {
        return !TextUtils.isEmpty(getFilterControlItemsJson());
    }

    /**
     * Merges view filters, user filters, the quick filter and the navigation group, in that order.
     * With none of them it returns an empty string, which hasFilter reads as no filter.
     */
    private String getFilterControlItemsJson() {
        ArrayList<WorkSheetFilterItem> items = new ArrayList<>();
        if (mWorkSheetView != null && mWorkSheetView.mFilterItems != null) {
            items.addAll(mWorkSheetView.mFilterItems);
        }
        if (mFilterItems != null) {
            items.addAll(mFilterItems);
        }
        if (mCurrentFastTypeItem != null) {
            items.add(mCurrentFastTypeItem);
        }
        if (mNavWorkSheetFilterItem != null) {
            items.add(mNavWorkSheetFilterItem);
        }
        if (items.isEmpty()) {
            return "";
        }
        // A cloned control list is passed instead of the template's own list; the list is null
        // when there is no template or no controls.
        ArrayList<WorksheetTemplateControl> controls = mTemplateEntity != null && mTemplateEntity.mControls != null
                ? WorkSheetControlUtils.cloneControlsList(mTemplateEntity.mControls) : null;
        return mGson.toJson(WorkSheetCustomFilterUtil.handleWorkSheetFilterItems(items, mGson, controls));
    }

    @SuppressWarnings("unchecked")
    private static WorksheetRecordListEntity recordAt(WorkSheetRowStage stage, int index) {
        if (stage.rowDatas == null || index < 0 || index >= stage.rowDatas.size()) {
            return null;
        }
        // rowDatas is read through a raw List, so any item type may be there; only record entities
        // are returned.
        Object item = ((List) stage.rowDatas).get(index);
        return item instanceof WorksheetRecordListEntity ? (WorksheetRecordListEntity) item : null;
    }

    /**
     * Puts every record of the page into the column of its group value (the rows the column
     * shows are the page's record entities).
     */
    @SuppressWarnings("unchecked")
    private static void distribute(WorkSheetRowStage stage, List<WorksheetRecordListEntity> records, String groupControlId, boolean append) {
        // A non-append call starts the column over with a new list, while an append call keeps the
        // earlier pages.
        if (stage.rowDatas == null || !append) {
            stage.rowDatas = new ArrayList<>();
        }
        // Null records leave the column empty, or unchanged when appending.
        if (records == null) {
            return;
        }
        for (WorksheetRecordListEntity record : records) {
            // stageKeyOf derives the record's key for the group control. A record joins only a
            // column whose kanBanKey equals that key, so a record that matches no column is shown
            // nowhere.
            if (TextUtils.equals(WorksheetViewData.stageKeyOf(record, groupControlId), stage.kanBanKey)) {
                ((List) stage.rowDatas).add(record);
            }
        }
    }

    private void openRecord(WorksheetRecordListEntity data, int columnPosition) {
        // The ids of the tapped column's records, in order, are passed as mNextRowIds along with
        // mCanScrollToNextRow. An out-of-range column index sends an empty list.
        ArrayList<String> ids = new ArrayList<>();
        if (columnPosition >= 0 && columnPosition < mStages.size()) {
            WorkSheetRowStage stage = mStages.get(columnPosition);
            for (int i = 0; stage.rowDatas != null && i < stage.rowDatas.size(); i++) {
                WorksheetRecordListEntity record = recordAt(stage, i);
                if (record != null) {
                    ids.add(record.mRowId);
                }
            }
        }
        // The worksheet detail is saved in the shared holder under a key that ends with the
        // worksheet id.
        WeakDataHolder.getInstance().saveData("WorkSheetRecordDetailFragmentActivityDetail" + getWorksheetId(), mWorkSheetDetailInfo);
        Bundler.workSheetRecordDetailFragmentActivity(getWorksheetId(), 1, 2).mRowId(data.mRowId).mSourceId(getViewId())
                .isFromHistoryList(true).mClass(NewWorkSheetViewTabFragment.class).mAppId(mAppId).mWorkSheetView(mWorkSheetView)
                .mCanScrollToNextRow(true).mNextRowIds(ids).start(getActivity());
    }

    private void showMoveDialog(final WorksheetRecordListEntity record, final WorkSheetRowStage from) {
        // targets and names share indices, so the dialog's which picks the matching column.
        final ArrayList<WorkSheetRowStage> targets = new ArrayList<>();
        ArrayList<String> names = new ArrayList<>();
        for (WorkSheetRowStage stage : mStages) {
            if (stage != from) {
                targets.add(stage);
                // A column without a name is listed under the no-value string.
                names.add(TextUtils.isEmpty(stage.stageName) ? getString(R.string.ws2_no_value) : stage.stageName);
            }
        }
        // No dialog is shown when there is no other column or no group control to update.
        if (targets.isEmpty() || mGroupControl == null) {
            return;
        }
        new AlertDialog.Builder(getActivity())
                .setTitle(R.string.ws2_move_to)
                .setItems(names.toArray(new String[0]), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        moveRecord(record, from, targets.get(which));
                    }
                }).show();
    }

    /**
     * Asks the server to set the record's group field to the target column; dragSuccess moves the
     * card.
     */
    void moveRecord(WorksheetRecordListEntity record, WorkSheetRowStage from, WorkSheetRowStage to) {
        // Only one move is tracked at a time; a second move before the reply overwrites these
        // three fields.
        mMovingRecord = record;
        mMoveFrom = from;
        mMoveTo = to;
        // The worksheet's entity name is sent when the detail is known, otherwise null.
        String partyName = mWorkSheetDetailInfo != null ? mWorkSheetDetailInfo.mEntityname : null;
        mPresenter.updateRowStage(getWorksheetId(), getViewId(), to, record.mRowId, partyName, mGroupControl);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void dragSuccess(boolean success) {
        // On failure, or with no pending move, the board is left unchanged; the pending fields are
        // cleared in every case.
        if (success && mMovingRecord != null && mMoveFrom != null && mMoveTo != null) {
            if (mMoveFrom.rowDatas != null) {
                ((List) mMoveFrom.rowDatas).remove(mMovingRecord);
            }
            if (mMoveTo.rowDatas == null) {
                mMoveTo.rowDatas = new ArrayList<>();
            }
            ((List) mMoveTo.rowDatas).add(0, mMovingRecord);
            // Each count shifts by one, and the source count is kept from going below zero; for
            // example, totals 5 and 0 become 4 and 1.
            mMoveFrom.totalNum = Math.max(0, mMoveFrom.totalNum - 1);
            mMoveTo.totalNum++;
            for (WorksheetTemplateControl control : mMovingRecord.mAllControls) {
                if (mGroupControl != null && TextUtils.equals(control.mControlId, mGroupControl.mControlId)) {
                    // The record's copy of the group field becomes a JSON array holding the target
                    // key, so key "abc" gives ["abc"]. A target key of "-1" writes an empty string
                    // instead.
                    control.value = "-1".equals(mMoveTo.kanBanKey) ? "" : mGson.toJson(new String[]{mMoveTo.kanBanKey});
                }
            }
            mAdapter.notifyDataSetChanged();
        }
        mMovingRecord = null;
        mMoveFrom = null;
        mMoveTo = null;
    }

    @Override
    public WorkSheetRowStage getCurrentKanban() {
        // The target column of the pending move, or null when no move is pending.
        return mMoveTo;
    }

    @Override
    public void renderAllStageData(WorkSheetRecordHistoryEntity entity) {
        // A successful full render clears the error state set by intoErrorActivity.
        mIsError = false;
        mStages.clear();
        if (entity.mStages != null) {
            String groupControlId = mWorkSheetView != null ? mWorkSheetView.viewControl : null;
            for (WorkSheetRowStage stage : entity.mStages) {
                // Each column gets a fresh row list from the same page of records and keeps only
                // the rows with its key.
                distribute(stage, entity.mRecordListEntities, groupControlId, false);
                mStages.add(stage);
            }
        }
        mAdapter.notifyDataSetChanged();
        // The empty text shows only when the reply has no columns; a board of empty columns still
        // shows the columns.
        mTvEmpty.setVisibility(mStages.isEmpty() ? View.VISIBLE : View.GONE);
        mTvEmpty.setText(R.string.ws2_no_record);
    }

    @Override
    public void renderMoreData(WorkSheetRowStage stage, WorkSheetRecordHistoryEntity entity) {
        // Appends the new page to the column, then refreshes the column's totals from the matching
        // entry in the reply.
        distribute(stage, entity.mRecordListEntities, mWorkSheetView != null ? mWorkSheetView.viewControl : null, true);
        if (entity.mStages != null) {
            for (WorkSheetRowStage page : entity.mStages) {
                // Only the entry with the same key updates totalNum and hasMoreData; the rows of
                // that entry are not used.
                if (TextUtils.equals(page.kanBanKey, stage.kanBanKey)) {
                    stage.totalNum = page.totalNum;
                    stage.hasMoreData = page.hasMoreData;
                }
            }
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void renderRelevanceWorkSheetDetail(WorkSheetDetail workSheetDetail) {
    }

    @Override
    public void renderWorkSheetDetail(WorkSheetDetail workSheetDetail) {
        setWorksheetInfo(workSheetDetail);
    }

    @Override
    public void refreshData() {
        // Loading needs both the adapter, created in setView, and the group control. A missing
        // group control shows the no-group message, while a missing adapter just returns.
        if (mAdapter == null || mGroupControl == null) {
            if (mTvEmpty != null && mGroupControl == null) {
                mTvEmpty.setVisibility(View.VISIBLE);
                mTvEmpty.setText(R.string.ws2_board_no_group);
            }
            return;
        }
        // Search, filter, sort and most row events end here, and each one reloads the whole board.
        mPresenter.getAllStageData(getWorksheetId(), mKeyWords, mIsMy ? 2 : 1, 0, mSortControlId, sortType(), hasFilter(), true, 0,
                mAppId, getViewId(), mControlPermissions, mWorkSheetView, mTemplateEntity, getFilterControlItemsJson(), mGroupControl,
                null, null, getViewId());
    }

    public void onSearchContentChange(String keywords) {
        mKeyWords = keywords == null ? "" : keywords;
        refreshData();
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
        // A null detail is ignored and the previous detail is kept.
        if (data != null) {
            mWorkSheetDetailInfo = data;
            mWorkSheetDetailInfo.parseSwitch();
            // The detail's template is used only when no template is known yet, so a template from
            // the holder or from setTemplate wins.
            if (mTemplateEntity == null) {
                mTemplateEntity = data.template;
                resolveGroupControl();
            }
        }
    }

    @Override
    public WorkSheetDetail getWorkSheetDetailInfo() {
        return mWorkSheetDetailInfo;
    }

    @Override
    public void intoErrorActivity(int viewErrorType, String chatId) {
        mIsError = true;
        mTvEmpty.setVisibility(View.VISIBLE);
        mTvEmpty.setText(R.string.ws2_no_permission_view);
    }

    @Override
    public boolean isViewError() {
        return mIsError;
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
    public void confirmFilter(boolean isMy, boolean isUnread, ArrayList<WorkSheetFilterItem> list, boolean isnewDefaultFilter, String filterId) {
        mIsMy = isMy;
        mIsUnread = isUnread;
        // A null list is stored as an empty list, so isDefaultFilter and the filter JSON need no
        // null check.
        mFilterItems = list != null ? list : new ArrayList<WorkSheetFilterItem>();
        mFilterId = filterId;
        refreshData();
    }

    @Override
    public void resetFilterAndRefresh() {
        mIsMy = false;
        mIsUnread = false;
        mFilterItems = new ArrayList<>();
        mFilterId = null;
        refreshData();
    }

    @Override
    public void confirmSort(boolean isReserve, String sortControlId, boolean isDefault) {
        // The direction flag is stored as given. A default sort clears the sort field, so sortType
        // then returns null.
        mIsAsc = isReserve;
        mSortControlId = isDefault ? null : sortControlId;
        refreshData();
    }

    @Override
    public void resetSort() {
        mIsAsc = null;
        mSortControlId = null;
        refreshData();
    }

    @Override
    public boolean isDefaultFilter() {
        // The filter id and the quick filter are not part of this test.
        return !mIsMy && !mIsUnread && (mFilterItems == null || mFilterItems.isEmpty());
    }

    @Override
    public boolean isDefaultSort() {
        return TextUtils.isEmpty(mSortControlId);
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
        return mIsAsc;
    }

    @Override
    public String getFilterId() {
        return mFilterId;
    }

    @Override
    public String getSortControlId() {
        return mSortControlId;
    }

    @Override
    public WorksheetTemplateEntity getTemplateEntity() {
        return mTemplateEntity;
    }

    @Override
    public void setTemplate(WorksheetTemplateEntity data) {
        mTemplateEntity = data;
        resolveGroupControl();
    }

    private void resolveGroupControl() {
        if (mTemplateEntity == null || mWorkSheetView == null) {
            return;
        }
        // Records whether the control was missing, so the first successful resolve starts the load
        // that refreshData skipped earlier.
        boolean wasMissing = mGroupControl == null;
        mGroupControl = WorkSheetControlUtils.getControlById(mTemplateEntity.mControls, mWorkSheetView.viewControl);
        // Before setView there is no adapter, and setView then looks up the group control itself.
        if (mAdapter != null) {
            mAdapter.setViewGroupControl(mGroupControl);
            if (wasMissing && mGroupControl != null) {
                refreshData();
            }
        }
    }

    @Override
    public void refreshAdapter() {
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public View getActivityRootView() {
        // Null when the fragment is not attached to an activity.
        return getActivity() != null ? getActivity().getWindow().getDecorView() : null;
    }

    @Override
    public NewWorkSheetViewTabActivity.MyOnTouchListener getTouchListener() {
        return null;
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
    public String getUrlParams() {
        return null;
    }

    @Override
    public void clearRemarkString() {
    }

    @Override
    public void clearReportId() {
    }

    @Override
    public void deleteRowsSuccess() {
        // Deleted rows are not removed card by card; the whole board reloads.
        refreshData();
    }

    @Override
    public void handleAddRowRelevanceSuccess(ArrayList<WorksheetRecordListEntity> list, WorkSheetRecordHistoryEntity historyEntity) {
        refreshData();
    }

    @Override
    public void handleRecordSuccess(ArrayList<WorksheetRecordListEntity> list, WorkSheetRecordHistoryEntity historyEntity) {
        refreshData();
    }

    @Override
    public void loadData(List<WorksheetRecordListEntity> list, int pageIndex, boolean isMore, boolean isRefresh, boolean isFromCache) {
    }

    @Override
    public void loadNoScheduledCount(int workSheetViewNoSchedule) {
    }

    @Override
    public void makeFullIconMarginBottom() {
    }

    @Override
    public void reCreateRowTrue(RowDetailData rowDetailData) {
        refreshData();
    }

    @Override
    public void refreshTotalCount(String text) {
    }

    @Override
    public void removeRow(int position, WorksheetRecordListEntity rowDetailEntity) {
        // Here and in the handlers nearby, a row change reloads every column instead of patching
        // the single card.
        refreshData();
    }

    @Override
    public void renderAddSuccess(ArrayList<WorksheetRecordListEntity> records, int controlAddRowMaxCount) {
        refreshData();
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
    public void setMoreItemVisible(int page, boolean visible) {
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
        refreshData();
    }

    @Override
    public void viewPhoto() {
    }

    @Override
    public void showLoadMoreError(boolean isTrue) {
    }

    @Subscribe
    public void onRowCreatedEvent(EventWorkSheetRecordCreated event) {
        // Reloads only for records created for this view, whether the event names the tab screen
        // or this board.
        if (event.check(NewWorkSheetViewTabFragment.class, getViewId()) || event.check(WorkSheetStageViewRecordListFragment.class, getViewId())) {
            refreshData();
        }
    }

    /**
     * Every row update reloads, whichever view it came from.
     */
    @Subscribe
    public void onEventUpdateRow(EventUpdateRow event) {
        refreshData();
    }

    @Subscribe
    public void onEventDeleteRow(EventDeleteRow event) {
        // Every deletion reloads, whichever view it came from.
        refreshData();
    }
}
