/*
 * Handles the share dialog's buttons. Publish joins the ticked groups' ids with commas and picks
 * the share type from those ids and the visible tick images. It stores the type and group ids on
 * the screen, closes the dialog and sends the post. With nothing chosen it shows a prompt and
 * leaves the dialog open.
 */
package com.lorbedor.app.ui.post;

import android.view.View;
import android.widget.ImageView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.lorbedor.R;
import com.lorbedor.app.common.App;
import com.lorbedor.app.models.Group;
import com.dalteza.assist.Toastor;

/**
 * The share dialog's publish: to everyone (s_type 0), only to me (3), or to the ticked groups (1,
 * their ids in g_id joined by ","); then the post is sent. Cancel only closes the dialog.
 */
class AreaDialogCallback extends MaterialDialog.ButtonCallback {

    private final SendPostActivity activity;
    private final ImageView tickImgMe;
    private final ImageView tickImgAll;

    AreaDialogCallback(SendPostActivity activity, ImageView tickImgMe, ImageView tickImgAll) {
        this.activity = activity;
        this.tickImgMe = tickImgMe;
        this.tickImgAll = tickImgAll;
    }

    @Override
    public void onPositive(MaterialDialog dialog) {
        StringBuilder ids = new StringBuilder();
        for (Group group : activity.groupList) {
            if (group.isTick) {
                if (ids.length() > 0) {
                    ids.append(",");
                }
                ids.append(group.getId());
            }
        }
        // Groups decide only while "everyone" is not shown: groups 4 and 9 ticked with everyone
        // hidden give type 1 and g_id "4,9". With everyone visible, the later branches decide.
        if (ids.length() > 0 && tickImgAll.getVisibility() != View.VISIBLE) {
            activity.mSharedType = "1";
            activity.g_id = ids.toString();
        } else if (tickImgMe.getVisibility() == View.VISIBLE) {
            activity.mSharedType = "3";
            activity.g_id = null;
        } else if (tickImgAll.getVisibility() == View.VISIBLE) {
            activity.mSharedType = "0";
            activity.g_id = null;
        } else {
            Toastor.showSingletonToast(App.getContext(), R.string.select_share_area);
            // Returning before dismiss keeps the dialog open for a choice.
            return;
        }
        // This is set for every accepted choice, types 0 and 3 included, where it can still hold
        // required groups' ids.
        activity.tickedGroupIds = ids;
        dialog.dismiss();
        activity.send();
    }

    @Override
    public void onNegative(MaterialDialog dialog) {
        dialog.dismiss();
    }
}
