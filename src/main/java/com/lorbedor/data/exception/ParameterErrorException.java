package com.lorbedor.data.exception;

/**
 * A call made without the values it needs (e.g. no token yet), so no request was sent.
 */
public class ParameterErrorException extends Exception {

    public ParameterErrorException() {
    }

    public ParameterErrorException(String message) {
        super(message);
    }
}
