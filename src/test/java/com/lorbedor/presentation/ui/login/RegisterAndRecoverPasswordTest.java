package com.lorbedor.presentation.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.lorbedor.R;
import com.lorbedor.app.common.LorbedorApp;
import com.lorbedor.data.net.common.NetConstant;
import com.lorbedor.presentation.ui.other.WebViewActivity;
import com.lorbedor.presentation.ui.other.WebViewActivityBundler;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/**
 * Register and recover a password: the login page's links open the server's H5 pages in
 * WebViewActivity, which loads them.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class RegisterAndRecoverPasswordTest {

    @Before
    public void setUp() {
        ((LorbedorApp) RuntimeEnvironment.getApplication()).getApplicationComponent()
                .preferenceManager().put("AGREE_PRIVACY", true);
    }

    @Test
    public void registerLinkOpensTheRegisterPage() {
        Intent next = click(R.id.tv_login_register);
        assertEquals(NetConstant.getRegisterUrl(), next.getStringExtra(WebViewActivityBundler.Keys.M_URL));

        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        WebView web = findWebView(page.getWindow().getDecorView());
        assertNotNull("no web page shown", web);
        assertEquals(NetConstant.getRegisterUrl(), shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void forgetPasswordLinkOpensTheRecoverPage() {
        Intent next = click(R.id.tv_login_forget_password);
        assertEquals(NetConstant.getFindPwdUrl(), next.getStringExtra(WebViewActivityBundler.Keys.M_URL));
    }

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
