/*
 * Shows the settings screen of a chat, either a group chat or a one-to-one chat, as decided by
 * isGroupChat from mGroupId and mSession. setView shows or hides rows and wires every click,
 * initData asks the presenter for the group detail, and renderGroupDetail stores it in
 * mGroupDetail and reveals the administrator rows when the viewer is an administrator. Actions
 * that change the group go through the presenter with groupId(). Invite picks come back as a
 * ContactSelectResultEvent on the event bus, and a successful exit or dissolve closes the screen.
 */
package com.lorbedor.presentation.ui.addressbook;

import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.lorbedor.R;
import com.lorbedor.data.model.local.Contact;
import com.lorbedor.data.model.local.chat.Session;
import com.lorbedor.data.model.net.group.GroupDetail;
import com.lorbedor.data.model.net.group.GroupMember;
import com.lorbedor.presentation.eventbus.MDEventBus;
import com.lorbedor.presentation.ui.addressbook.component.DaggerAddressBookComponent;
import com.lorbedor.presentation.ui.addressbook.event.ContactSelectResultEvent;
import com.lorbedor.presentation.ui.addressbook.ipresenter.IGroupSettingPresenter;
import com.lorbedor.presentation.ui.addressbook.view.IGroupSettingView;
import com.lorbedor.presentation.ui.base.BaseActivityV2;
import com.lorbedor.presentation.ui.base.IPresenter;
import com.lorbedor.presentation.util.view.DialogBuilder;

import in.workarounds.bundler.Bundler;
import in.workarounds.bundler.annotations.Arg;
import in.workarounds.bundler.annotations.RequireBundler;

import java.util.ArrayList;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;

/**
 * Settings of a chat (mSession, or the group mGroupId). A group chat shows the group's name
 * (administrators rename it), its members, whether joining needs approval (administrators), and
 * lets members invite others and leave, administrators dissolve it. A one-to-one chat shows the
 * other person, whose card opens from here.
 */
@RequireBundler
public class GroupSettingActivity extends BaseActivityV2 implements IGroupSettingView {

    @Arg
    int mType;
    @Arg
    String mGroupId;
    @Arg
    Session mSession;

    @Inject
    IGroupSettingPresenter mPresenter;

    private TextView mTvGroupName;
    private TextView mTvMembers;
    private View mLlApproval;
    private Switch mSwApproval;
    private TextView mTvInvite;
    private TextView mTvExit;
    private TextView mTvDissolve;
    private TextView mTvContact;
    /**
     * Null until renderGroupDetail runs. The rename and members handlers check it and do nothing
     * before loading, while invite then proceeds with no excluded members.
     */
    private GroupDetail mGroupDetail;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_group_setting;
    }

    @Override
    protected void initInjector() {
        DaggerAddressBookComponent.builder()
                .applicationComponent(getApplicationComponent())
                .build().inject(this);
        Bundler.inject(this);
        // Registration is needed to receive ContactSelectResultEvent from the invite picker; it is
        // undone in onDestroy.
        MDEventBus.getBus().register(this);
    }

    @Override
    protected IPresenter bindPresenter() {
        return mPresenter;
    }

    private boolean isGroupChat() {
        // && binds tighter than ||, so a non-empty mGroupId alone makes this a group chat, and
        // otherwise the session must be of TYPE_GROUP. Example: a null mGroupId with a TYPE_GROUP
        // session gives true, and both null gives false.
        return !TextUtils.isEmpty(mGroupId) || mSession != null && mSession.type == Session.TYPE_GROUP;
    }

    private String groupId() {
        // A non-empty mGroupId wins, then the session id, then null, so a one-to-one session
        // yields that session's id.
        return !TextUtils.isEmpty(mGroupId) ? mGroupId : mSession != null ? mSession.id : null;
    }

    @Override
    protected void setView() {
        setTitle(R.string.chat_setting);
        mTvGroupName = mRootView.findViewById(R.id.tv_group_name);
        mTvMembers = mRootView.findViewById(R.id.tv_members);
        mLlApproval = mRootView.findViewById(R.id.ll_approval);
        mSwApproval = mRootView.findViewById(R.id.sw_approval);
        mTvInvite = mRootView.findViewById(R.id.tv_invite);
        mTvExit = mRootView.findViewById(R.id.tv_exit);
        mTvDissolve = mRootView.findViewById(R.id.tv_dissolve);
        mTvContact = mRootView.findViewById(R.id.tv_contact);

        boolean group = isGroupChat();
        mTvContact.setVisibility(group ? View.GONE : View.VISIBLE);
        for (View v : new View[]{mTvGroupName, mTvMembers, mTvInvite, mTvExit}) {
            v.setVisibility(group ? View.VISIBLE : View.GONE);
        }
        // Approval and dissolve stay hidden for everyone until renderGroupDetail knows whether the
        // viewer is an administrator.
        mLlApproval.setVisibility(View.GONE);
        mTvDissolve.setVisibility(View.GONE);
        if (!group && mSession != null) {
            mTvContact.setText(mSession.name);
            mTvContact.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // For a one-to-one session the session id is used as the contact id of the
                    // other person.
                    Bundler.contactDetailActivity(mSession.id).start(GroupSettingActivity.this);
                }
            });
        }
        mTvGroupName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Renaming works only once the detail is loaded and marks the viewer as
                // administrator; other taps are ignored.
                if (mGroupDetail != null && mGroupDetail.isAdmin) {
                    showRenameDialog();
                }
            }
        });
        mTvMembers.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mGroupDetail != null) {
                    // The admin flag is passed as 1 or 0, the group id is given in two places, and
                    // the loaded detail is passed along.
                    Bundler.groupMemberActivity(GroupSettingActivity.class, groupId(), mGroupDetail.isAdmin ? 1 : 0, groupId(), mGroupDetail)
                            .start(GroupSettingActivity.this);
                }
            }
        });
        mTvInvite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ArrayList<Contact> members = new ArrayList<>();
                // Current members go into the picker's shield list; with no detail or no member
                // list that list is empty.
                if (mGroupDetail != null && mGroupDetail.mMembers != null) {
                    for (GroupMember member : mGroupDetail.mMembers) {
                        members.add(member);
                    }
                }
                // The class and group id passed here match those tested by event.check in
                // onContactSelectResultEvent.
                Bundler.addressBookSelectActivity(14, GroupSettingActivity.class, groupId())
                        .mShieldContactList(members)
                        .start(GroupSettingActivity.this);
            }
        });
        mTvExit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirm(R.string.whether_exit_group, new Runnable() {
                    @Override
                    public void run() {
                        // Runs only after the user confirms; success comes back through
                        // exitSuccess.
                        mPresenter.exitGroup(groupId());
                    }
                });
            }
        });
        mTvDissolve.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirm(R.string.whether_disband_group, new Runnable() {
                    @Override
                    public void run() {
                        mPresenter.closeGroup(groupId());
                    }
                });
            }
        });
    }

    @Override
    protected void initData() {
        // A one-to-one chat loads nothing, so mGroupDetail stays null there.
        if (isGroupChat()) {
            mPresenter.getGroupDetail(groupId());
        }
    }

    @Override
    public void renderGroupDetail(GroupDetail groupDetail) {
        // groupDetail must not be null, because its fields are read at once.
        mGroupDetail = groupDetail;
        mTvGroupName.setText(groupDetail.groupName);
        mTvMembers.setText(getString(R.string.group_member_count, groupDetail.userCount));
        mLlApproval.setVisibility(groupDetail.isAdmin ? View.VISIBLE : View.GONE);
        mTvDissolve.setVisibility(groupDetail.isAdmin ? View.VISIBLE : View.GONE);
        // The listener is removed while the switch is set from the loaded value and added back
        // afterwards, so showing the stored state does not send an updateApproval back to the
        // presenter.
        mSwApproval.setOnCheckedChangeListener(null);
        mSwApproval.setChecked(groupDetail.isApproval);
        mSwApproval.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                mPresenter.updateApproval(groupId(), isChecked);
            }
        });
    }

    private void showRenameDialog() {
        new DialogBuilder(this)
                .title(R.string.group_name_hint)
                .input(getString(R.string.group_name_hint), mGroupDetail.groupName, false, new MaterialDialog.InputCallback() {
                    @Override
                    public void onInput(MaterialDialog dialog, CharSequence input) {
                        // The name is trimmed, and a blank result is dropped without calling the
                        // presenter.
                        String name = input.toString().trim();
                        if (!TextUtils.isEmpty(name)) {
                            mPresenter.updateGroupName(groupId(), name);
                        }
                    }
                })
                .inputType(InputType.TYPE_CLASS_TEXT)
                .show();
    }

    /**
     * Runs action only when the positive button is pressed; closing the dialog any other way does
     * nothing.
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

    @Subscribe
    public void onContactSelectResultEvent(ContactSelectResultEvent event) {
        // Events meant for another screen or group are ignored.
        if (event.check(GroupSettingActivity.class, groupId())) {
            mPresenter.inviteMembers(groupId(), event.mSelectedContactList);
        }
    }

    @Override
    public void exitSuccess() {
        util().toastor().showToast(R.string.group_exited);
        finish();
    }

    @Override
    public void closeSuccess() {
        util().toastor().showToast(R.string.group_dissolved);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        MDEventBus.getBus().unregister(this);
    }
}
