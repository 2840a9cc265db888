package com.lorbedor.data.util;

/**
 * The shared HTTP client of the API layer.
 */
public interface IOkHttpManager {

    /** Cancels every call queued or running on the client (on log-out). */
    void cancelAllRequests();
}
