package com.lorbedor.presentation.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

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
 * Job 9 (onboarding): a signed-in user picks "department" on the user-kind step; Next is
 * enabled only after a choice, saves it on the server and leads to the invite-contacts step.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class GuideToSelectUserKindActivityTest {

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
    }

    @After
    public void tearDown() {
        mServer.stop();
    }

    @Test
    public void departmentUseLeadsToInvitingContacts() throws Exception {
        GuideToSelectUserKindActivity activity = Robolectric.buildActivity(GuideToSelectUserKindActivity.class,
                Bundler.guideToSelectUserKindActivity().intent(RuntimeEnvironment.getApplication())).setup().get();
        View next = activity.findViewById(R.id.btn_guide_to_select_user_kind_next);
        assertFalse("Next waits for a choice", next.isEnabled());

        activity.findViewById(R.id.ll_guide_select_user_type_department).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(next.isEnabled());

        next.performClick();
        Intent started = waitForStartedActivity(activity);
        assertNotNull("Next opened no page", started);
        assertEquals(GuideToContactActivity.class.getName(), started.getComponent().getClassName());
    }

    private static Intent waitForStartedActivity(GuideToSelectUserKindActivity activity) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null) {
                return next;
            }
            Thread.sleep(20);
        }
        return null;
    }
}
