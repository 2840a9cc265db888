/*
 * Shows a worksheet record's controls and keeps them in step when related rows are removed here or
 * records are created in another screen. Deleting a related row rewrites the owning control's JSON
 * value and records the removed id. It then recomputes every control whose data source names that
 * control: type 37 goes through presenter summary formulas, and the rest are rebuilt from the
 * remaining rows' sourcevalue JSON. Created records arrive through the EventBus subscriber,
 * matched either by mControl's data source or by this fragment's random event id, and are handed
 * to the presenter with a sub-row position and parent row id. Both the delete path and the event
 * path index mControls with mUpdateControlPos, so it must point at the edited control before they
 * run.
 */
package com.lorbedor.presentation.ui.worksheet.fragment;
import android.text.TextUtils;
import android.view.MenuItem;
import androidx.core.content.ContextCompat;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSONObject;
import com.cocosw.bottomsheet.BottomSheet;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.lorbedor.R;
import com.lorbedor.app.utils.AppOpenUtil;
import com.lorbedor.data.model.local.Contact;
import com.lorbedor.data.model.local.worksheet.WorkSheetRowBtn;
import com.lorbedor.data.model.net.worksheet.RowDetailData;
import com.lorbedor.data.model.net.worksheet.SunRowData;
import com.lorbedor.data.model.net.worksheet.WorkSheetRelevanceRowData;
import com.lorbedor.data.model.net.worksheet.WorksheetTemplateControl;
import com.lorbedor.data.model.net.worksheet.WorksheetTemplateEntity;
import com.lorbedor.presentation.ui.base.BaseFragmentV2;
import com.lorbedor.presentation.ui.task.view.ITaskCommentView;
import com.lorbedor.presentation.ui.worksheet.adapter.WorkSheetRecordDetailControlAdapter;
import com.lorbedor.presentation.ui.worksheet.event.EventWorkSheetRecordCreated;
import com.lorbedor.presentation.ui.worksheet.presenter.IWorkSheetRecordDetailFragmentPresenter;
import com.lorbedor.presentation.ui.worksheet.view.IWorkSheetRecordDetailFragmentView;
import com.lorbedor.presentation.util.view.DialogBuilder;
import com.lorbedor.presentation.util.worksheet.WorkSheetControlUtils;
import com.dalteza.assist.L;

import in.workarounds.bundler.Bundler;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;

/*
 * Fragment that displays and edits a worksheet record's details.
 */
public class WorkSheetRecordDetailFragment extends BaseFragmentV2 implements IWorkSheetRecordDetailFragmentView,
        ITaskCommentView.OnTaskCommentDeletedListener {

    /**
     * The presenter adds records and computes summary formulas, and its QuickJs resources are
     * closed in onDestroy.
     */
    @Inject
    IWorkSheetRecordDetailFragmentPresenter mPresenter;

    public String mBtnId;

    /**
     * Redrawn in full after a related row is deleted, because dependent controls elsewhere in the
     * list may have changed too.
     */
    private WorkSheetRecordDetailControlAdapter mAdapter;

    //更新父关联，子关联时存储position
    private int mUpdateControlPos = -1;
    /**
     * Its mDataSource is matched against incoming creation events, and new rows' control beans are
     * appended to its controlBeans. The event handler returns at once while it is null.
     */
    private WorksheetTemplateControl mControl;

    /**
     * Visible controls in adapter order; dialog positions index this list. Rule-hidden controls
     * live in mRuleHideControls and are merged in only when searching for dependents.
     */
    private ArrayList<WorksheetTemplateControl> mControls;
    /**
     * A random id per instance that routes results back here. The address book selection receives
     * it, and onRowCreatedEvent accepts add events that check true against it.
     */
    private String mEventBusId = UUID.randomUUID().toString();
    /**
     * Asked to refresh the relevance count for mControl's data source after a matching record is
     * created.
     */
    private WorkSheetRecordDetailTabFragment mWorkSheetRecordDetailTabFragment;
    /**
     * Copied from an event only when that event sets mIsAutoSubmit; mAutoCount is updated
     * alongside it.
     */
    private boolean mIsAutoSubmit;
    String mDatas[];
    public int mAutoCount;
    String mRowId;
    String mAppId;
    String mProjectId;
    String mWorkSheetId;
    private boolean mIsSingleRelevance = true;//是否单记录关联，用来处理关联按钮多关联的情况  true 是单关联 false 是多关联
    /**
     * The button that started a related-record add. When it has both addRelationControl and
     * relationControl, the event skips the presenter add. It is always null after an event handled
     * by the event-id route.
     */
    private WorkSheetRowBtn mAddRelevanceBtn;
    /**
     * The row id of the related record being edited. Empty means the multi-record route counts a
     * new row instead, and it is reset to empty after linking.
     */
    private String mUpdateRelevanceRelevanceRowId;
    private WorksheetTemplateControl mUpdateRelevanceRelevanceControl;//处理新增子表上面关联列表使用
    private ArrayList<WorksheetTemplateControl> mRuleHideControls = new ArrayList<>();//规则隐藏的字段
    private WorksheetTemplateEntity mRelevanceTemplate;//关联按钮的模板
    /**
     * Holds the loaded row details; while it is null the change-owner check answers false.
     */
    private RowDetailData mRowDetailData;
    /**
     * One static Gson instance, shared by every instance for all parsing and serialising here.
     */
    private static Gson mGson = new Gson();

    /**
     * Shows one entry titled with the control's value, and choosing it dials that same value.
     * Returning false leaves the menu item unconsumed.
     */
    private void showPhoneBottomSheet(WorksheetTemplateControl control) {
        new BottomSheet.Builder(getActivity()).title(control.value)
                .sheet(R.string.call_num, R.string.call_num)
                .listener(new MenuItem.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        // The string resource id doubles as the menu item id, so the comparison
                        // uses the same constant passed to sheet.
                        if (item.getItemId() == R.string.call_num) {
                            AppOpenUtil.call(WorkSheetRecordDetailFragment.this.getActivity(), control.value);
                        }
                        return false;
                    }
                }).show();
    }

    /**
     * Only allowEdit decides the result, so before the row details load the answer is false.
     */
    private boolean hasChangeOwnerPermission() {
        if (mRowDetailData != null) {
            // allowEdit  是所有者、有编辑权限的可是可以,没有所有者权限只有编辑权限的 无法转交别人所有者
            return mRowDetailData.allowEdit;
        }
        return false;
    }

    private void setEmptyToolBarTitle() {
        getActivity().setTitle("");
    }

    /**
     * outPosition indexes mControls and position indexes the related rows inside that control.
     * Only types 29 and 34 get a title, and other types show an untitled dialog. Nothing changes
     * until the positive button is pressed.
     */
    private void showDeleteRelationRowDialog(int outPosition, int position, String rowid) {
        DialogBuilder viewBuilder = new DialogBuilder(getActivity());
        if (mControls.get(outPosition).mType == 29) {
            viewBuilder.title(getString(R.string.confirm_delete_rel_row_content));
        } else if (mControls.get(outPosition).mType == 34) {
            viewBuilder.title(getString(R.string.ask_delete_sun_relevance_title));
        }
        viewBuilder.positiveText(R.string.delete)
                .negativeText(R.string.cancel)
                .positiveColor(ContextCompat.getColor(getContext(), R.color.blue_lorbedor))
                .negativeColor(ContextCompat.getColor(getContext(), R.color.blue_lorbedor))
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        // Stored so that the dependent-control pass and the final update below
                        // refer to the same control.
                        mUpdateControlPos = outPosition;
                        String value = mControls.get(outPosition).value;
                        ArrayList<WorkSheetRelevanceRowData> data = new ArrayList<>();
                        try {
                            // Parses the stored JSON value. On a parse error the empty list stays,
                            // and Gson yields null for a null or empty string, which the size
                            // check below absorbs.
                            data = mGson.fromJson(value, new TypeToken<List<WorkSheetRelevanceRowData>>() {
                            }.getType());
                        } catch (Exception e) {
                            L.e(e);
                        }
                        // An in-memory relevanceList overrides the parsed value and is edited in
                        // place, so the removal below also shrinks that list.
                        if (mControls.get(outPosition).relevanceList != null) {
                            data = mControls.get(outPosition).relevanceList;
                        }
                        // An out-of-range position leaves everything untouched. For example, with
                        // 3 rows and position 1, the second row's sid is kept and 2 rows remain.
                        if (data != null && data.size() > position) {
                            String sid = data.get(position).sid;
                            data.remove(position);
                            if (data != null && data.size() > 0) {
                                // The change check receives copies holding only name and sid,
                                // while the control's own value keeps the full rows.
                                ArrayList<WorkSheetRelevanceRowData> tempLists = new ArrayList<>();
                                for (WorkSheetRelevanceRowData tempdata : data) {
                                    WorkSheetRelevanceRowData tempData = new WorkSheetRelevanceRowData();
                                    tempData.name = tempdata.name;
                                    tempData.sid = tempdata.sid;
                                    tempLists.add(tempData);
                                }
                                checkShowUpdate(mUpdateControlPos, mGson.toJson(tempLists));
                                mControls.get(outPosition).value = mGson.toJson(data);
                            } else {
                                // Removing the last row empties both the compared value and the
                                // control value and turns showUnique off.
                                checkShowUpdate(mUpdateControlPos, "");
                                mControls.get(outPosition).value = "";
                                mControls.get(outPosition).showUnique = false;
                            }
                            // controlBeans is kept aligned with the related rows by position, so
                            // the same index is dropped when it exists.
                            if (mControls.get(outPosition).controlBeans != null && position < mControls.get(outPosition).controlBeans.size()) {
                                mControls.get(outPosition).controlBeans.remove(position);
                            }

                            // The removed row's sid is queued in mDeleteRelevanceRowIds; a row
                            // with an empty sid queues nothing.
                            if (!TextUtils.isEmpty(sid)) {
                                mControls.get(outPosition).mDeleteRelevanceRowIds.add(sid);
                            }
                            JsonParser jsonParser = new JsonParser();
                            // Rule-hidden controls can depend on the edited one too, so visible
                            // and hidden controls are searched together.
                            ArrayList<WorksheetTemplateControl> controls = WorkSheetControlUtils.addListToList(mControls, mRuleHideControls);
                            if (controls != null && controls.size() > 0) {
                                for (WorksheetTemplateControl templateControl : controls) {
                                    // A control counts as dependent when its mDataSource string
                                    // contains the edited control's mControlId, which is a plain
                                    // substring match.
                                    if (!TextUtils.isEmpty(templateControl.mDataSource) && templateControl.mDataSource.contains(mControls.get(mUpdateControlPos).mControlId)) {
                                        // Type 37 dependents are recomputed by the presenter from
                                        // the edited control instead of being collected here.
                                        if (templateControl.mType == 37) {
                                            if (mControls.get(mUpdateControlPos).mWorkSheetRowAdvanceSetting != null
                                                    && !TextUtils.isEmpty(mControls.get(mUpdateControlPos).mWorkSheetRowAdvanceSetting.filters)
                                                    && "[]".equals(mControls.get(mUpdateControlPos).mWorkSheetRowAdvanceSetting)) {
                                                continue;
                                            }
                                            mPresenter.formulateSummary(templateControl, mControls.get(mUpdateControlPos), true);
                                            continue;
                                        }
                                        // Other dependents are rebuilt from scratch: the value is
                                        // cleared, then each remaining row adds the field named by
                                        // mSourceContrilId. For example, two rows whose field
                                        // holds "x" and "y" give the JSON list ["x","y"].
                                        templateControl.value = "";
                                        for (WorkSheetRelevanceRowData tempdata : data) {
                                            JsonObject jsonObject = jsonParser.parse(tempdata.sourcevalue).getAsJsonObject();
                                            if (!TextUtils.isEmpty(templateControl.mSourceContrilId) && jsonObject.has(templateControl.mSourceContrilId)) {
                                                try {
                                                    ArrayList<String> tempList = mGson.fromJson(templateControl.value, new TypeToken<List<String>>() {
                                                    }.getType());
                                                    // On the first matching row the cleared value parses
                                                    // to null, so a new list is started here.
                                                    if (tempList == null) {
                                                        tempList = new ArrayList<>();
                                                    }
                                                    // A missing or null field adds an empty string
                                                    // rather than skipping the row, so the list length
                                                    // still follows the matching rows.
                                                    tempList.add(getJsonString(templateControl.mSourceContrilId, jsonObject));
                                                    templateControl.value = mGson.toJson(tempList);
                                                } catch (Exception e) {
                                                    L.d(e.getMessage());
                                                }
                                            }
                                        }
                                        // These three run in order on each dependent after its
                                        // value is set: the update hook, text stitching, then the
                                        // default-move check.
                                        onControlValueUpdated(templateControl, true, null, false);
                                        checkControlsTextStitching(templateControl);
                                        checkControlMoveDefault(templateControl, false, true);
                                    }
                                }
                            }
                            // All rows are redrawn first. The edited control is reported last,
                            // with true as its final argument where the dependents got false.
                            mAdapter.notifyDataSetChanged();
                            onControlValueUpdated(mControls.get(mUpdateControlPos), true, null, true);

                        }
                    }
                })
                .show();
    }

    /**
     * Any failure, such as an absent key, a JSON null or an object value, yields an empty string
     * instead of throwing.
     */
    private String getJsonString(String key, JsonObject jsonObject) {
        try {
            return jsonObject.get(key).getAsString();
        } catch (Exception e) {
            return "";
        }
    }


    /**
     * There are two routes. Events matching mControl's data source reload the record outside edit
     * mode. Events matching mEventBusId carry a record to add through the presenter. The first
     * route is tried first, so an event matching both only reloads.
     */
    @Subscribe
    public void onRowCreatedEvent(EventWorkSheetRecordCreated event) {
        if (mControl == null) return;
        if (event.check(WorkSheetRecordDetailFragment.class, mControl.mDataSource) && !isEditMode()) {//处理子表相同单元格新增记录
            if (event.mIsAutoSubmit) {
                mIsAutoSubmit = event.mIsAutoSubmit;
                mAutoCount = event.mAutoCount;
            }
            // The record is reloaded before the tab count is refreshed for the same data source.
            refreshRowDetail(true);
            if (mWorkSheetRecordDetailTabFragment != null) {
                mWorkSheetRecordDetailTabFragment.refreshRelevanceCount(mControl.mDataSource);
            }
        } else if (event.check(WorkSheetRecordDetailFragment.class, mEventBusId)) {
            // The presenter add runs only when no button with both relation fields started this
            // add. The relevance template, if present, replaces the event's templates.
            if (mAddRelevanceBtn == null || TextUtils.isEmpty(mAddRelevanceBtn.addRelationControl)
                    || TextUtils.isEmpty(mAddRelevanceBtn.relationControl)) {
                if (mRelevanceTemplate != null) {
                    event.mWorkSheetRecordHistoryEntity.mTemplates = mRelevanceTemplate;
                }
                // A single relevance, or no button at all, means the record is added here.
                // Multi-record buttons only adjust the count further below.
                if (mIsSingleRelevance || mAddRelevanceBtn == null) {
                    String parentRowId = "";//父列表记录的rowid

                    // An existing sub-row at mUpdateSunPosition is being replaced. Its row id
                    // becomes the parent row id, and its changed control ids are merged ahead of
                    // the event's. For example, ["a"] plus ["b"] gives ["a","b"].
                    if (event.mIsAddSun && !event.mIsCreateOrUpdateSunRow) {//处理更新父关联记录的子表信息
                        WorksheetTemplateControl templateControl = mControls.get(mUpdateControlPos);
                        if (templateControl.mSunRows != null && templateControl.mSunRows.size() > event.mUpdateSunPosition) {
                            SunRowData oldData = WorkSheetControlUtils.getSunRowByPosition(templateControl.mSunRows, event.mUpdateSunPosition);
                            if (oldData != null) {//records 列表中对应position 位置的子表下的父列表 删除上一个父列表的pid
                                parentRowId = oldData.mRowId;
                                try {
                                    ArrayList<String> sunRowList = mGson.fromJson(oldData.mUpdateCrlIds, new TypeToken<List<String>>() {
                                    }.getType());
                                    if (sunRowList != null) {
                                        ArrayList<String> updateList = mGson.fromJson(event.mUpdateSunRowCrlIds, new TypeToken<List<String>>() {
                                        }.getType());
                                        if (updateList != null) {
                                            sunRowList.addAll(updateList);
                                        }
                                        event.mUpdateSunRowCrlIds = mGson.toJson(sunRowList);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                // The old sub-row is removed here; the presenter's add supplies
                                // its replacement.
                                templateControl.mSunRows.remove(oldData);
                            }
                        }
                        // The bean at the same position is dropped so that controlBeans stays
                        // aligned with the sub-rows.
                        if (mControls.get(mUpdateControlPos).controlBeans != null && mControls.get(mUpdateControlPos).controlBeans.size() > event.mUpdateSunPosition) {
                            try {
                                mControls.get(mUpdateControlPos).controlBeans.remove(event.mUpdateSunPosition);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        // Rebuilds the value from relevanceList with every row marked isNewAdd and
                        // registers the control as updated.
                        try {//更新上一个父关联列表记录
                            String value = mControls.get(mUpdateControlPos).value;
                            ArrayList<WorkSheetRelevanceRowData> value2 = mControls.get(mUpdateControlPos).relevanceList;
                            ArrayList<WorkSheetRelevanceRowData> value3 = new ArrayList<>();
                            if (value2 != null && value2.size() > 0) {
                                for (WorkSheetRelevanceRowData workSheetRelevanceRowData : value2) {
                                    WorkSheetRelevanceRowData data = new WorkSheetRelevanceRowData();
                                    data.name = workSheetRelevanceRowData.name;
                                    data.sid = workSheetRelevanceRowData.sid;
                                    data.isNewAdd = true;
                                    value3.add(data);
                                }
                            }
                            checkShowUpdate(mUpdateControlPos, mGson.toJson(value3));
                            addUpdateControl(mUpdateControlPos);
                            mControls.get(mUpdateControlPos).value = mGson.toJson(value3);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // This block runs after the previous one and overwrites the same value
                        // from mSunRows, so the sub-row list decides the final value and its
                        // flags.
                        try {
                            String value = mControls.get(mUpdateControlPos).value;
                            ArrayList<SunRowData> tempList = mControls.get(mUpdateControlPos).mSunRows;
                            ArrayList<WorkSheetRelevanceRowData> relevanceList = new ArrayList<>();
                            for (SunRowData sunRowData : tempList) {
                                WorkSheetRelevanceRowData data = new WorkSheetRelevanceRowData();
                                data.sid = sunRowData.mRowId;
                                data.isNewAdd = sunRowData.isNewAdd;
                                data.isEdit = sunRowData.isEdit;
                                data.isDelete = sunRowData.isDelete;
                                data.isDefaultSunRow = sunRowData.isDefaultSunRow;
                                relevanceList.add(data);
                            }
                            checkShowUpdate(mUpdateControlPos, mGson.toJson(relevanceList));
                            addUpdateControl(mUpdateControlPos);
                            mControls.get(mUpdateControlPos).value = mGson.toJson(relevanceList);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    // A negative sub-row position means append, so the presenter gets -1 and no
                    // changed ids. If the first call throws, that append form is retried.
                    try {
                        if (event.mUpdateSunPosition >= 0) {
                            mPresenter.addRecord(event.mWorkSheetRecordHistoryEntity, event.mUpdateSunPosition, parentRowId, event.mUpdateSunRowCrlIds);
                        } else {
                            mPresenter.addRecord(event.mWorkSheetRecordHistoryEntity, -1, parentRowId, "");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        mPresenter.addRecord(event.mWorkSheetRecordHistoryEntity, -1, parentRowId, "");
                    }
                    // The new row's beans are inserted at the sub-row position, or appended when
                    // it is negative. An exception here, such as an index past the end, is caught
                    // and printed.
                    try {
                        if (mControls.get(mUpdateControlPos).controlBeans == null) {
                            mControls.get(mUpdateControlPos).controlBeans = new ArrayList<>();
                        }
                        if (event.mUpdateSunPosition >= 0) {
                            mControl.controlBeans.add(event.mUpdateSunPosition, event.mUploadControlBeans);
                        } else {
                            mControl.controlBeans.add(event.mUploadControlBeans);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            /*处理点击按钮 保存 点击取消，刷新控件*/
            if (mAddRelevanceBtn != null && event.mBtnId != null && mAddRelevanceBtn.btnId.equals(event.mBtnId)) {
                if (mIsSingleRelevance) {//单记录
                    if (!TextUtils.isEmpty(mUpdateRelevanceRelevanceRowId)) {//修改关联的记录
                        isEditMode();
                    }
                } else {//多记录
                    // For multiple records, the first datum's rowid shows whether a record was
                    // saved.
                    String[] mDatas = event.mWorkSheetRecordHistoryEntity.mDatas;
                    String rowId = "";
                    if (mDatas != null && mDatas.length > 0) {
                        rowId = JSONObject.parseObject(mDatas[0]).getString("rowid");
                    }
                    if (TextUtils.isEmpty(mUpdateRelevanceRelevanceRowId)) {//有新增记录 更新关联数量
                        // A saved new record increments the stored count, so "4" becomes "5". A
                        // non-numeric value is caught and left unchanged.
                        if (!TextUtils.isEmpty(rowId)) {
                            try {
                                Integer value = Integer.valueOf(Integer.parseInt(mControl.value));
                                value++;
                                mControl.value = String.valueOf(value);
                                refreshRelevanceView();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    } else {//关联相应的记录
                        isEditMode();
                        mUpdateRelevanceRelevanceControl = null;
                        mUpdateRelevanceRelevanceRowId = "";
                    }
                }
                refreshButtonInfo();
            }
            // Auto-submit state changes only when the event asks for it; otherwise the pending
            // button is dropped.
            if (event.mIsAutoSubmit) {
                mIsAutoSubmit = event.mIsAutoSubmit;
                mAutoCount = event.mAutoCount;
            } else {
                mAddRelevanceBtn = null;
            }
            // Together with the branch above, this means the button never outlives an event
            // handled on this route.
            if (mAddRelevanceBtn != null) {
                mAddRelevanceBtn = null;
            }
            // "Create next" on a sub-row add reopens the add for mControl at position -1.
            if (event.mCreateNext && event.mIsAddSun) {
                allowAddSunRelevance(mControl, mControl.sunRelevanceDetail, -1, true, null, null);
            }
        }
    }


    @Override
    public void onDestroy() {
        // The base class is torn down first, then the presenter's QuickJs instance is closed if
        // one was injected.
        super.onDestroy();
        if (mPresenter != null) {
            mPresenter.closeQuickJs();
        }
        L.d("拍照记录详情Fragment:onDestroy");
    }

    /**
     * 选择联系人
     */
    private void showSingleMemberSelectBottomSheet(final ArrayList<Contact> contacts, boolean isChangeable, final WorksheetTemplateControl control) {
        // The list must hold at least one contact, since the first is read before the list is
        // cleared. The same list object is later passed on as the shield list.
        BottomSheet.Builder builder = new BottomSheet.Builder(getActivity());
        final Contact contact = contacts.get(0);
        contacts.clear();
        builder.title(contact.fullName);
        // The entry order is change, view detail, then remove, with change and remove present only
        // when the control is changeable.
        if (isChangeable) {
            builder.sheet(R.string.change, R.string.change);
        }
        builder.sheet(R.string.look_personal_detail, R.string.look_personal_detail);
        if (isChangeable) {
            builder.sheet(R.string.remove, R.string.remove);
        }
        builder.listener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                int itemId = item.getItemId();
                if (itemId == R.string.change) {
                    // External-user controls open the address book in mode 30 with the
                    // external-user app id. Others first apply the user filter over all controls,
                    // then open mode 23. Both allow one selection, and the result returns through
                    // mEventBusId.
                    if (control.isExternalUserSelect()) {
                        Bundler.addressBookSelectActivity(30, WorkSheetRecordDetailFragment.class, mEventBusId)
                                .mShieldContactList(contacts)
                                .mMaxSelectableCount(1)
                                .mWorkSheetControl(control)
                                .mProjectId(getProjectId())
                                .mAppId(getExterUserAppId())
                                .mWorkSheetId(mWorkSheetId)
                                .start(getActivity());
                    } else {
                        WorkSheetControlUtils.handleControlFilterUser(control, getControlsAndRuleHideControls());
                        Bundler.addressBookSelectActivity(23, WorkSheetRecordDetailFragment.class, mEventBusId)
                                .mShieldContactList(contacts)
                                .mMaxSelectableCount(1)
                                .mWorkSheetControl(control)
                                .mProjectId(getProjectId())
                                .mWorkSheetId(mWorkSheetId)
                                .start(getActivity());
                    }
                } else if (itemId == R.string.look_personal_detail) {
                    // Opens the chosen contact's detail page, scoped to this record's app id.
                    Bundler.contactDetailActivity(contact.contactId)
                            .appId(mAppId)
                            .start(getActivity());
                } else if (itemId == R.string.remove) {
                    // Removal goes through a confirmation dialog rather than editing the control
                    // here.
                    showRemoveUserDialog(contact);
                }
                return false;
            }
        }).show();
    }
}
