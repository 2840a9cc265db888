/*
 * Covers forwarding a previewed file into a chat. In setUp the test registers itself on
 * MDEventBus, collecting each EventChatSelectResult into mResults. Bob messages Alice first so a
 * chat with him exists for the picker to list. A sticky EventFileDispatch then carries the
 * PreviewFile to ChatSelectActivity, which is launched from the file-dispatch source. Bob's row is
 * ticked and a note is typed before sending. Bob's socket receives the file first and the note
 * second. The test then waits for the result event naming Bob's chat.
 */
package com.lorbedor.presentation.ui.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.View;
import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.lorbedor.R;
import com.lorbedor.data.model.local.chat.MsgFileEntity;
import com.lorbedor.presentation.eventbus.MDEventBus;
import com.lorbedor.presentation.ui.chat.event.EventChatSelectResult;
import com.lorbedor.presentation.ui.dispatch.FileDispatchShareActivity;
import com.lorbedor.presentation.ui.dispatch.event.EventFileDispatch;
import com.lorbedor.presentation.ui.dispatch.model.FileDispatchConvertFactory;
import com.lorbedor.presentation.ui.dispatch.model.FileDispatchEntity;
import com.lorbedor.presentation.ui.preview.model.PreviewFile;

import in.workarounds.bundler.Bundler;

import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import stubserver.StubServer;

/**
 * Forwarding a previewed file into a chat: the file handed on from the preview's share sheet goes
 * to the chat picked in ChatSelectActivity (with the note typed there), and the preview hears
 * which chats got it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class ChatForwardTest {

    private StubServer mServer;
    private ChatTestSupport.Peer mBob;
    /**
     * Collects results in arrival order, and only the first is inspected. The list is rebuilt with
     * each test instance, so results do not carry across tests.
     */
    private final List<EventChatSelectResult> mResults = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        mServer = StubServer.start(0);
        // The subscriber is registered before anything runs so no result is missed. It is
        // unregistered in tearDown before the server stops.
        MDEventBus.getBus().register(this);
    }

    @After
    public void tearDown() {
        MDEventBus.getBus().unregister(this);
        ChatTestSupport.tearDown(mServer, mBob);
    }

    @Subscribe
    public void onEventChatSelectResult(EventChatSelectResult result) {
        mResults.add(result);
    }

    @Test
    public void aPreviewedFileIsForwardedToThePickedChat() throws Exception {
        ChatTestSupport.signIn(mServer, "alice@example.com", "alice1234");
        mBob = ChatTestSupport.Peer.open(mServer, "bob@example.com", "bob12345");
        mBob.await("connected");
        // Alice and Bob have a chat (the picker lists Alice's chats from the server).
        mBob.send("send_message", ChatTestSupport.textMessage(ChatTestSupport.ALICE, "Send me the plan"));
        mBob.await("message_sent");

        // The entity carries the fields of a chat file message. The URL is under the stub server's
        // files path.
        MsgFileEntity file = new MsgFileEntity();
        file.name = "plan.pdf";
        file.url = mServer.getBaseUrl() + "files/plan.pdf";
        file.size = 1234;
        file.ft = 2;
        PreviewFile preview = new PreviewFile();
        preview.setMsgFileEntity(file);
        // A sticky post stays on the bus, so ChatSelectActivity, created after this line, still
        // receives it when it registers.
        MDEventBus.getBus().postSticky(new EventFileDispatch(new FileDispatchEntity(preview, null, null),
                FileDispatchConvertFactory.DispatchModuleType.CHAT));

        final ChatSelectActivity picker = Robolectric.buildActivity(ChatSelectActivity.class,
                Bundler.chatSelectActivity(FileDispatchShareActivity.CHAT_SELECT_FROM_FILE_DISPATCH, null, ChatForwardTest.class)
                        .intent(RuntimeEnvironment.getApplication())).setup().get();
        final RecyclerView rv = (RecyclerView) picker.findViewById(R.id.rv_chat_select);
        final CheckBox[] bob = new CheckBox[1];
        // Each row of the picker is itself a CheckBox, and the one labelled "Bob Smith" is stored
        // in the one-element array. The anonymous Condition cannot assign a local variable, which
        // is why an array is used.
        ChatTestSupport.waitUntil(new ChatTestSupport.Condition() {
            @Override
            public boolean holds() {
                for (int i = 0; i < rv.getChildCount(); i++) {
                    View child = rv.getChildAt(i);
                    if (child instanceof CheckBox && "Bob Smith".contentEquals(((CheckBox) child).getText())) {
                        bob[0] = (CheckBox) child;
                        return true;
                    }
                }
                return false;
            }
        });
        bob[0].performClick();
        ((android.widget.EditText) picker.findViewById(R.id.et_chat_select_message)).setText("Here it is");
        picker.findViewById(R.id.btn_chat_select_send).performClick();

        // Bob's first incoming message must be the file, carrying the previewed name, and the
        // second the note. This fixes the file before the note.
        JsonObject forwarded = mBob.await("new_user_message");
        assertEquals(4, forwarded.get("type").getAsInt());
        assertEquals("plan.pdf", forwarded.getAsJsonObject("msg").getAsJsonObject("files").get("name").getAsString());
        JsonObject note = mBob.await("new_user_message");
        assertEquals("Here it is", note.getAsJsonObject("msg").get("con").getAsString());

        ChatTestSupport.waitUntil(new ChatTestSupport.Condition() {
            @Override
            public boolean holds() {
                return !mResults.isEmpty();
            }
        });
        EventChatSelectResult result = mResults.get(0);
        assertNotNull(result);
        assertEquals(true, result.check(ChatForwardTest.class, null));
        // The first chat in the result's session list must be Bob's.
        assertEquals(ChatTestSupport.BOB, result.mSessionList.get(0).id);
    }
}
