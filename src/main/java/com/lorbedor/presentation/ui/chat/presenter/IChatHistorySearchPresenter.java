package com.lorbedor.presentation.ui.chat.presenter;

import com.lorbedor.data.model.local.chat.SessionMsgEntity;

/**
 * Searches the messages of the session for keywords, page by page.
 */
public interface IChatHistorySearchPresenter extends IChatBasePresenter {

    void search(String keywords);

    void loadMore();

    void getUserRootExist(SessionMsgEntity sessionMsgEntity);
}
