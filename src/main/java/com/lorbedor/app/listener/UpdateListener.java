package com.lorbedor.app.listener;

/**
 * Told when an update check started by the user has finished, whatever its outcome.
 */
public interface UpdateListener {
    void onCheckFinished();
}
