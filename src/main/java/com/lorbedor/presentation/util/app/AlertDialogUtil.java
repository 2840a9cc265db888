/*
 * Shows a message-only AlertDialog, with no title or buttons, from a plain string or a string
 * resource id. showGoToWebActionDialog is the resource form with a fixed tip message.
 */
package com.lorbedor.presentation.util.app;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

import com.lorbedor.R;

public class AlertDialogUtil {
    public static void showAlertDialog(Context context, String message) {
        new AlertDialog.Builder(context)
                .setMessage(message)
                .show();
    }

    public static void showAlertDialog(Context context, int messageId) {
        new AlertDialog.Builder(context)
                .setMessage(messageId)
                .show();
    }

    public static void showGoToWebActionDialog(Context context) {
        showAlertDialog(context, R.string.go_web_action_tips);
    }
}
