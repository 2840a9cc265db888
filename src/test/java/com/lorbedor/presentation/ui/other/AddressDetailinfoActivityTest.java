package com.lorbedor.presentation.ui.other;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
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

/**
 * A record's location field opens the address on a map (AMap for GCJ-02 coordinates; its native
 * map stays blank here): the place's name and address are shown.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class AddressDetailinfoActivityTest {

    @Test
    public void showsThePlaceNameAndAddress() {
        // Granted, so no permission request is left open (PermissionUtil shares one in flight).
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        AddressDetailinfoActivity activity = Robolectric.buildActivity(AddressDetailinfoActivity.class,
                Bundler.addressDetailinfoActivity(31.23, 121.47, "Head office", "1 Bund Road, Shanghai", "GCJ02")
                        .intent(RuntimeEnvironment.getApplication())).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("Head office", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("1 Bund Road, Shanghai", ((TextView) activity.findViewById(R.id.tv_tv_address)).getText().toString());
    }
}
