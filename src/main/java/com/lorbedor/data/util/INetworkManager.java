/*
 * Connectivity contract: availability check, NetworkChangeListener registration, and offline
 * message, notice and exception.
 */
package com.lorbedor.data.util;

import com.lorbedor.data.exception.NetworkConnectionException;

public interface INetworkManager {

    boolean isAvailable();

    void registerNetworkCallback(NetworkChangeListener callback);

    String getErrorConnectMsg();

    void showNotAvailable();

    NetworkConnectionException exception();
}
