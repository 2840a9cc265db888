/*
 * Collects a title, a message and up to two button labels with their callbacks through chained
 * setters, then builds one AlertDialog on the first show and reuses it. Each button callback
 * receives this ChatDialog, so a listener can dismiss it.
 */
package com.cyvelix.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * A two-button prompt of the chat screens. The left button is the negative one, the right the
 * positive one; a button without listener just closes the dialog.
 */
public class ChatDialog {
    private final Context context;
    private String title;
    private String message;
    private String leftText;
    private String rightText;
    private onClickListener leftListener;
    private onClickListener rightListener;
    private AlertDialog dialog;

    public ChatDialog(Context context) {
        this.context = context;
    }

    public ChatDialog setTitle(String title) {
        this.title = title;
        return this;
    }

    public ChatDialog setMessage(String message) {
        this.message = message;
        return this;
    }

    public ChatDialog setLeftButton(String text, onClickListener listener) {
        leftText = text;
        leftListener = listener;
        return this;
    }

    public ChatDialog setRightButton(String text, onClickListener listener) {
        rightText = text;
        rightListener = listener;
        return this;
    }

    public void show() {
        // Setters called after the first show have no effect, because the built dialog is kept and
        // shown again as it is.
        if (dialog == null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(context)
                    .setTitle(title)
                    .setMessage(message);
            // A button whose text was never set is left off the dialog; a null listener alone
            // still shows the button.
            if (leftText != null) {
                builder.setNegativeButton(leftText, buttonListener(leftListener));
            }
            if (rightText != null) {
                builder.setPositiveButton(rightText, buttonListener(rightListener));
            }
            dialog = builder.create();
        }
        dialog.show();
    }

    public void dismiss() {
        // Does nothing before the first show or when the dialog is already closed.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    private DialogInterface.OnClickListener buttonListener(final onClickListener listener) {
        return new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface d, int which) {
                // The listener gets this wrapper rather than the raw DialogInterface, so it can
                // call dismiss on ChatDialog itself.
                if (listener != null) {
                    listener.onClick(ChatDialog.this);
                } else {
                    dismiss();
                }
            }
        };
    }

    public interface onClickListener {
        void onClick(ChatDialog dialog);
    }
}
