package com.lorbedor.presentation.ui.chat.view;

import com.lorbedor.data.model.local.chat.SessionMsgEntity;

import java.util.List;

/**
 * Chat history page by page (20 messages a page, with first / previous / next / last).
 */
public interface IChatHistoryPagerView extends IChatBaseView {

    void showEmptyView();

    void refreshPageInfo();

    void renderData(List<SessionMsgEntity> list);

    void setCanRefresh(boolean canRefresh);
}
