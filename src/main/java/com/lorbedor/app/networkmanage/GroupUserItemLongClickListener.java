/*
 * Lets the long press through only if the item is a Common_User, the activity has an adapter, that
 * adapter marks the viewer as an admin, and the row is not the viewer's own. A member who passes
 * gets a two-item dialog. The first item toggles admin status and the second removes the member.
 * Both hand the member's id to the activity.
 */
package com.lorbedor.app.networkmanage;

import android.view.View;
import android.widget.AdapterView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.lorbedor.R;
import com.lorbedor.app.common.App;
import com.lorbedor.app.entity.Common_User;

/**
 * A long press on a group member, for a group admin: make or unmake the member an admin, or remove
 * the member from the group. Others get nothing.
 */
public class GroupUserItemLongClickListener implements AdapterView.OnItemLongClickListener {

    private final GroupUserListActivity activity;

    public GroupUserItemLongClickListener(GroupUserListActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        Object item = parent.getItemAtPosition(position);
        if (!(item instanceof Common_User) || activity.adapter == null || !activity.adapter.isAdmin) {
            // Returning false reports the press as not handled.
            return false;
        }
        final Common_User member = (Common_User) item;
        // Compares against App's current user id, so an admin cannot demote or remove themselves
        // here. A member whose id is null passes this check.
        if (member.getId() != null && member.getId().equals(App.getInstance().getCurrentUserId())) {
            return false;
        }
        // The first item's label follows the member's current state: the remove-admin label for
        // admins, the set-admin label otherwise.
        String adminAction = activity.getString(member.isAdmin() ? R.string.gen2_remove_group_admin : R.string.gen2_set_group_admin);
        new MaterialDialog.Builder(activity)
                .title(member.getName())
                .items(adminAction, activity.getString(R.string.gen2_remove_from_group))
                .itemsCallback(new MaterialDialog.ListCallback() {
                    @Override
                    public void onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text) {
                        // Index 0 is the admin toggle and any other index is removal. isAdmin is
                        // read again here, so the action matches the label shown.
                        if (which == 0) {
                            if (member.isAdmin()) {
                                activity.removeAdmin(member.getId());
                            } else {
                                activity.addAdmin(member.getId());
                            }
                        } else {
                            activity.removeUser(member.getId());
                        }
                    }
                })
                .show();
        // Returning true consumes the press once the dialog is shown.
        return true;
    }
}
