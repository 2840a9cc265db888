package com.lorbedor.presentation.ui.chat.presenter;

import com.lorbedor.data.model.local.chat.Session;
import com.lorbedor.presentation.eventbus.MDEventBus;
import com.lorbedor.presentation.ui.base.BasePresenter;
import com.lorbedor.presentation.ui.base.IBaseView;
import com.lorbedor.presentation.ui.chat.event.EventChatListReload;

import rx.Observable;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * The host of a chat. The top-bar colour taken from a chat's avatar is kept per user and session,
 * so the next opening starts with it; opening and leaving a chat marks it read.
 */
public class ChatContainerPresenter<T extends IBaseView> extends BasePresenter<T> implements IChatContainerPresenter {

    private static final String KEY_CHAT_COLOR = "chat_top_bar_color_";

    public ChatContainerPresenter() {
    }

    @Override
    public int getCachedColor(String sessionId) {
        return util().preferenceManager().uGet(KEY_CHAT_COLOR + sessionId, 0);
    }

    @Override
    public void saveCachedColor(String sessionId, int color) {
        util().preferenceManager().uPut(KEY_CHAT_COLOR + sessionId, color);
    }

    @Override
    public void clearUnRead(final Session session) {
        if (session == null || session.id == null) {
            return;
        }
        Observable.just(session.id)
                .subscribeOn(Schedulers.io())
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String sessionId) {
                        if (getAppComponent().chatDataSource().clearUnReadCount(sessionId)) {
                            MDEventBus.getBus().post(new EventChatListReload());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // the chat is not stored yet: nothing to mark read
                    }
                });
    }

    @Override
    public void setCurrentSessionId(String sessionId) {
        util().socketManager().setCurrentSession(sessionId);
    }
}
