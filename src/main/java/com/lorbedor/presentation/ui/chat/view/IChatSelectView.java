/*
 * The presenter reads the user's picks through getSelectedSessions and can choose one chat itself
 * with selectSingleSession. It reports back through sendSelectSuccessEvent or shareSuccess, each
 * with the list of chats used.
 */
package com.lorbedor.presentation.ui.chat.view;

import com.lorbedor.data.model.local.chat.Session;
import com.lorbedor.presentation.ui.base.IBaseLoadMoreView;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks the chats to forward or share into.
 */
public interface IChatSelectView extends IBaseLoadMoreView {

    List<Session> getSelectedSessions();

    void selectSingleSession(Session session);

    void sendSelectSuccessEvent(ArrayList<Session> chatList);

    void shareSuccess(ArrayList<Session> chatList);
}
