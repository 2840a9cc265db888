/*
 * Declares the presenter operations for a camera record screen. Two methods build watermark text
 * from worksheet controls or a string list together with location and time data, and return that
 * text directly. The rest return nothing and cover share lookups, address lookup from photo
 * metadata, QR entities, company settings, row ids, creating a worksheet row, relevance row checks
 * and lists, and OCR.
 */
package com.lorbedor.presentation.ui.camera2.presenter;

import com.lorbedor.data.model.local.Company;
import com.lorbedor.data.model.local.PhotoExifInfo;
import com.lorbedor.data.model.local.worksheet.WorkSheetRowBtn;
import com.lorbedor.data.model.net.worksheet.WorksheetRecordListEntity;
import com.lorbedor.data.model.net.worksheet.WorksheetTemplateControl;
import com.lorbedor.presentation.ui.base.IPresenter;
import com.lorbedor.presentation.ui.reactnative.model.AttachmentUploadInfo;

import java.util.ArrayList;

import me.kareluo.imaging.core.IMGLatlongTime;

public interface ICamera2RecordPresenter extends IPresenter {

    String getH5WaterMark(ArrayList<WorksheetTemplateControl> controls, WorksheetTemplateControl control, IMGLatlongTime item);

    /**
     * Takes a plain string list rather than worksheet controls, unlike getH5WaterMark.
     */
    String formateH5SdkWaterMark(ArrayList<String> list, IMGLatlongTime iMGLatlongTime);

    void getShareInfoByShareId(String shareId);

    void getAddressByLatLong(PhotoExifInfo info);

    void getQrCodeEntity(String pluginSource);

    void getCompanySetting(Company company);

    void getEntityRowId(WorksheetRecordListEntity entity ,String controlId);

    void createWorkSheetRow(String viewId,
                            ArrayList<WorksheetTemplateControl> controls,
                            String recordId,
                            String worksheetId,
                            String actionType,
                            WorkSheetRowBtn btnWidget,
                            String clientId);

    /**
     * filterCondition is an int here, while the paging values in getCanRelevanceRowList are
     * strings.
     */
    void getRelevanceRowByIdCheck(String controlId,
                                  String rowId,
                                  int filterCondition,
                                  String viewId,
                                  String worksheetId);

    /**
     * pageIndex and pageSize are passed as strings, so the caller formats the numbers.
     */
    void getCanRelevanceRowList(String controlId,
                                String filterControls,
                                String keywords,
                                String pageIndex,
                                String pageSize,
                                String viewId,
                                String worksheetId);

    /**
     * Takes two separate lists, file ids and upload infos, alongside the target control.
     */
    void startOcr(String worksheetId,
                  String instanceId,
                  ArrayList<String> fileIDs,
                  ArrayList<AttachmentUploadInfo> uploadInfos,
                  WorksheetTemplateControl control);
}
