/*
 * Sits between the worksheet screens and IWorksheetRepository. Most methods forward to the
 * repository with arguments reordered or defaulted, and some pass the result through translate to
 * apply local language entries. The record-list overloads fill a RowQuery and send it through
 * queryRows, with sort, filter and extra-parameter JSON built or merged here by sortJson,
 * mergeFilters, jsonOf and relationParams. Returned pages carry each row as a JSON string.
 * buildEntity turns one such string into a WorksheetRecordListEntity using the template, field
 * permissions and view, and the generate* methods call it through fill for the list, relation,
 * hierarchy and kanban layouts.
 */
package com.lorbedor.domain.viewdata.worksheet;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lorbedor.data.cache.source.app.IAppDataSource;
import com.lorbedor.data.cache.source.lang.ILangInfoDataSource;
import com.lorbedor.data.exception.APIException;
import com.lorbedor.data.model.global.GlobalEntity;
import com.lorbedor.data.model.local.SelectDepartment;
import com.lorbedor.data.model.local.worksheet.WorkSheetRowBtn;
import com.lorbedor.data.model.net.app.LangInfoDetail;
import com.lorbedor.data.model.net.task.ProvinceCity;
import com.lorbedor.data.model.net.workflow.WorkFlowItemFileEntity;
import com.lorbedor.data.model.net.worksheet.ApiUpdateRowParams;
import com.lorbedor.data.model.net.worksheet.CheckControlUnique;
import com.lorbedor.data.model.net.worksheet.CopyRowResult;
import com.lorbedor.data.model.net.worksheet.CustomPageData;
import com.lorbedor.data.model.net.worksheet.CustomPageShareEntity;
import com.lorbedor.data.model.net.worksheet.FormulaIdValue;
import com.lorbedor.data.model.net.worksheet.RecordCollectionBean;
import com.lorbedor.data.model.net.worksheet.ResultCountEntity;
import com.lorbedor.data.model.net.worksheet.RowDetailData;
import com.lorbedor.data.model.net.worksheet.WorkSheetComment;
import com.lorbedor.data.model.net.worksheet.WorkSheetControlPermission;
import com.lorbedor.data.model.net.worksheet.WorkSheetData;
import com.lorbedor.data.model.net.worksheet.WorkSheetDetail;
import com.lorbedor.data.model.net.worksheet.WorkSheetFilterItemData;
import com.lorbedor.data.model.net.worksheet.WorkSheetLog;
import com.lorbedor.data.model.net.worksheet.WorkSheetNavGroupCount;
import com.lorbedor.data.model.net.worksheet.WorkSheetOcrOutData;
import com.lorbedor.data.model.net.worksheet.WorkSheetRecordHistoryEntity;
import com.lorbedor.data.model.net.worksheet.WorkSheetRelevanceRowData;
import com.lorbedor.data.model.net.worksheet.WorkSheetRowStage;
import com.lorbedor.data.model.net.worksheet.WorkSheetShareIds;
import com.lorbedor.data.model.net.worksheet.WorkSheetViewPermissionData;
import com.lorbedor.data.model.net.worksheet.WorksheetRecordListEntity;
import com.lorbedor.data.model.net.worksheet.WorksheetTemplateControl;
import com.lorbedor.data.model.net.worksheet.WorksheetTemplateEntity;
import com.lorbedor.data.model.net.worksheet.appworksheet.WorkSheetPrintModel;
import com.lorbedor.data.model.net.worksheet.appworksheet.WorkSheetView;
import com.lorbedor.data.model.net.worksheet.GetRowsRequestParams;
import com.lorbedor.data.model.net.worksheet.filter.WorkSheetFilterList;
import com.lorbedor.data.model.net.worksheet.report.WorkSheetReportDetail;
import com.lorbedor.data.model.net.worksheet.report.WorkSheetReportListData;
import com.lorbedor.data.repository.discussion.IDiscussionRepository;
import com.lorbedor.data.repository.worksheet.IWorksheetRepository;
import com.lorbedor.domain.viewdata.util.LangInfoUtils;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import rx.Observable;
import rx.functions.Func1;

/**
 * View data of the worksheet area: wraps {@link IWorksheetRepository} for the screens and turns
 * raw record pages into list entities (title, sub-title, cover and shown controls of each row).
 * <p>
 * A record page arrives as {@link WorkSheetRecordHistoryEntity#mDatas}: one JSON object string per
 * row, keyed by control id plus the system keys (rowid, ctime, utime, caid, ownerid…).
 * The generate* methods build {@link WorksheetRecordListEntity}s from those strings and the
 * worksheet template; they fill the list passed in.
 */
public class WorksheetViewData {

    /**
     * getType values of the record queries: ordinary rows, deleted rows (recycle bin), rows offered to a relation field,
     * hierarchy (grade) rows and drafts.
     */
    public static final int GET_TYPE_NORMAL = 1;
    public static final int GET_TYPE_RECYCLE = 3;
    public static final int GET_TYPE_RELATION = 7;
    public static final int GET_TYPE_GRADE = 10;
    public static final int GET_TYPE_DRAFT = 21;

    /**
     * Content type of the open-API request body built in openApiGetRowById.
     */
    private static final MediaType JSON_TYPE = MediaType.parse("application/json; charset=utf-8");

    /**
     * Reachable both as a public field and through getRepository, so callers can use repository
     * calls that have no wrapper here.
     */
    public final IWorksheetRepository mWorksheetRepository;
    private final IDiscussionRepository mDiscussionRepository;
    private final GlobalEntity mGlobalEntity;
    private final IAppDataSource mAppDataSource;
    /**
     * May be null; translate then returns every stream untouched.
     */
    private final ILangInfoDataSource mLangInfoDataSource;

    public WorksheetViewData(IWorksheetRepository worksheetRepository, IDiscussionRepository discussionRepository, GlobalEntity globalEntity,
                             IAppDataSource appDataSource, ILangInfoDataSource langInfoDataSource) {
        mWorksheetRepository = worksheetRepository;
        mDiscussionRepository = discussionRepository;
        mGlobalEntity = globalEntity;
        mAppDataSource = appDataSource;
        mLangInfoDataSource = langInfoDataSource;
    }

    public IWorksheetRepository getRepository() {
        return mWorksheetRepository;
    }

    // region language

    public Observable<List<LangInfoDetail>> getLngByLocal(String lang) {
        return mLangInfoDataSource.getAppLangDetailFromLocalByLang(lang);
    }

    /**
     * Applies the local language entries to a loaded object by its type and emits the same
     * object. A failing or missing language pack leaves the object as it came.
     */
    private <T> Observable<T> translate(Observable<T> obs, final String lang) {
        // With no data source or no language code, nothing is looked up and the source stream is
        // returned as it is.
        if (mLangInfoDataSource == null || TextUtils.isEmpty(lang)) {
            return obs;
        }
        // flatMap runs one local lookup for each emitted object and emits that same reference
        // again. The replace* calls must work on the object itself, since their results are not
        // used, so callers holding the object see the translated text.
        return obs.flatMap(new Func1<T, Observable<T>>() {
            @Override
            public Observable<T> call(final T data) {
                return mLangInfoDataSource.getAppLangDetailFromLocalByLang(lang)
                        .map(new Func1<List<LangInfoDetail>, T>() {
                            @Override
                            public T call(List<LangInfoDetail> langs) {
                                // An empty lookup or a null object ends the step here and leaves
                                // the object as it came.
                                if (langs == null || langs.isEmpty() || data == null) {
                                    return data;
                                }
                                if (data instanceof CustomPageData) {
                                    LangInfoUtils.getInstance().replaceCustomPageData((CustomPageData) data, langs);
                                } else if (data instanceof WorkSheetDetail) {
                                    LangInfoUtils.getInstance().replaceWrokSheetDetail((WorkSheetDetail) data, langs);
                                } else if (data instanceof RowDetailData) {
                                    LangInfoUtils.getInstance().replaceRowDateDetail((RowDetailData) data, langs);
                                } else if (data instanceof WorkSheetRecordHistoryEntity) {
                                    LangInfoUtils.getInstance().replaceWorkSheetRecordHistoryEntityTemplate((WorkSheetRecordHistoryEntity) data, langs);
                                } else if (data instanceof WorkSheetRowBtn) {
                                    LangInfoUtils.getInstance().replaceWorkSheetBtn((WorkSheetRowBtn) data, langs);
                                } else if (data instanceof List) {
                                    for (Object item : (List) data) {
                                        if (item instanceof WorkSheetRowBtn) {
                                            LangInfoUtils.getInstance().replaceWorkSheetBtn((WorkSheetRowBtn) item, langs);
                                        }
                                    }
                                }
                                return data;
                            }
                        }).onErrorResumeNext(Observable.just(data));
            }
        });
    }

    /**
     * The synchronous form of translate's custom-page step, for callers that already hold the
     * entries. Null or empty entries leave the page unchanged, and the same object is returned
     * either way.
     */
    public CustomPageData getCustomPageListInternal(CustomPageData customPageData, List<LangInfoDetail> langInfoDetails) {
        if (customPageData != null && langInfoDetails != null && !langInfoDetails.isEmpty()) {
            LangInfoUtils.getInstance().replaceCustomPageData(customPageData, langInfoDetails);
        }
        return customPageData;
    }

    // endregion

    // region worksheets, views, templates

    public Observable<ArrayList<WorkSheetData>> getWorkSheets(String appId, String projectId, String appSectionId) {
        return mWorksheetRepository.getWorkSheets(appId, false, projectId, appSectionId, false);
    }

    public Observable<ArrayList<WorkSheetData>> getTemplateWorksheets(String appId) {
        return mWorksheetRepository.getTemplateWorksheets(appId);
    }

    /**
     * The worksheet with its template and views, translated to lang. getViews is whether the caller
     * needs the views (the offline sheets don't); the repository asks for them in any case.
     */
    public Observable<WorkSheetDetail> getAppWorkSheetDetailInfo(String worksheetId, boolean onlyListRow, String appId, boolean getViews,
                                                                 String lang, Context context) {
        // The repository result goes through translate, so an empty lang gives the detail exactly
        // as the repository emitted it.
        return translate(mWorksheetRepository.getWorkSheetDetailInfo(worksheetId, onlyListRow, null, appId, true, context), lang);
    }

    public Observable<ArrayList<WorkSheetView>> getWorkSheetViews(String appId, String worksheetId) {
        return mWorksheetRepository.getWorkSheetViews(appId, worksheetId);
    }

    public Observable<WorkSheetViewPermissionData> getWorkSheetViewPermission(String appId, String worksheetId, String viewId) {
        // The repository takes the view id before the app id, so the order is swapped here.
        return mWorksheetRepository.getWorkSheetViewPermission(worksheetId, viewId, appId);
    }

    public Observable<ArrayList<WorkSheetControlPermission>> getViewFieldPermission(String worksheetId, String appId, String viewId) {
        // Swapped the same way: viewId goes before appId.
        return mWorksheetRepository.getViewFieldPermission(worksheetId, viewId, appId);
    }

    public Observable<WorksheetTemplateEntity> getWorksheetTemplateFiled(String worksheetId) {
        return mWorksheetRepository.getWorksheetTemplateFiled(worksheetId);
    }

    /**
     * Saves a changed template (for example new options added to a field). The template travels
     * as receiveControls; its id, version and name go in the other fields.
     */
    public Observable<Boolean> saveTemplateFiled(String projectId, String worksheetId, String templateId, int version, String templateName,
                                                 String controlsJson, String appVersion) {
        // A fixed 0 goes after version; callers of this wrapper cannot set that argument. The
        // controls JSON is sent unchanged.
        return mWorksheetRepository.saveTemplateFiled(worksheetId, projectId, templateId, version, 0, templateName, controlsJson, appVersion);
    }

    public Observable<Boolean> editWorkSheetDec(String worksheetId, String desc) {
        return mWorksheetRepository.editWorkSheetDec(worksheetId, desc);
    }

    public Observable<Boolean> editWorkSheetName(String worksheetId, String name) {
        return mWorksheetRepository.editWorkSheetName(worksheetId, name);
    }

    public Observable<Boolean> deleteWorksheet(String worksheetId, String projectId) {
        return mWorksheetRepository.deleteWorksheet(worksheetId, projectId);
    }

    public Observable<Boolean> deleteWorksheetView(String viewId, String worksheetId) {
        // The repository takes worksheetId first and viewId second.
        return mWorksheetRepository.deleteWorksheetView(worksheetId, viewId);
    }

    public Observable<WorkSheetView> copyWorksheetView(String viewId, String worksheetId) {
        return mWorksheetRepository.copyWorksheetView(viewId, worksheetId);
    }

    public Observable<Boolean> sortWorksheetView(String worksheetId, String viewIds) {
        // Every sort made through this wrapper sends an empty third argument.
        return mWorksheetRepository.sortWorksheetView(worksheetId, viewIds, "");
    }

    /**
     * Creates (empty worksheetViewId) or changes a view.
     */
    public Observable<WorkSheetView> saveWorksheetView(String worksheetId, String appId, WorkSheetView view) {
        // A null viewId is sent as an empty string. Sort direction goes as view.sortType != 1, so
        // sortType 1 sends false and any other value sends true; the same test builds the sort
        // JSON in getNewWorkSheetRecordHistoryFasterNavFilter. Shown and hidden control ids go as
        // Gson JSON arrays, or as empty strings when null. showControlName goes as 1 or 0, and the
        // remaining arguments are fixed defaults.
        return mWorksheetRepository.saveWorksheetView(worksheetId, view.viewId == null ? "" : view.viewId, view.viewType, view.name,
                view.viewControl, appId, view.coverCid, view.sortCid, view.sortType != 1, "",
                false, view.showControls == null ? "" : new Gson().toJson(view.showControls), 0,
                view.mHideControlIds == null ? "" : new Gson().toJson(view.mHideControlIds),
                view.showControlName ? 1 : 0, false, "", "");
    }

    public Observable<ArrayList<WorkSheetFilterList>> getWorkSheetFilters(String worksheetId) {
        return mWorksheetRepository.getWorkSheetFilters(worksheetId);
    }

    public Observable<WorkSheetFilterItemData> getFilterById(String filterId) {
        return mWorksheetRepository.getFilterById(filterId);
    }

    /**
     * Saves a filter of a worksheet (empty filterId: a new one). filterType 1 keeps it for the
     * user, 2 makes it public; filterItems is the JSON of its conditions.
     */
    public Observable<WorkSheetFilterList> saveWorksheetFilter(String filterId, String worksheetId, int filterType, String name,
                                                               String filterItems, String viewId) {
        // Reordered for the repository: name first, then filterId, filterType, worksheetId, viewId
        // and the conditions JSON.
        return mWorksheetRepository.saveWorksheetFilter(name, filterId, filterType, worksheetId, viewId, filterItems);
    }

    public Observable<Boolean> deleteWorkSheetFilter(String filterId) {
        return mWorksheetRepository.deleteWorkSheetFilter(filterId);
    }

    public Observable<ArrayList<WorkSheetNavGroupCount>> getNavGroup(String worksheetId, String appId, String keywords, String filter, String sorts) {
        return mWorksheetRepository.getNavGroup(worksheetId, appId, keywords, filter, sorts);
    }

    public Observable<ArrayList<WorkSheetLog>> getWorkSheetLogs(String worksheetId, String rowId, int pageIndex) {
        // Log pages are fixed at 20 entries.
        return mWorksheetRepository.getWorkSheetLogs(worksheetId, pageIndex, 20, rowId);
    }

    // endregion

    // region record pages

    /**
     * One query of the record-list family; the public overloads fill it from their parameters.
     */
    public static class RowQuery {
        public String worksheetId;
        public String viewId;
        public String appId;
        public String appSectionId;
        /**
         * Pages count from 1, with 20 rows per page unless the caller sets pageSize.
         */
        public int pageIndex = 1;
        public int pageSize = 20;
        /**
         * searchType and status both default to 1, which the first overload then overwrites with
         * the caller's values.
         */
        public int searchType = 1;
        public int status = 1;
        public boolean notGetTotal;
        /**
         * Left at GET_TYPE_NORMAL by every overload except those that take a getType argument.
         */
        public int getType = GET_TYPE_NORMAL;
        /**
         * Also sets the keyword flag in queryRows: non-empty text sends true together with the
         * text, and null or empty sends false with an empty string.
         */
        public String keyWords;
        /**
         * sortControls, filterControls, fastFilters and navGroupFilters hold JSON array text,
         * usually from sortJson or mergeFilters; null is sent as an empty string.
         */
        public String sortControls;
        public String filterControls;
        public String fastFilters;
        public String navGroupFilters;
        /**
         * A JSON object of extra parameters, such as filterId, calendar or the relation keys,
         * depending on which overload filled it; null is sent as an empty string.
         */
        public String requestParams;
        public boolean navGroupEnumOpen;
        public String whereType;
        public String reportId;
        /**
         * Unlike the JSON text fields, this one is passed on as it stands, null included.
         */
        public String titleDefaultName;

        public RowQuery(String worksheetId) {
            this.worksheetId = worksheetId;
        }
    }

    /**
     * The single place where a RowQuery becomes a repository call. For example, keyWords "abc"
     * sends true and "abc", while null keyWords sends false and an empty string.
     */
    public Observable<WorkSheetRecordHistoryEntity> queryRows(RowQuery q) {
        return mWorksheetRepository.getWorkSheetRecordHistoryFilters(q.worksheetId, q.viewId, q.pageIndex, q.appId, q.appSectionId,
                q.titleDefaultName, q.pageSize, q.searchType, q.status, q.notGetTotal, q.getType, !TextUtils.isEmpty(q.keyWords),
                nvl(q.keyWords), nvl(q.sortControls), nvl(q.filterControls), nvl(q.navGroupFilters), nvl(q.requestParams),
                q.navGroupEnumOpen, nvl(q.whereType), nvl(q.fastFilters), nvl(q.reportId));
    }

    /**
     * Number of rows the query would give, as text.
     */
    public Observable<String> getFilterRowsTotalNum(RowQuery q) {
        // Takes the same fields as queryRows except titleDefaultName, requestParams,
        // navGroupEnumOpen and reportId, which are not sent for the count.
        return mWorksheetRepository.getFilterRowsTotalNum(q.worksheetId, q.viewId, q.pageIndex, q.appId, q.appSectionId, q.pageSize,
                q.searchType, q.status, q.notGetTotal, q.getType, !TextUtils.isEmpty(q.keyWords), nvl(q.keyWords), nvl(q.sortControls),
                nvl(q.filterControls), nvl(q.navGroupFilters), nvl(q.fastFilters), nvl(q.whereType));
    }

    private static String nvl(String s) {
        return s == null ? "" : s;
    }

    /**
     * Builds the sortControls JSON ([{controlId, isAsc}]) from one sort control; empty when none.
     */
    public static String sortJson(String sortControlId, boolean isAsc) {
        // For sortControlId c1 and isAsc false this returns [{"controlId":"c1","isAsc":false}]. A
        // null or empty id returns an empty string, and any JSON error also becomes an empty
        // string.
        if (TextUtils.isEmpty(sortControlId)) {
            return "";
        }
        try {
            return new org.json.JSONArray().put(new JSONObject().put("controlId", sortControlId).put("isAsc", isAsc)).toString();
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Rows of a view (the view tab's first page and the draft count); no list entities are built.
     */
    public Observable<WorkSheetRecordHistoryEntity> getNewWorkSheetRecordHistory(String worksheetId, String keywords, int searchType, String sortControlId,
                                                                                 String filterControls, String titleDefaultName, int status, int pageIndex,
                                                                                 int pageSize, boolean isAsc, int getType, String unnamed, String appId, String viewId) {
        // Fields this overload does not set keep the RowQuery defaults: no fast, navigation or
        // extra parameters, and notGetTotal false.
        RowQuery q = new RowQuery(worksheetId);
        q.keyWords = keywords;
        q.searchType = searchType;
        q.sortControls = sortJson(sortControlId, isAsc);
        q.filterControls = filterControls;
        q.titleDefaultName = titleDefaultName;
        q.status = status;
        q.pageIndex = pageIndex;
        q.pageSize = pageSize;
        q.getType = getType;
        q.appId = appId;
        q.viewId = viewId;
        return queryRows(q);
    }

    /**
     * The same query from the QR scanner, with the view's controls to fill the entities.
     */
    public Observable<WorkSheetRecordHistoryEntity> getNewWorkSheetRecordHistory(String worksheetId, String keywords, int searchType, String sortControlId,
                                                                                 String filterControls, String titleDefaultName, int status, int pageIndex,
                                                                                 int pageSize, boolean isAsc, int getType, String unnamed, String appId, String viewId,
                                                                                 ArrayList<WorkSheetControlPermission> permissions, WorkSheetView view, String fastFilters) {
        // Differs from the overload above only in sending fastFilters; every other query field is
        // set the same way.
        RowQuery q = new RowQuery(worksheetId);
        q.keyWords = keywords;
        q.searchType = searchType;
        q.sortControls = sortJson(sortControlId, isAsc);
        q.filterControls = filterControls;
        q.titleDefaultName = titleDefaultName;
        q.status = status;
        q.pageIndex = pageIndex;
        q.pageSize = pageSize;
        q.getType = getType;
        q.appId = appId;
        q.viewId = viewId;
        q.fastFilters = fastFilters;
        return queryRows(q);
    }

    /**
     * The view tab's query: the view's filter (filterId), its sort and the receive-control, sort
     * filter.
     */
    public Observable<WorkSheetRecordHistoryEntity> getNewWorkSheetRecordHistory(String appId, String worksheetId, int searchType, String filterId,
                                                                                 String sortControlId, String titleDefaultName, int viewType, int pageIndex,
                                                                                 int pageSize, boolean isAsc, int sortType, String unnamed, String viewId,
                                                                                 String filterControls, ArrayList<WorkSheetControlPermission> permissions,
                                                                                 WorkSheetView view) {
        // status keeps its default of 1 and getType stays GET_TYPE_NORMAL in this overload.
        RowQuery q = new RowQuery(worksheetId);
        q.appId = appId;
        q.searchType = searchType;
        q.filterControls = filterControls;
        q.sortControls = sortJson(sortControlId, isAsc);
        q.titleDefaultName = titleDefaultName;
        q.pageIndex = pageIndex;
        q.pageSize = pageSize;
        // The view's own id wins over the viewId argument whenever the view has one.
        q.viewId = view != null && !TextUtils.isEmpty(view.viewId) ? view.viewId : viewId;
        // The filter goes as {"filterId": id} in requestParams; an empty filterId sends an empty
        // string instead.
        q.requestParams = TextUtils.isEmpty(filterId) ? "" : jsonOf("filterId", filterId);
        return queryRows(q);
    }

    /**
     * Rows of a view with its navigation group filter (group list screen).
     */
    public Observable<WorkSheetRecordHistoryEntity> getNewWorkSheetRecordHistoryFasterNavFilter(String worksheetId, String filterControls, int searchType,
                                                                                                String keywords, String searchFilters, String titleDefaultName,
                                                                                                int status, int pageIndex, int pageSize, boolean isGroup,
                                                                                                int filterType, String unnamed, boolean notGetTotal, String appId,
                                                                                                String viewId, WorkSheetView view, String navFilters, String navName,
                                                                                                String fastFilters, boolean navGroupEnumOpen, String whereType) {
        RowQuery q = new RowQuery(worksheetId);
        // The search conditions are appended after the caller's filter as one JSON array (see
        // mergeFilters).
        q.filterControls = mergeFilters(filterControls, searchFilters);
        q.searchType = searchType;
        q.keyWords = keywords;
        q.titleDefaultName = titleDefaultName;
        q.status = status;
        q.pageIndex = pageIndex;
        q.pageSize = pageSize;
        q.notGetTotal = notGetTotal;
        q.appId = appId;
        q.viewId = viewId;
        q.navGroupFilters = navFilters;
        q.fastFilters = fastFilters;
        q.navGroupEnumOpen = navGroupEnumOpen;
        q.whereType = whereType;
        // The sort comes only from the view. With no view or no sort control the query has no
        // sortControls, and sortType 1 sends isAsc false.
        if (view != null && !TextUtils.isEmpty(view.sortCid)) {
            q.sortControls = sortJson(view.sortCid, view.sortType != 1);
        }
        return queryRows(q);
    }

    /**
     * Rows offered for a relation, navigation or query field (no entities built). When
     * relationWorksheetId/rowId/controlId are given the server leaves out the rows already linked
     * from that field. requestParams is a JSON object string or an object Gson writes (for example
     * a GetRowsRequestParams with {@code _system_excluderowids}); its keys go beside the relation keys.
     */
    public Observable<WorkSheetRecordHistoryEntity> getWorkSheetRecordHistoryNoGenerate(String worksheetId, String keywords, int searchType, String sortControls,
                                                                                        String filterControls, String titleDefaultName, int status, int pageIndex,
                                                                                        int pageSize, boolean notGetTotal, int getType, String unnamed,
                                                                                        boolean isScan, String relationWorksheetId, String rowId, String controlId,
                                                                                        String appId, String viewId, String keywordsFilter, String searchFilters,
                                                                                        Object requestParams) {
        RowQuery q = new RowQuery(worksheetId);
        q.keyWords = keywords;
        q.searchType = searchType;
        q.sortControls = sortControls;
        // Three filter sources become one array: the caller's filter, then searchFilters, then
        // keywordsFilter. Empty sources are skipped, and when either side of a merge is not JSON
        // array text, only the left side is kept.
        q.filterControls = mergeFilters(mergeFilters(filterControls, searchFilters), keywordsFilter);
        q.titleDefaultName = titleDefaultName;
        q.status = status;
        q.pageIndex = pageIndex;
        q.pageSize = pageSize;
        q.notGetTotal = notGetTotal;
        q.getType = getType;
        q.appId = appId;
        q.viewId = viewId;
        // requestParams may be text or any object; an object is first written to JSON by Gson.
        // relationParams then adds the non-empty relation keys. For example
        // {"_system_excluderowids":["r1"]} with relation worksheet w2, row r9 and control c3
        // becomes one object holding all four keys.
        q.requestParams = relationParams(relationWorksheetId, rowId, controlId, requestParams == null ? null
                : requestParams instanceof String ? (String) requestParams : new Gson().toJson(requestParams));
        return queryRows(q);
    }

    /**
     * As above, for the scan and OCR screens; isScanQR asks the server to match the text exactly.
     */
    public Observable<WorkSheetRecordHistoryEntity> getWorkSheetRecordHistoryNoGenerate(String worksheetId, String keywords, int searchType, String sortControls,
                                                                                        String filterControls, String titleDefaultName, int status, int pageIndex,
                                                                                        int pageSize, boolean notGetTotal, int getType, String unnamed,
                                                                                        boolean isScan, String relationWorksheetId, String rowId, String controlId,
                                                                                        String appId, String viewId, boolean isScanQR, String keywordsFilter,
                                                                                        String searchFilters, String requestParams) {
        // isScan and isScanQR are combined with ||, so either one passes true. The String
        // requestParams reaches the Object overload, which uses it as text.
        return getWorkSheetRecordHistoryNoGenerate(worksheetId, keywords, searchType, sortControls, filterControls, titleDefaultName, status, pageIndex,
                pageSize, notGetTotal, getType, unnamed, isScan || isScanQR, relationWorksheetId, rowId, controlId, appId, viewId, keywordsFilter,
                searchFilters, requestParams);
    }

    /**
     * Hierarchy rows for a navigation group of a hierarchy view (getType 10: the roots, or the
     * children of kanbanKey).
     */
    public Observable<WorkSheetRecordHistoryEntity> getGradeWorkSheetRecordHistoryByKanban(String worksheetId, String keywords, int searchType, String sortControls,
                                                                                           String filterControls, String titleDefaultName, int status, int pageIndex,
                                                                                           int pageSize, boolean notGetTotal, int getType, String unnamed, String appId,
                                                                                           String viewId, ArrayList<WorkSheetControlPermission> permissions,
                                                                                           WorkSheetView view, int layer, String fastFilters, String navGroupFilters,
                                                                                           String parentRowId, boolean onlyRoot, String kanbanKey) {
        // Calls the repository's plain history query instead of queryRows, since RowQuery has no
        // fields for layer, parentRowId, kanbanKey or onlyRoot; the app section goes as null.
        // Filters merge in the order navigation group, fast filters, then the caller's filter.
        // parentRowId travels as {"parentRowId": id} when given, and onlyRoot as the text "true"
        // or "false".
        return mWorksheetRepository.getWorkSheetRecordHistory(worksheetId, viewId, pageIndex, appId, null, titleDefaultName, pageSize, searchType, status,
                notGetTotal, getType, !TextUtils.isEmpty(keywords), nvl(keywords), nvl(sortControls), layer,
                mergeFilters(mergeFilters(navGroupFilters, fastFilters), filterControls),
                TextUtils.isEmpty(parentRowId) ? "" : jsonOf("parentRowId", parentRowId), nvl(kanbanKey), String.valueOf(onlyRoot));
    }

    /**
     * One page of a kanban view, all stages (stageKey null) or one stage.
     */
    public Observable<WorkSheetRecordHistoryEntity> getWorkSheetStageRecordHistory(String worksheetId, String keywords, int searchType, String sortControlId,
                                                                                   String sortType, String titleDefaultName, int filterType, int pageIndex,
                                                                                   int pageSize, boolean hasFilter, int appType, String unnamed, String appId,
                                                                                   String viewId, ArrayList<WorkSheetControlPermission> permissions,
                                                                                   WorkSheetView view, String filterControls, String stageKey, String moduleId,
                                                                                   String reportId, String worksheetViewId) {
        // A sortType of "2" or "desc" in any case means descending; any other value, null
        // included, means ascending. For example, c1 with "desc" gives
        // [{"controlId":"c1","isAsc":false}]. Without a sort control no sort JSON is sent,
        // whatever sortType is.
        String sorts = TextUtils.isEmpty(sortControlId) ? "" : sortJson(sortControlId, !"2".equals(sortType) && !"desc".equalsIgnoreCase(sortType));
        // Fixed here are notGetTotal false, GET_TYPE_NORMAL and an empty string before the filter.
        // reportId travels as {"reportId": id}, a null stageKey goes as an empty string, and
        // sortType is also sent raw as the last argument.
        return mWorksheetRepository.getWorkSheetStageRecordHistory(worksheetId, viewId, pageIndex, appId, moduleId, titleDefaultName, pageSize, searchType,
                filterType, false, GET_TYPE_NORMAL, !TextUtils.isEmpty(keywords), nvl(keywords), sorts, "", nvl(filterControls),
                TextUtils.isEmpty(reportId) ? "" : jsonOf("reportId", reportId), nvl(stageKey), nvl(sortType));
    }

    /**
     * Rows of a calendar view: those whose begin date (the view's begin control) lies between
     * begin and end, or with unscheduled those that have no begin date.
     */
    public Observable<WorkSheetRecordHistoryEntity> getCalendarRows(String worksheetId, String appId, WorkSheetView view, String begin, String end,
                                                                    boolean unscheduled, String filterControls, String keywords, String titleDefaultName) {
        RowQuery q = new RowQuery(worksheetId);
        q.appId = appId;
        q.viewId = view != null ? view.viewId : null;
        q.filterControls = filterControls;
        q.keyWords = keywords;
        // With the default pageIndex of 1, a page size of 1000 asks for the whole date range in
        // one load.
        q.pageSize = 1000;
        q.titleDefaultName = titleDefaultName;
        try {
            JSONObject calendar = new JSONObject();
            // Without a view or its advance setting, the begin and end control ids are left out
            // and only the dates and the unscheduled flag are sent.
            if (view != null && view.mWorkSheetViewAdvanceSetting != null) {
                calendar.put("beginControlId", view.getCalendarConfigFirstStartControlId());
                calendar.put("endControlId", view.mWorkSheetViewAdvanceSetting.enddate);
            }
            calendar.put("begin", begin);
            calendar.put("end", end);
            calendar.put("unscheduled", unscheduled);
            // requestParams becomes {"calendar": {...}}. begin and end are put in as given, so
            // their format is the caller's.
            q.requestParams = new JSONObject().put("calendar", calendar).toString();
        } catch (Exception ignored) {
        }
        // If building the JSON threw, requestParams is still null and goes out as an empty string,
        // so the rows come back without the calendar limits.
        return queryRows(q);
    }

    /**
     * Rows whose ids are given (comma separated).
     */
    public Observable<WorkSheetRecordHistoryEntity> getRowsByIds(String worksheetId, String rowIds, String viewId, String lang) {
        // rowIds reach the repository unchanged; the page is translated, and no list entities are
        // built here.
        return translate(mWorksheetRepository.getRowsByIds(worksheetId, viewId, rowIds), lang);
    }

    /**
     * Rows linked from a relation or sub-table field of a row; with withDetail the list
     * entities are built from the related worksheet's template.
     */
    public Observable<WorkSheetRecordHistoryEntity> getRowRelationRows(final String worksheetId, final String rowId, final String controlId, int pageIndex,
                                                                       int pageSize, final boolean withDetail, final WorksheetTemplateControl control,
                                                                       final WorksheetTemplateEntity template, String sorts, boolean isDesc, int getType,
                                                                       String ignoreControls, boolean usePost) {
        // usePost picks the repository's POST form. Both forms take the same arguments, with null
        // ignoreControls and sorts sent as empty strings.
        Observable<WorkSheetRecordHistoryEntity> obs = usePost
                ? mWorksheetRepository.getRowRelationRowsPost(worksheetId, rowId, controlId, pageIndex, pageSize, isDesc, nvl(ignoreControls), getType, nvl(sorts))
                : mWorksheetRepository.getRowRelationRows(worksheetId, rowId, controlId, pageIndex, pageSize, isDesc, nvl(ignoreControls), getType, nvl(sorts));
        return obs.map(new Func1<WorkSheetRecordHistoryEntity, WorkSheetRecordHistoryEntity>() {
            @Override
            public WorkSheetRecordHistoryEntity call(WorkSheetRecordHistoryEntity entity) {
                // Entities are built only when withDetail is set and a template is given. The
                // given template replaces whatever the page carried. The list is then built
                // through generatedMoreRelevanceRowEntity with the relation control as the field,
                // not local, and without permissions.
                if (withDetail && template != null) {
                    entity.mTemplates = template;
                    ArrayList<WorksheetRecordListEntity> list = new ArrayList<>();
                    generatedMoreRelevanceRowEntity(list, entity, 1, "", false, null, control, false);
                    entity.mRecordListEntities = list;
                }
                return entity;
            }
        });
    }

    /**
     * Appends the items of array b after those of array a; for example [{"x":1}] and [{"y":2}]
     * give [{"x":1},{"y":2}]. An empty a returns b (an empty string when b is null), and an empty
     * b returns a. If either text is not a JSON array, a is returned unchanged and b is dropped.
     */
    private static String mergeFilters(String a, String b) {
        if (TextUtils.isEmpty(a)) {
            return nvl(b);
        }
        if (TextUtils.isEmpty(b)) {
            return a;
        }
        try {
            org.json.JSONArray x = new org.json.JSONArray(a);
            org.json.JSONArray y = new org.json.JSONArray(b);
            for (int i = 0; i < y.length(); i++) {
                x.put(y.get(i));
            }
            return x.toString();
        } catch (Exception e) {
            return a;
        }
    }

    /**
     * A one-key JSON object: ("filterId", "f1") gives {"filterId":"f1"}. A JSON error yields an
     * empty string.
     */
    private static String jsonOf(String key, String value) {
        try {
            return new JSONObject().put(key, value).toString();
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * The relation source (worksheet, row, field) merged into the extra request parameters.
     */
    private static String relationParams(String relationWorksheetId, String rowId, String controlId, String requestParams) {
        // Each relation key is added only when non-empty, and it overwrites a key of the same name
        // already in requestParams. If requestParams is not JSON object text, the catch returns it
        // as it was, without the relation keys.
        try {
            JSONObject json = TextUtils.isEmpty(requestParams) ? new JSONObject() : new JSONObject(requestParams);
            if (!TextUtils.isEmpty(relationWorksheetId)) {
                json.put("relationWorksheetId", relationWorksheetId);
            }
            if (!TextUtils.isEmpty(rowId)) {
                json.put("rowId", rowId);
            }
            if (!TextUtils.isEmpty(controlId)) {
                json.put("controlId", controlId);
            }
            // With no keys at all, the result is an empty string rather than {}.
            return json.length() == 0 ? "" : json.toString();
        } catch (Exception e) {
            return nvl(requestParams);
        }
    }

    // endregion

    // region building list entities

    /**
     * One list entity from one row string: system keys through Gson, every template control
     * cloned with the row's value, the title from the attribute-1 control (unnamed when empty),
     * the shown controls after the view and the field permissions.
     */
    public WorksheetRecordListEntity buildEntity(String rowJson, WorksheetTemplateEntity template, String unnamed,
                                                 ArrayList<WorkSheetControlPermission> permissions, WorkSheetView view) {
        WorksheetRecordListEntity entity;
        JsonObject row;
        try {
            // Gson fills the entity's own fields from the row's keys, and the same text is parsed
            // again as a JsonObject for the control values. Text that does not parse as an object
            // makes the method return null, and fill skips such rows.
            entity = new Gson().fromJson(rowJson, WorksheetRecordListEntity.class);
            row = JsonParser.parseString(rowJson).getAsJsonObject();
        } catch (Exception e) {
            return null;
        }
        if (entity == null) {
            return null;
        }
        entity.sourceValue = rowJson;
        entity.mAllControls = new ArrayList<>();
        entity.mShowControls = new ArrayList<>();
        // Without a template the entity gets no controls, so no title control is found and the
        // title falls back to unnamed at the end.
        ArrayList<WorksheetTemplateControl> controls = template != null && template.mControls != null ? template.mControls : new ArrayList<WorksheetTemplateControl>();
        for (WorksheetTemplateControl templateControl : controls) {
            // Values go on a clone rather than on the template's control, which every row of the
            // page shares. The value is the row's cell as text (see valueOf), or an empty string
            // when the row lacks the key.
            WorksheetTemplateControl control = templateControl.clone();
            control.value = valueOf(row, control.mControlId);
            entity.mAllControls.add(control);
            // The first control with attribute 1 becomes the title control, and later attribute-1
            // controls are treated as ordinary fields. An empty title cell gives the unnamed text.
            if (control.mAttribute == 1 && entity.mTitleControl == null) {
                entity.mTitleControl = control;
                entity.mTitle = TextUtils.isEmpty(control.value) ? unnamed : control.value;
            }
        }
        for (WorksheetTemplateControl control : entity.mAllControls) {
            // The title control never appears among the shown controls; isShown also drops
            // unreadable fields, the view's hidden ids and layout types.
            if (control == entity.mTitleControl || !isShown(control, permissions, view)) {
                continue;
            }
            entity.mShowControls.add(control);
        }
        // When the view lists shown control ids, the shown controls are rebuilt in that order and
        // any shown control not listed is dropped. For example, view ids [b, a] with shown
        // controls a, b, c leave b, a.
        if (view != null && view.showControls != null && !view.showControls.isEmpty()) {
            // the view's order of shown controls
            ArrayList<WorksheetTemplateControl> ordered = new ArrayList<>();
            for (String id : view.showControls) {
                for (WorksheetTemplateControl control : entity.mShowControls) {
                    if (TextUtils.equals(id, control.mControlId)) {
                        ordered.add(control);
                    }
                }
            }
            entity.mShowControls = ordered;
        }
        // A separate list with the same controls, so a later change to one list does not change
        // the other.
        entity.mStageShowControls = new ArrayList<>(entity.mShowControls);
        // The first three shown controls fill the sub, third and fourth slots in that order; with
        // fewer shown controls, the later slots are not set here.
        if (entity.mShowControls.size() > 0) {
            WorksheetTemplateControl sub = entity.mShowControls.get(0);
            entity.mSubControl = sub;
            entity.mSubControlId = sub.mControlId;
            entity.mSubTitle = sub.mControlName;
            entity.mSubValue = sub.value;
            entity.mSubType = sub.mType;
            entity.mSubEnumDefault = sub.mEnumDefault;
        }
        if (entity.mShowControls.size() > 1) {
            WorksheetTemplateControl third = entity.mShowControls.get(1);
            entity.mThirdControl = third;
            entity.mThirdControlId = third.mControlId;
            entity.mThirdTitle = third.mControlName;
            entity.mThirdValue = third.value;
            entity.mThirdType = third.mType;
            entity.mThridEnumDefault = third.mEnumDefault;
        }
        if (entity.mShowControls.size() > 2) {
            WorksheetTemplateControl fourth = entity.mShowControls.get(2);
            entity.mFourtControl = fourth;
            entity.mFourtControlId = fourth.mControlId;
            entity.mFourTitle = fourth.mControlName;
            entity.mFourValue = fourth.value;
            entity.mFourType = fourth.mType;
            entity.mFourEnumDefault = fourth.mEnumDefault;
        }
        // The cover is looked up among all controls, not only the shown ones, so a field left out
        // of the shown list can still be the cover.
        if (view != null && !TextUtils.isEmpty(view.coverCid)) {
            for (WorksheetTemplateControl control : entity.mAllControls) {
                if (view.coverCid.equals(control.mControlId)) {
                    entity.coverControl = control;
                }
            }
        }
        // Gives unnamed as the title when nothing above has set one, for example when the template
        // has no attribute-1 control.
        if (entity.mTitle == null) {
            entity.mTitle = unnamed;
        }
        return entity;
    }

    /**
     * A control is hidden by any permission entry for its id that has notRead, or by the view's
     * hidden id list; the layout types are checked last. With null permissions and a null view,
     * only the type test applies.
     */
    private static boolean isShown(WorksheetTemplateControl control, ArrayList<WorkSheetControlPermission> permissions, WorkSheetView view) {
        if (permissions != null) {
            for (WorkSheetControlPermission permission : permissions) {
                if (TextUtils.equals(permission.controlId, control.mControlId) && permission.notRead) {
                    return false;
                }
            }
        }
        if (view != null && view.mHideControlIds != null && view.mHideControlIds.contains(control.mControlId)) {
            return false;
        }
        // section lines and remarks are layout, not values
        return control.mType != 22 && control.mType != 10010;
    }

    /**
     * The value of a control in a row object: text as it is, numbers and booleans as text, arrays
     * and objects as their JSON.
     */
    public static String valueOf(JsonObject row, String controlId) {
        // Examples: "abc" gives abc, 12 gives 12, true gives true, and [{"sid":"1"}] gives its
        // JSON text. A missing key or a JSON null gives an empty string, so a value from here is
        // never null.
        if (row == null || controlId == null || !row.has(controlId)) {
            return "";
        }
        JsonElement element = row.get(controlId);
        if (element == null || element.isJsonNull()) {
            return "";
        }
        if (element.isJsonPrimitive()) {
            return element.getAsString();
        }
        return element.toString();
    }

    /**
     * Shared by every generate* method. Builds one entity per row string with the page's own
     * template and appends it after whatever the caller's list already holds; rows that fail to
     * parse are dropped. A null page or a null row list leaves the list as it was.
     */
    private void fill(ArrayList<WorksheetRecordListEntity> list, WorkSheetRecordHistoryEntity history, String unnamed,
                      ArrayList<WorkSheetControlPermission> permissions, WorkSheetView view) {
        if (history == null || history.mDatas == null) {
            return;
        }
        for (String rowJson : history.mDatas) {
            WorksheetRecordListEntity entity = buildEntity(rowJson, history.mTemplates, unnamed, permissions, view);
            if (entity != null) {
                list.add(entity);
            }
        }
    }

    /**
     * The list entities of a record page (list, table and gallery views).
     */
    public void generatedEntity(ArrayList<WorksheetRecordListEntity> list, WorkSheetRecordHistoryEntity history, int filterType, String unnamed,
                                boolean isLocal, ArrayList<WorkSheetControlPermission> permissions, WorkSheetView view, boolean isCalendar) {
        // The loop covers the whole list, so entries the caller put there before this call get the
        // isLocal flag too.
        fill(list, history, unnamed, permissions, view);
        for (WorksheetRecordListEntity entity : list) {
            entity.isLocalData = isLocal;
        }
    }

    /**
     * The page's template with the system controls added, so an empty page still has its layout.
     */
    public void generateRecordTemplate(WorkSheetRecordHistoryEntity history, WorksheetTemplateEntity template, String unnamed, int viewType,
                                       ArrayList<WorkSheetControlPermission> permissions, WorkSheetView view) {
        // A null template keeps the page's own template. The page's entity list is replaced by a
        // new one, so entities from an earlier call on the same page are not kept.
        if (template != null) {
            history.mTemplates = template;
        }
        ArrayList<WorksheetRecordListEntity> list = new ArrayList<>();
        fill(list, history, unnamed, permissions, view);
        history.mRecordListEntities = list;
    }

    /**
     * Rows of a relation field: titles from the related worksheet's title control, shown
     * controls after the field's showControls.
     */
    public void generatedMoreRelevanceRowEntity(ArrayList<WorksheetRecordListEntity> list, WorkSheetRecordHistoryEntity history, int filterType,
                                                String unnamed, boolean isLocal, ArrayList<WorkSheetControlPermission> permissions,
                                                WorksheetTemplateControl relevanceControl, boolean isCalendar) {
        // A view made from the field's showControls and coverCid lets buildEntity order the rows'
        // controls and pick the cover by the field. Without showControls no view is used, and
        // every readable non-layout field shows in template order.
        WorkSheetView fieldView = null;
        if (relevanceControl != null && relevanceControl.showControls != null && !relevanceControl.showControls.isEmpty()) {
            fieldView = new WorkSheetView();
            fieldView.showControls = relevanceControl.showControls;
            fieldView.coverCid = relevanceControl.coverCid;
        }
        fill(list, history, unnamed, permissions, fieldView);
        for (WorksheetRecordListEntity entity : list) {
            entity.isLocalData = isLocal;
            // A sourceTitleControlId overrides the attribute-1 title; if it matches no control,
            // the title from buildEntity stays. The shown controls were picked while the
            // attribute-1 control was the title, so the new title control can also appear among
            // them.
            if (relevanceControl != null && !TextUtils.isEmpty(relevanceControl.sourceTitleControlId)) {
                for (WorksheetTemplateControl control : entity.mAllControls) {
                    if (relevanceControl.sourceTitleControlId.equals(control.mControlId)) {
                        entity.mTitleControl = control;
                        entity.mTitle = TextUtils.isEmpty(control.value) ? unnamed : control.value;
                    }
                }
            }
        }
    }

    /**
     * Hierarchy (grade) entities: each row gets its level under parent; titleControlId names the
     * control whose value is the title, sourceControlId the parent-link control.
     */
    public void generatedGradeViewEntity(ArrayList<WorksheetRecordListEntity> list, WorkSheetRecordHistoryEntity history, int filterType, String unnamed,
                                         boolean isLocal, ArrayList<WorkSheetControlPermission> permissions, WorkSheetView view, String titleControlId,
                                         WorksheetRecordListEntity parent, boolean isCalendar, ArrayList<WorksheetRecordListEntity> recordList,
                                         String sourceControlId) {
        // Titles are overridden by titleControlId in the same way as in
        // generatedMoreRelevanceRowEntity.
        fill(list, history, unnamed, permissions, view);
        for (WorksheetRecordListEntity entity : list) {
            entity.isLocalData = isLocal;
            if (!TextUtils.isEmpty(titleControlId)) {
                for (WorksheetTemplateControl control : entity.mAllControls) {
                    if (titleControlId.equals(control.mControlId)) {
                        entity.mTitleControl = control;
                        entity.mTitle = TextUtils.isEmpty(control.value) ? unnamed : control.value;
                    }
                }
            }
            // uniqueId is the path of row ids from the top: row r3 under a parent with uniqueId
            // r1/r2 gets r1/r2/r3, while a top row gets just its own id. level is set only under a
            // parent, as one more than the parent's level.
            entity.uniqueId = (parent != null ? parent.uniqueId + "/" : "") + entity.mRowId;
            if (parent != null) {
                entity.mParentEntity = parent;
                entity.mParentUniqueId = parent.uniqueId;
                entity.level = parent.level + 1;
            }
        }
        // The parent's children become a copy of the whole list, entries added before this call
        // included, and the count becomes its size; any earlier children are replaced.
        if (parent != null) {
            parent.mChildEntities = new ArrayList<>(list);
            parent.mChidEntitiesCount = list.size();
        }
    }

    /**
     * Kanban: every row of the page goes to the stage whose key is the row's value of the view's
     * group control; each stage knows its count and whether more rows wait.
     */
    public void generaRecordStageViewData(WorkSheetRecordHistoryEntity history, WorksheetTemplateEntity template, int filterType,
                                          ArrayList<WorkSheetControlPermission> permissions, WorkSheetView view, String unnamed) {
        if (template != null) {
            history.mTemplates = template;
        }
        // The page's entity list is replaced, as in generateRecordTemplate, before the stages are
        // counted.
        ArrayList<WorksheetRecordListEntity> list = new ArrayList<>();
        fill(list, history, unnamed, permissions, view);
        history.mRecordListEntities = list;
        if (history.mStages == null) {
            return;
        }
        // The view's viewControl is the group control; with no view, every row's key is "-1".
        String groupControlId = view != null ? view.viewControl : null;
        for (WorkSheetRowStage stage : history.mStages) {
            // Only this page's rows are counted, so a stage with no row on this page is marked as
            // having no more rows, whatever its total.
            int count = 0;
            for (WorksheetRecordListEntity entity : list) {
                if (TextUtils.equals(stageKeyOf(entity, groupControlId), stage.kanBanKey)) {
                    count++;
                }
            }
            // Example: totalNum 45 at pageIndex 2 gives 45 > 40, so with at least one of the
            // stage's rows here hasMoreData is true; at pageIndex 3 the limit is 60 and it is
            // false. The 20 is the page size assumed for every stage.
            stage.hasMoreData = stage.totalNum > stage.pageIndex * 20 && count > 0;
        }
    }

    /**
     * The stage key of a row: the first option key or member id of the group control's value,
     * "-1" when it has none.
     */
    public static String stageKeyOf(WorksheetRecordListEntity entity, String groupControlId) {
        // A null entity or group id gives "-1", and so does a row without the group control.
        if (entity == null || groupControlId == null) {
            return "-1";
        }
        for (WorksheetTemplateControl control : entity.mAllControls) {
            if (groupControlId.equals(control.mControlId)) {
                String value = control.value;
                // An empty value or an empty JSON array holds no key.
                if (TextUtils.isEmpty(value) || "[]".equals(value)) {
                    return "-1";
                }
                try {
                    com.google.gson.JsonElement e = JsonParser.parseString(value);
                    if (e.isJsonArray() && e.getAsJsonArray().size() > 0) {
                        JsonElement first = e.getAsJsonArray().get(0);
                        if (first.isJsonObject()) {
                            JsonObject o = first.getAsJsonObject();
                            // For an object as first item, the first key found among accountId,
                            // departmentId, organizeId and sid, in that order, is used. For
                            // example [{"accountId":"u1","sid":"x"}] gives u1.
                            for (String key : new String[]{"accountId", "departmentId", "organizeId", "sid"}) {
                                if (o.has(key)) {
                                    return o.get(key).getAsString();
                                }
                            }
                        }
                        // An array whose first item is a plain value gives that value: ["k2","k3"]
                        // gives k2. An object item with none of the keys makes getAsString throw,
                        // and the catch falls back to the whole value.
                        return first.getAsString();
                    }
                } catch (Exception ignored) {
                }
                // Text that is not a JSON array, or that failed above, is the key exactly as it
                // stands.
                return value;
            }
        }
        return "-1";
    }

    /**
     * Writes the loaded related rows into the relation control (its value and its list).
     */
    public void renderRowEntity(WorkSheetRecordHistoryEntity relation, WorksheetTemplateControl control) {
        if (relation == null || control == null) {
            return;
        }
        // Each row becomes a relation item built from the related page's template with no
        // permissions or view, so every readable non-layout field except the title is shown. Rows
        // that fail to parse are skipped.
        ArrayList<WorkSheetRelevanceRowData> rows = new ArrayList<>();
        if (relation.mDatas != null) {
            for (String rowJson : relation.mDatas) {
                WorksheetRecordListEntity entity = buildEntity(rowJson, relation.mTemplates, "", null, null);
                if (entity == null) {
                    continue;
                }
                WorkSheetRelevanceRowData data = new WorkSheetRelevanceRowData();
                data.type = 8;
                data.sid = entity.mRowId;
                data.name = entity.mTitle;
                data.sourcevalue = rowJson;
                data.mEntity = entity;
                data.mShowControls = entity.mShowControls;
                data.allControls = entity.mAllControls;
                rows.add(data);
            }
        }
        // The value is always replaced, even when no rows loaded: a null or empty page gives [].
        control.value = new Gson().toJson(rows);
    }

    /**
     * A loaded row as the item of a relation field.
     */
    public WorkSheetRelevanceRowData changeToWorkSheetRelevanceRowData(RowDetailData rowDetailData) {
        // Controls marked needRemove are left out of both of the item's lists and out of its
        // source values. sourcevalue is a flat JSON object of control id to value plus rowid,
        // shaped like a row of a record page, so valueOf and setSpecialValue can read it.
        WorkSheetRelevanceRowData data = new WorkSheetRelevanceRowData();
        data.type = 8;
        data.sid = rowDetailData.rowId;
        data.name = rowDetailData.titleName;
        data.projectId = rowDetailData.mProjectId;
        JsonObject values = new JsonObject();
        if (rowDetailData.receiveControls != null) {
            for (WorksheetTemplateControl control : rowDetailData.receiveControls) {
                if (control.needRemove) {
                    continue;
                }
                values.addProperty(control.mControlId, control.value);
                data.allControls.add(control);
                data.mRowDetailControls.add(control);
            }
        }
        // Added after the controls, so it replaces any control value stored under the same key.
        values.addProperty("rowid", rowDetailData.rowId);
        data.sourcevalue = values.toString();
        return data;
    }

    /**
     * Tab-table relation fields (show type 6) are shown as tabs of the record, so they leave the
     * sections of the field list.
     */
    public void handleNewTableTabShow(ArrayList<WorksheetTemplateControl> controls) {
        if (controls == null) {
            return;
        }
        for (WorksheetTemplateControl control : controls) {
            // An empty sectionId takes the control out of every section. The list is changed in
            // place, and null entries are skipped.
            if (control != null && control.isRelevanceTabTableShow()) {
                control.sectionId = "";
            }
        }
    }

    /**
     * Sets a control's value from a row object (a JSONObject or its text) when the row has it.
     */
    public static void setSpecialValue(Object row, WorksheetTemplateControl control) {
        if (row == null || control == null) {
            return;
        }
        // Parses row.toString(), so a JSONObject, a JsonObject or their text all work. Anything
        // that does not parse as an object, or a row without the control's key, leaves the value
        // untouched; a key holding JSON null sets an empty value.
        try {
            JsonObject json = JsonParser.parseString(row.toString()).getAsJsonObject();
            if (json.has(control.mControlId)) {
                control.value = valueOf(json, control.mControlId);
            }
        } catch (Exception ignored) {
        }
    }

    // endregion

    // region rows

    public Observable<RowDetailData> getRowById(String worksheetId, String rowId, int show, String titleDefaultName, String viewId, String appId, String lang) {
        return translate(mWorksheetRepository.getRowById(worksheetId, rowId, show, titleDefaultName, viewId, appId), lang);
    }

    /**
     * Like getRowById; with checkView the server answers resultCode 4 for a row outside the view.
     */
    public Observable<RowDetailData> getRowByIdCheck(String worksheetId, String rowId, int show, String titleDefaultName, String appId, String viewId, boolean checkView) {
        // Unlike getRowById, the result is not translated, and viewId moves before appId for the
        // repository.
        return mWorksheetRepository.getRowByIdCheck(worksheetId, rowId, show, titleDefaultName, viewId, appId, checkView);
    }

    public Observable<RowDetailData> getWorkFlowRowById(int show, String instanceId, String workId, String lang) {
        return translate(mWorksheetRepository.getWorkFlowRowById(show, instanceId, workId), lang);
    }

    /**
     * A row with its values in rowData, filled into the template controls (the worksheet's, or
     * the server's template when getTemplate).
     */
    public Observable<RowDetailData> newGetRowDetail(String worksheetId, String rowId, int show, String appId, String viewId, boolean isDemand,
                                                     boolean getTemplate, ArrayList<WorksheetTemplateControl> controls, String titleDefaultName,
                                                     String lang, String discussId) {
        return translate(mWorksheetRepository.newGetRowDetail(worksheetId, rowId, show, appId, viewId, isDemand, getTemplate, controls,
                titleDefaultName, discussId), lang);
    }

    /**
     * Adds a row. receiveControls is the JSON array of {controlId, type, value}; the raw envelope
     * comes back (its data is the new row). The button fields name the custom button (and its
     * source row) that created the row, when one did.
     */
    public Observable<ResponseBody> addWorksheetRow(String worksheetId, String receiveControls, String appId, String socketId, String groupId,
                                                    String viewId, String btnId, String btnWorksheetId, String btnRowId) {
        // Reordered for the repository: viewId goes before socketId, and receiveControls moves
        // after the button ids. The options this form does not take are sent as null.
        return mWorksheetRepository.addWorksheetRow(worksheetId, appId, groupId, null, viewId, socketId, btnId, btnWorksheetId, btnRowId,
                receiveControls, null, null);
    }

    /**
     * Adds a row, or saves it as a draft (addType "draft"), or submits draft draftId.
     */
    public Observable<ResponseBody> addWorksheetRow(String worksheetId, String receiveControls, String appId, String socketId, String groupId,
                                                    String viewId, String btnId, String btnWorksheetId, String btnRowId, int draftId, String addType) {
        // Uses the repository's longer form, which also takes draftId and addType; its other extra
        // slots are null.
        return mWorksheetRepository.addWorksheetRow(worksheetId, appId, groupId, null, viewId, socketId, btnId, btnWorksheetId, btnRowId,
                receiveControls, null, null, null, draftId, null, addType);
    }

    /**
     * Changes the given cells of a row (receiveControls as for adding).
     */
    public Observable<ResponseBody> updateWorksheetRow(String worksheetId, String viewId, String receiveControls, String socketId, String appId, String rowId) {
        return mWorksheetRepository.updateWorksheetRow(worksheetId, viewId, socketId, appId, receiveControls, rowId, null, null, null, null, null);
    }

    /**
     * Changes cells of a row with the remark and draft flags of the record screen; a workflow's
     * fill-in passes its instanceId and workId (null otherwise).
     */
    public Observable<ResponseBody> updateWorksheetRow(String worksheetId, String viewId, String receiveControls, String socketId, String appId, String rowId,
                                                       String remark, boolean isDraft, String updateType, String instanceId, String workId) {
        // isDraft goes as the text "true" or "false"; the button id slot is null.
        return mWorksheetRepository.updateWorksheetRow(worksheetId, viewId, socketId, appId, receiveControls, rowId, null, remark, instanceId, workId,
                String.valueOf(isDraft), null, updateType, null);
    }

    /**
     * A button's row update (lock 41/unlock 42, fill-in from a button): newCell holds the cells.
     */
    public Observable<ResponseBody> updateWorksheetBtnPushRow(ApiUpdateRowParams params) {
        // UpdateType goes as its decimal text, so 41 becomes "41"; the remark and draft slots are
        // null.
        return mWorksheetRepository.updateWorksheetRow(params.worksheetId, params.viewId, params.socketId, params.appId, params.newCell,
                params.rowId, null, null, params.instanceId, params.workId, null, params.BtnId, String.valueOf(params.UpdateType), null);
    }

    /**
     * Deletes rows (rowIds comma separated) into the recycle bin; emits how many went.
     */
    public Observable<Integer> deleteWorksheetRows(String worksheetId, String rowIds, String socketId, String viewId, String appId) {
        return mWorksheetRepository.deleteWorksheetRows(worksheetId, appId, viewId, rowIds, socketId)
                .map(new Func1<ResultCountEntity, Integer>() {
                    @Override
                    public Integer call(ResultCountEntity resultCountEntity) {
                        // Emits 0 when the server sends no count object.
                        return resultCountEntity == null ? 0 : resultCountEntity.count;
                    }
                });
    }

    public Observable<ResultCountEntity> restoreWorksheetRows(String worksheetId, String appId, String viewId, String rowIds, boolean isAll) {
        return mWorksheetRepository.restoreWorksheetRows(worksheetId, appId, viewId, rowIds, null, isAll);
    }

    public Observable<ResultCountEntity> removeWorksheetRowComplete(String worksheetId, String appId, String viewId, String rowIds) {
        return mWorksheetRepository.removeWorksheetRowComplete(worksheetId, appId, viewId, rowIds);
    }

    public Observable<ResultCountEntity> deleteDraftRows(String worksheetId, String appId, String rowIds) {
        return mWorksheetRepository.deleteDraftRows(worksheetId, appId, rowIds);
    }

    public Observable<CopyRowResult> copyWorkSheetRow(String worksheetId, String rowId) {
        return mWorksheetRepository.copyWorkSheetRow(worksheetId, rowId);
    }

    public Observable<CheckControlUnique> checkFieldUnique(String worksheetId, String appId, int controlType, String receiveControls) {
        return mWorksheetRepository.checkFieldUnique(worksheetId, appId, controlType, receiveControls);
    }

    public Observable<ArrayList<FormulaIdValue>> getFormulaControlValue(String worksheetId, String rowId) {
        return mWorksheetRepository.getFormulaControlValue(worksheetId, rowId);
    }

    public Observable<Boolean> updateRowRelationRows(String worksheetId, String rowId, String controlId, boolean isRemove, String relationWorksheetId,
                                                     String relationRowIds) {
        return mWorksheetRepository.updateRowRelationRows(worksheetId, rowId, controlId, isRemove, relationWorksheetId, relationRowIds, null, null, null, null);
    }

    /**
     * Sets the same cells on many rows (rowIds comma separated, or all rows of the view filter).
     */
    public Observable<Boolean> updateWorksheetRows(String worksheetId, String appId, String receiveControls, String rowIds, String viewId,
                                                   String filterControls, String keyWords) {
        return mWorksheetRepository.updateWorksheetRows(worksheetId, appId, receiveControls, rowIds, viewId, null, null, filterControls, keyWords);
    }

    public Observable<Boolean> updateWorksheetRowsOwner(String worksheetId, String rowIds, String ownerAccountId, String viewId, String appId) {
        return mWorksheetRepository.updateWorksheetRowsOwner(worksheetId, rowIds, ownerAccountId, viewId, appId);
    }

    /**
     * Hands every row of a leaving member (departedId) to ownerId.
     */
    public Observable<Boolean> updateWorkSheetAllRowOwner(String worksheetId, String departedId, String ownerId) {
        return mWorksheetRepository.updateWorkSheetAllRowOwner(worksheetId, departedId, ownerId);
    }

    public Observable<Boolean> setFollow(String worksheetId, String rowId, String viewId, boolean inView, boolean follow) {
        return mWorksheetRepository.setFollow(worksheetId, rowId, viewId, inView, follow);
    }

    public Observable<Boolean> getCurrentFollowStatus(String worksheetId, String rowId) {
        // The repository takes rowId first.
        return mWorksheetRepository.getCurrentFollowStatus(rowId, worksheetId);
    }

    public Observable<Boolean> AddFavorite(String worksheetId, String rowId, String viewId) {
        // The repository takes viewId first.
        return mWorksheetRepository.AddFavorite(viewId, worksheetId, rowId);
    }

    public Observable<Boolean> RemoveFavorite(String worksheetId, String rowId, String viewId, String projectId) {
        // Reordered to viewId, projectId, worksheetId, rowId for the repository;
        // CheckFavoriteByRowId below uses the same order.
        return mWorksheetRepository.RemoveFavorite(viewId, projectId, worksheetId, rowId);
    }

    public Observable<Boolean> CheckFavoriteByRowId(String worksheetId, String rowId, String viewId, String projectId) {
        return mWorksheetRepository.CheckFavoriteByRowId(viewId, projectId, worksheetId, rowId);
    }

    /**
     * One page of a company's favourites of one kind: 2 the charts (favourites with a report),
     * any other value the records.
     */
    public Observable<List<RecordCollectionBean>> getAllFavorites(String projectId, final int type, int pageIndex) {
        // The page size is always 50 and the kind filter runs here afterwards, so a returned page
        // can hold fewer than 50 matching items without being the last page.
        return mWorksheetRepository.GetAllFavorites(projectId, pageIndex, 50)
                .map(new Func1<List<RecordCollectionBean>, List<RecordCollectionBean>>() {
                    @Override
                    public List<RecordCollectionBean> call(List<RecordCollectionBean> beans) {
                        List<RecordCollectionBean> result = new ArrayList<>();
                        if (beans != null) {
                            for (RecordCollectionBean bean : beans) {
                                // Keeps a bean when wanting charts and having a report id agree:
                                // type 2 keeps beans with a report id, and any other type keeps
                                // those without one. For example, type 2 with an empty mReportId
                                // compares true with false and drops the bean.
                                if ((type == 2) == !TextUtils.isEmpty(bean.mReportId)) {
                                    result.add(bean);
                                }
                            }
                        }
                        return result;
                    }
                });
    }

    public Observable<List<RecordCollectionBean>> getAllFavorites(String projectId, int pageSize) {
        // A page size of 0 means 50; this overload does no kind filtering.
        return mWorksheetRepository.GetAllFavorites(projectId, pageSize == 0 ? 50 : pageSize);
    }

    public Observable<Boolean> editWorksheetRowShareRange(String worksheetId, String rowId, int shareRange) {
        return mWorksheetRepository.editWorksheetRowShareRange(worksheetId, rowId, shareRange);
    }

    public Observable<Boolean> editWorksheetShareRange(String worksheetId, int shareRange, String viewId) {
        return mWorksheetRepository.editWorksheetShareRange(worksheetId, shareRange, viewId);
    }

    /**
     * The public link of a view (shareType 1) or of a row (2, rowId given).
     */
    public Observable<String> getWorksheetShareUrl(String worksheetId, String rowId, int shareType, String appId, String viewId) {
        return mWorksheetRepository.getWorksheetShareUrl(worksheetId, rowId, shareType, appId, viewId);
    }

    public Observable<Map<String, String>> getRowsShortUrl(String worksheetId, String rowIds, int shareType, String appId, String viewId) {
        return mWorksheetRepository.getRowsShortUrl(worksheetId, rowIds, shareType, appId, viewId);
    }

    public Observable<WorkSheetShareIds> getShareInfoByShareId(String shareId) {
        return mWorksheetRepository.getShareInfoByShareId(shareId);
    }

    public Observable<ArrayList<WorkSheetComment>> getAttachmentDiscussion(String worksheetId, int pageIndex, int pageSize, int appType) {
        return mWorksheetRepository.getAttachmentDiscussion(worksheetId, pageIndex, pageSize, appType);
    }

    // endregion

    // region buttons, pages, prints, reports

    public Observable<ArrayList<WorkSheetRowBtn>> getWorkSheetBtns(String appId, String worksheetId, String viewId, String rowId, String lang) {
        // The list goes through translate, which applies the entries to each WorkSheetRowBtn in
        // it.
        return translate(mWorksheetRepository.getWorksheetBtns(appId, worksheetId, viewId, rowId), lang);
    }

    public Observable<WorkSheetRowBtn> getWorksheetBtnByID(String worksheetId, String btnId) {
        // The repository takes btnId first.
        return mWorksheetRepository.getWorksheetBtnByID(btnId, worksheetId);
    }

    public Observable<CustomPageData> getCustomPageList(String appId, String lang) {
        // The three custom page lists differ only in the repository call they make, and each
        // result is translated.
        return translate(mWorksheetRepository.getCustomPageList(appId), lang);
    }

    public Observable<CustomPageData> getCustomPageListSGHL(String appId, String lang) {
        return translate(mWorksheetRepository.getCustomPageListSGHL(appId), lang);
    }

    public Observable<CustomPageData> getCustomPageListByLCP(String appId, String lang) {
        return translate(mWorksheetRepository.getCustomPageListByLCP(appId), lang);
    }

    public Observable<String> getPageName(String pageId) {
        return mWorksheetRepository.getPageName(pageId);
    }

    public Observable<CustomPageShareEntity> getCustomPageShareEntity(String pageId, int sourceType) {
        return mWorksheetRepository.getCustomPageShareEntity(pageId, sourceType);
    }

    public Observable<ArrayList<WorkSheetPrintModel>> getPrintList(String worksheetId, String viewId, Integer type) {
        return mWorksheetRepository.getPrintList(worksheetId, viewId, type);
    }

    public Observable<WorkSheetPrintModel> getCodePrint(WorkSheetPrintModel model) {
        return mWorksheetRepository.getCodePrint(model);
    }

    /**
     * The address of a row printed with template printId (type: the file kind the user chose).
     */
    public Observable<String> getWorkSheetPrintUrl(String printId, String appId, String worksheetId, String rowId, String projectId, int type, String viewId) {
        // projectId moves before appId in the repository's order.
        return mWorksheetRepository.getWorkSheetPrintUrl(printId, projectId, appId, worksheetId, rowId, type, viewId);
    }

    public Observable<WorkSheetReportListData> getWorkSheetReportList(String worksheetId, boolean downField, int pageIndex, int pageSize) {
        return mWorksheetRepository.getWorkSheetReportList(worksheetId, downField, pageIndex, pageSize);
    }

    public Observable<WorkSheetReportListData> getWorkSheetReportListSGHL(String worksheetId, boolean downField, int pageIndex, int pageSize) {
        return mWorksheetRepository.getWorkSheetReportListSGHL(worksheetId, downField, pageIndex, pageSize);
    }

    public Observable<WorkSheetReportListData> getWorkSheetReportListLCP(String worksheetId, boolean downField, int pageIndex, int pageSize) {
        return mWorksheetRepository.getWorkSheetReportListLCP(worksheetId, downField, pageIndex, pageSize);
    }

    public Observable<WorkSheetReportDetail> getWorkSheetReportDetail(RequestBody body) {
        return mWorksheetRepository.getWorkSheetReportDetail(body);
    }

    public Observable<WorkSheetReportDetail> getWorkSheetReportDetailSGHL(RequestBody body) {
        return mWorksheetRepository.getWorkSheetReportDetailSGHL(body);
    }

    public Observable<WorkSheetReportDetail> getWorkSheetReportDetailLCP(RequestBody body) {
        return mWorksheetRepository.getWorkSheetReportDetailLCP(body);
    }

    public Observable<HashMap<String, Object>> executeApiQuery(RequestBody body) {
        return mWorksheetRepository.executeApiQuery(body);
    }

    // endregion

    // region attachments, OCR, lookups

    public Observable<Boolean> editAttachmentName(String worksheetId, String rowId, int index, String appId, String viewId, String fileId, String newName,
                                                  String controlId) {
        return mWorksheetRepository.editAttachmentName(worksheetId, rowId, index, appId, viewId, fileId, newName, controlId);
    }

    public Observable<Boolean> sortAttachment(String worksheetId, String rowId, String sortType, String viewId, List<String> fileIds) {
        return mWorksheetRepository.sortAttachment(worksheetId, rowId, sortType, viewId, fileIds);
    }

    public Observable<List<WorkFlowItemFileEntity>> getAttachmentDetailList(String fileIds, String worksheetId, String rowId, String controlId) {
        // The repository takes worksheetId first and fileIds second.
        return mWorksheetRepository.getAttachmentDetailList(worksheetId, fileIds, rowId, controlId);
    }

    public Observable<WorkSheetOcrOutData> getOcrControl(String projectId, String controlSourceId, String filePath) {
        return mWorksheetRepository.getOcrControl(projectId, controlSourceId, filePath);
    }

    /**
     * The newer OCR call: the files of a control; the raw answer is read into the same result.
     */
    public Observable<WorkSheetOcrOutData> getOcrControlV2(String projectId, String controlSourceId, ArrayList<String> filePaths,
                                                           WorksheetTemplateControl control) {
        return mWorksheetRepository.getOcrControlV2(projectId, controlSourceId, filePaths)
                .map(new Func1<ResponseBody, WorkSheetOcrOutData>() {
                    @Override
                    public WorkSheetOcrOutData call(ResponseBody body) {
                        // The body is read once as one JSON envelope. success false becomes an
                        // APIException carrying the envelope's error_code and error_msg, rethrown
                        // as it is so subscribers see the server's code. Any other failure, such
                        // as an unreadable body or bad JSON, is wrapped in a RuntimeException and
                        // reaches onError.
                        try {
                            JSONObject json = new JSONObject(body.string());
                            if (!json.optBoolean("success")) {
                                throw new APIException(json.optInt("error_code"), json.optString("error_msg"));
                            }
                            // A missing data field is read as an empty object, so the result has
                            // unset fields rather than being null.
                            Object data = json.opt("data");
                            return new Gson().fromJson(data == null ? "{}" : data.toString(), WorkSheetOcrOutData.class);
                        } catch (APIException e) {
                            throw e;
                        } catch (Exception e) {
                            throw new RuntimeException(e);
                        }
                    }
                });
    }

    public Observable<ArrayList<SelectDepartment>> getAccountDepartment(String projectId, String accountId) {
        // The repository takes accountId first.
        return mWorksheetRepository.getAccountDepartment(accountId, projectId);
    }

    /**
     * Regions under parentId (the countries when empty) in the language langType.
     */
    public Observable<ArrayList<ProvinceCity>> newGetCity(String countryId, String parentId, int langType, boolean onlyEnabled) {
        return mWorksheetRepository.newGetCity(countryId, parentId, langType, onlyEnabled);
    }

    /**
     * A row through the open API (app key and signature), answered as the raw envelope.
     */
    public Observable<ResponseBody> openApiGetRowById(String appKey, String sign, String worksheetId, String rowId) {
        // The body is a UTF-8 JSON object with appKey, sign, worksheetId and rowId. A JSON error
        // comes back as an error Observable instead of being thrown, so callers handle it in
        // onError like a failed request.
        try {
            JSONObject json = new JSONObject();
            json.put("appKey", appKey);
            json.put("sign", sign);
            json.put("worksheetId", worksheetId);
            json.put("rowId", rowId);
            return mWorksheetRepository.openApiGetRowById(RequestBody.create(JSON_TYPE, json.toString()));
        } catch (Exception e) {
            return Observable.error(e);
        }
    }

    // endregion
}
