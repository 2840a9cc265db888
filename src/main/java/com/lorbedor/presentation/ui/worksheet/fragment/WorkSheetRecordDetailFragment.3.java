/*
 * Builds the record-detail screen for a worksheet row as a RecyclerView of controls, and routes
 * every tap, focus change and value change on a control back into this fragment. setView first
 * turns mSheetRecordType into one mode flag. It then loads cached rules and queries, sets the
 * comment bar and bottom bar visibility, and builds the adapter. Last, it attaches listeners. The
 * listeners share mUpdateControlPos, mControl and mUpdateEditView as "the control being edited".
 * They then either update mControls through checkShowUpdate, onControlValueUpdated,
 * checkControlMoveDefault and checkControlsTextStitching, or open another screen. Those screens
 * get mEventBusId and data put in WeakDataHolder so results can reach this instance.
 */
package com.lorbedor.presentation.ui.worksheet.fragment;
import android.Manifest;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.cocosw.bottomsheet.BottomSheet;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lorbedor.R;
import com.lorbedor.app.interfaces.OnRecyclerItemClickListener;
import com.lorbedor.app.interfaces.OnRecyclerItemLongClickListener;
import com.lorbedor.app.utils.AppOpenUtil;
import com.lorbedor.app.utils.KeyBoardUtils;
import com.lorbedor.app.views.RefreshLayout;
import com.lorbedor.data.model.local.worksheet.WorkSheetRowBtn;
import com.lorbedor.data.model.net.app.AppDetailData;
import com.lorbedor.data.model.net.task.RelevanceControl;
import com.lorbedor.data.model.net.task.TaskProjectOption;
import com.lorbedor.data.model.net.worksheet.RowDetailData;
import com.lorbedor.data.model.net.worksheet.WorkSheetControlRule;
import com.lorbedor.data.model.net.worksheet.WorkSheetControlTextRegex;
import com.lorbedor.data.model.net.worksheet.WorkSheetDetail;
import com.lorbedor.data.model.net.worksheet.WorkSheetQuery;
import com.lorbedor.data.model.net.worksheet.WorkSheetUploadJson;
import com.lorbedor.data.model.net.worksheet.WorksheetRecordListEntity;
import com.lorbedor.data.model.net.worksheet.WorksheetTemplateControl;
import com.lorbedor.data.model.net.worksheet.appworksheet.WorkSheetView;
import com.lorbedor.data.net.common.NetConstant;
import com.lorbedor.data.util.rx.SimpleSubscriber;
import com.lorbedor.presentation.biz.OemTypeEnumBiz;
import com.lorbedor.presentation.reactnative.model.TaskpreviewImagesModel;
import com.lorbedor.presentation.reactnative.util.RnModelUtil;
import com.lorbedor.presentation.ui.base.BaseFragmentV2;
import com.lorbedor.presentation.ui.post.SelectFileV4Fragment;
import com.lorbedor.presentation.ui.preview.PreviewUtil;
import com.lorbedor.presentation.ui.preview.WeakDataHolder;
import com.lorbedor.presentation.ui.reactnative.adapter.AttachmentCheckListActivityAdapter;
import com.lorbedor.presentation.ui.reactnative.model.AttachmentUploadInfo;
import com.lorbedor.presentation.ui.task.adapter.TaskControlAdapter;
import com.lorbedor.presentation.ui.task.view.ITaskCommentView;
import com.lorbedor.presentation.ui.worksheet.adapter.WorkSheetRecordDetailControlAdapter;
import com.lorbedor.presentation.ui.worksheet.presenter.IWorkSheetRecordDetailFragmentPresenter;
import com.lorbedor.presentation.ui.worksheet.view.IWorkSheetRecordDetailFragmentView;
import com.lorbedor.presentation.util.rx.RxViewUtil;
import com.lorbedor.presentation.util.view.DisplayUtil;
import com.lorbedor.presentation.util.worksheet.WorkSheetControlUtils;
import com.dalteza.assist.L;
import com.dalteza.utils.FileUtil;
import com.tbruyelle.rxpermissions.Permission;

import in.workarounds.bundler.Bundler;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import javax.inject.Inject;
import rx.functions.Action1;

/**
 * Acts as the view for IWorkSheetRecordDetailFragmentPresenter and also listens for deleted
 * comments; all of its screen wiring happens in setView.
 */
public class WorkSheetRecordDetailFragment extends BaseFragmentV2 implements IWorkSheetRecordDetailFragmentView,
        ITaskCommentView.OnTaskCommentDeletedListener {
    /**
     * Id of the shown record: returned by getRowId, sent to refreshSummary, used in the preview id
     * "worksheetId|rowId" and passed as the source id when a related row is opened.
     */
    String mRowId;
    /**
     * Mode selector read only by setView: values 1 to 7 each set exactly one of the mode flags
     * below; any other value leaves all of them false and keeps the refresh layout's current
     * enabled state.
     */
    int mSheetRecordType;
    String mSourceId;
    /**
     * Passed unchanged to the adapter constructor; starts empty rather than null.
     */
    private String mSectionId = "";
    /**
     * Replaced by the parsed JSON value of the tapped control each time addRelevance runs; if
     * parsing throws, the previous list stays.
     */
    private ArrayList<RelevanceControl> mRelevanceList = new ArrayList<>();

    RefreshLayout mRefreshLayout;
    RecyclerView mRecyclerViewCreate;
    TextView mTvCreateWorksheetRow;
    Toolbar mToolbar;
    LinearLayout mLlCreateBottom;
    RelativeLayout mRlCommentNum;
    private String mTitleStr;
    /**
     * Indexed by mUpdateSunRowPosition in setView only to read workflowChildTableSwitch.
     */
    private ArrayList<WorkSheetDetail> mSunRowDetails;
    WorkSheetView mWorkSheetView;
    /**
     * Created fresh in every setView call; all control callbacks below are registered on this
     * instance.
     */
    private WorkSheetRecordDetailControlAdapter mAdapter;
    /**
     * Set together with mIsDownClick and mIsConfirmInputClick so that the next onFocused call
     * drops the focus instead of making that field the edited control; onFocused and
     * onEditFocusChange both reset them.
     */
    private boolean mIsUpClick;
    private boolean mIsDownClick;
    private boolean mIsAddRecord;
    String mAppId;
    Class mClass;
    @Inject IWorkSheetRecordDetailFragmentPresenter mPresenter;
    public WorkSheetRowBtn mWorkSheetRowBtn;
    /**
     * Parent control position and child index of the last tapped relevance item, recorded by
     * onRelevanceItemClick.
     */
    private int mUpdateRelevanceParentPos;
    private int mUpdateRelevanceChildPos;
    private AppDetailData mAppDetailData;
    /**
     * One-shot flag read by onScrolled: when true, the next scroll event pins the item at mIndex
     * to the top of the list and clears the flag.
     */
    private boolean move;
    private boolean mIsConfirmInputClick;
    /**
     * When true, tapping a control that supports OCR opens the OCR result dialog instead of the
     * normal edit flow.
     */
    private boolean mIsOcrBlackMode;
    /** 正在点击关联控件的id */
    private String mClickIntoRowDetailControlId;
    /**
     * Row data whose allowEdit flag blocks edits in item and location clicks, and whose
     * ownerAccount drives the owner menu; when null those checks are skipped.
     */
    private RowDetailData mRowDetailData;
    private LinearLayoutManager mLayoutManager;
    /**
     * One Gson instance shared by all fragments of this class for parsing control values, which
     * are stored as JSON strings.
     */
    private static Gson mGson = new Gson();
    /**
     * When non-empty, setView copies it into mWorkSheetId before anything else reads that id.
     */
    private String mFlowSheetId;
    /**
     * Text field of the control currently being typed into; item clicks use it to commit the
     * pending edit and hide the keyboard.
     */
    private EditText mUpdateEditView;
    /**
     * Adapter position that onScrolled aligns to the top when move is set.
     */
    private int mIndex;
    private boolean mIsEditRow;
    private boolean mIsKeyBordExpend;
    private boolean mHasBtnBottom;
    private boolean mIsFromBin;
    private boolean mIsFromWorkFlow;
    private boolean mIsBtnAddRow;
    private boolean mIsBtnEditRow;
    private boolean mIsFromDraft;
    /**
     * Passed on to nested record screens; setView forces it to false when
     * OemTypeEnumBiz.isPrivateAndVersionLow330 returns true for the activity.
     */
    boolean mNeedHandleCreateSetting = false;
    boolean mIsParentFromWorkFlow;
    /**
     * True only when rule data was present after getCacheDatas and the screen is not editing a
     * sub-row.
     */
    private boolean mHasRuleCache;
    String mProjectId;
    /**
     * True when getCacheDatas left a non-null query list.
     */
    private boolean mHasQueryCache;
    private List<WorkSheetQuery> mWorkSheetQueries;
    private List<WorkSheetControlRule> mWorkSheetControlRules = new ArrayList<>();
    private String mLongClickRowId;
    private WorksheetTemplateControl mControl;
    private SelectFileV4Fragment selectFragment;
    /**
     * Random per fragment instance; handed to every screen this fragment opens and added to
     * WeakDataHolder keys, so two open detail screens never read each other's results.
     */
    private String mEventBusId = UUID.randomUUID().toString();
    /**
     * Index into mSunRowDetails when this screen edits a sub-row; -1 means a normal record. It
     * decides the bottom bar, the rule cache flag and edit permission in setView.
     */
    int mUpdateSunRowPosition = -1;
    /**
     * Position in mControls of the control being edited; -1 means none, for example after an item
     * click commits a text edit or when the owner is being changed.
     */
    private int mUpdateControlPos = -1;
    EditText mEtReplace;
    /**
     * Adapter callbacks pass positions that index directly into this list, so it must match what
     * the adapter shows.
     */
    private ArrayList<WorksheetTemplateControl> mControls;
    WorkSheetDetail mWorkSheetDetail;
    String mWorkSheetId;

    @Override
    protected void setView() {
        // Must run before the adapter and listeners are built, because they all read mWorkSheetId.
        if (!TextUtils.isEmpty(mFlowSheetId)) {
            mWorkSheetId = mFlowSheetId;
        }
        // Create-setting handling is turned off here once and for all for this instance when the
        // platform check is true.
        if (mNeedHandleCreateSetting && OemTypeEnumBiz.isPrivateAndVersionLow330(getActivity())) {
            mNeedHandleCreateSetting = false;
        }
        // Mode flags must be set before the adapter is built, since isAddRecord() and
        // isFromWorkFlow() feed its constructor; modes 1, 4, 5, 6 and 7 also disable
        // pull-to-refresh, while 2 and 3 enable it.
        switch (mSheetRecordType) {
            case 1:
                mIsAddRecord = true;
                mRefreshLayout.setEnabled(false);
                break;
            case 2:
                mIsEditRow = true;
                mRefreshLayout.setEnabled(true);
                break;
            case 3:
                mIsFromBin = true;
                mRefreshLayout.setEnabled(true);
                break;
            case 4:
                mIsFromWorkFlow = true;
                mRefreshLayout.setEnabled(false);
                break;
            case 5: // 按钮添加记录
                mIsBtnAddRow = true;
                mRefreshLayout.setEnabled(false);
                break;
            case 6: // 按钮编辑记录
                mIsBtnEditRow = true;
                mRefreshLayout.setEnabled(false);
                break;
            case 7: // 草稿箱
                mIsFromDraft = true;
                mRefreshLayout.setEnabled(false);
                break;
        }
        // Loads cached rules and queries; the null checks below depend on what it leaves in the
        // two fields.
        getCacheDatas();
        if (mWorkSheetControlRules != null) {
            // A sub-row editor never marks the rule cache as present, even if rules were loaded.
            if (mUpdateSunRowPosition < 0) {
                mHasRuleCache = true;
            }
        }

        if (mWorkSheetQueries != null) {
            mHasQueryCache = true;
        }

        // Net effect: the comment-count row is visible only when none of add, bin, draft, edit,
        // workflow or button-edit modes is on, for example in button-add mode (5) or an unmatched
        // mode value.
        if (mIsAddRecord || mIsFromBin || mIsFromDraft) {
            mRlCommentNum.setVisibility(View.GONE);
        } else if (mIsEditRow || mIsFromWorkFlow || mIsBtnEditRow) {
            mRlCommentNum.setVisibility(View.GONE);
        } else {
            mRlCommentNum.setVisibility(View.VISIBLE);
        }

        // Bin and workflow modes leave the bottom bar untouched. Add mode hides it for a sub-row
        // and shows it otherwise, button-add always shows it, and button-edit hides only the
        // create button text.
        if (!mIsFromBin && !mIsFromWorkFlow) {
            if (mIsAddRecord) {
                if (mUpdateSunRowPosition >= 0) {
                    mLlCreateBottom.setVisibility(View.GONE);
                } else {
                    showCreateBottom();
                }
            } else if (mIsBtnAddRow) {
                showCreateBottom();
            } else if (mIsBtnEditRow) {
                mTvCreateWorksheetRow.setVisibility(View.GONE);
            }
        }
        boolean workflowChildTableSwitch = false;
        // With mUpdateSunRowPosition at -1 or a null list the lookup throws, is caught, and the
        // switch stays false.
        try {
            WorkSheetDetail workSheetDetail = mSunRowDetails.get(mUpdateSunRowPosition);
            workflowChildTableSwitch = workSheetDetail.workflowChildTableSwitch;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Bin records are read-only; a sub-row editor instead asks isHasEditSunRowPermission, even
        // in bin mode.
        boolean enableEdit = !mIsFromBin;
        if (mUpdateSunRowPosition > -1) {
            enableEdit = isHasEditSunRowPermission();
        }
        mAdapter = new WorkSheetRecordDetailControlAdapter(mRecyclerViewCreate.getRecycledViewPool(),
                enableEdit, isAddRecord(), mWorkSheetView, mAppId, mWorkSheetRowBtn,
                getActivity().getWindow(), true, mSectionId, getLifecycle());
        // Evaluated as mIsFromWorkFlow || (mIsParentFromWorkFlow && workflowChildTableSwitch): a
        // sub-row of a workflow parent counts as workflow only when its own switch is on.
        mAdapter.setIsFromWorkFlow(mIsFromWorkFlow || mIsParentFromWorkFlow && workflowChildTableSwitch);
        mAdapter.setOnNormalOtherClickListener(new WorkSheetRecordDetailControlAdapter.OnNormalOtherClickListener() {
            @Override
            public void onIvOtherClick(int position, int resId, View view) {
                try {
                    // Types 3 and 4 open the phone sheet and type 5 starts a mail to the control
                    // value; a type 30 control is routed by its mSourceControlType instead; any
                    // other type does nothing.
                    if (resId == R.id.iv_email_or_phone) {
                        WorksheetTemplateControl control = mControls.get(position);
                        int type = control.mType;
                        if (control.mType == 30) {
                            type = control.mSourceControlType;
                        }
                        switch (type) {
                            case 3:
                            case 4:
                                showPhoneBottomSheet(control);
                                break;
                            case 5:
                                AppOpenUtil.sendMail(getActivity(), new String[]{control.value}, "");
                                break;
                        }
                    } else if (resId == R.id.iv_qr_code) {
                        // Drops the old focus and stores the control under its id, so the scanner
                        // screen can load it by mControlId and send the result back tagged with
                        // mEventBusId.
                        clearLastFocus();
                        mUpdateControlPos = position;
                        mControl = mControls.get(mUpdateControlPos);
                        mControl.parseTextStrDefault();
                        WeakDataHolder.getInstance().saveData(mControl.mControlId, mControl);
                        Bundler.qRCodeScannerActivity()
                                .mIsInputText(true)
                                .mId(mEventBusId)
                                .photoDisabled(mControl.textScanPhotoDisabled)
                                .mClass(WorkSheetRecordDetailFragment.class)
                                .mTitle(mControl.mControlName)
                                .mControlId(mControl.mControlId)
                                .start(getActivity());

                    } else if (resId == R.id.iv_summary_refresh) {
                        // The icon is disabled and spun 0 to 359 degrees around its centre; repeat
                        // count 1 plays the 500 ms turn twice, about one second. The view is
                        // handed to refreshSummary together with the control.
                        view.setEnabled(false);
                        RotateAnimation rotate = new RotateAnimation(0, 359, Animation.RELATIVE_TO_SELF, 0.5f,
                                Animation.RELATIVE_TO_SELF, 0.5f);
                        rotate.setDuration(500);
                        rotate.setRepeatMode(Animation.RESTART);
                        rotate.setRepeatCount(1);
                        rotate.setFillAfter(false);
                        view.startAnimation(rotate);
                        mPresenter.refreshSummary(mWorkSheetId, mRowId, mControls.get(position).mControlId, view,
                                mControls.get(position), null);
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }

            @Override
            public void onDescClick(View view, int position, WorksheetTemplateControl control) {
                showDescDialog(view, position, control);
            }

            @Override
            public void onEditFocusChange(int position, EditText view) {
                // Commits the previous control's pending value before the new position replaces
                // mUpdateControlPos, so switching fields never loses typed text.
                addUpdateControl(mUpdateControlPos);
                mUpdateControlPos = position;
                mControl = mControls.get(mUpdateControlPos);
                mUpdateEditView = view;
                try {
                    refreshBottomInputBarShow(position);
                    mAdapter.setUpdateControlPosition(mUpdateControlPos);
                    recyclerviewMoveToPosition(mUpdateControlPos);
                    mIsUpClick = false;
                    mIsDownClick = false;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFocused(int position, EditText view, boolean focused, WorksheetTemplateControl control,
                    long delay) {
                // Tab scrolling is blocked while a field has focus and allowed again when it loses
                // it.
                makeTabScrollEnabled(!focused);
                // Only focus changes that report a delay above 150 fire the control event, 4 on
                // gain and 5 on loss; quicker ones only update the edited position.
                if (delay > 150) {
                    // 4 获得焦点，5 失去焦点
                    int event = focused ? 4 : 5;
                    try {
                        L.d(control.mControlName + "-因为焦点改变触发 event:" + focused);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    mPresenter.triggerCheckControlNeedExeEvent(control, event, null);
                }
                if (focused) {
                    try {
                        // A focus gained because of the confirm or up/down buttons is dropped once
                        // and the three flags are cleared; otherwise the old control is committed
                        // and this one becomes the edited control.
                        if (mIsConfirmInputClick || mIsUpClick || mIsDownClick) {
                            view.clearFocus();
                            mIsConfirmInputClick = false;
                            mIsUpClick = false;
                            mIsDownClick = false;
                        } else {
                            addUpdateControl(mUpdateControlPos);
                            mUpdateControlPos = position;
                            mUpdateEditView = view;
                            mAdapter.setUpdateControlPosition(position);
                            refreshBottomInputBarShow(position);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onTextChangeConfirm(int position) {
                makeTabScrollEnabled(true);
                // Confirming text re-enables tab scrolling, applies the value, then moves on to
                // the next input or to submit.
                onTextChangeConfirmHandle(position);
                checkHasNextInputOrSubmit(true, false);
            }

            @Override
            public void onValueChangeAddUpdate(int position) {
                addUpdateControl(position);
            }

            // Select-all toggle for a multi-option control. Example with options a, b, c and no
            // "other": value "[]" selects all and becomes ["a","b","c"]; ["a"] adds b and c unless
            // isSelectedall already reports all selected, in which case everything is cleared;
            // ["a","b","c"] clears all.
            @Override
            public void onMultSelectedListener(int position) {
                mUpdateControlPos = position;
                mControl = mControls.get(mUpdateControlPos);
                ArrayList<String> values = new ArrayList<>();
                if (!TextUtils.isEmpty(mControl.value)) {
                    try {
                        values = mGson.fromJson(mControl.value, new TypeToken<List<String>>() {

                        }.getType());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                if (values == null || values.size() == 0) {   //当前一个都没选，点击全部设置选中状态
                    values = new ArrayList<>();
                    // With the choose-other feature on, the "other" option is never picked by
                    // select-all.
                    for (TaskProjectOption option : mControl.mOptions) {
                        if (mControl.isCheckboxChooseothertypeOpen() && (option.key.equals("other"))) {
                            continue;
                        }
                        values.add(option.key);
                        option.isSelected = true;
                    }
                } else {// 点击了全选按钮
                    // When the stored count equals the option count, the else branch clears
                    // everything; a smaller count either clears or fills the rest, as
                    // isSelectedall decides.
                    if (values.size() != mControl.mOptions.size()) {
                        if (WorkSheetControlUtils.isSelectedall(mControl.mOptions,
                                mControl.isCheckboxChooseothertypeOpen())) {
                            for (TaskProjectOption option : mControl.mOptions) {
                                option.isSelected = false;
                            }
                            values.clear();

                        } else {
                            // Filling the remaining options removes "other" from the list and
                            // unselects it when choose-other is on, so select-all never keeps
                            // "other" alongside the rest.
                            for (TaskProjectOption option : mControl.mOptions) {
                                if (mControl.isCheckboxChooseothertypeOpen() && (option.key.equals("other"))) {
                                    values.remove(option.key);
                                    option.isSelected = false;
                                } else {
                                    if (!values.contains(option.key)) {
                                        values.add(option.key);
                                        option.isSelected = true;
                                    }
                                }
                            }
                        }


                    } else {
                        for (TaskProjectOption option : mControl.mOptions) {
                            option.isSelected = false;
                        }
                        values.clear();
                    }

                }
                String valueStr = mGson.toJson(values);
                try {
                    // checkShowUpdate receives the new string while the control still holds its
                    // old value, because the assignment comes after it.
                    checkShowUpdate(position, valueStr);
                    mControls.get(position).value = valueStr;
                    // A new selection clears the range error shown for this control.
                    mControls.get(position).mShowRangeError = false;
                    checkControlsTextStitching(mControls.get(mUpdateControlPos));
                    checkControlMoveDefault(mControls.get(mUpdateControlPos), false, true);
                    onControlValueUpdated(mControls.get(mUpdateControlPos), true, null, true);
                    checkControlMoveDefault(mControls.get(mUpdateControlPos), false, true);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Rebinds the row after all follow-up updates so the check marks match the option
                // flags changed above.
                mAdapter.notifyItemChanged(position);
            }

            @Override
            public void onNumberProgressTextClick(int position) {
                mUpdateControlPos = position;
                showEtProgress();
            }

            @Override
            public void onCountryCodeClick(int position) {
                mUpdateControlPos = position;
                mControl = mControls.get(mUpdateControlPos);
                Bundler.countrySelectDialogFragment()
                        .mControl(mControl)
                        .create().show(getChildFragmentManager(), "");
            }

            @Override
            public void onOptionCheckChanged(int position, int optionPosition, boolean isChecked, String optionKey) {
                mUpdateControlPos = position;
                mControl = mControls.get(mUpdateControlPos);
                if (mControl.mType == 10) {
                    for (TaskProjectOption taskProjectOption : mControl.mOptions) {
                        if (taskProjectOption.key.equals(optionKey)) {
                            taskProjectOption.isSelected = !taskProjectOption.isSelected;
                            break;
                        }
                    }
                }
                ArrayList<String> values = new ArrayList<>();
                if (!TextUtils.isEmpty(mControl.value)) {
                    try {
                        values = mGson.fromJson(mControl.value, new TypeToken<List<String>>() {

                        }.getType());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // fromJson can yield null, for example for the text "null", so the list is rebuilt
                // before use.
                if (values == null) {
                    values = new ArrayList<>();
                }
                if (isChecked) {
                    if (mControl.mType == 9) {
                        if (!values.isEmpty()) {
                            values.clear();
                        }
                        values.add(optionKey);
                    } else {
                        if (mControl.isCheckboxChooseothertypeOpen()) {
                            if (optionKey.equals("other")) {
                                values.clear();
                            } else {
                                values.remove("other");
                            }
                        }
                        values.add(optionKey);
                    }
                } else {
                    if (mControl.mType == 9) {
                        if (!values.isEmpty()) {
                            values.clear();
                        }
                    } else if (!values.isEmpty()) {
                        values.remove(optionKey);
                    }
                }
                String valueStr = mGson.toJson(values);
                try {
                    checkShowUpdate(position, valueStr);
                    mControls.get(position).value = valueStr;
                    mControls.get(position).mShowRangeError = false;
                    checkControlsTextStitching(mControls.get(mUpdateControlPos));
                    checkControlMoveDefault(mControls.get(mUpdateControlPos), false, true);
                    onControlValueUpdated(mControls.get(position), true, null, true);
                    checkControlMoveDefault(mControls.get(mUpdateControlPos), false, true);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onPermissionGet(int layoutPosition) {
                requestPermission(Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.ACCESS_COARSE_LOCATION).toList().subscribe(new SimpleSubscriber<List<Permission>>() {
                    @Override
                    public void onNext(List<Permission> permissions) {
                        boolean hasPermissionGranted = false;
                        if (permissions != null) {
                            for (Permission pm : permissions) {
                                if (pm.granted) {
                                    hasPermissionGranted = true;
                                }
                            }
                        }
                        if (hasPermissionGranted) {
                            mAdapter.notifyItemChanged(layoutPosition);
                        } else {
                            showMsg(R.string.please_grant_permission);
                        }

                    }
                });
            }

            @Override
            public ArrayList<WorksheetTemplateControl> getAllControls() {
                // The adapter reads controls through this, so it sees the list that includes
                // controls hidden by rules, not just mControls.
                return getControlsAndRuleHideControls();
            }

            @Override
            public void onDivEmbedOpen(String url) {
                Bundler.webViewActivity(url, WorkSheetRecordDetailFragment.class, null).start(getActivity());
            }

            @Override
            public String getRowId() {
                return mRowId;
            }

            @Override
            public String getInnerShareRowId() {
                // Builds HOST + "/app/" + appId + "/" + worksheetId + "/" + viewId + "/row/" +
                // rowId, with an empty appId segment when there is no worksheet detail; returns ""
                // when there is no current row id.
                if (!TextUtils.isEmpty(getCurrentRowId())) {
                    return NetConstant.HOST + "/app/" + (getWorkSheetDetail() != null ?
                            getWorkSheetDetail().appId : "") + "/" + getWorkSheetId() + "/" + getWorkSheetViewId() + "/row/" + getCurrentRowId();
                }
                return "";
            }

            @Override
            public void onOptionProgressChange(int position, String indexKey) {
                // A cleared progress option stores an empty string rather than "[]"; otherwise the
                // value is a one-key JSON list such as ["k2"].
                mControl = mControls.get(position);
                mUpdateControlPos = position;
                String valueStr = "";
                if (!TextUtils.isEmpty(indexKey)) {
                    ArrayList<String> values = new ArrayList<>();
                    values.add(indexKey);
                    valueStr = mGson.toJson(values);
                }
                onOptionClickHandle(valueStr, mControl);
            }
        });
        mAdapter.setOnRecyclerItemClickListener(new OnRecyclerItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Type 22 controls bypass every permission and mode check below and go straight to
                // onControlClick.
                mControl = mControls.get(position);
                if (22 == mControl.getType()) {
                    onControlClick(mControl, view, mControl.mType);
                } else {
                    if (mIsFromBin) {
                        return;
                    }
                    // When the row forbids editing, a control that specialControlNoPermission
                    // accepts returns silently; every other control shows the no-permission
                    // message.
                    if (mRowDetailData != null && !mRowDetailData.allowEdit) {
                        if (specialControlNoPermission(mControls.get(position))) {
                            return;
                        }
                        showMsg(R.string.no_permission_edit_control);
                        return;
                    }
                    // Both checks stop the click. The first runs checkControlNoEditPermission only
                    // for its side effect before returning.
                    if (checkHasEditPermission(position)) {
                        checkControlNoEditPermission(mControl, true);
                        return;
                    }
                    if (checkControlNoEditPermission(mControl, true)) {
                        return;
                    }
                    // In OCR mode an OCR-capable control shows its recognised result instead of
                    // the usual editor.
                    if (mIsOcrBlackMode && mControl.canOcr()) {
                        mUpdateControlPos = position;
                        mControl = mControls.get(mUpdateControlPos);
                        showOcrResultDialog(mControl);
                        return;
                    }
                    try {
                        // Commits the field being typed, clears the edited position and rebinds
                        // the whole list, then hides the keyboard for both the field and
                        // mEtReplace before the new control takes over.
                        if (mUpdateEditView != null) {
                            addUpdateControl(mUpdateControlPos);
                            mUpdateControlPos = -1;
                            mAdapter.setUpdateControlPosition(mUpdateControlPos);
                            mAdapter.notifyDataSetChanged();
                            KeyBoardUtils.hideKeyboard(mUpdateEditView);
                            mUpdateEditView.clearFocus();
                            KeyBoardUtils.hideKeyboard(mEtReplace);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    mUpdateControlPos = position;
                    mControl = mControls.get(mUpdateControlPos);
                    onControlClick(mControl, view, mControl.mType);
                }

            }

        });

        mAdapter.setOnHeadTitleClickListener(new WorkSheetRecordDetailControlAdapter.OnHeadTitleClickListener() {
            @Override
            public void onWorkSheetTitleClick(int position) {
                onBackWorkSheetClick();
            }

            @Override
            public void onTiitleClick(int position) {
            }

            @Override
            public void onRowOwnerClick(int position) {
                if (mIsFromBin) {
                    return;
                }
                // Stops unless the user may change the owner or the row has a real owner (contact
                // id not "user-undefined"); the menu code below reads ownerAccount, so a null
                // owner only gets past this check when hasChangeOwnerPermission is true.
                if (!hasChangeOwnerPermission()
                        && !(mRowDetailData.ownerAccount != null
                        && !mRowDetailData.ownerAccount.contactId.equals("user-undefined"))) {
                    return;
                }
                BottomSheet.Builder builder = new BottomSheet.Builder(getActivity());
                // Change-owner is offered when, outside bin mode, the current user owns the row,
                // or when the app detail's permissionType is 200 or 100.
                if (!mIsFromBin
                        && mRowDetailData.ownerAccount.contactId.equals(mPresenter.getCurUser().curUserId)
                        || mAppDetailData != null
                        && (mAppDetailData.permissionType == 200
                        || mAppDetailData.permissionType == 100)) { //行拥有者可以转让所有权
                    builder.sheet(R.string.change_owner, R.string.change_owner);
                }
                // The split literal is the same "user-undefined" id as above; only a real owner
                // gets the view-profile entry.
                if (mRowDetailData.ownerAccount != null && !mRowDetailData.ownerAccount.contactId.equals("user" +
                        "-undefined")) {
                    builder.sheet(R.string.look_personal_detail, R.string.look_personal_detail);
                }
                builder.title(mRowDetailData.ownerAccount.fullName);
                builder.listener(new MenuItem.OnMenuItemClickListener() {

                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        switch (item.getItemId()) {
                            case R.string.change_owner:
                                // Resetting the edited position keeps the contact picker result
                                // from being applied to a control; the current owner is hidden in
                                // the picker, and the result returns tagged with mEventBusId.
                                mUpdateControlPos = -1;
                                ArrayList selectList = new ArrayList<>();
                                selectList.add(mRowDetailData.ownerAccount);
                                Bundler.addressBookSelectActivity(21, WorkSheetRecordDetailFragment.class,
                                        mEventBusId)
                                        .mShieldContactList(selectList)
                                        .mAppId(mAppId)
                                        .start(getActivity());
                                break;
                            case R.string.look_personal_detail:
                                Bundler.contactDetailActivity(mRowDetailData.ownerAccount.contactId)
                                        .start(getActivity());
                                break;
                        }
                        return false;
                    }
                });
                builder.show();
            }
        });
        mAdapter.setOnRecyclerItemLongClickListener(new OnRecyclerItemLongClickListener() {
            @Override
            public boolean onItemLongClick(View view, int position) {
                WorksheetTemplateControl control = mControls.get(position);
                // Phone (3, 4) and email (5) values get their own long-press actions. The listed
                // types show nothing. Any other type treats the pressed view as a TextView and
                // offers to copy its text when it is not empty.
                switch (control.mType) {
                    case 3:
                    case 4:
                        if (!TextUtils.isEmpty(control.value)) {
                            phoneLongClickAction(control);
                        }
                        break;
                    case 5:
                        if (!TextUtils.isEmpty(control.value)) {
                            emilLongClickAction(control);
                        }
                        break;
                    case 14:
                    case 17:
                    case 18:
                    case 21:
                    case 22:
                    case 26:
                    case 28:
                        //不弹框
                        break;
                    default:
                        TextView valueTextView = (TextView) view;
                        if (!TextUtils.isEmpty(valueTextView.getText().toString())) {
                            otherControlCopyAction(valueTextView.getText().toString());
                        }
                        break;
                }
                // Returning false leaves the long press unconsumed.
                return false;
            }
        });
        mAdapter.setOnUploadAction(new AttachmentCheckListActivityAdapter.OnUploadAction() {

            @Override
            public void showWayDialog() {

            }

            @Override
            public void onReUpload(AttachmentUploadInfo info) {
            }

            @Override
            public void onDelete(AttachmentUploadInfo info) {
            }

            @Override
            public void onPreview(AttachmentUploadInfo info, ArrayList<AttachmentUploadInfo> infoList) {
                // Images and videos open the gallery at the tapped item, with "worksheetId|rowId"
                // as the id and the row's view id, or "" if reading it throws. Other files open
                // the single-file preview.
                if (info.isPic || FileUtil.isVideo(info.getFileName())) {
                    String viewId = "";
                    try {
                        if (mAppId + "|" + mRowDetailData.mWorkSheetView != null) {
                            viewId = mRowDetailData.mWorkSheetView.viewId;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    String tempRowId = getCurrentRowId();
                    String newWorkSheetId = getWorkSheetId();
                    PreviewUtil.previewNormalExtendsidImages(getActivity(), infoList,
                            infoList.indexOf(info), 6, mWorkSheetId + "|" + mRowId, mTitleStr, viewId,
                            newWorkSheetId, tempRowId);
                } else {
                    PreviewUtil.previewFile(getActivity(), RnModelUtil.uploadInfo2File(info));
                }

            }
        });
        mAdapter.setOnUpLoadEditAction(new TaskControlAdapter.UpLoadEditAction() {
            @Override
            public void upLoad(int position) {
                // Upload entry: stops without edit permission or when checkOtherFileUpload
                // objects; a control already at its attachment limit (max select count 0) only
                // shows the limit message.
                if (checkHasEditPermission(position)) {
                    return;
                }
                if (checkOtherFileUpload(position)) {
                    return;
                }
                clearLastFocus();
                mUpdateControlPos = position;
                WorksheetTemplateControl control = mControls.get(mUpdateControlPos);
                int maxCount = WorkSheetControlUtils.getControlCanMaxSelectCount(control);
                if (maxCount == 0) {
                    showMsg(res().getString(R.string.row_attachment_max_count_select, control.getAttachmentMaxCount()));
                    return;
                }

                try {
                    // The filter regex is saved for the picker under "FILTER_REGEX" plus the
                    // control id; a failure only skips that.
                    WorkSheetControlTextRegex textRegex = WorkSheetControlUtils.getControlRegex(control,
                            getControlsAndRuleHideControls(), isAddRecord(), getCurrentCompany(), getSubUsers());
                    WeakDataHolder.getInstance().saveData("FILTER_REGEX" + control.mControlId, textRegex);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // strDefault 首位为 '1' 时
                boolean disableUploadImage = !TextUtils.isEmpty(control.strDefault) && control.strDefault
                        .length() > 0 && '1' == control.strDefault.charAt(0);
                // The picker reads the full control list from this key to build watermarks.
                WeakDataHolder.getInstance().saveData("WaterMarkControls", getControlsAndRuleHideControls());
                // Value 3 opens the local-only dialog; any value other than 0 to 3 does nothing.
                if (control.mEnumDefault2 == 0) {//文件上传方式 0全部，1图片，2视频
                    showSelectWayDialog(position);
                } else if (control.mEnumDefault2 == 1) {
                    // Image mode allows at most maxCount items, hides video, local and knowledge
                    // sources, and disables video capture; video mode below mirrors this.
                    selectFragment = new SelectFileV4Fragment.Builder(getActivity().getSupportFragmentManager(),
                            WorkSheetRecordDetailFragment.class, mEventBusId)
                            .setMaxSelectCount(maxCount)
                            .setShowChooseKnowledge(false)
                            .setShowVideoFile(false)
                            .setShowLocalFile(false)
                            .setShowImageFile(!disableUploadImage)
                            .setDisableTakeVideo(true)
                            .setIsNewFirst(control.isNewFirst())
                            .setCurrentFileControl(control)
                            .create();
                    selectFragment.show();
                } else if (control.mEnumDefault2 == 2) {
                    selectFragment = new SelectFileV4Fragment.Builder(getActivity().getSupportFragmentManager(),
                            WorkSheetRecordDetailFragment.class, mEventBusId)
                            .setMaxSelectCount(maxCount)
                            .setShowChooseKnowledge(false)
                            .setShowVideoFile(!disableUploadImage)
                            .setShowImageFile(false)
                            .setShowLocalFile(false)
                            .setDisableTakeImage(true)
                            .setIsNewFirst(control.isNewFirst())
                            .setCurrentFileControl(control)
                            .create();
                    selectFragment.show();
                } else if (control.mEnumDefault2 == 3) {
                    showSelectWayOnlyLocalDialog(position);
                }
            }

            @Override
            public void edit(int position) {
                if (checkHasEditPermission(position)) {
                    return;
                }
                if (checkOtherFileUpload(position)) {
                    return;
                }
                clearLastFocus();
                mUpdateControlPos = position;
                Type type = new TypeToken<List<AttachmentUploadInfo>>() {
                }.getType();
                String uploadK = mControls.get(position).value;
                List<AttachmentUploadInfo> uploadInfoList = new ArrayList<>();
                // Values are first read as a list of AttachmentUploadInfo; if that throws, the
                // other stored format is tried through WorkSheetUploadJson, and if both fail the
                // list stays empty.
                try {
                    uploadInfoList = mGson.fromJson(uploadK, type);
                } catch (Exception e) {
                    e.printStackTrace();
                    try {
                        WorkSheetUploadJson uploadJson = mGson.fromJson(uploadK, WorkSheetUploadJson.class);
                        if (uploadJson != null) {
                            uploadInfoList = WorkSheetControlUtils.converseUploadJsonToInfos(uploadJson);
                        }
                    } catch (Exception e1) {
                        e1.printStackTrace();
                    }
                }
                if (uploadInfoList != null && uploadInfoList.size() > 0) {
                    // When the first entry is flagged as error data, the value is re-read as
                    // TaskpreviewImagesModel items, converted, and written back to the control in
                    // the converted form.
                    if (uploadInfoList.get(0).isErrorData()) {
                        type = new TypeToken<List<TaskpreviewImagesModel>>() {
                        }.getType();
                        ArrayList<TaskpreviewImagesModel> imagesModels = mGson.fromJson(uploadK, type);
                        uploadInfoList = RnModelUtil.rn2Java(imagesModels);
                        mControls.get(mUpdateControlPos).value = mGson.toJson(uploadInfoList);
                    }
                }
                // The editor reads the control list and the edited control from these keys, each
                // suffixed with mEventBusId.
                WeakDataHolder.getInstance().saveData(WeakDataHolder.ATTACHMENT_CONTROLS + mEventBusId, getControlsAndRuleHideControls());
                WeakDataHolder.getInstance().saveData("attachment_control" + mEventBusId,
                        mControls.get(mUpdateControlPos));
                try {
                    WorkSheetControlTextRegex textRegex = WorkSheetControlUtils.getControlRegex(mControls.get(position),
                            getControlsAndRuleHideControls(), isAddRecord(), getCurrentCompany(), getSubUsers());
                    WeakDataHolder.getInstance().saveData("FILTER_REGEX" + mControls.get(position).mControlId, textRegex);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                WeakDataHolder.getInstance().saveData("AttachmentControl" + mEventBusId,
                        mControls.get(mUpdateControlPos));
                // Type 3 marks this as a task-style upload; download is allowed only when
                // isWorkSheetDetailDownload is true, and the result returns tagged with
                // mEventBusId.
                Bundler.attachmentUploadActivity(true, false)
                        .mUploadedList((ArrayList) uploadInfoList)
                        .mControlId(mControls.get(position).mControlId)
                        .mType(3)
                        .mClass(WorkSheetRecordDetailFragment.class)
                        .mTaskId(mEventBusId)
                        .mIsTaskUpload(true)
                        .mCanDownload(isWorkSheetDetailDownload())
                        .mProjectId(getProjectId())
                        .mHasDeleteControlPermission(true)
                        .editFileNameParam(getEditFileNameParam())
                        .needSubmintDragApi(isNeedSubmitDragApi())
                        .sortAttachmentParam(getSortAttachmentParam())
                        .fileUploadGroupParam(getFileUploadGroupParam())
                        .mWorkSheetId(getWorkSheetId())
                        .mRowId(getCurrentRowId())
                        .start(getActivity());
            }

            @Override
            public void photoClick(int position) {
                // Camera and video capture apply the same gates, drop focus, and fix the target
                // control before asking for permissions.
                if (checkHasEditPermission(position)) {
                    return;
                }
                if (checkOtherFileUpload(position)) {
                    return;
                }
                clearLastFocus();
                mUpdateControlPos = position;
                WorksheetTemplateControl control = mControls.get(mUpdateControlPos);
                requestsCameraPermission(control);
            }

            @Override
            public void videoClick(int position) {
                if (checkHasEditPermission(position)) {
                    return;
                }
                if (checkOtherFileUpload(position)) {
                    return;
                }
                clearLastFocus();
                mUpdateControlPos = position;
                WorksheetTemplateControl control = mControls.get(mUpdateControlPos);
                requestsToVideoRecord(control);
            }

            @Override
            public void imagePreviewClick(int position, final List<AttachmentUploadInfo> attachments, int innerPos, String id, String
                    name, int type) {
                // A negative position means no control; deletion is allowed only with edit
                // permission and when checkOtherFileUpload does not object, but preview itself is
                // always allowed.
                if (position < 0) {
                    return;
                }
                boolean canDelete = true;
                if (checkHasEditPermission(position, false)) {
                    canDelete = false;
                }
                if (checkOtherFileUpload(position)) {
                    canDelete = false;
                }
                try {
                    mUpdateControlPos = position;
                    mControl = mControls.get(mUpdateControlPos);
                    WeakDataHolder.getInstance().saveData(WeakDataHolder.ATTACHMENT_CONTROLS + mEventBusId,
                            getControlsAndRuleHideControls());
                    WeakDataHolder.getInstance().saveData("attachment_control" + mEventBusId,
                            mControls.get(mUpdateControlPos));
                    // Download in the gallery needs both the worksheet detail setting and the
                    // control's own attachment setting.
                    PreviewUtil.previewWorkSheetCanDeleteImages(getActivity(), attachments,
                            attachments.indexOf(attachments.get(innerPos)), type, id, name,
                            attachments, canDelete, mEventBusId, isWorkSheetDetailDownload() && mControl.isAttachmentCanDownload(),
                            getEditFileNameParam(), getProjectId(), getCurrentRowId(), getWorkSheetId(),
                            mControl, getControlsAndRuleHideControls());
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void filePreviewClick(int position, int selectPos, final AttachmentUploadInfo data, List<AttachmentUploadInfo> uploadInfoList) {
                if (position < 0) {
                    return;
                }
                boolean canDelete = true;
                if (checkHasEditPermission(position, false)) {
                    canDelete = false;
                }
                if (checkOtherFileUpload(position)) {
                    canDelete = false;
                }
                // Download defaults to true. Only a worksheet detail with switch data narrows it
                // through the row-file-download switch for the current view, and the control's
                // attachment setting is then ANDed in.
                boolean idDownloadD = true;
                try {
                    mUpdateControlPos = position;
                    mControl = mControls.get(mUpdateControlPos);
                    // The full file list is stored under "OriginFilesKey" so the preview screen
                    // can page through it.
                    WeakDataHolder.getInstance().saveData("OriginFilesKey", uploadInfoList);
                    if (mWorkSheetDetail != null && !mWorkSheetDetail.isSwitchEmpty()) {
                        mWorkSheetDetail.parseSwitch();
                        idDownloadD = WorkSheetControlUtils.isRowFileDownloadOpen(mWorkSheetDetail, getWorkSheetViewId());
                    }
                    idDownloadD = idDownloadD && mControl.isAttachmentCanDownload();
                    WeakDataHolder.getInstance().saveData(WeakDataHolder.ATTACHMENT_CONTROLS + mEventBusId,
                            getControlsAndRuleHideControls());
                    WeakDataHolder.getInstance().saveData("attachment_control" + mEventBusId,
                            mControls.get(mUpdateControlPos));
                    PreviewUtil.previewWorkSheetCanDeleteFile(getActivity(), RnModelUtil.uploadInfo2File(data),
                            canDelete, mEventBusId, uploadInfoList.indexOf(data), idDownloadD,
                            uploadInfoList, getEditFileNameParam(), getProjectId(), getCurrentRowId(),
                            getWorkSheetId(), mControls.get(mUpdateControlPos));
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });

        // Non-add screens reserve 64 dp at the bottom of the list, so the last control is not
        // covered.
        mRecyclerViewCreate.setPadding(0, 0, 0, !isAddRecord() ? DisplayUtil.dp2Px(64) : 0);

        mAdapter.setOnDateTimeSoltClickListener(new WorkSheetRecordDetailControlAdapter.OnDateTimeSoltClickListener() {
            @Override
            public void onStartClick(int position) {

            }

            @Override
            public void onEndClick(int position) {

            }
        });
        mLayoutManager = new LinearLayoutManager(getActivity());
        mRecyclerViewCreate.setLayoutManager(mLayoutManager);
        mRecyclerViewCreate.setAdapter(mAdapter);
        mRecyclerViewCreate.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Pins the pending item to the top. Example: mIndex 12 and first visible 9 give n
                // = 3; if child 3 is on screen, the list scrolls by its top offset.
                if (move) {
                    move = false;
                    //获取要置顶的项在当前屏幕的位置，mIndex是记录的要置顶项在RecyclerView中的位置
                    int n = mIndex - mLayoutManager.findFirstVisibleItemPosition();
                    if (n >= 0 && n < mRecyclerViewCreate.getChildCount()) {
                        //获取要置顶的项顶部离RecyclerView顶部的距离
                        int top = mRecyclerViewCreate.getChildAt(n).getTop();
                        //最后的移动
                        mRecyclerViewCreate.scrollBy(0, top);
                    }
                }
                try {
                    // In edit mode every scroll event calls isWorkSheetNormalType; an exception
                    // there is swallowed so scrolling continues.
                    if (mIsEditRow) {
                        isWorkSheetNormalType();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    if (mIsKeyBordExpend || mHasBtnBottom) {
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_IDLE://停止滚动

                        break;
                    case RecyclerView.SCROLL_STATE_DRAGGING://用户正在被拖动
                        if (!isAddRecord() && !mIsFromWorkFlow) {
                        }
                        break;
                    case RecyclerView.SCROLL_STATE_SETTLING://惯性滚动
                        if (!isAddRecord() && !mIsFromWorkFlow) {
                        }
                        break;
                }
            }
        });

        mAdapter.setRelevanceAction(new TaskControlAdapter.RelevanceAction() {
            @Override
            public void addRelevance(int position) {
                if (checkHasEditPermission(position)) {
                    return;
                }
                clearLastFocus();
                mUpdateControlPos = position;
                try {
                    Type type = new TypeToken<ArrayList<RelevanceControl>>() {
                    }.getType();
                    mRelevanceList = mGson.fromJson(mControls.get(position).value, type);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                WorksheetTemplateControl control = mControls.get(position);
                switch (control.mEnumDefault) {
                    case 0:
                        showRelevanceBottomSheet();
                        break;
                    case 1:
                        goToAssociatedControls(1);
                        break;
                    case 2:
                        goToAssociatedControls(2);
                        break;
                    case 3:
                        goToAssociatedControls(3);
                        break;
                    case 4:
                        goToAssociatedControls(4);
                        break;
                    case 5:
                        goToAssociatedControls(5);
                        break;
                }
            }

            @Override
            public void onRelevanceItemClick(int parentPos, int position, int relevanceType) {
                mUpdateRelevanceParentPos = parentPos;
                mUpdateRelevanceChildPos = position;
                WorksheetTemplateControl control = mControls.get(parentPos);
                List<RelevanceControl> list = new ArrayList<>();
                // Relevance type 0 stores a JSON list of items. Type 1 stores a list of JSON
                // strings, each a list, which are flattened, skipping empty and "[]". Example:
                // ["[{a}]","[]","[{b},{c}]"] becomes a, b, c, so position 2 is c.
                if (relevanceType == 0) {
                    Type type = new TypeToken<List<RelevanceControl>>() {
                    }.getType();
                    list = mGson.fromJson(control.value, type);
                } else if (relevanceType == 1) {
                    List<String> relevances = new ArrayList<>();
                    relevances = mGson.fromJson(control.value, new TypeToken<List<String>>() {
                    }.getType());
                    if (relevances != null) {
                        for (int i = 0; i < relevances.size(); i++) {
                            if (!TextUtils.isEmpty(relevances.get(i)) && !relevances.get(i).equals("[]")) {
                                List<RelevanceControl> relevancelist = null;
                                relevancelist = mGson.fromJson(relevances.get(i), new TypeToken<List<RelevanceControl>>() {
                                }.getType());
                                list.addAll(relevancelist);
                            }
                        }
                    }
                }
                RelevanceControl relevanceControl = list.get(position);
                // Items without a source id or marked deleted are ignored; otherwise item types 1,
                // 2, 3 or 7, 4 and 5 each open their own screen or presenter call.
                if (TextUtils.isEmpty(relevanceControl.sid)) {
                    return;
                }
                if (relevanceControl.isDeleted()) {
                    return;
                }
                switch (relevanceControl.type) {
                    case 1: //任务
                        Bundler.newTaskDetailCheckListActivity(relevanceControl.sid)
                                .start(getActivity());
                        break;
                    case 3: //日程
                    case 7:
                        Bundler.scheduleDetailActivity()
                                .scheduleId(relevanceControl.sid)
                                .recurTime(relevanceControl.sidext)
                                .start(getActivity());
                        break;
                    case 2: //项目
                        Bundler.projectDetailInfoActivity(relevanceControl.sid)
                                .start(getActivity());
                        break;
                    case 4:
                        //工作流
                        mPresenter.getNodeDetail(relevanceControl.sid);
                        break;
                    case 5:
                        startApprovalDetailActivity(relevanceControl);
                        break;
                }
            }

            @Override
            public void onRelevanceDeleteClick(int parentPos, int childPos) {
                // Deleting a relevance item needs edit permission on the parent control and goes
                // through a confirmation sheet.
                if (checkHasEditPermission(parentPos)) {
                    return;
                }
                showDelectRelevanceBottomSheet(parentPos, childPos);
            }
        });

        mAdapter.setOnSunRelevanceActionListener(new WorkSheetRecordDetailControlAdapter.OnSunRelevanceActionListener() {
            @Override
            public void onFullClick(int position) {
                // The full sub-row screen may add rows only if the control is editable and, when
                // row data exists, the row allows edits; the control and the whole mControls list
                // are shared by control id.
                WorksheetTemplateControl control = mControls.get(position);
                mControl = control;
                boolean hasRighTCreateRow = getControlHasPermissionEdit(control);
                if (mRowDetailData != null) {
                    hasRighTCreateRow = hasRighTCreateRow && mRowDetailData.allowEdit;
                }
                WeakDataHolder.getInstance().saveData(control.mControlId, control);
                WeakDataHolder.getInstance().saveData(WeakDataHolder.SunRowOrginRowControlsKey + control.mControlId,
                        mControls);
                Bundler.workSheetSunRowFullActivity(WorkSheetRecordDetailFragment.class, mEventBusId,
                        control.mControlId, mAppId, mWorkSheetId, isAddRecord(), mWorkSheetDetail.mEntityname,
                        hasRighTCreateRow)
                        .mCurrentCompany(getCurrentCompany())
                        .mSubUsers((ArrayList) getSubUsers())
                        .mProjectId(getProjectId())
                        .mIsParentFromWorkFlow(isFromWorkFlow())
                        .start(getActivity());
            }

            @Override
            public void onAddSunRelevanceRowClick(WorksheetTemplateControl control, boolean needAppend) {
                WorkSheetRecordDetailFragment.this.onAddSunRelevanceRowClick(control);
            }

            @Override
            public void onAddSunRelevanceRowClickBatch(WorksheetTemplateControl control, boolean needAppend) {
                // Batch-add checks edit permission first, then the row limit. Example: with a
                // maximum of 5 and 5 non-deleted sub-rows, only the limit message shows.
                if (checkHasEditPermission(mControls.indexOf(control))) {
                    return;
                }
                int count = control.getMaxSunRowSize(WorkSheetControlUtils.MaxSunRowNum);
                if (WorkSheetControlUtils.getAllNotDeleteSunRowSize(control.mSunRows) >= count) {
                    showMsg(res().getString(R.string.max_add_rows_nums_d, count));
                    return;
                }
                clearLastFocus();
                mUpdateControlPos = mControls.indexOf(control);
                mControl = control;
                // The project id is refreshed from the worksheet detail before the expiry check,
                // and batch selection starts only for controls that have a batch id.
                if (mWorkSheetDetail != null) {
                    mProjectId = mWorkSheetDetail.mProjectId;
                }
                if (isExpire()) {
                    return;
                }
                if (mControl.hasSunRowBatchid()) {
                    mPresenter.getControlSunRowWorksheetDetailIntoSelect(mControl);
                }
            }
        });
        mAdapter.setOnRelevanceRowActionListener(new WorkSheetRecordDetailControlAdapter.OnRelevanceRowActionListener() {
            @Override
            public void onItemClickListener(int position, String rowID, String worksheetId, int datalen) {
                // A row id opens that related record in a nested detail screen, with the control's
                // own app id or this screen's app id; the control id is remembered for when that
                // screen reports back. Without a row id, a type 34 control goes to the add-sub-row
                // check.
                if (!TextUtils.isEmpty(rowID)) {
                    mClickIntoRowDetailControlId = mControls.get(position).mControlId;
                    Bundler.workSheetRecordDetailFragmentActivity(worksheetId, 1,
                            2).mRowId(rowID).mSourceId(mRowId)
                            .mAppId(!TextUtils.isEmpty(mControls.get(position).appId) ? mControls.get(position).appId : mAppId)
                            .mWorkSheetView(new WorkSheetView(mControls.get(position).getOpenViewId()))
                            .mClass(WorkSheetRecordDetailFragment.class)
                            .mNeedHandleCreateSetting(getNeedHandleCreateSetting())
                            .start(getActivity());
                } else if (mControls.get(position).mType == 34) {
                    mUpdateControlPos = position;
                    allowAddSunRelevance(mControls.get(position), mControls.get(position).relevanceWorkSheetDetail,
                            datalen, true, mRowId, null);
                }
            }

            @Override
            public void onItemLongClickListener(int position, String rowID, String worksheetId, int datalen, String
                    avatarUrl, WorksheetRecordListEntity data) {
                // Commits any pending text edit before asking the presenter for the long-pressed
                // row's details; the row id is kept for the reply.
                addUpdateControl(mUpdateControlPos);
                mLongClickRowId = rowID;
                mPresenter.getRelevanceWorkSheetDetailInfoLongClick(worksheetId, mControls.get
                        (position), rowID, avatarUrl);
            }

            @Override
            public void onDeleteRowListener(int position, int index, String sourceControlId) {
                if (checkHasEditPermission(position)) {
                    return;
                }
                showDeleteRelationRowDialog(position, index, sourceControlId);
            }

            @Override
            public void onQrCodeClickListener(int position, WorksheetTemplateControl control) {
                if (checkHasEditPermission(position)) {
                    return;
                }
                clearLastFocus();
                mUpdateControlPos = position;
                mControl = mControls.get(mUpdateControlPos);
                mControl.parseRelateRowStrDefault();
                WeakDataHolder.getInstance().saveData(mControl.mControlId, mControl);
                Bundler.qRCodeScannerActivity()
                        .isAddRelevanceRow(true)
                        .mId(mEventBusId)
                        .photoDisabled(mControl.photoDisabledRelte)
                        .mClass(WorkSheetRecordDetailFragment.class)
                        .mTitle(mControl.mControlName)
                        .mControlId(mControl.mControlId)
                        .start(getActivity());
            }

            @Override
            public void onAddRelevanceRowClick(int position, boolean needAppend) {
                WorkSheetRecordDetailFragment.this.onAddRelevanceRowClick(position, needAppend);
            }
        });

        if (mToolbar != null) {
            // Double-tapping the toolbar scrolls to the top; the subscription ends when the
            // fragment is destroyed.
            RxViewUtil.doubleClick(mToolbar).compose(this.bindToDestroyEvent())
                    .subscribe(new Action1<Void>() {
                        @Override
                        public void call(Void aVoid) {
                            mRecyclerViewCreate.smoothScrollToPosition(0);
                        }
                    });
        }

        mAdapter.setOnCheckBoxChangeListener(new WorkSheetRecordDetailControlAdapter.OnCheckBoxChangeListener() {
            @Override
            public void onCheckBoxChange(final int position, boolean isChecked) {
                // Without edit permission the value is left unchanged and the row rebind is
                // posted, so the box shows the stored state again after the callback returns.
                if (checkHasEditPermission(position)) {
                    mRecyclerViewCreate.post(new Runnable() {
                        @Override
                        public void run() {
                            mAdapter.notifyItemChanged(position);
                        }
                    });
                    return;
                }
                clearLastFocus();
                mUpdateControlPos = position;
                mControl = mControls.get(mUpdateControlPos);
                // Checkbox values are stored as the strings "1" and "0".
                checkShowUpdate(position, isChecked ? "1" : "0");
                mControl.value = isChecked ? "1" : "0";
                onControlValueUpdated(mControl, true, null, true);
                checkControlMoveDefault(mControl, false, true);
                checkControlsTextStitching(mControl);
            }
        });

        mAdapter.setOnLocationClickListener(new WorkSheetRecordDetailControlAdapter.OnLocationClickListener() {
            @Override
            public void onStartLocation(int position) {
                // Location capture is blocked in bin mode, when the row forbids edits, or when
                // either permission check fails; the target control is fixed before startLocation
                // runs.
                if (mIsFromBin) {
                    return;
                }
                if (mRowDetailData != null && !mRowDetailData.allowEdit) {
                    showMsg(R.string.no_permission_edit_control);
                    return;
                }
                if (checkHasEditPermission(position)) {
                    return;
                }
                clearLastFocus();
                mUpdateControlPos = position;
                if (checkControlNoEditPermission(mControls.get(position), true)) {
                    return;
                }
                mUpdateControlPos = position;
                mControl = mControls.get(mUpdateControlPos);
                startLocation();
            }

            @Override
            public void onDeleteLocation(int position) {
                // Clearing a location sets the value to an empty string, runs the follow-up
                // updates, and rebinds the whole list.
                clearLastFocus();
                mUpdateControlPos = position;
                checkShowUpdate(position, "");
                mControls.get(position).value = "";
                WorksheetTemplateControl control = mControls.get(position);
                checkControlMoveDefault(control, false, true);
                onControlValueUpdated(control, true, null, true);
                mAdapter.notifyDataSetChanged();
            }
        });

        mAdapter.setOnGradeControlValueChangeListener(new WorkSheetRecordDetailControlAdapter.OnGradeControlValueChangeListener() {
            @Override
            public void onValueChage(int position, float value) {
                clearLastFocus();
                mUpdateControlPos = position;
                mControl = mControls.get(mUpdateControlPos);
                // An empty value counts as "0" so it can be parsed. The new rating is cut to an
                // int: 4.7 becomes "4". Picking the stored value again changes nothing, except
                // that a type 28 control with mEnumDefault 1 resets to "0".
                if (TextUtils.isEmpty(mControl.value)) {
                    mControl.value = "0";
                }
                float originNumber = Float.parseFloat(mControl.value);
                int currentNumber = (int) value;
                if (currentNumber != originNumber) {
                    checkShowUpdate(mUpdateControlPos, String.valueOf(currentNumber));
                    mControls.get(mUpdateControlPos).value = String.valueOf(currentNumber);
                    onControlValueUpdated(mControls.get(mUpdateControlPos), true, null, true);
                } else if (mControl.mType == 28 && mControl.mEnumDefault == 1) {
                    checkShowUpdate(mUpdateControlPos, String.valueOf(0));
                    mControls.get(mUpdateControlPos).value = String.valueOf(0);
                    onControlValueUpdated(mControls.get(mUpdateControlPos), true, null, true);
                }
            }
        });

        // Runs after every adapter listener is attached.
        initClick();
    }
}
