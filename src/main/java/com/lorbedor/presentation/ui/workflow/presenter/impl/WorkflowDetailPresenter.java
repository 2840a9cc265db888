package com.lorbedor.presentation.ui.workflow.presenter.impl;

import com.lorbedor.R;
import com.lorbedor.app.utils.LanguageUtil;
import com.lorbedor.data.exception.APIException;
import com.lorbedor.data.model.local.Contact;
import com.lorbedor.data.model.local.worksheet.WorkSheetAndRowIdData;
import com.lorbedor.data.model.net.workflow.NewWorkflowDetailInfoEntity;
import com.lorbedor.data.model.net.workflow.WorkflowBean;
import com.lorbedor.data.model.net.workflow.WorkflowFlowNodeEntity;
import com.lorbedor.data.model.net.workflow.submit.WorkFlowSignature;
import com.lorbedor.data.model.net.worksheet.SignImage;
import com.lorbedor.data.util.rx.SimpleSubscriber;
import com.lorbedor.domain.viewdata.passport.PassportViewData;
import com.lorbedor.domain.viewdata.workflow.WorkflowViewData;
import com.lorbedor.domain.viewdata.worksheet.WorksheetViewData;
import com.lorbedor.presentation.ui.base.BasePresenter;
import com.lorbedor.presentation.ui.reactnative.model.AttachmentUploadInfo;
import com.lorbedor.presentation.ui.workflow.presenter.IWorkflowDetailPresenter;
import com.lorbedor.presentation.ui.workflow.view.IWorkflowDetailInfoView;
import com.lorbedor.presentation.util.rx.RxUtil;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.functions.Action1;

/**
 * Presenter of one workflow item (WorkflowDetailActivity, and the progress pages shown with it):
 * reads the instance and sends every action the item screen offers (pass, refuse, sign, forward,
 * transfer, add approvers, submit a fill-in step, save a stage, revoke, restart, urge, end). The
 * parameter names of IWorkflowDetailPresenter are kept; the comment of each method says what the
 * item screen passes in each place.
 */
public class WorkflowDetailPresenter<T extends IWorkflowDetailInfoView> extends BasePresenter<T> implements IWorkflowDetailPresenter {

    private final WorkflowViewData mWorkflowViewData;
    private final PassportViewData mPassportViewData;
    private final WorksheetViewData mWorksheetViewData;

    /**
     * The instance last read, so the progress can be read again for a work alone.
     */
    private String mInstanceId;

    public WorkflowDetailPresenter(WorkflowViewData workflowViewData, PassportViewData passportViewData, WorksheetViewData worksheetViewData) {
        mWorkflowViewData = workflowViewData;
        mPassportViewData = passportViewData;
        mWorksheetViewData = worksheetViewData;
    }

    @Override
    public void getDetailInfo(String instanceId, String workId) {
        mInstanceId = instanceId;
        renderDetail(mWorkflowViewData.getDetailInfo(instanceId, workId, getString(R.string.unnamed), LanguageUtil.getAppLang()));
    }

    @Override
    public void getDetailInfoV2(String instanceId, String workId) {
        mInstanceId = instanceId;
        renderDetail(mWorkflowViewData.getDetailInfoV2(instanceId, workId, getString(R.string.unnamed)));
    }

    /**
     * A failure the server reports (deleted, closed, stopped instance…) is drawn by the screen;
     * other failures are shown as a message.
     */
    private void renderDetail(Observable<NewWorkflowDetailInfoEntity> detail) {
        detail.compose(RxUtil.applyAsySchedulers())
                .compose(RxUtil.loadingView(mView))
                .compose(bindToDestroyEvent())
                .subscribe(new SimpleSubscriber<NewWorkflowDetailInfoEntity>() {
                    @Override
                    public void onNext(NewWorkflowDetailInfoEntity entity) {
                        mView.renderInfo(entity);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (e instanceof APIException) {
                            mView.showErrorView((APIException) e);
                        } else {
                            mView.showError(e);
                        }
                    }
                });
    }

    /**
     * The record behind a work: workId is the app (worksheet app) id, noticeId the work item info
     * the server resolves to a worksheet and row.
     */
    @Override
    public void getWorkItem(String workId, String noticeId) {
        mWorksheetViewData.getRepository().getWorkItem(workId, noticeId)
                .compose(RxUtil.common(mView))
                .compose(bindToDestroyEvent())
                .subscribe(new SimpleSubscriber<WorkSheetAndRowIdData>() {
                    @Override
                    public void onNext(WorkSheetAndRowIdData data) {
                        mView.getWorkflowRowDetail(data);
                    }
                });
    }

    /**
     * Called as pass(instanceId, workId, form json, opinion, signature, log id, attachments).
     */
    @Override
    public void pass(String instanceId, String workId, String formData, String opinion, AttachmentUploadInfo signature, String logId, List<AttachmentUploadInfo> attachments) {
        run(mWorkflowViewData.pass(instanceId, workId, formData, opinion, toSignature(signature), logId, toFiles(attachments)), new Action1<Boolean>() {
            @Override
            public void call(Boolean result) {
                mView.showPassResult(result);
            }
        });
    }

    /**
     * Called as stageSave(instanceId, workId, form json, opinion, signature, log id): the form is
     * kept on the work, which stays waiting.
     */
    @Override
    public void stageSave(String instanceId, String workId, String formData, String opinion, AttachmentUploadInfo signature, String logId) {
        run(mWorkflowViewData.stageSave(instanceId, workId, formData, opinion, logId), new Action1<Boolean>() {
            @Override
            public void call(Boolean result) {
                if (result) {
                    mView.showMsg(R.string.execute_success);
                }
            }
        });
    }

    /**
     * Called as sign(instanceId, workId, account ids, before, form json, opinion, signature, log
     * id, attachments, countersign type).
     */
    @Override
    public void sign(String instanceId, String workId, String accountId, boolean before, String formData, String opinion, AttachmentUploadInfo signature, String logId, List<AttachmentUploadInfo> attachments, int countersignType) {
        run(mWorkflowViewData.sign(instanceId, workId, accountId, before, formData, opinion, toSignature(signature), logId, toFiles(attachments), countersignType), new Action1<Boolean>() {
            @Override
            public void call(Boolean result) {
                mView.showSignResult(result);
            }
        });
    }

    /**
     * Called as revote(instanceId, workId, opinion, attachments): the starter takes the instance
     * back.
     */
    @Override
    public void revote(String instanceId, String workId, String opinion, List<AttachmentUploadInfo> attachments) {
        run(mWorkflowViewData.revote(instanceId, workId, opinion, toFiles(attachments)), new Action1<Boolean>() {
            @Override
            public void call(Boolean result) {
                mView.showRevokeResult(result);
            }
        });
    }

    /**
     * Urges every work still waiting on the instance.
     */
    @Override
    public void urgeAllWork(String instanceId) {
        run(mWorkflowViewData.urge(instanceId, null), new Action1<Boolean>() {
            @Override
            public void call(Boolean result) {
                mView.urgeResult(result, null);
            }
        });
    }

    /**
     * Ends the instance (its starter only).
     */
    @Override
    public void stopEntity(NewWorkflowDetailInfoEntity info) {
        run(mWorkflowViewData.stopInstance(info.mId), new Action1<Boolean>() {
            @Override
            public void call(Boolean result) {
                mView.showStopResult(result);
            }
        });
    }

    /**
     * Starts a revoked or returned instance again from its first step.
     */
    @Override
    public void restart(String instanceId, String workId) {
        run(mWorkflowViewData.restart(instanceId, workId), new Action1<Boolean>() {
            @Override
            public void call(Boolean result) {
                mView.showSubmitResult(result);
            }
        });
    }

    /**
     * Called as forward(instanceId, workId, account id, opinion): asks another member to review.
     */
    @Override
    public void forward(String instanceId, String workId, String accountId, String opinion) {
        run(mWorkflowViewData.forward(instanceId, workId, accountId, opinion), new Action1<Boolean>() {
            @Override
            public void call(Boolean result) {
                mView.showForwardResult(result);
            }
        });
    }

    /**
     * Called as taskRevoke(instanceId, workId, opinion, back node id, attachments): an approver
     * takes back an approval already given.
     */
    @Override
    public void taskRevoke(String instanceId, String workId, String opinion, String backNodeId, List<AttachmentUploadInfo> attachments) {
        run(mWorkflowViewData.taskRevoke(instanceId, workId, opinion, backNodeId, toFiles(attachments)), new Action1<Boolean>() {
            @Override
            public void call(Boolean result) {
                mView.showRevokeResult(result);
            }
        });
    }

    /**
     * Called as transfer(instanceId, workId, account id, opinion, attachments): hands the work to
     * another member.
     */
    @Override
    public void transfer(String instanceId, String workId, String accountId, String opinion, List<AttachmentUploadInfo> attachments) {
        run(mWorkflowViewData.transfer(instanceId, workId, accountId, opinion, toFiles(attachments)), new Action1<Boolean>() {
            @Override
            public void call(Boolean result) {
                mView.showTransferResult(result);
            }
        });
    }

    @Override
    public void urge(final WorkflowBean workflowBean) {
        run(mWorkflowViewData.urge(workflowBean.mInstanceId, workflowBean.mWorkId), new Action1<Boolean>() {
            @Override
            public void call(Boolean result) {
                if (result) {
                    workflowBean.urged = true;
                }
                mView.urgeResult(result, workflowBean);
            }
        });
    }

    /**
     * Replaces the members of the current step by the ones picked (the cc list has no server call
     * of its own here).
     */
    @Override
    public void changeFlowNodeAccount(NewWorkflowDetailInfoEntity info, ArrayList<Contact> selectedFlowAccount, ArrayList<Contact> selectedCCAccount) {
        run(mWorkflowViewData.changeFlowNodeAccount(info.mId, info.workId, selectedFlowAccount), new Action1<Boolean>() {
            @Override
            public void call(Boolean result) {
                mView.ShowOrhideProgress(result);
            }
        });
    }

    /**
     * Called as addHuiQianSign(instanceId, workId, account ids, opinion): adds approvers to the
     * current step.
     */
    @Override
    public void addHuiQianSign(String instanceId, String workId, String accountId, String opinion) {
        run(mWorkflowViewData.addHuiQianSign(instanceId, workId, accountId, opinion), new Action1<Boolean>() {
            @Override
            public void call(Boolean result) {
                mView.showSignResult(result);
            }
        });
    }

    @Override
    public void jumpCurrentFlowNode(NewWorkflowDetailInfoEntity info) {
        run(mWorkflowViewData.jumpCurrentFlow(info.mId, info.workId), new Action1<Boolean>() {
            @Override
            public void call(Boolean result) {
                mView.jumpFlowResult(result);
            }
        });
    }

    /**
     * Reads the instance last read again, for the given work.
     */
    @Override
    public void refreshProgressShow(String workId) {
        if (mInstanceId != null) {
            getDetailInfoV2(mInstanceId, workId);
        }
    }

    /**
     * Called as vote(instanceId, workId, opinion, node to return to, signature, log id,
     * attachments): refuses, or returns the instance to the chosen node.
     */
    @Override
    public void vote(String instanceId, String workId, String opinion, WorkflowFlowNodeEntity selectedFlowNode, AttachmentUploadInfo signature, String logId, List<AttachmentUploadInfo> attachments) {
        run(mWorkflowViewData.vote(instanceId, workId, opinion, selectedFlowNode, toSignature(signature), logId, toFiles(attachments)), new Action1<Boolean>() {
            @Override
            public void call(Boolean result) {
                mView.showVoteResult(result);
            }
        });
    }

    /**
     * Reads the user's last signature, then lets the screen open the opinion sheet; without one
     * (or when it cannot be read) the sheet opens with none.
     */
    @Override
    public void getSignAndShowDialog(final String accountId) {
        mPassportViewData.getSignImage()
                .compose(RxUtil.applyAsySchedulers())
                .compose(RxUtil.loadingDialog(mView))
                .compose(bindToDestroyEvent())
                .subscribe(new SimpleSubscriber<SignImage>() {
                    @Override
                    public void onNext(SignImage signImage) {
                        mView.renderLastSign(signImage, accountId);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.renderLastSign(null, accountId);
                    }
                });
    }

    @Override
    public void getSignAndShowDialogAndDoAction(final String accountId, final int actionType, final NewWorkflowDetailInfoEntity info) {
        mPassportViewData.getSignImage()
                .compose(RxUtil.applyAsySchedulers())
                .compose(RxUtil.loadingDialog(mView))
                .compose(bindToDestroyEvent())
                .subscribe(new SimpleSubscriber<SignImage>() {
                    @Override
                    public void onNext(SignImage signImage) {
                        mView.renderLastSignAndDoAction(signImage, accountId, actionType, info);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.renderLastSignAndDoAction(null, accountId, actionType, info);
                    }
                });
    }

    /**
     * Called as submitFiled(instanceId, workId, form json, log id): submits a fill-in step.
     */
    @Override
    public void submitFiled(String instanceId, String workId, String formData, String logId) {
        run(mWorkflowViewData.submitFiled(instanceId, workId, formData, logId), new Action1<Boolean>() {
            @Override
            public void call(Boolean result) {
                mView.showSubmitResult(result);
            }
        });
    }

    /**
     * Saves a new signature as the user's last one, then lets the screen send the action; the
     * action goes ahead also when saving the signature fails.
     */
    @Override
    public void updateSignAndSubmitHandle(final int actionType, final String accountId, final String opinion, final WorkflowFlowNodeEntity selectedFlowNode,
                                          final AttachmentUploadInfo signature, final List<AttachmentUploadInfo> attachments, final int countersignType) {
        mPassportViewData.editSignImage(4, signature.key)
                .compose(RxUtil.commonWithDialog(mView))
                .compose(bindToDestroyEvent())
                .subscribe(new SimpleSubscriber<Boolean>() {
                    @Override
                    public void onCompleted() {
                        mView.onSubmitClickHandle(actionType, accountId, opinion, selectedFlowNode, signature, attachments, countersignType);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.onSubmitClickHandle(actionType, accountId, opinion, selectedFlowNode, signature, attachments, countersignType);
                    }
                });
    }

    /**
     * One action: a cancellable loading dialog while it runs, the error shown on failure.
     */
    private void run(Observable<Boolean> action, final Action1<Boolean> onResult) {
        action.compose(RxUtil.applyAsySchedulers())
                .compose(RxUtil.loadingCancelDialog(mView))
                .compose(RxUtil.error(mView))
                .compose(bindToDestroyEvent())
                .subscribe(new SimpleSubscriber<Boolean>() {
                    @Override
                    public void onNext(Boolean result) {
                        onResult.call(result);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.hideLoadingDialog();
                    }
                });
    }

    /**
     * A signature the user drew and uploaded (bucket 4); none when nothing was uploaded.
     */
    private static WorkFlowSignature toSignature(AttachmentUploadInfo signature) {
        WorkFlowSignature workFlowSignature = new WorkFlowSignature();
        if (signature != null) {
            workFlowSignature.bucket = 4;
            workFlowSignature.key = signature.key;
            workFlowSignature.server = signature.server;
        }
        return workFlowSignature;
    }

    private static List<WorkFlowSignature> toFiles(List<AttachmentUploadInfo> attachments) {
        if (attachments == null || attachments.isEmpty()) {
            return new ArrayList<>();
        }
        return AttachmentUploadInfo.handlerSelectData(attachments);
    }
}
