/*
 * Declares what a screen showing one worksheet record must offer to the code that loads, checks
 * and saves it. The void render and success methods take loaded models to show, such as sheet
 * structure, row data, buttons, rules, queries and related rows. The methods with return values
 * read the screen's state back, such as controls, row data, ids, permissions and mode flags. The
 * no-argument or flag methods ask the screen to act, such as switching mode, saving, locking or
 * opening dialogs. Two nested callback types close the file.
 */
package com.lorbedor.presentation.ui.worksheet.view;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import com.lorbedor.app.entity.ImageFile;
import com.lorbedor.data.model.local.Company;
import com.lorbedor.data.model.local.Contact;
import com.lorbedor.data.model.local.CurUser;
import com.lorbedor.data.model.local.SelectDepartment;
import com.lorbedor.data.model.local.worksheet.ApiSearchResult;
import com.lorbedor.data.model.local.worksheet.SummaryRole;
import com.lorbedor.data.model.local.worksheet.WorkSheetAndRowIdData;
import com.lorbedor.data.model.local.worksheet.WorkSheetRowBtn;
import com.lorbedor.data.model.net.app.AppDetailData;
import com.lorbedor.data.model.net.knowledge.Node;
import com.lorbedor.data.model.net.worksheet.ContactProjectRolesData;
import com.lorbedor.data.model.net.worksheet.ControlEvent;
import com.lorbedor.data.model.net.worksheet.FormulaIdValue;
import com.lorbedor.data.model.net.worksheet.RowDetailData;
import com.lorbedor.data.model.net.worksheet.SignImage;
import com.lorbedor.data.model.net.worksheet.SunRowData;
import com.lorbedor.data.model.net.worksheet.WorkSheetControlPermission;
import com.lorbedor.data.model.net.worksheet.WorkSheetControlRule;
import com.lorbedor.data.model.net.worksheet.WorkSheetControlUploadBean;
import com.lorbedor.data.model.net.worksheet.WorkSheetDetail;
import com.lorbedor.data.model.net.worksheet.WorkSheetDetailAdvanceSetting;
import com.lorbedor.data.model.net.worksheet.WorkSheetOcrBackData;
import com.lorbedor.data.model.net.worksheet.WorkSheetOcrOutData;
import com.lorbedor.data.model.net.worksheet.WorkSheetQuery;
import com.lorbedor.data.model.net.worksheet.WorkSheetRecordHistoryEntity;
import com.lorbedor.data.model.net.worksheet.WorkSheetRelevanceRowData;
import com.lorbedor.data.model.net.worksheet.WorkSheetShareIds;
import com.lorbedor.data.model.net.worksheet.WorksheetRecordListEntity;
import com.lorbedor.data.model.net.worksheet.WorksheetTemplateControl;
import com.lorbedor.domain.interactor.qiniu.QiNiuUploadInfo;
import com.lorbedor.presentation.ui.base.IBaseView;
import com.lorbedor.presentation.ui.file.event.FileSelectResultEvent;
import com.lorbedor.presentation.ui.image.event.ImageSelectResultEvent;
import com.lorbedor.presentation.ui.knowledge.event.LinkFileEvent;
import com.lorbedor.presentation.ui.knowledge.event.NodeSelectResultEvent;
import com.lorbedor.presentation.ui.other.event.EventVideoRecordEnd;
import com.lorbedor.presentation.ui.reactnative.model.AttachmentUploadInfo;
import com.lorbedor.presentation.ui.workflow.WorkflowDetailActivity;
import com.lorbedor.presentation.ui.worksheet.customview.CustomToastManager;
import com.lorbedor.presentation.ui.worksheet.fragment.WorkSheetRecordDetailFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public interface IWorkSheetRecordDetailFragmentView extends IBaseView {
		/**
		 * Takes the structure of a related sheet with the linking control, the row button and the
		 * row data; isUpdateRow here is a boolean, while the isUpdateRow() query further down
		 * returns an int.
		 */
		void renderRelevanceWorkSheetDetail(WorkSheetDetail workSheetDetail, WorksheetTemplateControl control, WorkSheetRowBtn workSheetRowBtn, boolean isUpdateRow, RowDetailData rowDetailData);
		
		/**
		 * Drops the sheet structure of the single variant above and adds WorkSheetRelevanceRowData
		 * for the several related rows.
		 */
		void renderMultipleRelevanceWorkSheetDetail(RowDetailData rowDetailData, WorksheetTemplateControl control, WorkSheetRowBtn workSheetRowBtn, WorkSheetRelevanceRowData workSheetRelevanceRowData);
		
		void renderRelevanceRowAndEdit(RowDetailData rowDetailData, WorksheetTemplateControl control, WorkSheetRelevanceRowData workSheetRelevanceRowData, WorkSheetRowBtn workSheetRowBtn);
		
		void showMultipleLevelDialog(WorkSheetDetail workSheetDetail, WorksheetTemplateControl control);
		
		void renderCompanyWaterMartShow(Company company);
		
		void renderRowBtns(ArrayList<WorkSheetRowBtn> workSheetRowBtn);
		
		void renderCommentCount(int count);
		
		void renderCanRelevanceList(String[] rowIds, String key);
		
		void renderDraftCount(int count);
		
		/**
		 * The boolean sits where renderRelevanceWorkSheetDetail has isUpdateRow;
		 * IWorkSheetRecordeDetailTabView declares the same shape with the flag named isRefresh.
		 */
		void renderWorkSheetDetail(WorkSheetDetail workSheetDetail, boolean updateRow);
		
		/**
		 * needFilterControl lets the caller choose whether controls are filtered while the row
		 * data is shown; the tab view interface declares the same signature.
		 */
		void renderDetail(RowDetailData rowDetailData, boolean needFilterControl);
		
		void initAddData();
		
		/**
		 * Getter paired with renderWorkSheetDetail: that method hands sheet structure in, this one
		 * reads it back from the screen.
		 */
		WorkSheetDetail getWorkSheetDetail();
		
		RowDetailData getRowDetailData();
		
		String getWorkSheetViewId();
		
		AppDetailData getAppDetailData();
		
		void renderAppDetail(AppDetailData appDetailData);
		
		void renderWorkSheetQuery(List<WorkSheetQuery> workSheetQuerys);
		
		void startDefaultLocation(WorksheetTemplateControl currentLocationControl);
		
		void renderLastSign(SignImage signImage, WorksheetTemplateControl currentSignControl);
		
		void takeOCRPhoto();
		
		void updateWorkSheetRow();
		
		void startHnaldeRelevanceBtnEdit(WorkSheetRowBtn rowBtn, WorksheetTemplateControl control);
		
		void startHnaldeCurrentRelevanceBtnEdit(WorkSheetRowBtn rowBtn, WorksheetTemplateControl control, RowDetailData rowDetailData);
		
		/**
		 * A second RowDetailData getter beside getRowDetailData; as separate methods they may
		 * return different objects.
		 */
		RowDetailData getRowDetailDataDymanic();
		
		/**
		 * Returns an int rather than a boolean, so callers compare the result against a value
		 * instead of testing it directly.
		 */
		int isUpdateRow();
		
		boolean isHasDeletePermission();
		
		List<Contact> getSubUsers();
		
		void renderSubUsers(List<Contact> users);
		
		void loadCurrentCompany(Company company);
		
		void sendUpdateRowToH5Response(RowDetailData rowDetailData);
		
		void changeToEditMode(boolean needChangeMode);
		
		/**
		 * Hands the controls to update over as a single JSON string rather than as control
		 * objects.
		 */
		String getUpdateControlsJson();
		
		/**
		 * 刷新页面常用命令的View
		 */
		void refreshButtonInfo();
		
		/**
		 * Takes a knowledge Node, the same model that getUserRootExist in IWorkSheetRowCommentView
		 * receives.
		 */
		void previewNode(Node node);
		
		void exitAndSaveLastData();
		
		/**
		 * The matrixType int selects the target; moveFragmentByControl below takes the same int
		 * plus a control.
		 */
		void moveToPosition(int matrixType);
		
		/**
		 * @param needUpdateControls 需要更新的表单数据的集合
		 * @param rowId 当前记录的Id
		 */
		void getRowDetailAndSendH5Response(ArrayList<WorksheetTemplateControl> needUpdateControls, String rowId, ArrayList<WorksheetTemplateControl> updateRuleList);
		
		void showMoreActionDialog();
		
		void showLockedDialog();
		
		void moveFragmentByControl(int matrixType, WorksheetTemplateControl control);
		
		void updateCurrentRelRowSuccess();
		
		/**
		 * Receives a list of row ids, so one call can cover several rows.
		 */
		void handleExportOrPrintRecord(ArrayList<String> rowIds);
		
		
		void restoreRowSuccess(String rowId);
		
		
		/**
		 * Lets a caller ask whether a query is still loading before it acts on the current values.
		 */
		boolean hasQueryLoading();
		
		void refreshItemByControl(WorksheetTemplateControl currentTextAndNumControl);
		
		/**
		 * The ControlEvent argument carries what happened to the control, and needCheck lets the
		 * caller switch the rule check off.
		 */
		void newCheckControlRuleNeedFormulate(WorksheetTemplateControl currentTextAndNumControl, boolean needCheck, ControlEvent controlEvent);
		
		void createWorkSheetRow();
		
		void renderRelationSearchRows(WorksheetTemplateControl currentGoodShopControl, String keyName);
		
		void hideRefresh();
		
		void getOcrControlBack(WorkSheetOcrOutData ocrOutData, ArrayList<AttachmentUploadInfo> attachmentUploadInfos, WorksheetTemplateControl currentNeedLoadCardControl);
		
		void showWorkSheetNumDialog(Company company);
		
		/**
		 * errorControlNames lists the controls whose values broke a uniqueness rule; isAdd tells
		 * an add from an update.
		 */
		void updateUniqueValueToast(ArrayList<String> errorControlNames, boolean isAdd);
		
		/**
		 * Besides the upload beans and sourceId, takes the View addRecord; the flags isAdd,
		 * isLimit and fromOther also appear on renderCreateSuccess.
		 */
		void createSunRowLocalSuccess(ArrayList<WorkSheetControlUploadBean> uploadBeanArrayList, String sourceId, boolean isAdd, boolean isLimit, View addRecord, boolean fromOther);
		
		/**
		 * Returns a boolean and also takes a listener, so the result can be given at once or the
		 * save can go on later through onContinue.
		 */
		boolean checkRange(WorkSheetRecordDetailFragment.OnErrActionListener onErrActionListener);
		
		void setCanEditable(boolean canEditable);
		
		/**
		 * Same parameters as intoAttachmentUploadActivity below plus a trailing controlId; each
		 * event argument stands for one source of picked files.
		 */
		void trueIntoAttachmentUploadActivity(ArrayList<ImageFile> pickedImages, ImageSelectResultEvent imageSelectResultEvent, FileSelectResultEvent fileSelectResultEvent, NodeSelectResultEvent nodeSelectResultEvent, EventVideoRecordEnd eventVideoRecordEnd, LinkFileEvent result, List<AttachmentUploadInfo> attachmentUploadInfoList, String controlId);
		
		void intoAttachmentUploadActivity(ArrayList<ImageFile> pickedImages, ImageSelectResultEvent imageSelectResultEvent, FileSelectResultEvent fileSelectResultEvent, NodeSelectResultEvent nodeSelectResultEvent, EventVideoRecordEnd videoRecordEnd, LinkFileEvent linkFileEvent, List<AttachmentUploadInfo> attachmentUploadInfoList);
		
		/**
		 * Takes the row ids both as the split array and as the joined rowIds string, with the
		 * rules to update and a filter flag.
		 */
		void renderRowsIdsValue(String[] split, ArrayList<WorksheetTemplateControl> updateRuleList, String rowIds, boolean formatWithFilter);
		
		void handleRecordSuccess(ArrayList<WorksheetRecordListEntity> pEntities, WorkSheetRecordHistoryEntity pResult);
		
		void handleAddRelevanceRowFiledAndSummry(String rowIds, WorksheetTemplateControl currentGoodShopControl, boolean isUpdate);
		
		void refreshSunRowData(int position);
		
		/**
		 * Looks up a control by its id; getPermissionById does the same for the permission of that
		 * id.
		 */
		WorksheetTemplateControl getControlById(String controlId);
		
		WorkSheetControlPermission getPermissionById(String controlId);
		
		/**
		 * isSuccess is a boxed Boolean, so a null value would throw if an implementation unboxes
		 * it without a check.
		 */
		void startProcessResult(Boolean isSuccess, WorkSheetRowBtn rowBtn);
		
		void updateWorkSheetRowByWorkFlow(WorkflowDetailActivity.OnWorkSheetRowSubmitListener onWorkSheetRowSubmitListener);
		
		void refreshCalculateValue();
		
		void updateOwnerAccount(Contact contact);
		
		String getEventBusId();
		
		void renderSunRowDetail(RowDetailData rowDetailData);
		
		void updateSunRow();
		
		void handleInitAddRecordData();
		
		void renderLongClickRelevanceDetail(WorkSheetDetail workSheetDetail, WorksheetTemplateControl control, String rowId, String castSign2String);
		
		void removeRowCompletelySucess(String rowId);
		
		void addRelevanceRowData(WorkSheetRelevanceRowData workSheetRelevanceRowData, ArrayList<WorksheetTemplateControl> updateRuleList);
		
		CurUser getCurUser();
		
		void clearLastModifyControlsList();
		
		void renderControlRelevanceEntities(WorksheetTemplateControl control, ArrayList<WorksheetRecordListEntity> worksheetRecordListEntities1, String[] split1);
		
		/**
		 * Two flags telling whether rules and queries are already held; getControlRules and
		 * getWorkSheetQuerys return the lists themselves.
		 */
		boolean hasControlRulesCatch();
		
		boolean hasControlQuerysCatch();
		
		void addQuerySunRowsSuccess(ArrayList<WorksheetRecordListEntity> records, WorkSheetRecordHistoryEntity workSheetRecordHistoryEntity, WorksheetTemplateControl control, boolean isFirstTime, boolean isAddNext);
		
		void askGiveUpUpdate();
		
		List<WorkSheetControlRule> getControlRules();
		
		/**
		 * Returns a raw Class with no type argument, so callers get no compile-time type for it.
		 */
		Class getmClass();
		
		void refreshAdapter();
		
		WorkSheetRowBtn getWorkSheetRowBtn();
		
		void initAddRecordData();
		
		void publicShare();
		
		void showJoinAppView();
		
		boolean mIsBtnEditRow();
		
		void setSunRowControlDetail(WorkSheetDetail subWorkSheetDetail, String dymanicControlRowId);
		
		void setStageViewGroupControl(WorksheetTemplateControl currentStageControl);
		
		void refreshBtnEditRow(RowDetailData rowDetailData);
		
		void clearRemarkString();
		
		View findSummaryView(WorksheetTemplateControl summaryControl);
		
		ArrayList<WorksheetTemplateControl> getmRelevanceControls();
		
		void refreshSummary(String triggerControlId, WorksheetTemplateControl control, WorksheetTemplateControl findControlById);
		
		void setToolbar(Toolbar toolbar);
		
		String getWorkSheetId();
		
		String getCurrentRowId();
		
		boolean isFromWorkFlow();
		
		void setIsFromWorkflow(boolean pIsFromWorkFlow);
		
		String getProjectId();
		
		boolean canRefreshSummary();
		
		void clearLastDropControl();
		
		String getInstanceId();
		
		void setOnRecordDetailActionListener(WorkSheetRecordDetailFragment.OnRecordDetailActionListener onRecordDetailActionListener);
		
		void giveUpChange();
		
		void needLoadUrl();
		
		void resetOcrIndexAndList();
		
		void checkControlFormulaDate(WorksheetTemplateControl currentTextAndNumControl, boolean dontHandleMustInput);
		
		void checkRelevanceRowControlIds(WorksheetTemplateControl newAddRowControl, boolean needUpdateRow);
		
		CustomToastManager getManager();
		
		void renderShareInfo(WorkSheetShareIds shareIds);
		
		void renderQueryRelevanceRow(WorkSheetQuery workSheetQuery, WorksheetTemplateControl lastCostomControl, ArrayList<WorksheetRecordListEntity> costumeEntityList, ArrayList<String> rowIds);
		
		void updateRelRelRowSuccess();
		
		void intoErrorActivity(int errorCode);
		
		String getWorkId();
		
		void getWorkflowRowDetail(WorkSheetAndRowIdData workSheetAndRowIdData);
		
		boolean isEditMode();
		
		ArrayList<WorkSheetQuery> getWorkSheetQuerys();
		
		boolean isAddRecord();
		
		boolean isChangeRelevanceRow();
		
		ArrayList<String> getPiliangRowIds();
		
		String getAddSunRowBatchEventId();
		
		ArrayList<WorksheetTemplateControl> getUpdatePosLists();
		
		boolean isBtnAddRow();
		
		boolean isLockRow();
		
		void showAttachmentOverDialog(String castSign2String);
		
		boolean isBtnEditInitEnd();
		
		void showAttachmentOverDialogByCompany(Company mCurrentCompany);
		
		void askGiveUpUpdateSunRow();
		
		void askGiveUpAddRow();
		
		boolean checkMustInput();
		
		boolean hasUpdateRow();
		
		void checkAutoScanRelevance();
		
		void showDraftsCountOver();
		
		/**
		 * values maps String keys to arbitrary objects and searchResult holds the API search
		 * behind them; renderBtnQueryControlValue takes the same pair.
		 */
		void addSunRowAPIQuery(WorksheetTemplateControl pControl, WorkSheetDetail pmWorkSheetDetail, HashMap<String, Object> values, ApiSearchResult searchResult);
		
		/**
		 * Counterpart of addSunRowAPIQuery with the same control and sheet, but with OCR results
		 * and their uploaded attachments instead of a value map.
		 */
		void addSunRowOcr(WorksheetTemplateControl pControl, WorkSheetDetail pmWorkSheetDetail, ArrayList<WorkSheetOcrBackData> ocrBackDataList, ArrayList<AttachmentUploadInfo> attachmentUploadInfos);
		
		void checkHasNextInputOrSubmit(boolean hasInput, boolean needSubmit);
		
		ArrayList<WorksheetTemplateControl> getControls();
		
		boolean isOnlyAddRecord();
		
		void loadSummaryRole(SummaryRole pSummaryRole);
		
		void loadRolePermissions(ArrayList<Integer> pRolePermissions);
		
		void deletesSuccess(String currentRowId);
		
		void addRowNumError();
		
		void checkQueryNeedNextSubmit(String queryId);
		
		/**
		 * The flags tell whether the control is a system control and whether the call comes from
		 * renderRowsIdsValue; the onControlValueUpdated pair carries the same
		 * fromRenderRowsIdsValue flag.
		 */
		void formaluteCurrentControlValue(WorksheetTemplateControl control, ArrayList<WorksheetTemplateControl> updateRuleList, boolean isSystemControl, boolean fromRenderRowsIdsValue);
		
		void allowAddRelevance(WorksheetTemplateControl currentTextAndNumControl, WorkSheetDetail newControlWorkSheetDetail);
		
		void allowAddSunRelevance(WorksheetTemplateControl currentControl, WorkSheetDetail subWorkSheetDetail, int position, boolean haveSunRow, String rowId, SunRowData sunRowData);
		
		ArrayList<WorksheetTemplateControl> getControlsAndRuleHideControls();
		
		void checkControlMoveDefault(WorksheetTemplateControl currentControl, boolean needMove, boolean needCheck);
		
		void addUpdateControls(WorksheetTemplateControl lastModifyControl);
		
		void renderSunrelevanceControlRules(WorksheetTemplateControl currentArchivesControl, List<WorkSheetControlRule> rules);
		
		void updateFormulaValue(ArrayList<FormulaIdValue> pFormulaIdValues);
		
		void formulaError();
		
		void checkQueryNeedUpdateRow(String controlId);
		
		void onControlValueUpdatedNotMove(WorksheetTemplateControl updateControl, boolean fromRenderRowsIdsValue);
		
		/**
		 * Unlike onControlValueUpdatedNotMove above, takes needMove and a separate control to move
		 * to, which may differ from the control that was updated.
		 */
		void onControlValueUpdated(WorksheetTemplateControl updateControl, boolean needMove, WorksheetTemplateControl needMoveControl, boolean fromRenderRowsIdsValue);
		
		void onToolBarTextClick();
		
		void refreshMenu();
		
		void notifyAdapterItemPosChanged(WorksheetTemplateControl control);
		
		void addRowDetailSystemFileds(RowDetailData rowDetailData);
		
		void closeOcrMode();
		
		Company getCurrentCompany();
		
		boolean isEditRow();
		
		void lockRow();
		
		void needCheckLoaded();
		
		/**
		 * position and sourceId come with the new entities and history result; renderCreateSuccess
		 * reports a create with flags instead of a position.
		 */
		void renderAddSuccess(ArrayList<WorksheetRecordListEntity> entities, WorkSheetRecordHistoryEntity result, int position, String sourceId);
		
		/**
		 * Takes the query values and search result like addSunRowAPIQuery, plus a QiNiuUploadInfo
		 * for an upload tied to the query.
		 */
		void renderBtnQueryControlValue(HashMap<String, Object> values, ApiSearchResult searchResult, QiNiuUploadInfo uploadInfo, WorksheetTemplateControl control);
		
		/**
		 * Three flags come with the rules, isRefresh, isFirstLoad and needCheck, so one method
		 * serves first load, refresh and checked or unchecked updates.
		 */
		void renderControlRules(List<WorkSheetControlRule> rules, boolean isRefresh, boolean isFirstLoad, boolean needCheck);
		
		/**
		 * Shares isAdd, isLimit, addRecord and fromOther with createSunRowLocalSuccess and adds
		 * isDraft.
		 */
		void renderCreateSuccess(WorkSheetRecordHistoryEntity result, boolean isAdd, boolean isLimit, View addRecord, boolean fromOther, boolean isDraft);
		
		void renderCurrentControlDepartment(ArrayList<SelectDepartment> departments, WorksheetTemplateControl control);
		
		void renderCurrentControlRoles(ContactProjectRolesData rolesData, WorksheetTemplateControl control);
		
		void renderCurrentSheetAppId(WorkSheetDetail workSheetDetail);
		
		void renderDetailAdvancedSetting(WorkSheetDetailAdvanceSetting advanceSetting);
		
		void renderQuerySunRows(ArrayList<WorkSheetRecordHistoryEntity> entities, WorksheetTemplateControl control, WorkSheetQuery workSheetQuery);
		
		void renderQueryValue(WorkSheetQuery workSheetQuery, String value, WorksheetTemplateControl control, boolean needUpdate);
		
		void renderRowEntity(WorkSheetRecordHistoryEntity entity, WorksheetTemplateControl control, String rowId);
		
		void renderStageRelevanceRowDetail(String rowId, ArrayList<WorksheetTemplateControl> controls);
		
		void setWorkSheetId(String workSheetId);
		
		void updateCurentMoreRowRelevanceSuccess();
		
		void updateEntityRelevanceRow(WorksheetRecordListEntity entity, RowDetailData rowDetailData, String rowId);
		
		void updateRowSuccess(ArrayList<WorksheetTemplateControl> needUpdateControls, String rowId, ArrayList<WorksheetTemplateControl> updateRuleList);
		
		void updateTitleSuccess(String title);

		/**
		 * The host of a record (the record screen, the workflow screen) hears of mode changes and of
		 * the next/previous row or sub-table row buttons. Reached as
		 * WorkSheetRecordDetailFragment.OnRecordDetailActionListener.
		 */
		interface OnRecordDetailActionListener {
				/**
				 * Same name and parameter type as changeToEditMode on the outer interface, yet a
				 * separate member of a separate type.
				 */
				void changeToEditMode(boolean isEdit);

				void changeToOcrBlackMode(boolean isOcrBlack);

				void onNextRowClick();

				/**
				 * Together with onLastSunRowClick, covers both directions for sub-table rows;
				 * onNextRowClick has no matching previous-row callback here.
				 */
				void onNextSunRowClick();

				void onLastSunRowClick();

				/**
				 * Also declared on the outer interface, so a class implementing both satisfies the
				 * two with one method.
				 */
				void refreshMenu();

				void refreshOwnerItem();
		}

		/**
		 * Continues a save once the range check passed or the user accepted the warning.
		 */
		interface OnErrActionListener {
				void onContinue();
		}
}
