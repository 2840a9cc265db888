// Part of stubs/server, the stand-in for the app's HTTP server (see stubs/server in the README).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Workflow processes and instances (IWorkflowService) over State.processes / State.instances.
 * <p>
 * A process runs through steps: fill in (node type 3), approve (4) and cc (5). A process of the
 * seed's "processes" has one approval step (nodeName, approverIds) unless the seed's
 * "workflowSteps" (processId -> steps) gives it steps. Starting a process on records makes an
 * instance a record, with the start step (0) done by the starter and a work item (workId) for each
 * member of the first step. Each action moves the instance on:
 * <ul>
 * <li>pass / submit: the member's item is done; the step ends when every member passed
 * (countersignType 1) or at the first pass (otherwise), and the next step begins; after the last
 * step the instance is passed;</li>
 * <li>overrule: refused, or returned to an earlier step when a backNodeId is given;</li>
 * <li>forward (review), transfer: the item is handed to another member of the same step;</li>
 * <li>sign: adds signers to the step (before = they approve instead of the member, else after
 * the member; the member's item is signed, its action 16 before or 7 after); operation 16 adds
 * approvers beside the member;</li>
 * <li>operation 13 saves a fill-in step's form without submitting it, 18 urges the members still
 * to act, 14 replaces them, 15 skips the step;</li>
 * <li>revoke (the starter takes the instance back), taskRevoke (an approver takes back a pass the
 * next step has not acted on), restart (a revoked or refused instance starts again), endInstance
 * (the starter stops it).</li>
 * </ul>
 * A member who delegated their approvals (DelegationApi, in force for the company and app) has the
 * item go to the trustee, who acts for them (principal). Cc members mark items read. Every new item
 * and every end sends a workflow inbox message.
 */
public final class WorkflowApi {

    // WorkflowFlowNodeEntity.type
    static final int NODE_START = 0;
    static final int NODE_FILL = 3;
    static final int NODE_APPROVAL = 4;
    static final int NODE_CC = 5;
    // NewWorkflowDetailInfoEntity.Status
    static final int DOING = 1;
    static final int PASSED = 2;
    static final int REFUSED = 3;
    static final int STOPPED = 4;
    static final int REVOKED = 6;
    // NewWorkflowDetailInfoEntity.OperationType (what a member may do, and the log actions)
    static final int OP_REVOKE = 3;
    static final int OP_PASS = 4;
    static final int OP_REFUSE = 5;
    static final int OP_FORWARD = 6;
    static final int OP_SIGN = 7;
    static final int OP_SUBMIT = 9;
    static final int OP_TRANSFER = 10;
    static final int OP_STAGE_SAVE = 13;
    static final int OP_CHANGE_ACCOUNTS = 14;
    static final int OP_SKIP = 15;
    static final int OP_ADD_APPROVERS = 16;
    static final int OP_RETURN = 17;
    static final int OP_URGE = 18;
    static final int OP_APPROVER_REVOKE = 19;
    // WorkItemEntity.operationType: what the member did with the item
    static final int ITEM_WAITING = 0;
    static final int ITEM_DONE = 1;
    static final int ITEM_SIGNED = 2;
    static final int ITEM_HANDED_ON = 3;
    static final int ITEM_REFUSED = 4;
    static final int ITEM_REVOKED = 9999;
    // to-do list types (the "type" of getTodoList's body)
    static final int TYPE_MINE = 0;
    static final int TYPE_FILL = 3;
    static final int TYPE_APPROVE = 4;
    static final int TYPE_CC = 5;

    /** One step of a process. */
    static final class Step {
        String name;
        int type = NODE_APPROVAL;
        List<String> accountIds = new ArrayList<>();
        /** 1: every member has to pass; otherwise the first pass ends the step. */
        int countersignType = 3;
        boolean batchApprove = true;
        /** What approving / refusing asks besides the opinion (1 = a signature, 100 = an opinion). */
        List<Integer> passTypeList = new ArrayList<>();
        List<Integer> overruleTypeList = new ArrayList<>();
        /** The opinion templates the step's members pick from: {opinions: {"4" pass / "5" refuse: [{value, selected}]}, inputType (2: only a template)}. */
        JsonObject opinionTemplate;
    }

    /** A member's work on one step of an instance. */
    static final class Item {
        String workId;
        int step;
        String accountId;
        /** The member the item was meant for when a trustee acts for them. */
        String principalId;
        int operationType = ITEM_WAITING;
        int action;
        String targetName;
        String opinion;
        String receiveTime;
        String time;
        String formData;
        boolean urged;
        List<String> logIds = new ArrayList<>();
        List<String> submitIds = new ArrayList<>();
        /** The signature (key, bucket, server) and the files (as the app reads them) sent with the member's action. */
        JsonObject signature;
        JsonArray files = new JsonArray();
    }

    /** The steps an instance runs through and the work on them. */
    static final class Flow {
        List<Step> steps = new ArrayList<>();
        int current;
        List<Item> items = new ArrayList<>();
    }

    private static final class Extra {
        /** processId -> its steps from the seed. */
        final Map<String, List<Step>> processSteps = new LinkedHashMap<>();
        /** instanceId -> its flow. */
        final Map<String, Flow> flows = new LinkedHashMap<>();
    }

    private static final Map<State, Extra> EXTRAS = new WeakHashMap<>();

    private static Extra extra(State state) {
        synchronized (EXTRAS) {
            Extra e = EXTRAS.get(state);
            if (e == null) {
                e = new Extra();
                EXTRAS.put(state, e);
            }
            return e;
        }
    }

    private WorkflowApi() {
    }

    /** The seed's "workflowSteps": {processId: [{name, type, accountIds, countersignType, passTypeList, overruleTypeList, opinionTemplate}]}. */
    static void seed(State state, JsonObject root) {
        if (root == null || !root.has("workflowSteps") || !root.get("workflowSteps").isJsonObject()) {
            return;
        }
        for (Map.Entry<String, JsonElement> e : root.getAsJsonObject("workflowSteps").entrySet()) {
            List<Step> steps = new ArrayList<>();
            for (JsonElement s : e.getValue().getAsJsonArray()) {
                steps.add(Json.GSON.fromJson(s, Step.class));
            }
            extra(state).processSteps.put(e.getKey(), steps);
        }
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
                List<Hit> hits = todo(state, me, -1, req.boolParam("complete"), new JsonObject());
                for (Hit h : State.page(hits, req.intParam("pageIndex", 1), req.intParam("pageSize", 20))) {
                    Item item = h.item;
                    list.add(Json.obj("id", h.instance.id, "title", h.instance.title,
                            "workId", item != null ? item.workId : null, "createDate", h.instance.createDate));
                }
                return list;
            }
        });
        Router.Handler todoList = req -> {
            State.Account me = req.account();
            JsonObject body = req.json();
            synchronized (state) {
                JsonArray list = new JsonArray();
                List<Hit> hits = todo(state, me, Json.intOf(body, "type", -1), Json.boolOf(body, "complete"), body);
                for (Hit h : State.page(hits, Json.intOf(body, "pageIndex", 1), Json.intOf(body, "pageSize", 20))) {
                    list.add(instance(state, h.instance, me, h.item));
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
                for (Hit h : todo(state, me, Json.intOf(body, "type", -1), Json.boolOf(body, "complete"), new JsonObject())) {
                    State.Process p = state.processes.get(h.instance.processId);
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
                State.Instance i = instance(state, req.required("id"));
                Flow f = flow(state, i);
                String workId = req.param("workId");
                Item item = null;
                for (Item it : f.items) {
                    if (workId != null && workId.equals(it.workId)) {
                        item = it;
                    }
                }
                return instance(state, i, me, item);
            }
        };
        r.get("workflow/v1/instance/get", detail);
        r.get("workflow/v2/instance/get", detail);
        // The record an instance runs on, as its detail page shows it (RowDetailData).
        r.get("worksheet/v1/row/getForWorkflow", req -> {
            State.Account me = req.account();
            synchronized (state) {
                State.Instance i = instance(state, req.required("instanceId"));
                return WorksheetApi.rowForWorkflow(state, me, state.processes.get(i.processId).worksheetId, i.rowId,
                        fillsIn(state, me, i.id, req.param("workId"), i.rowId));
            }
        });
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
                        JsonObject work = e.getAsJsonObject();
                        // The app's batch sends the signature's key and bucket but no server: the stub's own file address.
                        if (work.has("signature") && work.get("signature").isJsonObject()
                                && Json.strOf(work.getAsJsonObject("signature"), "server") == null) {
                            work.getAsJsonObject("signature").addProperty("server", req.base + "/file");
                        }
                        act(state, me, action, work);
                    }
                } else if (Json.intOf(body, "type", 0) == TYPE_CC) {
                    for (State.Instance i : state.instances.values()) {
                        for (Item item : flow(state, i).items) {
                            if (isCc(flow(state, i), item) && me.accountId.equals(item.accountId)) {
                                read(i, item, me);
                            }
                        }
                    }
                } else {
                    State.Instance i = instance(state, Json.strOf(body, "id"));
                    String workId = Json.strOf(body, "workId");
                    for (Item item : flow(state, i).items) {
                        if (isCc(flow(state, i), item) && me.accountId.equals(item.accountId)
                                && (workId == null || workId.equals(item.workId))) {
                            read(i, item, me);
                        }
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
        r.post("workflow/delegation/getListByPrincipals", req -> {
            req.account();
            JsonObject body = req.json();
            synchronized (state) {
                JsonArray list = new JsonArray();
                String companyId = Json.strOf(body, "companyId");
                if (body.has("principals") && body.get("principals").isJsonArray()) {
                    for (JsonElement e : body.getAsJsonArray("principals")) {
                        State.Delegation d = delegation(state, e.getAsString(), companyId, null);
                        if (d != null) {
                            list.add(delegationJson(state, d));
                        }
                    }
                }
                return list;
            }
        });
    }

    /** The to-do counters (WorkFlowUnreadCount). */
    static JsonObject counts(State state, State.Account me) {
        return Json.obj(
                "waitingApproval", todo(state, me, TYPE_APPROVE, false, new JsonObject()).size(),
                "waitingWrite", todo(state, me, TYPE_FILL, false, new JsonObject()).size(),
                "waitingExamine", todo(state, me, TYPE_CC, false, new JsonObject()).size(),
                "mySponsor", todo(state, me, TYPE_MINE, false, new JsonObject()).size());
    }

    // ---------------------------------------------------------------- processes

    private static Object processList(State state, Request req) {
        State.Account me = req.account();
        String relationId = req.param("relationId");
        synchronized (state) {
            JsonArray groups = new JsonArray();
            if (req.intParam("processListType", 0) == 5) {
                // a record's runs (relationId is the row): one group, each run by its instance id
                JsonArray runs = new JsonArray();
                for (State.Instance i : state.instances.values()) {
                    State.Process p = state.processes.get(i.processId);
                    if (p != null && relationId != null && relationId.equals(i.rowId) && me.companyIds.contains(p.companyId)) {
                        runs.add(Json.obj("id", i.id, "processName", i.title, "apkId", p.appId, "enabled", p.enabled,
                                "createdDate", i.createDate));
                    }
                }
                groups.add(Json.obj("groupId", relationId, "processList", runs));
                return groups;
            }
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

    /** The steps of a process: the seed's, else one approval step. */
    private static List<Step> steps(State state, State.Process p) {
        List<Step> steps = extra(state).processSteps.get(p.processId);
        if (steps != null && !steps.isEmpty()) {
            return steps;
        }
        Step approval = new Step();
        approval.name = p.nodeName;
        approval.accountIds = new ArrayList<>(p.approverIds);
        return Collections.singletonList(approval);
    }

    // ---------------------------------------------------------------- instances

    /**
     * startProcess: {appId (the worksheet), rowIds, btnId}, one instance a record;
     * startProcessByPBC: {processId, appId, title}, one instance.
     */
    private static Object start(State state, State.Account me, JsonObject body) {
        String processId = Json.strOf(body, "processId");
        String worksheetId = Json.strOf(body, "appId");
        String btnId = Json.strOf(body, "btnId");
        synchronized (state) {
            State.Process process = null;
            for (State.Process p : state.processes.values()) {
                boolean match = processId != null ? p.processId.equals(processId)
                        : p.worksheetId.equals(worksheetId) && (btnId == null || btnId.equals(p.btnId));
                if (p.enabled && match && me.companyIds.contains(p.companyId)) {
                    process = p;
                    break;
                }
            }
            if (process == null) {
                throw new ApiError(ApiError.COM_NO_EXIST, "No workflow starts on this worksheet");
            }
            List<String> rowIds = new ArrayList<>();
            if (body.has("rowIds") && body.get("rowIds").isJsonArray()) {
                for (JsonElement rowId : body.getAsJsonArray("rowIds")) {
                    rowIds.add(rowId.getAsString());
                }
            } else if (processId != null) {
                rowIds.add(null);
            }
            if (rowIds.isEmpty()) {
                throw new ApiError(ApiError.COM_LOSE_PARAM, "No record to start the workflow on");
            }
            for (String rowId : rowIds) {
                State.Instance i = new State.Instance();
                i.id = State.newId();
                i.processId = process.processId;
                i.rowId = rowId;
                i.title = Json.strOf(body, "title") != null ? Json.strOf(body, "title") : process.name;
                i.createAccountId = me.accountId;
                i.createDate = State.now();
                i.nodeId = process.processId + "-0";
                state.instances.put(i.id, i);
                Flow f = new Flow();
                f.steps = new ArrayList<>(steps(state, process));
                extra(state).flows.put(i.id, f);
                begin(state, i, f);
            }
        }
        return true;
    }

    /** (Re)starts an instance: the start item of the starter, then the first step. */
    private static void begin(State state, State.Instance i, Flow f) {
        i.status = DOING;
        i.completeDate = null;
        Item startItem = new Item();
        startItem.workId = State.newId();
        startItem.step = -1;
        startItem.accountId = i.createAccountId;
        startItem.operationType = ITEM_DONE;
        startItem.receiveTime = State.now();
        startItem.time = startItem.receiveTime;
        f.items.add(startItem);
        enter(state, i, f, 0);
    }

    /** Makes step the current one with an item for each of its members; cc steps do not wait. */
    private static void enter(State state, State.Instance i, Flow f, int step) {
        if (step >= f.steps.size()) {
            finish(state, i, PASSED);
            notifyStarter(state, i, state.account(i.createAccountId).fullName + ", " + i.title + " was approved");
            return;
        }
        f.current = step;
        i.nodeId = i.processId + "-" + (step + 1);
        Step s = f.steps.get(step);
        State.Account starter = state.account(i.createAccountId);
        for (String accountId : s.accountIds) {
            String text = s.type == NODE_CC ? starter.fullName + " sent you " + i.title
                    : s.type == NODE_FILL ? starter.fullName + " asks you to fill in " + i.title
                    : starter.fullName + " asks you to approve " + i.title;
            addItem(state, i, f, step, accountId, text);
        }
        if (s.type == NODE_CC || s.accountIds.isEmpty()) {
            enter(state, i, f, step + 1);
        }
    }

    /** A new item of step for accountId, or for the trustee the account delegated to. */
    private static Item addItem(State state, State.Instance i, Flow f, int step, String accountId, String text) {
        Item item = new Item();
        item.workId = State.newId();
        item.step = step;
        item.accountId = accountId;
        State.Process p = state.processes.get(i.processId);
        State.Delegation d = delegation(state, accountId, p.companyId, p.appId);
        if (d != null) {
            item.principalId = accountId;
            item.accountId = d.trustee;
        }
        item.receiveTime = State.now();
        f.items.add(item);
        workflowInbox(state, item.accountId, i, item.workId, text);
        return item;
    }

    /** One action of workflow/instance/{path} (RequestWork: id, workId, opinion, forwardAccountId...). */
    private static void act(State state, State.Account me, String action, JsonObject work) {
        State.Instance i = instance(state, Json.strOf(work, "id"));
        Flow f = flow(state, i);
        String opinion = Json.strOf(work, "opinion");
        switch (action) {
            case "pass":
            case "submit": {
                Item item = myWork(i, f, me, Json.strOf(work, "workId"));
                Step step = f.steps.get(item.step);
                if (action.equals("submit") != (step.type == NODE_FILL)) {
                    throw new ApiError(ApiError.COM_BAD_PARAM, "Not possible at this step: " + action);
                }
                item.operationType = ITEM_DONE;
                item.action = action.equals("pass") ? OP_PASS : OP_SUBMIT;
                item.opinion = opinion;
                keepAttachments(item, work);
                item.time = State.now();
                if (keepForm(item, work)) {
                    item.submitIds.add(State.newId());
                }
                if (Json.strOf(work, "logId") != null) {
                    item.logIds.add(Json.strOf(work, "logId"));
                }
                if (step.countersignType != 1 || waiting(f, item.step).isEmpty()) {
                    closeStep(f, item.step);
                    if (action.equals("pass")) {
                        notifyStarter(state, i, me.fullName + " approved " + i.title);
                    }
                    enter(state, i, f, item.step + 1);
                }
                break;
            }
            case "overrule": {
                Item item = myWork(i, f, me, Json.strOf(work, "workId"));
                item.operationType = ITEM_REFUSED;
                item.action = OP_REFUSE;
                item.opinion = opinion;
                keepAttachments(item, work);
                item.time = State.now();
                closeStep(f, item.step);
                int back = stepOfNode(i, Json.strOf(work, "backNodeId"));
                if (back >= 0 && back < item.step) {
                    item.action = OP_RETURN;
                    item.targetName = f.steps.get(back).name;
                    notifyStarter(state, i, me.fullName + " returned " + i.title + " to " + item.targetName);
                    enter(state, i, f, back);
                } else {
                    finish(state, i, REFUSED);
                    notifyStarter(state, i, me.fullName + " refused " + i.title);
                }
                break;
            }
            case "forward":
            case "transfer": {
                Item item = myWork(i, f, me, Json.strOf(work, "workId"));
                State.Account to = other(state, me, Json.strOf(work, "forwardAccountId"));
                item.operationType = ITEM_HANDED_ON;
                item.action = action.equals("forward") ? OP_FORWARD : OP_TRANSFER;
                item.targetName = to.fullName;
                item.opinion = opinion;
                keepAttachments(item, work);
                item.time = State.now();
                addItem(state, i, f, item.step, to.accountId, me.fullName + " passed you " + i.title);
                break;
            }
            case "sign": {
                Item item = myWork(i, f, me, Json.strOf(work, "workId"));
                List<State.Account> signers = others(state, me, Json.strOf(work, "forwardAccountId"));
                boolean before = Json.boolOf(work, "before");
                StringBuilder names = new StringBuilder();
                for (State.Account a : signers) {
                    names.append(names.length() > 0 ? ", " : "").append(a.fullName);
                }
                item.operationType = ITEM_SIGNED;
                item.action = before ? OP_ADD_APPROVERS : OP_SIGN;
                item.targetName = names.toString();
                item.opinion = opinion;
                keepAttachments(item, work);
                item.time = State.now();
                keepForm(item, work);
                if (Json.intOf(work, "countersignType", 0) != 0) {
                    f.steps.get(item.step).countersignType = Json.intOf(work, "countersignType", 0);
                }
                for (State.Account a : signers) {
                    addItem(state, i, f, item.step, a.accountId, me.fullName + " asks you to approve " + i.title);
                }
                break;
            }
            case "revoke": {
                if (!i.createAccountId.equals(me.accountId)) {
                    throw new ApiError(ApiError.COM_LOSE_AUTH, "Only the starter can revoke this workflow");
                }
                running(i);
                for (Item item : waiting(f, f.current)) {
                    item.operationType = ITEM_REVOKED;
                    item.time = State.now();
                }
                Item startItem = f.items.get(0);
                startItem.opinion = opinion;
                finish(state, i, REVOKED);
                break;
            }
            case "taskRevoke": {
                running(i);
                Item mine = null;
                for (Item item : f.items) {
                    if (item.step == f.current - 1 && me.accountId.equals(item.accountId) && item.operationType == ITEM_DONE) {
                        mine = item;
                    }
                }
                if (mine == null || actedOn(f, f.current)) {
                    throw new ApiError(ApiError.COM_BAD_PARAM, "This approval can no longer be taken back");
                }
                for (Item item : waiting(f, f.current)) {
                    item.operationType = ITEM_REVOKED;
                    item.time = State.now();
                }
                mine.operationType = ITEM_WAITING;
                mine.action = OP_APPROVER_REVOKE;
                mine.opinion = opinion;
                mine.time = null;
                mine.receiveTime = State.now();
                f.current = mine.step;
                i.nodeId = i.processId + "-" + (mine.step + 1);
                break;
            }
            case "restart": {
                if (!i.createAccountId.equals(me.accountId)) {
                    throw new ApiError(ApiError.COM_LOSE_AUTH, "Only the starter can restart this workflow");
                }
                if (i.status != REVOKED && i.status != REFUSED) {
                    throw new ApiError(ApiError.COM_BAD_PARAM, "Only a revoked or refused workflow starts again");
                }
                begin(state, i, f);
                break;
            }
            case "operation":
                operation(state, me, i, f, work, opinion);
                break;
            default:
                throw new ApiError(ApiError.COM_BAD_PARAM, "Not possible at this step: " + action);
        }
    }

    /** workflow/instance/operation by operationType: 13 stage save, 14, 15, 16, 18. */
    private static void operation(State state, State.Account me, State.Instance i, Flow f, JsonObject work, String opinion) {
        int type = Json.intOf(work, "operationType", 0);
        switch (type) {
            case OP_STAGE_SAVE: {
                Item item = myWork(i, f, me, Json.strOf(work, "workId"));
                keepForm(item, work);
                item.opinion = opinion;
                item.logIds.add(Json.strOf(work, "logId") != null ? Json.strOf(work, "logId") : State.newId());
                break;
            }
            case OP_ADD_APPROVERS: {
                Item item = myWork(i, f, me, Json.strOf(work, "workId"));
                StringBuilder names = new StringBuilder();
                for (State.Account a : others(state, me, Json.strOf(work, "forwardAccountId"))) {
                    names.append(names.length() > 0 ? ", " : "").append(a.fullName);
                    addItem(state, i, f, item.step, a.accountId, me.fullName + " asks you to approve " + i.title);
                }
                item.action = OP_ADD_APPROVERS;
                item.targetName = names.toString();
                item.opinion = opinion;
                keepAttachments(item, work);
                break;
            }
            case OP_URGE: {
                running(i);
                if (!i.createAccountId.equals(me.accountId)) {
                    throw new ApiError(ApiError.COM_LOSE_AUTH, "Only the starter can urge this workflow");
                }
                String workId = Json.strOf(work, "workId");
                for (Item item : waiting(f, f.current)) {
                    if (workId == null || workId.equals(item.workId) || stepOfWork(f, workId) == item.step) {
                        item.urged = true;
                        workflowInbox(state, item.accountId, i, item.workId, me.fullName + " is waiting for you on " + i.title);
                    }
                }
                break;
            }
            case OP_CHANGE_ACCOUNTS:
            case OP_SKIP: {
                running(i);
                if (!i.createAccountId.equals(me.accountId)) {
                    throw new ApiError(ApiError.COM_LOSE_AUTH, "Only the starter can change this step");
                }
                for (Item item : waiting(f, f.current)) {
                    item.operationType = ITEM_REVOKED;
                    item.time = State.now();
                }
                if (type == OP_SKIP) {
                    enter(state, i, f, f.current + 1);
                } else {
                    for (State.Account a : others(state, null, Json.strOf(work, "forwardAccountId"))) {
                        addItem(state, i, f, f.current, a.accountId, me.fullName + " asks you to approve " + i.title);
                    }
                }
                break;
            }
            default:
                throw new ApiError(ApiError.COM_BAD_PARAM, "Not possible at this step");
        }
    }

    /** Keeps the record's fields an action changed ("[]" or none: it changed none); whether it changed any. */
    private static boolean keepForm(Item item, JsonObject work) {
        String formData = Json.strOf(work, "formData");
        if (formData != null && !formData.equals("[]")) {
            item.formData = formData;
            return true;
        }
        return false;
    }

    /** The items of step still waiting for their member. */
    private static List<Item> waiting(Flow f, int step) {
        List<Item> list = new ArrayList<>();
        for (Item item : f.items) {
            if (item.step == step && item.operationType == ITEM_WAITING && step >= 0 && f.steps.get(step).type != NODE_CC) {
                list.add(item);
            }
        }
        return list;
    }

    /** Whether someone acted on step already. */
    private static boolean actedOn(Flow f, int step) {
        for (Item item : f.items) {
            if (item.step == step && item.operationType != ITEM_WAITING && item.operationType != ITEM_REVOKED) {
                return true;
            }
        }
        return false;
    }

    /** Ends a step: its other waiting members no longer have to act. */
    private static void closeStep(Flow f, int step) {
        for (Item item : waiting(f, step)) {
            item.operationType = ITEM_REVOKED;
            item.time = State.now();
        }
    }

    private static int stepOfWork(Flow f, String workId) {
        for (Item item : f.items) {
            if (item.workId.equals(workId)) {
                return item.step;
            }
        }
        return -2;
    }

    /** The step of a node id (processId-n, n from 1), or -1. */
    private static int stepOfNode(State.Instance i, String nodeId) {
        if (nodeId == null || !nodeId.startsWith(i.processId + "-")) {
            return -1;
        }
        try {
            return Integer.parseInt(nodeId.substring(i.processId.length() + 1)) - 1;
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    private static boolean isCc(Flow f, Item item) {
        return item.step >= 0 && f.steps.get(item.step).type == NODE_CC;
    }

    private static void read(State.Instance i, Item item, State.Account me) {
        if (item.operationType == ITEM_WAITING) {
            item.operationType = ITEM_DONE;
            item.time = State.now();
        }
        if (!i.readBy.contains(me.accountId)) {
            i.readBy.add(me.accountId);
        }
    }

    private static State.Account other(State state, State.Account me, String accountId) {
        List<State.Account> list = others(state, me, accountId);
        if (list.size() != 1) {
            throw new ApiError(ApiError.COM_BAD_PARAM, "Choose another member to hand this to");
        }
        return list.get(0);
    }

    /** The accounts of a comma-separated id list, none of them me. */
    private static List<State.Account> others(State state, State.Account me, String accountIds) {
        List<State.Account> list = new ArrayList<>();
        if (accountIds != null) {
            for (String id : accountIds.split(",")) {
                State.Account a = id.trim().isEmpty() ? null : state.accounts.get(id.trim());
                if (a == null || (me != null && a.accountId.equals(me.accountId))) {
                    throw new ApiError(ApiError.COM_BAD_PARAM, "Choose another member to hand this to");
                }
                list.add(a);
            }
        }
        if (list.isEmpty()) {
            throw new ApiError(ApiError.COM_BAD_PARAM, "Choose another member to hand this to");
        }
        return list;
    }

    /** The delegation in force of accountId for the company (and app), or null. */
    private static State.Delegation delegation(State state, String accountId, String companyId, String appId) {
        String now = State.now();
        for (State.Delegation d : state.delegations.values()) {
            if (d.status == 1 && d.accountId.equals(accountId) && d.companyId != null && d.companyId.equals(companyId)
                    && (d.startDate == null || d.startDate.compareTo(now.substring(0, Math.min(now.length(), d.startDate.length()))) <= 0)
                    && (d.endDate == null || d.endDate.compareTo(now.substring(0, Math.min(now.length(), d.endDate.length()))) >= 0)
                    && (appId == null || d.apkIds.isEmpty() || d.apkIds.contains(appId))) {
                return d;
            }
        }
        return null;
    }

    private static JsonObject delegationJson(State state, State.Delegation d) {
        State.Account principal = state.account(d.accountId);
        State.Account trustee = state.account(d.trustee);
        return Json.obj("id", d.id, "companyId", d.companyId, "companyName", state.company(d.companyId).companyName,
                "createDate", d.createDate, "startDate", d.startDate, "endDate", d.endDate, "status", d.status,
                "principal", Json.obj("accountId", principal.accountId, "fullName", principal.fullName, "avatar", principal.avatar),
                "trustee", Json.obj("accountId", trustee.accountId, "fullName", trustee.fullName, "avatar", trustee.avatar),
                "apks", new JsonArray());
    }

    /** A workflow inbox message; event_content is "instanceId,workId|step name" as the app reads it. */
    private static void workflowInbox(State state, String accountId, State.Instance i, String workId, String text) {
        State.Process p = state.processes.get(i.processId);
        Flow f = flow(state, i);
        String stepName = f.current < f.steps.size() ? f.steps.get(f.current).name : p.nodeName;
        JsonObject fields = Json.obj(
                "msg", text,
                "event_content", i.id + "," + (workId == null ? "" : workId + "|" + stepName),
                "app", Models.app(state.apps.get(p.appId)),
                "status", 0);
        // The app's filter asks by the kind of step: 45 fill in, 46 approve, 47 cc (MessageFilteEnum).
        int loadType = 0;
        for (Item item : f.items) {
            if (item.workId.equals(workId) && item.step >= 0) {
                int type = f.steps.get(item.step).type;
                loadType = type == NODE_FILL ? 45 : type == NODE_APPROVAL ? 46 : type == NODE_CC ? 47 : 0;
            }
        }
        state.addInbox(accountId, "workflow", loadType, 44, fields); // MessageBase.Type.WORKFLOW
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

    /** The waiting item workId of me on the current step. */
    private static Item myWork(State.Instance i, Flow f, State.Account me, String workId) {
        running(i);
        for (Item item : f.items) {
            if (item.workId.equals(workId) && item.step == f.current && item.operationType == ITEM_WAITING
                    && me.accountId.equals(item.accountId) && f.steps.get(item.step).type != NODE_CC) {
                return item;
            }
        }
        throw new ApiError(ApiError.COM_LOSE_AUTH, "This step is not waiting for you");
    }

    /** Whether workId is my item of the instance waiting at its fill-in step, the instance running on rowId: I may edit that row. */
    static boolean fillsIn(State state, State.Account me, String instanceId, String workId, String rowId) {
        State.Instance i = instanceId == null ? null : state.instances.get(instanceId);
        if (i == null || rowId == null || !rowId.equals(i.rowId)) {
            return false;
        }
        try {
            Flow f = flow(state, i);
            return f.steps.get(myWork(i, f, me, workId).step).type == NODE_FILL;
        } catch (ApiError e) {
            return false;
        }
    }

    static State.Instance instance(State state, String id) {
        State.Instance i = id == null ? null : state.instances.get(id);
        if (i == null) {
            throw new ApiError(ApiError.COM_NO_EXIST, "No such workflow");
        }
        return i;
    }

    /** The flow of an instance; an instance made elsewhere gets the steps of its process. */
    private static Flow flow(State state, State.Instance i) {
        Flow f = extra(state).flows.get(i.id);
        if (f == null) {
            f = new Flow();
            f.steps = new ArrayList<>(steps(state, state.processes.get(i.processId)));
            extra(state).flows.put(i.id, f);
            begin(state, i, f);
        }
        return f;
    }

    /** A row of a to-do list: the instance and the item of mine it is listed for. */
    private static final class Hit {
        final State.Instance instance;
        final Item item;

        Hit(State.Instance instance, Item item) {
            this.instance = instance;
            this.item = item;
        }
    }

    /**
     * The to-do list. Not complete: type 4 / 3 the approval / fill-in items waiting for me, 5 my
     * unread cc items, 0 my running instances, -1 all my waiting items. Complete: -1 (or 3 / 4
     * with operationType: what I did) the items I handled, 5 the cc items I read, 0 my finished
     * instances. The body's apkId, processId, createAccountId, keyword, status and startDate /
     * endDate narrow it.
     */
    private static List<Hit> todo(State state, State.Account me, int type, boolean complete, JsonObject b) {
        List<Hit> hits = new ArrayList<>();
        for (State.Instance i : state.instances.values()) {
            Flow f = flow(state, i);
            State.Process p = state.processes.get(i.processId);
            List<Item> matches = new ArrayList<>();
            if (type == TYPE_MINE) {
                if (i.createAccountId.equals(me.accountId) && (complete ? i.status != DOING : i.status == DOING)) {
                    matches.add(f.items.get(0));
                }
            } else {
                int operationType = Json.intOf(b, "operationType", 0);
                for (Item item : f.items) {
                    if (item.step < 0 || !me.accountId.equals(item.accountId)) {
                        continue;
                    }
                    int node = f.steps.get(item.step).type;
                    boolean match;
                    if (type == TYPE_CC) {
                        match = node == NODE_CC && (complete ? item.operationType != ITEM_WAITING : item.operationType == ITEM_WAITING);
                    } else if (complete) {
                        match = node != NODE_CC && item.operationType != ITEM_WAITING && item.operationType != ITEM_REVOKED
                                && (type == -1 || (node == type && (operationType == 0 || item.operationType == itemOf(operationType))));
                    } else {
                        match = i.status == DOING && item.step == f.current && item.operationType == ITEM_WAITING
                                && (type == -1 ? node != NODE_CC : node == type);
                    }
                    if (match) {
                        matches.add(item);
                    }
                }
            }
            if (matches.isEmpty()) {
                continue;
            }
            String keyword = Json.strOf(b, "keyword");
            boolean keep = (Json.strOf(b, "apkId") == null || Json.strOf(b, "apkId").equals(p.appId))
                    && (Json.strOf(b, "processId") == null || Json.strOf(b, "processId").equals(p.processId))
                    && (type == TYPE_MINE || Json.strOf(b, "createAccountId") == null || Json.strOf(b, "createAccountId").equals(i.createAccountId))
                    && (keyword == null || i.title.toLowerCase().contains(keyword.toLowerCase()))
                    && (Json.intOf(b, "status", 0) == 0 || Json.intOf(b, "status", 0) == i.status)
                    && (Json.strOf(b, "startDate") == null || i.createDate.compareTo(Json.strOf(b, "startDate")) >= 0)
                    && (Json.strOf(b, "endDate") == null || i.createDate.substring(0, 16).compareTo(Json.strOf(b, "endDate")) <= 0);
            if (keep) {
                hits.add(new Hit(i, matches.get(matches.size() - 1)));
            }
        }
        Collections.reverse(hits);
        return hits;
    }

    /** The item operationType the finished-list filter's operationType (1 pass, 2 sign, 3 hand on, 4 refuse) means. */
    private static int itemOf(int operationType) {
        switch (operationType) {
            case 2:
                return ITEM_SIGNED;
            case 3:
                return ITEM_HANDED_ON;
            case 4:
                return ITEM_REFUSED;
            default:
                return ITEM_DONE;
        }
    }

    private static JsonObject node(State state, State.Instance i, Flow f, int step) {
        State.Process p = state.processes.get(i.processId);
        if (step < 0) {
            return Json.obj("id", i.processId + "-0", "name", "Start", "type", NODE_START, "appId", p.worksheetId);
        }
        Step s = f.steps.get(step);
        return Json.obj("id", i.processId + "-" + (step + 1), "name", s.name, "type", s.type, "appId", p.worksheetId,
                "isCallBack", s.type == NODE_APPROVAL && step > 0,
                "batchApprove", s.type == NODE_APPROVAL && s.batchApprove,
                "allowUploadAttachment", true,
                "auth", Json.obj("passTypeList", s.passTypeList, "overruleTypeList", s.overruleTypeList),
                "btnMap", Json.obj("4", "Approve", "5", "Refuse", "9", "Submit", "17", "Return"));
    }

    /** Keeps the signature and the files an action sends ("files": a JSON string of the uploaded files) on the member's item. */
    private static void keepAttachments(Item item, JsonObject work) {
        if (work.has("signature") && work.get("signature").isJsonObject()) {
            item.signature = work.getAsJsonObject("signature");
            // The progress shows the signature from "server": the stored file's address.
            item.signature.addProperty("server", Json.strOf(item.signature, "server") + "/" + Json.strOf(item.signature, "key"));
        }
        String files = Json.strOf(work, "files");
        if (files == null || files.trim().isEmpty()) {
            return;
        }
        for (JsonElement e : JsonParser.parseString(files).getAsJsonArray()) {
            JsonObject f = e.getAsJsonObject();
            String ext = Json.strOf(f, "fileExt") == null ? "" : Json.strOf(f, "fileExt");
            String url = Json.strOf(f, "url");
            item.files.add(Json.obj("fileID", Json.strOf(f, "fileID"), "accountId", item.accountId,
                    "attachmentType", PostApi.PICTURE.matcher(ext).matches() ? 1 : 2,
                    "originalFilename", Json.strOf(f, "originalFileName"), "ext", ext, "filename", Json.strOf(f, "fileName"),
                    "filesize", f.has("fileSize") ? f.get("fileSize").getAsLong() : 0,
                    "previewUrl", url, "privateDownloadUrl", url, "createTime", State.now()));
        }
    }

    private static JsonObject item(State state, State.Instance i, Flow f, Item item) {
        int node = item.step < 0 ? NODE_START : f.steps.get(item.step).type;
        JsonArray logIds = new JsonArray();
        item.logIds.forEach(logIds::add);
        JsonArray submitIds = new JsonArray();
        item.submitIds.forEach(submitIds::add);
        return Json.obj("id", item.workId + "-" + item.accountId, "workId", item.workId, "type", node,
                "workItemAccount", Models.contact(state, state.account(item.accountId)),
                "principal", item.principalId == null ? null : Models.contact(state, state.account(item.principalId)),
                "operationType", item.operationType,
                "opinion", item.opinion,
                "operationTime", item.time,
                "receiveTime", item.receiveTime,
                "workItemLog", Json.obj("action", item.action, "actionTargetName", item.targetName),
                "logIds", logIds,
                "submitIds", submitIds,
                "signature", item.signature,
                "files", item.files);
    }

    /** An instance as the app's NewWorkflowDetailInfoEntity, seen by one account (item: the row's item). */
    static JsonObject instance(State state, State.Instance i, State.Account me, Item rowItem) {
        State.Process p = state.processes.get(i.processId);
        Flow f = flow(state, i);
        int shownStep = i.status == DOING ? f.current : Math.min(f.current, f.steps.size() - 1);
        Item mine = null;
        for (Item item : f.items) {
            if (item.step == f.current && item.operationType == ITEM_WAITING && me.accountId.equals(item.accountId)
                    && i.status == DOING && f.steps.get(item.step).type != NODE_CC) {
                mine = item;
            }
        }
        Item current = mine != null ? mine : rowItem;
        if (current == null) {
            for (Item item : f.items) {
                if (me.accountId.equals(item.accountId)) {
                    current = item;
                }
            }
        }
        JsonArray works = new JsonArray();
        JsonObject currentWork = null;
        for (int step = -1; step < f.steps.size(); step++) {
            JsonArray items = new JsonArray();
            String workId = null;
            boolean urge = false;
            for (Item item : f.items) {
                if (item.step == step) {
                    items.add(item(state, i, f, item));
                    workId = workId == null ? item.workId : workId;
                    urge |= item.operationType == ITEM_WAITING && step == f.current && i.status == DOING;
                }
            }
            if (items.size() == 0) {
                continue;
            }
            JsonObject work = Json.obj("instanceId", i.id, "workId", mine != null && mine.step == step ? mine.workId : workId,
                    "flowNode", node(state, i, f, step), "workItems", items,
                    "countersign", step >= 0 && f.steps.get(step).countersignType == 1,
                    "countersignType", step >= 0 ? f.steps.get(step).countersignType : 0,
                    "allowUrge", urge && i.createAccountId.equals(me.accountId), "sort", step + 1);
            works.add(work);
            if (step == shownStep) {
                currentWork = work;
            }
        }
        JsonArray currentItems = new JsonArray();
        for (Item item : f.items) {
            if (item.step == f.current) {
                currentItems.add(item(state, i, f, item));
            }
        }
        JsonArray operations = new JsonArray();
        JsonArray ops = new JsonArray();
        boolean mineRunning = i.createAccountId.equals(me.accountId) && i.status == DOING;
        if (mine != null) {
            if (f.steps.get(mine.step).type == NODE_FILL) {
                ops.add(OP_SUBMIT);
                ops.add(OP_STAGE_SAVE);
                ops.add(OP_TRANSFER);
            } else {
                ops.add(OP_PASS);
                ops.add(OP_REFUSE);
                ops.add(OP_FORWARD);
                ops.add(OP_SIGN);
                ops.add(OP_TRANSFER);
                ops.add(OP_ADD_APPROVERS);
                if (mine.step > 0) {
                    ops.add(OP_RETURN);
                }
            }
        } else if (i.status == DOING && f.current > 0 && !actedOn(f, f.current)) {
            for (Item item : f.items) {
                if (item.step == f.current - 1 && me.accountId.equals(item.accountId) && item.operationType == ITEM_DONE
                        && f.steps.get(item.step).type == NODE_APPROVAL) {
                    ops.add(OP_APPROVER_REVOKE);
                    break;
                }
            }
        }
        if (mineRunning) {
            ops.add(OP_REVOKE);
        }
        if (i.createAccountId.equals(me.accountId) && (i.status == REVOKED || i.status == REFUSED)) {
            ops.add(OP_SUBMIT);
        }
        if (ops.size() > 0) {
            operations.add(ops);
        }
        JsonArray backNodes = new JsonArray();
        if (mine != null) {
            for (int step = 0; step < mine.step; step++) {
                if (f.steps.get(step).type != NODE_CC) {
                    backNodes.add(node(state, i, f, step));
                }
            }
        }
        JsonArray currentNodes = new JsonArray();
        currentNodes.add(node(state, i, f, shownStep));
        JsonObject node = node(state, i, f, mine != null ? mine.step : shownStep);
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
                "flowNodeType", node.get("type").getAsInt(),
                "currentWorkFlowNodes", currentNodes,
                "workId", mine != null ? mine.workId : current != null ? current.workId : null,
                "workItem", current == null ? null : item(state, i, f, current),
                "currentWorkItem", current == null ? null : item(state, i, f, current),
                "currentWorkItems", currentItems,
                "works", works,
                "currentWork", currentWork,
                "backFlowNodes", backNodes,
                "operationTypeList", operations,
                "allowTaskRevokeBackNodeId", f.current > 0 ? i.processId + "-" + f.current : null,
                "btnMap", Json.obj("4", "Approve", "5", "Refuse", "9", "Submit", "17", "Return"),
                "info", Json.obj("sourceId", i.rowId, "controls", new JsonArray()),
                "allowRevoke", mineRunning,
                "allowUrge", mineRunning,
                "isApproval", mine != null,
                "opinionTemplate", mine != null ? f.steps.get(mine.step).opinionTemplate : null);
    }
}
