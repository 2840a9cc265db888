/*
 * Index 0 starts DepartEditActivity in edit mode with the department currently held by the
 * activity's member fragment, and expects a result under REQUEST_EDIT. Any other index opens a
 * confirm dialog. Its positive button sets up the delete-department engine and runs it.
 */
package com.lorbedor.app.networkmanage;

import android.content.Intent;
import android.view.View;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.lorbedor.R;

/**
 * A department's menu: edit it, or delete it (after asking).
 */
public class MemberOperateListener implements MaterialDialog.ListCallback {

    private final DepartManageActivity activity;

    public MemberOperateListener(DepartManageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text) {
        if (which == 0) {
            Intent intent = new Intent(activity, DepartEditActivity.class);
            intent.putExtra("type", DepartEditActivity.TYPE_EDIT);
            // The edit screen receives the department under the key "depart", so the member
            // fragment must already hold the department being edited.
            intent.putExtra("depart", activity.memberFragment.department);
            activity.startActivityForResult(intent, DepartManageActivity.REQUEST_EDIT);
        } else {
            new MaterialDialog.Builder(activity)
                    .content(R.string.confirm_delete)
                    .positiveText(R.string.confirm)
                    .negativeText(R.string.cancel)
                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(MaterialDialog d, DialogAction action) {
                            // The setter runs first so that get receives the engine prepared for
                            // this deletion. Cancel only closes the dialog.
                            activity.setDelDepartmentEngine();
                            activity.get(activity.mDelDepartmentEngine);
                        }
                    })
                    .show();
        }
    }
}
