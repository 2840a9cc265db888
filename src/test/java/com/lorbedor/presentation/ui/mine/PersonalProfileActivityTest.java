/*
 * Opens the profile screen, renames the user, and checks the new name both in the cached user and
 * as read back from the server through the repository.
 */
package com.lorbedor.presentation.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;

import com.lorbedor.R;
import com.lorbedor.data.model.local.CurUser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import stubserver.StubServer;

/**
 * The Me tab's "my info" screen shows the signed-in user and saves an edited name to the
 * server and to the cached user, then closes.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class PersonalProfileActivityTest {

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
    public void editedNameIsSavedToServerAndCachedUser() throws Exception {
        // Built directly rather than through the Me tab.
        PersonalProfileActivity activity = Robolectric.buildActivity(PersonalProfileActivity.class).setup().get();
        EditText name = activity.findViewById(R.id.et_name);
        // The name field starts filled from the cached user.
        assertEquals(MeSession.component().globalEntity().getCurUser().fullName, name.getText().toString());

        name.setText("Demo Renamed");
        activity.findViewById(R.id.btn_save).performClick();
        // Saving waits on the server's reply, so the test polls until the screen finishes.
        MeWait.until(activity::isFinishing);

        assertTrue(activity.isFinishing());
        assertEquals("Demo Renamed", MeSession.component().globalEntity().getCurUser().fullName);
        // getMyInfo asks the stub server again, so this checks the server's copy, not the cache;
        // toBlocking().first() waits for it.
        CurUser onServer = MeSession.component().useRepository().getMyInfo().toBlocking().first();
        assertEquals("Demo Renamed", onServer.fullName);
    }
}
