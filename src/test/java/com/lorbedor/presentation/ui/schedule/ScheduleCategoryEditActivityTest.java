/*
 * Robolectric tests for the category editor and the category header widget, each run against a
 * fresh stub server signed in as the demo account. The first test drives the editor activity and
 * waits for its list to render, since the list loads asynchronously. It then checks every change
 * against the server's own category list, read through a separate peer session. The second test
 * builds the header view alone and records which callback each tap triggers.
 */
package com.lorbedor.presentation.ui.schedule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.view.View;
import android.view.ViewGroup;

import com.google.gson.JsonArray;
import com.lorbedor.R;
import com.lorbedor.presentation.ui.schedule.widget.ScheduleCategoryHeaderView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import in.workarounds.bundler.Bundler;
import stubserver.StubServer;

/**
 * Managing event categories (the cooperation tab's category setting opens this editor): the
 * default category is listed without a delete action; a new one is added and then deleted.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class ScheduleCategoryEditActivityTest {

    private StubServer mServer;

    @Before
    public void setUp() throws Exception {
        mServer = StubServer.start(0);
        ScheduleTestSupport.signIn(mServer, "demo@example.com", "demo1234");
    }

    @After
    public void tearDown() {
        // The component's global entity is reset so state from this test's sign-in does not carry
        // into the next test, then the server is stopped.
        ScheduleTestSupport.component().globalEntity().reset();
        mServer.stop();
    }

    @Test
    public void aCategoryIsAddedAndDeleted() throws Exception {
        ScheduleCategoryEditActivity editor = Robolectric.buildActivity(ScheduleCategoryEditActivity.class,
                Bundler.scheduleCategoryEditActivity().intent(RuntimeEnvironment.getApplication())).setup().get();
        // Rows are searched only after the default category's text appears; until then findText
        // returns null and the casts below would fail.
        ScheduleTestSupport.waitUntil(() -> ScheduleTestSupport.findText(editor, "Work") != null);
        // Each name sits directly in its row, so the text view's parent is the row holding that
        // category's delete action.
        View workRow = (View) ScheduleTestSupport.findText(editor, "Work").getParent();
        assertEquals(View.GONE, workRow.findViewById(R.id.tv_schedule_category_delete).getVisibility());

        // The padded name is expected back trimmed: both the new row's text and the server's
        // categoryName read "Family".
        editor.saveCategory(null, "  Family ");
        ScheduleTestSupport.waitUntil(() -> ScheduleTestSupport.findText(editor, "Family") != null);
        ScheduleTestSupport.Peer demo = new ScheduleTestSupport.Peer(mServer, "demo@example.com", "demo1234");
        JsonArray categories = demo.get("v1/calendar/get_user_categories", Collections.<String, String>emptyMap()).getAsJsonArray();
        // Two entries: the default category plus the new one, which comes after it at index 1.
        assertEquals(2, categories.size());
        assertEquals("Family", categories.get(1).getAsJsonObject().get("categoryName").getAsString());

        ViewGroup familyRow = (ViewGroup) ScheduleTestSupport.findText(editor, "Family").getParent();
        familyRow.findViewById(R.id.tv_schedule_category_delete).performClick();
        // Deletion is waited for rather than checked right after the click; the server count then
        // drops back to one.
        ScheduleTestSupport.waitUntil(() -> ScheduleTestSupport.findText(editor, "Family") == null);
        assertNull(ScheduleTestSupport.findText(editor, "Family"));
        assertEquals(1, demo.get("v1/calendar/get_user_categories", Collections.<String, String>emptyMap()).getAsJsonArray().size());
    }

    @Test
    public void theCategoryHeaderAsksToSelectOrUnselectTheTappedRow() {
        ScheduleCategoryHeaderView header = new ScheduleCategoryHeaderView(RuntimeEnvironment.getApplication());
        final List<String> asked = new ArrayList<>();
        header.setWorkCallback(new ScheduleCategoryHeaderView.SelectWorkCallback() {
            @Override
            public void onSelect() {
                asked.add("select work");
            }

            @Override
            public void onUnSelect() {
                asked.add("unselect work");
            }
        });
        // With nothing selected, a tap asks only to select. After selectWorkSchedule marks the row
        // selected, the same tap asks to unselect, so the recorded order is exactly select, then
        // unselect.
        header.findViewById(R.id.rl_schedule_work_layout).performClick();
        header.selectWorkSchedule();
        header.findViewById(R.id.rl_schedule_work_layout).performClick();
        assertEquals(Arrays.asList("select work", "unselect work"), asked);
    }
}
