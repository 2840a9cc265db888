/*
 * Walks from the app screen's menu to the language screen and back, against a stub server the test
 * starts and points the client at. The language screen is built from the intent the menu click
 * recorded. The test waits for its rows, taps the first one, then checks the finished screen, the
 * local preference, the server account and a freshly opened app screen. openApp and idle serve
 * both the first and the last step.
 */
package com.lorbedor.presentation.ui.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorbedor.R;
import com.lorbedor.app.common.LorbedorApp;
import com.lorbedor.data.model.net.apk.HomeApp;
import com.lorbedor.data.net.common.NetConstant;
import com.lorbedor.presentation.common.di.componet.ApplicationComponent;
import com.lorbedor.presentation.util.retrofit.RetrofitUtil;

import in.workarounds.bundler.Bundler;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import stubserver.StubServer;

/**
 * An app's content language (from the app's menu): the app's language pack on the
 * server (German) plus its original language are listed; picking German saves it on the server and
 * locally, the screen closes, and the app reopens with the pack's names.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class ChangeAppLangActivityTest {

    private static final String APP_ID = "p0000000-0000-4000-8000-000000000001";

    private StubServer mServer;

    @After
    public void tearDown() {
        mServer.stop();
    }

    @Test
    public void pickingATranslationSavesIt() throws Exception {
        mServer = StubServer.start(0);
        LorbedorApp app = (LorbedorApp) RuntimeEnvironment.getApplication();
        ApplicationComponent component = app.getApplicationComponent();
        RetrofitUtil.setBaseUrl(component.retrofit(), mServer.getBaseUrl());
        NetConstant.API = mServer.getBaseUrl();
        NetConstant.HOST = mServer.getHost();
        component.useRepository().login("demo@example.com", "demo1234", app).toBlocking().first();

        // The app screen must be fully loaded before its menu is used.
        AppDetailActivity detail = openApp(app);
        // clickMenuItem fires the menu item as a tap; the activity it starts is recorded rather
        // than launched.
        shadowOf(detail).clickMenuItem(R.id.menu_change_app_lang);
        Intent next = shadowOf(detail).getNextStartedActivity();
        ChangeAppLangActivity activity = Robolectric.buildActivity(ChangeAppLangActivity.class, next).setup().get();
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        // Each pass idles for roughly 20 ms. The loop stops at two rows or after 10 seconds, and
        // the assertion then checks the count.
        for (long end = System.currentTimeMillis() + 10000; list.getAdapter().getItemCount() < 2 && System.currentTimeMillis() < end; ) {
            idle(20);
        }
        assertEquals("German and the original English", 2, list.getAdapter().getItemCount());

        // Row 0 is expected to be German, as the stored "de" below confirms.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        for (long end = System.currentTimeMillis() + 10000; !activity.isFinishing() && System.currentTimeMillis() < end; ) {
            idle(20);
        }
        assertTrue(activity.isFinishing());
        // The choice is kept both in local preferences under APP_LANG and on the server account.
        assertEquals("de", component.preferenceManager().get("APP_LANG", ""));
        assertEquals("de", mServer.getState().findAccount("demo@example.com").appLang);
        // A new app screen shows the pack's name, so the German name proves the choice took
        // effect.
        assertEquals("Bestellanforderungen", ((TextView) openApp(app).findViewById(R.id.tv_app_name)).getText().toString());
    }

    private static AppDetailActivity openApp(LorbedorApp app) throws InterruptedException {
        AppDetailActivity detail = Robolectric.buildActivity(AppDetailActivity.class,
                Bundler.appDetailActivity(new HomeApp(APP_ID)).intent(app)).setup().get();
        TextView name = detail.findViewById(R.id.tv_app_name);
        // the name may show before the app's answer; the app's sections come with it
        RecyclerView sections = detail.findViewById(R.id.recycler_view);
        // Waits up to 10 seconds until the name has text and the section list shows at least one
        // row.
        for (long end = System.currentTimeMillis() + 10000; (name.getText().length() == 0 || !sections.isShown()
                || sections.getAdapter() == null || sections.getAdapter().getItemCount() == 0) && System.currentTimeMillis() < end; ) {
            idle(20);
        }
        return detail;
    }

    /**
     * Idles the main looper and then sleeps 20 ms, repeating until the given time has passed. The
     * time check runs before each idle, so a 20 ms call usually idles once and a zero call never
     * idles.
     */
    private static void idle(long millis) throws InterruptedException {
        for (long end = System.currentTimeMillis() + millis; System.currentTimeMillis() < end; Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
