/*
 * Drives the workflow to-do list and the actions taken on its items. It pages list data from
 * WorkflowViewData and loads item details. It submits vote, pass, batch and mark-read requests,
 * and reads or saves the user's signature image through PassportViewData. initType, setFilter and
 * setKeyWords only store state, which generateBody reads on every page fetch, so they must be
 * called before onFetchListData. A pending list also needs a non-null filter, because its type is
 * read from the filter without a check. Each result reaches the view through one of its render or
 * show callbacks.
 */
package com.lorbedor.presentation.ui.workflow.presenter.impl;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.lorbedor.R;
import com.lorbedor.app.utils.LanguageUtil;
import com.lorbedor.data.model.net.workflow.NewWorkflowDetailInfoEntity;
import com.lorbedor.data.model.net.workflow.WorkFlowFilter;
import com.lorbedor.data.model.net.workflow.WorkflowFlowNodeEntity;
import com.lorbedor.data.model.net.workflow.submit.RequestWork;
import com.lorbedor.data.model.net.workflow.submit.WorkFlowBatchSelectEntity;
import com.lorbedor.data.model.net.workflow.submit.WorkFlowSignature;
import com.lorbedor.data.model.net.worksheet.SignImage;
import com.lorbedor.data.util.rx.SimpleSubscriber;
import com.lorbedor.domain.viewdata.passport.PassportViewData;
import com.lorbedor.domain.viewdata.util.VMUtil;
import com.lorbedor.domain.viewdata.workflow.WorkflowViewData;
import com.lorbedor.domain.viewdata.workflow.vm.NewWorkflowDetailInfoEntityVM;
import com.lorbedor.presentation.ui.base.BaseLoadMorePresenter;
import com.lorbedor.presentation.ui.reactnative.model.AttachmentUploadInfo;
import com.lorbedor.presentation.ui.workflow.presenter.INewWorkFlowToDoLisPresenter;
import com.lorbedor.presentation.ui.workflow.view.INewWorkFlowToDoListView;
import com.lorbedor.presentation.util.rx.RxUtil;
import com.lorbedor.presentation.util.worksheet.WorkSheetControlUtils;
import com.dalteza.assist.L;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import rx.Observable;
import rx.Subscriber;

public class NewWorkFlowToDoLisPresenter<T extends INewWorkFlowToDoListView> extends BaseLoadMorePresenter<T, NewWorkflowDetailInfoEntityVM> implements INewWorkFlowToDoLisPresenter {

    /**
     * False selects the pending list and true the completed list. It sets the complete flag in the
     * body and decides which filter fields generateBody sends.
     */
    private boolean mIsCompleted;

    /**
     * Filter criteria read on every page request. For pending lists of page type 0, generateBody
     * writes the current user into this same object's createAccount, so the caller's filter is
     * changed too.
     */
    private WorkFlowFilter mFilter;

    /**
     * Sent as the keyword field only while a filter is set.
     */
    private String mKeyWords;

    /**
     * Used as the request type unless the filter overrides it for pending lists. The values 0 and
     * -1 enable the extra status and handle-result fields.
     */
    private int mPageToDoType;

    private final WorkflowViewData mWorkFlowViewData;
    /**
     * Used only for reading and saving the signature image.
     */
    private PassportViewData mPassportViewData;

    public NewWorkFlowToDoLisPresenter(WorkflowViewData workflowViewData, PassportViewData passportViewData) {
        mWorkFlowViewData = workflowViewData;
        mPassportViewData = passportViewData;
    }

    /**
     * page and pageSize come from the load-more base class, so each call asks for whatever page
     * the base class is on. Each returned entity is wrapped in a NewWorkflowDetailInfoEntityVM for
     * the list.
     */
    @Override
    public Observable<List<NewWorkflowDetailInfoEntityVM>> onFetchListData() {
        RequestBody body = generateBody();
        return mWorkFlowViewData.getNewToDoList(body).compose(RxUtil.common(mView)).compose(this.bindToDestroyEvent()).compose(VMUtil.toVMList(NewWorkflowDetailInfoEntityVM.class));
    }

    /**
     * 构造请求body
     */
    private RequestBody generateBody() {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("pageIndex", page);
        jsonObject.put("pageSize", pageSize);
        // Pending lists take their type from the filter unless the filter's value is -100, in
        // which case the page type is used. For example, page type 0 with a filter type of -100
        // sends type 0, and with a filter type of 2 it sends 2.
        if (!mIsCompleted) {//代办
            // This replaces any creator chosen in the filter with the current user each time, so
            // createAccountId below is taken from that user.
            if (mPageToDoType == 0) {//额外多传一个参数 createAccount
                mFilter.createAccount = getCurUser();
            }
            int type;
            if (mFilter.mToDoType != -100) {
                type = mFilter.mToDoType;
            } else {
                type = mPageToDoType;
            }
            jsonObject.put("type", type);
        } else {
            // Completed lists start with the page type, which the handle-result switch below can
            // still replace.
            jsonObject.put("type", mPageToDoType);
        }
        if (mIsCompleted) {
            jsonObject.put("complete", true);
        } else {
            jsonObject.put("complete", false);
        }
        // Without a filter none of the fields below are sent, not even the keyword or the date
        // range.
        if (mFilter != null) {
            // For completed lists of page type -1, a non-zero handleResult overwrites the type
            // written above and adds operationType. For example, handleResult 3 sends type 4 with
            // operationType 4. Values outside 1 to 6 leave the body as it was.
            if (mPageToDoType == -1 && mIsCompleted) {
                if (mFilter.handleResult != 0) {
                    switch (mFilter.handleResult) {
                        case 1:
                            jsonObject.put("type", 3);
                            jsonObject.put("operationType", 1);
                            break;
                        case 2:
                            jsonObject.put("type", 4);
                            jsonObject.put("operationType", 1);
                            break;
                        case 3:
                            jsonObject.put("type", 4);
                            jsonObject.put("operationType", 4);
                            break;
                        case 4:
                            jsonObject.put("type", 3);
                            jsonObject.put("operationType", 3);
                            break;
                        case 5:
                            jsonObject.put("type", 4);
                            jsonObject.put("operationType", 3);
                            break;
                        case 6:
                            jsonObject.put("type", 4);
                            jsonObject.put("operationType", 2);
                            break;
                    }
                }
            }
            // Status is sent only for completed lists of page type 0, and only when it is
            // non-zero.
            if (mPageToDoType == 0 && mIsCompleted) {
                if (mFilter.statusResult != 0) {
                    jsonObject.put("status", mFilter.statusResult);
                }
            }
            // processId is sent only when an app is chosen and that app also has a selected
            // process.
            if (mFilter.selectApp != null) {
                jsonObject.put("apkId", mFilter.selectApp.appId);
                if (mFilter.selectApp.mSelectedProcess != null) {
                    jsonObject.put("processId", mFilter.selectApp.mSelectedProcess.id);
                }
            }
            if (mFilter.createAccount != null) {
                jsonObject.put("createAccountId", mFilter.createAccount.contactId);
            }
            // Both dates are derived from the same duration type, so the range always matches one
            // preset period. Pending lists never send dates.
            if (mIsCompleted) {
                String startTime = WorkSheetControlUtils.getStartTimeByWorkFlowDuration(mFilter.mDurationType);
                String endTime = WorkSheetControlUtils.getEndTimeByWorkFlowDuration(mFilter.mDurationType);
                jsonObject.put("startDate", startTime);
                jsonObject.put("endDate", endTime);
            }

            // Written whenever a filter exists, whatever its other fields hold.
            jsonObject.put("keyword", this.mKeyWords);
        }
        String json = jsonObject.toJSONString();
        L.d("我的流程，json数据:" + json);
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
    }


    /**
     * Only stores the values for the next fetch and does not reload the list.
     */
    @Override
    public void initType(int pageToDoType, boolean isCompleted) {
        this.mPageToDoType = pageToDoType;
        this.mIsCompleted = isCompleted;
    }

    /**
     * Keeps the caller's object by reference, so edits made to it later, including the
     * createAccount write in generateBody, affect later requests.
     */
    @Override
    public void setFilter(WorkFlowFilter filter) {
        this.mFilter = filter;
    }

    @Override
    public void setKeyWords(String keywords) {
        this.mKeyWords = keywords;
    }

    /**
     * Loads one item's detail, passing the localized unnamed label and the current app language.
     * The caller's type is handed back unchanged with the entity to renderInfo. onError and
     * onCompleted are empty, so renderInfo is the only direct view callback.
     */
    @Override
    public void getDetailInfo(String appId, String workId, int type) {
        mWorkFlowViewData.getDetailInfo(appId, workId, getString(R.string.unnamed), LanguageUtil.getAppLang())
                .compose(bindToDestroyEvent())
                .compose(RxUtil.applyAsySchedulers())
                .compose(RxUtil.loadingView(mView))
                .compose(RxUtil.error(mView))
                .subscribe(new Subscriber<NewWorkflowDetailInfoEntity>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(NewWorkflowDetailInfoEntity entity) {
                        mView.renderInfo(entity, type);
                    }
                });
    }

    /**
     * A given signature image is sent with bucket 4 plus its key and server. Without one, an empty
     * WorkFlowSignature is still passed. A null or empty attachment list sends an empty list;
     * otherwise AttachmentUploadInfo.handlerSelectData converts the attachments. On error the
     * loading dialog is hidden after the base handling, and on success the view receives the
     * Boolean result.
     */
    @Override
    public void vote(String appId, String workId, String opinion, WorkflowFlowNodeEntity nodeEntity,
                     AttachmentUploadInfo workflowSignImage, List<AttachmentUploadInfo> attachmentList) {
        WorkFlowSignature signature = new WorkFlowSignature();
        if (workflowSignImage != null) {
            signature.bucket = 4;
            signature.key = workflowSignImage.key;
            signature.server = workflowSignImage.server;
        }

        List attachmentAppFormDataIds = new ArrayList<>();
        if (attachmentList != null && attachmentList.size() != 0) {
            attachmentAppFormDataIds = AttachmentUploadInfo.handlerSelectData(attachmentList);
        }

        mWorkFlowViewData.vote(appId, workId, opinion, nodeEntity, signature, null, attachmentAppFormDataIds)
                .compose(RxUtil.applyAsySchedulers())
                .compose(RxUtil.loadingCancelDialog(mView))
                .compose(RxUtil.error(mView))
                .subscribe(new SimpleSubscriber<Boolean>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.hideLoadingDialog();
                    }

                    @Override
                    public void onNext(Boolean aBoolean) {
                        mView.showVoteResult(aBoolean);
                    }
                });
    }

    /**
     * Follows the same steps as vote, adds startFlow, and reports through showPassResult instead.
     */
    @Override
    public void pass(String appId, String workId, String startFlow, String opinion
            , AttachmentUploadInfo workflowSignImage, List<AttachmentUploadInfo> attachmentList) {
        WorkFlowSignature signature = new WorkFlowSignature();
        if (workflowSignImage != null) {
            signature.bucket = 4;
            signature.key = workflowSignImage.key;
            signature.server = workflowSignImage.server;
        }

        List attachmentAppFormDataIds = new ArrayList<>();
        if (attachmentList != null && attachmentList.size() != 0) {
            attachmentAppFormDataIds = AttachmentUploadInfo.handlerSelectData(attachmentList);
        }

        // 空值或 "[]" 时不传 startFlow
        if (TextUtils.isEmpty(startFlow) || TextUtils.equals("[]", startFlow)) {
            startFlow = null;
        }
        mWorkFlowViewData.pass(appId, workId, startFlow, opinion, signature, null, attachmentAppFormDataIds)
                .compose(RxUtil.applyAsySchedulers())
                .compose(RxUtil.loadingCancelDialog(mView))
                .compose(RxUtil.error(mView))
                .subscribe(new SimpleSubscriber<Boolean>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.hideLoadingDialog();
                    }

                    @Override
                    public void onNext(Boolean aBoolean) {
                        mView.showPassResult(aBoolean);
                    }
                });
    }

    /**
     * Marks every item read when isAll is true, otherwise only the given entity. clearReadSuccess
     * runs only on a true result, and it receives the same isAll, entity and position that were
     * passed in.
     */
    @Override
    public void batchRead(boolean isAll, NewWorkflowDetailInfoEntity entity, int position) {
        RequestBody body = generateClearRead(isAll, entity);
        mWorkFlowViewData.batchRead(body)
                .compose(RxUtil.commonWithDialogDelay(mView))
                .compose(bindToDestroyEvent())
                .subscribe(new SimpleSubscriber<Boolean>() {
                    @Override
                    public void onNext(Boolean aBoolean) {
                        if (aBoolean) {
                            mView.clearReadSuccess(isAll, entity, position);
                        }
                    }
                });
    }

    /**
     * Fetches the user's last saved signature and passes it, with the caller's accountId and type,
     * to renderLastSign. A failure produces no view callback here.
     */
    @Override
    public void getSignAndShowDialog(String accountId, int type) {
        mPassportViewData.getSignImage()
                .compose(RxUtil.commonWithDialog(mView))
                .compose(bindToDestroyEvent())
                .subscribe(new Subscriber<SignImage>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(SignImage signImage) {
                        mView.renderLastSign(signImage, accountId, type);
                    }
                });
    }

    /**
     * Saves the new signature image under bucket 4, then calls onSubmitClickHandle whether the
     * save completes or fails, so the submit goes ahead either way. signature must be non-null,
     * since its key is read before the request.
     */
    @Override
    public void updateSignAndSubmitHandle(int actionType, String content, WorkflowFlowNodeEntity entity
            , AttachmentUploadInfo signature, List<AttachmentUploadInfo> selectAnxxList) {
        mPassportViewData.editSignImage(4, signature.key)
                .compose(RxUtil.commonWithDialog(mView))
                .compose(bindToDestroyEvent())
                .subscribe(new Subscriber<Boolean>() {
                    @Override
                    public void onCompleted() {
                        mView.onSubmitClickHandle(actionType, content, entity, signature, selectAnxxList);
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.onSubmitClickHandle(actionType, content, entity, signature, selectAnxxList);
                    }

                    @Override
                    public void onNext(Boolean aBoolean) {

                    }
                });
    }

    /**
     * Sends one request that covers every item in workFlow, then passes the Boolean result to
     * renderBatchResult.
     */
    @Override
    public void batch(int batchType, ArrayList<NewWorkflowDetailInfoEntityVM> workFlow, String content
            , AttachmentUploadInfo signature, int type) {
        RequestBody body = generateBatchData(batchType, workFlow, content, signature, type);
        mWorkFlowViewData.batch(body)
                .compose(RxUtil.commonWithDialogDelay(mView))
                .compose(bindToDestroyEvent())
                .subscribe(new SimpleSubscriber<Boolean>() {
                    @Override
                    public void onNext(Boolean aBoolean) {
                        mView.renderBatchResult(aBoolean);
                    }
                });
    }

    /**
     * Builds exactly the same body as batch, and differs only in reporting through
     * renderBatchOfPartResult.
     */
    @Override
    public void batchOfPart(int batchType, ArrayList<NewWorkflowDetailInfoEntityVM> workFlow, String content
            , AttachmentUploadInfo signature, int type) {
        RequestBody body = generateBatchData(batchType, workFlow, content, signature, type);
        mWorkFlowViewData.batch(body)
                .compose(RxUtil.commonWithDialogDelay(mView))
                .compose(bindToDestroyEvent())
                .subscribe(new SimpleSubscriber<Boolean>() {
                    @Override
                    public void onNext(Boolean aBoolean) {
                        mView.renderBatchOfPartResult(aBoolean);
                    }
                });
    }

    /**
     * With isAll the body is only type 5 and entity is never read, so it may be null in that case.
     * Otherwise the body carries the entity's id and workId.
     */
    private RequestBody generateClearRead(boolean isAll, NewWorkflowDetailInfoEntity entity) {
        JSONObject jsonObject = new JSONObject();
        if (isAll) {
            jsonObject.put("type", 5);
        } else {
            jsonObject.put("id", entity.mId);
            jsonObject.put("workId", entity.workId);
        }
        String json = jsonObject.toJSONString();
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
    }

    /**
     * Turns each selected VM into a RequestWork with id, workId and an opinion. An empty content
     * falls back to the localized batch_operation text for every item. A given signature is
     * attached to each item with bucket 4 and its key only. An empty workFlow list produces a body
     * with no selections.
     */
    private RequestBody generateBatchData(int batchType, ArrayList<NewWorkflowDetailInfoEntityVM> workFlow, String content
            , AttachmentUploadInfo signature, int type) {
        WorkFlowBatchSelectEntity workFlowBatchSelectEntity = new WorkFlowBatchSelectEntity();
        ArrayList<RequestWork> requestWorks = new ArrayList<>();
        for (NewWorkflowDetailInfoEntityVM vm : workFlow) {
            NewWorkflowDetailInfoEntity model = vm.getData();
            RequestWork requestWork = new RequestWork();
            requestWork.id = model.mId;
            requestWork.workId = model.workId;
            requestWork.opinion = TextUtils.isEmpty(content) ? getString(R.string.batch_operation) : content;
            if (signature != null) {
                WorkFlowSignature workFlowSignature = new WorkFlowSignature();
                workFlowSignature.bucket = 4;
                workFlowSignature.key = signature.key;
                requestWork.mWorkFlowSignature = workFlowSignature;
            }
            requestWorks.add(requestWork);
        }
        workFlowBatchSelectEntity.setmType(type);
        workFlowBatchSelectEntity.setmSelects(requestWorks);
        workFlowBatchSelectEntity.setmBatchOperationType(batchType);

        // This body is serialized with Gson, unlike the fastjson bodies above, so its field names
        // follow the Gson mapping of WorkFlowBatchSelectEntity.
        Gson gson = new Gson();
        String json = gson.toJson(workFlowBatchSelectEntity);
        L.d("工作流操作json", json);
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
    }
}
