package com.lorbedor.presentation.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import com.lorbedor.app.common.LorbedorApp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Deep links (lorbedor://…, opened from a browser or another app) reach RouterActivity, which reads
 * the link and moves on, then closes.
 * Nobody is signed in here.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class RouterDeepLinkTest {

    @Before
    public void setUp() {
        ((LorbedorApp) RuntimeEnvironment.getApplication()).getApplicationComponent().globalEntity().reset();
    }

    @Test
    public void loginLinkOpensLoginPageWithTheAccount() {
        RouterActivity router = open("lorbedor://app/login?username=demo@example.com&password=enc");

        Intent next = shadowOf(router).getNextStartedActivity();
        assertNotNull("the link opened no screen", next);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("demo@example.com", next.getStringExtra(LoginActivityBundler.Keys.ACCOUNT));
        assertEquals("enc", next.getStringExtra(LoginActivityBundler.Keys.ENCRYPT_PASSWORD));
        assertTrue(router.isFinishing());
    }

    @Test
    public void unknownLinkWithoutSessionOpensLoginPage() {
        RouterActivity router = open("lorbedor://somewhere/else");

        Intent next = shadowOf(router).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(router.isFinishing());
    }

    /** Opens the link as a browser or another app does: the manifest says which activity takes it. */
    private static RouterActivity open(String link) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link)).addCategory(Intent.CATEGORY_BROWSABLE);
        ResolveInfo target = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0);
        assertNotNull("no activity takes the link", target);
        assertEquals(RouterActivity.class.getName(), target.activityInfo.name);
        assertTrue(target.activityInfo.exported);
        intent.setClassName(target.activityInfo.packageName, target.activityInfo.name);
        return Robolectric.buildActivity(RouterActivity.class, intent).setup().get();
    }
}
