/*
 * Drives native sign-up, the register and recover links, and password recovery against a local
 * stub server. Each test starts the server and clears the session, which is kept in statics across
 * tests. It points Retrofit and NetConstant at the server and marks the privacy terms as accepted.
 * Sign-up reads the verification code the server stored under its state lock, then types it back.
 * The server's answers arrive on io threads, so each step waits through waitFor, which idles the
 * main looper until a value appears. The recover test posts the H5 form directly, then calls the
 * page's JavaScript interface the way the page's script would.
 */
package com.lorbedor.presentation.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.lorbedor.R;
import com.lorbedor.app.utils.LanguageUtil;
import com.lorbedor.app.common.LorbedorApp;
import com.lorbedor.data.net.common.NetConstant;
import com.lorbedor.presentation.common.di.componet.ApplicationComponent;
import com.lorbedor.presentation.ui.home.NewHomeActivity;
import com.lorbedor.presentation.ui.home.fragment.MyFragment;
import com.lorbedor.presentation.ui.mine.MeSession;
import com.lorbedor.presentation.ui.other.WebViewActivity;
import com.lorbedor.presentation.ui.other.WebViewActivityBundler;
import com.lorbedor.presentation.util.app.MDH5Interface;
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
import org.robolectric.shadows.ShadowDialog;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.function.Supplier;

import stubserver.StubServer;

/**
 * Register and recover a password: the login page's links open the server's H5 pages in
 * WebViewActivity, which loads them. The native sign-up steps register a mobile number (beside the
 * +44 picked in the page's code list) with the code the server sent to it, sign it in (the login page then
 * shows that code and number) and go on to choosing the user kind, which the server keeps
 * (department use leads to inviting contacts) and which, like the seeded ones, has the app's
 * language and a paid use until the seeded date (the Me tab); the recover page's new password signs in on the
 * login page.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class RegisterAndRecoverPasswordTest {

    private StubServer mServer;
    private ApplicationComponent mComponent;

    @Before
    public void setUp() throws Exception {
        mServer = StubServer.start(0);
        mComponent = ((LorbedorApp) RuntimeEnvironment.getApplication()).getApplicationComponent();
        mComponent.globalEntity().reset();
        RetrofitUtil.setBaseUrl(mComponent.retrofit(), mServer.getBaseUrl());
        NetConstant.API = mServer.getBaseUrl();
        NetConstant.HOST = mServer.getHost();
        // With AGREE_PRIVACY set, the login page opens without its terms dialog, so the tests can
        // reach its fields.
        mComponent.preferenceManager().put("AGREE_PRIVACY", true);
    }

    @After
    public void tearDown() {
        mServer.stop();
    }

    @Test
    public void signUpWithTheCodeSentToTheAddressSignsTheNewAccountIn() throws Exception {
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class,
                Bundler.registerActivity().intent(RuntimeEnvironment.getApplication())).setup().get();
        TextView countryCode = register.findViewById(R.id.tv_country_code);
        assertEquals("+86", countryCode.getText().toString());
        countryCode.performClick(); // the code list, in a dialog, searched for 44 once its first rows show
        waitFor(() -> shownRow(R.id.tv_country_code, null)); // (typed sooner, its answer may come before the list's first)
        ((EditText) waitFor(() -> shownRow(R.id.et_search, null))).setText("44");
        // When text is given, shownRow returns the whole row whose code label reads "+44", and
        // tapping that row picks the country.
        waitFor(() -> shownRow(R.id.tv_country_code, "+44")).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("+44", countryCode.getText().toString());
        ((EditText) register.findViewById(R.id.et_account)).setText("7700900533");
        register.findViewById(R.id.btn_next).performClick();
        // The code is read under the state's monitor. Codes are keyed by country code plus number,
        // so "+44" and "7700900533" give the key "+447700900533".
        String code = waitFor(() -> {
            synchronized (mServer.getState()) {
                return mServer.getState().verifyCodes.get("+447700900533"); // the server's outbox
            }
        });
        // The waiter returns the code only once the latest dialog has closed, so the next tap does
        // not land while the loading dialog is still up.
        waitFor(() -> ShadowDialog.getLatestDialog().isShowing() ? null : code); // the page's loading dialog until the answer

        ((EditText) register.findViewById(R.id.et_identify_code)).setText(code);
        register.findViewById(R.id.btn_next).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) register.findViewById(R.id.et_name)).setText("Dave");
        ((EditText) register.findViewById(R.id.et_password)).setText("dave1234");
        register.findViewById(R.id.btn_register).performClick();

        // a new account chooses its user kind first
        Intent next = waitFor(() -> shadowOf(register).getNextStartedActivity());
        // The server's account and the app's current user both carry the full number, country code
        // included.
        assertEquals(GuideToSelectUserKindActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("+447700900533", mComponent.globalEntity().getCurUser().mobilePhone);
        assertEquals("Dave", mServer.getState().findAccount("+447700900533").fullName);
        // A fresh login page shows the country code and number just registered. It is then
        // destroyed so it does not linger into later steps.
        ActivityController<LoginActivity> login = Robolectric.buildActivity(LoginActivity.class).setup();
        assertEquals("+44", ((TextView) login.get().findViewById(R.id.tv_country_code)).getText().toString());
        assertEquals("7700900533", ((EditText) login.get().findViewById(R.id.email)).getText().toString());
        login.pause().stop().destroy();

        GuideToSelectUserKindActivity kind = Robolectric.buildActivity(GuideToSelectUserKindActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        View department = kind.findViewById(R.id.ll_guide_select_user_type_department);
        // isShown together with a nonzero height means the row is really laid out on screen, not
        // merely attached to the view tree.
        assertTrue("the department row is not shown", department.isShown() && department.getHeight() > 0);
        assertEquals(kind.getString(R.string.department), ((TextView) ((ViewGroup) department).getChildAt(1)).getText().toString());
        assertFalse("Next waits for a choice", kind.findViewById(R.id.btn_guide_to_select_user_kind_next).isEnabled());
        department.performClick();
        kind.findViewById(R.id.btn_guide_to_select_user_kind_next).performClick();
        Intent contacts = waitFor(() -> shadowOf(kind).getNextStartedActivity());
        assertEquals(GuideToContactActivity.class.getName(), contacts.getComponent().getClassName());
        // After the department choice, the server's account for this number stores a scale of 2.
        assertEquals(2, mServer.getState().findAccount("+447700900533").scale);

        // on the home's Me tab the new account is as the seeded ones: in the app's language, paid
        ActivityController<NewHomeActivity> home = Robolectric.buildActivity(NewHomeActivity.class,
                Bundler.newHomeActivity().intent(RuntimeEnvironment.getApplication())).setup();
        MyFragment me = MeSession.openMeTab(home.get());
        // waitFor needs a non-null value to stop, so the check maps a still-zero language type to
        // null and a set one to true.
        waitFor(() -> LanguageUtil.getSetLanguageType() != 0 ? true : null);
        // No shown MaterialDialog may carry the language-comparison title, which shows that the
        // new account already has the app's language.
        assertFalse("no language question", ShadowDialog.getShownDialogs().stream().anyMatch(d -> d instanceof MaterialDialog
                && kind.getString(R.string.language_compare_title).contentEquals(((MaterialDialog) d).getTitleView().getText())));
        assertEquals("Paid account, expires on 2027-12-31",
                ((TextView) me.getView().findViewById(R.id.tv_company_expire_time)).getText().toString());
        home.pause().stop().destroy();
    }

    @Test
    public void theCodeStepTurnedKeepsTheCountryCode() throws Exception {
        ActivityController<RegisterActivity> screen = Robolectric.buildActivity(RegisterActivity.class,
                Bundler.registerActivity().intent(RuntimeEnvironment.getApplication())).setup();
        ((EditText) screen.get().findViewById(R.id.et_account)).setText("13900000007"); // beside +86
        screen.get().findViewById(R.id.btn_next).performClick();
        waitFor(() -> sentCode("+8613900000007"));
        waitFor(() -> ShadowDialog.getLatestDialog().isShowing() ? null : true);
        // recreate rebuilds the activity as a rotation would, and the code step requests a code
        // again. The map holds one code per account, so the read after the second dialog closes
        // returns whichever code was stored last.
        screen.recreate(); // the screen turned; the code step sends its code again
        waitFor(() -> ShadowDialog.getLatestDialog().isShowing() ? null : true);
        String code = sentCode("+8613900000007");
        RegisterActivity register = screen.get();
        ((EditText) register.findViewById(R.id.et_identify_code)).setText(code);
        register.findViewById(R.id.btn_next).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) register.findViewById(R.id.et_name)).setText("Erin");
        ((EditText) register.findViewById(R.id.et_password)).setText("erin1234");
        register.findViewById(R.id.btn_register).performClick();
        waitFor(() -> shadowOf(register).getNextStartedActivity());
        assertEquals("Erin", mServer.getState().findAccount("+8613900000007").fullName);
    }

    @Test
    public void registerLinkOpensTheRegisterPage() {
        // click builds the login page, taps the link and returns the WebViewActivity intent; the
        // URL must be the register page's address.
        Intent next = click(R.id.tv_login_register);
        assertEquals(NetConstant.getRegisterUrl(), next.getStringExtra(WebViewActivityBundler.Keys.M_URL));

        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        WebView web = findWebView(page.getWindow().getDecorView());
        assertNotNull("no web page shown", web);
        // getLastLoadedUrl shows that the page really loaded the address it was given, not just
        // that it received it.
        assertEquals(NetConstant.getRegisterUrl(), shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void recoverPageSetsANewPasswordThatSignsIn() throws Exception {
        Intent next = click(R.id.tv_login_forget_password);
        assertEquals(NetConstant.getFindPwdUrl(), next.getStringExtra(WebViewActivityBundler.Keys.M_URL));
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        // What the page's form does: set the new password on the server, then tell the app.
        assertTrue(post(mServer.getHost() + "/h5/findPassword", "account=demo@example.com&password=renewed123"));
        String request = "{\"type\":\"native\",\"settings\":{\"action\":\"registerSuccess\",\"account\":\"demo@example.com\",\"password\":\"renewed123\"}}";
        ((MDH5Interface) shadowOf(findWebView(page.getWindow().getDecorView())).getJavascriptInterface("Android"))
                .MD_APP_REQUEST(android.util.Base64.encodeToString(request.getBytes(StandardCharsets.UTF_8), android.util.Base64.NO_WRAP));
        shadowOf(Looper.getMainLooper()).idle();

        // The login page is built from the intent the web page started, and its password field
        // should hold the new password.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, shadowOf(page).getNextStartedActivity()).setup().get();
        assertEquals("renewed123", ((EditText) login.findViewById(R.id.password)).getText().toString());
        ((CheckBox) login.findViewById(R.id.cb_privacy_policies)).setChecked(true);
        login.findViewById(R.id.btn_login_sign_in).performClick();
        Intent home = waitFor(() -> shadowOf(login).getNextStartedActivity());
        assertEquals(NewHomeActivity.class.getName(), home.getComponent().getClassName());
    }

    /**
     * Returns true only when the response body contains "success":true. getInputStream throws on
     * an HTTP error status, and the exception is passed on to the test.
     */
    private static boolean post(String url, String form) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = c.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        return new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8).contains("\"success\":true");
    }

    private String sentCode(String account) {
        synchronized (mServer.getState()) {
            return mServer.getState().verifyCodes.get(account); // the server's outbox
        }
    }

    /** Runs the main looper until the value is there (requests answer on io threads) or 10 s have passed. */
    private static <T> T waitFor(Supplier<T> value) throws InterruptedException {
        // The sleep sits in the loop's update clause, so every round idles, reads and then waits
        // 20 ms. On timeout the method throws instead of returning, so callers never get null.
        for (long end = System.currentTimeMillis() + 10000; System.currentTimeMillis() < end; Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idle();
            T v = value.get();
            if (v != null) {
                return v;
            }
        }
        throw new AssertionError("timed out");
    }

    /** The view of a shown dialog's list row (the row itself when text is given and the view reads so), once on screen. */
    private static View shownRow(int id, String text) {
        // Only dialogs still showing are searched. With no text, the first visible match of the id
        // is returned, for example the search field. With text, the view is cast to TextView and
        // the enclosing row is returned, because the row is what takes the tap.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            RecyclerView list = d.isShowing() ? d.findViewById(R.id.recycler_view) : null;
            for (int i = 0; list != null && i < list.getChildCount(); i++) {
                View row = list.getChildAt(i);
                View view = row.findViewById(id);
                if (view != null && view.isShown() && view.getHeight() > 0
                        && (text == null || text.contentEquals(((TextView) view).getText()))) {
                    return text == null ? view : row;
                }
            }
        }
        return null;
    }

    /**
     * The login page is destroyed before the checks run, so it is torn down even when an assertion
     * fails.
     */
    private static Intent click(int id) {
        ActivityController<LoginActivity> controller = Robolectric.buildActivity(LoginActivity.class).setup();
        LoginActivity login = controller.get();
        assertEquals(View.VISIBLE, login.findViewById(id).getVisibility());
        login.findViewById(id).performClick();
        Intent next = shadowOf(login).getNextStartedActivity();
        controller.pause().stop().destroy();
        assertNotNull(next);
        assertEquals(WebViewActivity.class.getName(), next.getComponent().getClassName());
        return next;
    }

    /**
     * Depth-first search returning the first WebView in the tree, or null when the page holds
     * none.
     */
    private static WebView findWebView(View view) {
        if (view instanceof WebView) {
            return (WebView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                WebView found = findWebView(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
