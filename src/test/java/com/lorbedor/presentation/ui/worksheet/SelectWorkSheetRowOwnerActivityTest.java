/*
 * Checks owner transfer against the test server from WorksheetScreenTestBase, which supplies mApp,
 * mViewData, idle and the account and row constants. The test opens the owner screen and confirms
 * the confirm button starts disabled. It taps the new-owner row and takes the address-book intent
 * the screen started. In place of running the address book, it posts the contact-select event on
 * the shared MDEventBus, carrying the source id taken from that intent. After confirming, it reads
 * the row back from the server through mViewData.
 */
package com.lorbedor.presentation.ui.worksheet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.lorbedor.R;
import com.lorbedor.data.model.local.Contact;
import com.lorbedor.data.model.net.worksheet.RowDetailData;
import com.lorbedor.presentation.eventbus.MDEventBus;
import com.lorbedor.presentation.ui.addressbook.AddressBookSelectActivityBundler;
import com.lorbedor.presentation.ui.addressbook.event.ContactSelectResultEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Collections;

/**
 * Changing a record's owner: the new owner picked in the address book and confirmed becomes
 * the record's owner on the server; confirming is not possible before someone is picked.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class SelectWorkSheetRowOwnerActivityTest extends WorksheetScreenTestBase {

    @Test
    public void thePickedMemberBecomesTheRecordsOwner() throws Exception {
        // The caller's own account, passed to the screen as mOwnAccount.
        Contact me = new Contact();
        me.contactId = DEMO_ACCOUNT;
        me.fullName = "Demo";
        SelectWorkSheetRowOwnerActivity activity = Robolectric.buildActivity(SelectWorkSheetRowOwnerActivity.class,
                SelectWorkSheetRowOwnerActivityBundler.build().mOwnAccount(me).mWorkSheetId(WORKSHEET_ID).mRowId(ROW_LAPTOP)
                        .mAppId(APP_ID).mViewId(VIEW_ALL).mClass(WorkSheetRowOwnerActivity.class).intent(mApp))
                .setup().get();
        idle();
        // With no new owner picked yet, confirm must stay disabled.
        assertFalse(activity.findViewById(R.id.btn_confirm).isEnabled());

        activity.findViewById(R.id.ll_new_owner).performClick();
        Intent picker = shadowOf(activity).getNextStartedActivity();
        // The event must carry the source id the screen gave the picker, so it is read back from
        // the picker's intent rather than made up.
        String busId = AddressBookSelectActivityBundler.parse(picker).mSourceId();
        Contact other = new Contact();
        other.contactId = OTHER_ACCOUNT;
        other.fullName = "Other";
        // Posted with the owner screen's class and that source id, as the address book would post
        // a single picked contact.
        MDEventBus.getBus().post(new ContactSelectResultEvent(SelectWorkSheetRowOwnerActivity.class, busId,
                Collections.singletonList(other)));
        // idle() runs the event handling queued on the main looper before the button is checked.
        idle();
        assertTrue(activity.findViewById(R.id.btn_confirm).isEnabled());

        activity.findViewById(R.id.btn_confirm).performClick();
        idle();

        // toBlocking().first() waits for the row's first emission, so the owner is read from the
        // server after the update.
        RowDetailData row = mViewData.getRowById(WORKSHEET_ID, ROW_LAPTOP, 1, "Unnamed", null, APP_ID, null).toBlocking().first();
        assertEquals(OTHER_ACCOUNT, row.ownerAccount.contactId);
        assertTrue(activity.isFinishing());
    }
}
