/*
 * Fills the shared search row for a person: the avatar value as picture, the name as title and the
 * department field as subtitle, each passed on without change.
 */
package com.lorbedor.app.adapters;

import android.content.Context;

import com.lorbedor.app.models.User;

import java.util.List;

/**
 * People found: their picture, name and department.
 */
public class UserSearchAdapter extends SearchItemAdapter<User> {

    public UserSearchAdapter(Context context, List<User> users) {
        super(context, users);
    }

    @Override
    String image(User item) {
        return item.getAvatar();
    }

    @Override
    CharSequence title(User item) {
        return item.getName();
    }

    @Override
    String subtitle(User item) {
        return item.department;
    }
}
