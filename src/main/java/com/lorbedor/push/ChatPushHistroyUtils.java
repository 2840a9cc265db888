package com.lorbedor.push;

import android.text.TextUtils;

import com.lorbedor.presentation.util.push.PushEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * The pushes received through the vendor channels' pass-through messages while the app runs, in
 * the order they came (the most recent ones; one entry per message).
 */
public class ChatPushHistroyUtils {

    /** How many pushes are kept. */
    private static final int MAX_SIZE = 100;

    private static final ChatPushHistroyUtils INSTANCE = new ChatPushHistroyUtils();

    private final List<PushEntity> mPushes = new ArrayList<>();

    private ChatPushHistroyUtils() {
    }

    public static ChatPushHistroyUtils getInstance() {
        return INSTANCE;
    }

    /** Keeps the push; one that carries a message already kept replaces it. */
    public synchronized void addPushToList(PushEntity entity) {
        if (entity == null) {
            return;
        }
        if (!TextUtils.isEmpty(entity.messageid)) {
            for (int i = mPushes.size() - 1; i >= 0; i--) {
                if (entity.messageid.equals(mPushes.get(i).messageid)) {
                    mPushes.remove(i);
                }
            }
        }
        mPushes.add(entity);
        while (mPushes.size() > MAX_SIZE) {
            mPushes.remove(0);
        }
    }
}
