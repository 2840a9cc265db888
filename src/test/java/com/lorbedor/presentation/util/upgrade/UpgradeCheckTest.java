/*
 * Points the app component's Retrofit client and the global API base at a local StubServer. It
 * then subscribes to the upgrade manager's check and pumps the Robolectric main looper until a
 * result or an error arrives, or ten seconds pass. The server is started before each test and
 * stopped after it, so every test gets its own server. An error from the stream is rethrown with
 * its cause, so the report shows why the check failed rather than only that nothing came back.
 */
package com.lorbedor.presentation.util.upgrade;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.lorbedor.app.common.LorbedorApp;
import com.lorbedor.data.net.common.NetConstant;
import com.lorbedor.presentation.common.di.componet.ApplicationComponent;
import com.lorbedor.presentation.util.retrofit.RetrofitUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import rx.functions.Action1;
import stubserver.StubServer;

/**
 * The upgrade check of the app's own UpgradeManagerImpl (UtilModule) goes through
 * UpgradeRepositoryImpl to the server; stubs/server's seed publishes a newer version than the
 * app's, so the answer is "update" (and a release-build check that the row lookup cannot answer
 * falls back to the channel check rather than failing).
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class UpgradeCheckTest {

    private StubServer mServer;

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the server pick a free port, so the base URL has to be read back from it
        // afterwards.
        mServer = StubServer.start(0);
    }

    @After
    public void tearDown() {
        mServer.stop();
    }

    @Test
    public void serverWithNewerVersionAnswersUpdate() throws Exception {
        ApplicationComponent component = ((LorbedorApp) RuntimeEnvironment.getApplication()).getApplicationComponent();
        // Both the injected Retrofit instance and the static API constant are redirected, so
        // whichever of the two the upgrade path reads points at the local server.
        RetrofitUtil.setBaseUrl(component.retrofit(), mServer.getBaseUrl());
        NetConstant.API = mServer.getBaseUrl();

        // One-element arrays let the anonymous callbacks, which may only capture effectively final
        // locals, hand back the value or the error.
        final VersionInfo[] result = new VersionInfo[1];
        final Throwable[] error = new Throwable[1];
        component.upgradeManager().checkUpgrade().subscribe(new Action1<VersionInfo>() {
            @Override
            public void call(VersionInfo versionInfo) {
                result[0] = versionInfo;
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                error[0] = throwable;
            }
        });
        // Idling every 20 ms gives at most about 500 looper passes before the 10000 ms deadline.
        long deadline = System.currentTimeMillis() + 10000;
        while (result[0] == null && error[0] == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        if (error[0] != null) {
            throw new AssertionError("the check failed", error[0]);
        }
        assertNotNull("the check answered", result[0]);
        assertTrue(result[0].hasNewVersion);
    }
}
