/*
 * Declares every worksheet-side HTTP call as a Retrofit method that yields an rx Observable of the
 * converted answer, with an Accept: application/json header on each. Calls take one of three
 * shapes. A GET puts access_token and all other arguments in the query string. A @FormUrlEncoded
 * POST puts them in a form body, and Retrofit rejects an @Field parameter on a method without that
 * annotation. A JSON POST takes a prebuilt RequestBody, usually with the token in the query.
 * Several names are overloaded on one path with growing parameter lists. Many parameters are
 * adjacent Strings, so a swapped argument compiles silently and is sent under the wrong name.
 * Primitive ints and booleans are always sent, while null Strings, Integers and Lists are left
 * out.
 */
package com.lorbedor.data.net.worksheet;

import com.lorbedor.data.model.local.AccountsDepartmentData;
import com.lorbedor.data.model.local.Contact;
import com.lorbedor.data.model.local.ProjectRole;
import com.lorbedor.data.model.local.SelectDepartment;
import com.lorbedor.data.model.local.worksheet.WorkSheetAndRowIdData;
import com.lorbedor.data.model.local.worksheet.WorkSheetRowBtn;
import com.lorbedor.data.model.net.task.ProvinceCity;
import com.lorbedor.data.model.net.workflow.WorkFlowItemFileEntity;
import com.lorbedor.data.model.net.worksheet.CheckControlUnique;
import com.lorbedor.data.model.net.worksheet.CopyRowResult;
import com.lorbedor.data.model.net.worksheet.CustomPageData;
import com.lorbedor.data.model.net.worksheet.CustomPageShareEntity;
import com.lorbedor.data.model.net.worksheet.EditCustomPageShareEntity;
import com.lorbedor.data.model.net.worksheet.FormulaIdValue;
import com.lorbedor.data.model.net.worksheet.IndustryEntity;
import com.lorbedor.data.model.net.worksheet.RecordCollectionBean;
import com.lorbedor.data.model.net.worksheet.ResultCountEntity;
import com.lorbedor.data.model.net.worksheet.RowDetailData;
import com.lorbedor.data.model.net.worksheet.WorkSheet;
import com.lorbedor.data.model.net.worksheet.WorkSheetComment;
import com.lorbedor.data.model.net.worksheet.WorkSheetCommentDataSource;
import com.lorbedor.data.model.net.worksheet.WorkSheetControlPermission;
import com.lorbedor.data.model.net.worksheet.WorkSheetControlRule;
import com.lorbedor.data.model.net.worksheet.WorkSheetData;
import com.lorbedor.data.model.net.worksheet.WorkSheetDetail;
import com.lorbedor.data.model.net.worksheet.WorkSheetDetailAdvanceSetting;
import com.lorbedor.data.model.net.worksheet.WorkSheetFilterItemData;
import com.lorbedor.data.model.net.worksheet.WorkSheetLog;
import com.lorbedor.data.model.net.worksheet.WorkSheetNavGroupCount;
import com.lorbedor.data.model.net.worksheet.WorkSheetOcrOutData;
import com.lorbedor.data.model.net.worksheet.WorkSheetQuery;
import com.lorbedor.data.model.net.worksheet.WorkSheetQueryV2Data;
import com.lorbedor.data.model.net.worksheet.WorkSheetRecordHistoryEntity;
import com.lorbedor.data.model.net.worksheet.WorkSheetShareIds;
import com.lorbedor.data.model.net.worksheet.WorkSheetViewPermissionData;
import com.lorbedor.data.model.net.worksheet.WorksheetTemplateEntity;
import com.lorbedor.data.model.net.worksheet.appworksheet.WorkSheetPrintModel;
import com.lorbedor.data.model.net.worksheet.appworksheet.WorkSheetView;
import com.lorbedor.data.model.net.worksheet.filter.WorkSheetFilterList;
import com.lorbedor.data.model.net.worksheet.report.WorkSheetReportDetail;
import com.lorbedor.data.model.net.worksheet.report.WorkSheetReportListData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Url;

import rx.Observable;

/**
 * 工作表接口: worksheets of an app, their templates (controls), views, filters, rows (records),
 * relations, buttons, print templates, reports, custom pages and the organisation roles.
 * <p>
 * The record-list family (row/getFilterRows and its variants) shares one set of query names:
 * viewId, pageIndex/pageSize, searchType (1 all rows, 2 my rows), status, notGetTotal,
 * getType (1 normal rows, 3 rows in the recycle bin, 7 rows offered for a relation field,
 * 10 hierarchy rows, 21 drafts),
 * keyWords, sortControls (JSON [{controlId, isAsc}]), filterControls (JSON filter items),
 * fastFilters, navGroupFilters (JSON) and requestParams (JSON object of extra values such as the
 * relation source: relationWorksheetId, rowId, controlId). A page answers rows as data: one JSON
 * object string per row, keyed by control id and the system keys (rowid, ctime, utime, caid,
 * ownerid).
 * <p>
 * Rows travel as receiveControls: a JSON array of {controlId, type, value}. Writing calls
 * (row/add, row/update) answer with the raw envelope, whose data is the row object.
 */
public interface IWorksheetService {

    /**
     * Lists the worksheets of an app. getSystem and getRelation are primitive booleans, so each is
     * always in the query as true or false. A null projectId or appSectionId is left out of the
     * query entirely.
     */
    @GET("worksheet/v1/app/getWorksheets")
    @Headers("Accept: application/json")
    Observable<ArrayList<WorkSheetData>> getWorkSheets(@Query("access_token") String access_token,
                                                       @Query("appId") String appId,
                                                       @Query("getSystem") boolean getSystem,
                                                       @Query("projectId") String projectId,
                                                       @Query("appSectionId") String appSectionId,
                                                       @Query("getRelation") boolean getRelation);

    /**
     * Reads from the template path rather than the app path that getWorkSheets uses. isTemplate is
     * always sent, and the answer is the same WorkSheetData list type, so both results can be
     * handled alike.
     */
    @GET("worksheet/v1/template/getWorksheets")
    @Headers("Accept: application/json")
    Observable<ArrayList<WorkSheetData>> getTemplateWorksheets(@Query("access_token") String access_token,
                                                               @Query("appId") String appId,
                                                               @Query("isTemplate") boolean isTemplate);

    /**
     * Takes only the token and has no paging parameters, so the whole industry list comes back in
     * one answer.
     */
    @GET("worksheet/v1/template/getIndustries")
    @Headers("Accept: application/json")
    Observable<ArrayList<IndustryEntity>> getWorksheetIndustry(@Query("access_token") String access_token);

    /**
     * count is a primitive int and always in the query. Passing 0 therefore sends count=0 rather
     * than leaving the limit unstated.
     */
    @GET("worksheet/v1/worksheet/getLastUsed")
    @Headers("Accept: application/json")
    Observable<ArrayList<WorkSheet>> getLastUseWorksheet(@Query("access_token") String access_token,
                                                         @Query("count") int count);

    /**
     * Takes only the token. Like getLastUseWorksheet, it answers full WorkSheet objects rather
     * than the WorkSheetData entries of an app listing.
     */
    @GET("worksheet/v1/worksheet/getTop")
    @Headers("Accept: application/json")
    Observable<ArrayList<WorkSheet>> getTopWorkSheets(@Query("access_token") String access_token);

    /**
     * Creates a worksheet in section sectionId and answers the created WorkSheet. height is a
     * primitive int and always posted, so every caller supplies a value for it.
     */
    @FormUrlEncoded
    @POST("worksheet/v1/worksheet/add")
    @Headers("Accept: application/json")
    Observable<WorkSheet> addWorkSheet(@Field("access_token") String accessToken,
                                       @Field("sectionId") String sectionId,
                                       @Field("name") String name,
                                       @Field("height") int height,
                                       @Field("projectId") String projectId);

    /**
     * The narrowest of the three getWorkSheetRecordHistory overloads on row/getFilterRows, with no
     * filterControls, fastFilters or navigation filters. Java picks among the overloads by
     * argument count and types. Adding or dropping a trailing argument at a call site therefore
     * switches overloads instead of failing to compile. For example, getType=1 with searchType=2
     * is sent as getType=1&searchType=2 among the other query values.
     */
    @GET("worksheet/v1/row/getFilterRows")
    @Headers("Accept: application/json")
    Observable<WorkSheetRecordHistoryEntity> getWorkSheetRecordHistory(@Query("access_token") String access_token,
                                                                       @Query("worksheetId") String worksheetId,
                                                                       @Query("viewId") String viewId,
                                                                       @Query("pageIndex") int pageIndex,
                                                                       @Query("appId") String appId,
                                                                       @Query("appSectionId") String appSectionId,
                                                                       @Query("pageSize") int pageSize,
                                                                       @Query("searchType") int searchType,
                                                                       @Query("status") int status,
                                                                       @Query("notGetTotal") boolean notGetTotal,
                                                                       @Query("getType") int getType,
                                                                       @Query("isKeyWordsFilter") boolean isKeyWordsFilter,
                                                                       @Query("keyWords") String keyWords,
                                                                       @Query("sortControls") String sortControls);

    /**
     * Adds filterControls to the fourteen-argument overload. Retrofit omits a null query value, so
     * calling this with filterControls null sends exactly the request that the fourteen-argument
     * overload sends.
     */
    @GET("worksheet/v1/row/getFilterRows")
    @Headers("Accept: application/json")
    Observable<WorkSheetRecordHistoryEntity> getWorkSheetRecordHistory(@Query("access_token") String access_token,
                                                                       @Query("worksheetId") String worksheetId,
                                                                       @Query("viewId") String viewId,
                                                                       @Query("pageIndex") int pageIndex,
                                                                       @Query("appId") String appId,
                                                                       @Query("appSectionId") String appSectionId,
                                                                       @Query("pageSize") int pageSize,
                                                                       @Query("searchType") int searchType,
                                                                       @Query("status") int status,
                                                                       @Query("notGetTotal") boolean notGetTotal,
                                                                       @Query("getType") int getType,
                                                                       @Query("isKeyWordsFilter") boolean isKeyWordsFilter,
                                                                       @Query("keyWords") String keyWords,
                                                                       @Query("sortControls") String sortControls,
                                                                       @Query("filterControls") String filterControls);

    /**
     * Sends the same fourteen shared list parameters to row/getFilterRowsByReport, with reportId
     * appended. A null reportId is dropped from the query like any other null String.
     */
    @GET("worksheet/v1/row/getFilterRowsByReport")
    @Headers("Accept: application/json")
    Observable<WorkSheetRecordHistoryEntity> getWorkSheetRecordHistoryChartId(@Query("access_token") String access_token,
                                                                              @Query("worksheetId") String worksheetId,
                                                                              @Query("viewId") String viewId,
                                                                              @Query("pageIndex") int pageIndex,
                                                                              @Query("appId") String appId,
                                                                              @Query("appSectionId") String appSectionId,
                                                                              @Query("pageSize") int pageSize,
                                                                              @Query("searchType") int searchType,
                                                                              @Query("status") int status,
                                                                              @Query("notGetTotal") boolean notGetTotal,
                                                                              @Query("getType") int getType,
                                                                              @Query("isKeyWordsFilter") boolean isKeyWordsFilter,
                                                                              @Query("keyWords") String keyWords,
                                                                              @Query("sortControls") String sortControls,
                                                                              @Query("reportId") String reportId);

    /**
     * Takes the parameters of getWorkSheetRecordHistoryChartId plus queryDefault, on the
     * row/getFilterRowsByQueryDefault path. queryDefault is a primitive boolean and is always
     * sent.
     */
    @GET("worksheet/v1/row/getFilterRowsByQueryDefault")
    @Headers("Accept: application/json")
    Observable<WorkSheetRecordHistoryEntity> getFilterRowsByQueryDefault(@Query("access_token") String access_token,
                                                                         @Query("worksheetId") String worksheetId,
                                                                         @Query("viewId") String viewId,
                                                                         @Query("pageIndex") int pageIndex,
                                                                         @Query("appId") String appId,
                                                                         @Query("appSectionId") String appSectionId,
                                                                         @Query("pageSize") int pageSize,
                                                                         @Query("searchType") int searchType,
                                                                         @Query("status") int status,
                                                                         @Query("notGetTotal") boolean notGetTotal,
                                                                         @Query("getType") int getType,
                                                                         @Query("isKeyWordsFilter") boolean isKeyWordsFilter,
                                                                         @Query("keyWords") String keyWords,
                                                                         @Query("sortControls") String sortControls,
                                                                         @Query("reportId") String reportId,
                                                                         @Query("queryDefault") boolean queryDefault);

    /**
     * Carries fastFilters but no filterControls. Its fifteen parameters have the same types, in
     * the same order, as the filterControls overload of getWorkSheetRecordHistory, so Java could
     * not tell them apart as overloads. That is why this one has a separate method name.
     */
    @GET("worksheet/v1/row/getFilterRows")
    @Headers("Accept: application/json")
    Observable<WorkSheetRecordHistoryEntity> getWorkSheetRecordHistoryWithFastFilter(@Query("access_token") String access_token,
                                                                                     @Query("worksheetId") String worksheetId,
                                                                                     @Query("viewId") String viewId,
                                                                                     @Query("pageIndex") int pageIndex,
                                                                                     @Query("appId") String appId,
                                                                                     @Query("appSectionId") String appSectionId,
                                                                                     @Query("pageSize") int pageSize,
                                                                                     @Query("searchType") int searchType,
                                                                                     @Query("status") int status,
                                                                                     @Query("notGetTotal") boolean notGetTotal,
                                                                                     @Query("getType") int getType,
                                                                                     @Query("isKeyWordsFilter") boolean isKeyWordsFilter,
                                                                                     @Query("keyWords") String keyWords,
                                                                                     @Query("sortControls") String sortControls,
                                                                                     @Query("fastFilters") String fastFilters);

    /**
     * The getFilterRows variant with navigation groups. filterControls, navGroupFilters and
     * fastFilters are three adjacent Strings, so their order at the call site must match this
     * declaration or each value is sent under another name. navGroupEnumOpen is always sent, while
     * whereType is sent only when non-null. For example, filterControls null with fastFilters set
     * sends fastFilters and navGroupEnumOpen but no filterControls.
     */
    @GET("worksheet/v1/row/getFilterRows")
    @Headers("Accept: application/json")
    Observable<WorkSheetRecordHistoryEntity> getWorkSheetRecordHistoryWithFastFilterNavFilter(@Query("access_token") String access_token,
                                                                                              @Query("worksheetId") String worksheetId,
                                                                                              @Query("viewId") String viewId,
                                                                                              @Query("pageIndex") int pageIndex,
                                                                                              @Query("appId") String appId,
                                                                                              @Query("appSectionId") String appSectionId,
                                                                                              @Query("pageSize") int pageSize,
                                                                                              @Query("searchType") int searchType,
                                                                                              @Query("status") int status,
                                                                                              @Query("notGetTotal") boolean notGetTotal,
                                                                                              @Query("getType") int getType,
                                                                                              @Query("isKeyWordsFilter") boolean isKeyWordsFilter,
                                                                                              @Query("keyWords") String keyWords,
                                                                                              @Query("sortControls") String sortControls,
                                                                                              @Query("filterControls") String filterControls,
                                                                                              @Query("navGroupFilters") String navGroupFilters,
                                                                                              @Query("fastFilters") String fastFilters,
                                                                                              @Query("navGroupEnumOpen") boolean navGroupEnumOpen,
                                                                                              @Query("whereType") String whereType);

    /**
     * Asks row/getFilterRowsTotalNum for the row count and answers it as a String, which callers
     * parse if they need a number. It takes the same query as a list call, paging fields and
     * notGetTotal included. The arguments used for a page can therefore be reused unchanged to get
     * that page's total.
     */
    @GET("worksheet/v1/row/getFilterRowsTotalNum")
    @Headers("Accept: application/json")
    Observable<String> getFilterRowsTotalNum(@Query("access_token") String access_token,
                                             @Query("worksheetId") String worksheetId,
                                             @Query("viewId") String viewId,
                                             @Query("pageIndex") int pageIndex,
                                             @Query("appId") String appId,
                                             @Query("appSectionId") String appSectionId,
                                             @Query("pageSize") int pageSize,
                                             @Query("searchType") int searchType,
                                             @Query("status") int status,
                                             @Query("notGetTotal") boolean notGetTotal,
                                             @Query("getType") int getType,
                                             @Query("isKeyWordsFilter") boolean isKeyWordsFilter,
                                             @Query("keyWords") String keyWords,
                                             @Query("sortControls") String sortControls,
                                             @Query("filterControls") String filterControls,
                                             @Query("navGroupFilters") String navGroupFilters,
                                             @Query("navGroup") String navGroup,
                                             @Query("whereType") String whereType);

    /**
     * Calendar rows from row/getCalendarRows, with exactly the parameter list of
     * getFilterRowsTotalNum. One set of arguments can therefore drive both the rows and their
     * count.
     */
    @GET("worksheet/v1/row/getCalendarRows")
    @Headers("Accept: application/json")
    Observable<WorkSheetRecordHistoryEntity> getCalendarWorkSheetRecordHistory(@Query("access_token") String access_token,
                                                                               @Query("worksheetId") String worksheetId,
                                                                               @Query("viewId") String viewId,
                                                                               @Query("pageIndex") int pageIndex,
                                                                               @Query("appId") String appId,
                                                                               @Query("appSectionId") String appSectionId,
                                                                               @Query("pageSize") int pageSize,
                                                                               @Query("searchType") int searchType,
                                                                               @Query("status") int status,
                                                                               @Query("notGetTotal") boolean notGetTotal,
                                                                               @Query("getType") int getType,
                                                                               @Query("isKeyWordsFilter") boolean isKeyWordsFilter,
                                                                               @Query("keyWords") String keyWords,
                                                                               @Query("sortControls") String sortControls,
                                                                               @Query("filterControls") String filterControls,
                                                                               @Query("navGroupFilters") String navGroupFilters,
                                                                               @Query("navGroup") String navGroup,
                                                                               @Query("whereType") String whereType);

    /**
     * The third getWorkSheetRecordHistory overload, with filterControls then fastFilters. Its
     * sixteen parameters keep it distinct from the fifteen-argument methods. Passing null for
     * either String leaves that name out of the query, so this overload can stand in for the
     * others.
     */
    @GET("worksheet/v1/row/getFilterRows")
    @Headers("Accept: application/json")
    Observable<WorkSheetRecordHistoryEntity> getWorkSheetRecordHistory(@Query("access_token") String access_token,
                                                                       @Query("worksheetId") String worksheetId,
                                                                       @Query("viewId") String viewId,
                                                                       @Query("pageIndex") int pageIndex,
                                                                       @Query("appId") String appId,
                                                                       @Query("appSectionId") String appSectionId,
                                                                       @Query("pageSize") int pageSize,
                                                                       @Query("searchType") int searchType,
                                                                       @Query("status") int status,
                                                                       @Query("notGetTotal") boolean notGetTotal,
                                                                       @Query("getType") int getType,
                                                                       @Query("isKeyWordsFilter") boolean isKeyWordsFilter,
                                                                       @Query("keyWords") String keyWords,
                                                                       @Query("sortControls") String sortControls,
                                                                       @Query("filterControls") String filterControls,
                                                                       @Query("fastFilters") String fastFilters);

    /**
     * Hierarchy rows from row/getLayerRows. layer is a primitive int and always sent. onlyRoot is
     * a String, so it is omitted when null rather than defaulting to any value. navGroupFilters,
     * requestParams and navGroup follow as three adjacent Strings whose order must be kept.
     */
    @GET("worksheet/v1/row/getLayerRows")
    @Headers("Accept: application/json")
    Observable<WorkSheetRecordHistoryEntity> getWorkSheetRecordLayerHistory(@Query("access_token") String access_token,
                                                                            @Query("worksheetId") String worksheetId,
                                                                            @Query("viewId") String viewId,
                                                                            @Query("pageIndex") int pageIndex,
                                                                            @Query("appId") String appId,
                                                                            @Query("appSectionId") String appSectionId,
                                                                            @Query("pageSize") int pageSize,
                                                                            @Query("searchType") int searchType,
                                                                            @Query("status") int status,
                                                                            @Query("notGetTotal") boolean notGetTotal,
                                                                            @Query("getType") int getType,
                                                                            @Query("isKeyWordsFilter") boolean isKeyWordsFilter,
                                                                            @Query("keyWords") String keyWords,
                                                                            @Query("sortControls") String sortControls,
                                                                            @Query("layer") int layer,
                                                                            @Query("navGroupFilters") String navGroupFilters,
                                                                            @Query("requestParams") String requestParams,
                                                                            @Query("navGroup") String navGroup,
                                                                            @Query("onlyRoot") String onlyRoot);

    /**
     * Kanban stage rows from row/getStageRows, with kanbanKey and kanbanSortType after
     * requestParams. Here fastFilters comes before filterControls, the reverse of the order in the
     * sixteen-argument getWorkSheetRecordHistory overload, so arguments copied between the two
     * calls must be reordered.
     */
    @GET("worksheet/v1/row/getStageRows")
    @Headers("Accept: application/json")
    Observable<WorkSheetRecordHistoryEntity> getWorkSheetStageRecordHistory(@Query("access_token") String access_token,
                                                                            @Query("worksheetId") String worksheetId,
                                                                            @Query("viewId") String viewId,
                                                                            @Query("pageIndex") int pageIndex,
                                                                            @Query("appId") String appId,
                                                                            @Query("appSectionId") String appSectionId,
                                                                            @Query("pageSize") int pageSize,
                                                                            @Query("searchType") int searchType,
                                                                            @Query("status") int status,
                                                                            @Query("notGetTotal") boolean notGetTotal,
                                                                            @Query("getType") int getType,
                                                                            @Query("isKeyWordsFilter") boolean isKeyWordsFilter,
                                                                            @Query("keyWords") String keyWords,
                                                                            @Query("sortControls") String sortControls,
                                                                            @Query("fastFilters") String fastFilters,
                                                                            @Query("filterControls") String filterControls,
                                                                            @Query("requestParams") String requestParams,
                                                                            @Query("kanbanKey") String kanbanKey,
                                                                            @Query("kanbanSortType") String kanbanSortType);

    /**
     * The widest getFilterRows call, combining filter, navigation, fast-filter, request-parameter
     * and report values. Six String parameters and navGroupEnumOpen follow sortControls, for
     * twenty-one in all. A caller that shifts one argument sends every later value under the wrong
     * name without any compile error.
     */
    @GET("worksheet/v1/row/getFilterRows")
    @Headers("Accept: application/json")
    Observable<WorkSheetRecordHistoryEntity> getWorkSheetRecordHistoryFilters(@Query("access_token") String access_token,
                                                                              @Query("worksheetId") String worksheetId,
                                                                              @Query("viewId") String viewId,
                                                                              @Query("pageIndex") int pageIndex,
                                                                              @Query("appId") String appId,
                                                                              @Query("appSectionId") String appSectionId,
                                                                              @Query("pageSize") int pageSize,
                                                                              @Query("searchType") int searchType,
                                                                              @Query("status") int status,
                                                                              @Query("notGetTotal") boolean notGetTotal,
                                                                              @Query("getType") int getType,
                                                                              @Query("isKeyWordsFilter") boolean isKeyWordsFilter,
                                                                              @Query("keyWords") String keyWords,
                                                                              @Query("sortControls") String sortControls,
                                                                              @Query("filterControls") String filterControls,
                                                                              @Query("navGroupFilters") String navGroupFilters,
                                                                              @Query("requestParams") String requestParams,
                                                                              @Query("navGroupEnumOpen") boolean navGroupEnumOpen,
                                                                              @Query("whereType") String whereType,
                                                                              @Query("fastFilters") String fastFilters,
                                                                              @Query("reportId") String reportId);

    /**
     * A single call both sets and clears the top flag, because isTop is a primitive boolean posted
     * as true or false.
     */
    @FormUrlEncoded
    @POST("worksheet/v1/worksheet/editTop")
    @Headers("Accept: application/json")
    Observable<Boolean> editWorksheetTop(@Field("access_token") String accessToken,
                                         @Field("worksheetId") String worksheetId,
                                         @Field("isTop") boolean isTop);

    /**
     * onlyListRow, getTemplate and getViews are primitive booleans, so each is always sent and
     * none can be left unstated. appId is dropped when null.
     */
    @GET("worksheet/v1/worksheet/getInfo")
    @Headers("Accept: application/json")
    Observable<WorkSheetDetail> getWorkSheetDetailInfo(@Query("access_token") String access_token,
                                                       @Query("worksheetId") String worksheetId,
                                                       @Query("onlyListRow") boolean onlyListRow,
                                                       @Query("appId") String appId,
                                                       @Query("getTemplate") boolean getTemplate,
                                                       @Query("getViews") boolean getViews);

    /**
     * Answers the same WorkSheetDetail as getWorkSheetDetailInfo, but through getInfoByWorkItem.
     * It adds sectionId and the workItem string and has no getTemplate or getViews switches.
     */
    @GET("worksheet/v1/worksheet/getInfoByWorkItem")
    @Headers("Accept: application/json")
    Observable<WorkSheetDetail> getWorkSheetDetailInfoByWorkItem(@Query("access_token") String access_token,
                                                                 @Query("worksheetId") String worksheetId,
                                                                 @Query("onlyListRow") boolean onlyListRow,
                                                                 @Query("sectionId") String sectionId,
                                                                 @Query("appId") String appId,
                                                                 @Query("workItem") String workItem);

    /**
     * Posts the new button text as btnName. A null btnName is left out of the form, so the request
     * then carries only the token and worksheetId.
     */
    @FormUrlEncoded
    @POST("worksheet/v1/worksheet/editBtnName")
    @Headers("Accept: application/json")
    Observable<Boolean> editWorkSheetBtnName(@Field("access_token") String accessToken,
                                             @Field("worksheetId") String worksheetId,
                                             @Field("btnName") String btnName);

    /**
     * noticeAccount is always posted as true or false alongside accountId, so one call names the
     * account and states the flag for it.
     */
    @FormUrlEncoded
    @POST("worksheet/v1/worksheet/editNoticeAccount")
    @Headers("Accept: application/json")
    Observable<Boolean> editWorkSheetNoticeAccount(@Field("access_token") String accessToken,
                                                   @Field("worksheetId") String worksheetId,
                                                   @Field("accountId") String accountId,
                                                   @Field("noticeAccount") boolean noticeAccount);

    /**
     * Posts desc as one form field. Retrofit applies the form encoding, so the caller passes the
     * plain text.
     */
    @FormUrlEncoded
    @POST("worksheet/v1/worksheet/editDesc")
    @Headers("Accept: application/json")
    Observable<Boolean> editWorkSheetDec(@Field("access_token") String accessToken,
                                         @Field("worksheetId") String worksheetId,
                                         @Field("desc") String desc);

    /**
     * Posts worksheetName to worksheet/editName. updateWorkSheetName posts the same two fields to
     * worksheet/updateName, so the path is the only difference between them.
     */
    @FormUrlEncoded
    @POST("worksheet/v1/worksheet/editName")
    @Headers("Accept: application/json")
    Observable<Boolean> editWorkSheetName(@Field("access_token") String accessToken,
                                          @Field("worksheetId") String worksheetId,
                                          @Field("worksheetName") String worksheetName);

    /**
     * Names one accountId as the charge account of the worksheet. A null accountId omits the field
     * entirely instead of sending an empty value.
     */
    @FormUrlEncoded
    @POST("worksheet/v1/worksheet/editChargeAccount")
    @Headers("Accept: application/json")
    Observable<Boolean> editWorksheetChargeAccount(@Field("access_token") String accessToken,
                                                   @Field("worksheetId") String worksheetId,
                                                   @Field("accountId") String accountId);

    /**
     * Copies a worksheet under newName. includeView, copyAuth and createFromTemplate are primitive
     * booleans and always posted. filter, viewRange and groupIds are Strings posted only when
     * non-null. The source id goes out under the field name ds_WorkSheetsId exactly as written.
     */
    @FormUrlEncoded
    @POST("worksheet/v1/worksheet/copy")
    @Headers("Accept: application/json")
    Observable<Boolean> copyWorkSheet(@Field("access_token") String accessToken,
                                      @Field("worksheetId") String worksheetId,
                                      @Field("newName") String newName,
                                      @Field("ds_WorkSheetsId") String ds_WorkSheetsId,
                                      @Field("projectId") String projectId,
                                      @Field("includeView") boolean includeView,
                                      @Field("copyAuth") boolean copyAuth,
                                      @Field("createFromTemplate") boolean createFromTemplate,
                                      @Field("filter") String filter,
                                      @Field("viewRange") String viewRange,
                                      @Field("groupIds") String groupIds);

    /**
     * Creates a row from receiveControls. The three btn fields, rowId and triggerId are optional
     * Strings that are omitted when null. The answer is a raw ResponseBody, which can be read only
     * once and must be closed by the caller.
     */
    @FormUrlEncoded
    @POST("worksheet/v1/row/add")
    @Headers("Accept: application/json")
    Observable<ResponseBody> addWorksheetRow(@Field("access_token") String accessToken,
                                             @Field("worksheetId") String worksheetId,
                                             @Field("appId") String appId,
                                             @Field("appSectionId") String appSectionId,
                                             @Field("projectId") String projectId,
                                             @Field("viewId") String viewId,
                                             @Field("socketId") String socketId,
                                             @Field("btnId") String btnId,
                                             @Field("btnWorksheetId") String btnWorksheetId,
                                             @Field("btnRowId") String btnRowId,
                                             @Field("receiveControls") String receiveControls,
                                             @Field("rowId") String rowId,
                                             @Field("triggerId") String triggerId);

    /**
     * Extends the thirteen-argument addWorksheetRow with entityId, draftId, oldRowId and addType.
     * draftId is a primitive int, so every call through this overload posts a draftId, 0 included.
     * The longer updateWorksheetRow overload instead takes an Integer that can be left out.
     */
    @FormUrlEncoded
    @POST("worksheet/v1/row/add")
    @Headers("Accept: application/json")
    Observable<ResponseBody> addWorksheetRow(@Field("access_token") String accessToken,
                                             @Field("worksheetId") String worksheetId,
                                             @Field("appId") String appId,
                                             @Field("appSectionId") String appSectionId,
                                             @Field("projectId") String projectId,
                                             @Field("viewId") String viewId,
                                             @Field("socketId") String socketId,
                                             @Field("btnId") String btnId,
                                             @Field("btnWorksheetId") String btnWorksheetId,
                                             @Field("btnRowId") String btnRowId,
                                             @Field("receiveControls") String receiveControls,
                                             @Field("rowId") String rowId,
                                             @Field("triggerId") String triggerId,
                                             @Field("entityId") String entityId,
                                             @Field("draftId") int draftId,
                                             @Field("oldRowId") String oldRowId,
                                             @Field("addType") String addType);

    /**
     * Pages the worksheet's discussions. appType and viewType are primitive ints, always in the
     * query alongside pageIndex and pageSize.
     */
    @GET("worksheet/v1/discussion/getWorksheetDiscussions")
    @Headers("Accept: application/json")
    Observable<WorkSheetCommentDataSource> getWorkSheetComment(@Query("access_token") String access_token,
                                                               @Query("worksheetId") String worksheetId,
                                                               @Query("pageIndex") int pageIndex,
                                                               @Query("pageSize") int pageSize,
                                                               @Query("appType") int appType,
                                                               @Query("viewType") int viewType);

    /**
     * Posts rowIds as one String, with isAll always posted as true or false. It answers a
     * ResultCountEntity rather than a Boolean, as the other bulk row calls do.
     */
    @FormUrlEncoded
    @POST("worksheet/v1/row/restore")
    @Headers("Accept: application/json")
    Observable<ResultCountEntity> restoreWorksheetRows(@Field("access_token") String accessToken,
                                                       @Field("worksheetId") String worksheetId,
                                                       @Field("appId") String appId,
                                                       @Field("viewId") String viewId,
                                                       @Field("rowIds") String rowIds,
                                                       @Field("projectId") String projectId,
                                                       @Field("isAll") boolean isAll);

    /**
     * Takes the ids of restoreWorksheetRows without projectId or isAll, and answers the same
     * ResultCountEntity.
     */
    @FormUrlEncoded
    @POST("worksheet/v1/row/removeCompletely")
    @Headers("Accept: application/json")
    Observable<ResultCountEntity> removeWorksheetRowComplete(@Field("access_token") String accessToken,
                                                             @Field("worksheetId") String worksheetId,
                                                             @Field("appId") String appId,
                                                             @Field("viewId") String viewId,
                                                             @Field("rowIds") String rowIds);

    /**
     * The row ids go out under the field name ids, not rowIds as in the other bulk row calls, so
     * that name must stay as declared.
     */
    @FormUrlEncoded
    @POST("worksheet/v1/row/batchRead")
    @Headers("Accept: application/json")
    Observable<Boolean> batchReadRows(@Field("access_token") String accessToken,
                                      @Field("worksheetId") String worksheetId,
                                      @Field("ids") String ids);

    /**
     * Posts rowIds together with socketId, as row/add and row/update also do, and answers a
     * ResultCountEntity.
     */
    @FormUrlEncoded
    @POST("worksheet/v1/row/delete")
    @Headers("Accept: application/json")
    Observable<ResultCountEntity> deleteWorksheetRows(@Field("access_token") String accessToken,
                                                      @Field("worksheetId") String worksheetId,
                                                      @Field("appId") String appId,
                                                      @Field("viewId") String viewId,
                                                      @Field("rowIds") String rowIds,
                                                      @Field("socketId") String socketId);

    /**
     * getType is a primitive int and always posted, so the caller states the row kind explicitly
     * with every draft deletion.
     */
    @FormUrlEncoded
    @POST("worksheet/v1/row/deleteDrafts")
    @Headers("Accept: application/json")
    Observable<ResultCountEntity> deleteDraftRows(@Field("access_token") String accessToken,
                                                  @Field("worksheetId") String worksheetId,
                                                  @Field("appId") String appId,
                                                  @Field("rowIds") String rowIds,
                                                  @Field("getType") int getType);

    /**
     * Needs only worksheetId and rowId besides the token, and answers a CopyRowResult object
     * rather than the raw envelope that row/add returns.
     */
    @FormUrlEncoded
    @POST("worksheet/v1/row/copy")
    @Headers("Accept: application/json")
    Observable<CopyRowResult> copyWorkSheetRow(@Field("access_token") String accessToken,
                                               @Field("worksheetId") String worksheetId,
                                               @Field("rowId") String rowId);

    /**
     * id is an int here, whereas most ids in this interface are Strings, so a discussion id must
     * fit in a Java int.
     */
    @FormUrlEncoded
    @POST("worksheet/v1/discussion/remove")
    @Headers("Accept: application/json")
    Observable<Boolean> removeWorkSheetComment(@Field("access_token") String accessToken,
                                               @Field("worksheetId") String worksheetId,
                                               @Field("id") int id);

    /**
     * Reads the control template of one worksheet, which saveTemplate writes back.
     */
    @GET("worksheet/v1/template/getControls")
    @Headers("Accept: application/json")
    Observable<WorksheetTemplateEntity> getWorksheetTemplateFiled(@Query("access_token") String access_token,
                                                                  @Query("worksheetId") String worksheetId);

    /**
     * Writes the worksheet's controls. version and width are ints, always posted. receiveControls
     * and sourceControls are two separate control Strings, and isDraft is always posted. remark,
     * templateName and appVersion are optional and omitted when null.
     */
    @FormUrlEncoded
    @POST("worksheet/v1/template/saveControls")
    @Headers("Accept: application/json")
    Observable<Boolean> saveTemplate(@Field("access_token") String accessToken,
                                     @Field("worksheetId") String worksheetId,
                                     @Field("projectId") String projectId,
                                     @Field("version") int version,
                                     @Field("templateId") String templateId,
                                     @Field("width") int width,
                                     @Field("receiveControls") String receiveControls,
                                     @Field("sourceControls") String sourceControls,
                                     @Field("isDraft") boolean isDraft,
                                     @Field("remark") String remark,
                                     @Field("templateName") String templateName,
                                     @Field("appVersion") String appVersion);

    /**
     * Reads one row. show is a primitive int and always in the query, while a null viewId or appId
     * is left out.
     */
    @GET("worksheet/v1/row/get")
    @Headers("Accept: application/json")
    Observable<RowDetailData> getRowById(@Query("access_token") String access_token,
                                         @Query("worksheetId") String worksheetId,
                                         @Query("rowId") String rowId,
                                         @Query("show") int show,
                                         @Query("viewId") String viewId,
                                         @Query("appId") String appId);

    /**
     * Sends the same query as getRowById to row/getCheckView, plus checkView, which is always sent
     * as a boolean.
     */
    @GET("worksheet/v1/row/getCheckView")
    @Headers("Accept: application/json")
    Observable<RowDetailData> getRowByIdCheckView(@Query("access_token") String access_token,
                                                  @Query("worksheetId") String worksheetId,
                                                  @Query("rowId") String rowId,
                                                  @Query("show") int show,
                                                  @Query("viewId") String viewId,
                                                  @Query("appId") String appId,
                                                  @Query("checkView") boolean checkView);

    /**
     * Locates the row through instanceId and workId instead of worksheetId and rowId. show is sent
     * as it is for getRowById.
     */
    @GET("worksheet/v1/row/getForWorkflow")
    @Headers("Accept: application/json")
    Observable<RowDetailData> getWorkFlowRowById(@Query("access_token") String access_token,
                                                 @Query("show") int show,
                                                 @Query("instanceId") String instanceId,
                                                 @Query("workId") String workId);

    /**
     * Fetches specific rows named in the single String filterRowIds. It answers the same
     * WorkSheetRecordHistoryEntity as the list calls, so the result can be parsed like a list
     * page.
     */
    @GET("worksheet/v1/row/getByIds")
    @Headers("Accept: application/json")
    Observable<WorkSheetRecordHistoryEntity> getRowsByIds(@Query("access_token") String access_token,
                                                          @Query("worksheetId") String worksheetId,
                                                          @Query("viewId") String viewId,
                                                          @Query("filterRowIds") String filterRowIds);

    /**
     * Unlike getWorkSheetComment, it takes no viewType and answers a plain list of
     * WorkSheetComment instead of a data-source wrapper.
     */
    @GET("worksheet/v1/discussion/getAttachmentDiscussions")
    @Headers("Accept: application/json")
    Observable<ArrayList<WorkSheetComment>> getAttachmentDiscussion(@Query("access_token") String access_token,
                                                                    @Query("worksheetId") String worksheetId,
                                                                    @Query("pageIndex") int pageIndex,
                                                                    @Query("pageSize") int pageSize,
                                                                    @Query("appType") int appType);

    /**
     * shareRange is a primitive int and always posted. viewId is omitted from the form when null.
     */
    @FormUrlEncoded
    @POST("worksheet/v1/share/editWorksheetShareRange")
    @Headers("Accept: application/json")
    Observable<Boolean> editWorksheetShareRange(@Field("access_token") String accessToken,
                                                @Field("worksheetId") String worksheetId,
                                                @Field("shareRange") int shareRange,
                                                @Field("viewId") String viewId);

    /**
     * Deletes by worksheetId and projectId. removeWorkSheetForApp posts to a different path and
     * also takes appId.
     */
    @FormUrlEncoded
    @POST("worksheet/v1/worksheet/delete")
    @Headers("Accept: application/json")
    Observable<Boolean> deleteWorksheet(@Field("access_token") String accessToken,
                                        @Field("worksheetId") String worksheetId,
                                        @Field("projectId") String projectId);

    /**
     * Answers the share URL as a plain String. shareType is always sent, and a null rowId or
     * viewId is left out of the query.
     */
    @GET("worksheet/v1/share/getWorksheetShareUrl")
    @Headers("Accept: application/json")
    Observable<String> getWorksheetShareUrl(@Query("access_token") String access_token,
                                            @Query("worksheetId") String worksheetId,
                                            @Query("rowId") String rowId,
                                            @Query("shareType") int shareType,
                                            @Query("appId") String appId,
                                            @Query("viewId") String viewId);

    /**
     * rowIds is a single String, and the answer is a map from String to String, so several short
     * URLs come back in one call.
     */
    @GET("worksheet/v1/share/getRowsShortUrl")
    @Headers("Accept: application/json")
    Observable<Map<String, String>> getRowsShortUrl(@Query("access_token") String access_token,
                                                    @Query("worksheetId") String worksheetId,
                                                    @Query("rowIds") String rowIds,
                                                    @Query("shareType") int shareType,
                                                    @Query("appId") String appId,
                                                    @Query("viewId") String viewId);

    /**
     * Pages the log entries. A null rowId is left out of the query by Retrofit, so the same method
     * serves both a whole worksheet and a single row.
     */
    @GET("worksheet/v1/log/getLogs")
    @Headers("Accept: application/json")
    Observable<ArrayList<WorkSheetLog>> getWorkSheetLogs(@Query("access_token") String access_token,
                                                         @Query("worksheetId") String worksheetId,
                                                         @Query("pageIndex") int pageIndex,
                                                         @Query("pageSize") int pageSize,
                                                         @Query("rowId") String rowId);

    /**
     * Updates one row from receiveControls. isDraft is a String, so it is omitted when null rather
     * than defaulting to false. The raw ResponseBody answer must be read once and closed by the
     * caller.
     */
    @FormUrlEncoded
    @POST("worksheet/v1/row/update")
    @Headers("Accept: application/json")
    Observable<ResponseBody> updateWorksheetRow(@Field("access_token") String accessToken,
                                                @Field("worksheetId") String worksheetId,
                                                @Field("viewId") String viewId,
                                                @Field("socketId") String socketId,
                                                @Field("appId") String appId,
                                                @Field("receiveControls") String receiveControls,
                                                @Field("rowId") String rowId,
                                                @Field("projectId") String projectId,
                                                @Field("remark") String remark,
                                                @Field("instanceId") String instanceId,
                                                @Field("workId") String workId,
                                                @Field("isDraft") String isDraft);

    /**
     * Adds btnId, updateType and draftId to the twelve-argument update. draftId is an Integer, so
     * null leaves it out of the form, unlike addWorksheetRow's int draftId, which is always
     * posted.
     */
    @FormUrlEncoded
    @POST("worksheet/v1/row/update")
    @Headers("Accept: application/json")
    Observable<ResponseBody> updateWorksheetRow(@Field("access_token") String accessToken,
                                                @Field("worksheetId") String worksheetId,
                                                @Field("viewId") String viewId,
                                                @Field("socketId") String socketId,
                                                @Field("appId") String appId,
                                                @Field("receiveControls") String receiveControls,
                                                @Field("rowId") String rowId,
                                                @Field("projectId") String projectId,
                                                @Field("remark") String remark,
                                                @Field("instanceId") String instanceId,
                                                @Field("workId") String workId,
                                                @Field("isDraft") String isDraft,
                                                @Field("btnId") String btnId,
                                                @Field("updateType") String updateType,
                                                @Field("draftId") Integer draftId);

    /**
     * Takes two account ids, departedAccountId and ownerAccountId, and no row ids, so the whole
     * worksheet is covered by one call.
     */
    @FormUrlEncoded
    @POST("worksheet/v1/row/updateAllOwner")
    @Headers("Accept: application/json")
    Observable<Boolean> updateWorkSheetAllRowOwner(@Field("access_token") String accessToken,
                                                   @Field("worksheetId") String worksheetId,
                                                   @Field("departedAccountId") String departedAccountId,
                                                   @Field("ownerAccountId") String ownerAccountId);

    /**
     * Answers a boxed Integer count for accountId within the worksheet.
     */
    @GET("worksheet/v1/row/getOwnCount")
    @Headers("Accept: application/json")
    Observable<Integer> getOwnRowCount(@Query("access_token") String access_token,
                                       @Query("worksheetId") String worksheetId,
                                       @Query("accountId") String accountId);

    /**
     * Posts only identifiers, entityId with the worksheet and project ids; no title text travels
     * with the request.
     */
    @FormUrlEncoded
    @POST("worksheet/v1/row/updateTitle")
    @Headers("Accept: application/json")
    Observable<Boolean> updateRowTitle(@Field("access_token") String accessToken,
                                       @Field("worksheetId") String worksheetId,
                                       @Field("entityId") String entityId,
                                       @Field("projectId") String projectId);

    /**
     * Reassigns the rows listed in rowIds to ownerAccountId. Unlike updateWorkSheetAllRowOwner, it
     * names the rows rather than a previous owner.
     */
    @FormUrlEncoded
    @POST("worksheet/v1/row/updateRowsOwner")
    @Headers("Accept: application/json")
    Observable<Boolean> updateWorksheetRowsOwner(@Field("access_token") String accessToken,
                                                 @Field("worksheetId") String worksheetId,
                                                 @Field("rowIds") String rowIds,
                                                 @Field("ownerAccountId") String ownerAccountId,
                                                 @Field("viewId") String viewId,
                                                 @Field("appId") String appId);

    /**
     * Posts roleId, entityId and projectId, and no worksheetId.
     */
    @FormUrlEncoded
    @POST("worksheet/v1/worksheet/editEntityName")
    @Headers("Accept: application/json")
    Observable<Boolean> updateEntityName(@Field("access_token") String accessToken,
                                         @Field("roleId") String roleId,
                                         @Field("entityId") String entityId,
                                         @Field("projectId") String projectId);

    /**
     * Posts the same fields as editWorkSheetName, but to worksheet/updateName.
     */
    @FormUrlEncoded
    @POST("worksheet/v1/worksheet/updateName")
    @Headers("Accept: application/json")
    Observable<Boolean> updateWorkSheetName(@Field("access_token") String accessToken,
                                            @Field("worksheetId") String worksheetId,
                                            @Field("worksheetName") String worksheetName);

    /**
     * Turns a shareId into a WorkSheetShareIds object.
     */
    @GET("worksheet/v1/share/getShareInfo")
    @Headers("Accept: application/json")
    Observable<WorkSheetShareIds> getShareInfoByShareId(@Query("access_token") String access_token,
                                                        @Query("shareId") String shareId);

    /**
     * The row-level counterpart of editWorksheetShareRange, taking rowId instead of viewId.
     * shareRange is always posted.
     */
    @FormUrlEncoded
    @POST("worksheet/v1/share/editRowShareRange")
    @Headers("Accept: application/json")
    Observable<Boolean> editWorksheetRowShareRange(@Field("access_token") String accessToken,
                                                   @Field("worksheetId") String worksheetId,
                                                   @Field("rowId") String rowId,
                                                   @Field("shareRange") int shareRange);

    /**
     * Posts only entityId besides the token and answers a Boolean.
     */
    @FormUrlEncoded
    @POST("worksheet/v1/worksheet/applyJoin")
    @Headers("Accept: application/json")
    Observable<Boolean> applyJoinWorksheet(@Field("access_token") String accessToken,
                                           @Field("entityId") String entityId);

    /**
     * Reads the formula values of one row as a list of FormulaIdValue entries.
     */
    @GET("worksheet/v1/row/getFormulaValues")
    @Headers("Accept: application/json")
    Observable<ArrayList<FormulaIdValue>> getFormulaControlValue(@Query("access_token") String access_token,
                                                                 @Query("worksheetId") String worksheetId,
                                                                 @Query("rowId") String rowId);

    /**
     * Report list on report/report/list. The same six parameters are declared for report/list and
     * report/lcp/report/list. The three differ only in path prefix, and the caller decides which
     * one to use.
     */
    @GET("report/report/list")
    @Headers("Accept: application/json")
    Observable<WorkSheetReportListData> getWorkSheetReportList(@Query("access_token") String access_token,
                                                               @Query("worksheetId") String worksheetId,
                                                               @Query("reportType") int reportType,
                                                               @Query("downField") boolean downField,
                                                               @Query("pageIndex") int pageIndex,
                                                               @Query("pageSize") int pageSize);

    /**
     * Sends the same query as getWorkSheetReportList to report/list.
     */
    @GET("report/list")
    @Headers("Accept: application/json")
    Observable<WorkSheetReportListData> getWorkSheetReportListNoFrontLine(@Query("access_token") String access_token,
                                                                          @Query("worksheetId") String worksheetId,
                                                                          @Query("reportType") int reportType,
                                                                          @Query("downField") boolean downField,
                                                                          @Query("pageIndex") int pageIndex,
                                                                          @Query("pageSize") int pageSize);

    /**
     * Sends the same query as getWorkSheetReportList to report/lcp/report/list.
     */
    @GET("report/lcp/report/list")
    @Headers("Accept: application/json")
    Observable<WorkSheetReportListData> getWorkSheetReportListLCP(@Query("access_token") String access_token,
                                                                  @Query("worksheetId") String worksheetId,
                                                                  @Query("reportType") int reportType,
                                                                  @Query("downField") boolean downField,
                                                                  @Query("pageIndex") int pageIndex,
                                                                  @Query("pageSize") int pageSize);

    /**
     * Report filter on report/report/getFilter. filter and dateRangeId are primitive ints and
     * always sent, while newControl is dropped when null. Two siblings repeat this call under
     * report/getFilter and report/lcp/report/getFilter.
     */
    @GET("report/report/getFilter")
    @Headers("Accept: application/json")
    Observable<WorkSheetReportDetail> getWorkSheetReportDetailFilter(@Query("access_token") String access_token,
                                                                     @Query("worksheetId") String worksheetId,
                                                                     @Query("controlId") String controlId,
                                                                     @Query("filter") int filter,
                                                                     @Query("newControl") String newControl,
                                                                     @Query("dateRangeId") int dateRangeId);

    /**
     * Sends the same query as getWorkSheetReportDetailFilter to report/getFilter.
     */
    @GET("report/getFilter")
    @Headers("Accept: application/json")
    Observable<WorkSheetReportDetail> getWorkSheetReportDetailFilterNoFrontLine(@Query("access_token") String access_token,
                                                                                @Query("worksheetId") String worksheetId,
                                                                                @Query("controlId") String controlId,
                                                                                @Query("filter") int filter,
                                                                                @Query("newControl") String newControl,
                                                                                @Query("dateRangeId") int dateRangeId);

    /**
     * Sends the same query as getWorkSheetReportDetailFilter to report/lcp/report/getFilter.
     */
    @GET("report/lcp/report/getFilter")
    @Headers("Accept: application/json")
    Observable<WorkSheetReportDetail> getWorkSheetReportDetailFilterLCP(@Query("access_token") String access_token,
                                                                        @Query("worksheetId") String worksheetId,
                                                                        @Query("controlId") String controlId,
                                                                        @Query("filter") int filter,
                                                                        @Query("newControl") String newControl,
                                                                        @Query("dateRangeId") int dateRangeId);

    /**
     * Report detail from a JSON body. Retrofit lets the declared Content-Type header replace the
     * media type the RequestBody was built with. The same call is mirrored under
     * report/lcp/report/get and report/get.
     */
    @POST("report/report/get")
    @Headers({"Accept: application/json",
            "Content-Type: application/json"})
    Observable<WorkSheetReportDetail> getWorkSheetReportDetail(@Query("access_token") String access_token,
                                                               @Body RequestBody body);

    /**
     * Sends the same JSON call as getWorkSheetReportDetail to report/lcp/report/get.
     */
    @POST("report/lcp/report/get")
    @Headers({"Accept: application/json",
            "Content-Type: application/json"})
    Observable<WorkSheetReportDetail> getWorkSheetReportDetailLCP(@Query("access_token") String access_token,
                                                                  @Body RequestBody body);

    /**
     * Sends the same JSON call as getWorkSheetReportDetail to report/get.
     */
    @POST("report/get")
    @Headers({"Accept: application/json",
            "Content-Type: application/json"})
    Observable<WorkSheetReportDetail> getWorkSheetReportDetailNoFrontLine(@Query("access_token") String access_token,
                                                                          @Body RequestBody body);

    /**
     * Lists the saved filters of a worksheet, the list that saveWorksheetFilter and
     * deleteWorkSheetFilter change.
     */
    @GET("worksheet/v1/filter/list")
    @Headers("Accept: application/json")
    Observable<ArrayList<WorkSheetFilterList>> getWorkSheetFilters(@Query("access_token") String access_token,
                                                                   @Query("worksheetId") String worksheetId);

    /**
     * Removes one saved filter by filterId alone, with no worksheetId.
     */
    @FormUrlEncoded
    @POST("worksheet/v1/filter/delete")
    @Headers("Accept: application/json")
    Observable<Boolean> deleteWorkSheetFilter(@Field("access_token") String accessToken,
                                              @Field("filterId") String filterId);

    /**
     * Saves a filter and answers the stored WorkSheetFilterList. type is an int, always posted.
     * items carries the conditions as one String, and a null filterId or viewId is omitted.
     */
    @FormUrlEncoded
    @POST("worksheet/v1/filter/save")
    @Headers("Accept: application/json")
    Observable<WorkSheetFilterList> saveWorksheetFilter(@Field("access_token") String accessToken,
                                                        @Field("name") String name,
                                                        @Field("filterId") String filterId,
                                                        @Field("type") int type,
                                                        @Field("worksheetId") String worksheetId,
                                                        @Field("viewId") String viewId,
                                                        @Field("items") String items);

    /**
     * Lists the views of a worksheet, the list that saveWorksheetView, copyWorksheetView,
     * sortWorksheetView and deleteWorksheetView change.
     */
    @GET("worksheet/v1/view/list")
    @Headers("Accept: application/json")
    Observable<ArrayList<WorkSheetView>> getWorkSheetViews(@Query("access_token") String access_token,
                                                           @Query("appId") String appId,
                                                           @Query("worksheetId") String worksheetId);

    /**
     * Edits the name, icon and iconColor within one app in a single call. Any null String among
     * them is left out of the form.
     */
    @FormUrlEncoded
    @POST("worksheet/v1/worksheet/editInfoForApp")
    @Headers("Accept: application/json")
    Observable<Boolean> editWorkSheetInfoForApp(@Field("access_token") String accessToken,
                                                @Field("worksheetId") String worksheetId,
                                                @Field("worksheetName") String worksheetName,
                                                @Field("appId") String appId,
                                                @Field("icon") String icon,
                                                @Field("iconColor") String iconColor,
                                                @Field("projectId") String projectId);

    /**
     * viewIds carries the view order as one String, with sortControl posted beside it.
     */
    @FormUrlEncoded
    @POST("worksheet/v1/view/sort")
    @Headers("Accept: application/json")
    Observable<Boolean> sortWorksheetView(@Field("access_token") String accessToken,
                                          @Field("worksheetId") String worksheetId,
                                          @Field("viewIds") String viewIds,
                                          @Field("sortControl") String sortControl);

    /**
     * Removes one view, identified by worksheetId and viewId.
     */
    @FormUrlEncoded
    @POST("worksheet/v1/view/delete")
    @Headers("Accept: application/json")
    Observable<Boolean> deleteWorksheetView(@Field("access_token") String accessToken,
                                            @Field("worksheetId") String worksheetId,
                                            @Field("viewId") String viewId);

    /**
     * Saves a view's settings. sortAsc, singleControlRange and enableKv are booleans, and
     * viewType, calendarType and showControlName are ints, so all six are posted on every call. A
     * caller changing only the name must still pass their current values. isDel, rowHeight and
     * beginForm are Strings and are omitted when null.
     */
    @FormUrlEncoded
    @POST("worksheet/v1/view/save")
    @Headers("Accept: application/json")
    Observable<WorkSheetView> saveWorksheetView(@Field("access_token") String accessToken,
                                                @Field("worksheetId") String worksheetId,
                                                @Field("viewId") String viewId,
                                                @Field("viewType") int viewType,
                                                @Field("name") String name,
                                                @Field("viewControl") String viewControl,
                                                @Field("appId") String appId,
                                                @Field("coverCid") String coverCid,
                                                @Field("sortCid") String sortCid,
                                                @Field("sortAsc") boolean sortAsc,
                                                @Field("isDel") String isDel,
                                                @Field("singleControlRange") boolean singleControlRange,
                                                @Field("showControls") String showControls,
                                                @Field("calendarType") int calendarType,
                                                @Field("controls") String controls,
                                                @Field("showControlName") int showControlName,
                                                @Field("enableKv") boolean enableKv,
                                                @Field("rowHeight") String rowHeight,
                                                @Field("beginForm") String beginForm);

    /**
     * Duplicates viewId and answers the new WorkSheetView, the same type getWorkSheetViews lists.
     */
    @FormUrlEncoded
    @POST("worksheet/v1/view/copy")
    @Headers("Accept: application/json")
    Observable<WorkSheetView> copyWorksheetView(@Field("access_token") String accessToken,
                                                @Field("viewId") String viewId,
                                                @Field("worksheetId") String worksheetId);

    /**
     * Posts appId together with the worksheet and project ids. deleteWorksheet uses a separate
     * path without appId.
     */
    @FormUrlEncoded
    @POST("worksheet/v1/worksheet/removeFromApp")
    @Headers("Accept: application/json")
    Observable<Boolean> removeWorkSheetForApp(@Field("access_token") String accessToken,
                                              @Field("worksheetId") String worksheetId,
                                              @Field("appId") String appId,
                                              @Field("projectId") String projectId);

    /**
     * Answers the field permissions of a view as a list of WorkSheetControlPermission.
     */
    @GET("worksheet/v1/view/getControlPermissions")
    @Headers("Accept: application/json")
    Observable<ArrayList<WorkSheetControlPermission>> getViewFieldPermission(@Query("access_token") String access_token,
                                                                             @Query("worksheetId") String worksheetId,
                                                                             @Query("viewId") String viewId,
                                                                             @Query("appId") String appId);

    /**
     * Reads the rows linked to rowId through controlId, page by page. isDesc and getType are
     * always sent. ignoreControls and sorts go in the query string, so long values lengthen the
     * URL.
     */
    @GET("worksheet/v1/relation/getRows")
    @Headers("Accept: application/json")
    Observable<WorkSheetRecordHistoryEntity> getRowRelationRows(@Query("access_token") String access_token,
                                                                @Query("worksheetId") String worksheetId,
                                                                @Query("rowId") String rowId,
                                                                @Query("controlId") String controlId,
                                                                @Query("pageIndex") int pageIndex,
                                                                @Query("pageSize") int pageSize,
                                                                @Query("isDesc") boolean isDesc,
                                                                @Query("ignoreControls") String ignoreControls,
                                                                @Query("getType") int getType,
                                                                @Query("sorts") String sorts);

    /**
     * Sends the same relation query as getRowRelationRows as a form with identical names.
     * ignoreControls and sorts therefore travel in the body instead of the URL.
     */
    @FormUrlEncoded
    @POST("worksheet/v1/relation/getRows")
    @Headers("Accept: application/json")
    Observable<WorkSheetRecordHistoryEntity> getRowRelationRowsPost(@Field("access_token") String accessToken,
                                                                    @Field("worksheetId") String worksheetId,
                                                                    @Field("rowId") String rowId,
                                                                    @Field("controlId") String controlId,
                                                                    @Field("pageIndex") int pageIndex,
                                                                    @Field("pageSize") int pageSize,
                                                                    @Field("isDesc") boolean isDesc,
                                                                    @Field("ignoreControls") String ignoreControls,
                                                                    @Field("getType") int getType,
                                                                    @Field("sorts") String sorts);

    /**
     * isRemove is always posted and chooses between adding and removing relationRowIds.
     * relationIds2 and worksheetIds2 carry a second set of ids. operType is an Integer and is left
     * out when null.
     */
    @FormUrlEncoded
    @POST("worksheet/v1/relation/updateRows")
    @Headers("Accept: application/json")
    Observable<Boolean> updateRowRelationRows(@Field("access_token") String accessToken,
                                              @Field("worksheetId") String worksheetId,
                                              @Field("rowId") String rowId,
                                              @Field("controlId") String controlId,
                                              @Field("isRemove") boolean isRemove,
                                              @Field("relationWorksheetId") String relationWorksheetId,
                                              @Field("relationRowIds") String relationRowIds,
                                              @Field("relationIds2") String relationIds2,
                                              @Field("link") String link,
                                              @Field("worksheetIds2") String worksheetIds2,
                                              @Field("operType") Integer operType);

    /**
     * Sends receiveControls in the query string of a GET, so the values being checked appear in
     * the URL. controlType is always sent.
     */
    @GET("worksheet/v1/row/checkFieldUnique")
    @Headers("Accept: application/json")
    Observable<CheckControlUnique> checkFieldUnique(@Query("access_token") String access_token,
                                                    @Query("worksheetId") String worksheetId,
                                                    @Query("appId") String appId,
                                                    @Query("controlType") int controlType,
                                                    @Query("receiveControls") String receiveControls);

    /**
     * Batch edit on row/batchUpdate, sending one receiveControls String together with rowIds.
     * filterControls and keyWords accompany it and are omitted when null.
     */
    @FormUrlEncoded
    @POST("worksheet/v1/row/batchUpdate")
    @Headers("Accept: application/json")
    Observable<Boolean> updateWorksheetRows(@Field("access_token") String accessToken,
                                            @Field("worksheetId") String worksheetId,
                                            @Field("appId") String appId,
                                            @Field("receiveControls") String receiveControls,
                                            @Field("rowIds") String rowIds,
                                            @Field("viewId") String viewId,
                                            @Field("projectId") String projectId,
                                            @Field("appSectionId") String appSectionId,
                                            @Field("filterControls") String filterControls,
                                            @Field("keyWords") String keyWords);

    /**
     * Posts the same ten form fields as updateWorksheetRows, but to row/batchUpdateV2.
     */
    @FormUrlEncoded
    @POST("worksheet/v1/row/batchUpdateV2")
    @Headers("Accept: application/json")
    Observable<Boolean> newUpdateWorksheetRows(@Field("access_token") String accessToken,
                                               @Field("worksheetId") String worksheetId,
                                               @Field("appId") String appId,
                                               @Field("receiveControls") String receiveControls,
                                               @Field("rowIds") String rowIds,
                                               @Field("viewId") String viewId,
                                               @Field("projectId") String projectId,
                                               @Field("appSectionId") String appSectionId,
                                               @Field("filterControls") String filterControls,
                                               @Field("keyWords") String keyWords);

    /**
     * GETs an absolute url given at call time, which replaces the base URL, with grant_type,
     * client_id and client_secret as query values. No access_token is sent. The answer is a raw
     * ResponseBody, which the caller must parse and close.
     */
    @GET
    @Headers("Accept: application/json")
    Observable<ResponseBody> getBaiduToken(@Url String url,
                                           @Query("grant_type") String grantType,
                                           @Query("client_id") String clientId,
                                           @Query("client_secret") String clientSecret);

    /**
     * Sends workitemInfo as one String with appId and answers a WorkSheetAndRowIdData.
     */
    @GET("worksheet/v1/row/getWorkItem")
    @Headers("Accept: application/json")
    Observable<WorkSheetAndRowIdData> getWorkItem(@Query("access_token") String access_token,
                                                  @Query("appId") String appId,
                                                  @Query("workitemInfo") String workitemInfo);

    /**
     * Lists the buttons for a worksheet. viewId and rowId are optional and left out of the query
     * when null.
     */
    @GET("worksheet/v1/button/list")
    @Headers("Accept: application/json")
    Observable<ArrayList<WorkSheetRowBtn>> getWorksheetBtns(@Query("access_token") String access_token,
                                                            @Query("appId") String appId,
                                                            @Query("worksheetId") String worksheetId,
                                                            @Query("viewId") String viewId,
                                                            @Query("rowId") String rowId);

    /**
     * id is the only identifier. charType is a primitive int and always posted.
     */
    @FormUrlEncoded
    @POST("worksheet/v1/share/updatePublicState")
    @Headers("Accept: application/json")
    Observable<Boolean> updatePublicWorksheetState(@Field("access_token") String accessToken,
                                                   @Field("id") String id,
                                                   @Field("charType") int charType);

    /**
     * needRule is a primitive int and always sent.
     */
    @GET("worksheet/v1/rule/list")
    @Headers("Accept: application/json")
    Observable<List<WorkSheetControlRule>> getControlRules(@Query("access_token") String access_token,
                                                           @Query("worksheetId") String worksheetId,
                                                           @Query("needRule") int needRule);

    /**
     * Custom pages of an app from report/custom/getPage. The same call is mirrored under
     * custom/getPage and report/lcp/custom/getPage.
     */
    @GET("report/custom/getPage")
    @Headers("Accept: application/json")
    Observable<CustomPageData> getCustomPageList(@Query("access_token") String access_token,
                                                 @Query("appId") String appId);

    /**
     * Sends the same query as getCustomPageList to custom/getPage.
     */
    @GET("custom/getPage")
    @Headers("Accept: application/json")
    Observable<CustomPageData> getCustomPageListNoFrontLine(@Query("access_token") String access_token,
                                                            @Query("appId") String appId);

    /**
     * Sends the same query as getCustomPageList to report/lcp/custom/getPage.
     */
    @GET("report/lcp/custom/getPage")
    @Headers("Accept: application/json")
    Observable<CustomPageData> getCustomPageListByLCP(@Query("access_token") String access_token,
                                                      @Query("appId") String appId);

    /**
     * Saves a custom page from a JSON body on report/custom/updatePage. Siblings send the same
     * call to custom/updatePage and report/lcp/custom/updatePage.
     */
    @POST("report/custom/updatePage")
    @Headers({"Accept: application/json",
            "Content-Type: application/json"})
    Observable<Boolean> updatePage(@Query("access_token") String access_token,
                                   @Body RequestBody body);

    /**
     * Sends the same JSON call as updatePage to custom/updatePage.
     */
    @POST("custom/updatePage")
    @Headers({"Accept: application/json",
            "Content-Type: application/json"})
    Observable<Boolean> updatePageNoFrontLine(@Query("access_token") String access_token,
                                              @Body RequestBody body);

    /**
     * Sends the same JSON call as updatePage to report/lcp/custom/updatePage.
     */
    @POST("report/lcp/custom/updatePage")
    @Headers({"Accept: application/json",
            "Content-Type: application/json"})
    Observable<Boolean> updatePageLCP(@Query("access_token") String access_token,
                                      @Body RequestBody body);

    /**
     * Answers the page name as a plain String.
     */
    @GET("worksheet/v1/page/getName")
    @Headers("Accept: application/json")
    Observable<String> getPageName(@Query("access_token") String access_token,
                                   @Query("pageId") String pageId);

    /**
     * Answers the permissions of one view as a single WorkSheetViewPermissionData object.
     */
    @GET("worksheet/v1/view/getPermission")
    @Headers("Accept: application/json")
    Observable<WorkSheetViewPermissionData> getWorkSheetViewPermission(@Query("access_token") String access_token,
                                                                       @Query("worksheetId") String worksheetId,
                                                                       @Query("viewId") String viewId,
                                                                       @Query("appId") String appId);

    /**
     * Requests print templates from the v2 print list with a JSON body and answers a list of
     * WorkSheetPrintModel.
     */
    @POST("worksheet/v2/print/list")
    @Headers({"Accept: application/json",
            "Content-Type: application/json"})
    Observable<ArrayList<WorkSheetPrintModel>> getPrintListV2WithQRCode(@Query("access_token") String access_token,
                                                                        @Body RequestBody body);

    /**
     * Answers a single WorkSheetPrintModel for a JSON request, rather than the list that the v2
     * print list returns.
     */
    @POST("worksheet/v1/print/getCodePrint")
    @Headers({"Accept: application/json",
            "Content-Type: application/json"})
    Observable<WorkSheetPrintModel> getCodePrint(@Query("access_token") String access_token,
                                                 @Body RequestBody body);

    /**
     * Answers a path as a plain String for a JSON request.
     */
    @POST("worksheet/v1/print/getWordPath")
    @Headers({"Accept: application/json",
            "Content-Type: application/json"})
    Observable<String> getPrintWordPath(@Query("access_token") String access_token,
                                        @Body RequestBody body);

    /**
     * sure and single are primitive booleans and always posted. resultText and the other Strings
     * are omitted when null.
     */
    @FormUrlEncoded
    @POST("worksheet/v1/template/saveOptionCollection")
    @Headers("Accept: application/json")
    Observable<Boolean> saveOptionCollection(@Field("access_token") String accessToken,
                                             @Field("worksheetId") String worksheetId,
                                             @Field("viewId") String viewId,
                                             @Field("keyWords") String keyWords,
                                             @Field("controlId") String controlId,
                                             @Field("rowId") String rowId,
                                             @Field("resultText") String resultText,
                                             @Field("sure") boolean sure,
                                             @Field("single") boolean single);

    /**
     * v1 OCR via GET, with fileUrl in the query and a typed WorkSheetOcrOutData answer.
     */
    @GET("worksheet/v1/ocr/getControls")
    @Headers("Accept: application/json")
    Observable<WorkSheetOcrOutData> getOcrControl(@Query("access_token") String access_token,
                                                  @Query("projectId") String projectId,
                                                  @Query("sourceId") String sourceId,
                                                  @Query("fileUrl") String fileUrl);

    /**
     * The v2 OCR call takes a JSON body and answers a raw ResponseBody, which the caller parses
     * and closes.
     */
    @POST("worksheet/v2/ocr/getControls")
    @Headers({"Accept: application/json",
            "Content-Type: application/json"})
    Observable<ResponseBody> getOcrControlV2(@Query("access_token") String access_token,
                                             @Body RequestBody body);

    /**
     * Answers a plain String for controlId of rowId.
     */
    @GET("worksheet/v1/row/refreshSummary")
    @Headers("Accept: application/json")
    Observable<String> refreshSummary(@Query("access_token") String access_token,
                                      @Query("worksheetId") String worksheetId,
                                      @Query("rowId") String rowId,
                                      @Query("controlId") String controlId);

    /**
     * Lists the departments of one accountId within projectId.
     */
    @GET("worksheet/v1/member/getAccountDepartments")
    @Headers("Accept: application/json")
    Observable<ArrayList<SelectDepartment>> getAccountDepartment(@Query("access_token") String access_token,
                                                                 @Query("accountId") String accountId,
                                                                 @Query("projectId") String projectId);

    /**
     * Covers several accounts at once: the request is a JSON body and the answer is one
     * AccountsDepartmentData object.
     */
    @POST("worksheet/v1/member/getAccountsDepartments")
    @Headers({"Accept: application/json",
            "Content-Type: application/json"})
    Observable<AccountsDepartmentData> getAccountsDepartment(@Query("access_token") String access_token,
                                                             @Body RequestBody body);

    /**
     * Sends keyWords, filterControls and sortControls with no viewId or paging parameters.
     */
    @GET("worksheet/v1/view/getNavGroupCount")
    @Headers("Accept: application/json")
    Observable<ArrayList<WorkSheetNavGroupCount>> getNavGroup(@Query("access_token") String access_token,
                                                              @Query("worksheetId") String worksheetId,
                                                              @Query("appId") String appId,
                                                              @Query("keyWords") String keyWords,
                                                              @Query("filterControls") String filterControls,
                                                              @Query("sortControls") String sortControls);

    /**
     * The v1 query list answers a bare list of WorkSheetQuery.
     */
    @GET("worksheet/v1/query/list")
    @Headers("Accept: application/json")
    Observable<ArrayList<WorkSheetQuery>> getQueryByWorkSheetId(@Query("access_token") String access_token,
                                                                @Query("worksheetId") String worksheetId);

    /**
     * The v2 query list answers a WorkSheetQueryV2Data object rather than a bare list.
     */
    @GET("worksheet/v2/query/list")
    @Headers("Accept: application/json")
    Observable<WorkSheetQueryV2Data> getQueryByWorkSheetIdV2WithEvent(@Query("access_token") String access_token,
                                                                      @Query("worksheetId") String worksheetId);

    /**
     * sourceType is a primitive int and always sent with pageId.
     */
    @GET("worksheet/v1/page/getShare")
    @Headers("Accept: application/json")
    Observable<CustomPageShareEntity> getCustomPageShareEntity(@Query("access_token") String access_token,
                                                               @Query("pageId") String pageId,
                                                               @Query("sourceType") int sourceType);

    /**
     * status and sourceType are ints and always posted. The answer is an
     * EditCustomPageShareEntity.
     */
    @FormUrlEncoded
    @POST("worksheet/v1/page/editShare")
    @Headers("Accept: application/json")
    Observable<EditCustomPageShareEntity> editPageShareEntityToken(@Field("access_token") String accessToken,
                                                                   @Field("pageId") String pageId,
                                                                   @Field("status") int status,
                                                                   @Field("sourceType") int sourceType);

    /**
     * pageSize comes before pageIndex here, the reverse of most calls in this interface. Both are
     * adjacent ints, so swapping them compiles. workStart is an int and always sent.
     */
    @GET("worksheet/v1/portal/getUsers")
    @Headers("Accept: application/json")
    Observable<ArrayList<Contact>> getExternalPortalUser(@Query("access_token") String access_token,
                                                         @Query("projectId") String projectId,
                                                         @Query("pageSize") int pageSize,
                                                         @Query("pageIndex") int pageIndex,
                                                         @Query("appId") String appId,
                                                         @Query("workStart") int workStart,
                                                         @Query("accountName") String accountName);

    /**
     * Reads one saved filter by filterId and answers a WorkSheetFilterItemData.
     */
    @GET("worksheet/v1/filter/get")
    @Headers("Accept: application/json")
    Observable<WorkSheetFilterItemData> getFilterById(@Query("access_token") String access_token,
                                                      @Query("filterId") String filterId);

    /**
     * Reads one button by btnId within worksheetId.
     */
    @GET("worksheet/v1/button/get")
    @Headers("Accept: application/json")
    Observable<WorkSheetRowBtn> getWorksheetBtnByID(@Query("access_token") String access_token,
                                                    @Query("btnId") String btnId,
                                                    @Query("worksheetId") String worksheetId);

    /**
     * Takes only a JSON body and has no access_token argument, so nothing but the body is supplied
     * by the caller.
     */
    @POST("worksheet/v1/worksheet/getAdvanceSetting")
    @Headers({"Accept: application/json",
            "Content-Type: application/json"})
    Observable<WorkSheetDetailAdvanceSetting> getWorkSheetAdvanceSetting(@Body RequestBody body);

    /**
     * Answers a HashMap of String to Object, so callers cast each value themselves.
     */
    @POST("worksheet/v1/apiQuery/execute")
    @Headers({"Accept: application/json",
            "Content-Type: application/json"})
    Observable<HashMap<String, Object>> executeApiQuery(@Query("access_token") String access_token,
                                                        @Body RequestBody body);

    /**
     * type is a primitive int and always sent. The print URL comes back as a String.
     */
    @GET("worksheet/v1/print/getUrl")
    @Headers("Accept: application/json")
    Observable<String> getWorkSheetPrintUrl(@Query("access_token") String access_token,
                                            @Query("printId") String printId,
                                            @Query("projectId") String projectId,
                                            @Query("appId") String appId,
                                            @Query("worksheetId") String worksheetId,
                                            @Query("rowId") String rowId,
                                            @Query("type") int type,
                                            @Query("viewId") String viewId);

    /**
     * Locates the attachment by rowId, controlId, fileId and index. index is a primitive int and
     * always posted.
     */
    @FormUrlEncoded
    @POST("worksheet/v1/attachment/editName")
    @Headers("Accept: application/json")
    Observable<Boolean> editAttachmentName(@Field("access_token") String accessToken,
                                           @Field("worksheetId") String worksheetId,
                                           @Field("rowId") String rowId,
                                           @Field("index") int index,
                                           @Field("appId") String appId,
                                           @Field("viewId") String viewId,
                                           @Field("fileId") String fileId,
                                           @Field("newName") String newName,
                                           @Field("controlId") String controlId);

    /**
     * fileIds is a List, which Retrofit posts as one fileIds field per element in list order. For
     * example, ["a","b"] becomes fileIds=a&fileIds=b, and an empty list posts no fileIds field.
     */
    @FormUrlEncoded
    @POST("worksheet/v1/attachment/sort")
    @Headers("Accept: application/json")
    Observable<Boolean> sortAttachment(@Field("access_token") String accessToken,
                                       @Field("worksheetId") String worksheetId,
                                       @Field("rowId") String rowId,
                                       @Field("sortType") String sortType,
                                       @Field("viewId") String viewId,
                                       @Field("fileIds") List<String> fileIds);

    /**
     * isDemand and getTemplate are always sent, while discussId is left out when null.
     */
    @GET("worksheet/v1/row/getDetail")
    @Headers("Accept: application/json")
    Observable<RowDetailData> newGetRowDetail(@Query("access_token") String access_token,
                                              @Query("worksheetId") String worksheetId,
                                              @Query("rowId") String rowId,
                                              @Query("show") int show,
                                              @Query("appId") String appId,
                                              @Query("viewId") String viewId,
                                              @Query("isDemand") boolean isDemand,
                                              @Query("getTemplate") boolean getTemplate,
                                              @Query("discussId") String discussId);

    /**
     * Adds a favorite. Unlike RemoveFavorite and CheckFavoriteByRowId, it posts no projectId.
     */
    @FormUrlEncoded
    @POST("worksheet/v1/favorite/add")
    @Headers("Accept: application/json")
    Observable<Boolean> AddFavorite(@Field("access_token") String accessToken,
                                    @Field("viewId") String viewId,
                                    @Field("worksheetId") String worksheetId,
                                    @Field("rowId") String rowId);

    /**
     * Identifies the favorite by view, project, worksheet and row ids.
     */
    @FormUrlEncoded
    @POST("worksheet/v1/favorite/remove")
    @Headers("Accept: application/json")
    Observable<Boolean> RemoveFavorite(@Field("access_token") String accessToken,
                                       @Field("viewId") String viewId,
                                       @Field("projectId") String projectId,
                                       @Field("worksheetId") String worksheetId,
                                       @Field("rowId") String rowId);

    /**
     * Answers a Boolean for the given row.
     */
    @GET("worksheet/v1/favorite/check")
    @Headers("Accept: application/json")
    Observable<Boolean> CheckFavoriteByRowId(@Query("access_token") String access_token,
                                             @Query("viewId") String viewId,
                                             @Query("projectId") String projectId,
                                             @Query("worksheetId") String worksheetId,
                                             @Query("rowId") String rowId);

    /**
     * Sends no pageIndex. It differs from the other GetAllFavorites overload only by argument
     * count, so dropping the page index at a call site selects this one.
     */
    @GET("worksheet/v1/favorite/list")
    @Headers("Accept: application/json")
    Observable<List<RecordCollectionBean>> GetAllFavorites(@Query("access_token") String access_token,
                                                           @Query("projectId") String projectId,
                                                           @Query("pageSize") int pageSize);

    /**
     * Answers a list even though it takes a single favoriteId.
     */
    @GET("worksheet/v1/favorite/get")
    @Headers("Accept: application/json")
    Observable<List<RecordCollectionBean>> GetFavoritesDetail(@Query("access_token") String access_token,
                                                              @Query("favoriteId") String favoriteId);

    /**
     * The paged GetAllFavorites overload, with pageIndex before pageSize. The two ints are
     * adjacent, so swapping them compiles.
     */
    @GET("worksheet/v1/favorite/list")
    @Headers("Accept: application/json")
    Observable<List<RecordCollectionBean>> GetAllFavorites(@Query("access_token") String access_token,
                                                           @Query("projectId") String projectId,
                                                           @Query("pageIndex") int pageIndex,
                                                           @Query("pageSize") int pageSize);

    /**
     * fileIds is one String here, unlike the List that sortAttachment takes.
     */
    @GET("worksheet/v1/attachment/list")
    @Headers("Accept: application/json")
    Observable<List<WorkFlowItemFileEntity>> getAttachmentDetailList(@Query("access_token") String access_token,
                                                                     @Query("worksheetId") String worksheetId,
                                                                     @Query("fileIds") String fileIds,
                                                                     @Query("rowId") String rowId,
                                                                     @Query("controlId") String controlId);

    /**
     * Posts a JSON body to v2/open/worksheet/getRowById with no access_token argument and answers
     * a raw ResponseBody.
     */
    @POST("v2/open/worksheet/getRowById")
    @Headers({"Accept: application/json",
            "Content-Type: application/json"})
    Observable<ResponseBody> openApiGetRowById(@Body RequestBody body);

    /**
     * langType and onlyEnabled are always sent. A null countryId or parentId is left out of the
     * query.
     */
    @GET("worksheet/v1/region/getCities")
    @Headers("Accept: application/json")
    Observable<ArrayList<ProvinceCity>> newGetCity(@Query("access_token") String access_token,
                                                   @Query("countryId") String countryId,
                                                   @Query("parentId") String parentId,
                                                   @Query("langType") int langType,
                                                   @Query("onlyEnabled") boolean onlyEnabled);

    /**
     * Answers a raw ResponseBody, which the caller parses and closes.
     */
    @GET("worksheet/v1/row/getFollowStatus")
    @Headers("Accept: application/json")
    Observable<ResponseBody> getCurrentFollowStatus(@Query("access_token") String access_token,
                                                    @Query("rowId") String rowId,
                                                    @Query("worksheetId") String worksheetId);

    /**
     * isFollow and inView are primitive booleans, so both are in the form on every call and one
     * method both sets and clears the follow.
     */
    @FormUrlEncoded
    @POST("worksheet/v1/row/setFollow")
    @Headers("Accept: application/json")
    Observable<Boolean> setFollow(@Field("access_token") String accessToken,
                                  @Field("worksheetId") String worksheetId,
                                  @Field("rowId") String rowId,
                                  @Field("viewId") String viewId,
                                  @Field("inView") boolean inView,
                                  @Field("isFollow") boolean isFollow);

    /**
     * The organisation roles of a company: all (empty orgRoleGroupId) or one group's, optionally
     * searched by keywords and paged.
     */
    @GET("worksheet/v1/organize/getRoles")
    @Headers("Accept: application/json")
    Observable<ArrayList<ProjectRole>> getOrganizes(@Query("access_token") String access_token,
                                                    @Query("projectId") String projectId,
                                                    @Query("orgRoleGroupId") String orgRoleGroupId,
                                                    @Query("keywords") String keywords,
                                                    @Query("pageIndex") int pageIndex,
                                                    @Query("pageSize") int pageSize);

    /**
     * The role groups of a company.
     */
    @GET("worksheet/v1/organize/getRoleGroups")
    @Headers("Accept: application/json")
    Observable<ArrayList<ProjectRole>> getOrgRoleGroups(@Query("access_token") String access_token,
                                                        @Query("projectId") String projectId);
}
