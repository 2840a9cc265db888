// Part of stubs/server, the stand-in for the app's HTTP server (see stubs/server in the README).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

/**
 * Tasks (ITaskService) over State.taskFolders and State.tasks: a task project (folder) with its
 * stages and tasks, adding tasks, stages and members, moving a task to a stage, attachments, and
 * the tasks a record can be associated with. Every company has a task project "General" with the
 * stage "To do", made when the company's first task is read or added.
 *
 * Also one task's fields (name, description, person in charge, deadline, colour, star, lock,
 * notify, project, parent, status), sub-tasks, copies, deletion, leaving, members (add, remove,
 * apply, approve), the task and project logs, the current user's task lists, and projects
 * (list, create blank or from a template, delete, leave, members).
 *
 * A project of a company is open to the company's members; a personal project (no company) to its
 * owner and members. The viewer's rights come back as "permission": for a project 5 the person in
 * charge, 8 a company admin, 1 anyone else who may see it; for a task 1 its person in charge or
 * creator, 2 anyone else who may see it, 0 nobody of those (the task is then answered with its
 * name and person in charge only).
 */
public final class TaskApi {

    /** Answered when a project or task may not be seen (the app closes the project page on it). */
    static final int NO_PERMISSION = 30002;

    /** The kinds of TaskLog entries (the app draws an icon per kind). */
    private static final int LOG_SUB_TASK = 0;
    private static final int LOG_MEMBER_ADDED = 2;
    private static final int LOG_MEMBER_REMOVED = 3;
    private static final int LOG_DESCRIPTION = 4;
    private static final int LOG_TITLE = 5;
    private static final int LOG_CREATED = 6;
    private static final int LOG_STAGE = 7;
    private static final int LOG_EDIT = 8;
    private static final int LOG_STATUS = 9;

    /** The templates a project can be made from: name and stages. */
    private static final String[][] TEMPLATES = {
            {"tpl-kanban", "Kanban", "To do", "Doing", "Done"},
            {"tpl-product", "Product development", "Requirements", "Design", "Development", "Testing", "Release"},
            {"tpl-event", "Event planning", "Ideas", "Preparation", "On the day", "Follow-up"},
    };

    private TaskApi() {
    }

    static void register(Router r, State state) {
        r.get("v1/task/get_folder_detail", req -> {
            State.Account me = req.account();
            synchronized (state) {
                State.TaskFolder f = folder(state, me, req.required("folder_id"));
                return folderJson(state, f, null, me);
            }
        });
        r.get("v1/task/get_folder_tasks", req -> {
            State.Account me = req.account();
            synchronized (state) {
                State.TaskFolder f = folder(state, me, req.required("folder_id"));
                int status = req.intParam("status", -1);
                int color = req.intParam("color", -1);
                String keywords = req.param("keywords");
                String stageId = req.param("stage_id");
                List<String> tagIds = idList(req.param("tag_ids"));
                List<String> chargeIds = idList(req.param("charge_ids"));
                int filterType = req.intParam("filter_type", 6);
                boolean isStar = req.boolParam("is_star");
                List<State.TaskItem> hits = new ArrayList<>();
                for (State.TaskItem t : state.tasks.values()) {
                    if (f.folderId.equals(t.folderId) && t.parentId == null
                            && (status < 0 || t.status == status) && (color < 0 || t.color == color)
                            && (stageId == null || stageId.equals(t.stageId))
                            && (tagIds.isEmpty() || hasAnyTag(t, tagIds))
                            && (chargeIds.isEmpty() || chargeIds.contains(t.chargeAccountId))
                            && (!narrows(filterType) || ofType(t, me, filterType))
                            && (!isStar || t.starredBy.contains(me.accountId))
                            && (keywords == null || t.name.toLowerCase().contains(keywords.toLowerCase()))) {
                        hits.add(t);
                    }
                }
                sort(hits, req.intParam("sort", -1));
                List<State.TaskItem> page = new ArrayList<>(State.page(hits, Math.max(1, req.intParam("pageindex", 1)),
                        req.intParam("pagesize", Math.max(1, hits.size()))));
                return folderJson(state, f, page, me);
            }
        });
        r.get("v1/task/get_direct_children_tasks", req -> {
            State.Account me = req.account();
            synchronized (state) {
                State.TaskItem parent = task(state, me, req.required("task_id"));
                JsonArray list = new JsonArray();
                for (State.TaskItem t : state.tasks.values()) {
                    if (parent.taskId.equals(t.parentId)) {
                        list.add(taskJson(state, t, me));
                    }
                }
                return list;
            }
        });
        r.post("v1/task/add_task", req -> {
            State.Account me = req.account();
            synchronized (state) {
                String folderId = req.param("folder_id");
                State.TaskItem t = new State.TaskItem();
                t.taskId = State.newId();
                t.name = req.required("task_name");
                if (folderId != null) {
                    State.TaskFolder f = folder(state, me, folderId);
                    t.folderId = f.folderId;
                    t.companyId = f.companyId;
                    t.stageId = req.param("stage_id", f.stages.get(0).stageId);
                    stage(f, t.stageId);
                } else if (personal(req.param("project_id"))) {
                    t.companyId = "";
                } else {
                    State.TaskFolder f = general(state, me, req.required("project_id"));
                    t.folderId = f.folderId;
                    t.companyId = f.companyId;
                    t.stageId = req.param("stage_id", f.stages.get(0).stageId);
                    stage(f, t.stageId);
                }
                t.chargeAccountId = req.param("charge_account_id", me.accountId);
                state.account(t.chargeAccountId);
                t.createAccountId = me.accountId;
                t.createTime = State.now();
                t.description = req.param("description");
                t.deadline = req.param("deadline", "");
                String memberIds = req.param("member_ids");
                if (memberIds != null) {
                    for (String id : memberIds.split(",")) {
                        addMember(state, t, id.trim());
                    }
                }
                state.tasks.put(t.taskId, t);
                log(state, t.logs, me, LOG_CREATED, "created the task " + t.name);
                return taskJson(state, t, me);
            }
        });
        r.post("v1/task/add_members_to_task", req -> {
            State.Account me = req.account();
            synchronized (state) {
                State.TaskItem t = task(state, me, req.required("task_id"));
                for (String id : req.required("account_ids").split(",")) {
                    if (addMember(state, t, id.trim())) {
                        log(state, t.logs, me, LOG_MEMBER_ADDED, "added " + state.account(id.trim()).fullName);
                    }
                }
            }
            return null;
        });
        r.post("v1/task/add_folder_stage", req -> {
            State.Account me = req.account();
            synchronized (state) {
                State.TaskFolder f = folder(state, me, req.required("folder_id"));
                State.TaskStage s = new State.TaskStage();
                s.stageId = State.newId();
                s.name = req.required("stage_name");
                // sort is the 1-based place of the new stage.
                int at = Math.max(0, Math.min(req.intParam("sort", f.stages.size() + 1) - 1, f.stages.size()));
                f.stages.add(at, s);
                renumber(f);
                log(state, f.logs, me, LOG_STAGE, "added the stage " + s.name);
                return stageJson(state, f, s, new ArrayList<State.TaskItem>(), me);
            }
        });
        r.post("v1/task/update_folder_stage", req -> {
            State.Account me = req.account();
            synchronized (state) {
                State.TaskFolder f = folder(state, me, req.required("folder_id"));
                State.TaskStage s = stage(f, req.required("stage_id"));
                s.name = req.param("stage_name", s.name);
                if (req.param("sort") != null) {
                    f.stages.remove(s);
                    f.stages.add(Math.max(0, Math.min(req.intParam("sort", 1) - 1, f.stages.size())), s);
                    renumber(f);
                }
            }
            return null;
        });
        r.post("v1/task/delete_folder_stage", req -> {
            State.Account me = req.account();
            synchronized (state) {
                State.TaskFolder f = folder(state, me, req.required("folder_id"));
                State.TaskStage s = stage(f, req.required("stage_id"));
                if (f.stages.size() == 1) {
                    throw new ApiError(ApiError.COM_BAD_PARAM, "A project keeps at least one stage");
                }
                f.stages.remove(s);
                for (State.TaskItem t : state.tasks.values()) {
                    if (s.stageId.equals(t.stageId)) {
                        t.stageId = f.stages.get(0).stageId;
                    }
                }
                renumber(f);
                log(state, f.logs, me, LOG_STAGE, "deleted the stage " + s.name);
            }
            return null;
        });
        r.post("v1/task/update_task_stage", req -> {
            State.Account me = req.account();
            synchronized (state) {
                State.TaskItem t = task(state, me, req.required("task_id"));
                if (t.folderId == null) {
                    throw new ApiError(ApiError.COM_BAD_PARAM, "The task is in no project");
                }
                State.TaskStage s = stage(state.taskFolders.get(t.folderId), req.required("stage_id"));
                t.stageId = s.stageId;
                log(state, t.logs, me, LOG_STAGE, "moved the task to " + s.name);
            }
            return null;
        });
        r.post("v1/task/update_folder_detail", req -> {
            State.Account me = req.account();
            synchronized (state) {
                State.TaskFolder f = folder(state, me, req.required("folder_id"));
                String name = req.param("folder_name");
                if (name != null && !name.equals(f.name)) {
                    f.name = name;
                    log(state, f.logs, me, LOG_TITLE, "renamed the project to " + name);
                }
                String description = req.param("folder_description");
                if (description != null) {
                    f.description = description;
                    log(state, f.logs, me, LOG_DESCRIPTION, "changed the description");
                }
                String charge = req.param("charge_account_id");
                if (charge != null) {
                    if (!me.accountId.equals(f.chargeAccountId)) {
                        throw new ApiError(ApiError.COM_LOSE_AUTH, "Only the person in charge hands the project on");
                    }
                    State.Account a = state.account(charge);
                    f.chargeAccountId = charge;
                    if (!f.memberIds.contains(charge)) {
                        f.memberIds.add(charge);
                    }
                    log(state, f.logs, me, LOG_EDIT, "handed the project to " + a.fullName);
                }
            }
            return null;
        });
        r.get("v1/task/get_folder_files", req -> {
            State.Account me = req.account();
            synchronized (state) {
                State.TaskFolder f = folder(state, me, req.required("folder_id"));
                List<JsonObject> files = new ArrayList<>();
                for (State.TaskItem t : state.tasks.values()) {
                    if (f.folderId.equals(t.folderId)) {
                        for (int i = 0; i < t.attachments.size(); i++) {
                            JsonObject a = t.attachments.get(i).getAsJsonObject();
                            files.add(Json.obj("file_id", Json.strOf(a, "fileID"), "file_name", Json.strOf(a, "originalFileName"),
                                    "allowEdit", t.createAccountId.equals(me.accountId)));
                        }
                    }
                }
                JsonArray list = new JsonArray();
                for (JsonObject o : State.page(files, req.intParam("pageindex", 1), req.intParam("pagesize", 20))) {
                    list.add(o);
                }
                return list;
            }
        });
        r.get("v1/task/get_relation_sources", req -> {
            State.Account me = req.account();
            String keywords = req.param("keywords");
            synchronized (state) {
                List<JsonObject> hits = new ArrayList<>();
                for (State.TaskItem t : state.tasks.values()) {
                    if (taskPermission(state, t, me) > 0 && (keywords == null || t.name.toLowerCase().contains(keywords.toLowerCase()))) {
                        State.Account charge = state.account(t.chargeAccountId);
                        hits.add(Json.obj("sid", t.taskId, "name", t.name, "type", 1, "projectId", t.companyId,
                                "fullname", charge.fullName, "avatar", charge.avatar, "accountId", charge.accountId));
                    }
                }
                JsonArray list = new JsonArray();
                for (JsonObject o : State.page(hits, req.intParam("pageindex", 1), req.intParam("pagesize", 20))) {
                    list.add(o);
                }
                return list;
            }
        });
        Router.Handler addAttachments = req -> {
            State.Account me = req.account();
            synchronized (state) {
                State.TaskItem t = task(state, me, req.required("task_id"));
                JsonArray added = new JsonArray();
                for (String field : new String[]{"attachments", "knowledge_attachments"}) {
                    String json = req.param(field);
                    if (json != null && JsonParser.parseString(json).isJsonArray()) {
                        for (com.google.gson.JsonElement e : JsonParser.parseString(json).getAsJsonArray()) {
                            JsonObject a = e.getAsJsonObject();
                            if (!a.has("fileID")) {
                                a.addProperty("fileID", State.newId());
                            }
                            t.attachments.add(a);
                            added.add(a);
                        }
                    }
                }
                return added;
            }
        };
        r.post("v1/task/add_task_attachments", addAttachments);
        r.post("v1/task/update_task_control_value", addAttachments);
        r.post("v1/task/remove_task_attachment", req -> {
            removeAttachments(state, req);
            return true;
        });
        r.post("v1/task/remove_task_control_attachment", req -> {
            removeAttachments(state, req);
            return null;
        });

        registerRegions(r);
        registerTask(r, state);
        registerLists(r, state);
        registerFolders(r, state);
    }

    // ---------------------------------------------------------------- one task

    private static void registerTask(Router r, State state) {
        r.get("v1/task/get_task_detail", req -> {
            State.Account me = req.account();
            synchronized (state) {
                State.TaskItem t = existing(state, req.required("task_id"));
                JsonObject o = taskJson(state, t, me);
                if (taskPermission(state, t, me) > 0) {
                    JsonArray subs = new JsonArray();
                    for (State.TaskItem c : state.tasks.values()) {
                        if (t.taskId.equals(c.parentId)) {
                            subs.add(taskJson(state, c, me));
                        }
                    }
                    o.add("sub_tasks", subs);
                }
                return o;
            }
        });
        r.post("v1/task/update_task", req -> {
            State.Account me = req.account();
            synchronized (state) {
                State.TaskItem t = task(state, me, req.required("task_id"));
                String field = req.required("field");
                String value = req.param("value", "");
                boolean manager = taskPermission(state, t, me) == 1;
                switch (field) {
                    case "task_name":
                        editable(t, manager);
                        if (value.trim().isEmpty()) {
                            throw new ApiError(ApiError.COM_BAD_PARAM, "A task needs a name");
                        }
                        t.name = value;
                        log(state, t.logs, me, LOG_TITLE, "renamed the task to " + value);
                        break;
                    case "description":
                        editable(t, manager);
                        t.description = value;
                        log(state, t.logs, me, LOG_DESCRIPTION, "changed the description");
                        break;
                    case "charge_account_id": {
                        if (!manager) {
                            throw new ApiError(ApiError.COM_LOSE_AUTH, "Only the person in charge hands the task on");
                        }
                        State.Account a = state.account(value);
                        t.chargeAccountId = a.accountId;
                        t.memberIds.remove(a.accountId);
                        t.applicantIds.remove(a.accountId);
                        log(state, t.logs, me, LOG_EDIT, "handed the task to " + a.fullName);
                        break;
                    }
                    case "deadline":
                        editable(t, manager);
                        if (!value.isEmpty() && !value.matches("\\d{4}-\\d{2}-\\d{2}")) {
                            throw new ApiError(ApiError.COM_BAD_PARAM, "The deadline is not yyyy-MM-dd");
                        }
                        t.deadline = value;
                        log(state, t.logs, me, LOG_EDIT, value.isEmpty() ? "removed the deadline" : "set the deadline to " + value);
                        break;
                    case "color": {
                        int color = number(value);
                        if (color < 0 || color > 5) {
                            throw new ApiError(ApiError.COM_BAD_PARAM, "No such colour");
                        }
                        t.color = color;
                        break;
                    }
                    case "is_star":
                        toggle(t.starredBy, me.accountId, Boolean.parseBoolean(value));
                        break;
                    case "is_notice":
                        toggle(t.noticeBy, me.accountId, Boolean.parseBoolean(value));
                        break;
                    case "is_lock":
                        if (!manager) {
                            throw new ApiError(ApiError.COM_LOSE_AUTH, "Only the person in charge locks the task");
                        }
                        t.locked = Boolean.parseBoolean(value);
                        log(state, t.logs, me, LOG_EDIT, t.locked ? "locked the task" : "unlocked the task");
                        break;
                    case "status": {
                        editable(t, manager);
                        int status = number(value);
                        if (status != 0 && status != 1) {
                            throw new ApiError(ApiError.COM_BAD_PARAM, "No such status");
                        }
                        t.status = status;
                        t.statusAccountId = me.accountId;
                        t.statusTime = State.now();
                        t.completedTime = status == 1 ? t.statusTime : null;
                        log(state, t.logs, me, LOG_STATUS, status == 1 ? "finished the task" : "reopened the task");
                        break;
                    }
                    case "folder_id":
                        editable(t, manager);
                        if (value.isEmpty()) {
                            t.folderId = null;
                            t.stageId = null;
                            log(state, t.logs, me, LOG_EDIT, "took the task out of its project");
                        } else {
                            State.TaskFolder f = folder(state, me, value);
                            t.folderId = f.folderId;
                            t.companyId = f.companyId;
                            t.stageId = f.stages.get(0).stageId;
                            log(state, t.logs, me, LOG_EDIT, "moved the task to the project " + f.name);
                        }
                        break;
                    case "parent_id":
                        editable(t, manager);
                        if (value.isEmpty()) {
                            t.parentId = null;
                            log(state, t.logs, me, LOG_EDIT, "made the task a top task");
                        } else {
                            State.TaskItem parent = task(state, me, value);
                            if (parent == t || isDescendant(state, parent, t)) {
                                throw new ApiError(ApiError.COM_BAD_PARAM, "A task cannot be under itself");
                            }
                            t.parentId = parent.taskId;
                            t.folderId = parent.folderId;
                            t.stageId = parent.stageId;
                            t.companyId = parent.companyId;
                            log(state, t.logs, me, LOG_EDIT, "put the task under " + parent.name);
                        }
                        break;
                    default:
                        throw new ApiError(ApiError.COM_BAD_PARAM, "No such field " + field);
                }
                return taskJson(state, t, me);
            }
        });
        r.post("v1/task/add_sub_task", req -> {
            State.Account me = req.account();
            synchronized (state) {
                State.TaskItem parent = task(state, me, req.required("parent_id"));
                editable(parent, taskPermission(state, parent, me) == 1);
                State.TaskItem t = new State.TaskItem();
                t.taskId = State.newId();
                t.name = req.required("task_name");
                t.parentId = parent.taskId;
                t.folderId = parent.folderId;
                t.stageId = parent.stageId;
                t.companyId = parent.companyId;
                t.chargeAccountId = me.accountId;
                t.createAccountId = me.accountId;
                t.createTime = State.now();
                state.tasks.put(t.taskId, t);
                log(state, parent.logs, me, LOG_SUB_TASK, "added the sub-task " + t.name);
                log(state, t.logs, me, LOG_CREATED, "created the task " + t.name);
                return taskJson(state, t, me);
            }
        });
        r.post("v1/task/duplicate_task", req -> {
            State.Account me = req.account();
            synchronized (state) {
                State.TaskItem from = task(state, me, req.required("task_id"));
                String name = req.required("task_name");
                State.TaskItem copy = copy(state, from, name, me, req.boolParam("copy_description"), req.boolParam("copy_folder"),
                        req.boolParam("copy_members"), req.boolParam("copy_deadline"));
                if (req.boolParam("copy_sub_tasks")) {
                    for (State.TaskItem c : new ArrayList<>(state.tasks.values())) {
                        if (from.taskId.equals(c.parentId)) {
                            State.TaskItem sub = copy(state, c, c.name, me, req.boolParam("copy_description"), req.boolParam("copy_folder"),
                                    req.boolParam("copy_members"), req.boolParam("copy_deadline"));
                            sub.parentId = copy.taskId;
                            sub.folderId = copy.folderId;
                            sub.stageId = copy.stageId;
                        }
                    }
                }
                return taskJson(state, copy, me);
            }
        });
        r.post("v1/task/delete_task", req -> {
            State.Account me = req.account();
            synchronized (state) {
                State.TaskItem t = task(state, me, req.required("task_id"));
                if (taskPermission(state, t, me) != 1) {
                    throw new ApiError(ApiError.COM_LOSE_AUTH, "Only the person in charge deletes the task");
                }
                boolean withSubTasks = req.boolParam("with_sub_tasks");
                for (State.TaskItem c : new ArrayList<>(state.tasks.values())) {
                    if (t.taskId.equals(c.parentId)) {
                        if (withSubTasks) {
                            removeTree(state, c);
                        } else {
                            c.parentId = t.parentId;
                        }
                    }
                }
                state.tasks.remove(t.taskId);
            }
            return null;
        });
        r.post("v1/task/exit_task", req -> {
            State.Account me = req.account();
            synchronized (state) {
                State.TaskItem t = task(state, me, req.required("task_id"));
                if (me.accountId.equals(t.chargeAccountId)) {
                    throw new ApiError(ApiError.COM_BAD_PARAM, "The person in charge cannot leave the task");
                }
                if (!t.memberIds.remove(me.accountId)) {
                    throw new ApiError(ApiError.COM_BAD_PARAM, "Not a member of this task");
                }
                log(state, t.logs, me, LOG_MEMBER_REMOVED, "left the task");
            }
            return null;
        });
        r.post("v1/task/apply_task_member", req -> {
            State.Account me = req.account();
            synchronized (state) {
                State.TaskItem t = existing(state, req.required("task_id"));
                if (taskPermission(state, t, me) > 0) {
                    throw new ApiError(ApiError.COM_BAD_PARAM, "Already in this task");
                }
                if (!t.applicantIds.contains(me.accountId)) {
                    t.applicantIds.add(me.accountId);
                    state.addInbox(t.chargeAccountId, "task", 0, 0,
                            Json.obj("source_id", t.taskId, "msg", me.fullName + " asks to join the task " + t.name));
                }
            }
            return null;
        });
        r.post("v1/task/remove_task_member", req -> {
            State.Account me = req.account();
            synchronized (state) {
                State.TaskItem t = task(state, me, req.required("task_id"));
                String accountId = req.required("account_id");
                if (taskPermission(state, t, me) != 1 && !me.accountId.equals(accountId)) {
                    throw new ApiError(ApiError.COM_LOSE_AUTH, "Only the person in charge removes members");
                }
                if (t.memberIds.remove(accountId)) {
                    log(state, t.logs, me, LOG_MEMBER_REMOVED, "removed " + state.account(accountId).fullName);
                }
                return taskJson(state, t, me);
            }
        });
        r.post("v1/task/audit_task_member", req -> {
            State.Account me = req.account();
            synchronized (state) {
                State.TaskItem t = task(state, me, req.required("task_id"));
                if (taskPermission(state, t, me) != 1) {
                    throw new ApiError(ApiError.COM_LOSE_AUTH, "Only the person in charge approves members");
                }
                String accountId = req.required("account_id");
                if (!t.applicantIds.remove(accountId)) {
                    throw new ApiError(ApiError.COM_NO_EXIST, "No such application");
                }
                if (req.boolParam("agree") && addMember(state, t, accountId)) {
                    log(state, t.logs, me, LOG_MEMBER_ADDED, "let " + state.account(accountId).fullName + " in");
                }
                return taskJson(state, t, me);
            }
        });
        r.get("v1/task/get_task_logs", req -> {
            State.Account me = req.account();
            synchronized (state) {
                State.TaskItem t = task(state, me, req.required("task_id"));
                return page(t.logs, req);
            }
        });
    }

    // ---------------------------------------------------------------- task lists

    private static void registerLists(Router r, State state) {
        r.get("v1/task/get_my_tasks", req -> {
            State.Account me = req.account();
            int filterType = req.intParam("filter_type", 6);
            int status = req.intParam("status", -1);
            String keywords = req.param("keywords");
            String other = req.param("account_id");
            boolean isStar = req.boolParam("is_star");
            boolean noFolder = req.boolParam("no_folder");
            synchronized (state) {
                List<State.TaskItem> hits = new ArrayList<>();
                for (State.TaskItem t : state.tasks.values()) {
                    boolean mine;
                    if (other != null) {
                        // A colleague's tasks: those in their charge that the current user may see.
                        mine = other.equals(t.chargeAccountId) && taskPermission(state, t, me) > 0;
                    } else {
                        mine = ofType(t, me, filterType);
                    }
                    if (mine && (status < 0 || t.status == status)
                            && (!isStar || t.starredBy.contains(me.accountId))
                            && (!noFolder || t.folderId == null)
                            && (keywords == null || t.name.toLowerCase().contains(keywords.toLowerCase()))) {
                        hits.add(t);
                    }
                }
                JsonArray list = new JsonArray();
                for (State.TaskItem t : State.page(hits, req.intParam("pageindex", 1), req.intParam("pagesize", 20))) {
                    list.add(taskJson(state, t, me));
                }
                return list;
            }
        });
        r.get("v1/task/get_working_members", req -> {
            State.Account me = req.account();
            String companyId = req.param("project_id");
            synchronized (state) {
                // How many shared tasks each person has with me.
                java.util.Map<String, Integer> counts = new java.util.LinkedHashMap<>();
                for (State.TaskItem t : state.tasks.values()) {
                    boolean mine = me.accountId.equals(t.chargeAccountId) || t.memberIds.contains(me.accountId);
                    if (!mine || (companyId != null && !companyId.equals(t.companyId))) {
                        continue;
                    }
                    List<String> people = new ArrayList<>(t.memberIds);
                    people.add(t.chargeAccountId);
                    for (String id : people) {
                        if (!id.equals(me.accountId)) {
                            counts.put(id, counts.getOrDefault(id, 0) + 1);
                        }
                    }
                }
                JsonArray working = new JsonArray();
                JsonArray frequent = new JsonArray();
                for (java.util.Map.Entry<String, Integer> e : counts.entrySet()) {
                    State.Account a = state.account(e.getKey());
                    String companyName = a.companyIds.isEmpty() ? "" : state.company(a.companyIds.get(0)).companyName;
                    JsonObject member = Json.obj("accountId", a.accountId, "fullName", a.fullName, "avatar", a.avatar,
                            "companyName", companyName, "profession", a.profession);
                    working.add(member);
                    if (e.getValue() > 1) {
                        frequent.add(member.deepCopy());
                    }
                }
                return Json.obj("members_working_with_me", working, "members_frequently_working_with_me", frequent);
            }
        });
        r.get("v1/task/get_tags", req -> {
            State.Account me = req.account();
            synchronized (state) {
                JsonArray list = new JsonArray();
                List<String> seen = new ArrayList<>();
                for (State.TaskItem t : state.tasks.values()) {
                    if (taskPermission(state, t, me) > 0) {
                        for (com.google.gson.JsonElement e : t.tags) {
                            String id = Json.strOf(e.getAsJsonObject(), "tag_id");
                            if (!seen.contains(id)) {
                                seen.add(id);
                                list.add(e);
                            }
                        }
                    }
                }
                return list;
            }
        });
        r.post("v1/task/update_task_tags", req -> {
            State.Account me = req.account();
            synchronized (state) {
                State.TaskItem t = task(state, me, req.required("task_id"));
                com.google.gson.JsonElement parsed = JsonParser.parseString(req.param("tags", "[]"));
                if (!parsed.isJsonArray()) {
                    throw new ApiError(ApiError.COM_BAD_PARAM, "tags is not a list");
                }
                JsonArray tags = new JsonArray();
                for (com.google.gson.JsonElement e : parsed.getAsJsonArray()) {
                    JsonObject tag = e.getAsJsonObject();
                    String name = Json.strOf(tag, "tag_name");
                    if (name == null) {
                        throw new ApiError(ApiError.COM_BAD_PARAM, "A tag needs a name");
                    }
                    String id = Json.strOf(tag, "tag_id");
                    if (id == null) {
                        // A tag of that name on another visible task is the same tag.
                        id = existingTagId(state, me, name);
                    }
                    tags.add(Json.obj("tag_id", id != null ? id : State.newId(), "tag_name", name,
                            "color", Json.strOf(tag, "color") != null ? Json.strOf(tag, "color") : "#2196F3"));
                }
                t.tags = tags;
                return taskJson(state, t, me);
            }
        });
        r.get("v1/task/get_parent_candidates", req -> {
            State.Account me = req.account();
            String keywords = req.param("keywords");
            synchronized (state) {
                State.TaskItem t = task(state, me, req.required("task_id"));
                JsonArray list = new JsonArray();
                for (State.TaskItem c : state.tasks.values()) {
                    boolean sameProject = t.folderId == null ? c.folderId == null && taskPermission(state, c, me) > 0
                            : t.folderId.equals(c.folderId);
                    if (c != t && sameProject && !isDescendant(state, c, t) && !c.taskId.equals(t.parentId)
                            && (keywords == null || c.name.toLowerCase().contains(keywords.toLowerCase()))) {
                        list.add(taskJson(state, c, me));
                    }
                }
                return list;
            }
        });
    }

    // ---------------------------------------------------------------- projects

    private static void registerFolders(Router r, State state) {
        r.get("v1/task/get_folders", req -> {
            State.Account me = req.account();
            String companyId = req.param("project_id");
            String keywords = req.param("keywords");
            synchronized (state) {
                if (companyId != null && !personal(companyId)) {
                    // The company's default project exists once its projects are listed.
                    general(state, me, companyId);
                }
                JsonArray list = new JsonArray();
                for (State.TaskFolder f : state.taskFolders.values()) {
                    boolean inScope = companyId == null || (personal(companyId) ? f.companyId.isEmpty() : f.companyId.equals(companyId));
                    if (!f.deleted && inScope && folderPermission(state, f, me) > 0
                            && (keywords == null || f.name.toLowerCase().contains(keywords.toLowerCase()))) {
                        list.add(folderJson(state, f, null, me));
                    }
                }
                return list;
            }
        });
        r.get("v1/task/get_folder_templates", req -> {
            req.account();
            JsonArray list = new JsonArray();
            for (String[] t : TEMPLATES) {
                list.add(Json.obj("templateId", t[0], "templateName", t[1]));
            }
            return list;
        });
        r.post("v1/task/add_folder", req -> {
            State.Account me = req.account();
            synchronized (state) {
                String companyId = req.param("project_id");
                State.TaskFolder f = new State.TaskFolder();
                f.folderId = State.newId();
                f.name = req.required("folder_name");
                if (f.name.trim().isEmpty()) {
                    throw new ApiError(ApiError.COM_BAD_PARAM, "A project needs a name");
                }
                f.companyId = personal(companyId) ? "" : state.memberCompany(me, companyId).companyId;
                f.description = req.param("folder_description");
                f.chargeAccountId = me.accountId;
                f.memberIds.add(me.accountId);
                f.createTime = State.now();
                String templateId = req.param("template_id");
                String[] template = null;
                for (String[] t : TEMPLATES) {
                    if (t[0].equals(templateId)) {
                        template = t;
                    }
                }
                if (templateId != null && template == null) {
                    throw new ApiError(ApiError.COM_NO_EXIST, "No such template");
                }
                String[] stageNames = template == null ? new String[]{"To do"} : java.util.Arrays.copyOfRange(template, 2, template.length);
                for (String name : stageNames) {
                    State.TaskStage s = new State.TaskStage();
                    s.stageId = State.newId();
                    s.name = name;
                    f.stages.add(s);
                }
                renumber(f);
                state.taskFolders.put(f.folderId, f);
                log(state, f.logs, me, LOG_CREATED, "created the project " + f.name);
                return folderJson(state, f, null, me);
            }
        });
        r.post("v1/task/delete_folder", req -> {
            State.Account me = req.account();
            synchronized (state) {
                State.TaskFolder f = folder(state, me, req.required("folder_id"));
                if (!me.accountId.equals(f.chargeAccountId)) {
                    throw new ApiError(ApiError.COM_LOSE_AUTH, "Only the person in charge deletes the project");
                }
                f.deleted = true;
                for (State.TaskItem t : state.tasks.values()) {
                    if (f.folderId.equals(t.folderId)) {
                        t.folderId = null;
                        t.stageId = null;
                    }
                }
            }
            return null;
        });
        r.post("v1/task/exit_folder", req -> {
            State.Account me = req.account();
            synchronized (state) {
                State.TaskFolder f = folder(state, me, req.required("folder_id"));
                if (me.accountId.equals(f.chargeAccountId)) {
                    throw new ApiError(ApiError.COM_BAD_PARAM, "The person in charge cannot leave the project");
                }
                if (!f.memberIds.remove(me.accountId)) {
                    throw new ApiError(ApiError.COM_BAD_PARAM, "Not a member of this project");
                }
                log(state, f.logs, me, LOG_MEMBER_REMOVED, "left the project");
            }
            return null;
        });
        r.post("v1/task/add_folder_members", req -> {
            State.Account me = req.account();
            synchronized (state) {
                State.TaskFolder f = folder(state, me, req.required("folder_id"));
                for (String id : req.required("account_ids").split(",")) {
                    String accountId = id.trim();
                    if (!accountId.isEmpty() && !f.memberIds.contains(accountId)) {
                        State.Account a = state.account(accountId);
                        f.memberIds.add(accountId);
                        f.applicantIds.remove(accountId);
                        log(state, f.logs, me, LOG_MEMBER_ADDED, "added " + a.fullName);
                    }
                }
                return folderJson(state, f, null, me);
            }
        });
        r.post("v1/task/remove_folder_member", req -> {
            State.Account me = req.account();
            synchronized (state) {
                State.TaskFolder f = folder(state, me, req.required("folder_id"));
                String accountId = req.required("account_id");
                if (folderPermission(state, f, me) < 5 && !me.accountId.equals(accountId)) {
                    throw new ApiError(ApiError.COM_LOSE_AUTH, "Only the person in charge removes members");
                }
                if (accountId.equals(f.chargeAccountId)) {
                    throw new ApiError(ApiError.COM_BAD_PARAM, "The person in charge stays in the project");
                }
                if (f.memberIds.remove(accountId)) {
                    log(state, f.logs, me, LOG_MEMBER_REMOVED, "removed " + state.account(accountId).fullName);
                }
                return folderJson(state, f, null, me);
            }
        });
        r.post("v1/task/audit_folder_member", req -> {
            State.Account me = req.account();
            synchronized (state) {
                State.TaskFolder f = folder(state, me, req.required("folder_id"));
                if (folderPermission(state, f, me) < 5) {
                    throw new ApiError(ApiError.COM_LOSE_AUTH, "Only the person in charge approves members");
                }
                String accountId = req.required("account_id");
                if (!f.applicantIds.remove(accountId)) {
                    throw new ApiError(ApiError.COM_NO_EXIST, "No such application");
                }
                if (req.boolParam("agree") && !f.memberIds.contains(accountId)) {
                    f.memberIds.add(accountId);
                    log(state, f.logs, me, LOG_MEMBER_ADDED, "let " + state.account(accountId).fullName + " in");
                }
                return folderJson(state, f, null, me);
            }
        });
        r.get("v1/task/get_folder_logs", req -> {
            State.Account me = req.account();
            synchronized (state) {
                State.TaskFolder f = folder(state, me, req.required("folder_id"));
                return page(f.logs, req);
            }
        });
    }

    // ---------------------------------------------------------------- areas (the area picker)

    /** The areas: id, name, parent id (null: a country). */
    private static final String[][] REGIONS = {
            {"CN", "China", null},
            {"US", "United States", null},
            {"110000", "Beijing", "CN"},
            {"110100", "Beijing City", "110000"},
            {"110101", "Dongcheng", "110100"},
            {"110102", "Xicheng", "110100"},
            {"310000", "Shanghai", "CN"},
            {"310100", "Shanghai City", "310000"},
            {"310101", "Huangpu", "310100"},
            {"440000", "Guangdong", "CN"},
            {"440100", "Guangzhou", "440000"},
            {"440103", "Liwan", "440100"},
            {"440104", "Yuexiu", "440100"},
            {"440300", "Shenzhen", "440000"},
            {"440303", "Luohu", "440300"},
            {"440304", "Futian", "440300"},
            {"330000", "Zhejiang", "CN"},
            {"330100", "Hangzhou", "330000"},
            {"330102", "Shangcheng", "330100"},
            {"US-CA", "California", "US"},
            {"US-CA-SF", "San Francisco", "US-CA"},
    };

    /**
     * worksheet/v1/region/getCities: the areas under a parent. The parent is countryId when it
     * names an area, else parentId when that does; neither: the countries.
     */
    private static void registerRegions(Router r) {
        r.get("worksheet/v1/region/getCities", req -> {
            req.account();
            String parent = region(req.param("countryId")) != null ? req.param("countryId")
                    : region(req.param("parentId")) != null ? req.param("parentId") : null;
            JsonArray list = new JsonArray();
            for (String[] area : REGIONS) {
                if (parent == null ? area[2] == null : parent.equals(area[2])) {
                    list.add(Json.obj("id", area[0], "name", area[1], "path", path(area), "last", !hasChildren(area[0])));
                }
            }
            return list;
        });
    }

    private static String[] region(String id) {
        if (id != null) {
            for (String[] area : REGIONS) {
                if (area[0].equals(id)) {
                    return area;
                }
            }
        }
        return null;
    }

    private static boolean hasChildren(String id) {
        for (String[] area : REGIONS) {
            if (id.equals(area[2])) {
                return true;
            }
        }
        return false;
    }

    /** "Country/Province/City" names down to the area. */
    private static String path(String[] area) {
        String[] parent = region(area[2]);
        return parent == null ? area[1] : path(parent) + "/" + area[1];
    }

    // ---------------------------------------------------------------- helpers

    private static void removeAttachments(State state, Request req) {
        State.Account me = req.account();
        synchronized (state) {
            State.TaskItem t = task(state, me, req.required("task_id"));
            List<String> ids = new ArrayList<>();
            for (String id : req.required("file_ids").split(",")) {
                ids.add(id.trim());
            }
            JsonArray kept = new JsonArray();
            for (int i = 0; i < t.attachments.size(); i++) {
                JsonObject a = t.attachments.get(i).getAsJsonObject();
                if (!ids.contains(Json.strOf(a, "fileID"))) {
                    kept.add(a);
                }
            }
            t.attachments = kept;
        }
    }

    /** No company: "", null or the app's "project_mine". */
    private static boolean personal(String companyId) {
        return companyId == null || companyId.isEmpty() || "project_mine".equals(companyId);
    }

    /** The company's default task project, made on first use. */
    static State.TaskFolder general(State state, State.Account me, String companyId) {
        state.memberCompany(me, companyId);
        for (State.TaskFolder f : state.taskFolders.values()) {
            if (f.companyId.equals(companyId) && !f.deleted) {
                return f;
            }
        }
        State.TaskFolder f = new State.TaskFolder();
        f.folderId = State.newId();
        f.name = "General";
        f.companyId = companyId;
        f.chargeAccountId = me.accountId;
        f.memberIds.add(me.accountId);
        f.createTime = State.now();
        State.TaskStage s = new State.TaskStage();
        s.stageId = State.newId();
        s.name = "To do";
        f.stages.add(s);
        renumber(f);
        state.taskFolders.put(f.folderId, f);
        return f;
    }

    /** 5 person in charge, 8 company admin, 1 member or company colleague, 0 may not see it. */
    private static int folderPermission(State state, State.TaskFolder f, State.Account me) {
        if (f.deleted) {
            return 0;
        }
        if (me.accountId.equals(f.chargeAccountId)) {
            return 5;
        }
        if (f.companyId.isEmpty()) {
            return f.memberIds.contains(me.accountId) ? 1 : 0;
        }
        if (!me.companyIds.contains(f.companyId)) {
            return 0;
        }
        return state.company(f.companyId).adminIds.contains(me.accountId) ? 8 : 1;
    }

    /** 1 person in charge or creator, 2 member or allowed through the project, 0 neither. */
    private static int taskPermission(State state, State.TaskItem t, State.Account me) {
        if (me.accountId.equals(t.chargeAccountId) || me.accountId.equals(t.createAccountId)) {
            return 1;
        }
        if (t.memberIds.contains(me.accountId)) {
            return 2;
        }
        State.TaskFolder f = t.folderId == null ? null : state.taskFolders.get(t.folderId);
        return f != null && folderPermission(state, f, me) > 0 ? 2 : 0;
    }

    private static State.TaskFolder folder(State state, State.Account me, String folderId) {
        State.TaskFolder f = state.taskFolders.get(folderId);
        if (f == null || f.deleted) {
            throw new ApiError(ApiError.COM_NO_EXIST, "No such task project");
        }
        if (folderPermission(state, f, me) == 0) {
            throw new ApiError(NO_PERMISSION, "No permission to this project");
        }
        return f;
    }

    private static State.TaskStage stage(State.TaskFolder f, String stageId) {
        for (State.TaskStage s : f.stages) {
            if (s.stageId.equals(stageId)) {
                return s;
            }
        }
        throw new ApiError(ApiError.COM_NO_EXIST, "No such stage");
    }

    private static State.TaskItem existing(State state, String taskId) {
        State.TaskItem t = state.tasks.get(taskId);
        if (t == null) {
            throw new ApiError(ApiError.COM_NO_EXIST, "No such task");
        }
        return t;
    }

    /** A task the current user may see. */
    private static State.TaskItem task(State state, State.Account me, String taskId) {
        State.TaskItem t = existing(state, taskId);
        if (taskPermission(state, t, me) == 0) {
            throw new ApiError(NO_PERMISSION, "No permission to this task");
        }
        return t;
    }

    /** A locked task is changed by its person in charge only. */
    private static void editable(State.TaskItem t, boolean manager) {
        if (t.locked && !manager) {
            throw new ApiError(ApiError.COM_LOSE_AUTH, "The task is locked");
        }
    }

    private static boolean addMember(State state, State.TaskItem t, String accountId) {
        if (accountId.isEmpty() || accountId.equals(t.chargeAccountId) || t.memberIds.contains(accountId)) {
            return false;
        }
        state.account(accountId);
        t.memberIds.add(accountId);
        t.applicantIds.remove(accountId);
        return true;
    }

    private static String existingTagId(State state, State.Account me, String name) {
        for (State.TaskItem t : state.tasks.values()) {
            if (taskPermission(state, t, me) > 0) {
                for (com.google.gson.JsonElement e : t.tags) {
                    if (name.equals(Json.strOf(e.getAsJsonObject(), "tag_name"))) {
                        return Json.strOf(e.getAsJsonObject(), "tag_id");
                    }
                }
            }
        }
        return null;
    }

    /** Whether task is below ancestor (at any depth). */
    private static boolean isDescendant(State state, State.TaskItem task, State.TaskItem ancestor) {
        String parentId = task.parentId;
        while (parentId != null) {
            if (parentId.equals(ancestor.taskId)) {
                return true;
            }
            State.TaskItem parent = state.tasks.get(parentId);
            parentId = parent == null ? null : parent.parentId;
        }
        return false;
    }

    private static void removeTree(State state, State.TaskItem t) {
        for (State.TaskItem c : new ArrayList<>(state.tasks.values())) {
            if (t.taskId.equals(c.parentId)) {
                removeTree(state, c);
            }
        }
        state.tasks.remove(t.taskId);
    }

    private static State.TaskItem copy(State state, State.TaskItem from, String name, State.Account me, boolean description, boolean folder,
                                       boolean members, boolean deadline) {
        State.TaskItem t = new State.TaskItem();
        t.taskId = State.newId();
        t.name = name;
        t.companyId = from.companyId;
        if (folder) {
            t.folderId = from.folderId;
            t.stageId = from.stageId;
        }
        if (description) {
            t.description = from.description;
        }
        if (deadline) {
            t.deadline = from.deadline;
        }
        if (members) {
            t.memberIds.addAll(from.memberIds);
        }
        t.color = from.color;
        t.chargeAccountId = me.accountId;
        t.memberIds.remove(me.accountId);
        t.createAccountId = me.accountId;
        t.createTime = State.now();
        state.tasks.put(t.taskId, t);
        log(state, t.logs, me, LOG_CREATED, "copied the task from " + from.name);
        return t;
    }

    private static void toggle(List<String> ids, String id, boolean on) {
        if (on && !ids.contains(id)) {
            ids.add(id);
        } else if (!on) {
            ids.remove(id);
        }
    }

    private static int number(String value) {
        try {
            return Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            throw new ApiError(ApiError.COM_BAD_PARAM, "Not a number: " + value);
        }
    }

    private static void log(State state, List<JsonObject> logs, State.Account me, int type, String message) {
        logs.add(Json.obj("type", String.valueOf(type), "account", Models.contact(state, me), "message", message, "create_time", State.now()));
    }

    /** Log entries newest first, one page. */
    private static JsonArray page(List<JsonObject> logs, Request req) {
        List<JsonObject> newestFirst = new ArrayList<>(logs);
        java.util.Collections.reverse(newestFirst);
        JsonArray list = new JsonArray();
        for (JsonObject o : State.page(newestFirst, req.intParam("pageindex", 1), req.intParam("pagesize", 20))) {
            list.add(o);
        }
        return list;
    }

    /** TaskFilter.Sort: 2 by deadline, 3 by creation, 10 (and others) by last change = as stored. */
    private static void sort(List<State.TaskItem> tasks, int sort) {
        if (sort == 2) {
            tasks.sort((a, b) -> (a.deadline.isEmpty() ? "9" : a.deadline).compareTo(b.deadline.isEmpty() ? "9" : b.deadline));
        } else if (sort == 3) {
            tasks.sort((a, b) -> b.createTime.compareTo(a.createTime));
        }
    }

    private static void renumber(State.TaskFolder f) {
        for (int i = 0; i < f.stages.size(); i++) {
            f.stages.get(i).sort = i + 1;
        }
    }

    /** A project as ProjectDetail; with tasks (not null) its stages carry them. */
    private static JsonObject folderJson(State state, State.TaskFolder f, List<State.TaskItem> tasks, State.Account me) {
        JsonArray stages = new JsonArray();
        for (State.TaskStage s : f.stages) {
            stages.add(stageJson(state, f, s, tasks, me));
        }
        JsonArray members = new JsonArray();
        for (String id : f.memberIds) {
            members.add(projectMember(state, id, 1, id.equals(f.chargeAccountId) ? 5 : 1));
        }
        for (String id : f.applicantIds) {
            members.add(projectMember(state, id, 0, 0));
        }
        State.Account charge = state.account(f.chargeAccountId);
        return Json.obj("folder_id", f.folderId, "folder_name", f.name, "folder_description", f.description,
                "project_id", f.companyId, "permission", folderPermission(state, f, me), "charge_user", Models.contact(state, charge),
                "stages", stages, "members", members);
    }

    private static JsonObject projectMember(State state, String accountId, int status, int permission) {
        State.Account a = state.account(accountId);
        return Json.obj("account_id", a.accountId, "fullname", a.fullName, "avatar", a.avatar, "status", status, "permission", permission);
    }

    private static JsonObject stageJson(State state, State.TaskFolder f, State.TaskStage s, List<State.TaskItem> tasks, State.Account me) {
        JsonArray list = new JsonArray();
        if (tasks != null) {
            for (State.TaskItem t : tasks) {
                if (s.stageId.equals(t.stageId)) {
                    list.add(taskJson(state, t, me));
                }
            }
        }
        return Json.obj("stage_id", s.stageId, "stage_name", s.name, "sort", s.sort, "tasks", list);
    }

    /** A task as the app's Task, seen by me. */
    static JsonObject taskJson(State state, State.TaskItem t, State.Account me) {
        State.Account charge = state.account(t.chargeAccountId);
        int permission = taskPermission(state, t, me);
        if (permission == 0) {
            return Json.obj("task_id", t.taskId, "task_name", t.name, "permission", 0,
                    "charge_user", Models.contact(state, charge), "charge_user_account_id", charge.accountId);
        }
        int subCount = 0;
        int completed = 0;
        for (State.TaskItem c : state.tasks.values()) {
            if (t.taskId.equals(c.parentId)) {
                subCount++;
                if (c.status == 1) {
                    completed++;
                }
            }
        }
        JsonArray members = new JsonArray();
        for (String id : t.memberIds) {
            members.add(taskMember(state, id, 1));
        }
        for (String id : t.applicantIds) {
            members.add(taskMember(state, id, 0));
        }
        State.TaskFolder f = t.folderId == null ? null : state.taskFolders.get(t.folderId);
        State.TaskItem parent = t.parentId == null ? null : state.tasks.get(t.parentId);
        String companyName = t.companyId.isEmpty() ? "" : state.company(t.companyId).companyName;
        JsonObject o = Json.obj("task_id", t.taskId, "task_name", t.name, "des", t.description, "task_status", t.status, "color", t.color,
                "charge_user", Models.contact(state, charge), "charge_user_account_id", charge.accountId,
                "folder", f == null ? null : Json.obj("folder_id", f.folderId, "folder_name", f.name),
                "parent_task", parent == null ? null : Json.obj("task_id", parent.taskId, "task_name", parent.name),
                "project_id", t.companyId, "project_name", companyName,
                "start_time", t.createTime, "dead_line", t.deadline, "completed_time", t.completedTime,
                "is_favorite", t.starredBy.contains(me.accountId), "is_notice", t.noticeBy.contains(me.accountId), "is_lock", t.locked,
                "sub_count", subCount, "completed_num", completed, "permission", permission, "members", members,
                "tags", t.tags.deepCopy());
        if (t.statusAccountId != null) {
            o.add("status_last_modify_user", Models.contact(state, state.account(t.statusAccountId)));
            o.addProperty("status_last_modify_time", t.statusTime);
        }
        return o;
    }

    private static JsonObject taskMember(State state, String accountId, int status) {
        State.Account a = state.account(accountId);
        return Json.obj("account_id", a.accountId, "fullname", a.fullName, "avatar", a.avatar, "status", status);
    }

    /** Whether the task belongs to the user's list of the given filter type (TaskFilter.FilterType). */
    static boolean ofType(State.TaskItem t, State.Account me, int filterType) {
        boolean charge = me.accountId.equals(t.chargeAccountId);
        boolean created = me.accountId.equals(t.createAccountId);
        boolean member = t.memberIds.contains(me.accountId);
        switch (filterType) {
            case 1:
                return member && !charge;
            case 2:
                return charge;
            case 3:
                return created && !charge;
            case 8:
                return t.starredBy.contains(me.accountId);
            default:
                return charge || created || member;
        }
    }

    /** The filter types that narrow a list to some of the user's tasks (1, 2, 3, 8); others keep all. */
    static boolean narrows(int filterType) {
        return filterType == 1 || filterType == 2 || filterType == 3 || filterType == 8;
    }

    static List<String> idList(String csv) {
        List<String> out = new ArrayList<>();
        if (csv != null) {
            for (String id : csv.split(",")) {
                if (!id.trim().isEmpty()) {
                    out.add(id.trim());
                }
            }
        }
        return out;
    }

    static boolean hasAnyTag(State.TaskItem t, List<String> tagIds) {
        for (com.google.gson.JsonElement e : t.tags) {
            com.google.gson.JsonElement id = e.getAsJsonObject().get("tag_id");
            if (id != null && tagIds.contains(id.getAsString())) {
                return true;
            }
        }
        return false;
    }
}
