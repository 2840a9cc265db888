package com.lorbedor.presentation.ui.other;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.lorbedor.R;
import com.lorbedor.app.common.LorbedorApp;
import com.lorbedor.data.net.common.NetConstant;
import com.lorbedor.presentation.common.di.componet.ApplicationComponent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import stubserver.StubServer;

/**
 * Job 6 (switch API servers): the API setting page adds the stub server's address to the API
 * section, chooses it and saves; the app then talks to that server (a login there goes through).
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class ApiSettingActivityTest {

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
    public void addedAddressIsChosenSavedAndUsed() throws Exception {
        ApiSettingActivity activity = Robolectric.buildActivity(ApiSettingActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        layout(list);

        // the API section's header is the first row
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_add).performClick();
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        dialog.getInputEditText().setText(mServer.getBaseUrl());
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        layout(list);
        RecyclerView.ViewHolder added = null;
        for (int i = 0; i < list.getAdapter().getItemCount() && added == null; i++) {
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
            TextView url = holder == null ? null : (TextView) holder.itemView.findViewById(R.id.tv_url);
            if (url != null && mServer.getBaseUrl().equals(url.getText().toString())) {
                added = holder;
            }
        }
        assertNotNull("the added address is listed", added);
        added.itemView.performClick();
        activity.findViewById(R.id.btn_save).performClick();

        ApplicationComponent component = ((LorbedorApp) RuntimeEnvironment.getApplication()).getApplicationComponent();
        assertTrue(activity.isFinishing());
        assertEquals(mServer.getBaseUrl(), NetConstant.API);
        assertEquals(mServer.getBaseUrl(), component.preferenceManager().get("api", ""));
        assertNotNull(component.useRepository()
                .login("demo@example.com", "demo1234", activity).toBlocking().first().access_token);
    }

    private static void layout(RecyclerView list) {
        list.measure(0, 0);
        list.layout(0, 0, 1000, 5000);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
