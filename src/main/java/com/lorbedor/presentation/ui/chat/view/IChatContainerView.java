package com.lorbedor.presentation.ui.chat.view;

import com.lorbedor.presentation.ui.base.IBaseView;
import com.lorbedor.presentation.ui.chat.event.EventGroupMessageReceived;
import com.lorbedor.presentation.ui.chat.event.EventGroupNoticeChanged;
import com.lorbedor.presentation.ui.chat.event.EventGroupRenamed;
import com.lorbedor.presentation.ui.share.event.ShareSuccessEvent;

/**
 * The screen that hosts a chat: its title and notice icon follow the group, and the chat can stop
 * the host's paging while a voice message is recorded.
 */
public interface IChatContainerView extends IBaseView {

    void setViewPagerScrollEnabled(boolean isEnable);

    void onEventGroupNoticeChanged(EventGroupNoticeChanged event);

    void onShareSuccess(ShareSuccessEvent event);

    void onEventGroupRenamed(EventGroupRenamed event);

    void onEventGroupMessageReceived(EventGroupMessageReceived event);
}
