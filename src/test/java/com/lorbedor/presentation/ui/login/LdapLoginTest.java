/*
 * Checks LDAP sign-in with a project alias already kept in preferences, against a stub server. A
 * wrong password must show the server's refusal in a Snackbar, start nothing and leave no token.
 * The directory password must then open home, with the directory's e-mail as the current user.
 * Both waits advance the simulated clock, idle the main looper and sleep in real time, for at most
 * 15 s each. Helper find searches the window's views for the Snackbar text.
 */
package com.lorbedor.presentation.ui.login;

import static org.junit.Assert.assertEquals;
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
import com.lorbedor.presentation.util.retrofit.RetrofitUtil;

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

import in.workarounds.bundler.Bundler;
import stubserver.StubServer;

/**
 * LDAP login with a kept project alias: the page signs in against the alias's directory (Acme
 * Ltd's in stubs/server). A wrong password is refused with the server's message and signs nobody
 * in; the directory password of the account signs it in and opens home.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class LdapLoginTest {

    private StubServer mServer;
    private ApplicationComponent mComponent;

    @Before
    public void setUp() throws Exception {
        mServer = StubServer.start(0);
        mComponent = ((LorbedorApp) RuntimeEnvironment.getApplication()).getApplicationComponent();
        // Clears any held user and token, so the null token checked after the refusal comes from
        // this test alone.
        mComponent.globalEntity().reset();
        RetrofitUtil.setBaseUrl(mComponent.retrofit(), mServer.getBaseUrl());
        NetConstant.API = mServer.getBaseUrl();
        NetConstant.HOST = mServer.getHost();
        mComponent.preferenceManager().put("AGREE_PRIVACY", true);
        mComponent.preferenceManager().put("LDAP_PROJECT_ALIAS", "acme"); // kept by the alias page
    }

    @After
    public void tearDown() {
        mServer.stop();
        // opening the LDAP page makes LDAP the remembered login mode (kept in statics): undo it
        LdapLoginPreManager.getInstance().switchToLdap(false);
        // Clears the kept alias as well, so later tests start without one.
        LdapLoginPreManager.getInstance().clearLdapAliasInfo();
    }

    @Test
    public void directoryPasswordSignsInAndAWrongOneIsRefused() throws Exception {
        LdapLoginActivity page = Robolectric.buildActivity(LdapLoginActivity.class,
                Bundler.ldapLoginActivity().intent(RuntimeEnvironment.getApplication())).setup().get();
        ((EditText) page.findViewById(R.id.email)).setText("carol");
        ((EditText) page.findViewById(R.id.password)).setText("secret");
        ((CheckBox) page.findViewById(R.id.cb_privacy_policies)).setChecked(true);
        // The first attempt uses a password the directory refuses.
        page.findViewById(R.id.btn_login_sign_in).performClick();

        // The Snackbar's text view comes from library resources, so its id is looked up by name at
        // runtime.
        int id = page.getResources().getIdentifier("snackbar_text", "id", page.getPackageName());
        TextView shown = null;
        long deadline = System.currentTimeMillis() + 15000;
        while (shown == null && System.currentTimeMillis() < deadline) {
            ShadowSystemClock.advanceBy(Duration.ofMillis(100));
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
            // The Snackbar is attached to the window, so the search starts at the decor view
            // rather than at the page's content.
            shown = find(page.getWindow().getDecorView(), id);
        }
        // The message shown is the server's refusal text.
        assertEquals("Wrong account or password", shown == null ? null : shown.getText().toString());
        assertNull(shadowOf(page).getNextStartedActivity());
        // A refused login must leave no token in the global entity.
        assertNull(mComponent.globalEntity().getToken());

        ((EditText) page.findViewById(R.id.password)).setText("carol-ldap1");
        page.findViewById(R.id.btn_login_sign_in).performClick();
        Intent next = null;
        // Same polling as above, with the deadline reused and reset to another 15 s.
        for (deadline = System.currentTimeMillis() + 15000; next == null && System.currentTimeMillis() < deadline; Thread.sleep(20)) {
            ShadowSystemClock.advanceBy(Duration.ofMillis(100));
            shadowOf(Looper.getMainLooper()).idle();
            next = shadowOf(page).getNextStartedActivity();
        }
        assertEquals(NewHomeActivity.class.getName(), next == null ? null : next.getComponent().getClassName());
        // Signing in with the directory user name makes the current user the account whose e-mail
        // the server links to that name.
        assertEquals("carol@example.com", mComponent.globalEntity().getCurUser().email);
    }

    /**
     * Walks the tree depth-first in child order and returns the first TextView with the id; null
     * when none matches.
     */
    private static TextView find(View view, int id) {
        if (view.getId() == id && view instanceof TextView) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = find(((ViewGroup) view).getChildAt(i), id);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
