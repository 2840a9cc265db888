/*
 * Shows a Group's avatar, name and about text. It reports taps on the row, with its layout
 * position and the bound group, to a listener that can be set or replaced at any time.
 */
package com.lorbedor.presentation.ui.addressbook.viewholder;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorbedor.R;
import com.lorbedor.data.model.local.Group;
import com.lorbedor.presentation.ui.addressbook.interfaces.OnGroupItemClickListener;
import com.lorbedor.presentation.util.imageloader.ImageLoader;
import com.lorbedor.presentation.util.rx.RxViewUtil;

import rx.functions.Action1;

/**
 * Row for one group: avatar, name and its description.
 */
public class GroupViewHolder extends RecyclerView.ViewHolder {

    public ImageView mIvGroupAvatar;
    private final TextView mTvGroupName;
    private final TextView mTvGroupAbout;
    private OnGroupItemClickListener mGroupItemClickListener;
    private Group mGroup;

    public GroupViewHolder(View itemView) {
        super(itemView);
        mIvGroupAvatar = itemView.findViewById(R.id.iv_group_avatar);
        mTvGroupName = itemView.findViewById(R.id.tv_group_name);
        mTvGroupAbout = itemView.findViewById(R.id.tv_group_about);
        // The listener and group are read when the tap happens, so a tap before bind or before a
        // listener is set does nothing.
        RxViewUtil.clicks(itemView).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                if (mGroupItemClickListener != null && mGroup != null) {
                    // getLayoutPosition is the row's current position on screen, which can differ
                    // from the adapter's while updates are pending.
                    mGroupItemClickListener.onGroupItemClick(getLayoutPosition(), mGroup);
                }
            }
        });
    }

    public void setGroupItemClickListener(OnGroupItemClickListener groupItemClickListener) {
        mGroupItemClickListener = groupItemClickListener;
    }

    public void bind(Group group) {
        // The group is stored first so later taps report this group rather than the one shown
        // before recycling.
        mGroup = group;
        ImageLoader.displayCircleImage(itemView.getContext(), group.avatar, R.drawable.ic_default, mIvGroupAvatar);
        mTvGroupName.setText(group.groupName);
        // A null or empty about text hides the line; otherwise it shows and the text is set.
        mTvGroupAbout.setVisibility(TextUtils.isEmpty(group.about) ? View.GONE : View.VISIBLE);
        mTvGroupAbout.setText(group.about);
    }
}
