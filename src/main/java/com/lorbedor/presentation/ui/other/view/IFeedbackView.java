package com.lorbedor.presentation.ui.other.view;

import com.lorbedor.presentation.ui.base.IBaseView;
import com.lorbedor.presentation.util.kf5.event.EventKf5NotifyUpdate;

/**
 * The feedback screen: shows the unread badges of the feedback list and the support chat.
 */
public interface IFeedbackView extends IBaseView {

    void refreshNotifyView();

    void onEventKf5NotifyUpdate(EventKf5NotifyUpdate event);
}
