package com.lorbedor.app.networkmanage.accountingcenter;

import com.afollestad.materialdialogs.MaterialDialog;

/**
 * The buttons of the users dialog (which does not close by itself): cancel closes it; the
 * positive button hands the typed number on.
 */
public class DialogActionCallback extends MaterialDialog.ButtonCallback {

    private final BuyIncrePackageActivity activity;

    public DialogActionCallback(BuyIncrePackageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPositive(MaterialDialog dialog) {
        if (dialog.getInputEditText() != null) {
            new PasswordInputCallback(activity).onInput(dialog, dialog.getInputEditText().getText());
        }
    }

    @Override
    public void onNegative(MaterialDialog dialog) {
        dialog.dismiss();
    }
}
