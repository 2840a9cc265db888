// Part of stubs/server, the stand-in for the app's HTTP server (see stubs/server in the README).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Worksheets, their templates (controls), views, saved filters, records (rows), relations between
 * rows, following, favourites, share links and the number report (IWorksheetService) over
 * State.worksheetStore. Paths of IWorksheetService not listed in register() answer 404.
 *
 * <p>A worksheet lives in a section of an app (State.appExtra(appId).sections, as HomeAppApi lists
 * them); a worksheet that HomeAppApi created there gets a template with one title field and one
 * table view the first time it is asked for. Only members of the app's company see it; company
 * admins are its managers (roleType 2).
 *
 * <p>Rows travel as the app reads them: a page answers {@code data} as one JSON object string per
 * row, keyed by control id plus the system keys rowid, ctime, utime, caid, ownerid, uaid
 * (member values, caid and ownerid included, are JSON array strings of {accountId, fullname,
 * avatar}); row/add and row/update take receiveControls ([{controlId, type, value}]) and answer
 * the envelope whose data is the row object. Deleted rows go to the recycle bin (getType 3) until
 * restored or removed completely; rows added with addType "draft" are drafts (getType 21) until an
 * update that is not a draft submits them.
 *
 * <p>The list family (row/getFilterRows and its variants) understands searchType 2 (my rows),
 * keyWords (any value contains it), filterControls / fastFilters / the view's own filters (the
 * filter item JSON of the app: controlId, filterType, values, value, minValue, maxValue,
 * spliceType, isGroup/groupFilters), sortControls ([{controlId, isAsc}]; newest first otherwise),
 * requestParams._system_excluderowids and paging.
 */
public final class WorksheetApi {

    // getType of the list family
    static final int GET_NORMAL = 1;
    static final int GET_RECYCLE = 3;
    static final int GET_DRAFT = 21;

    /** Control types this server reads values of. */
    static final int TYPE_NUMBER = 6;
    static final int TYPE_MONEY = 8;
    static final int TYPE_DATE = 15;
    static final int TYPE_DATETIME = 16;
    static final int TYPE_MEMBER = 26;
    static final int TYPE_SUBTABLE = 34;

    private static final String[] SYSTEM_KEYS = {"rowid", "ctime", "utime", "caid", "ownerid", "uaid"};

    private WorksheetApi() {
    }

    // ------------------------------------------------------------------------------------ state

    /** Everything of the worksheet area, one per State. */
    public static class Store {
        public final Map<String, Sheet> sheets = new LinkedHashMap<>();
        public final List<Favorite> favorites = new ArrayList<>();
        /** API-query templates (seed "apiQueries"): template id -> the answer of its connected API. */
        public final Map<String, JsonObject> apiQueries = new LinkedHashMap<>();
    }

    public static class Sheet {
        public String worksheetId;
        public String appId;
        public String projectId;
        public String name;
        public String entityName;
        public String desc;
        public String templateId;
        public int version = 1;
        public String createAccountId;
        public String createTime;
        public JsonArray controls = new JsonArray();
        public List<JsonObject> views = new ArrayList<>();
        public List<JsonObject> filters = new ArrayList<>();
        public List<JsonObject> reports = new ArrayList<>();
        /** Print / export templates (print/list): id, name, type (0 system, 2 Word/PDF, 3/4 code label, 5 Excel), config. */
        public List<JsonObject> prints = new ArrayList<>();
        /** Field rules (rule/list, as WorkSheetControlRule): filters on fields, ruleItems (show, hide, required...) on others. */
        public List<JsonObject> rules = new ArrayList<>();
        /** Custom buttons (button/list, as WorkSheetRowBtn); "views" limits a button to those views. */
        public List<JsonObject> buttons = new ArrayList<>();
        public Map<String, Row> rows = new LinkedHashMap<>();
    }

    public static class Row {
        public String rowId;
        /** control id -> value as the app sends it (text; JSON text for options, members, ...). */
        public Map<String, String> values = new LinkedHashMap<>();
        public String createAccountId;
        public String ownerAccountId;
        public String updateAccountId;
        public String ctime;
        public String utime;
        public boolean deleted;
        public boolean draft;
        /** Locked by a manager (row/update with updateType 41; 42 unlocks). */
        public boolean locked;
        public long seq;
        /** Accounts that follow the row (row/setFollow). */
        public List<String> followers = new ArrayList<>();
        /** Field changes made through row/update, newest first (log/getLogs with a rowId). */
        public List<JsonObject> logs = new ArrayList<>();
    }

    public static class Favorite {
        public String favoriteId;
        public String accountId;
        public String worksheetId;
        public String rowId;
        public String viewId;
        public String createTime;
    }

    private static long seq;

    // ------------------------------------------------------------------------------------ routes

    static void register(Router r, State state) {
        // apps' worksheets
        r.get("worksheet/v1/app/getWorksheets", req -> {
            State.Account me = req.account();
            synchronized (state) {
                State.App app = app(state, me, req.required("appId"));
                String sectionId = req.param("appSectionId");
                JsonArray list = new JsonArray();
                for (State.AppSection s : state.appExtra(app.appId).sections) {
                    if (sectionId != null && !sectionId.equals(s.sectionId)) {
                        continue;
                    }
                    for (State.AppWorksheet w : s.worksheets) {
                        if (w.type != 0) {
                            continue; // a custom page
                        }
                        list.add(Json.obj("worksheetId", w.worksheetId, "worksheetName", w.name, "iconUrl", null, "appId", app.appId,
                                "appSectionId", s.sectionId, "status", w.status));
                    }
                }
                return list;
            }
        });
        r.post("worksheet/v1/worksheet/add", req -> {
            State.Account me = req.account();
            synchronized (state) {
                String sectionId = req.required("sectionId");
                for (State.App app : state.apps.values()) {
                    for (State.AppSection s : state.appExtra(app.appId).sections) {
                        if (s.sectionId.equals(sectionId)) {
                            state.memberCompany(me, app.companyId);
                            State.AppWorksheet w = new State.AppWorksheet();
                            w.worksheetId = State.newId();
                            w.name = req.required("name");
                            w.sectionId = s.sectionId;
                            s.worksheets.add(w);
                            Sheet sheet = sheet(state, me, w.worksheetId);
                            sheet.createAccountId = me.accountId;
                            return Json.obj("id", w.worksheetId, "name", w.name, "iconUrl", null);
                        }
                    }
                }
            }
            throw new ApiError(ApiError.COM_NO_EXIST, "No such section");
        });
        r.get("worksheet/v1/worksheet/getInfo", req -> {
            State.Account me = req.account();
            synchronized (state) {
                Sheet s = sheet(state, me, req.required("worksheetId"));
                return detail(state, s, me, !"false".equalsIgnoreCase(req.param("getTemplate")),
                        !"false".equalsIgnoreCase(req.param("getViews")));
            }
        });
        r.post("worksheet/v1/worksheet/editName", req -> {
            State.Account me = req.account();
            synchronized (state) {
                Sheet s = managed(state, me, req.required("worksheetId"));
                s.name = req.required("worksheetName");
                appWorksheet(state, s.worksheetId).name = s.name;
                return true;
            }
        });
        r.post("worksheet/v1/worksheet/editBtnName", req -> {
            State.Account me = req.account();
            synchronized (state) {
                managed(state, me, req.required("worksheetId")).entityName = req.required("btnName");
                return true;
            }
        });
        r.post("worksheet/v1/worksheet/editDesc", req -> {
            State.Account me = req.account();
            synchronized (state) {
                Sheet s = managed(state, me, req.required("worksheetId"));
                s.desc = req.param("dec", req.param("desc", ""));
                return true;
            }
        });

        // template (controls)
        r.get("worksheet/v1/template/getControls", req -> {
            State.Account me = req.account();
            synchronized (state) {
                return template(sheet(state, me, req.required("worksheetId")));
            }
        });
        r.post("worksheet/v1/template/saveControls", req -> {
            State.Account me = req.account();
            synchronized (state) {
                Sheet s = managed(state, me, req.required("worksheetId"));
                JsonArray controls = array(req.required("receiveControls"));
                boolean hasTitle = false;
                for (JsonElement e : controls) {
                    JsonObject c = e.getAsJsonObject();
                    if (Json.strOf(c, "controlId") == null) {
                        c.addProperty("controlId", hexId());
                    }
                    hasTitle |= Json.intOf(c, "attribute", 0) == 1;
                }
                if (!hasTitle && controls.size() > 0) {
                    controls.get(0).getAsJsonObject().addProperty("attribute", 1);
                }
                s.controls = controls;
                s.version++;
                return true;
            }
        });

        // views
        r.get("worksheet/v1/view/list", req -> {
            State.Account me = req.account();
            synchronized (state) {
                JsonArray list = new JsonArray();
                for (JsonObject v : sheet(state, me, req.required("worksheetId")).views) {
                    list.add(v.deepCopy());
                }
                return list;
            }
        });
        r.post("worksheet/v1/view/save", req -> {
            State.Account me = req.account();
            synchronized (state) {
                Sheet s = managed(state, me, req.required("worksheetId"));
                String viewId = req.param("viewId");
                JsonObject v = viewId == null ? null : findView(s, viewId);
                if (v == null) {
                    v = view(s, hexId(), req.param("name", "View"), req.intParam("viewType", 0), null);
                    s.views.add(v);
                }
                if (req.param("name") != null) {
                    v.addProperty("name", req.param("name"));
                }
                if (req.param("viewType") != null) {
                    v.addProperty("viewType", req.intParam("viewType", 0));
                }
                if (req.param("viewControl") != null) {
                    v.addProperty("viewControl", req.param("viewControl"));
                }
                if (req.param("coverCid") != null) {
                    v.addProperty("coverCid", req.param("coverCid"));
                }
                if (req.param("sortCid") != null) {
                    v.addProperty("sortCid", req.param("sortCid"));
                    v.addProperty("sortType", req.boolParam("sortAsc") ? 2 : 1);
                }
                if (req.param("showControls") != null) {
                    v.add("showControls", array(req.param("showControls")));
                }
                if (req.param("controls") != null) {
                    v.add("controls", array(req.param("controls")));
                }
                if (req.param("showControlName") != null) {
                    v.addProperty("showControlName", req.intParam("showControlName", 0) == 1);
                }
                return v.deepCopy();
            }
        });
        r.post("worksheet/v1/view/delete", req -> {
            State.Account me = req.account();
            synchronized (state) {
                Sheet s = managed(state, me, req.required("worksheetId"));
                JsonObject v = view(s, req.required("viewId"));
                if (s.views.size() <= 1) {
                    throw new ApiError(ApiError.COM_BAD_PARAM, "A worksheet keeps at least one view");
                }
                s.views.remove(v);
                return true;
            }
        });
        r.post("worksheet/v1/view/copy", req -> {
            State.Account me = req.account();
            synchronized (state) {
                Sheet s = managed(state, me, req.required("worksheetId"));
                JsonObject copy = view(s, req.required("viewId")).deepCopy();
                copy.addProperty("viewId", hexId());
                copy.addProperty("name", copy.get("name").getAsString() + " (copy)");
                s.views.add(copy);
                return copy.deepCopy();
            }
        });
        r.post("worksheet/v1/view/sort", req -> {
            State.Account me = req.account();
            synchronized (state) {
                Sheet s = managed(state, me, req.required("worksheetId"));
                List<JsonObject> ordered = new ArrayList<>();
                for (String id : ids(req.required("viewIds"))) {
                    JsonObject v = view(s, id);
                    if (!ordered.contains(v)) {
                        ordered.add(v);
                    }
                }
                for (JsonObject v : s.views) {
                    if (!ordered.contains(v)) {
                        ordered.add(v);
                    }
                }
                s.views.clear();
                s.views.addAll(ordered);
                return true;
            }
        });
        r.get("worksheet/v1/view/getPermission", req -> {
            State.Account me = req.account();
            synchronized (state) {
                boolean admin = isManager(state, me, sheet(state, me, req.required("worksheetId")));
                return Json.obj("viewPermission", Json.obj("canEdit", admin, "canRemove", admin));
            }
        });
        r.get("worksheet/v1/view/getControlPermissions", req -> {
            State.Account me = req.account();
            synchronized (state) {
                sheet(state, me, req.required("worksheetId"));
                // No field is hidden or read-only in any view here.
                return new JsonArray();
            }
        });
        r.get("worksheet/v1/view/getNavGroupCount", req -> {
            State.Account me = req.account();
            synchronized (state) {
                Sheet s = sheet(state, me, req.required("worksheetId"));
                Query q = new Query();
                q.keyWords = req.param("keyWords");
                q.filters = array(req.param("filterControls"));
                List<Row> rows = select(state, me, s, q, null);
                return navCounts(s, rows);
            }
        });

        // saved filters
        r.get("worksheet/v1/filter/list", req -> {
            State.Account me = req.account();
            synchronized (state) {
                JsonArray list = new JsonArray();
                for (JsonObject f : sheet(state, me, req.required("worksheetId")).filters) {
                    if (Json.intOf(f, "type", 1) == 2 || me.accountId.equals(Json.strOf(f, "createAccountId"))) {
                        list.add(f.deepCopy());
                    }
                }
                return list;
            }
        });
        r.post("worksheet/v1/filter/save", req -> {
            State.Account me = req.account();
            synchronized (state) {
                Sheet s = sheet(state, me, req.required("worksheetId"));
                String filterId = req.param("filterId");
                JsonObject f = filterId == null ? null : findFilter(state, filterId);
                if (f == null) {
                    f = Json.obj("filterId", hexId(), "createAccountId", me.accountId, "worksheetId", s.worksheetId);
                    s.filters.add(f);
                } else if (!me.accountId.equals(Json.strOf(f, "createAccountId")) && !isManager(state, me, s)) {
                    throw new ApiError(ApiError.COM_LOSE_AUTH, "Only its author can change this filter");
                }
                f.addProperty("name", req.param("name", "Filter"));
                f.addProperty("type", req.intParam("type", 1));
                f.addProperty("viewId", req.param("viewId"));
                f.add("items", array(req.param("items")));
                return f.deepCopy();
            }
        });
        r.post("worksheet/v1/filter/delete", req -> {
            State.Account me = req.account();
            synchronized (state) {
                String filterId = req.required("filterId");
                JsonObject f = findFilter(state, filterId);
                if (f == null) {
                    throw new ApiError(ApiError.COM_NO_EXIST, "No such filter");
                }
                Sheet s = sheet(state, me, Json.strOf(f, "worksheetId"));
                if (!me.accountId.equals(Json.strOf(f, "createAccountId")) && !isManager(state, me, s)) {
                    throw new ApiError(ApiError.COM_LOSE_AUTH, "Only its author can delete this filter");
                }
                s.filters.remove(f);
                return true;
            }
        });
        r.get("worksheet/v1/filter/get", req -> {
            State.Account me = req.account();
            synchronized (state) {
                JsonObject f = findFilter(state, req.required("filterId"));
                if (f == null) {
                    throw new ApiError(ApiError.COM_NO_EXIST, "No such filter");
                }
                sheet(state, me, Json.strOf(f, "worksheetId"));
                return Json.obj("items", f.get("items").deepCopy());
            }
        });

        // rows: lists
        Router.Handler rowList = req -> {
            State.Account me = req.account();
            synchronized (state) {
                Sheet s = sheet(state, me, req.required("worksheetId"));
                Query q = Query.of(req);
                JsonObject view = q.viewId == null ? null : findView(s, q.viewId);
                List<Row> rows = select(state, me, s, q, view);
                JsonObject page = page(state, me, s, rows, q);
                if (req.path.toLowerCase(Locale.ROOT).endsWith("getstagerows")) {
                    page.add("mStages", stages(s, view, rows));
                }
                return page;
            }
        };
        r.get("worksheet/v1/row/getFilterRows", rowList);
        r.get("worksheet/v1/row/getFilterRowsByReport", rowList);
        r.get("worksheet/v1/row/getFilterRowsByQueryDefault", rowList);
        r.get("worksheet/v1/row/getStageRows", rowList);
        r.get("worksheet/v1/row/getLayerRows", rowList);
        r.get("worksheet/v1/row/getCalendarRows", rowList);
        r.get("worksheet/v1/row/getFilterRowsTotalNum", req -> {
            State.Account me = req.account();
            synchronized (state) {
                Sheet s = sheet(state, me, req.required("worksheetId"));
                Query q = Query.of(req);
                return String.valueOf(select(state, me, s, q, q.viewId == null ? null : findView(s, q.viewId)).size());
            }
        });
        r.get("worksheet/v1/row/getByIds", req -> {
            State.Account me = req.account();
            synchronized (state) {
                Sheet s = sheet(state, me, req.required("worksheetId"));
                List<Row> rows = new ArrayList<>();
                for (String id : ids(req.param("filterRowIds"))) {
                    Row row = s.rows.get(id);
                    if (row != null && !row.deleted) {
                        rows.add(row);
                    }
                }
                Query q = new Query();
                q.pageSize = Math.max(1, rows.size());
                return page(state, me, s, rows, q);
            }
        });

        // rows: one
        Router.Handler get = req -> {
            State.Account me = req.account();
            synchronized (state) {
                Sheet s = sheet(state, me, req.required("worksheetId"));
                return rowDetail(state, me, s, s.rows.get(req.required("rowId")), false, false);
            }
        };
        r.get("worksheet/v1/row/get", get);
        r.get("worksheet/v1/row/getCheckView", get);
        r.get("worksheet/v1/row/getDetail", req -> {
            State.Account me = req.account();
            synchronized (state) {
                Sheet s = sheet(state, me, req.required("worksheetId"));
                return rowDetail(state, me, s, s.rows.get(req.required("rowId")), req.boolParam("getTemplate"), false);
            }
        });
        r.post("worksheet/v1/row/add", req -> {
            State.Account me = req.account();
            synchronized (state) {
                Sheet s = sheet(state, me, req.required("worksheetId"));
                Row row = newRow(me.accountId);
                row.draft = "draft".equalsIgnoreCase(req.param("addType"));
                JsonArray controls = array(req.param("receiveControls"));
                checkUnique(s, null, controls);
                write(state, s, row, controls);
                s.rows.put(row.rowId, row);
                return rowObject(state, me, s, row);
            }
        });
        r.post("worksheet/v1/row/update", req -> {
            State.Account me = req.account();
            synchronized (state) {
                Sheet s = sheet(state, me, req.required("worksheetId"));
                Row row = liveRow(s, req.required("rowId"));
                if (!canEdit(state, me, s, row) && !WorkflowApi.fillsIn(state, me, req.param("instanceId"), req.param("workId"), row.rowId)) {
                    throw new ApiError(ApiError.COM_LOSE_AUTH, "You cannot edit this record");
                }
                String updateType = req.param("updateType");
                if ("41".equals(updateType) || "42".equals(updateType)) {
                    managed(state, me, s.worksheetId);
                    row.locked = "41".equals(updateType);
                    row.updateAccountId = me.accountId;
                    row.utime = State.now();
                    return rowObject(state, me, s, row);
                }
                JsonArray controls = array(req.param("receiveControls"));
                checkUnique(s, row, controls);
                Map<String, String> before = new LinkedHashMap<>(row.values);
                write(state, s, row, controls);
                for (Map.Entry<String, String> v : row.values.entrySet()) {
                    String old = before.get(v.getKey());
                    if (!v.getValue().equals(old == null ? "" : old)) {
                        JsonObject log = new JsonObject();
                        log.addProperty("id", State.newId());
                        log.add("accountInfo", contactBrief(state, me.accountId));
                        log.addProperty("createTime", State.now());
                        log.addProperty("message", "edited");
                        log.addProperty("controlName", Json.strOf(control(s, v.getKey()), "controlName"));
                        log.addProperty("oldValue", old == null ? "" : old);
                        log.addProperty("newValue", v.getValue());
                        row.logs.add(0, log);
                    }
                }
                if (row.draft && !"true".equalsIgnoreCase(req.param("isDraft"))) {
                    row.draft = false;
                }
                row.updateAccountId = me.accountId;
                row.utime = State.now();
                return rowObject(state, me, s, row);
            }
        });
        r.post("worksheet/v1/row/delete", req -> {
            State.Account me = req.account();
            synchronized (state) {
                Sheet s = sheet(state, me, req.required("worksheetId"));
                int count = 0;
                for (String id : ids(req.required("rowIds"))) {
                    Row row = s.rows.get(id);
                    if (row != null && !row.deleted && canEdit(state, me, s, row)) {
                        row.deleted = true;
                        row.utime = State.now();
                        count++;
                    }
                }
                return Json.obj("count", count);
            }
        });
        r.post("worksheet/v1/row/restore", req -> {
            State.Account me = req.account();
            synchronized (state) {
                Sheet s = sheet(state, me, req.required("worksheetId"));
                int count = 0;
                List<String> wanted = req.boolParam("isAll") ? null : ids(req.param("rowIds"));
                for (Row row : s.rows.values()) {
                    if (row.deleted && (wanted == null || wanted.contains(row.rowId)) && canEdit(state, me, s, row)) {
                        row.deleted = false;
                        count++;
                    }
                }
                return Json.obj("count", count);
            }
        });
        r.post("worksheet/v1/row/removeCompletely", req -> {
            State.Account me = req.account();
            synchronized (state) {
                Sheet s = sheet(state, me, req.required("worksheetId"));
                int count = 0;
                for (String id : ids(req.required("rowIds"))) {
                    Row row = s.rows.get(id);
                    if (row != null && row.deleted && canEdit(state, me, s, row)) {
                        s.rows.remove(id);
                        count++;
                    }
                }
                return Json.obj("count", count);
            }
        });
        r.post("worksheet/v1/row/deleteDrafts", req -> {
            State.Account me = req.account();
            synchronized (state) {
                Sheet s = sheet(state, me, req.required("worksheetId"));
                int count = 0;
                for (String id : ids(req.required("rowIds"))) {
                    Row row = s.rows.get(id);
                    if (row != null && row.draft && me.accountId.equals(row.createAccountId)) {
                        s.rows.remove(id);
                        count++;
                    }
                }
                return Json.obj("count", count);
            }
        });
        r.post("worksheet/v1/row/copy", req -> {
            State.Account me = req.account();
            synchronized (state) {
                Sheet s = sheet(state, me, req.required("worksheetId"));
                Row from = liveRow(s, req.required("rowId"));
                Row row = newRow(me.accountId);
                row.values.putAll(from.values);
                s.rows.put(row.rowId, row);
                JsonArray data = new JsonArray();
                data.add(rowObject(state, me, s, row));
                return Json.obj("data", data);
            }
        });
        r.post("worksheet/v1/row/batchUpdate", req -> batchUpdate(state, req));
        r.post("worksheet/v1/row/batchUpdateV2", req -> batchUpdate(state, req));
        r.post("worksheet/v1/row/updateRowsOwner", req -> {
            State.Account me = req.account();
            synchronized (state) {
                Sheet s = sheet(state, me, req.required("worksheetId"));
                String owner = req.required("ownerAccountId");
                state.memberCompany(state.account(owner), s.projectId);
                for (String id : ids(req.required("rowIds"))) {
                    Row row = liveRow(s, id);
                    if (canEdit(state, me, s, row)) {
                        row.ownerAccountId = owner;
                        row.utime = State.now();
                    }
                }
                return true;
            }
        });
        r.get("worksheet/v1/row/checkFieldUnique", req -> {
            State.Account me = req.account();
            synchronized (state) {
                Sheet s = sheet(state, me, req.required("worksheetId"));
                String clash = null;
                for (JsonElement e : array(req.param("receiveControls"))) {
                    JsonObject c = e.getAsJsonObject();
                    Row other = sameValue(s, null, Json.strOf(c, "controlId"), Json.strOf(c, "value"));
                    if (other != null) {
                        clash = other.rowId;
                        break;
                    }
                }
                return Json.obj("isSuccess", clash == null, "rowId", clash);
            }
        });
        r.get("worksheet/v1/row/getFormulaValues", req -> {
            State.Account me = req.account();
            synchronized (state) {
                sheet(state, me, req.required("worksheetId"));
                // Formulas are worked out by the app (FormulaUtil); the server adds nothing.
                return new JsonArray();
            }
        });
        r.get("worksheet/v1/row/getOwnCount", req -> {
            State.Account me = req.account();
            synchronized (state) {
                Sheet s = sheet(state, me, req.required("worksheetId"));
                String who = req.param("accountId", me.accountId);
                int n = 0;
                for (Row row : s.rows.values()) {
                    if (!row.deleted && !row.draft && who.equals(row.ownerAccountId)) {
                        n++;
                    }
                }
                return n;
            }
        });

        // relations: a relation field (type 29, dataSource = the related worksheet) holds
        // [{sid, name}] of the rows it links
        Router.Handler relationRows = req -> {
            State.Account me = req.account();
            synchronized (state) {
                Sheet s = sheet(state, me, req.required("worksheetId"));
                Row row = liveRow(s, req.required("rowId"));
                JsonObject control = control(s, req.required("controlId"));
                if (control == null) {
                    throw new ApiError(ApiError.COM_NO_EXIST, "No such field");
                }
                Sheet related = sheet(state, me, Json.strOf(control, "dataSource"));
                List<Row> rows = new ArrayList<>();
                for (String id : keysOf(row.values.get(Json.strOf(control, "controlId")))) {
                    Row r2 = related.rows.get(id);
                    if (r2 != null && !r2.deleted) {
                        rows.add(r2);
                    }
                }
                if (req.boolParam("isDesc")) {
                    Collections.reverse(rows);
                }
                Query q = new Query();
                q.pageIndex = Math.max(1, req.intParam("pageIndex", 1));
                q.pageSize = req.intParam("pageSize", 20);
                return page(state, me, related, rows, q);
            }
        };
        r.get("worksheet/v1/relation/getRows", relationRows);
        r.post("worksheet/v1/relation/getRows", relationRows);
        r.post("worksheet/v1/relation/updateRows", req -> {
            State.Account me = req.account();
            synchronized (state) {
                Sheet s = sheet(state, me, req.required("worksheetId"));
                Row row = liveRow(s, req.required("rowId"));
                if (!canEdit(state, me, s, row)) {
                    throw new ApiError(ApiError.COM_LOSE_AUTH, "You cannot edit this record");
                }
                String controlId = req.required("controlId");
                JsonObject control = control(s, controlId);
                if (control == null) {
                    throw new ApiError(ApiError.COM_NO_EXIST, "No such field");
                }
                Sheet related = sheet(state, me, req.param("relationWorksheetId", Json.strOf(control, "dataSource")));
                List<String> linked = keysOf(row.values.get(controlId));
                for (String id : ids(req.param("relationRowIds"))) {
                    if (req.boolParam("isRemove")) {
                        linked.remove(id);
                    } else if (!linked.contains(id)) {
                        liveRow(related, id);
                        linked.add(id);
                    }
                }
                JsonArray value = new JsonArray();
                for (String id : linked) {
                    Row r2 = related.rows.get(id);
                    value.add(Json.obj("sid", id, "name", r2 == null ? null : title(related, r2)));
                }
                row.values.put(controlId, value.toString());
                row.updateAccountId = me.accountId;
                row.utime = State.now();
                return true;
            }
        });

        // following a row
        r.get("worksheet/v1/row/getFollowStatus", req -> {
            State.Account me = req.account();
            synchronized (state) {
                Row row = anyRow(state, me, req.required("rowId"));
                return row.followers.contains(me.accountId);
            }
        });
        r.post("worksheet/v1/row/setFollow", req -> {
            State.Account me = req.account();
            synchronized (state) {
                Row row = anyRow(state, me, req.required("rowId"));
                row.followers.remove(me.accountId);
                if (req.boolParam("isFollow")) {
                    row.followers.add(me.accountId);
                }
                return true;
            }
        });

        // print / export templates of a worksheet; a printed file's address for one row
        r.post("worksheet/v2/print/list", req -> {
            State.Account me = req.account();
            JsonObject body = req.json();
            synchronized (state) {
                Sheet s = sheet(state, me, Json.strOf(body, "worksheetId"));
                JsonArray list = new JsonArray();
                for (JsonObject p : s.prints) {
                    if (!body.has("type") || Json.intOf(p, "type", 0) == Json.intOf(body, "type", 0)) {
                        JsonObject o = p.deepCopy();
                        o.addProperty("projectId", s.projectId);
                        o.addProperty("worksheetId", s.worksheetId);
                        list.add(o);
                    }
                }
                return list;
            }
        });
        r.post("worksheet/v1/print/getCodePrint", req -> {
            State.Account me = req.account();
            String id = Json.strOf(req.json(), "id");
            synchronized (state) {
                for (Sheet s : state.worksheetStore.sheets.values()) {
                    for (JsonObject p : s.prints) {
                        if (p.get("id").getAsString().equals(id) && (Json.intOf(p, "type", 0) == 3 || Json.intOf(p, "type", 0) == 4)) {
                            sheet(state, me, s.worksheetId);
                            JsonObject o = p.deepCopy();
                            o.addProperty("projectId", s.projectId);
                            return o;
                        }
                    }
                }
                throw new ApiError(ApiError.COM_NO_EXIST, "No such code label template");
            }
        });
        r.get("worksheet/v1/print/getUrl", req -> {
            State.Account me = req.account();
            synchronized (state) {
                Sheet s = sheet(state, me, req.required("worksheetId"));
                Row row = liveRow(s, req.required("rowId"));
                String printId = req.required("printId");
                for (JsonObject p : s.prints) {
                    if (p.get("id").getAsString().equals(printId)) {
                        String[] ext = {"pdf", "docx", "xlsx"};
                        int type = req.intParam("type", 0);
                        return req.base + "/print/" + s.worksheetId + "/" + row.rowId + "/" + printId + "." + ext[type >= 0 && type < 3 ? type : 0];
                    }
                }
                throw new ApiError(ApiError.COM_NO_EXIST, "No such print template");
            }
        });
        // the file a getUrl address names, made from the row as it is now (no token: the address is the grant)
        r.get("print/{worksheetId}/{rowId}/{file}", req -> {
            synchronized (state) {
                Sheet s = state.worksheetStore.sheets.get(req.pathVars.get("worksheetId"));
                Row row = s == null ? null : s.rows.get(req.pathVars.get("rowId"));
                String file = req.pathVars.get("file");
                int dot = file.lastIndexOf('.');
                if (row != null && !row.deleted && dot > 0 && s.prints.stream().anyMatch(p -> p.get("id").getAsString().equals(file.substring(0, dot)))) {
                    return printFile(s, row, file.substring(dot + 1));
                }
                return new H5Api.Page(404, "text/plain; charset=utf-8", "No such file".getBytes(java.nio.charset.StandardCharsets.UTF_8));
            }
        });

        // sharing: links to the app's own pages, the range kept on the worksheet / row
        r.get("worksheet/v1/share/getWorksheetShareUrl", req -> {
            State.Account me = req.account();
            synchronized (state) {
                Sheet s = sheet(state, me, req.required("worksheetId"));
                String rowId = req.param("rowId");
                return req.base + "/public/" + (rowId != null ? "record/" + s.worksheetId + "/" + rowId : "worksheet/" + s.worksheetId);
            }
        });
        r.get("worksheet/v1/share/getRowsShortUrl", req -> {
            State.Account me = req.account();
            synchronized (state) {
                Sheet s = sheet(state, me, req.required("worksheetId"));
                JsonObject urls = new JsonObject();
                for (String id : ids(req.required("rowIds"))) {
                    Row row = liveRow(s, id);
                    urls.addProperty(row.rowId, req.base + "/public/record/" + s.worksheetId + "/" + row.rowId);
                }
                return urls;
            }
        });
        r.post("worksheet/v1/share/editWorksheetShareRange", req -> {
            State.Account me = req.account();
            synchronized (state) {
                managed(state, me, req.required("worksheetId"));
                return true;
            }
        });
        r.post("worksheet/v1/share/editRowShareRange", req -> {
            State.Account me = req.account();
            synchronized (state) {
                Sheet s = sheet(state, me, req.required("worksheetId"));
                liveRow(s, req.required("rowId"));
                return true;
            }
        });

        // lists of worksheets beside the app's sections
        r.get("worksheet/v1/template/getWorksheets", req -> {
            req.account();
            // No worksheet templates are published here.
            return new JsonArray();
        });
        Router.Handler mine = req -> {
            State.Account me = req.account();
            synchronized (state) {
                JsonArray list = new JsonArray();
                for (Sheet s : state.worksheetStore.sheets.values()) {
                    if (me.companyIds.contains(s.projectId)) {
                        list.add(Json.obj("id", s.worksheetId, "name", s.name, "iconUrl", null));
                    }
                }
                return list;
            }
        };
        r.get("worksheet/v1/worksheet/getTop", mine);
        r.get("worksheet/v1/worksheet/getLastUsed", mine);
        r.post("worksheet/v1/worksheet/delete", req -> {
            State.Account me = req.account();
            synchronized (state) {
                Sheet s = managed(state, me, req.required("worksheetId"));
                for (State.AppSection sec : state.appExtra(s.appId).sections) {
                    sec.worksheets.removeIf(w -> w.worksheetId.equals(s.worksheetId));
                }
                state.worksheetStore.sheets.remove(s.worksheetId);
                return true;
            }
        });
        r.get("worksheet/v1/log/getLogs", req -> {
            State.Account me = req.account();
            synchronized (state) {
                Sheet s = sheet(state, me, req.required("worksheetId"));
                // Only row logs are kept (field changes through row/update); one page holds them all.
                JsonArray out = new JsonArray();
                String rowId = req.param("rowId");
                Row row = rowId == null || rowId.isEmpty() ? null : s.rows.get(rowId);
                if (row != null && req.intParam("pageIndex", 1) <= 1) {
                    for (JsonObject log : row.logs) {
                        out.add(log);
                    }
                }
                return out;
            }
        });

        // the log page the record's log tab opens in its web view (host/mobileLog): the row's logs
        r.get("mobileLog", req -> {
            State.Account me = req.account();
            synchronized (state) {
                Sheet s = sheet(state, me, req.required("worksheetId"));
                Row row = s.rows.get(req.required("rowId"));
                StringBuilder body = new StringBuilder("<ul id='logs'>");
                for (JsonObject log : row == null ? new ArrayList<JsonObject>() : row.logs) {
                    body.append("<li>").append(esc(Json.strOf(log.getAsJsonObject("accountInfo"), "fullname"))).append(" · ")
                            .append(esc(Json.strOf(log, "createTime"))).append(": ").append(esc(Json.strOf(log, "controlName")))
                            .append(" ").append(esc(Json.strOf(log, "oldValue"))).append(" → ").append(esc(Json.strOf(log, "newValue")))
                            .append("</li>");
                }
                body.append("</ul>");
                if (row == null || row.logs.isEmpty()) {
                    body.append("<p>No changes yet.</p>");
                }
                return H5Api.html("Record log", body.toString(), "");
            }
        });

        // buttons and rules: the worksheet's own (seed "buttons", "rules")
        r.get("worksheet/v1/button/list", req -> {
            State.Account me = req.account();
            synchronized (state) {
                Sheet s = sheet(state, me, req.required("worksheetId"));
                String viewId = req.param("viewId");
                JsonArray list = new JsonArray();
                for (JsonObject b : s.buttons) {
                    JsonArray views = b.has("views") ? b.getAsJsonArray("views") : new JsonArray();
                    if (viewId == null || viewId.isEmpty() || views.size() == 0 || views.contains(new com.google.gson.JsonPrimitive(viewId))) {
                        JsonObject out = b.deepCopy();
                        out.addProperty("worksheetId", s.worksheetId);
                        list.add(out);
                    }
                }
                return list;
            }
        });
        // API-query fields (type 50): the field's dataSource names an API template whose answer
        // (lists of {title, ...}) is kept in Store.apiQueries; a keyword narrows the lists by title
        r.post("worksheet/v1/apiQuery/execute", req -> {
            req.account();
            JsonObject body = req.json();
            synchronized (state) {
                JsonObject answer = state.worksheetStore.apiQueries.get(Json.strOf(body, "apiTemplateId"));
                if (answer == null) {
                    throw new ApiError(ApiError.COM_NO_EXIST, "No such API query");
                }
                String keyword = body.has("data") && body.get("data").isJsonObject() ? Json.strOf(body.getAsJsonObject("data"), "keywords") : null;
                JsonObject out = new JsonObject();
                for (Map.Entry<String, JsonElement> list : answer.entrySet()) {
                    if (!list.getValue().isJsonArray()) {
                        out.add(list.getKey(), list.getValue().deepCopy());
                        continue;
                    }
                    JsonArray items = new JsonArray();
                    for (JsonElement item : list.getValue().getAsJsonArray()) {
                        String title = item.isJsonObject() ? Json.strOf(item.getAsJsonObject(), "title") : item.getAsString();
                        if (keyword == null || keyword.isEmpty() || (title != null && title.toLowerCase(Locale.ROOT).contains(keyword.toLowerCase(Locale.ROOT)))) {
                            items.add(item.deepCopy());
                        }
                    }
                    out.add(list.getKey(), items);
                }
                return out;
            }
        });
        r.get("worksheet/v1/rule/list", req -> {
            State.Account me = req.account();
            synchronized (state) {
                Sheet s = sheet(state, me, req.required("worksheetId"));
                JsonArray list = new JsonArray();
                for (JsonObject rule : s.rules) {
                    JsonObject out = rule.deepCopy();
                    out.addProperty("worksheetId", s.worksheetId);
                    list.add(out);
                }
                return list;
            }
        });

        // favourites
        r.post("worksheet/v1/favorite/add", req -> {
            State.Account me = req.account();
            synchronized (state) {
                Sheet s = sheet(state, me, req.required("worksheetId"));
                Row row = liveRow(s, req.required("rowId"));
                if (favorite(state, me, s.worksheetId, row.rowId) == null) {
                    Favorite f = new Favorite();
                    f.favoriteId = State.newId();
                    f.accountId = me.accountId;
                    f.worksheetId = s.worksheetId;
                    f.rowId = row.rowId;
                    f.viewId = req.param("viewId");
                    f.createTime = State.now();
                    state.worksheetStore.favorites.add(0, f);
                }
                return true;
            }
        });
        r.post("worksheet/v1/favorite/remove", req -> {
            State.Account me = req.account();
            synchronized (state) {
                Favorite f = favorite(state, me, req.required("worksheetId"), req.required("rowId"));
                if (f != null) {
                    state.worksheetStore.favorites.remove(f);
                }
                return true;
            }
        });
        r.get("worksheet/v1/favorite/check", req -> {
            State.Account me = req.account();
            synchronized (state) {
                return favorite(state, me, req.required("worksheetId"), req.required("rowId")) != null;
            }
        });
        r.get("worksheet/v1/favorite/list", req -> {
            State.Account me = req.account();
            synchronized (state) {
                String projectId = req.param("projectId");
                List<JsonObject> all = new ArrayList<>();
                for (Favorite f : state.worksheetStore.favorites) {
                    Sheet s = state.worksheetStore.sheets.get(f.worksheetId);
                    Row row = s == null ? null : s.rows.get(f.rowId);
                    if (!f.accountId.equals(me.accountId) || row == null || row.deleted
                            || (projectId != null && !projectId.equals(s.projectId))) {
                        continue;
                    }
                    all.add(favoriteObject(state, s, row, f));
                }
                JsonArray page = new JsonArray();
                for (JsonObject o : State.page(all, req.intParam("pageIndex", 1), req.intParam("pageSize", 50))) {
                    page.add(o);
                }
                return page;
            }
        });
        r.get("worksheet/v1/favorite/get", req -> {
            State.Account me = req.account();
            synchronized (state) {
                String id = req.required("favoriteId");
                JsonArray list = new JsonArray();
                for (Favorite f : state.worksheetStore.favorites) {
                    if (f.favoriteId.equals(id) && f.accountId.equals(me.accountId)) {
                        Sheet s = state.worksheetStore.sheets.get(f.worksheetId);
                        Row row = s == null ? null : s.rows.get(f.rowId);
                        if (row != null) {
                            list.add(favoriteObject(state, s, row, f));
                        }
                    }
                }
                return list;
            }
        });

        // statistics: one number report per worksheet (its record count)
        r.get("report/report/list", req -> {
            State.Account me = req.account();
            synchronized (state) {
                Sheet s = sheet(state, me, req.required("worksheetId"));
                JsonArray reports = new JsonArray();
                for (JsonObject rep : s.reports) {
                    reports.add(rep.deepCopy());
                }
                return Json.obj("reports", reports);
            }
        });
        r.post("report/report/get", req -> {
            State.Account me = req.account();
            JsonObject body = req.json();
            String reportId = Json.strOf(body, "reportId");
            synchronized (state) {
                for (Sheet s : state.worksheetStore.sheets.values()) {
                    for (JsonObject rep : s.reports) {
                        if (rep.get("id").getAsString().equals(reportId)) {
                            sheet(state, me, s.worksheetId);
                            Query q = new Query();
                            q.filters = body.has("filterControls") && body.get("filterControls").isJsonArray()
                                    ? body.getAsJsonArray("filterControls") : new JsonArray();
                            int n = select(state, me, s, q, null).size();
                            return Json.obj("normType", 1, "name", rep.get("name").getAsString(), "yaxisName", "Records",
                                    "number", n, "contrastNumber", 0, "displaySetup", Json.obj("contrastType", 0),
                                    "yAxisList", new JsonArray(), "style", Json.obj());
                        }
                    }
                }
            }
            throw new ApiError(ApiError.COM_NO_EXIST, "No such report");
        });
    }

    // ------------------------------------------------------------------------------------ seed

    /**
     * Loads the seed file's "worksheets": each {worksheetId, appId, sectionId, sectionName, name,
     * entityName, offline (kept for offline entry), createAccountId, controls: [...], views: [...],
     * prints, rules, buttons: [...],
     * rows: [{rowId, createAccountId, ownerAccountId, ctime, values: {controlId: value}}]}. The
     * worksheet is put into its app's section (made when missing); member values given as
     * [{accountId}] get the account's name.
     */
    static void seed(State state, JsonObject root) {
        if (root.has("apiQueries") && root.get("apiQueries").isJsonObject()) {
            for (Map.Entry<String, JsonElement> q : root.getAsJsonObject("apiQueries").entrySet()) {
                state.worksheetStore.apiQueries.put(q.getKey(), q.getValue().getAsJsonObject().deepCopy());
            }
        }
        for (JsonElement e : Seed.array(root, "worksheets")) {
            JsonObject o = e.getAsJsonObject();
            State.App app = state.apps.get(Json.strOf(o, "appId"));
            if (app == null) {
                continue;
            }
            String sectionId = Json.strOf(o, "sectionId") != null ? Json.strOf(o, "sectionId") : State.newId();
            State.AppSection section = null;
            for (State.AppSection s : state.appExtra(app.appId).sections) {
                if (s.sectionId.equals(sectionId)) {
                    section = s;
                }
            }
            if (section == null) {
                section = new State.AppSection();
                section.sectionId = sectionId;
                section.name = Json.strOf(o, "sectionName") != null ? Json.strOf(o, "sectionName") : "Default";
                state.appExtra(app.appId).sections.add(section);
            }
            State.AppWorksheet w = new State.AppWorksheet();
            w.worksheetId = Json.strOf(o, "worksheetId");
            w.name = Json.strOf(o, "name");
            w.sectionId = section.sectionId;
            w.offline = Json.boolOf(o, "offline");
            section.worksheets.add(w);

            Sheet s = new Sheet();
            s.worksheetId = w.worksheetId;
            s.appId = app.appId;
            s.projectId = app.companyId;
            s.name = w.name;
            s.entityName = Json.strOf(o, "entityName");
            s.desc = Json.strOf(o, "desc");
            s.templateId = hexId();
            s.createAccountId = Json.strOf(o, "createAccountId");
            s.createTime = State.now();
            s.controls = o.has("controls") ? o.getAsJsonArray("controls").deepCopy() : new JsonArray();
            for (JsonElement v : Seed.array(o, "views")) {
                JsonObject seedView = v.getAsJsonObject();
                JsonObject view = view(s, Json.strOf(seedView, "viewId"), Json.strOf(seedView, "name"),
                        Json.intOf(seedView, "viewType", 0), Json.strOf(seedView, "viewControl"));
                for (Map.Entry<String, JsonElement> f : seedView.entrySet()) {
                    view.add(f.getKey(), f.getValue().deepCopy());
                }
                s.views.add(view);
            }
            if (s.views.isEmpty()) {
                s.views.add(view(s, hexId(), "All", 0, null));
            }
            s.reports.add(Json.obj("id", hexId(), "name", s.name + ": records", "reportType", 10));
            for (JsonElement pe : Seed.array(o, "prints")) {
                s.prints.add(pe.getAsJsonObject().deepCopy());
            }
            for (JsonElement re : Seed.array(o, "rules")) {
                s.rules.add(re.getAsJsonObject().deepCopy());
            }
            for (JsonElement be : Seed.array(o, "buttons")) {
                s.buttons.add(be.getAsJsonObject().deepCopy());
            }
            for (JsonElement re : Seed.array(o, "rows")) {
                JsonObject ro = re.getAsJsonObject();
                Row row = new Row();
                row.rowId = Json.strOf(ro, "rowId") != null ? Json.strOf(ro, "rowId") : State.newId();
                row.createAccountId = Json.strOf(ro, "createAccountId");
                row.ownerAccountId = Json.strOf(ro, "ownerAccountId") != null ? Json.strOf(ro, "ownerAccountId") : row.createAccountId;
                row.updateAccountId = row.createAccountId;
                row.ctime = Json.strOf(ro, "ctime") != null ? Json.strOf(ro, "ctime") : State.now();
                row.utime = row.ctime;
                row.seq = ++seq;
                JsonObject values = ro.has("values") ? ro.getAsJsonObject("values") : new JsonObject();
                for (Map.Entry<String, JsonElement> v : values.entrySet()) {
                    JsonObject control = control(s, v.getKey());
                    JsonElement value = v.getValue();
                    if (control != null && Json.intOf(control, "type", 0) == TYPE_MEMBER && value.isJsonArray()) {
                        value = members(state, value.getAsJsonArray());
                    }
                    row.values.put(v.getKey(), value.isJsonPrimitive() ? value.getAsString() : value.toString());
                }
                s.rows.put(row.rowId, row);
            }
            state.worksheetStore.sheets.put(s.worksheetId, s);
        }
    }

    // ------------------------------------------------------------------------------------ access

    private static State.App app(State state, State.Account me, String appId) {
        State.App app = state.apps.get(appId);
        if (app == null) {
            throw new ApiError(ApiError.COM_NO_EXIST, "No such app");
        }
        state.memberCompany(me, app.companyId);
        return app;
    }

    private static State.AppWorksheet appWorksheet(State state, String worksheetId) {
        for (State.App app : state.apps.values()) {
            for (State.AppSection s : state.appExtra(app.appId).sections) {
                for (State.AppWorksheet w : s.worksheets) {
                    if (w.worksheetId.equals(worksheetId)) {
                        return w;
                    }
                }
            }
        }
        return null;
    }

    /**
     * The worksheet, which the account must see (a member of its app's company). A worksheet
     * HomeAppApi added to an app gets its template and view here on first use.
     */
    static Sheet sheet(State state, State.Account me, String worksheetId) {
        Store store = state.worksheetStore;
        Sheet s = worksheetId == null ? null : store.sheets.get(worksheetId);
        if (s == null) {
            for (State.App app : state.apps.values()) {
                for (State.AppSection sec : state.appExtra(app.appId).sections) {
                    for (State.AppWorksheet w : sec.worksheets) {
                        if (w.worksheetId.equals(worksheetId)) {
                            s = new Sheet();
                            s.worksheetId = w.worksheetId;
                            s.appId = app.appId;
                            s.projectId = app.companyId;
                            s.name = w.name;
                            s.templateId = hexId();
                            s.createTime = State.now();
                            s.controls.add(Json.obj("controlId", hexId(), "controlName", "Title", "type", 2, "attribute", 1,
                                    "row", 0, "col", 0, "required", false));
                            s.views.add(view(s, hexId(), "All", 0, null));
                            s.reports.add(Json.obj("id", hexId(), "name", s.name + ": records", "reportType", 10));
                            store.sheets.put(s.worksheetId, s);
                        }
                    }
                }
            }
        }
        if (s == null) {
            throw new ApiError(ApiError.COM_NO_EXIST, "No such worksheet");
        }
        state.memberCompany(me, s.projectId);
        return s;
    }

    private static boolean isManager(State state, State.Account me, Sheet s) {
        return state.company(s.projectId).adminIds.contains(me.accountId) || me.accountId.equals(s.createAccountId);
    }

    private static Sheet managed(State state, State.Account me, String worksheetId) {
        Sheet s = sheet(state, me, worksheetId);
        if (!isManager(state, me, s)) {
            throw new ApiError(ApiError.COM_LOSE_AUTH, "Only the worksheet's managers can do this");
        }
        return s;
    }

    /** Its creator, its owner and the worksheet's managers may change or delete a row. */
    private static boolean canEdit(State state, State.Account me, Sheet s, Row row) {
        return me.accountId.equals(row.createAccountId) || me.accountId.equals(row.ownerAccountId) || isManager(state, me, s);
    }

    private static Row liveRow(Sheet s, String rowId) {
        Row row = s.rows.get(rowId);
        if (row == null || row.deleted) {
            throw new ApiError(ApiError.COM_NO_EXIST, "No such record");
        }
        return row;
    }

    /** A live row of any worksheet the account sees, by id. */
    private static Row anyRow(State state, State.Account me, String rowId) {
        for (Sheet s : state.worksheetStore.sheets.values()) {
            Row row = s.rows.get(rowId);
            if (row != null && !row.deleted) {
                state.memberCompany(me, s.projectId);
                return row;
            }
        }
        throw new ApiError(ApiError.COM_NO_EXIST, "No such record");
    }

    /** A new row made now by the account (creator, owner and last editor). */
    private static Row newRow(String accountId) {
        Row row = new Row();
        row.rowId = State.newId();
        row.createAccountId = accountId;
        row.ownerAccountId = accountId;
        row.updateAccountId = accountId;
        row.ctime = State.now();
        row.utime = row.ctime;
        row.seq = ++seq;
        return row;
    }

    /** The worksheet's title field (attribute 1), or null. */
    static JsonObject titleControl(Sheet s) {
        for (JsonElement e : s.controls) {
            JsonObject c = e.getAsJsonObject();
            if (Json.intOf(c, "attribute", 0) == 1) {
                return c;
            }
        }
        return null;
    }

    /** A row's title: the value of the worksheet's title field. */
    private static String title(Sheet s, Row row) {
        JsonObject c = titleControl(s);
        return c == null ? null : row.values.get(Json.strOf(c, "controlId"));
    }

    /** A printed row: "field: value" a line (options by name), as a one-page PDF, a Word (docx) or an Excel (xlsx) file. */
    private static H5Api.Page printFile(Sheet s, Row row, String ext) throws java.io.IOException {
        List<String> lines = new ArrayList<>();
        lines.add(s.name);
        for (JsonElement e : s.controls) {
            JsonObject c = e.getAsJsonObject();
            String v = row.values.get(Json.strOf(c, "controlId"));
            if (v != null && c.has("options")) {
                List<String> names = new ArrayList<>();
                for (JsonElement o : c.getAsJsonArray("options")) {
                    if (keysOf(v).contains(Json.strOf(o.getAsJsonObject(), "key"))) {
                        names.add(Json.strOf(o.getAsJsonObject(), "value"));
                    }
                }
                v = String.join(", ", names);
            }
            lines.add(Json.strOf(c, "controlName") + ": " + (v == null ? "" : v));
        }
        if ("pdf".equals(ext)) {
            StringBuilder text = new StringBuilder("BT /F1 12 Tf 50 800 Td 16 TL");
            for (String l : lines) {
                text.append(" (").append(l.replaceAll("[^\\x20-\\x7e]", "?").replaceAll("([()\\\\])", "\\\\$1")).append(") '");
            }
            String[] objects = {"<</Type/Catalog/Pages 2 0 R>>", "<</Type/Pages/Kids[3 0 R]/Count 1>>",
                    "<</Type/Page/Parent 2 0 R/MediaBox[0 0 595 842]/Contents 4 0 R/Resources<</Font<</F1 5 0 R>>>>>>",
                    "<</Length " + (text.length() + 3) + ">>\nstream\n" + text + " ET\nendstream", "<</Type/Font/Subtype/Type1/BaseFont/Helvetica>>"};
            StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
            StringBuilder xref = new StringBuilder("xref\n0 6\n0000000000 65535 f \n");
            for (int i = 0; i < objects.length; i++) {
                xref.append(String.format("%010d 00000 n \n", pdf.length()));
                pdf.append(i + 1).append(" 0 obj\n").append(objects[i]).append("\nendobj\n");
            }
            int start = pdf.length();
            pdf.append(xref).append("trailer\n<</Size 6/Root 1 0 R>>\nstartxref\n").append(start).append("\n%%EOF\n");
            return new H5Api.Page(200, "application/pdf", pdf.toString().getBytes(java.nio.charset.StandardCharsets.ISO_8859_1));
        }
        Map<String, String> parts = new LinkedHashMap<>();
        StringBuilder body = new StringBuilder();
        boolean word = "docx".equals(ext);
        String main = word ? "word/document.xml" : "xl/workbook.xml";
        for (int i = 0; i < lines.size(); i++) {
            String l = lines.get(i).replace("&", "&amp;").replace("<", "&lt;");
            body.append(word ? "<w:p><w:r><w:t>" + l + "</w:t></w:r></w:p>"
                    : "<row r=\"" + (i + 1) + "\"><c r=\"A" + (i + 1) + "\" t=\"inlineStr\"><is><t>" + l + "</t></is></c></row>");
        }
        String rel = "<Relationship Id=\"r1\" Type=\"http://schemas.openxmlformats.org/officeDocument/2006/relationships/";
        parts.put("[Content_Types].xml", "<Types xmlns=\"http://schemas.openxmlformats.org/package/2006/content-types\">"
                + "<Default Extension=\"rels\" ContentType=\"application/vnd.openxmlformats-package.relationships+xml\"/>"
                + "<Default Extension=\"xml\" ContentType=\"application/xml\"/><Override PartName=\"/" + main + "\" ContentType=\""
                + (word ? "application/vnd.openxmlformats-officedocument.wordprocessingml.document.main+xml"
                : "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet.main+xml") + "\"/>"
                + (word ? "" : "<Override PartName=\"/xl/worksheets/sheet1.xml\" ContentType=\"application/vnd.openxmlformats-officedocument.spreadsheetml.worksheet+xml\"/>")
                + "</Types>");
        parts.put("_rels/.rels", "<Relationships xmlns=\"http://schemas.openxmlformats.org/package/2006/relationships\">" + rel
                + "officeDocument\" Target=\"" + main + "\"/></Relationships>");
        if (word) {
            parts.put(main, "<w:document xmlns:w=\"http://schemas.openxmlformats.org/wordprocessingml/2006/main\"><w:body>" + body + "</w:body></w:document>");
        } else {
            parts.put(main, "<workbook xmlns=\"http://schemas.openxmlformats.org/spreadsheetml/2006/main\" xmlns:r=\"http://schemas.openxmlformats.org/"
                    + "officeDocument/2006/relationships\"><sheets><sheet name=\"Sheet1\" sheetId=\"1\" r:id=\"r1\"/></sheets></workbook>");
            parts.put("xl/_rels/workbook.xml.rels", "<Relationships xmlns=\"http://schemas.openxmlformats.org/package/2006/relationships\">" + rel
                    + "worksheet\" Target=\"worksheets/sheet1.xml\"/></Relationships>");
            parts.put("xl/worksheets/sheet1.xml", "<worksheet xmlns=\"http://schemas.openxmlformats.org/spreadsheetml/2006/main\"><sheetData>" + body
                    + "</sheetData></worksheet>");
        }
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        try (java.util.zip.ZipOutputStream zip = new java.util.zip.ZipOutputStream(out)) {
            for (Map.Entry<String, String> p : parts.entrySet()) {
                zip.putNextEntry(new java.util.zip.ZipEntry(p.getKey()));
                zip.write(("<?xml version=\"1.0\" encoding=\"UTF-8\" standalone=\"yes\"?>" + p.getValue()).getBytes(java.nio.charset.StandardCharsets.UTF_8));
            }
        }
        return new H5Api.Page(200, "application/octet-stream", out.toByteArray());
    }

    private static JsonObject findView(Sheet s, String viewId) {
        for (JsonObject v : s.views) {
            if (viewId.equals(Json.strOf(v, "viewId"))) {
                return v;
            }
        }
        return null;
    }

    private static JsonObject view(Sheet s, String viewId) {
        JsonObject v = findView(s, viewId);
        if (v == null) {
            throw new ApiError(ApiError.COM_NO_EXIST, "No such view");
        }
        return v;
    }

    private static JsonObject findFilter(State state, String filterId) {
        for (Sheet s : state.worksheetStore.sheets.values()) {
            for (JsonObject f : s.filters) {
                if (filterId.equals(Json.strOf(f, "filterId"))) {
                    return f;
                }
            }
        }
        return null;
    }

    private static Favorite favorite(State state, State.Account me, String worksheetId, String rowId) {
        for (Favorite f : state.worksheetStore.favorites) {
            if (f.accountId.equals(me.accountId) && f.worksheetId.equals(worksheetId) && f.rowId.equals(rowId)) {
                return f;
            }
        }
        return null;
    }

    private static JsonObject control(Sheet s, String controlId) {
        for (JsonElement e : s.controls) {
            JsonObject c = e.getAsJsonObject();
            if (controlId != null && controlId.equals(Json.strOf(c, "controlId"))) {
                return c;
            }
        }
        return null;
    }

    // ------------------------------------------------------------------------------------ shapes

    static JsonObject view(Sheet s, String viewId, String name, int viewType, String viewControl) {
        return Json.obj("viewId", viewId, "name", name, "worksheetId", s.worksheetId, "viewType", viewType,
                "viewControl", viewControl, "sortCid", "ctime", "sortType", 1, "filters", new JsonArray(),
                "fastFilters", new JsonArray(), "navGroup", new JsonArray(), "controls", new JsonArray(),
                "showControls", new JsonArray(), "displayControls", new JsonArray(), "advancedSetting", new JsonObject());
    }

    private static JsonObject template(Sheet s) {
        JsonArray controls = s.controls.deepCopy();
        for (JsonElement c : controls) {
            answered(c.getAsJsonObject());
        }
        return Json.obj("templateId", s.templateId, "templateName", s.name, "sourceId", s.worksheetId, "version", s.version,
                "controls", controls);
    }

    /**
     * A control as the server always answers it: with dataSource (the formula/relation source, ""
     * when there is none) and advancedSetting ({} when there is none).
     */
    private static JsonObject answered(JsonObject c) {
        if (!c.has("dataSource")) {
            c.addProperty("dataSource", "");
        }
        if (!c.has("advancedSetting")) {
            c.add("advancedSetting", new JsonObject());
        }
        return c;
    }

    /** The worksheet as WorkSheetDetail. */
    private static JsonObject detail(State state, Sheet s, State.Account me, boolean withTemplate, boolean withViews) {
        boolean manager = isManager(state, me, s);
        State.AppWorksheet inApp = appWorksheet(state, s.worksheetId);
        JsonArray switches = new JsonArray();
        // WorkSheetDetail.WorkSheetSwitchType: every feature switched on
        for (int type : new int[]{10, 11, 12, 13, 14, 20, 21, 22, 23, 24, 25, 26, 27, 28, 29, 30, 31, 32, 33, 34, 35, 36, 37, 38, 39,
                41, 50, 51, 52}) {
            switches.add(Json.obj("type", type, "state", true, "viewIds", new JsonArray()));
        }
        State.App app = state.apps.get(s.appId);
        JsonArray views = new JsonArray();
        if (withViews) {
            for (JsonObject v : s.views) {
                views.add(v.deepCopy());
            }
        }
        return Json.obj("worksheetId", s.worksheetId, "templateId", s.templateId, "name", s.name, "entityName",
                s.entityName != null ? s.entityName : "Record", "desc", s.desc, "projectId", s.projectId,
                "createTime", s.createTime, "resultCode", 1, "allowAdd", true, "roleType", manager ? 2 : 0,
                "template", withTemplate ? template(s) : null, "views", views, "switches", switches,
                "apk", Json.obj("appId", s.appId, "appName", app != null ? app.name : null),
                "advancedSetting", new JsonObject(),
                // its app and app section (group); the view tabs take the app id from here, the web views' URLs carry both
                "appId", s.appId, "groupId", inApp != null ? inApp.sectionId : null);
    }

    private static String esc(String text) {
        return text == null ? "" : text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    private static JsonObject contactBrief(State state, String accountId) {
        State.Account a = accountId == null ? null : state.accounts.get(accountId);
        return Json.obj("accountId", accountId, "fullname", a != null ? a.fullName : null, "avatar", a != null ? a.avatar : null);
    }

    private static String memberValue(State state, String accountId) {
        JsonArray a = new JsonArray();
        if (accountId != null) {
            a.add(contactBrief(state, accountId));
        }
        return a.toString();
    }

    private static JsonArray members(State state, JsonArray given) {
        JsonArray out = new JsonArray();
        for (JsonElement e : given) {
            // the app's member fields send account_id; the seed and older callers accountId
            String id = e.isJsonPrimitive() ? e.getAsString()
                    : Json.strOf(e.getAsJsonObject(), "accountId") != null ? Json.strOf(e.getAsJsonObject(), "accountId")
                    : Json.strOf(e.getAsJsonObject(), "account_id");
            if (id != null) {
                out.add(contactBrief(state, id));
            }
        }
        return out;
    }

    /** A row as the app's list reads it (WorksheetRecordListEntity plus the control values). */
    static JsonObject rowObject(State state, State.Account me, Sheet s, Row row) {
        JsonObject o = new JsonObject();
        for (Map.Entry<String, String> v : row.values.entrySet()) {
            o.addProperty(v.getKey(), v.getValue());
        }
        o.addProperty("rowid", row.rowId);
        o.addProperty("wsid", s.worksheetId);
        o.addProperty("ctime", row.ctime);
        o.addProperty("utime", row.utime);
        o.addProperty("caid", memberValue(state, row.createAccountId));
        o.addProperty("ownerid", memberValue(state, row.ownerAccountId));
        o.addProperty("uaid", memberValue(state, row.updateAccountId));
        boolean edit = me != null && canEdit(state, me, s, row);
        o.addProperty("allowedit", edit);
        o.addProperty("allowdelete", edit);
        o.addProperty("allowshare", true);
        o.addProperty("allowprint", true);
        o.addProperty("isviewdata", true);
        o.addProperty("status", row.draft ? 21 : 1);
        return o;
    }

    /** One page of rows as WorkSheetRecordHistoryEntity: data is one JSON string per row. */
    private static JsonObject page(State state, State.Account me, Sheet s, List<Row> rows, Query q) {
        JsonArray data = new JsonArray();
        for (Row row : State.page(rows, q.pageIndex, q.pageSize)) {
            data.add(rowObject(state, me, s, row).toString());
        }
        return Json.obj("data", data, "count", q.notGetTotal ? 0 : rows.size(), "resultCode", 1,
                "templateId", s.templateId, "template", template(s));
    }

    /** The row a workflow instance runs on (worksheet/v1/row/getForWorkflow); its fill-in member (fillIn) may edit it. */
    static JsonObject rowForWorkflow(State state, State.Account me, String worksheetId, String rowId, boolean fillIn) {
        Sheet s = sheet(state, me, worksheetId);
        return rowDetail(state, me, s, rowId == null ? null : s.rows.get(rowId), false, fillIn);
    }

    /**
     * A row as RowDetailData; a missing row answers resultCode 4, one in the recycle bin is answered
     * too (its record screen reads it so), read-only there.
     */
    private static JsonObject rowDetail(State state, State.Account me, Sheet s, Row row, boolean withTemplate, boolean fillIn) {
        if (row == null) {
            return Json.obj("resultCode", 4, "worksheetId", s.worksheetId);
        }
        JsonArray controls = new JsonArray();
        String title = null;
        for (JsonElement e : s.controls) {
            JsonObject c = answered(e.getAsJsonObject().deepCopy());
            String id = Json.strOf(c, "controlId");
            String value = row.values.get(id);
            c.addProperty("value", value != null ? value : "");
            if (Json.intOf(c, "attribute", 0) == 1 && title == null) {
                title = value;
            }
            controls.add(c);
        }
        JsonObject values = rowObject(state, me, s, row);
        boolean edit = canEdit(state, me, s, row);
        return Json.obj("resultCode", 1, "rowId", row.rowId, "worksheetId", s.worksheetId, "projectId", s.projectId,
                "receiveControls", controls, "templateControls", withTemplate ? s.controls.deepCopy() : null,
                "rowData", values.toString(), "titleName", title, "entityName", s.entityName,
                "createTime", row.ctime, "updateTime", row.utime,
                "ownerAccount", contactBrief(state, row.ownerAccountId), "createAccount", contactBrief(state, row.createAccountId),
                "editAccount", contactBrief(state, row.updateAccountId), "allowEdit", (edit || fillIn) && !row.deleted, "allowDelete", edit,
                "allowShare", true, "allowPrint", true, "isViewData", true, "shareRange", 1, "status", row.draft ? 21 : 1,
                "isLock", row.locked);
    }

    private static JsonObject favoriteObject(State state, Sheet s, Row row, Favorite f) {
        return Json.obj("favoriteId", f.favoriteId, "appId", s.appId, "worksheetId", s.worksheetId, "worksheetName", s.name,
                "viewId", f.viewId, "rowId", row.rowId, "title", title(s, row), "projectId", s.projectId, "createTime", f.createTime);
    }

    // ------------------------------------------------------------------------------------ writing

    /** Writes receiveControls ([{controlId, type, value}]) into the row; unknown controls are refused. */
    private static void write(State state, Sheet s, Row row, JsonArray controls) {
        for (JsonElement e : controls) {
            JsonObject c = e.getAsJsonObject();
            String id = Json.strOf(c, "controlId");
            if (id == null) {
                id = Json.strOf(c, "controlid");
            }
            if (id == null || isSystem(id)) {
                continue;
            }
            JsonObject control = control(s, id);
            if (control == null) {
                throw new ApiError(ApiError.COM_BAD_PARAM, "No such field: " + id);
            }
            JsonElement v = c.get("value");
            String value = v == null || v.isJsonNull() ? "" : v.isJsonPrimitive() ? v.getAsString() : v.toString();
            int type = Json.intOf(control, "type", 0);
            if ((type == TYPE_NUMBER || type == TYPE_MONEY) && !value.isEmpty() && number(value) == null) {
                throw new ApiError(ApiError.COM_BAD_PARAM, Json.strOf(control, "controlName") + " is not a number");
            }
            if (type == TYPE_MEMBER && value.startsWith("[")) {
                value = members(state, array(value)).toString();
            }
            if (type == TYPE_SUBTABLE && value.startsWith("[[")) {
                value = subTableRows(state, control, row, value);
            }
            row.values.put(id, value);
        }
        for (JsonElement e : s.controls) {
            JsonObject control = e.getAsJsonObject();
            if (Json.boolOf(control, "required") && !row.draft) {
                String value = row.values.get(Json.strOf(control, "controlId"));
                if (value == null || value.isEmpty() || "[]".equals(value)) {
                    throw new ApiError(ApiError.COM_BAD_PARAM, Json.strOf(control, "controlName") + " is required");
                }
            }
        }
    }

    /**
     * A sub-table field (type 34) arrives as its rows, each a list of cells ({controlid, type, value});
     * they become the rows of the sub-table's worksheet (dataSource), replacing those the field held,
     * and the field keeps [{sid}] of them (as relation/getRows reads it).
     */
    private static String subTableRows(State state, JsonObject control, Row parent, String value) {
        Sheet child = state.worksheetStore.sheets.get(Json.strOf(control, "dataSource"));
        if (child == null) {
            return value;
        }
        for (String old : keysOf(parent.values.get(Json.strOf(control, "controlId")))) {
            child.rows.remove(old);
        }
        JsonArray linked = new JsonArray();
        for (JsonElement cells : array(value)) {
            Row r = newRow(parent.createAccountId);
            r.ownerAccountId = parent.ownerAccountId;
            r.updateAccountId = parent.updateAccountId;
            write(state, child, r, cells.getAsJsonArray());
            child.rows.put(r.rowId, r);
            linked.add(Json.obj("sid", r.rowId));
        }
        return linked.toString();
    }

    /** A field marked unique ("unique": true) may not take a value another live row has. */
    private static void checkUnique(Sheet s, Row self, JsonArray controls) {
        for (JsonElement e : controls) {
            JsonObject c = e.getAsJsonObject();
            JsonObject control = control(s, Json.strOf(c, "controlId"));
            if (control != null && Json.boolOf(control, "unique") && sameValue(s, self, Json.strOf(c, "controlId"), Json.strOf(c, "value")) != null) {
                throw new ApiError(ApiError.COM_BAD_PARAM, Json.strOf(control, "controlName") + " must be unique");
            }
        }
    }

    private static Row sameValue(Sheet s, Row self, String controlId, String value) {
        if (controlId == null || value == null || value.isEmpty()) {
            return null;
        }
        for (Row row : s.rows.values()) {
            if (row != self && !row.deleted && value.equals(row.values.get(controlId))) {
                return row;
            }
        }
        return null;
    }

    private static Object batchUpdate(State state, Request req) {
        State.Account me = req.account();
        synchronized (state) {
            Sheet s = sheet(state, me, req.required("worksheetId"));
            JsonArray controls = array(req.required("receiveControls"));
            List<String> wanted = ids(req.param("rowIds"));
            List<Row> targets = new ArrayList<>();
            if (wanted.isEmpty()) {
                // no ids: every row of the (filtered) view
                Query q = new Query();
                q.keyWords = req.param("keyWords");
                q.filters = array(req.param("filterControls"));
                targets.addAll(select(state, me, s, q, req.param("viewId") == null ? null : findView(s, req.param("viewId"))));
            } else {
                for (String id : wanted) {
                    targets.add(liveRow(s, id));
                }
            }
            for (Row row : targets) {
                if (canEdit(state, me, s, row)) {
                    write(state, s, row, controls);
                    row.updateAccountId = me.accountId;
                    row.utime = State.now();
                }
            }
            return true;
        }
    }

    // ------------------------------------------------------------------------------------ queries

    /** The query names of the list family. */
    static class Query {
        String viewId;
        int pageIndex = 1;
        int pageSize = 20;
        int searchType = 1;
        int getType = GET_NORMAL;
        boolean notGetTotal;
        String keyWords;
        JsonArray sort = new JsonArray();
        JsonArray filters = new JsonArray();
        JsonObject requestParams = new JsonObject();
        String kanbanKey;

        static Query of(Request req) {
            Query q = new Query();
            q.viewId = req.param("viewId");
            q.pageIndex = Math.max(1, req.intParam("pageIndex", 1));
            q.pageSize = req.intParam("pageSize", 20);
            q.searchType = req.intParam("searchType", 1);
            q.getType = req.intParam("getType", GET_NORMAL);
            q.notGetTotal = req.boolParam("notGetTotal");
            q.keyWords = req.param("keyWords");
            q.sort = array(req.param("sortControls"));
            q.filters = array(req.param("filterControls"));
            for (JsonElement e : array(req.param("fastFilters"))) {
                q.filters.add(e);
            }
            for (JsonElement e : array(req.param("navGroupFilters"))) {
                q.filters.add(e);
            }
            String params = req.param("requestParams");
            if (params != null && params.trim().startsWith("{")) {
                q.requestParams = JsonParser.parseString(params).getAsJsonObject();
            }
            q.kanbanKey = req.param("kanbanKey");
            return q;
        }
    }

    /** The rows a query selects, in its order. */
    static List<Row> select(State state, State.Account me, Sheet s, Query q, JsonObject view) {
        List<String> excluded = ids(Json.strOf(q.requestParams, "_system_excluderowids"));
        List<Row> out = new ArrayList<>();
        for (Row row : s.rows.values()) {
            boolean wantedKind = q.getType == GET_RECYCLE ? row.deleted
                    : q.getType == GET_DRAFT ? row.draft && !row.deleted && me.accountId.equals(row.createAccountId)
                    : !row.deleted && !row.draft;
            if (!wantedKind || excluded.contains(row.rowId)) {
                continue;
            }
            if (q.searchType == 2 && !me.accountId.equals(row.ownerAccountId) && !me.accountId.equals(row.createAccountId)) {
                continue;
            }
            if (q.keyWords != null && !containsKeyword(state, row, q.keyWords)) {
                continue;
            }
            if (view != null && view.has("filters") && view.get("filters").isJsonArray() && !matchAll(state, me, s, row, view.getAsJsonArray("filters"))) {
                continue;
            }
            if (!matchAll(state, me, s, row, q.filters)) {
                continue;
            }
            if (q.kanbanKey != null && view != null && !q.kanbanKey.equals(stageKey(row, Json.strOf(view, "viewControl")))) {
                continue;
            }
            out.add(row);
        }
        JsonArray sort = q.sort;
        if ((sort == null || sort.size() == 0) && view != null && Json.strOf(view, "sortCid") != null) {
            sort = new JsonArray();
            sort.add(Json.obj("controlId", Json.strOf(view, "sortCid"), "isAsc", Json.intOf(view, "sortType", 1) == 2));
        }
        final JsonArray order = sort;
        Collections.sort(out, new Comparator<Row>() {
            @Override
            public int compare(Row a, Row b) {
                if (order != null) {
                    for (JsonElement e : order) {
                        JsonObject o = e.getAsJsonObject();
                        String id = Json.strOf(o, "controlId");
                        int c = compareValues(value(a, id), value(b, id));
                        if (c != 0) {
                            return Json.boolOf(o, "isAsc") ? c : -c;
                        }
                    }
                }
                // newest first
                int c = b.ctime.compareTo(a.ctime);
                return c != 0 ? c : Long.compare(b.seq, a.seq);
            }
        });
        return out;
    }

    private static boolean containsKeyword(State state, Row row, String keyWords) {
        String k = keyWords.toLowerCase(Locale.ROOT);
        for (String v : row.values.values()) {
            if (v != null && v.toLowerCase(Locale.ROOT).contains(k)) {
                return true;
            }
        }
        return row.rowId.equalsIgnoreCase(keyWords);
    }

    /** A value by control id, system keys included. */
    private static String value(Row row, String controlId) {
        if (controlId == null) {
            return "";
        }
        switch (controlId) {
            case "rowid":
                return row.rowId;
            case "ctime":
                return row.ctime;
            case "utime":
                return row.utime;
            case "caid":
                return row.createAccountId;
            case "ownerid":
                return row.ownerAccountId;
            case "uaid":
                return row.updateAccountId;
            default:
                String v = row.values.get(controlId);
                return v == null ? "" : v;
        }
    }

    private static boolean isSystem(String controlId) {
        for (String k : SYSTEM_KEYS) {
            if (k.equals(controlId)) {
                return true;
            }
        }
        return false;
    }

    /** Filter items joined by their spliceType: 2 (or) when any item says so, else 1 (and). */
    private static boolean matchAll(State state, State.Account me, Sheet s, Row row, JsonArray items) {
        if (items == null || items.size() == 0) {
            return true;
        }
        boolean or = false;
        for (JsonElement e : items) {
            if (e.isJsonObject() && Json.intOf(e.getAsJsonObject(), "spliceType", 1) == 2) {
                or = true;
            }
        }
        for (JsonElement e : items) {
            if (!e.isJsonObject()) {
                continue;
            }
            JsonObject item = e.getAsJsonObject();
            boolean hit = Json.boolOf(item, "isGroup") && item.has("groupFilters") && item.get("groupFilters").isJsonArray()
                    ? matchAll(state, me, s, row, item.getAsJsonArray("groupFilters"))
                    : match(me, s, row, item);
            if (or && hit) {
                return true;
            }
            if (!or && !hit) {
                return false;
            }
        }
        return !or;
    }

    /**
     * One filter item. filterType: 1 contains, 2 is, 3 starts with, 4 ends with, 5 does not
     * contain, 6 is not, 7 is empty, 8 has a value, 11/31 between, 12/32 not between, 13/33 greater,
     * 14/34 greater or equal, 15/35 less, 16/36 less or equal, 17/37 on the date, 18/38 not on the
     * date, 24/26 relation or list is, 25/27 is not. Anything else keeps the row.
     */
    static boolean match(State.Account me, Sheet s, Row row, JsonObject item) {
        String controlId = Json.strOf(item, "controlId");
        if (controlId == null) {
            return true;
        }
        JsonObject control = control(s, controlId);
        int type = control != null ? Json.intOf(control, "type", 0) : Json.intOf(item, "dataType", 0);
        if ("ctime".equals(controlId) || "utime".equals(controlId)) {
            type = TYPE_DATETIME;
        }
        String raw = value(row, controlId);
        List<String> keys = keysOf(raw);
        List<String> wanted = new ArrayList<>();
        if (item.has("values") && item.get("values").isJsonArray()) {
            for (JsonElement v : item.getAsJsonArray("values")) {
                if (!v.isJsonNull()) {
                    String w = v.isJsonPrimitive() ? v.getAsString() : v.toString();
                    wanted.addAll(keysOf(w).isEmpty() ? Collections.singletonList(w) : keysOf(w));
                }
            }
        }
        if (Json.strOf(item, "value") != null) {
            wanted.add(Json.strOf(item, "value"));
        }
        for (int i = 0; i < wanted.size(); i++) {
            if ("user-self".equals(wanted.get(i))) {
                wanted.set(i, me.accountId);
            }
        }
        boolean empty = raw.isEmpty() || "[]".equals(raw);
        boolean date = type == TYPE_DATE || type == TYPE_DATETIME;
        String min = Json.strOf(item, "minValue");
        String max = Json.strOf(item, "maxValue");
        switch (Json.intOf(item, "filterType", 0)) {
            case 1:
                return anyContains(raw, keys, wanted);
            case 5:
                return !anyContains(raw, keys, wanted);
            case 2:
            case 24:
            case 26:
                return date ? sameDay(raw, dateTarget(item, wanted)) : anyEquals(raw, keys, wanted);
            case 6:
            case 25:
            case 27:
                return date ? !sameDay(raw, dateTarget(item, wanted)) : !anyEquals(raw, keys, wanted);
            case 3:
                for (String w : wanted) {
                    if (raw.toLowerCase(Locale.ROOT).startsWith(w.toLowerCase(Locale.ROOT))) {
                        return true;
                    }
                }
                return false;
            case 4:
                for (String w : wanted) {
                    if (raw.toLowerCase(Locale.ROOT).endsWith(w.toLowerCase(Locale.ROOT))) {
                        return true;
                    }
                }
                return false;
            case 7:
                return empty;
            case 8:
                return !empty;
            case 11:
            case 31:
                return !empty && between(raw, min, max, date);
            case 12:
            case 32:
                return empty || !between(raw, min, max, date);
            case 13:
            case 33:
                return !empty && compareTo(raw, first(wanted, min), date) > 0;
            case 14:
            case 34:
                return !empty && compareTo(raw, first(wanted, min), date) >= 0;
            case 15:
            case 35:
                return !empty && compareTo(raw, first(wanted, max), date) < 0;
            case 16:
            case 36:
                return !empty && compareTo(raw, first(wanted, max), date) <= 0;
            case 17:
            case 37:
                return !empty && sameDay(raw, dateTarget(item, wanted));
            case 18:
            case 38:
                return empty || !sameDay(raw, dateTarget(item, wanted));
            default:
                return true;
        }
    }

    /** The ids in a value: option keys, member account ids, relation row ids; empty for plain text. */
    static List<String> keysOf(String raw) {
        List<String> keys = new ArrayList<>();
        if (raw == null) {
            return keys;
        }
        String t = raw.trim();
        if (!t.startsWith("[") && !t.startsWith("{")) {
            return keys;
        }
        try {
            JsonElement e = JsonParser.parseString(t);
            JsonArray a = e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
            if (e.isJsonObject()) {
                a.add(e);
            }
            for (JsonElement x : a) {
                if (x.isJsonPrimitive()) {
                    keys.add(x.getAsString());
                } else if (x.isJsonObject()) {
                    for (String k : new String[]{"accountId", "departmentId", "organizeId", "sid", "rowid", "key", "id"}) {
                        String v = Json.strOf(x.getAsJsonObject(), k);
                        if (v != null) {
                            keys.add(v);
                            break;
                        }
                    }
                }
            }
        } catch (RuntimeException ignored) {
            // plain text that happens to start with a bracket
        }
        return keys;
    }

    private static boolean anyContains(String raw, List<String> keys, List<String> wanted) {
        for (String w : wanted) {
            if (keys.contains(w) || raw.toLowerCase(Locale.ROOT).contains(w.toLowerCase(Locale.ROOT))) {
                return true;
            }
        }
        return wanted.isEmpty();
    }

    private static boolean anyEquals(String raw, List<String> keys, List<String> wanted) {
        for (String w : wanted) {
            if (keys.contains(w) || raw.equalsIgnoreCase(w)) {
                return true;
            }
            Double a = number(raw);
            Double b = number(w);
            if (a != null && b != null && a.doubleValue() == b.doubleValue()) {
                return true;
            }
        }
        return wanted.isEmpty();
    }

    private static String first(List<String> wanted, String fallback) {
        return fallback != null ? fallback : wanted.isEmpty() ? "" : wanted.get(0);
    }

    private static boolean between(String raw, String min, String max, boolean date) {
        return (min == null || compareTo(raw, min, date) >= 0) && (max == null || compareTo(raw, max, date) <= 0);
    }

    private static int compareTo(String raw, String target, boolean date) {
        if (date) {
            String a = raw.length() > 10 && target.length() <= 10 ? raw.substring(0, 10) : raw;
            return a.compareTo(target);
        }
        return compareValues(raw, target);
    }

    /**
     * The day a date filter means: its value, or for dateRange 1 / 2 / 3 today / yesterday /
     * tomorrow ("yyyy-MM-dd").
     */
    private static String dateTarget(JsonObject item, List<String> wanted) {
        int range = Json.intOf(item, "dateRange", 0);
        if (range >= 1 && range <= 3) {
            Calendar c = Calendar.getInstance(State.ZONE);
            c.add(Calendar.DATE, range == 2 ? -1 : range == 3 ? 1 : 0);
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
            format.setTimeZone(State.ZONE);
            return format.format(c.getTime());
        }
        return wanted.isEmpty() ? "" : wanted.get(0);
    }

    private static boolean sameDay(String raw, String day) {
        if (raw.isEmpty() || day.isEmpty()) {
            return false;
        }
        return raw.substring(0, Math.min(10, raw.length())).equals(day.substring(0, Math.min(10, day.length())));
    }

    private static int compareValues(String a, String b) {
        Double x = number(a);
        Double y = number(b);
        if (x != null && y != null) {
            return Double.compare(x, y);
        }
        return (a == null ? "" : a).compareToIgnoreCase(b == null ? "" : b);
    }

    private static Double number(String s) {
        if (s == null || s.trim().isEmpty()) {
            return null;
        }
        try {
            return Double.parseDouble(s.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** The board column of a row: the first option key or member id of the group field, "-1" for none. */
    private static String stageKey(Row row, String controlId) {
        List<String> keys = keysOf(value(row, controlId));
        return keys.isEmpty() ? "-1" : keys.get(0);
    }

    /** The board columns of a board view (WorkSheetRowStage: key, name, totalNum). */
    private static JsonArray stages(Sheet s, JsonObject view, List<Row> rows) {
        JsonArray stages = new JsonArray();
        String controlId = view == null ? null : Json.strOf(view, "viewControl");
        JsonObject control = control(s, controlId);
        if (control == null) {
            return stages;
        }
        List<String[]> columns = new ArrayList<>();
        columns.add(new String[]{"-1", "Empty"});
        if (control.has("options") && control.get("options").isJsonArray()) {
            for (JsonElement e : control.getAsJsonArray("options")) {
                JsonObject o = e.getAsJsonObject();
                columns.add(new String[]{Json.strOf(o, "key"), Json.strOf(o, "value")});
            }
        }
        for (String[] column : columns) {
            int n = 0;
            for (Row row : rows) {
                if (column[0].equals(stageKey(row, controlId))) {
                    n++;
                }
            }
            stages.add(Json.obj("key", column[0], "name", column[1], "totalNum", n, "pageIndex", 1,
                    "groupControlType", Json.intOf(control, "type", 0)));
        }
        return stages;
    }

    /** Counts per option of the first option field (WorkSheetNavGroupCount: key, count, name), "all" first. */
    private static JsonArray navCounts(Sheet s, List<Row> rows) {
        JsonArray out = new JsonArray();
        out.add(Json.obj("key", "all", "count", String.valueOf(rows.size()), "name", "All"));
        for (JsonElement e : s.controls) {
            JsonObject c = e.getAsJsonObject();
            if (c.has("options") && c.get("options").isJsonArray()) {
                String id = Json.strOf(c, "controlId");
                for (JsonElement oe : c.getAsJsonArray("options")) {
                    JsonObject o = oe.getAsJsonObject();
                    int n = 0;
                    for (Row row : rows) {
                        if (keysOf(value(row, id)).contains(Json.strOf(o, "key"))) {
                            n++;
                        }
                    }
                    out.add(Json.obj("key", Json.strOf(o, "key"), "count", String.valueOf(n), "name", Json.strOf(o, "value")));
                }
                break;
            }
        }
        return out;
    }

    // ------------------------------------------------------------------------------------ helpers

    /** A JSON array parameter; empty when missing or not an array. */
    static JsonArray array(String json) {
        if (json == null || json.trim().isEmpty()) {
            return new JsonArray();
        }
        try {
            JsonElement e = JsonParser.parseString(json);
            if (e.isJsonArray()) {
                return e.getAsJsonArray();
            }
            JsonArray a = new JsonArray();
            if (e.isJsonObject()) {
                a.add(e);
            }
            return a;
        } catch (RuntimeException e) {
            throw new ApiError(ApiError.COM_BAD_PARAM, "Not JSON: " + json);
        }
    }

    /** Ids sent as a JSON array or as a comma-separated list. */
    static List<String> ids(String value) {
        List<String> ids = new ArrayList<>();
        if (value == null || value.trim().isEmpty()) {
            return ids;
        }
        String t = value.trim();
        if (t.startsWith("[")) {
            for (JsonElement e : JsonParser.parseString(t).getAsJsonArray()) {
                ids.add(e.getAsString());
            }
        } else {
            for (String p : t.split(",")) {
                if (!p.trim().isEmpty()) {
                    ids.add(p.trim());
                }
            }
        }
        return ids;
    }

    /** A 24-hex id, the shape of the server's control, view and filter ids. */
    static String hexId() {
        return State.newId().replace("-", "").substring(0, 24);
    }
}
