/*
 * Types the stub server's info endpoint into the private-deployment page, confirms, and waits for
 * the snackbar that refuses a community-edition server. It then checks that NetConstant.API is
 * unchanged and that the page stays open. Next it follows the history link, lays out that page's
 * list, and checks that the first row shows the server's address. waitForSnackbarText polls the
 * window's view tree through find while it idles the main looper.
 */
package com.lorbedor.presentation.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorbedor.R;
import com.lorbedor.data.net.common.NetConstant;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import stubserver.StubServer;

/**
 * A private-deployment server: the server's info is fetched from the address typed in;
 * stubs/server answers as a community-edition server (licenseVersion 0), which the page refuses
 * with its message, leaving the app's server setting as it was; the history page lists the server.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class PrivateDeployLicenceTest {

    private StubServer mServer;

    @Before
    public void setUp() throws Exception {
        mServer = StubServer.start(0);
    }

    @After
    public void tearDown() {
        mServer.stop();
    }

    @Test
    public void communityEditionServerIsRefused() throws Exception {
        // The API address is captured first, so the refusal can be shown to leave it unchanged.
        // This test never points NetConstant at the stub server.
        String apiBefore = NetConstant.API;
        PrivateDeploySettingActivity page = Robolectric.buildActivity(PrivateDeploySettingActivity.class).setup().get();

        ((EditText) page.findViewById(R.id.et_input)).setText(mServer.getBaseUrl() + "wwwapi/private/getApiInfo");
        page.findViewById(R.id.btn_confirm).performClick();

        // A timeout makes waitForSnackbarText return null, which then fails this equality instead
        // of throwing.
        assertEquals(page.getString(R.string.private_community_error_msg), waitForSnackbarText(page));
        assertEquals(apiBefore, NetConstant.API);
        assertFalse(page.isFinishing());

        // the server tried is listed on the history page
        page.findViewById(R.id.tv_history).performClick();
        // The history page is built from the intent that the tap on the history link recorded.
        PrivateApiHistoryActivity history = Robolectric.buildActivity(PrivateApiHistoryActivity.class,
                shadowOf(page).getNextStartedActivity()).setup().get();
        RecyclerView list = history.findViewById(R.id.recycler_view);
        // Measuring and laying out the list makes it bind its rows. Without this,
        // findViewHolderForAdapterPosition finds no holder for position 0.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 1000);
        TextView host = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_host);
        assertEquals(mServer.getBaseUrl().replaceAll("/$", ""), host.getText().toString().replaceAll("/$", ""));
    }

    private static String waitForSnackbarText(PrivateDeploySettingActivity page) throws InterruptedException {
        // The snackbar's text view is looked up by resource name within the app's package.
        int id = page.getResources().getIdentifier("snackbar_text", "id", page.getPackageName());
        long deadline = System.currentTimeMillis() + 10000;
        // Each round idles the main looper, so the answer from the network can show the snackbar.
        // The round then searches the window and sleeps 20 ms, for up to 10 s in all.
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            TextView text = find(page.getWindow().getDecorView(), id);
            if (text != null) {
                return text.getText().toString();
            }
            Thread.sleep(20);
        }
        return null;
    }

    /**
     * Depth-first search of the view tree. It returns the first TextView carrying the id, or null
     * when no view matches.
     */
    private static TextView find(View view, int id) {
        if (view.getId() == id && view instanceof TextView) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = find(((ViewGroup) view).getChildAt(i), id);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
