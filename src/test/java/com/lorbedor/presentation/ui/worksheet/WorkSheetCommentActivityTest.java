/*
 * Opens WorkSheetCommentActivity in two ways. The first passes the base class's worksheet detail
 * plus ids serialized to JSON. The second passes a null detail with only the ids and app id. Both
 * tests check that the view pager has at least one page. The first then taps the comment bar and
 * checks the composer is started. The second waits until the worksheet's name is shown.
 */
package com.lorbedor.presentation.ui.worksheet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;
import com.lorbedor.R;
import com.lorbedor.data.model.net.worksheet.WorkSheetModularIds;
import com.lorbedor.presentation.ui.post.NewSendPostActivity;

import in.workarounds.bundler.Bundler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Commenting on a worksheet: the discussion screen, opened as the worksheet screen opens it,
 * shows its pages and its comment bar starts the post composer for this worksheet.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class WorkSheetCommentActivityTest extends WorksheetScreenTestBase {

    @Test
    public void theCommentBarStartsAPostOnTheWorksheet() throws Exception {
        // The screen takes the ids as a JSON string, so they are serialized with Gson.
        WorkSheetModularIds ids = new WorkSheetModularIds();
        ids.appId = APP_ID;
        ids.viewId = VIEW_ALL;
        ids.sheetId = WORKSHEET_ID;
        WorkSheetCommentActivity activity = Robolectric.buildActivity(WorkSheetCommentActivity.class,
                Bundler.workSheetCommentActivity(detail(), new Gson().toJson(ids)).intent(mApp)).setup().get();
        idle();
        ViewPager pager = activity.findViewById(R.id.viewpager);
        assertTrue(pager.getAdapter().getCount() >= 1);

        // Robolectric only records the started activity, so its class is read from the shadow.
        activity.findViewById(R.id.rl_comment).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(NewSendPostActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void openedWithIdsOnlyAsThePageBridgeDoesItFetchesItsWorksheet() throws Exception {
        WorkSheetModularIds ids = new WorkSheetModularIds();
        ids.appId = APP_ID;
        ids.viewId = VIEW_ALL;
        ids.sheetId = WORKSHEET_ID;
        final WorkSheetCommentActivity activity = Robolectric.buildActivity(WorkSheetCommentActivity.class,
                Bundler.workSheetCommentActivity(null, new Gson().toJson(ids)).mAppId(APP_ID).intent(mApp)).setup().get();
        final String name = detail().mName;
        waitUntil(() -> withText(activity.getWindow().getDecorView(), name) != null);
        ViewPager pager = activity.findViewById(R.id.viewpager);
        assertTrue(pager.getAdapter().getCount() >= 1);
    }
}
