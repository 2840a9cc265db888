package com.lorbedor.presentation.ui.chat.event;

import org.json.JSONObject;

/**
 * The draft of chat sessionId changed ("draft", "atUsers", "refer"; empty: no draft).
 */
public class EventSessionDraftChanged {
    public final String sessionId;
    public final JSONObject draft;

    public EventSessionDraftChanged(String sessionId, JSONObject draft) {
        this.sessionId = sessionId;
        this.draft = draft;
    }
}
