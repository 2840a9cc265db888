/*
 * Fills each list row with the admin's name as the title and a one-line subtitle built from
 * department and job. The caller's list is kept by reference, so changes to it show after
 * notifyDataSetChanged.
 */
package com.lorbedor.app.networkmanage;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lorbedor.R;
import com.lorbedor.app.models.Admin;

import java.util.List;

/**
 * The admins, announcers or admin requests of the network: name, and department and job.
 */
public class AdminListAdapter extends BaseAdapter {

    private final Context context;
    private final List<Admin> admins;

    public AdminListAdapter(Context context, List<Admin> admins) {
        this.context = context;
        this.admins = admins;
    }

    @Override
    public int getCount() {
        return admins.size();
    }

    @Override
    public Admin getItem(int position) {
        return admins.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused as it is; only a new row is inflated, without a parent.
        View row = convertView != null ? convertView : View.inflate(context, R.layout.gen2_item_text, null);
        Admin admin = getItem(position);
        ((TextView) row.findViewById(R.id.gen2_item_title)).setText(admin.name);
        // With department "Sales" and job "Manager" the subtitle is "Sales · Manager"; with no
        // department it is "Manager"; with a null or empty job it is just the department.
        StringBuilder detail = new StringBuilder();
        if (admin.department != null) {
            detail.append(admin.department);
        }
        if (admin.job != null && admin.job.length() > 0) {
            // The separator is added only when something is already written, so an empty
            // department gives no leading " · ".
            detail.append(detail.length() > 0 ? " · " : "").append(admin.job);
        }
        ((TextView) row.findViewById(R.id.gen2_item_subtitle)).setText(detail);
        return row;
    }
}
