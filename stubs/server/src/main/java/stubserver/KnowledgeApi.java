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

/**
 * The knowledge center (IKnowledgeService) over State.knowledgeNodes: "my files" (nodes without a
 * root, seen by their owner), shared folders (add_root makes a root; its members are in
 * State.knowledgeRootMembers; those a plain member adds wait in State.knowledgeRootApplying until
 * an owner or admin lets them in), starring, moving, renaming and the storage
 * used. Files are stored by the address they came with: the app first sends the file to the file
 * store (H5Api: {@code upload}, served back under {@code file/{key}}) and adds it here by that
 * address. Shared folders belong to an organisation (project_id) or to nobody (personal ones).
 */
public final class KnowledgeApi {

    private static final int FOLDER = 1;
    /** Storage allowed per account, in bytes. */
    private static final long LIMIT = 1024L * 1024 * 1024;

    private KnowledgeApi() {
    }

    static void register(Router r, State state) {
        // The organisation of each shared folder (root id -> project id; absent: personal), per
        // server start.
        Map<String, String> rootProjects = new java.util.concurrent.ConcurrentHashMap<>();
        r.get("v1/kc/get_node_detail", req -> {
            State.Account me = req.account();
            synchronized (state) {
                return node(state, me, visible(state, me, req.required("node_id")), rootProjects);
            }
        });
        r.get("v1/kc/get_node_by_url", req -> {
            State.Account me = req.account();
            String url = req.required("url");
            synchronized (state) {
                for (State.KnowledgeNode n : state.knowledgeNodes.values()) {
                    if (!n.deleted && canSee(state, me, n) && (url.equals(n.url) || url.endsWith(n.nodeId))) {
                        return node(state, me, n, rootProjects);
                    }
                }
            }
            throw new ApiError(ApiError.COM_NO_EXIST, "No such file");
        });
        r.get("v1/kc/get_nodes", req -> {
            State.Account me = req.account();
            String parentId = req.param("parent_id");
            // type tells which tree the folder is in (1 my files, 2 a shared folder, 0 either); the
            // folder itself says that here.
            synchronized (state) {
                if (parentId != null) {
                    visible(state, me, parentId);
                }
                List<State.KnowledgeNode> hits = new ArrayList<>();
                for (State.KnowledgeNode n : live(state)) {
                    if (equal(n.parentId, parentId) && (parentId != null || n.rootId == null && me.accountId.equals(n.ownerId))
                            && matches(n, req.param("keywords"))) {
                        hits.add(n);
                    }
                }
                return list(state, me, hits, req, rootProjects);
            }
        });
        r.get("v1/kc/get_my_files", req -> {
            State.Account me = req.account();
            String parentId = req.param("parent_id");
            synchronized (state) {
                List<State.KnowledgeNode> hits = new ArrayList<>();
                for (State.KnowledgeNode n : live(state)) {
                    if (n.rootId == null && me.accountId.equals(n.ownerId) && equal(n.parentId, parentId) && matches(n, req.param("keywords"))) {
                        hits.add(n);
                    }
                }
                return list(state, me, hits, req, rootProjects);
            }
        });
        r.get("v1/kc/get_recent_files", req -> {
            State.Account me = req.account();
            synchronized (state) {
                List<State.KnowledgeNode> hits = new ArrayList<>();
                for (State.KnowledgeNode n : live(state)) {
                    if (n.type != FOLDER && canSee(state, me, n) && matches(n, req.param("keywords"))) {
                        hits.add(n);
                    }
                }
                hits.sort((a, b) -> Long.compare(b.touched, a.touched));
                JsonArray out = new JsonArray();
                for (State.KnowledgeNode n : hits.subList(0, Math.min(50, hits.size()))) {
                    out.add(node(state, me, n, rootProjects));
                }
                return out;
            }
        });
        r.get("v1/kc/get_star_files", req -> {
            State.Account me = req.account();
            synchronized (state) {
                List<State.KnowledgeNode> hits = new ArrayList<>();
                for (State.KnowledgeNode n : live(state)) {
                    if (n.starredBy.contains(me.accountId) && canSee(state, me, n) && matches(n, req.param("keywords"))) {
                        hits.add(n);
                    }
                }
                return list(state, me, hits, req, rootProjects);
            }
        });
        r.get("v1/kc/get_all_nodes_by_position", req -> {
            // Everything inside a folder, given by its position ("/root/…/folder", or its id):
            // what downloading a folder fetches.
            State.Account me = req.account();
            String position = req.required("node_id");
            synchronized (state) {
                String folderId = position.substring(position.lastIndexOf('/') + 1);
                visible(state, me, folderId);
                JsonArray out = new JsonArray();
                for (State.KnowledgeNode n : live(state)) {
                    if (n.nodeId.equals(folderId) || !canSee(state, me, n)) {
                        continue;
                    }
                    for (State.KnowledgeNode p = n; p != null; p = p.parentId != null ? state.knowledgeNodes.get(p.parentId) : null) {
                        if (p.nodeId.equals(folderId)) {
                            out.add(node(state, me, n, rootProjects));
                            break;
                        }
                    }
                }
                return out;
            }
        });
        r.post("v1/kc/add_node", req -> {
            State.Account me = req.account();
            synchronized (state) {
                State.KnowledgeNode n = newNode(state, me, req.intParam("node_type", FOLDER), req.required("name"),
                        req.param("parent_id"), req.param("root_id"));
                n.url = req.param("url");
                n.size = req.param("size") != null ? Long.parseLong(req.param("size")) : 0;
                return node(state, me, n, rootProjects);
            }
        });
        r.post("v1/kc/add_link_file", req -> {
            State.Account me = req.account();
            synchronized (state) {
                State.KnowledgeNode n = newNode(state, me, 2, req.required("name"), req.param("parent_id"), req.param("root_id"));
                n.url = req.required("link_url");
                return node(state, me, n, rootProjects);
            }
        });
        r.post("v1/kc/delete_node", req -> {
            State.Account me = req.account();
            synchronized (state) {
                State.KnowledgeNode gone = editable(state, me, req.required("node_id"));
                // A folder goes with everything inside it.
                for (State.KnowledgeNode n : live(state)) {
                    for (State.KnowledgeNode p = n; p != null; p = p.parentId != null ? state.knowledgeNodes.get(p.parentId) : null) {
                        if (p == gone) {
                            n.deleted = true;
                            break;
                        }
                    }
                }
            }
            return null;
        });
        r.post("v1/kc/update_node_name", req -> {
            State.Account me = req.account();
            synchronized (state) {
                editable(state, me, req.required("node_id")).name = req.required("name");
            }
            return null;
        });
        r.post("v1/kc/star_node", req -> {
            State.Account me = req.account();
            synchronized (state) {
                State.KnowledgeNode n = visible(state, me, req.required("node_id"));
                n.starredBy.remove(me.accountId);
                if (req.boolParam("is_star")) {
                    n.starredBy.add(me.accountId);
                }
            }
            return null;
        });
        r.post("v1/kc/move_node", req -> {
            State.Account me = req.account();
            synchronized (state) {
                State.KnowledgeNode n = editable(state, me, req.required("node_id"));
                String toId = req.param("to_node_id");
                State.KnowledgeNode to = toId != null ? visible(state, me, toId) : null;
                if (to != null && to.type != FOLDER) {
                    throw new ApiError(ApiError.COM_BAD_PARAM, "Files can only go into a folder");
                }
                for (State.KnowledgeNode p = to; p != null; p = p.parentId != null ? state.knowledgeNodes.get(p.parentId) : null) {
                    if (p == n) {
                        throw new ApiError(ApiError.COM_BAD_PARAM, "A folder cannot go into itself");
                    }
                }
                State.KnowledgeNode target = req.intParam("move_type", 1) == 2 ? newNode(state, me, n.type, n.name, null, null) : n;
                if (target != n) {
                    target.url = n.url;
                    target.size = n.size;
                }
                target.parentId = to != null ? to.nodeId : null;
                target.rootId = to != null ? to.rootId : null;
                // What is inside a moved folder goes along into the new tree.
                for (State.KnowledgeNode d : live(state)) {
                    for (State.KnowledgeNode p = d.parentId != null ? state.knowledgeNodes.get(d.parentId) : null; p != null;
                         p = p.parentId != null ? state.knowledgeNodes.get(p.parentId) : null) {
                        if (p == target) {
                            d.rootId = target.rootId;
                            break;
                        }
                    }
                }
            }
            return null;
        });
        r.get("v1/kc/get_root_detail", req -> {
            State.Account me = req.account();
            synchronized (state) {
                State.KnowledgeNode root = visible(state, me, req.required("root_id"));
                Map<String, Integer> members = rootMembers(state, root);
                JsonArray list = new JsonArray();
                for (Map.Entry<String, Integer> m : members.entrySet()) {
                    JsonObject c = Models.contact(state, state.account(m.getKey()));
                    c.addProperty("permission", m.getValue());
                    c.addProperty("member_status", waiting(state, root.rootId).contains(m.getKey()) ? 2 : 1);
                    if (waiting(state, root.rootId).contains(m.getKey())) {
                        c.addProperty("inviter_name", state.account(state.knowledgeRootInviters.get(root.rootId).get(m.getKey())).fullName);
                    }
                    list.add(c);
                }
                return Json.obj("root_id", root.nodeId, "root_name", root.name, "project_id", rootProjects.get(root.nodeId),
                        "permission", members.get(me.accountId), "member", list);
            }
        });
        r.post("v1/kc/add_root_member", req -> {
            State.Account me = req.account();
            synchronized (state) {
                String rootId = req.required("root_id");
                Map<String, Integer> members = rootMembers(state, visible(state, me, rootId));
                boolean manages = members.get(me.accountId) <= 2;
                JsonElement json = JsonParser.parseString(req.required("members"));
                for (JsonElement e : json.getAsJsonArray()) {
                    JsonObject m = e.getAsJsonObject();
                    String id = Json.strOf(m, "accountId") != null ? Json.strOf(m, "accountId") : Json.strOf(m, "account_id");
                    state.account(id);
                    if (!members.containsKey(id)) {
                        members.put(id, Json.intOf(m, "permission", 3));
                        if (!manages) {
                            state.knowledgeRootApplying.computeIfAbsent(rootId, k -> new ArrayList<>()).add(id);
                            state.knowledgeRootInviters.computeIfAbsent(rootId, k -> new LinkedHashMap<>()).put(id, me.accountId);
                        }
                    }
                }
            }
            return null;
        });
        r.post("v1/kc/remove_root_member", req -> {
            State.Account me = req.account();
            synchronized (state) {
                Map<String, Integer> members = managedRoot(state, me, req.required("root_id"));
                String id = req.required("member_id");
                if (Integer.valueOf(1).equals(members.get(id))) {
                    throw new ApiError(ApiError.COM_BAD_PARAM, "The owner cannot be removed");
                }
                members.remove(id);
                waiting(state, req.required("root_id")).remove(id);
            }
            return null;
        });
        r.post("v1/kc/update_root_member_auth", req -> {
            State.Account me = req.account();
            synchronized (state) {
                Map<String, Integer> members = managedRoot(state, me, req.required("root_id"));
                String id = req.required("member_id");
                if (!members.containsKey(id) || members.get(id) == 1) {
                    throw new ApiError(ApiError.COM_BAD_PARAM, "Not a member whose rights can change");
                }
                members.put(id, req.intParam("permission", 3));
            }
            return null;
        });
        r.post("v1/kc/update_root_member_status", req -> {
            State.Account me = req.account();
            synchronized (state) {
                Map<String, Integer> members = managedRoot(state, me, req.required("root_id"));
                String id = req.required("member_id");
                if (!members.containsKey(id)) {
                    throw new ApiError(ApiError.COM_NO_EXIST, "Not a member of this folder");
                }
                // status 1 lets a waiting member in (for a member already in it changes nothing)
                if (req.intParam("status", 0) == 1) {
                    waiting(state, req.required("root_id")).remove(id);
                }
            }
            return null;
        });
        r.post("v1/kc/update_root_owner", req -> {
            State.Account me = req.account();
            synchronized (state) {
                Map<String, Integer> members = managedRoot(state, me, req.required("root_id"));
                if (members.get(me.accountId) != 1) {
                    throw new ApiError(ApiError.COM_LOSE_AUTH, "Only the owner can hand the folder over");
                }
                String id = req.required("member_id");
                if (!members.containsKey(id)) {
                    throw new ApiError(ApiError.COM_NO_EXIST, "Not a member of this folder");
                }
                members.put(me.accountId, 2);
                members.put(id, 1);
            }
            return null;
        });
        r.get("v1/kc/get_roots", req -> {
            State.Account me = req.account();
            String projectId = req.param("project_id");
            synchronized (state) {
                JsonArray out = new JsonArray();
                for (State.KnowledgeNode n : live(state)) {
                    Map<String, Integer> members = state.knowledgeRootMembers.get(n.nodeId);
                    if (n.type == FOLDER && n.nodeId.equals(n.rootId) && members != null && members.containsKey(me.accountId)
                            && !waiting(state, n.nodeId).contains(me.accountId)
                            && equal(rootProjects.get(n.nodeId), projectId)) {
                        out.add(Json.obj("root_id", n.nodeId, "root_name", n.name, "project_id", projectId,
                                "star", n.starredBy.contains(me.accountId)));
                    }
                }
                return out;
            }
        });
        r.post("v1/kc/add_root", req -> {
            State.Account me = req.account();
            String projectId = req.param("project_id");
            synchronized (state) {
                State.KnowledgeNode root = newNode(state, me, FOLDER, req.required("root_name"), null, null);
                root.rootId = root.nodeId;
                Map<String, Integer> members = new LinkedHashMap<>();
                members.put(me.accountId, 1);
                if (req.param("members") != null) {
                    for (JsonElement e : JsonParser.parseString(req.required("members")).getAsJsonArray()) {
                        JsonObject m = e.getAsJsonObject();
                        String id = Json.strOf(m, "accountId") != null ? Json.strOf(m, "accountId") : Json.strOf(m, "account_id");
                        state.account(id);
                        int permission = Json.intOf(m, "permission", 3);
                        if (!members.containsKey(id)) {
                            members.put(id, permission == 2 ? 2 : 3);
                        }
                    }
                }
                state.knowledgeRootMembers.put(root.nodeId, members);
                if (projectId != null) {
                    rootProjects.put(root.nodeId, projectId);
                }
                return Json.obj("root_id", root.nodeId, "root_name", root.name, "project_id", projectId, "star", false);
            }
        });
        r.get("v1/kc/get_account_usage", req -> {
            State.Account me = req.account();
            synchronized (state) {
                long used = 0;
                for (State.KnowledgeNode n : live(state)) {
                    if (me.accountId.equals(n.ownerId)) {
                        used += n.size;
                    }
                }
                return Json.obj("usage", used, "limit", LIMIT);
            }
        });
    }

    private static List<State.KnowledgeNode> live(State state) {
        List<State.KnowledgeNode> list = new ArrayList<>();
        for (State.KnowledgeNode n : state.knowledgeNodes.values()) {
            if (!n.deleted) {
                list.add(n);
            }
        }
        return list;
    }

    private static boolean equal(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }

    private static boolean matches(State.KnowledgeNode n, String keywords) {
        return keywords == null || n.name.toLowerCase().contains(keywords.toLowerCase());
    }

    private static Map<String, Integer> rootMembers(State state, State.KnowledgeNode n) {
        Map<String, Integer> m = n.rootId != null ? state.knowledgeRootMembers.get(n.rootId) : null;
        if (m == null) {
            throw new ApiError(ApiError.COM_NO_EXIST, "Not a shared folder");
        }
        return m;
    }

    private static boolean canSee(State state, State.Account me, State.KnowledgeNode n) {
        if (n.rootId == null) {
            return me.accountId.equals(n.ownerId);
        }
        Map<String, Integer> m = state.knowledgeRootMembers.get(n.rootId);
        return m != null && m.containsKey(me.accountId) && !waiting(state, n.rootId).contains(me.accountId);
    }

    /** The members of a shared folder still waiting to be let in. */
    private static List<String> waiting(State state, String rootId) {
        List<String> list = state.knowledgeRootApplying.get(rootId);
        return list != null ? list : new ArrayList<>();
    }

    private static State.KnowledgeNode visible(State state, State.Account me, String nodeId) {
        State.KnowledgeNode n = state.knowledgeNodes.get(nodeId);
        if (n == null || n.deleted || !canSee(state, me, n)) {
            throw new ApiError(ApiError.COM_NO_EXIST, "No such file or folder");
        }
        n.touched = System.currentTimeMillis();
        return n;
    }

    /** A node the account may change: its own, or one in a shared folder it manages. */
    private static State.KnowledgeNode editable(State state, State.Account me, String nodeId) {
        State.KnowledgeNode n = visible(state, me, nodeId);
        if (!me.accountId.equals(n.ownerId) && n.rootId != null) {
            Integer p = state.knowledgeRootMembers.get(n.rootId).get(me.accountId);
            if (p == null || p > 2) {
                throw new ApiError(ApiError.COM_LOSE_AUTH, "No right to change this file");
            }
        }
        return n;
    }

    private static Map<String, Integer> managedRoot(State state, State.Account me, String rootId) {
        Map<String, Integer> members = rootMembers(state, visible(state, me, rootId));
        Integer p = members.get(me.accountId);
        if (p == null || p > 2) {
            throw new ApiError(ApiError.COM_LOSE_AUTH, "Only the owner or an admin can manage members");
        }
        return members;
    }

    private static State.KnowledgeNode newNode(State state, State.Account me, int type, String name, String parentId, String rootId) {
        State.KnowledgeNode parent = parentId != null ? visible(state, me, parentId) : null;
        if (parent == null && rootId != null) {
            // Added at the top of a shared folder: the folder itself is the parent.
            parent = visible(state, me, visible(state, me, rootId).rootId);
        }
        State.KnowledgeNode n = new State.KnowledgeNode();
        n.nodeId = State.newId();
        n.name = name;
        n.type = type;
        n.parentId = parent != null ? parent.nodeId : null;
        n.rootId = parent != null ? parent.rootId : (rootId != null ? visible(state, me, rootId).rootId : null);
        n.ownerId = me.accountId;
        n.createTime = State.now();
        n.touched = System.currentTimeMillis();
        state.knowledgeNodes.put(n.nodeId, n);
        return n;
    }

    private static JsonArray list(State state, State.Account me, List<State.KnowledgeNode> hits, Request req,
                                  Map<String, String> rootProjects) {
        int skip = req.intParam("skip", 0);
        // No limit (or 0): the whole list from skip on.
        int limit = req.intParam("limit", 0);
        int end = limit <= 0 ? hits.size() : Math.min(hits.size(), skip + limit);
        JsonArray out = new JsonArray();
        for (State.KnowledgeNode n : hits.subList(Math.min(skip, hits.size()), Math.max(Math.min(skip, hits.size()), end))) {
            out.add(node(state, me, n, rootProjects));
        }
        return out;
    }

    /** A node as the app's Node. */
    private static JsonObject node(State state, State.Account me, State.KnowledgeNode n, Map<String, String> rootProjects) {
        StringBuilder position = new StringBuilder();
        for (State.KnowledgeNode p = n; p != null; p = p.parentId != null ? state.knowledgeNodes.get(p.parentId) : null) {
            position.insert(0, "/" + p.nodeId);
        }
        return Json.obj("node_id", n.nodeId, "node_name", n.name, "parent_id", n.parentId, "root_id", n.rootId,
                "position", position.toString(), "type", n.type, "size", n.size, "file_path", n.url, "preview_url", n.url,
                "origin_link_url", n.url, "create_time", n.createTime, "create_user", Models.contact(state, state.account(n.ownerId)),
                "star", n.starredBy.contains(me.accountId), "visible_type", n.rootId != null ? 2 : 1,
                "project_id", n.rootId != null ? rootProjects.get(n.rootId) : null,
                "can_download", true, "can_preview", true, "can_insert", true, "can_edit", me.accountId.equals(n.ownerId));
    }
}
