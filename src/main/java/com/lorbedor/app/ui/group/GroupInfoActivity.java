/*
 * Reads the Group passed by actionStart from the intent and fills four text views with it once, in
 * initView. Nothing is loaded or listened for afterwards.
 */
package com.lorbedor.app.ui.group;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.widget.TextView;

import com.lorbedor.R;
import com.lorbedor.app.common.BaseActivity;
import com.lorbedor.app.models.Group;

/**
 * A group's information: name, about, members and posts, creator and creation time. Opened from
 * its chat (fromChat), it returns to it.
 */
public class GroupInfoActivity extends BaseActivity {

    private static final String EXTRA_GROUP = "group";
    private static final String EXTRA_FROM_CHAT = "from_chat";

    public static void actionStart(Fragment fragment, Group group, int requestCode, boolean fromChat) {
        Intent intent = new Intent(fragment.getActivity(), GroupInfoActivity.class);
        intent.putExtra(EXTRA_GROUP, group);
        intent.putExtra(EXTRA_FROM_CHAT, fromChat);
        // Started through the fragment, so the result comes back to that fragment's
        // onActivityResult.
        fragment.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gen2_activity_group_info);
        initView();
    }

    @Override
    public void initView() {
        initToolBar();
        Group group = (Group) getIntent().getSerializableExtra(EXTRA_GROUP);
        // Without a group extra the screen closes at once, before any view is filled.
        if (group == null) {
            finish();
            return;
        }
        // The toolbar and the name view both show the group name.
        mToolbar.setTitle(group.getName());
        ((TextView) findViewById(R.id.tv_group_info_name)).setText(group.getName());
        ((TextView) findViewById(R.id.tv_group_info_about)).setText(group.getAbout());
        ((TextView) findViewById(R.id.tv_group_info_counts)).setText(
                getString(R.string.gen2_group_counts, nonNull(group.getUser_count()), nonNull(group.getPost_count())));
        ((TextView) findViewById(R.id.tv_group_info_creator)).setText(
                nonNull(group.getUser().getName()) + "  " + nonNull(group.create_time));
    }

    /**
     * Turns missing fields into empty text instead of the word "null" that formatting or
     * concatenation would produce; for example, a null create_time leaves only the creator name
     * and two spaces.
     */
    private static String nonNull(String text) {
        return text != null ? text : "";
    }

    @Override
    public void initData() {
    }

    @Override
    public void setListener() {
    }
}
