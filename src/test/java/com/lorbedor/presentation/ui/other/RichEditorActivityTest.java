/*
 * Opens the rich editor with an owner class and an id, replaces its HTML and presses confirm. A
 * listener on the app's event bus then catches the EventRichEditorResult, whose check() matches
 * that owner and id. A second test opens the editor with a false third argument and inspects the
 * options menu and the format bar. Menus come from RoboMenu, and the confirm item is passed
 * straight to onOptionsItemSelected rather than tapped.
 */
package com.lorbedor.presentation.ui.other;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.Menu;
import android.view.View;

import com.lorbedor.R;
import com.lorbedor.presentation.eventbus.MDEventBus;
import com.lorbedor.presentation.ui.task.event.EventRichEditorResult;

import in.workarounds.bundler.Bundler;

import jp.wasabeef.richeditor.RichEditor;

import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.fakes.RoboMenuItem;

/**
 * Rich-text editing: the edited description goes back to the screen that opened the editor;
 * opened read-only, the editor offers no confirm and no formatting.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class RichEditorActivityTest {

    public static class Listener {
        /**
         * Stays null until a result is posted; a second post would replace it.
         */
        EventRichEditorResult event;

        @Subscribe
        public void onResult(EventRichEditorResult e) {
            event = e;
        }
    }

    @Test
    public void confirmHandsTheEditedTextBack() {
        Listener listener = new Listener();
        // Registered before the editor is built and unregistered in finally, so a failed assertion
        // does not leave the listener on the shared bus.
        MDEventBus.getBus().register(listener);
        try {
            RichEditorActivity activity = Robolectric.buildActivity(RichEditorActivity.class,
                    Bundler.richEditorActivity(RichEditorActivityTest.class, "task-9").mContent("<p>old</p>")
                            .intent(RuntimeEnvironment.getApplication())).setup().get();
            RichEditor editor = activity.findViewById(R.id.rich_editor);
            editor.setHtml("<p>new description</p>");

            // A bare menu item carrying only the confirm id stands in for a tap on the action bar.
            activity.onOptionsItemSelected(new RoboMenuItem(R.id.action_confirm));

            // Checked with no looper idle in between, so the result has to arrive before
            // onOptionsItemSelected returns.
            assertNotNull("nothing was handed back", listener.event);
            assertTrue(listener.event.check(RichEditorActivityTest.class, "task-9"));
            assertEquals("<p>new description</p>", listener.event.mContent);
            assertTrue(activity.isFinishing());
        } finally {
            MDEventBus.getBus().unregister(listener);
        }
    }

    @Test
    public void readOnlyOffersNoConfirm() {
        // The third bundler argument is false here, the only difference from the confirm test's
        // launch.
        RichEditorActivity activity = Robolectric.buildActivity(RichEditorActivity.class,
                Bundler.richEditorActivity(RichEditorActivityTest.class, "task-9", false).mContent("<p>text</p>")
                        .intent(RuntimeEnvironment.getApplication())).setup().get();
        Menu menu = new RoboMenu(activity);
        activity.onCreateOptionsMenu(menu);
        // onCreateOptionsMenu added no confirm item to the fresh menu.
        assertNull(menu.findItem(R.id.action_confirm));
        assertEquals(View.GONE, activity.findViewById(R.id.rich_editor_format_bar).getVisibility());
    }
}
