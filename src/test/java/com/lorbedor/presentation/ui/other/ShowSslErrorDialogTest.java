/*
 * Shows the certificate dialog twice on a bare activity and counts which listener callback each
 * button press reaches. The first dialog gets cancel and then continue; only the refusal is
 * counted. The second dialog gets continue alone, which adds one to the proceed count.
 */
package com.lorbedor.presentation.ui.other;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * A page whose certificate cannot be verified loads only when the user says so: cancel refuses
 * it, and the answer is given once.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class ShowSslErrorDialogTest {

    /**
     * Fields rather than locals so the anonymous listener can increment them.
     */
    private int mProceeded;
    private int mRefused;

    @Test
    public void cancelRefusesThePageAndContinueLoadsIt() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ShowSslErrorDialog.OnDialogClickListener listener = new ShowSslErrorDialog.OnDialogClickListener() {
            @Override
            public void onPostive() {
                mProceeded++;
            }

            @Override
            public void onNegative() {
                mRefused++;
            }
        };

        // The constructor shows the dialog itself; the test picks it up as the latest dialog.
        new ShowSslErrorDialog(activity, listener);
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        dialog.getActionButton(DialogAction.NEGATIVE).performClick();
        // Pressed after cancel on the same dialog; the counts below show this second press reaches
        // neither callback.
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        assertEquals(0, mProceeded);
        assertEquals(1, mRefused);

        // A new dialog, so this answer is counted on its own.
        new ShowSslErrorDialog(activity, listener);
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        assertEquals(1, mProceeded);
        assertEquals(1, mRefused);
    }
}
