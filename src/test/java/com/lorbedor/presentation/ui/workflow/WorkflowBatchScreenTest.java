package com.lorbedor.presentation.ui.workflow;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.lorbedor.R;
import com.lorbedor.presentation.ui.workflow.widget.SelectBatchBottomDialog;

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
 * Batch approval on the to-do screen as the home page opens it: Alice picks "batch" in the menu,
 * then batch approval, selects all and approves (the opinion sheet sends at once); both purchase
 * requests leave her to-dos.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class WorkflowBatchScreenTest {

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
    public void allWaitingItemsAreApprovedFromTheBatchBar() throws Exception {
        WorkflowTestSupport.Member demo = new WorkflowTestSupport.Member(mServer, "demo@example.com", "demo1234");
        WorkflowTestSupport.Member alice = new WorkflowTestSupport.Member(mServer, "alice@example.com", "alice1234");
        demo.start("r-1", null);
        demo.start("r-2", null);
        WorkflowTestSupport.signIn(mServer, "alice@example.com", "alice1234");

        NewWorkFlowToDoPagerActivity screen = Robolectric.buildActivity(NewWorkFlowToDoPagerActivity.class,
                Bundler.newWorkFlowToDoPagerActivity(null).parentIndex(0).childIndex(0).intent(RuntimeEnvironment.getApplication()))
                .setup().get();
        WorkflowTestSupport.waitUntil(() -> {
            RecyclerView rows = shown(screen.getWindow().getDecorView());
            return rows != null && rows.getAdapter().getItemCount() == 2;
        });

        shadowOf(screen).clickMenuItem(R.id.menu_batch);
        SelectBatchBottomDialog batch = find(screen, SelectBatchBottomDialog.class);
        batch.getView().findViewById(R.id.tv_batch_approval).performClick();
        screen.findViewById(R.id.cb_select_all).performClick();
        screen.findViewById(R.id.tv_batch_pass).performClick();
        // The opinion sheet opens and, as no step asks for a signature or password, sends at once.
        WorkflowTestSupport.waitUntil(() -> {
            try {
                return alice.todos(4).isEmpty();
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
        assertEquals(0, alice.todos(4).size());
    }

    private static <F extends Fragment> F find(NewWorkFlowToDoPagerActivity screen, Class<F> type) {
        WorkflowTestSupport.waitUntil(() -> true);
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f) && f.getView() != null) {
                return type.cast(f);
            }
        }
        return null;
    }

    private static RecyclerView shown(View view) {
        if (view.getId() == R.id.recycler_view && view.isShown()) {
            return (RecyclerView) view;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                RecyclerView found = shown(((android.view.ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
