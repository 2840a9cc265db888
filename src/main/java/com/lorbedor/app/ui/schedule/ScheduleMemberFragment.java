package com.lorbedor.app.ui.schedule;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.lorbedor.R;
import com.lorbedor.app.enums.AddressBookTickMode;
import com.lorbedor.app.models.Joined;
import com.lorbedor.app.models.ScheduleEmailUser;
import com.lorbedor.app.models.User;
import com.lorbedor.app.models.schedule.ScheduleDetail;
import com.lorbedor.app.models.schedule.ScheduledUser;
import com.lorbedor.app.ui.SimpleListFragment;
import com.lorbedor.app.ui.addressbook.AddressBookActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * The people of a schedule being written: the creator, those invited (colleagues and email
 * addresses). The last row invites colleagues; a tap on someone invited takes them off. The
 * schedule as it stands goes back as "schedule_detail".
 */
public class ScheduleMemberFragment extends SimpleListFragment {

    static final String ROW_ADD = "add";

    private ScheduleDetail detail;

    public static ScheduleMemberFragment newInstance(Bundle extras) {
        ScheduleMemberFragment fragment = new ScheduleMemberFragment();
        fragment.setArguments(extras);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        detail = getArguments() != null ? (ScheduleDetail) getArguments().getSerializable("schedule_detail") : null;
        if (detail == null) {
            detail = new ScheduleDetail();
        }
        if (detail.getJoined() == null) {
            detail.setJoined(new Joined(new ArrayList<ScheduleEmailUser>(), new ArrayList<ScheduledUser>()));
        }
        if (detail.getJoined().getUsers() == null) {
            detail.getJoined().setUsers(new ArrayList<ScheduledUser>());
        }
    }

    @Override
    protected void load() {
        List<Row> list = new ArrayList<>();
        if (detail.getUser() != null) {
            list.add(new Row(detail.getUser().getName(), getString(R.string.gen2_creator), detail.getUser().getAvatar(), null));
        }
        for (ScheduledUser user : detail.getJoined().getUsers()) {
            if (detail.getUser() == null || !TextUtils.equals(user.getId(), detail.getUser().getId())) {
                list.add(new Row(user.getName(), null, user.getAvatar(), user));
            }
        }
        if (detail.getJoined().getEmails() != null) {
            for (ScheduleEmailUser email : detail.getJoined().getEmails()) {
                list.add(new Row(email.getName(), null, null, email));
            }
        }
        list.add(new Row(getString(R.string.gen2_schedule_add_member), null, null, ROW_ADD));
        showRows(list);
        getActivity().setResult(Activity.RESULT_OK, new Intent().putExtra("schedule_detail", detail));
    }

    @Override
    protected void onRowClick(final Row row, int position) {
        if (ROW_ADD.equals(row.item)) {
            List<User> invited = new ArrayList<>();
            for (ScheduledUser user : detail.getJoined().getUsers()) {
                User u = new User();
                u.setId(user.getId());
                invited.add(u);
            }
            AddressBookActivity.actionStartOnlyContact(this, AddressBookTickMode.Tick, invited, null);
        } else if (row.item != null) {
            new MaterialDialog.Builder(getActivity())
                    .content(R.string.gen2_schedule_remove_member)
                    .positiveText(R.string.confirm)
                    .negativeText(R.string.cancel)
                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(MaterialDialog dialog, DialogAction which) {
                            detail.getJoined().getUsers().remove(row.item);
                            if (detail.getJoined().getEmails() != null) {
                                detail.getJoined().getEmails().remove(row.item);
                            }
                            load();
                        }
                    })
                    .show();
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != AddressBookActivity.REQUEST_ONLY_CONTACT || resultCode != Activity.RESULT_OK || data == null) {
            return;
        }
        List<User> users = (List<User>) data.getSerializableExtra("users");
        if (users == null) {
            return;
        }
        List<ScheduledUser> joined = detail.getJoined().getUsers();
        for (User user : users) {
            boolean known = false;
            for (ScheduledUser existing : joined) {
                known |= TextUtils.equals(existing.getId(), user.getId());
            }
            if (!known) {
                joined.add(user.toScheduledUser());
            }
        }
        load();
    }
}
