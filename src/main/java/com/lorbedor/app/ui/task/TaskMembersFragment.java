package com.lorbedor.app.ui.task;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.lorbedor.R;
import com.lorbedor.app.common.ApiUrls;
import com.lorbedor.app.common.RequestCallback;
import com.lorbedor.app.enums.AddressBookTickMode;
import com.lorbedor.app.models.Task;
import com.lorbedor.app.models.User;
import com.lorbedor.app.ui.SimpleListFragment;
import com.lorbedor.app.ui.addressbook.AddressBookActivity;
import com.lorbedor.app.utils.ApiDataUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A task's members ("task", "users"): the last row adds colleagues (/task/add_member); a tap on a
 * member takes them off (/task/delete_member). The members as they stand go back as "users".
 */
public class TaskMembersFragment extends SimpleListFragment {

    static final String ROW_ADD = "add";

    private Task task;
    private final ArrayList<User> members = new ArrayList<>();

    public static TaskMembersFragment newInstance(Bundle extras) {
        TaskMembersFragment fragment = new TaskMembersFragment();
        fragment.setArguments(extras);
        return fragment;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        task = (Task) getArguments().getSerializable("task");
        List<User> users = (List<User>) getArguments().getSerializable("users");
        if (users != null) {
            members.addAll(users);
        }
    }

    @Override
    protected void load() {
        List<Row> list = new ArrayList<>();
        for (User user : members) {
            list.add(new Row(user.getName(), user.department, user.getAvatar(), user));
        }
        list.add(new Row(getString(R.string.gen2_task_add_member), null, null, ROW_ADD));
        showRows(list);
        getActivity().setResult(Activity.RESULT_OK, new Intent().putExtra("users", (Serializable) members));
    }

    @Override
    protected void onRowClick(final Row row, int position) {
        if (ROW_ADD.equals(row.item)) {
            AddressBookActivity.actionStartOnlyContact(this, AddressBookTickMode.Tick, members, null);
            return;
        }
        new MaterialDialog.Builder(getActivity())
                .content(R.string.gen2_task_remove_member)
                .positiveText(R.string.confirm)
                .negativeText(R.string.cancel)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        final User user = (User) row.item;
                        change("/task/delete_member", user.getId(), new Runnable() {
                            @Override
                            public void run() {
                                members.remove(user);
                                load();
                            }
                        });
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
        final List<User> picked = (List<User>) data.getSerializableExtra("users");
        if (picked == null) {
            return;
        }
        final List<User> added = new ArrayList<>();
        for (User user : picked) {
            boolean known = false;
            for (User member : members) {
                known |= TextUtils.equals(member.getId(), user.getId());
            }
            if (!known) {
                added.add(user);
            }
        }
        if (!added.isEmpty()) {
            change("/task/add_member", User.getUserStr(added), new Runnable() {
                @Override
                public void run() {
                    members.addAll(added);
                    load();
                }
            });
        }
    }

    private void change(String path, String userIds, final Runnable done) {
        Map<String, String> params = new HashMap<>();
        params.put("t_id", task != null ? task.getId() : "");
        params.put("u_ids", userIds);
        showLoading();
        ApiDataUtil.post(ApiUrls.getUrl(path), params, new RequestCallback<String>() {
            @Override
            public void onSuccess(String tag, String data) {
                hideLoading();
                if (!isAdded()) {
                    return;
                }
                done.run();
            }

            @Override
            public void onFail(String msg) {
                hideLoading();
                showFailure(msg);
            }
        });
    }
}
