// Part of stubs/server, the stand-in for the app's HTTP server (see stubs/server in the README).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * ISearchService: the global search over the State (contacts, groups, chat messages; posts, tasks
 * and knowledge come with their areas) and the files sent to a group chat (from the chat messages
 * the socket stored).
 */
public final class SearchApi {

    private SearchApi() {
    }

    // ISearchService.SearchType
    static final int ALL = 0;
    static final int CONTACT = 1;
    static final int GROUP = 2;
    static final int CHAT = 6;
    static final int ONLY_CONTACT = -2;
    // ISearchService.SearchRange
    static final int RANGE_COMPANY = 2;

    static void register(Router r, State state) {
        r.get("v1/search/smart_search", req -> {
            State.Account me = req.account();
            String keywords = req.param("keywords", "").trim().toLowerCase();
            int type = req.intParam("search_type", ALL);
            String companyId = req.intParam("search_range", 0) == RANGE_COMPANY ? req.param("project_id") : null;
            int pageIndex = req.intParam("pageindex", 1);
            int pageSize = req.intParam("pagesize", 20);
            synchronized (state) {
                if (companyId != null) {
                    state.memberCompany(me, companyId);
                }
                JsonObject result = new JsonObject();
                if (type == ALL || type == CONTACT || type == ONLY_CONTACT) {
                    List<JsonObject> users = new ArrayList<>();
                    for (State.Account a : state.colleagues(me)) {
                        if ((companyId == null || a.companyIds.contains(companyId))
                                && (contains(a.fullName, keywords) || contains(a.email, keywords)
                                || (!a.isPrivateMobile && contains(a.mobilePhone, keywords)))) {
                            State.Company c = state.companies.get(companyId != null ? companyId : a.companyIds.get(0));
                            users.add(Json.obj("accountId", a.accountId, "fullName", a.fullName, "avatar", a.avatar,
                                    "companyName", c.companyName, "profession", a.profession));
                        }
                    }
                    result.add("users", wrapper("users", users, pageIndex, pageSize));
                }
                if (type == ALL || type == GROUP) {
                    List<JsonObject> groups = new ArrayList<>();
                    for (State.Group g : state.groups.values()) {
                        if (g.memberIds.contains(me.accountId) && (companyId == null || companyId.equals(g.companyId))
                                && contains(g.name, keywords)) {
                            groups.add(Json.obj("groupId", g.groupId, "name", g.name, "avatar", null));
                        }
                    }
                    result.add("groups", wrapper("groups", groups, pageIndex, pageSize));
                }
                if (type == ALL || type == CHAT) {
                    List<JsonObject> found = new ArrayList<>();
                    for (State.ChatMessage m : state.chatMessages.values()) {
                        JsonObject msg = m.body.has("msg") && m.body.get("msg").isJsonObject() ? m.body.getAsJsonObject("msg") : null;
                        String text = msg == null ? null : Json.strOf(msg, "con");
                        if (!m.body.get("iswd").getAsBoolean() && state.chatMembers(m).contains(me.accountId)
                                && text != null && contains(text, keywords)) {
                            found.add(Json.obj("id", m.id, "message", text, "messageType", m.group ? 2 : 1,
                                    "time", m.body.get("time").getAsString(),
                                    "from", sessionUser(state, m.from), "to", sessionUser(state, m.to)));
                        }
                    }
                    Collections.reverse(found);
                    result.add("chats", wrapper("chatMsgs", found, pageIndex, pageSize));
                }
                return result;
            }
        });
        r.get("v1/webchat/get_group_files", req -> {
            State.Account me = req.account();
            String groupId = req.required("group_id");
            int type = req.intParam("attachment_type", 0);
            String since = req.param("since_time");
            String end = req.param("end_time");
            synchronized (state) {
                State.Group g = state.groups.get(groupId);
                if (g == null) {
                    throw new ApiError(ApiError.COM_NO_EXIST, "No such group");
                }
                if (!g.memberIds.contains(me.accountId)) {
                    throw new ApiError(ApiError.COM_LOSE_AUTH, "Not a member of this group");
                }
                List<JsonObject> files = new ArrayList<>();
                for (State.ChatMessage m : state.chatMessages.values()) {
                    JsonObject msg = m.body.has("msg") && m.body.get("msg").isJsonObject() ? m.body.getAsJsonObject("msg") : null;
                    if (!m.group || !m.to.equals(groupId) || m.body.get("iswd").getAsBoolean()
                            || msg == null || !msg.has("files") || !msg.get("files").isJsonObject()) {
                        continue;
                    }
                    JsonObject f = msg.getAsJsonObject("files");
                    int ft = Json.intOf(f, "ft", 0);
                    String time = m.body.get("time").getAsString();
                    if ((type > 0 && type != ft) || (since != null && time.compareTo(since) < 0) || (end != null && time.compareTo(end) > 0 && !time.startsWith(end))) {
                        continue;
                    }
                    files.add(Json.obj(
                            "file_id", Json.strOf(f, "id"),
                            "url", Json.strOf(f, "url"),
                            "key", Json.strOf(f, "key"),
                            "hash", Json.strOf(f, "hash"),
                            "name", Json.strOf(f, "name"),
                            "size", Json.intOf(f, "size", 0),
                            "type", ft,
                            "time", time,
                            "create_account", Models.contact(state, state.account(m.from))));
                }
                Collections.reverse(files);
                JsonArray out = new JsonArray();
                for (JsonObject f : State.page(files, req.intParam("pageindex", 1), req.intParam("pagesize", 20))) {
                    out.add(f);
                }
                return out;
            }
        });
        // Records of the company's worksheets (State.worksheetStore) whose title (or, with
        // OnlyTitle false, any value) holds the keywords.
        r.get("v1/Search/SearchRow", req -> {
            State.Account me = req.account();
            String keywords = req.param("Keywords", "").trim().toLowerCase();
            String companyId = req.param("ProjectId");
            String appId = req.param("AppId");
            boolean onlyTitle = req.boolParam("OnlyTitle");
            synchronized (state) {
                if (companyId != null && !companyId.isEmpty()) {
                    state.memberCompany(me, companyId);
                }
                List<JsonObject> rows = new ArrayList<>();
                JsonArray titleControls = new JsonArray();
                for (WorksheetApi.Sheet s : state.worksheetStore.sheets.values()) {
                    if (companyId != null && !companyId.isEmpty() && !companyId.equals(s.projectId)
                            || appId != null && !appId.isEmpty() && !appId.equals(s.appId)
                            || !me.companyIds.contains(s.projectId)) {
                        continue;
                    }
                    JsonObject titleControl = WorksheetApi.titleControl(s);
                    String titleId = titleControl != null ? Json.strOf(titleControl, "controlId") : null;
                    if (titleControl != null) {
                        titleControls.add(titleControl);
                    }
                    State.App app = state.apps.get(s.appId);
                    for (WorksheetApi.Row row : s.rows.values()) {
                        String title = titleId != null ? row.values.get(titleId) : null;
                        boolean hit = contains(title, keywords);
                        if (!onlyTitle) {
                            for (String v : row.values.values()) {
                                hit |= contains(v, keywords);
                            }
                        }
                        if (!row.deleted && !row.draft && hit) {
                            rows.add(Json.obj("appId", s.appId, "appName", app != null ? app.name : null,
                                    "color", app != null ? app.iconColor : null, "itemId", s.worksheetId,
                                    "rowId", row.rowId, "titleControlId", titleId, "title", title));
                        }
                    }
                }
                JsonArray page = new JsonArray();
                for (JsonObject o : State.page(rows, req.intParam("PageIndex", 1), req.intParam("PageSize", 20))) {
                    page.add(o);
                }
                return Json.obj("searchRows", page, "titleControls", titleControls, "total", rows.size());
            }
        });
    }

    private static boolean contains(String text, String keywords) {
        return text != null && text.toLowerCase().contains(keywords);
    }

    /** A GlobalSearch section: {count, <name>: one page}. */
    private static JsonObject wrapper(String name, List<JsonObject> all, int pageIndex, int pageSize) {
        JsonArray page = new JsonArray();
        for (JsonObject o : State.page(all, pageIndex, pageSize)) {
            page.add(o);
        }
        return Json.obj("count", all.size(), name, page);
    }

    /** An account or group as the app's SessionUser. */
    private static JsonObject sessionUser(State state, String id) {
        State.Group g = state.groups.get(id);
        if (g != null) {
            return Json.obj("id", g.groupId, "name", g.name, "avatar", null, "status", 1);
        }
        State.Account a = state.account(id);
        return Json.obj("id", a.accountId, "name", a.fullName, "avatar", a.avatar, "status", 1);
    }
}
