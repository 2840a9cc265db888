package com.lorbedor.presentation.util.view;

import android.content.Context;

import androidx.annotation.NonNull;

import com.afollestad.materialdialogs.MaterialDialog;
import com.lorbedor.R;

/**
 * The app's dialog builder: a material dialog that has a confirm and a cancel button unless told
 * otherwise ({@link #showPositiveButton}, {@link #showNegativeButton}).
 */
public class DialogBuilder extends MaterialDialog.Builder {

    public DialogBuilder(@NonNull Context context) {
        super(context);
        positiveText(R.string.confirm);
        negativeText(R.string.cancel);
    }

    /** Shows the confirm button (with its default text unless one is set later) or removes it. */
    public DialogBuilder showPositiveButton(boolean show) {
        if (show) {
            if (positiveText == null) {
                positiveText(R.string.confirm);
            }
        } else {
            positiveText = null;
        }
        return this;
    }

    /** Shows the cancel button (with its default text unless one is set later) or removes it. */
    public DialogBuilder showNegativeButton(boolean show) {
        if (show) {
            if (negativeText == null) {
                negativeText(R.string.cancel);
            }
        } else {
            negativeText = null;
        }
        return this;
    }
}
