/*
 * Marks the legacy chat as connected through the static App.isConnected, delivers a
 * COMMAND_CHAT_CONNECT intent to ConnectReceiver, and checks that the flag is still true. tearDown
 * resets the flag to false, so the static state does not leak into other tests.
 */
package com.lorbedor.app.receiver;

import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.lorbedor.app.common.App;
import com.lorbedor.app.service.ConnectService;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The legacy chat's keep-alive: the chat-connect check alarm, firing while the chat is open,
 * leaves it open.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class ConnectReceiverTest {

    @After
    public void tearDown() {
        App.isConnected = false;
    }

    @Test
    public void theConnectCheckLeavesAnOpenChatOpen() {
        // This precondition is what makes the check meaningful: the alarm fires while the chat is
        // already open.
        App.isConnected = true;
        new ConnectReceiver().onReceive(RuntimeEnvironment.getApplication(),
                new Intent(ConnectService.COMMAND_CHAT_CONNECT));
        assertTrue(App.isConnected);
    }
}
