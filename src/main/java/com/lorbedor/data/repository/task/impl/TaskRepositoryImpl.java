/*
 * Sends each task, folder, stage, attachment, log, tag and member call to an ITaskService obtained
 * from ApiServiceProxy, with the session token from GlobalEntity as the first argument; the two
 * node lookups go to IKnowledgeService instead. The service and the token are both fetched again
 * inside every method, when the method is invoked rather than when its Observable is subscribed.
 * Lists of account ids are joined with commas into one string before sending. Nothing is cached,
 * mapped or retried here: each method returns the service's Observable as it is.
 */
package com.lorbedor.data.repository.task.impl;

import android.text.TextUtils;

import com.lorbedor.data.model.global.GlobalEntity;
import com.lorbedor.data.model.local.Task;
import com.lorbedor.data.model.local.TaskLog;
import com.lorbedor.data.model.net.knowledge.Node;
import com.lorbedor.data.model.net.task.ProjectBoard;
import com.lorbedor.data.model.net.task.ProjectDetail;
import com.lorbedor.data.model.net.task.ProjectFile;
import com.lorbedor.data.model.net.task.ProjectTemplate;
import com.lorbedor.data.model.net.task.RelevanceControl;
import com.lorbedor.data.model.net.task.TaskTag;
import com.lorbedor.data.model.net.task.TeamWorkMemberCollection;
import com.lorbedor.data.model.net.task.TaskpreviewImagesModel;
import com.lorbedor.data.net.common.proxy.ApiServiceProxy;
import com.lorbedor.data.net.knowledge.IKnowledgeService;
import com.lorbedor.data.net.task.ITaskService;
import com.lorbedor.data.repository.task.ITaskRepository;

import java.util.List;

import rx.Observable;

/**
 * Over ITaskService (and IKnowledgeService for nodes); adds the current token.
 */
public class TaskRepositoryImpl implements ITaskRepository {

    /**
     * Asked for a service on every call, for ITaskService through getService and directly for
     * IKnowledgeService; never replaced after construction.
     */
    private final ApiServiceProxy mApiServiceProxy;
    /**
     * Only the token is read from it, once per repository call.
     */
    private final GlobalEntity mGlobalEntity;

    /**
     * Both collaborators are stored as given and nothing is called yet, so a null here only shows
     * up at the first request.
     */
    public TaskRepositoryImpl(ApiServiceProxy apiServiceProxy, GlobalEntity globalEntity) {
        mApiServiceProxy = apiServiceProxy;
        mGlobalEntity = globalEntity;
    }

    /**
     * Looked up per call rather than kept in a field, so each request uses whatever instance the
     * proxy hands out at that moment.
     */
    private ITaskService getService() {
        return mApiServiceProxy.getProxy(ITaskService.class);
    }

    /**
     * Evaluated as an argument when a repository method runs, so an Observable built before the
     * session token changes still sends the old token if it is subscribed later.
     */
    private String getToken() {
        return mGlobalEntity.getToken();
    }

    @Override
    public Observable<ProjectDetail> getFolderDetail(String folderId) {
        return getService().getFolderDetail(getToken(), folderId);
    }

    @Override
    public Observable<ProjectDetail> getFolderTasks(String folderId, String projectId, long pageIndex, int pageSize, String stageId, int color, int status,
                                                    String tagIds, String startTime, String endTime, int sort, String keywords, boolean isStar,
                                                    String selectOptions, boolean onlyTitle, String chargeIds, int filterType, boolean withSubTasks) {
        // All eighteen filter and paging values follow the token in the same order as they arrive,
        // so the interface and service signatures must stay aligned. Swapping two same-typed
        // arguments, such as color and status or startTime and endTime, still compiles and sends
        // wrong data. pageIndex is a long here, while the other paged calls in this class take an
        // int.
        return getService().getFolderTasks(getToken(), folderId, projectId, pageIndex, pageSize, stageId, color, status, tagIds, startTime, endTime,
                sort, keywords, isStar, selectOptions, onlyTitle, chargeIds, filterType, withSubTasks);
    }

    @Override
    public Observable<List<Task>> getDirectChildrenTasks(String taskId) {
        return getService().getDirectChildrenTasks(getToken(), taskId);
    }

    @Override
    public Observable<Task> addTask(String title, String projectId, String chargeAccountId, String folderId, String stageId, String description,
                                    String deadline, List<String> memberIds) {
        // A null or empty memberIds list is sent as null rather than as an empty string. Otherwise
        // the ids are joined with commas, so [a1, b2] is sent as "a1,b2".
        return getService().addTask(getToken(), title, projectId, chargeAccountId, folderId, stageId, description, deadline,
                memberIds == null || memberIds.isEmpty() ? null : TextUtils.join(",", memberIds));
    }

    @Override
    public Observable<Void> addMembersToTask(String taskId, String projectId, List<String> accountIds) {
        // accountIds is joined without the empty check that addTask applies, so an empty list is
        // sent as an empty string.
        return getService().addMembersToTask(getToken(), taskId, projectId, TextUtils.join(",", accountIds));
    }

    @Override
    public Observable<ProjectBoard> addFolderStage(String folderId, String stageName, int sort, String projectId) {
        // sort is an int when a stage is added, but updateFolderStage below takes it as a String;
        // each is passed through unchanged.
        return getService().addFolderStage(getToken(), folderId, stageName, sort, projectId);
    }

    @Override
    public Observable<Void> updateFolderStage(String folderId, String stageId, String stageName, String sort, String projectId) {
        return getService().updateFolderStage(getToken(), folderId, stageId, stageName, sort, projectId);
    }

    @Override
    public Observable<Void> deleteFolderStage(String folderId, String stageId, String projectId) {
        return getService().deleteFolderStage(getToken(), folderId, stageId, projectId);
    }

    @Override
    public Observable<Void> updateTaskStage(String folderId, String stageId, String taskId, String projectId) {
        return getService().updateTaskStage(getToken(), folderId, stageId, taskId, projectId);
    }

    @Override
    public Observable<Void> updateFolderDetail(String chargeAccountId, String folderName, String folderId, String description, String projectId) {
        return getService().updateFolderDetail(getToken(), chargeAccountId, folderName, folderId, description, projectId);
    }

    @Override
    public Observable<List<ProjectFile>> getFolderFiles(String folderId, int pageIndex, int pageSize) {
        return getService().getFolderFiles(getToken(), folderId, pageIndex, pageSize);
    }

    @Override
    public Observable<List<RelevanceControl>> getRelationSources(int type, int sourceType, String sourceId, String keywords, int pageIndex, int pageSize) {
        return getService().getRelationSources(getToken(), type, sourceType, sourceId, keywords, pageIndex, pageSize);
    }

    @Override
    public Observable<List<TaskpreviewImagesModel>> addTaskAttachments(String taskId, String attachments, String knowledgeAttachments) {
        // Both attachment arguments are strings that the caller has already encoded; they are
        // forwarded untouched, and the preview models for the task come back.
        return getService().addTaskAttachments(getToken(), taskId, attachments, knowledgeAttachments);
    }

    @Override
    public Observable<List<TaskpreviewImagesModel>> updateTaskControlValue(String taskId, String controlId, String attachments, String knowledgeAttachments) {
        return getService().updateTaskControlValue(getToken(), taskId, controlId, attachments, knowledgeAttachments);
    }

    @Override
    public Observable<Boolean> removeTaskAttachment(String taskId, String fileIds) {
        // fileIds is one string, so the caller joins several ids itself. This call yields a
        // Boolean, while the control-attachment removal below yields Void.
        return getService().removeTaskAttachment(getToken(), taskId, fileIds);
    }

    @Override
    public Observable<Void> removeTaskControlAttachment(String taskId, String controlId, String fileIds) {
        return getService().removeTaskControlAttachment(getToken(), taskId, controlId, fileIds);
    }

    @Override
    public Observable<Node> getNodeDetail(String nodeId) {
        // Uses IKnowledgeService from the same proxy, with the same token, instead of
        // ITaskService; getNodeByUrl below does the same.
        return mApiServiceProxy.getProxy(IKnowledgeService.class).getNodeDetail(getToken(), nodeId);
    }

    @Override
    public Observable<Node> getNodeByUrl(String url) {
        return mApiServiceProxy.getProxy(IKnowledgeService.class).getNodeByUrl(getToken(), url);
    }

    @Override
    public Observable<Task> getTaskDetail(String taskId) {
        return getService().getTaskDetail(getToken(), taskId);
    }

    @Override
    public Observable<Task> updateTask(String taskId, String field, String value) {
        // Changes one field per call: the field name and its new value both travel as strings, and
        // the updated Task is returned.
        return getService().updateTask(getToken(), taskId, field, value);
    }

    @Override
    public Observable<Task> addSubTask(String parentId, String title) {
        return getService().addSubTask(getToken(), parentId, title);
    }

    @Override
    public Observable<Task> duplicateTask(String taskId, String title, boolean copyDescription, boolean copyFolder, boolean copyMembers, boolean copyDeadline, boolean copySubTasks) {
        // The five copy flags are passed in the order description, folder, members, deadline,
        // subtasks; the service must read them in that same order.
        return getService().duplicateTask(getToken(), taskId, title, copyDescription, copyFolder, copyMembers, copyDeadline, copySubTasks);
    }

    @Override
    public Observable<Void> deleteTask(String taskId, boolean withSubTasks) {
        // withSubTasks is forwarded as given, so this method does not itself decide what happens
        // to child tasks.
        return getService().deleteTask(getToken(), taskId, withSubTasks);
    }

    @Override
    public Observable<Void> exitTask(String taskId) {
        return getService().exitTask(getToken(), taskId);
    }

    @Override
    public Observable<Void> applyTaskMember(String taskId) {
        return getService().applyTaskMember(getToken(), taskId);
    }

    @Override
    public Observable<Task> removeTaskMember(String taskId, String accountId) {
        return getService().removeTaskMember(getToken(), taskId, accountId);
    }

    @Override
    public Observable<Task> auditTaskMember(String taskId, String accountId, boolean agree) {
        // The same call serves both outcomes of a member request; agree chooses between them, and
        // the resulting Task is returned.
        return getService().auditTaskMember(getToken(), taskId, accountId, agree);
    }

    @Override
    public Observable<List<TaskLog>> getTaskLogs(String taskId, int pageIndex, int pageSize) {
        return getService().getTaskLogs(getToken(), taskId, pageIndex, pageSize);
    }

    @Override
    public Observable<List<Task>> getMyTasks(int filterType, int status, String keywords, String accountId, boolean isStar, boolean noFolder, int pageIndex, int pageSize) {
        // Paging comes last here, after the filter, status, keyword, account, star and no-folder
        // arguments.
        return getService().getMyTasks(getToken(), filterType, status, keywords, accountId, isStar, noFolder, pageIndex, pageSize);
    }

    @Override
    public Observable<List<Task>> getParentCandidates(String taskId, String keywords) {
        return getService().getParentCandidates(getToken(), taskId, keywords);
    }

    @Override
    public Observable<List<ProjectDetail>> getFolders(String projectId, String keywords) {
        return getService().getFolders(getToken(), projectId, keywords);
    }

    @Override
    public Observable<ProjectDetail> addFolder(String projectId, String folderName, String description, String templateId) {
        // templateId is forwarded as given, with no check in this method; the created folder comes
        // back as a ProjectDetail.
        return getService().addFolder(getToken(), projectId, folderName, description, templateId);
    }

    @Override
    public Observable<Void> deleteFolder(String folderId) {
        return getService().deleteFolder(getToken(), folderId);
    }

    @Override
    public Observable<Void> exitFolder(String folderId) {
        return getService().exitFolder(getToken(), folderId);
    }

    @Override
    public Observable<List<ProjectTemplate>> getFolderTemplates(String templateTypeId) {
        return getService().getFolderTemplates(getToken(), templateTypeId);
    }

    @Override
    public Observable<ProjectDetail> addFolderMembers(String folderId, List<String> accountIds) {
        // Joins accountIds with commas without an empty check, the same way addMembersToTask does.
        return getService().addFolderMembers(getToken(), folderId, TextUtils.join(",", accountIds));
    }

    @Override
    public Observable<ProjectDetail> removeFolderMember(String folderId, String accountId) {
        return getService().removeFolderMember(getToken(), folderId, accountId);
    }

    @Override
    public Observable<ProjectDetail> auditFolderMember(String folderId, String accountId, boolean agree) {
        return getService().auditFolderMember(getToken(), folderId, accountId, agree);
    }

    @Override
    public Observable<List<TaskLog>> getFolderLogs(String folderId, int pageIndex, int pageSize) {
        return getService().getFolderLogs(getToken(), folderId, pageIndex, pageSize);
    }

    @Override
    public Observable<List<TaskTag>> getTags() {
        return getService().getTags(getToken());
    }

    @Override
    public Observable<Task> updateTaskTags(String taskId, String tagsJson) {
        // tagsJson is sent as the caller built it; this method neither parses nor validates it.
        return getService().updateTaskTags(getToken(), taskId, tagsJson);
    }

    @Override
    public Observable<TeamWorkMemberCollection> getWorkingMembers(String projectId) {
        return getService().getWorkingMembers(getToken(), projectId);
    }
}
