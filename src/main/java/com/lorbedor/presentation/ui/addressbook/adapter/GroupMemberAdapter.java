/*
 * Builds a group member list from IGroupMember entries through the base header-and-footer adapter,
 * which asks onCreateItem for one item object per view type. Type 1 is a label, type 2 a current
 * member and type 3 a pending member. Member items get the operate permission, current user id and
 * type fixed at construction, plus the more-operate listener; pending items get the agree/refuse
 * listener. Both listeners are copied into items only when the items are created, so the setters
 * need to run before items are created. On recycling, the avatar of either member item kind is
 * passed to ImageLoader.glideClear.
 */
package com.lorbedor.presentation.ui.addressbook.adapter;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.lorbedor.data.model.net.group.GroupMember;
import com.lorbedor.domain.viewdata.group.vm.GroupMemberVM;
import com.lorbedor.domain.viewdata.group.vo.IGroupMember;
import com.lorbedor.presentation.ui.addressbook.adapteritem.GroupMemberAdapterItem;
import com.lorbedor.presentation.ui.addressbook.adapteritem.LabelAdapterItem;
import com.lorbedor.presentation.ui.addressbook.adapteritem.PendingGroupMemberAdapterItem;
import com.lorbedor.presentation.ui.base.adapter.BaseAdapter;
import com.lorbedor.presentation.ui.base.adapter.BaseHeaderAndFooterAdapter;
import com.lorbedor.presentation.ui.base.adapteritem.BaseAdapterItem;
import com.lorbedor.presentation.util.imageloader.ImageLoader;

import java.util.List;

public class GroupMemberAdapter extends BaseHeaderAndFooterAdapter<IGroupMember> {

    /**
     * Fixed at construction, so every member item created by this adapter gets the same permission
     * value.
     */
    private final boolean hasOperatePermission;
    private final String mCurrentUserId;
    private OnGroupMemberMoreOperateClickListener mMoreOperateClickListener;
    private final int mType;
    private OnPendingGroupMemberClickListener mPendingGroupMemberClick;

    public GroupMemberAdapter(Context context, List<IGroupMember> list, boolean hasOperatePermission, String currentUserId, int type) {
        super(context, list);
        this.hasOperatePermission = hasOperatePermission;
        mCurrentUserId = currentUserId;
        mType = type;
    }

    @Override
    public BaseAdapterItem onCreateItem(int viewType) {
        switch (viewType) {
            case 1:
                return new LabelAdapterItem();
            case 2:
                GroupMemberAdapterItem groupMemberAdapterItem = new GroupMemberAdapterItem(hasOperatePermission, mCurrentUserId, mType);
                // Copies the field's value at creation, so a later setMoreOperateClickListener
                // call does not reach member items that already exist.
                groupMemberAdapterItem.setMoreOperateClickListener(mMoreOperateClickListener);
                return groupMemberAdapterItem;
            case 3:
                PendingGroupMemberAdapterItem groupMemberAdapterItem2 = new PendingGroupMemberAdapterItem();
                // Same rule as for member items: the pending listener is taken from the field when
                // the item is built.
                groupMemberAdapterItem2.setPendingGroupMemberClickListener(mPendingGroupMemberClick);
                return groupMemberAdapterItem2;
            default:
                return null;
        }
    }

    public void setPendingGroupMemberClick(OnPendingGroupMemberClickListener pendingGroupMemberClick) {
        this.mPendingGroupMemberClick = pendingGroupMemberClick;
    }

    public void setMoreOperateClickListener(OnGroupMemberMoreOperateClickListener moreOperateClickListener) {
        this.mMoreOperateClickListener = moreOperateClickListener;
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        super.onViewRecycled(holder);
        // Base view holders keep their adapter item in mItem. Only the two member item kinds hold
        // an avatar view, so label items are left alone.
        if (holder instanceof BaseAdapter.BaseAdapterViewHolder) {
            BaseAdapter.BaseAdapterViewHolder viewHolder = (BaseAdapter.BaseAdapterViewHolder) holder;
            if (viewHolder.mItem instanceof PendingGroupMemberAdapterItem) {
                ImageLoader.glideClear(mContext, ((PendingGroupMemberAdapterItem) viewHolder.mItem).mIvAvatar);
            } else if (viewHolder.mItem instanceof GroupMemberAdapterItem) {
                ImageLoader.glideClear(mContext, ((GroupMemberAdapterItem) viewHolder.mItem).mIvAvatar);
            }
        }
    }

    /**
     * Reports the more-operate action of a member row with that member's view data and an int
     * type.
     */
    public interface OnGroupMemberMoreOperateClickListener {
        void onMoreOperateClick(GroupMemberVM groupMemberVM, int type);
    }

    /**
     * Reports agree or refuse on a pending member, with the member data and its position.
     */
    public interface OnPendingGroupMemberClickListener {
        void onAgreeClick(GroupMember data, int position);

        void onRefuseClick(GroupMember data, int position);
    }
}
