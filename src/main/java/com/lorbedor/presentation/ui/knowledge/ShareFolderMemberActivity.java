/*
 * Shows the members of one shared knowledge folder and lets the current user change them according
 * to their role. The folder id arrives as the mRootId launch extra, and initData() asks the
 * presenter for the folder detail; the view methods renderDetail(), refreshAdmin(),
 * refreshMembers() and onAgree() are then called back with results. The member list lives in the
 * presenter's RootDetail and is shared with the adapter, so this class edits and sorts it in place
 * and then tells the adapter to redraw. Contact picker results come back as event bus events,
 * received between the register in setView() and the unregister in onDestroy().
 */
package com.lorbedor.presentation.ui.knowledge;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.cocosw.bottomsheet.BottomSheet;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.lorbedor.R;
import com.lorbedor.app.views.RefreshLayout;
import com.lorbedor.app.views.utils.DividerItemDecoration;
import com.lorbedor.data.model.local.Contact;
import com.lorbedor.data.model.net.knowledge.FolderMember;
import com.lorbedor.data.model.net.knowledge.RootDetail;
import com.lorbedor.presentation.eventbus.MDEventBus;
import com.lorbedor.presentation.ui.addressbook.event.ContactSelectResultEvent;
import com.lorbedor.presentation.ui.addressbook.event.ContactSingleSelectResultEvent;
import com.lorbedor.presentation.ui.addressbook.event.KnowledgeAdminSelectResultEvent;
import com.lorbedor.presentation.ui.base.BaseActivityV2;
import com.lorbedor.presentation.ui.base.IPresenter;
import com.lorbedor.presentation.ui.knowledge.adapter.ShareFolderMemberAdapter;
import com.lorbedor.presentation.ui.knowledge.component.DaggerKnowledgeComponent;
import com.lorbedor.presentation.ui.knowledge.event.FolderMemberChangedEvent;
import com.lorbedor.presentation.ui.knowledge.presenter.IShareFolderMemberPresenter;
import com.lorbedor.presentation.ui.knowledge.view.IShareFolderMemberView;
import com.lorbedor.presentation.ui.knowledge.viewholder.FolderMemberApplyViewHolder;
import com.lorbedor.presentation.ui.knowledge.viewholder.FolderMemberViewHolder;

import in.workarounds.bundler.Bundler;
import in.workarounds.bundler.annotations.Arg;
import in.workarounds.bundler.annotations.RequireBundler;
import in.workarounds.bundler.annotations.Required;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;

@RequireBundler
public class ShareFolderMemberActivity extends BaseActivityV2 implements IShareFolderMemberView {

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    @BindView(R.id.refresh_layout)
    RefreshLayout mRefreshLayout;

    @BindView(R.id.empty_veiw)
    RelativeLayout emptyView;

    @Inject
    IShareFolderMemberPresenter mPresenter;

    /**
     * Created on the first renderDetail() call; refreshAdmin() and refreshMembers() notify it, so
     * they rely on that first render having happened.
     */
    private ShareFolderMemberAdapter mAdapter;

    /**
     * Filled from the m_root_id extra by Bundler.inject in initInjector(); if the extra was absent
     * it stays null and initData() requests a null id.
     */
    @Arg @Required String mRootId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_share_folder_member;
    }

    @Override
    protected void initInjector() {
        // Fills mPresenter from the knowledge component; Bundler.inject then copies the launch
        // extras into the @Arg fields.
        DaggerKnowledgeComponent
                .builder()
                .applicationComponent(getApplicationComponent())
                .build()
                .inject(this);
        Bundler.inject(this);
    }

    @Override
    protected IPresenter bindPresenter() {
        return mPresenter;
    }

    @Override
    protected void setView() {
        setTitle(R.string.members_folder);
        // Paired with the unregister in onDestroy(); without it the @Subscribe handlers below
        // never receive picker results.
        MDEventBus.getBus().register(this);
    }

    @Override
    public void showRemoveMemberDialog(final FolderMember folderMember) {
        // Only the confirm button removes the member, using the root id of the currently loaded
        // detail.
        new MaterialDialog.Builder(this)
                .title(getString(R.string.make_sure_remove_member))
                .positiveText(R.string.confirm)
                .negativeText(R.string.cancel)
                .callback(new MaterialDialog.ButtonCallback() {
                    @Override
                    public void onPositive(MaterialDialog dialog) {
                        super.onPositive(dialog);
                        mPresenter.removeFolderMember(folderMember, mPresenter.getRootDetail().root_id);
                    }

                    @Override
                    public void onNegative(MaterialDialog dialog) {
                        super.onNegative(dialog);
                        dialog.cancel();
                    }
                })
                .show();
    }

    @Override
    public void renderDetail(RootDetail detail) {
        if (mAdapter == null) {
            // An absent or empty member list switches to the empty view; refreshMembers() is where
            // the list becomes visible again.
            if (mPresenter.getRootDetail().member == null || mPresenter.getRootDetail().member.size() == 0) {
                emptyView.setVisibility(View.VISIBLE);
                mRecyclerView.setVisibility(View.GONE);
            }
            if (mPresenter.getRootDetail().member != null) {
                // Sorts in place using FolderMember's own ordering, so the adapter built below
                // starts with the sorted list.
                Collections.sort(mPresenter.getRootDetail().member);
            }
            mRefreshLayout.setEnabled(false);
            mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
            mRecyclerView.addItemDecoration(new DividerItemDecoration(this, 1));
            // The adapter gets the presenter's RootDetail object itself, so later in-place edits
            // to its member list appear after notifyDataSetChanged().
            mAdapter = new ShareFolderMemberAdapter(mPresenter.getRootDetail(), mPresenter.getRootDetail().isOwner(), mPresenter.getRootDetail().isAdmin());
            mRecyclerView.setAdapter(mAdapter);
            mAdapter.setOnFolderMemberItemAction(new FolderMemberViewHolder.OnFolderMemberItemAction() {
                @Override
                public void onClickItem(int position) {
                }

                @Override
                public void onClickAction(final int position) {
                    final FolderMember folderMember = mAdapter.getItem(position);
                    BottomSheet.Builder builder = new BottomSheet.Builder(ShareFolderMemberActivity.this).title(folderMember.fullName);
                    MenuItem.OnMenuItemClickListener actionListener = new MenuItem.OnMenuItemClickListener() {
                        @Instrumented
                        @Override
                        public boolean onMenuItemClick(MenuItem menuItem) {
                            VdsAgent.onMenuItemClick(this, menuItem);
                            // Each sheet item id maps to one presenter call; the admin changes
                            // also pass the row position.
                            switch (menuItem.getItemId()) {
                                case R.id.set_charger:
                                    mPresenter.updateRootOwner(mPresenter.getRootDetail().root_id, folderMember);
                                    break;
                                case R.id.set_admin:
                                    mPresenter.setAdmin(position, folderMember, mPresenter.getRootDetail().root_id);
                                    break;
                                case R.id.remove:
                                    // 移除成员
                                    showRemoveMemberDialog(folderMember);
                                    break;
                                case R.id.remove_admin:
                                    mPresenter.cancelAdmin(position, folderMember, mPresenter.getRootDetail().root_id);
                                    break;
                                case R.id.quit_owner:
                                    // The current user goes in as the shield contact list;
                                    // onSelectNewOwner() accepts only results tagged with this
                                    // class and the root id passed here.
                                    ArrayList<Contact> shieldMember = new ArrayList<>();
                                    shieldMember.add(mPresenter.getCurUser());
                                    Bundler.addressBookSelectActivity(13, ShareFolderMemberActivity.class, mPresenter.getRootDetail().root_id)
                                            .mKnowledgeCompanyId(mPresenter.getRootDetail().project_id)
                                            .mShieldContactList(shieldMember)
                                            .start(ShareFolderMemberActivity.this);
                                    break;
                            }
                            // Returning false leaves the menu click unconsumed.
                            return false;
                        }
                    };
                    // 当前用户是群主
                    if (mPresenter.getRootDetail().isOwner()) {
                        if (folderMember.isAdmin()) {// 管理员
                            builder.sheet(R.id.remove_admin, R.drawable.ic_settings, R.string.project_member_remove_admin);
                            builder.sheet(R.id.remove, R.drawable.ic_detail_menu_delete, R.string.remove);
                        } else if (folderMember.isOwner()) {// 群主
                            // On the owner's own row the only entry offered is handing ownership
                            // to someone else.
                            builder.sheet(R.id.quit_owner, R.drawable.ic_transfer, R.string.give_another);
                        } else {
                            builder.sheet(R.id.set_admin, R.drawable.ic_settings, R.string.project_member_set_as_admin);
                            builder.sheet(R.id.remove, R.drawable.ic_detail_menu_delete, R.string.remove);
                        }
                    }
                    // 文件夹管理员
                    if (mPresenter.getRootDetail().isAdmin() && !mPresenter.getRootDetail().isOwner()) {
                        if (folderMember.isAdmin()) {// 管理员
                            builder.sheet(R.id.remove_admin, R.drawable.ic_settings, R.string.project_member_remove_admin);
                        } else if (folderMember.isOwner()){ // 群主
                            // Returns before show(), so an admin gets no sheet for the owner's
                            // row.
                            return;
                        } else {//普通成员
                            builder.sheet(R.id.set_admin, R.drawable.ic_settings, R.string.project_member_set_as_admin);
                            builder.sheet(R.id.remove, R.drawable.ic_detail_menu_delete, R.string.remove);
                        }
                    }
                    // For a user who is neither owner nor admin no entries are added, and the
                    // sheet still shows with only its title.
                    builder.listener(actionListener).show();
                }
            });

            mAdapter.setOnFolderMemberApplyItemAction(new FolderMemberApplyViewHolder.OnFolderMemberApplyItemAction() {
                @Override
                public void onClickItem(int position) {
                    // Tapping an application row opens the contact detail for that row's contact
                    // id.
                    Bundler.contactDetailActivity(mAdapter.getItem(position).contactId).start(ShareFolderMemberActivity.this);
                }

                @Override
                public void onClickInviter(int position) {

                }

                @Override
                public void onClickAgree(final int position) {
                    mPresenter.agreeRootMemberApplying(position, mPresenter.getRootDetail().root_id, mAdapter.getItem(position));
                }

                @Override
                public void onClickReject(final int position) {
                    // Rejecting an application goes through the same removal call used for
                    // removing a member.
                    mPresenter.removeFolderMember(mAdapter.getItem(position), mPresenter.getRootDetail().root_id);
                }
            });
        } else {
            // Later calls give the existing adapter the new detail and role flags and redraw every
            // row.
            mAdapter.setData(detail, detail.isOwner(), detail.isAdmin());
            mAdapter.notifyDataSetChanged();
            Collections.sort(mPresenter.getRootDetail().member);
        }
    }

    @Override
    public void onAgree(int position) {
        // After an application is accepted the whole folder detail is reloaded instead of patching
        // one row.
        mPresenter.getShareFolderDetail(mRootId);
    }

    @Override
    public void refreshAdmin(int position, boolean addAdmin) {
        // Flips the admin flag on the member at that adapter position in place instead of
        // reloading the detail.
        if (addAdmin) {
            mAdapter.getItem(position).setAdmin();
        } else {
            mAdapter.getItem(position).cancelAdmin();
        }
        mAdapter.notifyDataSetChanged();
        Collections.sort(mPresenter.getRootDetail().member);
    }

    @Override
    public void refreshMember(FolderMember foldMember) {

    }

    @Override
    public void refreshMembers(List<FolderMember> member) {
        if (member != null) {
            // New members are appended to the presenter's shared list; a null list skips the
            // append but still redraws and updates visibility.
            mPresenter.getRootDetail().member.addAll(member);
        }
        mAdapter.notifyDataSetChanged();
        Collections.sort(mPresenter.getRootDetail().member);
        // Visibility is recomputed from the whole list, so adding the first members to an empty
        // folder hides the empty view again.
        if (mPresenter.getRootDetail().member.size() == 0) {
            emptyView.setVisibility(View.VISIBLE);
            mRecyclerView.setVisibility(View.GONE);
        } else {
            emptyView.setVisibility(View.GONE);
            mRecyclerView.setVisibility(View.VISIBLE);
        }
        // Other subscribers learn of the change through a FolderMemberChangedEvent carrying the
        // same RootDetail object.
        FolderMemberChangedEvent event = new FolderMemberChangedEvent();
        event.mRootDetail = mPresenter.getRootDetail();
        MDEventBus.getBus().post(event);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_task_members, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Instrumented
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        VdsAgent.onOptionsItemSelected(this, item);
        switch (item.getItemId()) {
            case R.id.menu_members_add:
                // 添加群成员
                Bundler.addressBookSelectActivity(7, getClass(), mPresenter.getRootDetail().root_id)
                        .mShieldContactList((ArrayList) mPresenter.getRootDetail().member)
                        .mSourceName(mPresenter.getRootDetail().root_name)
                        .start(this);
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Subscribe
    public void onSelectPersonEvent(ContactSelectResultEvent event) {
        // Handles only selections tagged with this class and the loaded root id; an empty
        // selection adds nothing.
        if (event.check(getClass(), mPresenter.getRootDetail().root_id)) {
            if (event.mSelectedContactList.size() == 0) return;
            mPresenter.addNormalMembers(event.mSelectedContactList, mPresenter.getRootDetail().root_id);
        }
    }

    @Subscribe
    public void onSelectNewOwner(KnowledgeAdminSelectResultEvent event) {
        // Also needs a selected contact; an event with a null contact is ignored.
        if (event.check(ShareFolderMemberActivity.class, mPresenter.getRootDetail().root_id) && event.mContact != null) {
            mPresenter.updateRootOwner(mPresenter.getRootDetail().root_id, event.mContact);
        }
    }

    @Subscribe
    public void onMoreInviteEvent(ContactSingleSelectResultEvent event) {
        if (event.check(ShareFolderMemberActivity.class, mPresenter.getRootDetail().root_id)) {
            // Wraps the single contact in a one-item list so the same addNormalMembers call
            // handles it; this path passes the launch extra mRootId, not the loaded detail's
            // root_id.
            List<Contact> contacts = new ArrayList<Contact>();
            contacts.add(event.mSelectContact);
            mPresenter.addNormalMembers(contacts, mRootId);
        }
    }

    @Override
    protected void initData() {
        mPresenter.getShareFolderDetail(mRootId);
    }

    @Override
    protected void onDestroy() {
        // Unregistering before super.onDestroy() stops event bus deliveries to the destroyed
        // activity.
        MDEventBus.getBus().unregister(this);
        super.onDestroy();
    }

    @Override
    public void finish() {
        super.finish();
    }
}
