/*
 * Drives a multi-level picker of app, worksheet, component and, in one mode, button, where the end
 * result depends on the widget type in mWidgetType. Each level is a WidgetSelectAppFragment
 * stacked in the frame container that calls back into the on…Click methods in order, while mAppId,
 * mWorkSheetId and mComponent carry earlier picks forward. Types 4 and 5 stop early and post the
 * picked app or worksheet on the event bus. Type 3 goes on to a button list and posts the chosen
 * button. Every other type saves a custom-button widget config under the widget id and refreshes
 * that widget.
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
import com.lorbedor.presentation.eventbus.MDEventBus;
import com.lorbedor.presentation.ui.app.event.EventSelectCustomNavAppItemResult;
import com.lorbedor.presentation.ui.base.BaseActivityV2;
import com.lorbedor.presentation.ui.base.IPresenter;
import com.lorbedor.presentation.ui.mine.event.EventSelectPdaBtn;
import com.lorbedor.widget.fragment.WidgetSelectAppFragment;
import com.lorbedor.widget.model.WidgetConfigureInfo;
import com.lorbedor.widget.provider.WidgetCustomBtnProvider;

import in.workarounds.bundler.Bundler;

public class NumberCustomBtnConfigActivity extends BaseActivityV2 {

    FrameLayout mFrameContainer;

    private String mAppId;
    private String mWorkSheetId;

    /**
     * Set only in PDA one-button mode by onComponentClick and read by onBtnClick for its id.
     */
    private CustomPageData.CustomPageComponent mComponent;

    private WidgetSelectAppFragment mSelectAppFragment;
    private WidgetSelectAppFragment mSelectWorkSheetFragment;
    private WidgetSelectAppFragment mSelectComponentFragment;

    /**
     * Defaults to 2 and is package-visible so the companion bundler's Parser.into can overwrite it
     * from the m_widget_type extra; when that extra is absent the default stays.
     */
    int mWidgetType = 2;

    @Override
    protected IPresenter bindPresenter() {
        return null;
    }

    @Override
    protected void initInjector() {
        Bundler.inject(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void setView() {
        setTitle(R.string.widget_configure);
        // The widget type is passed to every level. The second argument is the level, which runs
        // from 0 here to 3 for the button list.
        mSelectAppFragment = Bundler.widgetSelectAppFragment(mWidgetType, 0).create();
        mSelectAppFragment.setCustomBtnContainerView(this);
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
        // Type 4 only picks an app and hands it back through the event bus
        if (mWidgetType == 4) {
            MDEventBus.getBus().post(new EventSelectCustomNavAppItemResult(app));
            finishView();
        } else {
            // Kept for the worksheet, component and button levels and for the saved config.
            mAppId = app.appId;
            mSelectWorkSheetFragment = Bundler.widgetSelectAppFragment(mWidgetType, 1).mAppId(app.appId).create();
            mSelectWorkSheetFragment.setCustomBtnContainerView(this);
            getSupportFragmentManager().beginTransaction().add(R.id.frame_container, mSelectWorkSheetFragment).addToBackStack(null).commitAllowingStateLoss();
        }
    }

    public void goBack() {
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            getSupportFragmentManager().popBackStack();
        }
    }

    public void onWorkSheetClick(AppWorkSheet appWorkSheet) {
        // Type 5 only picks a worksheet and hands it back through the event bus
        if (mWidgetType == 5) {
            // The app id picked at the previous level is copied onto the worksheet, so the
            // receiver gets both in one object.
            appWorkSheet.appId = mAppId;
            MDEventBus.getBus().post(new EventSelectCustomNavAppItemResult(appWorkSheet));
            finishView();
        } else {
            // The worksheet id goes into the saved config or, in type 3, into the button level and
            // the posted event.
            mWorkSheetId = appWorkSheet.workSheetId;
            mSelectComponentFragment = Bundler.widgetSelectAppFragment(mWidgetType, 2)
                    .mAppId(mAppId)
                    .mWorkSheetId(appWorkSheet.workSheetId)
                    .mAppWorkSheet(appWorkSheet)
                    .create();
            mSelectComponentFragment.setCustomBtnContainerView(this);
            getSupportFragmentManager().beginTransaction().add(R.id.frame_container, mSelectComponentFragment).addToBackStack(null).commitAllowingStateLoss();
        }
    }

    public void onComponentClick(CustomPageData.CustomPageComponent componentValue, AppWorkSheet appWorkSheet) {
        // Type 3 adds a fourth level listing the buttons of the chosen component. The component is
        // kept so onBtnClick can report its id.
        if (isPdaOneBtnMode()) {
            mComponent = componentValue;
            mSelectComponentFragment = Bundler.widgetSelectAppFragment(mWidgetType, 3)
                    .mAppId(mAppId)
                    .mWorkSheetId(mWorkSheetId)
                    .mComponentId(componentValue.id)
                    .create();
            mSelectComponentFragment.setCustomBtnContainerView(this);
            getSupportFragmentManager().beginTransaction().add(R.id.frame_container, mSelectComponentFragment).addToBackStack(null).commitAllowingStateLoss();
        } else {
            Intent intent = getIntent();
            Bundle extras = intent.getExtras();
            // Without the widget id extra the id stays INVALID_APPWIDGET_ID, and the config is
            // saved under that id.
            int appWidgetId = AppWidgetManager.INVALID_APPWIDGET_ID;
            if (extras != null) {
                appWidgetId = extras.getInt(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID);
            }
            // This stores the component's id, whereas the number-chart config stores the
            // component's value.
            WidgetConfigureInfo widgetConfigureInfo = new WidgetConfigureInfo(mAppId, mWorkSheetId, componentValue.id);
            // The key is the prefix plus the widget id; for example, widget id 7 is stored under
            // Widget_custom_btn_configure_info7.
            util().preferenceManager().put("Widget_custom_btn_configure_info" + appWidgetId, new Gson().toJson(widgetConfigureInfo));
            AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(this);
            // Redraws only this widget right after saving, then returns RESULT_OK with its id so
            // the host keeps the widget.
            new WidgetCustomBtnProvider().onUpdate(this, appWidgetManager, new int[] { appWidgetId });
            intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
            setResult(Activity.RESULT_OK, intent);
            finish();
        }
    }

    private boolean isPdaOneBtnMode() {
        return mWidgetType == 3;
    }

    public void cancelConfigure() {
        finishView();
    }

    public void onBtnClick(ComponentButton.ButtonListBean btnValue) {
        // Reached from the level-3 button list, so it relies on onComponentClick having stored
        // mComponent in type 3. The event carries the button plus the app, worksheet and component
        // ids picked so far.
        MDEventBus.getBus().post(new EventSelectPdaBtn(btnValue, mAppId, mWorkSheetId, mComponent.id));
        finishView();
    }
}
