/*
 * Lists the groups a post can be shared to, one row of name and tick each, read from Group.isTick
 * on every bind. The adapter holds the caller's list itself rather than a copy, so a changed tick
 * shows once the list redraws.
 */
package com.lorbedor.app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lorbedor.R;
import com.lorbedor.app.models.Group;

import java.util.List;

/**
 * The groups a post can be shared to, each with its tick when chosen (Group.isTick).
 */
public class AreaAdapter extends BaseAdapter {

    private final Context context;
    private final List<Group> groups;

    public AreaAdapter(Context context, List<Group> groups) {
        this.context = context;
        this.groups = groups;
    }

    @Override
    public int getCount() {
        return groups.size();
    }

    @Override
    public Group getItem(int position) {
        return groups.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflates with the parent for its layout parameters but without attaching, since the list
        // adds the row itself.
        View view = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.gen2_item_area, parent, false);
        Group group = groups.get(position);
        ((TextView) view.findViewById(R.id.tv_area_name)).setText(group.getName());
        // INVISIBLE rather than GONE keeps the tick's space, so the row's layout does not shift
        // when a group is chosen or unchosen.
        view.findViewById(R.id.iv_area_tick).setVisibility(group.isTick ? View.VISIBLE : View.INVISIBLE);
        return view;
    }
}
