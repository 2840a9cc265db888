/*
 * Declares the callbacks a camera record screen exposes. isOfflineInput is the only method that
 * returns a value; every other method is void and hands over data to render or act on: share ids,
 * company settings, location and time data, scan results, relevance rows, a created record and OCR
 * output.
 */
package com.lorbedor.presentation.ui.camera2.view;

import com.lorbedor.data.model.local.Company;
import com.lorbedor.data.model.net.company.CompanySetting;
import com.lorbedor.data.model.net.invitation.InvitationQrcodeEntity;
import com.lorbedor.data.model.net.worksheet.RowDetailData;
import com.lorbedor.data.model.net.worksheet.WorkSheetOcrOutData;
import com.lorbedor.data.model.net.worksheet.WorkSheetRecordHistoryEntity;
import com.lorbedor.data.model.net.worksheet.WorkSheetRelevanceRowData;
import com.lorbedor.data.model.net.worksheet.WorkSheetShareIds;
import com.lorbedor.data.model.net.worksheet.WorksheetRecordListEntity;
import com.lorbedor.data.model.net.worksheet.WorksheetTemplateControl;
import com.lorbedor.presentation.ui.base.IBaseView;
import com.lorbedor.presentation.ui.reactnative.model.AttachmentUploadInfo;

import java.util.ArrayList;

import me.kareluo.imaging.core.IMGLatlongTime;

public interface ICamera2RecordView extends IBaseView {

    boolean isOfflineInput();

    void renderShareInfo(WorkSheetShareIds item);

    void renderCompanySetting(CompanySetting setting, Company currentCompany);

    /**
     * The offline flag is passed in explicitly, even though isOfflineInput is also declared.
     */
    void renderIMGLatlongTime(IMGLatlongTime item, boolean isOfflineInput);

    void handleScanResult(String scanResult, InvitationQrcodeEntity item);

    void updateEntityRelevanceRow(WorksheetRecordListEntity entity, RowDetailData data, String rowId);

    void renderCreateSuccess(WorkSheetRecordHistoryEntity entity);

    void renderCanRelevanceList(String[] item,String rowId);

    void addRelevanceRowData(WorkSheetRelevanceRowData item, ArrayList<WorksheetTemplateControl> templateControls);

    /**
     * Its last two parameters have the same types as uploadInfos and control in
     * ICamera2RecordPresenter.startOcr.
     */
    void getOcrControlBack(WorkSheetOcrOutData item, ArrayList<AttachmentUploadInfo> temps, WorksheetTemplateControl cacheTempControl);

    void sendOcrApiEvent(AttachmentUploadInfo attachmentUploadInfo);

    void continueScan();
}
