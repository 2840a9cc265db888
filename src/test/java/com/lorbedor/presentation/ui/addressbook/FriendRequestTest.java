/*
 * Covers friend requests end to end, with the app acting as one user and a Peer making direct
 * server calls as CAROL. The first test signs the app in again as ALICE and finds CAROL through
 * the add-contact search. It then goes through her card and the request form, and checks through
 * the Peer that the request is pending. It agrees on CAROL's behalf and opens a fresh card to see
 * the friend state. The second test has CAROL send a request to the demo account, which is then
 * refused in the new-contacts list. Each screen that a click starts is built from the intent the
 * previous activity recorded.
 */
package com.lorbedor.presentation.ui.addressbook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.lorbedor.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

import in.workarounds.bundler.Bundler;
import stubserver.StubServer;

/**
 * A friend request. A certified user (Alice, in the seed) finds a stranger (Carol) by her
 * mobile number typed without its code +86 on the add-friends search and sends a request with a
 * message from her card, past the certification gate; it waits for her answer; once she
 * agrees, her card is a friend's card (a message, no request).
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, qualifiers = "w400dp-h2000dp")
public class FriendRequestTest {

    /**
     * Fresh for each test; it is stopped in tearDown.
     */
    private StubServer mServer;

    @Before
    public void setUp() throws Exception {
        mServer = ContactsTestSupport.startServer();
        ContactsTestSupport.signIn(mServer, "demo@example.com", "demo1234");
    }

    @After
    public void tearDown() {
        ContactsTestSupport.component().globalEntity().reset();
        mServer.stop();
    }

    @Test
    public void requestWaitsForTheAnswerAndAnAgreedOneMakesFriends() throws Exception {
        // Signs in over the setUp sign-in, so the app acts as ALICE, whose certification lets the
        // request pass the gate.
        ContactsTestSupport.signIn(mServer, "alice@example.com", "alice1234");
        ContactAddActivity add = Robolectric.buildActivity(ContactAddActivity.class,
                Bundler.contactAddActivity(0).intent(RuntimeEnvironment.getApplication())).setup().get();
        ContactsTestSupport.waitUntil(() -> add.findViewById(R.id.tv_invite_search) != null);
        ContactsTestSupport.click(add.findViewById(R.id.tv_invite_search));
        TextView field = add.findViewById(R.id.search_src_text);
        // The search field must be shown and laid out with a width before text is typed into it.
        assertTrue(field.isShown() && field.getWidth() > 0);
        // The number is typed without its +86 code, so the search has to match it against CAROL's
        // stored number.
        field.setText("13800000004");
        // Sends the IME search action, as the keyboard's search key does, to start the lookup.
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        ContactsTestSupport.waitUntil(() -> ContactsTestSupport.findText(add, "Carol Outside") != null);
        ContactsTestSupport.click(ContactsTestSupport.findText(add, "Carol Outside"));
        // Robolectric records started activities without launching them, so the card is built from
        // the intent that the search screen recorded.
        ContactDetailActivity stranger = Robolectric.buildActivity(ContactDetailActivity.class,
                shadowOf(add).getNextStartedActivity()).setup().get();
        ContactsTestSupport.waitUntil(() -> ContactsTestSupport.findText(stranger, "Carol Outside") != null
                && stranger.findViewById(R.id.btn_add).getVisibility() == View.VISIBLE);
        stranger.findViewById(R.id.btn_add).performClick();
        // peek waits without consuming the intent; get then takes it to build the request form.
        ContactsTestSupport.waitUntil(() -> shadowOf(stranger).peekNextStartedActivity() != null);
        SendApplyVerifyActivity apply = Robolectric.buildActivity(SendApplyVerifyActivity.class,
                shadowOf(stranger).getNextStartedActivity()).setup().get();
        // The company and job fields are filled only when the work-info block is visible, so the
        // form is complete either way.
        if (apply.findViewById(R.id.ll_work_info).getVisibility() == View.VISIBLE) {
            ((EditText) apply.findViewById(R.id.tv_company)).setText("Example Co");
            ((EditText) apply.findViewById(R.id.tv_job)).setText("Manager");
        }
        ((EditText) apply.findViewById(R.id.tv_apply_msg)).setText("Hello Carol, we met at the fair");
        // The options menu must hold exactly one item, titled Send, which is then clicked by its
        // id.
        assertEquals("the toolbar offers Send only", 1, shadowOf(apply).getOptionsMenu().size());
        assertEquals("Send", shadowOf(apply).getOptionsMenu().getItem(0).getTitle().toString());
        shadowOf(apply).clickMenuItem(R.id.action_send);
        ContactsTestSupport.waitUntil(apply::isFinishing);

        // The toast must say that the request waits for approval.
        assertEquals(apply.getString(R.string.add_friend_success_wait_approve), ShadowToast.getTextOfLatestToast());

        ContactsTestSupport.Peer carol = new ContactsTestSupport.Peer(mServer, "carol@example.com", "carol1234");
        // From CAROL's side the request is listed once, from ALICE, with the typed message and
        // friend_status 0 while it is unanswered.
        JsonArray requests = carol.get("v1/user/get_new_friends", Collections.<String, String>emptyMap()).getAsJsonArray();
        assertEquals(1, requests.size());
        JsonObject request = requests.get(0).getAsJsonObject();
        assertEquals(ContactsTestSupport.ALICE, request.get("account_id").getAsString());
        assertEquals("Hello Carol, we met at the fair", request.get("message").getAsString());
        assertEquals(0, request.get("friend_status").getAsInt());

        java.util.Map<String, String> agree = new java.util.HashMap<>();
        agree.put("account_id", ContactsTestSupport.ALICE);
        // CAROL answers with status 1 through the server, outside the app.
        agree.put("status", "1");
        carol.post("v1/user/update_friend_status", agree);

        // A new card activity is built so that it loads CAROL's card after her answer. It must
        // show the message button and no add button.
        ContactDetailActivity card = Robolectric.buildActivity(ContactDetailActivity.class,
                Bundler.contactDetailActivity(ContactsTestSupport.CAROL).intent(RuntimeEnvironment.getApplication())).setup().get();
        ContactsTestSupport.waitUntil(() -> ContactsTestSupport.findText(card, "Carol Outside") != null
                && card.findViewById(R.id.btn_send_message).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, card.findViewById(R.id.btn_add).getVisibility());
    }

    /** Someone's request to the user shows in the new-friends list; agreeing is held by the gate, refusing is not. */
    @Test
    public void requestToTheUserIsListedAndCanBeRefused() throws Exception {
        // CAROL sends the request to DEMO directly before the list is opened, so the request is
        // present on the first load.
        ContactsTestSupport.Peer carol = new ContactsTestSupport.Peer(mServer, "carol@example.com", "carol1234");
        java.util.Map<String, String> add = new java.util.HashMap<>();
        add.put("account_id", ContactsTestSupport.DEMO);
        add.put("remark", "Hi, Carol here");
        carol.post("v1/user/add_friend", add);

        NewContactActivity activity = Robolectric.buildActivity(NewContactActivity.class,
                Bundler.newContactActivity().intent(RuntimeEnvironment.getApplication())).setup().get();
        ContactsTestSupport.waitUntil(() -> ContactsTestSupport.findText(activity, "Carol Outside") != null);
        View row = rowOf(ContactsTestSupport.findText(activity, "Carol Outside"));

        // Agreeing opens a dialog, the certification gate, which is dismissed without acting.
        row.findViewById(R.id.tv_agree).performClick();
        ContactsTestSupport.waitUntil(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog() != null);
        assertTrue(org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
        org.robolectric.shadows.ShadowDialog.getLatestDialog().dismiss();

        // Refusing is not gated. The wait polls CAROL's view of the demo card until friend_status
        // reads 3, and afterwards no friendship exists.
        row.findViewById(R.id.tv_refuse).performClick();
        ContactsTestSupport.waitUntil(() -> {
            try {
                return carol.get("v1/user/get_user_card", Collections.singletonMap("account_id", ContactsTestSupport.DEMO))
                        .getAsJsonObject().get("friend_status").getAsInt() == 3;
            } catch (java.io.IOException e) {
                throw new AssertionError(e);
            }
        });
        JsonArray mine = carol.get("v1/user/get_my_friends", Collections.<String, String>emptyMap())
                .getAsJsonObject().getAsJsonArray("contacts");
        assertEquals(0, mine.size());
    }

    /**
     * Climbs from the name label to the nearest ancestor that contains tv_agree. If none has it,
     * the topmost view is returned and the callers' findViewById yields null.
     */
    private static View rowOf(View view) {
        View v = view;
        while (v.getParent() instanceof View && v.findViewById(R.id.tv_agree) == null) {
            v = (View) v.getParent();
        }
        return v;
    }
}
