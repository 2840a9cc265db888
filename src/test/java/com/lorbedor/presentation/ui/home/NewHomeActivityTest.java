/*
 * Runs the home screen after a demo sign-in: setUp points the app at a fresh stub server, logs in
 * and loads the current user before each test builds the home activity. The first test checks the
 * four default bottom navigation entries and that picking the second one turns the pager to a
 * workbench page. The second test stores a custom navigation list, then gives the home app
 * settings with forbidden suites and reads the menu titles again. idle lets answers from io
 * threads arrive on the main looper before anything is read.
 */
package com.lorbedor.presentation.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.Menu;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.Gson;
import com.lorbedor.R;
import com.lorbedor.app.common.LorbedorApp;
import com.lorbedor.data.model.local.AppSetting;
import com.lorbedor.data.model.local.app.MyNavigation;
import com.lorbedor.data.net.common.NetConstant;
import com.lorbedor.presentation.common.di.componet.ApplicationComponent;
import com.lorbedor.presentation.ui.home.fragment.MyHomeAppsV2Fragment;
import com.lorbedor.presentation.util.retrofit.RetrofitUtil;

import in.workarounds.bundler.Bundler;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;

import stubserver.StubServer;

/**
 * The home shell after sign-in against stubs/server: the entries of the bottom navigation, the
 * pages behind them, the stored custom navigation, and the organisation setting that switches the
 * cooperation suites off.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class NewHomeActivityTest {

    private StubServer mServer;
    private ApplicationComponent mComponent;

    @Before
    public void setUp() throws Exception {
        // Each test gets its own server and a new login, so navigation stored in one test is not
        // assumed in another.
        mServer = StubServer.start(0);
        LorbedorApp app = (LorbedorApp) RuntimeEnvironment.getApplication();
        mComponent = app.getApplicationComponent();
        // Pointing the app at the server the way the API setting's save() does.
        RetrofitUtil.setBaseUrl(mComponent.retrofit(), mServer.getBaseUrl());
        NetConstant.API = mServer.getBaseUrl();
        NetConstant.HOST = mServer.getHost();
        mComponent.useRepository().login("demo@example.com", "demo1234", app).toBlocking().first();
        // The signed-in account, as the login screen loads it before opening the home.
        mComponent.useRepository().updateCurUserInfo().toBlocking().first();
    }

    @After
    public void tearDown() {
        mServer.stop();
    }

    /**
     * Expected default order: message, home page, cooperation, me.
     */
    @Test
    public void afterLoginTheHomeShowsTheDefaultEntriesWithTheirPages() throws Exception {
        Intent intent = Bundler.newHomeActivity().intent(RuntimeEnvironment.getApplication());
        NewHomeActivity home = Robolectric.buildActivity(NewHomeActivity.class, intent).setup().get();
        idle();

        BottomNavigationView nav = home.findViewById(R.id.bnv_home);
        assertEquals(Arrays.asList(home.getString(R.string.message), home.getString(R.string.home_page),
                home.getString(R.string.cooperation), home.getString(R.string.me)), titles(nav.getMenu()));

        // The workbench entry shows the workbench page.
        nav.setSelectedItemId(nav.getMenu().getItem(1).getItemId());
        idle();
        // The menu index and the pager index match: entry 1 shows page 1.
        ViewPager2 pager = home.findViewById(R.id.vp_home);
        assertEquals(1, pager.getCurrentItem());
        // ViewPager2's FragmentStateAdapter tags each page fragment "f" plus its item id, so this
        // finds the fragment shown for position 1.
        Fragment page = home.getSupportFragmentManager().findFragmentByTag("f" + pager.getAdapter().getItemId(1));
        assertNotNull("the workbench page is created", page);
        assertTrue(page instanceof MyHomeAppsV2Fragment);
    }

    /**
     * Three stored types give three entries in the stored order; the message entry is not among
     * them.
     */
    @Test
    public void storedNavigationAndForbiddenSuitesDecideTheEntries() throws Exception {
        ArrayList<MyNavigation> stored = new ArrayList<>();
        stored.add(new MyNavigation(MyNavigation.NavigationType.WORK_SITE));
        stored.add(new MyNavigation(MyNavigation.NavigationType.Cooperation));
        stored.add(new MyNavigation(MyNavigation.NavigationType.MY));
        mComponent.preferenceManager().uPut("CUSTOM_HOME_NAVIGATION", new Gson().toJson(stored));

        ActivityController<NewHomeActivity> controller = Robolectric.buildActivity(NewHomeActivity.class,
                Bundler.newHomeActivity().intent(RuntimeEnvironment.getApplication()));
        NewHomeActivity home = controller.setup().get();
        idle();
        BottomNavigationView nav = home.findViewById(R.id.bnv_home);
        assertEquals(Arrays.asList(home.getString(R.string.home_page), home.getString(R.string.cooperation),
                home.getString(R.string.me)), titles(nav.getMenu()));

        // Some suites switched off: the cooperation page stays.
        AppSetting some = new AppSetting();
        // Two of five suites forbidden still leaves all three entries.
        some.forbidSuites = "1,2";
        home.renderAppSetting(some);
        assertEquals(3, nav.getMenu().size());

        // All five suites switched off: the cooperation page goes.
        AppSetting all = new AppSetting();
        all.forbidSuites = "1,2,3,4,5";
        // With all five forbidden the cooperation entry is removed, and the menu drops to home
        // page and me.
        home.renderAppSetting(all);
        idle();
        assertEquals(Arrays.asList(home.getString(R.string.home_page), home.getString(R.string.me)), titles(nav.getMenu()));
    }

    /**
     * String.valueOf turns a missing title into "null" instead of throwing, so a missing title
     * shows up as a mismatched list.
     */
    private static ArrayList<String> titles(Menu menu) {
        ArrayList<String> titles = new ArrayList<>();
        for (int i = 0; i < menu.size(); i++) {
            titles.add(String.valueOf(menu.getItem(i).getTitle()));
        }
        return titles;
    }

    /**
     * 50 rounds with 20 ms sleeps give about one second, long enough for the stub server's answers
     * to come back.
     */
    private static void idle() throws InterruptedException {
        // Requests answer on io threads and come back on the main looper.
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }
}
