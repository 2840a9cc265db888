package com.lorbedor.presentation.ui.share;

import android.app.Activity;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import com.lorbedor.R;
import com.lorbedor.presentation.eventbus.MDEventBus;
import com.lorbedor.presentation.ui.share.event.ShareSuccessEvent;

/**
 * Tells the user that what they shared into the app from another app has been sent, and lets
 * them stay in the app or go back to the app they came from. The sticky event is consumed, so the
 * notice shows once.
 */
public class ShareSuccessDialog {

    private ShareSuccessDialog() {
    }

    public static void show(ShareSuccessEvent event, final Activity activity) {
        MDEventBus.getBus().removeStickyEvent(event);
        if (activity == null || activity.isFinishing()) {
            return;
        }
        new AlertDialog.Builder(activity)
                .setMessage(R.string.share_success)
                .setPositiveButton(R.string.share_stay_here, null)
                .setNegativeButton(R.string.share_back_to_source, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        activity.moveTaskToBack(true);
                    }
                })
                .show();
    }
}
