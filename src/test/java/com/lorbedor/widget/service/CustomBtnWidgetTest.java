/*
 * Runs the custom-button widget end to end against a local StubServer. Setup signs in, makes the
 * shadow AppWidgetManager rebuild views on every update, and saves a page holding a chart and a
 * button component. The test creates a widget, steps NumberCustomBtnConfigActivity through app,
 * page and component, then draws the widget by calling the job service's onHandleWork directly. It
 * saves the page again without the button component and redraws, expecting the error view.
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
import com.lorbedor.data.model.net.apk.HomeApp;
import com.lorbedor.data.model.net.app.AppWorkSheet;
import com.lorbedor.data.net.common.NetConstant;
import com.lorbedor.presentation.common.di.componet.ApplicationComponent;
import com.lorbedor.presentation.util.retrofit.RetrofitUtil;
import com.lorbedor.widget.activity.NumberCustomBtnConfigActivity;
import com.lorbedor.widget.provider.WidgetCustomBtnProvider;

import in.workarounds.bundler.Bundler;

import okhttp3.MediaType;
import okhttp3.RequestBody;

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
 * The custom-button home widget against stubs/server: a custom page with a button component is
 * saved on the server; the widget is configured with that component and drawn by the widget's job
 * service with the component's buttons. A component that is no longer on the page fails to load.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class CustomBtnWidgetTest {

    private static final String APP_ID = "p0000000-0000-4000-8000-000000000001";
    private static final String PAGE_ID = "page-0001";
    /**
     * The explain text of this component is what the drawn widget shows in tv_name.
     */
    private static final String BUTTONS = "{\"id\":\"cmp-buttons\",\"type\":4,\"name\":\"Actions\",\"button\":"
            + "{\"explain\":\"Quick actions\",\"buttonList\":[{\"btnId\":\"b1\",\"name\":\"New request\",\"color\":\"#2196F3\",\"action\":1}]}}";

    private StubServer mServer;
    private LorbedorApp mApp;
    private ApplicationComponent mComponent;
    private ShadowAppWidgetManager mWidgets;

    @Before
    public void setUp() throws Exception {
        mServer = StubServer.start(0);
        mApp = (LorbedorApp) RuntimeEnvironment.getApplication();
        mComponent = mApp.getApplicationComponent();
        RetrofitUtil.setBaseUrl(mComponent.retrofit(), mServer.getBaseUrl());
        NetConstant.API = mServer.getBaseUrl();
        NetConstant.HOST = mServer.getHost();
        mComponent.useRepository().login("demo@example.com", "demo1234", mApp).toBlocking().first();
        mComponent.useRepository().updateCurUserInfo().toBlocking().first();
        mWidgets = shadowOf(AppWidgetManager.getInstance(mApp));
        // drawWidget spots a redraw by View identity, which only changes when views are recreated
        // on every update.
        mWidgets.setAlwaysRecreateViewsDuringUpdate(true);
        // Saved before each test, so the configuration steps find the button component on the
        // server.
        savePage("[{\"id\":\"cmp-chart\",\"type\":1,\"name\":\"Chart\"}," + BUTTONS + "]");
    }

    @After
    public void tearDown() {
        mServer.stop();
    }

    @Test
    public void aConfiguredWidgetShowsTheComponentsButtonsUntilTheComponentIsGone() throws Exception {
        int widgetId = mWidgets.createWidget(WidgetCustomBtnProvider.class, R.layout.layout_widget_custom_btn);

        Intent configure = new Intent(mApp, NumberCustomBtnConfigActivity.class)
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId);
        NumberCustomBtnConfigActivity activity = Robolectric.buildActivity(NumberCustomBtnConfigActivity.class, configure)
                .setup().get();
        // The app, then its custom page, as the first two steps' lists hand them on.
        HomeApp app = new HomeApp();
        app.appId = APP_ID;
        activity.onAppClick(app);
        AppWorkSheet page = new AppWorkSheet(PAGE_ID);
        page.mPageType = 1;
        activity.onWorkSheetClick(page);
        // The page's button component is the only one offered.
        WidgetTestSupport.tapRow(activity, 0);
        // Finishing with RESULT_OK is how a widget configuration activity tells the host the
        // widget is set up.
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());

        drawWidget(widgetId);
        // Fetched again after each draw, since recreation leaves earlier references pointing at
        // old views.
        View widget = mWidgets.getViewFor(widgetId);
        assertEquals(View.VISIBLE, widget.findViewById(R.id.ll_container).getVisibility());
        assertEquals(View.GONE, widget.findViewById(R.id.tv_load_error).getVisibility());
        assertEquals("Quick actions", ((TextView) widget.findViewById(R.id.tv_name)).getText().toString());

        // The page's designer removes the component: the widget can no longer show it.
        savePage("[{\"id\":\"cmp-chart\",\"type\":1,\"name\":\"Chart\"}]");
        drawWidget(widgetId);
        widget = mWidgets.getViewFor(widgetId);
        assertEquals(View.VISIBLE, widget.findViewById(R.id.tv_load_error).getVisibility());
        assertEquals(mApp.getString(R.string.failed_to_load), ((TextView) widget.findViewById(R.id.tv_load_error)).getText().toString());
    }

    /**
     * Posts the page body with appId set to the page id and the components array as raw JSON. It
     * asserts the update reports true, so a failed save stops the test at that step.
     */
    private void savePage(String components) {
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                "{\"appId\":\"" + PAGE_ID + "\",\"components\":" + components + "}");
        assertTrue(mComponent.worksheetRepository().updatePage(body).toBlocking().first());
    }

    /**
     * Builds the work intent for one widget id, creates the service and calls onHandleWork on it.
     * It then idles up to 100 times until the shadow holds a different view object. If no update
     * arrives, the loop just ends and the caller's asserts read the old view.
     */
    private void drawWidget(int widgetId) throws InterruptedException {
        Intent work = Bundler.widgetCustomBtnService(new int[]{widgetId}).intent(mApp);
        WidgetCustomBtnService service = Robolectric.buildService(WidgetCustomBtnService.class).create().get();
        View before = mWidgets.getViewFor(widgetId);
        service.onHandleWork(work);
        // Comparing with == against the view taken before the call detects the redraw.
        for (int i = 0; i < 100 && mWidgets.getViewFor(widgetId) == before; i++) {
            WidgetTestSupport.idle();
        }
    }
}
