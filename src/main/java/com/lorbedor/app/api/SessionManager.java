package com.lorbedor.app.api;

import com.lorbedor.app.manager.ChatSessionManager;

/**
 * Starts the chat of a user who just signed in (or whose saved sign-in was restored).
 */
public class SessionManager {

    public static void init() {
        ChatSessionManager.init();
    }
}
