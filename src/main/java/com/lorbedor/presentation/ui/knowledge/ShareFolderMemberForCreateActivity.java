/*
 * Edits the member list of a shared folder being created, kept in mRootDetail.member. That list
 * starts as the passed mMembers list itself, or as an empty list when none was passed. The add
 * menu item opens the address book picker, whose result returns over MDEventBus to
 * onSelectPersonEvent; a row's action removes a member. Both paths refresh the adapter and then
 * post a copy of the list through membersChanged. The screen is registered on the bus in setView
 * and unregistered in onDestroy.
 */
package com.lorbedor.presentation.ui.knowledge;

import android.view.Menu;
import android.view.MenuItem;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorbedor.R;
import com.lorbedor.data.model.local.Contact;
import com.lorbedor.data.model.net.knowledge.FolderMember;
import com.lorbedor.data.model.net.knowledge.RootDetail;
import com.lorbedor.presentation.eventbus.MDEventBus;
import com.lorbedor.presentation.ui.addressbook.event.ContactSelectResultEvent;
import com.lorbedor.presentation.ui.base.BaseActivityV2;
import com.lorbedor.presentation.ui.base.IPresenter;
import com.lorbedor.presentation.ui.knowledge.adapter.ShareFolderMemberForCreateAdapter;
import com.lorbedor.presentation.ui.knowledge.event.FolderMemberChangedEvent;
import com.lorbedor.presentation.ui.knowledge.viewholder.FolderMemberViewHolder;

import in.workarounds.bundler.Bundler;
import in.workarounds.bundler.annotations.Arg;
import in.workarounds.bundler.annotations.RequireBundler;
import in.workarounds.bundler.annotations.Required;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;

/**
 * The members of a shared folder being created: add people from the address book, remove anyone
 * but the creator. The list goes back to the creating screen (FolderMemberChangedEvent, a
 * RootDetail without root id) on every change.
 */
@RequireBundler
public class ShareFolderMemberForCreateActivity extends BaseActivityV2 {

    /**
     * The picker's source id for this screen.
     */
    static final String PICKER_ID = "share_folder_for_create";

    @Arg
    @Required(false)
    ArrayList<FolderMember> mMembers;

    private final RootDetail mRootDetail = new RootDetail();
    private ShareFolderMemberForCreateAdapter mAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_share_folder_member_for_create;
    }

    @Override
    protected void initInjector() {
        Bundler.inject(this);
    }

    @Override
    protected IPresenter bindPresenter() {
        return null;
    }

    @Override
    protected void setView() {
        MDEventBus.getBus().register(this);
        setTitle(R.string.members_folder);
        // mMembers is used as is, not copied, so additions and removals here change that list too.
        mRootDetail.member = mMembers != null ? mMembers : new ArrayList<FolderMember>();
        mRootDetail.permission = 1;
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // creator() runs after member is set, so the owner can be found; with no owner in the list
        // it passes null.
        mAdapter = new ShareFolderMemberForCreateAdapter(mRootDetail, creator());
        mAdapter.setOnFolderMemberItemAction(new FolderMemberViewHolder.OnFolderMemberItemAction() {
            @Override
            public void onClickItem(int position) {
            }

            @Override
            public void onClickAction(int position) {
                FolderMember member = mAdapter.getItem(position);
                // Owner rows are never removed. Removal goes by row position, so adapter rows must
                // map in order onto mRootDetail.member.
                if (!member.isOwner()) {
                    mRootDetail.member.remove(position);
                    mAdapter.notifyDataSetChanged();
                    membersChanged();
                }
            }
        });
        recyclerView.setAdapter(mAdapter);
    }

    /**
     * The creator (owner) of the folder, whose row cannot be removed.
     */
    private Contact creator() {
        for (FolderMember member : mRootDetail.member) {
            if (member.isOwner()) {
                return member;
            }
        }
        return null;
    }

    @Override
    protected void initData() {
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_task_members, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_members_add) {
            // The current members are copied into a new ArrayList<Contact>. This both gives the
            // type the builder takes and hands the picker a copy instead of the live list.
            Bundler.addressBookSelectActivity(7, ShareFolderMemberForCreateActivity.class, PICKER_ID)
                    .mShieldContactList(new ArrayList<Contact>(mRootDetail.member))
                    .start(this);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Subscribe
    public void onSelectPersonEvent(ContactSelectResultEvent event) {
        // Results that fail check for this class and PICKER_ID belong to another screen and are
        // ignored.
        if (!event.check(ShareFolderMemberForCreateActivity.class, PICKER_ID)) {
            return;
        }
        for (Contact contact : event.mSelectedContactList) {
            boolean known = false;
            // A contact counts as known when some member has the same non-null contactId; members
            // with a null contactId never match. New members join mRootDetail.member at once, so a
            // contact selected twice in one result is added only once.
            for (FolderMember member : mRootDetail.member) {
                if (member.contactId != null && member.contactId.equals(contact.contactId)) {
                    known = true;
                }
            }
            if (!known) {
                FolderMember member = new FolderMember(contact);
                member.member_status = 1;
                mRootDetail.member.add(member);
            }
        }
        mAdapter.notifyDataSetChanged();
        membersChanged();
    }

    private void membersChanged() {
        FolderMemberChangedEvent event = new FolderMemberChangedEvent();
        RootDetail detail = new RootDetail();
        // The event carries a fresh RootDetail with a copy of the list, so later edits here leave
        // an already posted list unchanged. The FolderMember objects themselves are shared.
        detail.member = new ArrayList<>(mRootDetail.member);
        event.mRootDetail = detail;
        MDEventBus.getBus().post(event);
    }

    @Override
    protected void onDestroy() {
        // Unregistering before the base onDestroy stops bus results from reaching a destroyed
        // screen.
        MDEventBus.getBus().unregister(this);
        super.onDestroy();
    }
}
