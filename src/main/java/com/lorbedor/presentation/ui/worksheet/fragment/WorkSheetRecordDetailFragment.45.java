/*
 * Shows one worksheet record's detail and reacts to workflow progress events pushed over the event
 * bus for the current row or the long-pressed row. Each event is handled 500 ms later on the
 * view's message queue. Depending on the flags it may reload the row through the injected
 * presenter, post an EventRelevanceRowChanged for a source record, and show a snackbar with a
 * status icon. publicShare builds a bottom sheet that chooses between member sharing and
 * public-link sharing, and both routes either start the public share activity (create mode) or
 * call shareRow. The flags set on the fragment (edit, add, draft, bin, section id, row button)
 * pick which of these branches run.
 */
package com.lorbedor.presentation.ui.worksheet.fragment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import androidx.recyclerview.widget.RecyclerView;
import com.cocosw.bottomsheet.BottomSheet;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.snackbar.SnackbarContentLayout;
import com.lorbedor.R;
import com.lorbedor.data.model.local.worksheet.WorkSheetRowBtn;
import com.lorbedor.data.model.net.workflow.WorkFlowProcessSocket;
import com.lorbedor.data.model.net.worksheet.RowDetailData;
import com.lorbedor.data.model.net.worksheet.WorkSheetDetail;
import com.lorbedor.data.model.net.worksheet.WorksheetTemplateControl;
import com.lorbedor.data.model.net.worksheet.appworksheet.WorkSheetView;
import com.lorbedor.presentation.eventbus.MDEventBus;
import com.lorbedor.presentation.ui.base.BaseFragmentV2;
import com.lorbedor.presentation.ui.task.view.ITaskCommentView;
import com.lorbedor.presentation.ui.worksheet.WorkSheetPublicShareActivityBundler;
import com.lorbedor.presentation.ui.worksheet.event.EventRelevanceRowChanged;
import com.lorbedor.presentation.ui.worksheet.event.EventWorkFlowProcessSocket;
import com.lorbedor.presentation.ui.worksheet.presenter.IWorkSheetRecordDetailFragmentPresenter;
import com.lorbedor.presentation.ui.worksheet.view.IWorkSheetRecordDetailFragmentView;
import com.lorbedor.presentation.util.worksheet.WorkSheetControlUtils;

import in.workarounds.bundler.Bundler;
import java.util.ArrayList;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;

public class WorkSheetRecordDetailFragment extends BaseFragmentV2 implements IWorkSheetRecordDetailFragmentView, ITaskCommentView.OnTaskCommentDeletedListener {
    String mAppId;
    Class mClass;
    /**
     * Button used for the completion tip when a process finishes and isRunDefault is true.
     */
    private WorkSheetRowBtn mClickBtn;
    String mDiscussionId;
    private boolean mIsAddRecord;
    boolean mIsAddSunRelevance;
    private boolean mIsBtnAddRow;
    private boolean mIsBtnEditRow;
    private boolean mIsEditRow;
    private boolean mIsFromBin;
    private boolean mIsFromDraft;
    private boolean mIsFromWorkFlow;
    private boolean mIsOcrBlackMode;
    /**
     * Socket events whose rowId equals this id can also raise the snackbar, even when they are not
     * for mRowId.
     */
    private String mLongClickRowId;
    @Inject
    IWorkSheetRecordDetailFragmentPresenter mPresenter;
    RecyclerView mRecyclerViewCreate;
    RelativeLayout mRlRoot;
    private RowDetailData mRowDetailData;
    String mRowId;
    String mSourceId;
    WorkSheetDetail mWorkSheetDetail;
    String mWorkSheetId;
    private WorkSheetRecordDetailTabFragment mWorkSheetRecordDetailTabFragment;
    /**
     * When non-null, this changes socket handling (isRunDefault), blocks create mode in
     * publicShare and skips checkIsViewData.
     */
    public WorkSheetRowBtn mWorkSheetRowBtn;
    WorkSheetView mWorkSheetView;
    /**
     * Passed unchanged to every presenter load and check call in this fragment.
     */
    int mGetType = 1;
    boolean mNeedHandleCreateSetting = false;
    /**
     * Most refresh paths run only while this stays empty.
     */
    private String mSectionId = "";
    /**
     * Passed to getChangedControls to build the EventRelevanceRowChanged sent to the source
     * record.
     */
    private ArrayList<WorksheetTemplateControl> tempControls = new ArrayList<>();

    /**
     * The post happens outside the try, so mRecyclerViewCreate must already be set when an event
     * arrives.
     */
    @Subscribe
    public void onEventWorkFlowProcessSocket(EventWorkFlowProcessSocket event) {
        mRecyclerViewCreate.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Any exception is printed rather than thrown, for example getString failing once
                // the fragment has been detached during the delay.
                try {
                    // False only when a row button is set and its isEditContrineWrite returns
                    // true; the status handling below then uses that button instead of refreshing.
                    boolean isRunDefault = mWorkSheetRowBtn == null || !mWorkSheetRowBtn.isEditContrineWrite();
                    // Runs separately from the snackbar branch below, so a single status-2 event
                    // can both reload the values and show the tip.
                    if (mIsBtnEditRow && event.mSocketData.rowId.equals(mRowId)) {
                        if (event.mSocketData.status == 2) {
                            if (TextUtils.isEmpty(mSectionId)) {
                                mPresenter.refreshBtnEditRowValue(mWorkSheetId,
                                        mRowId,
                                        mGetType,
                                        mAppId,
                                        mWorkSheetView == null ? "" : getWorkSheetViewId(),
                                        mIsFromWorkFlow,
                                        mWorkSheetView, mIsBtnEditRow || mIsBtnAddRow,
                                        false, mWorkSheetDetail, mDiscussionId);
                            }
                        }
                    }
                    // Example: mIsEditRow is false, but mWorkSheetRowBtn writes in edit mode
                    // (isRunDefault false), and the event's rowId equals mLongClickRowId, so this
                    // branch runs.
                    if (((!TextUtils.isEmpty(mRowId) && mIsEditRow && TextUtils.isEmpty(mSectionId)) || !isRunDefault) && ((event.mSocketData.rowId.equals(mRowId)) || (!TextUtils.isEmpty(mLongClickRowId) && mLongClickRowId.equals(event.mSocketData.rowId)))) {
                        String message = "";
                        int micon = 0;
                        // Setting this to false hides the snackbar, but the sticky event is still
                        // removed below.
                        Boolean isShow = true;
                        WorkFlowProcessSocket mSocketData = event.mSocketData;
                        // status: 0 not started, 1 processing, 2 complete, 3 and 4 failed
                        switch (mSocketData.status) {
                            case 0:
                                message = getString(R.string.workflow_process_not_start, mSocketData.title);
                                micon = R.drawable.ic_details_gray;
                                break;
                            case 1:
                                // Types 4 and 3 are waiting states that refresh the detail in
                                // default mode; any other type at status 1 is treated as success
                                // and no snackbar is shown.
                                if (mSocketData.type == 4) {
                                    message = getString(R.string.workflow_process_wait_approval, mSocketData.title);
                                    micon = R.drawable.ic_workflow_socket_edit_approval_button;
                                    if (isRunDefault) {
                                        onBtnSocketRefeshDeatil();
                                    }
                                } else if (mSocketData.type == 3) {
                                    message = getString(R.string.workflow_process_wait_input, mSocketData.title);
                                    micon = R.drawable.ic_workflow_socket_edit_approval_button;
                                    if (isRunDefault) {
                                        onBtnSocketRefeshDeatil();
                                    }
                                } else {
                                    message = getString(R.string.workflow_process_success, mSocketData.title);
                                    micon = R.drawable.ic_work_filter_ok_gray;
                                    isShow = false;
                                }
                                break;
                            case 2:
                                message = getString(R.string.workflow_process_success, mSocketData.title);
                                micon = R.drawable.ic_work_filter_ok_gray;
                                // For the completion text, a row button takes priority when
                                // isRunDefault is false; otherwise mClickBtn is used if present.
                                // Either button's needShowCompleteTip can hide the snackbar.
                                if (!isRunDefault) {
                                    if (mWorkSheetRowBtn != null) {
                                        isShow = mWorkSheetRowBtn.needShowCompleteTip();
                                        message = mWorkSheetRowBtn.getCompleteText(getActivity(), mWorkSheetRowBtn, mSocketData.title);
                                    }
                                } else if (mClickBtn != null) {
                                    isShow = mClickBtn.needShowCompleteTip();
                                    message = mClickBtn.getCompleteText(getActivity(), mClickBtn, mSocketData.title);
                                }
                                if (isRunDefault) {
                                    onBtnSocketRefeshDeatil();
                                }
                                break;
                            case 3:
                            case 4:
                                message = getString(R.string.workflow_process_failed, mSocketData.title);
                                micon = R.drawable.ic_details_gray;
                                break;
                        }

                        // Removed before the early return, so subscribers registered later won't
                        // receive this event again.
                        MDEventBus.getBus().removeStickyEvent(event);
                        if (!isShow)
                            return;
                        Snackbar snackbar = Snackbar.make(mRlRoot, message, Snackbar.LENGTH_SHORT);
                        ViewGroup snackbarLayout = (ViewGroup) snackbar.getView();
                        // Casts child 0 to SnackbarContentLayout and inserts the inflated icon at
                        // index 0, so the icon sits left of the message text.
                        SnackbarContentLayout contentLayout = (SnackbarContentLayout) snackbarLayout.getChildAt(0);
                        View view = LayoutInflater.from(snackbarLayout.getContext())
                                .inflate(R.layout.layout_workflow_socket_snack_bar_icon, null);
                        ImageView imageView = view.findViewById(R.id.iv_icon);
                        imageView.setImageResource(micon);

                        // The icon view was inflated with no parent, so it needs explicit layout
                        // params to be vertically centred in the row.
                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        layoutParams.gravity = Gravity.CENTER_VERTICAL;
                        contentLayout.addView(view, 0, layoutParams);
                        snackbar.show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, 500);
    }

    /**
     * Order: refresh the buttons, reload the row unless it is being edited, notify the source
     * record if there is one, and finally check visibility only for a plain, sectionless record
     * opened outside a workflow.
     */
    private void onBtnSocketRefeshDeatil() {
        refreshButtonInfo();
        if (!isEditMode()) {
            refreshRowDetail(false);
        }
        if (!TextUtils.isEmpty(mSourceId)) {
            MDEventBus.getBus().post(new EventRelevanceRowChanged(mSourceId, mClass, getChangedControls(tempControls), mRowId));
        }
        if(!mIsFromWorkFlow && mWorkSheetRowBtn == null  && TextUtils.isEmpty(mSectionId)){ // 触发工作流的按钮操作记录详情页面自动刷新
            checkIsViewData();
        }
    }

    /**
     * If a tab fragment exists it does the check; otherwise the presenter queries the row directly
     * using the current view id.
     */
    private void checkIsViewData() {  // 判断仅自己查看的无权限记录要销毁
        if (mWorkSheetRecordDetailTabFragment != null) {
            mWorkSheetRecordDetailTabFragment.checkRowIsViewData();
        } else {
            mPresenter.checkRowIsViewData(mWorkSheetId, mRowId, mAppId, mGetType, getWorkSheetViewId());
        }
    }

    @Override
    public void publicShare() {
        // Create mode means a new or draft record that is not from the bin, not in OCR black mode,
        // not a sub-relevance add and not opened by a row button.
        boolean isCreate = !mIsOcrBlackMode && !mIsFromBin && (mIsAddRecord || mIsFromDraft) && mWorkSheetRowBtn == null && !mIsAddSunRelevance;
        int visibleType = mWorkSheetDetail.visibleType;
        BottomSheet.Builder builder = new BottomSheet.Builder(getActivity());
        builder.title(isCreate ? R.string.invite_to_input_form : R.string.share);
        boolean isOutShare = true;
        boolean isInnerShare = false;
        // In create mode member sharing is always offered; public sharing is added only when
        // outside sharing is open for the current view.
        if (isCreate) {
            builder.sheet(R.string.member_visite, R.string.member_visite);
            isOutShare = WorkSheetControlUtils.isRowShareOutOpen(mWorkSheetDetail, mWorkSheetView != null ? mWorkSheetView.viewId : "");
            if (isOutShare) { //仅我填写时也能外部分享仅开放分享链接
                builder.sheet(R.string.public_share, R.string.public_share);
            }
            isInnerShare = true;
        } else {
            // With row sharing closed, both flags end up false and no dialog or activity is shown.
            if (WorkSheetControlUtils.isRowShareOpen(mWorkSheetDetail, mWorkSheetView != null ? mWorkSheetView.viewId : "")) {
                isOutShare = WorkSheetControlUtils.isRowShareOutOpen(mWorkSheetDetail, mWorkSheetView != null ? mWorkSheetView.viewId : "");
                isInnerShare = WorkSheetControlUtils.isRowSharInnerOpen(mWorkSheetDetail, mWorkSheetView != null ? mWorkSheetView.viewId : "");
                if (isInnerShare) {
                    builder.sheet(R.string.member_visite, R.string.member_visite);
                }
                if (isOutShare) {
                    builder.sheet(R.string.public_share, R.string.public_share);
                }
            } else {
                isOutShare = false;
            }
        }
        // The sheet is shown only when both options exist; menu item ids are the string resource
        // ids, so the listener switches on them. Example: create mode with outside sharing closed
        // gives isOutShare false and isInnerShare true, so innerShare(true) runs at once and the
        // sheet is never shown.
        if (isOutShare && isInnerShare) {
            boolean finalIsCreate = isCreate;
            builder.listener(new MenuItem.OnMenuItemClickListener() {
                @Override
                public boolean onMenuItemClick(MenuItem item) {
                    switch (item.getItemId()) {
                        case R.string.member_visite:
                            innerShare(finalIsCreate);
                            break;
                        case R.string.public_share:
                            outShare(finalIsCreate);
                            break;
                    }
                    return false;
                }
            }).show();
        } else if (isOutShare) {
            outShare(isCreate);
        } else if (isInnerShare) {
            innerShare(isCreate);
        }
    }

    /**
     * In create mode this starts the public share activity for the public form, marking sharing
     * open when visibleType is 2. Otherwise it shares the row only after its detail data has
     * loaded, and does nothing before that.
     */
    private void outShare(boolean isCreate) {
        if (isCreate) {
            Bundler.workSheetPublicShareActivity(true, mWorkSheetDetail.publicWorksheetName, mWorkSheetDetail.publicDesc, isCreate)
                    .mPublicShareUrl(mWorkSheetDetail.publicShareUrl)
                    .mShareOpened(mWorkSheetDetail.visibleType == 2)
                    .mAppId(mAppId)
                    .mWorkSheetId(mWorkSheetId)
                    .mViewId(mWorkSheetView != null ? mWorkSheetView.viewId : "")
                    .mWorkSheetName(mWorkSheetDetail.mName)
                    .mIsAdmindOwner(isAdminOrOnwer())
                    .start(getActivity());
        } else if (mRowDetailData != null) {
            shareRow(false);
        }
    }

    /**
     * Uses the same activity with the first flag false, titled with the formatted create_s string
     * and the current row id; outside create mode it calls shareRow(true) once the row data
     * exists.
     */
    private void innerShare(boolean isCreate) {
        if (isCreate) {
            Bundler.workSheetPublicShareActivity(false, getString(R.string.create_s, mWorkSheetDetail.mEntityname), mWorkSheetDetail.publicDesc, isCreate)
                    .mAppId(mAppId)
                    .mWorkSheetId(mWorkSheetId)
                    .mViewId(mWorkSheetView != null ? mWorkSheetView.viewId : "")
                    .mWorkSheetName(mWorkSheetDetail.mName)
                    .mRowId(getCurrentRowId())
                    .start(getActivity());
        } else if (mRowDetailData != null) {
            shareRow(true);
        }
    }

    /**
     * The flag is set first so it is already true when createNextSaveOr and finishView run; hidden
     * or unpermitted control values are stripped before the new row is created.
     */
    private void reCreateRow() {
        mNeedHandleCreateSetting = true;
        WorkSheetControlUtils.handleReCreateRowControlsValue(getControlsAndRuleHideControls());//删除没有权限的字段
        createNextSaveOr(true, false);
        finishView();
    }

    /**
     * Role type 1 or 2 counts; the result is passed as mIsAdmindOwner when the create-mode public
     * share is started.
     */
    private boolean isAdminOrOnwer() {
        return mWorkSheetDetail.mRoleType == 2
                || mWorkSheetDetail.mRoleType == 1;
    }


}
