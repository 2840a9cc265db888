/*
 * Opens the home screen on the Me tab and drives the status sheet twice. First the list child
 * picks a status and confirms it. Then, once the status shows on the tab, the sheet opens to the
 * editor child. Server state is read under its lock through myStatus, and openSheet retries taps
 * until the sheet and its child fragment exist.
 */
package com.lorbedor.presentation.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.lorbedor.R;
import com.lorbedor.presentation.ui.home.NewHomeActivity;
import com.lorbedor.presentation.ui.home.fragment.MyFragment;
import com.lorbedor.presentation.ui.mine.fragment.EditPersonStatusDetailFragment;
import com.lorbedor.presentation.ui.mine.fragment.SelectPersonalStatusFragment;
import com.lorbedor.presentation.ui.mine.fragment.SelectPersonalStatusListFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import in.workarounds.bundler.Bundler;
import stubserver.StubServer;

/**
 * The status row of the Me tab opens the status sheet. A status picked from the list is
 * set on the server (which times it by its duration); opened again, the sheet goes straight to
 * the editor, whose changed remark is saved and whose blank remark can't be confirmed.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class PersonalStatusTest {

    private StubServer mServer;

    @Before
    public void setUp() throws Exception {
        mServer = StubServer.start(0);
        MeSession.signIn(mServer);
        MeSession.component().globalManager().login(); // as the login screen does
    }

    @After
    public void tearDown() {
        MeSession.component().globalEntity().reset();
        mServer.stop();
    }

    @Test
    public void statusPickedFromListIsSetThenEditedInTheEditor() throws Exception {
        // Bundler builds the intent the home activity expects.
        NewHomeActivity home = Robolectric.buildActivity(NewHomeActivity.class,
                Bundler.newHomeActivity().intent(RuntimeEnvironment.getApplication())).setup().get();
        MyFragment me = MeSession.openMeTab(home);
        assertEquals("the seeded account's paid use ends on its expiry date", "Paid account, expires on 2027-12-31",
                ((TextView) me.getView().findViewById(R.id.tv_company_expire_time)).getText().toString());

        SelectPersonalStatusFragment sheet = openSheet(me);
        Fragment list = sheet.findCurrentFragment();
        assertTrue(list instanceof SelectPersonalStatusListFragment);
        RecyclerView options = list.getView().findViewById(R.id.recycler_view);
        // The list is measured and laid out by hand at 1080 by 1920 so that getChildAt(0) returns
        // a row.
        options.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        options.layout(0, 0, 1080, 1920);
        options.getChildAt(0).performClick(); // "In a meeting", one hour
        sheet.getView().findViewById(R.id.btn_confirm).performClick();
        // myStatus stays null until the server has stored a status for this user.
        MeWait.until(() -> myStatus() != null);
        assertEquals("In a meeting", myStatus().get("remark").getAsString());
        assertTrue("the server timed it", myStatus().has("end_time"));

        // Waits until the first sheet is gone and the tab shows the new status. This keeps
        // openSheet from picking up the old sheet and makes the sheet open on a status in force.
        MeWait.until(() -> !sheet.isAdded() && "In a meeting".equals(((TextView) me.getView().findViewById(R.id.view_account_info)
                .findViewById(R.id.tv_status)).getText().toString()));
        SelectPersonalStatusFragment again = openSheet(me);
        assertTrue("a status in force opens the editor", again.findCurrentFragment() instanceof EditPersonStatusDetailFragment);
        EditText remark = again.findCurrentFragment().getView().findViewById(R.id.et_status_name);
        View confirm = again.getView().findViewById(R.id.btn_confirm);
        // A single space counts as blank: with the remark " " the confirm button is disabled.
        remark.setText(" ");
        assertFalse("a blank remark can't be confirmed", confirm.isEnabled());
        remark.setText("Client meeting");
        assertTrue(confirm.isEnabled());
        confirm.performClick();
        MeWait.until(() -> "Client meeting".equals(myStatus().get("remark").getAsString()));
        assertEquals("Client meeting", myStatus().get("remark").getAsString());
    }

    /** Taps the status row until the status has loaded and the sheet opens (taps are throttled). */
    private static SelectPersonalStatusFragment openSheet(MyFragment me) throws InterruptedException {
        // One-slot array so the lambda can hand the found sheet out.
        SelectPersonalStatusFragment[] sheet = new SelectPersonalStatusFragment[1];
        MeWait.until(() -> {
            // Searches the Me fragment's children for a sheet that is added and has a view.
            for (Fragment f : me.getChildFragmentManager().getFragments()) {
                if (f instanceof SelectPersonalStatusFragment && f.isAdded() && f.getView() != null) {
                    sheet[0] = (SelectPersonalStatusFragment) f;
                    // The sheet counts as open only once its current child fragment exists; until
                    // then polling goes on without another tap.
                    return ((SelectPersonalStatusFragment) f).findCurrentFragment() != null;
                }
            }
            // No sheet yet, so the status row is tapped again; taps that the throttle drops are
            // simply repeated on later polls.
            me.getView().findViewById(R.id.view_account_info).performClick();
            return false;
        });
        assertNotNull("the status sheet opens", sheet[0]);
        return sheet[0];
    }

    private JsonObject myStatus() {
        // Reads under the state's lock, as the other reads of server state in these tests do.
        synchronized (mServer.getState()) {
            return mServer.getState().personalStatus.get(MeSession.component().globalEntity().getCurUserId());
        }
    }
}
