/*
 * Wraps the workflow repository for the UI layer. Read calls either pass straight through or
 * change the returned server entities in place; each node action fills a RequestWork through
 * generateBody and sends it with a numeric action code. Detail responses from getDetailInfo first
 * get localized text from the language source in getCustomPageListInternalObs, then go through
 * handleInfoEntity. That method marks current nodes, sorts attachments, moves the title control to
 * the front and sets per-field edit flags. To-do list responses are adjusted in doOnNext so each
 * entity has an ordered approver list and at least one current entry.
 */
package com.lorbedor.domain.viewdata.workflow;

import android.graphics.Color;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.lorbedor.data.cache.source.lang.ILangInfoDataSource;
import com.lorbedor.data.model.global.GlobalEntity;
import com.lorbedor.data.model.local.Contact;
import com.lorbedor.data.model.local.CurUser;
import com.lorbedor.data.model.local.SelectDepartment;
import com.lorbedor.data.model.local.worksheet.WorkSheetRowBtn;
import com.lorbedor.data.model.net.apk.WorkFlowToDoFilterAppProcess;
import com.lorbedor.data.model.net.apk.WorkflowCompleteProcessModel;
import com.lorbedor.data.model.net.app.LangInfoDetail;
import com.lorbedor.data.model.net.workflow.NewWorkflowDetailInfoEntity;
import com.lorbedor.data.model.net.workflow.RowApprovalUser;
import com.lorbedor.data.model.net.workflow.WorkFlowItemFileEntity;
import com.lorbedor.data.model.net.workflow.WorkFlowProcess;
import com.lorbedor.data.model.net.workflow.WorkFlowProcessOutData;
import com.lorbedor.data.model.net.workflow.WorkFlowUnreadCount;
import com.lorbedor.data.model.net.workflow.WorkItemEntity;
import com.lorbedor.data.model.net.workflow.WorkflowBean;
import com.lorbedor.data.model.net.workflow.WorkflowFlowNodeEntity;
import com.lorbedor.data.model.net.workflow.WorkflowFormProperties;
import com.lorbedor.data.model.net.workflow.WorkflowTodoEntity;
import com.lorbedor.data.model.net.workflow.submit.RequestWork;
import com.lorbedor.data.model.net.workflow.submit.WorkFlowSignature;
import com.lorbedor.data.model.net.worksheet.ComponentButton;
import com.lorbedor.data.model.net.worksheet.ComponentButtonProcessInputValue;
import com.lorbedor.data.model.net.worksheet.ComponentButtonProcessInputs;
import com.lorbedor.data.model.net.worksheet.CustomPageData;
import com.lorbedor.data.model.net.worksheet.RowDetailData;
import com.lorbedor.data.model.net.worksheet.StartProcessByPbcRequest;
import com.lorbedor.data.model.net.worksheet.WorkSheetDetail;
import com.lorbedor.data.model.net.worksheet.WorkSheetRecordHistoryEntity;
import com.lorbedor.data.model.net.worksheet.WorksheetTemplateControl;
import com.lorbedor.data.model.net.worksheet.WorksheetTemplateEntity;
import com.lorbedor.data.repository.workflow.IWorkflowRepository;
import com.lorbedor.domain.viewdata.util.LangInfoUtils;
import com.dalteza.assist.L;
import com.dalteza.utils.DateUtil;
import com.dalteza.utils.FileUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func1;

/**
 * Holds no state beyond the two injected sources, so one instance can serve several screens; all
 * results are cold Observables that do nothing until subscribed.
 */
public class WorkflowViewData {
    /**
     * Public and not final, so callers can reach or swap the repository directly; every method
     * reads it at call time.
     */
    public IWorkflowRepository mWorkflowRepository;
    /**
     * Used only by getCustomPageListInternalObs to load language entries for translating server
     * data.
     */
    private final ILangInfoDataSource mLangInfoDataSource;

    public WorkflowViewData(IWorkflowRepository workflowRepository, ILangInfoDataSource langInfoDataSource) {
        this.mWorkflowRepository = workflowRepository;
        mLangInfoDataSource = langInfoDataSource;
    }

    public Observable<Integer> getPendingCount() {
        return mWorkflowRepository.getPendingCount();
    }

    /**
     * Changes the emitted list in place and returns the same instance; an empty list comes back
     * unchanged.
     */
    public Observable<ArrayList<WorkflowTodoEntity>> getTodoList(final String defaultTitle, boolean hasRelation, int pageIndex, int pageSize) {
        return mWorkflowRepository.getTodoList(hasRelation, pageIndex, pageSize)
                .map(new Func1<ArrayList<WorkflowTodoEntity>, ArrayList<WorkflowTodoEntity>>() {
                    @Override
                    public ArrayList<WorkflowTodoEntity> call(ArrayList<WorkflowTodoEntity> workflowTodoEntities) {
                        for (WorkflowTodoEntity workflowTodoEntity : workflowTodoEntities) {
                            // isEmpty is true for both null and "", so a missing title and a blank
                            // title both get defaultTitle.
                            if (TextUtils.isEmpty(workflowTodoEntity.mTitle)) {
                                workflowTodoEntity.mTitle = defaultTitle;
                            }
                        }
                        return workflowTodoEntities;
                    }
                });
    }

    /**
     * Translation runs before handleInfoEntity, so the title control that is moved and defaulted
     * there already carries localized names.
     */
    public Observable<NewWorkflowDetailInfoEntity> getDetailInfo(String instanceId, String workId, final String defaultTitle, String localWebLang) {
        return getCustomPageListInternalObs(mWorkflowRepository.getDetailInfo(instanceId, workId), localWebLang).map(new Func1<NewWorkflowDetailInfoEntity, NewWorkflowDetailInfoEntity>() {
            @Override
            public NewWorkflowDetailInfoEntity call(NewWorkflowDetailInfoEntity infoEntity) {
                handleInfoEntity(infoEntity, defaultTitle);
                return infoEntity;
            }
        });
    }

    /**
     * Generic over the payload type: it checks the runtime class and translates only the listed
     * types, and any other type passes through untouched.
     */
    public <T> Observable<T> getCustomPageListInternalObs(final Observable<T> obs, final String localWebLang) {
        return obs.flatMap(new Func1<T, Observable<T>>() {
            @Override
            public Observable<T> call(final T pageData) {
                return mLangInfoDataSource.getAppLangDetailFromLocalByLang(localWebLang)
                        .map(new Func1<List<LangInfoDetail>, T>() {
                            @Override
                            public T call(List<LangInfoDetail> langInfoDetails) {
                                if (pageData instanceof CustomPageData) {
                                    LangInfoUtils.getInstance().replaceCustomPageData((CustomPageData) pageData, langInfoDetails);

                                } else if (pageData instanceof WorkSheetDetail) {
                                    LangInfoUtils.getInstance().replaceWrokSheetDetail((WorkSheetDetail) pageData, langInfoDetails);

                                } else if (pageData instanceof RowDetailData) {
                                    LangInfoUtils.getInstance().replaceRowDateDetail((RowDetailData) pageData, langInfoDetails);

                                } else if (pageData instanceof List) {
                                    for (Object workSheet : (List) pageData) {
                                        if (workSheet instanceof WorkSheetRowBtn) {
                                            LangInfoUtils.getInstance().replaceWorkSheetBtn((WorkSheetRowBtn) workSheet, langInfoDetails);
                                        }
                                    }
                                } else if (pageData instanceof WorkSheetRecordHistoryEntity) {
                                    //数据修改试图前的模板
                                    LangInfoUtils.getInstance().replaceWorkSheetRecordHistoryEntityTemplate((WorkSheetRecordHistoryEntity) pageData, langInfoDetails);

                                } else if (pageData instanceof NewWorkflowDetailInfoEntity) {
                                    //工作流详情转换
                                    LangInfoUtils.getInstance().replaceWorkFlowDetailInfo((NewWorkflowDetailInfoEntity) pageData, langInfoDetails);
                                }
                                // Returns the same object that came in, now changed in place, so
                                // the stream keeps its element type T.
                                return pageData;
                            }
                        }).onErrorResumeNext(Observable.just(pageData));
            }
        });
    }

    /**
     * Unlike getDetailInfo, this version skips the language step and only applies
     * handleInfoEntity.
     */
    public Observable<NewWorkflowDetailInfoEntity> getDetailInfoV2(String instanceId, String workId, final String defaultTitle) {
        return mWorkflowRepository.getDetailInfoV2(instanceId, workId).map(new Func1<NewWorkflowDetailInfoEntity, NewWorkflowDetailInfoEntity>() {
            @Override
            public NewWorkflowDetailInfoEntity call(NewWorkflowDetailInfoEntity infoEntity) {
                handleInfoEntity(infoEntity, defaultTitle);
                return infoEntity;
            }
        });
    }

    /**
     * Changes the entity in place in four passes: node and item flags from mWorks, the title
     * control move, then either fill-node field rules or the copy-content control, and finally the
     * end-of-process marks.
     */
    private void handleInfoEntity(NewWorkflowDetailInfoEntity infoEntity, String defaultTitle) {
        if (infoEntity.mWorks != null) {
            for (WorkflowBean bean : infoEntity.mWorks) {
                // The bean whose workId matches mCurrentWork is marked current. With no current
                // work, the last bean is marked instead; with three beans that is index 2. indexOf
                // compares with equals and returns the first match.
                if (null != infoEntity.mCurrentWork && TextUtils.equals(bean.mWorkId, infoEntity.mCurrentWork.mWorkId)) {
                    bean.mIsCurrentNode = true;
                } else if (null == infoEntity.mCurrentWork && (infoEntity.mWorks.indexOf(bean) == infoEntity.mWorks.size() - 1)) {
                    bean.mIsCurrentNode = true;
                }
                if (null != bean.mWorkItems) {
                    for (WorkItemEntity item : bean.mWorkItems) {
                        // Reset for each item, so every item of a bean gets the same count of form
                        // properties with mProperty 3, the value that marks a control as required
                        // in the switch below.
                        int count = 0;
                        if (null != bean.mFlowNode.mWorkflowFormProperties) {
                            for (WorkflowFormProperties properties : bean.mFlowNode.mWorkflowFormProperties) {
                                if (properties.mProperty == 3) {
                                    count++;
                                }
                            }
                        }
                        item.mCanInputFiledCount = count;
                        // An empty trigger id leaves mTriggerType at its prior value; a
                        // non-numeric one such as "abc" becomes -1.
                        if (!TextUtils.isEmpty(bean.mFlowNode.mTriggerId)) {
                            try {
                                item.mTriggerType = Integer.parseInt(bean.mFlowNode.mTriggerId);
                            } catch (Exception e) {
                                item.mTriggerType = -1;
                                e.printStackTrace();
                            }
                        }
                        if (null != bean.mApp) {
                            item.mAppName = bean.mApp.mName;
                        }

                        // Copies bean-level countersign and condition data onto each item, so item
                        // views need not look up their parent bean.
                        item.mCountersign = bean.mCountersign;
                        item.mCountersignType = bean.mCountersignType;
                        item.condition = bean.condition;

                        // Type 2 files go to mFileAnnexs unless they are video, and videos join
                        // the images; type 1 files go to mImageAnnexs; other types are dropped.
                        // Example: jpg(type 1), mp4(type 2), pdf(type 2) gives images [jpg, mp4]
                        // and files [pdf].
                        if (item.files != null && item.files.size() != 0) {
                            for (WorkFlowItemFileEntity file : item.files) {
                                if (file.attachmentType == 2) {
                                    // Created for any type 2 file, so a bean whose type 2 files
                                    // are all videos ends with an empty, non-null file list.
                                    if (item.mFileAnnexs == null) {
                                        item.mFileAnnexs = new ArrayList<>();
                                    }

                                    if (FileUtil.isVideo(file.ext)) {
                                        if (item.mImageAnnexs == null) {
                                            item.mImageAnnexs = new ArrayList<>();
                                        }
                                        item.mImageAnnexs.add(file);
                                    } else {
                                        item.mFileAnnexs.add(file);
                                    }
                                } else if (file.attachmentType == 1) {
                                    if (item.mImageAnnexs == null) {
                                        item.mImageAnnexs = new ArrayList<>();
                                    }
                                    item.mImageAnnexs.add(file);
                                }
                            }
                        }
                    }
                }
            }
        }


        // The first control with mAttribute 1 becomes the title. It is cloned, given type 101 with
        // its old type kept in mOrginType, removed from its place and put back at index 0.
        if (null != infoEntity.mTemplateEntity && infoEntity.mTemplateEntity.mControls != null) {
            WorksheetTemplateControl titleControl = null;
            Iterator<WorksheetTemplateControl> iterator = infoEntity.mTemplateEntity.mControls.iterator();
            while (iterator.hasNext()) {
                WorksheetTemplateControl control = iterator.next();
                if (control.mAttribute == 1) {
                    // The copy's id and name are set again right after cloning, so the title keeps
                    // them whatever clone copies.
                    titleControl = control.clone();
                    titleControl.mOrginType = control.mType;
                    titleControl.mType = 101;
                    titleControl.mControlId = control.mControlId;
                    // A blank title value falls back to defaultTitle, the same rule getTodoList
                    // applies to list items.
                    titleControl.value = TextUtils.isEmpty(control.value) ? defaultTitle : control.value;
                    titleControl.mControlName = control.mControlName;
                    // Removing through the iterator avoids a ConcurrentModificationException, and
                    // the break keeps at most one title control.
                    iterator.remove();
                    break;
                }
            }
            if (titleControl != null) {
                infoEntity.mTemplateEntity.mControls.add(0, titleControl);
            }
        }

        // The field rules apply only when the current work item has node type 3 and either has no
        // operation time yet or has countersign type -1.
        if (infoEntity.mCurrentWorkItem != null && infoEntity.mCurrentWorkItem.mNodeType == 3 && (TextUtils.isEmpty(infoEntity.mCurrentWorkItem.mOperationTime) || infoEntity.mCurrentWorkItem.mCountersignType == -1)) {
            //填写节点
            if (null != infoEntity.mFlowNode.mWorkflowFormProperties && null != infoEntity.mTemplateEntity) {
                // For each property, only the first control with the same id is updated, because
                // of the break after the switch.
                for (WorkflowFormProperties property : infoEntity.mFlowNode.mWorkflowFormProperties) {
                    for (WorksheetTemplateControl control : infoEntity.mTemplateEntity.mControls) {
                        if (TextUtils.equals(control.mControlId, property.mId)) {
                            // Each matched control starts editable and not required. Property 1
                            // makes it read-only, 2 makes it editable, 3 makes it editable and
                            // required, 4 makes it read-only and disabled, and any other value
                            // keeps the defaults.
                            control.mCanEditable = true;
                            control.mRequired = false;
                            switch (property.mProperty) {
                                case 1:
                                    control.mCanEditable = false;
                                    break;
                                case 2:
                                    // mInputFiledCount only goes up and is never reset here, so
                                    // running handleInfoEntity twice on the same entity counts
                                    // those fields twice.
                                    infoEntity.mFlowNode.mInputFiledCount++;
                                    control.mCanEditable = true;
                                    // Properties 2 and 3 both give the title the same colour.
                                    control.mTitleColor = Color.parseColor("#2196F3");
                                    break;
                                case 3:
                                    infoEntity.mFlowNode.mInputFiledCount++;
                                    control.mCanEditable = true;
                                    control.mRequired = true;
                                    control.mTitleColor = Color.parseColor("#2196F3");
                                    break;
                                case 4://禁止编辑
                                    control.mCanEditable = false;
                                    control.mDisable = true;
                                    break;
                            }
                            break;
                        }
                    }
                }
            }
        } else if (infoEntity.mFlowNode != null && infoEntity.mFlowNode.mType == 5 && !TextUtils.isEmpty(infoEntity.mFlowNode.mSendContent)) {
            //抄送内容添加
            if (infoEntity.mTemplateEntity == null) {
                // The template and its control list are created when absent, so the copy-content
                // control always has a place to go.
                infoEntity.mTemplateEntity = new WorksheetTemplateEntity();
            }
            if (infoEntity.mTemplateEntity.mControls == null) {
                infoEntity.mTemplateEntity.mControls = new ArrayList<>();
            }
            // A read-only control of type 102 that holds mSendContent is put first. It is added
            // only when the fill-node branch above did not run.
            WorksheetTemplateControl control = new WorksheetTemplateControl(102);
            control.value = infoEntity.mFlowNode.mSendContent;
            control.mCanEditable = false;
            infoEntity.mTemplateEntity.mControls.add(0, control);
        }
        if (infoEntity.status == 6) {
            //流程结束时，标记当前节点和最后一个节点
            if (null != infoEntity.mCurrentWorkItems) {
                for (WorkItemEntity workItemEntity : infoEntity.mCurrentWorkItems) {
                    // Every current work item and the last entry of mWorks get operation type
                    // 9999.
                    workItemEntity.mOperationType = 9999;
                }
            }
            if (infoEntity.mWorks != null) {
                infoEntity.mWorks.get(infoEntity.mWorks.size() - 1).mOperationType = 9999;
            }
        }
    }

    /**
     * Action code 1: accountId goes into forwardAccountId, and the opinion and attachments go with
     * it.
     */
    public Observable<Boolean> transfer(String instanceId, String workId, String accountId, String opinion, List<WorkFlowSignature> selectFiles) {
        RequestBody body = generateBody(instanceId, workId, accountId, false, null, opinion, null, null, 0, null, selectFiles, null, 0);
        return mWorkflowRepository.action(1, body);
    }

    /**
     * Action code 4: same fields as transfer but without attachments.
     */
    public Observable<Boolean> forward(String instanceId, String workId, String accountId, String opinion) {
        RequestBody body = generateBody(instanceId, workId, accountId, false, null, opinion, null, null, 0, null, null, null, 0);
        return mWorkflowRepository.action(4, body);
    }

    /**
     * Action code 0: sends form data, opinion, signature, log id and attachments.
     */
    public Observable<Boolean> pass(String instanceId, String workId, String formData, String opinion, WorkFlowSignature signature, String logId, List<WorkFlowSignature> selectFiles) {
        RequestBody body = generateBody(instanceId, workId, null, false, formData, opinion, null, signature, 0, logId, selectFiles, null, 0);
        return mWorkflowRepository.action(0, body);
    }

    /**
     * Action code 5: the node's mId becomes backNodeId when it is non-empty, and "" otherwise.
     */
    public Observable<Boolean> vote(String instanceId, String workId, String opinion, WorkflowFlowNodeEntity node, WorkFlowSignature signature, String logId, List<WorkFlowSignature> selectFiles) {
        RequestBody body = generateBody(instanceId, workId, null, false, null, opinion, node, signature, 0, logId, selectFiles, null, 0);
        return mWorkflowRepository.action(5, body);
    }


    /**
     * Action code 2: the before flag is sent as given, and countersignType is sent only when it is
     * nonzero.
     */
    public Observable<Boolean> sign(String instanceId, String workId, String accountId, boolean before, String formData, String opinion,
                                    WorkFlowSignature signature, String logId, List<WorkFlowSignature> selectFiles, int countersignType) {
        RequestBody body = generateBody(instanceId, workId, accountId, before, formData, opinion, null, signature, 0, logId, selectFiles, null, countersignType);
        return mWorkflowRepository.action(2, body);
    }


    /**
     * Sends 16 both as the action code and as operationType in the body.
     */
    public Observable<Boolean> addHuiQianSign(String instanceId, String workId, String accountId, String opinion) {
        RequestBody body = generateBody(instanceId, workId, accountId, false, null, opinion, null, null, 16, null, null, null, 0);
        return mWorkflowRepository.action(16, body);
    }

    /**
     * Action code 6: sends only the form data and log id with the ids.
     */
    public Observable<Boolean> submitFiled(String instanceId, String workId, String formData, String logId) {
        RequestBody body = generateBody(instanceId, workId, null, false, formData, null, null, null, 0, logId, null, null, 0);
        return mWorkflowRepository.action(6, body);
    }

    /**
     * Action code 20: only the ids plus the defaults from generateBody, with formData "[]" and
     * backNodeId "".
     */
    public Observable<Boolean> restart(String instanceId, String workId) {
        RequestBody body = generateBody(instanceId, workId, null, false, null, null, null, null, 0, null, null, null, 0);
        return mWorkflowRepository.action(20, body);
    }

    /**
     * Fields set only under a condition are left at RequestWork defaults otherwise. Gson leaves
     * null fields out by default, so an unset logId or selected-file list does not appear in the
     * JSON at all.
     */
    private RequestBody generateBody(String instanceId, String workId, String accountId, boolean before, String formData, String opinion,
                                     WorkflowFlowNodeEntity backNode, WorkFlowSignature workFlowSignature, int operationType, String logId, List<WorkFlowSignature> selectFiles, String backNodeId, int countersignType) {
        RequestWork requestWork = new RequestWork();
        requestWork.id = instanceId;
        requestWork.workId = workId;
        requestWork.forwardAccountId = accountId;
        requestWork.opinion = opinion;
        requestWork.before = before;
        // Zero means unset for both countersignType and operationType, so a caller cannot send an
        // explicit 0 through this method.
        if (countersignType != 0) {
            requestWork.countersignType = countersignType;
        }
        if (operationType != 0) {
            requestWork.operationType = operationType;
        }
        // A signature is attached only if it has a non-empty key; otherwise it is left out.
        if (null != workFlowSignature && !TextUtils.isEmpty(workFlowSignature.key)) {
            requestWork.mWorkFlowSignature = workFlowSignature;
        }
        // Empty form data is sent as the JSON empty array "[]", never as null.
        requestWork.mFormData = TextUtils.isEmpty(formData) ? "[]" : formData;
        // Precedence: the node's id, then the backNodeId string, then "". Example: a null node
        // with "n2" gives "n2"; a node with id "n1" and "n2" gives "n1".
        if (backNode != null && !TextUtils.isEmpty(backNode.mId)) {
            requestWork.backNodeId = backNode.mId;
        } else if (!TextUtils.isEmpty(backNodeId)) {
            requestWork.backNodeId = backNodeId;
        } else {
            requestWork.backNodeId = "";
        }
        if (!TextUtils.isEmpty(logId)) {
            requestWork.logId = logId;
        }
        Gson gson = new Gson();
        if (selectFiles != null && selectFiles.size() != 0) {
            // The attachment list is turned into a JSON string and stored in one field, so it is
            // sent as an escaped string inside the outer JSON and not as a nested array.
            requestWork.mSelectFiles = gson.toJson(selectFiles);
        }
        String data = gson.toJson(requestWork);
        L.d("工作流操作json", data);

        // The body is sent as UTF-8 JSON, matching the charset in the media type.
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), data);

    }

    /**
     * This and the other single-call methods below hand the call to the repository without
     * changing the result.
     */
    public Observable<WorkFlowUnreadCount> getWorkFlowNewToDoCount() {
        return mWorkflowRepository.getWorkFlowNewToDoCount();
    }

    public Observable<ArrayList<NewWorkflowDetailInfoEntity>> getNewToDoList(RequestBody body) {
        return mWorkflowRepository.getNewToDoList(body);
    }

    /**
     * After this step every entity has mCurrents with at least one entry: an entity with no
     * currents gets itself as its only current, so list views can always iterate mCurrents.
     */
    public Observable<ArrayList<NewWorkflowDetailInfoEntity>> getNewToDoListV2(RequestBody body) {
        return mWorkflowRepository.getNewToDoListV2(body).doOnNext(new Action1<ArrayList<NewWorkflowDetailInfoEntity>>() {
            @Override
            public void call(ArrayList<NewWorkflowDetailInfoEntity> newWorkflowDetailInfoEntities) {
                if (newWorkflowDetailInfoEntities != null) {
                    for (NewWorkflowDetailInfoEntity entity : newWorkflowDetailInfoEntities) {
                        // Both the top entity and each current get their approver list rebuilt,
                        // because a list item may show either one.
                        handleEntityUsers(entity);
                        if (entity.mCurrents != null) {
                            for (NewWorkflowDetailInfoEntity current : entity.mCurrents) {
                                handleEntityUsers(current);
                            }
                        }
                        if (entity.mCurrents == null || entity.mCurrents.isEmpty()) {
                            entity.mCurrents = new ArrayList<>();
                            entity.mCurrents.add(entity);
                        }
                    }
                }
            }
        });
    }

    /**
     * Rebuilds mApprovalUserList from mCurrentWorkItems, one RowApprovalUser per item in server
     * order, with the signed-in user moved to the front. Example: A, B(me), C gives B, A, C. If
     * the work items are null, the existing list is left untouched.
     */
    private void handleEntityUsers(NewWorkflowDetailInfoEntity entity) {
        if (entity != null) {
            List<WorkItemEntity> workItemEntities = entity.mCurrentWorkItems;
            if (workItemEntities != null) {
                if (entity.mApprovalUserList == null) {
                    entity.mApprovalUserList = new ArrayList<>();
                } else {
                    // Clearing the old list keeps repeated calls from adding the same users twice.
                    entity.mApprovalUserList.clear();
                }
                List<RowApprovalUser> rowApprovalUsers = new ArrayList<>();
                for (WorkItemEntity workItemEntity : workItemEntities) {
                    rowApprovalUsers.add(new RowApprovalUser(workItemEntity.mOperationType, workItemEntity.mWorkItemAccount, workItemEntity));
                }

                try {
                    // Any exception while finding the user is caught, and the list then keeps
                    // server order.
                    String accountId = new GlobalEntity().getCurUserId();
                    RowApprovalUser curUser = null;
                    for (RowApprovalUser rowApprovalUser : rowApprovalUsers) {
                        if (rowApprovalUser.mContact != null && accountId.equals(rowApprovalUser.mContact.contactId)) {
                            curUser = rowApprovalUser;
                            // Removing from the list being looped over is fine only because the
                            // loop stops right after.
                            rowApprovalUsers.remove(rowApprovalUser);
                            break;
                        }
                    }
                    if (curUser != null) {
                        rowApprovalUsers.add(0, curUser);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                entity.mApprovalUserList.addAll(rowApprovalUsers);
            }
        }
    }

    public Observable<Boolean> startProcess(RequestBody body) {
        return mWorkflowRepository.startProcess(body);
    }

    public Observable<Boolean> batchRead(RequestBody body) {
        return mWorkflowRepository.batchRead(body);
    }

    /**
     * Action code 7: sends the ids and attachments.
     */
    public Observable<Boolean> revote(String instanceId, String workId, String accountId, List<WorkFlowSignature> selectFiles) {
        RequestBody body = generateBody(instanceId, workId, null, false, null, accountId, null, null, 0, null, selectFiles, null, 0);
        return mWorkflowRepository.action(7, body);
    }

    /**
     * Sends 18 both as the action code and as operationType.
     */
    public Observable<Boolean> urge(String instanceId, String workId) {
        RequestBody body = generateBody(instanceId, workId, null, false, null, null, null, null, 18, null, null, null, 0);
        return mWorkflowRepository.action(18, body);
    }

    public Observable<WorkFlowProcessOutData> getAppProcessList(String appId, String projectId) {
        return mWorkflowRepository.getAppProcessList(appId, projectId);
    }

    /**
     * Builds a process-start request from a button's input config. Each non-null input becomes a
     * control, and its value joins the resolved parts in order. Example: parts static "No." and
     * codeResult with scan "A1" give "No.A1". Inputs with no values leave value unset, and a null
     * inputs list sends no controls.
     */
    public Observable<Boolean> startProcessByPbc(ComponentButton.ButtonListBean btnData, String codeResult, String appId,
                                                 CurUser curUser, ArrayList<SelectDepartment> mSelectDepartments, String uniqueId) {
        StartProcessByPbcRequest request = new StartProcessByPbcRequest();
        request.triggerId = btnData.btnId;
        request.title = btnData.name;
        request.processId = btnData.processId;
        request.appId = appId;
        //设置控件数据
        request.controls = new ArrayList<>();
        Gson gson = new Gson();
        if (btnData.config.inputs != null) {
            for (ComponentButtonProcessInputs inputs : btnData.config.inputs) {
                if (inputs != null) {
                    WorksheetTemplateControl control = new WorksheetTemplateControl();
                    control.mControlId = inputs.mControlId;
                    control.mControlName = inputs.mControlName;
                    control.mDesc = inputs.mDesc;
                    control.mDot = inputs.mDot;
                    control.mEnumDefault = inputs.mEnumDefault;
                    control.mEnumDefault2 = inputs.mEnumDefault2;
                    control.mOptions = inputs.mOptions;
                    control.mRequired = inputs.mRequired;
                    control.mSourceControlType = inputs.mSourceControlType;
                    control.mType = inputs.mType;
                    if (inputs.values != null) {
                        StringBuilder sb = new StringBuilder();
                        for (ComponentButtonProcessInputValue inputValue : inputs.values) {
                            String value;
                            // Special part ids are resolved from the call's arguments; any other
                            // id uses the part's staticValue.
                            if (inputValue.cid.equals("codeResult")) {
                                value = codeResult;
                            } else if (inputValue.cid.equals("triggerUser")) {
                                // For type 26 the trigger user is sent as a JSON array holding the
                                // contactId; for other types it is the plain full name.
                                if (inputs.mType == 26) {
                                    List<String> list = new ArrayList<>();
                                    list.add(curUser.contactId);
                                    value = gson.toJson(list);
                                } else {
                                    value = curUser.fullName;
                                }
                            } else if (inputValue.cid.equals("triggerTime")) {
                                // Uses the device's current time when the request is built, not
                                // when it is sent.
                                value = DateUtil.getStr(new Date(), "yyyy-MM-dd HH:mm:ss");
                            } else if (inputValue.cid.equals("triggerDepartment")) {
                                List<String> list = new ArrayList<>();
                                // For type 27 the value is a JSON array of department ids;
                                // otherwise it is an array of names. In both cases only
                                // departments with a non-empty id are included, and no selection
                                // gives "".
                                if (inputs.mType == 27) {
                                    if (mSelectDepartments != null && mSelectDepartments.size() > 0) {
                                        for (SelectDepartment obj : mSelectDepartments) {
                                            if (!TextUtils.isEmpty(obj.departmentId)) {
                                                list.add(obj.departmentId);
                                            }
                                        }
                                        value = gson.toJson(list);
                                    } else {
                                        value = "";
                                    }
                                } else {
                                    if (mSelectDepartments != null && mSelectDepartments.size() > 0) {
                                        for (SelectDepartment obj : mSelectDepartments) {
                                            if (!TextUtils.isEmpty(obj.departmentId)) {
                                                list.add(obj.departmentName);
                                            }
                                        }
                                        value = gson.toJson(list);
                                    } else {
                                        value = "";
                                    }
                                }
                            } else {
                                value = inputValue.staticValue;
                            }
                            sb.append(value);
                        }
                        control.value = sb.toString();
                    }
                    request.controls.add(control);
                }
            }
        }
        // Set last, after the controls are built, and serialized with the rest of the request.
        request.mPushUniqueId = uniqueId;
        String data = new Gson().toJson(request);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), data);
        L.d("执行参数:" + data);
        return mWorkflowRepository.startProcessByPbc(body);
    }

    public Observable<Boolean> stopInstance(String processId) {
        return mWorkflowRepository.stopInstance(processId);
    }

    public Observable<Boolean> jumpCurrentFlow(String instanceId, String workId) {
        // Sends 15 both as the action code and as operationType.
        RequestBody body = generateBody(instanceId, workId, null, false, null, null, null, null, 15, null, null, null, 0);
        return mWorkflowRepository.action(15, body);
    }

    /**
     * Joins contact ids with commas into forwardAccountId and sends code 14. Example: a, b, c
     * gives "a,b,c"; a null list sends "".
     */
    public Observable<Boolean> changeFlowNodeAccount(String instanceId, String workId, ArrayList<Contact> contacts) {
        StringBuilder stringBuilder = new StringBuilder();
        if (contacts != null) {
            for (Contact contact : contacts) {
                int index = contacts.indexOf(contact);
                stringBuilder.append(contact.contactId);
                // A comma follows every contact except the last, found by its position in the
                // list.
                if (index < contacts.size() - 1) {
                    stringBuilder.append(",");
                }
            }
        }
        RequestBody body = generateBody(instanceId, workId, stringBuilder.toString(), false, null, null, null, null, 14, null, null, null, 0);
        return mWorkflowRepository.action(14, body);
    }

    public Observable<Boolean> stageSave(String instanceId, String workId, String formData, String opinion, String logId) {
        // Sends 13 both as the action code and as operationType, with form data, opinion and log
        // id.
        RequestBody body = generateBody(instanceId, workId, null, false, formData, opinion, null, null, 13, logId, null, null, 0);
        return mWorkflowRepository.action(13, body);
    }

    public Observable<Boolean> batch(RequestBody body) {
        return mWorkflowRepository.batch(body);
    }

    /**
     * Copies each group's home app id onto every process in that group, in place. Groups with no
     * home app leave their processes' apkId as it was.
     */
    public Observable<List<WorkFlowToDoFilterAppProcess>> getToDoListFilter(RequestBody body) {
        return mWorkflowRepository.getToDoListFilter(body).doOnNext(new Action1<List<WorkFlowToDoFilterAppProcess>>() {
            @Override
            public void call(List<WorkFlowToDoFilterAppProcess> workFlowToDoFilterAppProcesses) {
                if (workFlowToDoFilterAppProcesses != null && !workFlowToDoFilterAppProcesses.isEmpty()) {
                    for (WorkFlowToDoFilterAppProcess workFlowToDoFilterAppProcess : workFlowToDoFilterAppProcesses){
                        if (workFlowToDoFilterAppProcess.mWorkFlowProcesses != null && !workFlowToDoFilterAppProcess.mWorkFlowProcesses.isEmpty()) {
                            for (WorkFlowProcess workFlowProcess : workFlowToDoFilterAppProcess.mWorkFlowProcesses) {
                                if (workFlowToDoFilterAppProcess.mHomeApp != null) {
                                    workFlowProcess.apkId = workFlowToDoFilterAppProcess.mHomeApp.appId;
                                }
                            }
                        }
                    }
                }
            }
        });
    }

    public Observable<Boolean> taskRevoke(String instanceId, String workId, String accountId, String backNodeId, List<WorkFlowSignature> selectFiles) {
        // Action code 19: the backNodeId string is used because no node object is passed, and an
        // empty one is sent as "".
        RequestBody body = generateBody(instanceId, workId, null, false, null, accountId, null, null, 0, null, selectFiles, backNodeId, 0);
        return mWorkflowRepository.action(19, body);
    }

    /**
     * Joins the processList of every model into one list in server order. Null models or null
     * lists add nothing, so a null response emits an empty list.
     */
    public Observable<ArrayList<WorkFlowProcess>> getProcessList(final int type, String workId) {
        return mWorkflowRepository.getProcessList(type, workId).flatMap(new Func1<ArrayList<WorkflowCompleteProcessModel>, Observable<ArrayList<WorkFlowProcess>>>() {
            @Override
            public Observable<ArrayList<WorkFlowProcess>> call(ArrayList<WorkflowCompleteProcessModel> models) {
                ArrayList<WorkFlowProcess> data = new ArrayList<>();
                if (models != null) {
                    for (WorkflowCompleteProcessModel model : models) {
                        if (model.processList != null) {
                            data.addAll(model.processList);
                        }
                    }
                }
                return Observable.just(data);
            }
        });
    }
}
