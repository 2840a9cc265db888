/*
 * Checks the first step of LDAP login: the project alias page opens the captcha dialog before it
 * checks the alias with a stub server. The test drives the captcha's answer through the dialog's
 * Save bridge method, then lets the main looper run for a few seconds of real time. It expects the
 * alias to be stored in preferences and the LDAP login page to open.
 */
package com.lorbedor.presentation.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;

import com.lorbedor.R;
import com.lorbedor.app.common.LorbedorApp;
import com.lorbedor.data.net.common.NetConstant;
import com.lorbedor.presentation.common.di.componet.ApplicationComponent;
import com.lorbedor.presentation.util.retrofit.RetrofitUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import in.workarounds.bundler.Bundler;
import stubserver.StubServer;

/**
 * LDAP login, first step: the project alias page asks the captcha before checking the alias with
 * the server; the alias of a directory the server has (Acme Ltd's "acme") is kept and the LDAP
 * login page opens.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class LdapAliasTest {

    private StubServer mServer;
    private ApplicationComponent mComponent;

    @Before
    public void setUp() throws Exception {
        mServer = StubServer.start(0);
        mComponent = ((LorbedorApp) RuntimeEnvironment.getApplication()).getApplicationComponent();
        RetrofitUtil.setBaseUrl(mComponent.retrofit(), mServer.getBaseUrl());
        NetConstant.API = mServer.getBaseUrl();
        NetConstant.HOST = mServer.getHost();
    }

    @After
    public void tearDown() {
        mServer.stop();
        // Clears the kept alias so it does not carry into other tests.
        LdapLoginPreManager.getInstance().clearLdapAliasInfo();
    }

    @Test
    public void aliasGoesThroughCaptchaAndIsKept() throws Exception {
        ConfigLdapProjectAliasActivity page = Robolectric.buildActivity(ConfigLdapProjectAliasActivity.class,
                Bundler.configLdapProjectAliasActivity(false).intent(RuntimeEnvironment.getApplication())).setup().get();
        // Next stays disabled while the alias field is empty.
        assertFalse("Next waits for an alias", page.findViewById(R.id.btn_next_step).isEnabled());

        ((EditText) page.findViewById(R.id.et_alias)).setText("acme");
        assertTrue(page.findViewById(R.id.btn_next_step).isEnabled());
        // The click does not reach the server yet; it opens the captcha dialog first.
        page.findViewById(R.id.btn_next_step).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue("the captcha is asked first", ShadowDialog.getLatestDialog() instanceof MyTencentCodeDialog);
        MyTencentCodeDialog captcha = (MyTencentCodeDialog) ShadowDialog.getLatestDialog();
        // the captcha page answers through its JS bridge
        captcha.Save("{\"ret\":0,\"ticket\":\"t1\",\"appid\":\"a1\",\"randstr\":\"r1\"}");
        // let the server's answer arrive on the main looper
        for (int i = 0; i < 60; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertFalse(captcha.isShowing());
        android.content.Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(LdapLoginActivity.class.getName(), next == null ? null : next.getComponent().getClassName());
        // The alias must be stored under the same preference key that the LDAP login page reads.
        assertEquals("acme", mComponent.preferenceManager().get("LDAP_PROJECT_ALIAS", ""));
        // The alias page finishes itself once it has handed off to the LDAP login page.
        assertTrue(page.isFinishing());
    }
}
