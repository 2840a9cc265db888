/*
 * Declares the contract between a worksheet record detail screen and its presenter, as an
 * IPresenter subtype. Most methods return void, so their outcome must reach the screen through the
 * implementation's side effects rather than through a return value. The rest answer directly, with
 * a boolean, a String, a QuickJS object, one WorkSheetRelevanceRowData or a list of
 * WorkSheetControlUploadBean. Most calls take WorksheetTemplateControl objects, often with the
 * ArrayList of all controls and an isSublist flag, along with worksheet, row, view and app id
 * strings. closeQuickJs takes no argument, so whatever it releases must be state the
 * implementation keeps after initQuickJs.
 */
package com.lorbedor.presentation.ui.worksheet.presenter;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.lorbedor.app.entity.ImageFile;
import com.lorbedor.data.model.local.Contact;
import com.lorbedor.data.model.local.worksheet.ApiSearchResult;
import com.lorbedor.data.model.local.worksheet.WorkSheetRowBtn;
import com.lorbedor.data.model.net.app.AppDetailData;
import com.lorbedor.data.model.net.workflow.WorkflowFormProperties;
import com.lorbedor.data.model.net.worksheet.AddRowMasterRecord;
import com.lorbedor.data.model.net.worksheet.ControlEvent;
import com.lorbedor.data.model.net.worksheet.RowDetailData;
import com.lorbedor.data.model.net.worksheet.SunRowData;
import com.lorbedor.data.model.net.worksheet.WorkSheetControlUploadBean;
import com.lorbedor.data.model.net.worksheet.WorkSheetDetail;
import com.lorbedor.data.model.net.worksheet.WorkSheetOcrBackData;
import com.lorbedor.data.model.net.worksheet.WorkSheetQuery;
import com.lorbedor.data.model.net.worksheet.WorkSheetRecordHistoryEntity;
import com.lorbedor.data.model.net.worksheet.WorkSheetRelevanceRowData;
import com.lorbedor.data.model.net.worksheet.WorksheetRecordListEntity;
import com.lorbedor.data.model.net.worksheet.WorksheetTemplateControl;
import com.lorbedor.data.model.net.worksheet.WorksheetTemplateEntity;
import com.lorbedor.data.model.net.worksheet.appworksheet.WorkSheetView;
import com.lorbedor.domain.interactor.qiniu.QiNiuUploadInfo;
import com.lorbedor.presentation.ui.base.IPresenter;
import com.lorbedor.presentation.ui.camera2.event.EventOCRControlBackData;
import com.lorbedor.presentation.ui.file.event.FileSelectResultEvent;
import com.lorbedor.presentation.ui.image.event.ImageSelectResultEvent;
import com.lorbedor.presentation.ui.knowledge.event.LinkFileEvent;
import com.lorbedor.presentation.ui.knowledge.event.NodeSelectResultEvent;
import com.lorbedor.presentation.ui.other.event.EventVideoRecordEnd;
import com.lorbedor.presentation.ui.reactnative.model.AttachmentUploadInfo;
import com.lorbedor.presentation.ui.workflow.WorkflowDetailActivity;
import com.lorbedor.presentation.ui.worksheet.event.EventRelevanceRowChanged;
import com.lorbedor.presentation.ui.worksheet.event.EventSelectRelevanceRow;
import com.quickjs.QuickJS;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Every member is abstract with no default body, so a concrete implementing class must supply all
 * of them, including any that a given screen never calls.
 */
public interface IWorkSheetRecordDetailFragmentPresenter extends IPresenter {

    /**
     * The OCR callback event is passed whole rather than as an extracted value, so the
     * implementation reads whatever fields it needs from it.
     */
    void checkOcrShowErrorNum(EventOCRControlBackData event);

    /**
     * Attachment selections arrive in one slot per source: a list of ImageFile paths, then image,
     * file, node, video and link events, then a list of AttachmentUploadInfo. checkSelectFileOver
     * takes the same slots plus a size limit and an error message.
     */
    void checkValidateRegx(WorksheetTemplateControl control, ArrayList<ImageFile> imagePahts, ImageSelectResultEvent imageEvent, FileSelectResultEvent fileEvent, NodeSelectResultEvent nodeEvent, EventVideoRecordEnd event, LinkFileEvent linkFileEvent, List<AttachmentUploadInfo> resultList);

    /**
     * Both the previous value (oldVal) and the new title are passed along with the ids that locate
     * the row, so both states are available to the implementation at once.
     */
    void updateRowTitle(String worksheetId, String rowId, WorksheetTemplateControl control, String oldVal, String appId, String title);

    /**
     * Only a local path is passed and no control goes with it, so any target for the upload must
     * already be known to the implementation.
     */
    void uploadSign(String localPath);


    void checkControlValueUnique(String controlId, WorksheetTemplateControl control, int position);

    /**
     * Answers at once with a boolean. The string to check comes in as uniqValue rather than being
     * read from the control, and items supplies the full control list.
     */
    boolean checkRegexPass(WorksheetTemplateControl control, String uniqValue, ArrayList<WorksheetTemplateControl> items);

    /**
     * Takes no arguments, so its boolean can only reflect state the implementation already holds.
     */
    boolean checkSunRowCurrentRowUnique();

    /**
     * Returns a boolean for one control at an int position, unlike checkSunRowCurrentRowUnique,
     * which receives nothing.
     */
    boolean checkSunRowMustInput(WorksheetTemplateControl control, int position);

    /**
     * isSunRow and isFromRow are independent flags, so all four combinations can be passed. The
     * result comes back as a String.
     */
    String getFormaluteCurrentControlValue(WorksheetTemplateControl control, ArrayList<WorksheetTemplateControl> items, boolean isSunRow, boolean isFromRow);

    /**
     * Builds its String result from the changed control, a WorkSheetDetail and an int position.
     * Most formula methods here take AppDetailData instead.
     */
    String getMultipleTopFilters(WorksheetTemplateControl controlChange, WorkSheetDetail appDetail, int position);

    /**
     * Takes the same inputs in the same order as getFormulaControlValue, minus its trailing
     * isSublist flag.
     */
    void getFormulaControlValueNoMove(ArrayList<WorksheetTemplateControl> items, WorksheetTemplateControl control, AppDetailData appDetail);

    /**
     * The amount is a primitive double, so a missing amount cannot be passed as null and must be
     * resolved before the call. The two controls are passed separately.
     */
    String calculateCapMoney(double price, WorksheetTemplateControl floatControl, WorksheetTemplateControl targetControl);

    /**
     * Needs the row's RowDetailData as well as the app detail and the full control list.
     */
    void calculateDetailDivEmbedValue(WorksheetTemplateControl control, ArrayList<WorksheetTemplateControl> items, AppDetailData appDetail, RowDetailData rowDetailData);

    /**
     * A concrete View is passed in, so any use of it by the implementation falls under Android's
     * rule that views are touched only on the thread that created them.
     */
    void refreshSummary(String value, String code, String worksheetId, View normalItemView, WorksheetTemplateControl control, WorksheetTemplateControl summaryControl);

    /**
     * Takes the source control and then the summary control. refreshSummary takes the same pair
     * but also needs the value, code, worksheet id and item view.
     */
    void formulateSummary(WorksheetTemplateControl control, WorksheetTemplateControl summaryControl, boolean isSublist);

    String formulateStaticDateBetweenToday(WorksheetTemplateControl control, String value, WorksheetTemplateControl targetControl, boolean isSublist);

    /**
     * Returns void despite its get prefix, so whatever it fetches for the worksheet id reaches the
     * screen through a callback, not a return value.
     */
    void getCurrentSheetAppId(String worksheetId);

    void formulaOneDate(ArrayList<WorksheetTemplateControl> allControls, WorksheetTemplateControl control, boolean isEditMode, boolean isRowCreate);

    void makeControlShowOrHideMap(WorksheetTemplateControl control, String errorMsg, boolean isSubTableNewCreateWhileRuleStill);

    void getQueryBySheetId(String controlId);

    /**
     * Expects a WorkSheetQuery object already in hand, so the caller must obtain one first. It
     * also takes the target control and the full list of items.
     */
    void getQueryRowsAndSetValue(String worksheetId, WorkSheetQuery data, WorksheetTemplateControl control, boolean isSublist, ArrayList<WorksheetTemplateControl> items, boolean isFightFilter);

    /**
     * Takes no arguments, so the boolean reflects request state kept by the implementation.
     * Callers can check it before starting another query.
     */
    boolean hasQueryLoading();

    void getControlSunRowWorksheetDetailIntoSelect(WorksheetTemplateControl control);

    /**
     * Takes the EventSelectRelevanceRow as delivered, together with the target control.
     */
    void addSunRowBySelectParentRow(WorksheetTemplateControl item, EventSelectRelevanceRow event);

    /**
     * Has the same six parameters in the same order as controlValueUpdatedHandle: the changed
     * control, the lists of control ids to add and to remove, a control id, all items and
     * isSublist.
     */
    void formaluteControlValueWhenEdited(WorksheetTemplateControl value, ArrayList<String> addControlIdList, ArrayList<String> removeControlIdList, String controlId, ArrayList<WorksheetTemplateControl> items, boolean isSublist);

    void controlValueUpdatedHandle(WorksheetTemplateControl value, ArrayList<String> addControlIdList, ArrayList<String> removeControlIdList, String controlId, ArrayList<WorksheetTemplateControl> items, boolean isSublist);

    void getControlBarCodeDateSource(WorksheetTemplateControl control, WorksheetTemplateControl downItem, AppDetailData appDetail, boolean isEditMode);

    /**
     * type and dateDivType are plain Strings, so the compiler does not check their allowed values.
     * The left and right controls must be passed in that order.
     */
    void formateTwoDateDurationValue(WorksheetTemplateControl control, WorksheetTemplateControl leftControl, WorksheetTemplateControl rightControl, String type, String dateDivType, boolean isDetailTableRow);

    void getFormulaControlValue(ArrayList<WorksheetTemplateControl> items, WorksheetTemplateControl currentDateItem, AppDetailData appDetail, boolean isSublist);

    /**
     * A View is passed with the control list, so the same Android threading rule as for
     * refreshSummary applies to any use of it.
     */
    void handleCreateSunRelevanceData(ArrayList<WorksheetTemplateControl> controls, boolean isUpdateControls, boolean isSublist, View normalItemView, boolean isRowCreate);

    /**
     * The only method in this interface that returns a list: an ArrayList of
     * WorkSheetControlUploadBean built from the given controls, with isSublist and isRowCreate
     * passed alongside.
     */
    ArrayList<WorkSheetControlUploadBean> handleCreateJsons(ArrayList<WorksheetTemplateControl> controls, boolean isSublist, boolean isRowCreate);

    void getControlFuncDefault(WorksheetTemplateControl control, boolean isSublist, boolean isRowCreate);

    void checkDivReporNeedRefresh(WorksheetTemplateControl items, String errorMsg);

    /**
     * The limit defaultMaxSize is a long. The attachment slots match those of checkValidateRegx,
     * except that the upload list here is named qiNiuUploadInfos.
     */
    void checkSelectFileOver(long defaultMaxSize, String errorMsg, ArrayList<ImageFile> imagePaths, ImageSelectResultEvent imageEvent, FileSelectResultEvent event, NodeSelectResultEvent nodeEvent, EventVideoRecordEnd videoEvent, LinkFileEvent linkFileEvent, List<AttachmentUploadInfo> qiNiuUploadInfos);

    void getControlRules(String worksheetId, boolean isSublist, boolean isEditMode);

    /**
     * Hands back an object of the QuickJS library type. closeQuickJs has no parameter for it, so
     * the implementation must keep its own reference if it is to release the same one.
     */
    QuickJS initQuickJs();

    void handleRecord(WorkSheetRecordHistoryEntity data);

    void addQuerySunRows(ArrayList<WorkSheetRecordHistoryEntity> items, WorksheetTemplateControl control, WorkSheetQuery response, boolean querySelected, boolean isSublist);

    /**
     * The second argument is declared as a String named defaultMaxSize. The boolean result
     * concerns the given control.
     */
    boolean checkSunUniqueValueSame(WorksheetTemplateControl control, String defaultMaxSize);

    String getUserWaterMark();

    void closeQuickJs();

    /**
     * Maps one RowDetailData straight to one WorkSheetRelevanceRowData, with no ids, control or
     * callback involved.
     */
    WorkSheetRelevanceRowData changeToWorkSheetRelevanceRowData(RowDetailData resp);

    /**
     * Shares the leading id, rowid and id1 and the trailing appId, parentControlId and parentRowId
     * with updateCurentMoreRowRelevance. That method takes a list of relevance rows where this one
     * takes a control.
     */
    void updateRelRelRow(String id, String rowid, WorksheetTemplateControl control, String id1, String appId, String parentControlId, String parentRowId);

    void updateCurentMoreRowRelevance(String id, String rowid, String id1, boolean isSublist, ArrayList<WorkSheetRelevanceRowData> items, String appId, String parentControlId, String parentRowId, String hintText);

    void getSignLast(WorksheetTemplateControl control);

    /**
     * Has exactly the same eight parameters as getSunRowRelationRows and getRowRelationRows.
     * isRefresh and isViewUpdate are separate flags.
     */
    void getRelationSearchRelationRows(String worksheetId, String rowId, String viewId, boolean isSublist, WorksheetTemplateControl control, boolean isRefresh, WorksheetTemplateEntity worksheetTemplateEntity, boolean isViewUpdate);

    void getSunRowRelationRows(String worksheetId, String rowId, String viewId, boolean isSublist, WorksheetTemplateControl control, boolean isRefresh, WorksheetTemplateEntity worksheetTemplateEntity, boolean isViewUpdate);

    void getRowRelationRows(String worksheetId, String rowId, String viewId, boolean isSublist, WorksheetTemplateControl control, boolean isRefresh, WorksheetTemplateEntity worksheetTemplateEntity, boolean isViewUpdate);

    /**
     * Takes rowIds as one String rather than a list, so the caller must format the ids in the form
     * the implementation expects.
     */
    void getRowsByIds(String worksheetId, String rowIds, WorksheetTemplateControl control, boolean isSublist);

    void getStageRelevanceRowById(WorksheetTemplateControl control);

    /**
     * Has two distinct String parameters named rowid and rowId, in second and sixth place. It also
     * needs a RowDetailData that is already loaded.
     */
    void getCanRelevanceRowList(String id, String rowid, String id1, String hintText, String keywords, String rowId, String sourceControlId, WorksheetTemplateControl control, RowDetailData response);

    void getRelevanceControlCanAdd(WorksheetTemplateControl control);

    void getAdvancedSetting(String source, String controlId);

    void getRelevanceRowByIdCheck(String worksheetId, String rowId, int position, String viewId, String appId);

    /**
     * Starts with the same seven parameters as getSunRowById, then adds a single isViewUpdate
     * flag.
     */
    void getBtnEditRowById(String worksheetId, String rowId, int position, String viewId, String appId, boolean isSunRow, WorkSheetView currentView, boolean isViewUpdate);

    void getSunRelevanceDetailAndAddOcr(WorksheetTemplateControl control, ArrayList<WorkSheetOcrBackData> response, ArrayList<AttachmentUploadInfo> resultList);

    void getRelevanceMultipleWorkSheetDetailInfo(String rowId, WorksheetTemplateControl control, WorkSheetRowBtn currentBtn, WorkSheetRelevanceRowData relevanceData);

    void getRelevanceRowAndEdit(WorksheetTemplateControl control, WorkSheetRelevanceRowData data, WorkSheetRowBtn currentBtn, int position);

    void getRelevanceWorkSheetDetailInfo(String rowId, WorksheetTemplateControl control, WorkSheetRowBtn currentBtn, boolean parentView, RowDetailData entityRowDetailEntityData);

    void getRelevanceWorkSheetDetailInfoLongClick(String rowId, WorksheetTemplateControl control, String id, String id1);

    void triggerCheckControlNeedExeEvent(WorksheetTemplateControl control, int position, WorksheetTemplateControl val);

    /**
     * Its eleven parameters match refreshBtnEditRowValue and the tab presenter's getRowById
     * exactly. getRowDetailAndSendH5Response takes the first ten of them and adds two control
     * lists and a callbackId.
     */
    void getRowById(String worksheetId, String rowId, int position, String viewId, String appId, boolean isSunRow, WorkSheetView currentView, boolean silent, boolean needLoad, WorkSheetDetail worksheetDetails, String tagName);

    void getSunRowById(String worksheetId, String rowId, int position, String viewId, String appId, boolean isSunRow, WorkSheetView currentView);

    /**
     * Returns a boolean about the control, not the ids themselves.
     */
    boolean getSunRowIdsValue(WorksheetTemplateControl control);

    void getRowDetailAndSendH5Response(String worksheetId, String rowId, int position, String viewId, String appId, boolean isSunRow, WorkSheetView currentView, boolean silent, boolean needLoad, WorkSheetDetail worksheetDetails, ArrayList<WorksheetTemplateControl> formulaControlList, ArrayList<WorksheetTemplateControl> saveNewControlValueList, String callbackId);

    void getSunRelevanceControlTemplateAndInto(WorksheetTemplateControl control, int position, SunRowData data);

    void getNodeDetail(String source);

    /**
     * Starts with the same seven parameters as getSunRowById, then adds the current
     * WorkSheetRowBtn and isViewUpdate.
     */
    void getBtnRelevanceEditCurrentRowDetail(String worksheetId, String rowId, int position, String viewId, String appId, boolean isSunRow, WorkSheetView currentView, WorkSheetRowBtn currentBtn, boolean isViewUpdate);

    /**
     * pageSize and pageIndex arrive as Strings, so parsing and range checks fall to the
     * implementation. updateRowRelationRows has the identical parameter list.
     */
    void updateCurrentRelationRows(String worksheetId, String rowId, String viewId, boolean isSublist, String appId, String parentControlId, String parentRowId, String pageSize, String pageIndex);

    void updateRowRelationRows(String worksheetId, String rowId, String viewId, boolean isSublist, String appId, String parentControlId, String parentRowId, String pageSize, String pageIndex);

    void getSunRelevanceControlCanAdd(WorksheetTemplateControl control);

    void handleQueryRelevanceRowValue(WorksheetTemplateControl it, ArrayList<WorksheetRecordListEntity> records2Find, ArrayList<String> ids2find);

    void handleQueryTextValue(WorkSheetQuery items, String newValue, WorksheetTemplateControl control, boolean b);

    void getMultipleLevelRelWorkSheetInfoShowDialog(WorksheetTemplateControl control);

    void getEntityRowId(WorksheetRecordListEntity entity, String rowId);

    /**
     * Takes fifteen parameters, including a raw Class for the target activity and a
     * FragmentActivity, so the caller must hold an activity. The raw Class means the compiler does
     * not check which class is passed.
     */
    void getOrginDetailAndEditFiled(RowDetailData rowDetailEntityData, WorkSheetRowBtn worksheetRowBtn, ArrayList<WorksheetTemplateControl> saveControlValueList, WorkSheetDetail worksheetDetail, String worksheetId, String id, String rowId, int position, WorkSheetView currentView, Class targetActivity, FragmentActivity activity, String appId, boolean isSunRow, String viewName, ArrayList<WorksheetRecordListEntity> items);

    void getCompanySubUser(String id);

    void getCompayAndShowAttachmentDialog(String id);

    /**
     * Takes the same parameter types in the same order as getSunRelevanceDetailAndAddOcr.
     */
    void addSunRowByOcr(WorksheetTemplateControl control, ArrayList<WorkSheetOcrBackData> responses, ArrayList<AttachmentUploadInfo> qiNiuUploadInfos);

    void getRowByInnerUrl(String url);

    void getShareInfoByShareId(String shareId);

    /**
     * reqParam is a HashMap of String to Object, so its key names and value types must be agreed
     * with the implementation, not checked by the compiler. The same applies to
     * getSunRelevanceDetailAndAddAPIQuery.
     */
    void addSunRowByApiExe(WorksheetTemplateControl control, HashMap<String, Object> reqParam, WorkSheetDetail worksheetDetail);

    void getSunRelevanceDetailAndAddAPIQuery(WorksheetTemplateControl control, HashMap<String, Object> reqParam, ApiSearchResult response);

    void getMemberPermission(String viewId);

    void getCurrentUserDepartment(String id, WorksheetTemplateControl control, String value, ArrayList<Contact> contacts);

    void addRecord(WorkSheetRecordHistoryEntity data, int i, String viewId, String appId);

    /**
     * Takes the same four leading arguments as deleteRow, plus an isContinue flag.
     */
    void restoreRow(String id, String rowId, String reason, String id2, boolean isContinue);

    void deleteRow(String id, String rowId, String reason, String id2);

    /**
     * The tab presenter's getWorkSheetInfo has this same list, with detailDialog in place of
     * silent and an extra needReloadApp flag at the end.
     */
    void getWorkSheetInfo(String id, String rowId, boolean isSunRow, RowDetailData rowDetailEntityData, boolean silent, WorkSheetDetail worksheetDetails);

    /**
     * rowId and rowId1 are distinct arguments in first and third place, with id between them, so
     * call sites must keep this order.
     */
    void removeRowCompletely(String rowId, String id, String rowId1, String viewId);

    void getWorkItem(String id, String rowId);

    /** The record's buttons; the record screen passes (appId, worksheetId, viewId, rowId). */
    void getButtonInfo(String appId, String id, String viewId, String rowId);

    /**
     * Takes nineteen positional parameters. Several share a name stem but differ in type, such as
     * pageIndex as an int and pageIndex2 as a boolean, or counttype as a String and counttype2 as
     * a control, so callers must match by position and type.
     */
    void getWorkSheetRowEntities(String worksheetId, String id, int pageIndex, String keywords, String sortId, String rowId, int pageSize, int offset, int position, boolean pageIndex2, int sortType, String pageSize2, boolean offset2, String position2, String notShowCount, String counttype, String appId, String viewId, WorksheetTemplateControl counttype2);

    void getWorkFlowDetail(String id, String rowId, ArrayList<WorkflowFormProperties> formProperties, WorkSheetDetail worksheetDetail);

    /**
     * Takes two control lists, values and trueValues, and a listener typed as
     * WorkflowDetailActivity.OnWorkSheetRowSubmitListener, which ties this contract to that
     * activity's nested type.
     */
    void updateRow(String id, String rowId, ArrayList<WorksheetTemplateControl> values, ArrayList<WorksheetTemplateControl> trueValues, String sourceId, String workflowId, String rowNum, String instanceId, WorkflowDetailActivity.OnWorkSheetRowSubmitListener listener, WorkSheetRowBtn currentBtn, String worksheetId, ArrayList<String> ids, String saveRowReason);

    void getDraftRowsCount(String id, String viewId);

    /**
     * worksheetId and workSheetId differ only in letter case but are separate arguments, first and
     * seventh. addView is a View, so Android's UI-thread rule applies to any use of it.
     */
    void createWorkSheetRow(String worksheetId, ArrayList<WorksheetTemplateControl> controls, String appId, String workflowId, String rowId, WorkSheetRowBtn currentBtn,
                            String workSheetId, boolean isSunRow, AddRowMasterRecord masterRecord,
                            View addView, boolean isContinueCreate, String training,
                            boolean createByFloatBall, boolean isFromScan);

    /**
     * Shares its first six parameters with createWorkSheetRow, then adds workId and the parent
     * control and row ids that createWorkSheetRow lacks.
     */
    void createWorkSheetSunRow(String worksheetId, ArrayList<WorksheetTemplateControl> controls, String appId, String workflowId, String rowId, WorkSheetRowBtn currentBtn,
                      String workId, String workSheetId, String parentControlId, String parentRowId,
                      boolean isSunRow, boolean isContinueCreate, String training);

    /**
     * Accepts an ArrayList of row ids. startProcessWithRemark instead takes a single rowId
     * together with the current row's RowDetailData.
     */
    void startProcess(String id, ArrayList<String> rowId, WorkSheetRowBtn currentBtn);

    void startProcessWithRemark(String worksheetId, String rowId, WorkSheetRowBtn currentBtn, RowDetailData currentRow, String id);

    void startOcr(String id, String rowId, ArrayList<String> urlTokens, ArrayList<AttachmentUploadInfo> qiNiuUploadInfos, WorksheetTemplateControl control);

    /**
     * appCtlId is a control object rather than an id string, and the last argument is the nested
     * ControlEvent.EventActions.Actions type.
     */
    void startExecuteQuery(ArrayList<WorksheetTemplateControl> allControls, String worksheetId, String rowId, WorksheetTemplateControl currentControl, AppDetailData appDetail, WorkSheetDetail worksheetDetails, QiNiuUploadInfo qiNiuUploadInfo, WorksheetTemplateControl appCtlId, ControlEvent.EventActions.Actions code);

    void checkRowIsViewData(String worksheetId, String viewId, String title, int pageSize, String appId);

    void getCommentNum(String worksheetId);

    void getCompanyById(String customCompanyId);

    /**
     * Has two app-id slots, appId first and appId2 last, which are separate arguments.
     */
    void updateNewRowOwner(String appId, String worksheetId, Contact contact, String viewId, String appId2);

    void refreshBtnEditRowValue(String worksheetId, String rowId, int position, String viewId, String appId, boolean isSunRow, WorkSheetView currentView, boolean silent, boolean needLoad, WorkSheetDetail worksheetDetails, String tagName);

    void onSunRowValueUpdated(WorksheetTemplateControl control, ArrayList<WorksheetTemplateControl> items);

    /**
     * Takes the EventRelevanceRowChanged as posted, plus a separate rowId.
     */
    void onRowUpdatedRelevanceControls(EventRelevanceRowChanged event, String rowId);

    void checkProjectEanbledWaterMark(String worksheetId);

    void getCompanyByIdAndShowDialog(String value);
}
