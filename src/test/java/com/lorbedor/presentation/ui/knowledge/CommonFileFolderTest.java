/*
 * Tests file management on the file page against a stub server, driving the activity and its
 * fragment partly through clicks and partly through presenter calls, then checking the result in
 * the fragment's local list and again on the server through KnowledgeViewData. Each test signs in
 * with the KnowledgeTestSupport helpers, adds two files on the server before the page is built,
 * and opens the page with page type 1 on a node whose id is FILE_NODE_MINE_ID. Waits poll the
 * presenter's local list size or a node's fields until each asynchronous step lands. byName finds
 * a listed node by name and fails the test when none matches.
 */
package com.lorbedor.presentation.ui.knowledge;

import static com.lorbedor.presentation.ui.knowledge.KnowledgeTestSupport.clickListEntry;
import static com.lorbedor.presentation.ui.knowledge.KnowledgeTestSupport.findText;
import static com.lorbedor.presentation.ui.knowledge.KnowledgeTestSupport.knowledge;
import static com.lorbedor.presentation.ui.knowledge.KnowledgeTestSupport.rowOf;
import static com.lorbedor.presentation.ui.knowledge.KnowledgeTestSupport.signIn;
import static com.lorbedor.presentation.ui.knowledge.KnowledgeTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;



import android.view.ViewGroup;

import androidx.appcompat.widget.SearchView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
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
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import stubserver.StubServer;

/**
 * Managing my files from the file page: the files are listed, a new folder is listed, a starred
 * file is among the starred files, a file renamed from its action sheet shows its new name, a file
 * moved into the folder leaves the top, another is deleted from its action sheet, and deleting the
 * folder removes what was inside it too (it is no longer among the starred files).
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class CommonFileFolderTest {

    /**
     * Started fresh for each test in setUp and stopped in tearDown.
     */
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
        // Both files are created before the page opens, so its first load lists them.
        kv.addNode(mServer.getBaseUrl() + "file/x", null, null, "report.pdf", 3L, Node.TYPE_FILE).toBlocking().first();
        kv.addNode(mServer.getBaseUrl() + "file/y", null, null, "draft.doc", 3L, Node.TYPE_FILE).toBlocking().first();

        // A locally built Node carrying the mine id is enough to open the page on the user's own
        // files.
        Node mine = new Node();
        mine.node_id = KnowledgeCenterActivity.FILE_NODE_MINE_ID;
        mine.node_name = "My files";
        final CommonFileActivity page = Robolectric.buildActivity(CommonFileActivity.class,
                Bundler.commonFileActivity().pageType(1).node(mine).intent(RuntimeEnvironment.getApplication())).setup().get();
        // The file list is the fragment in rl_main_container; its presenter is used directly to
        // act and to read the local list.
        final CommonFileFragment files = (CommonFileFragment) page.getSupportFragmentManager().findFragmentById(R.id.rl_main_container);
        waitUntil(() -> findText(page.getWindow().getDecorView(), "draft.doc") != null);
        // A positive height shows the row is laid out, not only present in the tree.
        assertTrue(findText(page.getWindow().getDecorView(), "report.pdf").getHeight() > 0);

        // The add menu, opened, names its buttons; the create-folder dialog's action.
        ((com.getbase.floatingactionbutton.FloatingActionsMenu) page.findViewById(R.id.fam_file_node)).expand();
        // After expand() the create-folder label has height, so the menu is open; the folder
        // itself is created through the activity's presenter.
        assertTrue(findText(page.getWindow().getDecorView(), page.getString(R.string.lbl_tv_file_center_create_folder)).getHeight() > 0);
        page.mPresenter.createNormalFolder("Plans", mine, null, 0, 1);
        // Three entries: the two files and the new folder.
        waitUntil(() -> files.mPresenter.getLocalFile().size() == 3);
        Node plans = byName(files.mPresenter.getLocalFile(), "Plans");
        Node report = byName(files.mPresenter.getLocalFile(), "report.pdf");
        assertEquals(Node.TYPE_FOLDER, plans.type);

        // starFile takes the row's position, found by indexOf on the same Node object, and its id;
        // the wait reads star on that object, so it expects the presenter to update the listed
        // Node in place.
        files.mPresenter.starFile(files.mPresenter.getLocalFile().indexOf(report), report.node_id, true);
        waitUntil(() -> report.star);
        assertEquals("report.pdf", kv.getStarFiles("", 0, 0).toBlocking().first().get(0).node_name);

        // The row's action button opens the sheet, clickListEntry picks rename, and the latest
        // dialog is the rename input; the name is typed without extension, and the wait expects
        // the .pdf extension to come back on the node.
        rowOf(page, "report.pdf").findViewById(R.id.img_btn).performClick();
        clickListEntry(page.getString(R.string.rename));
        MaterialDialog rename = (MaterialDialog) ShadowDialog.getLatestDialog();
        rename.getInputEditText().setText("report-2024");
        rename.getActionButton(DialogAction.POSITIVE).performClick();
        waitUntil(() -> "report-2024.pdf".equals(report.node_name));

        // Moving the renamed file into the folder drops the top list from 3 entries to 2, and the
        // folder's children on the server start with that file.
        files.mPresenter.moveNode(report.node_id, plans.node_id, 1);
        waitUntil(() -> files.mPresenter.getLocalFile().size() == 2);
        List<Node> inPlans = kv.getNodes(plans.node_id, CommonFileFragment.RootNodeType.MY_FILE, null, 0, 0).toBlocking().first();
        assertEquals("report-2024.pdf", inPlans.get(0).node_name);

        // Deleting the other file from its action sheet and confirming leaves one entry, the
        // folder, which is also what the server lists.
        rowOf(page, "draft.doc").findViewById(R.id.img_btn).performClick();
        clickListEntry(page.getString(R.string.delete));
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        waitUntil(() -> files.mPresenter.getLocalFile().size() == 1);
        assertEquals("Plans", kv.getMyFiles("", "", 0, 0).toBlocking().first().get(0).node_name);

        // Deleting the folder empties the local list and the server's file list; the starred list
        // is empty too because the starred file was inside the folder.
        files.mPresenter.deleteFile(plans.node_id, 0);
        waitUntil(() -> files.mPresenter.getLocalFile().isEmpty());
        assertTrue(kv.getMyFiles("", "", 0, 0).toBlocking().first().isEmpty());
        assertTrue(kv.getStarFiles("", 0, 0).toBlocking().first().isEmpty());
    }

    @Test
    public void aFileFoundBySearchIsDeletedFromItsActionSheet() throws Exception {
        ApplicationComponent component = signIn(mServer, "demo@example.com", "demo1234");
        final KnowledgeViewData kv = knowledge(component);
        kv.addNode(mServer.getBaseUrl() + "file/x", null, null, "report.pdf", 3L, Node.TYPE_FILE).toBlocking().first();
        kv.addNode(mServer.getBaseUrl() + "file/y", null, null, "draft.doc", 3L, Node.TYPE_FILE).toBlocking().first();
        Node mine = new Node();
        mine.node_id = KnowledgeCenterActivity.FILE_NODE_MINE_ID;
        final CommonFileActivity page = Robolectric.buildActivity(CommonFileActivity.class,
                Bundler.commonFileActivity().pageType(1).node(mine).intent(RuntimeEnvironment.getApplication())).setup().get();
        final CommonFileFragment files = (CommonFileFragment) page.getSupportFragmentManager().findFragmentById(R.id.rl_main_container);
        // Both added files must be listed before their names are read by position.
        waitUntil(() -> files.mPresenter.getLocalFile().size() == 2);
        // The file searched for is the second of the list, the only one found.
        final String found = files.mPresenter.getLocalFile().get(1).node_name;
        final String other = files.mPresenter.getLocalFile().get(0).node_name;
        // The SearchView is the action view of the menu_search item in the options menu the shadow
        // activity holds; setIconified(false) expands it, and true submits the query.
        SearchView search = (SearchView) shadowOf(page).getOptionsMenu().findItem(R.id.menu_search).getActionView();
        search.setIconified(false);
        search.setQuery(found, true);
        final ViewGroup list = files.getView().findViewById(R.id.recycler_view);
        waitUntil(() -> list.getChildCount() == 1 && findText(list, found) != null);

        // The only row left after the search is the found file; the checks that the other file
        // survives locally and on the server show that the delete hit that file, not the entry at
        // position 0 of the full list.
        list.getChildAt(0).findViewById(R.id.img_btn).performClick();
        clickListEntry(page.getString(R.string.delete));
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        waitUntil(() -> files.mPresenter.getLocalFile().size() == 1);
        assertEquals(other, kv.getMyFiles("", "", 0, 0).toBlocking().first().get(0).node_name);
        assertEquals(other, files.mPresenter.getLocalFile().get(0).node_name);
    }

    /**
     * Linear search returning the first node with exactly that name; the AssertionError fails the
     * test and names the missing entry.
     */
    private static Node byName(List<Node> nodes, String name) {
        for (Node node : nodes) {
            if (name.equals(node.node_name)) {
                return node;
            }
        }
        throw new AssertionError("no " + name);
    }
}
