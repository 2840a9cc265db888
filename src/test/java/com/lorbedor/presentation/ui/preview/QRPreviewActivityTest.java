/*
 * Opens QRPreviewActivity with an invite link, a title and the MINE type, then checks the title
 * and hint text and how taps close the screen. A tap on the QR card must leave the screen open,
 * and a tap on the translucent background behind it must finish it. The card is clicked first
 * because a background click would already have finished the screen.
 */
package com.lorbedor.presentation.ui.preview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import com.lorbedor.R;

import in.workarounds.bundler.Bundler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The user's own invite QR code is shown with its title and hint; a tap outside the card closes it. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class QRPreviewActivityTest {

    @Test
    public void showsTheInviteCodeAndClosesOnATapOutside() {
        QRPreviewActivity activity = Robolectric.buildActivity(QRPreviewActivity.class,
                Bundler.qRPreviewActivity("http://127.0.0.1/invite/abc", "Demo", QRPreviewActivity.QRType.MINE)
                        .intent(RuntimeEnvironment.getApplication())).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("Demo", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
        // With the MINE type, the hint is the string for the user's own code.
        assertEquals(activity.getString(R.string.qrcode_hint_mine), ((TextView) activity.findViewById(R.id.tv_hint)).getText().toString());
        activity.findViewById(R.id.layout_qr).performClick();
        assertTrue(!activity.isFinishing());
        activity.findViewById(R.id.layout_translucent_bg).performClick();
        assertTrue(activity.isFinishing());
    }
}
