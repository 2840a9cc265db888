/*
 * Walks the user through a three-level choice of app, worksheet and component to set up a
 * number-chart home screen widget, then saves the choice and closes. Each level is a
 * WidgetSelectAppFragment added on top of the previous one in the same frame container. The
 * fragments call back into onAppClick, onWorkSheetClick and onComponentClick in that order, and
 * mAppId and mWorkSheetId carry the earlier picks forward to the last step. The saved JSON is
 * keyed by widget id in preferences, and the provider is asked to redraw that widget before the
 * result goes back to the host.
 */
package com.lorbedor.widget.activity;

import android.app.Activity;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.lorbedor.R;
import com.lorbedor.data.model.net.apk.HomeApp;
import com.lorbedor.data.model.net.app.AppWorkSheet;
import com.lorbedor.data.model.net.worksheet.ComponentButton;
import com.lorbedor.data.model.net.worksheet.CustomPageData;
import com.lorbedor.presentation.ui.base.BaseActivityV2;
import com.lorbedor.presentation.ui.base.IPresenter;
import com.lorbedor.widget.fragment.WidgetSelectAppFragment;
import com.lorbedor.widget.model.WidgetConfigureInfo;
import com.lorbedor.widget.provider.WidgetNumberChartProvider;

import in.workarounds.bundler.Bundler;

public class NumberChartWidgetConfigActivity extends BaseActivityV2 {

    FrameLayout mFrameContainer;

    /**
     * Filled in by onAppClick and onWorkSheetClick respectively, and read only when later levels
     * build their fragments and the saved config.
     */
    private String mAppId;
    private String mWorkSheetId;

    private WidgetSelectAppFragment mSelectAppFragment;
    private WidgetSelectAppFragment mSelectWorkSheetFragment;
    private WidgetSelectAppFragment mSelectComponentFragment;

    @Override
    protected IPresenter bindPresenter() {
        return null;
    }

    @Override
    protected void initInjector() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void setView() {
        setTitle(R.string.widget_configure);
        // Root list of apps. The first argument is the widget type, 1 here, and the second is the
        // selection level, which rises to 1 and 2 in the later steps.
        mSelectAppFragment = Bundler.widgetSelectAppFragment(1, 0).create();
        mSelectAppFragment.setContainerView(this);
        // Added without a back stack entry, so goBack can never pop the app list itself.
        getSupportFragmentManager().beginTransaction().add(R.id.frame_container, mSelectAppFragment).commitAllowingStateLoss();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_number_chart_widget_configure;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected boolean hasToolbar() {
        return false;
    }

    public void onAppClick(HomeApp app) {
        mAppId = app.appId;
        // Pushed on the back stack so back navigation or goBack returns to the app list.
        mSelectWorkSheetFragment = Bundler.widgetSelectAppFragment(1, 1).mAppId(app.appId).create();
        mSelectWorkSheetFragment.setContainerView(this);
        getSupportFragmentManager().beginTransaction().add(R.id.frame_container, mSelectWorkSheetFragment).addToBackStack(null).commitAllowingStateLoss();
    }

    public void goBack() {
        // When only the root app list is showing the count is 0 and nothing is popped.
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            getSupportFragmentManager().popBackStack();
        }
    }

    public void onWorkSheetClick(AppWorkSheet appWorkSheet) {
        mWorkSheetId = appWorkSheet.workSheetId;
        mSelectComponentFragment = Bundler.widgetSelectAppFragment(1, 2)
                .mAppId(mAppId)
                .mWorkSheetId(appWorkSheet.workSheetId)
                .mAppWorkSheet(appWorkSheet)
                .create();
        mSelectComponentFragment.setContainerView(this);
        getSupportFragmentManager().beginTransaction().add(R.id.frame_container, mSelectComponentFragment).addToBackStack(null).commitAllowingStateLoss();
    }

    public void onComponentClick(CustomPageData.CustomPageComponent componentValue, AppWorkSheet appWorkSheet) {
        // The host passes the widget id in the launch intent's extras. If it is missing, the id
        // stays INVALID_APPWIDGET_ID and the config is still saved under that id.
        Intent intent = getIntent();
        Bundle extras = intent.getExtras();
        int appWidgetId = AppWidgetManager.INVALID_APPWIDGET_ID;
        if (extras != null) {
            appWidgetId = extras.getInt(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID);
        }
        WidgetConfigureInfo widgetConfigureInfo = new WidgetConfigureInfo(mAppId, mWorkSheetId, componentValue.value);
        if (appWorkSheet != null) {
            // A page type of 0 marks the worksheet as a report source. With a null worksheet the
            // flag keeps its WidgetConfigureInfo default.
            widgetConfigureInfo.isWorkSheetReport = appWorkSheet.mPageType == 0;
        }
        // The key is the prefix plus the widget id, so each widget instance keeps its own config;
        // for example, id 42 is stored under Widget_number_chart_configure_info42.
        util().preferenceManager().put("Widget_number_chart_configure_info" + appWidgetId, new Gson().toJson(widgetConfigureInfo));
        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(this);
        // The provider is created directly and asked to update only this widget, so it shows the
        // new config right after saving.
        new WidgetNumberChartProvider().onUpdate(this, appWidgetManager, new int[] { appWidgetId });
        // Returning RESULT_OK with the same widget id tells the host that configuration finished,
        // so the widget is kept.
        intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    public void onBtnClick(ComponentButton.ButtonListBean btnValue) {

    }

    public void cancelConfigure() {
        finishView();
    }
}
