package com.lorbedor.app.manager;

import com.lorbedor.app.common.App;
import com.lorbedor.app.common.LorbedorApp;

/**
 * The gen-2 screens' handle on the chat connection. The connection itself is the app's chat
 * socket (the socket manager of the application component); App.isConnected records whether the
 * gen-2 side has it open.
 */
public class ChatConnectionManager {

    private static final ChatConnectionManager INSTANCE = new ChatConnectionManager();

    private ChatConnectionManager() {
    }

    public static ChatConnectionManager getInstance() {
        return INSTANCE;
    }

    /**
     * Opens the chat socket of the signed-in user.
     */
    public static void connect() {
        if (!App.getInstance().isLogin()) {
            return;
        }
        LorbedorApp.getInstance().connectSocket();
        App.isConnected = true;
    }

    /**
     * Closes the chat socket.
     */
    public static void disconnect() {
        LorbedorApp.getInstance().getApplicationComponent().socketManager().disconnect();
        App.isConnected = false;
    }

    public static boolean isConnected() {
        return App.isConnected;
    }
}
