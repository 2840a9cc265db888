/*
 * Backs a ListView of group members from the given list of Common_User and builds each row from
 * gen2_item_text. The title is the name, with the admin label added when that member is an admin,
 * and the subtitle joins department and job. The isAdmin flag is not used for the rows. It tells
 * whether the viewer administers the group, and GroupUserItemLongClickListener reads it through
 * the activity's adapter to decide whether to offer actions.
 */
package com.lorbedor.app.networkmanage;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.lorbedor.R;
import com.lorbedor.app.entity.Common_User;

import java.util.List;

/**
 * A group's members: name (marked when admin), department and job.
 */
public class GroupUserAdapter extends BaseAdapter {

    private final Context context;
    private final List<Common_User> users;
    private final ListView listView;
    final boolean isAdmin;

    public GroupUserAdapter(Context context, List<Common_User> users, ListView listView, boolean isAdmin) {
        this.context = context;
        this.users = users;
        this.listView = listView;
        this.isAdmin = isAdmin;
    }

    @Override
    public int getCount() {
        return users.size();
    }

    @Override
    public Common_User getItem(int position) {
        return users.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids shift whenever the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses the recycled row when the list offers one; otherwise it inflates a new row with
        // no parent.
        View row = convertView != null ? convertView : View.inflate(context, R.layout.gen2_item_text, null);
        Common_User user = getItem(position);
        // A null name becomes empty text so that the admin suffix never reads "null (…)".
        String name = user.getName() != null ? user.getName() : "";
        ((TextView) row.findViewById(R.id.gen2_item_title)).setText(user.isAdmin() ? name + " (" + context.getString(R.string.gen2_admin) + ")" : name);
        // Example: department "Sales" and job "Lead" give "Sales · Lead". With no department the
        // result is just "Lead", with no leading separator. A null or empty job leaves the
        // department alone.
        StringBuilder detail = new StringBuilder();
        if (user.getDepartment() != null) {
            detail.append(user.getDepartment());
        }
        if (user.getJob() != null && user.getJob().length() > 0) {
            detail.append(detail.length() > 0 ? " · " : "").append(user.getJob());
        }
        ((TextView) row.findViewById(R.id.gen2_item_subtitle)).setText(detail);
        return row;
    }
}
