package com.lorbedor.presentation.ui.chat.presenter;

import com.lorbedor.data.model.local.chat.SessionMsgEntity;

import java.util.ArrayList;

/**
 * Chat history around one message; getMoreData(msgId, true) loads older messages, false newer.
 */
public interface IChatHistoryTimelinePresenter extends IChatBasePresenter {

    void initData(SessionMsgEntity refermessage);

    void getMoreData(String msgId, boolean direction);

    boolean hasMoreDataBefore();

    boolean hasMoreDataAfter();

    void getReferMsgPosition(String msgId, ArrayList<SessionMsgEntity> list);
}
