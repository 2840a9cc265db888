package com.lorbedor.presentation.ui.search;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.lorbedor.R;
import com.lorbedor.app.common.LorbedorApp;
import com.lorbedor.data.net.common.NetConstant;
import com.lorbedor.presentation.common.di.componet.ApplicationComponent;
import com.lorbedor.presentation.util.retrofit.RetrofitUtil;

import in.workarounds.bundler.Bundler;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import stubserver.StubServer;

/**
 * The global search against stubs/server: typing a colleague's name lists that colleague among
 * the contacts, and not the others.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class SearchActivityTest {

    private StubServer mServer;

    @Before
    public void setUp() throws Exception {
        mServer = StubServer.start(0);
        LorbedorApp app = (LorbedorApp) RuntimeEnvironment.getApplication();
        ApplicationComponent component = app.getApplicationComponent();
        RetrofitUtil.setBaseUrl(component.retrofit(), mServer.getBaseUrl());
        NetConstant.API = mServer.getBaseUrl();
        NetConstant.HOST = mServer.getHost();
        component.useRepository().login("demo@example.com", "demo1234", app).toBlocking().first();
        // The home stores the organisation's app setting on start; the search screen reads it back.
        com.lorbedor.domain.viewdata.company.CompanyViewData companies =
                new com.lorbedor.domain.viewdata.company.CompanyViewData(component.companyRepository(), component.companyDataSource());
        companies.saveSetting(companies.getAppSetting().toBlocking().first());
        // The workbench stores the organisation it shows; the search looks apps up in it.
        component.useRepository().updateCurUserInfo().toBlocking().first();
        com.lorbedor.data.model.local.Company company = new com.lorbedor.data.model.local.Company();
        company.companyId = "c0000000-0000-4000-8000-000000000001";
        component.preferenceManager().uPut("my_home_app_company_json", new com.google.gson.Gson().toJson(company));
    }

    @After
    public void tearDown() {
        mServer.stop();
    }

    @Test
    public void typingANameFindsThatColleague() throws Exception {
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class,
                Bundler.searchActivity(0).intent(RuntimeEnvironment.getApplication())).setup().get();
        EditText input = search.findViewById(R.id.et_search);
        input.setText("Alice");
        // The input is debounced for a second before the search runs.
        idle(2500);
        View results = search.findViewById(R.id.rv);
        assertNotNull("Alice is found", findText(results, "Alice Chen"));
        assertNull("Bob is not", findText(results, "Bob Smith"));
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
