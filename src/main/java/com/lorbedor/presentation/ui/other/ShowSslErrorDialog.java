/*
 * The constructor both builds and shows the dialog, so creating the object is the whole call. The
 * two buttons and the early exit all go through answer and its mAnswered guard.
 */
package com.lorbedor.presentation.ui.other;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.lorbedor.R;
import com.lorbedor.presentation.util.view.DialogBuilder;

/**
 * Asks whether to go on loading a page whose SSL certificate could not be verified. Shown as soon
 * as it is created; the listener hears the answer (continue = onPostive, cancel or dismiss =
 * onNegative), exactly once.
 */
public class ShowSslErrorDialog {

    public interface OnDialogClickListener {
        void onPostive();

        void onNegative();
    }

    private final OnDialogClickListener mListener;
    /**
     * Guard for answer: false until the first answer, and later answers are ignored.
     */
    private boolean mAnswered;

    public ShowSslErrorDialog(Context context, OnDialogClickListener listener) {
        mListener = listener;
        // With no context, or with an activity that is finishing, no dialog can be shown. The
        // constructor then answers negative at once and returns, so the listener is called before
        // the constructor ends.
        if (context == null || (context instanceof Activity && ((Activity) context).isFinishing())) {
            answer(false);
            return;
        }
        // With cancelable(false), back presses and taps outside do not close the dialog; only the
        // two buttons give an answer.
        new DialogBuilder(context)
                .title(R.string.ssl_error_title)
                .content(R.string.ssl_error_content)
                .positiveText(R.string.ssl_error_continue)
                .negativeText(R.string.cancel)
                .cancelable(false)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        answer(true);
                    }
                })
                .onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        answer(false);
                    }
                })
                .show();
    }

    private void answer(boolean proceed) {
        // A null listener turns every answer into a no-op; the flag is then never set.
        if (mAnswered || mListener == null) {
            return;
        }
        mAnswered = true;
        if (proceed) {
            mListener.onPostive();
        } else {
            mListener.onNegative();
        }
    }
}
