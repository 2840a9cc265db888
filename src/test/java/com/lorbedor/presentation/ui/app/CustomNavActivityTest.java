/*
 * Runs the home-tab customiser with no server: it reads and writes only the local preferences
 * reached through the application component. The test removes the third current tab, checks that
 * the pool gained it, and saves. It then parses the stored JSON array back into MyNavigation
 * objects to check their count and order.
 */
package com.lorbedor.presentation.ui.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.lorbedor.R;
import com.lorbedor.app.common.LorbedorApp;
import com.lorbedor.data.model.local.app.MyNavigation;
import com.lorbedor.presentation.common.di.componet.ApplicationComponent;

import in.workarounds.bundler.Bundler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Customising the home tabs (opened from the Me tab): removing the "cooperation" tab
 * puts it back in the pool, and saving stores the remaining tabs in their order and closes (a tall
 * screen, so all four rows are laid out).
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, qualifiers = "h1600dp")
public class CustomNavActivityTest {

    @Test
    public void removingATabAndSavingStoresTheRest() {
        ApplicationComponent component = ((LorbedorApp) RuntimeEnvironment.getApplication()).getApplicationComponent();
        CustomNavActivity activity = Robolectric.buildActivity(CustomNavActivity.class,
                Bundler.customNavActivity().intent(RuntimeEnvironment.getApplication())).setup().get();
        RecyclerView current = activity.findViewById(R.id.recycler_view);
        RecyclerView pool = activity.findViewById(R.id.recycler_view_default_wait_added);
        // Idling lets both lists bind: the current list starts with four tabs and the pool starts
        // empty.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(4, current.getAdapter().getItemCount());
        assertEquals(0, pool.getAdapter().getItemCount());

        // Position 2 needs a bound view holder, which the tall-screen qualifier ensures. Its
        // delete icon moves that tab to the pool.
        current.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.iv_delete).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, pool.getAdapter().getItemCount());

        activity.findViewById(R.id.btn_save).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The tabs are saved as a JSON array under this key; Gson turns it back into objects.
        String json = component.preferenceManager().uGet("CUSTOM_HOME_NAVIGATION", "");
        MyNavigation[] saved = new com.google.gson.Gson().fromJson(json, MyNavigation[].class);
        assertEquals(3, saved.length);
        // With the third tab removed, the saved order must be CHAT, WORK_SITE, MY.
        assertEquals("CHAT", saved[0].getType());
        assertEquals("WORK_SITE", saved[1].getType());
        assertEquals("MY", saved[2].getType());
        assertTrue(activity.isFinishing());
    }
}
