/*
 * Declares the worksheet operations as Observables, most of which resolve to server models, lists
 * or a Boolean for success. Many record queries form families that share a long leading argument
 * list, and each overload or variant appends further filter, navigation, colour or chart strings.
 * Some calls take a RequestBody built by the caller, or hand back a raw ResponseBody that the
 * caller must parse. setWorksheetInfo is the only member that returns void instead of an
 * Observable. Three favourite calls take the token as an explicit argument.
 */
package com.lorbedor.data.repository.worksheet;

import android.content.Context;
import com.lorbedor.data.model.local.AccountsDepartmentData;
import com.lorbedor.data.model.local.Contact;
import com.lorbedor.data.model.local.SelectDepartment;
import com.lorbedor.data.model.local.worksheet.SummaryRole;
import com.lorbedor.data.model.local.worksheet.WorkSheetAndRowIdData;
import com.lorbedor.data.model.local.worksheet.WorkSheetMember;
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
import com.lorbedor.data.model.net.worksheet.WorksheetTemplateControl;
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
import rx.Observable;

/**
 * Worksheet data: worksheets, templates, views, filters, rows, relations, buttons, prints,
 * reports and custom pages. The implementation adds the current access token to every call.
 */
public interface IWorksheetRepository {

    /**
     * The two booleans are independent switches that travel alongside the app, project and section
     * ids.
     */
    Observable<ArrayList<WorkSheetData>> getWorkSheets(String appId, boolean getSystem, String projectId, String appSectionId, boolean getRelation);

    Observable<ArrayList<WorkSheetData>> getTemplateWorksheets(String appId);

    Observable<ArrayList<IndustryEntity>> getWorksheetIndustry();

    /**
     * Takes only a count and no app or project id, so its scope rests on the session rather than
     * on any argument.
     */
    Observable<ArrayList<WorkSheet>> getLastUseWorksheet(int count);

    Observable<ArrayList<WorkSheet>> getTopWorkSheets();

    /**
     * Resolves to a WorkSheet model rather than a success flag.
     */
    Observable<WorkSheet> addWorkSheet(String sectionId, String name, int height, String projectId);

    /**
     * The base record query, with fourteen arguments running from worksheetId to sorts. The
     * record-query methods that follow, up to getWorkSheetRecordHistoryFilters and except
     * getFilterRowsTotalNum, begin with these same fourteen in this order.
     */
    Observable<WorkSheetRecordHistoryEntity> getWorkSheetRecordHistory(String worksheetId, String controlId, int pageIndex, String appId, String appSectionId, String titleDefaultName, int pageSize, int dateRangeId, int id, boolean newControl, int item, boolean fastFilterKeyWorld, String fastFilterValue, String sorts);

    /**
     * The base fourteen arguments plus a trailing filter string; a caller with no filter can use
     * the fourteen-argument form instead.
     */
    Observable<WorkSheetRecordHistoryEntity> getWorkSheetRecordHistory(String worksheetId, String controlId, int pageIndex, String appId, String appSectionId, String titleDefaultName, int pageSize, int dateRangeId, int id, boolean newControl, int item, boolean fastFilterKeyWorld, String fastFilterValue, String sorts, String filter);

    /**
     * Has exactly the same parameter list as getFilterRowsByQueryDefault below, so only the method
     * name tells the two requests apart.
     */
    Observable<WorkSheetRecordHistoryEntity> getWorkSheetRecordHistoryChartId(String worksheetId, String controlId, int pageIndex, String appId, String appSectionId, String titleDefaultName, int pageSize, int dateRangeId, int id, boolean newControl, int item, boolean fastFilterKeyWorld, String fastFilterValue, String sorts, String chartId);

    Observable<WorkSheetRecordHistoryEntity> getFilterRowsByQueryDefault(String worksheetId, String controlId, int pageIndex, String appId, String appSectionId, String titleDefaultName, int pageSize, int dateRangeId, int id, boolean newControl, int item, boolean fastFilterKeyWorld, String fastFilterValue, String sorts, String chartId);

    /**
     * Has the same types as the fifteen-argument getWorkSheetRecordHistory, but its last String is
     * colors rather than filter, so the two are told apart by name.
     */
    Observable<WorkSheetRecordHistoryEntity> getWorkSheetRecordHistoryWithFastFilter(String worksheetId, String controlId, int pageIndex, String appId, String appSectionId, String titleDefaultName, int pageSize, int dateRangeId, int id, boolean newControl, int item, boolean fastFilterKeyWorld, String fastFilterValue, String sorts, String colors);

    /**
     * Appends filter, navFilter, colors, a boolean navGroupEnumOpen and whereType to the base
     * fourteen arguments.
     */
    Observable<WorkSheetRecordHistoryEntity> getWorkSheetRecordHistoryWithFastFilterNavFilter(String worksheetId, String controlId, int pageIndex, String appId, String appSectionId, String titleDefaultName, int pageSize, int dateRangeId, int id, boolean newControl, int item, boolean fastFilterKeyWorld, String fastFilterValue, String sorts, String filter, String navFilter, String colors, boolean navGroupEnumOpen, String whereType);

    /**
     * Resolves to a count as a String rather than to rows, and has no titleDefaultName, so its
     * arguments after appSectionId sit one place earlier than in the record queries around it. An
     * argument list copied from one of those queries would not line up positionally.
     */
    Observable<String> getFilterRowsTotalNum(String worksheetId, String controlId, int pageIndex, String appId, String appSectionId, int pageSize, int dateRangeId, int id, boolean newControl, int item, boolean fastFilterKeyWorld, String fastFilterValue, String sorts, String filter, String navFilter, String navGroup, String whereType);

    /**
     * Its fifth argument is named sectionId but sits where the others take appSectionId. After the
     * base fourteen it adds filter, navFilter, navGroup and whereType.
     */
    Observable<WorkSheetRecordHistoryEntity> getCalendarWorkSheetRecordHistory(String worksheetId, String controlId, int pageIndex, String appId, String sectionId, String titleDefaultName, int pageSize, int dateRangeId, int id, boolean newControl, int item, boolean fastFilterKeyWorld, String fastFilterValue, String sorts, String filter, String navFilter, String navGroup, String whereType);

    /**
     * Sixteen arguments: the base fourteen, then filter, then colors.
     */
    Observable<WorkSheetRecordHistoryEntity> getWorkSheetRecordHistory(String worksheetId, String controlId, int pageIndex, String appId, String appSectionId, String titleDefaultName, int pageSize, int dateRangeId, int id, boolean newControl, int item, boolean fastFilterKeyWorld, String fastFilterValue, String sorts, String filter, String colors);

    /**
     * navGroupEnumOpen is a String here, but a boolean in the NavFilter and Filters variants;
     * layerId is the only int added after sorts.
     */
    Observable<WorkSheetRecordHistoryEntity> getWorkSheetRecordHistory(String worksheetId, String controlId, int pageIndex, String appId, String appSectionId, String titleDefaultName, int pageSize, int dateRangeId, int id, boolean newControl, int item, boolean fastFilterKeyWorld, String fastFilterValue, String sorts, int layerId, String navFilters, String ids, String navGroup, String navGroupEnumOpen);

    /**
     * Adds colors, navfilters, ids, getType and sortType, with colors first, unlike the overloads
     * that add filter first.
     */
    Observable<WorkSheetRecordHistoryEntity> getWorkSheetStageRecordHistory(String worksheetId, String controlId, int pageIndex, String appId, String appSectionId, String titleDefaultName, int pageSize, int dateRangeId, int id, boolean newControl, int item, boolean fastFilterKeyWorld, String fastFilterValue, String sorts, String colors, String navfilters, String ids, String getType, String sortType);

    /**
     * The widest record query: it adds filter, navFilter, ids, navGroupEnumOpen, whereType, colors
     * and chartId, for twenty-one arguments in all.
     */
    Observable<WorkSheetRecordHistoryEntity> getWorkSheetRecordHistoryFilters(String worksheetId, String controlId, int pageIndex, String appId, String appSectionId, String titleDefaultName, int pageSize, int dateRangeId, int id, boolean newControl, int item, boolean fastFilterKeyWorld, String fastFilterValue, String sorts, String filter, String navFilter, String ids, boolean navGroupEnumOpen, String whereType, String colors, String chartId);

    Observable<Boolean> editWorksheetTop(String worksheetId, boolean isTop);

    /**
     * The only member of this interface that takes an Android Context.
     */
    Observable<WorkSheetDetail> getWorkSheetDetailInfo(String worksheetId, boolean onlyListRow, String sectionId, String appId, boolean getTemplate, Context context);

    /**
     * Shares the first four arguments of getWorkSheetDetailInfo, then takes a workItem string in
     * place of getTemplate and the Context.
     */
    Observable<WorkSheetDetail> getWorkSheetDetailInfoByWorkItem(String worksheetId, boolean onlyListRow, String sectionId, String appId, String workItem);

    /**
     * Returns void rather than an Observable, so the caller receives no result or error stream
     * from it.
     */
    void setWorksheetInfo(WorkSheetDetail detail, String titleName);

    Observable<Boolean> editWorkSheetBtnName(String mWorksheetId, String btnName);

    Observable<Boolean> editWorkSheetNoticeAccount(String mWorksheetId, String accountId, boolean noticeAccount);

    Observable<Boolean> editWorkSheetDec(String mWorksheetId, String desc);

    Observable<Boolean> editWorkSheetName(String mWorksheetId, String worksheetName);

    Observable<Boolean> editWorksheetChargeAccount(String mWorksheetId, String accountId);

    /**
     * Takes ten arguments that mix ids, three booleans and the filter, viewRange and groupIds
     * strings. It resolves only to a Boolean, so this call returns no id for the copy.
     */
    Observable<Boolean> copyWorkSheet(String srcWorksheetId, String newName, String ds_WorkSheetsId, String projectId, boolean includeView, boolean copyAuth, boolean createFromTemplate, String filter, String viewRange, String groupIds);

    /**
     * Yields the raw ResponseBody, which leaves parsing the outcome of the new row to the caller.
     */
    Observable<ResponseBody> addWorksheetRow(String mWorksheetId, String appId, String appSectionId, String projectId, String viewId, String title, String istodo, String ispass, String isheader, String receiveControls, String rowId, String triggerId);

    /**
     * Extends the twelve-argument form with entityId, an int draftId, oldRowId and addType.
     */
    Observable<ResponseBody> addWorksheetRow(String mWorksheetId, String appId, String appSectionId, String projectId, String viewId, String title, String istodo, String ispass, String isheader, String receiveControls, String rowId, String triggerId, String entityId, int draftId, String oldRowId, String addType);

    Observable<WorkSheetCommentDataSource> getWorkSheetComment(String mWorksheetId, int pageIndex, int pageSize, int appType, int viewType);

    /**
     * Bulk row calls such as restore, remove, delete and delete drafts resolve to a
     * ResultCountEntity rather than to a Boolean.
     */
    Observable<ResultCountEntity> restoreWorksheetRows(String mWorksheetId, String appId, String viewId, String keyWords, String projectId, boolean isAll);

    Observable<ResultCountEntity> removeWorksheetRowComplete(String mWorksheetId, String appId, String viewId, String keyWords);

    /**
     * The row ids arrive as one string that the caller has already joined; no list is taken here.
     */
    Observable<Boolean> batchReadRows(String worksheetId, String ids);

    Observable<ResultCountEntity> deleteWorksheetRows(String mWorksheetId, String appId, String viewId, String keyWords, String projectId);

    Observable<ResultCountEntity> deleteDraftRows(String mWorksheetId, String appId, String keyWords);

    /**
     * Copying a row yields a CopyRowResult rather than a Boolean.
     */
    Observable<CopyRowResult> copyWorkSheetRow(String mWorksheetId, String rowId);

    Observable<Boolean> removeWorkSheetComment(String mWorksheetId, int id);

    Observable<WorksheetTemplateEntity> getWorksheetTemplateFiled(String worksheetId);

    Observable<ArrayList<SummaryRole>> getEntitySummaryRole(int entityType, String entityId);

    Observable<ArrayList<Integer>> getRolePermissions(String entityId, String roleId, int entityType);

    /**
     * pageSize comes before pageIndex here and in getPageUserDetail and getExternalPortalUser, the
     * reverse of the other paged calls in this interface. Both are ints, so swapping them still
     * compiles.
     */
    Observable<WorkSheetMember> getPageUserIds(String entityId, int entityType, String roleId, int pageSize, int pageIndex);

    Observable<ArrayList<Contact>> getPageUserDetail(int entityType, String entityId, String roleId, int pageSize, int pageIndex, int appStart, int isSearch, String accountName);

    /**
     * Beyond the ids, it takes three ints: entityType, roleType and autoCreate.
     */
    Observable<Boolean> addUserToEntityRoleBatch(String accountId, String entityId, int entityType, int roleType, String roleId, int autoCreate);

    Observable<Boolean> removeUserRoleFromEntity(String entityId, String roleId, String accountId);

    Observable<ArrayList<Integer>> getUserEntityPermission(String accountId, String worksheetId);

    Observable<Boolean> saveTemplateFiled(String worksheetId, String appId, String appSectionId, int height, int width, String controlId, String receiveControls, String rowId);

    Observable<RowDetailData> getRowById(String worksheetId, String rowId, int show, String titleDefaultName, String viewId, String appId);

    /**
     * Identical to getRowById except for the trailing checkView flag.
     */
    Observable<RowDetailData> getRowByIdCheck(String worksheetId, String rowId, int show, String titleDefaultName, String viewId, String appId, boolean checkView);

    /**
     * Takes show first, ahead of the ids, unlike getRowById where it follows rowId.
     */
    Observable<RowDetailData> getWorkFlowRowById(int show, String worksheetId, String rowId);

    /**
     * Resolves to the same WorkSheetRecordHistoryEntity type as the record queries, with
     * filterRowIds given as one string.
     */
    Observable<WorkSheetRecordHistoryEntity> getRowsByIds(String worksheetId, String viewId, String filterRowIds);

    Observable<ArrayList<WorkSheetComment>> getAttachmentDiscussion(String viewId, int pageIndex, int pageSize, int appType);

    Observable<Boolean> editWorksheetShareRange(String worksheetId, int shareRange, String projectId);

    Observable<Boolean> deleteWorksheet(String worksheetId, String projectId);

    /**
     * Resolves to the share URL as a String; the companion below returns short URLs as a
     * String-to-String map.
     */
    Observable<String> getWorksheetShareUrl(String worksheetId, String viewId, int shareType, String appId, String appSectionId);

    Observable<Map<String, String>> getRowsShortUrl(String worksheetId, String viewId, int rowCount, String appId, String appSectionId);

    Observable<Boolean> editRolePermission(String entityId, String roleId, String accountId, String permission);

    Observable<ArrayList<WorkSheetLog>> getWorkSheetLogs(String worksheetId, int entityType, int viewTyep, String newOldControl);

    /**
     * Returns the raw ResponseBody, like addWorksheetRow; the caller parses the result.
     */
    Observable<ResponseBody> updateWorksheetRow(String worksheetId, String appSectionId, String entityId, String appId, String receiveControls, String rowId, String projectId, String remark, String recordRemarkInputStatus, String recordRemarkInput, String isDraft);

    /**
     * Adds oldRowId, updateType and draftId; draftId is an Integer here, so it can be null, unlike
     * the int draftId of addWorksheetRow.
     */
    Observable<ResponseBody> updateWorksheetRow(String worksheetId, String appSectionId, String entityId, String appId, String receiveControls, String rowId, String projectId, String remark, String recordRemarkInputStatus, String recordRemarkInput, String isDraft, String oldRowId, String updateType, Integer draftId);

    Observable<Boolean> updateWorkSheetAllRowOwner(String worksheetId, String appId, String accountId);

    /**
     * Resolves to the number of rows as an Integer.
     */
    Observable<Integer> getOwnRowCount(String worksheetId, String accountId);

    Observable<Boolean> updateRowTitle(String worksheetId, String entityId, String projectId);

    Observable<Boolean> updateWorksheetRowsOwner(String worksheetId, String appId, String viewId, String filterId, String projectId);

    Observable<Boolean> updateEntityName(String roleId, String entityId, String projectId);

    Observable<Boolean> updateWorkSheetName(String worksheetId, String worksheetName);

    Observable<WorkSheetShareIds> getShareInfoByShareId(String shareId);

    Observable<Boolean> editUserRoleStatus(String entityId, String roleId, String accountId);

    Observable<Boolean> refuseJoinWorksheet(String entityId, String accountId);

    Observable<Boolean> editWorksheetRowShareRange(String worksheetId, String appId, int shareRange);

    Observable<Boolean> applyJoinWorksheet(String entityId);

    Observable<ArrayList<FormulaIdValue>> getFormulaControlValue(String worksheetId, String rowId);

    /**
     * The plain, SGHL and LCP forms share one signature, and the same holds for the three
     * report-detail filter calls and the three body-based detail calls below. Only the method
     * chosen selects which request is made.
     */
    Observable<WorkSheetReportListData> getWorkSheetReportList(String projectId, boolean downField, int pageIndex, int pageSize);

    Observable<WorkSheetReportListData> getWorkSheetReportListSGHL(String projectId, boolean downField, int pageIndex, int pageSize);

    Observable<WorkSheetReportListData> getWorkSheetReportListLCP(String projectId, boolean downField, int pageIndex, int pageSize);

    Observable<WorkSheetReportDetail> getWorkSheetReportDetailFilter(String worksheetId, String controlId, int filter, String newControl, int dateRangeId);

    Observable<WorkSheetReportDetail> getWorkSheetReportDetailFilterSGHL(String worksheetId, String controlId, int filter, String newControl, int dateRangeId);

    Observable<WorkSheetReportDetail> getWorkSheetReportDetailFilterLCP(String worksheetId, String controlId, int filter, String newControl, int dateRangeId);

    Observable<WorkSheetReportDetail> getWorkSheetReportDetail(RequestBody body);

    Observable<WorkSheetReportDetail> getWorkSheetReportDetailLCP(RequestBody body);

    Observable<WorkSheetReportDetail> getWorkSheetReportDetailSGHL(RequestBody body);

    Observable<ArrayList<WorkSheetFilterList>> getWorkSheetFilters(String entityId);

    Observable<Boolean> deleteWorkSheetFilter(String filterId);

    /**
     * isPublic is an int rather than a boolean; the filter content travels as the editAttrs,
     * editAdKeys and receiveControls strings.
     */
    Observable<WorkSheetFilterList> saveWorksheetFilter(String name, String editAttrs, int isPublic, String editAdKeys, String projectId, String receiveControls);

    Observable<ArrayList<WorkSheetView>> getWorkSheetViews(String projectId, String entityId);

    Observable<Boolean> editWorkSheetInfoForApp(String worksheetId, String worksheetName, String appId, String icon, String iconColor, String projectId);

    Observable<Boolean> sortWorksheetView(String entityId, String viewId, String sortControl);

    Observable<Boolean> deleteWorksheetView(String worksheetId, String worksheetViewId);

    /**
     * Eighteen arguments. isDel is a String, while timeAsc, singleControlRange and enableKv are
     * booleans, and viewType, calendarType and showControlName are ints.
     */
    Observable<WorkSheetView> saveWorksheetView(String worksheetId, String worksheetViewId, int viewType, String worksheetViewName, String viewId, String appId, String coverAttr, String timeAttr, boolean timeAsc, String isDel, boolean singleControlRange, String controlId, int calendarType, String navGroup, int showControlName, boolean enableKv, String rowHeight, String beginForm);

    Observable<WorkSheetView> copyWorksheetView(String viewId, String worksheetViewId);

    Observable<Boolean> removeWorkSheetForApp(String worksheetId, String appId, String projectId);

    Observable<ArrayList<WorkSheetControlPermission>> getViewFieldPermission(String viewId, String newControl, String appId);

    Observable<WorkSheetRecordHistoryEntity> getRowRelationRows(String worksheetId, String rowId, String controlId, int pageIndex, int pageSize, boolean isDesc, String ignoreControls, int item, String sorts);

    /**
     * Has the same nine arguments as getRowRelationRows; only the name separates the two.
     */
    Observable<WorkSheetRecordHistoryEntity> getRowRelationRowsPost(String worksheetId, String rowId, String controlId, int pageIndex, int pageSize, boolean isDesc, String ignoreControls, int item, String sorts);

    /**
     * operType is an Integer, so it can be passed as null.
     */
    Observable<Boolean> updateRowRelationRows(String worksheetId, String rowId, String controlId, boolean isRemove, String entityId, String relationsIds, String relationIds2, String link, String worksheetIds2, Integer operType);

    Observable<CheckControlUnique> checkFieldUnique(String worksheetId, String appId, int id, String receiveControls);

    Observable<Boolean> updateWorksheetRows(String worksheetId, String appId, String receiveControls, String rowIds, String viewId, String projectId, String appSectionId, String filterRowsSearchType, String filterRowsFastFilters);

    /**
     * Same parameter list as updateWorksheetRows above; only the name differs.
     */
    Observable<Boolean> newUpdateWorksheetRows(String worksheetId, String appId, String receiveControls, String rowIds, String viewId, String projectId, String appSectionId, String filterRowsSearchType, String filterRowsFastFilters);

    /**
     * Unlike the other calls, the URL and client credentials come from the caller, and the raw
     * ResponseBody is returned.
     */
    Observable<ResponseBody> getBaiduToken(String url, String clientId, String clientSecret);

    Observable<WorkSheetAndRowIdData> getWorkItem(String appId, String workitemInfo);

    Observable<ArrayList<WorkSheetRowBtn>> getWorksheetBtns(String appId, String appSectionId, String viewId, String hiddenOldBtns);

    Observable<Boolean> updatePublicWorksheetState(String id, int charType);

    Observable<List<WorkSheetControlRule>> getControlRules(String appId, int needRule);

    Observable<CustomPageData> getCustomPageList(String appId);

    Observable<CustomPageData> getCustomPageListSGHL(String appId);

    /**
     * Named ByLCP, unlike the LCP suffix of its sibling calls; its signature matches
     * getCustomPageList and getCustomPageListSGHL.
     */
    Observable<CustomPageData> getCustomPageListByLCP(String appId);

    /**
     * updatePage, updatePageSGHL and updatePageLCP each take a caller-built body and share one
     * signature.
     */
    Observable<Boolean> updatePage(RequestBody body);

    Observable<Boolean> updatePageSGHL(RequestBody body);

    Observable<Boolean> updatePageLCP(RequestBody body);

    Observable<String> getPageName(String pageId);

    Observable<WorkSheetViewPermissionData> getWorkSheetViewPermission(String worksheetId, String viewId, String appId);

    /**
     * type is an Integer, so it can be passed as null.
     */
    Observable<ArrayList<WorkSheetPrintModel>> getPrintList(String worksheetId, String viewId, Integer type);

    /**
     * Takes a print model and resolves to a print model.
     */
    Observable<WorkSheetPrintModel> getCodePrint(WorkSheetPrintModel model);

    Observable<String> getPrintWordPath(String id, String accountId, String appId, String worksheetId, String rowId, String projectId, String viewId);

    Observable<Boolean> saveOptionCollection(String worksheetId, String viewId, String keyWords, String controlId, String rowId, String resultText, boolean sure, boolean single);

    Observable<WorkSheetOcrOutData> getOcrControl(String worksheetId, String viewId, String rowId);

    /**
     * Takes several row ids as a List, where getOcrControl takes a single rowId. It returns a raw
     * ResponseBody instead of WorkSheetOcrOutData.
     */
    Observable<ResponseBody> getOcrControlV2(String worksheetId, String viewId, List<String> rowId);

    /**
     * Resolves to a String rather than a model.
     */
    Observable<String> refreshSummary(String worksheetId, String rowId, String controlId);

    Observable<ArrayList<SelectDepartment>> getAccountDepartment(String accountId, String projectId);

    /**
     * Takes whole Contact objects rather than account id strings.
     */
    Observable<AccountsDepartmentData> getAccountsDepartment(String projectId, ArrayList<Contact> accounts);

    Observable<ArrayList<WorkSheetNavGroupCount>> getNavGroup(String entityId, String appId, String ids, String type, String whereType);

    Observable<ArrayList<WorkSheetQuery>> getQueryByWorkSheetId(String worksheetId);

    Observable<WorkSheetQueryV2Data> getQueryByWorkSheetIdV2WithEvent(String worksheetId);

    Observable<CustomPageShareEntity> getCustomPageShareEntity(String pageId, int sourceType);

    Observable<EditCustomPageShareEntity> editPageShareEntityToken(String pageId, int status, int sourceType);

    Observable<ArrayList<Contact>> getExternalPortalUser(String projectId, int pageSize, int pageIndex, String appId, int workStart, String accountName);

    Observable<WorkSheetFilterItemData> getFilterById(String entityId);

    Observable<WorkSheetRowBtn> getWorksheetBtnByID(String btnId, String btnType);

    Observable<WorkSheetDetailAdvanceSetting> getWorkSheetAdvanceSetting(RequestBody body);

    /**
     * The result is an untyped String-to-Object map, so the caller must know the keys and cast the
     * values.
     */
    Observable<HashMap<String, Object>> executeApiQuery(RequestBody body);

    Observable<String> getWorkSheetPrintUrl(String forNode, String projectId, String appSectionId, String entityId, String appsId, int showType, String btnName);

    Observable<Boolean> editAttachmentName(String entityId, String appId, int index, String receiveControls, String appSectionId, String width, String newName, String accountId);

    /**
     * The file ids come as a List, whose order is the only input that carries the ordering.
     */
    Observable<Boolean> sortAttachment(String worksheetId, String receiveControls, String rowId, String filedId, List<String> fileId);

    /**
     * Takes an ArrayList of template controls along with the ids and flags.
     */
    Observable<RowDetailData> newGetRowDetail(String worksheetId, String appId, int show, String appSectionId, String projectId, boolean isDemand, boolean getTemplate, ArrayList<WorksheetTemplateControl> controlsList, String titleDefaultName, String entityId);

    /**
     * AddFavorite, RemoveFavorite and CheckFavoriteByRowId take the token as an argument, while
     * the other favourite calls do not.
     */
    Observable<Boolean> AddFavorite(String token, String worksheetId, String rowId);

    Observable<Boolean> RemoveFavorite(String token, String projectId, String worksheetId, String rowId);

    Observable<Boolean> CheckFavoriteByRowId(String token, String projectId, String worksheetId, String rowId);

    /**
     * Overloaded with the three-argument GetAllFavorites below: passing only pageSize selects this
     * form, and passing both pageIndex and pageSize selects that one.
     */
    Observable<List<RecordCollectionBean>> GetAllFavorites(String projectId, int pageSize);

    Observable<List<RecordCollectionBean>> GetFavoritesDetail(String favoriteId);

    Observable<List<RecordCollectionBean>> GetAllFavorites(String projectId, int pageIndex, int pageSize);

    Observable<List<WorkFlowItemFileEntity>> getAttachmentDetailList(String worksheetId, String fileId, String controlId, String projectId);

    /**
     * Takes a caller-built body and returns the raw ResponseBody, so both encoding and parsing
     * stay with the caller.
     */
    Observable<ResponseBody> openApiGetRowById(RequestBody body);

    /**
     * Resolves to a list of ProvinceCity, with show and checkLinkage passed as given.
     */
    Observable<ArrayList<ProvinceCity>> newGetCity(String viewId, String entityId, int show, boolean checkLinkage);

    Observable<Boolean> getCurrentFollowStatus(String entityId, String appId);

    /**
     * Takes two booleans, flag and doNotificaions, alongside the entity, uid and url strings, and
     * resolves to a Boolean.
     */
    Observable<Boolean> setFollow(String entityId, String uid, String url, boolean flag, boolean doNotificaions);
}
