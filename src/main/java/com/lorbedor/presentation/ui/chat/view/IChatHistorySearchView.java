package com.lorbedor.presentation.ui.chat.view;

import com.lorbedor.data.model.local.chat.SessionMsgEntity;

import java.util.List;

/**
 * Messages of a chat that contain the searched words.
 */
public interface IChatHistorySearchView extends IChatBaseView {

    void renderData(List<SessionMsgEntity> list, boolean isRefresh);

    void setHasMore(boolean hasMore);
}
