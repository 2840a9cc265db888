package com.lorbedor.presentation.ui.other;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.lorbedor.presentation.eventbus.MDEventBus;
import com.lorbedor.presentation.ui.task.event.EventRichEditorResult;
import com.lorbedor.presentation.ui.worksheet.fragment.WorkSheetRecordDetailFragment;

import in.workarounds.bundler.Bundler;

import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * A record's rich-text field opens in the editor page; what the page saves goes back to the
 * record (its screen and field) and the editor closes.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class RichTextEditorActivityTest {

    /**
     * Public class and method so EventBus can deliver EventRichEditorResult to it.
     */
    public static class Listener {
        EventRichEditorResult result;

        @Subscribe
        public void on(EventRichEditorResult e) {
            result = e;
        }
    }

    /**
     * Opens the editor page for a record field, with owner class, id, control id and control name,
     * and calls its Save method directly with new HTML. The listener is registered only around
     * that call, so just that call's event is caught. Idling the main looper lets any delivery the
     * save posted to the main thread run before the listener comes off the bus. The result must
     * carry the owner and id, the control id and the new HTML, and the activity must be finishing.
     */
    @Test
    public void theSavedContentGoesBackToTheRecordsField() {
        RichTextEditorActivity activity = Robolectric.buildActivity(RichTextEditorActivity.class,
                Bundler.richTextEditorActivity(WorkSheetRecordDetailFragment.class, "bus-1", true)
                        .mContent("<p>old</p>").mControlId("c-1").mControlName("Notes").mIntoEditMode(true)
                        .intent(RuntimeEnvironment.getApplication())).setup().get();
        // The toolbar title comes from the mControlName extra.
        assertEquals("Notes", activity.getNavToolbar().getTitle().toString());

        Listener listener = new Listener();
        MDEventBus.getBus().register(listener);
        try {
            activity.Save("<p>new</p>");
            shadowOf(Looper.getMainLooper()).idle();
        } finally {
            // The listener leaves the bus here, but the field keeps the result for the assertions
            // below.
            MDEventBus.getBus().unregister(listener);
        }
        assertNotNull(listener.result);
        // check() matches the owner class and id given at launch, "bus-1".
        assertTrue(listener.result.check(WorkSheetRecordDetailFragment.class, "bus-1"));
        assertEquals("c-1", listener.result.mControlId);
        assertEquals("<p>new</p>", listener.result.mContent);
        assertTrue(activity.isFinishing());
    }
}
