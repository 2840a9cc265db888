/*
 * Shows one group, loaded by id through the injected presenter, and offers only the actions the
 * group's state allows. initInjector fills both the presenter and mGroupId. initData and onRestart
 * ask the presenter for the group, and it answers through renderGroupDetail. That callback stores
 * the result in mGroupDetail, which the member-count click, the chat button and the options menu
 * all read, and it rebuilds the menu. Join, leave and dissolve requests go to the presenter, which
 * reports back through applyJoinResult, exitSuccess and closeSuccess.
 */
package com.lorbedor.presentation.ui.addressbook;

import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.lorbedor.R;
import com.lorbedor.data.model.local.chat.Session;
import com.lorbedor.data.model.net.group.GroupDetail;
import com.lorbedor.presentation.ui.addressbook.component.DaggerAddressBookComponent;
import com.lorbedor.presentation.ui.addressbook.ipresenter.IGroupDetailPresenter;
import com.lorbedor.presentation.ui.addressbook.view.IGroupDetailView;
import com.lorbedor.presentation.ui.base.BaseActivityV2;
import com.lorbedor.presentation.ui.base.IPresenter;
import com.lorbedor.presentation.util.imageloader.ImageLoader;
import com.lorbedor.presentation.util.view.DialogBuilder;

import in.workarounds.bundler.Bundler;
import in.workarounds.bundler.annotations.Arg;
import in.workarounds.bundler.annotations.RequireBundler;

import javax.inject.Inject;

/**
 * A group's page: avatar, name, organisation, description and member count. A member opens the
 * group chat, the member list, or leaves; an administrator also dissolves it; a user outside the
 * group asks to join (the group may need an administrator's approval).
 */
@RequireBundler
public class GroupDetailActivity extends BaseActivityV2 implements IGroupDetailView {

    /**
     * Group id from the launch intent; every presenter call and every screen started from here
     * passes it on.
     */
    @Arg
    String mGroupId;

    @Inject
    IGroupDetailPresenter mGroupDetailPresenter;

    private ImageView mIvAvatar;
    private TextView mTvGroupName;
    private TextView mTvCompany;
    private TextView mTvAbout;
    private TextView mTvMembers;
    private Button mBtnChat;
    private Button mBtnJoin;
    /**
     * Null until the first renderGroupDetail. Until then the member click does nothing, the
     * options menu has no items, and a chat session would get an empty name and a null avatar.
     */
    private GroupDetail mGroupDetail;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_group_detail;
    }

    @Override
    protected void initInjector() {
        DaggerAddressBookComponent.builder()
                .applicationComponent(getApplicationComponent())
                .build().inject(this);
        // Copies mGroupId out of the intent extras, so it must run before any presenter call that
        // uses the id.
        Bundler.inject(this);
    }

    @Override
    protected IPresenter bindPresenter() {
        return mGroupDetailPresenter;
    }

    @Override
    protected void setView() {
        setTitle(R.string.group_detail);
        mIvAvatar = mRootView.findViewById(R.id.iv_avatar);
        mTvGroupName = mRootView.findViewById(R.id.tv_group_name);
        mTvCompany = mRootView.findViewById(R.id.tv_company);
        mTvAbout = mRootView.findViewById(R.id.tv_about);
        mTvMembers = mRootView.findViewById(R.id.tv_members);
        mBtnChat = mRootView.findViewById(R.id.btn_chat);
        mBtnJoin = mRootView.findViewById(R.id.btn_join);
        mTvMembers.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only members may open the member list. The third argument becomes the list's
                // mType: 1 for an administrator and 0 otherwise. The current GroupDetail is sent
                // along so the list knows the user's role.
                if (mGroupDetail != null && mGroupDetail.inGroup) {
                    Bundler.groupMemberActivity(GroupDetailActivity.class, mGroupId, mGroupDetail.isAdmin ? 1 : 0, mGroupId, mGroupDetail)
                            .start(GroupDetailActivity.this);
                }
            }
        });
        mBtnChat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Session session = new Session();
                session.id = mGroupId;
                session.type = Session.TYPE_GROUP;
                // The chat button is only made visible by renderGroupDetail, but these null checks
                // keep a tap from throwing if mGroupDetail is still unset.
                session.name = mGroupDetail != null ? mGroupDetail.groupName : "";
                session.avatar = mGroupDetail != null ? mGroupDetail.avatar : null;
                Bundler.chatActivity(session).start(GroupDetailActivity.this);
            }
        });
        mBtnJoin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The outcome comes back through applyJoinResult.
                mGroupDetailPresenter.applyJoinGroup(mGroupId);
            }
        });
        // Both buttons stay hidden until renderGroupDetail knows the group's status and whether
        // the user belongs to it.
        mBtnChat.setVisibility(View.GONE);
        mBtnJoin.setVisibility(View.GONE);
    }

    @Override
    protected void initData() {
        mGroupDetailPresenter.getGroupDetail(mGroupId);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // The member list may have changed the group.
        mGroupDetailPresenter.getGroupDetail(mGroupId);
    }

    @Override
    public void renderGroupDetail(GroupDetail groupDetail) {
        // Stored first, so the menu rebuilt by invalidateOptionsMenu at the end of this method
        // already sees the new state.
        mGroupDetail = groupDetail;
        ImageLoader.displayCircleImage(this, groupDetail.avatar, R.drawable.ic_default, mIvAvatar);
        mTvGroupName.setText(groupDetail.groupName);
        // An empty organisation name is shown as a personal group.
        mTvCompany.setText(TextUtils.isEmpty(groupDetail.companyName) ? getString(R.string.personal_group) : groupDetail.companyName);
        // The description line takes no space when the group has no description.
        mTvAbout.setVisibility(TextUtils.isEmpty(groupDetail.about) ? View.GONE : View.VISIBLE);
        mTvAbout.setText(groupDetail.about);
        mTvMembers.setText(getString(R.string.group_member_count, groupDetail.userCount));
        // A dissolved group (status 0 / 2) offers nothing any more.
        boolean open = groupDetail.groupStatus == 1;
        // At most one button shows, and only for status 1. Members get chat and non-members get
        // join. For example, status 1 with inGroup false shows only join.
        mBtnChat.setVisibility(open && groupDetail.inGroup ? View.VISIBLE : View.GONE);
        mBtnJoin.setVisibility(open && !groupDetail.inGroup ? View.VISIBLE : View.GONE);
        // Makes the system call onCreateOptionsMenu again so the exit and dissolve items match the
        // new detail.
        invalidateOptionsMenu();
    }

    @Override
    public void applyJoinResult(int result) {
        // Result 1 means the user joined at once; any other value is reported as waiting for
        // approval.
        showMsg(result == 1 ? R.string.group_joined : R.string.group_join_waiting);
    }

    @Override
    public void exitSuccess() {
        util().toastor().showToast(R.string.group_exited);
        // Closes the page because the user is no longer in the group.
        finish();
    }

    @Override
    public void closeSuccess() {
        util().toastor().showToast(R.string.group_dissolved);
        finish();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Exit is offered only to members of a group with status 1; dissolve is offered only when
        // that member is also an administrator.
        if (mGroupDetail != null && mGroupDetail.inGroup && mGroupDetail.groupStatus == 1) {
            menu.add(Menu.NONE, R.id.menu_group_exit, Menu.NONE, R.string.exit_group);
            if (mGroupDetail.isAdmin) {
                menu.add(Menu.NONE, R.id.menu_group_dissolve, Menu.NONE, R.string.dissolve_group);
            }
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_group_exit) {
            // Both menu actions ask for confirmation first; the presenter call runs only from the
            // dialog's positive button.
            confirm(R.string.whether_exit_group, new Runnable() {
                @Override
                public void run() {
                    mGroupDetailPresenter.exitGroup(mGroupId);
                }
            });
            return true;
        } else if (item.getItemId() == R.id.menu_group_dissolve) {
            confirm(R.string.whether_disband_group, new Runnable() {
                @Override
                public void run() {
                    mGroupDetailPresenter.closeGroup(mGroupId);
                }
            });
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Shows the given message with a confirm button; action runs only from the onPositive
     * callback, so closing the dialog any other way sends nothing to the presenter.
     */
    private void confirm(int contentRes, final Runnable action) {
        new DialogBuilder(this)
                .content(contentRes)
                .positiveText(R.string.confirm)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        action.run();
                    }
                })
                .show();
    }
}
