/*
 * Keeps the worksheet record detail form in step when related records or sub rows (SunRowData) are
 * picked, added or edited elsewhere. Results arrive in two ways: as EventBus events, which are
 * filtered by this instance's mEventBusId or by the target control id, or as view callbacks on the
 * injected presenter's interface. Each path finds the control being edited (mControl) in mControls
 * and stores its index in mUpdateControlPos. It then rewrites the control's value as a Gson JSON
 * list of WorkSheetRelevanceRowData, refreshes mAdapter and reports the change through
 * onControlValueUpdated. The button in mAddRelevanceBtn runs only from the related-row update
 * callbacks.
 */
package com.lorbedor.presentation.ui.worksheet.fragment;
import android.text.TextUtils;
import androidx.recyclerview.widget.RecyclerView;
import com.alibaba.fastjson.JSONArray;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.lorbedor.data.model.local.worksheet.WorkSheetRowBtn;
import com.lorbedor.data.model.net.task.RelevanceControl;
import com.lorbedor.data.model.net.worksheet.RowDetailData;
import com.lorbedor.data.model.net.worksheet.SunRowData;
import com.lorbedor.data.model.net.worksheet.WorkSheetRecordHistoryEntity;
import com.lorbedor.data.model.net.worksheet.WorkSheetRelevanceRowData;
import com.lorbedor.data.model.net.worksheet.WorksheetRecordListEntity;
import com.lorbedor.data.model.net.worksheet.WorksheetTemplateControl;
import com.lorbedor.data.model.net.worksheet.WorksheetTemplateEntity;
import com.lorbedor.presentation.ui.base.BaseFragmentV2;
import com.lorbedor.presentation.ui.task.view.ITaskCommentView;
import com.lorbedor.presentation.ui.worksheet.adapter.WorkSheetRecordDetailControlAdapter;
import com.lorbedor.presentation.ui.worksheet.event.EventSelectRelevanceRow;
import com.lorbedor.presentation.ui.worksheet.event.EventSunRowFullExit;
import com.lorbedor.presentation.ui.worksheet.presenter.IWorkSheetRecordDetailFragmentPresenter;
import com.lorbedor.presentation.ui.worksheet.presenter.impl.WorkSheetRecordDetailFragmentPresenter;
import com.lorbedor.presentation.ui.worksheet.view.IWorkSheetRecordDetailFragmentView;
import com.lorbedor.presentation.util.worksheet.WorkSheetControlUtils;
import com.dalteza.assist.L;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;

/**
 * Handlers below share mutable state (mControl, mControls, mUpdateControlPos). mControls must
 * already hold mControl for any update to land; otherwise the index lookup gives -1 and most paths
 * either return early or throw inside a catch.
 */
public class WorkSheetRecordDetailFragment extends BaseFragmentV2 implements IWorkSheetRecordDetailFragmentView, ITaskCommentView.OnTaskCommentDeletedListener {
    @Inject
    IWorkSheetRecordDetailFragmentPresenter mPresenter;
    /**
     * Used here only to post the selection handler onto the main thread queue.
     */
    RecyclerView mRecyclerViewCreate;
    String mWorkId;
    String mInstanceId;
    String mWorkSheetId;
    /**
     * Passed to doWorkFlowBtn when the pending relevance button is run after an update.
     */
    private RowDetailData mRowDetailData;
    /**
     * Control the user is currently editing. onEventSelectRelevanceRow reassigns it to the
     * matching element of mControls.
     */
    private WorksheetTemplateControl mControl;
    private ArrayList<WorksheetTemplateControl> mControls;
    /**
     * Its mControls become relationControls of a non-34 control in renderAddSuccess.
     */
    private WorksheetTemplateEntity mRelevanceTemplate;
    private WorkSheetRecordDetailControlAdapter mAdapter;
    /**
     * Pending target for handleRecordSuccess, which clears this and the row id after it sends the
     * update.
     */
    private WorksheetTemplateControl mUpdateRelevanceRelevanceControl;
    private String mUpdateRelevanceRelevanceRowId;
    private WorkSheetRowBtn mAddRelevanceBtn;
    /**
     * Passed unchanged to checkControlValueUnique; stays -1 unless other code sets it.
     */
    int mUpdateSunRowPosition = -1;
    /**
     * Index into mControls of the control being updated; -1 until a handler resolves it.
     */
    private int mUpdateControlPos = -1;
    /**
     * Random per fragment instance, so sub row exit events meant for another instance of this
     * fragment are ignored.
     */
    private String mEventBusId = UUID.randomUUID().toString();
    /**
     * Static, so a single Gson instance is shared by every fragment instance for all JSON
     * conversions.
     */
    private static Gson mGson = new Gson();

    @Subscribe
    public void onEventSunRowFullExit(EventSunRowFullExit exit) {
        try {
            // Only events tagged with this instance's id are handled. Any exception, such as a
            // null field, is swallowed by the empty catch.
            if (!exit.mEventBusId.equals(mEventBusId))
                return;
            // The exited control must still be in mControls; indexOf relies on the control's
            // equals.
            if (mControls.indexOf(exit.mControl) == -1)
                return;
            mUpdateControlPos = mControls.indexOf(exit.mControl);
            mAdapter.notifyDataSetChanged();
            // When an update must be shown, the control is marked as updated, the form switches to
            // edit mode, and an empty source value is passed on before the change is reported for
            // mControl.
            if (exit.mNeedShowUpdate) {
                addUpdateControl(mUpdateControlPos);
                changeToEditMode(true);
                handleAddRelevanceRowFiledAndSummry("", mControls.get(mUpdateControlPos), true);
                onControlValueUpdated(mControl, true, null, true);
            }
        } catch (Exception e) {

        }
    }

    @Override
    public void updateCurrentRelRowSuccess() {
        try {
            // Increments the stored count on the relevance control whose id matches mControl. For
            // example, value "3" becomes "4". A non-numeric value throws NumberFormatException and
            // the catch skips the workflow button too.
            for (WorksheetTemplateControl relevanceControl : getmRelevanceControls()) {
                if (mControl != null && mControl.mControlId.equals(relevanceControl.mControlId)) {
                    relevanceControl.value = (Integer.parseInt(relevanceControl.value) + 1) + "";
                    refreshRelevanceView();
                }
            }
            // The pending button runs only when its workflowType is 1.
            if (mAddRelevanceBtn != null && mAddRelevanceBtn.workflowType == 1) {
                doWorkFlowBtn(mAddRelevanceBtn, mRowDetailData);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void handleRecordSuccess(ArrayList<WorksheetRecordListEntity> entities, WorkSheetRecordHistoryEntity workSheetRecordHistoryEntity) {
        try {
            // Entities and mDatas are paired by position. indexOf returns the first equal entity,
            // so a later equal entity reuses the earlier entity's source value. If mDatas is
            // shorter than entities, get throws, and the pending fields are left set because the
            // reset lines are not reached.
            ArrayList<String> strings = new ArrayList<>(Arrays.asList(workSheetRecordHistoryEntity.mDatas));
            ArrayList<WorkSheetRelevanceRowData> workSheetRelevanceRowDatas = new ArrayList<>();
            for (WorksheetRecordListEntity entity : entities) {
                WorkSheetRelevanceRowData rowData = new WorkSheetRelevanceRowData();
                rowData.name = entity.mTitle;
                rowData.sid = entity.getRowId();
                rowData.sourcevalue = strings.get(entities.indexOf(entity));
                workSheetRelevanceRowDatas.add(rowData);
            }
            // Serialises the name, sid and sourcevalue of every row as the whole new value. The
            // other fields of the pending control are sent unchanged with the presenter request.
            mUpdateRelevanceRelevanceControl.value = mGson.toJson(workSheetRelevanceRowDatas);
            mPresenter.updateRelRelRow(mControl.mDataSource, mUpdateRelevanceRelevanceRowId, mUpdateRelevanceRelevanceControl, mControl.viewId, mControl.appId, mInstanceId, mWorkId);
            mUpdateRelevanceRelevanceControl = null;
            mUpdateRelevanceRelevanceRowId = "";
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void updateRelRelRowSuccess() {
        // Same pending-button rule as in updateCurrentRelRowSuccess, applied after the
        // related-of-related row update.
        if (mAddRelevanceBtn != null && mAddRelevanceBtn.workflowType == 1) {
            doWorkFlowBtn(mAddRelevanceBtn, mRowDetailData);
        }
    }

    @Override
    public void renderAddSuccess(ArrayList<WorksheetRecordListEntity> entities, WorkSheetRecordHistoryEntity historyEntity, int pos, String rowId) {
        try {
            // If mControl is not in mControls the position is -1, and the later get(-1) calls
            // throw.
            mUpdateControlPos = mControls.indexOf(mControl);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            if (mControls.get(mUpdateControlPos).mType != 34) {
                mControls.get(mUpdateControlPos).relationControls = mRelevanceTemplate.mControls;
            }
            WorksheetTemplateControl currentControl = mControls.get(mUpdateControlPos);
            if (currentControl.mType == 34) {
                // Shallow copy of the current sub rows; the new list is assigned back to the
                // control once all entities are placed.
                ArrayList<SunRowData> sunRowDatas = (ArrayList<SunRowData>) currentControl.mSunRows.clone();
                if (sunRowDatas == null) {
                    sunRowDatas = new ArrayList<>();
                }
                for (WorksheetRecordListEntity entity : entities) {
                    SunRowData rowData = new SunRowData();
                    rowData.workSheetId = entity.mWsid;
                    rowData.mRowId = entity.mRowId;
                    // An empty rowId means the entities are new rows. Otherwise the result edits
                    // an existing row, and every built row takes that rowId in place of the
                    // entity's own.
                    if (TextUtils.isEmpty(rowId)) {
                        rowData.isNewAdd = true;
                        rowData.isEdit = false;
                    } else {
                        rowData.mRowId = rowId;
                        rowData.isEdit = true;
                        rowData.isNewAdd = false;
                    }
                    rowData.mControls = entity.mAllControls;
                    rowData.mUpdateCrlIds = entity.updateSunRowCtrlIds;

                    // pos -1 appends. Any other pos inserts there, and an out-of-range pos throws
                    // IndexOutOfBoundsException, so the row is appended instead. Several entities
                    // at the same pos end up in reverse order: inserting A then B at 1 into [X, Y]
                    // gives [X, B, A, Y].
                    if (pos == -1) {
                        sunRowDatas.add(rowData);
                    } else {
                        try {
                            sunRowDatas.add(pos, rowData);
                        } catch (Exception e) {
                            e.printStackTrace();
                            sunRowDatas.add(rowData);
                        }
                    }
                    currentControl.mSunRows = sunRowDatas;
                }
                currentControl.mSunRows = sunRowDatas;
                ArrayList<WorkSheetRelevanceRowData> rowDatas = new ArrayList<>();

                // The value keeps only the sid and status flags of every sub row, including rows
                // flagged deleted, not just the new ones.
                for (SunRowData sunRowData : sunRowDatas) {
                    WorkSheetRelevanceRowData rowData = new WorkSheetRelevanceRowData();
                    rowData.sid = sunRowData.mRowId;
                    rowData.isNewAdd = sunRowData.isNewAdd;
                    rowData.isDelete = sunRowData.isDelete;
                    rowData.isEdit = sunRowData.isEdit;
                    rowData.isDefaultSunRow = sunRowData.isDefaultSunRow;
                    rowDatas.add(rowData);
                }
                // checkShowUpdate receives the new JSON before value is overwritten, so the
                // control still holds its previous value during that call.
                checkShowUpdate(mUpdateControlPos, mGson.toJson(rowDatas));
                mControls.get(mUpdateControlPos).value = mGson.toJson(rowDatas);
                try {
                    // Only the first entity's sourceValue is passed on. An empty entities list
                    // throws here, but it is caught locally so the update is still reported.
                    handleAddRelevanceRowFiledAndSummry(entities.get(0).sourceValue, mControls.get(mUpdateControlPos), true);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                onControlValueUpdated(mControls.get(mUpdateControlPos), true, null, true);
                mAdapter.notifyDataSetChanged();
            } else {
                ArrayList<String> strings = new ArrayList<>(Arrays.asList(historyEntity.mDatas));
                String json = mControls.get(mUpdateControlPos).value;
                ArrayList<WorkSheetRelevanceRowData> relevanceRowData = new ArrayList<>();
                try {
                    relevanceRowData = mGson.fromJson(json, new TypeToken<List<WorkSheetRelevanceRowData>>() {
                    }.getType());
                } catch (Exception e) {
                    L.e(e);
                }
                if (relevanceRowData == null) {
                    relevanceRowData = new ArrayList<>();
                }

                // A cached relevanceList takes precedence over the rows parsed from value.
                if (mControls.get(mUpdateControlPos).relevanceList != null) {
                    relevanceRowData = mControls.get(mUpdateControlPos).relevanceList;
                }

                boolean isOnlyOneReational = false;
                // With mEnumDefault 1 the control allows one related row. If it already has one, a
                // toast names the control and the method returns before any change or refresh.
                if (currentControl.mEnumDefault == 1) {
                    isOnlyOneReational = true;
                }
                if (isOnlyOneReational) {
                    if (relevanceRowData != null && !relevanceRowData.isEmpty()) {
                        util().toastor().showToast(getString(com.lorbedor.R.string.control_has_already_relevance, currentControl.mControlName));
                        return;
                    }
                }
                // Same pos rules as the sub row branch. Each row takes the mDatas string at its
                // entity's index and keeps its row detail controls.
                for (WorksheetRecordListEntity entity : entities) {
                    WorkSheetRelevanceRowData rowData = new WorkSheetRelevanceRowData();
                    rowData.name = entity.mTitle;
                    rowData.sid = entity.getRowId();
                    rowData.sourcevalue = strings.get(entities.indexOf(entity));
                    rowData.mRowDetailControls = entity.mRowDetailControls;
                    if (pos == -1) {
                        relevanceRowData.add(rowData);
                    } else {
                        try {
                            relevanceRowData.add(pos, rowData);
                        } catch (Exception e) {
                            e.printStackTrace();
                            relevanceRowData.add(rowData);
                        }
                    }
                }
                JSONArray jsonArray = new JSONArray();
                jsonArray.addAll(relevanceRowData);
                // The full rows stay in relevanceList, while value below holds only name and sid.
                // Later reads of relevanceList therefore still see sourcevalue.
                mControls.get(mUpdateControlPos).relevanceList = relevanceRowData;
                if (relevanceRowData != null) {
                    ArrayList<WorkSheetRelevanceRowData> relevanceRowData2 = new ArrayList<>();
                    for (WorkSheetRelevanceRowData rowData : relevanceRowData) {
                        WorkSheetRelevanceRowData rowData2 = new WorkSheetRelevanceRowData();
                        rowData2.name = rowData.name;
                        rowData2.sid = rowData.sid;
                        relevanceRowData2.add(rowData2);
                    }
                    // For relation-search controls only value is set. Update marking, text
                    // stitching, summary handling and the final onControlValueUpdated are all
                    // skipped.
                    if (!currentControl.isRelationSearch()) {
                        checkShowUpdate(mUpdateControlPos, mGson.toJson(relevanceRowData2));
                        mControls.get(mUpdateControlPos).value = mGson.toJson(relevanceRowData2);
                        checkControlsTextStitching(mControls.get(mUpdateControlPos));
                    } else {
                        mControls.get(mUpdateControlPos).value = mGson.toJson(relevanceRowData2);
                    }
                }
                if (!currentControl.isRelationSearch())
                    for (String add : strings) {
                        handleAddRelevanceRowFiledAndSummry(add, mControl, true);
                    }
            }
            mAdapter.notifyDataSetChanged();
            if (!currentControl.isRelationSearch())
                onControlValueUpdated(mControls.get(mUpdateControlPos), true, null, false);
        } catch (Exception e) {
            // Even on failure the list is refreshed and the update is reported, so the form shows
            // whatever state was reached.
            mAdapter.notifyDataSetChanged();
            onControlValueUpdated(mControls.get(mUpdateControlPos), true, null, false);
            e.printStackTrace();
        }
    }

    /**
     * The parameter named mControl shadows the field and is the control whose row was picked;
     * value must be a JSON object string.
     */
    private void handleRelevanceRowFiledValue(String value, WorksheetTemplateControl mControl, boolean isTrigger) {
        JsonParser jsonParser = new JsonParser();
        JsonObject jsonObject = jsonParser.parse(value).getAsJsonObject();
        for (WorksheetTemplateControl control : mControls) {
            // Only controls with mType 30 whose mDataSource text contains the picked control's id
            // are filled.
            if (control.mType == 30 && control.mDataSource != null) {
                if (control.mDataSource.contains(mControl.mControlId)) {
                    try {
                        // Copies the field named by mSourceContrilId out of the parsed row. If
                        // that field holds a JSON list, the first item's non-empty name replaces
                        // it: a value of [{"name":"A"}] becomes "A".
                        control.value = getJsonString(control.mSourceContrilId, jsonObject);
                        String data = control.value;
                        ArrayList<RelevanceControl> relevanceControls = null;
                        try {
                            relevanceControls = new Gson().fromJson(data, new TypeToken<List<RelevanceControl>>() {
                            }.getType());
                        } catch (Exception e) {
                            L.e(e);
                        }
                        // An empty list makes get(0) throw. The catch below then skips stitching,
                        // default moves and formulas for that control only.
                        if (relevanceControls != null && !TextUtils.isEmpty(relevanceControls.get(0).name)) {
                            control.value = relevanceControls.get(0).name;
                        }
                        checkControlsTextStitching(control);
                        checkControlMoveDefault(control, false, true);
                        checkControlFormulate(control, mControls, isTrigger);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * 关联表添加/选择结果返回
     *
     * @param event
     */
    @Subscribe
    public void onEventSelectRelevanceRow(final EventSelectRelevanceRow event) {
        // Posting runs the handler on the main thread's queue, whatever thread delivers the event,
        // before the adapter is touched.
        mRecyclerViewCreate.post(new Runnable() {
            @Override
            public void run() {
                if (mControl == null) return;
                mUpdateControlPos = mControls.indexOf(mControl);

                // First id from the control's batchcids JSON list. A missing, malformed or empty
                // list leaves tempId empty.
                String tempId = "";
                try {
                    ArrayList<String> cids = new Gson().fromJson(mControl.mWorkSheetRowAdvanceSetting.batchcids, new TypeToken<List<String>>() {
                    }.getType());
                    tempId = cids.get(0);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // 判断是不是当前控件的回调
                if (!(event.check(WorkSheetRecordDetailFragment.class, mControl.mControlId)
                        || event.check(WorkSheetRelevanceRowListFragment.class, mControl.mControlId)
                        || (!TextUtils.isEmpty(tempId) && event.check(WorkSheetRecordDetailFragment.class, tempId))
                        || event.check(WorkSheetRecordDetailFragmentPresenter.class, tempId))
                ) {
                    return;
                }
                // A selection from the row list fragment is ignored when the control's showtype is
                // "3".
                if (event.check(WorkSheetRelevanceRowListFragment.class, mControl.mControlId)) {
                    WorksheetTemplateControl control = mControls.get(mUpdateControlPos);
                    if (control != null && control.mWorkSheetRowAdvanceSetting != null) {
                        if (!TextUtils.isEmpty(control.mWorkSheetRowAdvanceSetting.showtype) && "3".equals(control.mWorkSheetRowAdvanceSetting.showtype)) {
                            return;
                        }
                    }
                }


                // For a mType 34 control, a presenter-tagged event is handed to
                // addSunRowBySelectParentRow when it carries relation controls. It stops here
                // either way.
                if (mControl.getType() == 34 && event.check(WorkSheetRecordDetailFragmentPresenter.class, tempId)) {
                    if (event.mRelationControls != null) {
                        mPresenter.addSunRowBySelectParentRow(mControl, event);
                    }
                    return;
                }

                // Every remaining path needs the event id to equal this control's id exactly.
                if (!event.mId.equals(mControl.mControlId)) {
                    return;
                }
                mControls.get(mUpdateControlPos).relationControls = event.mRelationControls;

                WorksheetTemplateControl control = mControls.get(mUpdateControlPos);
                String json = mControls.get(mUpdateControlPos).value;
                ArrayList<WorkSheetRelevanceRowData> relevanceRowData = new ArrayList<>();
                try {
                    relevanceRowData = mGson.fromJson(json, new TypeToken<List<WorkSheetRelevanceRowData>>() {
                    }.getType());
                } catch (Exception e) {
                    L.e(e);
                }
                // Gson returns null for a null or empty value, so the list starts empty.
                if (relevanceRowData == null) {
                    relevanceRowData = new ArrayList<>();
                }

                if (event.selectedList != null && event.selectedList.size() > 0) {

                    // Single-relation controls take only the last selected row, with the source
                    // value at the same index; with three selected, only index 2 is used. When
                    // showtype is "3" existing rows are cleared first, so the pick replaces them;
                    // otherwise it is appended.
                    if (mControls.get(mUpdateControlPos).mEnumDefault == 1) {
                        if (mControls.get(mUpdateControlPos).mWorkSheetRowAdvanceSetting != null) {
                            if (!TextUtils.isEmpty(mControls.get(mUpdateControlPos).mWorkSheetRowAdvanceSetting.showtype) && "3".equals(mControls.get(mUpdateControlPos).mWorkSheetRowAdvanceSetting.showtype)) {
                                if (relevanceRowData != null && relevanceRowData.size() > 0) {
                                    relevanceRowData.clear();
                                }
                            }
                        }
                        try {
                            String data = WorkSheetControlUtils.formatControlTitleValue(event.selectedList.get(event.selectedList.size() - 1).getTitleControl(), WorkSheetRecordDetailFragment.this.getActivity());
                            event.selectedList.get(event.selectedList.size() - 1).mTitle = data;
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        WorkSheetRelevanceRowData rowData = new WorkSheetRelevanceRowData();
                        rowData.isNewAdd = true;
                        rowData.name = event.selectedList.get(event.selectedList.size() - 1).mTitle;
                        rowData.sid = event.selectedList.get(event.selectedList.size() - 1).getRowId();
                        rowData.sourcevalue = event.mSourceValue.get(event.selectedList.size() - 1);
                        relevanceRowData.add(rowData);

                    } else {
                        // Multi-relation controls append every selected row as new, pairing source
                        // values by each entity's index in the selection.
                        for (WorksheetRecordListEntity entity : event.selectedList) {
                            try {
                                String data = WorkSheetControlUtils.formatControlTitleValue(entity.getTitleControl(), WorkSheetRecordDetailFragment.this.getActivity());
                                entity.mTitle = data;
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            WorkSheetRelevanceRowData rowData = new WorkSheetRelevanceRowData();
                            rowData.name = entity.mTitle;
                            rowData.sid = entity.getRowId();
                            rowData.sourcevalue = event.mSourceValue.get(event.selectedList.indexOf(entity));
                            rowData.isNewAdd = true;
                            relevanceRowData.add(rowData);
                        }
                    }
                }
                // Called before value is overwritten, so the check sees the old value on the
                // control.
                checkShowUpdate(mUpdateControlPos, mGson.toJson(relevanceRowData));
                // mControl now points at the list element itself, so the value and relevanceList
                // set here are what the adapter shows.
                mControl = mControls.get(mUpdateControlPos);
                mControl.relevanceList = relevanceRowData;
                mControl.value = mGson.toJson(relevanceRowData);
                new JsonParser();
                // Every source value in the event is passed on, even when a single-relation
                // control kept only the last row.
                for (String add : event.mSourceValue) {
                    handleAddRelevanceRowFiledAndSummry(add, mControl, true);
                }

                try {
                    if (mControls.indexOf(mControl) != -1) {
                        mUpdateControlPos = mControls.indexOf(mControl);
                    }
                    // Runs the uniqueness check, refreshes the list, advances to the next input
                    // and reports the change. A failure in any of these is caught and skips the
                    // remaining steps.
                    mPresenter.checkControlValueUnique(mWorkSheetId, mControl, mUpdateSunRowPosition);
                    mAdapter.notifyDataSetChanged();
                    checkHasNextInputOrSubmit(false, true);
                    onControlValueUpdated(mControl, true, null, true);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
    }

}
