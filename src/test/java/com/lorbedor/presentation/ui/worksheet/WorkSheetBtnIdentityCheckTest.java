package com.lorbedor.presentation.ui.worksheet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.lorbedor.R;
import com.lorbedor.presentation.ui.worksheet.fragment.RowWokFlowListFragment;
import com.lorbedor.presentation.ui.worksheet.fragment.safety.SafetyCertifyDialogFragment;
import com.lorbedor.presentation.ui.worksheet.fragment.safety.SafetyPasswordFragment;
import com.lorbedor.presentation.ui.worksheet.fragment.safety.SelectSafetyStytleFragment;

import in.workarounds.bundler.Bundler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import stubserver.State;

/**
 * Custom buttons with an identity check: the worksheet's "Order equipment" button shows on
 * the record; it asks for the password, which the server checks, and only then starts the
 * button's workflow on the record, which the record's workflow tab then lists.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class WorkSheetBtnIdentityCheckTest extends WorksheetScreenTestBase {

    @Test
    public void aRecordButtonAsksForThePasswordThenStartsItsWorkflow() throws Exception {
        WorkSheetRecordDetailFragmentActivity activity = Robolectric.buildActivity(WorkSheetRecordDetailFragmentActivity.class,
                Bundler.workSheetRecordDetailFragmentActivity(WORKSHEET_ID, 1, 2).mRowId(ROW_LAPTOP).mSourceId(VIEW_ALL)
                        .mAppId(APP_ID).intent(mApp)).setup().visible().get();
        idle();
        ViewGroup buttons = activity.findViewById(R.id.btn_list_Container);
        View button = null;
        for (int i = 0; i < buttons.getChildCount(); i++) {
            TextView name = buttons.getChildAt(i).findViewById(R.id.btn_name);
            if (name != null && "Order equipment".equals(name.getText().toString())) {
                button = buttons.getChildAt(i);
            }
        }
        assertTrue(button.isShown() && button.getWidth() > 0);
        button.performClick();
        idle();

        SafetyCertifyDialogFragment check = find(activity.getSupportFragmentManager(), SafetyCertifyDialogFragment.class);
        assertNotNull("the identity check opens", check);
        SafetyPasswordFragment password = find(check.getChildFragmentManager(), SafetyPasswordFragment.class);
        assertNotNull("it asks for the password", password);
        ((EditText) password.getView().findViewById(R.id.et_safety_input)).setText("not-my-password");
        password.getView().findViewById(R.id.tv_safety_confirm).performClick();
        idle();

        // the server's refusal is shown and the check stays open: the button has not run
        assertEquals("Wrong password", ShadowToast.getTextOfLatestToast());
        assertTrue(check.isAdded());
        assertEquals(0, runs());

        // the account's password passes the server's check; on this first check a quicker way may
        // be picked or skipped, and then the button's workflow starts on the record
        ((EditText) password.getView().findViewById(R.id.et_safety_input)).setText("demo1234");
        password.getView().findViewById(R.id.tv_safety_confirm).performClick();
        idle();
        assertTrue(mServer.getState().accounts.get(DEMO_ACCOUNT).identityCheckedAt > 0);
        assertEquals(0, runs());
        find(check.getChildFragmentManager(), SelectSafetyStytleFragment.class).getView().findViewById(R.id.tv_safety_other).performClick();
        idle();
        assertEquals(1, runs());

        // the record, opened again, lists the run in its workflow tab
        WorkSheetRecordDetailFragmentActivity again = Robolectric.buildActivity(WorkSheetRecordDetailFragmentActivity.class,
                Bundler.workSheetRecordDetailFragmentActivity(WORKSHEET_ID, 1, 2).mRowId(ROW_LAPTOP).mSourceId(VIEW_ALL)
                        .mAppId(APP_ID).intent(mApp)).setup().visible().get();
        idle();
        ViewPager pager = again.findViewById(R.id.view_page_row_detail);
        pager.setCurrentItem(pager.getAdapter().getCount() - 1, false);
        idle();
        RowWokFlowListFragment workflows = find(again.getSupportFragmentManager(), RowWokFlowListFragment.class);
        assertEquals(1, ((RecyclerView) workflows.getView().findViewById(R.id.recycler_view)).getAdapter().getItemCount());
    }

    /** Runs of the button's workflow ("Equipment order") on the record. */
    private int runs() {
        int n = 0;
        for (State.Instance i : mServer.getState().instances.values()) {
            n += ROW_LAPTOP.equals(i.rowId) && "w0000000-0000-4000-8000-000000000002".equals(i.processId) ? 1 : 0;
        }
        return n;
    }
}
