// Part of stubs/server, the stand-in for the app's HTTP server (see stubs/server in the README).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Workflow processes and instances (IWorkflowService) over State.processes / State.instances.
 * A process is started on records of a worksheet and has one approval step: each approver gets a
 * work (workId) and a workflow inbox message; one pass finishes the instance as passed, one
 * refusal as refused; the approver can hand the work to another account (transfer / forward) or
 * add one (sign); the starter can revoke, urge or end it.
 */
public final class WorkflowApi {

    /** WorkflowFlowNodeEntity type / flowNodeType of an approval step. */
    static final int NODE_APPROVAL = 4;
    // NewWorkflowDetailInfoEntity.Status
    static final int DOING = 1;
    static final int PASSED = 2;
    static final int REFUSED = 3;
    static final int STOPPED = 4;
    static final int REVOKED = 6;
    // NewWorkflowDetailInfoEntity.OperationType
    static final int OP_PASS = 4;
    static final int OP_REFUSE = 5;
    static final int OP_TRANSFER_APPROVAL = 6;
    static final int OP_ADD_APPROVAL = 7;
    static final int OP_TRANSFER = 10;
    static final int OP_URGE = 18;
    /** What an approver may do on a waiting approval step. */
    private static final int[] APPROVER_OPERATIONS = {OP_PASS, OP_REFUSE, OP_TRANSFER_APPROVAL, OP_ADD_APPROVAL, OP_TRANSFER};
    // to-do list types (the "type" of getTodoList's body)
    static final int TYPE_MINE = 0;
    static final int TYPE_APPROVE = 4;

    private WorkflowApi() {
    }

    static void register(Router r, State state) {
        r.get("workflow/v1/process/list", req -> processList(state, req));
        r.get("workflow/v1/process/getProcessByCompanyId", req -> {
            State.Account me = req.account();
            String companyId = req.required("companyId");
            String appId = req.param("apkId");
            synchronized (state) {
                state.memberCompany(me, companyId);
                List<State.Process> hits = new ArrayList<>();
                for (State.Process p : state.processes.values()) {
                    if (p.companyId.equals(companyId) && (appId == null || appId.equals(p.appId))) {
                        hits.add(p);
                    }
                }
                JsonArray list = new JsonArray();
                for (State.Process p : State.page(hits, req.intParam("pageIndex", 1), req.intParam("pageSize", 20))) {
                    list.add(process(state, p, 0));
                }
                return Json.obj("count", hits.size(), "processes", list);
            }
        });
        r.get("workflow/instance/count", req -> {
            State.Account me = req.account();
            synchronized (state) {
                return todo(state, me, TYPE_APPROVE, false, new JsonObject()).size();
            }
        });
        r.get("workflow/v1/instance/getTodoCount", req -> {
            State.Account me = req.account();
            synchronized (state) {
                return counts(state, me);
            }
        });
        r.get("workflow/instance/getTodoList", req -> {
            State.Account me = req.account();
            synchronized (state) {
                JsonArray list = new JsonArray();
                List<State.Instance> hits = todo(state, me, -1, req.boolParam("complete"), new JsonObject());
                for (State.Instance i : State.page(hits, req.intParam("pageIndex", 1), req.intParam("pageSize", 20))) {
                    list.add(instance(state, i, me));
                }
                return list;
            }
        });
        Router.Handler todoList = req -> {
            State.Account me = req.account();
            JsonObject body = req.json();
            synchronized (state) {
                JsonArray list = new JsonArray();
                List<State.Instance> hits = todo(state, me, Json.intOf(body, "type", -1), Json.boolOf(body, "complete"), body);
                for (State.Instance i : State.page(hits, Json.intOf(body, "pageIndex", 1), Json.intOf(body, "pageSize", 20))) {
                    list.add(instance(state, i, me));
                }
                return list;
            }
        };
        r.post("workflow/v1/instance/getTodoList", todoList);
        r.post("workflow/v2/instance/getTodoList", todoList);
        r.post("workflow/v1/instance/getTodoListFilter", req -> {
            State.Account me = req.account();
            JsonObject body = req.json();
            synchronized (state) {
                Map<String, Map<String, Integer>> byApp = new LinkedHashMap<>();
                for (State.Instance i : todo(state, me, Json.intOf(body, "type", -1), Json.boolOf(body, "complete"), new JsonObject())) {
                    State.Process p = state.processes.get(i.processId);
                    byApp.computeIfAbsent(p.appId, k -> new LinkedHashMap<>()).merge(p.processId, 1, Integer::sum);
                }
                JsonArray list = new JsonArray();
                for (Map.Entry<String, Map<String, Integer>> e : byApp.entrySet()) {
                    JsonArray processes = new JsonArray();
                    int count = 0;
                    for (Map.Entry<String, Integer> p : e.getValue().entrySet()) {
                        processes.add(process(state, state.processes.get(p.getKey()), p.getValue()));
                        count += p.getValue();
                    }
                    list.add(Json.obj("app", Models.app(state.apps.get(e.getKey())), "count", count, "processes", processes));
                }
                return list;
            }
        });
        Router.Handler detail = req -> {
            State.Account me = req.account();
            synchronized (state) {
                return instance(state, instance(state, req.required("id")), me);
            }
        };
        r.get("workflow/v1/instance/get", detail);
        r.get("workflow/v2/instance/get", detail);
        Router.Handler start = req -> start(state, req.account(), req.json());
        r.post("workflow/process/startProcess", start);
        r.post("workflow/process/startProcessByPBC", start);
        r.post("workflow/instance/{path}", req -> {
            State.Account me = req.account();
            synchronized (state) {
                act(state, me, req.pathVars.get("path"), req.json());
            }
            return true;
        });
        r.post("workflow/v1/instance/batch", req -> {
            State.Account me = req.account();
            JsonObject body = req.json();
            synchronized (state) {
                if (body.has("selects")) {
                    String action = Json.intOf(body, "batchOperationType", OP_PASS) == OP_REFUSE ? "overrule" : "pass";
                    for (JsonElement e : body.getAsJsonArray("selects")) {
                        act(state, me, action, e.getAsJsonObject());
                    }
                } else if (Json.intOf(body, "type", 0) == 5) {
                    for (State.Instance i : state.instances.values()) {
                        if (involved(i, me) && !i.readBy.contains(me.accountId)) {
                            i.readBy.add(me.accountId);
                        }
                    }
                } else {
                    State.Instance i = instance(state, Json.strOf(body, "id"));
                    if (!i.readBy.contains(me.accountId)) {
                        i.readBy.add(me.accountId);
                    }
                }
            }
            return true;
        });
        r.get("workflow/v1/instance/endInstance", req -> {
            State.Account me = req.account();
            synchronized (state) {
                State.Instance i = instance(state, req.required("instanceId"));
                if (!i.createAccountId.equals(me.accountId)) {
                    throw new ApiError(ApiError.COM_LOSE_AUTH, "Only the starter can end this workflow");
                }
                running(i);
                finish(state, i, STOPPED);
            }
            return true;
        });
    }

    /** The to-do counters (WorkFlowUnreadCount). */
    static JsonObject counts(State state, State.Account me) {
        return Json.obj(
                "waitingApproval", todo(state, me, TYPE_APPROVE, false, new JsonObject()).size(),
                "waitingWrite", 0,
                "waitingExamine", 0,
                "mySponsor", todo(state, me, TYPE_MINE, false, new JsonObject()).size());
    }

    // ---------------------------------------------------------------- processes

    private static Object processList(State state, Request req) {
        State.Account me = req.account();
        String relationId = req.param("relationId");
        synchronized (state) {
            JsonArray groups = new JsonArray();
            for (State.App app : state.apps.values()) {
                if (!me.companyIds.contains(app.companyId)
                        || (relationId != null && !relationId.equals(app.companyId) && !relationId.equals(app.appId))) {
                    continue;
                }
                JsonArray processes = new JsonArray();
                for (State.Process p : state.processes.values()) {
                    if (p.appId.equals(app.appId)) {
                        processes.add(process(state, p, 0));
                    }
                }
                if (processes.size() > 0) {
                    groups.add(Json.obj("groupId", app.appId, "groupName", app.name, "icon", app.icon,
                            "iconColor", app.iconColor, "iconUrl", app.iconUrl, "processList", processes));
                }
            }
            return groups;
        }
    }

    /** A process as the app's WorkFlowProcess. */
    private static JsonObject process(State state, State.Process p, int count) {
        State.Account creator = p.createAccountId == null ? null : state.accounts.get(p.createAccountId);
        return Json.obj(
                "id", p.processId,
                "processName", p.name,
                "apkId", p.appId,
                "apkName", state.apps.containsKey(p.appId) ? state.apps.get(p.appId).name : null,
                "count", count,
                "enabled", p.enabled,
                "createdBy", creator == null ? null : Json.obj("accountId", creator.accountId, "fullName", creator.fullName,
                        "avatar", creator.avatar, "status", 1),
                "createdDate", p.createdDate);
    }

    // ---------------------------------------------------------------- instances

    /** startProcess: {appId (the worksheet), rowIds, btnId}: one instance a record. */
    private static Object start(State state, State.Account me, JsonObject body) {
        String worksheetId = Json.strOf(body, "appId");
        String btnId = Json.strOf(body, "btnId");
        synchronized (state) {
            State.Process process = null;
            for (State.Process p : state.processes.values()) {
                if (p.enabled && p.worksheetId.equals(worksheetId) && (btnId == null || btnId.equals(p.btnId))
                        && me.companyIds.contains(p.companyId)) {
                    process = p;
                    break;
                }
            }
            if (process == null) {
                throw new ApiError(ApiError.COM_NO_EXIST, "No workflow starts on this worksheet");
            }
            JsonArray rowIds = body.has("rowIds") ? body.getAsJsonArray("rowIds") : new JsonArray();
            if (rowIds.size() == 0) {
                throw new ApiError(ApiError.COM_LOSE_PARAM, "No record to start the workflow on");
            }
            for (JsonElement rowId : rowIds) {
                State.Instance i = new State.Instance();
                i.id = State.newId();
                i.processId = process.processId;
                i.rowId = rowId.getAsString();
                i.title = process.name;
                i.createAccountId = me.accountId;
                i.createDate = State.now();
                i.nodeId = process.processId + "-approval";
                state.instances.put(i.id, i);
                for (String approver : process.approverIds) {
                    addWork(state, i, approver, me.fullName + " asks you to approve " + i.title);
                }
            }
        }
        return true;
    }

    /** One action of workflow/instance/{path} (RequestWork: id, workId, opinion, forwardAccountId). */
    private static void act(State state, State.Account me, String action, JsonObject work) {
        State.Instance i = instance(state, Json.strOf(work, "id"));
        String opinion = Json.strOf(work, "opinion");
        switch (action) {
            case "pass":
            case "overrule": {
                String workId = myWork(i, me, Json.strOf(work, "workId"));
                boolean pass = action.equals("pass");
                i.pending.remove(workId);
                log(i, workId, me, pass ? OP_PASS : OP_REFUSE, opinion);
                finish(state, i, pass ? PASSED : REFUSED);
                notifyStarter(state, i, me.fullName + (pass ? " approved " : " refused ") + i.title);
                break;
            }
            case "transfer":
            case "forward":
            case "sign": {
                String workId = myWork(i, me, Json.strOf(work, "workId"));
                String to = Json.strOf(work, "forwardAccountId");
                if (to == null || !state.accounts.containsKey(to) || to.equals(me.accountId)) {
                    throw new ApiError(ApiError.COM_BAD_PARAM, "Choose another member to hand this to");
                }
                if (!action.equals("sign")) {
                    i.pending.remove(workId);
                }
                log(i, workId, me, action.equals("sign") ? OP_ADD_APPROVAL : action.equals("forward") ? OP_TRANSFER_APPROVAL : OP_TRANSFER, opinion);
                addWork(state, i, to, me.fullName + " passed you " + i.title + " to approve");
                break;
            }
            case "revoke": {
                if (!i.createAccountId.equals(me.accountId)) {
                    throw new ApiError(ApiError.COM_LOSE_AUTH, "Only the starter can revoke this workflow");
                }
                running(i);
                finish(state, i, REVOKED);
                break;
            }
            case "operation": {
                if (Json.intOf(work, "operationType", 0) != OP_URGE || !i.createAccountId.equals(me.accountId)) {
                    throw new ApiError(ApiError.COM_BAD_PARAM, "Not possible at this step");
                }
                running(i);
                for (Map.Entry<String, String> e : i.pending.entrySet()) {
                    workflowInbox(state, e.getValue(), i, e.getKey(), me.fullName + " is waiting for your approval of " + i.title);
                }
                log(i, null, me, OP_URGE, opinion);
                break;
            }
            default:
                throw new ApiError(ApiError.COM_BAD_PARAM, "Not possible at this step: " + action);
        }
    }

    private static void addWork(State state, State.Instance i, String accountId, String text) {
        String workId = State.newId();
        i.pending.put(workId, accountId);
        workflowInbox(state, accountId, i, workId, text);
    }

    /** A workflow inbox message; event_content is "instanceId,workId|step name" as the app reads it. */
    private static void workflowInbox(State state, String accountId, State.Instance i, String workId, String text) {
        State.Process p = state.processes.get(i.processId);
        JsonObject fields = Json.obj(
                "msg", text,
                "event_content", i.id + "," + (workId == null ? "" : workId + "|" + p.nodeName),
                "app", Models.app(state.apps.get(p.appId)),
                "status", 0);
        state.addInbox(accountId, "workflow", 0, 44, fields); // MessageBase.Type.WORKFLOW
    }

    private static void notifyStarter(State state, State.Instance i, String text) {
        workflowInbox(state, i.createAccountId, i, null, text);
    }

    private static void finish(State state, State.Instance i, int status) {
        i.status = status;
        i.completeDate = State.now();
        i.pending.clear();
    }

    private static void running(State.Instance i) {
        if (i.status != DOING) {
            throw new ApiError(ApiError.COM_BAD_PARAM, "This workflow has already ended");
        }
    }

    private static String myWork(State.Instance i, State.Account me, String workId) {
        running(i);
        if (workId == null || !me.accountId.equals(i.pending.get(workId))) {
            throw new ApiError(ApiError.COM_LOSE_AUTH, "This step is not waiting for you");
        }
        return workId;
    }

    private static void log(State.Instance i, String workId, State.Account me, int op, String opinion) {
        State.WorkLog l = new State.WorkLog();
        l.workId = workId;
        l.accountId = me.accountId;
        l.operationType = op;
        l.opinion = opinion;
        l.time = State.now();
        i.logs.add(l);
    }

    static State.Instance instance(State state, String id) {
        State.Instance i = id == null ? null : state.instances.get(id);
        if (i == null) {
            throw new ApiError(ApiError.COM_NO_EXIST, "No such workflow");
        }
        return i;
    }

    private static boolean involved(State.Instance i, State.Account me) {
        if (i.createAccountId.equals(me.accountId) || i.pending.containsValue(me.accountId)) {
            return true;
        }
        for (State.WorkLog l : i.logs) {
            if (me.accountId.equals(l.accountId)) {
                return true;
            }
        }
        return false;
    }

    /**
     * The to-do list: type 0 the instances I started, otherwise (-1 all, 4 approval) those waiting
     * for me; complete lists the finished ones (started by me) or those I acted on. The body's
     * apkId, processId, createAccountId, keyword, status and startDate / endDate narrow it.
     */
    private static List<State.Instance> todo(State state, State.Account me, int type, boolean complete, JsonObject f) {
        List<State.Instance> hits = new ArrayList<>();
        for (State.Instance i : state.instances.values()) {
            State.Process p = state.processes.get(i.processId);
            boolean match;
            if (type == TYPE_MINE) {
                match = i.createAccountId.equals(me.accountId) && (complete ? i.status != DOING : i.status == DOING);
            } else if (type == -1 || type == TYPE_APPROVE) {
                boolean acted = false;
                for (State.WorkLog l : i.logs) {
                    acted |= me.accountId.equals(l.accountId) && l.operationType != OP_URGE;
                }
                match = complete ? acted : i.pending.containsValue(me.accountId);
            } else {
                match = false; // no fill-in or cc steps here
            }
            String keyword = Json.strOf(f, "keyword");
            match &= (Json.strOf(f, "apkId") == null || Json.strOf(f, "apkId").equals(p.appId))
                    && (Json.strOf(f, "processId") == null || Json.strOf(f, "processId").equals(p.processId))
                    && (type == TYPE_MINE || Json.strOf(f, "createAccountId") == null || Json.strOf(f, "createAccountId").equals(i.createAccountId))
                    && (keyword == null || i.title.contains(keyword))
                    && (Json.intOf(f, "status", 0) == 0 || Json.intOf(f, "status", 0) == i.status)
                    && (Json.strOf(f, "startDate") == null || i.createDate.compareTo(Json.strOf(f, "startDate")) >= 0)
                    && (Json.strOf(f, "endDate") == null || i.createDate.compareTo(Json.strOf(f, "endDate")) <= 0);
            if (match) {
                hits.add(i);
            }
        }
        Collections.reverse(hits);
        return hits;
    }

    /** An instance as the app's NewWorkflowDetailInfoEntity, seen by one account. */
    static JsonObject instance(State state, State.Instance i, State.Account me) {
        State.Process p = state.processes.get(i.processId);
        JsonObject node = Json.obj("id", i.nodeId, "name", p.nodeName, "type", NODE_APPROVAL, "appId", p.appId);
        String myWorkId = null;
        for (Map.Entry<String, String> e : i.pending.entrySet()) {
            if (e.getValue().equals(me.accountId)) {
                myWorkId = e.getKey();
            }
        }
        JsonArray items = new JsonArray();
        for (State.WorkLog l : i.logs) {
            items.add(Json.obj("id", l.workId + "-" + l.accountId, "workId", l.workId, "type", NODE_APPROVAL,
                    "workItemAccount", Models.contact(state, state.account(l.accountId)),
                    "operationType", l.operationType, "opinion", l.opinion, "operationTime", l.time));
        }
        for (Map.Entry<String, String> e : i.pending.entrySet()) {
            items.add(Json.obj("id", e.getKey() + "-" + e.getValue(), "workId", e.getKey(), "type", NODE_APPROVAL,
                    "workItemAccount", Models.contact(state, state.account(e.getValue())),
                    "operationType", 0, "opinion", null, "operationTime", null));
        }
        JsonObject work = Json.obj("instanceId", i.id, "workId", myWorkId, "flowNode", node, "workItems", items);
        JsonArray works = new JsonArray();
        works.add(work);
        JsonArray operations = new JsonArray();
        if (myWorkId != null) {
            JsonArray ops = new JsonArray();
            for (int op : APPROVER_OPERATIONS) {
                ops.add(op);
            }
            operations.add(ops);
        }
        boolean mineRunning = i.createAccountId.equals(me.accountId) && i.status == DOING;
        return Json.obj(
                "id", i.id,
                "title", i.title,
                "status", i.status,
                "createAccount", Models.contact(state, state.account(i.createAccountId)),
                "createDate", i.createDate,
                "completeDate", i.completeDate,
                "companyId", p.companyId,
                "processId", p.processId,
                "processName", p.name,
                "process", Json.obj("id", p.processId, "name", p.name),
                "app", Models.app(state.apps.get(p.appId)),
                "flowNode", node,
                "flowNodeType", NODE_APPROVAL,
                "workId", myWorkId,
                "works", works,
                "currentWork", work,
                "operationTypeList", operations,
                "allowRevoke", mineRunning,
                "allowUrge", mineRunning,
                "isApproval", myWorkId != null);
    }
}
