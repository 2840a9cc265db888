package com.lorbedor.presentation.util.socket;

/**
 * The chat socket could not connect; {@link #errorCode} tells why (4: the session is not
 * authorised).
 */
public class SocketConnectException extends Exception {
    public final int errorCode;

    public SocketConnectException(int errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }
}
