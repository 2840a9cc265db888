/*
 * Checks how the transfer service treats downloads held back by the Wi-Fi-only setting, by driving
 * one service instance through three start commands against a stub server. The test signs in and
 * stores two files, then hands both in as waiting downloads. It deletes the second, clears the
 * setting and resumes all, in that order. The view data's running and finished lists, read through
 * blocking observables, are where the service's results are checked.
 */
package com.lorbedor.presentation.ui.knowledge.service;

import static com.lorbedor.presentation.ui.knowledge.KnowledgeTestSupport.knowledge;
import static com.lorbedor.presentation.ui.knowledge.KnowledgeTestSupport.signIn;
import static com.lorbedor.presentation.ui.knowledge.KnowledgeTestSupport.storeInMyFiles;
import static com.lorbedor.presentation.ui.knowledge.KnowledgeTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.lorbedor.data.cache.file.DownloadInfo;
import com.lorbedor.data.model.net.knowledge.Node;
import com.lorbedor.domain.viewdata.knowledge.KnowledgeViewData;
import com.lorbedor.presentation.common.di.componet.ApplicationComponent;

import in.workarounds.bundler.Bundler;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;

import stubserver.StubServer;

/**
 * The transfer service's rules: with "only over Wi-Fi" set and no Wi-Fi, a download handed in
 * waits (nothing is fetched) until it may go; "start all" then runs it to the end; a deleted
 * transfer leaves the running list without being fetched.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class DownloadUploadServiceTest {

    private StubServer mServer;

    @Before
    public void setUp() throws Exception {
        // Each test gets its own server instance, so files stored in one test are not seen by the
        // next.
        mServer = StubServer.start(0);
    }

    @After
    public void tearDown() {
        // Runs in @After, so the server is stopped even when an assertion in the test fails.
        mServer.stop();
    }

    @Test
    public void aDownloadWaitsForWifiAndADeletedOneIsDropped() throws Exception {
        // Signing in yields the component whose repositories and preferences the rest of the test
        // uses; its calls go to mServer.
        ApplicationComponent component = signIn(mServer, "demo@example.com", "demo1234");
        final KnowledgeViewData kv = knowledge(component);
        File local = new File(RuntimeEnvironment.getApplication().getCacheDir(), "a.txt");
        Files.write(local.toPath(), new byte[]{7, 7, 7});
        Node a = storeInMyFiles(component, local);
        File other = new File(RuntimeEnvironment.getApplication().getCacheDir(), "b.txt");
        // The second file gets different contents from the first, so the two stored nodes are
        // distinct files.
        Files.write(other.toPath(), new byte[]{8});
        Node b = storeInMyFiles(component, other);

        // Set before the first command is sent, so the service sees the Wi-Fi-only rule from the
        // start and, with no Wi-Fi in the test environment, keeps both downloads waiting.
        component.preferenceManager().put("knowledge_center_only_wifi", true);
        ArrayList<DownloadInfo> infos = new ArrayList<>();
        for (Node node : new Node[]{a, b}) {
            DownloadInfo info = DownloadInfo.getDownloadInfo(node);
            // What the file page sets when the Wi-Fi-only setting holds a download back.
            info.loadStatus = DownloadUploadService.STATE_WAIT_WIFI;
            infos.add(info);
        }
        // create() only runs the service's onCreate; nothing is fetched until a start command
        // arrives.
        ServiceController<DownloadUploadService> service = Robolectric.buildService(DownloadUploadService.class,
                Bundler.downloadUploadService().toDownloadInfos(infos).intent(RuntimeEnvironment.getApplication())).create();
        // Start id 1; the delete and resume commands below reuse this same service instance with
        // ids 2 and 3.
        service.startCommand(0, 1);
        // Polled because the service records the infos asynchronously; both entries must reach the
        // running list before their state is checked.
        waitUntil(() -> kv.getDownloadInfoList().toBlocking().first().size() == 2);
        assertEquals(DownloadUploadService.STATE_WAIT_WIFI, kv.getDownloadInfoList().toBlocking().first().get(0).state);
        assertTrue(kv.getDownloadedInfoList().toBlocking().first().isEmpty());

        ArrayList<String> dropped = new ArrayList<>();
        // The delete command matches tasks by this key, derived from the same info object that was
        // handed in.
        dropped.add(DownloadUploadService.taskId(infos.get(1)));
        // Sent while the setting is still on, so the second download is removed before any fetch
        // could start.
        service.withIntent(Bundler.downloadUploadService().command(DownloadUploadService.COMMAND_DELETE).commandIds(dropped)
                .intent(RuntimeEnvironment.getApplication())).startCommand(0, 2);
        component.preferenceManager().put("knowledge_center_only_wifi", false);
        service.withIntent(Bundler.downloadUploadService().command(DownloadUploadService.COMMAND_RESUME_ALL)
                .intent(RuntimeEnvironment.getApplication())).startCommand(0, 3);

        // Both conditions are needed: one finished download, and an empty running list, which
        // shows the deleted one is gone rather than still pending.
        waitUntil(() -> kv.getDownloadedInfoList().toBlocking().first().size() == 1
                && kv.getDownloadInfoList().toBlocking().first().isEmpty());
        DownloadInfo done = kv.getDownloadedInfoList().toBlocking().first().get(0);
        assertEquals(a.node_id, done.id);
        assertTrue(new File(done.filePath).exists());
        // No b.txt beside the finished file shows the deleted download was never fetched.
        assertFalse(new File(new File(done.filePath).getParentFile(), "b.txt").exists());
    }
}
