package com.lorbedor.app.ui.task;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;
import com.lorbedor.R;
import com.lorbedor.app.api.FolderRepository;
import com.lorbedor.app.enums.AddressBookTickMode;
import com.lorbedor.app.models.Folder;
import com.lorbedor.app.models.User;
import com.lorbedor.app.ui.SimpleListFragment;
import com.lorbedor.app.ui.addressbook.AddressBookActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * A project's members and administrators ("folder"): the last row adds colleagues; a tap makes a
 * member an administrator or back. The people as they stand go back as "users" (their type
 * saying member or administrator) for the project screen to save.
 */
public class TaskProjectMemberFragment extends SimpleListFragment {

    static final String ROW_ADD = "add";

    private final ArrayList<User> users = new ArrayList<>();

    public static TaskProjectMemberFragment newInstance(Bundle extras) {
        TaskProjectMemberFragment fragment = new TaskProjectMemberFragment();
        fragment.setArguments(extras);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Folder folder = (Folder) getArguments().getSerializable("folder");
        users.addAll(FolderRepository.getMembers(folder));
    }

    @Override
    protected void load() {
        List<Row> list = new ArrayList<>();
        for (User user : users) {
            list.add(new Row(user.getName(), user.getType() == FolderRepository.MEMBER_TYPE_ADMIN
                    ? getString(R.string.gen2_task_admin) : null, user.getAvatar(), user));
        }
        list.add(new Row(getString(R.string.gen2_task_add_member), null, null, ROW_ADD));
        showRows(list);
        getActivity().setResult(Activity.RESULT_OK, new Intent().putExtra("users", users));
    }

    @Override
    protected void onRowClick(Row row, int position) {
        if (ROW_ADD.equals(row.item)) {
            AddressBookActivity.actionStartOnlyContact(this, AddressBookTickMode.Tick, users, null);
            return;
        }
        final User user = (User) row.item;
        final boolean admin = user.getType() == FolderRepository.MEMBER_TYPE_ADMIN;
        new MaterialDialog.Builder(getActivity())
                .title(user.getName())
                .items(getString(admin ? R.string.gen2_task_unset_admin : R.string.gen2_task_set_admin))
                .itemsCallback(new MaterialDialog.ListCallback() {
                    @Override
                    public void onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text) {
                        user.setType(admin ? FolderRepository.MEMBER_TYPE_MEMBER : FolderRepository.MEMBER_TYPE_ADMIN);
                        load();
                    }
                })
                .show();
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != AddressBookActivity.REQUEST_ONLY_CONTACT || resultCode != Activity.RESULT_OK || data == null) {
            return;
        }
        List<User> picked = (List<User>) data.getSerializableExtra("users");
        if (picked == null) {
            return;
        }
        for (User user : picked) {
            boolean known = false;
            for (User member : users) {
                known |= TextUtils.equals(member.getId(), user.getId());
            }
            if (!known) {
                user.setType(FolderRepository.MEMBER_TYPE_MEMBER);
                users.add(user);
            }
        }
        load();
    }
}
