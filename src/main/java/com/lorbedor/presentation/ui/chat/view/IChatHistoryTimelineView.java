package com.lorbedor.presentation.ui.chat.view;

import com.lorbedor.data.model.local.chat.SessionMsgEntity;

import java.util.List;

/**
 * Chat history around one message, growing both ways (direction true: older messages).
 */
public interface IChatHistoryTimelineView extends IChatBaseView {

    void renderData(List<SessionMsgEntity> list);

    void addData(List<SessionMsgEntity> list, boolean direction);

    void scrollToReferMsg(int position);
}
