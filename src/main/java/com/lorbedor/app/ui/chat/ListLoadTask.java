package com.lorbedor.app.ui.chat;

import android.os.Handler;
import android.os.Looper;

import com.lorbedor.app.db.SessionMessageDao;
import com.lorbedor.app.entity.SessionMessageEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * A history page from the server, run on the serial executor: the page is kept on the device,
 * then shown. The first page replaces what is shown, keeping the messages that are still being
 * sent or failed (they are not on the server); a further page goes below, the older end.
 */
class ListLoadTask implements Runnable {

    private final ChatFragment fragment;
    private final List<SessionMessageEntity> page;
    private final int pageIndex;

    ListLoadTask(ChatFragment fragment, List<SessionMessageEntity> page, int pageIndex) {
        this.fragment = fragment;
        this.page = page != null ? page : new ArrayList<SessionMessageEntity>();
        this.pageIndex = pageIndex;
    }

    @Override
    public void run() {
        final int type = fragment.session.getType();
        final String id = fragment.session.getId();
        for (SessionMessageEntity message : page) {
            message.sessionId = id;
            message.sessionType = type;
        }
        SessionMessageDao.saveOrUpdate(page, type, id);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (!fragment.isAdded()) {
                    return;
                }
                if (pageIndex == 1) {
                    List<SessionMessageEntity> unsent = new ArrayList<>();
                    for (SessionMessageEntity message : fragment.messages) {
                        if (message.getStatus() != SessionMessageEntity.Status.SUCCESS && !page.contains(message)) {
                            unsent.add(message);
                        }
                    }
                    fragment.messages.clear();
                    fragment.messages.addAll(unsent);
                    fragment.messages.addAll(page);
                } else {
                    for (SessionMessageEntity message : page) {
                        if (!fragment.messages.contains(message)) {
                            fragment.messages.add(message);
                        }
                    }
                }
                fragment.adapter.notifyDataSetChanged();
            }
        });
    }
}
