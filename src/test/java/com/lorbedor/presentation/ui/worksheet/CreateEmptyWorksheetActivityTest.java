/*
 * Opens the create screen with the base class's app and section ids, presses create and checks the
 * server's worksheet list through the base view data. That list starts with one worksheet.
 */
package com.lorbedor.presentation.ui.worksheet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.lorbedor.R;
import com.lorbedor.data.model.net.worksheet.WorkSheetData;

import in.workarounds.bundler.Bundler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;

/**
 * Creating a worksheet: a blank worksheet named on the create screen is made in the app's
 * section at the server and the screen closes; without a name nothing is created.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class CreateEmptyWorksheetActivityTest extends WorksheetScreenTestBase {

    /**
     * idle lets the screen's setup work finish before the test acts on it.
     */
    private CreateEmptyWorksheetActivity open() throws Exception {
        CreateEmptyWorksheetActivity activity = Robolectric.buildActivity(CreateEmptyWorksheetActivity.class,
                Bundler.createEmptyWorksheetActivity().mAppId(APP_ID).mAppSectionId(SECTION_ID).intent(mApp))
                .setup().get();
        idle();
        return activity;
    }

    @Test
    public void aNamedWorksheetIsCreatedInTheSection() throws Exception {
        CreateEmptyWorksheetActivity activity = open();
        ((EditText) activity.findViewById(R.id.et_name)).setText("Suppliers");
        activity.findViewById(R.id.btn_create).performClick();
        idle();

        // The screen closing itself marks success, and the list grows from 1 to 2.
        assertTrue(activity.isFinishing());
        ArrayList<WorkSheetData> sheets = mViewData.getWorkSheets(APP_ID, null, null).toBlocking().first();
        assertEquals(2, sheets.size());
        boolean found = false;
        for (WorkSheetData sheet : sheets) {
            found |= "Suppliers".equals(sheet.workSheetName);
        }
        assertTrue(found);
    }

    @Test
    public void withoutANameNothingIsCreated() throws Exception {
        CreateEmptyWorksheetActivity activity = open();
        activity.findViewById(R.id.btn_create).performClick();
        idle();

        // Without a name the screen stays open and the list keeps its one worksheet.
        assertFalse(activity.isFinishing());
        assertEquals(1, mViewData.getWorkSheets(APP_ID, null, null).toBlocking().first().size());
    }
}
