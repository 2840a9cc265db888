/*
 * Fetches report details and custom page data for worksheets through the injected worksheet
 * repository. Detail requests are JSON bodies built from a report id and, optionally, a page id.
 * Each query exists in three forms: plain, SGHL and LCP. The forms differ only in which repository
 * method they call. Only the plain page query rewrites the returned page with language data before
 * subscribers receive it.
 */
package com.lorbedor.domain.interactor.passport;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.lorbedor.data.model.net.worksheet.CustomPageData;
import com.lorbedor.data.model.net.worksheet.report.WorkSheetReportDetail;
import com.lorbedor.data.model.net.worksheet.report.WorkSheetReportRequestOnlyId;
import com.lorbedor.data.repository.workflow.IWorkflowRepository;
import com.lorbedor.data.repository.worksheet.IWorksheetRepository;
import com.lorbedor.domain.viewdata.util.LangInfoUtils;
import com.dalteza.assist.L;

import javax.inject.Inject;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import rx.Observable;
import rx.functions.Action1;

public class WidgetDataLoadPatch {

    private final IWorksheetRepository mWorksheetRepository;
    private final IWorkflowRepository mWorkflowRepository;

    @Inject
    public WidgetDataLoadPatch(IWorksheetRepository worksheetRepository,IWorkflowRepository workflowRepository) {
        mWorksheetRepository = worksheetRepository;
        mWorkflowRepository = workflowRepository;
    }

    /**
     * Builds the body with generateRequestbody and sends it to the default detail endpoint. The
     * SGHL and LCP variants below differ only in the repository call.
     */
    public Observable<WorkSheetReportDetail> getNumerDetail(String reportId, String pageId) {
        RequestBody requestBody = generateRequestbody(reportId, pageId);
        return mWorksheetRepository.getWorkSheetReportDetail(requestBody);
    }

    public Observable<WorkSheetReportDetail> getNumerDetailSGHL(String reportId, String pageId) {
        RequestBody requestBody = generateRequestbody(reportId, pageId);
        return mWorksheetRepository.getWorkSheetReportDetailSGHL(requestBody);
    }
    public Observable<WorkSheetReportDetail> getNumerDetailLCP(String reportId, String pageId) {
        RequestBody requestBody = generateRequestbody(reportId, pageId);
        return mWorksheetRepository.getWorkSheetReportDetailLCP (requestBody);
    }

    /**
     * pageId is copied only when it is neither null nor empty, so an empty id is never sent as an
     * empty string. The field keeps whatever value a new request object starts with. Gson then
     * serialises the whole request object.
     */
    public RequestBody generateRequestbody(String reportId, String pageId) {
        WorkSheetReportRequestOnlyId workSheetReportRequest = new WorkSheetReportRequestOnlyId();
        workSheetReportRequest.reportId = reportId;
        if (!TextUtils.isEmpty(pageId)) {
            workSheetReportRequest.pageId = pageId;
        }
        // Declares the body as UTF-8 JSON so the server reads the serialised request as JSON.
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        return RequestBody.create(JSON, new Gson().toJson(workSheetReportRequest));
    }

    /**
     * For each emitted CustomPageData, LangInfoUtils rewrites the object in place before it
     * reaches the subscriber. The SGHL and LCP variants pass the repository result through
     * unchanged.
     */
    public Observable<CustomPageData> getPage(String worksheetId) {
        return mWorksheetRepository.getCustomPageList(worksheetId)
                .doOnNext(new Action1<CustomPageData>() {
                    @Override
                    public void call(CustomPageData customPageData) {
                        //修改多语言
                        LangInfoUtils.getInstance().replaceCustomPageData(customPageData, null);
                    }
                });
    }

    public Observable<CustomPageData> getPageSGHL(String worksheetId) {
        return mWorksheetRepository.getCustomPageListSGHL(worksheetId);
    }

    public Observable<CustomPageData> getPageLCP(String worksheetId) {
        return mWorksheetRepository.getCustomPageListByLCP(worksheetId);
    }

    /**
     * Like generateRequestbody, but it never sets a page id. It logs the JSON first, so the
     * request is serialised twice: once for the log and once for the body.
     */
    public RequestBody generateReportDetailRequestbody(String reportId) {
        WorkSheetReportRequestOnlyId workSheetReportRequest = new WorkSheetReportRequestOnlyId();
        workSheetReportRequest.reportId = reportId;
        L.d("统计图请求json:"+new Gson().toJson(workSheetReportRequest));
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        return RequestBody.create(JSON, new Gson().toJson(workSheetReportRequest));
    }

    /**
     * Pass-through for a body the caller has already built, for example one from
     * generateReportDetailRequestbody.
     */
    public Observable<WorkSheetReportDetail> getWorkSheetReportDetail(RequestBody requestBody) {
        return mWorksheetRepository.getWorkSheetReportDetail(requestBody);
    }

    public Observable<WorkSheetReportDetail> getWorkSheetReportDetailSGHL(RequestBody requestBody) {
        return mWorksheetRepository.getWorkSheetReportDetailSGHL(requestBody);
    }
    public Observable<WorkSheetReportDetail> getWorkSheetReportDetailLCP(RequestBody requestBody) {
        return mWorksheetRepository.getWorkSheetReportDetailLCP(requestBody);
    }


}
