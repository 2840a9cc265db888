/*
 * Turns screen requests about task projects (folders), their stages, tasks, tags, members,
 * attachments and comments into calls on the task and discussion repositories, returning each
 * result as an Observable. Most methods forward their arguments unchanged; the rest turn contacts
 * into id lists, tag view models into comma-joined ids or a JSON string, and discussion data into
 * view models. Most single-field task changes go through one repository call, updateTask, keyed by
 * a field-name string. Task and project comments both come from the discussion repository, told
 * apart only by source type 1 or 4.
 */
package com.lorbedor.domain.viewdata.task;

import android.text.TextUtils;

import com.google.gson.Gson;

import com.lorbedor.data.model.global.GlobalEntity;
import com.lorbedor.data.model.local.Contact;
import com.lorbedor.data.model.local.Task;
import com.lorbedor.data.model.local.TaskLog;
import com.lorbedor.data.model.net.discussion.Discussion;
import com.lorbedor.data.model.net.discussion.DiscussionData;
import com.lorbedor.data.model.net.knowledge.Node;
import com.lorbedor.data.model.net.task.ProjectBoard;
import com.lorbedor.data.model.net.task.ProjectDetail;
import com.lorbedor.data.model.net.task.ProjectFile;
import com.lorbedor.data.model.net.task.ProjectTemplate;
import com.lorbedor.data.model.net.task.RelevanceControl;
import com.lorbedor.data.model.net.task.TaskTag;
import com.lorbedor.data.model.net.task.TeamWorkMemberCollection;
import com.lorbedor.data.model.net.task.TaskpreviewImagesModel;
import com.lorbedor.data.repository.discussion.IDiscussionRepository;
import com.lorbedor.data.repository.task.ITaskRepository;
import com.lorbedor.domain.viewdata.discussion.DiscussionVM;
import com.lorbedor.domain.viewdata.task.util.TaskCreateOptions;
import com.lorbedor.domain.viewdata.task.vm.TaskCommentVM;
import com.lorbedor.domain.viewdata.task.vm.TaskTagVM;
import com.lorbedor.domain.viewdata.util.VMUtil;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.functions.Func1;

/**
 * Tasks for the screens: a task project (folder) with its stages and tasks, creating tasks and
 * stages, task attachments, members, and records a task can be associated with.
 */
public class TaskViewData {

    /** Discussion source types of a task and of a project. */
    private static final int DISCUSSION_TYPE_TASK = 1;
    private static final int DISCUSSION_TYPE_PROJECT = 4;

    private final ITaskRepository mTaskRepository;
    /**
     * Used only for task and project comments; every other call goes to mTaskRepository.
     */
    private final IDiscussionRepository mDiscussionRepository;
    /**
     * Read only by addTask, for the signed-in user's id.
     */
    private final GlobalEntity mGlobalEntity;

    public TaskViewData(ITaskRepository taskRepository, IDiscussionRepository discussionRepository, GlobalEntity globalEntity) {
        mTaskRepository = taskRepository;
        mDiscussionRepository = discussionRepository;
        mGlobalEntity = globalEntity;
    }

    /**
     * The repository calls a project a folder, so folderId is the project's folder id.
     */
    public Observable<ProjectDetail> getProjectDetailById(String folderId) {
        return mTaskRepository.getFolderDetail(folderId);
    }

    /**
     * The project with its stages and the tasks matching the filter (color / status -1: any).
     */
    public Observable<ProjectDetail> getTaskListOfProject(String folderId, String companyId, long pageIndex, int pageSize, String stageId,
                                                          int color, int status, String tagIds, String startTime, String endTime, int sort,
                                                          String keywords, boolean isStar) {
        // Fills the repository's remaining filter parameters with fixed values: no select options,
        // onlyTitle false, no charge ids, filter type 0 and withSubTasks false.
        return mTaskRepository.getFolderTasks(folderId, companyId, pageIndex, pageSize, stageId, color, status, tagIds, startTime, endTime,
                sort, keywords, isStar, null, false, null, 0, false);
    }

    /**
     * The project's tasks matching a TaskFilter: tags, custom options, people in charge and the
     * filter type (TaskFilter.FilterType).
     */
    public Observable<ProjectDetail> getTaskListOfProject(String folderId, String companyId, long pageIndex, int pageSize, String stageId,
                                                          int status, List<TaskTagVM> tags, String startTime, String endTime, int sort,
                                                          String keywords, boolean isStar, String selectOptions, boolean onlyTitle,
                                                          String chargeIds, int filterType, boolean withSubTasks) {
        // Colour is fixed to -1 (any) because this overload has no colour filter; the tag view
        // models become one comma-joined id string through joinTagIds.
        return mTaskRepository.getFolderTasks(folderId, companyId, pageIndex, pageSize, stageId, -1, status, joinTagIds(tags), startTime, endTime,
                sort, keywords, isStar, selectOptions, onlyTitle, chargeIds, filterType, withSubTasks);
    }

    public Observable<List<Task>> getDirectChildrenTasks(Task task) {
        // Only the task's task_id is sent; the rest of the Task object is ignored.
        return mTaskRepository.getDirectChildrenTasks(task.task_id);
    }

    /**
     * Without a person in charge, the task is given to the signed-in user.
     */
    public Observable<Task> addTask(TaskCreateOptions options) {
        // A charge user that is null or whose contactId is empty counts as none; e.g. a chargeUser
        // with contactId "" falls back to mGlobalEntity.getCurUserId().
        String chargeId = options.chargeUser != null && !TextUtils.isEmpty(options.chargeUser.contactId)
                ? options.chargeUser.contactId : mGlobalEntity.getCurUserId();
        // A missing company, folder or stage is sent as a null id, while the member list goes
        // through memberIds, so the repository gets an empty id list rather than null.
        return mTaskRepository.addTask(options.title,
                options.company != null ? options.company.companyId : null,
                chargeId,
                options.folder != null ? options.folder.folder_id : null,
                options.stage != null ? options.stage.stage_id : null,
                options.description,
                options.deadline,
                memberIds(options.members));
    }

    public Observable<Void> addMembersToATask(String taskId, String projectId, List<Contact> contacts) {
        // Contacts must be non-null because the loop reads it directly; an empty list sends an
        // empty id list.
        List<String> ids = new ArrayList<>();
        for (Contact contact : contacts) {
            ids.add(contact.contactId);
        }
        return mTaskRepository.addMembersToTask(taskId, projectId, ids);
    }

    /**
     * A stage is called a board here and a folder stage in the repository; the new stage comes
     * back as a ProjectBoard.
     */
    public Observable<ProjectBoard> addProjectBoard(String folderId, String stageName, int sort, String companyId) {
        return mTaskRepository.addFolderStage(folderId, stageName, sort, companyId);
    }

    public Observable<Void> modifyProjectBoard(String folderId, String stageId, String stageName, String sort, String companyId) {
        return mTaskRepository.updateFolderStage(folderId, stageId, stageName, sort, companyId);
    }

    public Observable<Void> deleteProjectBoard(String folderId, String stageId, String companyId) {
        return mTaskRepository.deleteFolderStage(folderId, stageId, companyId);
    }

    /**
     * Moves the task to the stage.
     */
    public Observable<Void> updateTaskStage(String folderId, String stageId, String taskId, String companyId) {
        return mTaskRepository.updateTaskStage(folderId, stageId, taskId, companyId);
    }

    /**
     * Values left null keep theirs.
     */
    public Observable<Void> updateProjectDetail(String chargeAccountId, String folderName, String folderId, String description, String companyId) {
        return mTaskRepository.updateFolderDetail(chargeAccountId, folderName, folderId, description, companyId);
    }

    public Observable<Void> updateProjectDescription(ProjectDetail projectDetail, String description) {
        // Passes null for the person in charge and the name, so only the description changes; the
        // project's project_id goes in the companyId position of updateFolderDetail.
        return mTaskRepository.updateFolderDetail(null, null, projectDetail.folder_id, description, projectDetail.project_id);
    }

    public Observable<List<ProjectFile>> getAttachmentsFromAFolder(String folderId, int pageIndex, int pageSize) {
        return mTaskRepository.getFolderFiles(folderId, pageIndex, pageSize);
    }

    public Observable<List<RelevanceControl>> getRelationSources(int type, int sourceType, String sourceId, String keywords, int pageIndex, int pageSize) {
        return mTaskRepository.getRelationSources(type, sourceType, sourceId, keywords, pageIndex, pageSize);
    }

    public Observable<List<TaskpreviewImagesModel>> addTaskAttachments(String taskId, String attachments, String knowledgeAttachments) {
        return mTaskRepository.addTaskAttachments(taskId, attachments, knowledgeAttachments);
    }

    /**
     * Same as addTaskAttachments, but for the attachments held by one custom control of the task,
     * chosen by controlId.
     */
    public Observable<List<TaskpreviewImagesModel>> updateControlValue(String taskId, String controlId, String attachments, String knowledgeAttachments) {
        return mTaskRepository.updateTaskControlValue(taskId, controlId, attachments, knowledgeAttachments);
    }

    /**
     * fileIds comma separated.
     */
    public Observable<Boolean> removeTaskAttachment(String taskId, String fileIds) {
        return mTaskRepository.removeTaskAttachment(taskId, fileIds);
    }

    /**
     * Control counterpart of removeTaskAttachment; it completes with no value (Void) instead of a
     * Boolean.
     */
    public Observable<Void> removeTaskControlAttachment(String taskId, String controlId, String fileIds) {
        return mTaskRepository.removeTaskControlAttachment(taskId, controlId, fileIds);
    }

    public Observable<Node> getNodeDetail(String nodeId) {
        return mTaskRepository.getNodeDetail(nodeId);
    }

    /**
     * Looks a knowledge node up by its URL rather than by its id.
     */
    public Observable<Node> getDetailByUrl(String url) {
        return mTaskRepository.getNodeByUrl(url);
    }

    // ---------------------------------------------------------------- one task

    public Observable<Task> getTaskDetail(String taskId) {
        return mTaskRepository.getTaskDetail(taskId);
    }

    public Observable<Task> updateTaskName(String taskId, String name) {
        // Each field update below names the field by a string key (here task_name) and returns the
        // updated Task; the key must match what the repository expects, since the compiler cannot
        // check it.
        return mTaskRepository.updateTask(taskId, "task_name", name);
    }

    public Observable<Task> updateTaskDescription(String taskId, String description) {
        return mTaskRepository.updateTask(taskId, "description", description);
    }

    public Observable<Task> updateTaskCharger(String taskId, String chargeAccountId) {
        return mTaskRepository.updateTask(taskId, "charge_account_id", chargeAccountId);
    }

    /**
     * deadline "yyyy-MM-dd"; empty: no deadline.
     */
    public Observable<Task> updateTaskDeadline(String taskId, String deadline) {
        // Null is turned into "" so that it clears the deadline instead of being passed on as
        // null.
        return mTaskRepository.updateTask(taskId, "deadline", deadline == null ? "" : deadline);
    }

    public Observable<Task> updateTaskColor(String taskId, int color) {
        // Numbers and booleans are sent as text through String.valueOf, e.g. colour 3 as "3" and
        // star true as "true".
        return mTaskRepository.updateTask(taskId, "color", String.valueOf(color));
    }

    public Observable<Task> updateTaskStar(String taskId, boolean star) {
        return mTaskRepository.updateTask(taskId, "is_star", String.valueOf(star));
    }

    public Observable<Task> updateTaskLock(String taskId, boolean lock) {
        return mTaskRepository.updateTask(taskId, "is_lock", String.valueOf(lock));
    }

    public Observable<Task> updateTaskNotice(String taskId, boolean notice) {
        return mTaskRepository.updateTask(taskId, "is_notice", String.valueOf(notice));
    }

    /**
     * status 1 finishes the task, 0 reopens it.
     */
    public Observable<Task> updateTaskStatus(String taskId, int status) {
        return mTaskRepository.updateTask(taskId, "status", String.valueOf(status));
    }

    /**
     * folderId empty: the task leaves its project.
     */
    public Observable<Task> updateTaskFolder(String taskId, String folderId) {
        // Null is sent as "" as well, so null and an empty id both take the task out of its
        // project.
        return mTaskRepository.updateTask(taskId, "folder_id", folderId == null ? "" : folderId);
    }

    /**
     * parentId empty: the task becomes a top task.
     */
    public Observable<Task> updateTaskParent(String taskId, String parentId) {
        // As with the folder, null and empty both turn into "" and make the task a top task.
        return mTaskRepository.updateTask(taskId, "parent_id", parentId == null ? "" : parentId);
    }

    public Observable<Task> addSubTask(String parentId, String title) {
        return mTaskRepository.addSubTask(parentId, title);
    }

    public Observable<Task> copyTask(String taskId, String title, boolean copyDescription, boolean copyFolder, boolean copyMembers,
                                     boolean copyDeadline, boolean copySubTasks) {
        // The repository call is duplicateTask; each flag chooses one thing the copy takes over
        // besides the new title.
        return mTaskRepository.duplicateTask(taskId, title, copyDescription, copyFolder, copyMembers, copyDeadline, copySubTasks);
    }

    public Observable<Void> deleteTask(String taskId, boolean withSubTasks) {
        // withSubTasks is forwarded as given, so the repository decides what a delete does to the
        // sub-tasks.
        return mTaskRepository.deleteTask(taskId, withSubTasks);
    }

    public Observable<Void> exitTask(String taskId) {
        return mTaskRepository.exitTask(taskId);
    }

    public Observable<Void> applyTaskMember(String taskId) {
        return mTaskRepository.applyTaskMember(taskId);
    }

    public Observable<Task> removeTaskMember(String taskId, String accountId) {
        return mTaskRepository.removeTaskMember(taskId, accountId);
    }

    public Observable<Task> auditTaskMember(String taskId, String accountId, boolean agree) {
        return mTaskRepository.auditTaskMember(taskId, accountId, agree);
    }

    public Observable<List<TaskLog>> getTaskLogs(String taskId, int pageIndex, int pageSize) {
        return mTaskRepository.getTaskLogs(taskId, pageIndex, pageSize);
    }

    /**
     * The comments of a task (discussions whose source is the task, type 1), newest first.
     */
    public Observable<List<TaskCommentVM>> getTaskComments(String taskId, int pageIndex, int pageSize) {
        // Asks for the discussions whose source id is the task id and whose source type is
        // DISCUSSION_TYPE_TASK; the last two arguments are always false and null here.
        return mDiscussionRepository.getDiscussions(taskId, DISCUSSION_TYPE_TASK, pageIndex, pageSize, false, null)
                .map(new Func1<DiscussionData, List<TaskCommentVM>>() {
                    @Override
                    public List<TaskCommentVM> call(DiscussionData data) {
                        // A null DiscussionData or a null discussions list becomes an empty list,
                        // so VMUtil never gets null; each Discussion is wrapped as a
                        // TaskCommentVM.
                        return VMUtil.toVMList(data == null || data.discussions == null ? new ArrayList<Discussion>() : data.discussions,
                                TaskCommentVM.class);
                    }
                });
    }

    /**
     * The files of a task: its comments that carry pictures or documents.
     */
    public Observable<List<TaskCommentVM>> getTaskFiles(String taskId, int pageIndex, int pageSize) {
        // Reuses one page of getTaskComments and filters it afterwards, so a page can hold fewer
        // than pageSize files; e.g. pageSize 20 with 3 comments that carry files gives a list of
        // 3.
        return getTaskComments(taskId, pageIndex, pageSize)
                .map(new Func1<List<TaskCommentVM>, List<TaskCommentVM>>() {
                    @Override
                    public List<TaskCommentVM> call(List<TaskCommentVM> comments) {
                        List<TaskCommentVM> files = new ArrayList<>();
                        for (TaskCommentVM vm : comments) {
                            // A comment counts as a file when it has at least one picture or one
                            // document; both lists must be non-null, since isEmpty is called on
                            // them directly.
                            if (!vm.getPicList().isEmpty() || !vm.getDocumentList().isEmpty()) {
                                files.add(vm);
                            }
                        }
                        return files;
                    }
                });
    }

    public Observable<Boolean> removeTaskComment(String discussionId) {
        // Deletes with the task source type, so an id taken from project comments must go through
        // removeProjectComment instead.
        return mDiscussionRepository.removeDiscussion(DISCUSSION_TYPE_TASK, discussionId);
    }

    // ---------------------------------------------------------------- task lists

    /**
     * The current user's tasks (filterType as TaskFilter.FilterType, status -1: any); accountId
     * given: the tasks of that colleague shared with the current user.
     */
    public Observable<List<Task>> getMyTasks(int filterType, int status, String keywords, String accountId, boolean isStar, boolean noFolder,
                                             int pageIndex, int pageSize) {
        return mTaskRepository.getMyTasks(filterType, status, keywords, accountId, isStar, noFolder, pageIndex, pageSize);
    }

    public Observable<List<Task>> getParentCandidates(String taskId, String keywords) {
        return mTaskRepository.getParentCandidates(taskId, keywords);
    }

    // ---------------------------------------------------------------- projects

    /**
     * The projects of an organisation the current user can see; companyId empty: of all of them.
     */
    public Observable<List<ProjectDetail>> getProjects(String companyId, String keywords) {
        return mTaskRepository.getFolders(companyId, keywords);
    }

    /**
     * templateId null: a blank project with the stage "To do".
     */
    public Observable<ProjectDetail> addProject(String companyId, String name, String description, String templateId) {
        return mTaskRepository.addFolder(companyId, name, description, templateId);
    }

    public Observable<Void> deleteProject(String folderId) {
        return mTaskRepository.deleteFolder(folderId);
    }

    public Observable<Void> exitProject(String folderId) {
        return mTaskRepository.exitFolder(folderId);
    }

    public Observable<List<ProjectTemplate>> getProjectTemplates(String templateTypeId) {
        return mTaskRepository.getFolderTemplates(templateTypeId);
    }

    public Observable<ProjectDetail> addProjectMembers(String folderId, List<Contact> contacts) {
        // Same conversion as addMembersToATask: contacts must be non-null, and the answer is the
        // updated ProjectDetail.
        List<String> ids = new ArrayList<>();
        for (Contact contact : contacts) {
            ids.add(contact.contactId);
        }
        return mTaskRepository.addFolderMembers(folderId, ids);
    }

    public Observable<ProjectDetail> removeProjectMember(String folderId, String accountId) {
        // Project member changes return a ProjectDetail, while their task counterparts return a
        // Task (remove and audit) or nothing (add).
        return mTaskRepository.removeFolderMember(folderId, accountId);
    }

    public Observable<ProjectDetail> auditProjectMember(String folderId, String accountId, boolean agree) {
        return mTaskRepository.auditFolderMember(folderId, accountId, agree);
    }

    public Observable<List<TaskLog>> getProjectLogs(String folderId, int pageIndex, int pageSize) {
        // Project logs use the same TaskLog type as task logs.
        return mTaskRepository.getFolderLogs(folderId, pageIndex, pageSize);
    }

    /**
     * The comments of a project (discussions whose source is the project, type 4), newest first.
     */
    public Observable<List<DiscussionVM>> getProjectComments(String folderId, int pageIndex, int pageSize) {
        // Same request as getTaskComments but with source type DISCUSSION_TYPE_PROJECT, and each
        // result is wrapped as a DiscussionVM rather than a TaskCommentVM.
        return mDiscussionRepository.getDiscussions(folderId, DISCUSSION_TYPE_PROJECT, pageIndex, pageSize, false, null)
                .map(new Func1<DiscussionData, List<DiscussionVM>>() {
                    @Override
                    public List<DiscussionVM> call(DiscussionData data) {
                        // As for tasks, a null DiscussionData or null list becomes an empty list
                        // before mapping.
                        return VMUtil.toVMList(data == null || data.discussions == null ? new ArrayList<Discussion>() : data.discussions,
                                DiscussionVM.class);
                    }
                });
    }

    public Observable<Boolean> removeProjectComment(String discussionId) {
        // The project source type must match the one the comment was loaded with, or the delete is
        // aimed at the wrong kind of discussion.
        return mDiscussionRepository.removeDiscussion(DISCUSSION_TYPE_PROJECT, discussionId);
    }

    /**
     * The people who share tasks with the current user in an organisation (empty id: all).
     */
    public Observable<TeamWorkMemberCollection> getWorkingMembers(String companyId) {
        return mTaskRepository.getWorkingMembers(companyId);
    }

    // ---------------------------------------------------------------- tags

    public Observable<List<TaskTagVM>> getTags() {
        // Maps the tag entities through toTagVMs, which also copes with a null list.
        return mTaskRepository.getTags().map(new Func1<List<TaskTag>, List<TaskTagVM>>() {
            @Override
            public List<TaskTagVM> call(List<TaskTag> tags) {
                return toTagVMs(tags);
            }
        });
    }

    /**
     * Gives the task exactly these tags (a tag without id is made).
     */
    public Observable<Task> updateTaskTags(String taskId, List<TaskTagVM> tags) {
        // Rebuilds plain TaskTag objects from the view models, copying id, name and colour,
        // because the repository takes the whole tag set as one JSON string; tags must be
        // non-null, and an empty list is sent as "[]".
        List<TaskTag> list = new ArrayList<>();
        for (TaskTagVM vm : tags) {
            TaskTag tag = new TaskTag();
            tag.tag_id = vm.getTagId();
            tag.tag_name = vm.getTagName();
            tag.color = vm.getColor();
            list.add(tag);
        }
        return mTaskRepository.updateTaskTags(taskId, new Gson().toJson(list));
    }

    /**
     * The tags of a task as the filter pages show them.
     */
    public static List<TaskTagVM> toTagVMs(List<TaskTag> tags) {
        // A null list gives an empty list; otherwise the order follows the input, one view model
        // per tag.
        List<TaskTagVM> list = new ArrayList<>();
        if (tags != null) {
            for (TaskTag tag : tags) {
                list.add(new TaskTagVM(tag.tag_id, tag.tag_name, tag.color));
            }
        }
        return list;
    }

    /**
     * Used by addTask; unlike the inline loops in the member methods, a null list here gives an
     * empty id list.
     */
    private static List<String> memberIds(List<Contact> members) {
        List<String> ids = new ArrayList<>();
        if (members != null) {
            for (Contact contact : members) {
                ids.add(contact.contactId);
            }
        }
        return ids;
    }

    private static String joinTagIds(List<TaskTagVM> tags) {
        // Returns null rather than "" when there are no tags, so the repository gets no tag filter
        // at all; e.g. tags with ids a and b join to "a,b".
        if (tags == null || tags.isEmpty()) {
            return null;
        }
        List<String> ids = new ArrayList<>();
        for (TaskTagVM tag : tags) {
            ids.add(tag.getTagId());
        }
        return TextUtils.join(",", ids);
    }
}
