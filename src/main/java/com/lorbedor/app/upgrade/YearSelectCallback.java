package com.lorbedor.app.upgrade;

import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;

/**
 * The number of years picked (row 0 is one year): loads the price for the chosen users and those
 * years; the choice is shown once the price arrives.
 */
public class YearSelectCallback implements MaterialDialog.ListCallbackSingleChoice {

    private final ToBuyActivity activity;

    public YearSelectCallback(ToBuyActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text) {
        int users = activity.selectUserNum > 0 ? activity.selectUserNum : activity.calculateCount(activity.paidUsersCount);
        activity.setGetPriceEngine(String.valueOf(users), String.valueOf(which + 1));
        activity.get(activity.mGetPriceEngine);
        dialog.dismiss();
        return true;
    }
}
