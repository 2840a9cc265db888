/*
 * Binds one row for a pending group member: avatar, name, company and profession, plus agree and
 * refuse buttons. Each button forwards the raw GroupMember and the row position to an optional
 * listener. The listener receives the GroupMember, not the GroupMemberVM that
 * GroupMemberAdapterItem passes.
 */
package com.lorbedor.presentation.ui.addressbook.adapteritem;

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

public class PendingGroupMemberAdapterItem extends BaseAdapterItem<GroupMemberVM> {

    @BindView(R.id.iv_avatar)
    public ImageView mIvAvatar;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_company)
    TextView mTvCompany;
    @BindView(R.id.tv_profession)
    TextView mTvProfession;
    @BindView(R.id.tv_agree)
    TextView mTvAgree;
    @BindView(R.id.tv_refuse)
    TextView mTvRefuse;

    /**
     * Stays null until set; clicks are ignored until then.
     */
    private GroupMemberAdapter.OnPendingGroupMemberClickListener mPendingGroupMemberClickListener;

    public PendingGroupMemberAdapterItem() {
    }

    @Override
    public int getLayoutResId() {
        return R.layout.item_pending_group_member;
    }

    @Override
    public void setViews() {

    }

    /**
     * Every field is set on each call because views are reused, and the click handlers capture
     * this call's member and position.
     */
    @Override
    public void bind(List<GroupMemberVM> groupMemberVMS, GroupMemberVM groupMemberVM, final int position, boolean isItem) {
        final GroupMember groupMember = groupMemberVM.getData();
        ImageLoader.displayCircleImage(mView.getContext(), groupMember.avatar, R.drawable.ic_default, mIvAvatar);
        mTvName.setText(groupMember.fullName);
        mTvCompany.setText(groupMember.companyName);
        mTvProfession.setText(groupMember.profession);
        // Agree and refuse follow the same path and differ only in which listener method they
        // call.
        RxViewUtil.clicks(mTvAgree).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                if (mPendingGroupMemberClickListener != null) {
                    mPendingGroupMemberClickListener.onAgreeClick(groupMember, position);
                }
            }
        });
        RxViewUtil.clicks(mTvRefuse).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                if (mPendingGroupMemberClickListener != null) {
                    mPendingGroupMemberClickListener.onRefuseClick(groupMember, position);
                }
            }
        });
    }

    /**
     * Can be set after binding, since the handlers read the field at click time.
     */
    public void setPendingGroupMemberClickListener(GroupMemberAdapter.OnPendingGroupMemberClickListener pendingGroupMemberClickListener) {
        this.mPendingGroupMemberClickListener = pendingGroupMemberClickListener;
    }
}
