/*
 * Sets out what the chat presenter can do to the screen of one session. Messages come in as a
 * whole list (renderData), as more (addData) or as one changed entity (replaceData), and
 * getAdapter gives direct access to the shown ChatAdapter. The floating unread / @ label and
 * scroll targets are driven through the label and scroll methods. Missed and gap messages after a
 * reconnect arrive through loadUnreadMessage and loadFaultMessage. The on* methods are where the
 * socket events and picker results reach the screen.
 */
package com.lorbedor.presentation.ui.chat.view;

import com.lorbedor.data.model.local.AppSetting;
import com.lorbedor.data.model.local.chat.NewWithDrawGroupMessageEntity;
import com.lorbedor.data.model.local.chat.NewWithdrawUserMessageEntity;
import com.lorbedor.data.model.local.chat.SessionMsgEntity;
import com.lorbedor.data.model.net.contact.AccountStatusInfo;
import com.lorbedor.data.model.net.group.GroupDetail;
import com.lorbedor.data.model.net.user.AccountCertInfo;
import com.lorbedor.presentation.ui.addressbook.event.ContactSelectResultEvent;
import com.lorbedor.presentation.ui.addressbook.event.ContactSingleSelectResultEvent;
import com.lorbedor.presentation.ui.chat.adapter.ChatAdapter;
import com.lorbedor.presentation.ui.chat.event.EventChatMemberAtSelected;
import com.lorbedor.presentation.ui.chat.event.EventChatMessageUploadProgressUpdated;
import com.lorbedor.presentation.ui.chat.event.EventGroupMessageReceived;
import com.lorbedor.presentation.ui.chat.event.EventGroupMessageWithdraw;
import com.lorbedor.presentation.ui.chat.event.EventMessageReceived;
import com.lorbedor.presentation.ui.chat.event.EventMessageStatusChanged;
import com.lorbedor.presentation.ui.chat.event.EventMessageWithdraw;
import com.lorbedor.presentation.ui.chat.event.EventVoiceAsRead;
import com.lorbedor.presentation.ui.file.event.FileSelectResultEvent;
import com.lorbedor.presentation.ui.image.event.ImageSelectResultEvent;
import com.lorbedor.presentation.ui.post.event.SendPostResultEvent;
import com.lorbedor.presentation.ui.schedule.event.ScheduleCreateEvent;
import com.lorbedor.presentation.ui.schedule.event.ScheduleSelectEvent;
import com.lorbedor.presentation.ui.task.event.EventShareTaskSelected;

import java.util.List;

/**
 * The chat of one session (ChatFragment): its messages, the input, the floating unread / @ label,
 * and the socket and picker events it reacts to.
 */
public interface IChatView extends IChatBaseView {

    /**
     * entityList is a complete list; fromNet tells whether it came from the network.
     */
    void renderData(List<SessionMsgEntity> entityList, boolean fromNet);

    /**
     * Adds entityList to the messages already shown instead of replacing them.
     */
    void addData(List<SessionMsgEntity> entityList);

    /**
     * Swaps in a changed copy of one message already in the list.
     */
    void replaceData(SessionMsgEntity entity);

    /**
     * Lets the presenter read and change the shown messages directly, with no view method for each
     * step.
     */
    ChatAdapter getAdapter();

    /**
     * Opens the page for choosing a member to mention.
     */
    void gotoAtMemberPage();

    void inviteMemberSuccess();

    void hideInputBottomViews();

    /**
     * Enables or disables the whole input area at once.
     */
    void setInputLayoutEnabled(boolean enabled);

    void updateTitle();

    /**
     * The screen adjusts to whether the current user is a group admin.
     */
    void setGroupAdminStaus(boolean isGroupAdmin);

    /**
     * Both delete callbacks get the message whose delete was asked for, so the screen can drop it
     * or keep it.
     */
    void onMsgDeleteSuccess(SessionMsgEntity entity);

    void onMsgDeleteFail(SessionMsgEntity entity);

    /**
     * Built from the first page of messages, which the floating label is set up against.
     */
    void initFloatingLabel(List<SessionMsgEntity> firstPageEntityList);

    void showFloatingLabel();

    void hideFloatingLabel();

    void scrollForFloatingLabel();

    /**
     * position is an index into the adapter's list.
     */
    void scrollToReferMsg(int position);

    /**
     * submitUnReadCount and clearUnReadCount both act on the session's unread count.
     */
    void submitUnReadCount();

    void clearUnReadCount();

    /**
     * Loading older messages failed; no cause is passed.
     */
    void showGetMoreError();

    /**
     * Jumping to the unread or @ messages failed; the cause is passed for the screen to show.
     */
    void showGetUnreadOrAtMsgError(Throwable e);

    /**
     * Messages that arrived while the socket was down: list is newer than lastMsgId; hasFaultMsg
     * when a gap is left between them and the shown messages.
     */
    void loadUnreadMessage(List<SessionMsgEntity> list, String lastMsgId, boolean hasFaultMsg);

    /**
     * The messages that fill the gap between startMessageId and endMessageId.
     */
    void loadFaultMessage(List<SessionMsgEntity> list, String startMessageId, String endMessageId);

    /**
     * position names the row whose gap failed to load, so only that row needs to show the error.
     */
    void showLoadFaultMessageError(int position, Throwable e);

    /**
     * Each of these passes in data fetched for the screen: account status, app settings, or a
     * certification or security notice.
     */
    void renderAccountStatus(AccountStatusInfo accountStatusInfo);

    void renderAppSetting(AppSetting appSetting);

    void showAlertCert(String message);

    void showGroupNoSecuredTips(GroupDetail groupDetail);

    void showNoSecuredTips(AccountCertInfo accountCertInfo);

    /**
     * A sent message's status changed, for example its send finished or failed.
     */
    void onEventChatMessageStatusChanged(EventMessageStatusChanged eventMessageStatusChanged);

    void onEventMessageWithdraw(EventMessageWithdraw eventMessageWithdraw);

    /**
     * A one-to-one and a group withdraw each arrive in two forms: as the event, and as the entity
     * itself.
     */
    void onEventNewMessageWithdraw(NewWithdrawUserMessageEntity newWithdrawUserMessageEntity);

    void onEventGroupMessageWithdraw(EventGroupMessageWithdraw eventGroupMessageWithdraw);

    void onEventNewGroupMessageWithdraw(NewWithDrawGroupMessageEntity newWithDrawGroupMessageEntity);

    /**
     * Progress of a message upload, so its row can update while the file is sent.
     */
    void onEventChatMessageUploadProgressUpdated(EventChatMessageUploadProgressUpdated eventChatMessageUploadProgressUpdated);

    /**
     * New messages reach the screen here, with one method for one-to-one chats and one for groups.
     */
    void onEventMessageReceived(EventMessageReceived eventMessageReceived);

    void onEventGroupMessageReceived(EventGroupMessageReceived eventGroupMessageReceived);

    /**
     * The member picked on the mention page comes back here.
     */
    void onEventChatMemberAtSelected(EventChatMemberAtSelected eventChatMemberAtSelected);

    /**
     * These receive the results of the image, file, task, post, schedule and contact pickers
     * opened from the input.
     */
    void onImageSelectResultEvent(ImageSelectResultEvent imageSelectResultEvent);

    void onFileSelectResultEvent(FileSelectResultEvent fileSelectResultEvent);

    void onEventShareTaskSelected(EventShareTaskSelected eventShareTaskSelected);

    void onSendPostResultEvent(SendPostResultEvent sendPostResultEvent);

    void onScheduleSelectEvent(ScheduleSelectEvent scheduleSelectEvent);

    void onScheduleCreateEvent(ScheduleCreateEvent scheduleCreateEvent);

    void onContactSelectResultEvent(ContactSelectResultEvent contactSelectResultEvent);

    void onContactSingleSelectResultEvent(ContactSingleSelectResultEvent contactSingleSelectResultEvent);

    /**
     * A voice message was marked as listened to.
     */
    void onEventVoiceAsRead(EventVoiceAsRead eventVoiceAsRead);
}
