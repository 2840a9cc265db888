package com.lorbedor.presentation.ui.chat.view;

import com.lorbedor.data.model.local.chat.Session;
import com.lorbedor.presentation.ui.base.IBaseView;

import java.util.List;

/**
 * The messages tab's list of chats and inboxes.
 */
public interface IChatListView extends IBaseView {

    void renderChatList(List<Session> sessions);

    void gotoChatView(Session session);
}
