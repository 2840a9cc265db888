/*
 * Loads a statistics report's data, a worksheet's template and a share entity for a report detail
 * screen, and hands each result to the view. Both report loaders build a JSON request body with
 * Gson and then pick one of three WorksheetViewData endpoints through the OEM checks: GYJM first,
 * then Lcp, otherwise the default. Every request goes through an RxUtil transformer built from
 * mView and through bindToDestroyEvent before it is subscribed. The only state is the injected
 * WorksheetViewData, which is set once in the constructor and read by every request.
 */
package com.lorbedor.presentation.ui.worksheet.presenter.impl;

import com.google.gson.Gson;
import com.lorbedor.app.utils.LanguageUtil;
import com.lorbedor.data.model.net.worksheet.CustomPageShareEntity;
import com.lorbedor.data.model.net.worksheet.WorkSheetDetail;
import com.lorbedor.data.model.net.worksheet.report.WorkSheetReport;
import com.lorbedor.data.model.net.worksheet.report.WorkSheetReportDetail;
import com.lorbedor.data.model.net.worksheet.report.WorkSheetReportRequest;
import com.lorbedor.data.model.net.worksheet.report.WorkSheetReportRequestOnlyId;
import com.lorbedor.data.util.rx.SimpleSubscriber;
import com.lorbedor.domain.viewdata.worksheet.WorksheetViewData;
import com.lorbedor.presentation.biz.OemTypeEnumBiz;
import com.lorbedor.presentation.ui.base.BasePresenter;
import com.lorbedor.presentation.ui.worksheet.presenter.IWorkSheetReportDetailPresenter;
import com.lorbedor.presentation.ui.worksheet.view.IWorkSheetReportDetailView;
import com.lorbedor.presentation.util.rx.RxUtil;
import com.dalteza.assist.L;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import rx.Observable;
import rx.Subscriber;

public class WorkSheetReportDetailPresenter<T extends IWorkSheetReportDetailView> extends BasePresenter<T> implements IWorkSheetReportDetailPresenter {

    /**
     * Source of every network call in this presenter; it is final and assigned only in the
     * constructor.
     */
    private final WorksheetViewData mWorkSheetViewData;

    public WorkSheetReportDetailPresenter(WorksheetViewData worksheetViewData) {
        mWorkSheetViewData = worksheetViewData;
    }


    /**
     * Sends only the report id and uses the plain common transformer, with no dialog. Errors are
     * dropped silently, so on failure the view gets no callback at all.
     */
    @Override
    public void loadReportDetail(WorkSheetReport report) {
        RequestBody requestBody = generateListDetailRequestbody(report);
        Observable<WorkSheetReportDetail> observable;
        // The order of these checks decides the endpoint: if both OEM checks were true, the GYJM
        // endpoint would be used.
        if (OemTypeEnumBiz.isGYJM()) {
            observable = mWorkSheetViewData.getWorkSheetReportDetailSGHL(requestBody);
        } else if (OemTypeEnumBiz.isLcp()){
            observable = mWorkSheetViewData.getWorkSheetReportDetailLCP(requestBody);
        } else {
            observable = mWorkSheetViewData.getWorkSheetReportDetail(requestBody);
        }
        observable
                .compose(RxUtil.common(mView))
                .compose(this.<WorkSheetReportDetail>bindToDestroyEvent())
                .subscribe(new Subscriber<WorkSheetReportDetail>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(WorkSheetReportDetail data) {
                        mView.renderReportDetail(data);
                    }
                });
    }

    /**
     * Sends the id together with the report's current filter and range fields, shows a dialog, and
     * logs errors. The result goes to the same renderReportDetail as loadReportDetail, so the view
     * cannot tell which call produced the data.
     */
    @Override
    public void getFilterDetail(WorkSheetReport report) {
        RequestBody requestBody = generateRequestbody(report);
        Observable<WorkSheetReportDetail> observable;
        if (OemTypeEnumBiz.isGYJM()) {
            observable = mWorkSheetViewData.getWorkSheetReportDetailSGHL(requestBody);
        } else if (OemTypeEnumBiz.isLcp()){
            observable = mWorkSheetViewData.getWorkSheetReportDetailLCP(requestBody);
        } else {
            observable = mWorkSheetViewData.getWorkSheetReportDetail(requestBody);
        }
        observable
                .compose(RxUtil.commonWithDialog(mView))
                .compose(this.<WorkSheetReportDetail>bindToDestroyEvent())
                .subscribe(new Subscriber<WorkSheetReportDetail>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        L.d(e.getLocalizedMessage());
                    }

                    @Override
                    public void onNext(WorkSheetReportDetail workSheetReportDetail) {
                        mView.renderReportDetail(workSheetReportDetail);
                    }
                });
    }

    /**
     * Fetches the worksheet detail in the current app language, passing the fixed arguments true,
     * "" and false as given. The template is rendered only when both the detail and its template
     * are non-null; otherwise nothing reaches the view.
     */
    @Override
    public void getWorkSheetDetail(String id) {
        mWorkSheetViewData.getAppWorkSheetDetailInfo(id, true, "", false, LanguageUtil.getAppLang(), mView.context())
                .compose(RxUtil.commonWithDialog(mView))
                .compose(this.<WorkSheetDetail>bindToDestroyEvent())
                .subscribe(new SimpleSubscriber<WorkSheetDetail>() {
                    @Override
                    public void onNext(WorkSheetDetail workSheetDetail) {
                        if (workSheetDetail != null && workSheetDetail.template != null) {
                            mView.renderTemplate(workSheetDetail.template);
                        }
                    }
                });

    }

    /**
     * The fixed code 31 is passed unchanged. Errors are ignored, so renderShareEntity runs only on
     * success.
     */
    @Override
    public void getShareEntity(String id) {
        mWorkSheetViewData.getCustomPageShareEntity(id, 31)
                .compose(RxUtil.common(mView))
                .compose(this.<CustomPageShareEntity>bindToDestroyEvent())
                .subscribe(new Subscriber<CustomPageShareEntity>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(CustomPageShareEntity shareEntity) {
                        mView.renderShareEntity(shareEntity);
                    }
                });
    }

    /**
     * The report must be non-null, because report.id is read directly and a null report throws a
     * NullPointerException. The body is sent as UTF-8 JSON.
     */
    private RequestBody generateListDetailRequestbody(WorkSheetReport report) {
        WorkSheetReportRequestOnlyId request = new WorkSheetReportRequestOnlyId();
        request.reportId = report.id;
        Gson gson = new Gson();
        L.d("统计json：" + gson.toJson(request));
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"),gson.toJson(request));
    }

    /**
     * Copies the six filter fields verbatim from the report. A Gson built with its defaults leaves
     * null fields out of the JSON rather than writing them as null, so unset filters are simply
     * absent from the request.
     */
    private RequestBody generateRequestbody(WorkSheetReport report) {
        WorkSheetReportRequest request = new WorkSheetReportRequest();
        request.reportId = report.id;
        request.filterRangeId = report.filterRangeId;
        request.particleSizeType = report.particleSizeType;
        request.rangeType = report.rangeType;
        request.rangeValue = report.rangeValue;
        request.filterControls = report.filterControls;
        Gson gson = new Gson();
        String json = gson.toJson(request);
        L.d("统计json：" + json);
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                gson.toJson(request));
    }
}
