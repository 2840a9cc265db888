/*
 * Converts the tapped Common_User into a User model and opens the contact view of UserInfoActivity
 * for it.
 */
package com.lorbedor.app.networkmanage;

import android.view.View;
import android.widget.AdapterView;

import com.lorbedor.app.entity.Common_User;
import com.lorbedor.app.models.User;
import com.lorbedor.app.ui.addressbook.UserInfoActivity;

/**
 * A tap on a group member opens the member's card.
 */
public class GroupUserItemClickListener implements AdapterView.OnItemClickListener {

    private final GroupUserListActivity activity;

    public GroupUserItemClickListener(GroupUserListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Object item = parent.getItemAtPosition(position);
        // Any item that is not a Common_User is ignored, so a tap on it does nothing.
        if (!(item instanceof Common_User)) {
            return;
        }
        Common_User member = (Common_User) item;
        // Only id, name, avatar, department, job, email and mobile phone are copied. Every other
        // User field keeps its default value.
        User user = new User();
        user.setId(member.getId());
        user.setName(member.getName());
        user.setAvatar(member.getAvstar());
        user.department = member.getDepartment();
        user.job = member.getJob();
        user.email = member.getEmail();
        user.mobile_phone = member.getMobilephone();
        UserInfoActivity.actionStartContacts(activity, user);
    }
}
