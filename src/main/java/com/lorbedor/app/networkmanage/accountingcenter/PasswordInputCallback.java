package com.lorbedor.app.networkmanage.accountingcenter;

import android.support.annotation.NonNull;

import com.afollestad.materialdialogs.MaterialDialog;
import com.lorbedor.R;
import com.lorbedor.app.common.App;
import com.dalteza.assist.Toastor;

/**
 * The number of users to add: a positive number is shown and its price loaded, and the dialog
 * closes; anything else keeps it open.
 */
public class PasswordInputCallback implements MaterialDialog.InputCallback {

    private final BuyIncrePackageActivity activity;

    public PasswordInputCallback(BuyIncrePackageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onInput(@NonNull MaterialDialog dialog, CharSequence input) {
        int count;
        try {
            count = Integer.parseInt(input.toString().trim());
        } catch (NumberFormatException e) {
            count = 0;
        }
        if (count <= 0) {
            Toastor.showSingletonToast(App.getContext(), R.string.please_enter_add_user_number);
            return;
        }
        activity.userCount = count;
        activity.et_num.setText(String.valueOf(count));
        activity.setGetDataEngine(String.valueOf(count));
        activity.get(activity.mGetDataEngine);
        dialog.dismiss();
    }
}
