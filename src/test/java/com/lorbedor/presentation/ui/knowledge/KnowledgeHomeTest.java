/*
 * Seeds two shared folders through the view data, one under COMPANY and one with an empty company
 * id, then opens the home and waits until both groups and the company's folders are loaded. Group
 * 1 is read straight from the list's adapter; group 0 loads only when it is expanded, so it is
 * expanded and waited for on its own. A click on a folder row, on its action button and on the "my
 * files" header is each followed by reading the next started activity from the shadow, which
 * records the intent without running that screen.
 */
package com.lorbedor.presentation.ui.knowledge;

import static com.lorbedor.presentation.ui.knowledge.KnowledgeTestSupport.COMPANY;
import static com.lorbedor.presentation.ui.knowledge.KnowledgeTestSupport.clickListEntry;
import static com.lorbedor.presentation.ui.knowledge.KnowledgeTestSupport.findText;
import static com.lorbedor.presentation.ui.knowledge.KnowledgeTestSupport.knowledge;
import static com.lorbedor.presentation.ui.knowledge.KnowledgeTestSupport.signIn;
import static com.lorbedor.presentation.ui.knowledge.KnowledgeTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.TextView;

import com.lorbedor.R;
import com.lorbedor.data.model.net.knowledge.Node;
import com.lorbedor.data.model.net.knowledge.ShareFolder;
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

import stubserver.StubServer;

/**
 * The knowledge home as the cooperation tab opens it: the user's company (in use) is listed under the
 * personal group and, being the only one, opened with its shared folders from the server; a shared
 * folder opens its file page (and its settings from its action sheet), and the header's "my
 * files" (shown with "recent" and "starred") opens the user's own files.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class KnowledgeHomeTest {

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
    public void companiesShowTheirSharedFoldersAndOpenThem() throws Exception {
        ApplicationComponent component = signIn(mServer, "demo@example.com", "demo1234");
        KnowledgeViewData kv = knowledge(component);
        // An empty company id puts "Private notes" in the personal group, while COMPANY puts
        // "Handbooks" under the company; "[]" is an empty JSON list of members.
        kv.addRoot("Handbooks", COMPANY, "[]").toBlocking().first();
        kv.addRoot("Private notes", "", "[]").toBlocking().first();

        final KnowledgeActivity home = Robolectric.buildActivity(KnowledgeActivity.class,
                Bundler.knowledgeActivity().intent(RuntimeEnvironment.getApplication())).setup().get();
        waitUntil(() -> home.mPresenter.getLocalCompaniesData().size() == 2 && home.mPresenter.getChildLoaded()[1]);

        // Index 1 is the company and index 0 the personal group.
        assertEquals(COMPANY, home.mPresenter.getLocalCompaniesData().get(1).companyId);
        assertEquals("Transfers", shadowOf(home).getOptionsMenu().findItem(R.id.menu_loadlist).getTitle().toString());
        assertEquals("Settings", shadowOf(home).getOptionsMenu().findItem(R.id.menu_set).getTitle().toString());
        // Views are taken from the adapter with a null convertView, so rows can be inspected and
        // clicked without laying out the list.
        ExpandableListAdapter adapter = home.mListView.getExpandableListAdapter();
        assertEquals("a company in use, not expired", "Example Co", ((TextView) adapter.getGroupView(1, true, null, home.mListView)
                .findViewById(R.id.company_name)).getText().toString());
        // Only the one company folder is listed here; "Private notes" is not under the company.
        assertEquals(1, adapter.getChildrenCount(1));
        View row = adapter.getChildView(1, 0, true, null, home.mListView);
        assertEquals("Handbooks", ((TextView) row.findViewById(R.id.tv_name)).getText().toString());

        // The personal group loads its own folders when it opens.
        home.mListView.expandGroup(0);
        // Expanding group 0 starts its own load, and getChildLoaded()[0] turns true when that load
        // has returned.
        waitUntil(() -> home.mPresenter.getChildLoaded()[0]);
        assertEquals("Private notes", ((ShareFolder) adapter.getChild(0, 0)).root_name);

        // A click on the row the adapter built is expected to open that folder's file page.
        row.performClick();
        Intent opened = shadowOf(home).getNextStartedActivity();
        assertEquals(CommonFileActivity.class.getName(), opened.getComponent().getClassName());
        Node node = CommonFileActivityBundler.parse(opened).node();
        assertEquals("Handbooks", node.node_name);
        // A shared folder opens with pageType 6, while my files uses 1 further down; 0 is only the
        // default handed to the reader.
        assertEquals(6, CommonFileActivityBundler.parse(opened).pageType(0));
        // img_btn opens the row's action sheet, and clickListEntry then taps the settings entry in
        // the newest dialog.
        row.findViewById(R.id.img_btn).performClick();
        clickListEntry(home.getString(R.string.kc_share_folder_setting));
        assertEquals(EditShareFolderActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());

        // The header's ways in show with their names; "my files" opens the user's own files.
        View root = home.getWindow().getDecorView();
        // A height above 0 shows that these header entries were laid out as visible, not merely
        // present in the view tree.
        assertTrue(findText(root, home.getString(R.string.use_recently)).getHeight() > 0);
        assertTrue(findText(root, home.getString(R.string.star_file)).getHeight() > 0);
        TextView mine = findText(root, home.getString(R.string.my_file));
        assertTrue(mine.getHeight() > 0);
        ((View) mine.getParent()).performClick();
        // The click went to the text's parent, the whole header entry, not to the label.
        Intent myFiles = shadowOf(home).getNextStartedActivity();
        assertEquals(1, CommonFileActivityBundler.parse(myFiles).pageType(0));
        assertTrue(KnowledgeCenterActivity.FILE_NODE_MINE_ID.equals(CommonFileActivityBundler.parse(myFiles).node().node_id));

        // The add menu, opened, names its buttons.
        ((com.getbase.floatingactionbutton.FloatingActionsMenu) home.findViewById(R.id.fab_menu)).expand();
        // Once the add menu is expanded, its label for creating a shared folder must be shown with
        // a height.
        assertTrue(findText(root, home.getString(R.string.create_root_folder)).getHeight() > 0);
    }
}
