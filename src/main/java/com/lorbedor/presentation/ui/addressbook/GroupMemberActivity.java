/*
 * Lists a group's members, with join requests shown to administrators, and sends every action to
 * the injected presenter. initInjector injects the presenter, fills the @Arg fields from the
 * intent and registers on the event bus; onDestroy undoes the registration. initData asks the
 * presenter for members, and its renderMembers callback rebuilds two lists. mItems is what the
 * adapter shows, and mMembers holds the contacts the picker must exclude. Adapter clicks and the
 * bottom sheet call passJoin, refuseJoin, setAdmin and removeMember. onMembersChanged reloads the
 * list, and a ContactSelectResultEvent for this group invites the picked contacts.
 */
package com.lorbedor.presentation.ui.addressbook;

import android.view.Menu;
import android.view.MenuItem;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cocosw.bottomsheet.BottomSheet;
import com.lorbedor.R;
import com.lorbedor.data.model.local.Contact;
import com.lorbedor.data.model.net.group.GroupDetail;
import com.lorbedor.data.model.net.group.GroupMember;
import com.lorbedor.domain.viewdata.group.vm.GroupMemberVM;
import com.lorbedor.domain.viewdata.group.vo.IGroupMember;
import com.lorbedor.presentation.eventbus.MDEventBus;
import com.lorbedor.presentation.ui.addressbook.adapter.GroupMemberAdapter;
import com.lorbedor.presentation.ui.addressbook.adapteritem.LabelAdapterItem;
import com.lorbedor.presentation.ui.addressbook.component.DaggerAddressBookComponent;
import com.lorbedor.presentation.ui.addressbook.event.ContactSelectResultEvent;
import com.lorbedor.presentation.ui.addressbook.ipresenter.IGroupMemberPresenter;
import com.lorbedor.presentation.ui.addressbook.view.IGroupMemberView;
import com.lorbedor.presentation.ui.base.BaseActivityV2;
import com.lorbedor.presentation.ui.base.IPresenter;

import in.workarounds.bundler.Bundler;
import in.workarounds.bundler.annotations.Arg;
import in.workarounds.bundler.annotations.RequireBundler;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;

/**
 * A group's members and, for its administrators (mGroupDetail.isAdmin), the users asking to join
 * (agree / refuse) and a menu per member (make or unmake administrator, remove). Members add
 * others through the member picker. mType is handed to the member rows (1: administrators' view).
 */
@RequireBundler
public class GroupMemberActivity extends BaseActivityV2 implements IGroupMemberView {

    @Arg
    Class mClass;
    @Arg
    String mId;
    @Arg
    int mType;
    @Arg
    String mGroupId;
    /**
     * Group detail decoded from JSON by the bundler, so it is a copy of the caller's object; only
     * isAdmin is read here.
     */
    @Arg
    GroupDetail mGroupDetail;

    @Inject
    IGroupMemberPresenter mPresenter;

    /**
     * Shared with the adapter by reference. It mixes label rows with member rows and is cleared
     * and refilled in place, so the adapter never needs a new list.
     */
    private final List<IGroupMember> mItems = new ArrayList<>();
    /**
     * Contacts of confirmed members only, handed to the picker as the list it may not offer.
     */
    private final ArrayList<Contact> mMembers = new ArrayList<>();
    private GroupMemberAdapter mAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_group_member;
    }

    @Override
    protected void initInjector() {
        DaggerAddressBookComponent.builder()
                .applicationComponent(getApplicationComponent())
                .build().inject(this);
        Bundler.inject(this);
        // Registered here and removed in onDestroy, so a result posted while the picker is on top
        // still reaches this activity.
        MDEventBus.getBus().register(this);
    }

    @Override
    protected IPresenter bindPresenter() {
        return mPresenter;
    }

    /**
     * False when mGroupDetail is missing, so a launch without it gets the plain member view.
     */
    private boolean isAdmin() {
        return mGroupDetail != null && mGroupDetail.isAdmin;
    }

    @Override
    protected void setView() {
        setTitle(R.string.group_members);
        RecyclerView recyclerView = mRootView.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter receives the admin flag, the current user's id and mType, and reads mItems
        // directly.
        mAdapter = new GroupMemberAdapter(this, mItems, isAdmin(), getApplicationComponent().globalEntity().getCurUserId(), mType);
        mAdapter.setPendingGroupMemberClick(new GroupMemberAdapter.OnPendingGroupMemberClickListener() {
            @Override
            public void onAgreeClick(GroupMember data, int position) {
                mPresenter.passJoin(mGroupId, data);
            }

            @Override
            public void onRefuseClick(GroupMember data, int position) {
                mPresenter.refuseJoin(mGroupId, data);
            }
        });
        mAdapter.setMoreOperateClickListener(new GroupMemberAdapter.OnGroupMemberMoreOperateClickListener() {
            @Override
            public void onMoreOperateClick(GroupMemberVM groupMemberVM, int type) {
                // The type passed by the adapter is ignored; the sheet depends only on the
                // member's role.
                showMemberSheet(groupMemberVM.getData());
            }
        });
        recyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void initData() {
        // Passes null as the second argument along with the admin flag; the presenter answers
        // through renderMembers.
        mPresenter.loadMembers(mGroupId, null, isAdmin());
    }

    private void showMemberSheet(final GroupMember member) {
        // Role 1 counts as administrator, so the first sheet item toggles the role. For example, a
        // member with role 1 is offered unset, which calls setAdmin with false.
        final boolean admin = member.groupUserRole == 1;
        new BottomSheet.Builder(this)
                .sheet(R.id.menu_group_admin, admin ? R.string.group_unset_admin : R.string.group_set_admin)
                .sheet(R.id.menu_group_remove, R.string.group_remove_member)
                .listener(new MenuItem.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        if (item.getItemId() == R.id.menu_group_admin) {
                            mPresenter.setAdmin(mGroupId, member, !admin);
                        } else if (item.getItemId() == R.id.menu_group_remove) {
                            mPresenter.removeMember(mGroupId, member);
                        }
                        return false;
                    }
                })
                .show();
    }

    @Override
    public void renderMembers(List<GroupMemberVM> pendingMembers, List<GroupMemberVM> members) {
        mItems.clear();
        // The requests label appears only when requests exist. The member label with its count
        // always appears. For example, no requests and three members give one label and three
        // rows.
        if (!pendingMembers.isEmpty()) {
            mItems.add(new LabelAdapterItem.Label(getString(R.string.group_join_requests)));
            mItems.addAll(pendingMembers);
        }
        mItems.add(new LabelAdapterItem.Label(getString(R.string.group_member_count, members.size())));
        mItems.addAll(members);
        // Rebuilt from confirmed members only, so pending applicants are not excluded from the
        // picker.
        mMembers.clear();
        for (GroupMemberVM vm : members) {
            mMembers.add(vm.getData());
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onMembersChanged() {
        // Reloads the whole list instead of patching mItems.
        mPresenter.loadMembers(mGroupId, null, isAdmin());
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        menu.add(Menu.NONE, R.id.menu_group_add_member, Menu.NONE, R.string.group_add_members)
                .setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Opens the picker with 14, this class and the group id. The picker's result comes back as
        // a ContactSelectResultEvent.
        if (item.getItemId() == R.id.menu_group_add_member) {
            // Members already in the group cannot be picked again.
            Bundler.addressBookSelectActivity(14, GroupMemberActivity.class, mGroupId)
                    .mShieldContactList(mMembers)
                    .start(this);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Subscribe
    public void onContactSelectResultEvent(ContactSelectResultEvent event) {
        // Acts only on events whose check accepts this class and this group id.
        if (event.check(GroupMemberActivity.class, mGroupId)) {
            mPresenter.inviteMembers(mGroupId, event.mSelectedContactList);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initInjector; without it the bus would keep a reference
        // to the finished activity.
        MDEventBus.getBus().unregister(this);
    }
}
