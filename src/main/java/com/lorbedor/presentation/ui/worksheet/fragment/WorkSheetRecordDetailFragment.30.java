/*
 * Shows one worksheet record and keeps its relevance (linked-record) controls in step with changes
 * made elsewhere. Event-bus subscribers take add, delete, close, comment and button events, filter
 * them by row id, class or the random mEventBusId, then rewrite control values in mControls, the
 * relevance controls and the saved copies in tempControls and mOrginAllControls. The
 * needRefreshDetail flag is set while linked rows change and is only acted on when the relevance
 * activity closes, which reloads the row once. UI work after an event is posted to mRlCommentNum
 * so it runs on the main thread after the value updates. The options menu and the more-actions
 * dialog send save, update, owner, restore and delete actions to the presenter or to other
 * activities.
 */
package com.lorbedor.presentation.ui.worksheet.fragment;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import com.alibaba.fastjson.JSONObject;
import com.cocosw.bottomsheet.BottomSheet;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lorbedor.R;
import com.lorbedor.data.model.local.worksheet.WorkSheetRowBtn;
import com.lorbedor.data.model.net.app.AppDetailData;
import com.lorbedor.data.model.net.worksheet.RowDetailData;
import com.lorbedor.data.model.net.worksheet.WorkSheetDetail;
import com.lorbedor.data.model.net.worksheet.WorkSheetRelevanceRowData;
import com.lorbedor.data.model.net.worksheet.WorksheetRecordListEntity;
import com.lorbedor.data.model.net.worksheet.WorksheetTemplateControl;
import com.lorbedor.data.model.net.worksheet.appworksheet.WorkSheetView;
import com.lorbedor.presentation.ui.base.BaseFragmentV2;
import com.lorbedor.presentation.ui.preview.WeakDataHolder;
import com.lorbedor.presentation.ui.task.view.ITaskCommentView;
import com.lorbedor.presentation.ui.worksheet.WorkSheetBtnListActivity;
import com.lorbedor.presentation.ui.worksheet.event.EventAddRelevanceRow;
import com.lorbedor.presentation.ui.worksheet.event.EventCloseRelevanceActivity;
import com.lorbedor.presentation.ui.worksheet.event.EventDeleteRelevanceRow;
import com.lorbedor.presentation.ui.worksheet.event.EventNewAddRelevanceRow;
import com.lorbedor.presentation.ui.worksheet.event.EventRowCommentDeleted;
import com.lorbedor.presentation.ui.worksheet.event.EventWorkSheetBtnClick;
import com.lorbedor.presentation.ui.worksheet.event.EventWorkSheetRowReCreate;
import com.lorbedor.presentation.ui.worksheet.event.EventWorkSheetRowShare;
import com.lorbedor.presentation.ui.worksheet.presenter.IWorkSheetRecordDetailFragmentPresenter;
import com.lorbedor.presentation.ui.worksheet.view.IWorkSheetRecordDetailFragmentView;
import com.lorbedor.presentation.util.worksheet.WorkSheetControlUtils;
import com.dalteza.assist.L;
import com.dalteza.utils.CollectionUtil;

import in.workarounds.bundler.Bundler;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;

public class WorkSheetRecordDetailFragment extends BaseFragmentV2 implements IWorkSheetRecordDetailFragmentView, ITaskCommentView.OnTaskCommentDeletedListener {
    /**
     * One Gson instance is shared by all fragments. Some methods still build a new Gson per call;
     * both give the same JSON.
     */
    private static Gson mGson = new Gson();
    /**
     * Reset to 0 each time a custom-button event for this fragment arrives.
     */
    public int mAutoCount;
    /**
     * Chooses the save path in onOptionsItemSelected: null creates a new row, non-null updates the
     * row.
     */
    public WorkSheetRowBtn mWorkSheetRowBtn;
    String mAppId;
    Class mClass;
    WorkSheetDetail mWorkSheetDetail;
    WorkSheetView mWorkSheetView;
    String mWorkSheetId;
    String mSunRowId;
    /**
     * When true, the sub-row id mSunRowId replaces mRowId in the data keys and in the button-list
     * launch.
     */
    boolean mIsAddSunRelevance;
    String mSunRowTitle;
    String mRowId;
    boolean mHasEditSunRowPermission;
    String mProjectId;
    /**
     * Switches the more-actions dialog to the restore and remove sheet, and stops the refresh on
     * relevance close.
     */
    private boolean mIsFromBin;
    private boolean mIsFromWorkFlow;
    @Inject
    IWorkSheetRecordDetailFragmentPresenter mPresenter;
    RelativeLayout mRlCommentNum;
    LinearLayout mLlRelevanceRow;
    private int mTopicCount;
    private WorksheetTemplateControl mControl;
    private ArrayList<WorksheetTemplateControl> mControls;
    private RowDetailData mRowDetailData;
    private boolean mIsEditMode;
    /**
     * Set when a linked-row change touches a type 37 control of this record. Cleared only after
     * onEventCloseRelevanceActivity reloads the row.
     */
    private boolean needRefreshDetail;
    private String mTitleStr;
    /**
     * Set on any new-add relevance event. handleGatherValue also sets it in edit mode, before its
     * edit-mode return.
     */
    private boolean mChangeRelvanceRow;
    /**
     * A button event for a row other than mRowDetailData is handled only when its row id equals
     * this value.
     */
    private String mLongClickRowId;
    private boolean hasDeletePermission;
    private WorksheetTemplateControl mTitleControl;
    private AppDetailData mAppDetailData;
    private ArrayList<WorksheetTemplateControl> mShowRelevanceControls;
    /**
     * An empty value makes onEventNewAddRelevanceRow update the relevance controls directly. It is
     * also the final flag passed for the count-style delete branch.
     */
    private String mSectionId = "";
    /**
     * A second copy of the controls. It receives new values only when an event asks for it
     * (needUpdateOriValue) or through overrideTemplateControlById.
     */
    private ArrayList<WorksheetTemplateControl> tempControls = new ArrayList<>();
    /**
     * A random id per fragment instance. It is passed to the button-list activity, so events from
     * that activity can be matched back to this fragment by event.check.
     */
    private String mEventBusId = UUID.randomUUID().toString();
    private ArrayList<WorkSheetRowBtn> mWorkSheetRowBtns = new ArrayList<>();
    private ArrayList<WorksheetTemplateControl> mOrginAllControls = new ArrayList<>();
    /**
     * Removes a deleted linked row from a relevance control and pushes the new value through
     * checkShowUpdate and onControlValueUpdated. Any exception is logged and the control is left
     * partly updated.
     */
    private void handleRowDeleteData(EventDeleteRelevanceRow event, WorksheetTemplateControl control) {
        try {
            //赋值关联记录list
            if (control.mWorkSheetRowAdvanceSetting != null && !TextUtils.isEmpty(control.mWorkSheetRowAdvanceSetting.showtype) && "3".equals(control.mWorkSheetRowAdvanceSetting.showtype)) {
                try {
                    ArrayList<WorkSheetRelevanceRowData> relevanceRowDatas = new ArrayList<>();
                    // A null or empty value parses to null, which the next check replaces with an
                    // empty list, so a JSON array of "[]" is still written back.
                    relevanceRowDatas = new Gson().fromJson(control.value, new TypeToken<List<WorkSheetRelevanceRowData>>() {
                    }.getType());
                    if (relevanceRowDatas == null) {
                        relevanceRowDatas = new ArrayList<>();
                    }
                    if (relevanceRowDatas != null && !relevanceRowDatas.isEmpty()) {
                        for (WorkSheetRelevanceRowData data : relevanceRowDatas) {
                            // Only the first row whose sid matches is removed. The break right
                            // after remove stops the for-each loop before its iterator can throw a
                            // concurrent-modification exception.
                            if (data.sid.equals(event.mDeleteRowId)) {
                                relevanceRowDatas.remove(data);
                                break;
                            }
                        }
                    }
                    if (control.relevanceList != null && !control.relevanceList.isEmpty()) {
                        for (WorkSheetRelevanceRowData data : control.relevanceList) {
                            if (data.sid.equals(event.mDeleteRowId)) {
                                control.relevanceList.remove(data);
                                break;
                            }
                        }
                    }

                    // indexOf gives -1 when the control is not in mControls, and that index is
                    // still passed to checkShowUpdate.
                    int index = mControls.indexOf(control);
                    String value = new Gson().toJson(relevanceRowDatas);
                    checkShowUpdate(index, value);
                    control.value = new Gson().toJson(relevanceRowDatas);
                    onControlValueUpdated(control, true, null,true);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                // The count goes down only when it is above the deleted position. Example: value
                // "5" with mDeletePostion 2 becomes "4", but with mDeletePostion 5 it stays "5". A
                // non-numeric value throws, and the outer catch logs it.
                int commentNum = Integer.parseInt(control.value);
                if (commentNum > event.mDeletePostion) {
                    control.value = String.valueOf(commentNum - 1);
                }
                onControlValueUpdated(control, true, null,TextUtils.isEmpty(mSectionId));
            }
        } catch (Exception e) {
            L.e(e);
        }
    }

    /**
     * Marks the record for a reload when a deleted linked row feeds a type 37 control whose
     * mDataSource contains the changed control id. It applies only to events for this mRowId and
     * never in edit mode. The first match is enough, so the loop breaks.
     */
    private void handleGatherDeleteRow(EventDeleteRelevanceRow event) {
        if (event == null || TextUtils.isEmpty(event.mRowId) || !event.mRowId.equals(mRowId)) return;
        if (isEditMode()) return;
        for (WorksheetTemplateControl control : mControls) {
            if (control.mType == 37 && control.mDataSource.contains(event.mControl.mControlId)) {
                if (!needRefreshDetail) {
                    needRefreshDetail = true;
                }
                break;
            }
        }
    }

    @Subscribe
    public void onEventAddRelevanceRow(EventAddRelevanceRow event) {
        // Posting defers the rebuild of the relevance list until the current main-thread work is
        // done.
        mRlCommentNum.post(new Runnable() {
            @Override
            public void run() {
                refreshRelevanceView();
            }
        });
    }

    @Subscribe
    public void onEventNewAddRelevanceRow(EventNewAddRelevanceRow event) {
        // Without a section id, every relevance control with the event's control id takes the new
        // value and is pushed through onControlValueUpdated.
        if (TextUtils.isEmpty(mSectionId)&&getmRelevanceControls()!=null){
            for (WorksheetTemplateControl control : getmRelevanceControls()) {
                if (control.mControlId.equals(event.mControl.mControlId)) {
                    control.value = event.mControl.value;
                    onControlValueUpdated(control, true, null,true);
                }
            }
        }
        // Everything below, including the tempControls copy and the posted refresh, is skipped
        // when mControl is null.
        if (mControl == null) return;
        //这里获取到当前修改的关联记录的数据，来修改展开的control的value
        for (WorksheetTemplateControl control : getmRelevanceControls()) {
            if (control.mControlId.equals(event.mControl.mControlId)) {
                control.value = event.mControl.value;
                checkControlsTextStitching(control);
            }
        }
        try {
            if (mControls != null && !mControls.isEmpty()) {
                for (WorksheetTemplateControl control : mControls) {
                    int index = mControls.indexOf(control);
                    if (control.mControlId.equals(event.mControl.mControlId)) {
                        // Only showtype "3" controls merge the added rows into their JSON list.
                        // The break after the first matching control stops the scan of mControls.
                        if (control.mWorkSheetRowAdvanceSetting != null && !TextUtils.isEmpty(control.mWorkSheetRowAdvanceSetting.showtype) && "3".equals(control.mWorkSheetRowAdvanceSetting.showtype)) {

                            ArrayList<WorkSheetRelevanceRowData> relevanceRowDatas = new ArrayList<>();
                            try {
                                // A parse failure is logged and the list stays empty. A null
                                // result is replaced just below, so the added rows are still
                                // appended.
                                relevanceRowDatas = new Gson().fromJson(control.value, new TypeToken<List<WorkSheetRelevanceRowData>>() {
                                }.getType());
                            } catch (Exception e) {
                                L.e(e);
                            }
                            if (relevanceRowDatas == null) {
                                relevanceRowDatas = new ArrayList<>();
                            }
                            // Each added entity becomes a relevance row. isNewAdd is copied from
                            // isLocalData, and sourcevalue is read from mSourceValues at the same
                            // index. Example: with 2 added rows and 1 source value, the second
                            // lookup throws, the error is caught, and that row keeps no
                            // sourcevalue.
                            for (WorksheetRecordListEntity worksheetRecordListEntity : event.mAddList) {
                                WorkSheetRelevanceRowData listData = WorkSheetControlUtils.converListEntityToWorkSheetRelevanceRowData(worksheetRecordListEntity, getActivity());
                                listData.isNewAdd = worksheetRecordListEntity.isLocalData;
                             try {
                                 listData.sourcevalue = event.mSourceValues.get(event.mAddList.indexOf(worksheetRecordListEntity));
                             } catch (Exception e){
                               e.printStackTrace();
                             }
                                relevanceRowDatas.add(listData);
                            }
                            // The merged list is kept both as objects in relevanceList and as JSON
                            // in value, so both stay in step.
                            control.relevanceList = relevanceRowDatas;
                            String value = mGson.toJson(relevanceRowDatas);
                            checkShowUpdate(index, value);
                            control.value = mGson.toJson(relevanceRowDatas);
                            onControlValueUpdated(control, true, null,true);
                            checkControlsTextStitching(control);
                            break;
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // The saved copies in tempControls take the new value only when the event asks for it.
            // Otherwise they keep the value from before the change.
            if (event.needUpdateOriValue){
                if (tempControls != null && !tempControls.isEmpty()) {
                    for (WorksheetTemplateControl tempControl : tempControls) {
                        if (tempControl.mControlId.equals(event.mControl.mControlId)) {
                            tempControl.value = event.mControl.value;
                        }
                    }
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        mChangeRelvanceRow = true;
        // The view refresh, the type 37 check and the adapter refresh run after all values above
        // are written.
        mRlCommentNum.post(new Runnable() {
            @Override
            public void run() {
                refreshRelevanceView();
                handleGatherValue(event);
                refreshAdapter();
            }
        });
    }

    /**
     * Copies value and mSunRows into the first control with the same id in tempControls and in
     * mOrginAllControls. Controls with no match are left unchanged.
     */
    private void overrideTemplateControlById(WorksheetTemplateControl control){
        if (tempControls != null && !tempControls.isEmpty()) {
            for (WorksheetTemplateControl tempControl : tempControls) {
                if (tempControl.mControlId.equals(control.mControlId)) {
                    tempControl.value = control.value;
                    tempControl.mSunRows = control.mSunRows;
                    break;
                }
            }
        }
        if (mOrginAllControls != null && !mOrginAllControls.isEmpty()) {
            for (WorksheetTemplateControl orginControl : mOrginAllControls) {
                if (orginControl.mControlId.equals(control.mControlId)) {
                    orginControl.value = control.value;
                    orginControl.mSunRows = control.mSunRows;
                    break;
                }
            }
        }
    }

    /**
     * Same type 37 check as handleGatherDeleteRow, for added rows. It returns early on another
     * row, in edit mode, or when mControls is empty.
     */
    private void handleGatherValue(EventNewAddRelevanceRow event) {
        if (event == null || TextUtils.isEmpty(event.mRowId) || !event.mRowId.equals(mRowId)) return;
        mChangeRelvanceRow = true;
        if (isEditMode()) return;
        if (mControls == null || mControls.size() <= 0) return;
        for (WorksheetTemplateControl control : mControls) {
            if (control.mType == 37 && control.mDataSource.contains(event.mControl.mControlId)) {
                if (!needRefreshDetail) {
                    needRefreshDetail = true;
                }
                break;
            }
        }
    }

    @Subscribe
    public void onEventCloseRelevanceActivity(EventCloseRelevanceActivity event) {
        // Ignores events for other rows and events when there is no row id. It also ignores them
        // in bin, add-record and workflow modes, which never reload here.
        if (TextUtils.isEmpty(event.mRowId) || TextUtils.isEmpty(mRowId) || !mRowId.equals(event.mRowId) || mIsFromBin || isAddRecord() || mIsFromWorkFlow)
            return;
        // The pending reload runs once. The flag is cleared only after refreshRowDetail(true) is
        // called, and nothing happens in edit mode.
        if (needRefreshDetail && !mIsEditMode) {
            refreshRowDetail(true);
            needRefreshDetail = false;
        }
    }

    /**
     * Returns the mSourceContrilId field of the first item that parses as a JSON object and whose
     * field is a String or absent (absent gives null). Items that fail to parse or cast are
     * skipped, and an empty or null list gives "".
     */
    private String getValueByControlId(ArrayList<String> value, WorksheetTemplateControl control) {
        if (CollectionUtil.isEmpty(value)) return "";
        for (String item : value) {
            try {
                String valueNew = (String) JSONObject.parseObject(item).get(control.mSourceContrilId);
                return valueNew;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return "";
    }

    /**
     * Hides mLlRelevanceRow and rebuilds mShowRelevanceControls from the relevance controls, minus
     * the ones with ruleHide set.
     */
    private void refreshRelevanceView() {
        if (mLlRelevanceRow != null) {
            mLlRelevanceRow.setVisibility(View.GONE);

        }

        // ArrayList.clone is shallow, so the control objects are shared and only the list is
        // separate. Removing hidden ones leaves the source list unchanged.
        mShowRelevanceControls = (ArrayList<WorksheetTemplateControl>) getmRelevanceControls().clone();
        //控制关联记录是否隐藏
        if (mShowRelevanceControls != null && mShowRelevanceControls.size() > 0) {
            Iterator<WorksheetTemplateControl> iterator = mShowRelevanceControls.iterator();
            while (iterator.hasNext()) {
                WorksheetTemplateControl control = iterator.next();
                if (control.ruleHide) {
                    iterator.remove();
                }
            }
        }
   }

    @Override
    public void onTaskCommentDeleted() {
        mTopicCount--;
        refreshCount();
    }

    @Subscribe
    public void onEventRowCommentDeleted(EventRowCommentDeleted event) {
        if (!event.check(mClass, mRowId)) return;
        mTopicCount = event.count;
        refreshCount();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menu_more:
                if (mRowDetailData != null) {
                    showMoreActionDialog();
                }
                break;
            case R.id.menu_save:
                // Saving is allowed only while adding a record and after checkMustInput passes.
                // The checkRange listener does nothing on continue, so the save depends only on
                // checkRange's return value.
                if (isAddRecord() && checkMustInput()) {
                    if (checkRange(new OnErrActionListener() {
                        @Override
                        public void onContinue() {
                        }
                    })) {
                        if (mWorkSheetRowBtn == null) {
                            createWorkSheetRow();
                        } else {
                            updateWorkSheetRow();
                        }
                    }
                }
                break;
            case R.id.menu_update:
                if (checkMustInput()) {
                    if (checkRange(new OnErrActionListener() {
                        @Override
                        public void onContinue() {
                        }
                    })) {
                        updateWorkSheetRow();
                    }

                }
                break;
            case R.id.menu_owner:
                // The owner screen opens only once the row detail and its owner account are
                // loaded.
                if (mRowDetailData != null && mRowDetailData.ownerAccount != null) {
                    Bundler.workSheetRowOwnerActivity(mRowDetailData.ownerAccount, mWorkSheetDetail, mRowId, mPresenter.getCurUser(), mAppId, getWorkSheetViewId())
                            .mFromBin(mIsFromBin)
                            .start(getActivity());
                }
                break;
        }
        // super is called for every item, including the ones handled above.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void showMoreActionDialog() {
        // String resource ids are used both as the sheet labels and as the item ids, so the
        // listeners switch on R.string values.
        if (mIsFromBin) {
            BottomSheet.Builder builder = new BottomSheet.Builder(getActivity());
            if (mRowDetailData != null) {
                builder.title(mRowDetailData.entityName);
            }
            // Without delete permission the bin sheet shows only the optional title and no
            // actions.
            if (hasDeletePermission) {
                builder.sheet(R.string.restore, R.string.restore);
                builder.sheet(R.string.remove_completely, R.string.remove_completely);
            }
            builder.listener(new MenuItem.OnMenuItemClickListener() {
                @Override
                public boolean onMenuItemClick(MenuItem item) {
                    switch (item.getItemId()) {
                        case R.string.restore://还原
                            BottomSheet.Builder builder = new BottomSheet.Builder(getActivity());

                            builder.sheet(R.string.restore_row, R.string.restore_row);
                            builder.sheet(R.string.restore_row_and_relevance, R.string.restore_row_and_relevance);

                            builder.listener(new MenuItem.OnMenuItemClickListener() {
                                @Override
                                public boolean onMenuItemClick(MenuItem item) {
                                    switch (item.getItemId()) {
                                        // Both restore choices call restoreRow with the same
                                        // arguments except the last flag. It is false for the
                                        // record alone and true for the record plus its linked
                                        // records.
                                        case R.string.restore_row://仅还原当前记录
                                            mPresenter.restoreRow(mWorkSheetId, mRowId, mAppId, getWorkSheetViewId(), false);
                                            break;
                                        case R.string.restore_row_and_relevance://记录以及关联记录
                                            mPresenter.restoreRow(mWorkSheetId, mRowId, mAppId, getWorkSheetViewId(), true);
                                            break;
                                    }
                                    return false;
                                }
                            }).show();
                            break;
                        case R.string.remove_completely:
                            showRemoveCompletelyDailog();
                            break;
                    }
                    return false;
                }
            }).show();
        } else {
            if (mRowDetailData == null) {
                return;
            }
            // For a sub-row, the delete permission in mRowDetailData is overwritten with the
            // sub-row edit permission before it is handed on.
            if (mIsAddSunRelevance) {
                mRowDetailData.allowDelete = isHasEditSunRowPermission();
            }
            if (mWorkSheetDetail != null) {
                // The detail objects are placed in WeakDataHolder under keys made from a prefix
                // plus an id, while the button list is started with noNeedLoadData(true). The row
                // keys use mSunRowId in sub-row mode and mRowId otherwise.
                WeakDataHolder.getInstance().saveData("WorkSheetDataId" + mWorkSheetId, mWorkSheetDetail);
                WeakDataHolder.getInstance().saveData("WorkSheetDataId" + mAppId, mAppDetailData);
                WeakDataHolder.getInstance().saveData("RowDetailDataId" + (mIsAddSunRelevance ? mSunRowId : mRowId), mRowDetailData);
                WeakDataHolder.getInstance().saveData("RowBtnsDataId" + (mIsAddSunRelevance ? mSunRowId : mRowId), mWorkSheetRowBtns);
            }

            // Clears any earlier long-click controls stored for this row.
            WeakDataHolder.getInstance().saveData(WorkSheetBtnListActivity.LongClickControls + mRowId, null);
            String title;
            if (mIsAddSunRelevance) {
                // Sub-row title comes from mTitleControl, or else from the first control in
                // mControls. Otherwise mSunRowTitle wins over mTitleStr when it is non-empty.
                if (mTitleControl != null) {
                    title = WorkSheetControlUtils.formatControlTitleValue(mTitleControl, getActivity());
                } else {
                    title = WorkSheetControlUtils.formatControlTitleValue(mControls.get(0), getActivity());
                }
            } else {
                if (!TextUtils.isEmpty(mSunRowTitle)) {
                    title = mSunRowTitle;
                } else {
                    title = mTitleStr;
                }
            }
            Bundler.workSheetBtnListActivity(mAppId, mWorkSheetId, mWorkSheetView, mIsAddSunRelevance ? mSunRowId : mRowId, title, WorkSheetRecordDetailFragment.class, mEventBusId, true)
                    .enterAnimRes(R.anim.window_enter_from_bottom)
                    .exitAnimRes(R.anim.window_exit_to_bottom)
                    .noNeedLoadData(true)
                    .mAllowEditRow(mRowDetailData.allowEdit)
                    .mProjectId(getProjectId())
                    .isFromBin(mIsFromBin)
                    .mHidePiliang(true)
                    .isEmptySunWorkSheet(mWorkSheetDetail != null && mWorkSheetDetail.type == 2)
                    .mHasEditSunRowPermission(isHasEditSunRowPermission())
                    .start(getActivity());
        }
    }

    @Subscribe
    public void onEventWorkSheetBtnClick(EventWorkSheetBtnClick event) {
        // Only events carrying this fragment's mEventBusId and class are handled, so other open
        // detail screens ignore them.
        if (event.check(mEventBusId, getClass())) {
            mAutoCount = 0;
            // The current record is handled with the one-argument overload. Otherwise the event's
            // own row detail is used, and only when it is the long-clicked row.
            if (mRowDetailData != null && mRowDetailData.rowId.equals(event.mRowId)) {
                handleCustomBtnClick(event.mBtn);
            } else if (event.mRowDetailData != null) {
                if (!TextUtils.isEmpty(mLongClickRowId) && mLongClickRowId.equals(event.mRowDetailData.rowId)) {
                    handleCustomBtnClick(event.mBtn, event.mRowDetailData, false);
                }
            }
        }
    }

    @Subscribe
    public void onEventWortSheetRowShare(EventWorkSheetRowShare event) {
        // Sharing starts only for this fragment's event and only when the event's row is the row
        // on screen.
        if (event.check(mEventBusId, getClass())) {
            if (mRowDetailData != null && mRowDetailData.rowId.equals(event.mRowId)) {
                publicShare();
            }
        }
    }

    @Subscribe
    public void onEventWortSheetRowReCreate(EventWorkSheetRowReCreate event) {
        // Re-creating is gated the same way as sharing: by event id and class, then by the
        // displayed row id.
        if (event.check(mEventBusId, getClass())) {
            if (mRowDetailData != null && mRowDetailData.rowId.equals(event.mRowId)) {
                reCreateRow();
            }
        }
    }
}
