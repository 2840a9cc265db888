/*
 * Signs in as the demo account against a stub server, stores a custom home navigation with a
 * single page, and opens the home screen on it. Then it clicks entries and reads the next started
 * activity to check which screen each one opens and what URL that screen gets. Network answers
 * come back through the main looper, so idle runs it for a fixed time rather than until a
 * condition holds. The server is started in openHome instead of a @Before method, so every test
 * has to call openHome before anything else for tearDown to find it.
 */
package com.lorbedor.presentation.ui.cooperation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lorbedor.R;
import com.lorbedor.app.common.LorbedorApp;
import com.lorbedor.data.model.local.app.MyNavigation;
import com.lorbedor.data.net.common.NetConstant;
import com.lorbedor.presentation.common.di.componet.ApplicationComponent;
import com.lorbedor.presentation.ui.home.NewHomeActivity;
import com.lorbedor.presentation.ui.other.WebViewActivity;
import com.lorbedor.presentation.ui.other.WebViewActivityBundler;
import com.lorbedor.presentation.ui.share.AmbassadorActivity;
import com.lorbedor.presentation.ui.task.TaskActivity;
import com.lorbedor.presentation.util.retrofit.RetrofitUtil;

import in.workarounds.bundler.Bundler;

import java.util.ArrayList;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import stubserver.StubServer;

/**
 * Extended apps and the shop: the cooperation page opens the suites and the app
 * market; from the Me tab, "extended apps" lists the company's apps on the server, each opening its
 * page (get_app_callback), and the market, which opens the market page, and "recommend" shows the
 * invitation link.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class ExtendAppsAndShopTest {

    private StubServer mServer;

    @After
    public void tearDown() {
        mServer.stop();
    }

    @Test
    public void theCooperationPageOpensTheSuitesAndTheMarket() throws Exception {
        // With Cooperation as the only stored page, the home shows the cooperation page's views.
        NewHomeActivity home = openHome(MyNavigation.NavigationType.Cooperation);
        home.findViewById(R.id.tv_cooperation_task).performClick();
        assertEquals(TaskActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        RecyclerView list = home.findViewById(R.id.rv_cooperation_apps);
        assertEquals("the company's label and apps, and the market", 3, list.getAdapter().getItemCount());
        // Position 2 is the last of the three rows, the market entry.
        list.findViewHolderForAdapterPosition(2).itemView.performClick();
        Intent market = shadowOf(home).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), market.getComponent().getClassName());
        assertEquals(NetConstant.getMarketUrl(false), WebViewActivityBundler.parse(market).mUrl());
    }

    @Test
    public void extendedAppsOpenTheMarketAndRecommendShowsTheLink() throws Exception {
        NewHomeActivity home = openHome(MyNavigation.NavigationType.MY);

        // With MY stored, the home shows the Me page, whose extended apps entry starts
        // ExtendAppsActivity. That activity is then built from the recorded intent, because
        // Robolectric does not launch it.
        home.findViewById(R.id.ll_third_extend).performClick();
        Intent extend = shadowOf(home).getNextStartedActivity();
        assertEquals(ExtendAppsActivity.class.getName(), extend.getComponent().getClassName());
        ExtendAppsActivity apps = Robolectric.buildActivity(ExtendAppsActivity.class, extend).setup().get();
        idle();
        RecyclerView list = apps.findViewById(R.id.rv_extend_apps);
        assertEquals("the company's label and apps, and the market", 3, list.getAdapter().getItemCount());
        // Position 1 is the row with the company's apps; its first name view holds the app from
        // the server.
        TextView app = list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_app_name_1);
        assertEquals("Expense tracker", app.getText().toString());
        ((android.view.View) app.getParent()).performClick();
        // The page URL is fetched from the server before the web view activity starts, so the
        // looper is idled before reading the next intent.
        idle();
        Intent page = shadowOf(apps).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        String url = WebViewActivityBundler.parse(page).mUrl();
        // A real HTTP GET on the URL, which the stub server serves, checks that the page belongs
        // to this app.
        try (java.io.InputStream in = new java.net.URL(url).openStream()) {
            assertTrue(url, new String(in.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8).contains("Claims for travel"));
        }
        list.findViewHolderForAdapterPosition(2).itemView.performClick();
        Intent market = shadowOf(apps).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), market.getComponent().getClassName());
        assertEquals(NetConstant.getMarketUrl(false), WebViewActivityBundler.parse(market).mUrl());

        // The home is still alive, and its started intents are recorded apart from those of the
        // apps activity.
        home.findViewById(R.id.ll_recommend).performClick();
        Intent recommend = shadowOf(home).getNextStartedActivity();
        assertEquals(AmbassadorActivity.class.getName(), recommend.getComponent().getClassName());
        AmbassadorActivity ambassador = Robolectric.buildActivity(AmbassadorActivity.class, recommend).setup().get();
        String link = ((TextView) ambassador.findViewById(R.id.tv_url)).getText().toString();
        // The link has to equal the register URL and must not be empty, so an empty register URL
        // does not pass.
        assertTrue(link, link.equals(NetConstant.getRegisterUrl()) && !link.isEmpty());
    }

    private NewHomeActivity openHome(String page) throws Exception {
        mServer = StubServer.start(0);
        LorbedorApp app = (LorbedorApp) RuntimeEnvironment.getApplication();
        ApplicationComponent component = app.getApplicationComponent();
        RetrofitUtil.setBaseUrl(component.retrofit(), mServer.getBaseUrl());
        NetConstant.API = mServer.getBaseUrl();
        NetConstant.HOST = mServer.getHost();
        component.useRepository().login("demo@example.com", "demo1234", app).toBlocking().first();
        ArrayList<MyNavigation> stored = new ArrayList<>();
        stored.add(new MyNavigation(page));
        // Saved before the home is built, so the home starts with just this one page.
        component.preferenceManager().uPut("CUSTOM_HOME_NAVIGATION", new Gson().toJson(stored));
        NewHomeActivity home = Robolectric.buildActivity(NewHomeActivity.class, Bundler.newHomeActivity().intent(app)).setup().get();
        idle();
        return home;
    }

    /**
     * 60 rounds with 20 ms sleeps give about 1.2 s of waiting; each round runs whatever the main
     * looper has pending.
     */
    private static void idle() throws InterruptedException {
        for (int i = 0; i < 60; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }
}
