/*
 * Drives an upload end to end against a stub server started fresh for each test. The test signs
 * in, writes a local file into app storage and builds the home and the my-files page, then posts a
 * file-selection event on the app bus. The home is expected to turn that event into a started
 * service intent, which the test parses and then runs by hand, because Robolectric only records
 * started services. Completion is polled with waitUntil on the knowledge view data and on the
 * page's presenter, since answers arrive on other threads. The second test checks that a picture
 * screen finishes when the folder picker it opened is left with no folder.
 */
package com.lorbedor.presentation.ui.knowledge;

import static com.lorbedor.presentation.ui.knowledge.KnowledgeTestSupport.fetch;
import static com.lorbedor.presentation.ui.knowledge.KnowledgeTestSupport.knowledge;
import static com.lorbedor.presentation.ui.knowledge.KnowledgeTestSupport.signIn;
import static com.lorbedor.presentation.ui.knowledge.KnowledgeTestSupport.waitUntil;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.lorbedor.R;
import com.lorbedor.app.entity.ImageFile;
import com.lorbedor.data.cache.file.UploadInfo;
import com.lorbedor.data.model.net.knowledge.Node;
import com.lorbedor.domain.viewdata.knowledge.KnowledgeViewData;
import com.lorbedor.presentation.common.di.componet.ApplicationComponent;
import com.lorbedor.presentation.eventbus.MDEventBus;
import com.lorbedor.presentation.ui.image.event.ImageSelectResultEvent;
import com.lorbedor.presentation.ui.knowledge.event.KcFileSelectEvent;
import com.lorbedor.presentation.ui.knowledge.service.DownloadUploadService;
import com.lorbedor.presentation.ui.knowledge.service.DownloadUploadServiceBundler;

import in.workarounds.bundler.Bundler;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import stubserver.StubServer;

/**
 * Uploading a file of the device into my files from the file page: the picked file goes (through
 * the home) to the transfer service, which sends it to the file store and adds it to my files; the
 * open file page then lists it, and the server serves the same bytes back.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class CommonFileUploadTest {

    /**
     * A new stub server per test; port 0 lets it take any free port, and its base URL is what
     * signIn points the app at.
     */
    private StubServer mServer;

    @Before
    public void setUp() throws Exception {
        mServer = StubServer.start(0);
    }

    @After
    public void tearDown() {
        // Stopping the server after each test keeps one test's stored files and nodes out of the
        // next.
        mServer.stop();
    }

    @Test
    public void aPickedFileIsUploadedIntoMyFiles() throws Exception {
        // signIn has to come first: it points the app's API, host and upload addresses at this
        // server before any screen or view data is built.
        ApplicationComponent component = signIn(mServer, "demo@example.com", "demo1234");
        KnowledgeViewData kv = knowledge(component);
        // The file lives under the app's files dir so the service can read it by absolute path;
        // its 19 bytes (10 for the first line, 9 for the second) are later compared with what the
        // server serves back.
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), "budget.txt");
        byte[] bytes = "rent 1200\nfood 300\n".getBytes(StandardCharsets.UTF_8);
        Files.write(file.toPath(), bytes);

        // The home is set up before the page, as it is the screen expected to answer the
        // picked-file event below; the page is then started from its intent.
        KnowledgeActivity home = Robolectric.buildActivity(KnowledgeActivity.class,
                Bundler.knowledgeActivity().intent(RuntimeEnvironment.getApplication())).setup().get();
        Node mine = new Node();
        // The my-files node id together with pageType 1 is the same page that the home's "my
        // files" header opens.
        mine.node_id = KnowledgeCenterActivity.FILE_NODE_MINE_ID;
        mine.node_name = "My files";
        final CommonFileActivity page = Robolectric.buildActivity(CommonFileActivity.class,
                Bundler.commonFileActivity().pageType(1).node(mine).intent(home)).setup().get();

        // What the local file picker sends for the page's folder.
        ArrayList<String> picked = new ArrayList<>();
        picked.add(file.getAbsolutePath());
        // The node sent with the paths is the target folder; for my files it carries no parent or
        // root, which the asserts on the queued upload check.
        MDEventBus.getBus().post(new KcFileSelectEvent(picked, mine));

        // Only the intent is recorded here, so it is read from the shadow application and the
        // service is created and given the command by the test itself.
        Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(DownloadUploadService.class.getName(), service.getComponent().getClassName());
        UploadInfo queued = DownloadUploadServiceBundler.parse(service).toUploadInfos().get(0);
        // At the top of my files the upload carries neither a parent nor a root id, unlike the top
        // of a shared folder, where both are the folder's id.
        assertNull(queued.parentId);
        assertNull(queued.rootId);
        // startCommand(0, 1) passes flags 0 and start id 1, which is what begins the transfer.
        Robolectric.buildService(DownloadUploadService.class, service).create().startCommand(0, 1);

        // All three must hold at once: one entry in my files, one finished upload recorded, and
        // nothing left pending; checking the first alone could pass before the service has cleared
        // its queue.
        waitUntil(() -> kv.getMyFiles("", "", 0, 0).toBlocking().first().size() == 1
                && kv.getUploadedInfoList().toBlocking().first().size() == 1
                && kv.getUploadInfoList().toBlocking().first().isEmpty());
        // The same query as in the wait, read once more to inspect its single entry.
        List<Node> myFiles = kv.getMyFiles("", "", 0, 0).toBlocking().first();
        assertEquals("budget.txt", myFiles.get(0).node_name);
        assertEquals(bytes.length, myFiles.get(0).size);
        // fetch opens the node's file_path URL directly, so this shows that the server stored and
        // serves exactly the uploaded bytes.
        assertArrayEquals(bytes, fetch(myFiles.get(0).file_path));

        // The finished upload reloads the open page.
        waitUntil(() -> ((CommonFileFragment) page.getSupportFragmentManager().findFragmentById(R.id.rl_main_container))
                .mPresenter.getLocalFile().size() == 1);
    }

    @Test
    public void picturesWhoseFolderIsNotChosenCloseTheirScreen() throws Exception {
        signIn(mServer, "demo@example.com", "demo1234");
        KnowledgeActivity home = Robolectric.buildActivity(KnowledgeActivity.class,
                Bundler.knowledgeActivity().intent(RuntimeEnvironment.getApplication())).setup().get();
        // fab_2 in the home's add menu starts the picture screen; the test builds that screen
        // itself from the recorded intent.
        home.findViewById(R.id.fab_2).performClick(); // "upload picture"
        ActivityController<KcSelectPicActivity> pics = Robolectric.buildActivity(KcSelectPicActivity.class,
                shadowOf(home).getNextStartedActivity()).setup();
        // The image picker started over the screen is taken off the record, and pause and stop
        // then stand for the screen being covered by it.
        shadowOf(pics.get()).getNextStartedActivity(); // the image picker, over it
        pics.pause().stop();
        List<ImageFile> picked = new ArrayList<>();
        picked.add(new ImageFile("/sdcard/site.jpg", "site.jpg", 0, 1));
        // The result event names KcSelectPicActivity and its PICKER_ID, so only that screen is
        // meant to take it.
        MDEventBus.getBus().post(new ImageSelectResultEvent(picked, KcSelectPicActivity.class, KcSelectPicActivity.PICKER_ID));

        // The picker closes: the screen is back unless it has opened the folder picker over itself.
        Intent next = shadowOf(pics.get()).getNextStartedActivity();
        // The screen may open the folder picker as soon as the event arrives, or only once it is
        // in front again; restart and resume covers the second case, and pause and stop then cover
        // it again with the folder picker.
        if (next == null) {
            pics.restart().resume();
            next = shadowOf(pics.get()).getNextStartedActivity();
            pics.pause().stop();
        }
        // In both cases the next screen must be the folder picker.
        assertEquals(SelectFolderActivity.class.getName(), next.getComponent().getClassName());
        // Coming back with no folder result is what the screen sees when the folder picker is left
        // without a choice, and it must then finish.
        pics.restart().resume(); // the folder picker is left without a folder
        assertTrue(pics.get().isFinishing());
    }
}
