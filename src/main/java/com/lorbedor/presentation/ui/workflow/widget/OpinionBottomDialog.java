/*
 * A bottom sheet that collects the remark text, an optional signature image, an optional password
 * and optional Anxx uploads for one workflow action, or for a batch of flow nodes, and hands them
 * to a SubmitClickListener. Builder.show creates the sheet and copies its settings into fields.
 * onActivityCreated then runs init, which wires every click and calls setStatus to lay the sheet
 * out for the mMoreActionType code. Template picks, signatures, contact picks and file picks come
 * back over MDEventBus, most of them filtered by the per-instance mEventBusId. Each signature or
 * Anxx upload is tracked in an AttachmentUploadInfo whose status the submit click checks before
 * submit calls the listener and dismisses.
 */
package com.lorbedor.presentation.ui.workflow.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.cocosw.bottomsheet.BottomSheet;
import com.makeramen.roundedimageview.RoundedImageView;
import com.lorbedor.R;
import com.lorbedor.app.common.LorbedorApp;
import com.lorbedor.app.entity.ImageFile;
import com.lorbedor.app.interfaces.OnRecyclerItemClickListener;
import com.lorbedor.app.interfaces.OnRecyclerItemLongClickListener;
import com.lorbedor.app.utils.KeyBoardUtils;
import com.lorbedor.app.utils.ResUtil;
import com.lorbedor.app.views.ItemDecorationAlbumColumns;
import com.lorbedor.data.model.global.GlobalEntity;
import com.lorbedor.data.model.local.Contact;
import com.lorbedor.data.model.local.worksheet.WorkflowTransUser;
import com.lorbedor.data.model.net.workflow.BtnMap;
import com.lorbedor.data.model.net.workflow.NewWorkflowDetailInfoEntity;
import com.lorbedor.data.model.net.workflow.WorkflowFlowNodeEntity;
import com.lorbedor.data.model.net.worksheet.SignImage;
import com.lorbedor.data.util.rx.SimpleSubscriber;
import com.lorbedor.domain.interactor.qiniu.QiNiuUploadResult;
import com.lorbedor.presentation.biz.OemTypeEnumBiz;
import com.lorbedor.presentation.eventbus.MDEventBus;
import com.lorbedor.presentation.ui.addressbook.event.ContactSelectResultEvent;
import com.lorbedor.presentation.ui.base.IPresenter;
import com.lorbedor.presentation.ui.file.event.FileSelectResultEvent;
import com.lorbedor.presentation.ui.image.event.ImageSelectResultEvent;
import com.lorbedor.presentation.ui.login.MyTencentCodeDialog;
import com.lorbedor.presentation.ui.post.SelectFileV4Fragment;
import com.lorbedor.presentation.ui.post.event.SelectKnowledgeAndImageEvent;
import com.lorbedor.presentation.ui.reactnative.model.AttachmentUploadInfo;
import com.lorbedor.presentation.ui.workflow.adapter.OpinionAnxxAdapter;
import com.lorbedor.presentation.ui.workflow.adapter.WorkFlowTransUsersListAdapter;
import com.lorbedor.presentation.ui.workflow.event.EventOpinionTemplateFreeInput;
import com.lorbedor.presentation.ui.workflow.event.EventSelectApprovalBackNode;
import com.lorbedor.presentation.ui.workflow.event.EventSelectOpinionTemplate;
import com.lorbedor.presentation.ui.workflow.presenter.IOpinionBottomDialogPresenter;
import com.lorbedor.presentation.ui.workflow.view.IOpinionBottomDialogView;
import com.lorbedor.presentation.ui.worksheet.component.DaggerWorkSheetComponent;
import com.lorbedor.presentation.ui.worksheet.event.EventWorkSheetSignatureEnd;
import com.lorbedor.presentation.ui.worksheet.fragment.SelectFlowNodeFragment;
import com.lorbedor.presentation.util.app.SafetyCertifyUtils;
import com.lorbedor.presentation.util.handler.WeakReferenceHandler;
import com.lorbedor.presentation.util.imageloader.ImageLoader;
import com.lorbedor.presentation.util.rx.RxUtil;
import com.lorbedor.presentation.util.rx.RxViewUtil;
import com.lorbedor.presentation.util.view.DialogBuilder;
import com.lorbedor.presentation.util.view.DisplayUtil;
import com.lorbedor.presentation.util.view.DrawableBoundsTextView;
import com.lorbedor.presentation.util.view.bottomsheet.BaseBottomSheetWrapHeightDialogFragment;
import com.lorbedor.presentation.util.worksheet.WorkFlowUtils;
import com.lorbedor.presentation.util.worksheet.WorkSheetControlUtils;
import com.dalteza.assist.L;
import com.dalteza.assist.Toastor;
import com.dalteza.utils.DateUtil;
import com.dalteza.utils.FileUtil;
import com.qiniu.android.storage.UpCancellationSignal;

import in.workarounds.bundler.Bundler;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;

import rx.functions.Action1;

public class OpinionBottomDialog extends BaseBottomSheetWrapHeightDialogFragment implements IOpinionBottomDialogView {

    /**
     * Filled by the Dagger component in initInjector. It runs checkAccount and getListByPrincipals
     * and answers through checkAccountResult and renderSelectContact.
     */
    @Inject
    IOpinionBottomDialogPresenter mPresenter;

    ImageView mIvClear;
    EditText mEtContent;
    EditText mEtPwd;
    TextView mPwdName;
    ConstraintLayout mClFeedBackContainer;
    TextView mTvDescMust;
    TextView mTvOption;
    TextView mTvContentHover;
    TextView mTvApprovalName;
    TextView mTvApprovalDesc;
    TextView mTvUseTemplate;
    TextView mTvSignature;
    ImageView mIvSignature;
    DrawableBoundsTextView mTvAddSignature;
    TextView mTvUploadingText;
    LinearLayout mLlSignature;
    LinearLayout mLlSignatureContainer;
    TextView mTvBatchDesc;
    DrawableBoundsTextView mTvCancel;
    DrawableBoundsTextView mTvSubmit;
    ConstraintLayout mLayoutAddOrTransContainer;
    ConstraintLayout mLayoutAddOrTransTop;
    RoundedImageView mIvTransUser;
    TextView mTvTransName;
    ImageView mIvAddUser;
    ConstraintLayout mLayoutEditContent;
    TextView mTvSignatureMust;
    ConstraintLayout mLayoutTransContainer;
    ImageView mIvHasDelegation;
    RecyclerView mRecyclerViewTransUsers;
    TextView mTvAddOrTransActionName;

    RecyclerView mAnxxRecycleview;
    RelativeLayout mRlAnxx;

    RelativeLayout mRlSignature;
    ImageView mIvDeleteSignature;
    Guideline mGuideline;
    ConstraintLayout mClRoot;
    LinearLayout mLlApprovalDesc;
    LinearLayout mLlApprovalContainer;
    LinearLayout mLlApprovalBackTo;
    DrawableBoundsTextView mTvBackName;
    ConstraintLayout mTopContainer;

    ConstraintLayout mLayoutMultipleAddSign;
    TextView mTvMultipleSignTitle;
    ConstraintLayout mLayoutMultipleSignTypeContent;
    TextView mTvMultipleSignType;
    ConstraintLayout mLayoutPwd;
    TextView mTvPwdRequired;

    /**
     * The chosen user's API contact id in single-select mode, or the ids of every selected user
     * joined by commas in multi-select mode. It must be non-empty before submit for any type that
     * canAddTransOrSign accepts.
     */
    private String mAccountId;
    private boolean mCanBack;
    /**
     * The action code that drives setStatus, the validity checks and the listener's operation
     * argument. It defaults to 0 until Builder.show or setMoreActionType replaces it.
     */
    private int mMoreActionType = 0;
    /**
     * Tracks whether the password field currently shows plain text. It starts false, so the field
     * starts masked.
     */
    private boolean mIsShowPassword;
    private SubmitClickListener mSubmitClickListener;
    private Context mContext;
    private WorkFlowTransUsersListAdapter mAdapter;
    private String mProjectId;
    /**
     * Passed unchanged to the address book picker as mWorkFlowUserRangeIds.
     */
    private ArrayList<String> mWorkFlowUserRangeIds;

    /**
     * The node chosen in the back-to row. Builder.show preselects the first of mBackFlowNodes, and
     * refreshBackView replaces it when the user picks another.
     */
    private WorkflowFlowNodeEntity mSelectedBackToEntity;
    private ArrayList<WorkflowFlowNodeEntity> mBackFlowNodes = new ArrayList<>();

    /**
     * A random id made per dialog instance and handed to the screens this sheet opens. Their
     * result events are accepted only when they carry the same id, so two open sheets never take
     * each other's results.
     */
    private String mEventBusId = UUID.randomUUID().toString();
    /**
     * The last user picked in single-select mode, kept so the delegation icon can open
     * showTrustUserDialog for them.
     */
    private WorkflowTransUser mWorkflowTransUser;
    /**
     * Users picked in multi-select mode. It is backed by the same list that the trans-users
     * adapter is built with, so it is edited in place and then the adapter is notified.
     */
    private List<WorkflowTransUser> mMultipleAccounts = new ArrayList<>();

    /**
     * Button names and descriptions read by the WorkFlowUtils name and desc helpers in setStatus
     * for types 0, 5 and 17.
     */
    private BtnMap mBtnMap;
    private BtnMap mBtnDescs;

    /**
     * Stays true until a template event arrives. While it is true, refreshTemplateView may put the
     * default template text into the field and show the hover text.
     */
    private boolean mIsFirstRender = true;

    /**
     * The current signature. It is null when no signature is set. status 2 means uploading, 1
     * means done and 3 means failed. Submit requires status 1 whenever isMustCanSignature is true.
     */
    private AttachmentUploadInfo mSignatureInfo;
    /**
     * The signature offered by the "use last" sheet entry. Its URL is reused without uploading
     * again.
     */
    private SignImage mSignImage;
    /**
     * Passed to the listener as modifySign. It is true after a new signature is drawn and false
     * after the last signature is reused.
     */
    private boolean mNeedUploadSign;
    /**
     * A non-empty list puts the sheet in batch mode (mIsPiliangAction). The signature, feedback
     * and password rules are then combined across every node in it.
     */
    private List<WorkflowFlowNodeEntity> mWorkflowFlowNodeEntityList;
    /**
     * The single node whose mAuth type lists and mEncrypt flag decide the rules when there is no
     * batch list.
     */
    private WorkflowFlowNodeEntity mWorkflowFlowNodeEntity;
    private NewWorkflowDetailInfoEntity mDetailInfoEntity;

    /**
     * Every Anxx entry the user added. Submit refuses while any entry still has result false, and
     * the list itself is passed to the listener.
     */
    private List<AttachmentUploadInfo> mSelectAnxxInfoList = new ArrayList<>();
    private SelectFileV4Fragment mSelectFragment;
    private OpinionAnxxAdapter mAnxxAdapter;

    /**
     * The countersign mode passed to the listener. 0 means not chosen, and
     * refreshCountersignTypeShow turns that into 1. The bottom sheet sets 1, 2 or 3.
     */
    private int ADD_SIGN_COUNTERSIGNTYPE = 0;

    @Override
    protected IPresenter bindPresenter() {
        return mPresenter;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_bottom_dialog_opinio;
    }

    @Override
    protected void initInjector() {
        // Registration happens here and is undone in dismiss, or in onDestroy when the sheet is
        // closed another way.
        MDEventBus.getBus().register(this);
        Bundler.inject(this);
        DaggerWorkSheetComponent.builder()
                .applicationComponent(getApplicationComponent())
                .build()
                .inject(this);
    }

    /**
     * Collects the settings for the sheet, then creates it in show. Setters that are never called
     * leave their fields null or false. mBackFlowNodes starts as an empty list.
     */
    public static class Builder {
        private String mAccountId;
        private boolean mCanBack;
        private ArrayList<WorkflowFlowNodeEntity> mBackFlowNodes = new ArrayList<>();
        private List<WorkflowFlowNodeEntity> mWorkflowFlowNodeList;
        private WorkflowFlowNodeEntity mWorkflowFlowNodeEntity;
        private NewWorkflowDetailInfoEntity mDetailInfoEntity;
        private Context context;
        private int mMoreActionType;
        private SubmitClickListener mSubmitClickListener;
        private BtnMap mBtnMap;
        private BtnMap mBtnDescs;
        private WeakReferenceHandler mHandler;
        private String mProjectId;
        private ArrayList<String> mWorkFlowUserRangeIds;
        private SignImage mSignImage;

        /**
         * Only records the action type. context stays null here, so a sheet shown from this
         * builder receives a null mContext.
         */
        public Builder(int mMoreActionType) {
            this.mMoreActionType = mMoreActionType;
        }

        /**
         * Casts the context to Activity for the handler, so a Context that is not an Activity
         * throws ClassCastException here.
         */
        public Builder(Context context) {
            this.context = context;
            mHandler = new WeakReferenceHandler<>((Activity) context, null);
        }

        public Builder setCanBack(boolean canBack) {
            mCanBack = canBack;
            return this;
        }

        public Builder setBackFlowNodes(ArrayList<WorkflowFlowNodeEntity> backFlowNodes) {
            mBackFlowNodes = backFlowNodes;
            return this;
        }

        public Builder setEntityList(List<WorkflowFlowNodeEntity> entityList) {
            mWorkflowFlowNodeList = entityList;
            return this;
        }

        public Builder setAccountId(String accountId) {
            mAccountId = accountId;
            return this;
        }

        public Builder setMoreActionType(int moreActionType) {
            mMoreActionType = moreActionType;
            return this;
        }

        public Builder setSubmitClickListener(SubmitClickListener submitClickListener) {
            mSubmitClickListener = submitClickListener;
            return this;
        }

        /**
         * Creates the sheet through Bundler and shows it, then copies every builder field into it.
         */
        public void show(FragmentActivity activity) {
            OpinionBottomDialog dialog = Bundler.opinionBottomDialog().create();
            // show commits a fragment transaction that runs later on the main thread. The
            // assignments that follow therefore reach the sheet before onActivityCreated calls
            // init.
            dialog.show(activity.getSupportFragmentManager(), "");
            dialog.mAccountId = mAccountId;
            dialog.mCanBack = mCanBack;
            dialog.mBackFlowNodes = mBackFlowNodes;
            dialog.mWorkflowFlowNodeEntity = mWorkflowFlowNodeEntity;
            dialog.mWorkflowFlowNodeEntityList = mWorkflowFlowNodeList;
            dialog.mSignImage = mSignImage;
            dialog.mMoreActionType = mMoreActionType;
            dialog.mContext = context;
            dialog.mProjectId = mProjectId;
            dialog.mWorkFlowUserRangeIds = mWorkFlowUserRangeIds;
            // Preselects the first back node. For example, nodes [A, B] make A the initial choice
            // that refreshBackView displays.
            if (mBackFlowNodes != null && mBackFlowNodes.size() > 0) {
                dialog.mSelectedBackToEntity = mBackFlowNodes.get(0);
            }

            dialog.mBtnMap = mBtnMap;
            dialog.mBtnDescs = mBtnDescs;
            dialog.mDetailInfoEntity = mDetailInfoEntity;
            dialog.setSubmitClickListener(mSubmitClickListener);
        }

        public Builder setFlowNode(WorkflowFlowNodeEntity workflowFlowNodeEntity) {
            mWorkflowFlowNodeEntity = workflowFlowNodeEntity;
            return this;
        }

        public Builder setBtnNames(BtnMap btnMap) {
            mBtnMap = btnMap;
            return this;
        }

        public Builder setBtnDescs(BtnMap btnDescs) {
            mBtnDescs = btnDescs;
            return this;
        }

        public Builder setProjectId(String projectId) {
            mProjectId = projectId;
            return this;
        }

        public Builder setWorkFlowUserRangeIds(ArrayList<String> workFlowUserRangeIds) {
            mWorkFlowUserRangeIds = workFlowUserRangeIds;
            return this;
        }

        public Builder setSignImage(SignImage signImage) {
            mSignImage = signImage;
            return this;
        }

        public Builder setDetailInfoEntity(NewWorkflowDetailInfoEntity detailInfoEntity) {
            mDetailInfoEntity = detailInfoEntity;
            return this;
        }
    }

    /**
     * operation is mMoreActionType. accountId is a single id or a comma-joined list. info is the
     * signature, or null when no signature is required. modifySign tells whether a new signature
     * was drawn. countersignType is 0, 1, 2 or 3.
     */
    public interface SubmitClickListener {
        void onSubmitClick(int operation, String accountId, String remark, WorkflowFlowNodeEntity selectedBackToEntity, AttachmentUploadInfo info, boolean modifySign, List<AttachmentUploadInfo> anxxInfoList, int countersignType);
    }

    /**
     * init runs here, after the views exist, because it wires clicks on them and setStatus changes
     * their visibility.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        init();
    }

    /**
     * A template picked in the template screen replaces the remark text. Once mIsFirstRender is
     * false, refreshTemplateView stops inserting the default text.
     */
    @Subscribe
    public void onEventSelectOpinionTemplate(EventSelectOpinionTemplate eventSelectOpinionTemplate) {
        if (eventSelectOpinionTemplate.check(OpinionBottomDialog.class, mEventBusId)) {
            // A null template clears the field rather than leaving the previous text.
            mEtContent.setText(eventSelectOpinionTemplate.opinionTemplate != null ? eventSelectOpinionTemplate.opinionTemplate.value : "");
            mIsFirstRender = false;
            refreshTemplateView();
        }
    }

    /**
     * Choosing free input only marks the first render as over, so the hover text goes away and the
     * use-template link can appear.
     */
    @Subscribe
    public void onEventOpinionTemplateFreeInput(EventOpinionTemplateFreeInput event) {
        if (event.check(OpinionBottomDialog.class, mEventBusId)) {
            mIsFirstRender = false;
            refreshTemplateView();
        }
    }

    private void init() {
        //附件加载
        if (!OemTypeEnumBiz.isPrivateAndVersionLowVersion(context(),"5.2.0")) {
            mRlAnxx.setVisibility(View.VISIBLE);
            // The column count comes from WorkSheetControlUtils with 3 as its argument. The same
            // value sizes both the grid and the 8dp spacing decoration.
            int col = WorkSheetControlUtils.getGalleryColCountV2(context(), 3);
            GridLayoutManager manager = new GridLayoutManager(context(), col);
            mAnxxAdapter = new OpinionAnxxAdapter();
            mAnxxRecycleview.addItemDecoration(new ItemDecorationAlbumColumns(DisplayUtil.dp2Px(8), col));
            mAnxxRecycleview.setLayoutManager(manager);
            mAnxxRecycleview.setAdapter(mAnxxAdapter);
            mAnxxAdapter.setOnCloseClickListenr(new OpinionAnxxAdapter.OnCloseClickListener() {
                @Override
                public void onCloseClickListener(AttachmentUploadInfo antInfo, int position) {
                    // Removing from mSelectAnxxInfoList as well as the adapter keeps the submit
                    // check and the listener payload in step with what the grid shows.
                    mSelectAnxxInfoList.remove(antInfo);
                    mAnxxAdapter.removeItem(antInfo, position);
                }
            });
        } else {
            mRlAnxx.setVisibility(View.GONE);
        }

        // Both the hover text and the use-template link open the template picker with the
        // templates for the current action. The result returns as EventSelectOpinionTemplate or
        // EventOpinionTemplateFreeInput tagged with mEventBusId. mDetailInfoEntity must be
        // non-null here.
        RxViewUtil.clicks(mTvContentHover).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                Bundler.workFlowSelectTemplateActivity(mDetailInfoEntity.getTemplatesByAction(mMoreActionType), OpinionBottomDialog.class, mEventBusId, mDetailInfoEntity.isHandlInputEnabled()).start(mContext);
            }
        });

        RxViewUtil.clicks(mTvUseTemplate).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                Bundler.workFlowSelectTemplateActivity(mDetailInfoEntity.getTemplatesByAction(mMoreActionType), OpinionBottomDialog.class, mEventBusId, mDetailInfoEntity.isHandlInputEnabled()).start(mContext);
            }
        });

        RxViewUtil.clicks(mIvHasDelegation).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                if (mWorkflowTransUser != null) {
                    showTrustUserDialog(mWorkflowTransUser);
                }
            }
        });

        RxViewUtil.clicks(mIvAddUser).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                // Chooses the picker type from the action code. getSelectTypeByActionType shows
                // the mapping.
                int type = getSelectTypeByActionType(mMoreActionType);
                ArrayList<Contact> selectedList = new ArrayList<>();
                // In multi-select mode the users already chosen are turned into Contacts so the
                // picker opens with them ticked.
                if (isMultiSelect() && mMultipleAccounts != null) {
                    for (WorkflowTransUser account : mMultipleAccounts) {
                        Contact contact = new Contact();
                        contact.fullName = account.fullName;
                        contact.avatar = account.avatar;
                        contact.contactId = account.getContactId();
                        selectedList.add(contact);
                    }

                }
                // Select mode 2 allows several contacts and 1 allows one. mProjectId is passed as
                // both the knowledge company id and the project id. The choice returns as a
                // ContactSelectResultEvent.
                Bundler.addressBookSelectActivity(type, OpinionBottomDialog.class, mEventBusId).mKnowledgeCompanyId(mProjectId).mProjectId(mProjectId).mSelectMode(isMultiSelect() ? 2 : 1)
                        .mWorkFlowUserRangeIds(mWorkFlowUserRangeIds).mSelectedContactList(selectedList).start(mContext);
            }
        });

        RxViewUtil.clicks(mIvClear).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                // Each click flips between plain text and masked password input and swaps the eye
                // icon to match.
                mIsShowPassword = !mIsShowPassword;
                if (mIsShowPassword) {
                    mIvClear.setImageResource(R.drawable.ic_eye_open_gray);
                    mEtPwd.setInputType(InputType.TYPE_CLASS_TEXT);
                } else {
                    mIvClear.setImageResource(R.drawable.ic_eye_closed_gray);
                    mEtPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                }
                // Changing the input type can move the cursor, so it is put back at the end of the
                // text.
                try {
                    mEtPwd.setSelection(mEtPwd.getText().length());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        RxViewUtil.clicks(mTvUploadingText).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                // The uploading text is tappable only after a failed upload (status 3). Tapping it
                // restarts the upload and redraws the progress.
                if (mSignatureInfo != null && mSignatureInfo.status == 3) {
                    doSignatureUpload(mSignatureInfo);
                    refreshSignatureView();
                }
            }
        });

        RxViewUtil.clicks(mIvDeleteSignature).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                // Clearing the signature brings back the add button. A required signature then
                // blocks submit with signature_cannot_be_null.
                mSignatureInfo = null;
                refreshSignatureView();
            }
        });

        RxViewUtil.clicks(mTvAddSignature).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                // A two-entry sheet whose item ids are the string resource ids, so the listener
                // tells the choices apart by those ids.
                new BottomSheet.Builder((Activity) mContext).title(R.string.signature_hand)
                        .sheet(R.string.signature_use_last, R.string.signature_use_last)
                        .sheet(R.string.signature_use_new, R.string.signature_use_new)
                        .listener(new MenuItem.OnMenuItemClickListener() {
                            @Override
                            public boolean onMenuItemClick(MenuItem item) {
                                if (item.getItemId() == R.string.signature_use_last) {
                                    if (mSignImage != null && !TextUtils.isEmpty(mSignImage.getUrl())) {
                                        // Reusing the last signature needs no upload. modifySign
                                        // is sent as false and the entry starts already marked
                                        // done (status 1).
                                        mNeedUploadSign = false;
                                        AttachmentUploadInfo info = new AttachmentUploadInfo(mSignImage.getUrl());
                                        info.status = 1;

                                        info.thumbnailFullPath = mSignImage.getUrl();
                                        info.filePath = mSignImage.getUrl();
                                        info.originalFileFullPath = mSignImage.getUrl();
                                        info.allowView = true;
                                        info.allowDown = true;
                                        info.isOriginFile = true;
                                        info.key = mSignImage.getKey();
                                        info.server = mSignImage.getServer();

                                        mSignatureInfo = info;
                                        // The status was just set to 1, so this check passes and
                                        // the saved signature image is loaded into mIvSignature.
                                        if (!TextUtils.isEmpty(mSignatureInfo.originalFileFullPath) && mSignatureInfo.status != 2) {
                                            ImageLoader.displayImageWithGlide(mContext, mSignatureInfo.originalFileFullPath, R.drawable.ic_default, mIvSignature);
                                        }
                                        refreshSignatureView();
                                    } else {
                                        Toastor.showToast(mContext, R.string.no_signature_history);
                                    }
                                } else if (item.getItemId() == R.string.signature_use_new) {
                                    // The signature board reports back with
                                    // EventWorkSheetSignatureEnd carrying mEventBusId.
                                    // onEventWorkSheetSignatureEnd handles it.
                                    Bundler.workSheetSignatureBoardActivity(mEventBusId, null).start(mContext);
                                }
                                return false;
                            }
                        }).show();
            }
        });

        RxViewUtil.clicks(mTvSubmit).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                // The checks run in this order and the first one that fails shows a toast and
                // stops. A remark is required only outside batch mode, when the node's type list
                // demands it.
                if (!mIsPiliangAction() && isMustInputFeedback()) {
                    if (TextUtils.isEmpty(mEtContent.getText().toString())) {
                        Toastor.showToast(getContext(), R.string.approval_hint_not_empty);
                        return;
                    }
                }
                // A required signature must exist and must have finished uploading. A missing one
                // and one that is still uploading or has failed show different toasts.
                if (isMustCanSignature() && (mSignatureInfo == null || mSignatureInfo.status != 1)) {
                    if (mSignatureInfo == null) {
                        Toastor.showToast(getContext(), R.string.signature_cannot_be_null);
                        return;
                    }
                    Toastor.showToast(getContext(), R.string.workflow_signature_uploading);
                    return;
                }

                // Only the inline password field is checked here. It is visible only on builds
                // where refreshPwdShow shows it.
                if (isNeedValidatePwd() && mLayoutPwd.getVisibility() == View.VISIBLE && TextUtils.isEmpty(mEtPwd.getText().toString())) {
                    String name = ResUtil.getStringRes(R.string.prompt_password);
                    Toastor.showToast(getContext(), ResUtil.getStringRes(R.string.remark_not_empty, name));
                    return;
                }
                // Types that pick a user refuse to submit while mAccountId is empty. This includes
                // a multi-select list whose members have all been removed.
                if (canAddTransOrSign() && TextUtils.isEmpty(mAccountId)) {
                    Toastor.showToast(getContext(), ResUtil.getStringRes(R.string.must_select_user));
                    return;
                }

                // Any Anxx entry whose upload has not succeeded blocks submit.
                for (AttachmentUploadInfo info : mSelectAnxxInfoList) {
                    if (!info.result) {
                        Toastor.showToast(getContext(), ResUtil.getStringRes(R.string.post_img_or_doc_holding));
                        return;
                    }
                }
                // With the inline password, a captcha dialog runs first. Its values and the
                // password go to mPresenter.checkAccount, and checkAccountResult submits on
                // success.
                if (isNeedValidatePwd() && mLayoutPwd.getVisibility() == View.VISIBLE) {
                    new MyTencentCodeDialog(getActivity(), new MyTencentCodeDialog.OnTencentCodeDialogListener() {
                        @Override
                        public void onValueResult(String info, String randstr, String ticket) {
                            mPresenter.checkAccount(info, randstr, ticket, getPwd());
                        }
                    }).show();
                } else {
                    submit();
                }
            }
        });

        RxViewUtil.clicks(mTvCancel).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                dismiss();
            }
        });

        RxViewUtil.clicks(mLlApprovalBackTo).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                // Opens the node picker with the current choice marked. This relies on
                // mSelectedBackToEntity being non-null, which Builder.show ensures whenever
                // mBackFlowNodes is non-empty.
                SelectFlowNodeFragment fragment = Bundler.selectFlowNodeFragment(mBackFlowNodes,
                        mSelectedBackToEntity.mId).create();
                fragment.setOnSelectNodeListener(new SelectFlowNodeFragment.OnSelectNodeListener() {
                    @Override
                    public void onSelectNodeListener(WorkflowFlowNodeEntity workflowFlowNodeEntity) {
                        refreshBackView(workflowFlowNodeEntity);
                    }
                });
                fragment.show(getActivity().getSupportFragmentManager(), "");
            }
        });

        // Opens the file/image selector tagged only with this class. Its results come back as
        // SelectKnowledgeAndImageEvent or FileSelectResultEvent matched on class, not on
        // mEventBusId.
        RxViewUtil.clicks(mRlAnxx).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                mSelectFragment = new SelectFileV4Fragment.Builder(getActivity().getSupportFragmentManager(), OpinionBottomDialog.class, null)
                        .setShowChooseKnowledge(false)
                        .create();
                mSelectFragment.show();
            }
        });

        RxViewUtil.clicks(mLayoutMultipleSignTypeContent).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                showSelectMultipeSignTypeBottomSheet();
            }
        });

        // setStatus runs after all clicks are wired, because some of its paths submit straight
        // away or call performClick on mTvSubmit.
        setStatus();
    }

    /**
     * Lets the user pick the countersign mode shown in the multiple-sign row.
     */
    private void showSelectMultipeSignTypeBottomSheet() {
        new BottomSheet.Builder(getActivity())
                .sheet(R.string.one_member_pass_or_refuse, R.string.one_member_pass_or_refuse)
                .sheet(R.string.all_member_pass, R.string.all_member_pass)
                .sheet(R.string.one_pass_all_refuse, R.string.one_pass_all_refuse)
                .listener(new MenuItem.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        // The sheet's order differs from the stored codes. For example, picking
                        // one_member_pass_or_refuse, the first entry, stores 3.
                        switch (item.getItemId()) {
                            case R.string.all_member_pass://1
                                ADD_SIGN_COUNTERSIGNTYPE = 1;
                                break;
                            case R.string.one_member_pass_or_refuse://3
                                ADD_SIGN_COUNTERSIGNTYPE = 3;
                                break;
                            case R.string.one_pass_all_refuse://2
                                ADD_SIGN_COUNTERSIGNTYPE = 2;
                                break;
                            default:
                                break;
                        }
                        refreshCountersignTypeShow();
                        return false;
                    }
                }).show();
    }

    /**
     * Shows who a user has delegated to: the trustee's avatar, their name and the delegation end
     * date. The user's own name goes in the title, and only the positive button is shown.
     */
    private void showTrustUserDialog(WorkflowTransUser account) {
        View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_trust_user_view, null, false);
        RoundedImageView delegationAvatar = (RoundedImageView) contentView.findViewById(R.id.iv_delegate_user_avatar);
        TextView delegationText = (TextView) contentView.findViewById(R.id.tv_delegate_name);
        TextView delegationDate = (TextView) contentView.findViewById(R.id.tv_end_date);
        ImageLoader.displayAvatar(mContext, account.trustee.avatar, delegationAvatar);
        delegationText.setText(account.trustee.fullName);
        String date = account.endDate;
        // The API date is reformatted as yyyy-MM-dd HH:mm. If parsing fails, the raw endDate
        // string is shown.
        try {
            date = DateUtil.getStr(DateUtil.getDateFromAPI(account.endDate), "yyyy-MM-dd HH:mm");
        } catch (Exception e) {
            e.printStackTrace();
        }
        delegationDate.setText(date);
        new DialogBuilder(mContext)
                .showNegativeButton(false)
                .title(res().getString(R.string.trust_dialog_title, account.fullName))
                .customView(contentView, true)
                .positiveColor(res().getColor(R.color.blue_lorbedor))
                .show();
    }

    /**
     * Type 16 always allows several users. Types 2 and 3 allow several users only when the build
     * is not a private build older than 5.9.9. Every other type is single-select.
     */
    private boolean isMultiSelect() {
        return mMoreActionType == 16 || ((mMoreActionType == 2 || mMoreActionType == 3) && !OemTypeEnumBiz.isPrivateAndVersionLowVersion(mContext, "5.9.9"));
    }

    /**
     * Called by the presenter after checkAccount. Only a true result goes on to submit, and a
     * false result leaves the sheet open.
     */
    @Override
    public void checkAccountResult(Boolean is) {
        if (is) {
            submit();
        }
    }

    /**
     * Delivers the collected values to the listener and dismisses. When a password is needed on
     * newer builds, the delivery waits for the SafetyCertifyUtils dialog to confirm.
     */
    private void submit() {
        // Older private builds take the else branch because their password has already been
        // checked through the inline field and checkAccount.
        if (isNeedValidatePwd() && !OemTypeEnumBiz.isPrivateAndVersionLowVersion(mContext, "4.2.0")) {
            SafetyCertifyUtils.getInstance().showApprovalSignDialog(
                    getActivity(),
                    2,
                    mWorkflowFlowNodeEntityList == null || mWorkflowFlowNodeEntityList.size() == 0 ? false : true,
                    mDetailInfoEntity != null ? mDetailInfoEntity.mCompanyId : !TextUtils.isEmpty(mProjectId) ? mProjectId : "",
                    new SafetyCertifyUtils.OnSafetyPwdValidateListener() {
                        @Override
                        public void validateResult(int result, String originPwd) {
                            // Only result 1 submits. Other results keep the sheet open so the user
                            // can retry.
                            if (result == 1) {
                                if (mSubmitClickListener != null) {
                                    mSubmitClickListener.onSubmitClick(mMoreActionType, mAccountId, mEtContent.getText().toString().trim(),
                                            mSelectedBackToEntity, isMustCanSignature() ? mSignatureInfo : null, mNeedUploadSign, mSelectAnxxInfoList, ADD_SIGN_COUNTERSIGNTYPE);
                                }
                                dismiss();
                            }
                        }
                    },
                    new SafetyCertifyUtils.OnSafetyPwdValidateCloseListener() {
                        @Override
                        public void closeListener() {
                            if (!OemTypeEnumBiz.isPrivateAndVersionLowVersion(context(), "5.2.0")
                                    && (mIsPiliangAction()
                                    || isNeedShowFeedback())
                                    && !isMustCanSignature()) {
                                dismiss();
                            }
                        }
                    });
        } else {
            // The signature is passed only when the node requires one, so a signature set but not
            // required is sent as null.
            if (mSubmitClickListener != null) {
                mSubmitClickListener.onSubmitClick(mMoreActionType, mAccountId, mEtContent.getText().toString().trim(),
                        mSelectedBackToEntity, isMustCanSignature() ? mSignatureInfo : null, mNeedUploadSign, mSelectAnxxInfoList, ADD_SIGN_COUNTERSIGNTYPE);
            }
            dismiss();
        }
    }

    /**
     * Returns an empty string instead of null when the field has no Editable.
     */
    private String getPwd() {
        return (mEtPwd.getText() != null ? mEtPwd.getText().toString() : "");
    }

    /**
     * Lays the sheet out for mMoreActionType. It sets the Anxx row, hints, button text and colour,
     * the signature, password, template and user rows, and then the feedback container and batch
     * overrides. Some paths submit during this call.
     */
    private void setStatus() {
        // Type 4 never offers Anxx. With the Anxx row gone, the text field and hover text get a
        // 16dp end margin.
        if (mMoreActionType == 4) {
            mRlAnxx.setVisibility(View.GONE);

            ConstraintLayout.MarginLayoutParams etLp = (ConstraintLayout.MarginLayoutParams) mEtContent.getLayoutParams();
            etLp.setMarginEnd(DisplayUtil.dp2Px(16));
            ConstraintLayout.MarginLayoutParams tvLp = (ConstraintLayout.MarginLayoutParams) mTvContentHover.getLayoutParams();
            tvLp.setMarginEnd(DisplayUtil.dp2Px(16));
        } else {
            // On builds that are not private builds older than 6.1.0, a node that forbids
            // attachments hides the Anxx row the same way.
            if (!OemTypeEnumBiz.isPrivateAndVersionLowVersion(context(),"6.1.0")) {
                if (mWorkflowFlowNodeEntity != null && !mWorkflowFlowNodeEntity.mAllowUploadAttachment) {
                    mRlAnxx.setVisibility(View.GONE);

                    ConstraintLayout.MarginLayoutParams etLp = (ConstraintLayout.MarginLayoutParams) mEtContent.getLayoutParams();
                    etLp.setMarginEnd(DisplayUtil.dp2Px(16));
                    ConstraintLayout.MarginLayoutParams tvLp = (ConstraintLayout.MarginLayoutParams) mTvContentHover.getLayoutParams();
                    tvLp.setMarginEnd(DisplayUtil.dp2Px(16));
                }
            }
        }

        // The approval name and description row appears only for types 0, 5 and 17, the three
        // cases that fill it from mBtnMap and mBtnDescs.
        mLlApprovalDesc.setVisibility(mMoreActionType == 0 || mMoreActionType == 5 || mMoreActionType == 17 ? View.VISIBLE : View.GONE);
        switch (mMoreActionType) {
            case 0:
                mEtContent.setHint(R.string.approve_opinion_hint);
                mTvContentHover.setHint(R.string.approve_opinion_hint);
                mTvApprovalName.setText(res().getString(R.string.approval_handle, WorkFlowUtils.getPassName(mBtnMap)));
                mTvApprovalDesc.setText(WorkFlowUtils.getPassDesc(mBtnDescs));
                mTvSubmit.setText(R.string.menu_schedule_category_edit_confirm);
                mTvSubmit.setBackgroundColor(res().getColor(R.color.blue_lorbedor));
                // In batch mode, refreshSignatureView decides through refreshSignatureTopTip
                // whether the signature row is needed. When no node needs a signature or password,
                // it submits at once.
                if (mWorkflowFlowNodeEntityList != null && mWorkflowFlowNodeEntityList.size() != 0) {
                    mLlSignatureContainer.setVisibility(View.VISIBLE);
                    refreshSignatureView();
                } else {
                    // For a single node, isNeesShowOpinion may submit straight away. Otherwise a
                    // required signature shows the signature row with its required marker.
                    isNeesShowOpinion();
                    if (isMustCanSignature()) {
                        mLlSignature.setVisibility(View.VISIBLE);
                        mTvSignatureMust.setVisibility(View.VISIBLE);
                        mLlSignatureContainer.setVisibility(View.VISIBLE);
                        refreshSignatureView();
                    }
                }

                // Decides whether the inline password field appears.
                refreshPwdShow();
                refreshTemplateView();
                break;
            case 5:
                mEtContent.setHint(R.string.vote_hint);
                mTvContentHover.setHint(R.string.vote_hint);
                mTvApprovalName.setText(res().getString(R.string.approval_handle, WorkFlowUtils.getRefuseName(mBtnMap)));
                mTvApprovalDesc.setText(WorkFlowUtils.getRefuseDesc(mBtnDescs));
                mTvSubmit.setText(R.string.menu_schedule_category_edit_confirm);
                mTvSubmit.setBackgroundColor(res().getColor(R.color.blue_lorbedor));

                // The back-to row appears only when going back is allowed and a node was
                // preselected. refreshBackView(null) just shows that node's name.
                if (mCanBack && mSelectedBackToEntity != null) {
                    mLlApprovalBackTo.setVisibility(View.VISIBLE);
                    refreshBackView(null);
                }
                if (mWorkflowFlowNodeEntityList != null && mWorkflowFlowNodeEntityList.size() != 0) {
                    mLlSignatureContainer.setVisibility(View.VISIBLE);

                    refreshSignatureView();
                } else {
                    isNeesShowOpinion();
                    if (isMustCanSignature()) {
                        mLlSignatureContainer.setVisibility(View.VISIBLE);
                        mLlSignature.setVisibility(View.VISIBLE);
                        mTvSignatureMust.setVisibility(View.VISIBLE);
                        refreshSignatureView();
                    }
                }

                refreshPwdShow();
                refreshTemplateView();
                break;
            // Types 1 and 4 only need a remark and a chosen user, so no signature or password rows
            // are set up here.
            case 1:
                mEtContent.setHint(R.string.transfer_remark_hint);
                mTvSubmit.setText(R.string.transfer);
                mTvSubmit.setBackgroundResource(R.color.blue_lorbedor);
                refreshAddTransOrSignShow();
                break;
            case 4:
                mEtContent.setHint(R.string.review_remark_hint);
                mTvSubmit.setText(R.string.review);
                mTvSubmit.setBackgroundResource(R.color.blue_lorbedor);
                refreshAddTransOrSignShow();
                break;
            // Type 2 picks users and may require a signature, a password and templates.
            case 2:
                mEtContent.setHint(R.string.sign_opinion_hint);
                mTvSubmit.setText(R.string.by_applying_and_signing);
                mTvSubmit.setBackgroundResource(R.color.blue_lorbedor);
                if (isMustCanSignature()) {
                    mLlSignature.setVisibility(View.VISIBLE);
                    mTvSignatureMust.setVisibility(View.VISIBLE);
                    mLlSignatureContainer.setVisibility(View.VISIBLE);
                    refreshSignatureView();
                }
                refreshPwdShow();
                refreshAddTransOrSignShow();
                refreshTemplateView();
                break;
            // Type 3 matches type 2 except for the button text and the lack of a template refresh.
            case 3:
                mEtContent.setHint(R.string.sign_opinion_hint);
                mTvSubmit.setText(R.string.add_before_signing);
                mTvSubmit.setBackgroundResource(R.color.blue_lorbedor);
                mTvSubmit.setBackgroundResource(R.color.blue_lorbedor);
                if (isMustCanSignature()) {
                    mLlSignature.setVisibility(View.VISIBLE);
                    mTvSignatureMust.setVisibility(View.VISIBLE);
                    mLlSignatureContainer.setVisibility(View.VISIBLE);
                    refreshSignatureView();
                }
                refreshPwdShow();
                refreshAddTransOrSignShow();
                break;
            // Type 17 shows the back-to row whenever back nodes exist. It reads its signature,
            // remark and feedback rules from overruleTypeList.
            case 17:
                mEtContent.setHint(R.string.return_approve_hint);
                mTvApprovalName.setText(res().getString(R.string.approval_handle, WorkFlowUtils.getReturnName(mBtnMap)));
                mTvApprovalDesc.setText(WorkFlowUtils.getReturnDesc(mBtnDescs));
                mTvSubmit.setText(R.string.menu_schedule_category_edit_confirm);
                mTvSubmit.setBackgroundColor(res().getColor(R.color.blue_lorbedor));
                // This reads mBackFlowNodes directly, so it relies on the list being non-null, as
                // the field's initializer provides unless the builder was given null.
                if (mCanBack && !mBackFlowNodes.isEmpty()) {
                    mLlApprovalBackTo.setVisibility(View.VISIBLE);
                    refreshBackView(null);
                }
                if (isMustCanSignature()) {
                    mLlSignature.setVisibility(View.VISIBLE);
                    mTvSignatureMust.setVisibility(View.VISIBLE);
                    mLlSignatureContainer.setVisibility(View.VISIBLE);
                    refreshSignatureView();
                }
                refreshPwdShow();
                refreshTemplateView();
                break;
            // Types 7 and 19 share a plain remark with no required marker and an orange revoke
            // button.
            case 7:
            case 19:
                mTvDescMust.setVisibility(View.GONE);
                mEtContent.setHint(R.string.please_enter);
                mTvSubmit.setText(R.string.revoke);
                mTvSubmit.setBackgroundResource(R.color.btn_orange_revoke);
                break;
            // Type 6 has no remark at all. refreshPwdShow may then click submit straight away on
            // newer builds.
            case 6:
                mTvDescMust.setVisibility(View.GONE);
                mEtContent.setVisibility(View.GONE);
                mTvOption.setVisibility(View.GONE);
                mTvSubmit.setText(R.string.menu_schedule_category_edit_confirm);
                mTvSubmit.setBackgroundResource(R.color.blue_lorbedor);
                refreshPwdShow();
                break;
            // Type 16 adds approvers through the multi-select user row.
            case 16:
                mEtContent.setHint(R.string.add_approval_user_tips);
                mTvSubmit.setText(R.string.add);
                mTvSubmit.setBackgroundResource(R.color.blue_lorbedor);
                refreshAddTransOrSignShow();
                break;
            default:
                break;
        }
        // Runs after the switch so the feedback container reflects the type set above.
        refreshView();

        // A batch hides the remark. The fixed batch_handle text becomes the remark sent to the
        // listener.
        if (mIsPiliangAction()) {
            mTvDescMust.setVisibility(View.GONE);
            mEtContent.setVisibility(View.GONE);
            mTvOption.setVisibility(View.GONE);
            mEtContent.setText(R.string.batch_handle);
        }
        resetLp(mClRoot);
    }

    /**
     * Submits without waiting for the user when the build supports it and the batch or feedback
     * condition holds, unless a signature is required or a user must be picked. A visible inline
     * password first goes through the captcha and checkAccount.
     */
    private void isNeesShowOpinion() {
        if (!OemTypeEnumBiz.isPrivateAndVersionLowVersion(context(), "5.2.0") && (mIsPiliangAction() ||
                isNeedShowFeedback()) && !isMustCanSignature() && !canAddTransOrSign()) {
            if (isNeedValidatePwd() && mLayoutPwd.getVisibility() == View.VISIBLE) {
                new MyTencentCodeDialog(getActivity(), new MyTencentCodeDialog.OnTencentCodeDialogListener() {
                    @Override
                    public void onValueResult(String info, String randstr, String ticket) {
                        mPresenter.checkAccount(info, randstr, ticket, getPwd());
                    }
                }).show();
            } else {
                submit();
            }
        }
    }

    /**
     * Sets the remark field up from mDetailInfoEntity's templates for this action. Whether the
     * default text is inserted and which of the use-template link and hover text shows depends on
     * mIsFirstRender.
     */
    private void refreshTemplateView() {
        if (mDetailInfoEntity != null) {
            boolean hasTemplates = mDetailInfoEntity.hasTemplateByAction(mMoreActionType);
            boolean inputEnabled = mDetailInfoEntity.isHandlInputEnabled();
            // When free input is disabled, the field cannot take focus and shows a right arrow.
            // Tapping it forwards to the use-template click, so text can only come from a
            // template.
            mEtContent.setFocusable(inputEnabled);
            mEtContent.setFocusableInTouchMode(inputEnabled);
            Drawable drawable = getResources().getDrawable(R.drawable.ic_arrow_right);
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            mEtContent.setCompoundDrawables(null, null, inputEnabled ? null : drawable, null);
            if (!inputEnabled) {
                RxViewUtil.clicks(mEtContent).subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        mTvUseTemplate.performClick();
                    }
                });
            }
            // Example: on the first render with templates and default text "OK", the field gets
            // "OK". The use-template link then shows if input is enabled and the hover stays
            // hidden. With an empty default, the link hides and the hover shows instead.
            boolean isContentReplace = false;
            if (mIsFirstRender && hasTemplates) {
                String text = mDetailInfoEntity.getTemplatesDefaultValueByAction(mMoreActionType);
                mEtContent.setText(text);
                isContentReplace = !TextUtils.isEmpty(text);
            }
            // After the first render, the link shows whenever templates exist and input is
            // enabled.
            if (!mIsFirstRender || isContentReplace) {
                if (hasTemplates && inputEnabled) {
                    mTvUseTemplate.setVisibility(View.VISIBLE);
                } else {
                    mTvUseTemplate.setVisibility(View.GONE);
                }
            } else {
                mTvUseTemplate.setVisibility(View.GONE);
            }
            if (hasTemplates && mIsFirstRender && inputEnabled && !isContentReplace) {
                //模版为空时 不隐藏
                mTvContentHover.setVisibility(View.VISIBLE);
            } else {
                mTvContentHover.setVisibility(View.GONE);
            }

        }
    }

    /**
     * Shows the user-picking row on builds that are not private builds older than 4.2.0.
     * Multi-select uses a horizontal list of chosen users and single-select uses one avatar and
     * name.
     */
    private void refreshAddTransOrSignShow() {
        if (!OemTypeEnumBiz.isPrivateAndVersionLowVersion(mContext, "4.2.0")) {
            mLayoutAddOrTransContainer.setVisibility(View.VISIBLE);
            mRecyclerViewTransUsers.setVisibility(isMultiSelect() ? View.VISIBLE : View.GONE);
            mLayoutTransContainer.setVisibility(!isMultiSelect() ? View.VISIBLE : View.GONE);
            if (isMultiSelect()) {
                mRecyclerViewTransUsers.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
                // The adapter is built with mMultipleAccounts. The handlers below change that list
                // and then notify the adapter.
                mAdapter = new WorkFlowTransUsersListAdapter((ArrayList) mMultipleAccounts);
                mRecyclerViewTransUsers.setAdapter(mAdapter);
                // A long press asks for confirmation, then removes that user and rebuilds the ids.
                // For example, removing y from [x, y, z] leaves mAccountId "x,z". Removing the
                // last user leaves it empty.
                mAdapter.setOnRecyclerLongClickListener(new OnRecyclerItemLongClickListener() {
                    @Override
                    public boolean onItemLongClick(View view, final int position) {
                        new DialogBuilder(mContext)
                                .title(R.string.ask_delete_confirm)
                                .positiveColor(res().getColor(R.color.red))
                                .positiveText(R.string.delete)
                                .onPositive(new MaterialDialog.SingleButtonCallback() {
                                    @Override
                                    public void onClick(MaterialDialog dialog, DialogAction which) {
                                        mMultipleAccounts.remove(position);
                                        StringBuilder ids = new StringBuilder();
                                        for (WorkflowTransUser user : mMultipleAccounts) {
                                            if (ids.length() > 0) {
                                                ids.append(",");
                                            }
                                            ids.append(user.getApiContactId());
                                        }
                                        mAccountId = ids.toString();
                                        refreshAddApprovalText();
                                        checkNeedShowMultipleType();
                                        mAdapter.notifyDataSetChanged();
                                    }
                                })
                                .show();
                        // Returning false leaves the long press unconsumed.
                        return false;
                    }
                });
                mAdapter.setOnRecyclerItemClickListener(new OnRecyclerItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        try {
                            // Tapping a chosen user shows their delegation. A position that no
                            // longer exists is caught here.
                            showTrustUserDialog(mMultipleAccounts.get(position));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }

            // The row's label repeats the action name for each type that picks users.
            if (mMoreActionType == 1) {
                mTvAddOrTransActionName.setText(R.string.transfer);
            } else if (mMoreActionType == 4) {
                mTvAddOrTransActionName.setText(R.string.review);
            } else if (mMoreActionType == 3) {
                mTvAddOrTransActionName.setText(R.string.add_before_signing);
            } else if (mMoreActionType == 2) {
                mTvAddOrTransActionName.setText(R.string.by_applying_and_signing);
            } else if (mMoreActionType == 16) {
                mTvAddOrTransActionName.setText(R.string.add);
            }
        }
    }

    /**
     * For types 2 and 3 the countersign choice appears only once more than one user is picked. It
     * reads mAdapter, which exists only after refreshAddTransOrSignShow has built it for
     * multi-select.
     */
    private void checkNeedShowMultipleType() {
        if (mMoreActionType == 2
                || mMoreActionType == 3) {
            if (mAdapter.getItemCount() > 1) {
                mLayoutMultipleAddSign.setVisibility(View.VISIBLE);
                refreshCountersignTypeShow();
            } else {
                mLayoutMultipleAddSign.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Shows the text for the chosen countersign mode.
     */
    private void refreshCountersignTypeShow() {
        // An unchosen mode becomes 1, so the listener receives all_member_pass as the mode
        // whenever this row has been shown.
        if (ADD_SIGN_COUNTERSIGNTYPE == 0) {
            ADD_SIGN_COUNTERSIGNTYPE = 1;
        }
        int typeRes = R.string.all_member_pass;
        switch (ADD_SIGN_COUNTERSIGNTYPE) {
            case 1:
                typeRes = R.string.all_member_pass;
                break;
            case 2:
                typeRes = R.string.one_pass_all_refuse;
                break;
            case 3:
                typeRes = R.string.one_member_pass_or_refuse;
                break;
            default:
                break;
        }
        mTvMultipleSignType.setText(typeRes);
    }

    /**
     * True exactly when the batch node list has at least one node.
     */
    private boolean mIsPiliangAction() {
        if (mWorkflowFlowNodeEntityList != null && !mWorkflowFlowNodeEntityList.isEmpty()) {
            return true;
        }
        return false;
    }

    /**
     * On private builds older than 4.2.0, the inline password field shows whenever
     * isNeedValidatePwd is true. Otherwise it stays hidden, because submit checks the password
     * through SafetyCertifyUtils.
     */
    private void refreshPwdShow() {
        if (OemTypeEnumBiz.isPrivateAndVersionLowVersion(mContext, "4.2.0")) {
            mLayoutPwd.setVisibility(isNeedValidatePwd() ? View.VISIBLE : View.GONE);
        } else {
            mLayoutPwd.setVisibility(View.GONE);
            // Type 6 has nothing to fill in, so on newer builds the submit click fires straight
            // away.
            if (mMoreActionType == 6) {
                mTvSubmit.performClick();
            }
        }
        try {
            // The hint names the current user. A missing user is caught so the layout still
            // completes.
            mEtPwd.setHint(ResUtil.getStringRes(R.string.safety_pswd_hint, new GlobalEntity().getCurUser().fullName));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * For one node, code 1 in the type list that matches the action marks a signature as required.
     * Types 0, 2 and 3 use passTypeList and types 5 and 17 use overruleTypeList. Any other type,
     * or missing data, gives false.
     */
    public boolean isMustCanSignature() {
        // Only a null list takes the single-node path. An empty list goes to the loop, finds
        // nothing and returns false.
        if (mWorkflowFlowNodeEntityList == null) {
            if (mWorkflowFlowNodeEntity != null && mWorkflowFlowNodeEntity.mAuth != null) {
                if (mMoreActionType == 0) {
                    if (mWorkflowFlowNodeEntity.mAuth.passTypeList != null) {
                        return mWorkflowFlowNodeEntity.mAuth.passTypeList
                                .contains(1);
                    }
                } else if (mMoreActionType == 5) {
                    if (mWorkflowFlowNodeEntity.mAuth.overruleTypeList != null) {
                        return mWorkflowFlowNodeEntity.mAuth.overruleTypeList
                                .contains(1);
                    }
                } else if (mMoreActionType == 17) {
                    if (mWorkflowFlowNodeEntity.mAuth.overruleTypeList != null) {
                        return mWorkflowFlowNodeEntity.mAuth.overruleTypeList
                                .contains(1);
                    }
                } else if ((mMoreActionType == 3 || mMoreActionType == 2)
                        && mWorkflowFlowNodeEntity.mAuth.passTypeList != null) {
                    return mWorkflowFlowNodeEntity.mAuth.passTypeList.contains(1);
                }
            }
        } else {
            // In a batch only types 0 and 5 are checked, and one node needing a signature is
            // enough. This loop reads mAuth and its lists without null checks.
            for (WorkflowFlowNodeEntity entity : mWorkflowFlowNodeEntityList) {
                if (mMoreActionType == 0 && entity.mAuth.passTypeList.contains(1)) {
                    return true;
                } else if (mMoreActionType == 5 && entity.mAuth.overruleTypeList.contains(1)) {
                    return true;
                }
            }
        }
        return false;
    }

    //检测是否必须填写意见
    public boolean isMustInputFeedback() {
        // Same structure as isMustCanSignature, but code 100 in the matching type list makes the
        // remark required.
        if (mWorkflowFlowNodeEntityList == null) {
            if (mWorkflowFlowNodeEntity != null && mWorkflowFlowNodeEntity.mAuth != null) {
                if (mMoreActionType == 0) {
                    if (mWorkflowFlowNodeEntity.mAuth.passTypeList != null) {
                        return mWorkflowFlowNodeEntity.mAuth.passTypeList
                                .contains(100);
                    }
                } else if (mMoreActionType == 5) {
                    if (mWorkflowFlowNodeEntity.mAuth.overruleTypeList != null) {
                        return mWorkflowFlowNodeEntity.mAuth.overruleTypeList
                                .contains(100);
                    }
                } else if (mMoreActionType == 17) {
                    if (mWorkflowFlowNodeEntity.mAuth.overruleTypeList != null) {
                        return mWorkflowFlowNodeEntity.mAuth.overruleTypeList
                                .contains(100);
                    }
                } else if ((mMoreActionType == 3 || mMoreActionType == 2)
                        && mWorkflowFlowNodeEntity.mAuth.passTypeList != null) {
                    return mWorkflowFlowNodeEntity.mAuth.passTypeList.contains(100);
                }
            }
        } else {
            for (WorkflowFlowNodeEntity entity : mWorkflowFlowNodeEntityList) {
                if (mMoreActionType == 0 && entity.mAuth.passTypeList.contains(100)) {
                    return true;
                } else if (mMoreActionType == 5 && entity.mAuth.overruleTypeList.contains(100)) {
                    return true;
                }
            }
        }
        return false;
    }

    //检测是否可以填写反馈
    public boolean isNeedShowFeedback() {
        // Same structure again, with code 101. refreshView hides the feedback container when this
        // is true, and the close listener in submit reads it too.
        if (mWorkflowFlowNodeEntityList == null) {
            if (mWorkflowFlowNodeEntity != null && mWorkflowFlowNodeEntity.mAuth != null) {
                if (mMoreActionType == 0) {
                    if (mWorkflowFlowNodeEntity.mAuth.passTypeList != null) {
                        return mWorkflowFlowNodeEntity.mAuth.passTypeList
                                .contains(101);
                    }
                } else if (mMoreActionType == 5) {
                    if (mWorkflowFlowNodeEntity.mAuth.overruleTypeList != null) {
                        return mWorkflowFlowNodeEntity.mAuth.overruleTypeList
                                .contains(101);
                    }
                } else if (mMoreActionType == 17) {
                    if (mWorkflowFlowNodeEntity.mAuth.overruleTypeList != null) {
                        return mWorkflowFlowNodeEntity.mAuth.overruleTypeList
                                .contains(101);
                    }
                } else if ((mMoreActionType == 3 || mMoreActionType == 2)
                        && mWorkflowFlowNodeEntity.mAuth.passTypeList != null) {
                    return mWorkflowFlowNodeEntity.mAuth.passTypeList.contains(101);
                }
            }
        } else {
            for (WorkflowFlowNodeEntity entity : mWorkflowFlowNodeEntityList) {
                if (mMoreActionType == 0 && entity.mAuth.passTypeList.contains(101)) {
                    return true;
                } else if (mMoreActionType == 5 && entity.mAuth.overruleTypeList.contains(101)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * A missing signature shows the add button and hides the image area. A present one shows its
     * upload state: a percentage while status is 2, a re-upload prompt at 3, nothing otherwise.
     */
    private void refreshSignatureView() {
        mTvAddSignature.setVisibility(mSignatureInfo == null ? View.VISIBLE : View.GONE);
        mRlSignature.setVisibility(mSignatureInfo == null ? View.GONE : View.VISIBLE);
        refreshSignatureTopTip();
        if (mSignatureInfo != null) {
            if (mSignatureInfo.status == 2) {
                mTvUploadingText.setVisibility(View.VISIBLE);
                mTvUploadingText.setText(mSignatureInfo.getPercent());
            } else if (mSignatureInfo.status == 3) {
                mTvUploadingText.setVisibility(View.VISIBLE);
                mTvUploadingText.setText(R.string.file_reupload);
            } else {
                mTvUploadingText.setVisibility(View.GONE);
            }
        }
    }

    /**
     * In batch mode, counts the nodes that need a signature for this action and the nodes that are
     * encrypted, then writes the summary or submits straight away.
     */
    private void refreshSignatureTopTip() {
        if (mWorkflowFlowNodeEntityList != null && mWorkflowFlowNodeEntityList.size() != 0) {
            int needPwdCount = 0;
            int needSignatureCount = 0;
            // A node can add to both counts. For example, three nodes where two list code 1 in
            // passTypeList and one is encrypted give a signature count of 2 and a password count
            // of 1 for type 0.
            for (WorkflowFlowNodeEntity entity : mWorkflowFlowNodeEntityList) {
                if (mMoreActionType == 0 && entity.mAuth.passTypeList != null && entity.mAuth.passTypeList.contains(1)) {
                    needSignatureCount++;
                } else if (mMoreActionType == 5 && entity.mAuth.overruleTypeList != null && entity.mAuth.overruleTypeList.contains(1)) {
                    needSignatureCount++;
                }
                if (entity.mEncrypt) {
                    needPwdCount++;
                }
            }
            // This is reached from setStatus through refreshSignatureView. A batch with nothing to
            // sign and no password is therefore submitted while the sheet is still being laid out.
            if (needSignatureCount == 0
                    && needPwdCount == 0) {
                mTvBatchDesc.setVisibility(View.GONE);
                //批量处理无需签名和密码时直接提交
                mEtContent.setText(R.string.batch_handle);
                submit();
            } else {
                // Builds text such as the wherein prefix, then the signature count, a comma and
                // the password count. The comma appears only when both counts are non-zero.
                StringBuilder sb = new StringBuilder();
                sb.append(getString(R.string.opinion_batch_desc_wherein));
                if (needSignatureCount != 0) {
                    sb.append(String.format(getString(R.string.opinion_batch_desc_need_signature), needSignatureCount));
                    mLlSignature.setVisibility(View.VISIBLE);
                    mTvSignatureMust.setVisibility(View.VISIBLE);
                } else {
                    mLlSignature.setVisibility(View.GONE);
                }
                if (needPwdCount != 0) {
                    if (needSignatureCount != 0) {
                        sb.append(",");
                    }
                    sb.append(String.format(getString(R.string.opinion_batch_desc_need_passsword), needPwdCount));
                }
                mTvBatchDesc.setText(sb.toString());
                mTvBatchDesc.setVisibility(View.VISIBLE);
            }
        } else {
            mTvBatchDesc.setVisibility(View.GONE);
        }
    }

    /**
     * Handles a signature finished on the signature board that this sheet opened, matched by
     * mEventBusId.
     */
    @Subscribe
    public void onEventWorkSheetSignatureEnd(EventWorkSheetSignatureEnd event) {
        if (!TextUtils.isEmpty(mEventBusId) && mEventBusId.equals(event.mId)) {
            // The keyboard is brought back with a 500 ms delay rather than at once.
            mEtContent.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mEtContent.requestFocus();
                    KeyBoardUtils.showKeyboard(mEtContent);
                }
            }, 500);
            // The image is shown before the upload begins, while its status is still the one the
            // event delivered.
            mSignatureInfo = event.mImage;
            mSignatureInfo.controlId = event.mControlId;
            if (!TextUtils.isEmpty(mSignatureInfo.originalFileFullPath) && mSignatureInfo.status != 2) {
                ImageLoader.displayImageWithGlide(mContext, mSignatureInfo.originalFileFullPath, R.drawable.ic_default, mIvSignature);
            }
            refreshSignatureView();
            // The upload sets status 2 on the same object that mSignatureInfo points to. A submit
            // before it finishes is therefore refused as uploading.
            doSignatureUpload(event.mImage);
            mNeedUploadSign = true;
        }
    }

    /**
     * Adds each selected image as a new Anxx entry, registering it in the list and the adapter,
     * and starts its upload.
     */
    @Subscribe
    public void onEventSelectOpinionAnxx(final SelectKnowledgeAndImageEvent event) {
        if (event.mClass == OpinionBottomDialog.class) {
            List<AttachmentUploadInfo> list = new ArrayList<>();
            if (event.imageSelectResultEvent != null && event.imageSelectResultEvent.getSelectedImages() != null && event.imageSelectResultEvent.getSelectedImages().size() != 0) {
                for (int i = 0; i < event.imageSelectResultEvent.getSelectedImages().size(); i++) {
                    ImageFile image = event.imageSelectResultEvent.getSelectedImages().get(i);
                    AttachmentUploadInfo info = new AttachmentUploadInfo(image.path);
                    info.thumbnailPath = image.path;
                    info.filePath = image.path;
                    info.originalFileName = FileUtil.getFileNameWithoutExtension(image.path);
                    info.originalFileFullPath = image.path;
                    info.allowView = true;
                    info.allowDown = true;
                    info.isOriginFile = true;
                    info.duration = image.duration;
                    list.add(info);
                    mSelectAnxxInfoList.add(info);
                }
            }

            // Item i is tracked at i plus the value addData returns. Progress updates for that
            // upload target that adapter position.
            int count = mAnxxAdapter.addData(list);
            for (int i = 0, size = list.size(); i < size; i++) {
                final AttachmentUploadInfo info = list.get(i);
                int idx = i + count;
                doAnxxUpload(info, idx);
            }
        }
    }

    /**
     * A single file comes back from the selector. The selector is closed if it is still showing,
     * and the file is added and uploaded like an image.
     */
    @Subscribe
    public void onEventSelectOpinionAnxxFile(FileSelectResultEvent event) {
        if (event.mClass == OpinionBottomDialog.class) {
            // The selector dialog may already be gone, so it is dismissed only while it is
            // showing.
            if (mSelectFragment != null && mSelectFragment.getDialog() != null && mSelectFragment.getDialog().isShowing()) {
                mSelectFragment.dismiss();
            }
            final AttachmentUploadInfo info = new AttachmentUploadInfo(event.mSelectedFilePath);
            info.thumbnailPath = event.mSelectedFilePath;
            info.filePath = event.mSelectedFilePath;
            info.originalFileName = FileUtil.getFileNameWithoutExtension(event.mSelectedFilePath);
            info.originalFileFullPath = event.mSelectedFilePath;
            mSelectAnxxInfoList.add(info);
            int idx = mAnxxAdapter.addData(info);
            doAnxxUpload(info, idx);
        }
    }

    /**
     * Uploads the signature and redraws the signature row on each progress step, on completion and
     * on failure.
     */
    private void doSignatureUpload(final AttachmentUploadInfo info) {
        // Status 2 marks the upload as running. Submit refuses while it stays there.
        info.status = 2;
        LorbedorApp.getInstance().getApplicationComponent().qiNiuUploadManage().upload(info, new UpCancellationSignal() {
            @Override
            public boolean isCancelled() {
                // The upload treats status 4 as cancelled.
                return info.status == 4;
            }
        }, false)
                .compose(RxUtil.applyAsySchedulers())
                .subscribe(new SimpleSubscriber<QiNiuUploadResult>() {
                    @Override
                    public void onNext(QiNiuUploadResult result) {
                        // uploadTime records the first progress callback only.
                        if (info.uploadTime == 0) {
                            info.uploadTime = System.currentTimeMillis();
                        }
                        info.setPercent(result.percent);
                        L.d(String.format("Attachment: %s => %f", info.filename, info.percent));
                        refreshSignatureView();
                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                        // The final status follows info.result as it stands when the stream
                        // completes.
                        if (info.result) {
                            info.status = 1;
                        } else {
                            info.status = 3;
                        }
                        info.ext = FileUtil.getFileExtension(info.key);
                        // After a successful upload, the local signature file is deleted and the
                        // path points at the server. For example, server "srv" and key "a.png"
                        // give "srv/a.png". A server that already contains "/" gets no separator
                        // added.
                        if (info.result) try {
                            new File(info.originalFileFullPath).delete();
                            info.originalFileFullPath = info.server + (info.server == null || info.server.contains("/") ? "" : "/") + info.key;
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        refreshSignatureView();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // A failure resets progress to 0 and sets status 3, which enables the
                        // re-upload tap.
                        info.status = 3;
                        info.percent = 0;
                        refreshSignatureView();
                    }
                });
    }

    /**
     * The same upload flow as doSignatureUpload, but progress and results update the Anxx adapter
     * item at anxxPositon instead of the signature row.
     */
    private void doAnxxUpload(final AttachmentUploadInfo info, int anxxPositon) {
        info.status = 2;
        LorbedorApp.getInstance().getApplicationComponent().qiNiuUploadManage().upload(info, new UpCancellationSignal() {
            @Override
            public boolean isCancelled() {
                return info.status == 4;
            }
        }, false).compose(RxUtil.applyAsySchedulers())
                .subscribe(new SimpleSubscriber<QiNiuUploadResult>() {

                    @Override
                    public void onNext(QiNiuUploadResult result) {
                        if (info.uploadTime == 0) {
                            info.uploadTime = System.currentTimeMillis();
                        }
                        info.setPercent(result.percent);
                        L.d(String.format("Attachment: %s => %f", info.filename, info.percent));
                        mAnxxAdapter.updateItem(info, anxxPositon);
                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                        if (info.result) {
                            info.status = 1;
                        } else {
                            info.status = 3;
                        }
                        // Anxx entries store the extension with a leading dot added. The signature
                        // upload stores it without one.
                        info.ext = "." + FileUtil.getFileExtension(info.key);
                        // The server path is written whether or not the upload succeeded, and the
                        // local file is kept.
                        info.originalFileFullPath = info.server + (info.server == null || info.server.contains("/") ? "" : "/") + info.key;
                        // The preview URL is copied into preview_url only when one was set.
                        if (info.previewUrl != null) {
                            info.preview_url = info.previewUrl;
                        }
                        mAnxxAdapter.updateItem(info, anxxPositon);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        info.status = 3;
                        info.percent = 0;
                        mAnxxAdapter.updateItem(info, anxxPositon);
                    }
                });
    }

    public void onClick() {
    }

    public void resetLp(View view) {
    }

    /**
     * Re-runs setStatus for the new type, so the views must already exist.
     */
    public void setMoreActionType(int moreActionType) {
        mMoreActionType = moreActionType;
        setStatus();
    }

    /**
     * The Builder calls this. The listener receives every successful submit.
     */
    public void setSubmitClickListener(SubmitClickListener submitClickListener) {
        mSubmitClickListener = submitClickListener;
    }

    /**
     * The feedback container is visible when isNeedShowFeedback is false. The required marker is
     * added when the remark is also mandatory.
     */
    private void refreshView() {
        if (!isNeedShowFeedback()) {
            mClFeedBackContainer.setVisibility(View.VISIBLE);
            if (isMustInputFeedback()) {
                mTvDescMust.setVisibility(View.VISIBLE);
            }
        } else {
            mClFeedBackContainer.setVisibility(View.GONE);
        }
    }

    /**
     * This event is not matched by id. Any back-node choice posted on the bus updates the row, but
     * only while going back is allowed.
     */
    @Subscribe
    public void onEventSelectApprovalBackNode(EventSelectApprovalBackNode event) {
        if (mCanBack) {
            refreshBackView(event.mWorkflowFlowNodeEntity);
        }
    }

    /**
     * A null argument keeps the current node and just shows its name. An empty name leaves the
     * previous label in place. mSelectedBackToEntity must be non-null here.
     */
    private void refreshBackView(WorkflowFlowNodeEntity selectedBackToEntity) {
        if (selectedBackToEntity != null) {
            mSelectedBackToEntity = selectedBackToEntity;
        }
        if (!TextUtils.isEmpty(mSelectedBackToEntity.mName)) {
            mTvBackName.setText(mSelectedBackToEntity.mName);
        }
    }

    /**
     * Hides the keyboard and stops receiving bus events before the sheet closes.
     */
    @Override
    public void dismiss() {
        KeyBoardUtils.hideKeyboard(mEtContent);
        MDEventBus.getBus().unregister(this);
        super.dismiss();
    }

    /**
     * Also unregisters here, because the sheet can be destroyed without going through dismiss.
     */
    @Override
    public void onDestroy() {
        MDEventBus.getBus().unregister(this);
        super.onDestroy();
    }

    /**
     * In a batch, any encrypted node means a password is needed. Otherwise the single node's
     * mEncrypt decides, and with no node at all the answer is false.
     */
    private boolean isNeedValidatePwd() {
        if (mWorkflowFlowNodeEntityList != null && !mWorkflowFlowNodeEntityList.isEmpty()) {
            for (WorkflowFlowNodeEntity entity : mWorkflowFlowNodeEntityList) {
                if (entity.mEncrypt) {
                    return true;
                }
            }
        } else if (mWorkflowFlowNodeEntity != null) {
            return mWorkflowFlowNodeEntity.mEncrypt;
        }
        return false;
    }

    /**
     * Contacts picked for this sheet, matched by class and mEventBusId, are resolved through the
     * presenter. Errors while handling them are caught and printed.
     */
    @Subscribe
    public void onContactSelectResultEvent(ContactSelectResultEvent event) {
        if (event.check(OpinionBottomDialog.class, mEventBusId)) {
            try {
                if (canAddTransOrSign() && event.mSelectedContactList != null) {
                    renderTransUser(event.mSelectedContactList);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The types whose submit needs a chosen user and which accept contact-picker results.
     */
    private boolean canAddTransOrSign() {
        return mMoreActionType == 4
                || mMoreActionType == 1
                || mMoreActionType == 2
                || mMoreActionType == 3
                || mMoreActionType == 16;
    }

    /**
     * An empty selection changes nothing. Otherwise the presenter loads the users' details and
     * calls back renderSelectContact.
     */
    private void renderTransUser(ArrayList<Contact> selectedContactList) {
        if (selectedContactList != null && selectedContactList.size() > 0 && canAddTransOrSign()) {
            mLayoutTransContainer.setVisibility(View.VISIBLE);
            mPresenter.getListByPrincipals(mProjectId, selectedContactList);
        }
    }

    /**
     * Applies users resolved by the presenter. Multi-select replaces the whole list, and
     * single-select takes only the first user.
     */
    @Override
    public void renderSelectContact(List<WorkflowTransUser> contacts) {
        if (canAddTransOrSign()) {
            final WorkflowTransUser account = contacts.get(0);
            if (isMultiSelect()) {
                mMultipleAccounts.clear();
                mMultipleAccounts.addAll(contacts);
                mAdapter.notifyDataSetChanged();
                checkNeedShowMultipleType();
                // Ids are joined with trailing commas and the last one is trimmed off. For
                // example, a and b become "a,b," and then "a,b".
                StringBuilder builder = new StringBuilder();
                if (contacts != null && contacts.size() > 0) {
                    for (WorkflowTransUser user : contacts) {
                        builder.append(user.getApiContactId());
                        builder.append(",");
                    }
                    builder.setLength(builder.length() - 1);
                }
                mAccountId = builder.toString();
            } else {
                mAccountId = account.getApiContactId();
                mWorkflowTransUser = account;
                ImageLoader.displayAvatar(mContext, account.avatar, mIvTransUser);
                mTvTransName.setText(account.fullName);
                mIvHasDelegation.setVisibility(account.hasTrustee ? View.VISIBLE : View.GONE);
                mIvAddUser.setImageResource(R.drawable.ic_change_trans_grey_9e);
            }
            refreshAddApprovalText();
        }
    }

    /**
     * Only type 16 shows a count. For example, three chosen users format add_approval_d_users with
     * 3, and none falls back to the plain add label.
     */
    private void refreshAddApprovalText() {
        if (mMoreActionType == 16) {
            if (mMultipleAccounts != null && mMultipleAccounts.size() > 0) {
                mTvAddOrTransActionName.setText(res().getString(R.string.add_approval_d_users, mMultipleAccounts.size()));
            } else {
                mTvAddOrTransActionName.setText(R.string.add);
            }
        }
    }

    /**
     * The picker type passed to addressBookSelectActivity: 32 for types 2, 3 and 16, 33 for type
     * 4, 34 for type 1 and 17 for anything else.
     */
    private int getSelectTypeByActionType(int type) {
        switch (type) {
            case 2:
            case 3:
            case 16:
                return 32;
            case 4:
                return 33;
            case 1:
                return 34;
            default:
                return 17;
        }
    }
}
