package com.lorbedor.presentation.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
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
import com.lorbedor.data.model.local.CurUser;
import com.lorbedor.data.net.common.NetConstant;
import com.lorbedor.presentation.common.di.componet.ApplicationComponent;
import com.lorbedor.presentation.ui.login.adapteritem.CountryItemAdapterItem;
import com.lorbedor.presentation.ui.home.NewHomeActivity;
import com.lorbedor.presentation.util.retrofit.RetrofitUtil;
import com.raizlabs.android.dbflow.sql.language.SQLite;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;

import stubserver.StubServer;

/**
 * Signing in with account (a mobile number beside the country code shown, or an e-mail) and password
 * on the login page, against stubs/server: the page sends both RSA-encrypted, the number with its
 * code, the server compares them with its stored account, and the right password leads to the home
 * screen while a wrong one (another country's account with the same digits) leaves the user on the
 * page with the error shown.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class PasswordLoginTest {

    private StubServer mServer;
    private ApplicationComponent mComponent;

    @Before
    public void setUp() throws Exception {
        mServer = StubServer.start(0);
        mComponent = ((LorbedorApp) RuntimeEnvironment.getApplication()).getApplicationComponent();
        mComponent.globalEntity().reset(); // nobody signed in (the session is kept in statics)
        // what the API setting's save() does for a server address
        RetrofitUtil.setBaseUrl(mComponent.retrofit(), mServer.getBaseUrl());
        NetConstant.API = mServer.getBaseUrl();
        NetConstant.HOST = mServer.getHost();
        // the privacy terms were accepted before (else the page opens with the terms dialog)
        mComponent.preferenceManager().put("AGREE_PRIVACY", true);
    }

    @After
    public void tearDown() {
        mServer.stop();
    }

    @Test
    public void rightPasswordSignsInAndOpensHome() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();

        assertEquals("+86", ((TextView) login.findViewById(R.id.tv_country_code)).getText().toString());
        signIn(login, "13800000001", "demo1234"); // the mobile number beside the country code shown

        Intent next = waitForStartedActivity(login);
        assertNotNull("signing in opened no screen", next);
        assertEquals(NewHomeActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("demo@example.com", mComponent.globalEntity().getCurUser().email);
        assertNotNull("no session token", mComponent.globalEntity().getToken());

        NewHomeActivity home = Robolectric.buildActivity(NewHomeActivity.class, next).setup().get();
        assertFalse(home.isFinishing());
        assertEquals(View.VISIBLE, home.findViewById(R.id.bnv_home).getVisibility());

        // started again (the launcher, a notification) while signed in: the kept session opens home
        for (int i = 0; i < 30; i++) {
            step(); // home saves the user's profile it fetched
        }
        Intent again = waitForStartedActivity(Robolectric.buildActivity(WelcomeActivity.class).setup().get());
        assertEquals(NewHomeActivity.class.getName(), again.getComponent().getClassName());
        assertEquals("the user's row is kept once", 1, SQLite.selectCountOf().from(CurUser.class).count());
    }

    @Test
    public void underTheChosenCountryCodeOnlyThatNumbersPasswordSignsIn() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        chooseCountry(login, 44);
        assertEquals("+44", ((TextView) login.findViewById(R.id.tv_country_code)).getText().toString());

        signIn(login, "2025550143", "ian12345"); // the password of +1 2025550143, not of +44 2025550143

        String shown = waitForSnackbarText(login);
        assertEquals("Wrong account or password", shown);
        assertNull("a screen was opened", shadowOf(login).getNextStartedActivity());
        assertTrue("the form is usable again", login.findViewById(R.id.btn_login_sign_in).isEnabled());
        assertNull(mComponent.globalEntity().getToken());

        signIn(login, "2025550143", "helen1234");
        assertNotNull("signing in opened no screen", waitForStartedActivity(login));
        assertEquals("helen@example.com", mComponent.globalEntity().getCurUser().email);
    }

    @Test
    public void weChatLoginWithoutWeChatSaysSo() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((CheckBox) login.findViewById(R.id.cb_privacy_policies)).setChecked(true);
        androidx.recyclerview.widget.RecyclerView third = login.findViewById(R.id.rv_third_login);
        third.measure(0, 0);
        third.layout(0, 0, 1000, 300);
        int weChat = com.lorbedor.presentation.biz.OemTypeEnumBiz.getThirdLoginTypeList().indexOf(300);
        assertTrue("the login sheet offers WeChat", weChat >= 0);

        third.findViewHolderForAdapterPosition(weChat).itemView.performClick();

        // the WeChat SDK stand-in answers that WeChat is not installed
        assertEquals(login.getString(R.string.cgc_wechat_not_installed), waitForSnackbarText(login));
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void smsLoginInTheGridOpensItsPage() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((CheckBox) login.findViewById(R.id.cb_privacy_policies)).setChecked(true);
        androidx.recyclerview.widget.RecyclerView third = login.findViewById(R.id.rv_third_login);
        third.measure(0, 0);
        third.layout(0, 0, 1000, 300);
        int sms = com.lorbedor.presentation.biz.OemTypeEnumBiz.getThirdLoginTypeList().indexOf(100);

        third.findViewHolderForAdapterPosition(sms).itemView.performClick();

        Intent next = shadowOf(login).getNextStartedActivity();
        assertNotNull("the SMS sign-in opened no page", next);
        assertEquals(com.lorbedor.presentation.ui.other.WebViewActivity.class.getName(), next.getComponent().getClassName());
    }

    private static void signIn(LoginActivity login, String account, String password) throws InterruptedException {
        ((EditText) login.findViewById(R.id.email)).setText(account); // the account field
        // an e-mail address typed into the phone-number form switches the form to e-mail first
        step();
        ((EditText) login.findViewById(R.id.password)).setText(password);
        ((CheckBox) login.findViewById(R.id.cb_privacy_policies)).setChecked(true);
        login.findViewById(R.id.btn_login_sign_in).performClick();
    }

    /** Taps the country code and, in the server's list the sheet shows, the country with this code. */
    private static void chooseCountry(LoginActivity login, int code) throws InterruptedException {
        login.findViewById(R.id.ll_country_code).performClick();
        long deadline = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < deadline) {
            step();
            for (androidx.fragment.app.Fragment f : login.getSupportFragmentManager().getFragments()) {
                android.app.Dialog sheet = f instanceof androidx.fragment.app.DialogFragment ? ((androidx.fragment.app.DialogFragment) f).getDialog() : null;
                androidx.recyclerview.widget.RecyclerView list = sheet != null ? sheet.findViewById(R.id.recycler_view) : null;
                for (int i = 0; list != null && i < list.getChildCount(); i++) {
                    androidx.recyclerview.widget.RecyclerView.ViewHolder item = list.getChildViewHolder(list.getChildAt(i));
                    if (item instanceof CountryItemAdapterItem && ((CountryItemAdapterItem) item).getCountryCodeVM() != null
                            && ((CountryItemAdapterItem) item).getCountryCodeVM().getData().code == code) {
                        item.itemView.performClick();
                        step();
                        return;
                    }
                }
                if (list != null) {
                    list.scrollBy(0, list.getHeight() / 2); // further down the list
                }
            }
        }
        throw new AssertionError("the country list shows no +" + code);
    }

    /** Lets the page's animations run and the server's answer arrive on the main looper. */
    private static void step() throws InterruptedException {
        ShadowSystemClock.advanceBy(Duration.ofMillis(100));
        shadowOf(Looper.getMainLooper()).idle();
        Thread.sleep(20);
    }

    private static Intent waitForStartedActivity(android.app.Activity login) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < deadline) {
            step();
            Intent next = shadowOf(login).getNextStartedActivity();
            if (next != null) {
                return next;
            }
        }
        return null;
    }

    private static String waitForSnackbarText(LoginActivity login) throws InterruptedException {
        int id = login.getResources().getIdentifier("snackbar_text", "id", login.getPackageName());
        long deadline = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < deadline) {
            step();
            TextView text = find(login.getWindow().getDecorView(), id);
            if (text != null) {
                return text.getText().toString();
            }
        }
        return null;
    }

    private static TextView find(View view, int id) {
        if (view.getId() == id && view instanceof TextView) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = find(group.getChildAt(i), id);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
