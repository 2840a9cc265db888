package com.lorbedor.presentation.ui.chat;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import com.lorbedor.R;
import com.lorbedor.data.model.local.Contact;
import com.lorbedor.presentation.ui.addressbook.event.ContactSelectResultEvent;
import com.lorbedor.presentation.ui.home.fragment.NewMessageTabFragment;
import com.lorbedor.presentation.eventbus.MDEventBus;

import in.workarounds.bundler.Bundler;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;

import stubserver.State;
import stubserver.StubServer;

/**
 * The messages tab's "new chat" quick action, with the tab as the home screen creates it: the
 * button opens the contact picker; picking Bob and Demo there makes a group chat on the server
 * with the three of them, and its chat opens.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class NewChatQuickActionTest {

    private StubServer mServer;

    @Before
    public void setUp() throws Exception {
        mServer = StubServer.start(0);
    }

    @After
    public void tearDown() {
        mServer.stop();
    }

    @Test
    public void pickingTwoContactsMakesAGroupChatAndOpensIt() throws Exception {
        ChatTestSupport.signIn(mServer, "alice@example.com", "alice1234");
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        NewMessageTabFragment tab = Bundler.newMessageTabFragment().create();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();

        tab.getView().findViewById(R.id.fab_chat).performClick();
        Intent picker = shadowOf(host).getNextStartedActivity();
        assertTrue(picker.getComponent().getClassName().endsWith("AddressBookSelectActivity"));

        Contact bob = new Contact();
        bob.contactId = ChatTestSupport.BOB;
        Contact demo = new Contact();
        demo.contactId = ChatTestSupport.DEMO;
        MDEventBus.getBus().post(new ContactSelectResultEvent(NewMessageTabFragment.class, "create_chat", Arrays.asList(bob, demo)));
        // Work that earlier tests left running (their home screens hear this pick too) may crash a
        // thread meanwhile, and the app's crash handler then starts the home screen: wait for the
        // chat the pick opens.
        final Intent[] chat = new Intent[1];
        ChatTestSupport.waitUntil(() -> (chat[0] = shadowOf(host).getNextStartedActivity()) != null
                && ChatActivity.class.getName().equals(chat[0].getComponent().getClassName()));

        State.Group created = mServer.getState().groups.get(ChatActivityBundler.parse(chat[0]).mSession().id);
        assertTrue(created.memberIds.containsAll(Arrays.asList(ChatTestSupport.ALICE, ChatTestSupport.BOB, ChatTestSupport.DEMO)));
    }
}
