/*
 * Branches on the activity's roleType. On the request tab a list dialog approves or refuses; on
 * any other tab a confirm dialog removes the row's role. Each choice first sets up an engine on
 * the activity with the row's id and then passes that engine field to activity.get. The setter
 * must run before get reads the field.
 */
package com.lorbedor.app.networkmanage;

import android.view.View;
import android.widget.AdapterView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.lorbedor.R;
import com.lorbedor.app.models.Admin;

/**
 * A tap on a row of the admin list: a request (request tab) can be approved or refused; an admin
 * or announcer can be removed from that role. Either asks first.
 */
public class ItemClickListener implements AdapterView.OnItemClickListener {

    private final AdminListActivity activity;

    public ItemClickListener(AdminListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Object item = parent.getItemAtPosition(position);
        if (!(item instanceof Admin)) {
            return;
        }
        final Admin admin = (Admin) item;
        if (activity.roleType == AdminListActivity.ROLE_TYPE_APPLY) {
            new MaterialDialog.Builder(activity)
                    .title(admin.name)
                    .items(activity.getString(R.string.gen2_approve), activity.getString(R.string.gen2_refuse))
                    .itemsCallback(new MaterialDialog.ListCallback() {
                        @Override
                        public void onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text) {
                            // Approve sends status "1" and refuse sends "2". Dismissing the dialog
                            // without a pick sends nothing.
                            activity.setEditAdminApplyEngine(admin.id, which == 0 ? "1" : "2");
                            // The engine field is read after the setter, so it carries the values
                            // just set.
                            activity.get(activity.mEditAdminApplyEngine);
                        }
                    })
                    .show();
        } else {
            new MaterialDialog.Builder(activity)
                    .content(activity.getString(R.string.gen2_remove_admin, admin.name))
                    .positiveText(R.string.confirm)
                    .negativeText(R.string.cancel)
                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(MaterialDialog dialog, com.afollestad.materialdialogs.DialogAction which) {
                            // String.valueOf turns the numeric roleType into text. The row is
                            // therefore removed from the role of the tab it is shown on.
                            activity.setDeleteAdminEngine(admin.id, String.valueOf(activity.roleType));
                            activity.get(activity.mDeleteAdminEngine);
                        }
                    })
                    .show();
        }
    }
}
