/*
 * Lets the user pick options for a worksheet record's controls and reloads the record.
 * showCheckBoxDialog and showRadioDialog open a SelectWorkSheetOptionDialogFragment, and their
 * listeners write the chosen option into the control and then run the follow-up update calls.
 * checkShowUpdate must run before the new value is written, because it compares the control's old
 * value with the option to decide whether to enter edit mode. mControls, mUpdateControlPos and
 * mIsEditMode are shared by these calls, and the two refresh methods reload the row through the
 * tab fragment when one is set, otherwise through the presenter.
 */
package com.lorbedor.presentation.ui.worksheet.fragment;
import android.text.TextUtils;
import com.lorbedor.data.model.net.worksheet.WorkSheetDetail;
import com.lorbedor.data.model.net.worksheet.WorksheetTemplateControl;
import com.lorbedor.data.model.net.worksheet.appworksheet.WorkSheetView;
import com.lorbedor.presentation.ui.base.BaseFragmentV2;
import com.lorbedor.presentation.ui.task.view.ITaskCommentView;
import com.lorbedor.presentation.ui.worksheet.presenter.IWorkSheetRecordDetailFragmentPresenter;
import com.lorbedor.presentation.ui.worksheet.view.IWorkSheetRecordDetailFragmentView;
import com.lorbedor.presentation.ui.worksheet.widget.SelectOptionDialog;
import com.lorbedor.presentation.util.worksheet.WorkSheetControlUtils;

import in.workarounds.bundler.Bundler;
import java.util.ArrayList;

import javax.inject.Inject;

public class WorkSheetRecordDetailFragment extends BaseFragmentV2 implements IWorkSheetRecordDetailFragmentView,ITaskCommentView.OnTaskCommentDeletedListener{

    private boolean mIsBtnAddRow;
    private boolean mIsBtnEditRow;
    /**
     * Once true, checkShowUpdate stops calling changeToEditMode, so edit mode is entered at most
     * once per change sequence.
     */
    private boolean mIsEditMode;
    @Inject
    IWorkSheetRecordDetailFragmentPresenter mPresenter;
    String mWorkSheetId;
    String mRowId;
    String mAppId;
    String mProjectId;
    String mDiscussionId;
    WorkSheetDetail mWorkSheetDetail;
    private ArrayList<WorksheetTemplateControl> mControls;
    private WorksheetTemplateControl mTitleControl;
    private boolean mIsAddRecord;
    //是否从审批流程点击跳转过来(可以操作审批流程按钮)
    private boolean mIsFromWorkFlow;
    WorkSheetView mWorkSheetView;
    int mGetType = 1;
    private WorkSheetRecordDetailTabFragment mWorkSheetRecordDetailTabFragment;

    /**
     * Index into mControls of the control last changed through the radio dialog; -1 means none,
     * and checkShowUpdate ignores any out-of-range index.
     */
    private int mUpdateControlPos = -1;

    private void showCheckBoxDialog(final WorksheetTemplateControl control, final int position) {
        // While adding a record, or when mIsBtnAddRow is set, controls for which isControlPingPu
        // is true get no dialog.
        if ((mIsAddRecord||mIsBtnAddRow) && WorkSheetControlUtils.isControlPingPu(control)) {
            return;
        }

        SelectWorkSheetOptionDialogFragment fragment = Bundler.selectWorkSheetOptionDialogFragment(control, mAppId, mWorkSheetId, mProjectId).create();
        fragment.show(getActivity().getSupportFragmentManager(), "");
        fragment.setOptionSelectListener(new SelectOptionDialog.OptionSelectListener() {
            @Override
            public void onOptionClick(int optionIndex, String option, WorksheetTemplateControl worksheetTemplateControl) {

                try {
                    // The check runs before value is assigned, so checkShowUpdate still sees the
                    // old value when it compares it with option.
                    checkShowUpdate(position,option);
                    worksheetTemplateControl.value = option;
                    worksheetTemplateControl.mShowRangeError = false;

                    checkControlsTextStitching(worksheetTemplateControl);
                    // Default moving runs both before and after onControlValueUpdated, so it sees
                    // the control's state at each of those two points.
                    checkControlMoveDefault(worksheetTemplateControl, false, true);
                    onControlValueUpdated(worksheetTemplateControl, true, null, true);
                    checkControlMoveDefault(worksheetTemplateControl, false, true);
                }catch (Exception e){
                    e.printStackTrace();
                }

            }

            @Override
            public void onNeutralClick(int optionIndex, WorksheetTemplateControl worksheetTemplateControl) {
                // The position comes from indexOf, so a control not in mControls gives -1 and
                // checkShowUpdate returns at once.
                checkShowUpdate(mControls.indexOf(worksheetTemplateControl),"");
                worksheetTemplateControl.value = "";
                worksheetTemplateControl.mShowRangeError = false;

                checkControlsTextStitching(worksheetTemplateControl);
                checkControlMoveDefault(worksheetTemplateControl, false, true);
                onControlValueUpdated(worksheetTemplateControl, true, null, true);
                checkControlMoveDefault(worksheetTemplateControl, false, true);
            }
        });
    }

    /**
     * Keeps title data in sync and decides whether the screen switches to edit mode, comparing the
     * control's current value with option before the caller overwrites it.
     */
    private void checkShowUpdate(int position,String option) {
        if (position < 0 || position >= mControls.size())return;
        if (mControls.get(position) == null)return;
        // Per the existing comment, a type-103 control is the title: its option is copied into
        // every attribute-1 control and into mTitleControl, and their input-error flags are
        // cleared.
        if (mControls.get(position).mType == 103){
            //标题
            for (WorksheetTemplateControl control : mControls) {
                if (control.mAttribute == 1){
                    control.value = option;
                    control.mShowMustInputError = false;
                    control.mShowErrorInput = false;
                    mTitleControl.value = option;
                    refreshRowTitle();
                }
            }
        }
        // The reverse direction: an attribute-1 control's option is copied into every type-103
        // control and mTitleControl, and the row title is refreshed.
        if (mControls.get(position).mAttribute == 1){
            //标题更新
            for (WorksheetTemplateControl control : mControls) {
                if (control.mType == 103){
                    control.value = option;
                    mTitleControl.value = option;
                    refreshRowTitle();
                }
            }
        }

        // The position is recorded even when the value turns out to be unchanged below.
        addUpdateControl(position);

        // When adding a record, the control is only flagged as changed, and the edit-mode logic is
        // skipped.
        if (isAddRecord()){
            mControls.get(position).mIsChanged = true;
            return;
        }

        // An empty value and an empty or "[]" option count as no change: for example, value ""
        // with option "[]" returns, while value "" with option "B" goes on to edit mode.
        if (TextUtils.isEmpty(mControls.get(position).value)){
            if (TextUtils.isEmpty(option) || "[]".equals(option))return;
        }else {
            // An equal value is no change, and "[]" counts as the same as empty: for example,
            // value "[]" with option "" returns.
            if (mControls.get(position).value.equals(option))return;
            //单选不允许设置为空  空的即是[]
            if (mControls.get(position).value.equals("[]"))
                if (TextUtils.isEmpty(option) || "[]".equals(option))return;
        }

        // Relation-search controls do not trigger changeToEditMode, but mIsEditMode is still set
        // to true below.
        if (mIsEditMode == false && !mControls.get(position).isRelationSearch()){
            changeToEditMode(true);
        }
        mIsEditMode = true;
    }

    /**
     * Same gate and dialog as showCheckBoxDialog; here the option click is handled by
     * onOptionClickHandle, and mUpdateControlPos is kept current.
     */
    private void showRadioDialog(final WorksheetTemplateControl control, final int mPosition) {
        if ((mIsAddRecord||mIsBtnAddRow) && WorkSheetControlUtils.isControlPingPu(control)) {
            return;
        }

        SelectWorkSheetOptionDialogFragment fragment = Bundler.selectWorkSheetOptionDialogFragment(control, mAppId, mWorkSheetId, mProjectId).create();
        fragment.show(getActivity().getSupportFragmentManager(), "");
        fragment.setOptionSelectListener(new SelectOptionDialog.OptionSelectListener() {
            @Override
            public void onOptionClick(int optionIndex, String option, WorksheetTemplateControl worksheetTemplateControl) {
                onOptionClickHandle(option ,worksheetTemplateControl);
            }

            @Override
            public void onNeutralClick(int optionIndex, WorksheetTemplateControl worksheetTemplateControl) {
                // mUpdateControlPos is taken from the control the dialog returned, not from
                // mPosition.
                if (worksheetTemplateControl != null)mUpdateControlPos = mControls.indexOf(worksheetTemplateControl);
                checkShowUpdate(mUpdateControlPos,"");
                worksheetTemplateControl.mShowRangeError = false;

                worksheetTemplateControl.value = "";
                checkControlsTextStitching(worksheetTemplateControl);
                if (worksheetTemplateControl!=null)mUpdateControlPos = mControls.indexOf(worksheetTemplateControl);
                checkControlMoveDefault(worksheetTemplateControl, false, true);
                if (worksheetTemplateControl!=null)mUpdateControlPos = mControls.indexOf(worksheetTemplateControl);
                onControlValueUpdated(worksheetTemplateControl, true, null, true);
            }
        });
    }

    /**
     * Unlike the checkbox path, this path only updates the title and edit mode and then notifies;
     * it does no text stitching or default moving.
     */
    private void onOptionClickHandle(String option, WorksheetTemplateControl worksheetTemplateControl) {
        try {
            if (worksheetTemplateControl != null)mUpdateControlPos = mControls.indexOf(worksheetTemplateControl);
            checkShowUpdate(mUpdateControlPos, option);
            worksheetTemplateControl.mShowRangeError = false;

            worksheetTemplateControl.value = option;

            onControlValueUpdated(worksheetTemplateControl, true, null, true);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Delegates to the tab fragment's getRefreshRowByID when one is set; otherwise it asks the
     * presenter for the row, passing an empty view id when there is no mWorkSheetView.
     */
    public void newRefreshRowDetail(boolean isLoadDetail){
        if (mWorkSheetRecordDetailTabFragment != null) mWorkSheetRecordDetailTabFragment.getRefreshRowByID(false);
        else mPresenter.getRowById(mWorkSheetId,mRowId,mGetType, mAppId, mWorkSheetView == null ? "" : getWorkSheetViewId(),mIsFromWorkFlow, mWorkSheetView ,mIsBtnEditRow||mIsBtnAddRow,isLoadDetail,mWorkSheetDetail,mDiscussionId);

        // Button info is refreshed right after the reload is requested, whichever path made the
        // request.
        refreshButtonInfo();
    }

    /**
     * Same as newRefreshRowDetail, except that the tab fragment path calls getRowByID rather than
     * getRefreshRowByID.
     */
    public void refreshRowDetail(boolean isLoadDetail) {
        if (mWorkSheetRecordDetailTabFragment != null) mWorkSheetRecordDetailTabFragment.getRowByID(false);
        else mPresenter.getRowById(mWorkSheetId,mRowId,mGetType, mAppId, mWorkSheetView == null ? "" : getWorkSheetViewId(),mIsFromWorkFlow, mWorkSheetView ,mIsBtnEditRow||mIsBtnAddRow,isLoadDetail,mWorkSheetDetail,mDiscussionId);

        refreshButtonInfo();
    }
}
