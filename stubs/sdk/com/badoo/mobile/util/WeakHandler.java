// Stand-in for Badoo's WeakHandler (not served by any registry): a main-thread Handler whose messages
// go to a callback it holds only weakly, so a pending message does not keep an activity alive. The
// WeakHandler itself keeps the callback and the posted runnables, so they live as long as it does.
package com.badoo.mobile.util;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

public class WeakHandler {

    private final Handler.Callback callback;
    private final ExecHandler handler;
    /** The pending runnables, held here; the message queue only holds them weakly. */
    private final Set<Node> pending = new HashSet<>();

    public WeakHandler(Handler.Callback callback) {
        this.callback = callback;
        this.handler = new ExecHandler(new WeakReference<>(callback));
    }

    public final boolean post(Runnable r) {
        return handler.post(wrap(r));
    }

    public final boolean postDelayed(Runnable r, long delayMillis) {
        return handler.postDelayed(wrap(r), delayMillis);
    }

    public final void removeCallbacks(Runnable r) {
        synchronized (pending) {
            for (Iterator<Node> it = pending.iterator(); it.hasNext(); ) {
                Node node = it.next();
                if (node.runnable == r) {
                    it.remove();
                    handler.removeCallbacks(node.wrapper);
                }
            }
        }
    }

    public final boolean sendMessage(Message msg) {
        return handler.sendMessage(msg);
    }

    public final boolean sendEmptyMessage(int what) {
        return handler.sendEmptyMessage(what);
    }

    private Runnable wrap(Runnable r) {
        Node node = new Node(r);
        synchronized (pending) {
            pending.add(node);
        }
        return node.wrapper;
    }

    /** A posted runnable; it leaves the pending set when it runs. */
    private class Node implements Runnable {
        final Runnable runnable;
        final WeakRunnable wrapper = new WeakRunnable(this);

        Node(Runnable runnable) {
            this.runnable = runnable;
        }

        @Override
        public void run() {
            synchronized (pending) {
                pending.remove(this);
            }
            runnable.run();
        }
    }

    private static class ExecHandler extends Handler {
        private final WeakReference<Handler.Callback> callback;

        ExecHandler(WeakReference<Handler.Callback> callback) {
            super(Looper.getMainLooper());
            this.callback = callback;
        }

        @Override
        public void handleMessage(Message msg) {
            Handler.Callback target = callback.get();
            if (target != null) {
                target.handleMessage(msg);
            }
        }
    }

    private static class WeakRunnable implements Runnable {
        private final WeakReference<Runnable> runnable;

        WeakRunnable(Runnable runnable) {
            this.runnable = new WeakReference<>(runnable);
        }

        @Override
        public void run() {
            Runnable target = runnable.get();
            if (target != null) {
                target.run();
            }
        }
    }
}
