package com.lorbedor.data.exception;

/**
 * A reply of the app's server whose envelope says {@code "success": false}. errorCode is the
 * envelope's error_code (one of {@link com.lorbedor.data.util.ErrorCode}) and errorMsg its
 * error_msg, which is also the exception's message; data holds the envelope's data.
 */
public class APIException extends RuntimeException {

    public int errorCode;

    public String errorMsg;

    /**
     * The failure envelope's data, as text (e.g. the JSON list of names that a refusal lists);
     * null when the envelope has none.
     */
    public Object data;

    public APIException() {
    }

    public APIException(int errorCode, String errorMsg) {
        super(errorMsg);
        this.errorCode = errorCode;
        this.errorMsg = errorMsg;
    }

    @Override
    public String getMessage() {
        return errorMsg != null ? errorMsg : super.getMessage();
    }
}
