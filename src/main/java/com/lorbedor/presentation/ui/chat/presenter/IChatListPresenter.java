package com.lorbedor.presentation.ui.chat.presenter;

import com.lorbedor.data.model.local.chat.Session;
import com.lorbedor.presentation.ui.base.IPresenter;

/**
 * The messages tab's list: the stored chats at once, then the server's list merged in.
 */
public interface IChatListPresenter extends IPresenter {

    void loadLocal();

    void refresh();

    void openSession(Session session);

    void deleteSession(Session session);

    void setTop(Session session, boolean isTop);

    void clearAllUnRead();
}
