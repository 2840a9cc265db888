package com.lorbedor.app.networkmanage;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lorbedor.R;
import com.lorbedor.app.models.User;

import java.util.List;

/**
 * The users of the network: name, and department, job and e-mail.
 */
public class UserListAdapter extends BaseAdapter {

    private final Context context;
    private final List<User> users;

    public UserListAdapter(Context context, List<User> users) {
        this.context = context;
        this.users = users;
    }

    @Override
    public int getCount() {
        return users.size();
    }

    @Override
    public User getItem(int position) {
        return users.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView != null ? convertView : View.inflate(context, R.layout.gen2_item_text, null);
        User user = getItem(position);
        ((TextView) row.findViewById(R.id.gen2_item_title)).setText(user.getName());
        StringBuilder detail = new StringBuilder();
        for (String part : new String[]{user.department, user.job, user.email}) {
            if (part != null && part.length() > 0) {
                detail.append(detail.length() > 0 ? " · " : "").append(part);
            }
        }
        ((TextView) row.findViewById(R.id.gen2_item_subtitle)).setText(detail);
        return row;
    }
}
