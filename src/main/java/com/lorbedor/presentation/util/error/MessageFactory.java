package com.lorbedor.presentation.util.error;

import android.text.TextUtils;

import com.lorbedor.R;
import com.lorbedor.data.exception.APIException;
import com.lorbedor.data.exception.NetworkConnectionException;
import com.lorbedor.data.util.IResUtil;

import java.io.IOException;

/**
 * The text to show for a failure.
 */
public class MessageFactory {

    private MessageFactory() {
    }

    /**
     * The caller's message when it gives one; otherwise the server's message for a server error,
     * the message of a {@link CustomException} or of a missing network, a connection failure text
     * for I/O errors, and a general failure text for anything else.
     */
    public static String error(IResUtil res, Throwable error, String message) {
        if (!TextUtils.isEmpty(message)) {
            return message;
        }
        if (error instanceof APIException) {
            String serverMessage = ((APIException) error).getMessage();
            return !TextUtils.isEmpty(serverMessage) ? serverMessage : res.getString(R.string.load_failed);
        }
        if (error instanceof CustomException || error instanceof NetworkConnectionException) {
            return error.getMessage();
        }
        if (error instanceof IOException) {
            return res.getString(R.string.error_network_conection_failed);
        }
        return res.getString(R.string.load_failed);
    }
}
