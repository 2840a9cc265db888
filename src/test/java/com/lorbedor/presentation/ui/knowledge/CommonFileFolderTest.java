package com.lorbedor.presentation.ui.knowledge;

import static com.lorbedor.presentation.ui.knowledge.KnowledgeTestSupport.knowledge;
import static com.lorbedor.presentation.ui.knowledge.KnowledgeTestSupport.signIn;
import static com.lorbedor.presentation.ui.knowledge.KnowledgeTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.lorbedor.R;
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
import org.robolectric.annotation.Config;

import java.util.List;

import stubserver.StubServer;

/**
 * Managing my files from the file page: a new folder is listed, a file moved into it leaves the
 * top, a starred file is among the starred files, a rename shows, and deleting the folder removes
 * what was inside it too (it is no longer among the starred files).
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class CommonFileFolderTest {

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
    public void foldersAndFilesAreManagedFromTheFilePage() throws Exception {
        ApplicationComponent component = signIn(mServer, "demo@example.com", "demo1234");
        final KnowledgeViewData kv = knowledge(component);
        kv.addNode(mServer.getBaseUrl() + "file/x", null, null, "report.pdf", 3L, Node.TYPE_FILE).toBlocking().first();

        Node mine = new Node();
        mine.node_id = KnowledgeCenterActivity.FILE_NODE_MINE_ID;
        mine.node_name = "My files";
        final CommonFileActivity page = Robolectric.buildActivity(CommonFileActivity.class,
                Bundler.commonFileActivity().pageType(1).node(mine).intent(RuntimeEnvironment.getApplication())).setup().get();
        final CommonFileFragment files = (CommonFileFragment) page.getSupportFragmentManager().findFragmentById(R.id.rl_main_container);
        waitUntil(() -> files.mPresenter.getLocalFile().size() == 1);

        // The create-folder dialog's action.
        page.mPresenter.createNormalFolder("Plans", mine, null, 0, 1);
        waitUntil(() -> files.mPresenter.getLocalFile().size() == 2);
        Node plans = byName(files.mPresenter.getLocalFile(), "Plans");
        Node report = byName(files.mPresenter.getLocalFile(), "report.pdf");
        assertEquals(Node.TYPE_FOLDER, plans.type);

        files.mPresenter.starFile(files.mPresenter.getLocalFile().indexOf(report), report.node_id, true);
        waitUntil(() -> report.star);
        assertEquals("report.pdf", kv.getStarFiles("", 0, 0).toBlocking().first().get(0).node_name);

        files.mPresenter.renameFile(files.mPresenter.getLocalFile().indexOf(report), report.node_id, "report-2024.pdf");
        waitUntil(() -> "report-2024.pdf".equals(report.node_name));

        files.mPresenter.moveNode(report.node_id, plans.node_id, 1);
        waitUntil(() -> files.mPresenter.getLocalFile().size() == 1);
        List<Node> inPlans = kv.getNodes(plans.node_id, CommonFileFragment.RootNodeType.MY_FILE, null, 0, 0).toBlocking().first();
        assertEquals("report-2024.pdf", inPlans.get(0).node_name);

        files.mPresenter.deleteFile(plans.node_id, 0);
        waitUntil(() -> files.mPresenter.getLocalFile().isEmpty());
        assertTrue(kv.getMyFiles("", "", 0, 0).toBlocking().first().isEmpty());
        assertTrue(kv.getStarFiles("", 0, 0).toBlocking().first().isEmpty());
    }

    private static Node byName(List<Node> nodes, String name) {
        for (Node node : nodes) {
            if (name.equals(node.node_name)) {
                return node;
            }
        }
        throw new AssertionError("no " + name);
    }
}
