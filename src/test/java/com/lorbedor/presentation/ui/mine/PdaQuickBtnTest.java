package com.lorbedor.presentation.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.lorbedor.R;
import com.lorbedor.data.model.local.app.PDABindBtn;
import com.lorbedor.data.model.net.worksheet.ComponentButton;
import com.lorbedor.presentation.eventbus.MDEventBus;
import com.lorbedor.presentation.ui.mine.event.EventSelectPdaBtn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

import java.util.List;

import stubserver.StubServer;

/**
 * Job 33: a PDA hardware key bound to a custom button. The add screen stores the titled binding
 * locally, the list screen shows it, and the key's broadcast (PdaBtnClickReceiver, keyed by the
 * binding's id) opens the custom button's handling screen for it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class PdaQuickBtnTest {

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
    public void boundKeyIsStoredListedAndOpensItsButton() throws Exception {
        AddPdaBindBtnActivity add = Robolectric.buildActivity(AddPdaBindBtnActivity.class).setup().get();
        ComponentButton.ButtonListBean button = new ComponentButton.ButtonListBean();
        button.btnId = "b1";
        button.name = "Approve";
        MDEventBus.getBus().post(new EventSelectPdaBtn(button, "app1", "sheet1", "comp1"));
        ((EditText) add.findViewById(R.id.et_title)).setText("F1 key");
        MeWait.until(() -> add.findViewById(R.id.ll_add_btn).isEnabled());
        add.findViewById(R.id.ll_add_btn).performClick();
        MeWait.until(add::isFinishing);
        assertTrue("the add screen closes after saving", add.isFinishing());

        List<PDABindBtn> stored = MeSession.component().pDABtnDataSource().getBtnList().toBlocking().first();
        assertEquals(1, stored.size());
        PDABindBtn btn = stored.get(0);
        assertEquals("F1 key", btn.getTitle());
        assertEquals("Approve", btn.getBtnName());
        assertEquals("sheet1", btn.getPageId());

        PDAQuickBtnListActivity list = Robolectric.buildActivity(PDAQuickBtnListActivity.class).setup().get();
        RecyclerView recyclerView = list.findViewById(R.id.recycler_view);
        MeWait.until(() -> recyclerView.getAdapter().getItemCount() == 1);
        assertEquals(1, recyclerView.getAdapter().getItemCount());

        Intent keyPress = new Intent(RuntimeEnvironment.getApplication(), PdaBtnClickReceiver.class).putExtra("key", btn.getId());
        new PdaBtnClickReceiver().onReceive(RuntimeEnvironment.getApplication(), keyPress);
        Intent[] opened = new Intent[1];
        MeWait.until(() -> (opened[0] = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        assertNotNull("the key opens the button's screen", opened[0]);
        assertTrue(opened[0].getComponent().getClassName().endsWith("WidgetCustomBtnClickHandleActivity"));
    }
}
