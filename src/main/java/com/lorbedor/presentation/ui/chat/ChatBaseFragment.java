/*
 * Gives the chat screens their shared reactions to taps on messages and the presenter answers that
 * only touch the list. Subclasses supply the presenter and the ChatAdapter. Every tap handler
 * looks up the entity by adapter position and returns quietly when it, or the data it needs, is
 * missing. Voice playback is tracked in one field: the presenter's start and completion callbacks
 * set and reset the entity's playStatus and refresh its row. Row refreshes find the entity with
 * indexOf in the adapter's data, so an entity not found there changes no row.
 */
package com.lorbedor.presentation.ui.chat;

import android.support.v4.util.Pair;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.lorbedor.R;
import com.lorbedor.app.utils.KeyBoardUtils;
import com.lorbedor.data.model.local.AppSetting;
import com.lorbedor.data.model.local.chat.MsgCard;
import com.lorbedor.data.model.local.chat.MsgFileEntity;
import com.lorbedor.data.model.local.chat.Session;
import com.lorbedor.data.model.local.chat.SessionMsgEntity;
import com.lorbedor.data.model.net.contact.AccountStatusInfo;
import com.lorbedor.data.model.net.group.GroupDetail;
import com.lorbedor.data.model.net.knowledge.Node;
import com.lorbedor.data.model.net.user.AccountCertInfo;
import com.lorbedor.data.util.rx.SimpleSubscriber;
import com.lorbedor.presentation.eventbus.MDEventBus;
import com.lorbedor.presentation.ui.base.BaseFragmentV2;
import com.lorbedor.presentation.ui.chat.adapter.ChatAdapter;
import com.lorbedor.presentation.ui.chat.event.EventGroupNoticeChanged;
import com.lorbedor.presentation.ui.chat.event.EventGroupRenamed;
import com.lorbedor.presentation.ui.chat.event.EventVoiceAsRead;
import com.lorbedor.presentation.ui.chat.presenter.IChatBasePresenter;
import com.lorbedor.presentation.ui.chat.view.IChatBaseView;
import com.lorbedor.presentation.ui.preview.PreviewUtil;
import com.lorbedor.presentation.util.view.DialogBuilder;

import in.workarounds.bundler.Bundler;

import java.util.List;

import rx.schedulers.Schedulers;

/**
 * Base of the screens that list chat messages with ChatAdapter (the chat and its history): what a
 * tap on a message does (open the picture, file, card or sender, play a voice message), and the
 * presenter's answers that only change the list.
 */
public abstract class ChatBaseFragment extends BaseFragmentV2 implements IChatBaseView, ChatAdapter.ActionListener {

    /** The voice message that is playing, if any. */
    private SessionMsgEntity mPlayingEntity;
    /**
     * Set through setGroupAdminStaus and only read back through isGroupAdmin; nothing in this
     * class acts on it.
     */
    private boolean mIsGroupAdmin;

    protected abstract IChatBasePresenter getChatPresenter();

    public abstract ChatAdapter getAdapter();

    /**
     * Looks the list up from the root view on every call; it gives null while mView is null, so
     * callers must check.
     */
    private RecyclerView recyclerView() {
        return mView != null ? (RecyclerView) mView.findViewById(R.id.rv) : null;
    }

    // ------------------------------------------------------------------ taps on messages

    @Override
    public void onItemClick(int position) {
        // A tap on the row itself only hides the keyboard; the specific taps below handle the
        // rest.
        if (mView != null) {
            KeyBoardUtils.hideKeyboard(mView);
        }
    }

    @Override
    public void onMsgTextClick(int position) {
        SessionMsgEntity entity = getAdapter().getItem(position);
        // Missing or empty text opens nothing.
        if (entity != null && entity.msg != null && !TextUtils.isEmpty(entity.msg.con)) {
            Bundler.chatTextCopyEditActivity(getClass(), entity.sessionId, entity.msg.con).start(getActivity());
        }
    }

    @Override
    public void onMsgPicClick(int position) {
        SessionMsgEntity entity = getAdapter().getItem(position);
        // Emotion stickers carry a file entity too, but they are not opened as pictures.
        if (entity == null || entity.msg == null || entity.msg.fileEntity == null || entity.msg.fileEntity.isEmotion) {
            return;
        }
        // When the adapter finds no chat pictures, only this picture is previewed; otherwise the
        // preview gets the whole set together with this picture.
        Pair<List<MsgFileEntity>, Integer> images = getAdapter().getChatImagesAndIndex(entity);
        if (images.first == null || images.first.isEmpty()) {
            PreviewUtil.previewNormalImage(getActivity(), entity.msg.fileEntity);
        } else {
            PreviewUtil.previewNormalImages(getActivity(), images.first, entity.msg.fileEntity);
        }
    }

    @Override
    public void onMsgVoiceClick(int position) {
        final SessionMsgEntity entity = getAdapter().getItem(position);
        if (entity == null || entity.msg == null || entity.msg.fileEntity == null) {
            return;
        }
        // Stop first, then decide. With A playing, a tap on A stops it and returns; a tap on B
        // stops A and falls through to play B.
        if (mPlayingEntity != null) {
            util().audioManager().stop();
            // Compared by reference, so only the very same adapter object counts as the playing
            // one.
            boolean same = mPlayingEntity == entity;
            stopPlaying();
            if (same) {
                return;
            }
        }
        mPlayingEntity = entity;
        // The first play marks the voice as read in three places: in memory at once, in storage on
        // the io scheduler with the result ignored, and by an event to other listeners.
        if (!entity.msg.fileEntity.read) {
            entity.msg.fileEntity.read = true;
            getAppComponent().chatDataSource().setVoiceAsRead(entity.id)
                    .subscribeOn(Schedulers.io())
                    .subscribe(new SimpleSubscriber<Boolean>());
            MDEventBus.getBus().post(new EventVoiceAsRead(entity.id));
        }
        // playStatus is not set here; onVoicePlayedStart sets it when the presenter reports that
        // playback began.
        getChatPresenter().playAudio(entity);
    }

    @Override
    public void onMsgFileClick(int position) {
        SessionMsgEntity entity = getAdapter().getItem(position);
        if (entity == null) {
            return;
        }
        // Type 5 with a card is treated as a card tap; any other message with a file is previewed
        // as a single file.
        if (entity.type == 5 && entity.msgCard != null) {
            onMsgCardClick(position);
        } else if (entity.msg != null && entity.msg.fileEntity != null) {
            PreviewUtil.previewNormalImage(getActivity(), entity.msg.fileEntity);
        }
    }

    @Override
    public void onMsgCardClick(int position) {
        SessionMsgEntity entity = getAdapter().getItem(position);
        if (entity == null || entity.msgCard == null) {
            return;
        }
        MsgCard card = entity.msgCard;
        // A null md becomes empty because a switch on a null String throws; the empty string then
        // falls to the default branch.
        String md = card.md != null ? card.md : "";
        switch (md) {
            case "kcfile":
            case "kcfolder":
                // A shared folder the user may enter opens in the file list, anything else as its
                // shared page.
                getChatPresenter().getNode(card.entityid)
                        .compose(this.<Node>bindToDestroyEvent())
                        .subscribe(new SimpleSubscriber<Node>() {
                            @Override
                            public void onNext(Node node) {
                                // The flag is true only for visible_type 4, and getUserRootExist
                                // checks the type again before opening the file list.
                                getUserRootExist(node.visible_type == 4, node);
                            }
                        });
                break;
            case "task":
                Bundler.taskDetailActivity(card.entityid).start(getActivity());
                break;
            case "calendar":
                // A recurring schedule's id carries "_" and the start time of the occurrence.
                String scheduleId = card.entityid != null && card.entityid.contains("_")
                        ? card.entityid.substring(0, card.entityid.indexOf('_')) : card.entityid;
                // For example, an entityid of "abc_123" opens schedule "abc"; an id without "_",
                // or a null one, is passed as it is.
                Bundler.scheduleDetailActivity().scheduleId(scheduleId).start(getActivity());
                break;
            case "post":
            case "vote":
                Bundler.postDetailActivity(card.entityid).start(getActivity());
                break;
            default:
                // A card of any other kind opens its url in the web view, and a card without a url
                // does nothing.
                if (!TextUtils.isEmpty(card.url)) {
                    Bundler.webViewActivity(card.url, getClass(), null).start(getActivity());
                }
                break;
        }
    }

    @Override
    public void onMsgAvatarClick(int position) {
        SessionMsgEntity entity = getAdapter().getItem(position);
        // Only a sender with a non-empty id opens the contact page.
        if (entity != null && entity.from != null && !TextUtils.isEmpty(entity.from.id)) {
            Bundler.contactDetailActivity(entity.from.id).start(getActivity());
        }
    }

    // ------------------------------------------------------------------ IChatBaseView

    @Override
    public void onVoicePlayedStart() {
        // Ignored when nothing is marked as playing, for example after a second tap has already
        // stopped it.
        if (mPlayingEntity != null) {
            mPlayingEntity.playStatus = 1;
            notifyEntityChanged(mPlayingEntity);
        }
    }

    @Override
    public void onVoicePlayedCompletion() {
        stopPlaying();
    }

    private void stopPlaying() {
        // The field is cleared before the row is refreshed, so the entity counts as stopped even
        // when no row shows it.
        SessionMsgEntity entity = mPlayingEntity;
        mPlayingEntity = null;
        if (entity != null) {
            entity.playStatus = 0;
            notifyEntityChanged(entity);
        }
    }

    /**
     * A knowledge card the user may open: a folder opens in the file list, a file as its shared
     * page.
     */
    @Override
    public void getUserRootExist(Boolean mRootExist, Node node) {
        if (node == null) {
            return;
        }
        // Both checks must hold to open the file list. Otherwise the node's share url, if any,
        // opens in the web view, and with neither nothing happens.
        if (Boolean.TRUE.equals(mRootExist) && node.visible_type == 4) {
            Bundler.nodeListActivity(0)
                    .rootNode(node)
                    .editable(node.can_insert)
                    .isSharedClick(true)
                    .start(getActivity());
        } else if (!TextUtils.isEmpty(node.share_url)) {
            Bundler.webViewActivity(node.share_url, null, null).start(getActivity());
        }
    }

    // ------------------------------------------------------------------ presenter answers (chat)

    public void replaceData(SessionMsgEntity entity) {
        // The entity is already changed in place; only its row is redrawn, and nothing happens
        // when it is not in the list.
        notifyEntityChanged(entity);
    }

    public void scrollToReferMsg(int position) {
        // The loading dialog is hidden whether or not the scroll takes place.
        hideLoadingDialog();
        RecyclerView rv = recyclerView();
        // A missing list, a negative position or one past the last item skips the scroll.
        if (rv != null && position >= 0 && position < getAdapter().getItemCount()) {
            rv.smoothScrollToPosition(position);
        }
    }

    /**
     * The chat's group details were read again (its name and notice setting are in the session):
     * the host shows them.
     */
    public void updateTitle() {
        // Only a ChatFragment holds a session, so this does nothing in any other subclass. The two
        // events carry the session's current name and notice flag to their listeners, ChatActivity
        // among them.
        if (this instanceof ChatFragment && ((ChatFragment) this).mSession != null) {
            Session session = ((ChatFragment) this).mSession;
            MDEventBus.getBus().post(new EventGroupRenamed(session.id, session.name));
            MDEventBus.getBus().post(new EventGroupNoticeChanged(session.id, session.ispush));
        }
    }

    public void setGroupAdminStaus(boolean isGroupAdmin) {
        mIsGroupAdmin = isGroupAdmin;
    }

    public boolean isGroupAdmin() {
        return mIsGroupAdmin;
    }

    public void showGetMoreError() {
        showMsg(R.string.load_failed);
    }

    public void showGetUnreadOrAtMsgError(Throwable e) {
        showError(e);
    }

    /**
     * Messages stored while the socket was down; those not shown yet go to the top of the list.
     */
    public void loadUnreadMessage(List<SessionMsgEntity> list, String lastMsgId, boolean hasFaultMsg) {
        // A null list adds nothing. Each id is checked against the adapter's data before its
        // entity goes to addData in list order, so messages already shown are skipped.
        if (list == null) {
            return;
        }
        for (SessionMsgEntity entity : list) {
            if (!containsId(entity.id)) {
                getAdapter().addData(entity);
            }
        }
    }

    public void loadFaultMessage(List<SessionMsgEntity> list, String startMessageId, String endMessageId) {
        // Handled like unread messages, with endMessageId as the last id and hasFaultMsg false;
        // startMessageId is not passed on.
        loadUnreadMessage(list, endMessageId, false);
    }

    public void showLoadFaultMessageError(int position, Throwable e) {
        showError(e);
    }

    public void renderAccountStatus(AccountStatusInfo accountStatusInfo) {
    }

    public void renderAppSetting(AppSetting appSetting) {
    }

    /**
     * A dialog with only an OK button that shows the message as given.
     */
    public void showAlertCert(String message) {
        new DialogBuilder(getActivity())
                .content(message)
                .positiveText(R.string.ok)
                .show();
    }

    public void showGroupNoSecuredTips(GroupDetail groupDetail) {
        showMsg(R.string.group_not_certificated);
    }

    public void showNoSecuredTips(AccountCertInfo accountCertInfo) {
        showMsg(R.string.account_not_certificated);
    }

    private boolean containsId(String id) {
        // A linear scan for each check, and loadUnreadMessage runs one check per incoming message.
        // Each item is cast, so the adapter's data must hold only SessionMsgEntity objects.
        for (Object o : getAdapter().getData()) {
            if (TextUtils.equals(((SessionMsgEntity) o).id, id)) {
                return true;
            }
        }
        return false;
    }

    private void notifyEntityChanged(SessionMsgEntity entity) {
        // indexOf depends on SessionMsgEntity's equals; -1 means the entity is not shown, and then
        // no row is refreshed.
        int index = getAdapter().getData().indexOf(entity);
        if (index != -1) {
            getAdapter().notifyItemChanged(index);
        }
    }

    /**
     * For the layouts of the chat fragments, which keep the list under R.id.rv.
     */
    protected View listView() {
        // Can be null in the same cases as recyclerView.
        return recyclerView();
    }
}
