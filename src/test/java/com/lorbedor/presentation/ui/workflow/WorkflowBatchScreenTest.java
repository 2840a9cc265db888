package com.lorbedor.presentation.ui.workflow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.lorbedor.R;
import com.lorbedor.data.net.common.NetConstant;
import com.lorbedor.domain.interactor.qiniu.MyQiniuZone;
import com.lorbedor.presentation.ui.workflow.widget.OpinionBottomDialog;
import com.lorbedor.presentation.ui.workflow.widget.SelectBatchBottomDialog;
import com.lorbedor.presentation.ui.worksheet.WorkSheetSignatureBoardActivity;
import com.lorbedor.presentation.ui.worksheet.WorksheetScreenTestBase;

import in.workarounds.bundler.Bundler;

import java.time.Duration;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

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
 * then batch approval and selects all; as their step asks for a signature, the opinion sheet of the
 * bar's Refuse and Approve stays open and names the action. She signs and approves; both purchase
 * requests leave her to-dos, and the server's address of her signature on them serves the file.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class WorkflowBatchScreenTest {

    private StubServer mServer;
    private final String mUpload = NetConstant.PrivateQiniuUp;

    @Before
    public void setUp() throws Exception {
        mServer = StubServer.start(0);
        NetConstant.PrivateQiniuUp = mServer.getHost() + "/upload";
        MyQiniuZone.getInstance().setNeedRefreshUploader(true);
    }

    @After
    public void tearDown() {
        mServer.stop();
        NetConstant.PrivateQiniuUp = mUpload;
        MyQiniuZone.getInstance().setNeedRefreshUploader(true);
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
        tap(batch.getView().findViewById(R.id.tv_batch_approval));
        tap(screen.findViewById(R.id.cb_select_all));
        // Their step asks for a signature, so the sheet stays open and names the action of the bar's button.
        tap(screen.findViewById(R.id.tv_batch_refuse));
        assertEquals("Action: Refuse", actionOf(screen));
        tap(find(screen, OpinionBottomDialog.class).getView().findViewById(R.id.tv_cancel));
        WorkflowTestSupport.waitUntil(() -> find(screen, OpinionBottomDialog.class) == null);
        tap(screen.findViewById(R.id.tv_batch_pass));
        assertEquals("Action: Approve", actionOf(screen));

        // She signs on the board, waits for the signature to upload and approves both.
        View sheet = find(screen, OpinionBottomDialog.class).getView();
        tap(sheet.findViewById(R.id.tv_add_signature));
        WorksheetScreenTestBase.pick(screen.getString(R.string.signature_use_new));
        WorkSheetSignatureBoardActivity board = Robolectric.buildActivity(WorkSheetSignatureBoardActivity.class,
                shadowOf(screen).getNextStartedActivity()).setup().get();
        View pad = board.findViewById(R.id.signature_view);
        assertTrue(pad.isShown() && pad.getHeight() > 0);
        int[] at = new int[2];
        pad.getLocationInWindow(at);
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP}) {
            at[0] += pad.getWidth() / 5;
            board.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, at[0], at[1] + pad.getHeight() / 2, 0));
        }
        assertTrue(board.findViewById(R.id.tv_reinput).isShown());
        shadowOf(board).clickMenuItem(R.id.menu_confirm);
        WorkflowTestSupport.waitUntil(board::isFinishing);
        // The sheet shows the signature and, half a second on, calls up the keyboard (a sheet closed before that
        // ends the app); then she taps Confirm until the signature has uploaded (until then Confirm only tells her so).
        WorkflowTestSupport.waitUntil(() -> sheet.findViewById(R.id.iv_signature).isShown());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        View confirm = sheet.findViewById(R.id.tv_submit);
        WorkflowTestSupport.waitUntil(() -> !confirm.isShown() || !confirm.performClick());
        WorkflowTestSupport.waitUntil(() -> {
            try {
                return alice.todos(4).isEmpty();
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
        assertEquals(0, alice.todos(4).size());
        // The server keeps her signature on both items, at an address that serves the uploaded file.
        JsonArray handled = alice.post("workflow/v1/instance/getTodoList", "{\"type\":4,\"complete\":true}").getAsJsonArray();
        assertEquals(2, handled.size());
        for (JsonElement done : handled) {
            String signature = done.getAsJsonObject().getAsJsonObject("workItem").getAsJsonObject("signature").get("server").getAsString();
            try (Response file = new OkHttpClient().newCall(new Request.Builder().url(signature).build()).execute()) {
                assertEquals(200, file.code());
            }
        }
    }

    /** Taps a view once it shows, sized. */
    private static void tap(View view) {
        WorkflowTestSupport.waitUntil(() -> view.isShown() && view.getHeight() > 0);
        view.performClick();
    }

    /** Waits for the opinion sheet; the action its title names. */
    private static String actionOf(NewWorkFlowToDoPagerActivity screen) {
        WorkflowTestSupport.waitUntil(() -> find(screen, OpinionBottomDialog.class) != null);
        TextView title = find(screen, OpinionBottomDialog.class).getView().findViewById(R.id.tv_approval_name);
        assertTrue(title.isShown() && title.getHeight() > 0);
        return title.getText().toString();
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
