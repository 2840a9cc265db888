package com.lorbedor.app.upgrade;

import com.afollestad.materialdialogs.MaterialDialog;

/**
 * The buttons of the users dialog (which does not close by itself): cancel closes it; the
 * positive button hands the typed number to the input callback.
 */
public class UserNumDialogCallback extends MaterialDialog.ButtonCallback {

    private final ToBuyActivity activity;

    public UserNumDialogCallback(ToBuyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPositive(MaterialDialog dialog) {
        if (dialog.getInputEditText() != null) {
            new UserNumInputCallback(activity).onInput(dialog, dialog.getInputEditText().getText());
        }
    }

    @Override
    public void onNegative(MaterialDialog dialog) {
        dialog.dismiss();
    }
}
