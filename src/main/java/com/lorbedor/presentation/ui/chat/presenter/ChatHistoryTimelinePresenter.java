/*
 * Drives a chat history timeline opened at a referenced message. It loads a first page around that
 * message, pages older or newer messages on request, and finds a referenced message either in the
 * list already shown or by fetching a range. Results pass from the inherited chat data source
 * through Rx chains to the view's renderData, addData and scrollToReferMsg. The loading flag and
 * the two has-more flags are state shared between these chains and the view, which reads the flags
 * through the getters.
 */
package com.lorbedor.presentation.ui.chat.presenter;

import android.text.TextUtils;

import com.lorbedor.data.model.local.chat.SessionMsgEntity;
import com.lorbedor.data.util.rx.SimpleSubscriber;
import com.lorbedor.domain.viewdata.chat.ChatViewData;
import com.lorbedor.domain.viewdata.knowledge.KnowledgeViewData;
import com.lorbedor.presentation.ui.chat.view.IChatHistoryTimelineView;
import com.lorbedor.presentation.util.rx.RxUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 时间轴功能专用Presenter
 */
public class ChatHistoryTimelinePresenter<T extends IChatHistoryTimelineView> extends ChatBasePresenter<T> implements IChatHistoryTimelinePresenter {

    /**
     * True from subscription until unsubscription of a getMoreData request, so a page request made
     * while one is in flight is dropped, not queued.
     */
    private boolean mIsLoading;
    private boolean mHasMoreDataAfter;// 用于监测下拉有无更多数据
    private boolean mHasMoreDataBefore;// 用于监测上啦有无更多数据

    public ChatHistoryTimelinePresenter(ChatViewData chatViewData, KnowledgeViewData knowledgeViewData) {
        super(chatViewData, knowledgeViewData);
    }

    @Override
    public void initData(SessionMsgEntity refermessage) {
        // Requests up to 20 messages anchored on the referenced message's id. Both has-more flags
        // start false and turn true only in onCompleted, so after a failure (onError does nothing)
        // the view sees no further pages either way.
        mChatViewData.getUserOrGroupMessageById(mSession.type, mSession.id, refermessage.id, 20)
                .compose(bindToDestroyEvent())
                .compose(RxUtil.<List<SessionMsgEntity>>common(mView))
                .subscribe(new Subscriber<List<SessionMsgEntity>>() {
                    @Override
                    public void onCompleted() {
                        mHasMoreDataBefore = true;
                        mHasMoreDataAfter = true;
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(List<SessionMsgEntity> list) {
                        mView.renderData(list);
                    }
                });
    }


    @Override
    public void getMoreData(String msgId, final boolean direction) {
        if (mIsLoading) return;
        mChatViewData.getUserOrGroupMessageHistory(mSession.type, mSession.id, msgId, direction, null, 20)
                .doOnNext(new Action1<List<SessionMsgEntity>>() {
                    @Override
                    public void call(List<SessionMsgEntity> list) {
                        // A full page means more may follow: 20 results keeps the flag true, 19 or
                        // fewer sets it false. This runs before the reversal below, which does not
                        // change the size.
                        if (direction) {
                            mHasMoreDataBefore = !(list.size() < 20);
                        } else {
                            mHasMoreDataAfter = !(list.size() < 20);
                        }
                    }
                })
                .compose(this.<List<SessionMsgEntity>>bindToDestroyEvent())
                .compose(RxUtil.<List<SessionMsgEntity>>common(mView))
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        mIsLoading = true;
                    }
                }).doOnUnsubscribe(new Action0() {
            @Override
            public void call() {
                mIsLoading = false;
            }
        }).map(new Func1<List<SessionMsgEntity>, List<SessionMsgEntity>>() {
            @Override
            public List<SessionMsgEntity> call(List<SessionMsgEntity> list) {
                // Pages fetched in the before direction are reversed, so addData receives them in
                // the opposite order from the data source.
                if (direction) {
                    Collections.reverse(list);
                }
                return list;
            }
        }).subscribe(new Subscriber<List<SessionMsgEntity>>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onNext(List<SessionMsgEntity> sessionMsgEntities) {
                mView.addData(sessionMsgEntities, direction);
            }
        });
    }

    @Override
    public boolean hasMoreDataBefore() {
        return mHasMoreDataBefore;
    }

    @Override
    public boolean hasMoreDataAfter() {
        return mHasMoreDataAfter;
    }

    @Override
    public void getReferMsgPosition(final String msgId, final ArrayList<SessionMsgEntity> list) {
        // If the referenced message is already shown, scroll to its index and skip any fetch.
        for (SessionMsgEntity msg : list) {
            if (TextUtils.equals(msgId, msg.id)) {
                mView.scrollToReferMsg(list.indexOf(msg));
                return;
            }
        }
        mView.showLoadingDialog();
        // The list must be non-empty, since its last element bounds the range request; size is
        // captured to offset positions in the fetched messages.
        final String lastMsgId = list.get(list.size() - 1).id;
        final int size = list.size();
        mChatViewData.getUserOrGroupMessageInRange(mSession.type, mSession.id, msgId, lastMsgId, mView.context())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .flatMap(new Func1<List<SessionMsgEntity>, Observable<List<SessionMsgEntity>>>() {
                    @Override
                    public Observable<List<SessionMsgEntity>> call(final List<SessionMsgEntity> sessions) {
                        // Extends the range with 10 network messages taken from the time of the
                        // range's last message, appended to the same list. An empty range makes
                        // sessions.get throw here, which reaches onError and hides the dialog.
                        return mChatViewData.getUserOrGroupMessageFromNet(mSession.type, mSession.id, sessions.get(sessions.size() - 1).time, false, "", 10, mView.context()).map(new Func1<List<SessionMsgEntity>, List<SessionMsgEntity>>() {
                            @Override
                            public List<SessionMsgEntity> call(List<SessionMsgEntity> moreSessions) {
                                sessions.addAll(moreSessions);
                                return sessions;
                            }
                        });
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleSubscriber<List<SessionMsgEntity>>() {
                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.hideLoadingDialog();
                    }

                    @Override
                    public void onNext(List<SessionMsgEntity> list) {
                        // The loading dialog is hidden here whether or not the target is in the
                        // fetched list. If the target is found, the view also scrolls to it.
                        mView.addData(list, false);
                        for (SessionMsgEntity msg : list) {
                            if (TextUtils.equals(msg.id, msgId)) {
                                mView.hideLoadingDialog();
                                // Fetched messages are added after the existing ones, so the
                                // position is offset by the old size: with 30 shown and the target
                                // at index 4 of the fetch, the view scrolls to 34.
                                mView.scrollToReferMsg(size + list.indexOf(msg));
                                return;
                            }
                        }
                        mView.hideLoadingDialog();
                    }
                });
    }
}
