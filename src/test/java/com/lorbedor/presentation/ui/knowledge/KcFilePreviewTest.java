package com.lorbedor.presentation.ui.knowledge;

import static com.lorbedor.presentation.ui.knowledge.KnowledgeTestSupport.knowledge;
import static com.lorbedor.presentation.ui.knowledge.KnowledgeTestSupport.signIn;
import static com.lorbedor.presentation.ui.knowledge.KnowledgeTestSupport.storeInMyFiles;
import static com.lorbedor.presentation.ui.knowledge.KnowledgeTestSupport.waitUntil;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.lorbedor.data.cache.file.DownloadInfo;
import com.lorbedor.data.model.net.knowledge.Node;
import com.lorbedor.domain.viewdata.knowledge.KnowledgeViewData;
import com.lorbedor.presentation.common.di.componet.ApplicationComponent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

import stubserver.StubServer;

/**
 * Previewing a small knowledge file downloads it at once into the download folder, records it among
 * the finished downloads (the next preview finds it there) and stars it on request.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class KcFilePreviewTest {

    private StubServer mServer;

    @Before
    public void setUp() throws Exception {
        mServer = StubServer.start(0);
    }

    @After
    public void tearDown() {
        mServer.stop();
    }

    @Test
    public void aSmallFileIsDownloadedAndRecorded() throws Exception {
        ApplicationComponent component = signIn(mServer, "demo@example.com", "demo1234");
        final KnowledgeViewData kv = knowledge(component);
        File local = new File(RuntimeEnvironment.getApplication().getCacheDir(), "minutes.txt");
        byte[] bytes = "Minutes of the weekly meeting".getBytes(StandardCharsets.UTF_8);
        Files.write(local.toPath(), bytes);
        Node node = storeInMyFiles(component, local);
        node.can_download = true;

        final KcFilePreViewActivity preview = Robolectric.buildActivity(KcFilePreViewActivity.class,
                KcFilePreViewActivityBundler.build().noPicNode(node).intent(RuntimeEnvironment.getApplication())).setup().get();
        waitUntil(() -> kv.getDownloadedInfoList().toBlocking().first().size() == 1);

        List<DownloadInfo> downloaded = kv.getDownloadedInfoList().toBlocking().first();
        assertEquals(node.node_id, downloaded.get(0).id);
        assertTrue(downloaded.get(0).finished);
        assertArrayEquals(bytes, Files.readAllBytes(new File(downloaded.get(0).filePath).toPath()));

        preview.mPresenter.starFile(node.node_id, true);
        waitUntil(() -> node.star);
        assertEquals(node.node_id, kv.getStarFiles("", 0, 0).toBlocking().first().get(0).node_id);
    }
}
