package com.lorbedor.data.exception;

/**
 * Raised instead of a request when no network is available; the message is the text the network
 * manager shows for it.
 */
public class NetworkConnectionException extends Exception {

    public NetworkConnectionException() {
    }

    public NetworkConnectionException(String message) {
        super(message);
    }
}
