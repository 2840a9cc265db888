package com.lorbedor.app.ui.chat;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.lorbedor.app.adapters.MessageAdapter2;
import com.lorbedor.app.db.SessionMessageDao;
import com.lorbedor.app.entity.SessionMessageEntity;

import java.util.List;

/**
 * Two jobs under one name. For the chat screen it is the first history load: run on a worker
 * thread, it reads the messages kept on the device for the session, shows them, then asks the
 * server for the newest page. For the history screen it is the tap on a message: while a search
 * result is shown, the tapped hit opens with the messages around it.
 */
class ItemClickListener implements Runnable, MessageAdapter2.OnItemClickListener {

    private final ChatFragment fragment;
    private final ChatHistoryActivity activity;

    ItemClickListener(ChatFragment fragment) {
        this.fragment = fragment;
        this.activity = null;
    }

    ItemClickListener(ChatHistoryActivity activity) {
        this.fragment = null;
        this.activity = activity;
    }

    @Override
    public void run() {
        if (fragment == null || fragment.session == null) {
            return;
        }
        final List<SessionMessageEntity> stored = SessionMessageDao.query(fragment.session.getType(),
                fragment.session.getId(), 0);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (!fragment.isAdded()) {
                    return;
                }
                if (fragment.messages.isEmpty() && !stored.isEmpty()) {
                    fragment.messages.addAll(stored);
                    fragment.adapter.notifyDataSetChanged();
                }
                fragment.loadMessages(1, null);
            }
        });
    }

    @Override
    public void onItemClick(SessionMessageEntity message, int position) {
        if (activity == null || activity.search_layout.getVisibility() != android.view.View.VISIBLE) {
            return;
        }
        Intent intent = new Intent(activity, ChatSearchContextActivity.class);
        intent.putExtra("data", message);
        intent.putExtra("keywords", activity.search_et.getText().toString());
        intent.putExtra("session", activity.session);
        activity.startActivity(intent);
    }
}
