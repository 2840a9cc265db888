/*
 * Backs a session-picker screen. It loads pages of sessions for the picker and can turn chosen
 * contacts into a new group session. It also sends forwarded or shared content to every chosen
 * session. Every send method builds one message list across all sessions, passes it to a single
 * sendMessage call, and then reports success to the view without waiting for delivery. The keyword
 * stored by setSearchWord is read on the next onFetchListData call, so it must be set before the
 * page is fetched.
 */
package com.lorbedor.presentation.ui.chat.presenter.impl;

import android.text.TextUtils;

import com.lorbedor.data.model.local.Contact;
import com.lorbedor.data.model.local.chat.Session;
import com.lorbedor.data.model.local.chat.SessionMsgEntity;
import com.lorbedor.data.model.net.group.GroupDetail;
import com.lorbedor.data.model.net.knowledge.Node;
import com.lorbedor.data.util.rx.SimpleSubscriber;
import com.lorbedor.domain.viewdata.chat.ChatViewData;
import com.lorbedor.domain.viewdata.chat.vm.SessionVM;
import com.lorbedor.domain.viewdata.util.VMUtil;
import com.lorbedor.presentation.eventbus.MDEventBus;
import com.lorbedor.presentation.ui.base.BaseLoadMorePresenter;
import com.lorbedor.presentation.ui.chat.event.EventChatListReload;
import com.lorbedor.presentation.ui.chat.presenter.IChatSelectPresenter;
import com.lorbedor.presentation.ui.chat.view.IChatSelectView;
import com.lorbedor.presentation.ui.dispatch.model.FileDispatchEntity;
import com.lorbedor.presentation.util.rx.RxUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.functions.Func1;

public class ChatSelectPresenter<T extends IChatSelectView> extends BaseLoadMorePresenter<T, SessionVM>
        implements IChatSelectPresenter {
    /**
     * Source of both the group-creation call and the paginated session list.
     */
    private final ChatViewData mChatViewData;
    /**
     * Search filter for the list; null or empty means no filter, because onFetchListData passes
     * null in that case.
     */
    private String mKeywords;

    public ChatSelectPresenter(ChatViewData chatViewData) {
        mChatViewData = chatViewData;
    }

    @Override
    public void createChat(List<Contact> list) {
        // Collects the contactId of each contact in list order; an empty list sends an empty id
        // list.
        List<String> accountIds = new ArrayList<>();
        for (Contact contact : list) {
            accountIds.add(contact.contactId);
        }
        // Bound to the destroy event, so a group result that arrives after the presenter is
        // destroyed is not delivered.
        mChatViewData.createGroupForChat(accountIds)
                .compose(this.<GroupDetail>bindToDestroyEvent())
                .compose(RxUtil.<GroupDetail>commonWithDialog(mView))
                .subscribe(new SimpleSubscriber<GroupDetail>() {
                    @Override
                    public void onNext(GroupDetail groupDetail) {
                        // Asks chat lists to reload because a new group now exists, then hands the
                        // view a session for that group.
                        MDEventBus.getBus().post(new EventChatListReload());
                        // Builds the Session locally from the returned GroupDetail so the view can
                        // select it without another fetch; type 2 and ispost false are set as
                        // given.
                        Session chat = new Session();
                        chat.id = groupDetail.groupId;
                        chat.name = groupDetail.groupName;
                        chat.type = 2;
                        chat.avatar = groupDetail.avatar;
                        chat.ispost = false;
                        chat.ispush = groupDetail.isPushNotice;
                        mView.selectSingleSession(chat);
                    }
                });
    }

    @Override
    public void setSearchWord(String keywords) {
        mKeywords = keywords;
    }

    @Override
    public void sendChatMessage(ArrayList<Session> chatList, String message, FileDispatchEntity entity) {
        // entity must be non-null because entity.mNode is read directly; if neither mNode nor
        // mMsgFileEntity is set, an empty list is still sent and the view still finishes.
        List<SessionMsgEntity> messageList = new ArrayList<>();

        // kc带文件或文件夹
        if (entity.mNode != null) {
            for (Session chat : chatList) {
                // 选中的是文件夹
                if (entity.mNode.type == Node.TYPE_FOLDER) {
                    messageList.add(util().socketManager().generateCardMessage(chat, "kcfolder", entity.mNode.node_id, entity.mNode.node_name));
                } else {
                    messageList.add(util().socketManager().generateCardMessage(chat, "kcfile", entity.mNode.node_id, entity.mNode.node_name));
                }

                if (!TextUtils.isEmpty(message)) {
                    messageList.add(util().socketManager().generateTextMessage(chat, message));
                }
            }
        } else {// 消息带附件
            if (entity.mMsgFileEntity != null) {
                for (Session chat : chatList) {
                    // An attachment comes before the text, so each session receives the attachment
                    // and then the note.
                    messageList.add(util().socketManager().generateMessageFromMsgFileEntity(chat, entity.mMsgFileEntity));
                    if (!TextUtils.isEmpty(message)) {
                        messageList.add(util().socketManager().generateTextMessage(chat, message));
                    }
                }
            }
        }
        // Sends the whole batch in one call; false and "" are passed unchanged to sendMessage.
        util().socketManager().sendMessage(messageList, false, "");
        mView.sendSelectSuccessEvent(chatList);
        mView.finishView();
    }

    @Override
    public void sendShareMessage(ArrayList<Session> chatList, String leaveMessage, ArrayList<File> shareList, boolean isPic) {
        // Per session there is one message per file in shareList order, then the optional note;
        // for example, 2 sessions with 3 files and a note give 8 messages.
        List<SessionMsgEntity> messageList = new ArrayList<>();
        for (Session chat : chatList) {
            for (File file : shareList) {
                //分享图片
                if (isPic) {
                    // isPic applies to every file in shareList; a mixed list is not split by type.
                    messageList.add(util().socketManager().generatePicMessage(chat, file.getPath()));
                } else {//分享文件
                    messageList.add(util().socketManager().generateFileMessage(chat, file.getPath()));
                }
            }
            if (!TextUtils.isEmpty(leaveMessage)) {
                messageList.add(util().socketManager().generateTextMessage(chat, leaveMessage));
            }
        }
        util().socketManager().sendMessage(messageList, false, "");
        // Picture shares finish like forwards; file shares only call shareSuccess and leave
        // closing the screen to the view.
        if (isPic) {
            mView.sendSelectSuccessEvent(chatList);
            mView.finishView();
        } else {
            mView.shareSuccess(chatList);
        }
    }

    @Override
    public void sendShareLinkMessage(ArrayList<Session> chatList, String message, String shareLink, String shareTitle) {
        List<SessionMsgEntity> messageList = new ArrayList<>();
        for (Session chat : chatList) {
            // Link card only when the link is non-empty; if both the link and the message are
            // empty, the session adds nothing.
            if (!TextUtils.isEmpty(shareLink)) {
                messageList.add(util().socketManager().generateLinkCardMessage(chat, shareLink, shareTitle));
            }
            if (!TextUtils.isEmpty(message)) {
                messageList.add(util().socketManager().generateTextMessage(chat, message));
            }
        }
        util().socketManager().sendMessage(messageList, false, "");
        mView.shareSuccess(chatList);
    }

    @Override
    public void sendShareTextMessage(ArrayList<Session> chatList, String message, String shareText) {
        List<SessionMsgEntity> messageList = new ArrayList<>();
        for (Session chat : chatList) {
            if (!TextUtils.isEmpty(shareText)) {
                // The shared text and the note go as two separate text messages, shared text
                // first.
                messageList.add(util().socketManager().generateTextMessage(chat, shareText));
            }
            if (!TextUtils.isEmpty(message)) {
                messageList.add(util().socketManager().generateTextMessage(chat, message));
            }
        }
        util().socketManager().sendMessage(messageList, false, "");
        mView.shareSuccess(chatList);
    }

    @Override
    public void sendWorksheetMessage(ArrayList<Session> chatList, String message, String nodeId, String rowId, String rowTitle
            , String controllerId, String controllerName, String controllerValue, String worksheetName, boolean isDiscussion) {
        List<SessionMsgEntity> messageList = new ArrayList<>();
        for (Session chat : chatList) {
            // The card subtype is "worksheetrow" when rowTitle is non-empty and "worksheet"
            // otherwise.
            messageList.add(util().socketManager().generateWorksheetMessage(chat
                    , TextUtils.isEmpty(rowTitle) ? "worksheet" : "worksheetrow"
                    , rowId, nodeId, rowTitle, controllerId, controllerName, controllerValue, worksheetName, isDiscussion));
            if (!TextUtils.isEmpty(message)) {
                messageList.add(util().socketManager().generateTextMessage(chat, message));
            }
        }
        util().socketManager().sendMessage(messageList, false, "");
        mView.sendSelectSuccessEvent(chatList);
        mView.finishView();
    }

    @Override
    public Observable<List<SessionVM>> onFetchListData() {
        // Empty keywords become null; the page index comes from getPage and the page size is 40.
        return mChatViewData.getChatListByPagination(TextUtils.isEmpty(mKeywords) ? null : mKeywords, getPage(), 40)
                .compose(this.<List<Session>>bindToDestroyEvent())
                .compose(RxUtil.<List<Session>>common(mView))
                .flatMap(new Func1<List<Session>, Observable<Session>>() {
                    @Override
                    public Observable<Session> call(List<Session> chats) {
                        // Flattens the page so each session can be filtered one by one; toList
                        // gathers the survivors again in their original order.
                        return Observable.from(chats);
                    }
                })
                .filter(new Func1<Session, Boolean>() {
                    @Override
                    public Boolean call(Session session) {
                        // System-type sessions are dropped, so a page can hold fewer than 40
                        // entries.
                        return !session.isSysType();
                    }
                })
                .toList().compose(VMUtil.toVMList(SessionVM.class))
                .map(new Func1<List<SessionVM>, List<SessionVM>>() {
                    @Override
                    public List<SessionVM> call(List<SessionVM> list) {
                        // Marks sessions already in the view's selection so choices survive paging
                        // and searching; the match depends on how Session defines equality.
                        for (SessionVM vm : list) {
                            if (mView.getSelectedSessions().contains(vm.getData())) {
                                vm.setSelected(true);
                            }
                        }
                        return list;
                    }
                });
    }
}
