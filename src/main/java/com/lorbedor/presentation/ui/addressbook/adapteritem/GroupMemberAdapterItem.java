/*
 * Fills one row of a group member list: the avatar, the name, a role badge, the company, the
 * profession and a "more operations" icon. The adapter builds each item with fixed settings:
 * whether the viewer may manage members, the viewer's id and a display type. It then calls bind
 * for each row. The badge depends on the creator flag, the role value and the display type. The
 * more icon is shown only to viewers with permission, never on the viewer's own row, and never on
 * a creator's row whose role is 1.
 */
package com.lorbedor.presentation.ui.addressbook.adapteritem;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorbedor.R;
import com.lorbedor.data.model.net.group.GroupMember;
import com.lorbedor.domain.viewdata.group.vm.GroupMemberVM;
import com.lorbedor.presentation.ui.addressbook.adapter.GroupMemberAdapter;
import com.lorbedor.presentation.ui.base.adapteritem.BaseAdapterItem;
import com.lorbedor.presentation.util.imageloader.ImageLoader;
import com.lorbedor.presentation.util.rx.RxViewUtil;

import java.util.List;

import butterknife.BindView;
import rx.functions.Action1;

/**
 * Holds no per-row state except the bound views and the click listener, so every bind must set
 * each view's text and visibility again for the reused row.
 */
public class GroupMemberAdapterItem extends BaseAdapterItem<GroupMemberVM> {


    @BindView(R.id.iv_avatar)
    public ImageView mIvAvatar;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_role_label)
    TextView mTvRoleLabel;
    @BindView(R.id.tv_company)
    TextView mTvCompany;
    @BindView(R.id.tv_profession)
    TextView mTvProfession;
    @BindView(R.id.iv_more_operate)
    ImageView mIvMoreOperate;

    private GroupMemberAdapter.OnGroupMemberMoreOperateClickListener mMoreOperateClickListener;

    /**
     * The three final fields are fixed at construction and apply to every row this item binds.
     */
    private final boolean mHasOperatePermission;
    private final String mCurrentUserId;
    private final int mType;

    /**
     * When hasOperatePermission is true, currentUserId must be non-null, because bind calls equals
     * on it.
     */
    public GroupMemberAdapterItem(boolean hasOperatePermission, String currentUserId, int type) {
        this.mHasOperatePermission = hasOperatePermission;
        this.mCurrentUserId = currentUserId;
        this.mType = type;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.item_group_member_new;
    }

    @Override
    public void setViews() {

    }

    /**
     * The listener field is read when the click happens, not during bind, so
     * setMoreOperateClickListener can be called before or after binding.
     */
    @Override
    public void bind(List<GroupMemberVM> groupMemberVMS, final GroupMemberVM groupMemberVM, final int position, boolean isItem) {
        final GroupMember groupMember = groupMemberVM.getData();
        ImageLoader.displayCircleImage(mView.getContext(), groupMember.avatar, R.drawable.ic_default, mIvAvatar);
        //群成员状态 2：未激活
        if (groupMember.groupMemberStatus == 2) {
            mTvName.setText(mView.getContext().getString(R.string.group_in_activated, groupMember.fullName));
        } else {
            mTvName.setText(groupMember.fullName);
        }
        // The name text may grow when the unactivated-status format is applied, so the view asks
        // for a new layout pass.
        mTvName.requestLayout();

        // When mType is 1, a creator whose role is not 1 gets no badge. Any other type shows the
        // "creator" text. The owner background is set in both cases, even when the label is
        // hidden.
        if (groupMember.isCreateUser) {
            if (mType == 1) {
                //群创建人并且角色为管理员时只显示群主
                if (1 == groupMember.groupUserRole) {
                    mTvRoleLabel.setVisibility(View.VISIBLE);
                    mTvRoleLabel.setText(R.string.group_owner);
                } else {
                    mTvRoleLabel.setVisibility(View.GONE);
                }
            } else {
                mTvRoleLabel.setVisibility(View.VISIBLE);
                mTvRoleLabel.setText(R.string.creator);
            }
            mTvRoleLabel.setBackgroundResource(R.drawable.bg_group_owner);
        } else if (groupMember.groupUserRole == 1) {
            mTvRoleLabel.setVisibility(View.VISIBLE);
            mTvRoleLabel.setText(R.string.admin);
            mTvRoleLabel.setBackgroundResource(R.drawable.bg_group_admin);
        } else {
            mTvRoleLabel.setVisibility(View.GONE);
        }
        mTvCompany.setText(groupMember.companyName);
        mTvCompany.requestLayout();
        mTvProfession.setText(groupMember.profession);
        mTvProfession.requestLayout();

        // Example: permission true, viewer "u1", member "u2" who is not the creator shows the
        // icon. The same member as creator with role 1 hides it. With permission false, contactId
        // is never compared.
        if (mHasOperatePermission && !mCurrentUserId.equals(groupMember.contactId) && !(groupMember.isCreateUser && 1 == groupMember.groupUserRole)) {
            mIvMoreOperate.setVisibility(View.VISIBLE);
            // The callback passes the view model and the position captured at this bind.
            RxViewUtil.clicks(mIvMoreOperate).subscribe(new Action1<Void>() {
                @Override
                public void call(Void aVoid) {
                    if (mMoreOperateClickListener != null) {
                        mMoreOperateClickListener.onMoreOperateClick(groupMemberVM, position);
                    }
                }
            });
        } else {
            // INVISIBLE still reserves the icon's space in the layout, unlike the GONE used for
            // the badge.
            mIvMoreOperate.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * May be left unset; a click then does nothing.
     */
    public void setMoreOperateClickListener(GroupMemberAdapter.OnGroupMemberMoreOperateClickListener moreOperateClickListener) {
        this.mMoreOperateClickListener = moreOperateClickListener;
    }
}
