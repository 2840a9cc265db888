/*
 * Drives the auto-scan input flow for a worksheet record's controls and the submission that
 * follows it. A QR scan result arrives through EventBus and is written into the control at
 * mUpdateControlPos, either replacing or appending to its value, and dependent controls are
 * refreshed. After a 500 ms delay, checkHasNextInputOrSubmit either starts the next pending scan
 * from mAutoScanIds or submits once required fields and ranges pass. The submit path depends on
 * mWorkSheetRowBtn and the sub-row state fields. mScanInputIndex, mUpdateControlPos and mControl
 * are shared by all these steps.
 */
package com.lorbedor.presentation.ui.worksheet.fragment;

import android.text.TextUtils;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.lorbedor.data.model.local.worksheet.WorkSheetRowBtn;
import com.lorbedor.data.model.net.worksheet.WorkSheetMemberControl;
import com.lorbedor.data.model.net.worksheet.WorksheetTemplateControl;
import com.lorbedor.presentation.ui.base.BaseFragmentV2;
import com.lorbedor.presentation.ui.task.view.ITaskCommentView;
import com.lorbedor.presentation.ui.worksheet.adapter.WorkSheetRecordDetailControlAdapter;
import com.lorbedor.presentation.ui.worksheet.event.EventQrScanInputResult;
import com.lorbedor.presentation.ui.worksheet.view.IWorkSheetRecordDetailFragmentView;
import com.lorbedor.presentation.util.worksheet.WorkSheetControlUtils;

import java.util.ArrayList;
import java.util.UUID;

import org.greenrobot.eventbus.Subscribe;

public class WorkSheetRecordDetailFragment extends BaseFragmentV2 implements IWorkSheetRecordDetailFragmentView, ITaskCommentView.OnTaskCommentDeletedListener {

    RecyclerView mRecyclerViewCreate;

    private WorkSheetRecordDetailControlAdapter mAdapter;

    private ArrayList<WorksheetTemplateControl> mControls;

    private WorksheetTemplateControl mControl;

    boolean mIsAddSunRelevance;
    boolean mNeedUploadSunRelevance;
    /**
     * A value of -1 means no existing sub row is being updated; submission updates a sub row only
     * when this is 0 or more, and auto scan runs only while it is -1.
     */
    int mUpdateSunRowPosition = -1;
    /**
     * Index in mControls of the control receiving scan input; at -1 isUpdateControlIsTextInput
     * returns false.
     */
    private int mUpdateControlPos = -1;
    /**
     * Random per instance, so event.check lets this fragment handle only the scan events tagged
     * with its own id.
     */
    private String mEventBusId = UUID.randomUUID().toString();

    public WorkSheetRowBtn mWorkSheetRowBtn;

    private boolean mIsBtnAddRow;
    private boolean mIsBtnEditRow;

    private ArrayList<String> mAutoScanIds;

    // 自动扫码 依次扫码
    private boolean mIsFirstScan;
    /**
     * Index in mAutoScanIds where the search for the next scan starts; -1 stops automatic
     * next-input or submit.
     */
    private int mScanInputIndex = 0;


    private boolean mIsEditRow;
    private boolean mIsAddRecord;
    private boolean mIsFromDraft;
    private LinearLayout mLLBtnListView;

    /**
     * Collects type-26 controls whose value is neither empty nor "[]"; returns an empty list when
     * mControls is null.
     */
    private ArrayList<WorkSheetMemberControl> getAllMemberJson() {
        ArrayList<WorkSheetMemberControl> workSheetMemberControls = new ArrayList<>();
        if (mControls != null) {
            for (WorksheetTemplateControl control : mControls) {
                if (control.mType == 26) {
                    if (!TextUtils.isEmpty(control.value) && !"[]".equals(control.value)) {
                        WorkSheetMemberControl workSheetMemberControl = new WorkSheetMemberControl();
                        workSheetMemberControl.controlName = control.mControlName;
                        workSheetMemberControl.controlId = control.mControlId;
                        workSheetMemberControl.value = control.value;
                        workSheetMemberControls.add(workSheetMemberControl);
                    }
                }
            }
        }
        return workSheetMemberControls;
    }

    @Subscribe
    public void onEventQrScanInputResult(final EventQrScanInputResult event) {
        // Posted to the UI thread because the body changes control values and refreshes the
        // adapter.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (!event.check(WorkSheetRecordDetailFragment.class, mEventBusId)) {
                    return;
                }
                // Text-input controls take the content directly through quickInputContentSet
                // unless the input came from the front end, and skip the rest of this handler.
                if (isUpdateControlIsTextInput() && !event.mIsFrontInput) {
                    //当前更新的控件是输入类型 且不是前端输入时 直接设置内容
                    quickInputContentSet(event.content, event.mIsHandInput);
                    return;
                }
                // 更新文本输入类型的控件
                mControls.get(mUpdateControlPos).parseTextStrDefault();
                if (mControls.get(mUpdateControlPos).mTextOpenScanInput) {
                    // 开启扫码输入时 直接替换
                    checkShowUpdate(mUpdateControlPos, event.content);
                    mControls.get(mUpdateControlPos).value = event.content;
                } else {
                    // 否则拼接到原有内容后
                    StringBuilder text = new StringBuilder(mControls.get(mUpdateControlPos).value);
                    if (!TextUtils.isEmpty(event.content)) {
                        text.append(" " + event.content);
                    }
                    // Runs before the assignment, so checkShowUpdate still sees the old value next
                    // to the new text.
                    checkShowUpdate(mUpdateControlPos, text.toString());
                    mControls.get(mUpdateControlPos).value = text.toString();
                }
                mAdapter.notifyDataSetChanged();
                onControlValueUpdated(mControl, true, null, true);
                checkControlMoveDefault(mControl, false, true);
                checkControlsTextStitching(mControl);

                // needPost is true here, so the next-scan or submit check runs 500 ms later.
                checkHasNextInputOrSubmit(false, true);

            }
        });
    }

    private boolean isUpdateControlIsTextInput() {
        try {
            // A negative position skips the lookup; any exception during the lookup also yields
            // false.
            if (mUpdateControlPos >= 0) {
                WorksheetTemplateControl control = mControls.get(mUpdateControlPos);
                return control.isTextInputType();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public void checkHasNextInputOrSubmit(final boolean notCheckQueryValue, boolean needPost) {
        try {
            if (needPost) {
                // The delay is scheduled on the RecyclerView's message queue.
                mRecyclerViewCreate.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        checkHasNextInputOrSubmit(notCheckQueryValue);
                    }
                }, 500);
            } else {
                checkHasNextInputOrSubmit(notCheckQueryValue);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void checkHasNextInputOrSubmit(boolean notCheckQueryValue) {
        if (mIsEditRow) {
            // 编辑行时 直接返回
            return;
        }
        if (mScanInputIndex == -1) {
            return;
        }
        // Without notCheckQueryValue, nothing proceeds while checkQueryNeedByControlUpdated
        // reports a pending query for mControl.
        if (notCheckQueryValue || !checkQueryNeedByControlUpdated(mControl, false, true)) {
            //notCheckQueryValue 表示不判断工作表的查询数据完成，主要允许在查询数据
            if (!checkHasNextScanInput() && mControl.needMustSubmit() && checkMustInput() && checkRange(new OnErrActionListener() {
                @Override
                public void onContinue() {
                    trueCheckHasNextInputOrSubmit();
                }
            })) {
                //自动下一步时提交
                trueCheckHasNextInputOrSubmit();
            }
        }
    }

    /**
     * With a row button, writeType 1 updates the row and any other value creates one. Without a
     * button, an existing sub row is updated, a sub-relevance row is added only if unique
     * (uploaded or kept local), or else a record is created.
     */
    private void trueCheckHasNextInputOrSubmit() {
        if (mWorkSheetRowBtn != null) {
            if (mWorkSheetRowBtn.writeType == 1) {
                updateWorkSheetRow();
            } else {
                createWorkSheetRow(true, null, mIsFromDraft);
            }
        } else {
            if (mUpdateSunRowPosition >= 0) {
                updateSunRow();
            } else {
                if (mIsAddSunRelevance) {
                    if (checkSunRowIsUnique()) {
                        if (mNeedUploadSunRelevance) {
                            createWorkSheetSunRow(false, true);
                        } else {
                            createSunRelevanceRowNoUpload(false, true, null, true);
                        }
                    }
                } else {
                    createWorkSheetRow(true, null, mIsFromDraft);
                }
            }
        }
    }

    private boolean checkHasNextScanInput() {
        // Auto scan applies only when adding a record, with no sub row being updated and a scan id
        // list present.
        if (isAddRecord() && mUpdateSunRowPosition == -1 && mAutoScanIds != null) {
            // Starts from mScanInputIndex, so entries before it are never revisited.
            for (int i = mScanInputIndex; i < mAutoScanIds.size(); i++) {
                WorksheetTemplateControl control = WorkSheetControlUtils.getControlById(mControls, mAutoScanIds.get(i));
                if (control != null) {
                    if (control.needAddScanInput()) {
                        // Skips controls lacking add or view permission when adding a record or
                        // adding a row through a button.
                        if ((mIsAddRecord || mIsBtnAddRow) && (!control.filedPermissionAdd || !control.filedPermissionView)) {
                            //新增记录或添加按钮时 判断控件是否有新增和查看权限
                            continue;
                        }
                        if (mIsBtnEditRow && (!control.filedPermissionView || !control.mCanEditable)) {
                            continue;
                        }
                        // mIsFirstScan is true only when the chain is still at index 0.
                        mIsFirstScan = mScanInputIndex == 0;
                        // Returning true tells the caller a scan started, so it does not submit.
                        startAddScanByType(control, i);
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Stores the button container for later use by this fragment.
     */
    public void setBtnListView(LinearLayout view) {
        mLLBtnListView = view;
    }
}
