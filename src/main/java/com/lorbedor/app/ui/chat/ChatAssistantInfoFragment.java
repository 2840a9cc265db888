/*
 * Builds a short row list from the Session in its arguments. Row taps are told apart by the tag
 * each row carries in its item field.
 */
package com.lorbedor.app.ui.chat;

import android.content.Intent;
import android.os.Bundle;

import com.lorbedor.R;
import com.lorbedor.app.models.Session;
import com.lorbedor.app.ui.SimpleListFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * The assistant's page: its name and picture, its chat history, and reporting a problem or an
 * idea to it.
 */
public class ChatAssistantInfoFragment extends SimpleListFragment {

    /**
     * Rows are matched on these tags, so the name row, whose tag is null, does nothing when
     * tapped.
     */
    static final String ROW_HISTORY = "history";
    static final String ROW_FEEDBACK = "feedback";

    public static ChatAssistantInfoFragment newInstance(Bundle extras) {
        ChatAssistantInfoFragment fragment = new ChatAssistantInfoFragment();
        fragment.setArguments(extras);
        return fragment;
    }

    /**
     * Reads the session under Session's simple class name; it is null when there are no arguments
     * or no session.
     */
    private Session session() {
        return getArguments() != null ? (Session) getArguments().getSerializable(Session.class.getSimpleName()) : null;
    }

    @Override
    protected void load() {
        Session session = session();
        List<Row> list = new ArrayList<>();
        // Without a session only the feedback row is shown.
        if (session != null) {
            list.add(new Row(session.getName(), null, session.getLogo(), null));
            list.add(new Row(getString(R.string.gen2_chat_assistant_history), null, null, ROW_HISTORY));
        }
        list.add(new Row(getString(R.string.gen2_chat_assistant_feedback), null, null, ROW_FEEDBACK));
        showRows(list);
    }

    @Override
    protected void onRowClick(Row row, int position) {
        if (ROW_HISTORY.equals(row.item)) {
            Intent intent = new Intent(getActivity(), ChatHistoryActivity.class);
            // The session is read again from the arguments and passed under "session".
            intent.putExtra("session", session());
            startActivity(intent);
        } else if (ROW_FEEDBACK.equals(row.item)) {
            BugSubmitActivity.actionStart(getActivity());
        }
    }
}
