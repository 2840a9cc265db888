package com.lorbedor.app.ui.chat;

import android.util.LruCache;

import com.lorbedor.app.entity.SessionMessageEntity;

import java.util.List;

/**
 * The history pages already shown, keyed by page index; a page weighs as many as its messages.
 */
class MessageCache extends LruCache<Integer, List<SessionMessageEntity>> {

    MessageCache(ChatHistoryActivity activity, int maxSize) {
        super(maxSize);
    }

    @Override
    protected int sizeOf(Integer key, List<SessionMessageEntity> value) {
        return Math.max(1, value.size());
    }
}
