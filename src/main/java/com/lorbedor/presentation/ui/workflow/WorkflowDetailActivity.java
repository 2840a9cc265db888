/*
 * Shows one workflow item as a screen. It loads the item's detail through the injected presenter,
 * then builds the worksheet record fragments and a progress drawer from the result. It turns on
 * the approve, vote, submit, revoke, urge and more-action controls according to the node type and
 * the operation codes in that detail. Most actions first store a code in mMoreActionType, then
 * either open a contact picker or ask the presenter for the last sign; the opinion dialog that
 * follows passes that code to onSubmitClickHandle, which picks the presenter call. Actions that
 * change the form validate required fields, save the row, and call the presenter only after the
 * save reports success.
 */
package com.lorbedor.presentation.ui.workflow;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.IntDef;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.ButterKnife;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.cocosw.bottomsheet.BottomSheet;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.jakewharton.rxbinding.support.v4.widget.RxSwipeRefreshLayout;
import com.lorbedor.R;
import com.lorbedor.app.utils.StatusBarUtils;
import com.lorbedor.app.views.RefreshLayout;
import com.lorbedor.data.exception.APIException;
import com.lorbedor.data.model.local.Contact;
import com.lorbedor.data.model.local.worksheet.WorkSheetAndRowIdData;
import com.lorbedor.data.model.local.worksheet.WorkSheetRowBtn;
import com.lorbedor.data.model.net.workflow.NewWorkflowDetailInfoEntity;
import com.lorbedor.data.model.net.workflow.WorkItemEntity;
import com.lorbedor.data.model.net.workflow.WorkflowBean;
import com.lorbedor.data.model.net.workflow.WorkflowFlowNodeEntity;
import com.lorbedor.data.model.net.worksheet.SignImage;
import com.lorbedor.data.model.net.worksheet.appworksheet.WorkSheetPrintModel;
import com.lorbedor.presentation.biz.OemTypeEnumBiz;
import com.lorbedor.presentation.eventbus.MDEventBus;
import com.lorbedor.presentation.ui.addressbook.event.ContactSelectResultEvent;
import com.lorbedor.presentation.ui.base.BaseActivityV2;
import com.lorbedor.presentation.ui.base.IPresenter;
import com.lorbedor.presentation.ui.reactnative.model.AttachmentUploadInfo;
import com.lorbedor.presentation.ui.workflow.component.DaggerWorkflowModuleComponent;
import com.lorbedor.presentation.ui.workflow.event.EventFlowApprovalSubmit;
import com.lorbedor.presentation.ui.workflow.event.EventFlowInputSubmit;
import com.lorbedor.presentation.ui.workflow.event.EventRefreshWorkFlowTodoCount;
import com.lorbedor.presentation.ui.workflow.event.EventTodoDetail;
import com.lorbedor.presentation.ui.workflow.fragment.WorkflowProgressV2FragmentContainer;
import com.lorbedor.presentation.ui.workflow.presenter.IWorkflowDetailPresenter;
import com.lorbedor.presentation.ui.workflow.view.IWorkflowDetailInfoView;
import com.lorbedor.presentation.ui.workflow.widget.OpinionBottomDialog;
import com.lorbedor.presentation.ui.worksheet.fragment.WorkSheetRecordDetailFragment;
import com.lorbedor.presentation.ui.worksheet.fragment.WorkSheetRecordDetailTabFragment;
import com.lorbedor.presentation.ui.worksheet.view.IWorkSheetRecordDetailFragmentView;
import com.lorbedor.presentation.util.rx.RxViewUtil;
import com.lorbedor.presentation.util.view.DialogBuilder;
import com.lorbedor.presentation.util.view.DrawableBoundsRadioButton;
import com.lorbedor.presentation.util.view.DrawableBoundsTextView;
import com.lorbedor.presentation.util.view.bottomsheet.TitleBottomSheet;
import com.lorbedor.presentation.util.view.bottomsheet.TitleBottomSheetEntity;
import com.lorbedor.presentation.util.worksheet.WorkFlowUtils;

import in.workarounds.bundler.Bundler;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;

import rx.functions.Action1;

/**
 * Acts as the presenter's view and also as the record fragment's action listener, so fragment
 * callbacks such as onSubmitClickHandle come back through this class.
 */
public class WorkflowDetailActivity extends BaseActivityV2 implements IWorkflowDetailInfoView,
        WorkSheetRecordDetailFragment.OnRecordDetailActionListener {

    /**
     * Callback handed to the record fragment's updateWorkSheetRowByWorkFlow. Every caller in this
     * class checks success and passes the second argument on to the presenter as the account or
     * update result.
     */
    public interface OnWorkSheetRowSubmitListener {
        void updateSuccess(boolean success, String accountId);
    }

    /**
     * Ids of the entries in mMoreMenuList, checked at compile time through IntDef;
     * showMoreBottomSheet switches on them.
     */
    @IntDef({
            MoreMenuId.TRANSFER,
            MoreMenuId.EDIT,
            MoreMenuId.REVIEW,
            MoreMenuId.SIGN,
            MoreMenuId.LOOK_ROW_DETAIL
    })
    @Retention(RetentionPolicy.SOURCE)
    @interface MoreMenuId {
        int TRANSFER = 0;
        int EDIT = 1;
        int REVIEW = 2;
        int SIGN = 3;
        int LOOK_ROW_DETAIL = 4;
    }

    /**
     * Set by the Dagger component in initInjector, so it is null before initInjector runs.
     */
    @Inject
    IWorkflowDetailPresenter mPresenter;

    View mShadowView;
    LinearLayout mLlApprove, mLlPass, mLlVote, mLlRevoke, mLlUrge, mLlEmpty, mLlReturnApproval, mLlApproverRevoke, mLlBtnApprovalRestart;
    RefreshLayout mSwipeRefresh;
    FrameLayout mFragmentContainer, mFlDrawerContainer;
    Toolbar mToolBar;
    DrawerLayout mDrawerLayout;
    CoordinatorLayout mClRoot;
    DrawableBoundsTextView mTvVeto, mTvUrge, mTvPass, mTvReturnApproval;
    ImageView ivMoreAction;
    /**
     * Gives other code access to the pull-to-refresh layout. showLoading and hideLoading drive its
     * spinner.
     */
    public RefreshLayout getmSwipeRefresh() {
        return mSwipeRefresh;
    }

    // 审批按钮布局
    @NonNull
    DrawableBoundsRadioButton mTvAddApproval;
    /**
     * Shown when the operation list holds 6 and the more button is not used; a click stores action
     * 4 and starts member selection.
     */
    DrawableBoundsRadioButton mTvTransferToOtherApproval;

    // 编辑按钮布局
    @NonNull
    DrawableBoundsRadioButton mTvTransferToOtherEdit;

    /**
     * Submit button for the fill-in stage. refreshBtnName relabels it from the button map, and
     * refreshOptionByDetailInfo shows it when the list holds 9 and status is not 6.
     */
    TextView mTvSubmit;

    /**
     * Header status view owned by the tab fragment and handed in through refreshHeaderShow. It
     * stays null until then, so each styling method checks it or relies on that call having
     * happened.
     */
    DrawableBoundsTextView mTvStatusAndType;

    // error config
    private APIException mApiException;

    /**
     * Ids of the work item and the instance. Every presenter call and fragment builder in this
     * class receives them.
     */
    String mWorkId;
    String mId;

    /**
     * Read when choosing the stage-save menu, the submit versus restart button, and the finished
     * header colours; getDrawableByStatus and getIconDrawableByStatus map it to the header
     * background and icon.
     */
    int status;
    /**
     * Latest detail from the presenter, replaced in renderInfo and cleared in onDestroy. Most
     * handlers dereference it without a null check, so they assume renderInfo has run.
     */
    public NewWorkflowDetailInfoEntity mDetailInfoEntity;

    /**
     * mIsMyCreated gates the revoke row; mIsFinished picks grey or coloured header styling in
     * renderFlowType and refreshStatusShow.
     */
    boolean mIsMyCreated, mIsFinished;

    /**
     * Both fragments are rebuilt on each initFragment call. The tab fragment is the one placed in
     * the container, and the row fragment is handed to it through setDetailFragment.
     */
    private WorkSheetRecordDetailTabFragment mWorkSheetRowTabFragment;
    private IWorkSheetRecordDetailFragmentView mWorkSheetRowFragment;
    private WorkflowProgressV2FragmentContainer mProgressFragmentContainer;

    /**
     * Assigned only in onCreateOptionsMenu, so they are null until the options menu has been
     * created.
     */
    private MenuItem
            mMenuPrint,
            mMenuProgress,
            mMenuRevoke,
            mWorkFlowMoreActionMenu,
            mMenuMore,
            mUpdateMenuItem,
            mMenuStageSave;
    /**
     * Held for other code to read or fill; nothing in this class writes it.
     */
    public ArrayList<WorkflowFlowNodeEntity> currentWorkFlowNodes;
    /**
     * Code of the pending action. Every handler sets it before calling selectMember or
     * getSignAndshowOpinionDialog, because getWorkFlowUserRangeIds, getSelectTypeByActionType and
     * showOpinionDialog all read it later. For example, the transfer button stores 4, which later
     * picks transferApprovalUserRanges and select type 33.
     */
    private int mMoreActionType;

    /**
     * States of the current item as set by refreshOptionByDetailInfo. showMoreBottomSheet opens
     * only for NEED_APPROVE or NEED_EDIT.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface CurrentItemStatus {
        int NEED_EDIT = 0;
        int EDITED = 1;
        int NEED_APPROVE = 2;
        int APPROVED = 3;
        int VIEW = 4;
    }

    @CurrentItemStatus
    private int mCurrentItemStatus = CurrentItemStatus.VIEW;
    /**
     * Filled by intMoreMenu with the four entries TRANSFER, EDIT, REVIEW and SIGN;
     * showMoreBottomSheet uses it as the sheet's content.
     */
    private ArrayList<TitleBottomSheetEntity> mMoreMenuList = new ArrayList<>();

    int mNodeType;
    private List<Integer> mUpdateItemPositionList = new ArrayList<>();
    /**
     * Contacts hidden from the address-book picker through mShieldContactList. onWindowInitialized
     * adds the current user to it on every load.
     */
    private ArrayList<Contact> mContactArrayList = new ArrayList<>();

    /**
     * True while setEditStatus(true) is in effect. onBackPressed uses it to discard changes and
     * leave edit mode instead of closing the screen.
     */
    private boolean mIsEditApproval = false;

    /**
     * Set through setHasImageCover and read by changeToEditMode to decide whether the tab fragment
     * repaints its toolbar background.
     */
    private boolean mHasCover;
    /**
     * Picks getDetailInfoV2 over getDetailInfo in onWindowInitialized. It is decided in onCreate,
     * which sets it true only when an entity is already present whose workItem is null.
     */
    private boolean mIsV2;

    /**
     * The layout's toolbar must be copied into the base class field before super.initToolbar runs,
     * because the base works on mToolbar.
     */
    @Override
    protected void initToolbar() {
        mToolbar = mToolBar;
        super.initToolbar();
    }

    /**
     * Injects the presenter, fills Bundler-annotated fields and registers on the event bus.
     * onDestroy unregisters, keeping the two balanced.
     */
    @Override
    protected void initInjector() {
        DaggerWorkflowModuleComponent.builder()
                .applicationComponent(getApplicationComponent())
                .build()
                .inject(this);
        Bundler.inject(this);
        MDEventBus.getBus().register(this);
    }

    @Override
    protected IPresenter bindPresenter() {
        return mPresenter;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_workflow_detail;
    }

    /**
     * Returns false, so the base class does not set up its own toolbar; initToolbar and setToolBar
     * supply it here.
     */
    @Override
    protected boolean hasToolbar() {
        return false;
    }

    /**
     * The drawer stays locked closed until renderInfo unlocks it, so it cannot open before the
     * progress container exists. When the drawer closes, the progress container is told to go back
     * to its first page.
     */
    @Override
    protected void setView() {
        hideShadow();
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, mDrawerLayout, null, R.string.navigation_drawer_open, R.string.navigation_drawer_close) {

            @Override
            public void onDrawerClosed(View drawerView) {
                super.onDrawerClosed(drawerView);
                mProgressFragmentContainer.gotoFist();
            }
        };

        mDrawerLayout.addDrawerListener(toggle);
        mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);

        initClick();
    }

    /**
     * Wires the button clicks. Each handler stores its action code first, because the dialog and
     * picker opened later read mMoreActionType.
     */
    private void initClick() {
        // This one button stands for either sign (7) or add approver (16).
        // refreshOptionByDetailInfo shows it only when just one of 6, 7, 10 and 16 is present, so
        // its label and this loop agree. For 7, sign type 0 opens the sign chooser, type 1 stores
        // 3, and anything else runs the required-field check before storing 2. In that last case
        // the same step is given to the check as onContinue, so it runs immediately on true or
        // through the listener otherwise.
        RxViewUtil.clicks(mTvAddApproval).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                if(mDetailInfoEntity.mOperationTypeList != null){
                    for (int[] arr : mDetailInfoEntity.mOperationTypeList) {
                        for (int value : arr) {
                            if(value == 7){
                                if (mDetailInfoEntity.mSignOperationType == 0) {
                                    showSignDialog();
                                } else if (mDetailInfoEntity.mSignOperationType == 1) {
                                    mMoreActionType = 3;
                                    selectMember();
                                } else {
                                    if (isLoadedAndMustInput(new WorkSheetRecordDetailFragment.OnErrActionListener() {
                                        @Override
                                        public void onContinue() {
                                            mMoreActionType = 2;
                                            selectMember();
                                        }
                                    })) {
                                        mMoreActionType = 2;
                                        selectMember();
                                    }
                                }
                            }else if(value == 16){
                                mMoreActionType = 16;
                                selectMember();
                            }
                        }
                    }
                }

            }
        });

        // Stores 4 before member selection; 4 later picks the transfer-approval user range and the
        // forward call in onSubmitClickHandle.
        RxViewUtil.clicks(mTvTransferToOtherApproval).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                mMoreActionType = 4;
                selectMember();
            }
        });

        // Stores 1, which leads to the transfer-edit user range, select type 34 and the
        // presenter's transfer call.
        RxViewUtil.clicks(mTvTransferToOtherEdit).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                mMoreActionType = 1;
                selectMember();
            }
        });

        // A pull to refresh reloads everything through onWindowInitialized, which fetches the
        // detail again and re-enables the urge row.
        RxSwipeRefreshLayout.refreshes(mSwipeRefresh).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                onWindowInitialized();
            }
        });

        // Pass needs the form to pass the required-field and range checks; it then stores 0, so
        // onSubmitClickHandle routes to approvalSubmit.
        RxViewUtil.clicks(mLlPass).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                if (isLoadedAndMustInput(new WorkSheetRecordDetailFragment.OnErrActionListener() {
                    @Override
                    public void onContinue() {
                        mMoreActionType = 0;
                        getSignAndshowOpinionDialog(null);
                    }
                })) {
                    mMoreActionType = 0;
                    getSignAndshowOpinionDialog(null);
                }
            }
        });

        // When the flow node sets ignoreRequired, the vote skips the required-field check
        // altogether; approvalVoteSubmit skips saving the form for the same flag.
        RxViewUtil.clicks(mLlVote).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                if (mDetailInfoEntity != null && mDetailInfoEntity.mFlowNode != null && mDetailInfoEntity.mFlowNode.ignoreRequired) {
                    mMoreActionType = 5;
                    getSignAndshowOpinionDialog(null);
                } else if (isLoadedAndMustInput(new WorkSheetRecordDetailFragment.OnErrActionListener() {
                    @Override
                    public void onContinue() {
                        mMoreActionType = 5;
                        getSignAndshowOpinionDialog(null);
                    }
                })) {
                    mMoreActionType = 5;
                    getSignAndshowOpinionDialog(null);
                }
            }
        });

        // When the detail needs password validation, the opinion dialog is shown with code 6, and
        // its submit comes back to editSubmit. Otherwise the form is submitted straight away.
        RxViewUtil.clicks(mTvSubmit).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                if (mDetailInfoEntity != null && mDetailInfoEntity.needValidatePwd()) {
                    mMoreActionType = 6;
                    getSignAndshowOpinionDialog(null);
                } else {
                    editSubmit();
                }
            }
        });

        // Return-to-approver follows the same rule as vote, and onSubmitClickHandle sends 17 down
        // the same vote path with the back node chosen in the dialog.
        RxViewUtil.clicks(mLlReturnApproval).subscribe(aVoid -> {
            if (mDetailInfoEntity != null && mDetailInfoEntity.mFlowNode != null && mDetailInfoEntity.mFlowNode.ignoreRequired) {
                mMoreActionType = 17;
                getSignAndshowOpinionDialog(null);
            } else if (isLoadedAndMustInput(new WorkSheetRecordDetailFragment.OnErrActionListener() {
                @Override
                public void onContinue() {
                    mMoreActionType = 17;
                    getSignAndshowOpinionDialog(null);
                }
            })) {
                mMoreActionType = 17;
                getSignAndshowOpinionDialog(null);
            }
        });


        // The more icon is visible only when ifShowMoreBtn finds two or more of the grouped
        // operations.
        RxViewUtil.clicks(ivMoreAction).subscribe(v -> showMoreAction());

        // Stores 19; onSubmitClickHandle then calls taskRevoke with the detail's
        // mAllowTaskRevokeBackNodeId.
        RxViewUtil.clicks(mLlApproverRevoke).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                mMoreActionType = 19;
                getSignAndshowOpinionDialog(null);
            }
        });

        // Restart goes straight to the presenter with no opinion dialog. refreshOptionByDetailInfo
        // shows it only when status is 6 and the list holds 9.
        RxViewUtil.clicks(mLlBtnApprovalRestart).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                mPresenter.restart(mId, mWorkId);
            }
        });
    }

    /**
     * Builds a sheet with one entry per grouped operation code, using string resource ids as item
     * ids so the listener can switch on them. It reads mOperationTypeList without a null check.
     */
    private void showMoreAction() {
        BottomSheet.Builder builder = new BottomSheet.Builder(this).title(getString(R.string.approval));
        for (int[] arr : mDetailInfoEntity.mOperationTypeList) {
            for (int value : arr) {
                if(value == 6){  //审阅
                    builder.sheet(R.string.review, R.drawable.ic_transfer_other, R.string.review);
                }else if(value == 7){  //加签
                    builder.sheet(R.string.sign, R.drawable.ic_examine_sign, R.string.sign);
                }else if(value == 10){ //转交他人
                    builder.sheet(R.string.transfer, R.drawable.ic_transfer_other, R.string.transfer);
                }else if (value == 16){    //添加审批人
                    builder.sheet(R.string.add_approval_user, R.drawable.ic_add_approval_user, R.string.add_approval_user);
                }else if (value == 17
                        && mLlVote.getVisibility() == View.VISIBLE
                        && mLlReturnApproval.getVisibility() == View.GONE) {  //打回审批人
                    // Added only while the vote row is showing and the return row is hidden, so
                    // return-to-approver is never offered both in the sheet and as a button. The
                    // label comes from the button map through WorkFlowUtils.
                    Drawable leftArrow = getResources().getDrawable(R.drawable.ic_task_progress_gray);
                    builder.sheet(R.string.return_approve, leftArrow, WorkFlowUtils.getReturnName(mDetailInfoEntity != null && mDetailInfoEntity.mBtnMap != null ? mDetailInfoEntity.mBtnMap : null));
                }

            }
        }

        // The sign and add-approver items share one case. The inner loop matches each operation
        // value to the item clicked, so a list holding both 7 and 16 still runs only the branch
        // for the tapped item.
        builder.listener(new MenuItem.OnMenuItemClickListener() {
                @Override
                public boolean onMenuItemClick(MenuItem item) {
                    switch (item.getItemId()) {
                        case R.string.review:
                            mMoreActionType = 4;
                            selectMember();
                            break;
                        case R.string.sign:
                        case R.string.add_approval_user:
                            if(mDetailInfoEntity.mOperationTypeList != null){
                                for (int[] arr : mDetailInfoEntity.mOperationTypeList) {
                                    for (int value : arr) {
                                        if(value == 7 && item.getItemId() == R.string.sign){
                                            if (mDetailInfoEntity.mSignOperationType == 0) {
                                                showSignDialog();
                                            } else if (mDetailInfoEntity.mSignOperationType == 1) {
                                                mMoreActionType = 3;
                                                selectMember();
                                            } else {
                                                if (isLoadedAndMustInput(new WorkSheetRecordDetailFragment.OnErrActionListener() {
                                                    @Override
                                                    public void onContinue() {
                                                        mMoreActionType = 2;
                                                        selectMember();
                                                    }
                                                })) {
                                                    mMoreActionType = 2;
                                                    selectMember();
                                                }
                                            }
                                        }else if(value == 16 && item.getItemId() == R.string.add_approval_user){
                                            mMoreActionType = 16;
                                            selectMember();
                                        }
                                    }
                                }
                            }

                            break;
                        case R.string.transfer:
                            mMoreActionType = 1;
                            selectMember();
                            break;
                        case R.string.submit_input:
                            if (isLoadedAndMustInput(new WorkSheetRecordDetailFragment.OnErrActionListener() {
                                @Override
                                public void onContinue() {
                                    trueSubmitInput();
                                }
                            })) {
                                trueSubmitInput();
                            }
                            break;
                        case R.string.return_approve:
                            if (mDetailInfoEntity != null && mDetailInfoEntity.mFlowNode != null && mDetailInfoEntity.mFlowNode.ignoreRequired) {
                                mMoreActionType = 17;
                                getSignAndshowOpinionDialog(null);
                            } else if (isLoadedAndMustInput(new WorkSheetRecordDetailFragment.OnErrActionListener() {
                                @Override
                                public void onContinue() {
                                    mMoreActionType = 17;
                                    getSignAndshowOpinionDialog(null);
                                }
                            })) {
                                mMoreActionType = 17;
                                getSignAndshowOpinionDialog(null);
                            }

                            break;
                    }

                    return true;
                }
            });
        builder.show();
    }

    /**
     * Reads the changed controls as JSON; the value "error" ends the submit before anything is
     * saved. The row is saved first, and submitFiled runs only when the save callback reports
     * success, carrying the account from that callback.
     */
    private void trueSubmitInput() {
        final String json = mWorkSheetRowFragment.getUpdateControlsJson();

        if (json.equals("error")) {
            return;
        }
        mWorkSheetRowFragment.updateWorkSheetRowByWorkFlow(new OnWorkSheetRowSubmitListener() {
            @Override
            public void updateSuccess(boolean success, String accountId) {
                if (success) {
                    mPresenter.submitFiled(mId, mWorkId, json, accountId);
                }
            }
        });
    }

    /**
     * Applies the same save-then-submitFiled sequence as trueSubmitInput behind the required-field
     * check. It is written twice: once to run directly when the check passes, and once as
     * onContinue for the check's listener.
     */
    private void editSubmit() {
        if (isLoadedAndMustInput(new WorkSheetRecordDetailFragment.OnErrActionListener() {
            @Override
            public void onContinue() {
                final String json = mWorkSheetRowFragment.getUpdateControlsJson();
                if (json.equals("error")) {
                    return;
                }
                mWorkSheetRowFragment.updateWorkSheetRowByWorkFlow(new OnWorkSheetRowSubmitListener() {
                    @Override
                    public void updateSuccess(boolean success, String accountId) {
                        if (success) {
                            mPresenter.submitFiled(mId, mWorkId, json, accountId);
                        }
                    }
                });
            }
        })) {
            final String json = mWorkSheetRowFragment.getUpdateControlsJson();
            if (json.equals("error")) {
                return;
            }
            mWorkSheetRowFragment.updateWorkSheetRowByWorkFlow(new OnWorkSheetRowSubmitListener() {
                @Override
                public void updateSuccess(boolean success, String accountId) {
                    if (success) {
                        mPresenter.submitFiled(mId, mWorkId, json, accountId);
                    }
                }
            });
        }
    }

    /**
     * The tab fragment calls this with its header view. A stored error wins over detail, so the
     * error styling is replayed; with no error and no detail yet nothing is drawn, and renderInfo
     * draws the header later.
     */
    public void refreshHeaderShow(DrawableBoundsTextView tvStatusAndType, String statusTitle) {
        if (tvStatusAndType == null) {
            return;
        }
        mTvStatusAndType = tvStatusAndType;
        if (mApiException != null) {
            showErrorView(mApiException);
        } else if (mDetailInfoEntity != null) {
            refreshStatusShow(statusTitle);
        }
    }

    /**
     * Only acts when the tab fragment reports the new permission config. It swaps the save item
     * for the more item and paints the toolbar, navigation icon, title, status bar and save label
     * white-on-blue or default. Any exception, including the null menu items before
     * onCreateOptionsMenu, is caught and printed.
     */
    @Override
    public void changeToEditMode(boolean isEditMode) {
        try {
            if (mWorkSheetRowTabFragment != null && mWorkSheetRowTabFragment.isNewConfigHasPermission()) {
                mUpdateMenuItem.setVisible(isEditMode);
                mMenuMore.setVisible(!isEditMode);
                mToolbar.setBackgroundColor(isEditMode ? ContextCompat.getColor(this, R.color.blue_lorbedor) : ContextCompat.getColor(this, R.color.toolbar_default));
                Drawable drawable = mToolbar.getNavigationIcon();
                drawable.setColorFilter(isEditMode ? Color.WHITE : ContextCompat.getColor(this, R.color.toolbar_control_default), PorterDuff.Mode.SRC_IN);
                mToolbar.setTitleTextColor(isEditMode ? Color.WHITE : ContextCompat.getColor(this, R.color.text_main));
                StatusBarUtils.setColor(this, isEditMode ? ContextCompat.getColor(this, R.color.blue_lorbedor) : ContextCompat.getColor(this, R.color.toolbar_default));
                SpannableString spanStr = new SpannableString(getString(R.string.save));
                spanStr.setSpan(new ForegroundColorSpan(isEditMode ? Color.WHITE : ContextCompat.getColor(this, R.color.text_gray_3)), 0, spanStr.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                mUpdateMenuItem.setTitle(spanStr);
                if (mHasCover && mWorkSheetRowTabFragment != null) {
                    mWorkSheetRowTabFragment.refreshToolBarStateBackColor();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only stores the flag read by changeToEditMode; isHasCover asks the tab fragment instead of
     * reading this field.
     */
    public void setHasImageCover(boolean hasCover) {
        mHasCover = hasCover;
    }

    /**
     * Returns false until initFragment has built the tab fragment.
     */
    public boolean isHasCover() {
        if (mWorkSheetRowTabFragment != null) {
            return mWorkSheetRowTabFragment.hasCover();
        }
        return false;
    }

    public boolean isHasCoverControl() {
        if (mWorkSheetRowTabFragment != null) {
            return mWorkSheetRowTabFragment.hasCoverControl();
        }
        return false;
    }

    /**
     * Drops the buttons when the tab fragment has not been built yet.
     */
    public void setBtns(ArrayList<WorkSheetRowBtn> btnResults) {
        if (mWorkSheetRowTabFragment != null) {
            mWorkSheetRowTabFragment.renderBtns(btnResults);
        }
    }

    @Override
    protected void initData() {
        intMoreMenu();
    }

    /**
     * The entries use MoreMenuId values as ids; LOOK_ROW_DETAIL has a status set in
     * showMoreBottomSheet but no entry added here.
     */
    private void intMoreMenu() {
        mMoreMenuList.add(new TitleBottomSheetEntity(MoreMenuId.TRANSFER, getString(R.string.transfer_to_others), R.drawable.ic_examine_cccc));
        mMoreMenuList.add(new TitleBottomSheetEntity(MoreMenuId.EDIT, getString(R.string.edit), R.drawable.ic_edit_gray2));
        mMoreMenuList.add(new TitleBottomSheetEntity(MoreMenuId.REVIEW, getString(R.string.review), R.drawable.ic_examine_handle));
        mMoreMenuList.add(new TitleBottomSheetEntity(MoreMenuId.SIGN, getString(R.string.sign), R.drawable.ic_examine_sign));
    }

    /**
     * Runs on first display and again on every refresh or successful action. It picks the detail
     * call by mIsV2 and resets the urge row that urgeResult disabled.
     */
    @Override
    public void onWindowInitialized() {
        super.onWindowInitialized();
        mContactArrayList.add(mPresenter.getCurUser());
        if (mIsV2) {
            mPresenter.getDetailInfoV2(mId, mWorkId);
        } else {
            mPresenter.getDetailInfo(mId, mWorkId);
        }
        if (!mLlUrge.isEnabled()) {
            mLlUrge.setEnabled(true);
            mTvUrge.setText(R.string.workflow_urge);
        }
    }

    /**
     * Handles each detail from the presenter. The ids and the previous workItem are copied onto
     * the new entity before it replaces the old one, and parseOperationList must run before
     * anything reads mOperationTypeList. The fragments are rebuilt, the buttons refreshed, and the
     * header and tab title updated.
     */
    @Override
    public void renderInfo(final NewWorkflowDetailInfoEntity infoEntity) {
        infoEntity.mId = mId;
        infoEntity.workId = mWorkId;
        // 给新修改的实体复制 WorkItemEntity
        if (mDetailInfoEntity != null) {
            infoEntity.workItem = mDetailInfoEntity.workItem;
        }
        // Runs on the incoming entity before it is stored, so button labels follow the new button
        // map.
        refreshBtnName(infoEntity);
        // Unlocks the progress drawer, which setView locked, now that initFragment below will
        // create its content.
        mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
        mDetailInfoEntity = infoEntity;
        mDetailInfoEntity.parseOperationList();

        setTitle();
        // Rebuilds and replaces both fragments on every detail load, so a refresh gives fresh
        // fragments.
        initFragment();

        if (mDetailInfoEntity.mCurrentWorkItem != null) {
            mNodeType = mDetailInfoEntity.mCurrentWorkItem.mNodeType;
        }
        if (mDetailInfoEntity.mCurrentWorkItem != null) {
            final int NodeType = mDetailInfoEntity.mCurrentWorkItem.mNodeType;
        }
        updateTheme();

        if (mDetailInfoEntity.mCurrentWork != null && mDetailInfoEntity.mCurrentWork.mWorkItems != null && mDetailInfoEntity.mCurrentWork.mWorkItems.size() > 0) {
            for (int i = mDetailInfoEntity.mCurrentWork.mWorkItems.size() - 1; i > 0; i--) {
                final WorkItemEntity workItemEntity = mDetailInfoEntity.mCurrentWork.mWorkItems.get(i);
                if (TextUtils.equals(workItemEntity.mWorkItemId, mWorkId)) {
                    final int nodeType = workItemEntity.mNodeType;
                    final String operationTime = workItemEntity.mOperationTime;
                    final int operationType = workItemEntity.mOperationType;
                    final int action = workItemEntity.mWorkItemLog == null ? -1 : workItemEntity.mWorkItemLog.mAction;
                    break;
                }
            }
        }
        if (mDetailInfoEntity != null) {
            if (mIsMyCreated && mDetailInfoEntity.mOperationTypeList != null && mDetailInfoEntity.mOperationTypeList.size() > 0) {
                for (int[] arr : mDetailInfoEntity.mOperationTypeList) {
                    if(arr != null && arr.length > 0){
                        for(int value : arr){
                        }
                    }
                }
            }
        }

        // Decides which buttons show and sets mCurrentItemStatus from the freshly parsed operation
        // list.
        refreshOptionByDetailInfo();

        // The header view comes from the tab fragment (refreshHeaderShow), which draws the status once it is there.
        if (mTvStatusAndType != null) {
            refreshStatusShow("");
        }
        // The tab title is blank when the flow node type is 5 and is the detail's title otherwise.
        if (mWorkSheetRowTabFragment != null) {
            if (mDetailInfoEntity.mFlowNode != null && mDetailInfoEntity.mFlowNode.mType == 5) {
                mWorkSheetRowTabFragment.setWorkFlowTitle("");
            } else {
                mWorkSheetRowTabFragment.setWorkFlowTitle(mDetailInfoEntity.mTitle);
            }
        }
    }

    /**
     * 设置各按钮的显示隐藏
     */
    private void refreshOptionByDetailInfo(){
        // Returns early without a current work item. The switch on node type sets
        // mCurrentItemStatus and the stage rows; the block after it adds the operation buttons.
        // Calls made here only switch buttons to visible, except mTvSubmit and mLlApprove, which
        // are also hidden in some branches.
        if(mDetailInfoEntity == null || mDetailInfoEntity.mCurrentWorkItem == null){
            return;
        }

        final int NodeType = mDetailInfoEntity.mCurrentWorkItem.mNodeType;
        // The condition always takes the first branch, so operationTime is the current item's
        // operation time.
        final String operationTime = TextUtils.isEmpty(null) ? mDetailInfoEntity.mCurrentWorkItem.mOperationTime : null;
        final int operationType = mDetailInfoEntity.mCurrentWorkItem.mOperationType;
        // Without a work item log, action is -1, which matches none of the action checks in the
        // switch.
        final int action = mDetailInfoEntity.mCurrentWorkItem.mWorkItemLog == null ? -1 : mDetailInfoEntity.mCurrentWorkItem.mWorkItemLog.mAction;

        mLlApprove.setVisibility(View.VISIBLE);
        switch (NodeType) {
            case 0:
                mTvSubmit.setVisibility(View.GONE);
                //申请阶段
                mLlApprove.setVisibility(View.VISIBLE);
                mCurrentItemStatus = CurrentItemStatus.VIEW;
                // In the application stage, the revoke row is shown only for the creator and only
                // when some operation array contains 3.
                if(mDetailInfoEntity != null && mIsMyCreated && mDetailInfoEntity.mOperationTypeList != null && mDetailInfoEntity.mOperationTypeList.size() > 0){
                    boolean isFindCancel = false;
                    for (int[] arr : mDetailInfoEntity.mOperationTypeList) {
                        if(arr != null && arr.length > 0){
                            for(int value : arr){
                                if(value == 3){
                                    isFindCancel = true;
                                }
                            }
                        }
                    }
                    mLlRevoke.setVisibility(isFindCancel  ? View.VISIBLE : View.GONE);
                }
                if(mDetailInfoEntity != null){
                    boolean minViscount = mDetailInfoEntity.isShowUrge();
                    mLlUrge.setVisibility(minViscount ? View.VISIBLE : View.GONE);
                }

                break;
            // In the fill-in stage the item needs editing only while it has no operation time, its
            // operation type is -1 or 0, and its action is neither 4 nor 2. For example,
            // operationType 0 with action 1 gives NEED_EDIT and makes the row fragment editable.
            case 3:
                //填写阶段
                if (TextUtils.isEmpty(operationTime) && (operationType == -1 || operationType == 0)) {
                    if (action != 4 && action != 2) {
                        mCurrentItemStatus = CurrentItemStatus.NEED_EDIT;
                        boolean mAllowTransfer = mDetailInfoEntity.mFlowNode.mAllowTransfer;
                        if (mWorkSheetRowFragment != null) {
                            mWorkSheetRowFragment.setCanEditable(true);
                        }

                        // Inside the editing case, the submit button appears for value 9 unless
                        // status is 6; a restart button is used for that case further down.
                        if(mDetailInfoEntity.mOperationTypeList != null){
                            for (int[] arr : mDetailInfoEntity.mOperationTypeList) {
                                for (int value : arr) {
                                    if(status != 6){
                                        if(value == 9){
                                            mTvSubmit.setVisibility(View.VISIBLE);
                                        }
                                    }
                                }
                            }
                        }
                    } else {
                        mTvSubmit.setVisibility(View.GONE);
                        mCurrentItemStatus = CurrentItemStatus.EDITED;
                        mToolBar.setSubtitle("");
                    }
                } else {
                    mTvSubmit.setVisibility(View.GONE);
                    mCurrentItemStatus = CurrentItemStatus.EDITED;
                    mToolBar.setSubtitle("");
                }
                break;
            // In the approval stage, actions 4, 5, 8, 16, 17, 22 and 13 mark the item APPROVED,
            // and any other action, including -1, marks it NEED_APPROVE. The pass, vote, return
            // and approver-revoke rows then show for values 4, 5, 17 and 19.
            case 4:
                //审批阶段
                if (action == 4
                        || action == 5
                        || action == 8
                        || action == 16
                        || action == 17
                        || action == 22
                        || action == 13) {
                    mTvSubmit.setVisibility(View.GONE);
                    mCurrentItemStatus = CurrentItemStatus.APPROVED;
                } else {
                    mCurrentItemStatus = CurrentItemStatus.NEED_APPROVE;
                    mTvSubmit.setVisibility(View.GONE);
                }
                mLlApprove.setVisibility(View.VISIBLE);
                if(mDetailInfoEntity != null && mDetailInfoEntity.mOperationTypeList != null){
                    for (int[] arr : mDetailInfoEntity.mOperationTypeList) {
                        for (int value : arr) {
                            if(value == 4){
                                mLlPass.setVisibility(View.VISIBLE);
                            } else if(value == 5){
                                mLlVote.setVisibility(View.VISIBLE);
                            } else if(value == 17){
                                mLlReturnApproval.setVisibility(View.VISIBLE);
                            } else if(value == 19){
                                mLlApproverRevoke.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                }
                break;
            // Any other node type hides the approve bar and submit and falls back to VIEW. Node
            // type 5 also posts EventTodoDetail for this instance.
            default:
                if (mDetailInfoEntity.mCurrentWorkItem.mNodeType == 5) {
                    MDEventBus.getBus().post(new EventTodoDetail(WorkflowDetailActivity.class, null, mId));
                }
                mTvSubmit.setVisibility(View.GONE);
                mLlApprove.setVisibility(View.GONE);
                mCurrentItemStatus = CurrentItemStatus.VIEW;
                break;
        }

        // With two or more grouped operations, one more icon opens showMoreAction. Otherwise each
        // code shows its own button: 6 review, 7 sign, 10 transfer, 16 add approver; 9 shows
        // submit, or the restart row when status is 6.
        if (mDetailInfoEntity != null && mDetailInfoEntity.mOperationTypeList != null) {
            boolean showMoreBtn = ifShowMoreBtn();
            if (showMoreBtn) {
                ivMoreAction.setVisibility(View.VISIBLE);
            } else {
                for (int[] arr : mDetailInfoEntity.mOperationTypeList) {
                    for (int value : arr) {
                        if(value == 6){  //审阅
                            mTvTransferToOtherApproval.setVisibility(View.VISIBLE);
                        }else if(value == 7){  //加签
                            mTvAddApproval.setVisibility(View.VISIBLE);
                            mTvAddApproval.setText(R.string.sign);
                            mTvAddApproval.setCompoundDrawables(null,res().getDrawable(R.drawable.ic_examine_sign),null,null);
                        }else if(value == 10){ //转交他人
                            mTvTransferToOtherEdit.setVisibility(View.VISIBLE);
                        } else {
                            if (status != 6 && value == 9) {
                                mTvSubmit.setVisibility(View.VISIBLE);
                            } else if (value == 16) {
                                mTvAddApproval.setVisibility(View.VISIBLE);
                                mTvAddApproval.setText(R.string.add_approval_user);
                                mTvAddApproval.setCompoundDrawables(null, res().getDrawable(R.drawable.ic_add_approval_user), null, null);
                            } else if (status == 6 && value == 9) {
                                mLlBtnApprovalRestart.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * 判断是否显示更多按钮（存在两种及以上操作时显示）
     */
    private boolean ifShowMoreBtn(){
        // The loop counts matches among 6, 7, 10 and 16 and returns on the second one. A list
        // holding 7 and 16 returns true; one holding only 10 returns false.
        List<Integer> array = new ArrayList<>();
        array.add(6);
        array.add(7);
        array.add(10);
        array.add(16);
        boolean hasOne = false;
        for (Integer value : array) {
            if(mDetailInfoEntity.isOperationTypeListContains(value)){
                if (hasOne) {
                    return true;
                }
                hasOne = true;
            }
        }
        return false;
    }

    /**
     * A non-zero flow node type styles the header by that type with hasViewedDetail false. Type 0
     * uses the current item's node type with true. When finished with no current item it uses 0,
     * and when unfinished with no item it draws nothing. mFlowNode is dereferenced without a
     * check.
     */
    private void refreshStatusShow(String statusTitle) {
        if (mDetailInfoEntity.mFlowNode.mType != 0) {
            renderFlowType(mDetailInfoEntity, mDetailInfoEntity.mFlowNode.mType, false, statusTitle);
        } else {
            if (mIsFinished) {
                renderFlowType(mDetailInfoEntity, mDetailInfoEntity.mCurrentWorkItem != null ? mDetailInfoEntity.mCurrentWorkItem.mNodeType : 0, true, statusTitle);
            } else {
                if (mDetailInfoEntity.mCurrentWorkItem != null) {
                    renderFlowType(mDetailInfoEntity, mDetailInfoEntity.mCurrentWorkItem.mNodeType, true, statusTitle);
                }
            }
        }
    }

    /**
     * Relabels pass, veto, submit and return from the button map through WorkFlowUtils. Labels are
     * left as they were when the map is null, and any exception is printed.
     */
    private void refreshBtnName(NewWorkflowDetailInfoEntity infoEntity) {
        try {
            if (infoEntity != null) {
                if(infoEntity.mBtnMap != null){
                    mTvPass.setText(WorkFlowUtils.getPassName(infoEntity.mBtnMap));
                    mTvVeto.setText(WorkFlowUtils.getRefuseName(infoEntity.mBtnMap));
                    mTvSubmit.setText(WorkFlowUtils.getSubmitName(infoEntity.mBtnMap));
                    mTvReturnApproval.setText(WorkFlowUtils.getReturnName(infoEntity.mBtnMap));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stores the error so a header view that arrives later through refreshHeaderShow shows it too,
     * then paints the header grey.
     */
    @Override
    public void showErrorView(APIException error) {
        mApiException = error;
        if (mTvStatusAndType != null) {
            mTvStatusAndType.setCompoundDrawables(getResources().getDrawable(R.drawable.ic_disabled_9e), null, null, null);
            mTvStatusAndType.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_workflow_to_do_error));
            mTvStatusAndType.setTextColor(res().getColor(R.color.text_gray_9e));
        }
        String errorMsg = "";
        // Codes 300010, 300020 and 300040 pick their message and rebuild the fragments, which only
        // happens when a detail entity exists. 300030 shows the empty view and hides the fragment
        // container instead. Any other code leaves the header text empty.
        switch (error.errorCode) {
            case 300010:
                errorMsg = getString(R.string.work_flow_deleted);
                initFragment();
                break;
            case 300020:
                errorMsg = getString(R.string.work_flow_closed);
                initFragment();
                break;
            case 300030:
                errorMsg = getString(R.string.work_flow_stop);
                mLlEmpty.setVisibility(View.VISIBLE);
                mFragmentContainer.setVisibility(View.GONE);
                break;
            case 300040:
                errorMsg = getString(R.string.work_flow_node_deleted);
                initFragment();
                break;
        }
        if (mTvStatusAndType != null) {
            mTvStatusAndType.setText(errorMsg);
        }
    }

    /**
     * Styles the header for a node or flow type. After the switch, the text is the flow node's
     * name, except for type 5 with a non-empty statusTitle, which returns early with that title.
     * Any exception is printed and leaves the header partly styled.
     */
    private void renderFlowType(NewWorkflowDetailInfoEntity infoData, int type, boolean hasViewedDetail, String statusTitle) {
        try {
            int iconResId = -1;
            Drawable leftArrow = null;
            Drawable changeHead = null;

            // Tells the progress drawer whether detail was taken from the current item, which is
            // the true case in refreshStatusShow.
            if (mProgressFragmentContainer != null) {
                mProgressFragmentContainer.setIsMyCreate(hasViewedDetail);
            }
            changeHead = getResources().getDrawable(R.drawable.ic_workflow_approval_white);

            // Grey is the default background for types the switch does not list, and for stages
            // that are finished but not reached through the current item.
            int drawable = R.drawable.bg_workflow_to_do_gray;
            switch (type) {
                // Finished approval from the current item takes its background and icon from
                // status; for example status 2 gives the pass background and the btn_edit_ok3
                // icon. An unfinished stage is light when reached through the current item and
                // white otherwise, and the text colour follows the same three cases.
                case 4:
                    //审批阶段
                    if (hasViewedDetail && mIsFinished) {
                        drawable = getDrawableByStatus(status);
                        iconResId = getIconDrawableByStatus(status);
                    } else {
                        if (!mIsFinished) {
                            if (hasViewedDetail) {
                                drawable = R.drawable.bg_workflow_to_do_approval_my_create;
                            } else {
                                drawable = R.drawable.bg_workflow_to_do_approval;
                            }
                        }
                        if (mIsFinished) {
                            iconResId = R.drawable.ic_workflow_approval_gray;
                        } else {
                            iconResId = hasViewedDetail ? R.drawable.ic_workflow_approval_light : R.drawable.ic_workflow_approval_white;
                        }
                    }
                    // getIconDrawableByStatus returns -1 for statuses other than 2 and 4, which
                    // leaves the header without an icon.
                    if (iconResId != -1) {
                        leftArrow = getResources().getDrawable(iconResId);
                    }
                    mTvStatusAndType.setCompoundDrawables(leftArrow, null, null, null);
                    mTvStatusAndType.setBackgroundDrawable(getResources().getDrawable(drawable));
                    mTvStatusAndType.setTextColor(mIsFinished ? res().getColor(R.color.text_gray_9e) : hasViewedDetail ? res().getColor(R.color.workflow_approval_text) : res().getColor(R.color.white));
                    break;
                // The fill-in stage mirrors the approval case, with edit icons and the input
                // colours.
                case 3:
                    //填写阶段
                    if (hasViewedDetail && mIsFinished) {
                        drawable = getDrawableByStatus(status);
                        iconResId = getIconDrawableByStatus(status);
                    } else {
                        if (!mIsFinished) {
                            if (hasViewedDetail) {
                                drawable = R.drawable.bg_workflow_to_do_input_my_create;
                            } else {
                                drawable = R.drawable.bg_workflow_to_do_input;
                            }
                        }
                        if (mIsFinished) {
                            iconResId = R.drawable.ic_edit_gray2;
                        } else {
                            iconResId = hasViewedDetail ? R.drawable.ic_edit_blue : R.drawable.ic_edit_white;
                        }
                    }
                    if (iconResId != -1) {
                        leftArrow = getResources().getDrawable(iconResId);
                    }
                    mTvStatusAndType.setCompoundDrawables(leftArrow, null, null, null);
                    mTvStatusAndType.setBackgroundDrawable(getResources().getDrawable(drawable));
                    mTvStatusAndType.setTextColor(mIsFinished ? res().getColor(R.color.text_gray_9e) : hasViewedDetail ? res().getColor(R.color.workflow_input_text) : res().getColor(R.color.white));
                    break;
                // Type 0 always uses the worksheet icon and notify colours, whatever the status.
                case 0:
                    //工作表通知
                    leftArrow = getResources().getDrawable(R.drawable.ic_workflow_worksheet);
                    mTvStatusAndType.setCompoundDrawables(leftArrow, null, null, null);
                    mTvStatusAndType.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_workflow_to_do_backmy_create));
                    mTvStatusAndType.setTextColor(res().getColor(R.color.workflow_notify_text));
                    break;
                case 12:
                    //延时阶段
                    leftArrow = getResources().getDrawable(R.drawable.ic_workflow_delay);
                    mTvStatusAndType.setCompoundDrawables(leftArrow, null, null, null);
                    mTvStatusAndType.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_workflow_to_do_delayed_my_create));

                    mTvStatusAndType.setTextColor(res().getColor(R.color.workflow_delayed_text));
                    break;
                // Type 5 clears the icon, uses grey, and shows statusTitle when one is given
                // instead of the flow node name.
                case 5:
                    mTvStatusAndType.setCompoundDrawables(null, null, null, null);
                    mTvStatusAndType.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_workflow_to_do_gray));
                    mTvStatusAndType.setTextColor(res().getColor(R.color.text_gray_9e));
                    if (!TextUtils.isEmpty(statusTitle)) {
                        mTvStatusAndType.setText(statusTitle);
                        return;
                    }
                    break;
            }
            if (infoData.mFlowNode != null) {
                mTvStatusAndType.setText(infoData.mFlowNode.mName);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Maps status 3, 2 and 4 to the stop, pass and refuse strings; any other status gives an empty
     * string.
     */
    private String getStringByStatus(int st) {
        switch (st) {
            case 3:
                return getString(R.string.work_flow_stop);
            case 2:
                return getString(R.string.work_flow_pass);
            case 4:
                return getString(R.string.work_flow_refuse);
            default:
                return "";
        }
    }


    /**
     * The subtitle reports the entered field count only when it is above zero. It is not cleared
     * here, and refreshOptionByDetailInfo clears it when the fill-in item is already done.
     */
    private void setTitle() {
        setTitle(mDetailInfoEntity.mFlowNode.mName);
        if (mDetailInfoEntity.mFlowNode.mInputFiledCount > 0) {
            mToolBar.setSubtitle(getString(R.string.entered_x_filed, mDetailInfoEntity.mFlowNode.mInputFiledCount));
        }
    }

    /**
     * Each result callback follows the same order. showRrsult handles the success-only reload and
     * toast, the flow event is then posted for the current work id on success and failure alike,
     * and the screen closes only on success.
     */
    @Override
    public void showTransferResult(Boolean result) {
        showRrsult(result);
        MDEventBus.getBus().post(new EventFlowApprovalSubmit(mDetailInfoEntity.mCurrentWork.mWorkId));
        if (result) {
            finishView();
        }
    }

    /**
     * On success it notifies listeners of this instance, shows a toast, rebuilds the options menu
     * and reloads the detail; on failure it does nothing.
     */
    private void showRrsult(Boolean result) {
        if (result) {
            MDEventBus.getBus().post(new EventTodoDetail(WorkflowDetailActivity.class, null, mId));
            showMsg(R.string.execute_success);
            invalidateOptionsMenu();
            onWindowInitialized();
        }
    }

    @Override
    public void showForwardResult(Boolean result) {
        showRrsult(result);
        MDEventBus.getBus().post(new EventFlowApprovalSubmit(mDetailInfoEntity.mCurrentWork.mWorkId));
        if (result) {
            finishView();
        }
    }

    @Override
    public void showVoteResult(Boolean result) {
        showRrsult(result);
        MDEventBus.getBus().post(new EventFlowApprovalSubmit(mDetailInfoEntity.mCurrentWork.mWorkId));
        if (result) {
            finishView();
        }
    }

    @Override
    public void showPassResult(Boolean result) {
        showRrsult(result);
        MDEventBus.getBus().post(new EventFlowApprovalSubmit(mDetailInfoEntity.mCurrentWork.mWorkId));
        if (result) {
            finishView();
        }
    }

    @Override
    public void showSignResult(Boolean result) {
        showRrsult(result);
        MDEventBus.getBus().post(new EventFlowApprovalSubmit(mDetailInfoEntity.mCurrentWork.mWorkId));
        if (result) {
            finishView();
        }
    }

    /**
     * A fill-in submit posts EventFlowInputSubmit rather than the approval event the other results
     * use.
     */
    @Override
    public void showSubmitResult(Boolean result) {
        showRrsult(result);
        MDEventBus.getBus().post(new EventFlowInputSubmit(mDetailInfoEntity.mCurrentWork.mWorkId));
        if (result) {
            finishView();
        }
    }

    @Override
    public void showStopResult(Boolean result) {
        // empty
    }

    /**
     * Unlike the other results, revoke closes the screen even when the result is false.
     */
    @Override
    public void showRevokeResult(Boolean result) {
        showRrsult(result);
        MDEventBus.getBus().post(new EventFlowApprovalSubmit(mDetailInfoEntity.mCurrentWork.mWorkId));
        finishView();
    }

    @Override
    public void refreshMenu() {
    }

    @Override
    public void refreshOwnerItem() {
    }

    @Override
    public void jumpFlowResult(Boolean result) {
    }

    /**
     * First removes any view with id 11111111 from the content root, catching errors. With no
     * detail it stops there; otherwise both record fragments get the same arguments, including one
     * finished flag from hasFinish.
     */
    private void initFragment() {
        try {
            ViewGroup container = findViewById(android.R.id.content);
            View emptyRoot = container.findViewById(11111111);
            if (emptyRoot != null) {
                container.removeView(emptyRoot);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (mDetailInfoEntity == null) {
            return;
        }
        boolean isFinish = hasFinish();
        mWorkSheetRowFragment = Bundler.workSheetRecordDetailFragment(mDetailInfoEntity.mFlowNode.mAppId, 1, 4)
                .mWorksheetTemplateEntity(mDetailInfoEntity.mTemplateEntity)
                .mInstanceId(mId)
                .mWorkId(mWorkId)
                .mProjectId(mDetailInfoEntity.mCompanyId)
                .mWorkFlowFinish(isFinish)
                .mWorkflowFormProperties(mDetailInfoEntity.mFlowNode.mWorkflowFormProperties)
                .create();
        mWorkSheetRowTabFragment = Bundler.workSheetRecordDetailTabFragment(mDetailInfoEntity.mFlowNode.mAppId, 1, 4)
                .mWorksheetTemplateEntity(mDetailInfoEntity.mTemplateEntity)
                .mInstanceId(mId)
                .mWorkId(mWorkId)
                .mProjectId(mDetailInfoEntity.mCompanyId)
                .mWorkFlowFinish(isFinish)
                .mWorkflowFormProperties(mDetailInfoEntity.mFlowNode.mWorkflowFormProperties)
                .create();
        // The row fragment is never added to a container itself; the tab fragment receives it here
        // and hosts it.
        mWorkSheetRowTabFragment.setDetailFragment((WorkSheetRecordDetailFragment) mWorkSheetRowFragment);
        mWorkSheetRowFragment.setCanEditable(true);
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.fragment_container, mWorkSheetRowTabFragment)
                .commit();
        // The progress container gets the whole detail and fills the right drawer, whose close
        // handler in setView calls gotoFist on it.
        mProgressFragmentContainer = Bundler.workflowProgressV2FragmentContainer(WorkflowDetailActivity.class, null, null,
                mDetailInfoEntity,
                true, false, false, 0)
                .create();
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_drawer_container, mProgressFragmentContainer).commit();
        mWorkSheetRowFragment.setOnRecordDetailActionListener(this);
    }

    /**
     * Finished means the current item has a non-zero operation type or an operation time.
     * Otherwise, when the first work item's log action is 16, the items before the current one are
     * scanned for an operation type of 0. For example, with items A (op 2, action 16), B (op 0)
     * and the current C, the result is true. Any exception, such as a null log, gives false.
     */
    private boolean hasFinish() {
        try {
            if (mDetailInfoEntity != null) {
                if ((mDetailInfoEntity.mCurrentWorkItem != null && mDetailInfoEntity.mCurrentWorkItem.mOperationType != 0)
                        || (mDetailInfoEntity.mCurrentWorkItem != null && !TextUtils.isEmpty(mDetailInfoEntity.mCurrentWorkItem.mOperationTime))) {
                    return true;
                } else {
                    if (mDetailInfoEntity.mCurrentWork != null
                            && mDetailInfoEntity.mCurrentWork.mWorkItems != null
                            && mDetailInfoEntity.mCurrentWork.mWorkItems.size() > 0
                            && mDetailInfoEntity.mCurrentWork.mWorkItems.get(0).mWorkItemLog.mAction == 16) {
                        boolean mIsMoreNodeType = false;
                        for (WorkItemEntity itemEntity : mDetailInfoEntity.mCurrentWork.mWorkItems) {
                            if (TextUtils.equals(itemEntity.mId, mDetailInfoEntity.mCurrentWorkItem.mId)) {
                                break;
                            }
                            if (itemEntity.mOperationType == 0) {
                                mIsMoreNodeType = true;
                                continue;
                            }
                        }
                        return mIsMoreNodeType;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Runs again after each invalidateOptionsMenu, so the menu fields are refreshed and click
     * subscriptions are made on the new items. It also refreshes the buttons because they depend
     * on status fields that may have changed.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_workflow_detail, menu);
        mMenuRevoke = menu.findItem(R.id.menu_revoke);
        mMenuProgress = menu.findItem(R.id.menu_progress);
        mMenuPrint = menu.findItem(R.id.menu_print);
        mWorkFlowMoreActionMenu = menu.findItem(R.id.menu_workflow_more_action);
        // The workflow more-action item is always hidden here, and its click is the only path to
        // showMoreBottomSheet.
        mWorkFlowMoreActionMenu.setVisible(false);
        mMenuMore = menu.findItem(R.id.menu_more);
        mUpdateMenuItem = menu.findItem(R.id.menu_update);
        mMenuStageSave = menu.findItem(R.id.menu_stage_save);
        mMenuStageSave.setVisible(false);
        if (mDetailInfoEntity != null) {
            // Stage save needs the detail to allow it and status not 6. Print needs printing
            // enabled and at least one print template.
            mMenuStageSave.setVisible(mDetailInfoEntity.showStageSave() && status != 6);
            mMenuPrint.setVisible(!mDetailInfoEntity.mDisabledPrint && mDetailInfoEntity.mPrintList != null && !mDetailInfoEntity.mPrintList.isEmpty());
        }
        if (mDetailInfoEntity != null && mIsMyCreated && mDetailInfoEntity.mOperationTypeList != null && mDetailInfoEntity.mOperationTypeList.size() > 0) {
            for (int[] arr : mDetailInfoEntity.mOperationTypeList) {
                if (arr != null && arr.length > 0) {
                    for (int value : arr) {
                    }
                }
            }
        }
        // Opens the drawer only once initFragment has created its content; the subscription ends
        // with the activity's destroy event.
        RxViewUtil.menuClick(mMenuProgress)
                .compose(bindToDestroyEvent())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        if (mProgressFragmentContainer != null) {
                            mDrawerLayout.openDrawer(Gravity.RIGHT);
                        }
                    }
                });
        RxViewUtil.menuClick(mWorkFlowMoreActionMenu).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                showMoreBottomSheet();
            }
        });
        // Saving an edited row uses the same required-field check as the other actions: it runs on
        // true or through onContinue.
        RxViewUtil.menuClick(mUpdateMenuItem).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                if (mWorkSheetRowFragment != null) {
                    if (isLoadedAndMustInput(new WorkSheetRecordDetailFragment.OnErrActionListener() {
                        @Override
                        public void onContinue() {
                            mWorkSheetRowFragment.updateWorkSheetRow();
                        }
                    })) {
                        mWorkSheetRowFragment.updateWorkSheetRow();
                    }
                }
            }
        });
        RxViewUtil.menuClick(mMenuRevoke).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                showRevokeDialog();
            }
        });

        // The revoke and urge rows get their click handlers here rather than in initClick.
        RxViewUtil.clicks(mLlRevoke).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                showRevokeDialog();
            }
        });

        RxViewUtil.clicks(mLlUrge).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                mPresenter.urgeAllWork(mId);
            }
        });

        // Sends the id of every print template in the detail to the record fragment, or an empty
        // list when there are none.
        RxViewUtil.menuClick(mMenuPrint).subscribe(v -> {
                    ArrayList<String> ids = new ArrayList<>();
                    if (mDetailInfoEntity.mPrintList != null) {
                        for (WorkSheetPrintModel model : mDetailInfoEntity.mPrintList) {
                            ids.add(model.mId);
                        }
                    }
                    mWorkSheetRowFragment.handleExportOrPrintRecord(ids);
                }
        );

        if (mDetailInfoEntity != null) {
            refreshOptionByDetailInfo();
        }

        // The more item is visible only when the tab fragment exists and reports the new
        // permission config; its click opens the fragment's own action dialog.
        mMenuMore.setVisible(false);
        if (mWorkSheetRowTabFragment != null && mWorkSheetRowTabFragment.isNewConfigHasPermission()) {
            mMenuMore.setVisible(true);
        }
        RxViewUtil.menuClick(mMenuMore).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                mWorkSheetRowFragment.showMoreActionDialog();
            }
        });

        // Stage save reuses the submit dispatcher with code 13 and no opinion or account, so the
        // account stageSave receives comes from the row save callback.
        RxViewUtil.menuClick(mMenuStageSave).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                onSubmitClickHandle(13, null, null, null, null, null, 0);
            }
        });
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * When isPrivateAndVersionLowVersion reports true for "5.5.0", a confirm dialog calls revote
     * with no opinion or attachments. Otherwise code 7 goes through the opinion dialog and reaches
     * revote with the entered opinion.
     */
    private void showRevokeDialog() {
        if (OemTypeEnumBiz.isPrivateAndVersionLowVersion(context(), "5.5.0")) {
            new DialogBuilder(this)
                    .title(R.string.revoke_work_flow)
                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            mPresenter.revote(mId, mWorkId, null, null);
                        }
                    })
                    .show();
        } else {
            mMoreActionType = 7;
            getSignAndshowOpinionDialog(null);
        }
    }

    private void showMoreBottomSheet() {
        // The sheet only opens while the item needs approval or editing. Each entry is enabled by
        // the matching flow node flag, and row detail by flow node type 4.
        if (mCurrentItemStatus == CurrentItemStatus.NEED_APPROVE || mCurrentItemStatus == CurrentItemStatus.NEED_EDIT) {
            new TitleBottomSheet.Builder(this)
                    .setEntityList(mMoreMenuList)
                    .setBottomSheetItemStatus(MoreMenuId.TRANSFER, mDetailInfoEntity.mFlowNode.mAllowTransfer)
                    .setBottomSheetItemStatus(MoreMenuId.EDIT, mDetailInfoEntity.mFlowNode.mUpdateAllowTask)
                    .setBottomSheetItemStatus(MoreMenuId.REVIEW, mDetailInfoEntity.mFlowNode.mAllowForward)
                    .setBottomSheetItemStatus(MoreMenuId.SIGN, mDetailInfoEntity.mFlowNode.mAllowSign)
                    .setBottomSheetItemStatus(MoreMenuId.LOOK_ROW_DETAIL, mDetailInfoEntity.mFlowNode.mType == 4)
                    .setItemClickListener(new TitleBottomSheet.ItemClickListener() {
                        @Override
                        public void itemClick(int id, BottomSheetDialog sheetDialog) {
                            switch (id) {
                                case MoreMenuId.TRANSFER:
                                    mMoreActionType = 1;
                                    selectMember();
                                    break;
                                case MoreMenuId.EDIT:
                                    setEditStatus(true);
                                    break;
                                case MoreMenuId.REVIEW:
                                    mMoreActionType = 4;
                                    selectMember();
                                    break;
                                case MoreMenuId.SIGN:
                                    if (mDetailInfoEntity.mSignOperationType == 0) {
                                        showSignDialog();
                                    } else if (mDetailInfoEntity.mSignOperationType == 1) {
                                        mMoreActionType = 3;
                                        selectMember();
                                    } else {
                                        if (isLoadedAndMustInput(new WorkSheetRecordDetailFragment.OnErrActionListener() {
                                            @Override
                                            public void onContinue() {
                                                mMoreActionType = 2;
                                                selectMember();
                                            }
                                        })) {
                                            mMoreActionType = 2;
                                            selectMember();
                                        }
                                    }
                                    break;
                                // Opens the source worksheet row in its own activity, using the
                                // app id and the template's source id as the row id.
                                case MoreMenuId.LOOK_ROW_DETAIL:
                                    String appId = mDetailInfoEntity.mFlowNode.mAppId;
                                    String instanceId = mDetailInfoEntity.mTemplateEntity.mSourceId;
                                    Bundler.workSheetRecordDetailFragmentActivity(appId, 1, 2)
                                            .mRowId(instanceId)
                                            .start(WorkflowDetailActivity.this);
                                    break;
                            }
                        }
                    })
                    .show();
        }
    }

    /**
     * Entering edit mode disables pull to refresh, restyles the toolbar, makes the row fragment
     * editable, and hides progress and the approve bar. Leaving restores them and makes the form
     * read-only. Each branch calls setIsFromWorkflow(false) or (true) on the row fragment.
     */
    private void setEditStatus(boolean status) {
        if (status) {
            mSwipeRefresh.setEnabled(false);
            mIsEditApproval = true;
            mToolBar.setNavigationIcon(R.drawable.btn_back_gray);
            mToolBar.setTitleTextColor(Color.BLACK);
            mToolBar.setBackgroundColor(Color.WHITE);
            mToolBar.getContext().setTheme(R.style.ToolBarBlueTheme);
            mToolBar.setTitle(getString(R.string.editing) + "...");
            if (mWorkSheetRowFragment != null) {
                mWorkSheetRowFragment.setCanEditable(true);
                mWorkSheetRowFragment.setIsFromWorkflow(false);
            }
            mMenuProgress.setVisible(false);
            mLlApprove.setVisibility(View.GONE);
            setStatusBar();
        } else {
            mSwipeRefresh.setEnabled(true);
            mIsEditApproval = false;
            updateTheme();
            setTitle();
            mMenuProgress.setVisible(true);
            mLlApprove.setVisibility(View.VISIBLE);
            if (mWorkSheetRowFragment != null) {
                mWorkSheetRowFragment.setIsFromWorkflow(true);
                mWorkSheetRowFragment.setCanEditable(false);
            }
        }
    }

    /**
     * The chooser's two positions map to codes 2 and 3.
     */
    private void showSignDialog() {
        new DialogBuilder(this)
                .showNegativeButton(false)
                .showPositiveButton(false)
                .items(R.array.sign_action)
                .itemsCallback(new MaterialDialog.ListCallback() {
                    @Override
                    public void onSelection(MaterialDialog dialog, View itemView, int position, CharSequence text) {
                        // Position 0 runs the required-field check only when the row fragment
                        // exists. On failure it returns and leaves selection to the check's
                        // onContinue; otherwise control falls through to the single selectMember
                        // call below with the code set.
                        switch (position) {
                            case 0:
                                if (mWorkSheetRowFragment != null) {
                                    if (isLoadedAndMustInput(new WorkSheetRecordDetailFragment.OnErrActionListener() {
                                        @Override
                                        public void onContinue() {
                                            mMoreActionType = 2;
                                            selectMember();
                                        }
                                    })) {
                                        mMoreActionType = 2;
                                    } else {
                                        return;
                                    }
                                } else {
                                    mMoreActionType = 2;
                                }
                                break;
                            case 1:
                                mMoreActionType = 3;
                                break;
                        }
                        selectMember();
                    }
                })
                .show();
    }

    /**
     * True only when the row data has loaded and both the required-field and range checks pass.
     * Because the checks short-circuit, the listener reaches checkRange only when the first two
     * pass.
     */
    private boolean isLoadedAndMustInput(WorkSheetRecordDetailFragment.OnErrActionListener onErrActionListener) {
        return mWorkSheetRowFragment.getRowDetailData() != null
                && mWorkSheetRowFragment.checkMustInput()
                && mWorkSheetRowFragment.checkRange(onErrActionListener);
    }

    /**
     * When isPrivateAndVersionLowVersion reports false for "4.2.0", the opinion dialog opens with
     * no account and the member is picked inside it. Otherwise the address-book picker starts in
     * select mode 1, limited to the range ids and hiding mContactArrayList; its result returns
     * through onContactSelectResultEvent.
     */
    private void selectMember() {
        if (!OemTypeEnumBiz.isPrivateAndVersionLowVersion(this, "4.2.0")) {
            getSignAndshowOpinionDialog(null);
        } else {
            Bundler.addressBookSelectActivity(getSelectTypeByActionType(mMoreActionType), WorkflowDetailActivity.class, mWorkId)
                    .mKnowledgeCompanyId(mDetailInfoEntity.mCompanyId)
                    .mShieldContactList(mContactArrayList)
                    .mSelectMode(1)
                    .mWorkFlowUserRangeIds(getWorkFlowUserRangeIds())
                    .start(this);
        }
    }

    /**
     * Picks the allowed user range by the pending code: 2 and 3 take the add-approval range, 4 the
     * transfer-approval range, 1 the transfer-edit range and 16 the co-sign range. Any other code,
     * or a missing range, gives an empty list.
     */
    private ArrayList<String> getWorkFlowUserRangeIds() {
        ArrayList<String> workFlowUserRangeIds = new ArrayList<>();
        if (mMoreActionType == 3
                || mMoreActionType == 2) {
            if (mDetailInfoEntity != null && mDetailInfoEntity.mOperationUserRange != null && mDetailInfoEntity.mOperationUserRange.addApprovalUserRanges != null) {
                workFlowUserRangeIds.addAll(mDetailInfoEntity.mOperationUserRange.addApprovalUserRanges);
            }
        } else if (mMoreActionType == 4) {
            if (mDetailInfoEntity != null && mDetailInfoEntity.mOperationUserRange != null && mDetailInfoEntity.mOperationUserRange.transferApprovalUserRanges != null) {
                workFlowUserRangeIds.addAll(mDetailInfoEntity.mOperationUserRange.transferApprovalUserRanges);
            }
        } else if (mMoreActionType == 1) {   //转交他人
            if (mDetailInfoEntity != null && mDetailInfoEntity.mOperationUserRange != null && mDetailInfoEntity.mOperationUserRange.transferEditUserRanges != null) {
                workFlowUserRangeIds.addAll(mDetailInfoEntity.mOperationUserRange.transferEditUserRanges);
            }
        } else if (mMoreActionType == 16) {
            if (mDetailInfoEntity != null && mDetailInfoEntity.mOperationUserRange != null && mDetailInfoEntity.mOperationUserRange.addHuiQianApprovalUserRanges != null) {
                workFlowUserRangeIds.addAll(mDetailInfoEntity.mOperationUserRange.addHuiQianApprovalUserRanges);
            }
        }
        return workFlowUserRangeIds;
    }

    /**
     * Only renderLastSign calls this, so it always runs after the presenter's sign lookup. The
     * back option and back nodes are given only for code 17 when the flow node has isCallBack; all
     * other codes get false and an empty list.
     */
    private void showOpinionDialog(String accountId, SignImage lastSignImg) {
        new OpinionBottomDialog.Builder(this)
                .setMoreActionType(mMoreActionType)
                .setCanBack(mMoreActionType == 17
                        && mDetailInfoEntity.mFlowNode.isCallBack
                )
                .setBackFlowNodes(mMoreActionType == 17
                        && mDetailInfoEntity.mFlowNode.isCallBack
                        ? mDetailInfoEntity.backFlowNodes : new ArrayList<>())
                .setFlowNode(mDetailInfoEntity != null ? mDetailInfoEntity.mFlowNode : null)
                .setAccountId(accountId)
                .setSignImage(lastSignImg)
                .setBtnNames(mDetailInfoEntity.mBtnMap)
                .setBtnDescs(mDetailInfoEntity.btnDescMap)
                .setProjectId(mDetailInfoEntity.mCompanyId)
                .setDetailInfoEntity(mDetailInfoEntity)
                .setWorkFlowUserRangeIds(getWorkFlowUserRangeIds())
                .setSubmitClickListener(new OpinionBottomDialog.SubmitClickListener() {
                    // A submit that adds a sign with an image goes to the presenter's combined
                    // sign-update call. Every other submit goes through onSubmitClickHandle.
                    @Override
                    public void onSubmitClick(int actionType, String accountId, String opinion, WorkflowFlowNodeEntity selectedEntity, AttachmentUploadInfo imageUploadInfo, boolean isAddSign, List<AttachmentUploadInfo> selectAnxxList, int counterSignType) {
                        if (!isAddSign || imageUploadInfo == null) {
                            onSubmitClickHandle(actionType, accountId, opinion, selectedEntity, imageUploadInfo, selectAnxxList, counterSignType);
                        } else {
                            mPresenter.updateSignAndSubmitHandle(actionType, accountId, opinion, selectedEntity, imageUploadInfo, selectAnxxList, counterSignType);
                        }
                    }
                })
                .show(this);
    }

    /**
     * Routes a submitted action code to its presenter call.
     */
    @Override
    public void onSubmitClickHandle(int actionType, String accountId, String opinion, WorkflowFlowNodeEntity selectedEntity, AttachmentUploadInfo imageUploadInfo, List<AttachmentUploadInfo> selectAnxxList, int counterSignType) {
        switch (actionType) {
            case 0:
                approvalSubmit(opinion, imageUploadInfo, selectAnxxList);
                break;
            // Vote and return share one path; for 17 the selected entity is the back node picked
            // in the dialog.
            case 5:
            case 17:
                approvalVoteSubmit(opinion, imageUploadInfo, selectedEntity, selectAnxxList);
                break;
            case 4:
                mPresenter.forward(mId, mWorkId, accountId, opinion);
                break;
            // Code 2 saves the form first, then signs with the flag false and the saved JSON. Code
            // 3 signs directly with the flag true, no JSON and an empty update result. Code 2 does
            // nothing when the row fragment is missing.
            case 2:
                if (mWorkSheetRowFragment != null) {
                    final String json = mWorkSheetRowFragment.getUpdateControlsJson();
                    if (json.equals("error")) {
                        return;
                    }
                    mWorkSheetRowFragment.updateWorkSheetRowByWorkFlow(new OnWorkSheetRowSubmitListener() {
                        @Override
                        public void updateSuccess(boolean success, String updateResult) {
                            if (success) {
                                mPresenter.sign(mId, mWorkId, accountId, false, json, opinion, imageUploadInfo, updateResult, selectAnxxList, counterSignType);
                            }
                        }
                    });
                }
                break;
            case 16:
                mPresenter.addHuiQianSign(mId, mWorkId, accountId, opinion);
                break;
            case 6:
                editSubmit();
                break;
            case 7:
                mPresenter.revote(mId, mWorkId, opinion, selectAnxxList);
                break;
            case 1:
                mPresenter.transfer(mId, mWorkId, accountId, opinion, selectAnxxList);
                break;
            case 3:
                mPresenter.sign(mId, mWorkId, accountId, true, null, opinion, imageUploadInfo, "", selectAnxxList, counterSignType);
                break;
            case 13:
                if (mWorkSheetRowFragment != null) {
                    final String json = mWorkSheetRowFragment.getUpdateControlsJson();
                    if (json.equals("error")) {
                        return;
                    }
                    // The callback's accountId parameter shadows the outer one, so stageSave
                    // receives the value from the row save rather than the dialog's account.
                    mWorkSheetRowFragment.updateWorkSheetRowByWorkFlow(new OnWorkSheetRowSubmitListener() {
                        @Override
                        public void updateSuccess(boolean success, String accountId) {
                            if (success) {
                                mPresenter.stageSave(mId, mWorkId, json, opinion, imageUploadInfo, accountId);
                            }
                        }
                    });
                }
                break;
            case 19:
                mPresenter.taskRevoke(mId, mWorkId, opinion, mDetailInfoEntity.mAllowTaskRevokeBackNodeId, selectAnxxList);
                break;
        }
    }

    /**
     * With ignoreRequired, the vote is sent without saving the form and with an empty account
     * string. Otherwise the form is saved first and the vote runs only on success, carrying the
     * callback's value; with no row fragment nothing is sent.
     */
    private void approvalVoteSubmit(String opinion, AttachmentUploadInfo imageUploadInfo, WorkflowFlowNodeEntity selectedEntity, List<AttachmentUploadInfo> selectAnxxList) {
        if (mDetailInfoEntity != null && mDetailInfoEntity.mFlowNode != null && mDetailInfoEntity.mFlowNode.ignoreRequired) {
            mPresenter.vote(mId, mWorkId, opinion, selectedEntity, imageUploadInfo, "", selectAnxxList);
        } else {
            if (mWorkSheetRowFragment != null) {
                String json = mWorkSheetRowFragment.getUpdateControlsJson();
                if (json.equals("error")) {
                    return;
                }
                mWorkSheetRowFragment.updateWorkSheetRowByWorkFlow(new OnWorkSheetRowSubmitListener() {
                    @Override
                    public void updateSuccess(boolean success, String accountId) {
                        if (success) {
                            mPresenter.vote(mId, mWorkId, opinion, selectedEntity, imageUploadInfo, accountId, selectAnxxList);
                        }
                    }
                });
            }
        }
    }

    /**
     * Pass always saves the form first; "error" from getUpdateControlsJson, a failed save or a
     * missing row fragment means pass is never called.
     */
    private void approvalSubmit(String opinion, AttachmentUploadInfo imageUploadInfo, List<AttachmentUploadInfo> selectAnxxList) {
        if (mWorkSheetRowFragment != null) {
            String json = mWorkSheetRowFragment.getUpdateControlsJson();
            if (json.equals("error")) {
                return;
            }
            mWorkSheetRowFragment.updateWorkSheetRowByWorkFlow(new OnWorkSheetRowSubmitListener() {
                @Override
                public void updateSuccess(boolean success, String accountId) {
                    if (success) {
                        mPresenter.pass(mId, mWorkId, json, opinion, imageUploadInfo, accountId, selectAnxxList);
                    }
                }
            });
        }
    }

    /**
     * Maps the pending code to the picker's select type: 1 gives 34, 2 and 3 give 32, 4 gives 33,
     * and every other code gives 17.
     */
    private int getSelectTypeByActionType(int moreActionType) {
        switch (moreActionType) {
            case 1:
                return 34;
            case 2:
            case 3:
                return 32;
            case 4:
                return 33;
            default:
                return 17;
        }
    }

    /**
     * The opinion dialog for this request is opened from renderLastSign, not here.
     */
    private void getSignAndshowOpinionDialog(String accountId) {
        mPresenter.getSignAndShowDialog(accountId);
    }

    @Override
    public void renderLastSign(SignImage signImage, String accountId) {
        showOpinionDialog(accountId, signImage);
    }

    @Override
    public void renderLastSignAndDoAction(SignImage signImage, String acountId, int moreActionType, NewWorkflowDetailInfoEntity infoEntity) {
        // empty
    }

    /**
     * Mirrors the base loading state in the pull-to-refresh spinner.
     */
    @Override
    public void showLoading() {
        super.showLoading();
        mSwipeRefresh.setRefreshing(true);
    }

    @Override
    public void hideLoading() {
        super.hideLoading();
        mSwipeRefresh.setRefreshing(false);
    }

    /**
     * Unregisters from the bus that initInjector registered on, then releases the detail and
     * lists. Any handler running after this would find these fields null.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        MDEventBus.getBus().unregister(this);
        mDetailInfoEntity = null;
        mMoreMenuList.clear();
        mMoreMenuList = null;
        mUpdateItemPositionList.clear();
        mUpdateItemPositionList = null;
        mContactArrayList.clear();
        mContactArrayList = null;
    }

    @Override
    public void onLastSunRowClick() {
        // do nothing
    }

    @Override
    public void onNextSunRowClick() {
        // do nothing
    }

    @Override
    public void onNextRowClick() {
        // do nothing
    }

    @Override
    public void ShowOrhideProgress(boolean show) {
    }

    @Override
    public void changeToOcrBlackMode(boolean ocrBlackMode) {
    }

    @Override
    public void getWorkflowRowDetail(WorkSheetAndRowIdData worksheetbaiddata) {
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
    }

    /**
     * Back is handled in priority order: an unsaved edit in the new config asks before leaving, an
     * open progress dialog is dismissed, approval edit mode is discarded and left, an open drawer
     * is closed, and only then does the screen close.
     */
    @Override
    public void onBackPressed() {
        if (mWorkSheetRowTabFragment != null && mWorkSheetRowTabFragment.isNewConfigHasPermission() && mWorkSheetRowFragment.isEditMode()) {
            mWorkSheetRowFragment.askGiveUpUpdate();
        } else if (mProgressDialog != null && mProgressDialog.isShowing()) {
            hideLoadingDialog();
        } else if (mIsEditApproval) {
            mWorkSheetRowFragment.giveUpChange();
            setEditStatus(false);
        } else if (mDrawerLayout.isDrawerOpen(Gravity.END)) {
            mDrawerLayout.closeDrawer(Gravity.END);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Offers saving or discarding the edited field data; both choices leave edit mode through
     * setEditStatus(false).
     */
    private void showEditExitDialog() {
        new DialogBuilder(this)
                .title(R.string.is_save_wk_field_data)
                .content(R.string.is_save_wk_field_data_tips)
                .positiveText(R.string.save)
                .positiveColor(res().getColor(R.color.blue_lorbedor))
                .negativeText(R.string.give_up)
                .negativeColor(res().getColor(R.color.blue_lorbedor))
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        mWorkSheetRowFragment.exitAndSaveLastData();
                        setEditStatus(false);
                    }
                })
                .onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        mWorkSheetRowFragment.giveUpChange();
                        setEditStatus(false);
                    }
                })
                .show();
    }

    /**
     * Only handles picks meant for this class and work id, and uses the first selected contact as
     * the account for the opinion dialog. An empty selection throws and is caught.
     */
    @Subscribe
    public void onContactSelectResultEvent(ContactSelectResultEvent event) {
        if (event.check(WorkflowDetailActivity.class, mWorkId)) {
            try {
                getSignAndshowOpinionDialog(event.mSelectedContactList.get(0).contactId);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // At this point mIsV2 is true only if an entity is already set and has no workItem.
        if (mDetailInfoEntity != null && mDetailInfoEntity.workItem == null) {
            mIsV2 = true;
        } else {
            mIsV2 = false;
        }
    }

    /**
     * Posts a to-do count refresh on each stop, using an empty work id when the detail or its
     * current work is missing.
     */
    @Override
    protected void onStop() {
        super.onStop();
        String workId = "";
        try {
            workId = mDetailInfoEntity.mCurrentWork.mWorkId;
        } catch (Exception e) {
            e.printStackTrace();
        }
        MDEventBus.getBus().post(new EventRefreshWorkFlowTodoCount(workId));
    }

    /**
     * On success the urge row shows the result text and is disabled; onWindowInitialized
     * re-enables it on the next load.
     */
    @Override
    public void urgeResult(Boolean result, WorkflowBean workFlowList) {
        if (result) {
            mTvUrge.setText(res().getString(R.string.workflow_urge_result, res().getString(R.string.success)));
            mLlUrge.setEnabled(false);
        }
    }

    /**
     * Lets a caller, such as the tab fragment, supply the toolbar the base class should set up.
     */
    public void setToolBar(Toolbar toolbar) {
        mToolbar = toolbar;
        super.initToolbar();
    }

    /**
     * Status 4 and 2 get the refuse and pass backgrounds; every other status gets the stopped
     * background.
     */
    private int getDrawableByStatus(int status) {
        switch (status) {
            case 4:
                return R.drawable.bg_workflow_to_do_status_refuse;
            case 2:
                return R.drawable.bg_workflow_to_do_status_pass;
            default:
                return R.drawable.bg_workflow_to_do_status_stoped;
        }
    }

    /**
     * Returns -1 for statuses other than 4 and 2, which renderFlowType treats as no icon.
     */
    private int getIconDrawableByStatus(int status) {
        switch (status) {
            case 4:
                return R.drawable.btn_close_white;
            case 2:
                return R.drawable.btn_edit_ok3;
            default:
                return -1;
        }
    }

    private void updateTheme() {
    }
}
