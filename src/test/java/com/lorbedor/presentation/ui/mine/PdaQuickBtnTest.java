/*
 * Covers a PDA key binding from creation to use: the add screen and the picker it starts, the
 * stored binding read back from the data source, the list screen, and the receiver that fires the
 * bound button. Each next screen is built from the intent the previous one recorded, and every
 * asynchronous step is polled with MeWait. The seeded ids below tie the stored binding and the
 * opened page to the stub server's data.
 */
package com.lorbedor.presentation.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorbedor.R;
import com.lorbedor.data.model.local.app.PDABindBtn;
import com.lorbedor.presentation.ui.worksheet.CustomPageActivity;
import com.lorbedor.widget.WidgetCustomBtnClickHandleActivity;
import com.lorbedor.widget.activity.NumberCustomBtnConfigActivity;
import com.lorbedor.widget.service.WidgetTestSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

import stubserver.StubServer;

/**
 * A PDA hardware key bound to a custom button. On the add screen the user types a title,
 * picks the button of the seeded app's custom page "Dashboard" (app, page, component, button) and
 * taps "Add": the titled binding is stored locally and the list screen shows it. The key's
 * broadcast (PdaBtnClickReceiver, keyed by the binding's id) runs the button, which opens its
 * custom page in the app that holds it, titled with the page's name the server gives.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class PdaQuickBtnTest {

    /**
     * Ids of the seeded app and its custom page; the stored binding and the intent that opens the
     * page must carry them.
     */
    private static final String APP_ID = "p0000000-0000-4000-8000-000000000001";
    private static final String PAGE_ID = "u0000000-0000-4000-8000-000000000001";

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
    public void aKeyBoundToAPagesButtonIsStoredListedAndOpensThePage() throws Exception {
        AddPdaBindBtnActivity add = Robolectric.buildActivity(AddPdaBindBtnActivity.class).setup().get();
        ((EditText) add.findViewById(R.id.et_title)).setText("F1 key");
        View pick = add.findViewById(R.id.layout_bind_btn);
        // Waits for layout so the picker row has a height before its text is checked and it is
        // tapped.
        MeWait.until(() -> pick.getHeight() > 0);
        assertTrue(MeViews.showsText(add, add.getString(R.string.custom_btn)));
        pick.performClick();
        NumberCustomBtnConfigActivity picker = Robolectric.buildActivity(NumberCustomBtnConfigActivity.class,
                shadowOf(add).getNextStartedActivity()).setup().get();
        // Each tap on row 0 goes one level deeper in the picker. After the fourth tap, on the
        // button, the picker finishes and the add screen shows the chosen button.
        WidgetTestSupport.tapRow(picker, 0);   // the app
        WidgetTestSupport.tapRow(picker, 0);   // its custom page
        WidgetTestSupport.tapRow(picker, 0);   // the page's button component
        WidgetTestSupport.tapRow(picker, 0);   // its button
        assertTrue(picker.isFinishing());
        assertEquals("New request", ((TextView) add.findViewById(R.id.tv_bind_custom_btn)).getText().toString());

        View save = add.findViewById(R.id.ll_add_btn);
        // The save row is polled until it is enabled before it is checked and tapped.
        MeWait.until(save::isEnabled);
        // MeViews.row must find this same view as the row labelled Add in its parent, so the
        // tapped view is the visible Add row.
        assertTrue(save.getHeight() > 0 && MeViews.row((android.view.ViewGroup) save.getParent(), add.getString(R.string.add)) == save);
        save.performClick();
        MeWait.until(add::isFinishing);
        assertTrue("the add screen closes after saving", add.isFinishing());

        // toBlocking().first() waits for the data source's first emitted list.
        List<PDABindBtn> stored = MeSession.component().pDABtnDataSource().getBtnList().toBlocking().first();
        assertEquals(1, stored.size());
        PDABindBtn btn = stored.get(0);
        assertEquals("F1 key", btn.getTitle());
        assertEquals("New request", btn.getBtnName());
        assertEquals(APP_ID, btn.getAppId());
        assertEquals(PAGE_ID, btn.getPageId());

        PDAQuickBtnListActivity list = Robolectric.buildActivity(PDAQuickBtnListActivity.class).setup().get();
        RecyclerView recyclerView = list.findViewById(R.id.recycler_view);
        MeWait.until(() -> recyclerView.getAdapter().getItemCount() == 1);
        assertEquals(1, recyclerView.getAdapter().getItemCount());

        // The "key" extra carries the binding's id, which the receiver uses to find the stored
        // binding.
        Intent keyPress = new Intent(RuntimeEnvironment.getApplication(), PdaBtnClickReceiver.class).putExtra("key", btn.getId());
        // onReceive is called directly, with no broadcast sent.
        new PdaBtnClickReceiver().onReceive(RuntimeEnvironment.getApplication(), keyPress);
        // An array lets the polling lambdas store the two intents, since a lambda cannot assign to
        // a local variable but can fill an array slot.
        Intent[] opened = new Intent[2];
        // The receiver starts the handler through the application, so the application's shadow
        // records the intent.
        MeWait.until(() -> (opened[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        assertEquals(WidgetCustomBtnClickHandleActivity.class.getName(), opened[0].getComponent().getClassName());
        WidgetCustomBtnClickHandleActivity handler = Robolectric.buildActivity(WidgetCustomBtnClickHandleActivity.class, opened[0]).setup().get();
        MeWait.until(() -> (opened[1] = shadowOf(handler).getNextStartedActivity()) != null);
        assertEquals(CustomPageActivity.class.getName(), opened[1].getComponent().getClassName());
        assertEquals(APP_ID, opened[1].getStringExtra("m_app_id"));
        // visible() also attaches the activity's window, so its views are laid out and shown.
        CustomPageActivity page = Robolectric.buildActivity(CustomPageActivity.class, opened[1]).setup().visible().get();
        MeWait.until(() -> MeViews.showsText(page, "Dashboard"));
        assertTrue("the page shows its name", MeViews.showsText(page, "Dashboard"));
    }
}
