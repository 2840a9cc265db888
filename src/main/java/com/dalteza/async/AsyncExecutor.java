package com.dalteza.async;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * Runs {@link Worker}s on a background thread and hands their results to the main thread.
 */
public class AsyncExecutor {

    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    /**
     * Work done in the background ({@link #doInBackground}) whose result then goes to
     * {@link #onPostExecute} on the main thread, unless the future was cancelled.
     */
    public abstract static class Worker<T> {
        protected abstract T doInBackground();

        protected void onPostExecute(T result) {
        }
    }

    /** Starts the worker; cancelling the future stops delivery of its result. */
    public <T> Future<?> execute(final Worker<T> worker) {
        final Future<?>[] self = new Future<?>[1];
        self[0] = EXECUTOR.submit(new Runnable() {
            @Override
            public void run() {
                final T result = worker.doInBackground();
                MAIN.post(new Runnable() {
                    @Override
                    public void run() {
                        if (self[0] == null || !self[0].isCancelled()) {
                            worker.onPostExecute(result);
                        }
                    }
                });
            }
        });
        return self[0];
    }
}
