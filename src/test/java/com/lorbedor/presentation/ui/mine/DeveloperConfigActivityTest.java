/*
 * Opens the developer options list and taps two rows found by their labels. The vConsole row must
 * store true under VCONSOLE_OPEN. The JS-SDK row must start a WebViewActivity whose extras mention
 * the bundled demo page. The list is measured and laid out by hand first, because MeViews.row
 * searches only the child views that currently exist.
 */
package com.lorbedor.presentation.ui.mine;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.lorbedor.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import stubserver.StubServer;

/**
 * Developer options (Me tab, shown in developer mode): the vConsole row flips its stored
 * preference, and the JS-SDK test row opens the bundled demo page.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class DeveloperConfigActivityTest {

    private StubServer mServer;

    @Before
    public void setUp() throws Exception {
        mServer = StubServer.start(0);
        MeSession.signIn(mServer);
    }

    @After
    public void tearDown() {
        MeSession.component().globalEntity().reset();
        mServer.stop();
    }

    @Test
    public void vConsoleRowIsStoredAndJsSdkRowOpensTheDemoPage() {
        DeveloperConfigActivity activity = Robolectric.buildActivity(DeveloperConfigActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        // A fixed 1080 by 4000 pixel size gives the RecyclerView room to create its rows; without
        // a layout pass it has no children for MeViews.row to search.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);

        MeViews.row(list, "开启vConsole测试").performClick();
        // The default of false means the check fails if the row never writes the key.
        assertTrue(MeSession.component().preferenceManager().get("VCONSOLE_OPEN", false));

        MeViews.row(list, "Js SDK Test").performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        // Only the class name's ending is checked, so the test does not depend on the package the
        // web screen sits in.
        assertTrue(next.getComponent().getClassName().endsWith("WebViewActivity"));
        // The extras are compared as a whole string, so the page path may be held under any key.
        assertTrue(String.valueOf(next.getExtras()).contains("jsdemo/Demo.html"));
    }
}
