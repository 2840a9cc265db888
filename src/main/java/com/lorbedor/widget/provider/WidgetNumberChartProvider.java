package com.lorbedor.widget.provider;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.lorbedor.app.common.LorbedorApp;
import com.lorbedor.widget.service.WidgetNumberService;

import in.workarounds.bundler.Bundler;

/**
 * The number-chart home-screen widget. Every update (the host's period, a new configuration from
 * NumberChartWidgetConfigActivity, a resize) hands the widget ids, each with its size options, to
 * WidgetNumberService, which loads the configured number and draws each widget.
 */
public class WidgetNumberChartProvider extends AppWidgetProvider {

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        Intent intent = Bundler.widgetNumberService(appWidgetIds).intent(context);
        for (int appWidgetId : appWidgetIds) {
            Bundle options = appWidgetManager.getAppWidgetOptions(appWidgetId);
            if (options != null) {
                intent.putExtra("WidgetNumberOptionsBundle" + appWidgetId, options);
            }
        }
        WidgetNumberService.enqueueWork(context, intent);
    }

    /**
     * A resized widget is drawn again for its new size; the minimum height and width are kept for
     * when the host gives no options.
     */
    @Override
    public void onAppWidgetOptionsChanged(Context context, AppWidgetManager appWidgetManager, int appWidgetId, Bundle newOptions) {
        super.onAppWidgetOptionsChanged(context, appWidgetManager, appWidgetId, newOptions);
        LorbedorApp.getInstance().getApplicationComponent().preferenceManager()
                .put("Widget_min_height" + appWidgetId, newOptions.getInt(AppWidgetManager.OPTION_APPWIDGET_MIN_HEIGHT));
        LorbedorApp.getInstance().getApplicationComponent().preferenceManager()
                .put("Widget_min_width" + appWidgetId, newOptions.getInt(AppWidgetManager.OPTION_APPWIDGET_MIN_WIDTH));
        Intent intent = Bundler.widgetNumberService(new int[]{appWidgetId}).intent(context);
        intent.putExtra("WidgetNumberOptionsBundle" + appWidgetId, newOptions);
        WidgetNumberService.enqueueWork(context, intent);
    }
}
