/*
 * Gathers static helpers that worksheet screens call to find fields, rows, views and queries in
 * lists, turn stored field values (JSON text) into display text, test view and relation filter
 * conditions on the device, read per-view feature switches, and prepare field lists, attachments,
 * request data, links and dialogs. Value parsing runs through a few private JSON readers (objects,
 * joinNames, relevanceRows), which the display, filter and lookup methods share. Each filter check
 * yields one boolean per condition, and getFormulateBoolean folds those booleans left to right
 * with and/or links. Many methods write into the control objects or lists they receive rather than
 * returning copies, so callers see the changes in their own lists.
 */
package com.lorbedor.presentation.util.worksheet;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.DownloadListener;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import com.amap.api.services.core.PoiItem;
import com.dalteza.utils.DateUtil;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.lorbedor.R;
import com.lorbedor.app.utils.ResUtil;
import com.lorbedor.data.model.local.Company;
import com.lorbedor.data.model.local.Contact;
import com.lorbedor.data.model.local.CurUser;
import com.lorbedor.data.model.local.SelectDepartment;
import com.lorbedor.data.model.local.register.CountryCode;
import com.lorbedor.data.model.local.worksheet.ApiSearchResult;
import com.lorbedor.data.model.local.worksheet.WorkSheetRowBtn;
import com.lorbedor.data.model.local.worksheet.WorkSheetRowBtnWriteControl;
import com.lorbedor.data.model.IPreviewModel;
import com.lorbedor.data.model.net.apk.AppSimpleInfo;
import com.lorbedor.data.model.net.apk.HomeApp;
import com.lorbedor.data.model.net.app.AppDetailData;
import com.lorbedor.data.model.net.app.AppSection;
import com.lorbedor.data.model.net.app.AppWorkSheet;
import com.lorbedor.data.model.net.knowledge.Node;
import com.lorbedor.data.model.net.task.SelectOptionValue;
import com.lorbedor.data.model.net.task.TaskCustomControl;
import com.lorbedor.data.model.net.task.TaskProjectOption;
import com.lorbedor.data.model.net.workflow.NewWorkflowDetailInfoEntity;
import com.lorbedor.data.model.net.worksheet.ApiQueryControlRequestMap;
import com.lorbedor.data.model.net.worksheet.ComponentButtonProcessInputs;
import com.lorbedor.data.model.net.worksheet.ExcuteApiQueryRequest;
import com.lorbedor.data.model.net.worksheet.RowDetailData;
import com.lorbedor.data.model.net.worksheet.SunRowData;
import com.lorbedor.data.model.net.worksheet.WorkSheetAttachments;
import com.lorbedor.data.model.net.worksheet.WorkSheetControlPermission;
import com.lorbedor.data.model.net.worksheet.WorkSheetControlRule;
import com.lorbedor.data.model.net.worksheet.WorkSheetControlTextRegex;
import com.lorbedor.data.model.net.worksheet.WorkSheetControlUploadBean;
import com.lorbedor.data.model.net.worksheet.WorkSheetDetail;
import com.lorbedor.data.model.net.worksheet.WorkSheetKnowledage;
import com.lorbedor.data.model.net.worksheet.WorkSheetNavGroupCount;
import com.lorbedor.data.model.net.worksheet.WorkSheetQuery;
import com.lorbedor.data.model.net.worksheet.WorkSheetRecordHistoryEntity;
import com.lorbedor.data.model.net.worksheet.WorkSheetRelevanceRowData;
import com.lorbedor.data.model.net.worksheet.WorkSheetUploadJson;
import com.lorbedor.data.model.net.worksheet.WorksheetRecordListEntity;
import com.lorbedor.data.model.net.worksheet.WorksheetTemplateControl;
import com.lorbedor.data.model.net.worksheet.WorksheetTemplateEntity;
import com.lorbedor.data.model.net.worksheet.appworksheet.WorkSheetNavGroupShowName;
import com.lorbedor.data.model.net.worksheet.appworksheet.WorkSheetPrintModel;
import com.lorbedor.data.model.net.worksheet.appworksheet.WorkSheetView;
import com.lorbedor.data.model.net.worksheet.DefSource;
import com.lorbedor.data.model.net.worksheet.WorkSheetMemberControl;
import com.lorbedor.data.model.net.worksheet.filter.WorkSheetFilterItem;
import com.lorbedor.data.model.local.app.H5AttachmentInfo;
import com.lorbedor.data.net.common.NetConstant;
import com.lorbedor.presentation.ui.reactnative.model.AttachmentUploadInfo;
import com.lorbedor.presentation.util.imageloader.ImageLoader;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

/**
 * Static helpers for worksheet fields (controls): values and their display, system fields,
 * option selections, filter conditions evaluated on the device, permissions and switches of
 * the worksheet, sub-table rows, attachments and a few dialogs.
 * <p>
 * Values follow the row JSON: options are a JSON array of option keys, members a JSON array of
 * {accountId, fullname}, departments of {departmentId, departmentName}, relations a JSON array
 * of {sid, name, sourcevalue}, attachments a JSON array of file objects, dates "yyyy-MM-dd" or
 * "yyyy-MM-dd HH:mm".
 */
public class WorkSheetControlUtils {

    /**
     * Rows a sub-table may hold when the field sets no limit.
     */
    public static final int MaxSunRowNum = 200;

    /**
     * The placeholder of an API lookup's request map that stands for the typed search text.
     */
    public static final String API_QUERY_SEARCH_KEYWORDS = "search-keyword";

    /**
     * The system fields of every row, in the order they are added to the field lists.
     */
    private static final String[] SYSTEM_IDS = {"rowid", "caid", "ownerid", "ctime", "utime", "uaid"};
    /**
     * Ids that checkIsSystemFiled also treats as system fields, so removeSystemControls,
     * handleReCreateRowControlsValue and the scan-control check act on them too; addSystemControls
     * creates controls only for SYSTEM_IDS, never for these.
     */
    private static final String[] WORKFLOW_SYSTEM_IDS = {"wfname", "wfstatus", "wfcuaids", "wfrtime", "wfftime", "wfdtime", "wfcaid", "wfctime",
            "wfcotime", "sys_lock"};

    /**
     * Day pattern for the workflow duration methods, which format the phone's current day with it
     * and then append a fixed time of day; Locale.US keeps the digits and separators ASCII
     * whatever the phone's language.
     */
    private static final String DATE = "yyyy-MM-dd";
    private static final String DATE_TIME = "yyyy-MM-dd HH:mm";

    /**
     * Private so the class is used only through its static members.
     */
    private WorkSheetControlUtils() {
    }

    /**
     * Gives rows that already hold details (for example the rows of a sub-table).
     */
    public interface RowDetailsProvider<T> {
        /**
         * getRelevancedRowIds calls this once per call; a null result counts as no rows and yields
         * an empty id list.
         */
        List<T> getRowDetails();
    }

    // region lookups

    public static WorksheetTemplateControl getControlById(List<WorksheetTemplateControl> controls, String controlId) {
        // Linear scan: a null list or id gives null, null elements are skipped, and the first
        // control whose mControlId equals the id wins, so a duplicated id hides the later
        // controls.
        if (controls == null || controlId == null) {
            return null;
        }
        for (WorksheetTemplateControl control : controls) {
            if (control != null && controlId.equals(control.mControlId)) {
                return control;
            }
        }
        return null;
    }

    /**
     * Unlike getControlById, TextUtils.equals lets a null controlId match the first permission
     * whose controlId is also null instead of returning null at once.
     */
    public static WorkSheetControlPermission getControlPermissionById(List<WorkSheetControlPermission> permissions, String controlId) {
        if (permissions == null) {
            return null;
        }
        for (WorkSheetControlPermission permission : permissions) {
            if (TextUtils.equals(permission.controlId, controlId)) {
                return permission;
            }
        }
        return null;
    }

    public static WorkSheetView getWorkSheetViewById(WorkSheetDetail detail, String viewId) {
        // A missing detail, view list or id gives null; otherwise the first view with an equal
        // viewId is returned.
        if (detail == null || detail.mWorkSheetViews == null || viewId == null) {
            return null;
        }
        for (WorkSheetView view : detail.mWorkSheetViews) {
            if (viewId.equals(view.viewId)) {
                return view;
            }
        }
        return null;
    }

    /**
     * Same first-match scan over queries, keyed by mId; TextUtils.equals treats two nulls as
     * equal.
     */
    public static WorkSheetQuery getQueryById(List<WorkSheetQuery> queries, String id) {
        if (queries == null) {
            return null;
        }
        for (WorkSheetQuery query : queries) {
            if (TextUtils.equals(query.mId, id)) {
                return query;
            }
        }
        return null;
    }

    /**
     * First row with an equal rowId; a null rowId matches a row whose rowId is null, and later
     * rows with the same id are not reached.
     */
    public static RowDetailData getRowDetailById(List<RowDetailData> rows, String rowId) {
        if (rows == null) {
            return null;
        }
        for (RowDetailData row : rows) {
            if (TextUtils.equals(row.rowId, rowId)) {
                return row;
            }
        }
        return null;
    }

    public static WorkSheetNavGroupCount getNavGroupCountByKey(List<WorkSheetNavGroupCount> counts, String key) {
        if (counts == null) {
            return null;
        }
        for (WorkSheetNavGroupCount count : counts) {
            if (TextUtils.equals(count.mKey, key)) {
                return count;
            }
        }
        return null;
    }

    /**
     * First write control for the field id; writeControlsContains and isHideCreateControl rely on
     * it to tell whether a button writes a field.
     */
    public static WorkSheetRowBtnWriteControl getWriteControl(List<WorkSheetRowBtnWriteControl> writeControls, String controlId) {
        if (writeControls == null) {
            return null;
        }
        for (WorkSheetRowBtnWriteControl control : writeControls) {
            if (TextUtils.equals(control.controlId, controlId)) {
                return control;
            }
        }
        return null;
    }

    public static boolean writeControlsContains(List<WorkSheetRowBtnWriteControl> writeControls, String controlId) {
        return getWriteControl(writeControls, controlId) != null;
    }

    public static SunRowData getSunRowByPosition(List<SunRowData> rows, int position) {
        // Bounds-checked access: position 3 on a list of three rows, or -1, gives null instead of
        // an IndexOutOfBoundsException.
        return rows != null && position >= 0 && position < rows.size() ? rows.get(position) : null;
    }

    /**
     * The template controls of a worksheet (an empty list when it has none).
     */
    public static ArrayList<WorksheetTemplateControl> getControlsByDetail(WorkSheetDetail detail) {
        // Returns the template's own list, not a copy, so adding to it changes the template; the
        // fallback empty list is not stored on detail, so additions to it are lost.
        return detail != null && detail.template != null && detail.template.mControls != null ? detail.template.mControls
                : new ArrayList<WorksheetTemplateControl>();
    }

    public static String getJsonString(String key, JsonObject jsonObject) {
        try {
            // Any failure gives "": a null object, a missing key (get returns null), a JSON null,
            // or an object value whose getAsString throws. For {"a":1}, key "a" gives "1" and key
            // "b" gives "".
            return jsonObject.get(key).getAsString();
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * The ids of the rows linked from controlId in rows that already hold details.
     */
    public static ArrayList<String> getRelevancedRowIds(RowDetailsProvider<WorkSheetDetail> provider, String controlId) {
        // Collects ids in first-seen order without duplicates across the provided rows: rows
        // linking [A,B] and [B,C] give [A,B,C]. Empty sids are skipped.
        ArrayList<String> ids = new ArrayList<>();
        // No provider or a null detail list yields the empty list at once.
        List<WorkSheetDetail> details = provider != null ? provider.getRowDetails() : null;
        if (details == null) {
            return ids;
        }
        for (WorkSheetDetail detail : details) {
            WorksheetTemplateControl control = getControlById(getControlsByDetail(detail), controlId);
            // A row without the field passes null to relevanceRows, which returns an empty list,
            // so that row adds nothing.
            for (WorkSheetRelevanceRowData data : relevanceRows(control != null ? control.value : null)) {
                if (!TextUtils.isEmpty(data.sid) && !ids.contains(data.sid)) {
                    ids.add(data.sid);
                }
            }
        }
        return ids;
    }

    public static int getPositionByDiscussionId(List<?> list, Object discussion) {
        // indexOf compares with equals, so the result depends on the element class's equals; a
        // null list or an absent item gives -1.
        return list == null ? -1 : list.indexOf(discussion);
    }

    // endregion

    // region lists and strings

    public static ArrayList<WorksheetTemplateControl> addListToList(ArrayList<WorksheetTemplateControl> a, ArrayList<WorksheetTemplateControl> b) {
        // Keeps a whole, duplicates included, then appends the items of b that equals does not
        // find in the result so far: a=[x,y] and b=[y,z,z] give [x,y,z]. Neither input is changed.
        ArrayList<WorksheetTemplateControl> result = new ArrayList<>();
        if (a != null) {
            result.addAll(a);
        }
        if (b != null) {
            for (WorksheetTemplateControl control : b) {
                if (!result.contains(control)) {
                    result.add(control);
                }
            }
        }
        return result;
    }

    public static ArrayList<WorksheetTemplateControl> cloneControlsList(List<WorksheetTemplateControl> controls) {
        ArrayList<WorksheetTemplateControl> result = new ArrayList<>();
        if (controls != null) {
            for (WorksheetTemplateControl control : controls) {
                // The list holds whatever clone() returns for each control; how deep that copy
                // goes is decided by WorksheetTemplateControl.clone.
                result.add(control.clone());
            }
        }
        return result;
    }

    public static boolean listContainsIgnore(List<String> list, String value) {
        return getListIndexIgnore(list, value) >= 0;
    }

    /**
     * The index of value in list ignoring case (-1 when absent).
     */
    public static int getListIndexIgnore(List<String> list, String value) {
        if (list == null) {
            return -1;
        }
        for (int i = 0; i < list.size(); i++) {
            String item = list.get(i);
            // A null value matches only a null item, and equalsIgnoreCase is false against a null
            // value: ["Ab","cd"] with "CD" gives 1, with null gives -1.
            if (item == null ? value == null : item.equalsIgnoreCase(value)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * True for an empty text, "[]" or a JSON list of only empty texts.
     */
    public static boolean listStrIsEmpty(String value) {
        // Quick path for null, "" and "[]" with surrounding spaces; any other text must parse as a
        // JSON array to count as empty.
        if (TextUtils.isEmpty(value) || "[]".equals(value.trim())) {
            return true;
        }
        try {
            for (JsonElement e : JsonParser.parseString(value).getAsJsonArray()) {
                // An element counts as filled when it is a primitive with text or any object or
                // array, whose JSON text is never empty: ["",""] and [null] are empty, ["a"] and
                // [{}] are not.
                if (!e.isJsonNull() && !TextUtils.isEmpty(e.isJsonPrimitive() ? e.getAsString() : e.toString())) {
                    return false;
                }
            }
            return true;
        } catch (Exception e) {
            // Text that is not a JSON array, such as "abc" or "{}", counts as not empty.
            return false;
        }
    }

    public static String removeTextReturnLine(String text) {
        // Removes carriage returns and line feeds without putting a space in their place: "a\r\nb"
        // becomes "ab". Null passes through.
        return text == null ? null : text.replace("\r", "").replace("\n", "");
    }

    /**
     * Drops the byte-order mark some scanners put in front of the text.
     */
    public static String removeTextUEFF(String text) {
        return text == null ? null : text.replace("\uFEFF", "");
    }

    /**
     * The number text rounded half-up to dot decimals; not a number is returned as it came.
     */
    public static String getResultStringByDot(String value, int dot) {
        if (TextUtils.isEmpty(value)) {
            return value;
        }
        try {
            // A negative dot is clamped to 0, and toPlainString avoids exponent form: "2.345" with
            // 2 gives "2.35", "1E3" with 0 gives "1000", "7" with 2 gives "7.00". Surrounding
            // spaces are dropped for parsing only.
            return new BigDecimal(value.trim()).setScale(Math.max(dot, 0), RoundingMode.HALF_UP).toPlainString();
        } catch (NumberFormatException e) {
            // Text BigDecimal rejects, such as "12kg", is returned untrimmed as it came.
            return value;
        }
    }

    /**
     * The key=value pairs of a link's query (after '?').
     */
    public static HashMap<String, String> getUrlParamsKeyAndValueToMap(String url) {
        HashMap<String, String> map = new HashMap<>();
        if (TextUtils.isEmpty(url) || !url.contains("?")) {
            return map;
        }
        // Splits only after the first '?', with no URL decoding; a fragment stays in the last
        // value and a repeated key keeps its last value: "p?x=1&y&x=2" gives {x=2, y=""}.
        for (String pair : url.substring(url.indexOf('?') + 1).split("&")) {
            int eq = pair.indexOf('=');
            // A pair with no '=' or with '=' first is kept whole as a key with an empty value, so
            // "=v" maps to key "=v".
            if (eq > 0) {
                map.put(pair.substring(0, eq), pair.substring(eq + 1));
            } else if (!pair.isEmpty()) {
                map.put(pair, "");
            }
        }
        return map;
    }

    /**
     * A view's link parameters are set when the view's setting names at least one.
     */
    public static boolean checkSheetViewHasUrlParamsSetting(String urlParams) {
        // Any text listStrIsEmpty does not call empty counts as set, text that is not a JSON array
        // included.
        return !listStrIsEmpty(urlParams);
    }

    /**
     * The unit code of a field ("1" day … "6" second for durations) as text; any other text is
     * the unit itself.
     */
    public static String getStringByUnitEmun(String unit) {
        // Null or empty gives ""; codes "1" to "6" map to the string resources below, and any
        // other text, such as "kg", is returned as the unit itself.
        if (TextUtils.isEmpty(unit)) {
            return "";
        }
        switch (unit) {
            case "1":
                return ResUtil.getStringRes(R.string.ws_unit_minute);
            case "2":
                return ResUtil.getStringRes(R.string.ws_unit_hour);
            case "3":
                return ResUtil.getStringRes(R.string.ws_unit_day);
            case "4":
                return ResUtil.getStringRes(R.string.ws_unit_month);
            case "5":
                return ResUtil.getStringRes(R.string.ws_unit_year);
            case "6":
                return ResUtil.getStringRes(R.string.ws_unit_second);
            default:
                return unit;
        }
    }

    // endregion

    // region system fields

    public static boolean checkIsSystemFiled(String controlId) {
        if (controlId == null) {
            return false;
        }
        // Exact, case-sensitive match against both id arrays: "utime" and "wfstatus" are system
        // fields, "UTIME" is not; null is not.
        return Arrays.asList(SYSTEM_IDS).contains(controlId) || Arrays.asList(WORKFLOW_SYSTEM_IDS).contains(controlId);
    }

    public static String getSystemNameById(String controlId) {
        if (controlId == null) {
            return "";
        }
        // Names come from resources for the six basic system ids only; workflow ids and any other
        // id return the id itself, which handleWorksheetViewFilterNames then uses as the label.
        switch (controlId) {
            case "rowid":
                return ResUtil.getStringRes(R.string.row_id);
            case "caid":
                return ResUtil.getStringRes(R.string.creator);
            case "ownerid":
                return ResUtil.getStringRes(R.string.owner);
            case "ctime":
                return ResUtil.getStringRes(R.string.create_time);
            case "utime":
                return ResUtil.getStringRes(R.string.ws_system_utime);
            case "uaid":
                return ResUtil.getStringRes(R.string.ws_system_uaid);
            default:
                return controlId;
        }
    }

    /**
     * Ids of external portal users start with "a#".
     */
    public static boolean isExternalUserById(String accountId) {
        // setSpecialUserContactAvatar and setSpecialUserContactName use this prefix test to pick a
        // default avatar and name.
        return accountId != null && accountId.startsWith("a#");
    }

    /**
     * The owner field.
     */
    public static boolean isOwnerId(String controlId) {
        return "ownerid".equals(controlId);
    }

    /**
     * Shared builder for the system controls: a null value is stored as "" so the display and
     * filter methods read it as empty, and mDisable is set on every control built here.
     */
    private static WorksheetTemplateControl systemControl(String id, int type, String name, String value) {
        WorksheetTemplateControl control = new WorksheetTemplateControl(type);
        control.mControlId = id;
        control.mControlName = name;
        control.value = value == null ? "" : value;
        control.mDisable = true;
        return control;
    }

    public static WorksheetTemplateControl createRowIdControl(String value) {
        // rowid is built as type 2, so formatControlTitleValue shows its value unchanged.
        return systemControl("rowid", 2, getSystemNameById("rowid"), value);
    }

    public static WorksheetTemplateControl createCtimeControl(String value) {
        // ctime and utime use type 16, so formateDateValueShow cuts their values to 16 characters
        // ("yyyy-MM-dd HH:mm").
        return systemControl("ctime", 16, getSystemNameById("ctime"), value);
    }

    public static WorksheetTemplateControl createUtimeControl(String value) {
        return systemControl("utime", 16, getSystemNameById("utime"), value);
    }

    public static WorksheetTemplateControl createCAccountControl(String value) {
        // caid, ownerid and uaid use type 26, so their values are read as member lists and shown
        // through joinNames.
        return systemControl("caid", 26, getSystemNameById("caid"), value);
    }

    public static WorksheetTemplateControl createOwnAccountControl(String value) {
        return systemControl("ownerid", 26, getSystemNameById("ownerid"), value);
    }

    public static WorksheetTemplateControl createUpdateAccountControl(String value) {
        return systemControl("uaid", 26, getSystemNameById("uaid"), value);
    }

    /**
     * Appends the system fields the list lacks.
     */
    public static void addSystemControls(ArrayList<WorksheetTemplateControl> controls) {
        if (controls == null) {
            return;
        }
        // All six are built on each call, and only the missing ids are appended, in the order
        // rowid, caid, ownerid, ctime, utime, uaid, after the existing fields; system controls
        // already present keep their values, new ones start with "".
        WorksheetTemplateControl[] systems = {createRowIdControl(""), createCAccountControl(""), createOwnAccountControl(""), createCtimeControl(""),
                createUtimeControl(""), createUpdateAccountControl("")};
        for (WorksheetTemplateControl system : systems) {
            if (getControlById(controls, system.mControlId) == null) {
                controls.add(system);
            }
        }
    }

    /**
     * A new record shows only the creator and owner of the system fields.
     */
    public static void addCreateUsedSystemControls(ArrayList<WorksheetTemplateControl> controls, Context context) {
        if (controls == null) {
            return;
        }
        // Only the owner field is appended, and only when absent; an existing ownerid control
        // keeps its value.
        if (getControlById(controls, "ownerid") == null) {
            controls.add(createOwnAccountControl(""));
        }
    }

    public static void removeSystemControls(ArrayList<WorksheetTemplateControl> controls) {
        if (controls == null) {
            return;
        }
        // The iterator's remove avoids a ConcurrentModificationException while deleting during the
        // walk; workflow ids go too, since checkIsSystemFiled covers both arrays.
        for (Iterator<WorksheetTemplateControl> it = controls.iterator(); it.hasNext(); ) {
            if (checkIsSystemFiled(it.next().mControlId)) {
                it.remove();
            }
        }
    }

    // endregion

    // region values and display

    private static List<JsonObject> objects(String value) {
        // Accepts three shapes: an array of objects, an array of strings that each hold one JSON
        // object, and a single object; other shapes give an empty list.
        List<JsonObject> list = new ArrayList<>();
        if (TextUtils.isEmpty(value)) {
            return list;
        }
        try {
            JsonElement e = JsonParser.parseString(value);
            if (e.isJsonArray()) {
                for (JsonElement item : e.getAsJsonArray()) {
                    if (item.isJsonObject()) {
                        list.add(item.getAsJsonObject());
                    } else if (item.isJsonPrimitive()) {
                        // Strings inside the array are parsed again, so ["{\"accountId\":\"u1\"}"]
                        // yields one object; a string that is not an object is skipped.
                        JsonElement inner = JsonParser.parseString(item.getAsString());
                        if (inner.isJsonObject()) {
                            list.add(inner.getAsJsonObject());
                        }
                    }
                }
            } else if (e.isJsonObject()) {
                list.add(e.getAsJsonObject());
            }
        } catch (Exception ignored) {
        }
        // A parse failure stops the walk but keeps the objects gathered before it, so a bad
        // element late in an array still leaves the earlier ones.
        return list;
    }

    /**
     * Takes from each object the first listed key that is present and not JSON null, and joins the
     * results with "、": [{"fullname":"A"},{"name":"B"},{"x":1}] with keys fullname, fullName, name
     * gives "A、B".
     */
    private static String joinNames(String value, String... keys) {
        StringBuilder sb = new StringBuilder();
        for (JsonObject o : objects(value)) {
            for (String key : keys) {
                if (o.has(key) && !o.get(key).isJsonNull()) {
                    if (sb.length() > 0) {
                        sb.append("、");
                    }
                    sb.append(o.get(key).getAsString());
                    // The break stops after the first key found, so an object with both fullname
                    // and name contributes one name.
                    break;
                }
            }
        }
        return sb.toString();
    }

    /**
     * Gson maps a JSON array of row objects (sid, name, sourcevalue and so on) onto
     * WorkSheetRelevanceRowData; empty or unparsable text gives an empty list.
     */
    static ArrayList<WorkSheetRelevanceRowData> relevanceRows(String value) {
        ArrayList<WorkSheetRelevanceRowData> rows = new ArrayList<>();
        if (TextUtils.isEmpty(value)) {
            return rows;
        }
        try {
            List<WorkSheetRelevanceRowData> list = new Gson().fromJson(value, new TypeToken<List<WorkSheetRelevanceRowData>>() {
            }.getType());
            // A JSON null body makes Gson return null, which this check turns into an empty
            // result; the list is new on each call, so callers may change it.
            if (list != null) {
                rows.addAll(list);
            }
        } catch (Exception ignored) {
        }
        return rows;
    }

    /**
     * The value of a field as a reader sees it: option names, member, department and role
     * names, linked row titles, file names, sub-table row counts, dates and numbers with their unit.
     */
    public static String formatControlTitleValue(WorksheetTemplateControl control, Context context) {
        // An empty value gives "" before the type switch, so no type formats an empty value.
        if (control == null || TextUtils.isEmpty(control.value)) {
            return "";
        }
        switch (control.mType) {
            // Option types look up the keys the control parses from its value and list the names
            // of matching options in option order, joined with "、".
            case 9:
            case 10:
            case 11:
                return getSelectOptionName(control.mOptions, control.getOptionSelectIndexBinary());
            // Types 26, 27, 48, 29, 51 and 14 take the first present key from these name lists:
            // [{"accountId":"u1","fullname":"A"}] shows "A".
            case 26:
                return joinNames(control.value, "fullname", "fullName", "name");
            case 27:
                return joinNames(control.value, "departmentName", "name");
            case 48:
                return joinNames(control.value, "organizeName", "name");
            case 29:
            case 51:
                return joinNames(control.value, "name", "title");
            case 14:
                return joinNames(control.value, "originalFileName", "fileName", "name");
            case 34:
                // a sub-table's value is its row count or its rows ([{sid}]), shown as the count
                return ResUtil.getStringRes(R.string.new_relevance_row_num,
                        control.value.startsWith("[") ? getMaxShowRelevanceCount(objects(control.value).size()) : control.value);
            // Types 15 and 16 are cut to the date, or the date and minutes, by
            // formateDateValueShow.
            case 15:
            case 16:
                return formateDateValueShow(control);
            case 19:
            case 23:
            case 24:
                return formateNewAreaValue(control);
            // Only "1" shows the yes text; "0", "true" or any other non-empty value shows no.
            case 36:
                return "1".equals(control.value) ? ResUtil.getStringRes(R.string.ws_yes) : ResUtil.getStringRes(R.string.ws_no);
            // Numbers go through formateNormControlValue with their unit; that method hands other
            // types back here, and since it handles 6, 8 and 31 itself the two do not loop.
            case 6:
            case 8:
            case 31:
                return formateNormControlValue(control, context, true);
            default:
                return control.value;
        }
    }

    /**
     * Numbers with their decimals and unit (prefix for money), other values as they are.
     */
    public static String formateNormControlValue(WorksheetTemplateControl control, Context context, boolean withUnit) {
        if (control == null || TextUtils.isEmpty(control.value)) {
            return "";
        }
        String value = control.value;
        // Types 6, 8 and 31 are rounded by getResultStringByDot to mDot decimals.
        if (control.mType == 6 || control.mType == 8 || control.mType == 31) {
            value = getResultStringByDot(value, control.mDot);
            if (withUnit && !TextUtils.isEmpty(control.mUnit)) {
                // Type 8 puts the unit before the number, the others after: value "3.1", mDot 2
                // and unit "kg" on type 6 give "3.10kg"; unit "$" on type 8 gives "$3.10".
                value = control.mType == 8 ? control.mUnit + value : value + control.mUnit;
            }
            return value;
        }
        // Other types fall back to formatControlTitleValue.
        return formatControlTitleValue(control, context);
    }

    /**
     * A date field shows its date only; a date-time field its date and minutes.
     */
    public static String formateDateValueShow(WorksheetTemplateControl control) {
        if (control == null || TextUtils.isEmpty(control.value)) {
            return "";
        }
        String value = control.value;
        // Cuts only when long enough: a 19-character "yyyy-MM-dd HH:mm:ss" value becomes
        // "yyyy-MM-dd" for type 15 and "yyyy-MM-dd HH:mm" for type 16; shorter values and other
        // types stay as they are.
        if (control.mType == 15 && value.length() >= 10) {
            return value.substring(0, 10);
        }
        if (control.mType == 16 && value.length() >= 16) {
            return value.substring(0, 16);
        }
        return value;
    }

    /**
     * As formateDateValueShow, following the field's display setting (1 date-time, 3 date,
     * 4 month, 5 year).
     */
    public static String newFormateDateValueShow(WorksheetTemplateControl control) {
        String value = formateDateValueShow(control);
        // A null control gives "" from formateDateValueShow and returns here before the setting is
        // read; without a showtype the cut value is returned.
        if (TextUtils.isEmpty(value) || control.mWorkSheetRowAdvanceSetting == null || TextUtils.isEmpty(control.mWorkSheetRowAdvanceSetting.showtype)) {
            return value;
        }
        // Cuts the already cut value further: "4" keeps "yyyy-MM", "5" keeps "yyyy", "3" keeps
        // "yyyy-MM-dd"; other showtypes, "1" among them, leave it.
        switch (control.mWorkSheetRowAdvanceSetting.showtype) {
            case "4":
                return value.length() >= 7 ? value.substring(0, 7) : value;
            case "5":
                return value.length() >= 4 ? value.substring(0, 4) : value;
            case "3":
                return value.length() >= 10 ? value.substring(0, 10) : value;
            default:
                return value;
        }
    }

    /**
     * A fixed date of a formula ("$2023-01-01$" style sources), otherwise the text itself.
     */
    public static String formateDateStaticValue(String value) {
        if (value == null) {
            return "";
        }
        // Removes every '$', not just an outer pair: "$a$b$" becomes "ab".
        return value.replace("$", "");
    }

    /**
     * A date read by OCR ("2023年1月2日", "2023/01/02"…) in the given format; unparsable
     * text is returned unchanged.
     */
    public static String formateOcrDateValue(String value, SimpleDateFormat format) {
        if (TextUtils.isEmpty(value)) {
            return value;
        }
        // Turns the year and month characters, '/' and '.' into '-' and drops the day character,
        // so one pair of patterns covers the OCR variants.
        String normal = value.replace("年", "-").replace("月", "-").replace("日", "").replace("/", "-").replace(".", "-").trim();
        // The pattern with a time is tried first; SimpleDateFormat parses a leading match and
        // ignores trailing text, and its default lenient mode rolls an out-of-range day such as 32
        // into the next month.
        for (String pattern : new String[]{"yyyy-M-d H:m", "yyyy-M-d"}) {
            try {
                Date date = new SimpleDateFormat(pattern, Locale.US).parse(normal);
                // Any failure with a pattern, a null format included, is caught and the next
                // pattern is tried; when both fail the original text is returned.
                return format.format(date);
            } catch (Exception ignored) {
            }
        }
        return value;
    }

    /**
     * A region value: its names joined, or the text as it came.
     */
    public static String formateNewAreaValue(WorksheetTemplateControl control) {
        if (control == null || TextUtils.isEmpty(control.value)) {
            return "";
        }
        try {
            JsonElement e = JsonParser.parseString(control.value);
            // Only a JSON object with a "name" gives that name; arrays, plain strings, objects
            // without it and unparsable text return the raw value.
            if (e.isJsonObject()) {
                JsonObject o = e.getAsJsonObject();
                return o.has("name") ? o.get("name").getAsString() : control.value;
            }
        } catch (Exception ignored) {
        }
        return control.value;
    }

    /**
     * Shows a field's value or title on a text view. Every caller hands the text to show: a value
     * (isValue), or a title, plain or with its error (isError, shown in errorColor; a plain title
     * goes back to the title colour, as holders are reused). markError colours a value whose
     * required field was left empty.
     */
    public static void setControlTitleValueStytle(WorksheetTemplateControl control, String value, TextView textView, boolean isValue,
                                                  boolean bold, boolean isError, boolean markError, int errorColor) {
        if (textView == null) {
            return;
        }
        textView.setText(value);
        if (bold) {
            textView.getPaint().setFakeBoldText(true);
        }
        // The error colour wins for an explicit error, or when markError is set and the control
        // flags a missing required value; otherwise a title returns to text_main and a value keeps
        // the view's current colour.
        if (isError || (markError && control != null && control.mShowMustInputError)) {
            textView.setTextColor(errorColor);
        } else if (!isValue) {
            textView.setTextColor(ResUtil.getColorRes(R.color.text_main));
        }
    }

    public static String getDetailAddressByPoiItem(PoiItem poiItem) {
        if (poiItem == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        // Province, city, district and snippet are appended without separators, each skipped when
        // the text so far already contains it, so a city named like its province appears once.
        for (String part : new String[]{poiItem.getProvinceName(), poiItem.getCityName(), poiItem.getAdName(), poiItem.getSnippet()}) {
            if (!TextUtils.isEmpty(part) && sb.indexOf(part) < 0) {
                sb.append(part);
            }
        }
        // The title is appended even when the parts already contain it.
        if (!TextUtils.isEmpty(poiItem.getTitle())) {
            sb.append(poiItem.getTitle());
        }
        return sb.toString();
    }

    /**
     * The text of the "other" option (the entry "other:text" of the value).
     */
    public static String getOptionOtherInfo(WorksheetTemplateControl control) {
        if (control == null || TextUtils.isEmpty(control.value)) {
            return "";
        }
        try {
            // Returns the text after the first "other:" entry; a bare "other" key gives "", and a
            // value that is not an array of strings is caught and gives "".
            for (JsonElement e : JsonParser.parseString(control.value).getAsJsonArray()) {
                String s = e.getAsString();
                if (s.startsWith("other:")) {
                    return s.substring("other:".length());
                }
            }
        } catch (Exception ignored) {
        }
        return "";
    }

    public static void setOptionOtherInfo(String text, WorksheetTemplateControl control) {
        ArrayList<String> keys = new ArrayList<>();
        try {
            if (!TextUtils.isEmpty(control.value)) {
                for (JsonElement e : JsonParser.parseString(control.value).getAsJsonArray()) {
                    String s = e.getAsString();
                    // Rewrites any key starting with "other" (bare "other" or "other:old") to
                    // "other:" plus the text, null text as empty: ["k1","other"] with "abc"
                    // becomes ["k1","other:abc"]. A value without such a key gains none.
                    keys.add(s.startsWith("other") ? "other:" + (text == null ? "" : text) : s);
                }
            }
        } catch (Exception ignored) {
        }
        // A malformed value leaves only the keys read before the failure, so control.value can be
        // rewritten as a shorter array or "[]".
        control.value = new Gson().toJson(keys);
    }

    // endregion

    // region options

    private static boolean selected(List<String> keys, TaskProjectOption option) {
        if (keys == null || option == null) {
            return false;
        }
        for (String key : keys) {
            // Matching is exact on option.key against the given keys; null keys or a null option
            // give false.
            if (TextUtils.equals(key, option.key) || ("other".equals(key) && "other".equals(option.key))) {
                return true;
            }
        }
        return false;
    }

    private static SelectOptionValue valueOf(TaskProjectOption option) {
        // Copies key, text, index and colour into a new object; the callers sort these with
        // SelectOptionValue's own natural ordering.
        SelectOptionValue value = new SelectOptionValue();
        value.mKey = option.key;
        value.mValue = option.value;
        value.mIndex = option.index;
        value.mColor = option.getColor();
        return value;
    }

    /**
     * The chosen options of a field (SelectOptionValue items, sorted by their index), deleted
     * options left out.
     */
    public static List getOptionSelectIndexBinary(List<TaskProjectOption> options, WorksheetTemplateControl control) {
        // Delegates with isCreate false, so an empty value shows no options.
        return getOptionSelectIndexBinaryByCreate(options, control, false);
    }

    /**
     * As getOptionSelectIndexBinary; a new record with no value yet shows the default options.
     */
    public static List getOptionSelectIndexBinaryByCreate(List<TaskProjectOption> options, WorksheetTemplateControl control, boolean isCreate) {
        ArrayList<SelectOptionValue> result = new ArrayList<>();
        if (options == null || control == null) {
            return result;
        }
        String value = control.value;
        // The default is used only to pick the options here; control.value itself is not changed.
        if (isCreate && TextUtils.isEmpty(value)) {
            value = control.mDefault;
        }
        List<String> keys = control.getOptionSelectIndexBinary(value);
        for (TaskProjectOption option : options) {
            // Deleted options are left out even when the value still names them.
            if (!option.mIsDelete && selected(keys, option)) {
                result.add(valueOf(option));
            }
        }
        Collections.sort(result);
        return result;
    }

    public static List getTaskOptionSelectIndexBinary(List<TaskProjectOption> options, TaskCustomControl control) {
        ArrayList<SelectOptionValue> result = new ArrayList<>();
        if (options == null || control == null || TextUtils.isEmpty(control.value)) {
            return result;
        }
        List<String> keys = new ArrayList<>();
        try {
            // The task control's value is parsed here as a JSON array of strings; an unparsable
            // value leaves the keys read so far.
            for (JsonElement e : JsonParser.parseString(control.value).getAsJsonArray()) {
                keys.add(e.getAsString());
            }
        } catch (Exception ignored) {
        }
        for (TaskProjectOption option : options) {
            if (!option.mIsDelete && selected(keys, option)) {
                result.add(valueOf(option));
            }
        }
        Collections.sort(result);
        return result;
    }

    /**
     * The options that may be chosen (not deleted, or already chosen).
     */
    public static List getAllCanSelectOption(List<TaskProjectOption> options, List<?> chosen) {
        ArrayList<SelectOptionValue> result = new ArrayList<>();
        if (options == null) {
            return result;
        }
        HashSet<String> chosenKeys = new HashSet<>();
        if (chosen != null) {
            for (Object value : chosen) {
                // Chosen entries can be SelectOptionValue objects, option indexes or key strings;
                // optionKeyOf turns each into a key, and entries it cannot map are dropped.
                String key = optionKeyOf(value, options);
                if (key != null) {
                    chosenKeys.add(key);
                }
            }
        }
        for (TaskProjectOption option : options) {
            // Deleted options stay selectable only while chosen, so a value naming a deleted
            // option still shows it: options a, b (deleted), c with b chosen give a, b, c; without
            // b chosen, a and c.
            if (!option.mIsDelete || chosenKeys.contains(option.key)) {
                result.add(valueOf(option));
            }
        }
        Collections.sort(result);
        return result;
    }

    /**
     * The position of the chosen option among the selectable ones (a grade bar's progress).
     */
    public static float getProgressByOptions(List<?> all, List<?> chosen) {
        // Nothing chosen, or a chosen entry missing from all, gives -1.
        if (all == null || chosen == null || chosen.isEmpty()) {
            return -1;
        }
        // Only the last chosen entry counts: all = [a,b,c] and chosen = [b] give 1.0.
        Object last = chosen.get(chosen.size() - 1);
        for (int i = 0; i < all.size(); i++) {
            Object candidate = all.get(i);
            // SelectOptionValue pairs compare by key, other objects by equals.
            if (candidate instanceof SelectOptionValue && last instanceof SelectOptionValue
                    ? TextUtils.equals(((SelectOptionValue) candidate).mKey, ((SelectOptionValue) last).mKey)
                    : candidate != null && candidate.equals(last)) {
                return i;
            }
        }
        return -1;
    }

    /** The option key of a chosen entry: a SelectOptionValue's key, or the option at an index. */
    private static String optionKeyOf(Object value, List<TaskProjectOption> options) {
        if (value instanceof SelectOptionValue) {
            return ((SelectOptionValue) value).mKey;
        }
        // An Integer is matched against option.index, not the list position; the first option with
        // that index wins, and an index no option has gives null.
        if (value instanceof Integer && options != null) {
            int index = (Integer) value;
            for (TaskProjectOption option : options) {
                if (option.index == index) {
                    return option.key;
                }
            }
        }
        // Plain strings pass as keys; any other type gives null.
        return value instanceof String ? (String) value : null;
    }

    public static boolean isSelectOptionOther(List<TaskProjectOption> options, WorksheetTemplateControl control) {
        // True only for the bare key "other" among the control's parsed keys.
        return control != null && control.getOptionSelectIndexBinary().contains("other");
    }

    /**
     * True when every option (but "other" when it does not count) is chosen.
     */
    public static boolean isSelectedall(List<TaskProjectOption> options, boolean otherCounts) {
        // Reads the options' own isSelected flags, not a field value.
        if (options == null || options.isEmpty()) {
            return false;
        }
        for (TaskProjectOption option : options) {
            // Deleted options, and "other" when it does not count, are skipped, so a non-empty
            // list holding only skipped options returns true.
            if (option.mIsDelete || (!otherCounts && "other".equals(option.key))) {
                continue;
            }
            if (!option.isSelected) {
                return false;
            }
        }
        return true;
    }

    /**
     * Without the options at hand: true when something is chosen and no chosen entry is "other"
     * while other does not count. Screens that have the options use {@link #isSelectedall}.
     */
    public static boolean isSelectOpotionSelectedall(List<?> chosen, boolean otherCounts) {
        if (chosen == null || chosen.isEmpty()) {
            return false;
        }
        // Entries that are not SelectOptionValue do not make the result false.
        for (Object value : chosen) {
            if (!otherCounts && value instanceof SelectOptionValue && "other".equals(((SelectOptionValue) value).mKey)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Joins the texts of options flagged isSelected with "、" in list order; deleted options are
     * included when flagged.
     */
    public static String getSelectOptionName(List<TaskProjectOption> options) {
        StringBuilder sb = new StringBuilder();
        if (options != null) {
            for (TaskProjectOption option : options) {
                if (option.isSelected) {
                    if (sb.length() > 0) {
                        sb.append("、");
                    }
                    sb.append(option.value);
                }
            }
        }
        return sb.toString();
    }

    /**
     * Same join as above but driven by the key list instead of isSelected; deleted options are not
     * filtered out here.
     */
    private static String getSelectOptionName(List<TaskProjectOption> options, List<String> keys) {
        StringBuilder sb = new StringBuilder();
        if (options != null) {
            for (TaskProjectOption option : options) {
                if (selected(keys, option)) {
                    if (sb.length() > 0) {
                        sb.append("、");
                    }
                    sb.append(option.value);
                }
            }
        }
        return sb.toString();
    }

    /**
     * Counts isSelected flags only, deleted options flagged as selected included.
     */
    public static int getSelectSize(List<TaskProjectOption> options) {
        int n = 0;
        if (options != null) {
            for (TaskProjectOption option : options) {
                if (option.isSelected) {
                    n++;
                }
            }
        }
        return n;
    }

    /**
     * The titles of the rows of list that the filter item has among its values.
     */
    public static String getReleanceSelectName(List<WorksheetRecordListEntity> list, WorkSheetFilterItem filterItem) {
        // Titles follow the order of list, not of the filter values; values with no row in list
        // are not shown.
        StringBuilder sb = new StringBuilder();
        if (list != null && filterItem != null && filterItem.values != null) {
            for (WorksheetRecordListEntity entity : list) {
                if (filterItem.values.contains(entity.mRowId)) {
                    if (sb.length() > 0) {
                        sb.append("、");
                    }
                    sb.append(entity.mTitle);
                }
            }
        }
        return sb.toString();
    }

    /**
     * Counts rows of list whose mRowId is among the filter values, so values without a loaded row
     * are not counted.
     */
    public static int getReleanceSelectSize(List<WorksheetRecordListEntity> list, WorkSheetFilterItem filterItem) {
        int n = 0;
        if (list != null && filterItem != null && filterItem.values != null) {
            for (WorksheetRecordListEntity entity : list) {
                if (filterItem.values.contains(entity.mRowId)) {
                    n++;
                }
            }
        }
        return n;
    }

    /**
     * "#rrggbb" from a colour text that may lack the '#'; a default grey for none.
     */
    public static String getOptionColor(String color) {
        // Null or empty gives the fixed default; other text only gains a leading '#' when missing,
        // with no check of its form.
        if (TextUtils.isEmpty(color)) {
            return "#C9E6FC";
        }
        return color.startsWith("#") ? color : "#" + color;
    }

    /**
     * Color.parseColor throws for unknown text and for null, which gives fallback instead.
     */
    public static int parseColorSafely(String color, int fallback) {
        try {
            return Color.parseColor(color);
        } catch (Exception e) {
            return fallback;
        }
    }

    public static boolean isLightColor(String color) {
        // Unparsable colours fall back to white and so count as light.
        int c = parseColorSafely(getOptionColor(color), Color.WHITE);
        // Weighted brightness with the 0.299, 0.587, 0.114 weights scaled to 0..1: white gives 1.0
        // and is light, "#808080" gives about 0.50 and is dark.
        double luminance = (0.299 * Color.red(c) + 0.587 * Color.green(c) + 0.114 * Color.blue(c)) / 255;
        return luminance > 0.6;
    }

    /**
     * The colour with the alpha (0..1) put in front: "#AARRGGBB".
     */
    public static String addAlphaByColor(String color, float alpha) {
        int c = parseColorSafely(getOptionColor(color), Color.GRAY);
        // Alpha is clamped to 0..1 and rounded to 0..255.
        int a = Math.round(Math.max(0, Math.min(1, alpha)) * 255);
        // The alpha byte replaces the colour's own: "#FF0000" at 0.5 gives round(127.5) = 128, so
        // "#80FF0000"; an unparsable colour uses Color.GRAY's RGB.
        return String.format(Locale.US, "#%02X%06X", a, c & 0xFFFFFF);
    }

    /**
     * A button's text colour: white on dark colours, the colour itself on light ones.
     */
    public static int getBtnTextShowColorV1(String color) {
        // No colour gives the fixed fallback colour.
        if (TextUtils.isEmpty(color)) {
            return Color.parseColor("#2196F3");
        }
        // Light colours get a fixed dark text colour; other colours are returned as parsed, with
        // the same fallback when parsing fails.
        return isLightColor(color) ? Color.parseColor("#333333") : parseColorSafely(getOptionColor(color), Color.parseColor("#2196F3"));
    }

    // endregion

    // region counts and limits

    /**
     * How many items a field may still take: its max count less the current ones.
     */
    public static int getControlCanMaxSelectCount(WorksheetTemplateControl control, int current) {
        // Remaining room, not below 0, with a negative current read as 0: max 9 and current 4 give
        // 5, current 12 gives 0.
        return Math.max(0, getControlCanMaxSelectCount(control) - Math.max(current, 0));
    }

    public static int getControlCanMaxSelectCount(WorksheetTemplateControl control) {
        // The limit is 9 unless maxcount parses as an integer: "20" gives 20, "abc" keeps 9.
        int max = 9;
        if (control != null && control.mWorkSheetRowAdvanceSetting != null && !TextUtils.isEmpty(control.mWorkSheetRowAdvanceSetting.maxcount)) {
            try {
                max = Integer.parseInt(control.mWorkSheetRowAdvanceSetting.maxcount);
            } catch (NumberFormatException ignored) {
            }
        }
        return max;
    }

    public static int getAllNotDeleteSunRowSize(List<SunRowData> rows) {
        int n = 0;
        if (rows != null) {
            for (SunRowData row : rows) {
                // Rows marked isDelete stay in the list but are not counted, so checkRangePass
                // measures a sub-table by its non-deleted rows.
                if (!row.isDelete) {
                    n++;
                }
            }
        }
        return n;
    }

    /**
     * A linked-row count as shown: up to 99, then "99+".
     */
    public static String getMaxShowRelevanceCount(int count) {
        return count > 99 ? "99+" : String.valueOf(count);
    }

    public static String getMaxShowRelevanceCount(Integer count) {
        // A null count shows as "0".
        return getMaxShowRelevanceCount(count == null ? 0 : count.intValue());
    }

    /**
     * Columns of a picture grid that fit the screen at about 96dp a picture, at least min.
     */
    public static int getGalleryColCountV2(Context context, int min) {
        // Screen width in dp divided by 96, rounded down, not below min: 411dp gives 4, and 320dp
        // with min 4 gives 4.
        float density = context.getResources().getDisplayMetrics().density;
        int widthDp = (int) (context.getResources().getDisplayMetrics().widthPixels / density);
        return Math.max(min, widthDp / 96);
    }

    /**
     * The number of files and their total size of the picked pictures and documents.
     */
    public static long formaluateAllFileSize(List<?> pictures, List<?> documents) {
        // Only the summed byte size is returned; either list may be null.
        long total = 0;
        for (List<?> list : Arrays.asList(pictures, documents)) {
            if (list == null) {
                continue;
            }
            for (Object o : list) {
                // sizeOf reads each item through its JSON form, so any item class works as long as
                // it serializes to an object with a size or path field.
                total += sizeOf(o);
            }
        }
        return total;
    }

    public static long formaluateAllFileSize(List<?> pictures, String path) {
        // The cast picks the list overload, so only the pictures are summed before the file at
        // path is added; File.length gives 0 for a missing file.
        long total = formaluateAllFileSize(pictures, (List<?>) null);
        if (!TextUtils.isEmpty(path)) {
            total += new java.io.File(path).length();
        }
        return total;
    }

    public static long formaluateAllFileSizeAttachmentUploadInfo(List<AttachmentUploadInfo> infos, String path) {
        long total = 0;
        if (infos != null) {
            for (AttachmentUploadInfo info : infos) {
                total += sizeOf(info);
            }
        }
        if (!TextUtils.isEmpty(path)) {
            total += new java.io.File(path).length();
        }
        return total;
    }

    private static long sizeOf(Object o) {
        try {
            // Each item is serialized with Gson so that size and path fields can be read by name
            // whatever the item's class.
            JsonObject json = new Gson().toJsonTree(o).getAsJsonObject();
            // The first of fileSize, size, filesize present is used, and a size field wins over a
            // path even when it is 0.
            for (String key : new String[]{"fileSize", "size", "filesize"}) {
                if (json.has(key)) {
                    return json.get(key).getAsLong();
                }
            }
            // Without a size, the first path field present is measured on disk; a missing file
            // measures 0.
            for (String key : new String[]{"originalFileFullPath", "path", "filePath", "localPath"}) {
                if (json.has(key)) {
                    return new java.io.File(json.get(key).getAsString()).length();
                }
            }
        } catch (Exception ignored) {
        }
        // Items that do not serialize to an object, or whose field is not a number or text, count
        // as 0.
        return 0;
    }

    // endregion

    // region checks of values

    /**
     * A number within the field's min and max (when it sets them).
     */
    public static boolean checkRangePass(WorksheetTemplateControl control, String value) {
        // An empty value passes, as does a field without advanced settings.
        if (control == null || TextUtils.isEmpty(value) || control.mWorkSheetRowAdvanceSetting == null) {
            return true;
        }
        String min = control.mWorkSheetRowAdvanceSetting.min;
        String max = control.mWorkSheetRowAdvanceSetting.max;
        double length;
        try {
            // The measured quantity depends on type: a sub-table (34) counts its non-deleted rows
            // whatever value holds, type 2 uses the text length, other types parse value as a
            // number; a value that is not a number passes.
            length = control.mType == 34 ? getAllNotDeleteSunRowSize(control.mSunRows)
                    : (control.mType == 2 ? value.length() : Double.parseDouble(value));
        } catch (NumberFormatException e) {
            return true;
        }
        try {
            // Both bounds are inclusive: type 2 "abcd" with min "5" fails, with max "4" passes. An
            // unparsable bound ends the checks with a pass.
            if (!TextUtils.isEmpty(min) && length < Double.parseDouble(min)) {
                return false;
            }
            if (!TextUtils.isEmpty(max) && length > Double.parseDouble(max)) {
                return false;
            }
        } catch (NumberFormatException ignored) {
        }
        return true;
    }

    public static String getNumberRangeErrorMsg(WorksheetTemplateControl control, String value) {
        // A failed check implies a non-null control with settings, so the reads below are reached
        // only then; a missing bound shows as "-".
        if (checkRangePass(control, value)) {
            return "";
        }
        String min = control.mWorkSheetRowAdvanceSetting.min;
        String max = control.mWorkSheetRowAdvanceSetting.max;
        return ResUtil.getStringRes(R.string.ws_range_error, TextUtils.isEmpty(min) ? "-" : min, TextUtils.isEmpty(max) ? "-" : max);
    }

    public static boolean checkCheckBoxRange(WorksheetTemplateControl control, int selectedCount) {
        if (control == null || control.mWorkSheetRowAdvanceSetting == null) {
            return true;
        }
        try {
            String min = control.mWorkSheetRowAdvanceSetting.min;
            String max = control.mWorkSheetRowAdvanceSetting.max;
            // Inclusive integer bounds: with min "2" and max "3", one or four selections fail, two
            // and three pass. A bound that is not an integer, such as "2.5", makes the whole check
            // pass.
            if (!TextUtils.isEmpty(min) && selectedCount < Integer.parseInt(min)) {
                return false;
            }
            return TextUtils.isEmpty(max) || selectedCount <= Integer.parseInt(max);
        } catch (NumberFormatException e) {
            return true;
        }
    }

    public static String getCheckBoxRangeErrorMsg(WorksheetTemplateControl control, int selectedCount) {
        if (checkCheckBoxRange(control, selectedCount)) {
            return "";
        }
        String min = control.mWorkSheetRowAdvanceSetting.min;
        String max = control.mWorkSheetRowAdvanceSetting.max;
        // A missing min shows as "0", a missing max as "-".
        return ResUtil.getStringRes(R.string.ws_select_range_error, TextUtils.isEmpty(min) ? "0" : min, TextUtils.isEmpty(max) ? "-" : max);
    }

    /**
     * The field's input pattern (its "regex" setting) with its error text; null when none.
     */
    public static WorkSheetControlTextRegex getControlRegex(WorksheetTemplateControl control, List<WorksheetTemplateControl> controls, boolean isAdd,
                                                            Company company, List<Contact> subUsers) {
        if (control == null || control.mWorkSheetRowAdvanceSetting == null || TextUtils.isEmpty(control.mWorkSheetRowAdvanceSetting.regex)) {
            return null;
        }
        try {
            // The regex setting is read as a JSON object first.
            return new Gson().fromJson(control.mWorkSheetRowAdvanceSetting.regex, WorkSheetControlTextRegex.class);
        } catch (Exception e) {
            // Text Gson cannot read as an object, such as a bare pattern, is taken as the pattern
            // itself with no error text.
            WorkSheetControlTextRegex regex = new WorkSheetControlTextRegex();
            regex.mRegex = control.mWorkSheetRowAdvanceSetting.regex;
            return regex;
        }
    }

    public static boolean checkRegexPass(WorksheetTemplateControl control, String value, List<WorksheetTemplateControl> controls, boolean isAdd,
                                         Company company, List<Contact> subUsers) {
        WorkSheetControlTextRegex regex = getControlRegex(control, controls, isAdd, company, subUsers);
        // No pattern, or an empty value, passes.
        if (regex == null || TextUtils.isEmpty(regex.mRegex) || TextUtils.isEmpty(value)) {
            return true;
        }
        try {
            // matches() needs the whole value to match: "\d{3}" accepts "123" but not "1234"; a
            // pattern that does not compile lets every value pass.
            return Pattern.compile(regex.mRegex).matcher(value).matches();
        } catch (Exception e) {
            return true;
        }
    }

    // endregion

    // region filters evaluated on the device

    /**
     * filterType of the conditions: 1 equals / contains, 2 equals exactly, 3 not contains,
     * 4 not equal, 7 is empty, 8 is not empty, 11 between, 12 not between, 13 greater than,
     * 14 greater or equal, 15 less than, 16 less or equal, 24 starts with, 25 ends with.
     */
    public static boolean checkTextTypeFilterMatch(WorkSheetFilterItem item, String value, boolean ignored) {
        // A null value is compared as "".
        String v = value == null ? "" : value;
        List<String> values = item.values != null ? item.values : new ArrayList<String>();
        switch (item.filterType) {
            case 7:
                return v.isEmpty();
            case 8:
                return !v.isEmpty();
            case 2:
                // Exact: the value must equal a listed value, so "ab" does not pass values
                // ["abc"].
                return values.contains(v);
            case 4:
            case 3:
                for (String s : values) {
                    // Not equal (4) and not contains (3) fail on the first hit; "" is contained in
                    // any text, so type 3 with values [""] fails every value.
                    if (item.filterType == 4 ? v.equals(s) : v.contains(s)) {
                        return false;
                    }
                }
                return true;
            // Starts with and ends with pass when any listed value fits: "xaby" passes 24 with
            // ["xa"] and 25 with ["by"].
            case 24:
                for (String s : values) {
                    if (v.startsWith(s)) {
                        return true;
                    }
                }
                return false;
            case 25:
                for (String s : values) {
                    if (v.endsWith(s)) {
                        return true;
                    }
                }
                return false;
            default:
                // Type 1 and unlisted types test containment of any value; with no values the
                // condition passes, so it filters nothing.
                if (values.isEmpty()) {
                    return true;
                }
                for (String s : values) {
                    if (v.contains(s)) {
                        return true;
                    }
                }
                return false;
        }
    }

    public static boolean checkNumberTypeFilterMatch(WorkSheetFilterItem item, String value) {
        // Empty and not-empty are decided before any parsing, so they need no number.
        if (item.filterType == 7) {
            return TextUtils.isEmpty(value);
        }
        if (item.filterType == 8) {
            return !TextUtils.isEmpty(value);
        }
        // For the other types an empty value does not match.
        if (TextUtils.isEmpty(value)) {
            return false;
        }
        try {
            double v = Double.parseDouble(value);
            // The target is the first of values, or value when values is empty.
            String first = item.values != null && !item.values.isEmpty() ? item.values.get(0) : item.value;
            switch (item.filterType) {
                case 11:
                    // Between and not between use minValue and maxValue inclusively: "5" with 1..5
                    // passes 11 and fails 12. A missing or unparsable bound throws, and the catch
                    // turns that into false.
                    return v >= Double.parseDouble(item.minValue) && v <= Double.parseDouble(item.maxValue);
                case 12:
                    return v < Double.parseDouble(item.minValue) || v > Double.parseDouble(item.maxValue);
                case 13:
                    return v > Double.parseDouble(first);
                case 14:
                    return v >= Double.parseDouble(first);
                case 15:
                    return v < Double.parseDouble(first);
                case 16:
                    return v <= Double.parseDouble(first);
                case 4:
                    return v != Double.parseDouble(first);
                default:
                    // Types 1, 2 and unlisted ones test equality; with no target at all the
                    // condition passes.
                    return first == null || v == Double.parseDouble(first);
            }
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Options, members and departments: the field's keys (or account/department ids) against the
     * condition's values.
     */
    public static boolean checkOptionTypeFilterMatch(WorkSheetFilterItem item, WorksheetTemplateControl control, boolean ignored, Company company,
                                                     List<Contact> subUsers) {
        List<String> keys = new ArrayList<>();
        if (control != null && !TextUtils.isEmpty(control.value)) {
            for (JsonObject o : objects(control.value)) {
                // Every listed key present in an object is collected, not just the first, so an
                // object holding both accountId and key adds both.
                for (String key : new String[]{"accountId", "departmentId", "organizeId", "key"}) {
                    if (o.has(key)) {
                        keys.add(o.get(key).getAsString());
                    }
                }
            }
            // A value that is an array of option keys yields no objects, so the control's own
            // parsed option keys are used instead.
            if (keys.isEmpty()) {
                keys.addAll(control.getOptionSelectIndexBinary());
            }
        }
        List<String> values = item.values != null ? item.values : new ArrayList<String>();
        switch (item.filterType) {
            case 7:
                return keys.isEmpty();
            case 8:
                return !keys.isEmpty();
            case 4:
            case 3:
                // Not contains and not equal both pass only when no field key is among the values.
                return Collections.disjoint(keys, values);
            default:
                // Other types pass when the values are empty or share a key: [{"accountId":"u1"}]
                // against ["u1","u2"] passes type 1 and fails type 4.
                return values.isEmpty() || !Collections.disjoint(keys, values);
        }
    }

    public static boolean checkCheckBoxBooleanTypeFilterMatch(WorkSheetFilterItem item, WorksheetTemplateControl control) {
        // Only the value "1" counts as checked.
        boolean checked = control != null && "1".equals(control.value);
        String wanted = item.values != null && !item.values.isEmpty() ? item.values.get(0) : item.value;
        if (item.filterType == 7) {
            return !checked;
        }
        if (item.filterType == 8) {
            return checked;
        }
        // Other types compare checked with whether the wanted value is "1": a wanted "0" and an
        // empty value match, since both read as unchecked.
        return checked == "1".equals(wanted);
    }

    public static boolean checkRelevanceRowTypeFilterMatch(WorkSheetFilterItem item, WorksheetTemplateControl control, boolean ignored) {
        ArrayList<WorkSheetRelevanceRowData> rows = relevanceRows(control != null ? control.value : null);
        switch (item.filterType) {
            case 7:
                return rows.isEmpty();
            case 8:
                return !rows.isEmpty();
            // Types other than 7, 8 and 4 act as contains: the first linked sid found among the
            // values gives true (false for type 4), no hit gives the reverse, and no values
            // passes.
            default:
                if (item.values == null || item.values.isEmpty()) {
                    return true;
                }
                for (WorkSheetRelevanceRowData row : rows) {
                    if (item.values.contains(row.sid)) {
                        return item.filterType != 4;
                    }
                }
                return item.filterType == 4;
        }
    }

    /**
     * Dates: the day of the value against the condition's date (or the other field's date), with
     * the same comparisons as numbers.
     */
    public static boolean newCheckDateTypeFilterMatch(WorkSheetFilterItem item, WorksheetTemplateControl control, WorksheetTemplateControl other) {
        // The value is cut by formateDateValueShow, and a date-time then compares by its
        // "yyyy-MM-dd" day.
        String value = control != null ? formateDateValueShow(control) : "";
        if (item.filterType == 7) {
            return TextUtils.isEmpty(value);
        }
        if (item.filterType == 8) {
            return !TextUtils.isEmpty(value);
        }
        if (TextUtils.isEmpty(value)) {
            return false;
        }
        String day = value.length() >= 10 ? value.substring(0, 10) : value;
        // The target is the other field's value when one is given, else the first condition value,
        // else value.
        String target = other != null ? formateDateValueShow(other) : (item.values != null && !item.values.isEmpty() ? item.values.get(0) : item.value);
        // Between and not between use minValue and maxValue only when there is no single target; a
        // missing min compares as "" and a missing max as "9999", leaving that end open.
        if (TextUtils.isEmpty(target) && (item.filterType == 11 || item.filterType == 12)) {
            boolean in = day.compareTo(item.minValue == null ? "" : item.minValue) >= 0
                    && day.compareTo(item.maxValue == null ? "9999" : item.maxValue) <= 0;
            return item.filterType == 11 ? in : !in;
        }
        // Days compare as text, which orders zero-padded "yyyy-MM-dd" values the same as the
        // dates; a date-time target is cut to its day.
        String t = target == null ? "" : (target.length() >= 10 ? target.substring(0, 10) : target);
        int cmp = day.compareTo(t);
        switch (item.filterType) {
            case 13:
                return cmp > 0;
            case 14:
                return cmp >= 0;
            case 15:
                return cmp < 0;
            case 16:
                return cmp <= 0;
            case 4:
                return cmp != 0;
            default:
                // Other types, between with a target among them, pass only on the same day.
                return cmp == 0;
        }
    }

    /**
     * Combines the results of the conditions left to right: "1" (and) or "2" (or) between each.
     */
    public static boolean getFormulateBoolean(List<Boolean> results, List<String> splices, String ruleName) {
        if (results == null || results.isEmpty()) {
            return true;
        }
        boolean value = results.get(0);
        for (int i = 1; i < results.size(); i++) {
            // The link before result i is splices[i-1], a missing link counts as "1", and there is
            // no precedence: [true,false,false] with ["2","1"] gives (true or false) and false =
            // false.
            String splice = splices != null && i - 1 < splices.size() ? splices.get(i - 1) : "1";
            value = "2".equals(splice) ? value || results.get(i) : value && results.get(i);
        }
        return value;
    }

    /**
     * A relation field's row passes the field's filters (all conditions).
     */
    public static boolean checkRelevanceFiltersMatch(WorksheetTemplateControl control, WorkSheetRelevanceRowData row,
                                                     List<WorksheetTemplateControl> rowControls, List<WorksheetTemplateControl> formControls,
                                                     Company company, List<Contact> subUsers) {
        // A field without a filter setting, or with an empty one, accepts the row.
        if (control == null || control.mWorkSheetRowAdvanceSetting == null || listStrIsEmpty(control.mWorkSheetRowAdvanceSetting.filters)) {
            return true;
        }
        List<WorkSheetFilterItem> items;
        try {
            items = new Gson().fromJson(control.mWorkSheetRowAdvanceSetting.filters, new TypeToken<List<WorkSheetFilterItem>>() {
            }.getType());
        } catch (Exception e) {
            // Unparsable filters also accept the row.
            return true;
        }
        ArrayList<Boolean> results = new ArrayList<>();
        ArrayList<String> splices = new ArrayList<>();
        for (WorkSheetFilterItem item : items) {
            // Conditions are tested against the row's controls; a missing field is read as an
            // empty value and a null control.
            WorksheetTemplateControl field = getControlById(rowControls, item.controlId);
            String value = field != null ? field.value : "";
            boolean match;
            // dataType chooses among the number, date, option, relation, check box and text
            // checks; unlisted types use the text check.
            switch (item.dataType) {
                case 6:
                case 8:
                case 31:
                    match = checkNumberTypeFilterMatch(item, value);
                    break;
                case 15:
                case 16:
                    match = newCheckDateTypeFilterMatch(item, field, null);
                    break;
                case 9:
                case 10:
                case 11:
                case 26:
                case 27:
                    match = checkOptionTypeFilterMatch(item, field, false, company, subUsers);
                    break;
                case 29:
                    match = checkRelevanceRowTypeFilterMatch(item, field, false);
                    break;
                case 36:
                    match = checkCheckBoxBooleanTypeFilterMatch(item, field);
                    break;
                default:
                    match = checkTextTypeFilterMatch(item, value, false);
            }
            results.add(match);
            // A condition's spliceType is stored at its own index, so getFormulateBoolean uses it
            // to join that condition with the next one and ignores the last; a 0 is written as
            // "1".
            splices.add(String.valueOf(item.spliceType == 0 ? 1 : item.spliceType));
        }
        return getFormulateBoolean(results, splices, control.mControlName);
    }

    /**
     * A condition with no value (and not "is empty"/"not empty") filters nothing.
     */
    public static boolean isAllValueIsEmpty(WorkSheetFilterItem item) {
        if (item == null) {
            return true;
        }
        // Empty and not-empty conditions need no value and so are never empty here.
        if (item.filterType == 7 || item.filterType == 8) {
            return false;
        }
        if (item.values != null) {
            for (String value : item.values) {
                if (!TextUtils.isEmpty(value)) {
                    return false;
                }
            }
        }
        // With no filled entry in values, value, minValue and maxValue must all be empty too.
        return TextUtils.isEmpty(item.value) && TextUtils.isEmpty(item.minValue) && TextUtils.isEmpty(item.maxValue);
    }

    /**
     * Dynamic values of conditions ("$controlId$" of the current row) left as values: a dynamic
     * condition the device cannot resolve is dropped.
     */
    public static void handleItemValuesDynamicIds(List<WorkSheetFilterItem> items) {
        if (items == null) {
            return;
        }
        for (Iterator<WorkSheetFilterItem> it = items.iterator(); it.hasNext(); ) {
            WorkSheetFilterItem item = it.next();
            if (item.values != null) {
                for (Iterator<String> v = item.values.iterator(); v.hasNext(); ) {
                    String value = v.next();
                    // Removes "$id$" entries from each condition's values while the condition
                    // stays, possibly with no values, which the text check then treats as matching
                    // anything; a lone "$" is kept since its length is 1.
                    if (value != null && value.startsWith("$") && value.endsWith("$") && value.length() > 1) {
                        v.remove();
                    }
                }
            }
        }
    }

    /**
     * Fills the dynamic values of a condition ("$controlId$") from the current row (or the form).
     */
    public static void handleItemValues(WorkSheetFilterItem item, WorkSheetDetail detail, RowDetailData row, List<WorksheetTemplateControl> controls) {
        if (item == null || item.values == null) {
            return;
        }
        // Values are read from the row's received controls when present, else from controls.
        List<WorksheetTemplateControl> source = row != null && row.receiveControls != null ? row.receiveControls : controls;
        ArrayList<String> resolved = new ArrayList<>();
        for (String value : item.values) {
            if (value != null && value.startsWith("$") && value.endsWith("$") && value.length() > 1) {
                // "$f1$" becomes f1's raw value as one entry, even when that value is a JSON
                // array; a missing or empty field drops the entry: ["$f1$","x"] with f1 empty
                // gives ["x"].
                WorksheetTemplateControl control = getControlById(source, value.substring(1, value.length() - 1));
                if (control != null && !TextUtils.isEmpty(control.value)) {
                    resolved.add(control.value);
                }
            } else {
                resolved.add(value);
            }
        }
        // The list is replaced, not edited, so other holders of the old list keep the unresolved
        // values.
        item.values = resolved;
    }

    /**
     * A date condition's picker columns: date and time for date-time fields, the date for dates.
     */
    public static boolean[] getTimeFormatter(WorkSheetFilterItem item, WorksheetTemplateControl control) {
        // Type 16 turns on the first five of the six flags, other types the first three.
        if (control != null && control.mType == 16) {
            return new boolean[]{true, true, true, true, true, false};
        }
        return new boolean[]{true, true, true, false, false, false};
    }

    /**
     * The filter JSON that matches text typed into a fast-filter search field.
     */
    public static String getFastFilterSearchControlFilterString(WorksheetTemplateControl control, String keywords, WorkSheetFilterItem fastItem) {
        if (control == null || TextUtils.isEmpty(keywords)) {
            return "";
        }
        // Builds one condition on the field with the typed text as its single value.
        WorkSheetFilterItem item = new WorkSheetFilterItem();
        item.controlId = control.mControlId;
        item.dataType = control.mType;
        item.spliceType = 1;
        // The fast filter's own filterType is kept when set, else 1.
        item.filterType = fastItem != null && fastItem.filterType != 0 ? fastItem.filterType : 1;
        item.values = new ArrayList<>();
        item.values.add(keywords);
        ArrayList<WorkSheetFilterItem> items = new ArrayList<>();
        items.add(item);
        // Gson writes the one-item list, including the item's other fields at whatever defaults
        // they hold.
        return new Gson().toJson(items);
    }

    /**
     * A scanned text searches the relation field's scan control (its "scancontrol" setting),
     * exactly.
     */
    public static String getScanTextControlFilterString(WorksheetTemplateControl control, String text) {
        if (control == null || TextUtils.isEmpty(text)) {
            return "";
        }
        String scanControl = control.mWorkSheetRowAdvanceSetting != null ? control.mWorkSheetRowAdvanceSetting.scancontrol : null;
        WorkSheetFilterItem item = new WorkSheetFilterItem();
        // Without a scan control the text is matched against rowid.
        item.controlId = TextUtils.isEmpty(scanControl) ? "rowid" : scanControl;
        item.dataType = 2;
        item.spliceType = 1;
        // filterType 2 with dataType 2 makes this an exact text match on the scanned value.
        item.filterType = 2;
        item.values = new ArrayList<>();
        item.values.add(text);
        ArrayList<WorkSheetFilterItem> items = new ArrayList<>();
        items.add(item);
        return new Gson().toJson(items);
    }

    public static boolean isScanTextControlFilterSystemFiled(WorksheetTemplateControl control, String text) {
        String scanControl = control != null && control.mWorkSheetRowAdvanceSetting != null ? control.mWorkSheetRowAdvanceSetting.scancontrol : null;
        // True when the search goes to rowid (no scan control) or to another system field.
        return TextUtils.isEmpty(scanControl) || checkIsSystemFiled(scanControl);
    }

    /**
     * The view names a worksheet's filters use: each view's filter names are completed from
     * the template's field names.
     */
    public static void handleWorksheetViewFilterNames(List<WorkSheetView> views, WorkSheetDetail detail, Context context) {
        if (views == null) {
            return;
        }
        List<WorksheetTemplateControl> controls = getControlsByDetail(detail);
        for (WorkSheetView view : views) {
            // Both the ordinary and the fast filter lists are walked; either may be null.
            for (List<WorkSheetFilterItem> list : Arrays.asList(view.mFilterItems, view.mFastFilterItems)) {
                if (list == null) {
                    continue;
                }
                for (WorkSheetFilterItem item : list) {
                    WorksheetTemplateControl control = getControlById(controls, item.controlId);
                    // A template field fills the name only when the item has none; a system id
                    // missing from the template always gets the system name, replacing any name
                    // the item had.
                    if (control != null && TextUtils.isEmpty(item.mControlName)) {
                        item.mControlName = control.mControlName;
                    } else if (control == null && checkIsSystemFiled(item.controlId)) {
                        item.mControlName = getSystemNameById(item.controlId);
                    }
                }
            }
        }
    }

    // endregion

    // region permissions and switches of a worksheet

    private static boolean open(boolean state, List<String> viewIds, String viewId) {
        // The switch must be on; then a missing or empty id list, or an empty viewId, opens it for
        // any view, otherwise viewId must be listed: on with ["v1"] gives false for "v2" and true
        // for "".
        return state && (viewIds == null || viewIds.isEmpty() || TextUtils.isEmpty(viewId) || viewIds.contains(viewId));
    }

    public static boolean isRowShareOpen(WorkSheetDetail detail, String viewId) {
        // Each switch below pairs one boolean with its list of view ids; a null detail is closed.
        return detail != null && open(detail.mSwitchRowShareOpen, detail.mRowShareOpenViewIds, viewId);
    }

    /**
     * Sharing a row outside (a public link) follows the row share switch.
     */
    public static boolean isRowShareOutOpen(WorkSheetDetail detail, String viewId) {
        // External sharing reads the same switch and view list as row sharing.
        return isRowShareOpen(detail, viewId);
    }

    public static boolean isRowSharInnerOpen(WorkSheetDetail detail, String viewId) {
        return detail != null && open(detail.mSwitchRowInnerShareOpen, detail.mRowInnerViewIds, viewId);
    }

    public static boolean isRowCommentOpen(WorkSheetDetail detail, String viewId) {
        return detail != null && open(detail.mSwitchRowCommentOpen, detail.mRowCommentOpenViewIds, viewId);
    }

    public static boolean isRowLogOpen(WorkSheetDetail detail, String viewId) {
        return detail != null && open(detail.mSwitchRowLogOpen, detail.mRowLogOpenViewIds, viewId);
    }

    public static boolean isRowCopyOpen(WorkSheetDetail detail, String viewId) {
        return detail != null && open(detail.mSwitchRowCopyOpen, detail.mRowCopyOpenViewIds, viewId);
    }

    public static boolean isRowDeleteOpen(WorkSheetDetail detail, String viewId) {
        return detail != null && open(detail.mSwitchRowDeleteOpen, detail.mRowDeleteViewIds, viewId);
    }

    public static boolean isRowRecreateOpen(WorkSheetDetail detail, String viewId) {
        return detail != null && open(detail.mSwitchRowRecreateOpen, detail.mRowRecreateOpenViewIds, viewId);
    }

    public static boolean isRowFileDownloadOpen(WorkSheetDetail detail, String viewId) {
        return detail != null && open(detail.mSwitchRowFileDownloadOpen, detail.mRowFileDownViewIds, viewId);
    }

    public static boolean isShowWorkFlowOpen(WorkSheetDetail detail, String viewId) {
        return detail != null && open(detail.mSwitchShowWorkFlowOpen, detail.mShowWorkFlowOpenOpenViewIds, viewId);
    }

    public static boolean isViewShareOpen(WorkSheetDetail detail, WorkSheetView view) {
        // A null view passes a null id, which open treats as any view.
        return detail != null && open(detail.mSwitchViewShareOpen, detail.mViewShareOpenViewIds, view != null ? view.viewId : null);
    }

    // endregion

    // region fields on the record screen

    /**
     * Fields shown flat (the options laid out instead of a picker): option fields whose display
     * setting is "flat" (showtype 2).
     */
    public static boolean isControlPingPu(WorksheetTemplateControl control) {
        return control != null && (control.mType == 9 || control.mType == 10 || control.mType == 11) && control.mWorkSheetRowAdvanceSetting != null
                && "2".equals(control.mWorkSheetRowAdvanceSetting.showtype);
    }

    /**
     * Pictures are compressed unless the field keeps originals (its "compress" setting "0").
     */
    public static boolean isControlNeedCompress(WorksheetTemplateControl control) {
        // Compression is on unless the setting is exactly "0"; a null control or setting
        // compresses.
        return control == null || control.mWorkSheetRowAdvanceSetting == null || !"0".equals(control.mWorkSheetRowAdvanceSetting.compress);
    }

    /**
     * Field types a record entered offline can hold.
     */
    public static boolean isSupportedOfflineControl(int type) {
        // A fixed list of types; a type not listed, such as 26 or 29, is not supported offline.
        switch (type) {
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
            case 9:
            case 10:
            case 11:
            case 14:
            case 15:
            case 16:
            case 28:
            case 36:
            case 40:
            case 41:
            case 42:
                return true;
            default:
                return false;
        }
    }

    /**
     * A field hidden when a record is created: system fields, fields without add permission,
     * fields a button does not write, and fields of another section.
     */
    public static boolean isHideCreateControl(WorksheetTemplateControl control, WorkSheetRowBtn btn, boolean isAdd, boolean isWorkflow, int recordType,
                                              String sectionId, boolean ignoreSection) {
        // A null control is hidden.
        if (control == null) {
            return true;
        }
        // On add, system fields are hidden except the owner.
        if (isAdd && checkIsSystemFiled(control.mControlId) && !isOwnerId(control.mControlId)) {
            return true;
        }
        // Missing add permission hides a field only outside workflow and only when the control
        // carries permissions at all.
        if (isAdd && !isWorkflow && !control.filedPermissionAdd && control.controlPermissions != null) {
            return true;
        }
        // A button that writes chosen fields (writeType 1 with a non-empty list) hides the fields
        // it does not write.
        if (btn != null && btn.writeType == 1 && btn.writeControls != null && !btn.writeControls.isEmpty()
                && !writeControlsContains(btn.writeControls, control.mControlId)) {
            return true;
        }
        // Section filtering applies only when not ignored and both section ids are set; a field
        // with no section stays.
        return !ignoreSection && !TextUtils.isEmpty(sectionId) && !TextUtils.isEmpty(control.sectionId) && !sectionId.equals(control.sectionId);
    }

    public static boolean isHideAddControl(WorksheetTemplateControl control, WorkSheetRowBtn btn, boolean isAdd, boolean isWorkflow, int recordType,
                                           String sectionId) {
        // Passes ignoreSection true, so sections do not hide a field here.
        return isHideCreateControl(control, btn, isAdd, isWorkflow, recordType, sectionId, true);
    }

    /**
     * Relation fields shown in their own tab (list, table or tab display) leave the field list; the
     * record screen takes the list display (showtype "2") out of the fields as well.
     */
    public static boolean isControlRelevanceNeedRemove(WorksheetTemplateControl control, int recordType) {
        // True when any of the control's three relation display checks holds.
        return control != null && (control.isRelevanceOldListShow() || control.isRelevanceTabTableShow() || control.isRelevanceTableShow());
    }

    /**
     * The section lines (type 52) among the record's fields, which the record screen shows as tabs.
     */
    public static ArrayList<WorksheetTemplateControl> getSectionControls(List<WorksheetTemplateControl> controls, int recordType) {
        ArrayList<WorksheetTemplateControl> result = new ArrayList<>();
        if (controls == null) {
            return result;
        }
        for (WorksheetTemplateControl control : controls) {
            // Type 52 lines are returned in list order.
            if (control.mType == 52) {
                result.add(control);
            }
        }
        return result;
    }

    /**
     * Orders the fields by row and column and puts each field under its section line.
     */
    public static void handleLineSectionControls(ArrayList<WorksheetTemplateControl> controls, WorkSheetRowBtn btn, boolean isAdd, boolean isWorkflow,
                                                 int recordType, String sectionId) {
        if (controls == null) {
            return;
        }
        Collections.sort(controls, new Comparator<WorksheetTemplateControl>() {
            @Override
            public int compare(WorksheetTemplateControl a, WorksheetTemplateControl b) {
                // Ascending by mRow, then mCol; Collections.sort is stable, so fields at the same
                // row and column keep their incoming order.
                return a.mRow != b.mRow ? a.mRow - b.mRow : a.mCol - b.mCol;
            }
        });
    }


    /**
     * The controls a row card shows: the view's chosen ones in its order (all but the title when
     * the view chooses none).
     */
    public static ArrayList<WorksheetTemplateControl> handleShowControls(ArrayList<WorksheetTemplateControl> showControls, WorkSheetView view,
                                                                         ArrayList<WorksheetTemplateControl> allControls, WorksheetRecordListEntity entity) {
        // Without a view choice the given list is returned as it is, possibly null.
        if (view == null || view.showControls == null || view.showControls.isEmpty() || allControls == null) {
            return showControls;
        }
        ArrayList<WorksheetTemplateControl> result = new ArrayList<>();
        for (String id : view.showControls) {
            WorksheetTemplateControl control = getControlById(allControls, id);
            // The title control is excluded by reference, and ids the template lacks are skipped.
            if (control != null && control != entity.getTitleControl()) {
                result.add(control);
            }
        }
        return result;
    }

    /**
     * Orders each entity's shown controls after the given ids.
     */
    public static void sortShowControls(List<WorksheetRecordListEntity> entities, final List<String> order) {
        if (entities == null || order == null || order.isEmpty()) {
            return;
        }
        for (WorksheetRecordListEntity entity : entities) {
            if (entity.mShowControls == null) {
                continue;
            }
            Collections.sort(entity.mShowControls, new Comparator<WorksheetTemplateControl>() {
                @Override
                public int compare(WorksheetTemplateControl a, WorksheetTemplateControl b) {
                    int ia = order.indexOf(a.mControlId);
                    int ib = order.indexOf(b.mControlId);
                    // Ids missing from order sort last and keep their relative order, since the
                    // sort is stable: order [b,a] turns [a,c,b] into [b,a,c]. Indexes are not
                    // negative, so the subtraction cannot overflow.
                    return (ia < 0 ? Integer.MAX_VALUE : ia) - (ib < 0 ? Integer.MAX_VALUE : ib);
                }
            });
        }
    }

    /**
     * Marks every control of the list read-only; a null list is ignored.
     */
    public static void makeControlCannotEditable(List<WorksheetTemplateControl> controls) {
        if (controls != null) {
            for (WorksheetTemplateControl control : controls) {
                control.mCanEditable = false;
            }
        }
    }

    public static void makeControlCanView(List<WorksheetTemplateControl> controls) {
        if (controls != null) {
            for (WorksheetTemplateControl control : controls) {
                control.filedPermissionView = true;
            }
        }
    }

    /**
     * A locked row (or rule) makes the field read-only.
     */
    public static void lockRow(WorksheetTemplateControl control, boolean lock) {
        // lock true clears mCanEditable and false sets it, so an unlock can make editable a field
        // another rule made read-only.
        if (control != null) {
            control.mCanEditable = !lock;
        }
    }

    /**
     * A rule that makes a field read-only (editable false) or editable.
     */
    public static void handleControlRuleEditOrRead(WorksheetTemplateControl control, boolean editable) {
        // Overwrites mCanEditable, so when several rules touch a field the last call wins.
        if (control != null) {
            control.mCanEditable = editable;
        }
    }

    /**
     * The text shown for locked rows: the names of the rules that lock.
     */
    public static String getRuleLockContent(List<WorkSheetControlRule> rules) {
        // Joins the non-empty rule names with "、" in list order; null rules are skipped.
        StringBuilder sb = new StringBuilder();
        if (rules != null) {
            for (WorkSheetControlRule rule : rules) {
                if (rule != null && !TextUtils.isEmpty(rule.mName)) {
                    if (sb.length() > 0) {
                        sb.append("、");
                    }
                    sb.append(rule.mName);
                }
            }
        }
        return sb.toString();
    }

    /**
     * Fills the picker limits of a member, department or role field ({@code filterContactIds},
     * {@code filterDrpartmentIds}, {@code filterRoleIds}) from its "filters" setting, before a
     * picker opens. Each filter item gives ids either statically ({@code values}: plain ids or
     * JSON objects holding accountId / departmentId / organizeId) or dynamically
     * ({@code isDynamicsource}: the current value of another field of the form, {@code cid}).
     * An item's target list follows its dataType (26 members, 27 departments, 48 roles), or the
     * field's own type when the item has none. No filters leaves the three lists empty (no limit).
     */
    public static void handleControlFilterUser(WorksheetTemplateControl control, List<WorksheetTemplateControl> controls) {
        if (control == null) {
            return;
        }
        // The three lists are replaced on each call with a control, so repeated calls do not pile
        // up ids.
        control.filterContactIds = new ArrayList<>();
        control.filterDrpartmentIds = new ArrayList<>();
        control.filterRoleIds = new ArrayList<>();
        if (control.mWorkSheetRowAdvanceSetting == null || TextUtils.isEmpty(control.mWorkSheetRowAdvanceSetting.filters)) {
            return;
        }
        List<WorkSheetFilterItem> items;
        try {
            items = new Gson().fromJson(control.mWorkSheetRowAdvanceSetting.filters, new TypeToken<List<WorkSheetFilterItem>>() {
            }.getType());
        } catch (Exception e) {
            // A setting that does not parse leaves the three lists empty.
            e.printStackTrace();
            return;
        }
        if (items == null) {
            return;
        }
        // Groups are flattened one level: a group's own fields are dropped and its members join
        // the list as ordinary items.
        List<WorkSheetFilterItem> flat = new ArrayList<>();
        for (WorkSheetFilterItem item : items) {
            if (item == null) {
                continue;
            }
            if (item.mIsGroup && item.mGroupFilters != null) {
                flat.addAll(item.mGroupFilters);
            } else {
                flat.add(item);
            }
        }
        for (WorkSheetFilterItem item : flat) {
            if (item == null) {
                continue;
            }
            // An item of dataType 27 on a member field feeds filterDrpartmentIds; an item with
            // dataType 0 on a type 48 field feeds filterRoleIds.
            int type = item.dataType != 0 ? item.dataType : control.mType;
            List<String> target = type == 27 ? control.filterDrpartmentIds
                    : type == 48 ? control.filterRoleIds : control.filterContactIds;
            // A dynamic item without sources falls through to its static values.
            if (item.isDynamicsource && item.mDefSources != null) {
                for (DefSource source : item.mDefSources) {
                    if (source == null || TextUtils.isEmpty(source.cid) || controls == null) {
                        continue;
                    }
                    // Every control with the source id contributes, and its stored value is parsed
                    // by addFilterIds like a static value.
                    for (WorksheetTemplateControl other : controls) {
                        if (other != null && source.cid.equals(other.mControlId)) {
                            addFilterIds(target, other.value);
                        }
                    }
                }
            } else if (item.values != null) {
                for (String value : item.values) {
                    addFilterIds(target, value);
                }
            }
        }
    }

    private static void addFilterIds(List<String> target, String value) {
        if (TextUtils.isEmpty(value)) {
            return;
        }
        String trimmed = value.trim();
        // Text that does not start with '[' or '{' is one id, trimmed and added once.
        if (!trimmed.startsWith("[") && !trimmed.startsWith("{")) {
            if (!target.contains(trimmed)) {
                target.add(trimmed);
            }
            return;
        }
        try {
            JsonElement element = JsonParser.parseString(trimmed);
            List<JsonElement> elements = new ArrayList<>();
            // An array is walked element by element; a single object is handled as one element.
            if (element.isJsonArray()) {
                for (JsonElement e : element.getAsJsonArray()) {
                    elements.add(e);
                }
            } else {
                elements.add(element);
            }
            for (JsonElement e : elements) {
                if (e.isJsonPrimitive()) {
                    // String elements go through this method again, so an element holding JSON
                    // text such as "[\"u3\"]" is parsed once more.
                    addFilterIds(target, e.getAsString());
                } else if (e.isJsonObject()) {
                    JsonObject o = e.getAsJsonObject();
                    // From an object only the first present key of accountId, departmentId,
                    // organizeId, id is used: [{"accountId":"u1"},"u2"] adds u1 and u2.
                    for (String key : new String[]{"accountId", "departmentId", "organizeId", "id"}) {
                        if (o.has(key) && o.get(key).isJsonPrimitive()) {
                            String id = o.get(key).getAsString();
                            if (!TextUtils.isEmpty(id) && !target.contains(id)) {
                                target.add(id);
                            }
                            break;
                        }
                    }
                }
            }
        } catch (Exception e) {
            // On a parse failure the ids added so far stay in target.
            e.printStackTrace();
        }
    }

    /**
     * A recreated row keeps the values but loses attachments and the values of unique fields.
     */
    public static void handleReCreateRowControlsValue(List<WorksheetTemplateControl> controls) {
        if (controls == null) {
            return;
        }
        for (WorksheetTemplateControl control : controls) {
            // Unique fields, types 14 and 33 and system fields are cleared; every other value is
            // kept for the new row.
            if (control.isUnique || control.mType == 14 || control.mType == 33 || checkIsSystemFiled(control.mControlId)) {
                control.value = "";
            }
        }
    }

    /**
     * A button's fields take their default sources (the values its write controls set).
     */
    public static void handleBtnControlsDefsource(WorkSheetRowBtn btn, List<WorksheetTemplateControl> controls) {
        if (btn == null || btn.writeControls == null || controls == null) {
            return;
        }
        for (WorkSheetRowBtnWriteControl write : btn.writeControls) {
            WorksheetTemplateControl control = getControlById(controls, write.controlId);
            if (control != null && !TextUtils.isEmpty(write.defSource)) {
                // The source lands in strDefault, not in value, and an empty source leaves the
                // field's default as it was.
                control.strDefault = write.defSource;
            }
        }
    }

    /**
     * Sub-tables hide their relation and sub-table fields.
     */
    public static void removeSunRowRelevanceRowControls(List<WorksheetTemplateControl> controls) {
        if (controls == null) {
            return;
        }
        for (Iterator<WorksheetTemplateControl> it = controls.iterator(); it.hasNext(); ) {
            int type = it.next().mType;
            // Types 34 and 51 are removed in place.
            if (type == 34 || type == 51) {
                it.remove();
            }
        }
    }

    /**
     * A sub-table shows only the fields it chooses (its showControls).
     */
    public static void removeSunRowOtherShowControls(WorksheetTemplateControl sunControl, List<WorksheetTemplateControl> controls) {
        if (sunControl == null || sunControl.showControls == null || sunControl.showControls.isEmpty() || controls == null) {
            return;
        }
        for (Iterator<WorksheetTemplateControl> it = controls.iterator(); it.hasNext(); ) {
            // Keeps only controls listed in showControls, in their existing order; no choice
            // leaves the list untouched.
            if (!sunControl.showControls.contains(it.next().mControlId)) {
                it.remove();
            }
        }
    }

    /**
     * The sub-table's field rules show or hide its fields; with read-only rows the fields
     * become read-only.
     */
    public static void handleSunrowRuleShowFileds(WorksheetTemplateControl sunControl, List<WorksheetTemplateControl> controls, boolean isFull) {
        // Delegates to removeSunRowOtherShowControls.
        removeSunRowOtherShowControls(sunControl, controls);
    }

    public static void handleSunRelevanceShowControls(WorksheetTemplateControl sunControl, WorksheetTemplateEntity template, int position,
                                                      boolean isWorkflowType, boolean workflowSwitch) {
        if (template != null) {
            // Filters the template's own control list, so the template itself loses the unlisted
            // fields.
            removeSunRowOtherShowControls(sunControl, template.mControls);
        }
    }

    /**
     * Back-link fields of the related worksheet that point at this worksheet get the current row.
     */
    public static void handleCurrentRowDetailRelevanceRow(WorksheetTemplateEntity template, String worksheetId, RowDetailData row, String controlId,
                                                          boolean isSub) {
        if (template == null || template.mControls == null || row == null) {
            return;
        }
        for (WorksheetTemplateControl control : template.mControls) {
            // Matches type 29 fields whose data source is this worksheet and whose source control
            // is unset or equals controlId.
            if (control.mType == 29 && TextUtils.equals(control.mDataSource, worksheetId)
                    && (TextUtils.isEmpty(control.mSourceContrilId) || control.mSourceContrilId.equals(controlId))) {
                ArrayList<WorkSheetRelevanceRowData> rows = new ArrayList<>();
                WorkSheetRelevanceRowData data = new WorkSheetRelevanceRowData();
                data.type = 8;
                data.sid = row.rowId;
                data.name = row.titleName;
                data.sourcevalue = convertRowDetailDataToSourceValue(row);
                rows.add(data);
                // Replaces the field's value with a one-item array for the current row, dropping
                // any rows it linked before.
                control.value = new Gson().toJson(rows);
            }
        }
    }

    /**
     * A default sub-table row number cell (name, 1-based number).
     */
    public static WorksheetTemplateControl getDefaultSunRowTitleControl(String name, int number) {
        // Builds a type 2 cell with id "sunrow_number" holding the number as text; the no-argument
        // form gives an empty name and "0".
        WorksheetTemplateControl control = new WorksheetTemplateControl(2);
        control.mControlId = "sunrow_number";
        control.mControlName = name == null ? "" : name;
        control.value = String.valueOf(number);
        control.mDisable = true;
        return control;
    }

    public static WorksheetTemplateControl getDefaultSunRowTitleControl() {
        return getDefaultSunRowTitleControl("", 0);
    }

    /**
     * The member fields that hold someone (creator and owner included), each with its JSON value
     * of members, for the comment screen's @ list.
     */
    public static ArrayList<WorkSheetMemberControl> getAllMemberJson(List<WorksheetTemplateControl> controls) {
        ArrayList<WorkSheetMemberControl> members = new ArrayList<>();
        if (controls != null) {
            for (WorksheetTemplateControl control : controls) {
                if (control == null) {
                    continue;
                }
                // Type 26 fields, plus creator and owner by id whatever their type.
                if (control.mType == 26 || "caid".equals(control.mControlId) || "ownerid".equals(control.mControlId)) {
                    // "[]" is skipped only when written exactly so; "[ ]" passes.
                    if (TextUtils.isEmpty(control.value) || "[]".equals(control.value)) {
                        continue;
                    }
                    WorkSheetMemberControl member = new WorkSheetMemberControl();
                    member.controlId = control.mControlId;
                    member.controlName = control.mControlName;
                    member.value = control.value;
                    members.add(member);
                }
            }
        }
        return members;
    }

    /**
     * The template with the new options added to the option fields named, as the JSON the
     * template save takes.
     */
    public static String generateControlJson(List<WorksheetTemplateControl> controls, List<String> names) {
        // Serializes the list as it stands with Gson; the JSON carries whatever fields the
        // controls hold at the time.
        return new Gson().toJson(controls);
    }

    /**
     * The value of a row as a relation item's sourcevalue: its values by control id.
     */
    public static String convertRowDetailDataToSourceValue(RowDetailData row) {
        if (row == null) {
            return "";
        }
        // Stored row values are preferred when present.
        if (!TextUtils.isEmpty(row.rowDataValues)) {
            return row.rowDataValues;
        }
        // Otherwise a flat object of rowid and control id to value, such as
        // {"rowid":"r1","f1":"x"}; values go in as strings, so a JSON array value is written as
        // escaped text, and a repeated control id keeps its last value.
        JsonObject json = new JsonObject();
        json.addProperty("rowid", row.rowId);
        if (row.receiveControls != null) {
            for (WorksheetTemplateControl control : row.receiveControls) {
                json.addProperty(control.mControlId, control.value);
            }
        }
        return json.toString();
    }

    public static WorkSheetRelevanceRowData converListEntityToWorkSheetRelevanceRowData(WorksheetRecordListEntity entity, Context context) {
        // The entity's lists are assigned, not copied, so the relation item and the entity share
        // mShowControls and mAllControls.
        WorkSheetRelevanceRowData data = new WorkSheetRelevanceRowData();
        data.type = 8;
        data.sid = entity.mRowId;
        data.name = entity.mTitle;
        data.sourcevalue = entity.sourceValue;
        data.mEntity = entity;
        data.mShowControls = entity.mShowControls;
        data.allControls = entity.mAllControls;
        return data;
    }

    /**
     * Written cells of a sub-table row made into a one-row page (sub-table row list).
     */
    public static WorkSheetRecordHistoryEntity convertControlBeansToHistroyEntity(List<WorkSheetControlUploadBean> beans,
                                                                                  ArrayList<WorksheetTemplateControl> controls, boolean isNew) {
        WorkSheetRecordHistoryEntity entity = new WorkSheetRecordHistoryEntity();
        WorksheetTemplateEntity template = new WorksheetTemplateEntity();
        // The template holds the given controls list itself, not a copy.
        template.mControls = controls;
        entity.mTemplates = template;
        // One row object with an empty rowid and each bean's controlid mapped to its value; a
        // repeated controlid keeps the last bean's value.
        JsonObject row = new JsonObject();
        row.addProperty("rowid", "");
        if (beans != null) {
            for (WorkSheetControlUploadBean bean : beans) {
                row.addProperty(bean.controlid, bean.value);
            }
        }
        // mDatas holds that one row as JSON text and mCount is 1.
        entity.mDatas = new String[]{row.toString()};
        entity.mCount = 1;
        return entity;
    }

    // endregion

    // region attachments

    /**
     * The files of a field value.
     */
    public static ArrayList<AttachmentUploadInfo> converseUploadJsonToInfos(WorkSheetUploadJson uploadJson) {
        ArrayList<AttachmentUploadInfo> infos = new ArrayList<>();
        if (uploadJson == null) {
            return infos;
        }
        // Uploaded attachments come first, then knowledge files; both get status 1.
        if (uploadJson.attachments != null) {
            for (WorkSheetAttachments a : uploadJson.attachments) {
                AttachmentUploadInfo info = new AttachmentUploadInfo();
                info.fileID = a.fileID;
                info.originalFileName = a.originalFileName;
                info.ext = a.fileExt;
                info.key = a.key;
                info.filename = a.fileName;
                info.status = 1;
                infos.add(info);
            }
        }
        if (uploadJson.knowledgeAtts != null) {
            for (WorkSheetKnowledage k : uploadJson.knowledgeAtts) {
                AttachmentUploadInfo info = new AttachmentUploadInfo();
                info.fileID = k.fileID;
                // Knowledge files carry their refId as nodeId and keep viewUrl and allowDown,
                // which uploaded attachments do not get here.
                info.nodeId = k.refId;
                info.isKnowledge = true;
                info.originalFileName = k.originalFileName;
                info.ext = k.fileExt;
                info.viewUrl = k.viewUrl;
                info.allowDown = k.allowDown;
                info.status = 1;
                infos.add(info);
            }
        }
        return infos;
    }

    public static AttachmentUploadInfo getAttachmentUploadInfoByNode(Node node) {
        AttachmentUploadInfo info = new AttachmentUploadInfo();
        // A null node gives an empty info without the knowledge flag.
        if (node == null) {
            return info;
        }
        info.isKnowledge = true;
        info.nodeId = node.node_id;
        info.originalFileName = node.node_name;
        String nodeName = node.node_name == null ? "" : node.node_name;
        int dot = nodeName.lastIndexOf('.');
        // ext keeps the dot and uses the last one: "report.v2.pdf" gives ".pdf", a name without a
        // dot gives "".
        info.ext = dot >= 0 ? nodeName.substring(dot) : "";
        info.status = 1;
        return info;
    }

    public static ArrayList<AttachmentUploadInfo> changeNodeInfos(List<Node> nodes) {
        ArrayList<AttachmentUploadInfo> infos = new ArrayList<>();
        if (nodes != null) {
            for (Node node : nodes) {
                infos.add(getAttachmentUploadInfoByNode(node));
            }
        }
        return infos;
    }

    /**
     * Files as the web pages take them.
     */
    public static List<H5AttachmentInfo> changeAttahmentUploadInfos(List<AttachmentUploadInfo> infos) {
        List<H5AttachmentInfo> result = new ArrayList<>();
        if (infos != null) {
            Gson gson = new Gson();
            for (AttachmentUploadInfo info : infos) {
                // Each info is turned into JSON and read back as H5AttachmentInfo, so only fields
                // whose JSON names match carry over.
                result.add(gson.fromJson(gson.toJson(info), H5AttachmentInfo.class));
            }
        }
        return result;
    }

    /**
     * Preview models (files deleted or renamed in the preview) as the H5 attachment objects the
     * JS bridge answers with: name, size, urls, file id and, for knowledge files, the node id.
     */
    public static List<H5AttachmentInfo> changeIPreviewModels(List<? extends IPreviewModel> models) {
        List<H5AttachmentInfo> result = new ArrayList<>();
        if (models == null) {
            return result;
        }
        Gson gson = new Gson();
        for (IPreviewModel model : models) {
            if (model == null) {
                continue;
            }
            JsonObject o = new JsonObject();
            String name = model.getFileName();
            o.addProperty("fileName", name);
            o.addProperty("originalFileName", name);
            // The extension keeps its dot and comes from the last one; a null name gives "".
            int dot = name == null ? -1 : name.lastIndexOf('.');
            o.addProperty("fileExt", dot >= 0 ? name.substring(dot) : "");
            o.addProperty("fileSize", model.getFileSize());
            // previewUrl and viewUrl both take the preview URL, and url takes the original file
            // URL.
            o.addProperty("previewUrl", model.getPreview_url());
            o.addProperty("viewUrl", model.getPreview_url());
            o.addProperty("url", model.getOriginUrl());
            o.addProperty("fileID", model.getFileId());
            o.addProperty("isKnow", model.isKnowledge());
            o.addProperty("refId", model.getNodeId());
            // allowDown is written as the text "1" or "0".
            o.addProperty("allowDown", model.allowDownload() ? "1" : "0");
            // Gson maps these names onto H5AttachmentInfo; names it lacks are ignored.
            result.add(gson.fromJson(o, H5AttachmentInfo.class));
        }
        return result;
    }

    /**
     * The files of a row's cover field.
     */
    public static ArrayList<AttachmentUploadInfo> handleConverControl(WorksheetRecordListEntity entity, String value, Gson gson,
                                                                      ArrayList<AttachmentUploadInfo> list) {
        // The caller's list is reused and cleared first, so its old contents are lost even when
        // value is empty.
        ArrayList<AttachmentUploadInfo> result = list != null ? list : new ArrayList<AttachmentUploadInfo>();
        result.clear();
        if (TextUtils.isEmpty(value)) {
            return result;
        }
        try {
            // value must be a JSON array of file objects; unparsable text leaves the list empty.
            List<AttachmentUploadInfo> infos = gson.fromJson(value, new TypeToken<List<AttachmentUploadInfo>>() {
            }.getType());
            if (infos != null) {
                result.addAll(infos);
            }
        } catch (Exception ignored) {
        }
        return result;
    }

    /**
     * The cover picture of a row: the first file of the view's cover field.
     */
    public static String getCoverImageUrlByControlId(RowDetailData row, WorkSheetView view) {
        if (row == null || view == null || TextUtils.isEmpty(view.coverCid)) {
            return "";
        }
        // The cover field is found among the row's received controls by the view's coverCid.
        WorksheetTemplateControl cover = getControlById(row.receiveControls, view.coverCid);
        ArrayList<AttachmentUploadInfo> files = handleConverControl(null, cover != null ? cover.value : null, new Gson(), null);
        for (AttachmentUploadInfo file : files) {
            // Per file, viewUrl is preferred over preview_url; the first file with either wins.
            String url = !TextUtils.isEmpty(file.viewUrl) ? file.viewUrl : file.preview_url;
            if (!TextUtils.isEmpty(url)) {
                return url;
            }
        }
        return "";
    }

    /**
     * Shows the row's first cover picture (the layout hidden when it has none).
     */
    public static void loadImageClick(WorksheetRecordListEntity entity, ArrayList<AttachmentUploadInfo> files, WorkSheetView view, String appId,
                                      Context context, ViewGroup layout, ImageView cover, View itemView) {
        String url = null;
        if (files != null) {
            for (AttachmentUploadInfo file : files) {
                // Same choice as getCoverImageUrlByControlId; when no file has a URL, url ends
                // empty and the layout is hidden.
                url = !TextUtils.isEmpty(file.viewUrl) ? file.viewUrl : file.preview_url;
                if (!TextUtils.isEmpty(url)) {
                    break;
                }
            }
        }
        if (TextUtils.isEmpty(url)) {
            if (layout != null) {
                layout.setVisibility(View.GONE);
            }
            return;
        }
        if (layout != null) {
            layout.setVisibility(View.VISIBLE);
        }
        // Loading is handed to ImageLoader with the given image view.
        ImageLoader.displayImage(context, url, cover);
    }

    /**
     * The watermark a picture field puts on pictures ("user$time$address$latlng" setting).
     */
    public static ArrayList<String> getControlWaterMark(WorksheetTemplateControl control) {
        ArrayList<String> marks = new ArrayList<>();
        if (control == null || control.mWorkSheetRowAdvanceSetting == null) {
            return marks;
        }
        // h5watermark takes precedence over waterMark when both are set.
        String setting = !TextUtils.isEmpty(control.mWorkSheetRowAdvanceSetting.h5watermark) ? control.mWorkSheetRowAdvanceSetting.h5watermark
                : control.mWorkSheetRowAdvanceSetting.waterMark;
        if (!TextUtils.isEmpty(setting)) {
            // Split on a literal '$', escaped for the regex; empty pieces are dropped:
            // "user$$time" gives [user, time].
            for (String mark : setting.split("\\$")) {
                if (!mark.isEmpty()) {
                    marks.add(mark);
                }
            }
        }
        return marks;
    }

    public static boolean isControlWaterUserOpen(List<String> marks) {
        return marks != null && marks.contains("user");
    }

    public static boolean isControlWaterTimeOpen(List<String> marks) {
        return marks != null && marks.contains("time");
    }

    public static boolean isControlWaterAddressOpen(List<String> marks) {
        return marks != null && marks.contains("address");
    }

    public static boolean isControlWaterLatlngOpen(List<String> marks) {
        // The coordinate option is the token "xy".
        return marks != null && marks.contains("xy");
    }

    /**
     * The user's watermark text: name and the last four digits of the phone.
     */
    public static String getUserWaterMark(CurUser user) {
        if (user == null) {
            return "";
        }
        String phone = user.mobilePhone;
        // Name, then a space and the last four phone characters; a phone shorter than four is
        // shown whole, and no phone adds nothing.
        return (user.fullName == null ? "" : user.fullName)
                + (TextUtils.isEmpty(phone) ? "" : " " + phone.substring(Math.max(0, phone.length() - 4)));
    }

    // endregion

    // region app links, prints, API lookups

    /**
     * An app's link template with its placeholders filled.
     */
    public static String getHomeAppUrlTemplate(String template, String projectId, String appId, String groupId, String worksheetId) {
        if (TextUtils.isEmpty(template)) {
            return "";
        }
        // String.replace swaps every occurrence and a null part becomes "": "x/$appId$/$groupId$"
        // with appId "a1" and no group gives "x/a1/".
        return template.replace("$projectId$", projectId == null ? "" : projectId)
                .replace("$appId$", appId == null ? "" : appId)
                .replace("$groupId$", groupId == null ? "" : groupId)
                .replace("$worksheetId$", worksheetId == null ? "" : worksheetId);
    }

    public static String getHomeAppUrlTemplate(AppDetailData app) {
        // AppDetailData and HomeApp pass no group or worksheet id, so those placeholders are
        // emptied.
        return app == null ? "" : getHomeAppUrlTemplate(app.urlTemplate, app.projectId, app.appId, null, null);
    }

    public static String getHomeAppUrlTemplate(HomeApp app) {
        return app == null ? "" : getHomeAppUrlTemplate(app.urlTemplate, app.projectId, app.appId, null, null);
    }

    /**
     * An app without a link template opens as the app's page on the server.
     */
    public static String getHomeAppUrlTemplate(AppSimpleInfo app) {
        if (app == null) {
            return "";
        }
        // A trailing '/' is added to HOST when missing.
        String host = NetConstant.HOST.endsWith("/") ? NetConstant.HOST : NetConstant.HOST + "/";
        // Group and worksheet ids are appended only when set, so a missing group puts the
        // worksheet id right after the app id: "app/a1/w1".
        return host + "app/" + app.appId + (TextUtils.isEmpty(app.groupId) ? "" : "/" + app.groupId)
                + (TextUtils.isEmpty(app.mWorkSheetId) ? "" : "/" + app.mWorkSheetId);
    }

    /**
     * The group (section) of an app that holds the worksheet.
     */
    public static String getGroupId(AppDetailData app, String worksheetId) {
        if (app == null || app.appSections == null) {
            return "";
        }
        // The first section listing the worksheet wins; "" when none does.
        for (AppSection section : app.appSections) {
            if (section.mAppWorkSheets != null) {
                for (AppWorkSheet sheet : section.mAppWorkSheets) {
                    if (TextUtils.equals(sheet.workSheetId, worksheetId)) {
                        return section.appSectionId;
                    }
                }
            }
        }
        return "";
    }

    /**
     * The label a print template prints (its QR or bar code content).
     */
    public static String generatePrintCode(WorkSheetPrintModel model, Context context) {
        // The whole model is serialized with Gson.
        return model == null ? "" : new Gson().toJson(model);
    }

    /**
     * The value an API lookup request takes for one mapped parameter: the search text for the
     * search placeholder, the mapped field's value otherwise.
     */
    public static Object getValueByType(ApiQueryControlRequestMap item, List<WorksheetTemplateControl> controls, Context context,
                                        List<ApiQueryControlRequestMap> maps, Object parent, String keywords, Object unused1, Object unused2) {
        if (item == null) {
            return null;
        }
        // The search placeholder takes the typed text, or "" when none is given.
        if (API_QUERY_SEARCH_KEYWORDS.equals(item.mControlId)) {
            return keywords == null ? "" : keywords;
        }
        // Any other mapping takes the raw value of the field it names, or null when the form lacks
        // it.
        WorksheetTemplateControl control = getControlById(controls, item.mControlId);
        return control != null ? control.value : null;
    }

    /**
     * The request of an API lookup: the mapped fields' values in its data.
     */
    public static void handleApiRequestParam(ExcuteApiQueryRequest request, WorksheetTemplateControl control, List<WorksheetTemplateControl> controls,
                                             Context context, Object unused) {
        if (request == null || control == null || control.mWorkSheetRowAdvanceSetting == null
                || TextUtils.isEmpty(control.mWorkSheetRowAdvanceSetting.requestmap)) {
            return;
        }
        try {
            // requestmap is read as a JSON array of mappings.
            List<ApiQueryControlRequestMap> maps = new Gson().fromJson(control.mWorkSheetRowAdvanceSetting.requestmap,
                    new TypeToken<List<ApiQueryControlRequestMap>>() {
                    }.getType());
            // data is created only when missing; existing entries stay unless a mapping overwrites
            // them.
            if (request.data == null) {
                request.data = new HashMap<>();
            }
            for (ApiQueryControlRequestMap map : maps) {
                // No keywords are passed here, so a search placeholder is sent as "" under the key
                // "search-keyword".
                Object value = getValueByType(map, controls, context, maps, null, null, null, null);
                // Mappings whose field is missing are not put; any parse failure leaves data as
                // filled so far.
                if (value != null) {
                    request.data.put(map.mControlId, value);
                }
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * The results of an API lookup: each entry of the answer's list with its title and value.
     */
    public static List<ApiSearchResult> getApuSearchResults(WorksheetTemplateControl control, HashMap<String, Object> answer,
                                                            List<WorksheetTemplateControl> controls, Context context) {
        List<ApiSearchResult> results = new ArrayList<>();
        if (answer == null) {
            return results;
        }
        Gson gson = new Gson();
        // Only list values of the answer are read; HashMap iteration order is unspecified, so with
        // several lists their order in the results is not fixed.
        for (Object value : answer.values()) {
            if (!(value instanceof List)) {
                continue;
            }
            for (Object item : (List) value) {
                ApiSearchResult result = new ApiSearchResult();
                JsonElement json = gson.toJsonTree(item);
                // An object with "title" uses it, a primitive uses its text, anything else its
                // JSON text.
                if (json.isJsonObject() && json.getAsJsonObject().has("title")) {
                    result.title = json.getAsJsonObject().get("title").getAsString();
                } else {
                    result.title = json.isJsonPrimitive() ? json.getAsString() : json.toString();
                }
                // value keeps the whole item as JSON text.
                result.value = json.toString();
                results.add(result);
            }
        }
        return results;
    }

    /**
     * A button input needs departments when one of its inputs is a department field.
     */
    public static boolean checkInputsHasDepartment(List<ComponentButtonProcessInputs> inputs) {
        if (inputs == null) {
            return false;
        }
        for (ComponentButtonProcessInputs input : inputs) {
            // Looks for the text "\"type\":27" anywhere in each input's compact Gson JSON, nested
            // objects included.
            if (input != null && new Gson().toJson(input).contains("\"type\":27")) {
                return true;
            }
        }
        return false;
    }

    /**
     * A phone field limited to some countries accepts the device's country code.
     */
    public static boolean isCurrentPhoneInCanSelect(List<CountryCode> codes, WorksheetTemplateControl control) {
        // No codes, no field or no country setting accepts.
        if (codes == null || codes.isEmpty() || control == null || control.mWorkSheetRowAdvanceSetting == null
                || TextUtils.isEmpty(control.mWorkSheetRowAdvanceSetting.mAllowSelectCountries)) {
            return true;
        }
        String allowed = control.mWorkSheetRowAdvanceSetting.mAllowSelectCountries;
        // The setting is split on runs of characters other than letters and digits, so ["cn","us"]
        // yields "", "cn" and "us".
        List<String> allowedCodes = Arrays.asList(allowed.split("[^A-Za-z0-9]+"));
        for (CountryCode code : codes) {
            // Accepts when the text of any given code is listed.
            if (allowedCodes.contains(String.valueOf(code.code))) {
                return true;
            }
        }
        return false;
    }

    // endregion

    // region navigation groups and workflow filters

    /**
     * The "empty" group of a view's navigation (rows without a value).
     */
    public static WorkSheetNavGroupShowName generateNullItem(WorkSheetView view, Context context) {
        WorkSheetNavGroupShowName item = new WorkSheetNavGroupShowName();
        // The empty group uses "-1" as both key and value.
        item.mKey = "-1";
        item.value = "-1";
        String name = view != null && view.mWorkSheetViewAdvanceSetting != null ? view.mWorkSheetViewAdvanceSetting.nullitemname : null;
        // The view's nullitemname is used when set, else the resource text.
        item.name = TextUtils.isEmpty(name) ? ResUtil.getStringRes(R.string.ws_nav_null_item) : name;
        return item;
    }

    /**
     * Workflow to-do durations: 1 today, 2 the last 7 days, 3 the last 30 days, other no limit.
     */
    public static String getWorkFlowDurationByTypeEnum(int type) {
        // Types other than 1 to 3 get the no-limit label.
        switch (type) {
            case 1:
                return ResUtil.getStringRes(R.string.ws_duration_today);
            case 2:
                return ResUtil.getStringRes(R.string.ws_duration_week);
            case 3:
                return ResUtil.getStringRes(R.string.ws_duration_month);
            default:
                return ResUtil.getStringRes(R.string.ws_duration_all);
        }
    }

    /** The range's first day at the phone's midnight, as a server time; "" for no limit. */
    public static String getStartTimeByWorkFlowDuration(int type) {
        Calendar c = Calendar.getInstance();
        switch (type) {
            case 1:
                break;
            case 2:
                // Six days back plus today make seven days; 29 back make thirty.
                c.add(Calendar.DAY_OF_MONTH, -6);
                break;
            case 3:
                c.add(Calendar.DAY_OF_MONTH, -29);
                break;
            default:
                return "";
        }
        // The day is formatted, set to 00:00, parsed back and handed to
        // DateUtil.getAPIDateStr24Hours for the server form.
        return DateUtil.getAPIDateStr24Hours(DateUtil.getDate(new SimpleDateFormat(DATE, Locale.US).format(c.getTime()) + " 00:00", "yyyy-MM-dd HH:mm"));
    }

    /** Today at the phone's 23:59, as a server time; "" for no limit. */
    public static String getEndTimeByWorkFlowDuration(int type) {
        // Only types 1 to 3 set an end.
        if (type < 1 || type > 3) {
            return "";
        }
        // The end is today at 23:59, whatever the range's start.
        return DateUtil.getAPIDateStr24Hours(DateUtil.getDate(new SimpleDateFormat(DATE, Locale.US).format(new Date()) + " 23:59", "yyyy-MM-dd HH:mm"));
    }

    /**
     * Why a row's workflow is not done: its current node and who handles it.
     */
    public static String getRowWorkFlowUnCompleteTips(NewWorkflowDetailInfoEntity entity, Context context) {
        if (entity == null || entity.mCurrentWork == null || entity.mCurrentWork.mFlowNode == null) {
            return "";
        }
        // Only the current node's name is filled into the text.
        return ResUtil.getStringRes(R.string.ws_flow_uncomplete, entity.mCurrentWork.mFlowNode.mName);
    }

    // endregion

    // region views and dialogs

    /**
     * Web pages of the worksheet screens: JavaScript, storage and zoom on, downloads handed on.
     */
    public static void initWebView(WebViewClient client, DownloadListener downloadListener, WebChromeClient chromeClient, WebView webView) {
        WebSettings settings = webView.getSettings();
        // JavaScript and DOM storage are on; wide viewport with overview mode fits the page to the
        // screen width, and setSupportZoom(false) turns zoom off.
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setSupportZoom(false);
        // The three clients are set after the settings, as given.
        webView.setWebViewClient(client);
        webView.setDownloadListener(downloadListener);
        webView.setWebChromeClient(chromeClient);
    }

    /**
     * The required mark and the "no permission" icon of a field's title.
     */
    public static void handleRequiredNoPermissionAndDescShow(WorksheetTemplateControl control, View noPermission, View required, View descLayout,
                                                             TextView name, boolean canEdit) {
        if (control == null) {
            return;
        }
        if (required != null) {
            // The required mark shows only when the field is required and editable.
            required.setVisibility(control.mRequired && canEdit ? View.VISIBLE : View.GONE);
        }
        if (noPermission != null) {
            // The no-permission icon shows whenever the field is not editable.
            noPermission.setVisibility(canEdit ? View.GONE : View.VISIBLE);
        }
        if (descLayout != null) {
            // The description area follows whether mDesc has text.
            descLayout.setVisibility(TextUtils.isEmpty(control.mDesc) ? View.GONE : View.VISIBLE);
        }
        if (name != null) {
            name.setText(control.mControlName);
        }
    }

    /**
     * Departments deleted from the company show struck through.
     */
    public static void handleDepartmentDelateValuesShow(List<SelectDepartment> departments) {
        if (departments == null) {
            return;
        }
        for (SelectDepartment department : departments) {
            // Deleted departments get the deleted text in parentheses in front; a name already
            // starting with '(' is skipped, so repeated calls do not stack prefixes, and a name
            // that starts with '(' itself gets none.
            if (department.isDelete && department.departmentName != null && !department.departmentName.startsWith("(")) {
                department.departmentName = "(" + ResUtil.getStringRes(R.string.ws_deleted) + ")" + department.departmentName;
            }
        }
    }

    /**
     * Special accounts (the user's own robots, external users) have no avatar of their own.
     */
    public static void setSpecialUserContactAvatar(String accountId, ImageView avatar) {
        if (avatar != null && isExternalUserById(accountId)) {
            // Only "a#" accounts get the default avatar; other avatars are left as loaded.
            avatar.setImageResource(R.drawable.default_avatar);
        }
    }

    public static void setSpecialUserContactName(String accountId, TextView name) {
        // The external-user text is set only when the view has no name yet.
        if (name != null && isExternalUserById(accountId) && TextUtils.isEmpty(name.getText())) {
            name.setText(R.string.ws_external_user);
        }
    }

    private static void limitDialog(Context context, int message) {
        if (context == null) {
            return;
        }
        // A message with an OK button; a null listener makes the button just dismiss the dialog.
        new AlertDialog.Builder(context)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }

    /**
     * The company's attachment space is used up.
     */
    public static void showAttachmentOverDialog(Company company, Context context) {
        // The three limit dialogs differ only in their message resource.
        limitDialog(context, R.string.ws_attachment_over);
    }

    /**
     * The company has reached its number of worksheets.
     */
    public static void worksheetNumOverDialogShow(Company company, Context context) {
        limitDialog(context, R.string.ws_worksheet_num_over);
    }

    /**
     * The company has reached its number of rows.
     */
    public static void showRowNumOverDialog(Company company, Context context) {
        limitDialog(context, R.string.ws_row_num_over);
    }

    // endregion

    /**
     * Relation rows of a relation field's value that are linked twice are shown once.
     */
    public static void renderRelevanceRowAndEdit(RowDetailData rowDetailData, WorksheetTemplateControl control, WorkSheetRelevanceRowData relevanceRow,
                                                 WorkSheetRowBtn btn, int getType, WorkSheetView view, WorksheetRecordListEntity entity,
                                                 Context context, Class targetClass, String remark) {
        // Missing row data or control leaves the item untouched.
        if (rowDetailData == null || control == null) {
            return;
        }
        // The item takes the row's received control list itself and a sourcevalue built by
        // convertRowDetailDataToSourceValue.
        relevanceRow.mRowDetailControls = rowDetailData.receiveControls;
        relevanceRow.sourcevalue = convertRowDetailDataToSourceValue(rowDetailData);
    }

    /**
     * The back-link fields of the related worksheet's template point at the current row.
     */
    public static void renderRelevanceWorkSheetDetail(WorksheetTemplateControl control, WorkSheetDetail detail, WorkSheetDetail sourceDetail,
                                                      String dataSource, String appId, WorkSheetRowBtn btn, String relevanceRowId, Context context,
                                                      String rowId, Class targetClass, WorksheetRecordListEntity entity, String worksheetId,
                                                      boolean isCurrentRow, RowDetailData sourceRowData, String remark, int getType) {
        // Needs both the detail and the source row; it then points the detail's back-link fields
        // at that row, with the field id as source control and isSub false.
        if (detail != null && sourceRowData != null) {
            handleCurrentRowDetailRelevanceRow(detail.template, worksheetId, sourceRowData, control != null ? control.mControlId : null, false);
        }
    }

    /**
     * The {@link java.util.Calendar} field that one step of a relative date filter moves
     * ("past / next N units"): dateRangeType 1 minute, 2 hour, 3 day, 4 month, 11 quarter
     * (counted in months, the caller triples the value), 5 year. Anything else is a day.
     */
    public static int getDateRuleKeliduByDateRangeType(WorkSheetFilterItem filterItem) {
        // A null item gives a day step.
        if (filterItem == null) {
            return java.util.Calendar.DATE;
        }
        switch (filterItem.dateRangeType) {
            case 1:
                return java.util.Calendar.MINUTE;
            case 2:
                return java.util.Calendar.HOUR_OF_DAY;
            case 4:
            // Quarters step by months, like type 4.
            case 11:
                return java.util.Calendar.MONTH;
            case 5:
                return java.util.Calendar.YEAR;
            case 3:
            default:
                return java.util.Calendar.DATE;
        }
    }
}
