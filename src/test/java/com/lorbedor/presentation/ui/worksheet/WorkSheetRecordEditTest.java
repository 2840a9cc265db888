/*
 * Checks that a record's edits made on its detail screen are saved to the stub server. The test
 * opens the record screen for ROW_LAPTOP and finds the detail fragment holding the TITLE control.
 * It then changes that control, picks a contact for "Requester" by posting a
 * ContactSelectResultEvent, and sets "Needed by" to 20 February 2024 in the date picker. Finally
 * it sends menu_update and reads the row back from the server and through mViewData. collect
 * gathers detail fragments through nested fragment managers. openDatePicker tells a newly shown
 * dialog apart from older ones by comparing it with the latest dialog from before the click.
 */
package com.lorbedor.presentation.ui.worksheet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorbedor.R;
import com.lorbedor.data.model.local.Contact;
import com.lorbedor.data.model.net.worksheet.WorksheetTemplateControl;
import com.lorbedor.presentation.eventbus.MDEventBus;
import com.lorbedor.presentation.ui.addressbook.AddressBookSelectActivity;
import com.lorbedor.presentation.ui.addressbook.event.ContactSelectResultEvent;
import com.lorbedor.presentation.ui.worksheet.fragment.WorkSheetRecordDetailFragment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import in.workarounds.bundler.Bundler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;

/**
 * Editing a record's fields: an edited field of an opened row, the member its member field
 * gets from the member picker (its "Change" entry), and the day its date field gets from the date
 * picker, are saved with the update menu; the date picker then opens at the saved day.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, qualifiers = "h1600dp")
public class WorkSheetRecordEditTest extends WorksheetScreenTestBase {

    /**
     * Control ids, matched against mControlId and used as keys into the stub server's stored row
     * values.
     */
    static final String TITLE = "65a100000000000000000001";
    static final String REQUESTER = "65a100000000000000000005";
    static final String NEEDED_BY = "65a100000000000000000003";

    /**
     * Depth-first walk that adds every WorkSheetRecordDetailFragment found in fm and in the child
     * managers below it; only added fragments are descended into, since an unattached fragment
     * throws when asked for its child manager.
     */
    static void collect(FragmentManager fm, List<WorkSheetRecordDetailFragment> out) {
        for (Fragment f : fm.getFragments()) {
            if (f instanceof WorkSheetRecordDetailFragment) {
                out.add((WorkSheetRecordDetailFragment) f);
            }
            if (f.isAdded()) {
                collect(f.getChildFragmentManager(), out);
            }
        }
    }

    @Test
    public void theUpdateMenuSavesTheEditedFields() throws Exception {
        WorkSheetRecordDetailFragmentActivity activity = Robolectric.buildActivity(WorkSheetRecordDetailFragmentActivity.class,
                Bundler.workSheetRecordDetailFragmentActivity(WORKSHEET_ID, 1, 2).mRowId(ROW_LAPTOP).mSourceId(VIEW_ALL)
                        .mAppId(APP_ID).intent(mApp)).setup().visible().get();
        List<WorkSheetRecordDetailFragment> all = new ArrayList<>();
        // The list is cleared on every poll so fragments found by earlier, failed polls are not
        // counted twice.
        waitUntil(() -> {
            all.clear();
            collect(activity.getSupportFragmentManager(), all);
            return all.stream().anyMatch(f -> f.getControls().stream().anyMatch(c -> TITLE.equals(c.mControlId)));
        });
        WorkSheetRecordDetailFragment detail = null;
        WorksheetTemplateControl title = null;
        // If more than one fragment holds the TITLE control, the last one found in collect's order
        // wins.
        for (WorkSheetRecordDetailFragment f : all) {
            for (WorksheetTemplateControl c : f.getControls()) {
                if (TITLE.equals(c.mControlId)) {
                    title = c;
                    detail = f;
                }
            }
        }
        assertNotNull(title);
        // The control object is changed in place and handed to addUpdateControls; the titleName
        // assertion after menu_update checks that this value reached the row.
        title.value = "Laptop and dock";
        detail.addUpdateControls(title);

        // the member field opens the member picker, whose pick (Alice) comes back to the field
        RecyclerView fields = detail.getView().findViewById(R.id.recycler_view);
        waitUntil(() -> WorkSheetRecordDetailFragmentActivityTest.field(fields, "Requester") != null);
        WorkSheetRecordDetailFragmentActivityTest.field(fields, "Requester").performClick();
        idle();
        // "Change" is searched for in the dialog that the Requester click opened, the latest one
        // shown.
        View change = WorkSheetRelationTest.findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Change");
        // Climbs from the text to the item view directly under the AdapterView, because
        // performItemClick needs that view and its position.
        while (!(change.getParent() instanceof AdapterView)) {
            change = (View) change.getParent();
        }
        AdapterView<?> sheet = (AdapterView<?>) change.getParent();
        sheet.performItemClick(change, sheet.getPositionForView(change), 0);
        // Robolectric only records the started picker activity; none runs, so the pick is
        // delivered below by posting the result event itself.
        Intent picker = shadowOf(activity).getNextStartedActivity();
        assertEquals(AddressBookSelectActivity.class.getName(), picker.getComponent().getClassName());
        Contact alice = new Contact();
        alice.contactId = OTHER_ACCOUNT;
        alice.fullName = "Alice Chen";
        // The event is addressed to the detail fragment by its class and getEventBusId, with Alice
        // as the only contact.
        MDEventBus.getBus().post(new ContactSelectResultEvent(WorkSheetRecordDetailFragment.class, detail.getEventBusId(),
                Collections.singletonList(alice)));
        idle();

        // "Needed by" opens the date picker at the row's day; a tap on the 20th and OK put that day in the field
        AlertDialog dates = openDatePicker(fields);
        // shownTexts joins the dialog's texts with "|", so the prefix "2024|Thu, Feb 1|" means the
        // picker opened at 1 February 2024.
        assertTrue(shownTexts(dates.getWindow().getDecorView()), shownTexts(dates.getWindow().getDecorView()).startsWith("2024|Thu, Feb 1|"));
        assertTrue(tapDay(dates.getWindow().getDecorView(), 20, "20 February 2024"));
        idle();
        assertTrue(shownTexts(dates.getWindow().getDecorView()), shownTexts(dates.getWindow().getDecorView()).startsWith("2024|Tue, Feb 20|"));
        withText(dates.getWindow().getDecorView(), "OK").performClick();
        // Both conditions are needed: the dialog must have closed and the field must read "Needed
        // by|2024-02-20|".
        waitUntil(() -> !dates.isShowing() && shownTexts(WorkSheetRecordDetailFragmentActivityTest.field(fields, "Needed by")).equals("Needed by|2024-02-20|"));

        // The menu handler is called directly with a RoboMenuItem carrying menu_update, with no
        // real menu inflated.
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.menu_update));
        // The save completes later, so the test waits for the requester value to reach the server
        // before checking the three values.
        waitUntil(() -> String.valueOf(mServer.getState().worksheetStore.sheets.get(WORKSHEET_ID).rows.get(ROW_LAPTOP).values.get(REQUESTER)).contains(OTHER_ACCOUNT));

        assertEquals("Laptop and dock", mViewData.getRowById(WORKSHEET_ID, ROW_LAPTOP, 0, "", VIEW_ALL, APP_ID, null)
                .toBlocking().first().titleName);
        String requester = mServer.getState().worksheetStore.sheets.get(WORKSHEET_ID).rows.get(ROW_LAPTOP).values.get(REQUESTER);
        // The stored requester value must carry both Alice's account id and her name.
        assertTrue(requester, requester.contains(OTHER_ACCOUNT) && requester.contains("Alice"));
        String neededBy = mServer.getState().worksheetStore.sheets.get(WORKSHEET_ID).rows.get(ROW_LAPTOP).values.get(NEEDED_BY);
        // Only the date prefix is checked, so anything stored after "2024-02-20" does not matter.
        assertTrue(neededBy, neededBy.startsWith("2024-02-20"));

        // the saved day is where the picker opens next
        AlertDialog again = openDatePicker(fields);
        assertTrue(shownTexts(again.getWindow().getDecorView()), shownTexts(again.getWindow().getDecorView()).startsWith("2024|Tue, Feb 20|"));
        // Back dismisses the picker without choosing a day, leaving the saved value untouched.
        again.onBackPressed();
        assertFalse(again.isShowing());
    }

    /** Taps the shown "Needed by" field and waits for the date picker it opens. */
    static AlertDialog openDatePicker(RecyclerView fields) throws InterruptedException {
        // Captured before the click so the wait can tell the newly opened picker from any dialog
        // shown earlier, such as the first date picker.
        Dialog before = ShadowDialog.getLatestDialog();
        View field = WorkSheetRecordDetailFragmentActivityTest.field(fields, "Needed by");
        // A zero height means the field was never laid out, and the click would then test nothing
        // visible.
        assertTrue(field.getHeight() > 0);
        field.performClick();
        waitUntil(() -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog().isShowing());
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }
}
