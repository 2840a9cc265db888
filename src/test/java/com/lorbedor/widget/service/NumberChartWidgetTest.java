/*
 * Runs the number-chart widget end to end in Robolectric against a stub server. setUp starts the
 * server, points the app's network settings at it and signs in before each test. Each test then
 * adds a widget through the AppWidgetManager shadow and gives it a configuration, either through
 * the config activity or by writing the saved JSON into preferences. drawWidget then feeds the job
 * service its work directly and polls until the shadow holds a new view. The third test skips the
 * service and calls UpdateNumberWidget itself, which draws at once.
 */
package com.lorbedor.widget.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.lorbedor.R;
import com.lorbedor.app.common.LorbedorApp;
import com.lorbedor.data.model.net.worksheet.report.WorkSheetReportDetail;
import com.lorbedor.data.net.common.NetConstant;
import com.lorbedor.presentation.common.di.componet.ApplicationComponent;
import com.lorbedor.presentation.util.retrofit.RetrofitUtil;
import com.lorbedor.widget.activity.NumberChartWidgetConfigActivity;
import com.lorbedor.widget.provider.WidgetNumberChartProvider;

import in.workarounds.bundler.Bundler;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAppWidgetManager;

import stubserver.StubServer;

/**
 * The number-chart home widget against stubs/server: added to the home screen, it is configured by
 * picking an app, its worksheet and the worksheet's number report, then drawn by the widget's job
 * service with the report's number (the worksheet's record count).
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class NumberChartWidgetTest {

    private StubServer mServer;
    private LorbedorApp mApp;
    private ApplicationComponent mComponent;
    private ShadowAppWidgetManager mWidgets;

    @Before
    public void setUp() throws Exception {
        mServer = StubServer.start(0);
        mApp = (LorbedorApp) RuntimeEnvironment.getApplication();
        mComponent = mApp.getApplicationComponent();
        // Both the injected Retrofit instance and the static NetConstant values are repointed, so
        // requests built from either one reach the stub server.
        RetrofitUtil.setBaseUrl(mComponent.retrofit(), mServer.getBaseUrl());
        NetConstant.API = mServer.getBaseUrl();
        NetConstant.HOST = mServer.getHost();
        // toBlocking().first() waits for each call to emit, so login completes before the user
        // info is fetched, and both finish before any test runs.
        mComponent.useRepository().login("demo@example.com", "demo1234", mApp).toBlocking().first();
        mComponent.useRepository().updateCurUserInfo().toBlocking().first();
        mWidgets = shadowOf(AppWidgetManager.getInstance(mApp));
        // With recreation on, every update gives getViewFor a new View object instead of
        // reapplying to the old one; drawWidget depends on that change of identity to tell when
        // the service has redrawn.
        mWidgets.setAlwaysRecreateViewsDuringUpdate(true);
    }

    @After
    public void tearDown() {
        mServer.stop();
    }

    @Test
    public void aConfiguredWidgetShowsItsReportsNumber() throws Exception {
        // Registers a widget of this provider with the given layout and returns its id; no
        // configuration is saved for it yet.
        int widgetId = mWidgets.createWidget(WidgetNumberChartProvider.class, R.layout.layout_widget_numberdata_chart);

        Intent configure = new Intent(mApp, NumberChartWidgetConfigActivity.class)
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId);
        NumberChartWidgetConfigActivity activity = Robolectric.buildActivity(NumberChartWidgetConfigActivity.class, configure)
                .setup().get();
        WidgetTestSupport.tapRow(activity, 0); // the app "Purchase requests"
        WidgetTestSupport.tapRow(activity, 0); // its worksheet
        WidgetTestSupport.tapRow(activity, 0); // the worksheet's number report
        // The activity must finish with RESULT_OK and the same widget id in its result for the
        // widget to count as configured.
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(widgetId, shadowOf(activity).getResultIntent().getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, -1));

        // The provider hands the widget to the job service (the system's job scheduler runs it).
        drawWidget(widgetId);
        View widget = mWidgets.getViewFor(widgetId);
        assertEquals(View.GONE, widget.findViewById(R.id.tv_load_error).getVisibility());
        assertEquals("Purchase requests: records", text(widget, R.id.tv_name));
        assertEquals("3", text(widget, R.id.tv_data_filed_value));
    }

    @Test
    public void signedOutTheWidgetAsksToSignInAndAnUnknownReportFailsToLoad() throws Exception {
        int widgetId = mWidgets.createWidget(WidgetNumberChartProvider.class, R.layout.layout_widget_numberdata_chart);
        // Writes the saved configuration straight into preferences under the per-widget key, so no
        // config activity runs; its report id is unknown to the stub server, which is what leads
        // to failed_to_load below.
        mComponent.preferenceManager().put("Widget_number_chart_configure_info" + widgetId,
                "{\"mAppId\":\"p0000000-0000-4000-8000-000000000001\",\"mWorkSheetId\":\"s0000000-0000-4000-8000-000000000001\","
                        + "\"mComponentValue\":\"no-such-report\",\"isWorkSheetReport\":true}");

        drawWidget(widgetId);
        View widget = mWidgets.getViewFor(widgetId);
        assertEquals(View.VISIBLE, widget.findViewById(R.id.tv_load_error).getVisibility());
        assertEquals(mApp.getString(R.string.failed_to_load), text(widget, R.id.tv_load_error));

        // Once globalEntity is reset, the widget draws as signed out: rl_container goes GONE and
        // tv_load_error carries no_login rather than the load failure.
        mComponent.globalEntity().reset();
        drawWidget(widgetId);
        widget = mWidgets.getViewFor(widgetId);
        assertEquals(View.GONE, widget.findViewById(R.id.rl_container).getVisibility());
        assertEquals(mApp.getString(R.string.no_login), text(widget, R.id.tv_load_error));
    }

    @Test
    public void aNarrowWidgetShowsTensOfMillionsInMillions() {
        int widgetId = mWidgets.createWidget(WidgetNumberChartProvider.class, R.layout.layout_widget_numberdata_chart);
        WorkSheetReportDetail detail = new WorkSheetReportDetail();
        detail.number = 50000000;

        // The constructor draws the widget synchronously, since the value is asserted with no
        // service, looper idling or polling; 50,000,000 reaches tv_data_filed_value as "50M".
        new UpdateNumberWidget(mApp, widgetId, AppWidgetManager.getInstance(mApp), detail, "s0000000-0000-4000-8000-000000000001", null, true, null);
        assertEquals("50M", text(mWidgets.getViewFor(widgetId), R.id.tv_data_filed_value));
    }

    private void drawWidget(int widgetId) throws InterruptedException {
        Intent work = Bundler.widgetNumberService(new int[]{widgetId}).intent(mApp);
        // Robolectric builds the service so it has a context, and onHandleWork is called on the
        // test thread instead of through the job scheduler.
        WidgetNumberService service = Robolectric.buildService(WidgetNumberService.class).create().get();
        View before = mWidgets.getViewFor(widgetId);
        service.onHandleWork(work);
        // Up to 100 rounds of idle(), each of which sleeps 20 times 20 ms, so the wait can last
        // about 40 seconds; if no new view arrives, the loop simply ends and the assertions see
        // the old view.
        for (int i = 0; i < 100 && mWidgets.getViewFor(widgetId) == before; i++) {
            WidgetTestSupport.idle();
        }
    }

    private static String text(View widget, int id) {
        return String.valueOf(((TextView) widget.findViewById(id)).getText());
    }
}
