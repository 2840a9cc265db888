/*
 * refresh, loadMore and setSearchWord drive the chat list that IChatSelectView pages through.
 * createChat starts a new chat from picked contacts. Each send method takes the chosen sessions
 * plus a message string, followed by what is being sent.
 */
package com.lorbedor.presentation.ui.chat.presenter;

import com.lorbedor.data.model.local.Contact;
import com.lorbedor.data.model.local.chat.Session;
import com.lorbedor.presentation.ui.base.IPresenter;
import com.lorbedor.presentation.ui.dispatch.model.FileDispatchEntity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Picks chats (or makes a new group chat) and sends what is forwarded or shared into each.
 */
public interface IChatSelectPresenter extends IPresenter {

    void refresh();

    void loadMore();

    void setSearchWord(String keywords);

    void createChat(List<Contact> list);

    /**
     * entity carries the dispatched file that goes with the message.
     */
    void sendChatMessage(ArrayList<Session> chatList, String message, FileDispatchEntity entity);

    void sendShareMessage(ArrayList<Session> chatList, String leaveMessage, ArrayList<File> shareList, boolean isPic);

    void sendShareLinkMessage(ArrayList<Session> chatList, String message, String shareLink, String shareTitle);

    void sendShareTextMessage(ArrayList<Session> chatList, String message, String shareText);

    /**
     * Carries one worksheet row, its title and one controller's id, name and value, with
     * isDiscussion passed through as given.
     */
    void sendWorksheetMessage(ArrayList<Session> chatList, String message, String nodeId, String rowId, String rowTitle,
                              String controllerId, String controllerName, String controllerValue, String worksheetName, boolean isDiscussion);
}
