/*
 * View contract for the message tab: it shows or hides its floating buttons, renders the
 * AppSetting, opens chats, shows the dialogs for adding contacts or creating a group, and displays
 * an unread count.
 */
package com.lorbedor.presentation.ui.home.view;

import com.lorbedor.data.model.local.AppSetting;
import com.lorbedor.data.model.local.Company;
import com.lorbedor.data.model.local.chat.Session;
import com.lorbedor.presentation.ui.base.IBaseView;
import java.util.List;

public interface INewMessageTabView extends IBaseView {
    void renderAppSetting(AppSetting appSetting);

    void showQuickFam();

    void hideQuickFam();

    void showAddContactFab();

    void hideContactFab();

    void showAddContactDialog(List<Company> companies);

    void gotoChatView(Session session);

    void showGroupCreateDialog(Boolean hasProject);

    /**
     * 新朋友申请数
     */
    void setUnReadCount(int unreadCount);
}
