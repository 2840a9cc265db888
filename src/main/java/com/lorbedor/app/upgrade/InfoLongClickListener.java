package com.lorbedor.app.upgrade;

import android.view.View;

import com.lorbedor.R;
import com.lorbedor.app.common.App;
import com.dalteza.assist.Toastor;

/**
 * A long press on the bank account rows copies the account details with the amount.
 */
public class InfoLongClickListener implements View.OnLongClickListener {

    private final PayActivity activity;

    public InfoLongClickListener(PayActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onLongClick(View v) {
        if (activity.mdAccount == null || activity.orderInfo == null) {
            return false;
        }
        activity.copyAccountInfo();
        Toastor.showSingletonToast(App.getContext(), R.string.copy_success);
        return true;
    }
}
