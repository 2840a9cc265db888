/*
 * Handles the department screen's menu by opening another screen for a result. The first item
 * opens the editor to create a department. Every other item opens the option screen for the
 * department setting, and its answer returns to DepartManageActivity under REQUEST_DEPARTMENT.
 */
package com.lorbedor.app.networkmanage;

import android.content.Intent;
import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;

/**
 * The department list's menu: add a department, or the setting that makes new users choose one.
 */
public class DepartOperateListener implements MaterialDialog.ListCallback {

    private final DepartManageActivity activity;

    public DepartOperateListener(DepartManageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text) {
        Intent intent;
        // Only position 0 creates a department; any other position, not just 1, opens the setting
        // screen.
        if (which == 0) {
            intent = new Intent(activity, DepartEditActivity.class);
            intent.putExtra("type", DepartEditActivity.TYPE_CREATE);
            activity.startActivityForResult(intent, DepartManageActivity.REQUEST_CREATE);
        } else {
            intent = new Intent(activity, GroupDepartOptionActivity.class);
            intent.putExtra("type", GroupDepartOptionActivity.TYPE_DEPART);
            // Passes the current setting so the option screen starts in that state; departFragment
            // and its setting must already exist.
            intent.putExtra("set", activity.departFragment.setting.isSetting);
            activity.startActivityForResult(intent, DepartManageActivity.REQUEST_DEPARTMENT);
        }
    }
}
