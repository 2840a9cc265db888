/*
 * Launches PhotoSticketConfigActivity twice through its generated bundler, sharing one app and one
 * preference store. With no list, checking the time switch stores "photo_time_open" at once. With
 * a waterMarks list of "user", the user switch is checked and disabled. The time switch stays off
 * even though the first launch left its preference true, so the field's list takes precedence over
 * the stored setting.
 */
package com.lorbedor.presentation.ui.camera2;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.kyleduo.switchbutton.SwitchButton;
import com.lorbedor.R;
import com.lorbedor.app.common.LorbedorApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * The photo watermark settings (the screen has no caller in the app; opened through its own
 * bundler): a switch is remembered; a field's own watermark list fixes and locks the switches.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class PhotoSticketConfigActivityTest {

    @Test
    public void aSwitchIsRememberedAndAFieldsListLocksThem() {
        LorbedorApp app = (LorbedorApp) RuntimeEnvironment.getApplication();
        PhotoSticketConfigActivity free = Robolectric.buildActivity(PhotoSticketConfigActivity.class,
                PhotoSticketConfigActivityBundler.build().intent(app)).setup().get();
        // The time switch starts unchecked here because no earlier step in this test has stored
        // "photo_time_open".
        SwitchButton time = free.findViewById(R.id.sw_time);
        assertFalse(time.isChecked());
        time.setChecked(true);
        assertTrue(app.getApplicationComponent().preferenceManager().get("photo_time_open", false));

        PhotoSticketConfigActivity fixed = Robolectric.buildActivity(PhotoSticketConfigActivity.class,
                PhotoSticketConfigActivityBundler.build().waterMarks(new ArrayList<>(Arrays.asList("user"))).intent(app)).setup().get();
        SwitchButton user = fixed.findViewById(R.id.sw_user);
        assertTrue(user.isChecked());
        assertFalse(user.isEnabled());
        assertFalse(((SwitchButton) fixed.findViewById(R.id.sw_time)).isChecked());
    }
}
