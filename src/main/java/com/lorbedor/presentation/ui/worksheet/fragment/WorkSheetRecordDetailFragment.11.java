/*
 * Wires every user interaction of a worksheet record detail form: row arrows, pull-to-refresh,
 * sub-row taps, quick-input tools, the bottom input bar, the save and create buttons, the
 * relevance shortcuts and signature re-upload. The handlers share fields. mUpdateControlPos marks
 * the control being edited (-1 for none) and mControl caches the control at that index. mControls,
 * mRowDetailData and the mode flags decide what each click does. Relevance shortcuts pass data to
 * the next screen through WeakDataHolder keys and then start it through Bundler, while quick-input
 * tools pass mEventBusId along. initClick dereferences the views and mAdapter at once, so they
 * must be assigned before it runs.
 */
package com.lorbedor.presentation.ui.worksheet.fragment;

import android.text.TextUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.Gson;
import com.lorbedor.app.utils.AppOpenUtil;
import com.lorbedor.app.utils.KeyBoardUtils;
import com.lorbedor.app.views.RefreshLayout;
import com.lorbedor.data.model.net.worksheet.RowDetailData;
import com.lorbedor.data.model.net.worksheet.SunRowData;
import com.lorbedor.data.model.net.worksheet.WorkSheetDetail;
import com.lorbedor.data.model.net.worksheet.WorksheetTemplateControl;
import com.lorbedor.data.model.net.worksheet.WorksheetTemplateEntity;
import com.lorbedor.presentation.ui.base.BaseFragmentV2;
import com.lorbedor.presentation.ui.map.WorkSheetLocation;
import com.lorbedor.presentation.ui.preview.WeakDataHolder;
import com.lorbedor.presentation.ui.reactnative.model.AttachmentUploadInfo;
import com.lorbedor.presentation.ui.task.view.ITaskCommentView;
import com.lorbedor.presentation.ui.worksheet.adapter.WorkSheetRecordDetailControlAdapter;
import com.lorbedor.presentation.ui.worksheet.view.IWorkSheetRecordDetailFragmentView;
import com.lorbedor.presentation.util.intent.QuickInputIntentUtils;
import com.lorbedor.presentation.util.rx.RxViewUtil;
import com.lorbedor.presentation.util.view.DialogBuilder;
import com.lorbedor.presentation.util.view.DrawableBoundsTextView;
import com.dalteza.assist.Toastor;

import in.workarounds.bundler.Bundler;
import java.util.ArrayList;
import java.util.UUID;
import java.util.concurrent.TimeUnit;
import rx.functions.Action1;

public class WorkSheetRecordDetailFragment extends BaseFragmentV2 implements IWorkSheetRecordDetailFragmentView,
        ITaskCommentView.OnTaskCommentDeletedListener {

    RecyclerView mRecyclerViewCreate;
    RelativeLayout mRlInputUp;
    RelativeLayout mRlInputDown;
    TextView mTvNegativeNumber;
    TextView mTvConfirmInput;
    DrawableBoundsTextView mTvSaveDraft;
    TextView mTvCreateWorksheetRow;
    TextView mTvCreateWorksheetRowThenNext;
    RefreshLayout mRefreshLayout;
    ImageView mIvNextRow;
    ImageView mIvLastRow;
    RelativeLayout mRlCommentNum;
    LinearLayout mLlRelevanceMore;
    LinearLayout mLlOneRelevance;
    LinearLayout mLlTwoRelevance;
    LinearLayout mLlThreeRelevance;
    LinearLayout mLlFourRelevance;
    LinearLayout mLlFiveRelevance;
    EditText mEtReplace;
    ImageView mIvLocation;
    ImageView mIvQrCode;
    ImageView mIvCopyBoard;
    ImageView mIvOcr;

    /**
     * Identifiers of the worksheet, record, app, workflow and instance. The relevance shortcuts
     * forward them unchanged to the relevance list screen.
     */
    String mWorkSheetId;
    String mRowId;
    String mAppId;
    String mWorkId;
    String mInstanceId;
    /**
     * Only read here by the second to fifth relevance shortcuts, which take the app id from it
     * rather than from mAppId.
     */
    WorkSheetDetail mWorkSheetDetail;
    /**
     * May be null. The sub-row handler then treats the record as editable, while the relevance
     * shortcuts read allowEdit from it whenever mIsFromBin is false.
     */
    private RowDetailData mRowDetailData;
    /**
     * Form controls in adapter order, so a controlPosition reported by mAdapter indexes straight
     * into this list.
     */
    private ArrayList<WorksheetTemplateControl> mControls;
    /**
     * Cached copy of mControls.get(mUpdateControlPos), refreshed every time that position is
     * assigned from a sub-row event.
     */
    private WorksheetTemplateControl mControl;
    private WorkSheetRecordDetailControlAdapter mAdapter;
    /**
     * Together with mIsFromBin, this decides whether pull-to-refresh reloads the record; while
     * mIsEditMode is true neither flag matters.
     */
    private boolean mIsEditRow;
    private boolean mIsFromBin;
    /**
     * Set only by the confirm button; never cleared in this method.
     */
    private boolean mIsConfirmInputClick;
    /**
     * Index into mControls of the control under edit, where -1 means nothing is selected. Confirm
     * resets it to -1, and the up/down arrows move it.
     */
    private int mUpdateControlPos = -1;
    private boolean mIsEditMode;
    /**
     * While true, the "create then next" button ignores clicks entirely.
     */
    private boolean mCreateThen;
    /**
     * Edit view of the control under edit. A focused one is unfocused before a create runs and is
     * hidden along with mEtReplace on confirm.
     */
    private EditText mUpdateEditView;
    /**
     * This flag and mIsUpClick are set to true by the down and up arrows before the selection
     * moves.
     */
    private boolean mIsDownClick;
    private boolean mIsUpClick;
    /**
     * Passed as the last argument of createWorkSheetRow by the save-draft button.
     */
    private boolean mIsFromDraft;
    /**
     * Random id generated once per fragment instance and handed to the quick-input and camera
     * screens it starts.
     */
    private String mEventBusId = UUID.randomUUID().toString();
    /**
     * Saved under the "mRelevanceControls" key by the "more" shortcut and the first four relevance
     * shortcuts.
     */
    private ArrayList<WorksheetTemplateControl> mShowRelevanceControls;
    /**
     * Starts as an empty list, so the shortcuts that save it under "mRelevanceFiledControls" never
     * store null.
     */
    private ArrayList<WorksheetTemplateControl> mMultiRelevacenFiledControls = new ArrayList<>();


    /**
     * Registers all click, refresh and adapter listeners; call it once, because each call adds
     * another subscription per view and would repeat every action per click.
     */
    private void initClick() {
        // view type 17 is never kept in the recycled view pool
        mRecyclerViewCreate.getRecycledViewPool().setMaxRecycledViews(17, 0);
        // Next-row and last-row arrows call the same method with identical flags; the clicked view
        // is the only argument that differs.
        RxViewUtil.clicks(mIvNextRow)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        createSunRelevanceRowNoUpload(false, false, mIvNextRow, false);
                    }
                });
        RxViewUtil.clicks(mIvLastRow)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        createSunRelevanceRowNoUpload(false, false, mIvLastRow, false);
                    }
                });
        // Pull-to-refresh reloads only a stored record (mIsEditRow or mIsFromBin) while not in
        // edit mode. Any other swipe clears the refreshing state straight away instead of loading.
        // Example: mIsEditMode false and mIsFromBin true calls newRefreshRowDetail(true).
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (!mIsEditMode && (mIsEditRow || mIsFromBin)) {
                    newRefreshRowDetail(true);
                }else{
                    mRefreshLayout.postRefreshing(false);
                }
            }
        });

        mAdapter.setOnSunRowItemClickListener(new WorkSheetRecordDetailControlAdapter.OnSunRowItemClickListener() {

            @Override
            public void onItemClickIntoDetail(int controlPosition, final int sunRowPosition, SunRowData sunRowData) {

                // Edit permission starts from the record (true when no record detail is loaded)
                // and can only be narrowed afterwards. Example: allowEdit true, but
                // checkHasEditPermission(controlPosition) returns true, so the sub-row opens
                // read-only.
                boolean allowEdit = (mRowDetailData == null || mRowDetailData.allowEdit);
                boolean isSingleRowCreate = checkHasEditPermission(controlPosition);
                if (isSingleRowCreate) {
                    allowEdit = false;
                }

                // The parent control's own permission check can also switch editing off for the
                // opened sub-row.
                WorksheetTemplateControl control = mControls.get(controlPosition);
                if (checkControlNoEditPermission(control, false)) {
                    allowEdit = false;
                }
                // Remembering the parent control position lets later results from the sub-row
                // screen be applied to the right control.
                mUpdateControlPos = controlPosition;
                mControl = mControls.get(mUpdateControlPos);
                // A temporary WorkSheetDetail is built whose template holds only this sub-row's
                // controls, so the sub-row detail shows them as its form. The workflow child-table
                // switch is copied from the parent control when it has sunRelevanceDetail.
                WorkSheetDetail workSheetDetail = new WorkSheetDetail();
                workSheetDetail.template = new WorksheetTemplateEntity();
                workSheetDetail.template.mControls = sunRowData.mControls;
                if (mControl != null && mControl.sunRelevanceDetail != null) {
                    workSheetDetail.workflowChildTableSwitch = mControl.sunRelevanceDetail.workflowChildTableSwitch;
                }
                allowAddSunRelevance(mControls.get(controlPosition), workSheetDetail, sunRowPosition, allowEdit, sunRowData.mRowId,sunRowData);
            }

            @Override
            public void onItemLongClickIntoDetail(final int controlPosition, final int sunRowPosition, SunRowData sunRowData) {
                // && binds before ||. A sub-row can be deleted when it is newly added and not a
                // default row, or whenever the parent control allows sub-row deletion. Example: a
                // default new row under a control that forbids deletion shows no dialog.
                if (!sunRowData.isDefaultSunRow && sunRowData.isNewAdd || mControls.get(controlPosition).isSunRowCanDeelte()) {
                    new DialogBuilder(getActivity())
                            .title(com.lorbedor.R.string.delete_sun_row_title)
                            .positiveText(com.lorbedor.R.string.delete)
                            .positiveColor(res().getColor(com.lorbedor.R.color.blue_lorbedor))
                            .negativeColor(res().getColor(com.lorbedor.R.color.blue_lorbedor))
                            .onPositive(new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(MaterialDialog dialog, DialogAction which) {
                                    // Position and mControl are assigned only on confirm, so
                                    // dismissing the dialog leaves the current edit target
                                    // unchanged.
                                    mUpdateControlPos = controlPosition;
                                    mControl = mControls.get(mUpdateControlPos);
                                    deleteSunRows(sunRowPosition);
                                }
                            })
                            .show();
                }
            }

            @Override
            public void onSunRowControlClick(int controlPosition, int sunRowPosition, SunRowData sunRowData, WorksheetTemplateControl control) {
                // Type 30 is resolved to its source control type, so the switch below acts on the
                // underlying type.
                int type = control.mType;
                if (type == 30) {
                    type = control.mSourceControlType;
                }
                switch (type) {
                    case 3:
                    case 4:
                        // Types 3 and 4 both open the phone bottom sheet for this control.
                        showPhoneBottomSheet(control);
                        break;
                    case 36:
                        try {
                            String rowId = sunRowData.mRowId;
                            // Toggles the value in place: empty or "0" becomes "1", and any other
                            // value becomes "0". The control object is the one inside
                            // sunRowData.mControls, so the row's data changes directly. Any
                            // exception is printed and ignored.
                            if (TextUtils.isEmpty(control.value) || "0".equals(control.value)) {
                                control.value = "1";
                            } else {
                                control.value = "0";
                            }
                            ArrayList<WorksheetTemplateControl> controls = sunRowData.mControls;
                            ArrayList<Integer> positions = new ArrayList<>();
                            positions.add(sunRowData.mControls.indexOf(control));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        break;
                    case 5:
                        // Sends mail with the control value as the only recipient address.
                        AppOpenUtil.sendMail(getActivity(), new String[]{control.value}, "");
                        break;
                    case 40:
                        // An empty value does nothing. Otherwise the value is read as JSON into
                        // WorkSheetLocation and the address screen is opened with y passed before
                        // x.
                        if (!TextUtils.isEmpty(control.value)) {
                            WorkSheetLocation workSheetLocation = new Gson().fromJson(control.value, WorkSheetLocation.class);
                            Bundler.addressDetailinfoActivity(
                                    workSheetLocation.y,
                                    workSheetLocation.x,
                                    workSheetLocation.title,
                                    workSheetLocation.address,
                                    workSheetLocation.coordinate
                            ).start(getActivity());
                        }

                        break;
                }

            }
        });

        // Location, QR code and clipboard quick-input share one launcher and differ only in the
        // type code (1, 2, 4). mEventBusId goes with each launch.
        RxViewUtil.clicks(mIvLocation)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        QuickInputIntentUtils.intoActivityByType(1, WorkSheetRecordDetailFragment.class, mEventBusId, getActivity());
                    }
                });
        RxViewUtil.clicks(mIvQrCode)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        QuickInputIntentUtils.intoActivityByType(2, WorkSheetRecordDetailFragment.class, mEventBusId, getActivity());
                    }
                });
        RxViewUtil.clicks(mIvCopyBoard)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        QuickInputIntentUtils.intoActivityByType(4, WorkSheetRecordDetailFragment.class, mEventBusId, getActivity());
                    }
                });
        RxViewUtil.clicks(mIvOcr)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        // The OCR shortcut opens the camera screen with mEventBusId and limits
                        // capture to a single file.
                        Bundler.camera2RecordActivity(0, WorkSheetRecordDetailFragment.class, mEventBusId, 4).mMaxFileCount(1).start(getActivity());
                    }
                });
        // The sign-toggle button picks a handler from the edited control's min/max setting. A
        // range that cannot go negative uses the positive handler, one that cannot go positive
        // uses the negative handler, and anything else uses the no-range handler.
        RxViewUtil.clicks(mTvNegativeNumber)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        try {
                            // With no control selected (-1), get throws, and the catch below
                            // prints it and does nothing; the same happens when a bound is not a
                            // parseable number.
                            WorksheetTemplateControl control = mControls.get(mUpdateControlPos);
                            if (control.needCheckRange()) {
                                // Only one bound set. Example: min "5" with max empty gives 5 >=
                                // 0, so the positive handler runs. Min empty with max "-2" gives
                                // the negative handler, and min "-3" alone gives the no-range
                                // handler.
                                if (TextUtils.isEmpty(control.mWorkSheetRowAdvanceSetting.min) || TextUtils.isEmpty(control.mWorkSheetRowAdvanceSetting.max)) {
                                    if (!TextUtils.isEmpty(control.mWorkSheetRowAdvanceSetting.min)) {
                                        if (Double.parseDouble(control.mWorkSheetRowAdvanceSetting.min) >= 0) {
                                            tvNegativeNumberPostiveClick(control);
                                        } else {
                                            tvNegativeClickNoRange(control);
                                        }
                                    } else if (!TextUtils.isEmpty(control.mWorkSheetRowAdvanceSetting.max)) {
                                        if (Double.parseDouble(control.mWorkSheetRowAdvanceSetting.max) <= 0) {
                                            tvNegativeNumberNegativeClick(control);
                                        } else {
                                            tvNegativeClickNoRange(control);
                                        }
                                    } else {
                                        tvNegativeClickNoRange(control);
                                    }
                                } else {
                                    // Both bounds set and min is tested first. Example: min "0",
                                    // max "0" takes the positive handler; min "-10", max "20"
                                    // matches neither test and falls to the no-range handler.
                                    double min = Double.parseDouble(control.mWorkSheetRowAdvanceSetting.min);
                                    double max = Double.parseDouble(control.mWorkSheetRowAdvanceSetting.max);
                                    if (min >= 0) {
                                        tvNegativeNumberPostiveClick(control);
                                    } else if (max <= 0) {
                                        tvNegativeNumberNegativeClick(control);
                                    } else {
                                        tvNegativeClickNoRange(control);
                                    }
                                }
                            } else {
                                tvNegativeClickNoRange(control);
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });

        // Up arrow: the current control is committed first, and value listeners are notified only
        // when one was selected. Then the previous input control is selected and the bottom bar is
        // redrawn for it.
        RxViewUtil.clicks(mRlInputUp)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        mIsUpClick = true;
                        addUpdateControl(mUpdateControlPos);
                        if (mUpdateControlPos > -1) {
                            onControlValueUpdated(mControls.get(mUpdateControlPos), true, null, false);
                        }
                        // A negative position means there is no earlier input control, so the
                        // selection stays where it is.
                        int position = getUpInputTextControlPosition();
                        if (position >= 0 && position <= mControls.size()) {
                            mAdapter.setUpdateControlPosition(position);
                            mUpdateControlPos = position;
                            refreshBottomInputBarShow(mUpdateControlPos);
                            // For type 6 with a number progress display, the handler returns once
                            // the bar is redrawn and skips setAdapterUpdatePosition.
                            if (mControls.get(mUpdateControlPos).getType() == 6
                                    && mControls.get(mUpdateControlPos).isNumberProgressShow()) {
                                return;
                            }
                            setAdapterUpdatePosition();
                        }
                    }
                });
        // Down arrow mirrors the up arrow, searching forward for the next input control instead of
        // backward.
        RxViewUtil.clicks(mRlInputDown)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        mIsDownClick = true;
                        addUpdateControl(mUpdateControlPos);
                        if (mUpdateControlPos > -1) {
                            onControlValueUpdated(mControls.get(mUpdateControlPos), true, null, false);
                        }
                        int position = getDownInputTextControlPosition();
                        if (position >= 0 && position <= mControls.size()) {
                            mAdapter.setUpdateControlPosition(position);
                            mUpdateControlPos = position;
                            refreshBottomInputBarShow(mUpdateControlPos);
                            if (mControls.get(mUpdateControlPos).getType() == 6
                                    && mControls.get(mUpdateControlPos).isNumberProgressShow()) {
                                return;
                            }
                            setAdapterUpdatePosition();
                        }
                    }
                });
        // Confirm commits the edited control and clears the selection to -1, telling the adapter
        // the same. It then redraws every row and hides the keyboard from both edit views.
        // Exceptions from these view calls are printed and swallowed.
        RxViewUtil.clicks(mTvConfirmInput)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        addUpdateControl(mUpdateControlPos);
                        mUpdateControlPos = -1;
                        mIsConfirmInputClick = true;
                        mAdapter.setUpdateControlPosition(mUpdateControlPos);
                        try {
                            mAdapter.notifyDataSetChanged();
                            KeyBoardUtils.hideKeyboard(mUpdateEditView);
                            KeyBoardUtils.hideKeyboard(mEtReplace);
                            setAdapterUpdatePosition();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
        // Save draft calls createWorkSheetRow with false as its first argument and with
        // mIsFromDraft.
        RxViewUtil.clicks(mTvSaveDraft)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        createWorkSheetRow(false, mTvSaveDraft, mIsFromDraft);
                    }
                });
        // throttleFirst lets the first click in each 500 ms window through and drops the rest, so
        // one quick double tap creates only one record.
        RxViewUtil.clicks(mTvCreateWorksheetRow)
                .throttleFirst(500L, TimeUnit.MILLISECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        // Creation is refused, with a toast, while hasQueryLoading reports a
                        // pending query.
                        if (hasQueryLoading()) {
                            Toastor.showToast(getActivity(), com.lorbedor.R.string.control_value_query);
                            return;
                        }
                        // A focused edit view is unfocused first, and the create is posted to the
                        // RecyclerView's queue so it runs on a later message-loop turn, after the
                        // focus change.
                        if (mUpdateEditView != null && mUpdateEditView.isFocused()) {
                            mUpdateEditView.clearFocus();
                            mRecyclerViewCreate.post(new Runnable() {
                                @Override
                                public void run() {
                                    createWorkSheetClick(mTvCreateWorksheetRow);
                                }
                            });
                        } else {
                            createWorkSheetClick(mTvCreateWorksheetRow);
                        }
                    }
                });

        // Same flow as the create button with the same 500 ms throttle, but the click is dropped
        // outright while mCreateThen is true.
        RxViewUtil.clicks(mTvCreateWorksheetRowThenNext)
                .throttleFirst(500L, TimeUnit.MILLISECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        if (mCreateThen)
                            return;
                        if (hasQueryLoading()) {
                            Toastor.showToast(getActivity(), com.lorbedor.R.string.control_value_query);
                            return;
                        }
                        if (mUpdateEditView != null && mUpdateEditView.isFocused()) {
                            mUpdateEditView.clearFocus();
                            mRecyclerViewCreate.post(new Runnable() {
                                @Override
                                public void run() {
                                    createWorkSheetClick(mTvCreateWorksheetRowThenNext);
                                }
                            });
                        } else {
                            createWorkSheetClick(mTvCreateWorksheetRowThenNext);
                        }

                    }
                });
        // The comment-count area opens the comments screen.
        RxViewUtil.clicks(mRlCommentNum).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                goToCommentActivity();
            }
        });
        // The "more" shortcut stores the shown relevance controls and the current row data, keyed
        // by "ROW_DETAIL_KEY" plus the row id (nothing appended when the id is empty). It then
        // opens the relevance list with index 4 and mAppId. Records opened from the bin are always
        // read-only there.
        RxViewUtil.clicks(mLlRelevanceMore).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                // 关联记录data
                boolean allowEdit;
                if (mIsFromBin) {
                    allowEdit = false;
                } else {
                    allowEdit = mRowDetailData.allowEdit;
                }
                WeakDataHolder.getInstance().saveData("mRelevanceControls", mShowRelevanceControls);
                WeakDataHolder.getInstance().saveData("ROW_DETAIL_KEY" + (TextUtils.isEmpty(mRowId) ? "" : mRowId), getRowDetailDataDymanic());

                String worksheetViewId = getWorkSheetViewId();
                String projectId = getProjectId();
                Bundler.workSheetRelevanceRowListActivity(mWorkSheetId, mRowId, new ArrayList<>(), allowEdit, projectId, 4, mAppId, worksheetViewId)
                        .mInstanceId(mInstanceId)
                        .mWorkId(mWorkId)
                        .start(getActivity());
            }
        });

        // Same pattern as "more", but the multi-relevance field controls are also stored and 0 is
        // passed as the index argument.
        RxViewUtil.clicks(mLlOneRelevance).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                // 关联记录data
                boolean allowEdit;
                if (mIsFromBin) {
                    allowEdit = false;
                } else {
                    allowEdit = mRowDetailData.allowEdit;
                }
                WeakDataHolder.getInstance().saveData("mRelevanceControls", mShowRelevanceControls);
                WeakDataHolder.getInstance().saveData("mRelevanceFiledControls", mMultiRelevacenFiledControls);
                WeakDataHolder.getInstance().saveData("ROW_DETAIL_KEY" + (TextUtils.isEmpty(mRowId) ? "" : mRowId), getRowDetailDataDymanic());

                String worksheetViewId = getWorkSheetViewId();
                String projectId = getProjectId();
                Bundler.workSheetRelevanceRowListActivity(mWorkSheetId, mRowId, new ArrayList<>(), allowEdit, projectId, 0, mAppId, worksheetViewId)
                        .mInstanceId(mInstanceId)
                        .mWorkId(mWorkId)
                        .start(getActivity());
            }
        });
        // Same as the first slot but passes 1 and takes the app id from mWorkSheetDetail.appId.
        RxViewUtil.clicks(mLlTwoRelevance).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                // 关联记录data
                boolean allowEdit;
                if (mIsFromBin) {
                    allowEdit = false;
                } else {
                    allowEdit = mRowDetailData.allowEdit;
                }
                WeakDataHolder.getInstance().saveData("mRelevanceControls", mShowRelevanceControls);
                WeakDataHolder.getInstance().saveData("mRelevanceFiledControls", mMultiRelevacenFiledControls);
                WeakDataHolder.getInstance().saveData("ROW_DETAIL_KEY" + (TextUtils.isEmpty(mRowId) ? "" : mRowId), getRowDetailDataDymanic());

                String worksheetViewId = getWorkSheetViewId();
                String projectId = getProjectId();
                Bundler.workSheetRelevanceRowListActivity(mWorkSheetId, mRowId, new ArrayList<>(), allowEdit, projectId, 1, mWorkSheetDetail.appId, worksheetViewId)
                        .mInstanceId(mInstanceId)
                        .mWorkId(mWorkId)
                        .start(getActivity());
            }
        });
        // Same as the second slot with index 2.
        RxViewUtil.clicks(mLlThreeRelevance).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                // 关联记录data
                boolean allowEdit;
                if (mIsFromBin) {
                    allowEdit = false;
                } else {
                    allowEdit = mRowDetailData.allowEdit;
                }
                WeakDataHolder.getInstance().saveData("mRelevanceControls", mShowRelevanceControls);
                WeakDataHolder.getInstance().saveData("mRelevanceFiledControls", mMultiRelevacenFiledControls);
                WeakDataHolder.getInstance().saveData("ROW_DETAIL_KEY" + (TextUtils.isEmpty(mRowId) ? "" : mRowId), getRowDetailDataDymanic());

                String worksheetViewId = getWorkSheetViewId();
                String projectId = getProjectId();
                Bundler.workSheetRelevanceRowListActivity(mWorkSheetId, mRowId, new ArrayList<>(), allowEdit, projectId, 2, mWorkSheetDetail.appId, worksheetViewId)
                        .mInstanceId(mInstanceId)
                        .mWorkId(mWorkId)
                        .start(getActivity());
            }
        });
        // Same as the second slot with index 3.
        RxViewUtil.clicks(mLlFourRelevance).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                // 关联记录data
                boolean allowEdit;
                if (mIsFromBin) {
                    allowEdit = false;
                } else {
                    allowEdit = mRowDetailData.allowEdit;
                }
                WeakDataHolder.getInstance().saveData("mRelevanceControls", mShowRelevanceControls);
                WeakDataHolder.getInstance().saveData("mRelevanceFiledControls", mMultiRelevacenFiledControls);
                WeakDataHolder.getInstance().saveData("ROW_DETAIL_KEY" + (TextUtils.isEmpty(mRowId) ? "" : mRowId), getRowDetailDataDymanic());

                String worksheetViewId = getWorkSheetViewId();
                String projectId = getProjectId();
                Bundler.workSheetRelevanceRowListActivity(mWorkSheetId, mRowId, new ArrayList<>(), allowEdit, projectId, 3, mWorkSheetDetail.appId, worksheetViewId)
                        .mInstanceId(mInstanceId)
                        .mWorkId(mWorkId)
                        .start(getActivity());
            }
        });
        // Same as the second slot with index 4, except the controls saved under
        // "mRelevanceControls" come from getmRelevanceControls() rather than
        // mShowRelevanceControls.
        RxViewUtil.clicks(mLlFiveRelevance).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                // 关联记录data
                boolean allowEdit;
                if (mIsFromBin) {
                    allowEdit = false;
                } else {
                    allowEdit = mRowDetailData.allowEdit;
                }
                WeakDataHolder.getInstance().saveData("mRelevanceControls", getmRelevanceControls());
                WeakDataHolder.getInstance().saveData("mRelevanceFiledControls", mMultiRelevacenFiledControls);
                WeakDataHolder.getInstance().saveData("ROW_DETAIL_KEY" + (TextUtils.isEmpty(mRowId) ? "" : mRowId), getRowDetailDataDymanic());

                String worksheetViewId = getWorkSheetViewId();
                String projectId = getProjectId();
                Bundler.workSheetRelevanceRowListActivity(mWorkSheetId, mRowId, new ArrayList<>(), allowEdit, projectId, 4, mWorkSheetDetail.appId, worksheetViewId)
                        .mInstanceId(mInstanceId)
                        .mWorkId(mWorkId)
                        .start(getActivity());
            }
        });

        // A signature re-upload is stamped with the control id of the reported position before it
        // is handed to doSignatureUpload.
        mAdapter.onSignatureReUploadListener(new WorkSheetRecordDetailControlAdapter.SignatureReUploadListener() {
            @Override
            public void onReUpload(int controlPosition, AttachmentUploadInfo attachmentUploadInfo) {
                    WorksheetTemplateControl control = mControls.get(controlPosition);
                    attachmentUploadInfo.controlId = control.mControlId;
                    doSignatureUpload(attachmentUploadInfo);
            }
        });
    }

}
