/*
 * Checks the group file page against StubServer. Alice signs in, then Bob opens a socket peer and
 * sends a file message to the group id. The test waits for "message_sent" so the server holds the
 * file before the page asks for it. ChatFileActivity is then launched for the group and polled
 * until its list lays out a row. Exactly one adapter item is expected, and its name is checked.
 */
package com.lorbedor.presentation.ui.chat;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorbedor.R;

import in.workarounds.bundler.Bundler;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import stubserver.StubServer;

/**
 * A group's files: a file Bob sent in the company group is listed on the group's file page.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class ChatFileTest {

    private StubServer mServer;
    private ChatTestSupport.Peer mBob;

    @Before
    public void setUp() throws Exception {
        mServer = StubServer.start(0);
    }

    @After
    public void tearDown() {
        // mBob may still be null if the test failed before Bob's peer opened. Both are handed to
        // ChatTestSupport.tearDown together.
        ChatTestSupport.tearDown(mServer, mBob);
    }

    @Test
    public void aFileSentInTheGroupIsListed() throws Exception {
        ChatTestSupport.signIn(mServer, "alice@example.com", "alice1234");
        mBob = ChatTestSupport.Peer.open(mServer, "bob@example.com", "bob12345");
        mBob.await("connected");
        // The file URL points under the stub server's files path. Only the name is checked on the
        // page.
        mBob.send("send_message", ChatTestSupport.fileMessage(ChatTestSupport.GROUP, "budget.xlsx", mServer.getBaseUrl() + "files/budget.xlsx"));
        mBob.await("message_sent");

        ChatFileActivity files = Robolectric.buildActivity(ChatFileActivity.class,
                Bundler.chatFileActivity(ChatTestSupport.GROUP).intent(RuntimeEnvironment.getApplication())).setup().get();
        final RecyclerView rv = (RecyclerView) files.findViewById(R.id.rv_chat_file);
        // The list fills asynchronously after launch, so the test polls until at least one row is
        // laid out before counting.
        ChatTestSupport.waitUntil(new ChatTestSupport.Condition() {
            @Override
            public boolean holds() {
                return rv.getChildCount() > 0;
            }
        });
        assertEquals(1, rv.getAdapter().getItemCount());
        assertEquals("budget.xlsx", ((TextView) rv.getChildAt(0).findViewById(R.id.tv_chat_file_name)).getText().toString());
    }
}
