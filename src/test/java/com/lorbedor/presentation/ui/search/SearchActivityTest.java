package com.lorbedor.presentation.ui.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.lorbedor.R;
import com.lorbedor.app.common.LorbedorApp;
import com.lorbedor.data.net.common.NetConstant;
import com.lorbedor.presentation.common.di.componet.ApplicationComponent;
import com.lorbedor.presentation.ui.home.NewHomeActivity;
import com.lorbedor.presentation.ui.knowledge.KnowledgeTestSupport;
import com.lorbedor.presentation.ui.login.LoginActivity;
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

import stubserver.StubServer;

/**
 * The global search against stubs/server, after signing in on the login page: typing a
 * colleague's name lists that colleague among the contacts, and not the others, and an app's or a
 * custom page's name finds it, which opens from there; typing a record's title finds the record in the home's company (v1/Search/SearchRow).
 * (A tall screen, so the contacts section is laid out below the work-sheet section without scrolling.)
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, qualifiers = "h1200dp")
public class SearchActivityTest {

    private StubServer mServer;
    private ActivityController<SearchActivity> mSearch;
    private ActivityController<NewHomeActivity> mHome;

    @Before
    public void setUp() throws Exception {
        mServer = StubServer.start(0);
        LorbedorApp app = (LorbedorApp) RuntimeEnvironment.getApplication();
        ApplicationComponent component = app.getApplicationComponent();
        RetrofitUtil.setBaseUrl(component.retrofit(), mServer.getBaseUrl());
        NetConstant.API = mServer.getBaseUrl();
        NetConstant.HOST = mServer.getHost();
        component.globalEntity().reset();
        component.preferenceManager().put("AGREE_PRIVACY", true);
        // Signed in on the login page, which opens the home: it stores the organisations and then
        // copies their contacts into the phone's address book, which the search reads.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.email)).setText("demo@example.com");
        idle(100); // the form switches to e-mail
        ((EditText) login.findViewById(R.id.password)).setText("demo1234");
        ((CheckBox) login.findViewById(R.id.cb_privacy_policies)).setChecked(true);
        login.findViewById(R.id.btn_login_sign_in).performClick();
        Intent[] home = new Intent[1];
        KnowledgeTestSupport.waitUntil(() -> (home[0] = shadowOf(login).getNextStartedActivity()) != null);
        mHome = Robolectric.buildActivity(NewHomeActivity.class, home[0]).setup();
        KnowledgeTestSupport.waitUntil(() -> !component.contactDataSource().getAllProjectContacts().toBlocking().first().isEmpty());
    }

    @After
    public void tearDown() {
        // a screen left open would run its typed search's debounced answer in the next test
        mSearch.pause().stop().destroy();
        mHome.pause().stop().destroy();
        // the signed-in app's chat socket would reconnect to the next test's server, as would the
        // app's foreground hook, which the shared event bus keeps
        ((LorbedorApp) RuntimeEnvironment.getApplication()).getApplicationComponent().socketManager().destroy();
        com.lorbedor.presentation.eventbus.MDEventBus.getBus().unregister(com.lorbedor.app.common.AppLike.getAppLike());
        mServer.stop();
    }

    private SearchActivity open() {
        mSearch = Robolectric.buildActivity(SearchActivity.class,
                Bundler.searchActivity(0).intent(RuntimeEnvironment.getApplication())).setup();
        return mSearch.get();
    }

    @Test
    public void typingANameFindsThatColleague() throws Exception {
        SearchActivity search = open();
        EditText input = search.findViewById(R.id.et_search);
        View results = search.findViewById(R.id.rv);
        input.setText("Alice");
        // The input is debounced for a second before the search runs.
        KnowledgeTestSupport.waitUntil(() -> findText(results, "Alice Chen") != null);
        assertNull("Bob is not", findText(results, "Bob Smith"));

        // An app's name finds the app, drawn on its coloured icon background, and opens it.
        input.setText("Board");
        KnowledgeTestSupport.waitUntil(() -> findText(results, "Board minutes") != null);
        ((View) findText(results, "Board minutes").getParent()).performClick();
        assertEquals(com.lorbedor.presentation.ui.app.AppDetailActivity.class.getName(),
                shadowOf(search).getNextStartedActivity().getComponent().getClassName());

        // A custom page's name finds it, labelled with its app, and opens it.
        input.setText("Dashboard");
        for (long end = System.currentTimeMillis() + 10000; findText(results, "Dashboard") == null && System.currentTimeMillis() < end; ) {
            idle(100);
        }
        TextView page = findText(results, "Dashboard");
        assertNotNull("the custom page is found", page);
        assertNotNull(findText(results, search.getString(R.string.custom_page) + " · Purchase requests"));
        ((View) page.getParent()).performClick();
        assertEquals(com.lorbedor.presentation.ui.worksheet.CustomPageActivity.class.getName(),
                shadowOf(search).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void typingARecordTitleFindsThatRecord() throws Exception {
        SearchActivity search = open();
        EditText input = search.findViewById(R.id.et_search);
        input.setText("Laptop");
        KnowledgeTestSupport.waitUntil(() -> findText(search.findViewById(R.id.rv), "Laptop for the new analyst") != null);
    }

    private static TextView findText(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = findText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void idle(long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }
}
