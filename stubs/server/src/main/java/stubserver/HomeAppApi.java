// Part of stubs/server, the stand-in for the app's HTTP server (see stubs/server in the README).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * The apps of the home page (IAPKService) over State.apps and State.appExtras: the lists per
 * company and for the user, an app's detail with sections and worksheets, creating, copying,
 * editing, starring, sorting, roles and join requests, and the app library (one published app,
 * LIBRARY, that installs into a company).
 */
public final class HomeAppApi {

    private static final String[] COLORS = {"#2196F3", "#4CAF50", "#FF9800", "#F44336", "#9C27B0", "#009688"};
    private static final String[] ICONS = {"0_lego", "1_folder", "2_chart", "3_calendar", "4_people", "5_money"};

    /** The app library's one app: library id, category id, category name, app name, description, section. */
    static final String[] LIBRARY = {"l0000000-0000-4000-8000-000000000001", "k0000000-0000-4000-8000-000000000001",
            "Administration", "Asset register", "Keeps track of the company's equipment", "Assets"};

    /** ErrorCode's answer to an app's detail for an account that is in none of its roles. */
    static final int NOT_APP_MEMBER = 300006;

    private HomeAppApi() {
    }

    static void register(Router r, State state) {
        r.get("v1/homeapp/get_all_home_app", req -> {
            State.Account me = req.account();
            synchronized (state) {
                JsonArray valid = new JsonArray();
                JsonArray marked = new JsonArray();
                for (String companyId : me.companyIds) {
                    State.Company c = state.company(companyId);
                    JsonArray apps = new JsonArray();
                    for (State.App a : sorted(state, companyId)) {
                        JsonObject o = app(state, a, me);
                        apps.add(o);
                        if (state.appExtra(a.appId).markedBy.contains(me.accountId)) {
                            marked.add(o);
                        }
                    }
                    valid.add(Json.obj("projectId", c.companyId, "projectName", c.companyName, "isHidden", false, "projectApps", apps));
                }
                return Json.obj("markedApps", marked, "validProject", valid, "expireProject", new JsonArray(),
                        "aloneApps", new JsonArray(), "externalApps", new JsonArray());
            }
        });
        Router.Handler byProject = req -> {
            State.Account me = req.account();
            // An empty projectId asks for the account's apps outside an organisation: those
            // without a company that one of their roles gives the account.
            String companyId = req.param("projectId", "");
            synchronized (state) {
                if (!companyId.isEmpty()) {
                    state.memberCompany(me, companyId);
                }
                JsonArray apps = new JsonArray();
                JsonArray marked = new JsonArray();
                for (State.App a : sorted(state, companyId)) {
                    if (companyId.isEmpty() && !inRole(state.appExtra(a.appId).roles, me)) {
                        continue;
                    }
                    JsonObject o = app(state, a, me);
                    apps.add(o);
                    if (state.appExtra(a.appId).markedBy.contains(me.accountId)) {
                        marked.add(o);
                    }
                }
                return Json.obj("apps", apps, "markedApps", marked, "aloneApps", new JsonArray(), "externalApps", new JsonArray(),
                        "showExternal", false, "showAllProjectMarked", false, "personalGroups", new JsonArray(),
                        "projectGroups", new JsonArray(), "markedGroupIds", new JsonArray());
            }
        };
        r.get("v1/homeapp/get_home_apps_by_project", byProject);
        r.get("v1/homeapp/get_my_workbench", byProject);
        r.get("v1/homeapp/get_app", req -> {
            State.Account me = req.account();
            synchronized (state) {
                State.App a = memberApp(state, me, req.required("appId"));
                if (!inRole(roles(state, a), me)) {
                    throw new ApiError(NOT_APP_MEMBER, "You are not a member of this app");
                }
                return detail(state, a, me);
            }
        });
        r.get("v1/homeapp/get_app_lang_detail", req -> {
            State.Account me = req.account();
            String langId = req.required("appLangId");
            synchronized (state) {
                State.App a = memberApp(state, me, req.required("appId"));
                for (JsonObject pack : state.appExtra(a.appId).langs) {
                    if (langId.equals(Json.strOf(pack, "id"))) {
                        // The pack's translated names, one per app, section or worksheet.
                        JsonArray list = new JsonArray();
                        for (com.google.gson.JsonElement item : pack.getAsJsonArray("items")) {
                            JsonObject o = item.getAsJsonObject().deepCopy();
                            o.addProperty("id", langId + ":" + Json.strOf(o, "correlationId"));
                            o.addProperty("appId", a.appId);
                            o.addProperty("appLangId", langId);
                            o.addProperty("langCode", Json.strOf(pack, "langCode"));
                            list.add(o);
                        }
                        return list;
                    }
                }
            }
            throw new ApiError(ApiError.COM_NO_EXIST, "No such language pack");
        });
        r.get("v1/homeapp/get_app_simple_info", req -> {
            State.Account me = req.account();
            String worksheetId = req.required("workSheetId");
            synchronized (state) {
                for (State.App a : state.apps.values()) {
                    for (State.AppSection s : state.appExtra(a.appId).sections) {
                        for (State.AppWorksheet w : s.worksheets) {
                            if (w.worksheetId.equals(worksheetId)) {
                                state.memberCompany(me, a.companyId);
                                return Json.obj("appId", a.appId, "projectId", a.companyId, "groupId", s.sectionId,
                                        "workSheetId", w.worksheetId, "worksheetId", w.worksheetId, "createType", 0);
                            }
                        }
                    }
                }
            }
            throw new ApiError(ApiError.COM_NO_EXIST, "No such worksheet");
        });
        r.post("v1/homeapp/create_app", req -> {
            State.Account me = req.account();
            String companyId = req.required("projectId");
            synchronized (state) {
                state.memberCompany(me, companyId);
                State.App a = newApp(state, companyId, req.required("name"), req.param("icon", ICONS[0]), req.param("iconColor", COLORS[0]));
                State.AppExtra e = state.appExtra(a.appId);
                e.groupId = req.param("groupId");
                addSection(state, a.appId, "Default");
                return Json.obj("appId", a.appId, "iconUrl", a.iconUrl);
            }
        });
        r.post("v1/homeapp/copy_app", req -> {
            State.Account me = req.account();
            synchronized (state) {
                State.App from = memberApp(state, me, req.required("appId"));
                State.App a = newApp(state, from.companyId, req.required("appName"), from.icon, from.iconColor);
                a.describe = from.describe;
                State.AppExtra src = state.appExtra(from.appId);
                State.AppExtra dst = state.appExtra(a.appId);
                for (State.AppSection s : src.sections) {
                    State.AppSection copy = new State.AppSection();
                    copy.sectionId = State.newId();
                    copy.name = s.name;
                    for (State.AppWorksheet w : s.worksheets) {
                        State.AppWorksheet wc = new State.AppWorksheet();
                        wc.worksheetId = State.newId();
                        wc.name = w.name;
                        wc.sectionId = copy.sectionId;
                        wc.status = w.status;
                        wc.type = w.type;
                        wc.offline = w.offline;
                        copy.worksheets.add(wc);
                    }
                    dst.sections.add(copy);
                }
                return a.appId;
            }
        });
        r.post("v1/homeapp/delete_app", req -> {
            State.Account me = req.account();
            synchronized (state) {
                State.App a = memberApp(state, me, req.required("appId"));
                adminOf(state, me, a.companyId);
                state.apps.remove(a.appId);
                state.appExtras.remove(a.appId);
            }
            return true;
        });
        r.post("v1/homeapp/quit_app", req -> {
            State.Account me = req.account();
            synchronized (state) {
                State.App a = memberApp(state, me, req.required("appId"));
                State.AppExtra e = state.appExtra(a.appId);
                e.markedBy.remove(me.accountId);
                for (State.AppRole role : e.roles) {
                    role.memberIds.remove(me.accountId);
                }
            }
            return true;
        });
        r.post("v1/homeapp/edit_app", req -> {
            State.Account me = req.account();
            synchronized (state) {
                State.App a = memberApp(state, me, req.required("appId"));
                State.AppExtra e = state.appExtra(a.appId);
                a.name = req.param("name", a.name);
                a.describe = req.param("description", a.describe);
                a.icon = req.param("icon", a.icon);
                a.iconColor = req.param("iconColor", a.iconColor);
                e.navColor = req.param("navColor", e.navColor);
                e.lightColor = req.param("lightColor", e.lightColor);
                if (req.param("viewHideNavi") != null) {
                    e.viewHideNavi = req.boolParam("viewHideNavi");
                }
            }
            return true;
        });
        r.post("v1/homeapp/mark_app", req -> {
            State.Account me = req.account();
            synchronized (state) {
                State.AppExtra e = state.appExtra(memberApp(state, me, req.required("appId")).appId);
                e.markedBy.remove(me.accountId);
                if (req.boolParam("isMark")) {
                    e.markedBy.add(me.accountId);
                }
            }
            return true;
        });
        r.post("v1/homeapp/update_app_sort", req -> {
            State.Account me = req.account();
            String companyId = req.required("projectId");
            synchronized (state) {
                state.memberCompany(me, companyId);
                List<State.App> apps = sorted(state, companyId);
                State.App source = memberApp(state, me, req.required("sourceId"));
                State.App target = memberApp(state, me, req.required("targetId"));
                int to = apps.indexOf(target);
                apps.remove(source);
                apps.add(Math.max(0, Math.min(to, apps.size())), source);
                for (int i = 0; i < apps.size(); i++) {
                    state.appExtra(apps.get(i).appId).sort = i;
                }
            }
            return true;
        });
        r.post("v1/homeapp/add_app_apply", req -> {
            State.Account me = req.account();
            synchronized (state) {
                State.App a = app(state, req.required("appId"));
                State.AppApply apply = new State.AppApply();
                apply.id = State.newId();
                apply.appId = a.appId;
                apply.accountId = me.accountId;
                apply.remark = req.param("remark");
                apply.createTime = State.now();
                state.appExtra(a.appId).applies.add(apply);
            }
            return true;
        });
        r.post("v1/homeapp/edit_app_apply_status", req -> {
            State.Account me = req.account();
            synchronized (state) {
                State.App a = memberApp(state, me, req.required("appId"));
                String id = req.required("id");
                for (State.AppApply apply : state.appExtra(a.appId).applies) {
                    if (apply.id.equals(id)) {
                        apply.status = req.intParam("status", apply.status);
                        apply.remark = req.param("remark", apply.remark);
                        if (apply.status == 2) {
                            // A passed applicant joins the app's members (the last of its roles).
                            List<State.AppRole> roles = roles(state, a);
                            roles.get(roles.size() - 1).memberIds.add(apply.accountId);
                        }
                        return true;
                    }
                }
            }
            throw new ApiError(ApiError.COM_NO_EXIST, "No such request");
        });
        r.get("v1/homeapp/get_app_apply_list", req -> {
            State.Account me = req.account();
            synchronized (state) {
                State.App a = memberApp(state, me, req.required("appId"));
                JsonArray list = new JsonArray();
                for (State.AppApply apply : state.appExtra(a.appId).applies) {
                    if (apply.status == 1) {
                        State.Account who = state.account(apply.accountId);
                        list.add(Json.obj("id", apply.id, "appId", a.appId, "status", apply.status, "remark", apply.remark,
                                "createTime", apply.createTime, "accountInfo", roleMember(who)));
                    }
                }
                return list;
            }
        });
        r.post("v1/homeapp/add_worksheet", req -> {
            State.Account me = req.account();
            synchronized (state) {
                State.App a = memberApp(state, me, req.required("appId"));
                State.AppSection s = section(state, a, req.required("appSectionId"));
                State.AppWorksheet w = new State.AppWorksheet();
                w.worksheetId = State.newId();
                w.name = req.required("name");
                w.sectionId = s.sectionId;
                s.worksheets.add(w);
                return Json.obj("workSheetId", w.worksheetId, "iconUrl", (String) null);
            }
        });
        r.post("v1/homeapp/update_worksheet_status", req -> {
            State.Account me = req.account();
            synchronized (state) {
                State.App a = memberApp(state, me, req.required("appId"));
                String worksheetId = req.required("workSheetId");
                for (State.AppSection s : state.appExtra(a.appId).sections) {
                    for (State.AppWorksheet w : s.worksheets) {
                        if (w.worksheetId.equals(worksheetId)) {
                            w.status = req.intParam("status", w.status);
                            return true;
                        }
                    }
                }
            }
            throw new ApiError(ApiError.COM_NO_EXIST, "No such worksheet");
        });
        r.post("v1/homeapp/add_app_section", req -> {
            State.Account me = req.account();
            synchronized (state) {
                State.App a = memberApp(state, me, req.required("appId"));
                return addSection(state, a.appId, req.required("name")).sectionId;
            }
        });
        r.post("v1/homeapp/update_app_section_sort", req -> {
            State.Account me = req.account();
            synchronized (state) {
                State.App a = memberApp(state, me, req.required("appId"));
                List<State.AppSection> sections = state.appExtra(a.appId).sections;
                List<State.AppSection> ordered = new ArrayList<>();
                for (String id : all(req, "sectionIds")) {
                    State.AppSection s = section(state, a, id);
                    if (!ordered.contains(s)) {
                        ordered.add(s);
                    }
                }
                for (State.AppSection s : sections) {
                    if (!ordered.contains(s)) {
                        ordered.add(s);
                    }
                }
                sections.clear();
                sections.addAll(ordered);
            }
            return true;
        });
        r.get("v1/homeapp/get_member_status", req -> {
            State.Account me = req.account();
            synchronized (state) {
                return state.appExtra(memberApp(state, me, req.required("appId")).appId).hideMember ? 0 : 1;
            }
        });
        r.post("v1/homeapp/update_app_hide_member", req -> {
            State.Account me = req.account();
            synchronized (state) {
                state.appExtra(memberApp(state, me, req.required("appId")).appId).hideMember = req.boolParam("hideMember");
            }
            return true;
        });
        r.post("v1/homeapp/update_app_show_mode", req -> {
            State.Account me = req.account();
            synchronized (state) {
                state.appExtra(memberApp(state, me, req.required("appId")).appId).showMode = req.intParam("appNaviStyle", 0);
            }
            return true;
        });
        r.post("v1/homeapp/quit_debug_model", req -> {
            State.Account me = req.account();
            synchronized (state) {
                memberApp(state, me, req.required("appId"));
            }
            // Role preview is not kept here; leaving it always works.
            return true;
        });
        r.get("v1/homeapp/get_app_roles", req -> {
            State.Account me = req.account();
            synchronized (state) {
                State.App a = memberApp(state, me, req.required("appId"));
                JsonArray list = new JsonArray();
                for (State.AppRole role : roles(state, a)) {
                    list.add(Json.obj("roleId", role.roleId, "name", role.name, "description", role.description));
                }
                return list;
            }
        });
        r.get("v1/homeapp/get_app_role_members", req -> {
            State.Account me = req.account();
            synchronized (state) {
                State.App a = memberApp(state, me, req.required("appId"));
                String roleId = req.required("roleId");
                for (State.AppRole role : roles(state, a)) {
                    if (role.roleId.equals(roleId)) {
                        JsonArray list = new JsonArray();
                        for (String id : role.memberIds) {
                            list.add(roleMember(state.account(id)));
                        }
                        return list;
                    }
                }
            }
            throw new ApiError(ApiError.COM_NO_EXIST, "No such role");
        });
        r.get("v1/homeapp/search_app_items", req -> {
            State.Account me = req.account();
            String companyId = req.required("projectId");
            String keywords = req.param("keywords", "").toLowerCase();
            synchronized (state) {
                state.memberCompany(me, companyId);
                List<JsonObject> hits = new ArrayList<>();
                for (State.App a : sorted(state, companyId)) {
                    if (a.name != null && a.name.toLowerCase().contains(keywords)) {
                        // itemType 3: an app (SearchItemEnum.SearchItemType)
                        hits.add(Json.obj("appId", a.appId, "appName", a.name, "name", a.name, "iconUrl", a.iconUrl,
                                "color", a.iconColor, "projectId", a.companyId, "itemType", 3));
                    }
                    for (State.AppSection s : state.appExtra(a.appId).sections) {
                        for (State.AppWorksheet w : s.worksheets) {
                            if (w.name != null && w.name.toLowerCase().contains(keywords)) {
                                // itemType 0: a worksheet, 1: a custom page, as the worksheet's type
                                hits.add(Json.obj("appId", a.appId, "appName", a.name, "name", w.name, "itemId", w.worksheetId,
                                        "sectionId", s.sectionId, "projectId", a.companyId, "itemType", w.type));
                            }
                        }
                    }
                }
                JsonArray list = new JsonArray();
                for (JsonObject o : State.page(hits, req.intParam("pageIndex", 1), req.intParam("pageSize", 20))) {
                    list.add(o);
                }
                return Json.obj("total", hits.size(), "list", list);
            }
        });
        r.get("v1/homeapp/get_app_colors", req -> {
            req.account();
            JsonArray list = new JsonArray();
            for (String c : COLORS) {
                list.add(Json.obj("color", c));
            }
            return list;
        });
        r.get("v1/homeapp/get_app_icons", req -> {
            req.account();
            JsonArray list = new JsonArray();
            for (String i : ICONS) {
                // No icon images are served here: only the names.
                list.add(Json.obj("fileName", i, "iconUrl", (String) null));
            }
            return list;
        });
        // The app library: one category with one published app (LIBRARY), installed as a new app
        // of the chosen company with the library app's sections.
        r.get("v1/homeapp/get_app_categories", req -> {
            req.account();
            JsonArray list = new JsonArray();
            list.add(Json.obj("id", LIBRARY[1], "name", LIBRARY[2]));
            return list;
        });
        r.get("v1/homeapp/get_app_libraries", req -> {
            req.account();
            JsonArray list = new JsonArray();
            if (LIBRARY[1].equals(req.param("categoryId"))) {
                list.add(library());
            }
            return list;
        });
        r.get("v1/homeapp/get_app_library_detail", req -> {
            req.account();
            if (!LIBRARY[0].equals(req.required("libraryId"))) {
                throw new ApiError(ApiError.COM_NO_EXIST, "No such library app");
            }
            return library();
        });
        r.post("v1/homeapp/install_app", req -> {
            State.Account me = req.account();
            if (!LIBRARY[0].equals(req.required("libraryId"))) {
                throw new ApiError(ApiError.COM_NO_EXIST, "No such library app");
            }
            String companyId = req.required("projectId");
            synchronized (state) {
                state.memberCompany(me, companyId);
                State.App a = newApp(state, companyId, LIBRARY[3], ICONS[0], COLORS[0]);
                a.describe = LIBRARY[4];
                addSection(state, a.appId, LIBRARY[5]);
                return app(state, a, me);
            }
        });
    }

    /** The company's apps in their sort order. */
    static List<State.App> sorted(State state, String companyId) {
        List<State.App> list = state.apps(companyId);
        list.sort(Comparator.comparingInt(a -> state.appExtra(a.appId).sort));
        return list;
    }

    static State.App app(State state, String appId) {
        State.App a = state.apps.get(appId);
        if (a == null) {
            throw new ApiError(ApiError.COM_NO_EXIST, "No such app");
        }
        return a;
    }

    /** An app of a company the account is in. */
    static State.App memberApp(State state, State.Account me, String appId) {
        State.App a = app(state, appId);
        state.memberCompany(me, a.companyId);
        return a;
    }

    private static void adminOf(State state, State.Account me, String companyId) {
        if (!state.company(companyId).adminIds.contains(me.accountId)) {
            throw new ApiError(ApiError.COM_LOSE_AUTH, "Only an admin of the company can do this");
        }
    }

    private static State.App newApp(State state, String companyId, String name, String icon, String iconColor) {
        State.App a = new State.App();
        a.appId = State.newId();
        a.companyId = companyId;
        a.name = name;
        a.icon = icon;
        a.iconColor = iconColor;
        a.createTime = State.now();
        state.apps.put(a.appId, a);
        state.appExtra(a.appId).sort = state.apps(companyId).size();
        return a;
    }

    private static State.AppSection section(State state, State.App a, String sectionId) {
        for (State.AppSection s : state.appExtra(a.appId).sections) {
            if (s.sectionId.equals(sectionId)) {
                return s;
            }
        }
        throw new ApiError(ApiError.COM_NO_EXIST, "No such section");
    }

    /** Whether one of these roles gives the account. */
    private static boolean inRole(List<State.AppRole> roles, State.Account me) {
        for (State.AppRole role : roles) {
            if (role.memberIds.contains(me.accountId)) {
                return true;
            }
        }
        return false;
    }

    /**
     * The app's roles; an app without any gets the two every app has: admins (the company's
     * admins) and members (everyone else of the company).
     */
    private static List<State.AppRole> roles(State state, State.App a) {
        State.AppExtra e = state.appExtra(a.appId);
        if (e.roles.isEmpty()) {
            State.Company c = state.company(a.companyId);
            State.AppRole admins = new State.AppRole();
            admins.roleId = State.newId();
            admins.name = "Administrators";
            admins.memberIds.addAll(c.adminIds);
            State.AppRole members = new State.AppRole();
            members.roleId = State.newId();
            members.name = "Members";
            for (State.Account m : state.members(a.companyId)) {
                if (!c.adminIds.contains(m.accountId)) {
                    members.memberIds.add(m.accountId);
                }
            }
            e.roles.add(admins);
            e.roles.add(members);
        }
        return e.roles;
    }

    /** An app as the app's HomeApp, seen by the account. */
    static JsonObject app(State state, State.App a, State.Account viewer) {
        State.AppExtra e = state.appExtra(a.appId);
        JsonObject o = Models.app(a);
        o.addProperty("isMarked", viewer != null && e.markedBy.contains(viewer.accountId));
        o.addProperty("appNaviStyle", e.showMode);
        o.addProperty("lightColor", e.lightColor);
        JsonArray groupIds = new JsonArray();
        if (e.groupId != null) {
            groupIds.add(e.groupId);
        }
        o.add("groupIds", groupIds);
        o.addProperty("hasOfflineItem", !offlineIds(e).isEmpty());
        return o;
    }

    /** The ids of the app's worksheets kept for offline entry. */
    private static JsonArray offlineIds(State.AppExtra e) {
        JsonArray ids = new JsonArray();
        for (State.AppSection s : e.sections) {
            for (State.AppWorksheet w : s.worksheets) {
                if (w.offline) {
                    ids.add(w.worksheetId);
                }
            }
        }
        return ids;
    }

    /** An app as AppDetailData: its settings, sections and worksheets. */
    private static JsonObject detail(State state, State.App a, State.Account viewer) {
        State.AppExtra e = state.appExtra(a.appId);
        JsonArray sections = new JsonArray();
        for (State.AppSection s : e.sections) {
            JsonArray sheets = new JsonArray();
            for (State.AppWorksheet w : s.worksheets) {
                sheets.add(Json.obj("workSheetId", w.worksheetId, "workSheetName", w.name, "appSectionId", s.sectionId,
                        "appId", a.appId, "status", w.status, "type", w.type));
            }
            sections.add(Json.obj("appSectionId", s.sectionId, "name", s.name, "workSheetInfo", sheets));
        }
        boolean admin = state.company(a.companyId).adminIds.contains(viewer.accountId)
                || roles(state, a).get(0).memberIds.contains(viewer.accountId);
        JsonArray langInfos = new JsonArray();
        for (JsonObject pack : e.langs) {
            langInfos.add(Json.obj("id", Json.strOf(pack, "id"), "langCode", Json.strOf(pack, "langCode"), "version", pack.get("version")));
        }
        return Json.obj("id", a.appId, "projectId", a.companyId, "name", a.name, "icon", a.icon, "iconColor", a.iconColor,
                "offlineItemIds", offlineIds(e),
                "iconUrl", a.iconUrl, "description", a.describe, "isMarked", e.markedBy.contains(viewer.accountId),
                "permissionType", admin ? 100 : 50, "appSections", sections, "appNaviStyle", e.showMode,
                "viewHideNavi", e.viewHideNavi, "navColor", e.navColor, "lightColor", e.lightColor,
                "langInfos", langInfos, "originalLang", e.originalLang, "isGoodsStatus", !a.goods);
    }

    /** A new, empty section at the end of the app. */
    private static State.AppSection addSection(State state, String appId, String name) {
        State.AppSection s = new State.AppSection();
        s.sectionId = State.newId();
        s.name = name;
        state.appExtra(appId).sections.add(s);
        return s;
    }

    private static JsonObject library() {
        return Json.obj("libraryId", LIBRARY[0], "name", LIBRARY[3], "intro", LIBRARY[4], "description", LIBRARY[4],
                "icon", ICONS[0], "iconColor", COLORS[0]);
    }

    private static JsonObject roleMember(State.Account a) {
        return Json.obj("accountId", a.accountId, "fullname", a.fullName, "avatar", a.avatar);
    }

    /** Every value of a form field sent more than once (a list field). */
    static List<String> all(Request req, String name) {
        List<String> values = new ArrayList<>();
        String src = req.body != null && !req.body.isEmpty() ? req.body : "";
        for (String pair : src.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0 && URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8).equals(name)) {
                values.add(URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        if (values.isEmpty() && req.param(name) != null) {
            values.add(req.param(name));
        }
        return values;
    }
}
