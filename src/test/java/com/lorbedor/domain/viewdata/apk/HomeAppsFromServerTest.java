/*
 * Runs against a stub server started fresh for each test on a free port. Before any call, the
 * app's Retrofit and NetConstant.API are pointed at it and the user signs in through the user
 * repository. APKViewData is built by calling the generated factory method directly with
 * dependencies taken from the application component, so it is wired as the app's DI would wire it.
 * The test reads the company's home apps, creates one, and reads again, expecting the new app
 * appended at the end.
 */
package com.lorbedor.domain.viewdata.apk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.lorbedor.app.common.LorbedorApp;
import com.lorbedor.data.model.net.apk.CreateApp;
import com.lorbedor.data.model.net.apk.HomeApp;
import com.lorbedor.data.model.net.apk.HomeAppsOutDataV2;
import com.lorbedor.data.net.common.NetConstant;
import com.lorbedor.domain.common.di.module.ViewDataModule;
import com.lorbedor.domain.common.di.module.ViewDataModule_ProviderAPKViewDataFactory;
import com.lorbedor.presentation.common.di.componet.ApplicationComponent;
import com.lorbedor.presentation.util.retrofit.RetrofitUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import stubserver.StubServer;

/**
 * The home page's apps of a company, read through the program's own DI root
 * (LorbedorApp's ApplicationComponent -> ViewDataModule's APKViewData -> APKRepositoryImpl ->
 * IAPKService over the ApiServiceProxy) from stubs/server, after signing in with the app's own
 * user repository. An app created through the same view data is listed on the next read.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class HomeAppsFromServerTest {

    /**
     * The company whose apps the stub server lists; every returned app must carry it as projectId.
     */
    private static final String COMPANY_ID = "c0000000-0000-4000-8000-000000000001";

    private StubServer mServer;

    @Before
    public void setUp() throws Exception {
        // Port 0 gives each test its own free port, which the test reads back through getBaseUrl.
        mServer = StubServer.start(0);
    }

    @After
    public void tearDown() {
        // Stopped after every test so the listening port is released even when an assertion fails.
        mServer.stop();
    }

    @Test
    public void companyAppsAreListedAndANewAppIsListedNext() {
        LorbedorApp app = (LorbedorApp) RuntimeEnvironment.getApplication();
        ApplicationComponent component = app.getApplicationComponent();
        // Pointing the app at the server the way the API setting's save() does.
        RetrofitUtil.setBaseUrl(component.retrofit(), mServer.getBaseUrl());
        NetConstant.API = mServer.getBaseUrl();

        // Blocking on the first emission makes sure the login has finished before any call below.
        component.useRepository().login("demo@example.com", "demo1234", app).toBlocking().first();

        // The factory's static method is the one the generated DI code calls, so this view data
        // gets the same wiring as the app's.
        APKViewData apkViewData = ViewDataModule_ProviderAPKViewDataFactory.providerAPKViewData(new ViewDataModule(),
                component.apkRepository(), component.previewAppDataSource(), component.langinfoDataSource(), component.preferenceManager());

        // Both reads pass the same two false flags, so the two lists differ only by the created
        // app.
        HomeAppsOutDataV2 before = apkViewData.getHomeAppV2ByProject(COMPANY_ID, false, false).toBlocking().first();
        // assertEquals on lists compares element by element, so the stub's order is checked as
        // well as the names.
        assertEquals(listOf("Purchase requests", "Orders", "Board minutes", "Visitor log"), names(before));
        for (HomeApp homeApp : before.allApps) {
            assertEquals(COMPANY_ID, homeApp.projectId);
        }

        CreateApp created = apkViewData.createApp(COMPANY_ID, "Inventory", "0_lego", "#4CAF50").toBlocking().first();
        // A non-empty appId is needed to match the new app in the second list.
        assertTrue(created.appId != null && !created.appId.isEmpty());

        HomeAppsOutDataV2 after = apkViewData.getHomeAppV2ByProject(COMPANY_ID, false, false).toBlocking().first();
        assertEquals(listOf("Purchase requests", "Orders", "Board minutes", "Visitor log", "Inventory"), names(after));
        // Index 4 is the fifth entry, the one appended after the four existing apps.
        assertEquals(created.appId, after.allApps.get(4).appId);
    }

    /**
     * Collects the names in list order so they can be compared with an ordered expected list.
     */
    private static List<String> names(HomeAppsOutDataV2 data) {
        List<String> names = new ArrayList<>();
        for (HomeApp app : data.allApps) {
            names.add(app.name);
        }
        return names;
    }

    /**
     * Returns an ArrayList, so List.equals compares it with the result of names() by content and
     * order.
     */
    private static List<String> listOf(String... values) {
        List<String> list = new ArrayList<>();
        for (String v : values) {
            list.add(v);
        }
        return list;
    }
}
