package com.lorbedor.presentation.ui.chat.presenter;

import com.lorbedor.data.model.local.chat.SessionMsgEntity;

/**
 * Chat history 20 messages a page; index 1 is the oldest page, getPageCount() the newest.
 */
public interface IChatHistoryPagerPresenter extends IChatBasePresenter {

    void initCount();

    void refreshData();

    int getPageCount();

    int getPageIndex();

    void previousPage();

    void nextPage();

    void firstPage();

    void lastPage();

    boolean canGotoPreviousPage();

    boolean canGotoNextPage();

    boolean canGotoFirstPage();

    boolean canGotoLastPage();

    void getUserRootExist(SessionMsgEntity sessionMsgEntity);
}
