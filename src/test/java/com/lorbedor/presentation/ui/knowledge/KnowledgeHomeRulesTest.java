/*
 * Checks two home rules against a fresh stub server. The first waits until the presenter holds
 * both groups and the company's folders, then posts create and delete events and watches one list
 * instance switch between the placeholder and the created folder. The second posts file-selection
 * events for the top node of a shared folder and reads the service intent that Robolectric
 * records. It expects no intent when every picked file is empty, and one queued upload otherwise.
 */
package com.lorbedor.presentation.ui.knowledge;

import static com.lorbedor.presentation.ui.knowledge.KnowledgeTestSupport.COMPANY;
import static com.lorbedor.presentation.ui.knowledge.KnowledgeTestSupport.signIn;
import static com.lorbedor.presentation.ui.knowledge.KnowledgeTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.lorbedor.data.cache.file.UploadInfo;
import com.lorbedor.data.model.net.knowledge.Node;
import com.lorbedor.data.model.net.knowledge.ShareFolder;
import com.lorbedor.presentation.eventbus.MDEventBus;
import com.lorbedor.presentation.ui.knowledge.event.CreateFolderEvent;
import com.lorbedor.presentation.ui.knowledge.event.DeleteFolderEvent;
import com.lorbedor.presentation.ui.knowledge.event.KcFileSelectEvent;
import com.lorbedor.presentation.ui.knowledge.service.DownloadUploadServiceBundler;

import in.workarounds.bundler.Bundler;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import stubserver.StubServer;

/**
 * The home's rules: a company without shared folders shows one placeholder row, which a created
 * folder replaces and which comes back when its last folder is deleted; picked files are handed
 * to the transfer service with the folder they go to (the top of a shared folder is both parent and
 * root), and empty files are left out.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class KnowledgeHomeRulesTest {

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
    public void anEmptyCompanyKeepsAPlaceholderRow() throws Exception {
        signIn(mServer, "demo@example.com", "demo1234");
        final KnowledgeActivity home = Robolectric.buildActivity(KnowledgeActivity.class,
                Bundler.knowledgeActivity().intent(RuntimeEnvironment.getApplication())).setup().get();
        // Two groups, the personal one at index 0 and the company at index 1; getChildLoaded()[1]
        // turns true once the company's folders are back from the server, so the placeholder is
        // not checked too early.
        waitUntil(() -> home.mPresenter.getLocalCompaniesData().size() == 2 && home.mPresenter.getChildLoaded()[1]);
        // The list is fetched once and reused, so each assert after an event reads this same
        // instance, and the events must change it in place.
        List<ShareFolder> folders = home.mPresenter.getExpandableData().get(COMPANY);
        assertEquals(1, folders.size());
        // "empty_flag" in root_id marks the placeholder; at this point the company has no shared
        // folders on the stub server.
        assertEquals("empty_flag", folders.get(0).root_id);

        // Only root_id, root_name and project_id are set; project_id equal to COMPANY is what puts
        // it under that company's group.
        ShareFolder created = new ShareFolder();
        created.root_id = "r1";
        created.root_name = "Contracts";
        created.project_id = COMPANY;
        MDEventBus.getBus().post(new CreateFolderEvent(created));
        // The size is still 1: the created folder replaced the placeholder rather than being added
        // next to it.
        assertEquals(1, folders.size());
        assertEquals("Contracts", folders.get(0).root_name);

        // Deleting the company's only folder has to bring the placeholder back, so the size stays
        // 1 throughout.
        MDEventBus.getBus().post(new DeleteFolderEvent(created));
        assertEquals(1, folders.size());
        assertEquals("empty_flag", folders.get(0).root_id);
    }

    @Test
    public void pickedFilesGoToTheirFolderAndEmptyOnesAreLeftOut() throws Exception {
        signIn(mServer, "demo@example.com", "demo1234");
        KnowledgeActivity home = Robolectric.buildActivity(KnowledgeActivity.class,
                Bundler.knowledgeActivity().intent(RuntimeEnvironment.getApplication())).setup().get();
        File empty = new File(RuntimeEnvironment.getApplication().getFilesDir(), "empty.txt");
        // A zero-length file is picked alongside a 3-byte one.
        Files.write(empty.toPath(), new byte[0]);
        File full = new File(RuntimeEnvironment.getApplication().getFilesDir(), "plan.txt");
        Files.write(full.toPath(), new byte[]{1, 2, 3});

        ArrayList<String> onlyEmpty = new ArrayList<>();
        onlyEmpty.add(empty.getAbsolutePath());
        Node top = new Node();
        top.node_id = "root-9";
        // SHARE_FOLDER_ID_FLAG in root_id marks the node as the top of a shared folder, so the
        // upload's parent and root both become its node_id, "root-9".
        top.root_id = KnowledgeCenterActivity.SHARE_FOLDER_ID_FLAG;
        MDEventBus.getBus().post(new KcFileSelectEvent(onlyEmpty, top));
        // With only empty files there is nothing left to upload, so no service is started at all.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService());

        ArrayList<String> both = new ArrayList<>();
        both.add(empty.getAbsolutePath());
        both.add(full.getAbsolutePath());
        MDEventBus.getBus().post(new KcFileSelectEvent(both, top));
        // The first event started no service, so this intent comes from the second one.
        Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        ArrayList<UploadInfo> queued = DownloadUploadServiceBundler.parse(service).toUploadInfos();
        // Of the two paths only plan.txt is kept; its fileLength of 3 is the byte count written
        // above.
        assertEquals(1, queued.size());
        assertEquals("plan.txt", queued.get(0).name);
        assertEquals("root-9", queued.get(0).parentId);
        assertEquals("root-9", queued.get(0).rootId);
        assertEquals(3, queued.get(0).fileLength);
    }
}
