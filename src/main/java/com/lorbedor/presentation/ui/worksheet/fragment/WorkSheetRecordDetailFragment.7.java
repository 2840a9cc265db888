/*
 * Fills worksheet record form controls from OCR text and from related-row lookups, and opens the
 * camera for attachment controls. Raw OCR results collect in mAllControls, and each is tagged with
 * an imageIndex. parseCanSelectedOcrControls extracts candidate values for the focused control's
 * type and caches them in one list per type, with a per-type index that records how far the images
 * have been parsed. showOcrResultDialog offers those candidates. The choice comes back as an
 * EventSelectOcrControlResult filtered by mEventBusId. It is either written straight into mControl
 * or turned into a relevance-row query, whose entities are applied directly or through a second
 * picker event.
 */
package com.lorbedor.presentation.ui.worksheet.fragment;
import android.Manifest;
import android.text.TextUtils;
import com.google.gson.Gson;
import com.lorbedor.R;
import com.lorbedor.data.model.net.app.AppDetailData;
import com.lorbedor.data.model.net.worksheet.WorkSheetDetail;
import com.lorbedor.data.model.net.worksheet.WorkSheetOcrControl;
import com.lorbedor.data.model.net.worksheet.WorkSheetRelevanceRowData;
import com.lorbedor.data.model.net.worksheet.WorkSheetSortBean;
import com.lorbedor.data.model.net.worksheet.WorksheetRecordListEntity;
import com.lorbedor.data.model.net.worksheet.WorksheetTemplateControl;
import com.lorbedor.data.model.net.worksheet.appworksheet.WorkSheetView;
import com.lorbedor.data.model.net.worksheet.filter.WorkSheetFilterItem;
import com.lorbedor.domain.viewdata.worksheet.util.WorksheetRecordFilter;
import com.lorbedor.presentation.ui.base.BaseFragmentV2;
import com.lorbedor.presentation.ui.camera2.Camera2RecordActivity;
import com.lorbedor.presentation.ui.preview.WeakDataHolder;
import com.lorbedor.presentation.ui.task.view.ITaskCommentView;
import com.lorbedor.presentation.ui.worksheet.adapter.WorkSheetRecordDetailControlAdapter;
import com.lorbedor.presentation.ui.worksheet.event.EventSelectOcrControlResult;
import com.lorbedor.presentation.ui.worksheet.event.EventSelectOcrRelevanceRow;
import com.lorbedor.presentation.ui.worksheet.presenter.IWorkSheetRecordDetailFragmentPresenter;
import com.lorbedor.presentation.ui.worksheet.util.WorkSheetCustomFilterUtil;
import com.lorbedor.presentation.ui.worksheet.view.IWorkSheetRecordDetailFragmentView;
import com.lorbedor.presentation.util.app.PatternUtils;
import com.lorbedor.presentation.util.system.DeviceUtil;
import com.lorbedor.presentation.util.worksheet.WorkSheetControlUtils;
import com.tbruyelle.rxpermissions.Permission;

import in.workarounds.bundler.Bundler;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.UUID;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * Fragment that acts as the record-detail view. It shares mControl, the OCR caches and the cached
 * relevance results across its event handlers, so those handlers assume mControl still names the
 * control that started the flow.
 */
public class WorkSheetRecordDetailFragment extends BaseFragmentV2 implements IWorkSheetRecordDetailFragmentView, ITaskCommentView.OnTaskCommentDeletedListener {

    /**
     * Project, worksheet, row and app ids that are passed unchanged into the presenter query and
     * the activities started from here.
     */
    String mProjectId;
    String mWorkSheetId;
    String mRowId;
    boolean mNeedHandleCreateSetting = false;
    String mAppId;
    String mRelevanceWorkSheetId;
    @Inject
    IWorkSheetRecordDetailFragmentPresenter mPresenter;
    /**
     * Worksheet metadata whose view list is searched by getSortJsonString and
     * getFilterControlItemsJson. It must be set before either runs with a non-empty viewId.
     */
    WorkSheetDetail mWorkSheetDetail;
    private AppDetailData mAppDetailData;
    private WorksheetTemplateControl mControl;
    /**
     * Entities and their parallel data strings are saved by renderControlRelevanceEntities and
     * read back by position in onEventSelectOcrRelevanceRow.
     */
    ArrayList<WorksheetRecordListEntity> mRecordListEntities;
    String[] mDatas;
    private WorkSheetRecordDetailControlAdapter mAdapter;
    /**
     * Static, so one Gson instance is shared by all fragments. The helpers recreate it if it is
     * ever null.
     */
    private static Gson mGson = new Gson();
    /**
     * Random id sent to the dialogs and activities started here. Incoming events are accepted only
     * when they carry it back, so two open fragments do not take each other's results.
     */
    private String mEventBusId = UUID.randomUUID().toString();
    /**
     * Counterpart of the per-type indexes below. The default branch of parseCanSelectedOcrControls
     * reads it, and the freshness check compares every type's index against it.
     */
    private int mOcrImageIndex = 0;
    /**
     * Each list below caches the values extracted for one kind of control, and its paired int
     * counts how many parse rounds that list has absorbed.
     */
    private ArrayList<WorkSheetOcrControl> mNumberOcrList = new ArrayList<>();
    private int mNumberParseImageIndex = 0;
    private ArrayList<WorkSheetOcrControl> mEmailOcrList = new ArrayList<>();
    private int mEmailParseImageIndex = 0;
    private ArrayList<WorkSheetOcrControl> mPhoneOcrList = new ArrayList<>();
    private int mPhoneParseImageIndex = 0;
    private ArrayList<WorkSheetOcrControl> mLandlineOcrList = new ArrayList<>();
    private int mLandlineImageIndex = 0;
    private ArrayList<WorkSheetOcrControl> mDateOcrList = new ArrayList<>();
    private int mDateParseImageIndex = 0;
    private ArrayList<WorkSheetOcrControl> mDateTimeOcrList = new ArrayList<>();
    private int mDateTimeParseImageIndex = 0;
    private ArrayList<WorkSheetOcrControl> mIDCardOcrList = new ArrayList<>();
    private int mIDCardParseImageIndex = 0;
    private ArrayList<WorkSheetOcrControl> mPassportOcrList = new ArrayList<>();
    private int mPassportParseImageIndex = 0;
    /**
     * Raw OCR entries. Each carries the imageIndex of the picture it came from, and they are the
     * source for every typed list.
     */
    private ArrayList<WorkSheetOcrControl> mAllControls = new ArrayList<>();

    /**
     * Clears the selection flags on the raw entries so no earlier pick shows as chosen. It then
     * builds the candidate list for the control and opens the picker dialog, whose result returns
     * as an EventSelectOcrControlResult tagged with mEventBusId.
     */
    private void showOcrResultDialog(WorksheetTemplateControl control) {
        if (mAllControls != null) {
            for (WorkSheetOcrControl ocrControl : mAllControls) {
                ocrControl.mIsSelected = false;
            }
        }
        //过滤出可选的模板
        ArrayList<WorkSheetOcrControl> list = parseCanSelectedOcrControls(control);
        // The candidate list is passed through WeakDataHolder under this fixed key, not through
        // the fragment arguments.
        String requestKey = "WorkSheetOcrControlKey";
        WeakDataHolder.getInstance().saveData(requestKey, list);

        Bundler.selectOcrControlResultDialogFragment(mControl, mEventBusId)
                .create()
                .show(getChildFragmentManager(), "");
    }

    /**
     * Empties the raw list and every typed cache and zeroes all indexes, so the next parse treats
     * each type as never parsed and rebuilds from mAllControls.
     */
    @Override
    public void resetOcrIndexAndList() {
        mAllControls.clear();
        mOcrImageIndex = 0;

        mNumberOcrList.clear();
        mNumberParseImageIndex = 0;
        mEmailOcrList.clear();
        mEmailParseImageIndex = 0;
        mPhoneOcrList.clear();
        mPhoneParseImageIndex = 0;
        mLandlineOcrList.clear();
        mLandlineImageIndex = 0;
        mDateOcrList.clear();
        mDateParseImageIndex = 0;
        mDateTimeOcrList.clear();
        mDateTimeParseImageIndex = 0;
        mIDCardOcrList.clear();
        mIDCardParseImageIndex = 0;
        mPassportOcrList.clear();
        mPassportParseImageIndex = 0;
    }

    /**
     * Returns the cached candidate list for the control's type, rescanning raw OCR entries first
     * when that cache is stale. The returned object is the cached field itself, not a copy, so
     * later rounds append to what the dialog was given.
     */
    private ArrayList<WorkSheetOcrControl> parseCanSelectedOcrControls(WorksheetTemplateControl control) {
        ArrayList<WorkSheetOcrControl> list = new ArrayList<>();
        int parseImageIndex = 0;
        // Picks the cache and its parse index by mType. Types 6 and 8 share the number cache.
        switch (control.mType) {
            case 6:
            case 8:
                list = mNumberOcrList;
                parseImageIndex = mNumberParseImageIndex;
                break;
            case 5:
                list = mEmailOcrList;
                parseImageIndex = mEmailParseImageIndex;
                break;
            case 3:
                list = mPhoneOcrList;
                parseImageIndex = mPhoneParseImageIndex;
                break;
            case 4:
                list = mLandlineOcrList;
                parseImageIndex = mLandlineImageIndex;
                break;
            case 15:
                list = mDateOcrList;
                parseImageIndex = mDateParseImageIndex;
                break;
            case 16:
                list = mDateTimeOcrList;
                parseImageIndex = mDateTimeParseImageIndex;
                break;
            case 7:
                // Type 7 is split by mEnumDefault: 2 selects the passport cache and 1 the ID-card
                // cache.
                if (control.mEnumDefault == 2) {
                    parseImageIndex = mPassportParseImageIndex;
                    list = mPassportOcrList;
                } else if (control.mEnumDefault == 1) {
                    parseImageIndex = mIDCardParseImageIndex;
                    list = mIDCardOcrList;
                } else {
                    parseImageIndex = 0;
                    list = null;
                }
                break;
            default:
                // For any other type the raw list itself is returned. Because its index equals
                // mOcrImageIndex, the rescan below runs only when both are empty and zero.
                list = mAllControls;
                parseImageIndex = mOcrImageIndex;
                break;
        }
        // Rescans when the type was never parsed and its cache is empty, or when its index is
        // behind mOcrImageIndex. For example, a phone index of 1 with mOcrImageIndex at 2 triggers
        // a rescan of the entries with imageIndex above 1.
        if ((parseImageIndex == 0 && list.isEmpty()) || parseImageIndex < mOcrImageIndex) {
            ArrayList<String> allResult = new ArrayList<>();
            ArrayList<WorkSheetOcrControl> newList = new ArrayList<>();
            //找去最新的没有识别过的
            for (WorkSheetOcrControl ocrControl : mAllControls) {
                // The comparison is strict, so entries whose imageIndex equals the type's index
                // count as already parsed.
                if (ocrControl.imageIndex > parseImageIndex) {
                    ArrayList<String> cur = new ArrayList<>();
                    // Runs the PatternUtils extractor that matches the control type. A type-7
                    // control with any other mEnumDefault leaves cur empty and adds nothing.
                    if (control.mType == 6 || control.mType == 8) {
                        cur = PatternUtils.getNumberListByString(ocrControl.mValue);
                    } else if (control.mType == 5) {
                        cur = PatternUtils.getEmailStringList(ocrControl.mValue);
                    } else if (control.mType == 3) {
                        cur = PatternUtils.getTelphonesStringList(ocrControl.mValue);
                    } else if (control.mType == 4) {
                        cur = PatternUtils.getLandlineStringList(ocrControl.mValue);
                    } else if (control.mType == 15) {
                        cur = PatternUtils.getDateStringList(ocrControl.mValue);
                    } else if (control.mType == 16) {
                        cur = PatternUtils.getDateTimeStringList(ocrControl.mValue);
                    } else if (control.mType == 7) {
                        if (control.mEnumDefault == 2) {
                            cur = PatternUtils.getPassportCardStringList(ocrControl.mValue);
                        } else if (control.mEnumDefault == 1) {
                            cur = PatternUtils.getIDCardStringList(ocrControl.mValue);
                        }
                    }
                    if (cur != null && !cur.isEmpty()) {
                        allResult.addAll(cur);
                    }
                }
            }
            // Each matched string becomes a new WorkSheetOcrControl carrying only mValue, so it
            // has no imageIndex or selection state of its own.
            if (!allResult.isEmpty()) {
                for (String s : allResult) {
                    WorkSheetOcrControl temp = new WorkSheetOcrControl();
                    temp.mValue = s;
                    newList.add(temp);
                }
            }
            //去除重复的
            if (!list.isEmpty() && newList.size() > 0) {
                for (WorkSheetOcrControl l : list) {
                    Iterator<WorkSheetOcrControl> iterator = newList.iterator();
                    while (iterator.hasNext()) {
                        WorkSheetOcrControl temp = iterator.next();
                        if (TextUtils.equals(l.mValue, temp.mValue)) {
                            iterator.remove();
                        }
                    }
                }
            }
            // The index moves up by one per rescan, not straight to mOcrImageIndex. Starting from
            // 0 with mOcrImageIndex at 2, the first call scans images 1 and 2 and sets the index
            // to 1. The next call rescans image 2, and the dedup step removes values it already
            // added.
            if (control.mType == 6 || control.mType == 8) {
                mNumberParseImageIndex++;
                list.addAll(newList);
            } else if (control.mType == 5) {
                mEmailParseImageIndex++;
                list.addAll(newList);
            } else if (control.mType == 3) {
                mPhoneParseImageIndex++;
                list.addAll(newList);
            } else if (control.mType == 4) {
                mLandlineImageIndex++;
                list.addAll(newList);
            } else if (control.mType == 15) {
                mDateParseImageIndex++;
                list.addAll(newList);
            } else if (control.mType == 16) {
                mDateTimeParseImageIndex++;
                list.addAll(newList);
            } else if (control.mType == 7) {
                if (control.mEnumDefault == 1) {
                    mIDCardParseImageIndex++;
                    list.addAll(newList);
                } else if (control.mEnumDefault == 2) {
                    mPassportParseImageIndex++;
                    list.addAll(newList);
                }
            }
        }
        // For a type-7 control with an mEnumDefault other than 1 or 2, list is null here.
        return list;
    }

    /**
     * Handles the OCR picker's result for mControl, ignoring events that do not carry this
     * fragment's mEventBusId.
     */
    @Subscribe
    public void onEventSelectOcrControlResult(EventSelectOcrControlResult event) {
        if (event.check(mEventBusId)) {
            // Manual input leaves OCR. Type 29 opens the row selector, and other types go to the
            // normal control click handling.
            if (event.isHandInput) {
                if (mControl.mType == 29) {
                    // The row-detail key ends with the row id, or with nothing when there is no
                    // row id, so a new record and an existing one use different entries.
                    String key = "ROW_DETAIL_KEY" + (TextUtils.isEmpty(mRowId) ? "" : mRowId);
                    // The selector reads its inputs from WeakDataHolder, so the current row data,
                    // the control and its current value are saved before it starts.
                    WeakDataHolder.getInstance().saveData(key, getRowDetailDataDymanic());
                    WeakDataHolder.getInstance().saveData("control" + mControl.mControlId, mControl);
                    WeakDataHolder.getInstance().saveData("SelectedRowJson", mControl.value);
                    Bundler.selectRelevanceRowActivity(mControl.mDataSource,
                            null,
                            mControl.mEnumDefault == 1,
                            mControl.sourceEntityName,
                            mControl.mControlId,
                            WorkSheetRecordDetailFragment.class,
                            mProjectId,
                            mWorkSheetId,
                            mControl.mSourceContrilId,
                            mAppId, mControl.viewId,
                            getCurrentRowId(),
                            mControl.appId,
                            null)
                            .mNeedHandleCreateSetting(getNeedHandleCreateSetting())
                            .start(getActivity());
                } else {
                    onControlClick(mControl, null, mControl.mType);
                }
            } else {
                // An empty pick changes nothing and leaves the control's value as it was.
                if (TextUtils.isEmpty(event.value)) {
                    return;
                }
                // For type 29 the picked text goes to the presenter with the sort and filter JSON
                // built from the control's view, and with mControl, so the response can be tied
                // back to that control.
                if (mControl.mType == 29) {
                    mPresenter.getWorkSheetRowEntities(mControl.mDataSource,
                            event.value,
                            1,
                            getSortJsonString(mControl),
                            getFilterControlItemsJson(mControl),
                            null,
                            1,
                            1,
                            Integer.MAX_VALUE,
                            false,
                            7,
                            null,
                            false,
                            mRelevanceWorkSheetId,
                            mRowId,
                            mControl.mControlId,
                            mAppId,
                            mControl.viewId,
                            mControl);
                } else {
                    // The value is assigned before the three checks, because they take the updated
                    // control. The adapter is refreshed last, so it shows every change they made.
                    String value = handleWrapControlValue(event.value, mControl);
                    mControl.value = value;
                    checkControlMoveDefault(mControl, false, true);
                    checkControlsTextStitching(mControl);
                    checkControlFormulaDate(mControl, true);
                    mAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    @Override
    public void renderControlRelevanceEntities(WorksheetTemplateControl control, ArrayList<WorksheetRecordListEntity> entities, String[] datas) {
        mRecordListEntities = entities;
        mDatas = datas;
        String requestKey;
        if (entities != null && entities.size() > 0) {
            if (entities.size() == 1) {
                ArrayList<WorkSheetRelevanceRowData> list = new ArrayList<>();
                WorkSheetRelevanceRowData data = new WorkSheetRelevanceRowData();
                data.name = entities.get(0).mTitle;
                data.sid = entities.get(0).getRowId();
                // datas may be null or shorter than entities. The exception is caught, so
                // sourcevalue then stays unset while name and sid are still stored.
                try {
                    data.sourcevalue = datas[0];
                } catch (Exception e) {
                    e.printStackTrace();
                }
                list.add(data);
                // Stored as a one-element JSON array, the same shape the multi-select handler
                // writes.
                mControl.value = new Gson().toJson(list);
                handleControlRelevanceFiledValue(control);
                mAdapter.notifyDataSetChanged();
            } else {
                // The key ends with the control id, so pending entity lists for different controls
                // do not overwrite each other.
                requestKey = "SelectOCRRelevanceKey" + control.mControlId;
                WeakDataHolder.getInstance().saveData(requestKey, entities);
                Bundler.selectOcrRelevanceRowActivity(control.mControlId
                        , mEventBusId
                        , WorkSheetRecordDetailFragment.class
                        , control.mEnumDefault == 2
                        , mWorkSheetId)
                        .start(getActivity());
            }
        } else {
            showMsg(R.string.no_can_relevance_row);
        }
    }

    @Subscribe
    public void onEventSelectOcrRelevanceRow(EventSelectOcrRelevanceRow event) {
        // Accepted only when both the class and mEventBusId match. It needs the cached entities,
        // data strings and a non-empty selection, and returns silently otherwise.
        if (event.check(WorkSheetRecordDetailFragment.class, mEventBusId)) {
            if (mRecordListEntities == null || mRecordListEntities.size() <= 0) {
                return;
            }
            if (mDatas == null || mDatas.length <= 0) {
                return;
            }
            ArrayList<WorkSheetRelevanceRowData> list = new ArrayList<>();
            if (event.selectPosition == null || event.selectPosition.isEmpty()) {
                return;
            }
            for (Integer position : event.selectPosition) {
                WorkSheetRelevanceRowData data = new WorkSheetRelevanceRowData();
                // Each position indexes both cached arrays. Only the mDatas read is inside the
                // try, so a short data array leaves sourcevalue unset rather than failing.
                data.name = mRecordListEntities.get(position).mTitle;
                data.sid = mRecordListEntities.get(position).getRowId();
                try {
                    data.sourcevalue = mDatas[position];
                } catch (Exception e) {
                    e.printStackTrace();
                }
                list.add(data);
            }
            mControl.value = new Gson().toJson(list);
            // Here handleControlRelevanceFiledValue runs only when mEnumDefault is 1. Otherwise
            // only the JSON value is replaced.
            if (mControl.mEnumDefault == 1) {
                handleControlRelevanceFiledValue(mControl);
            }
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Builds the sort JSON for a relevance query from the view that matches control.viewId. It
     * uses the view's multi-key sort first, then its single sort column, and falls back to
     * WorksheetRecordFilter's default.
     */
    public String getSortJsonString(WorksheetTemplateControl control) {
        if (mGson == null) {
            mGson = new Gson();
        }
        WorkSheetView v = null;
        // The view is found by exact viewId match, and the first match wins. An empty viewId or a
        // view list that is absent or empty goes straight to the default.
        if (!TextUtils.isEmpty(control.viewId) && mWorkSheetDetail.mWorkSheetViews != null && mWorkSheetDetail.mWorkSheetViews.size() > 0) {
            for (WorkSheetView v1 : mWorkSheetDetail.mWorkSheetViews) {
                if (v1.viewId.equals(control.viewId)) {
                    v = v1;
                    break;
                }
            }
        }
        String sort;
        if (v != null) {
            if (v.moreSortItems != null && v.moreSortItems.size() > 0) {
                ArrayList<WorkSheetSortBean> sorts = new ArrayList<>();
                for (WorkSheetFilterItem s : v.moreSortItems) {
                    sorts.add(new WorkSheetSortBean(s.controlId, s.isAsc));
                }
                if (sorts.size() > 0) {
                    sort = new Gson().toJson(sorts);
                } else {
                    sort = new WorksheetRecordFilter().getSortValue();
                }
            } else if (!TextUtils.isEmpty(v.sortCid)) {
                ArrayList<WorkSheetSortBean> sorts = new ArrayList<>();
                // A single sort column is ascending unless sortType is 1. For example, sortType 1
                // gives isAsc false, and 0 or 2 give true.
                sorts.add(new WorkSheetSortBean(v.sortCid, v.sortType != 1));
                sort = new Gson().toJson(sorts);
            } else {
                sort = new WorksheetRecordFilter().getSortValue();
            }
        } else {
            sort = new WorksheetRecordFilter().getSortValue();
        }
        return sort;
    }

    /**
     * Builds the filter JSON the same way. A matched view with filter items yields those items
     * after processing, a matched view without items yields "", and no match uses
     * WorksheetRecordFilter's default filter string.
     */
    public String getFilterControlItemsJson(WorksheetTemplateControl control) {
        if (mGson == null) {
            mGson = new Gson();
        }
        WorkSheetView v = null;
        if (!TextUtils.isEmpty(control.viewId) && mWorkSheetDetail.mWorkSheetViews != null && mWorkSheetDetail.mWorkSheetViews.size() > 0) {
            for (WorkSheetView v1 : mWorkSheetDetail.mWorkSheetViews) {
                if (v1.viewId.equals(control.viewId)) {
                    v = v1;
                    break;
                }
            }
        }
        String filter;
        if (v != null) {
            if (v.mFilterItems != null && !v.mFilterItems.isEmpty()) {
                // The processing step also receives a copy of the template controls, which may be
                // null if the template is not loaded.
                ArrayList<WorkSheetFilterItem> worksheetFilters = WorkSheetCustomFilterUtil.handleWorkSheetFilterItems(v.mFilterItems, mGson, getTemplateControls());
                filter = mGson.toJson(worksheetFilters);
            } else {
                filter = "";
            }
        } else {
            filter = new WorksheetRecordFilter().getFilterString();
        }
        return filter;
    }

    /**
     * Returns a shallow copy of the template's control list, so the caller can change the list
     * without touching the template. Any failure, such as a missing template, is caught and
     * returns null.
     */
    private ArrayList<WorksheetTemplateControl> getTemplateControls() {
        ArrayList<WorksheetTemplateControl> controls = null;
        try {
            controls = (ArrayList<WorksheetTemplateControl>) mWorkSheetDetail.template.mControls.clone();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return controls;
    }

    /**
     * APP过期了
     */
    private boolean isExpire() {
        // Counts as not expired while app details are not yet loaded.
        return mAppDetailData != null ? mAppDetailData.isExpire() : false;
    }

    /**
     * Asks for camera permission. When granted it checks the attachment limit, stores the
     * watermark controls and the template, and starts the capture activity with mEventBusId. When
     * denied it shows a dialog explaining why the camera is needed.
     */
    private void requestsCameraPermission(final WorksheetTemplateControl customControl) {
        requestPermission(Manifest.permission.CAMERA)
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Permission>() {
                    @Override
                    public void call(Permission permission) {
                        if (permission.granted) {
                            int maxSelectCount = WorkSheetControlUtils.getControlCanMaxSelectCount(customControl);
                            // A count of 0 from WorkSheetControlUtils leads to the message with
                            // the attachment maximum, and the camera is not opened.
                            if (maxSelectCount == 0) {
                                showMsg(res().getString(R.string.row_attachment_max_count_select, customControl.getAttachmentMaxCount()));
                                return;
                            }
                            // The capture activity is given the visible controls and the target
                            // control through WeakDataHolder, not intent extras, so they must be
                            // saved before it starts.
                            WeakDataHolder.getInstance().saveData("WaterMarkControls", getControlsAndRuleHideControls());
                            Camera2RecordActivity.putTemplateControlsIntoWeakHolder(customControl.mControlId, customControl, null);
                            Bundler.camera2RecordActivity(0,
                                    WorkSheetRecordDetailFragment.class,
                                    mEventBusId,
                                    1)
                                    .mNewFirst(customControl.isNewFirst())
                                    .mMaxFileCount(maxSelectCount)
                                    .mCurrentControlId(customControl.mControlId)
                                    .start(getActivity());
                        } else {
                            DeviceUtil.showNoPermissionDialog(getContext(),
                                    getString(R.string.need_camera_permission));
                        }
                    }
                });
    }
}
