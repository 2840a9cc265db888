/*
 * Background job that refreshes number widgets. Each work intent carries widget ids. For each id
 * the service loads that widget's saved JSON configuration from preferences and checks whether a
 * user is signed in. It then picks a data call by widget kind and app variant, waits for the
 * result and hands it to UpdateNumberWidget to draw. The injected data loader, the injected id
 * array and the cached AppWidgetManager are shared across all widgets of one work item.
 */
package com.lorbedor.widget.service;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.lorbedor.app.common.LorbedorApp;
import com.lorbedor.data.model.net.worksheet.report.WorkSheetReportDetail;
import com.lorbedor.domain.interactor.passport.WidgetDataLoadPatch;
import com.lorbedor.presentation.biz.OemTypeEnumBiz;
import com.lorbedor.presentation.common.di.componet.DaggerPatchComponent;
import com.lorbedor.presentation.service.common.BaseJobIntentService;
import com.lorbedor.widget.model.WidgetConfigureInfo;
import com.dalteza.assist.L;

import in.workarounds.bundler.Bundler;

import javax.inject.Inject;

import okhttp3.RequestBody;

import rx.Observable;
import rx.Subscriber;
import rx.schedulers.Schedulers;

public class WidgetNumberService extends BaseJobIntentService {
    @Inject
    WidgetDataLoadPatch mWidgetDataLoadPatch;

    /**
     * Filled from the intent by Bundler.inject; null or empty means the work item draws nothing.
     */
    int[] appWidgetIds;
    private AppWidgetManager appWidgetManager;

    public static void enqueueWork(Context context, Intent work) {
        // Work for this service is always enqueued under the one fixed job id 100001.
        enqueueWork(context, WidgetNumberService.class, 100001, work);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        DaggerPatchComponent.builder().applicationComponent(getApplicationComponent()).build().inject(this);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Ids are injected here as well, but onHandleWork injects again from the work intent
        // before reading them, so the work intent decides which widgets are drawn.
        Bundler.inject(this, intent);
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    protected void onHandleWork(Intent intent) {
        Bundler.inject(this, intent);
        if (appWidgetManager == null) {
            // Fetched once and reused for later work items on the same service instance.
            appWidgetManager = AppWidgetManager.getInstance(this);
        }
        L.d("组件onHandleWork:" + (appWidgetIds == null ? 0 : appWidgetIds.length));
        if (appWidgetIds != null && appWidgetIds.length > 0) {
            for (int appWidgetId : appWidgetIds) {
                // Per-widget size options travel as extras keyed by widget id. A missing one is
                // null, and UpdateNumberWidget then relies on the live options or on stored sizes.
                Bundle option = intent.getBundleExtra("WidgetNumberOptionsBundle" + appWidgetId);
                // A widget with no saved configuration is skipped and keeps its current view.
                String jsonConfigure = util().preferenceManager().get("Widget_number_chart_configure_info" + appWidgetId, "");
                if (!TextUtils.isEmpty(jsonConfigure)) {
                    WidgetConfigureInfo configureInfo = new Gson().fromJson(jsonConfigure, WidgetConfigureInfo.class);
                    L.d("组件onHandleWork:" + configureInfo.toString());
                    //未登录
                    boolean isLogin = true;
                    // An empty current user id counts as signed out; the widget is drawn in its
                    // no-login state and no data is requested.
                    if (TextUtils.isEmpty(LorbedorApp.getInstance().getApplicationComponent().globalEntity().getCurUserId())) {
                        isLogin = false;
                        new UpdateNumberWidget(this, appWidgetId, appWidgetManager, null, configureInfo.mWorkSheetId, option, isLogin, configureInfo);
                    } else {
                        //加载组件的数据
                        if (TextUtils.isEmpty(configureInfo.mComponentValue)) {
                            // Without a component value there is nothing to request, so the widget
                            // is left as it was.
                            continue;
                        }
                        Observable<WorkSheetReportDetail> observable;
                        // Report widgets send a request body built from the component value, and
                        // number widgets pass the component value and worksheet id directly. In
                        // both cases the app variant picks the endpoint method.
                        if (configureInfo.isWorkSheetReport) {
                            RequestBody requestBody = mWidgetDataLoadPatch.generateReportDetailRequestbody(configureInfo.mComponentValue);
                            if (OemTypeEnumBiz.isGYJM()) {
                                observable = mWidgetDataLoadPatch.getWorkSheetReportDetailSGHL(requestBody);
                            } else if (OemTypeEnumBiz.isLcp()) {
                                observable = mWidgetDataLoadPatch.getWorkSheetReportDetailLCP(requestBody);
                            } else {
                                observable = mWidgetDataLoadPatch.getWorkSheetReportDetail(requestBody);
                            }
                        } else {
                            //获取组件数据和组件信息
                            if (OemTypeEnumBiz.isGYJM()) {
                                observable = mWidgetDataLoadPatch.getNumerDetailSGHL(configureInfo.mComponentValue, configureInfo.mWorkSheetId);
                            } else if (OemTypeEnumBiz.isLcp()) {
                                observable = mWidgetDataLoadPatch.getNumerDetailLCP(configureInfo.mComponentValue, configureInfo.mWorkSheetId);
                            } else {
                                observable = mWidgetDataLoadPatch.getNumerDetail(configureInfo.mComponentValue, configureInfo.mWorkSheetId);
                            }
                        }
                        // Each callback captures its own appWidgetId and option, so the widgets
                        // update independently. onError passes a null detail, which draws the
                        // load-failure text. Waits on this thread, so the job ends only after the
                        // widget is drawn.
                        observable.subscribeOn(Schedulers.io()).toBlocking().subscribe(new Subscriber<WorkSheetReportDetail>() {
                            @Override
                            public void onCompleted() {
                            }

                            @Override
                            public void onError(Throwable e) {
                                if (!configureInfo.isWorkSheetReport) {
                                    L.d("组件onError" + e.getMessage());
                                }
                                // Signed-in is passed as true because this path is reached only
                                // after the user id check above.
                                new UpdateNumberWidget(WidgetNumberService.this, appWidgetId, appWidgetManager, null, configureInfo.mWorkSheetId, option, true, configureInfo);
                            }

                            @Override
                            public void onNext(WorkSheetReportDetail workSheetReportDetail) {
                                if (!configureInfo.isWorkSheetReport) {
                                    L.d("组件WorkSheetReportDetail");
                                }
                                // Each emitted detail redraws the widget, so if the call emits
                                // more than one, the last one is what stays shown.
                                new UpdateNumberWidget(WidgetNumberService.this, appWidgetId, appWidgetManager, workSheetReportDetail, configureInfo.mWorkSheetId, option, true, configureInfo);
                            }
                        });
                    }

                }
            }
        }
    }
}
