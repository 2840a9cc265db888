/*
 * Renders a custom-button home-screen widget into RemoteViews and pushes the result to
 * AppWidgetManager for one widget id. The constructor does the update right away, and
 * updateCustomView can be called again later with another component. The method applies the theme
 * colors first, then shows a not-logged-in or failed-to-load message and stops, or else fills the
 * label, connects the grid to GridCustomBtnRemoteService and sets a click template that opens the
 * button-handling activity.
 */
package com.lorbedor.widget.service;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RemoteViews;

import com.lorbedor.R;
import com.lorbedor.app.utils.AppUtil;
import com.lorbedor.app.utils.ResUtil;
import com.lorbedor.data.model.net.worksheet.CustomPageData;
import com.dalteza.assist.L;

import in.workarounds.bundler.Bundler;

import java.util.UUID;

public class UpdateCustomBtnWidget {
    private Context context;
    private int appWidgetId;
    private RemoteViews remoteViews;
    private AppWidgetManager appWidgetManager;
    private final boolean mIsLogin;
    /**
     * Page data that goes, together with the component, into both the grid service intent and the
     * click intent.
     */
    private final CustomPageData mCustomPageData;

    public UpdateCustomBtnWidget(Context context, int appWidgetId, AppWidgetManager appWidgetManager, CustomPageData.CustomPageComponent component, boolean isLogin, CustomPageData customPageData) {
        this.context = context;
        this.appWidgetId = appWidgetId;
        this.appWidgetManager = appWidgetManager;
        // The RemoteViews instance is created once and reused, so each later updateCustomView call
        // changes this same object.
        remoteViews = new RemoteViews(context.getPackageName(), R.layout.layout_widget_custom_btn);
        mIsLogin = isLogin;
        mCustomPageData = customPageData;
        // The widget is updated during construction, so the caller needs nothing beyond creating
        // the object.
        updateCustomView(component);
    }

    public void updateCustomView(CustomPageData.CustomPageComponent component) {
        L.d("组件自定义按钮UpdateWidgetView");
        int[] appWidgetIds = new int[]{appWidgetId};
        // Colors are set before the early returns, so the login and load-error states also follow
        // the current theme.
        if (AppUtil.isBlackTheme(context)) {
            L.d("组件深色主题");
            remoteViews.setTextColor(R.id.tv_name, ResUtil.getColorRes(R.color.white));
            remoteViews.setTextColor(R.id.tv_load_error, ResUtil.getColorRes(R.color.white));
            remoteViews.setInt(R.id.root_view, "setBackgroundColor", ResUtil.getColorRes(R.color.black_alpha70));
        } else {
            L.d("组件浅色主题");
            remoteViews.setTextColor(R.id.tv_name, ResUtil.getColorRes(R.color.text_main));
            remoteViews.setTextColor(R.id.tv_load_error, ResUtil.getColorRes(R.color.text_gray_75));
            remoteViews.setInt(R.id.root_view, "setBackgroundColor", ResUtil.getColorRes(R.color.white_alpha90));
        }
        // Login is checked before the component, so a logged-out widget shows the no-login message
        // even when the component is null.
        if (!mIsLogin) {
            remoteViews.setTextViewText(R.id.tv_load_error, ResUtil.getStringRes(R.string.no_login));
            remoteViews.setViewVisibility(R.id.ll_container, View.GONE);
            remoteViews.setViewVisibility(R.id.tv_load_error, View.VISIBLE);
            appWidgetManager.updateAppWidget(appWidgetIds, remoteViews);
            return;
        }
        if (component == null) {
            remoteViews.setTextViewText(R.id.tv_load_error, ResUtil.getStringRes(R.string.failed_to_load));
            remoteViews.setViewVisibility(R.id.ll_container, View.GONE);
            remoteViews.setViewVisibility(R.id.tv_load_error, View.VISIBLE);
            appWidgetManager.updateAppWidget(appWidgetIds, remoteViews);
            return;
        } else {
            // Both visibilities are set explicitly, so a widget that earlier showed an error
            // switches back to the grid.
            remoteViews.setViewVisibility(R.id.ll_container, View.VISIBLE);
            remoteViews.setViewVisibility(R.id.tv_load_error, View.GONE);
        }

        // The label is shown only when the button data exists and its explain text is non-empty;
        // otherwise the label is hidden.
        if (component.mComponentButton != null
                && !TextUtils.isEmpty(component.mComponentButton.explain)) {
            remoteViews.setTextViewText(R.id.tv_name, component.mComponentButton.explain);
            remoteViews.setViewVisibility(R.id.tv_name, View.VISIBLE);
        } else {
            remoteViews.setViewVisibility(R.id.tv_name, View.GONE);
        }


        Intent intent = Bundler.gridCustomBtnRemoteService().intent(context);
        // Sets the class loader used when the extras are unparceled, so that the Parcelable
        // component and page data can be rebuilt.
        intent.setExtrasClassLoader(CustomPageData.CustomPageComponent.class.getClassLoader());
        Bundle args = new Bundle();
        // The keys include the widget id, so each widget's entries stay separate; for widget 12
        // the keys are "component12", "pageData12" and "component_bundle12".
        args.putParcelable("component" + appWidgetId, component);
        args.putParcelable("pageData" + appWidgetId, mCustomPageData);
        intent.putExtra("component_bundle" + appWidgetId, args);
        // When there is no page data, pageId is set to an empty string instead of null.
        intent.putExtra("pageId", mCustomPageData != null ? mCustomPageData.appId : "");
        intent.putExtra("appWidgetId", appWidgetId);
        // Intent.filterEquals ignores extras but compares data, so a random URI makes each call's
        // adapter intent distinct. Without it, widgets, or a repeated update, could be given a
        // cached adapter that holds stale extras.
        intent.setData(Uri.parse(UUID.randomUUID().toString()));
        remoteViews.setRemoteAdapter(R.id.gridView, intent);

        // Refresh the collection view to update it
        appWidgetManager.notifyAppWidgetViewDataChanged(appWidgetId, R.id.gridView);

        // NEW_TASK is needed because the activity is launched from outside any activity, and
        // CLEAR_TOP is added with it.
        Intent activityIntent = Bundler.widgetCustomBtnClickHandleActivity(null, mCustomPageData, component).intent(context).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activityIntent.setExtrasClassLoader(CustomPageData.CustomPageComponent.class.getClassLoader());
        // Using appWidgetId as the request code gives each widget its own PendingIntent.
        // FLAG_UPDATE_CURRENT replaces the old extras, and FLAG_MUTABLE lets each grid item's
        // fill-in intent be merged into this template.
        PendingIntent startHomeActivityIntent = PendingIntent.getActivity(context, appWidgetId, activityIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE);
        remoteViews.setPendingIntentTemplate(R.id.gridView, startHomeActivityIntent);

        // The whole RemoteViews is pushed only after the grid adapter and click template are set,
        // so the widget shows them together.
        appWidgetManager.updateAppWidget(appWidgetIds, remoteViews);
    }
}
