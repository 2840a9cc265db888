/*
 * Drives the delegation list screen against a stub server. Delegations are posted straight to the
 * API as Alice, then the app signs in as her and the screen is built and polled until its rows
 * appear. One test ends Bob's delegation from its row and checks both the server state and the
 * list. The other checks that a second page is added below the first.
 */
package com.lorbedor.presentation.ui.workflow;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.lorbedor.R;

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

import java.util.TimeZone;

import stubserver.State;
import stubserver.StubServer;

/**
 * The delegation list as the to-do page's tip opens it: Alice's delegations to Bob and Demo are
 * listed with their end in the phone's time; ending Bob's there (the row's "End delegation" button, then confirm) ends it on the server and takes
 * its row off the list.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class DelegateListScreenTest {

    private StubServer mServer;
    /**
     * Captured when the test instance is created, before setUp changes the default, so tearDown
     * can put back the zone that other tests run with.
     */
    private final TimeZone mZone = TimeZone.getDefault();

    @Before
    public void setUp() throws Exception {
        // Without this, the expected end time would depend on the zone of the machine running the
        // test.
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
        mServer = StubServer.start(0);
    }

    @After
    public void tearDown() {
        mServer.stop();
        TimeZone.setDefault(mZone);
    }

    @Test
    public void aDelegationIsListedAndEndedFromItsRow() throws Exception {
        WorkflowTestSupport.Member alice = new WorkflowTestSupport.Member(mServer, "alice@example.com", "alice1234");
        for (String trustee : new String[]{WorkflowTestSupport.BOB, WorkflowTestSupport.DEMO}) {
            // These are posted before the app signs in, so the screen's first load already finds
            // both delegations.
            alice.post("workflow/delegation/add", "{\"companyId\":\"" + WorkflowTestSupport.COMPANY + "\",\"trustee\":\""
                    + trustee + "\",\"endDate\":\"2099-12-31 18:00\",\"apkIds\":[]}");
        }
        WorkflowTestSupport.signIn(mServer, "alice@example.com", "alice1234");

        DelegateListActivity screen = Robolectric.buildActivity(DelegateListActivity.class,
                Bundler.delegateListActivity().intent(RuntimeEnvironment.getApplication())).setup().get();
        RecyclerView rows = screen.findViewById(R.id.recycleView);
        // Rows come from an asynchronous load, so the test polls until both are laid out instead
        // of checking once.
        WorkflowTestSupport.waitUntil(() -> rows.getChildCount() == 2);

        // Its end, kept by the server in GMT+8, reads in the phone's time (UTC).
        assertEquals("2099-12-31 10:00", ((TextView) rows.getChildAt(0).findViewById(R.id.item_deletagiontime)).getText().toString());
        TextView end = rows.getChildAt(0).findViewById(R.id.btn_finish);
        assertTrue(end.isShown() && end.getHeight() > 0);
        assertEquals("End delegation", end.getText().toString());
        end.performClick();
        WorkflowTestSupport.waitUntil(() -> ShadowDialog.getLatestDialog() instanceof MaterialDialog);
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        // Takes the first delegation in the server's store and then asserts that it is Bob's, so
        // the check holds only if that entry is the one just ended.
        State.Delegation delegation = mServer.getState().delegations.values().iterator().next();
        // Status 0 is what the test expects of an ended delegation; it is polled because the
        // answer arrives asynchronously.
        WorkflowTestSupport.waitUntil(() -> delegation.status == 0);
        assertEquals(WorkflowTestSupport.BOB, delegation.trustee);
        // Its row goes; the other delegation stays listed.
        WorkflowTestSupport.waitUntil(() -> rows.getChildCount() == 1);
        assertEquals("Demo User", ((TextView) rows.getChildAt(0).findViewById(R.id.item_name)).getText().toString());
    }

    @Test
    public void aSecondPageIsAddedBelowTheFirst() throws Exception {
        WorkflowTestSupport.Member alice = new WorkflowTestSupport.Member(mServer, "alice@example.com", "alice1234");
        // With i % 2 alternating the trustees, Bob and Demo get six delegations each; twelve makes
        // a first page of ten plus two more.
        for (int i = 0; i < 12; i++) {
            alice.post("workflow/delegation/add", "{\"companyId\":\"" + WorkflowTestSupport.COMPANY + "\",\"trustee\":\""
                    + (i % 2 == 0 ? WorkflowTestSupport.BOB : WorkflowTestSupport.DEMO) + "\",\"endDate\":\"2099-12-31 18:00\",\"apkIds\":[]}");
        }
        WorkflowTestSupport.signIn(mServer, "alice@example.com", "alice1234");
        DelegateListActivity screen = Robolectric.buildActivity(DelegateListActivity.class,
                Bundler.delegateListActivity().intent(RuntimeEnvironment.getApplication())).setup().get();
        RecyclerView rows = screen.findViewById(R.id.recycleView);
        WorkflowTestSupport.waitUntil(() -> rows.getChildCount() == 10);
        // Scrolled to the end, the list loads its second page: its two rows are inserted after the ten shown.
        int[] inserted = new int[2];
        // Registered only after the first page shows, so it sees only the second page's insertion;
        // each call overwrites the array, so the last insertion wins.
        rows.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                inserted[0] = positionStart;
                inserted[1] = itemCount;
            }
        });
        NestedScrollView scroll = screen.findViewById(R.id.nesScrollView);
        // Content height minus viewport height is the largest scroll offset, that is, the very
        // bottom of the list.
        scroll.scrollTo(0, scroll.getChildAt(0).getMeasuredHeight() - scroll.getMeasuredHeight());
        WorkflowTestSupport.waitUntil(() -> rows.getChildCount() == 12);
        // The insertion should start at position 10, right after rows 0 to 9, with 2 items (12
        // minus 10).
        assertArrayEquals(new int[]{10, 2}, inserted);
    }
}
