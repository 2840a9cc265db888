/*
 * Follows one downloaded folder from the file page, through the transfer service, to the transfer
 * list. The test captures the service intent that the page starts and runs it by hand. It then
 * opens the list on its finished page and deletes the entry through the presenter. A second test
 * feeds the running page two downloads with a null upload list and checks that "check all" selects
 * both and counts them in the toolbar. The view data's finished-downloads list and the files on
 * disk are the shared state that each step is checked against.
 */
package com.lorbedor.presentation.ui.knowledge.service;

import static com.lorbedor.presentation.ui.knowledge.KnowledgeTestSupport.knowledge;
import static com.lorbedor.presentation.ui.knowledge.KnowledgeTestSupport.signIn;
import static com.lorbedor.presentation.ui.knowledge.KnowledgeTestSupport.storeInMyFiles;
import static com.lorbedor.presentation.ui.knowledge.KnowledgeTestSupport.waitUntil;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.lorbedor.R;
import com.lorbedor.data.cache.file.DownloadInfo;
import com.lorbedor.data.model.net.knowledge.Node;
import com.lorbedor.domain.viewdata.knowledge.KnowledgeViewData;
import com.lorbedor.presentation.common.di.componet.ApplicationComponent;
import com.lorbedor.presentation.ui.knowledge.CommonFileActivity;
import com.lorbedor.presentation.ui.knowledge.CommonFileFragment;
import com.lorbedor.presentation.ui.knowledge.KnowledgeCenterActivity;
import com.lorbedor.presentation.ui.knowledge.TransmissionCenterActivity;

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
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;

import stubserver.StubServer;

/**
 * The transfer list: a folder downloaded from the file page goes through the transfer service
 * into the download folder; the list's finished-downloads page shows it, and deleting it there
 * removes the entry and the file. With only downloads running (no upload list), "check all" on the
 * running page checks them all.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class TransmissionCenterTest {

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
    public void aDownloadedFolderIsListedAndCanBeDeleted() throws Exception {
        ApplicationComponent component = signIn(mServer, "demo@example.com", "demo1234");
        final KnowledgeViewData kv = knowledge(component);
        File local = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo-notes.txt");
        byte[] bytes = "three photos of the site".getBytes(StandardCharsets.UTF_8);
        Files.write(local.toPath(), bytes);
        Node file = storeInMyFiles(component, local);
        Node folder = kv.addNode("Site", null, null, null, 0, 0).toBlocking().first();
        // Moving the stored file into the new folder gives the folder something to download.
        kv.moveNode(file.node_id, folder.node_id, 1).toBlocking().first();
        // The folder is re-read from the server, because the download step queries its contents by
        // this fresh node's position.
        folder = kv.getNodeDetail(folder.node_id).toBlocking().first();

        // The folder's "download" action on the file page.
        Node mine = new Node();
        // A node carrying only the "mine" root id is enough for the file page, opened as page type
        // 1, to show that root.
        mine.node_id = KnowledgeCenterActivity.FILE_NODE_MINE_ID;
        final CommonFileActivity page = Robolectric.buildActivity(CommonFileActivity.class,
                Bundler.commonFileActivity().pageType(1).node(mine).intent(RuntimeEnvironment.getApplication())).setup().get();
        CommonFileFragment files = (CommonFileFragment) page.getSupportFragmentManager().findFragmentById(R.id.rl_main_container);
        // Hands every node under the folder to the page's download path, which starts the transfer
        // service rather than fetching the files itself.
        files.loadDataForDownload(kv.getAllNodesByPosition(folder.position).toBlocking().first());
        // peekNextStartedService leaves the intent queued, so getNextStartedService can then take
        // it.
        waitUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedService() != null);
        Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        // Robolectric records started services but does not run them, so the test builds the
        // service from the captured intent and sends it a start command.
        Robolectric.buildService(DownloadUploadService.class, service).create().startCommand(0, 1);
        waitUntil(() -> kv.getDownloadedInfoList().toBlocking().first().size() == 1);
        DownloadInfo done = kv.getDownloadedInfoList().toBlocking().first().get(0);
        // The downloaded bytes must equal what was stored, which proves the file went through the
        // folder and arrived whole.
        assertArrayEquals(bytes, Files.readAllBytes(new File(done.filePath).toPath()));

        TransmissionCenterActivity list = Robolectric.buildActivity(TransmissionCenterActivity.class,
                Bundler.transmissionCenterActivity().intent(RuntimeEnvironment.getApplication())).setup().get();
        ViewPager pager = (ViewPager) list.findViewById(R.id.view_pager);
        // Page 1 of the pager is the finished-downloads page; its fragment is the second one in
        // the manager's list.
        pager.setCurrentItem(1);
        final DownloadedFragment page2 = (DownloadedFragment) list.getSupportFragmentManager().getFragments().get(1);
        // The adapter only exists, and only holds the entry, once the fragment has loaded its
        // data.
        waitUntil(() -> page2.getAdapter() != null && page2.getAdapter().getItemCount() == 1);
        assertEquals("photo-notes.txt", page2.getAdapter().getItem(0).name);

        ArrayList<String> ids = new ArrayList<>();
        ids.add(done.id);
        // Calls the presenter directly with the entry's id instead of going through selection in
        // the UI.
        page2.presenter.deleteLoadInfos(ids);
        waitUntil(() -> page2.getAdapter().getItemCount() == 0);
        assertEquals(0, kv.getDownloadedInfoList().toBlocking().first().size());
        // Deleting removes the downloaded file from disk as well as the list entry.
        assertFalse(new File(done.filePath).exists());
    }

    @Test
    public void checkAllWithOnlyDownloadsRunningChecksThem() throws Exception {
        // Only the signed-in session is needed here; the running list is filled by hand below.
        signIn(mServer, "demo@example.com", "demo1234");
        TransmissionCenterActivity list = Robolectric.buildActivity(TransmissionCenterActivity.class,
                Bundler.transmissionCenterActivity().intent(RuntimeEnvironment.getApplication())).setup().get();
        final LoadingFragment running = (LoadingFragment) list.getSupportFragmentManager().getFragments().get(0);
        // showLoadList needs the adapter, which exists only after the fragment has set up.
        waitUntil(() -> running.getAdapter() != null);
        // The running transfers arrive as two downloads and no upload list.
        ArrayList<DownloadInfo> downloads = new ArrayList<>();
        for (String name : new String[]{"plan.pdf", "site.jpg"}) {
            DownloadInfo download = new DownloadInfo();
            download.id = name;
            download.name = name;
            downloads.add(download);
        }
        // A null upload list together with two downloads is the case under test.
        running.showLoadList(null, downloads);
        final RecyclerView rows = running.getView().findViewById(R.id.recycler_view);
        waitUntil(() -> {
            // Each poll lets 50 ms of main-looper time pass, so the RecyclerView can bind and lay
            // out its rows.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            // At least two child views are required because the long press below targets the child
            // at index 1.
            return rows.getChildCount() > 1;
        });
        // A long press on the first starts selecting; "check all" then checks both.
        rows.getChildAt(1).performLongClick();
        // The "check all" item only becomes visible once the long press has started selection
        // mode.
        assertTrue(running.checkAllMenuItem.isVisible());
        shadowOf(list).clickMenuItem(R.id.menu_check_all);
        // The flags are read from the same objects passed to showLoadList, so "check all" must
        // mark those instances.
        assertTrue(downloads.get(0).checked && downloads.get(1).checked);
        // The toolbar title shows the number of checked items, which is 2 here.
        assertEquals("2", list.getNavToolbar().getTitle().toString());
    }
}
