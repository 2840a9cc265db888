package com.lorbedor.presentation.ui.chat.presenter;

import com.lorbedor.data.model.local.chat.Session;
import com.lorbedor.presentation.ui.base.IPresenter;

/**
 * The host of a chat: the colour of its top bar kept per session, the chat marked read, and the
 * socket told which chat is open (its messages then count as read).
 */
public interface IChatContainerPresenter extends IPresenter {

    int getCachedColor(String sessionId);

    void saveCachedColor(String sessionId, int color);

    void clearUnRead(Session session);

    void setCurrentSessionId(String sessionId);
}
