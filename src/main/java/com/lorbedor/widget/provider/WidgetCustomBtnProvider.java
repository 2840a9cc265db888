package com.lorbedor.widget.provider;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;

import com.lorbedor.widget.service.WidgetCustomBtnService;

import in.workarounds.bundler.Bundler;

/**
 * The custom-button home-screen widget: a grid of one custom-page component's buttons. Every
 * update (the host's period, a new configuration from NumberCustomBtnConfigActivity) hands the
 * widget ids to WidgetCustomBtnService, which loads the configured component and draws each
 * widget.
 */
public class WidgetCustomBtnProvider extends AppWidgetProvider {

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        WidgetCustomBtnService.enqueueWork(context, Bundler.widgetCustomBtnService(appWidgetIds).intent(context));
    }
}
