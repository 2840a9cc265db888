/*
 * Drives the worksheet settings screen against the test server. A tap on a setting row opens a
 * text dialog, answer() fills that dialog and confirms it, and each change is checked both on the
 * screen label and through detail(). All steps run in order on one activity, so each check sees
 * the value left by the step before it.
 */
package com.lorbedor.presentation.ui.worksheet;

import static org.junit.Assert.assertEquals;

import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.lorbedor.R;
import com.lorbedor.data.model.net.app.AppWorkSheet;

import in.workarounds.bundler.Bundler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * Administering a worksheet: the settings screen shows the worksheet's name from the server;
 * a new name entered there is stored at the server and shown; an empty name is refused. A new
 * name of its records is stored and shown the same way.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class WorkSheetSettingActivityTest extends WorksheetScreenTestBase {

    /**
     * Depth-first search: returns the view itself if it is an EditText, otherwise the first match
     * among its children in order, and null when the tree holds none.
     */
    private static EditText findEditText(View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                EditText found = findEditText(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Acts on the most recently shown dialog, so a click that opens it must come first. A dialog
     * with no EditText makes the setText call throw NullPointerException.
     */
    private static void answer(String text) throws Exception {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        findEditText(dialog.getWindow().getDecorView()).setText(text);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    @Test
    public void aNewNameIsStoredAndShownAndAnEmptyOneRefused() throws Exception {
        AppWorkSheet sheet = new AppWorkSheet(WORKSHEET_ID);
        WorkSheetSettingActivity activity = Robolectric.buildActivity(WorkSheetSettingActivity.class,
                Bundler.workSheetSettingActivity(sheet, null, APP_ID, null, SECTION_ID, false, false).intent(mApp))
                .setup().get();
        // Only the id is passed in, so the name checked next must have been loaded during setup
        // and this idle.
        idle();
        TextView name = activity.findViewById(R.id.tv_name_value);
        assertEquals("Purchase requests", name.getText().toString());

        activity.findViewById(R.id.ll_name).performClick();
        answer("Purchases");
        assertEquals("Purchases", name.getText().toString());
        assertEquals("Purchases", detail().mName);

        activity.findViewById(R.id.ll_name).performClick();
        // Two spaces count as empty: both the label and the stored name keep the previous value.
        answer("  ");
        assertEquals("Purchases", name.getText().toString());
        assertEquals("Purchases", detail().mName);

        // the records' name ("record name")
        activity.findViewById(R.id.ll_record_name).performClick();
        answer("Purchase");
        assertEquals("Purchase", ((TextView) activity.findViewById(R.id.tv_record_name_value)).getText().toString());
        assertEquals("Purchase", detail().mEntityname);
    }
}
