/*
 * Declares the task and task-project calls as a Retrofit interface; with Retrofit's RxJava
 * adapter, each request is made when its Observable is subscribed. Every method takes the access
 * token first, under access_token. Reads are GETs with query parameters, and writes are
 * form-encoded POSTs where Retrofit leaves out any field passed as null. Ids from earlier answers
 * are passed back in later calls as folder_id, stage_id and task_id, and project_id always means
 * the organisation. Writes answer with a model such as a Task or ProjectDetail, a Boolean, or Void
 * when only success or failure reaches the subscriber.
 */
package com.lorbedor.data.net.task;

import com.lorbedor.data.model.local.Task;
import com.lorbedor.data.model.local.TaskLog;
import com.lorbedor.data.model.net.task.ProjectBoard;
import com.lorbedor.data.model.net.task.ProjectDetail;
import com.lorbedor.data.model.net.task.ProjectFile;
import com.lorbedor.data.model.net.task.ProjectTemplate;
import com.lorbedor.data.model.net.task.RelevanceControl;
import com.lorbedor.data.model.net.task.TaskTag;
import com.lorbedor.data.model.net.task.TeamWorkMemberCollection;
import com.lorbedor.data.model.net.task.TaskpreviewImagesModel;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

/**
 * Retrofit binding for tasks and task projects (folders): a project with its stages and tasks,
 * creating tasks, stages, members, attachments and records a task can be associated with.
 * project_id is the organisation, folder_id the task project.
 */
public interface ITaskService {

    /**
     * Takes only folder_id, with no organisation project_id and no filter, and answers the same
     * ProjectDetail type as getFolderTasks. A null folderId would be dropped from the query,
     * leaving no folder_id in the request.
     */
    @GET("v1/task/get_folder_detail")
    Observable<ProjectDetail> getFolderDetail(@Query("access_token") String token,
                                              @Query("folder_id") String folderId);

    /**
     * The project with its stages and the tasks matching the filter (color -1 / status -1: any;
     * sort as TaskFilter.Sort; filter_type as TaskFilter.FilterType).
     */
    @GET("v1/task/get_folder_tasks")
    Observable<ProjectDetail> getFolderTasks(@Query("access_token") String token,
                                             @Query("folder_id") String folderId,
                                             @Query("project_id") String projectId,
                                             @Query("pageindex") long pageIndex,
                                             @Query("pagesize") int pageSize,
                                             @Query("stage_id") String stageId,
                                             @Query("color") int color,
                                             @Query("status") int status,
                                             @Query("tag_ids") String tagIds,
                                             @Query("start_time") String startTime,
                                             @Query("end_time") String endTime,
                                             @Query("sort") int sort,
                                             @Query("keywords") String keywords,
                                             @Query("is_star") boolean isStar,
                                             @Query("select_options") String selectOptions,
                                             @Query("only_title") boolean onlyTitle,
                                             @Query("charge_ids") String chargeIds,
                                             @Query("filter_type") int filterType,
                                             @Query("with_sub_tasks") boolean withSubTasks);

    /**
     * Answers a bare list of Task for one task_id, without the paging arguments that getMyTasks
     * and getFolderTasks take.
     */
    @GET("v1/task/get_direct_children_tasks")
    Observable<List<Task>> getDirectChildrenTasks(@Query("access_token") String token,
                                                  @Query("task_id") String taskId);

    /**
     * Every argument here is a String, so folder_id, stage_id and the rest must be passed in
     * exactly the declared order. Retrofit drops any field passed as null. member_ids is one
     * string, as account_ids is in addMembersToTask.
     */
    @FormUrlEncoded
    @POST("v1/task/add_task")
    Observable<Task> addTask(@Field("access_token") String token,
                             @Field("task_name") String title,
                             @Field("project_id") String projectId,
                             @Field("charge_account_id") String chargeAccountId,
                             @Field("folder_id") String folderId,
                             @Field("stage_id") String stageId,
                             @Field("description") String description,
                             @Field("deadline") String deadline,
                             @Field("member_ids") String memberIds);

    /**
     * Needs project_id as well as task_id. It answers Void, so the caller learns only success or
     * failure and has to reload the task, for example with getTaskDetail, to see the new members.
     */
    @FormUrlEncoded
    @POST("v1/task/add_members_to_task")
    Observable<Void> addMembersToTask(@Field("access_token") String token,
                                      @Field("task_id") String taskId,
                                      @Field("project_id") String projectId,
                                      @Field("account_ids") String accountIds);

    /**
     * sort is an int here but a String in updateFolderStage. The new stage comes back as a
     * ProjectBoard, while updating and deleting a stage answer Void.
     */
    @FormUrlEncoded
    @POST("v1/task/add_folder_stage")
    Observable<ProjectBoard> addFolderStage(@Field("access_token") String token,
                                            @Field("folder_id") String folderId,
                                            @Field("stage_name") String stageName,
                                            @Field("sort") int sort,
                                            @Field("project_id") String projectId);

    /**
     * Every argument is a String, sort included, so a numeric position has to be converted to text
     * before the call.
     */
    @FormUrlEncoded
    @POST("v1/task/update_folder_stage")
    Observable<Void> updateFolderStage(@Field("access_token") String token,
                                       @Field("folder_id") String folderId,
                                       @Field("stage_id") String stageId,
                                       @Field("stage_name") String stageName,
                                       @Field("sort") String sort,
                                       @Field("project_id") String projectId);

    /**
     * Names the stage by folder, stage and organisation. It answers Void, so the changed project
     * is not returned; reload it with getFolderTasks to see its stages.
     */
    @FormUrlEncoded
    @POST("v1/task/delete_folder_stage")
    Observable<Void> deleteFolderStage(@Field("access_token") String token,
                                       @Field("folder_id") String folderId,
                                       @Field("stage_id") String stageId,
                                       @Field("project_id") String projectId);

    /**
     * Moves one task to stage_id within folder_id. It takes five String arguments in a row, so
     * folder_id and stage_id can be swapped without a compile error.
     */
    @FormUrlEncoded
    @POST("v1/task/update_task_stage")
    Observable<Void> updateTaskStage(@Field("access_token") String token,
                                     @Field("folder_id") String folderId,
                                     @Field("stage_id") String stageId,
                                     @Field("task_id") String taskId,
                                     @Field("project_id") String projectId);

    /**
     * Fields left null keep their values.
     */
    @FormUrlEncoded
    @POST("v1/task/update_folder_detail")
    Observable<Void> updateFolderDetail(@Field("access_token") String token,
                                        @Field("charge_account_id") String chargeAccountId,
                                        @Field("folder_name") String folderName,
                                        @Field("folder_id") String folderId,
                                        @Field("folder_description") String description,
                                        @Field("project_id") String projectId);

    /**
     * Pages with int pageindex and pagesize, as getRelationSources and the two log calls do. Only
     * getFolderTasks takes pageindex as a long, so a long counter must be narrowed before it is
     * passed here.
     */
    @GET("v1/task/get_folder_files")
    Observable<List<ProjectFile>> getFolderFiles(@Query("access_token") String token,
                                                 @Query("folder_id") String folderId,
                                                 @Query("pageindex") int pageIndex,
                                                 @Query("pagesize") int pageSize);

    /**
     * Records of type (1 task, ...) that a source (source_type / source_id) can be associated
     * with.
     */
    @GET("v1/task/get_relation_sources")
    Observable<List<RelevanceControl>> getRelationSources(@Query("access_token") String token,
                                                          @Query("type") int type,
                                                          @Query("source_type") int sourceType,
                                                          @Query("source_id") String sourceId,
                                                          @Query("keywords") String keywords,
                                                          @Query("pageindex") int pageIndex,
                                                          @Query("pagesize") int pageSize);

    /**
     * attachments: the JSON list of uploaded files; knowledge_attachments: knowledge files.
     */
    @FormUrlEncoded
    @POST("v1/task/add_task_attachments")
    Observable<List<TaskpreviewImagesModel>> addTaskAttachments(@Field("access_token") String token,
                                                                @Field("task_id") String taskId,
                                                                @Field("attachments") String attachments,
                                                                @Field("knowledge_attachments") String knowledgeAttachments);

    /**
     * Has the same attachment fields and answer type as addTaskAttachments, plus control_id, which
     * names the task control whose value is set.
     */
    @FormUrlEncoded
    @POST("v1/task/update_task_control_value")
    Observable<List<TaskpreviewImagesModel>> updateTaskControlValue(@Field("access_token") String token,
                                                                    @Field("task_id") String taskId,
                                                                    @Field("control_id") String controlId,
                                                                    @Field("attachments") String attachments,
                                                                    @Field("knowledge_attachments") String knowledgeAttachments);

    /**
     * file_ids comma separated.
     */
    @FormUrlEncoded
    @POST("v1/task/remove_task_attachment")
    Observable<Boolean> removeTaskAttachment(@Field("access_token") String token,
                                             @Field("task_id") String taskId,
                                             @Field("file_ids") String fileIds);

    /**
     * The control counterpart of removeTaskAttachment, with control_id added. It answers Void
     * where removeTaskAttachment answers a Boolean, so a subscriber has nothing to check beyond
     * completion or error.
     */
    @FormUrlEncoded
    @POST("v1/task/remove_task_control_attachment")
    Observable<Void> removeTaskControlAttachment(@Field("access_token") String token,
                                                 @Field("task_id") String taskId,
                                                 @Field("control_id") String controlId,
                                                 @Field("file_ids") String fileIds);

    /**
     * Takes only task_id. The writes that answer a Task (updateTask, addSubTask, removeTaskMember,
     * auditTaskMember, updateTaskTags) answer this same type.
     */
    @GET("v1/task/get_task_detail")
    Observable<Task> getTaskDetail(@Query("access_token") String token,
                                   @Query("task_id") String taskId);

    /**
     * Changes one field of a task: field is one of task_name, description, charge_account_id,
     * deadline, color, is_star, is_lock, is_notice, folder_id, parent_id, status. Answers the task
     * as it is after the change.
     */
    @FormUrlEncoded
    @POST("v1/task/update_task")
    Observable<Task> updateTask(@Field("access_token") String token,
                                @Field("task_id") String taskId,
                                @Field("field") String field,
                                @Field("value") String value);

    /**
     * Sends only the parent task and the title; unlike addTask, there is no project, folder, stage
     * or person in charge to pass.
     */
    @FormUrlEncoded
    @POST("v1/task/add_sub_task")
    Observable<Task> addSubTask(@Field("access_token") String token,
                                @Field("parent_id") String parentId,
                                @Field("task_name") String title);

    /**
     * The five copy flags are primitive booleans and are always posted as the text true or false.
     * title is sent as task_name, and the answer is a Task.
     */
    @FormUrlEncoded
    @POST("v1/task/duplicate_task")
    Observable<Task> duplicateTask(@Field("access_token") String token,
                                   @Field("task_id") String taskId,
                                   @Field("task_name") String title,
                                   @Field("copy_description") boolean copyDescription,
                                   @Field("copy_folder") boolean copyFolder,
                                   @Field("copy_members") boolean copyMembers,
                                   @Field("copy_deadline") boolean copyDeadline,
                                   @Field("copy_sub_tasks") boolean copySubTasks);

    /**
     * with_sub_tasks is a primitive boolean, so it is always posted as true or false. The answer
     * is Void, so the deleted task is not sent back, and lists that still hold it must be updated
     * by the caller.
     */
    @FormUrlEncoded
    @POST("v1/task/delete_task")
    Observable<Void> deleteTask(@Field("access_token") String token,
                                @Field("task_id") String taskId,
                                @Field("with_sub_tasks") boolean withSubTasks);

    /**
     * No account id is sent, unlike removeTaskMember, which names the member to remove; the answer
     * is Void.
     */
    @FormUrlEncoded
    @POST("v1/task/exit_task")
    Observable<Void> exitTask(@Field("access_token") String token,
                              @Field("task_id") String taskId);

    /**
     * Asks the managers of a task to let the current user in.
     */
    @FormUrlEncoded
    @POST("v1/task/apply_task_member")
    Observable<Void> applyTaskMember(@Field("access_token") String token,
                                     @Field("task_id") String taskId);

    /**
     * Names the member to remove with account_id and answers a Task rather than Void, unlike
     * exitTask.
     */
    @FormUrlEncoded
    @POST("v1/task/remove_task_member")
    Observable<Task> removeTaskMember(@Field("access_token") String token,
                                      @Field("task_id") String taskId,
                                      @Field("account_id") String accountId);

    /**
     * agree: let an applicant in (true) or turn the application down (false).
     */
    @FormUrlEncoded
    @POST("v1/task/audit_task_member")
    Observable<Task> auditTaskMember(@Field("access_token") String token,
                                     @Field("task_id") String taskId,
                                     @Field("account_id") String accountId,
                                     @Field("agree") boolean agree);

    /**
     * Paged by pageindex and pagesize. getFolderLogs has the same shape and the same TaskLog type,
     * but for a project.
     */
    @GET("v1/task/get_task_logs")
    Observable<List<TaskLog>> getTaskLogs(@Query("access_token") String token,
                                          @Query("task_id") String taskId,
                                          @Query("pageindex") int pageIndex,
                                          @Query("pagesize") int pageSize);

    /**
     * The current user's tasks (filter_type as TaskFilter.FilterType, status -1: any), or those
     * of account_id when it is given; is_star: only starred ones; no_folder: only tasks without a
     * project.
     */
    @GET("v1/task/get_my_tasks")
    Observable<List<Task>> getMyTasks(@Query("access_token") String token,
                                      @Query("filter_type") int filterType,
                                      @Query("status") int status,
                                      @Query("keywords") String keywords,
                                      @Query("account_id") String accountId,
                                      @Query("is_star") boolean isStar,
                                      @Query("no_folder") boolean noFolder,
                                      @Query("pageindex") int pageIndex,
                                      @Query("pagesize") int pageSize);

    /**
     * Tasks that can become the parent of a task: same project, not the task itself and not one
     * of its sub-tasks.
     */
    @GET("v1/task/get_parent_candidates")
    Observable<List<Task>> getParentCandidates(@Query("access_token") String token,
                                               @Query("task_id") String taskId,
                                               @Query("keywords") String keywords);

    /**
     * The projects (folders) of an organisation the current user can see; all organisations when
     * project_id is empty.
     */
    @GET("v1/task/get_folders")
    Observable<List<ProjectDetail>> getFolders(@Query("access_token") String token,
                                               @Query("project_id") String projectId,
                                               @Query("keywords") String keywords);

    /**
     * template_id picks one of the templates from getFolderTemplates; if passed as null, it is
     * left out of the form. The answer is a ProjectDetail.
     */
    @FormUrlEncoded
    @POST("v1/task/add_folder")
    Observable<ProjectDetail> addFolder(@Field("access_token") String token,
                                        @Field("project_id") String projectId,
                                        @Field("folder_name") String folderName,
                                        @Field("folder_description") String description,
                                        @Field("template_id") String templateId);

    /**
     * Sends only folder_id, without the organisation project_id that the stage calls take. The
     * answer is Void, so the deleted project is not returned.
     */
    @FormUrlEncoded
    @POST("v1/task/delete_folder")
    Observable<Void> deleteFolder(@Field("access_token") String token,
                                  @Field("folder_id") String folderId);

    /**
     * Like exitTask, but for a project: no account id is sent, and the answer is Void.
     */
    @FormUrlEncoded
    @POST("v1/task/exit_folder")
    Observable<Void> exitFolder(@Field("access_token") String token,
                                @Field("folder_id") String folderId);

    /**
     * template_type_id chooses which kind of templates to list; a null value is dropped from the
     * query.
     */
    @GET("v1/task/get_folder_templates")
    Observable<List<ProjectTemplate>> getFolderTemplates(@Query("access_token") String token,
                                                         @Query("template_type_id") String templateTypeId);

    /**
     * account_ids is one String for the accounts being added. The answer is the project as a
     * ProjectDetail, rather than Void as in addMembersToTask.
     */
    @FormUrlEncoded
    @POST("v1/task/add_folder_members")
    Observable<ProjectDetail> addFolderMembers(@Field("access_token") String token,
                                               @Field("folder_id") String folderId,
                                               @Field("account_ids") String accountIds);

    /**
     * Removes one account, with account_id in the singular, and answers ProjectDetail like the
     * other project member calls.
     */
    @FormUrlEncoded
    @POST("v1/task/remove_folder_member")
    Observable<ProjectDetail> removeFolderMember(@Field("access_token") String token,
                                                 @Field("folder_id") String folderId,
                                                 @Field("account_id") String accountId);

    /**
     * The project counterpart of auditTaskMember, with the same agree flag; it answers
     * ProjectDetail where the task version answers Task.
     */
    @FormUrlEncoded
    @POST("v1/task/audit_folder_member")
    Observable<ProjectDetail> auditFolderMember(@Field("access_token") String token,
                                                @Field("folder_id") String folderId,
                                                @Field("account_id") String accountId,
                                                @Field("agree") boolean agree);

    /**
     * Takes the same paging arguments and answers the same TaskLog result as getTaskLogs, keyed by
     * folder_id instead of task_id.
     */
    @GET("v1/task/get_folder_logs")
    Observable<List<TaskLog>> getFolderLogs(@Query("access_token") String token,
                                            @Query("folder_id") String folderId,
                                            @Query("pageindex") int pageIndex,
                                            @Query("pagesize") int pageSize);

    /**
     * The tags on the tasks the current user may see.
     */
    @GET("v1/task/get_tags")
    Observable<List<TaskTag>> getTags(@Query("access_token") String token);

    /**
     * Replaces the tags of a task; tags: a JSON list of TaskTag (a tag without tag_id is new).
     */
    @FormUrlEncoded
    @POST("v1/task/update_task_tags")
    Observable<Task> updateTaskTags(@Field("access_token") String token,
                                    @Field("task_id") String taskId,
                                    @Field("tags") String tags);

    /**
     * The people of an organisation (project_id; empty: all) who share tasks with the current
     * user: as person in charge or member of a task the user is in.
     */
    @GET("v1/task/get_working_members")
    Observable<TeamWorkMemberCollection> getWorkingMembers(@Query("access_token") String token,
                                                           @Query("project_id") String projectId);
}
