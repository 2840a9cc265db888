package com.lorbedor.app.upgrade;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.afollestad.materialdialogs.MaterialDialog;
import com.lorbedor.R;
import com.lorbedor.app.common.App;
import com.dalteza.assist.Toastor;

/**
 * The number of users typed in the users dialog: it is rounded as calculateCount does (at least
 * 10, a multiple of 5, more than 1000 switches to contacting sales) and, up to 1000 users, the
 * price for it and the chosen years is loaded. The dialog then closes; an empty or non-numeric
 * entry keeps it open.
 */
public class UserNumInputCallback implements MaterialDialog.InputCallback {

    private final ToBuyActivity activity;

    public UserNumInputCallback(ToBuyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onInput(@NonNull MaterialDialog dialog, CharSequence input) {
        int users;
        try {
            users = Integer.parseInt(TextUtils.isEmpty(input) ? "" : input.toString().trim());
        } catch (NumberFormatException e) {
            Toastor.showSingletonToast(App.getContext(), R.string.qingshuruyonghushu);
            return;
        }
        int count = activity.calculateCount(users);
        if (users <= 1000) {
            activity.setGetPriceEngine(String.valueOf(count), String.valueOf(activity.selectYearNum));
            activity.get(activity.mGetPriceEngine);
        }
        dialog.dismiss();
    }
}
