package com.lorbedor.presentation.ui.worksheet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.google.gson.Gson;
import com.lorbedor.data.model.net.workflow.WorkFlowPushEntity;
import com.lorbedor.presentation.ui.worksheet.event.EventWorkFlowPushSocket;
import com.lorbedor.presentation.ui.worksheet.event.EventWorkFlowPushSocketV2;
import com.lorbedor.presentation.ui.worksheet.fragment.WorkSheetRecordDetailFragment;
import com.lorbedor.presentation.ui.worksheet.service.TextToSpeechService;
import com.lorbedor.presentation.ui.worksheet.util.WorkSheetBtnWorkFlowUniqueIdUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Reacting to a button's workflow push: a push that answers a button pressed on this device
 * (its pushUniqueId came from generatePushIds) opens the record it names, once, however many
 * screens receive it; a push answering another device's button is left alone. A sound push
 * (as a web page hands it on) has its text spoken by the speech service.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class WorkSheetBtnWorkFlowPushTest {

    @Test
    public void anOpenRowPushForThisDevicesButtonOpensTheRecordOnce() {
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        String pushId = WorkSheetBtnWorkFlowUniqueIdUtils.generatePushIds("bus-1");

        WorkSheetBtnWorkFlowUniqueIdUtils.handleWorkFlowPushEvent(push(pushId), WorkSheetRecordDetailFragment.class, screen, "bus-1");
        Intent opened = shadowOf(screen).getNextStartedActivity();
        assertEquals(WorkSheetRecordDetailFragmentActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("r1", WorkSheetRecordDetailFragmentActivityBundler.parse(opened).mRowId());

        // the same push reaching a second listening screen is not handled again
        WorkSheetBtnWorkFlowUniqueIdUtils.handleWorkFlowPushEvent(push(pushId), WorkSheetRecordDetailFragment.class, screen, "bus-1");
        assertNull(shadowOf(screen).getNextStartedActivity());

        // a push started by another device's button
        WorkSheetBtnWorkFlowUniqueIdUtils.handleWorkFlowPushEvent(push("Android-someone-1"), WorkSheetRecordDetailFragment.class, screen, "bus-1");
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void aPlayAudioPushWithTextIsSpokenByTheSpeechService() {
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        String json = "{\"playAudio\":{\"messageId\":\"m1\",\"promptSound\":{\"type\":2,\"content\":\"Order approved\"}}}";
        WorkSheetBtnWorkFlowUniqueIdUtils.handleWorkFlowPushEventV2(new EventWorkFlowPushSocketV2(new Gson().fromJson(json, WorkFlowPushEntity.class),
                null, "u1"), WorkSheetRecordDetailFragment.class, screen, null, null, null);
        Intent speak = shadowOf(screen).getNextStartedService();
        assertEquals(TextToSpeechService.class.getName(), speak.getComponent().getClassName());
        assertEquals("Order approved", speak.getStringExtra("content"));
    }

    /** The socket's push message, as JSON on the wire. */
    private static EventWorkFlowPushSocket push(String pushUniqueId) {
        String json = "{\"openRow\":{\"pushUniqueId\":\"" + pushUniqueId + "\",\"worksheetId\":\"ws1\",\"viewId\":\"v1\",\"rowId\":\"r1\"}}";
        return new EventWorkFlowPushSocket(new Gson().fromJson(json, WorkFlowPushEntity.class));
    }
}
