package com.lorbedor.presentation.ui.worksheet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.lorbedor.R;
import com.lorbedor.presentation.ui.worksheet.fragment.WorkSheetRowLogH5Fragment;

import in.workarounds.bundler.Bundler;

import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import stubserver.State;

/**
 * Following a record and commenting on it: the record's comment screen, opened from the record's
 * comment bar, shows the server's log page of the row in its log tab, follows the record through
 * its toolbar item, and a quick reply from a comment's "view reply" page is posted to the server
 * and shown at the top of the list.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class WorkSheetRowFollowCommentTest extends WorksheetScreenTestBase {

    private static final String SOURCE = WORKSHEET_ID + "|" + ROW_LAPTOP;

    @Test
    public void followTheRecordAndReplyToAComment() throws Exception {
        State state = mServer.getState();
        State.Discussion asked = comment(state, "c1", OTHER_ACCOUNT, "Which model?", null);
        comment(state, "c2", DEMO_ACCOUNT, "The 14 inch one", asked);
        mViewData.updateWorksheetRow(WORKSHEET_ID, VIEW_ALL, "[{\"controlId\":\"65a100000000000000000002\",\"type\":8,\"value\":\"1500\"}]",
                null, APP_ID, ROW_LAPTOP).toBlocking().first();

        // the record's comment bar opens its comment screen
        WorkSheetRecordDetailFragmentActivity record = Robolectric.buildActivity(WorkSheetRecordDetailFragmentActivity.class,
                Bundler.workSheetRecordDetailFragmentActivity(WORKSHEET_ID, 1, 2).mRowId(ROW_LAPTOP).mSourceId(VIEW_ALL)
                        .mAppId(APP_ID).intent(mApp)).setup().visible().get();
        idle();
        View comments = record.findViewById(R.id.rl_count_comment);
        assertTrue(comments.isShown() && comments.getWidth() > 0);
        comments.performClick();
        WorkSheetCommentFileActivity activity = Robolectric.buildActivity(WorkSheetCommentFileActivity.class,
                shadowOf(record).getNextStartedActivity()).setup().get();
        idle();

        // its log tab loads the server's log page of the row, which lists the row's field changes
        WebView log = find(activity.getSupportFragmentManager(), WorkSheetRowLogH5Fragment.class).getView().findViewById(R.id.mWebView);
        String page = new String(new URL(shadowOf(log).getLastLoadedUrl()).openStream().readAllBytes(), StandardCharsets.UTF_8);
        assertTrue(page, page.contains("Amount 1200 → 1500"));

        // follow: the toolbar item opens the follow sheet; its row switches following on
        shadowOf(activity).clickMenuItem(R.id.follow_status);
        ShadowDialog.getLatestDialog().findViewById(R.id.item_follow_status).performClick();
        idle();
        assertTrue(state.worksheetStore.sheets.get(WORKSHEET_ID).rows.get(ROW_LAPTOP).followers.contains(DEMO_ACCOUNT));

        // the newest comment (a reply) is first; "view reply" opens the comment it answers
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        list.getChildAt(0).findViewById(R.id.tv_view_reply).performClick();
        Intent reply = shadowOf(activity).getNextStartedActivity();
        assertEquals(CommentReplyDialogActivity.class.getName(), reply.getComponent().getClassName());

        CommentReplyDialogActivity dialog = Robolectric.buildActivity(CommentReplyDialogActivity.class, reply).setup().get();
        idle();
        ((EditText) dialog.findViewById(R.id.et_reply)).setText("Ordered it");
        dialog.findViewById(R.id.tv_send).performClick();
        idle();

        State.Discussion sent = null;
        for (State.Discussion d : state.discussions.values()) {
            if ("Ordered it".equals(d.message)) {
                sent = d;
            }
        }
        assertEquals(SOURCE, sent.sourceId);
        assertEquals(asked.discussionId, sent.replyId);
        assertTrue(dialog.isFinishing());
        assertEquals(3, list.getAdapter().getItemCount());
    }

    private static State.Discussion comment(State state, String id, String author, String text, State.Discussion to) {
        State.Discussion d = new State.Discussion();
        d.discussionId = id;
        d.sourceId = SOURCE;
        d.sourceType = 8;
        d.message = text;
        d.createAccountId = author;
        d.createTime = State.now();
        if (to != null) {
            d.replyId = to.discussionId;
            d.replyAccountId = to.createAccountId;
        }
        state.discussions.put(id, d);
        return d;
    }
}
