/*
 * Picker fragment listing colleagues who share tasks with the current user. The list comes from
 * the member collection passed in the arguments; it is not loaded, and no presenter is bound.
 * initData turns each member into a row with its company name as the subtitle. A tap copies that
 * member's id, name and avatar into a new Contact, posts it with the opening class and the company
 * on the event bus, and finishes the host activity. The approve and remove callbacks do nothing.
 */
package com.lorbedor.presentation.ui.task;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorbedor.R;
import com.lorbedor.data.model.local.Company;
import com.lorbedor.data.model.local.Contact;
import com.lorbedor.data.model.net.task.TaskWorkingMember;
import com.lorbedor.data.model.net.task.TeamWorkMemberCollection;
import com.lorbedor.presentation.eventbus.MDEventBus;
import com.lorbedor.presentation.ui.base.BaseFragmentV2;
import com.lorbedor.presentation.ui.base.IPresenter;
import com.lorbedor.presentation.ui.task.adapter.MemberRowAdapter;
import com.lorbedor.presentation.ui.task.event.EventTaskSelectWorkingWithMe;

import in.workarounds.bundler.Bundler;
import in.workarounds.bundler.annotations.Arg;
import in.workarounds.bundler.annotations.RequireBundler;

import java.util.ArrayList;
import java.util.List;

/**
 * The colleagues who share tasks with the current user; a tap picks one (sent to the opening
 * screen, class mFromClass) and closes the picker.
 */
@RequireBundler
public class WorkingWithListFragment extends BaseFragmentV2 {

    /**
     * Optional, and passed unchanged into the selection event, so receivers may get null.
     */
    @Arg(optional = true)
    Company mCompany;

    /**
     * Optional; when it is absent or its member list is null, the screen shows only the empty
     * text.
     */
    @Arg(optional = true)
    TeamWorkMemberCollection mTaskWorkingMembers;

    @Arg
    Class mFromClass;

    private final MemberRowAdapter mAdapter = new MemberRowAdapter();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_task_simple_list;
    }

    @Override
    protected void initInjector() {
        // Reads mCompany, mTaskWorkingMembers and mFromClass from the fragment's arguments, before
        // initData builds rows from them.
        Bundler.inject(this);
    }

    @Override
    protected IPresenter bindPresenter() {
        return null;
    }

    @Override
    protected void setView() {
        // Pull-to-refresh is switched off, because the rows come only from the arguments.
        mView.findViewById(R.id.srl_task_list).setEnabled(false);
        ((TextView) mView.findViewById(R.id.tv_empty)).setText(R.string.task_working_with_me_empty);
        RecyclerView recyclerView = (RecyclerView) mView.findViewById(R.id.rv_task_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(mAdapter);
        mAdapter.setMemberActionListener(new MemberRowAdapter.MemberActionListener() {
            @Override
            public void onMemberClick(MemberRowAdapter.MemberRow row) {
                // Every row built in initData carries a TaskWorkingMember as its tag, so this cast
                // holds.
                TaskWorkingMember member = (TaskWorkingMember) row.tag;
                // Only the id, name and avatar are copied; the other Contact fields keep their
                // defaults.
                Contact contact = new Contact();
                contact.contactId = member.contactId;
                contact.fullName = member.fullName;
                contact.avatar = member.avatar;
                // mFromClass goes with the event so a receiver can tell that the pick was made for
                // its own request.
                MDEventBus.getBus().post(new EventTaskSelectWorkingWithMe(mFromClass, mCompany, contact, false));
                // getActivity() returns null once the fragment is detached, so finish() is
                // guarded.
                if (getActivity() != null) {
                    getActivity().finish();
                }
            }

            @Override
            public void onApprove(MemberRowAdapter.MemberRow row, boolean agree) {
            }

            @Override
            public void onRemove(MemberRowAdapter.MemberRow row) {
            }
        });
    }

    @Override
    protected void initData() {
        List<MemberRowAdapter.MemberRow> rows = new ArrayList<>();
        if (mTaskWorkingMembers != null && mTaskWorkingMembers.members_working_with_me != null) {
            for (TaskWorkingMember member : mTaskWorkingMembers.members_working_with_me) {
                // Example: two members give two rows in the collection's order, each showing
                // companyName as the text slot and with both flags false.
                rows.add(new MemberRowAdapter.MemberRow(member.contactId, member.fullName, member.avatar, member.companyName, false, false, member));
            }
        }
        // Passes false where the member screen passes canManage().
        mAdapter.setData(rows, false);
        // The empty text appears both when the collection is missing and when it has no members.
        mView.findViewById(R.id.tv_empty).setVisibility(rows.isEmpty() ? View.VISIBLE : View.GONE);
    }
}
