/*
 * Contract for task work: task folders and their stages, tasks and subtasks, members and join
 * requests, attachments and relation sources. It also covers activity logs, tags and knowledge
 * nodes. Every call returns an Observable of server models. Some writes emit Void, while others
 * emit the changed Task or ProjectDetail.
 */
package com.lorbedor.data.repository.task;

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

import java.util.List;

import rx.Observable;

/**
 * Tasks and task projects on the server. The implementation adds the current token.
 */
public interface ITaskRepository {

    Observable<ProjectDetail> getFolderDetail(String folderId);

    /**
     * The widest query. It pages by a long pageIndex with an int pageSize. Filters such as tagIds,
     * selectOptions and chargeIds are single strings the caller must encode. color and status are
     * plain ints whose values this contract does not define.
     */
    Observable<ProjectDetail> getFolderTasks(String folderId, String projectId, long pageIndex, int pageSize, String stageId, int color, int status,
                                             String tagIds, String startTime, String endTime, int sort, String keywords, boolean isStar,
                                             String selectOptions, boolean onlyTitle, String chargeIds, int filterType, boolean withSubTasks);

    Observable<List<Task>> getDirectChildrenTasks(String taskId);

    /**
     * memberIds is a List here, while the tag and attachment methods below take pre-packed
     * strings; the implementation decides how the list is sent.
     */
    Observable<Task> addTask(String title, String projectId, String chargeAccountId, String folderId, String stageId, String description,
                             String deadline, List<String> memberIds);

    Observable<Void> addMembersToTask(String taskId, String projectId, List<String> accountIds);

    /**
     * The stage sort is an int when adding but a String in updateFolderStage, so callers convert
     * it before an update.
     */
    Observable<ProjectBoard> addFolderStage(String folderId, String stageName, int sort, String projectId);

    Observable<Void> updateFolderStage(String folderId, String stageId, String stageName, String sort, String projectId);

    Observable<Void> deleteFolderStage(String folderId, String stageId, String projectId);

    /**
     * All four ids are Strings, so passing two of them in the wrong order still compiles.
     */
    Observable<Void> updateTaskStage(String folderId, String stageId, String taskId, String projectId);

    Observable<Void> updateFolderDetail(String chargeAccountId, String folderName, String folderId, String description, String projectId);

    Observable<List<ProjectFile>> getFolderFiles(String folderId, int pageIndex, int pageSize);

    Observable<List<RelevanceControl>> getRelationSources(int type, int sourceType, String sourceId, String keywords, int pageIndex, int pageSize);

    /**
     * attachments and knowledgeAttachments are two separate strings; the result is a list of
     * TaskpreviewImagesModel.
     */
    Observable<List<TaskpreviewImagesModel>> addTaskAttachments(String taskId, String attachments, String knowledgeAttachments);

    Observable<List<TaskpreviewImagesModel>> updateTaskControlValue(String taskId, String controlId, String attachments, String knowledgeAttachments);

    /**
     * fileIds is one string, so several files mean packing their ids into it. This call emits
     * Boolean, where the control variant below emits Void.
     */
    Observable<Boolean> removeTaskAttachment(String taskId, String fileIds);

    Observable<Void> removeTaskControlAttachment(String taskId, String controlId, String fileIds);

    /**
     * A knowledge node (the folder a record or comment links to).
     */
    Observable<Node> getNodeDetail(String nodeId);

    /**
     * The knowledge node a share link points at.
     */
    Observable<Node> getNodeByUrl(String url);

    Observable<Task> getTaskDetail(String taskId);

    /**
     * One generic setter: field names what to change and value carries it as text, so every field
     * type is sent as a string.
     */
    Observable<Task> updateTask(String taskId, String field, String value);

    Observable<Task> addSubTask(String parentId, String title);

    /**
     * Each copy flag is independent of the others; title is given separately for the copy.
     */
    Observable<Task> duplicateTask(String taskId, String title, boolean copyDescription, boolean copyFolder, boolean copyMembers, boolean copyDeadline, boolean copySubTasks);

    /**
     * withSubTasks is passed on to say whether subtasks are included in the deletion.
     */
    Observable<Void> deleteTask(String taskId, boolean withSubTasks);

    Observable<Void> exitTask(String taskId);

    Observable<Void> applyTaskMember(String taskId);

    Observable<Task> removeTaskMember(String taskId, String accountId);

    /**
     * agree chooses between accepting and refusing; the emitted value is a Task.
     */
    Observable<Task> auditTaskMember(String taskId, String accountId, boolean agree);

    Observable<List<TaskLog>> getTaskLogs(String taskId, int pageIndex, int pageSize);

    /**
     * Pages by an int pageIndex, unlike the long pageIndex of getFolderTasks.
     */
    Observable<List<Task>> getMyTasks(int filterType, int status, String keywords, String accountId, boolean isStar, boolean noFolder, int pageIndex, int pageSize);

    Observable<List<Task>> getParentCandidates(String taskId, String keywords);

    Observable<List<ProjectDetail>> getFolders(String projectId, String keywords);

    /**
     * templateId refers to a ProjectTemplate of the kind getFolderTemplates returns.
     */
    Observable<ProjectDetail> addFolder(String projectId, String folderName, String description, String templateId);

    Observable<Void> deleteFolder(String folderId);

    Observable<Void> exitFolder(String folderId);

    Observable<List<ProjectTemplate>> getFolderTemplates(String templateTypeId);

    Observable<ProjectDetail> addFolderMembers(String folderId, List<String> accountIds);

    Observable<ProjectDetail> removeFolderMember(String folderId, String accountId);

    Observable<ProjectDetail> auditFolderMember(String folderId, String accountId, boolean agree);

    Observable<List<TaskLog>> getFolderLogs(String folderId, int pageIndex, int pageSize);

    Observable<List<TaskTag>> getTags();

    /**
     * Tags go as one JSON string rather than a list, so the caller serialises them first.
     */
    Observable<Task> updateTaskTags(String taskId, String tagsJson);

    /**
     * Returns the members for projectId as one TeamWorkMemberCollection rather than a list.
     */
    Observable<TeamWorkMemberCollection> getWorkingMembers(String projectId);
}
