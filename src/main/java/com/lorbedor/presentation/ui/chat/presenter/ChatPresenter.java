/*
 * Drives one chat screen. It loads a session's messages from local storage and the network, pages
 * back through older history, jumps to unread, mentioned or quoted messages, and passes each
 * result to the view through IChatView calls. Paging state lives in shared fields: loadedDataSize
 * counts messages already handed over, mHasMoreData stops paging once a page comes back short, and
 * mIsLoading blocks overlapping page requests. Network pages are merged with locally stored unsent
 * messages and sorted before display. setSession must run first, because almost every method reads
 * mSession. Sending, recalling and session switching go through the socket manager, and group,
 * contact, app and settings data come from the injected view-data objects.
 */
package com.lorbedor.presentation.ui.chat.presenter;

import android.content.DialogInterface;
import android.text.Editable;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.lorbedor.app.utils.LanguageUtil;
import com.lorbedor.data.exception.APIException;
import com.lorbedor.data.model.local.AppSetting;
import com.lorbedor.data.model.local.Contact;
import com.lorbedor.data.model.local.chat.MsgEntity;
import com.lorbedor.data.model.local.chat.Session;
import com.lorbedor.data.model.local.chat.SessionInnerMsgEntity;
import com.lorbedor.data.model.local.chat.SessionMsgEntity;
import com.lorbedor.data.model.local.chat.Session_Table;
import com.lorbedor.data.model.net.app.AppDetailData;
import com.lorbedor.data.model.net.app.AppWorkSheet;
import com.lorbedor.data.model.net.contact.AccountStatusInfo;
import com.lorbedor.data.model.net.group.GroupDetail;
import com.lorbedor.data.model.net.group.GroupMember;
import com.lorbedor.data.model.net.knowledge.Node;
import com.lorbedor.data.model.net.user.AccountCertInfo;
import com.lorbedor.data.util.rx.SimpleSubscriber;
import com.lorbedor.domain.viewdata.apk.APKViewData;
import com.lorbedor.domain.viewdata.chat.ChatViewData;
import com.lorbedor.domain.viewdata.company.CompanyViewData;
import com.lorbedor.domain.viewdata.contact.ContactViewData;
import com.lorbedor.domain.viewdata.dispatch.DispatchViewData;
import com.lorbedor.domain.viewdata.group.GroupViewData;
import com.lorbedor.domain.viewdata.invitation.InvitationViewData;
import com.lorbedor.domain.viewdata.knowledge.KnowledgeViewData;
import com.lorbedor.presentation.biz.OemTypeEnumBiz;
import com.lorbedor.presentation.eventbus.MDEventBus;
import com.lorbedor.presentation.ui.chat.entity.ChatDraftAtEntity;
import com.lorbedor.presentation.ui.chat.event.EventChatListReload;
import com.lorbedor.presentation.ui.chat.event.EventMessageUpdated;
import com.lorbedor.presentation.ui.chat.event.EventRemovedFromGroup;
import com.lorbedor.presentation.ui.chat.event.EventSessionDraftChanged;
import com.lorbedor.presentation.ui.chat.event.session.SessionSynchronizeStatusEvent;
import com.lorbedor.presentation.ui.chat.view.IChatView;
import com.lorbedor.presentation.util.app.H5StartConfigUtils;
import com.lorbedor.presentation.util.rx.RxUtil;
import com.lorbedor.presentation.util.view.span.UserColorSpan;
import com.dalteza.utils.DateUtil;
import com.raizlabs.android.dbflow.sql.language.SQLOperator;

import in.workarounds.bundler.Bundler;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * The type parameter lets subclasses bind a narrower view, but every call here still casts mView
 * to IChatView before use.
 */
public class ChatPresenter<T extends IChatView> extends ChatBasePresenter<T> implements IChatPresenter {
    private static final int MAX_IMAGE_SELECT_COUNT = 100;
    private final GroupViewData mGroupViewData;
    private final InvitationViewData mInvitationViewData;
    /**
     * Used only by getPreviewUrl, to turn a file's preview path into a fetchable URL.
     */
    private final DispatchViewData mQiniuViewData;
    /**
     * Used only by getIsInAppJump to fetch app detail for a card's app id.
     */
    private APKViewData mApkViewData;
    private CompanyViewData mCompanyViewData;
    private final ContactViewData mContactViewData;


    private GroupDetail mGroupDetail; //群聊信息

    /**
     * Starts true and is only ever set to false. Any page shorter than the size it asked for
     * clears it, and hasMoreData reports it to the view.
     */
    private boolean mHasMoreData = true;
    /**
     * True while a request wrapped by MsgLoadingTransformer is subscribed. The public getMoreData
     * ignores calls while it is set.
     */
    private boolean mIsLoading;
    /**
     * Taken from the current user's groupUserRole in the latest group detail. It decides whether
     * withdrawGroupMessage sends the current account as the revoker.
     */
    private boolean mIsGroupAdmin;

    /**
     * Compared with mSession.count to place the unread divider and to work out how many messages
     * loadUnReadMsgData still needs. Merged local unsent messages are not counted.
     */
    private int loadedDataSize; //已经加载的加载聊天数据
    /**
     * Kept so cancelRequest can stop a quote-jump load when its dialog is cancelled or the
     * presenter is destroyed.
     */
    private Subscriber mGetReferSubscriber;

    /**
     * Reset to zero by initData and filled from the group detail's userCount. It stays zero for
     * direct chats.
     */
    private int mGroupMemberCount = 0;
    /**
     * Set only when initData synced from the network. Divider placement in loadUnReadMsgData
     * does not depend on it.
     */
    private boolean mHasSynchronize = false;

    /**
     * The chat and knowledge view-data go to the base class. The other six are held here for
     * group, invitation, file preview, app, company settings and contact lookups.
     */
    public ChatPresenter(ChatViewData chatViewData,
                         GroupViewData groupViewData,
                         KnowledgeViewData knowledgeViewData,
                         InvitationViewData invitationViewData,
                         DispatchViewData qiniuViewData,
                         APKViewData apkViewData,
                         CompanyViewData companyViewData,
                         ContactViewData contactViewData) {
        super(chatViewData, knowledgeViewData);
        mGroupViewData = groupViewData;
        mInvitationViewData = invitationViewData;
        mQiniuViewData = qiniuViewData;
        mApkViewData = apkViewData;
        mCompanyViewData = companyViewData;
        this.mContactViewData = contactViewData;
    }

    /**
     * After the base class stores the session, reads its newest 20 locally stored messages on an
     * io thread and renders them with renderData(…, false). A short page ends paging only when
     * synchronizeStatus is non-zero. For status 0, paging is decided later by initData after the
     * network sync.
     */
    @Override
    public void setSession(Session session) {
        super.setSession(session);
        if (session != null) {
            mChatViewData.getUserOrGroupMessageFromLocal(session.id, 0, 20)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new SimpleSubscriber<List<SessionMsgEntity>>() {
                        @Override
                        public void onNext(List<SessionMsgEntity> data) {
                            // Example: with status 1 and 12 local rows, mHasMoreData becomes
                            // false. With status 0 and 12 rows, it stays true.
                            if (mSession.synchronizeStatus != 0 && (data == null || data.size() < 20)) {
                                mHasMoreData = false;
                            }
                            // Adds rather than assigns, so any count gathered before this callback
                            // is kept.
                            loadedDataSize += data.size();
                            ((IChatView) mView).renderData(data, false);
                        }
                    });
        }
    }

    /**
     * Tells the socket manager which session is on screen. No presenter state changes.
     */
    @Override
    public void setCurrentSessionId(String sessionId) {
        util().socketManager().setCurrentSession(sessionId);
    }

    @Override
    public boolean hasMoreData() {
        return mHasMoreData;
    }

    /**
     * A session with synchronizeStatus 0 has not been synced yet. For it, the newest 20 messages
     * are fetched from the network, that list is discarded, and the newest 20 are read again from
     * local storage, so the view renders the local copy. The session is then marked synced in
     * memory, the change is announced, and group detail is loaded with updateLocal true. An
     * already synced session only loads group detail, without writing it back.
     */
    @Override
    public void initData() {
        // Cleared so an old member count is not reported until initGroupDetail supplies a new one.
        mGroupMemberCount = 0;
        if (mSession.synchronizeStatus == 0) {
            mHasSynchronize = true;
            mChatViewData.getUserOrGroupMessageFromNet(mSession.type, mSession.id, "", false, "", 20, ((IChatView)mView).context())
                    .compose(RxUtil.applyAsySchedulers())
                    .compose(bindToDestroyEvent())
                    .compose(new MsgLoadingTransformer())
                    .flatMap(new Func1<List<SessionMsgEntity>, Observable<List<SessionMsgEntity>>>() {
                        @Override
                        public Observable<List<SessionMsgEntity>> call(List<SessionMsgEntity> data) {
                            // Reads local rows from offset 0 once the network call has finished,
                            // so the rendered list starts at the newest stored message.
                            return mChatViewData.getUserOrGroupMessageFromLocal(mSession.id, 0, 20);
                        }
                    })
                    .subscribe(new SimpleSubscriber<List<SessionMsgEntity>>() {
                        @Override
                        public void onNext(List<SessionMsgEntity> data) {
                            // This check uses the size of the local page, not the network page.
                            if (data == null || data.size() < 20) {
                                mHasMoreData = false;
                            }

                            // The reload event goes out first. The status event then carries value
                            // 1 for this session id, matching the in-memory change.
                            MDEventBus.getBus().post(new EventChatListReload());
                            mSession.synchronizeStatus = 1;
                            MDEventBus.getBus().post(new SessionSynchronizeStatusEvent(mSession.id, 1));
                            // Assigned rather than added, because renderData(…, true) replaces the
                            // whole list.
                            loadedDataSize = data.size();
                            ((IChatView) mView).renderData(data, true);
                            if (mSession.type == Session.TYPE_GROUP) {
                                initGroupDetail(true);
                            }
                        }
                    });
        } else {
            if (mSession.type == Session.TYPE_GROUP) {
                initGroupDetail(false);
            }
        }
    }


    /**
     * Emits the cached mGroupDetail first and then the network result, so with a cache present the
     * view is updated twice, first from the cache. A detail whose groupStatus is 0 or 2, or whose
     * inGroup is false, posts EventRemovedFromGroup and stops there. Otherwise the detail's name
     * and post and push flags are copied into mSession, the stored Session row is optionally
     * updated, the title is refreshed and admin status is worked out again.
     */
    @Override
    public void initGroupDetail(boolean updateLocal) {
        Observable.just(mGroupDetail)
                .concatWith(mGroupViewData.getGroupDetail(mSession.id))
                .compose(bindToDestroyEvent())
                .compose(RxUtil.applyAsySchedulers())
                .subscribe(new SimpleSubscriber<GroupDetail>() {
                    @Override
                    public void onNext(GroupDetail groupDetail) {
                        // Skips the leading just(null) that is emitted while no detail is cached
                        // yet.
                        if (groupDetail == null) {
                            return;
                        }
                        if (groupDetail.groupStatus == 0 ||
                                groupDetail.groupStatus == 2 || !groupDetail.inGroup) {
                            MDEventBus.getBus().post(new EventRemovedFromGroup(mSession.id, ""));
                            return;
                        }
                        mGroupMemberCount = groupDetail.userCount;
                        mSession.name = groupDetail.groupName;
                        mSession.ispost = groupDetail.isPost;
                        mSession.ispush = groupDetail.isPushNotice;
                        // Only the sync path in initData passes true. The row is matched by the
                        // groupId from the detail and gets its name, push flag, avatar and post
                        // flag.
                        if (updateLocal) {
                            mChatViewData.updateValue(Session.class,
                                    new SQLOperator[]{Session_Table.name.eq(groupDetail.groupName),
                                            Session_Table.ispush.eq(groupDetail.isPushNotice),
                                            Session_Table.avatar.eq(groupDetail.avatar),
                                            Session_Table.ispost.eq(groupDetail.isPost)},
                                    Session_Table.id.eq(groupDetail.groupId));
                        }
                        ((IChatView)mView).updateTitle();
                        // Stored only after the removal check, so a detail that triggered
                        // EventRemovedFromGroup never becomes the cache.
                        mGroupDetail = groupDetail;
                        // Stops at the first member whose id matches the current account. If no
                        // member matches, mIsGroupAdmin keeps its previous value.
                        for (GroupMember member : mGroupDetail.mMembers) {
                            if (TextUtils.equals(member.contactId, getCurUserAccountId())) {
                                mIsGroupAdmin = member.groupUserRole == 1;
                                break;
                            }
                        }
                        ((IChatView)mView).setGroupAdminStaus(mIsGroupAdmin);
                    }
                });
    }

    /**
     * Pages back by 20 older messages. Calls that arrive while mIsLoading is set are dropped, so
     * the same page is not appended twice.
     */
    @Override
    public void getMoreData(String sinceTime) {
        if (mIsLoading) {
            return;
        }
        getMoreData(sinceTime, 20, false);
    }

    /**
     * Zero until a group detail has arrived.
     */
    @Override
    public int getGroupMemberCount() {
        return mGroupMemberCount;
    }

    /**
     * An empty sinceTime means a fresh load: loadedDataSize restarts at 0 and renderData replaces
     * the list. Any other value appends the page with addData. Each page is merged with local
     * unsent messages between the page's last time and sinceTime before it is shown. Errors go to
     * showGetUnreadOrAtMsgError for an unread jump and to showGetMoreError otherwise.
     */
    private void getMoreData(final String sinceTime, final int pageSize, final boolean scrollToUnReadPosition) {
        mChatViewData.getUserOrGroupMessageFromNet(mSession.type, mSession.id, sinceTime, false, null, pageSize, ((IChatView)mView).context())
                .compose(bindToDestroyEvent())
                .flatMap(new Func1<List<SessionMsgEntity>, Observable<List<SessionMsgEntity>>>() {
                    @Override
                    public Observable<List<SessionMsgEntity>> call(List<SessionMsgEntity> data) {
                        // A null or short page means nothing older is left, so paging stops.
                        if (data == null || data.size() < pageSize) {
                            mHasMoreData = false;
                        }
                        if(TextUtils.isEmpty(sinceTime)) {
                            loadedDataSize = 0;
                        } else {
                            // Marks the message where the unread count runs out. Example: count
                            // 25, loaded 20, page of 20. Since 25 > 20 and 40 ≥ 25, index 25 − 20
                            // − 1 = 4 gets the divider. The two conditions keep the index between
                            // 0 and data.size() − 1.
                            if (mSession.count > loadedDataSize && loadedDataSize + data.size() >= mSession.count) {
                                data.get(mSession.count - loadedDataSize - 1).showUnReadDivider = true;
                            }
                        }

                        // Updated before the merge, so merged local unsent messages are never
                        // counted.
                        loadedDataSize += data.size();
                        // The page's last item time bounds the local unsent query. An empty page
                        // passes an empty string.
                        String lastTime = data.size() > 0 ? data.get(data.size() - 1).time : "";
                        return mergeLocalMessage(data, lastTime, sinceTime);
                    }
                })
                .compose(new MsgLoadingTransformer())
                .subscribe(new SimpleSubscriber<List<SessionMsgEntity>>() {
                    @Override
                    public void onCompleted() {
                        // Only a fresh load posts EventMessageUpdated, after the whole stream
                        // completes.
                        if(TextUtils.isEmpty(sinceTime)) {
                            MDEventBus.getBus().post(new EventMessageUpdated());
                        }
                        if (scrollToUnReadPosition) {
                            ((IChatView)mView).scrollForFloatingLabel();
                        }
                    }

                    @Override
                    public void onNext(List<SessionMsgEntity> data) {
                        if(TextUtils.isEmpty(sinceTime)) {
                            ((IChatView)mView).renderData(data, true);
                        } else {
                            ((IChatView)mView).addData(data);
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (scrollToUnReadPosition) {
                            ((IChatView)mView).showGetUnreadOrAtMsgError(e);
                        } else {
                            ((IChatView)mView).showGetMoreError();
                        }
                    }
                });
    }

    /**
     * With no mention list, the message goes out with an empty JSON array of mentioned users.
     */
    @Override
    public void sendMessage(SessionMsgEntity msg, boolean isUpdate, String tmpId) {
        sendMessage(msg, null, isUpdate, tmpId);
    }

    /**
     * Takes the same path as a plain send, with no mentions and isUpdate false.
     */
    @Override
    public void sendLocalVideo(SessionMsgEntity mSMsg, String tmpId) {
        sendMessage(mSMsg, null, false, tmpId);
    }

    /**
     * Writes the mention list into msg.atUserIds as a JSON array string, then hands the message,
     * the update flag and the temporary id to the socket manager.
     */
    @Override
    public void sendMessage(SessionMsgEntity msg, List<String> atList, boolean isUpdate, String tmpId) {//发送消息
        if (atList == null) {
            msg.atUserIds = "[]";
        } else {
            // A mention of everyone replaces all other ids. Example: ["u1","all","u2"] becomes
            // ["all"] and is stored as ["all"]. The caller's list is changed in place.
            if (atList.contains("all")) {
                atList.removeAll(atList);
                atList.add("all");
            }
            msg.atUserIds = new JSONArray(atList).toString();
        }
        util().socketManager().sendMessage(msg, isUpdate, tmpId);
    }

    @Override
    public void deleteMessage(final SessionMsgEntity msg) {
        // Runs the deletion behind a loading dialog. On success the view is told and
        // EventMessageUpdated is posted so other lists refresh.
        mChatViewData.deleteMessage(msg)
                .compose(bindToDestroyEvent())
                .compose(RxUtil.applyAsySchedulers())
                .compose(RxUtil.loadingDialog(mView))
                .subscribe(new SimpleSubscriber<Boolean>() {
                    @Override
                    public void onNext(Boolean data) {
                        if (data) {
                            ((IChatView)mView).onMsgDeleteSuccess(msg);
                            MDEventBus.getBus().post(new EventMessageUpdated());
                        } else {
                            // A false result is routed to the failure path, so the view gets
                            // onMsgDeleteFail either way.
                            onError(null);
                        }
                    }

                    // Replaces the base error handling completely. e is null when this is reached
                    // from onNext.
                    @Override
                    public void onError(Throwable e) {
                        ((IChatView)mView).onMsgDeleteFail(msg);
                    }
                });
    }

    /**
     * Builds a JSON draft with up to three keys: draft, atUsers (group chats only, taken from the
     * UserColorSpan spans in the text) and refer. It then posts the draft with
     * EventSessionDraftChanged. Empty text with no complete quote gives an empty object, which is
     * still posted. A non-empty draft for a session that is not stored locally inserts that
     * session first.
     */
    @Override
    public void updateDraft(Editable editable, boolean hasRefer, String referMsgId, String referUserName, String referMsgText, boolean referIsRevoke) {
        JSONObject jsonObject = new JSONObject();
        JSONObject draftJson = new JSONObject();
        try {
            if (editable != null && !TextUtils.isEmpty(editable.toString())) {
                // Stores the Editable object itself under draft.
                jsonObject.put("draft", editable);

                //仅仅群消息才记录
                if (mSession.type == Session.TYPE_GROUP) {
                    int len = editable.length();
                    UserColorSpan[] spans = editable.getSpans(0, len, UserColorSpan.class);
                    // Each span adds its accountId and text. Gson serializes the list to a string,
                    // so atUsers holds a JSON string, not a nested array.
                    if (spans != null && spans.length > 0) {
                        List<ChatDraftAtEntity> atEntities = new ArrayList<>();
                        for (UserColorSpan span : spans) {
                            ChatDraftAtEntity ade = new ChatDraftAtEntity(span.accountId, span.mText);
                            atEntities.add(ade);
                        }
                        jsonObject.put("atUsers", new Gson().toJson(atEntities));
                    }
                }
            }
            // A quote is saved only when its id, user name and text are all non-empty.
            // referIsRevoke is saved with them.
            if (hasRefer && !TextUtils.isEmpty(referMsgId) && !TextUtils.isEmpty(referUserName) && !TextUtils.isEmpty(referMsgText)) {
                draftJson.put("referMsgId", referMsgId);
                draftJson.put("referUserName", referUserName);
                draftJson.put("referMsgText", referMsgText);
                draftJson.put("referIsRevoke", referIsRevoke);
                jsonObject.put("refer", draftJson);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Only a non-empty draft creates a stored session. An empty draft for an unstored session
        // writes nothing but the event.
        if (jsonObject.length() > 0 && !mChatViewData.hasLocalSession(mSession.id)) {
            // Without a createTime, the session gets the current time and a placeholder inner
            // message before insert. The placeholder carries the session id and a fixed text.
            if (TextUtils.isEmpty(mSession.createTime)) {
                mSession.createTime = DateUtil.convertLongToStr(System.currentTimeMillis());
                SessionInnerMsgEntity sm = new SessionInnerMsgEntity();
                sm.id = mSession.id;
                MsgEntity ms = new MsgEntity();
                ms.id = mSession.id;
                ms.con = "我们已是好友,开始聊天吧...";
                sm.msg = ms;
                mSession.msg = sm;
            }
            mChatViewData.insertSession(mSession);
        }
        MDEventBus.getBus().post(new EventSessionDraftChanged(mSession.id, jsonObject));
    }

    @Override
    public void addMembers(List<Contact> contacts) {
        // Collects every contact id and sends one invitation request for this session. Nothing
        // happens for a null or empty list.
        if (contacts != null && !contacts.isEmpty()) {
            List<String> to = new ArrayList<String>();
            for (Contact contact : contacts) {
                to.add(contact.contactId);
            }
            mInvitationViewData.inviteUserByAccountIds(mSession.id, 1, to)
                    .compose(bindToDestroyEvent())
                    .compose(RxUtil.common(mView))
                    .subscribe(new SimpleSubscriber<Void>() {
                        @Override
                        public void onNext(Void aVoid) {
                            ((IChatView)mView).inviteMemberSuccess();
                        }
                    });
        }
    }

    /**
     * Makes no request and only reports success to the view.
     */
    @Override
    public void addMemberFromInvitation(final Contact contact) {
        ((IChatView)mView).inviteMemberSuccess();
    }

    /**
     * Targets the last id in the comma-separated atIds, for example m7 in "m1,m7". If that message
     * is already in data, the view just scrolls. Otherwise the range from that id to the last
     * loaded message is fetched, merged with local unsent messages, appended and scrolled to. With
     * empty data, the range end and the merge bound are both null.
     */
    @Override
    public void loadAtMsgData(final String atIds, final List<SessionMsgEntity> data) {
        // Exceptions thrown while setting up, such as split on a null atIds, are caught and only
        // printed.
        try {
            int count = data.size();
            String[] split = atIds.split(",");
            for (int i = 0; i < count; i++) {
                if (TextUtils.equals(data.get(i).id, split[split.length - 1])) {
                    ((IChatView)mView).scrollForFloatingLabel();
                    return;
                }
            }

            final SessionMsgEntity msg = (count > 0 ? data.get(count - 1) : null);
            mChatViewData.getUserOrGroupMessageInRange(mSession.type, mSession.id, split[split.length - 1], msg != null ? msg.id : null, ((IChatView)mView).context())
                    .flatMap(new Func1<List<SessionMsgEntity>, Observable<List<SessionMsgEntity>>>() {
                        @Override
                        public Observable<List<SessionMsgEntity>> call(List<SessionMsgEntity> list) {
                            // Range results are counted into loadedDataSize like a normal page.
                            loadedDataSize += list.size();
                            String lastTime = list.size() > 0 ? list.get(list.size() - 1).time : "";
                            return mergeLocalMessage(list, lastTime, msg != null ? msg.time : null);
                        }
                    })
                    .compose(new MsgLoadingTransformer())
                    .subscribe(new SimpleSubscriber<List<SessionMsgEntity>>() {
                        @Override
                        public void onCompleted() {
                            ((IChatView)mView).scrollForFloatingLabel();
                        }

                        @Override
                        public void onNext(List<SessionMsgEntity> list) {
                            ((IChatView)mView).addData(list);
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            ((IChatView)mView).showGetUnreadOrAtMsgError(e);
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Makes sure the unread count of messages is in the list. If enough are already loaded, it
     * only scrolls. Otherwise it requests the missing number plus ten, then renders or appends the
     * result and scrolls to the floating label. Paging state and the divider are updated as in
     * getMoreData.
     */
    @Override
    public void loadUnReadMsgData(final String sinceTime) {
        if (loadedDataSize >= mSession.count) {
            ((IChatView)mView).scrollForFloatingLabel();
            return;
        }
        //预留10条消息，如果申请头有人发消息，也从服务器获取
        final int loadCount = mSession.count - loadedDataSize + 10;
        mChatViewData.getUserOrGroupMessageFromNet(mSession.type, mSession.id, sinceTime, false, null, loadCount, ((IChatView)mView).context())
                .compose(bindToDestroyEvent())
                .flatMap(new Func1<List<SessionMsgEntity>, Observable<List<SessionMsgEntity>>>() {
                    @Override
                    public Observable<List<SessionMsgEntity>> call(List<SessionMsgEntity> data) {
                        if (data == null || data.size() < loadCount) {
                            mHasMoreData = false;
                        }
                        if(TextUtils.isEmpty(sinceTime)) {
                            loadedDataSize = 0;
                        } else {
                            // Same boundary rule as in getMoreData. Example: count 30, loaded 20
                            // gives index 9.
                            if (mSession.count > loadedDataSize && loadedDataSize + data.size() >= mSession.count) {
                                data.get(mSession.count - loadedDataSize - 1).showUnReadDivider = true;
                            }
                        }

                        loadedDataSize += data.size();
                        String lastTime = data.size() > 0 ? data.get(data.size() - 1).time : "";
                        return mergeLocalMessage(data, lastTime, sinceTime);
                    }})
                .doOnError(new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Example: count 30 and loaded 20 read 10 local rows starting at offset
                        // 20.
                        mChatViewData.getUserOrGroupMessageFromLocal(mSession.id, loadedDataSize, mSession.count - loadedDataSize)
                                .subscribeOn(Schedulers.newThread())
                                .unsubscribeOn(Schedulers.newThread())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new SimpleSubscriber<List<SessionMsgEntity>>() {
                                    @Override
                                    public void onNext(List<SessionMsgEntity> list) {
                                        if (!list.isEmpty()) {
                                            list.get(list.size() - 1).showUnReadDivider = true;
                                        }
                                        ((IChatView)mView).addData(list);
                                    }

                                    @Override
                                    public void onCompleted() {
                                        super.onCompleted();
                                        ((IChatView)mView).scrollForFloatingLabel();
                                    }
                                });
                    }
                })
                .compose(new MsgLoadingTransformer())
                .subscribe(new SimpleSubscriber<List<SessionMsgEntity>>() {
                    @Override
                    public void onCompleted() {
                        if(TextUtils.isEmpty(sinceTime)) {
                            MDEventBus.getBus().post(new EventMessageUpdated());
                        }
                        ((IChatView)mView).scrollForFloatingLabel();
                    }

                    @Override
                    public void onNext(List<SessionMsgEntity> data) {
                        if(TextUtils.isEmpty(sinceTime)) {
                            ((IChatView)mView).renderData(data, true);
                        } else {
                            ((IChatView)mView).addData(data);
                        }
                    }
                });
    }

    /**
     * Adds the locally stored messages that were not sent successfully, bounded by lastTime and
     * sinceTime, to the given list and sorts it by the entity's natural order. The list passed in
     * is modified and returned, so afterwards it no longer holds only the network page.
     */
    private Observable<List<SessionMsgEntity>> mergeLocalMessage(final List<SessionMsgEntity> data, String lastTime, String sinceTime) {
        return mChatViewData.getUserOrGroupLocalUnSuccessMessage(mSession.id, lastTime, sinceTime)
                .map(new Func1<List<SessionMsgEntity>, List<SessionMsgEntity>>() {
                    @Override
                    public List<SessionMsgEntity> call(List<SessionMsgEntity> localMsgs) {
                        data.addAll(localMsgs);
                        Collections.sort(data);
                        return data;
                    }
                });
    }


    @Override
    public void getUserRootExist(final SessionMsgEntity msg) {
        // Loads the knowledge node named by the card's entity id behind a dialog. Only a node with
        // visible_type 4 is passed to the view. Any other value shows the no-permission message.
        mKnowledgeViewData.getNodeDetail(msg.msgCard.entityid)
                .compose(RxUtil.commonWithDialog(mView))
                .compose(bindToDestroyEvent())
                .subscribe(new SimpleSubscriber<Node>() {
                    @Override
                    public void onNext(Node node) {
                        if (node.visible_type == 4) {
                            ((IChatView)mView).getUserRootExist(true, node);
                        } else {
                            ((IChatView)mView).showMsg(getString(com.lorbedor.R.string.no_permission));
                        }
                    }
                });
    }

    @Override
    public void withdrawUserMessage(SessionMsgEntity msg, String revokeSign, int newMsgType) {
        // Passes the message, its id, the recipient id, the caller's revoke sign and the new type
        // to the socket manager.
        util().socketManager().withdrawUserMessage(msg, msg.id, msg.to.id, revokeSign, newMsgType);
    }

    @Override
    public void withdrawGroupMessage(SessionMsgEntity msg, String revokeUserId, String des, int newMsgType) {
        // Sends the current account as revoker only when the last group detail marked this user as
        // admin. Otherwise it sends null.
        util().socketManager().withdrawGroupMessage(msg, msg.id, mIsGroupAdmin ? getCurUserAccountId() : null, msg.to.id, des, newMsgType);
    }

    @Override
    public void withdrawGroupMessageFromAdmin(SessionMsgEntity msg, String revokeUserId, String des, int newMsgType) {
        // Always sends the current account as revoker, whatever mIsGroupAdmin holds.
        util().socketManager().withdrawGroupMessage(msg, msg.id, getCurUserAccountId(), msg.to.id, des, newMsgType);
    }

    /**
     * Sets hasFaultMsg when the first visible message is not the one last seen before the
     * disconnect and DateUtil.compareTime(sendTime, its time) is negative. The locally stored
     * successful messages after sendTime are then passed to loadUnreadMessage with that flag.
     */
    @Override
    public void loadMessageWhenSocketReConnect(final String lastSocketDisConnectMsgId, final String sendTime, SessionMsgEntity currentVisableFirstMsg) {
        // Computed once from the arguments, before the local query starts.
        final boolean hasFaultMsg = !TextUtils.equals(currentVisableFirstMsg.id, lastSocketDisConnectMsgId) && DateUtil.compareTime(sendTime, currentVisableFirstMsg.time) < 0;
        mChatViewData.getMessageAfterDateFromLocalSuccess(mSession.id, sendTime)
                .compose(RxUtil.applyAsySchedulers())
                .subscribe(new SimpleSubscriber<List<SessionMsgEntity>>() {
                    @Override
                    public void onNext(List<SessionMsgEntity> sentMsgList) {
                        ((IChatView)mView).loadUnreadMessage(sentMsgList, lastSocketDisConnectMsgId, hasFaultMsg);
                    }
                });
    }

    /**
     * Requests the newest 20 messages through getLatestSuccessMessage. They are forwarded only
     * when they are not empty and their first id differs from the first visible one.
     */
    @Override
    public void getLatestSuccessMessage(final String currentVisableFirstMsgId, final String lastSocketDisConnectTime) {
        //加载最新的20条消息
        mChatViewData.getLatestSuccessMessage(mSession.type, mSession.id, "", false, "", 20, ((IChatView)mView).context())
                .compose(RxUtil.applyAsySchedulers())
                .subscribe(new SimpleSubscriber<List<SessionMsgEntity>>() {
                    @Override
                    public void onNext(List<SessionMsgEntity> list) {
                        if (list.isEmpty()) {
                            return;
                        }

                        //说明网络挂掉之后的消息已经都成功发送了，并不包含错误的消息
                        if (list.get(0).id.equals(currentVisableFirstMsgId)) {
                            return;
                        }
                        // The fault flag uses the list's last element, with the same rule as
                        // loadMessageWhenSocketReConnect.
                        SessionMsgEntity lastSM = list.get(list.size() - 1);
                        boolean hasFaultMsg = !TextUtils.equals(lastSM.id, currentVisableFirstMsgId) &&
                                DateUtil.compareTime(lastSocketDisConnectTime, lastSM.time) < 0;
                        ((IChatView)mView).loadUnreadMessage(list, currentVisableFirstMsgId, hasFaultMsg);
                    }
                });
    }

    /**
     * Fetches the messages between the two ids and hands them to loadFaultMessage. On failure, the
     * row position is passed back with the error.
     */
    @Override
    public void getFaultMessage(final int position, final String startMessageId, final String endMessageId) {
        mChatViewData.getUserOrGroupMessageInRange(mSession.type, mSession.id, startMessageId, endMessageId, ((IChatView)mView).context())
                .compose(RxUtil.applyAsySchedulers())
                .subscribe(new SimpleSubscriber<List<SessionMsgEntity>>() {

                    @Override
                    public void onNext(List<SessionMsgEntity> list) {
                        ((IChatView)mView).loadFaultMessage(list, startMessageId, endMessageId);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        ((IChatView)mView).showLoadFaultMessageError(position, e);
                    }
                });
    }

    /**
     * If the quoted message is already loaded, the view scrolls to its index. Otherwise a
     * cancellable loading dialog is shown and a chain runs on io threads. It fetches the range
     * from the quoted id to the last loaded message, then up to 10 network messages from that
     * range's last time, then a local read between the combined list's last time and the last
     * loaded message's time. Only that final local list reaches the subscriber from
     * createReferSubscribe.
     */
    @Override
    public void getReferMsg(final String referMsgId, final ArrayList<SessionMsgEntity> data) {
        for (SessionMsgEntity m : data) {
            if (TextUtils.equals(referMsgId, m.id)) {
                ((IChatView)mView).scrollToReferMsg(data.indexOf(m));
                return;
            }
        }
        ((IChatView)mView).showLoadingDialog(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                cancelRequest();
            }
        });

        // Both values come from the last loaded message, so data must be non-empty when the quote
        // is not found.
        final String endSId = data.get(data.size() - 1).id;
        final String startMsgTime = data.get(data.size() - 1).time;
        // Stored before the chain subscribes, so cancelRequest can reach it while the load runs.
        mGetReferSubscriber = createReferSubscribe(referMsgId, data.size());
        mChatViewData.getUserOrGroupMessageInRange(mSession.type, mSession.id, referMsgId, endSId, ((IChatView)mView).context())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .flatMap(new Func1<List<SessionMsgEntity>, Observable<List<SessionMsgEntity>>>() {
                    @Override
                    public Observable<List<SessionMsgEntity>> call(final List<SessionMsgEntity> list) {
                        // Uses the time of the range's last message as sinceTime for a 10-message
                        // page.
                        return mChatViewData.getUserOrGroupMessageFromNet(mSession.type, mSession.id, list.get(list.size() - 1).time, false, "", 10, ((IChatView)mView).context())
                                .map(new Func1<List<SessionMsgEntity>, List<SessionMsgEntity>>() {
                                    @Override
                                    public List<SessionMsgEntity> call(List<SessionMsgEntity> listNet) {
                                        // A page shorter than 10 ends older-message paging.
                                        if (listNet == null || listNet.size() < 10) {
                                            mHasMoreData = false;
                                        }
                                        list.addAll(listNet);
                                        return list;
                                    }
                                });
                    }
                })
                .flatMap(new Func1<List<SessionMsgEntity>, Observable<List<SessionMsgEntity>>>() {
                    @Override
                    public Observable<List<SessionMsgEntity>> call(List<SessionMsgEntity> list) {
                        return mChatViewData.getUserMessageFromLocal(mSession.id, list.get(list.size() - 1).time, startMsgTime);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(mGetReferSubscriber);
    }

    @Override
    public void cancelRequest() {
        // Affects only the quote-jump subscriber. It does nothing when none is stored.
        if(mGetReferSubscriber != null) {
            mGetReferSubscriber.unsubscribe();
        }
    }

    @Override
    public void updateRevokeMessage(final String withDrawMsgId) {
        // Rewrites the stored message with this id to the localized withdrawn text.
        mChatViewData.updateRevokeMessage(withDrawMsgId, getString(com.lorbedor.R.string.withdraw_a_message));
    }

    /**
     * size is the length of the loaded list when the request started. New rows are appended after
     * it, so the target index is size plus the quote's position in the new list. Example: 40 rows
     * loaded and the quote at index 3 of the new list scroll to 43. On error, or when the quote is
     * not in the list, the dialog is hidden.
     */
    private com.lorbedor.data.util.rx.SimpleSubscriber<List<SessionMsgEntity>> createReferSubscribe(final String referMsgId, final int size) {
        return new SimpleSubscriber<List<SessionMsgEntity>>() {
            @Override
            public void onCompleted() {
                super.onCompleted();
            }

            @Override
            public void onError(Throwable e) {
                // Base handling runs first, then the dialog is closed and the error is shown.
                super.onError(e);
                ((IChatView)mView).hideLoadingDialog();
                ((IChatView)mView).showError(e);
            }

            @Override
            public void onNext(List<SessionMsgEntity> list) {
                ((IChatView)mView).addData(list);
                for (SessionMsgEntity m : list) {
                    if (TextUtils.equals(referMsgId, m.id)) {
                        ((IChatView)mView).scrollToReferMsg(size + list.indexOf(m));
                        return;
                    }
                }
                ((IChatView)mView).hideLoadingDialog();
            }
        };
    }

    @Override
    public void destroy() {
        // Runs the base teardown, then cancels and drops the quote-jump subscriber.
        super.destroy();
        cancelRequest();
        mGetReferSubscriber = null;
    }

    @Override
    public void getPreviewUrl(final SessionMsgEntity mSMsg) {
        // Runs only for a message flagged needDeleteFile that has a non-empty preview path. The
        // fetched URL overwrites both preview_url and url, the message is saved, and the view
        // replaces its row. Failures are silent.
        if (mSMsg.needDeleteFile && mSMsg.msg != null && mSMsg.msg.fileEntity != null && !TextUtils.isEmpty(mSMsg.msg.fileEntity.preview_url)) {
            mQiniuViewData.getQiNiuPreviewUrl(mSMsg.msg.fileEntity.preview_url)
                    .compose(RxUtil.commonNoShowError(mView))
                    .compose(bindToDestroyEvent())
                    .subscribe(new Subscriber<String>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onNext(String url) { //更新preview_url为url
                            mSMsg.msg.fileEntity.preview_url = url;
                            mSMsg.msg.fileEntity.url = url;
                            mChatViewData.saveOneSessionMsg(mSMsg);
                            ((IChatView)mView).replaceData(mSMsg);
                        }
                    });
        }
    }

    /**
     * A card URL containing public/record opens straight in the web view. Otherwise app detail is
     * fetched for the card's app id. On success it opens the H5 worksheet view when
     * H5StartConfigUtils reports an app start, and the native worksheet tab with the card's view
     * id otherwise. An APIException with code 300006 falls back to the web view, but only for a
     * URL containing public.
     */
    @Override
    public void getIsInAppJump(final SessionMsgEntity msg) {
        final String url = msg.msgCard.url;
        final String appId = msg.msgCard.extra.appId;
        if (!TextUtils.isEmpty(url) && url.contains("public/record")) {
            Bundler.webViewActivity(url, this.getClass(), null).mNoParseUrlLoad(true)
                    .start(((IChatView)mView).context());
        }else {
            mApkViewData.getAppDetail(appId, OemTypeEnumBiz.isPrivateAndVersionLowVersion(((IChatView)mView).context(), "5.1.1"), LanguageUtil.getAppLang(), LanguageUtil.getLocalWebLang())
                    .compose(RxUtil.common(mView))
                    .compose(bindToDestroyEvent())
                    .subscribe(new Subscriber<AppDetailData>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            if (e instanceof APIException && ((APIException) e).errorCode == 300006) {
                                if (!TextUtils.isEmpty(url) && url.contains("public")) {
                                    Bundler.webViewActivity(url, this.getClass(), null).mNoParseUrlLoad(true)
                                            .start(((IChatView)mView).context());
                                }
                            }
                        }

                        @Override
                        public void onNext(AppDetailData appDetailData) {
                            if (H5StartConfigUtils.getInstance().isFromAppStart()) {
                                H5StartConfigUtils.getInstance().intoH5WSViewUrl(msg.msgCard.extra.appId,
                                        msg.msgCard.extra.appSectionId, !TextUtils.isEmpty(msg.msgCard.entityid) ? msg.msgCard.entityid : !TextUtils.isEmpty(msg.msgCard.extra.worksheetId) ? msg.msgCard.extra.worksheetId : "", null, null, false, ((IChatView)mView).context());
                            } else {
                                AppWorkSheet appWorkSheet = new AppWorkSheet();
                                appWorkSheet.workSheetName = msg.msgCard.title;
                                // The worksheet id is the card's entityid when it is non-empty,
                                // else extra.worksheetId, else an empty string. The H5 branch uses
                                // the same fallback.
                                appWorkSheet.workSheetId = !TextUtils.isEmpty(msg.msgCard.entityid) ? msg.msgCard.entityid : !TextUtils.isEmpty(msg.msgCard.extra.worksheetId) ? msg.msgCard.extra.worksheetId : "";
                                Bundler.newWorkSheetViewTabActivity(msg.msgCard.extra.appId, appWorkSheet, msg.msgCard.extra.appSectionId)
                                        .mCurrentViewId(msg.msgCard.extra.viewId)
                                        .start(((IChatView)mView).context());
                            }
                        }
                    });
        }

    }

    @Override
    public void getSetting() {
        // Reads the stored app settings for the current account and passes them to
        // renderAppSetting.
        mCompanyViewData.getAppSettingFromLocal(getCurUserAccountId())
                .compose(RxUtil.common(mView))
                .compose(bindToDestroyEvent())
                .subscribe(new SimpleSubscriber<AppSetting>() {
                    @Override
                    public void onNext(AppSetting appSetting) {
                        ((IChatView)mView).renderAppSetting(appSetting);
                    }
                });
    }

    @Override
    public void checkGroupCert(Session session) {
        // Certification checks run only when OemTypeEnumBiz.isLorbeDor() is true. Otherwise nothing
        // is shown.
        if (OemTypeEnumBiz.isLorbeDor()) {
            // Fetches the group detail again instead of reusing mGroupDetail. A detail whose
            // is_certificated is false shows the unsecured-group tips.
            mGroupViewData.getGroupDetail(session.id)
                    .compose(bindToDestroyEvent())
                    .compose(RxUtil.applyAsySchedulers())
                    .compose(RxUtil.error(mView))
                    .subscribe(new Subscriber<GroupDetail>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            // Only an APIException with code 99999 whose message contains a fixed
                            // marker text shows the certification alert. This callback does
                            // nothing with other errors.
                            if (e instanceof APIException && ((APIException) e).errorCode == 99999 && e.getMessage().contains("身份认证")) {
                                ((IChatView)mView).showAlertCert(e.getMessage());
                            }
                        }

                        @Override
                        public void onNext(GroupDetail groupDetail) {
                            if (groupDetail != null && !groupDetail.is_certificated){
                                ((IChatView)mView).showGroupNoSecuredTips(groupDetail);
                            }
                        }
                    });
        }
    }

    @Override
    public void checkAccountCert(Session session) {
        // Checks whether the account with the session id is secured, under the same condition as
        // checkGroupCert. Every result goes to showNoSecuredTips, and errors are dropped.
        if (OemTypeEnumBiz.isLorbeDor()) {
            mContactViewData.checkAccountSecured(session.id)
                    .compose(RxUtil.common(mView))
                    .compose(bindToDestroyEvent())
                    .subscribe(new Subscriber<AccountCertInfo>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onNext(AccountCertInfo accountCertInfo) {
                            ((IChatView)mView).showNoSecuredTips(accountCertInfo);
                        }
                    });
        }
    }

    @Override
    public void getAccountStatus(String accountId) {
        // Wraps the single id in a list for the batch status call. Only the first returned status
        // is rendered. An empty result shows nothing, and errors are silent.
        final ArrayList<String> list=new ArrayList<>();
        list.add(accountId);
        mContactViewData.getPersonalStatusByIds(list,OemTypeEnumBiz.isPrivateAndVersionLowVersion(((IChatView)mView).context(),"7.0.0"))
                .compose(RxUtil.commonNoShowError(mView))
                .compose(bindToDestroyEvent())
                .subscribe(new Subscriber<List<AccountStatusInfo>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(List<AccountStatusInfo> list) {
                        if (!list.isEmpty()){
                            ((IChatView)mView).renderAccountStatus(list.get(0));
                        }
                    }
                });
    }

    @Override
    public int getMaxImageSelectCount() {
        return MAX_IMAGE_SELECT_COUNT;
    }

    /**
     * Applies destroy binding and the shared common handling to a message-loading stream. It keeps
     * mIsLoading true from subscription until unsubscription. Completion or an error ends the
     * subscription, so the flag is cleared after either one.
     */
    private class MsgLoadingTransformer implements Observable.Transformer<List<SessionMsgEntity>, List<SessionMsgEntity>> {
        @Override
        public Observable<List<SessionMsgEntity>> call(Observable<List<SessionMsgEntity>> listObservable) {
            return listObservable
                    .compose(bindToDestroyEvent())
                    .compose(RxUtil.common(mView))
                    .doOnSubscribe(new Action0() {
                        @Override
                        public void call() {
                            mIsLoading = true;
                        }
                    })
                    .doOnUnsubscribe(new Action0() {
                        @Override
                        public void call() {
                            mIsLoading = false;
                        }
                    });
        }
    }
}
