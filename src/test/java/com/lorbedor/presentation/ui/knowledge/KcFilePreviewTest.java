/*
 * Previews a file against a fresh stub server. A local text file is uploaded and added to my files
 * through storeInMyFiles, and the my-files page lists it. Tapping its row is expected to put the
 * file into WeakDataHolder under "preview_file" and to start FilePreviewActivity, which the test
 * builds from the recorded intent and then polls until the WebView is loaded with the file's text.
 * The second test posts the folder picker's answer on the bus while the preview is open and
 * expects the file to appear in that folder of my files. The preview's controller is kept in a
 * field so that tearDown can destroy it.
 */
package com.lorbedor.presentation.ui.knowledge;

import static com.lorbedor.presentation.ui.knowledge.KnowledgeTestSupport.findText;
import static com.lorbedor.presentation.ui.knowledge.KnowledgeTestSupport.knowledge;
import static com.lorbedor.presentation.ui.knowledge.KnowledgeTestSupport.rowOf;
import static com.lorbedor.presentation.ui.knowledge.KnowledgeTestSupport.signIn;
import static com.lorbedor.presentation.ui.knowledge.KnowledgeTestSupport.storeInMyFiles;
import static com.lorbedor.presentation.ui.knowledge.KnowledgeTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.lorbedor.R;
import com.lorbedor.data.model.net.knowledge.Node;
import com.lorbedor.presentation.common.di.componet.ApplicationComponent;
import com.lorbedor.presentation.eventbus.MDEventBus;
import com.lorbedor.presentation.ui.knowledge.event.KcSelectUploadFolderEvent;
import com.lorbedor.presentation.ui.preview.FilePreviewActivity;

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

import stubserver.StubServer;

/**
 * Previewing a text file of my files: tapped on the file page, it opens in the file preview, which
 * downloads it and shows its text.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class KcFilePreviewTest {

    private StubServer mServer;
    /** The preview is closed after each test, so that it answers no later test's bus events. */
    private ActivityController<FilePreviewActivity> mPreview;

    @Before
    public void setUp() throws Exception {
        mServer = StubServer.start(0);
    }

    @After
    public void tearDown() {
        // The preview is null when a test failed before building it; the close goes through pause
        // and stop, as a normal close does.
        if (mPreview != null) {
            mPreview.pause().stop().destroy();
        }
        // The server is stopped only after the preview has been destroyed.
        mServer.stop();
    }

    @Test
    public void aTextFileTappedOnTheFilePageShowsItsText() throws Exception {
        ApplicationComponent component = signIn(mServer, "demo@example.com", "demo1234");
        File local = new File(RuntimeEnvironment.getApplication().getCacheDir(), "minutes.txt");
        Files.write(local.toPath(), "Minutes of the weekly meeting".getBytes(StandardCharsets.UTF_8));
        // The file is in the store and in my files before the page opens, so the page's first load
        // already lists it.
        storeInMyFiles(component, local);

        Node mine = new Node();
        mine.node_id = KnowledgeCenterActivity.FILE_NODE_MINE_ID;
        // pageType 1 with the my-files node id opens the user's own files, as the home's header
        // does.
        final CommonFileActivity page = Robolectric.buildActivity(CommonFileActivity.class,
                Bundler.commonFileActivity().pageType(1).node(mine).intent(RuntimeEnvironment.getApplication())).setup().get();
        // The list fills from the server on another thread, so the row is waited for rather than
        // read at once.
        waitUntil(() -> findText(page.getWindow().getDecorView(), "minutes.txt") != null);
        // rowOf climbs from the name's TextView up to the RecyclerView row, and clicking that row
        // opens the file.
        rowOf(page, "minutes.txt").performClick();
        // The preview finds the file in a weak holder: held here while the test opens the screen.
        Object file = com.lorbedor.presentation.ui.preview.WeakDataHolder.getInstance().getData("preview_file");
        // The click only records the start; the test then builds the preview activity from this
        // intent itself.
        Intent open = shadowOf(page).getNextStartedActivity();
        assertEquals(FilePreviewActivity.class.getName(), open.getComponent().getClassName());

        // setup runs create, start and resume; the preview then fetches the file from the server,
        // which is why the next check waits.
        mPreview = Robolectric.buildActivity(FilePreviewActivity.class, open).setup();
        final FilePreviewActivity preview = mPreview.get();
        final WebView web = preview.findViewById(R.id.webview);
        // A null here would mean the tap stored no file for the preview.
        assertNotNull(file);
        // The WebView shadow records the last loadDataWithBaseURL call; once it is non-null, the
        // downloaded text has been handed to the view.
        waitUntil(() -> shadowOf(web).getLastLoadDataWithBaseURL() != null);
        // Only requires that the loaded data contain the file's text, not that it equal it.
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("Minutes of the weekly meeting"));
        // (Robolectric's WebView takes no frame, so its measured height is what shows it is sized.)
        assertTrue(web.isShown() && web.getMeasuredHeight() > 0);
    }

    @Test
    public void aPreviewedFileSavedIntoAFolderOfMyFilesLandsInThatFolder() throws Exception {
        final ApplicationComponent component = signIn(mServer, "demo@example.com", "demo1234");
        File local = new File(RuntimeEnvironment.getApplication().getCacheDir(), "budget.txt");
        Files.write(local.toPath(), "Budget of the quarter".getBytes(StandardCharsets.UTF_8));
        storeInMyFiles(component, local);
        // addNode is the same call storeInMyFiles uses for files, here with only a name, size 0
        // and type 1; the returned node_id is the folder the file has to land in.
        final Node folder = knowledge(component).addNode("Reports", null, null, null, 0, 1).toBlocking().first();

        Node mine = new Node();
        mine.node_id = KnowledgeCenterActivity.FILE_NODE_MINE_ID;
        final CommonFileActivity page = Robolectric.buildActivity(CommonFileActivity.class,
                Bundler.commonFileActivity().pageType(1).node(mine).intent(RuntimeEnvironment.getApplication())).setup().get();
        waitUntil(() -> findText(page.getWindow().getDecorView(), "budget.txt") != null);
        rowOf(page, "budget.txt").performClick();
        // As in the first test, the object is held in a local before the preview is built.
        Object file = com.lorbedor.presentation.ui.preview.WeakDataHolder.getInstance().getData("preview_file");
        Intent open = shadowOf(page).getNextStartedActivity();
        mPreview = Robolectric.buildActivity(FilePreviewActivity.class, open).setup();
        assertNotNull(file);

        // The folder picker answers with the chosen folder, as SelectFolderActivity does.
        MDEventBus.getBus().post(new KcSelectUploadFolderEvent(folder, "", 2));
        // The folder is listed with page 0 and size 20 until it is no longer empty, which waits
        // for the save started from the preview.
        waitUntil(() -> !knowledge(component).getMyFiles(folder.node_id, "", 0, 20).toBlocking().first().isEmpty());
        // The saved entry keeps the original file name.
        assertEquals("budget.txt", knowledge(component).getMyFiles(folder.node_id, "", 0, 20).toBlocking().first().get(0).node_name);
    }
}
