/*
 * Drives the role-application screen against a stub server started inside the test and stopped in
 * tearDown. The test points the app's Retrofit client and the static host constants at that server
 * and logs in. It then plants one application twice: as a record in the server's state, and as the
 * list handed to the screen. It taps agree on the first row and polls the main looper until the
 * server record's status changes.
 */
package com.lorbedor.presentation.ui.app;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.lorbedor.R;
import com.lorbedor.app.common.LorbedorApp;
import com.lorbedor.data.model.net.app.AppApprovalRole;
import com.lorbedor.data.model.net.app.AppRole;
import com.lorbedor.data.net.common.NetConstant;
import com.lorbedor.presentation.common.di.componet.ApplicationComponent;
import com.lorbedor.presentation.util.retrofit.RetrofitUtil;

import java.util.ArrayList;

import in.workarounds.bundler.Bundler;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import stubserver.State;
import stubserver.StubServer;

/**
 * Role applications (opened from the app's roles screen with the pending list):
 * agreeing to Alice's application is sent to the server and the row turns to "agreed".
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class AppApplyRoleManagerActivityTest {

    private static final String APP_ID = "p0000000-0000-4000-8000-000000000001";

    private StubServer mServer;

    @After
    public void tearDown() {
        mServer.stop();
    }

    @Test
    public void agreeingAnApplicationIsSentToTheServer() throws Exception {
        mServer = StubServer.start(0);
        LorbedorApp app = (LorbedorApp) RuntimeEnvironment.getApplication();
        ApplicationComponent component = app.getApplicationComponent();
        // Both the Retrofit base URL and the static NetConstant values are taken from the running
        // server, so every request the screen makes reaches it.
        RetrofitUtil.setBaseUrl(component.retrofit(), mServer.getBaseUrl());
        NetConstant.API = mServer.getBaseUrl();
        NetConstant.HOST = mServer.getHost();
        // Blocks until login finishes, so the session exists before any screen issues requests.
        component.useRepository().login("demo@example.com", "demo1234", app).toBlocking().first();
        // Alice has applied to join the app.
        State state = mServer.getState();
        // This server-side record is what the final assertion reads. The screen only gets the
        // parallel AppApprovalRole below, which is given the same id.
        State.AppApply apply = new State.AppApply();
        apply.id = State.newId();
        apply.appId = APP_ID;
        apply.accountId = state.findAccount("alice@example.com").accountId;
        state.appExtra(APP_ID).applies.add(apply);

        // The screen's row comes from this list, not from a fetch. Status 1 is the value the wait
        // loop below keeps polling on.
        AppApprovalRole role = new AppApprovalRole();
        role.mId = apply.id;
        role.appId = APP_ID;
        role.status = 1;
        role.accountInfo = new AppRole.AppRoleMember();
        role.accountInfo.fullName = "Alice Chen";
        ArrayList<AppApprovalRole> applies = new ArrayList<>();
        applies.add(role);
        AppApplyRoleManagerActivity activity = Robolectric.buildActivity(AppApplyRoleManagerActivity.class,
                Bundler.appApplyRoleManagerActivity(APP_ID, applies, new ArrayList<AppRole>()).intent(app)).setup().get();
        RecyclerView list = activity.findViewById(R.id.mRecyclerView);
        // Runs pending main-thread work so the RecyclerView has bound row 0 before it is looked
        // up.
        shadowOf(Looper.getMainLooper()).idle();

        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_agree).performClick();
        // Polls for up to 10 seconds, idling the main looper every 20 ms so the server's answer
        // can be delivered. The loop ends early once the record leaves status 1; if it never does,
        // the assertion fails.
        long end = System.currentTimeMillis() + 10000;
        while (apply.status == 1 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertEquals(AppApprovalRole.Status.Accept, apply.status);
    }
}
