/*
 * Declares the operations a chat screen presenter exposes to its view on top of those in
 * IChatBasePresenter: loading and paging messages, jumping to referenced, unread or mentioned
 * messages, sending, withdrawing and deleting messages, drafts, and group and account checks. Only
 * signatures are declared, so each behavior depends on the implementing class.
 */
package com.lorbedor.presentation.ui.chat.presenter;

import android.text.Editable;

import com.lorbedor.data.model.local.Contact;
import com.lorbedor.data.model.local.chat.Session;
import com.lorbedor.data.model.local.chat.SessionMsgEntity;

import java.util.ArrayList;
import java.util.List;

public interface IChatPresenter extends IChatBasePresenter {

    void  initData();

    boolean hasMoreData();

    /**
     * Takes only a message id, unlike the timeline presenter's getMoreData, which also takes a
     * paging direction.
     */
    void getMoreData(String id);

    void loadAtMsgData(String messageId, List<SessionMsgEntity> loadHistoryMsgSetting);

    void loadMessageWhenSocketReConnect(String sessionId, String sessionType, SessionMsgEntity msg);

    void initGroupDetail(boolean isNeedSystemMsg);

    void loadUnReadMsgData(String messageId);

    /**
     * Same parameters as the timeline presenter's getReferMsgPosition: a message id and the list
     * currently shown.
     */
    void getReferMsg(String id, ArrayList<SessionMsgEntity> data);

    void checkGroupCert(Session session);

    int getMaxImageSelectCount();

    void getSetting();

    void checkAccountCert(Session session);

    void getUserRootExist(SessionMsgEntity msg);

    void updateDraft(Editable editable, boolean fromUser, String type, String sessionId, String messageId, boolean isSporadicGroup);

    void deleteMessage(SessionMsgEntity item);

    void withdrawUserMessage(SessionMsgEntity item, String sessionId, int position);

    void withdrawGroupMessage(SessionMsgEntity item, String type, String sessionId, int position);

    void withdrawGroupMessageFromAdmin(SessionMsgEntity entity, String type, String sessionId, int position);

    void getFaultMessage(int mode, String accountId, String messageId);

    void cancelRequest();

    void getIsInAppJump(SessionMsgEntity msg);

    void getPreviewUrl(SessionMsgEntity msg);

    /**
     * The two overloads differ only by the list of file ids, which this shorter form does not
     * take.
     */
    void sendMessage(SessionMsgEntity msg, boolean isPicture, String path);

    void sendMessage(SessionMsgEntity msg, List<String> fileId, boolean isPicture, String path);

    void sendLocalVideo(SessionMsgEntity msg, String videoPath);

    void getAccountStatus(String accountId);

    void updateRevokeMessage(String accountId);

    void getLatestSuccessMessage(String type, String sessionId);

    void addMembers(List<Contact> contacts);

    void addMemberFromInvitation(Contact contact);

    int getGroupMemberCount();

    void setCurrentSessionId(String sessionId);

    }
