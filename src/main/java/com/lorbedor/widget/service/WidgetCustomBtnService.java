package com.lorbedor.widget.service;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.lorbedor.app.common.LorbedorApp;
import com.lorbedor.data.model.net.worksheet.CustomPageData;
import com.lorbedor.domain.interactor.passport.WidgetDataLoadPatch;
import com.lorbedor.presentation.biz.OemTypeEnumBiz;
import com.lorbedor.presentation.service.common.BaseJobIntentService;
import com.lorbedor.widget.model.WidgetConfigureInfo;
import com.dalteza.assist.L;

import in.workarounds.bundler.Bundler;

import rx.Observable;
import rx.Subscriber;
import rx.schedulers.Schedulers;

/**
 * Job service that refreshes custom-button widgets. For each widget id it reads the configuration
 * saved in preferences by NumberCustomBtnConfigActivity (the custom page and the id of its button
 * component), loads the page and draws that widget with the component's buttons.
 */
public class WidgetCustomBtnService extends BaseJobIntentService {

    int[] appWidgetIds;
    private AppWidgetManager appWidgetManager;
    private WidgetDataLoadPatch mWidgetDataLoadPatch;

    public static void enqueueWork(Context context, Intent work) {
        // Fixed for this class and distinct from WidgetNumberService's job id.
        enqueueWork(context, WidgetCustomBtnService.class, 100002, work);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mWidgetDataLoadPatch = new WidgetDataLoadPatch(getApplicationComponent().worksheetRepository(),
                getApplicationComponent().workflowRepository());
    }

    @Override
    protected void onHandleWork(Intent intent) {
        Bundler.inject(this, intent);
        if (appWidgetManager == null) {
            appWidgetManager = AppWidgetManager.getInstance(this);
        }
        if (appWidgetIds == null) {
            return;
        }
        for (final int appWidgetId : appWidgetIds) {
            String jsonConfigure = util().preferenceManager().get("Widget_custom_btn_configure_info" + appWidgetId, "");
            // A widget without saved configuration keeps its current view.
            if (TextUtils.isEmpty(jsonConfigure)) {
                continue;
            }
            final WidgetConfigureInfo configureInfo = new Gson().fromJson(jsonConfigure, WidgetConfigureInfo.class);
            // An empty current user id counts as logged out: the widget asks to log in.
            if (TextUtils.isEmpty(LorbedorApp.getInstance().getApplicationComponent().globalEntity().getCurUserId())) {
                new UpdateCustomBtnWidget(this, appWidgetId, appWidgetManager, null, false, null);
                continue;
            }
            Observable<CustomPageData> observable;
            if (OemTypeEnumBiz.isGYJM()) {
                observable = mWidgetDataLoadPatch.getPageSGHL(configureInfo.mWorkSheetId);
            } else if (OemTypeEnumBiz.isLcp()) {
                observable = mWidgetDataLoadPatch.getPageLCP(configureInfo.mWorkSheetId);
            } else {
                observable = mWidgetDataLoadPatch.getPage(configureInfo.mWorkSheetId);
            }
            // Waits for the page on this thread, so the job ends only after the widget is drawn.
            observable.subscribeOn(Schedulers.io()).toBlocking().subscribe(new Subscriber<CustomPageData>() {
                @Override
                public void onCompleted() {
                }

                @Override
                public void onError(Throwable e) {
                    L.d("组件自定义按钮onError" + e.getMessage());
                    // A null component draws the load-failure text.
                    new UpdateCustomBtnWidget(WidgetCustomBtnService.this, appWidgetId, appWidgetManager, null, true, null);
                }

                @Override
                public void onNext(CustomPageData customPageData) {
                    new UpdateCustomBtnWidget(WidgetCustomBtnService.this, appWidgetId, appWidgetManager,
                            findComponent(customPageData, configureInfo.mComponentValue), true, customPageData);
                }
            });
        }
    }

    /**
     * The page's button component (type 4) with the configured id, or null when the page no longer
     * has it.
     */
    private static CustomPageData.CustomPageComponent findComponent(CustomPageData pageData, String componentId) {
        if (pageData == null || pageData.components == null) {
            return null;
        }
        for (CustomPageData.CustomPageComponent component : pageData.components) {
            if (component.type == 4 && TextUtils.equals(componentId, component.id)) {
                return component;
            }
        }
        return null;
    }
}
