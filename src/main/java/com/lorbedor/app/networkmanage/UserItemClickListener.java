package com.lorbedor.app.networkmanage;

import android.view.View;
import android.widget.AdapterView;

import com.lorbedor.app.models.User;
import com.lorbedor.app.ui.addressbook.UserInfoActivity;

/**
 * A tap on a user of the list opens the user's card.
 */
public class UserItemClickListener implements AdapterView.OnItemClickListener {

    private final UserListActivity activity;

    public UserItemClickListener(UserListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Object item = parent.getItemAtPosition(position);
        if (item instanceof User) {
            UserInfoActivity.actionStartContacts(activity, (User) item);
        }
    }
}
