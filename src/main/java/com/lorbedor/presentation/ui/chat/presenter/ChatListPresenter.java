package com.lorbedor.presentation.ui.chat.presenter;

import com.lorbedor.data.model.local.chat.Session;
import com.lorbedor.data.util.rx.SimpleSubscriber;
import com.lorbedor.domain.viewdata.chat.ChatViewData;
import com.lorbedor.domain.viewdata.group.GroupViewData;
import com.lorbedor.presentation.eventbus.MDEventBus;
import com.lorbedor.presentation.ui.base.BasePresenter;
import com.lorbedor.presentation.ui.chat.event.EventChatListReload;
import com.lorbedor.presentation.ui.chat.view.IChatListView;
import com.lorbedor.presentation.util.rx.RxUtil;

import java.util.List;
import java.util.concurrent.Callable;

import rx.Observable;
import rx.functions.Func1;

/**
 * The messages tab's chat list: the stored chats are shown at once; refresh merges the server's
 * first page into the store and shows the store again (drafts, unread counts and pins are the
 * device's).
 */
public class ChatListPresenter<T extends IChatListView> extends BasePresenter<T> implements IChatListPresenter {

    /** Chats asked from the server in one refresh. */
    private static final int PAGE_SIZE = 100;

    private final ChatViewData mChatViewData;
    private final GroupViewData mGroupViewData;

    public ChatListPresenter(ChatViewData chatViewData, GroupViewData groupViewData) {
        mChatViewData = chatViewData;
        mGroupViewData = groupViewData;
    }

    @Override
    public void loadLocal() {
        mChatViewData.getChatListFromLocal()
                .compose(RxUtil.<List<Session>>applyAsySchedulers())
                .compose(this.<List<Session>>bindToDestroyEvent())
                .subscribe(new SimpleSubscriber<List<Session>>() {
                    @Override
                    public void onNext(List<Session> sessions) {
                        mView.renderChatList(sessions);
                    }
                });
    }

    @Override
    public void refresh() {
        mChatViewData.getChatListByPagination(null, 1, PAGE_SIZE)
                .flatMap(new Func1<List<Session>, Observable<List<Session>>>() {
                    @Override
                    public Observable<List<Session>> call(List<Session> sessions) {
                        return mChatViewData.getChatListFromLocal();
                    }
                })
                .compose(RxUtil.<List<Session>>applyAsySchedulers())
                .compose(this.<List<Session>>bindToDestroyEvent())
                .subscribe(new SimpleSubscriber<List<Session>>() {
                    @Override
                    public void onNext(List<Session> sessions) {
                        mView.hideLoading();
                        mView.renderChatList(sessions);
                        // the home's Message badge counts the stored chats again
                        MDEventBus.getBus().post(new EventChatListReload());
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.hideLoading();
                        mView.showError(e);
                        // The stored list is still shown.
                        loadLocal();
                    }
                });
    }

    @Override
    public void openSession(Session session) {
        mView.gotoChatView(session);
    }

    @Override
    public void deleteSession(final Session session) {
        Observable.fromCallable(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return getAppComponent().chatDataSource().deleteSession(session.id);
            }
        })
                .compose(RxUtil.<Boolean>applyAsySchedulers())
                .compose(this.<Boolean>bindToDestroyEvent())
                .subscribe(new SimpleSubscriber<Boolean>() {
                    @Override
                    public void onNext(Boolean deleted) {
                        loadLocal();
                    }
                });
    }

    @Override
    public void setTop(final Session session, final boolean isTop) {
        Observable.fromCallable(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                getAppComponent().chatDataSource().updateTopInfo(session.id, isTop);
                return true;
            }
        })
                .compose(RxUtil.<Boolean>applyAsySchedulers())
                .compose(this.<Boolean>bindToDestroyEvent())
                .subscribe(new SimpleSubscriber<Boolean>() {
                    @Override
                    public void onNext(Boolean done) {
                        loadLocal();
                    }
                });
    }

    @Override
    public void clearAllUnRead() {
        getAppComponent().chatDataSource().clearAllUnReadCount()
                .compose(RxUtil.<Boolean>applyAsySchedulers())
                .compose(this.<Boolean>bindToDestroyEvent())
                .subscribe(new SimpleSubscriber<Boolean>() {
                    @Override
                    public void onNext(Boolean done) {
                        loadLocal();
                    }
                });
    }
}
