/*
 * Runs after a colleague was picked and shows a list of the given roles. The pick sets up the
 * add-admin engine for the activity's uID and runs it.
 */
package com.lorbedor.app.networkmanage;

import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;
import com.lorbedor.R;

/**
 * After a colleague was picked to add: asks which role they get (network admin or announcer)
 * and adds them with it.
 */
public class RoleSelectRunnable implements Runnable {

    private final AdminListActivity activity;
    private final String[] roles;

    public RoleSelectRunnable(AdminListActivity activity, String[] roles) {
        this.activity = activity;
        this.roles = roles;
    }

    @Override
    public void run() {
        // Skips the dialog if the activity is already finishing, since a dialog cannot be shown on
        // a window that is going away.
        if (activity.isFinishing()) {
            return;
        }
        new MaterialDialog.Builder(activity)
                .title(R.string.gen2_select_role)
                .items(roles)
                .itemsCallback(new MaterialDialog.ListCallback() {
                    @Override
                    public void onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text) {
                        // Index 0 maps to ROLE_TYPE_ADMIN and any other index to
                        // ROLE_TYPE_BROADCAST, so roles must list the admin role first. uID must
                        // already hold the picked colleague.
                        activity.setAddAdminEngine(activity.uID, which == 0 ? AdminListActivity.ROLE_TYPE_ADMIN : AdminListActivity.ROLE_TYPE_BROADCAST);
                        activity.get(activity.mAddAdminEngine);
                    }
                })
                .show();
    }
}
