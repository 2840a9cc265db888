/*
 * Lists the members of one group in a pull-to-refresh list and lets the user either pick members
 * or open a member's contact card. The arguments are copied into the @Arg fields during
 * initInjector. The presenter is asked for the members in initData and on every refresh, and it
 * answers through renderMembers and the loading callbacks. The fragment and its ContactAdapter
 * share the single mMembers list: renderMembers refills it in place and then notifies the adapter,
 * so the list object itself is never replaced.
 */
package com.lorbedor.presentation.ui.addressbook;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.lorbedor.R;
import com.lorbedor.data.model.local.Contact;
import com.lorbedor.data.model.net.group.GroupMember;
import com.lorbedor.presentation.ui.addressbook.adapter.ContactAdapter;
import com.lorbedor.presentation.ui.addressbook.component.DaggerAddressBookComponent;
import com.lorbedor.presentation.ui.addressbook.interfaces.OnContactItemClickListener;
import com.lorbedor.presentation.ui.addressbook.ipresenter.IGroupMemberSelectPresenter;
import com.lorbedor.presentation.ui.addressbook.view.IGroupMemberSelectView;
import com.lorbedor.presentation.ui.base.IPresenter;

import in.workarounds.bundler.Bundler;
import in.workarounds.bundler.annotations.Arg;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

/**
 * The members of a group to pick from (member picker), or to open their cards.
 * hasOperatePermission: the viewer administers the group.
 */
public class GroupMemberSelectFragment extends BaseAddressBookFragment implements IGroupMemberSelectView {

    /**
     * Set from the fragment arguments by Bundler.inject and sent to the presenter as the group id
     * on every load.
     */
    @Arg
    String mGroupId;
    @Arg
    boolean hasOperatePermission;
    /**
     * Passed to isSelect on every click to choose between selecting the member and opening its
     * card.
     */
    @Arg
    int mSelectMode;

    @Inject
    IGroupMemberSelectPresenter mGroupMemberPresenter;

    private SwipeRefreshLayout mRefreshLayout;
    private TextView mTvEmpty;
    /**
     * Handed to the adapter by reference in setView, so it must be changed in place and followed
     * by a notify call for the list to redraw.
     */
    private final List<Contact> mMembers = new ArrayList<>();
    private ContactAdapter mAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_recycler_list;
    }

    @Override
    protected void initInjector() {
        DaggerAddressBookComponent.builder()
                .applicationComponent(getAppComponent())
                .build().inject(this);
        // Copies the arguments into mGroupId, hasOperatePermission and mSelectMode; before this
        // they hold their Java defaults (null, false, 0).
        Bundler.inject(this);
    }

    @Override
    protected IPresenter bindPresenter() {
        return mGroupMemberPresenter;
    }

    @Override
    protected void setView() {
        mRefreshLayout = mView.findViewById(R.id.refresh_layout);
        mTvEmpty = mView.findViewById(R.id.tv_empty);
        mTvEmpty.setText(R.string.no_contact);
        RecyclerView recyclerView = mView.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new ContactAdapter(getContext(), mMembers, true);
        mAdapter.setOnContactItemClickListener(new OnContactItemClickListener() {
            @Override
            public void onContactItemClick(int position, Contact contact) {
                if (isSelect(mSelectMode)) {
                    selectContact(contact, null);
                    // After the selection changes, the checked state is recomputed over the whole
                    // list before every row is redrawn.
                    checkContactList(mMembers);
                    mAdapter.notifyDataSetChanged();
                } else {
                    // Outside select mode a click opens the member's contact card by its
                    // contactId.
                    Bundler.contactDetailActivity(contact.contactId).start(getActivity());
                }
            }
        });
        recyclerView.setAdapter(mAdapter);
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mGroupMemberPresenter.getGroupMembers(mGroupId);
            }
        });
    }

    @Override
    protected void initData() {
        mGroupMemberPresenter.getGroupMembers(mGroupId);
    }

    @Override
    public void renderMembers(List<GroupMember> members) {
        // A null list is treated as empty: the old members are still cleared and the empty label
        // is shown.
        mMembers.clear();
        if (members != null) {
            for (GroupMember member : members) {
                // Each member's initial is refreshed before the list is put in Contact's natural
                // order by Collections.sort.
                member.updateInitial();
                mMembers.add(member);
            }
        }
        Collections.sort(mMembers);
        checkContactList(mMembers);
        mAdapter.notifyDataSetChanged();
        mTvEmpty.setVisibility(mMembers.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showLoading() {
        mRefreshLayout.setRefreshing(true);
    }

    @Override
    public void hideLoading() {
        mRefreshLayout.setRefreshing(false);
    }
}
