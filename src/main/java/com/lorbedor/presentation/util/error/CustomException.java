package com.lorbedor.presentation.util.error;

/**
 * An error whose message is meant for the user as it is (shown by the views' showError).
 */
public class CustomException extends Exception {

    public CustomException(String message) {
        super(message);
    }

    public CustomException(Throwable cause, String message) {
        super(message, cause);
    }
}
