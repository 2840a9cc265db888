/*
 * Fills and updates the controls of a worksheet record screen from OCR results, camera captures
 * and scanned QR codes, and keeps dependent controls in step when a relation row is added. Events
 * reach it over the event bus and are accepted only when they carry this instance's mEventBusId
 * or, for scan events, the id of the control in mControl. Scan results become share lookups, row
 * lookups or candidate searches in the presenter. The presenter answers through
 * renderCanRelevanceList, and updateEntityRelevanceRow then writes the chosen row into the control
 * at mUpdateControlPos. handleAddRelevanceRowFiledAndSummry then pushes the row's source JSON into
 * the controls whose mDataSource refers to that relation.
 */
package com.lorbedor.presentation.ui.worksheet.fragment;

import android.app.Dialog;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.TextView;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.lorbedor.R;
import com.lorbedor.app.entity.ImageFile;
import com.lorbedor.data.model.net.task.RelevanceControl;
import com.lorbedor.data.model.net.worksheet.RowDetailData;
import com.lorbedor.data.model.net.worksheet.WorkSheetOcrControl;
import com.lorbedor.data.model.net.worksheet.WorkSheetRelevanceRowData;
import com.lorbedor.data.model.net.worksheet.WorksheetRecordListEntity;
import com.lorbedor.data.model.net.worksheet.WorksheetTemplateControl;
import com.lorbedor.presentation.biz.OemTypeEnumBiz;
import com.lorbedor.presentation.eventbus.MDEventBus;
import com.lorbedor.presentation.ui.base.BaseFragmentV2;
import com.lorbedor.presentation.ui.camera2.Camera2RecordActivity;
import com.lorbedor.presentation.ui.camera2.event.EventOnlyGetCamera2PicList;
import com.lorbedor.presentation.ui.image.event.ImageSelectResultEvent;
import com.lorbedor.presentation.ui.post.SelectFileV4Fragment;
import com.lorbedor.presentation.ui.post.event.SelectKnowledgeAndImageEvent;
import com.lorbedor.presentation.ui.preview.WeakDataHolder;
import com.lorbedor.presentation.ui.task.view.ITaskCommentView;
import com.lorbedor.presentation.ui.worksheet.adapter.WorkSheetRecordDetailControlAdapter;
import com.lorbedor.presentation.ui.worksheet.event.EventOCRResultSelect;
import com.lorbedor.presentation.ui.worksheet.event.EventQrScanAddRelevanceNextFiled;
import com.lorbedor.presentation.ui.worksheet.event.EventQrScanAddRelevanceResult;
import com.lorbedor.presentation.ui.worksheet.event.EventQrScanReStart;
import com.lorbedor.presentation.ui.worksheet.event.EventShowRelevanceSucc;
import com.lorbedor.presentation.ui.worksheet.presenter.IWorkSheetRecordDetailFragmentPresenter;
import com.lorbedor.presentation.ui.worksheet.view.IWorkSheetRecordDetailFragmentView;
import com.lorbedor.presentation.util.system.DeviceUtil;
import com.lorbedor.presentation.util.worksheet.WorkSheetControlUtils;
import com.dalteza.assist.L;
import com.dalteza.assist.Toastor;
import com.dalteza.utils.FileUtil;
import com.tbruyelle.rxpermissions.Permission;

import in.workarounds.bundler.Bundler;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;

public class WorkSheetRecordDetailFragment extends BaseFragmentV2 implements
        IWorkSheetRecordDetailFragmentView, ITaskCommentView.OnTaskCommentDeletedListener {

    /**
     * A single static instance shared by every fragment instance, used for all JSON parsing and
     * serialising of control values here.
     */
    private static Gson mGson = new Gson();

    TextView mTvCommentNum;

    @Inject
    IWorkSheetRecordDetailFragmentPresenter mPresenter;
    String mWorkSheetId;
    String mRowId;
    String mProjectId;
    String mAppId;
    Class mClass;


    /**
     * Stays -1 unless set elsewhere, and is passed unchanged to the presenter's uniqueness check
     * when a relation row is added.
     */
    int mUpdateSunRowPosition = -1;
    boolean mNeedHandleCreateSetting = false;


    private WorkSheetRecordDetailControlAdapter mAdapter;
    private ArrayList<WorksheetTemplateControl> mControls;
    private WorksheetTemplateControl mControl;
    private boolean mIsOcrBlackMode;
    public OnRecordDetailActionListener mOnRecordDetailActionListener;
    private SelectFileV4Fragment selectFragment;
    /**
     * Index into mControls of the control that receives a relation row; updateEntityRelevanceRow
     * reads it directly, so it must point at a valid entry before a scan or selection result
     * arrives.
     */
    private int mUpdateControlPos = -1;
    /**
     * A random id made per instance, so two open copies of this screen never act on each other's
     * bus events.
     */
    private String mEventBusId = UUID.randomUUID().toString();
    /**
     * Starts as an empty list rather than null, so the sub-row relation handler can loop over it
     * before anything is loaded.
     */
    private ArrayList<WorksheetTemplateControl> mOrginAllControls = new ArrayList<>();

    /**
     * The listener is told first, then the local flag and the adapter are switched, so the host
     * and the list enter OCR black mode together; there is no path back to false here.
     */
    private void changeToOcrMode() {
        if (mOnRecordDetailActionListener != null) {
            mOnRecordDetailActionListener.changeToOcrBlackMode(true);
        }
        mIsOcrBlackMode = true;
        mAdapter.setOcrBlackMode(true);

    }


    @Subscribe
    public void onEventOCRResultSelect(EventOCRResultSelect event) {
        // Every loaded control is compared with every selected OCR control by mControlId, so the
        // cost is the product of the two list sizes; unmatched controls keep their values.
        if (event.check(mEventBusId)) {
            for (WorksheetTemplateControl sourceControl : mControls) {
                for (WorkSheetOcrControl selectedControl : event.mSelectedControls) {
                    if (sourceControl.mControlId.equals(selectedControl.mControlId)) {
                        // The wrapped value is written back into the OCR entry as well as the
                        // source control, so both hold the same formatted string afterwards.
                        selectedControl.mValue = handleWrapControlValue(selectedControl.mValue, sourceControl);
                        sourceControl.value = selectedControl.mValue;
                        if (sourceControl.mType == 29) {
                            //关联字段选取
                            handleControlRelevanceFiledValue(sourceControl);
                        }
                    }
                }
            }
            // Runs even when no control id matched, so an accepted event always switches to OCR
            // mode and refreshes the list.
            changeToOcrMode();
            mAdapter.notifyDataSetChanged();
        }

    }

    /**
     * Copies fields out of the first related row stored in a type 29 control's value into the
     * controls that draw from it. The value must be a JSON array whose first element has an object
     * in sourcevalue. Any parse failure at any level is caught and printed, leaving the controls
     * already processed changed and the rest untouched.
     */
    private void handleControlRelevanceFiledValue(WorksheetTemplateControl sourceControl) {
        try {
            if (TextUtils.isEmpty(sourceControl.value)) {
                return;
            }
            ArrayList<WorkSheetRelevanceRowData> workSheetRelevanceRowData = mGson.fromJson(sourceControl.value, new TypeToken<List<WorkSheetRelevanceRowData>>() {
            }.getType());
            if (workSheetRelevanceRowData == null || workSheetRelevanceRowData.size() == 0) {
                return;
            }
            JsonParser parser = new JsonParser();
            // Only the first related row is used, even if the value lists several.
            JsonObject jsonObject = parser.parse(workSheetRelevanceRowData.get(0).sourcevalue).getAsJsonObject();


            for (WorksheetTemplateControl templateControl : mControls) {
                // contains is a substring test on mDataSource, so any control whose data source
                // text includes this control's id is treated as dependent.
                if (!TextUtils.isEmpty(templateControl.mDataSource) && templateControl.mDataSource.contains(sourceControl.mControlId))
                    if (!TextUtils.isEmpty(templateControl.mSourceContrilId) && jsonObject.has(templateControl.mSourceContrilId)) {
                        try {
                            // The dependent control's current value is read as a JSON string
                            // array; a null result becomes an empty list, so the extracted value
                            // lands at index 0.
                            ArrayList<String> list = mGson.fromJson(templateControl.value, new TypeToken<List<String>>() {
                            }.getType());
                            if (list == null) {
                                list = new ArrayList<>();
                            }
                            String data = getJsonString(templateControl.mSourceContrilId, jsonObject);
                            list.add(data);
                            try {
                                // The value always becomes the first list element, not the one
                                // just added. Example: an empty value gives the list [data], so
                                // the value becomes data; a stored "[]" becomes an empty value.
                                templateControl.value = "[]".equals(list.get(0)) ? "" : list.get(0);
                                String str = templateControl.value;
                                ArrayList<RelevanceControl> list2 = null;
                                try {
                                    // If the copied value itself parses as a relation list, its
                                    // first entry's name replaces the raw JSON. If parsing fails,
                                    // list2 stays null and the raw string is kept without the
                                    // follow-up checks.
                                    list2 = new Gson().fromJson(str, new TypeToken<List<RelevanceControl>>() {
                                    }.getType());
                                } catch (Exception e) {
                                    L.e(e);
                                }
                                if (list2 != null) {
                                    if(!TextUtils.isEmpty(list2.get(0).name))
                                        templateControl.value =list2.get(0).name;
                                    // Text-stitching and default-moving checks run only after a
                                    // value parsed as a relation list has been applied.
                                    checkControlsTextStitching(templateControl);
                                    checkControlMoveDefault(templateControl, false, true);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } catch (Exception e) {
                            L.d(e.getMessage());
                        }
                    }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Subscribe
    public void onEventOnlyGetCamera2PicList(final EventOnlyGetCamera2PicList event) {
        // Accepted only for this class and this instance's id, as set when the capture activity is
        // started from requestsToVideoRecord.
        if (event.check(WorkSheetRecordDetailFragment.class, mEventBusId)) {
            if (selectFragment != null) {
                Dialog dialog = selectFragment.getDialog();
                boolean isDismis = !selectFragment.isDissmis();
                // While the file selection fragment exists with a dialog and isDissmis() returns
                // false, this handler does nothing with the captured files.
                if (selectFragment != null && dialog != null && isDismis)
                    return;

            }
            // ImageFile objects are built and video durations read off the main thread; the
            // finished event is posted back through mTvCommentNum's view queue, so nothing is
            // delivered when that view is null.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    if (event.piclist != null && !event.piclist.isEmpty()) {
                        List<ImageFile> imageFiles = new ArrayList<>();
                        for (String path : event.piclist) {
                            File file = new File(path);
                            ImageFile imageFile = new ImageFile(file);
                            // Files are flagged as originals when the capture event asks for no
                            // compression, and every file is marked as a taken photo.
                            imageFile.isOriginFile = !event.mNeedCompress;
                            if (FileUtil.isVideo(path)) {
                                imageFile.duration = FileUtil.getVideoDuration(getActivity(), file);
                            }
                            imageFiles.add(imageFile);
                            imageFile.isTakePhoto = true;
                        }
                        final SelectKnowledgeAndImageEvent selEvent = new SelectKnowledgeAndImageEvent();
                        selEvent.imageSelectResultEvent = new ImageSelectResultEvent(imageFiles, WorkSheetRecordDetailFragment.class, mEventBusId);
                        selEvent.nodeSelectResultEvent = null;
                        selEvent.mClass = WorkSheetRecordDetailFragment.class;
                        selEvent.mId = mEventBusId;
                        if (mTvCommentNum != null)
                            mTvCommentNum.post(new Runnable() {
                                @Override
                                public void run() {
                                    onSelectImageAndKnowledgeResult(selEvent);
                                }
                            });

                    }


                }
            }).start();
        }
    }

    /**
     * All three permissions must be granted; all() reduces the permission stream to one Boolean,
     * and any refusal shows the no-permission dialog instead of starting capture.
     */
    private void requestsToVideoRecord(final WorksheetTemplateControl customControl) {
        requestPermission("android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CAMERA", "android.permission.RECORD_AUDIO")
                .subscribeOn(AndroidSchedulers.mainThread())
                .all(new Func1<Permission, Boolean>() {
                    @Override
                    public Boolean call(Permission permission) {
                        return permission.granted;
                    }
                })
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean aBoolean) {
                        if (aBoolean) {
                            // Defaults to 10 files; a control with its own limit uses the
                            // remaining count from WorkSheetControlUtils, and a remaining count of
                            // 0 stops with a message instead of opening the camera.
                            int maxCount = 10;
                            if (customControl.isAttachmentHasMaxCount()) {
                                maxCount = WorkSheetControlUtils.getControlCanMaxSelectCount(customControl);
                            }
                            if (maxCount == 0) {
                                showMsg(res().getString(R.string.row_attachment_max_count_select, customControl.getAttachmentMaxCount()));
                                return;
                            }


                            // The controls and the chosen control are stored in WeakDataHolder
                            // before the activity starts, because the capture screen reads them
                            // from there rather than from the intent.
                            WeakDataHolder.getInstance().saveData("WaterMarkControls", getControlsAndRuleHideControls());
                            Camera2RecordActivity.putTemplateControlsIntoWeakHolder(customControl.mControlId, customControl, null);
                            Bundler.camera2RecordActivity(
                                    0,
                                    WorkSheetRecordDetailFragment.class,
                                    mEventBusId,
                                    2)
                                    .mNewFirst(customControl.isNewFirst())
                                    .mMaxFileCount(maxCount)
                                    .mCurrentControlId(customControl.mControlId)
                                    .start(getActivity());
                        } else {
                            DeviceUtil.showNoPermissionDialog(getContext(), getString(R.string.need_video_permission));
                        }
                    }
                });
    }




    @Subscribe
    public void onEventQrScanAddRelevanceNextFiled(EventQrScanAddRelevanceNextFiled event) {
        // Matches either this instance's bus id or the id of the control in mControl; with no
        // control set, an empty string is checked instead.
        if (!event.check(WorkSheetRecordDetailFragment.class, mEventBusId) && !event.check(WorkSheetRecordDetailFragment.class, mControl == null ? "" : mControl.mControlId)) {
            return;
        }
        // Moves on to the next input step after a scanned relation has been handled.
        checkHasNextInputOrSubmit(false, true);
    }

    @Subscribe
    public void onEventQrScanReStart(EventQrScanReStart event) {
        if (!event.check(WorkSheetRecordDetailFragment.class, mEventBusId) && !event.check(WorkSheetRecordDetailFragment.class, mControl == null ? "" : mControl.mControlId)) {
            return;
        }
        // Starts the next scan round through createNextSaveOr with the same flags as the
        // next-field handler.
        createNextSaveOr(false, true);
    }

    @Subscribe
    public void onEventQrScanAddRelevanceResult(final EventQrScanAddRelevanceResult event) {
        if (!event.check(WorkSheetRecordDetailFragment.class, mEventBusId) && !event.check(WorkSheetRecordDetailFragment.class, mControl == null ? "" : mControl.mControlId)) {
            return;
        }
        // Handled on the UI thread. mControl is dereferenced without a check, so it must be set
        // before a scan result is routed here.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                String content = event.content;
                if (mControl.isScanRelevanceLinkOpen()) {//检查链接是不是分享二维码
                    // Share links without "row" take the 24 characters after "worksheetshare/", a
                    // 15-character marker. Example: ".../worksheetshare/" followed by a
                    // 24-character id yields that id.
                    if (content.contains("/worksheetshare") && !content.contains("row")) {
                        String shareId = content.substring(content.indexOf("worksheetshare/") + 15, content.indexOf("worksheetshare/") + 39);
                        mPresenter.getShareInfoByShareId(shareId);
                        return;
                    } else if (content.contains("public/record")) {
                        // Skips 15 characters from the start of "/public/record", the 14-character
                        // marker plus the following separator, then takes the next 24 characters
                        // as the share id.
                        String shareId = content.substring(content.indexOf("/public/record") + 15, content.indexOf("/public/record") + 39);
                        mPresenter.getShareInfoByShareId(shareId);
                        return;
                    } else if (content.contains("/printshare")) {
                        // The last path segment is cut at the first "&&"; for example a segment
                        // "abc&&xyz" gives the share id "abc".
                        String shareId = Uri.parse(content).getLastPathSegment();
                        try {
                            if (!TextUtils.isEmpty(shareId)) {
                                String[] string = shareId.split("&&");
                                if (string != null && string.length > 0) {
                                    shareId = string[0];
                                    mPresenter.getShareInfoByShareId(shareId);
                                }
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        return;

                    } else if (content.contains("/app/") && content.contains("/row/")) {
                        mPresenter.getRowByInnerUrl(content);
                        return;
                    } else if (mControl.isScanRelevanceControlOpen() || OemTypeEnumBiz.isPrivateAndVersionLowVersion(getActivity(), "4.5.0")) {
                        mPresenter.getCanRelevanceRowList(mControl.mDataSource, mWorkSheetId
                                , mRowId, mControl.mControlId, mAppId, mControl.viewId, event.content, mControl, getRowDetailDataDymanic()
                        );
                    } else {
                        if (!mControl.isScanRelevanceControlOpen()) {
                            Toastor.showToast(getContext(), R.string.no_can_relevance_row);
                            checkAutoScanRelevance();
                        }
                    }


                } else {
                    // With link checking off, the raw scanned text is always used as the search
                    // key for candidate rows.
                    mPresenter.getCanRelevanceRowList(mControl.mDataSource, mWorkSheetId
                            , mRowId, mControl.mControlId, mAppId, mControl.viewId, event.content, mControl, getRowDetailDataDymanic());
                }
            }
        });
    }


    @Override
    public void renderCanRelevanceList(String[] canRelevanceRowList,String searchKey) {
        // More than one candidate opens the row picker after staging the record, the control and
        // its current value in WeakDataHolder. The record key has an empty suffix for a record
        // with no row id yet. Exactly one candidate is added straight away, and zero candidates do
        // nothing here.
        if (canRelevanceRowList.length > 1) {
            WeakDataHolder.getInstance().saveData("ROW_DETAIL_KEY" + (TextUtils.isEmpty(mRowId) ? "" : mRowId), getRowDetailDataDymanic());
            WeakDataHolder.getInstance().saveData("control" + mControl.mControlId, mControl);
            WeakDataHolder.getInstance().saveData("SelectedRowJson", mControl.value);
            Bundler
                    .selectRelevanceRowActivity(mControl.mDataSource,
                            null, mControl.mEnumDefault == 1, mControl.sourceEntityName, mControl.mControlId, WorkSheetRecordDetailFragment.class, mProjectId, mWorkSheetId, mControl.mSourceContrilId, mAppId, mControl.viewId, getCurrentRowId(),mControl.appId,null)
                    .mSearchKey(searchKey)
                    .mNeedHandleCreateSetting(getNeedHandleCreateSetting())
                    .start(getActivity());
        } else if (canRelevanceRowList.length == 1) {
            // The single candidate's JSON serves twice, parsed as the row entity and passed raw as
            // the source value for dependent fields.
            WorksheetRecordListEntity row = mGson.fromJson(canRelevanceRowList[0], WorksheetRecordListEntity.class);
            updateEntityRelevanceRow(row, null, canRelevanceRowList[0]);
        }
    }


    @Override
    public void updateEntityRelevanceRow(WorksheetRecordListEntity row, RowDetailData rowDetailData, String souceValue) {
        // Existing relation rows are read from mControl's value, and an unreadable or null value
        // starts a new list.
        String value = mControl.value;
        ArrayList<WorkSheetRelevanceRowData> list = new ArrayList<>();
        try {
             list = mGson.fromJson(value, new TypeToken<List<WorkSheetRelevanceRowData>>() {
            }.getType());
        } catch (Exception e) {
            L.e(e);
        }
        if (list == null) {
            list = new ArrayList<>();
        }
        WorkSheetRelevanceRowData data = new WorkSheetRelevanceRowData();
        // The single-candidate path passes no RowDetailData, so the stored name is then empty.
        data.name = rowDetailData != null ? rowDetailData.titleName : "";
        data.sid = row.getRowId();
        data.sourcevalue = souceValue;
        // When the control at mUpdateControlPos has mEnumDefault 1, existing rows are discarded
        // and the new row replaces them.
        if (mControls.get(mUpdateControlPos).mEnumDefault == 1) {
            list.clear();
        }
        boolean hasCombine = false;
        for (WorkSheetRelevanceRowData relevanceRowData : list) {
            // Duplicates are found by row id; a row already present only shows a toast and leaves
            // every value unchanged.
            if (relevanceRowData.sid.equals(data.sid)) {
                hasCombine = true;
            }
        }

        if (hasCombine) {
            util().toastor().showToast(R.string.row_relevanced);
        } else {
            list.add(data);
            MDEventBus.getBus().post(new EventShowRelevanceSucc(data.name));
            // The same serialised list is stored in mControl.value and, as relevanceList, on the
            // control at mUpdateControlPos, and is passed to checkShowUpdate.
            checkShowUpdate(mUpdateControlPos, mGson.toJson(list));
            mControls.get(mUpdateControlPos).relevanceList = list;
            mControl.value = mGson.toJson(list);
            // Dependent fields and summaries are filled before the uniqueness check and the
            // adapter refresh, so both see the updated values.
            handleAddRelevanceRowFiledAndSummry(souceValue, mControls.get(mUpdateControlPos), true);
            mPresenter.checkControlValueUnique(mWorkSheetId, mControls.get(mUpdateControlPos), mUpdateSunRowPosition);
            mAdapter.notifyDataSetChanged();
            // Advances to the next input unless the current control is type 29 with mEnumDefault
            // 2, in which case input stays on this control.
            if (null == mControl || mControl.getType() != 29 || mControl.mEnumDefault != 2) {
                checkHasNextInputOrSubmit(false, true);
            }
            onControlValueUpdated(mControls.get(mUpdateControlPos),true,null,true);
        }

    }

    /**
     * Pushes a relation row's source JSON into every control whose mDataSource refers to the
     * relation control. Type 37 controls go to the presenter's formulateSummary, and controls with
     * a source field id copy that field. Any other dependent control is cleared only when no
     * source value was given.
     */
    @Override
    public void handleAddRelevanceRowFiledAndSummry(String sourcevalue, WorksheetTemplateControl relevanceControl, boolean needSetData) {
        try {
            JsonObject jsonObject = null;
            JsonParser parser = new JsonParser();
            if (!TextUtils.isEmpty(sourcevalue)) {
                try {
                    // An empty or non-object source leaves jsonObject null, and
                    // handleRlevanceFiledValue still receives that null for controls with a source
                    // field id.
                    jsonObject = parser.parse(sourcevalue).getAsJsonObject();//空串不处理
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // getControlsAndRuleHideControls is called again for the loop, so the list checked for
            // null and the list iterated come from separate calls.
            if (getControlsAndRuleHideControls() != null) {
                for (WorksheetTemplateControl templateControl : getControlsAndRuleHideControls()) {
                    if (!TextUtils.isEmpty(templateControl.mDataSource) && templateControl.mDataSource.contains(relevanceControl.mControlId)) {
                        if (templateControl.mType == 37) {
                            mPresenter.formulateSummary(templateControl, relevanceControl, needSetData);
                        } else if (!TextUtils.isEmpty(templateControl.mSourceContrilId)) {
                            handleRlevanceFiledValue(jsonObject, templateControl, relevanceControl);
                        } else if (TextUtils.isEmpty(sourcevalue)) {
                            templateControl.value = "";
                            onControlValueUpdated(templateControl, needSetData, null, false);
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }




    /**
     * Same propagation as handleAddRelevanceRowFiledAndSummry, run over both mOrginAllControls and
     * mControls. A type 37 control gets a summary and may also have a field copied, since the two
     * tests are separate. Fields are copied only when the source object has the key, and
     * dependents are never cleared.
     */
    private void handleAddRelevanceRowFiledAndSummrySunrow(String sourcevalue, WorksheetTemplateControl relevanceControl) {
        try {
            JsonObject jsonObject = null;
            JsonParser parser = new JsonParser();
            if (!TextUtils.isEmpty(sourcevalue)) {
                try {
                    jsonObject = parser.parse(sourcevalue).getAsJsonObject();//空串不处理
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (mOrginAllControls != null && mOrginAllControls.size() > 0)
                for (WorksheetTemplateControl templateControl : mOrginAllControls) {
                    if (!TextUtils.isEmpty(templateControl.mDataSource) && templateControl.mDataSource.contains(relevanceControl.mControlId)) {
                        if (templateControl.mType == 37) {
                            mPresenter.formulateSummary(templateControl, relevanceControl, true);
                        }
                        if (!TextUtils.isEmpty(templateControl.mSourceContrilId) && jsonObject != null && jsonObject.has(templateControl.mSourceContrilId)) {
                            handleRlevanceFiledValue(jsonObject, templateControl, relevanceControl);
                        }
                    }
                }

            // A control present in both lists is processed twice, once per list.
            if (mControls != null && mControls.size() > 0)
                for (WorksheetTemplateControl templateControl : mControls) {
                    if (!TextUtils.isEmpty(templateControl.mDataSource) && templateControl.mDataSource.contains(relevanceControl.mControlId)) {
                        if (templateControl.mType == 37) {
                            mPresenter.formulateSummary(templateControl, relevanceControl, true);
                        }
                        if (!TextUtils.isEmpty(templateControl.mSourceContrilId) && jsonObject != null && jsonObject.has(templateControl.mSourceContrilId)) {
                            handleRlevanceFiledValue(jsonObject, templateControl, relevanceControl);
                        }
                    }
                }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
