/*
 * Shows one member chosen for a workflow step: the avatar, the full name, and a delegation icon
 * shown only when hasTrustee is true. Both a short and a long tap report the adapter position to
 * separate listeners, and the row's data is looked up by whoever receives them.
 */
package com.lorbedor.presentation.ui.workflow.adapter.viewholder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorbedor.R;
import com.lorbedor.app.interfaces.OnRecyclerItemClickListener;
import com.lorbedor.app.interfaces.OnRecyclerItemLongClickListener;
import com.lorbedor.data.model.local.worksheet.WorkflowTransUser;
import com.lorbedor.presentation.util.imageloader.ImageLoader;

/**
 * One member picked to join a step (avatar and name); the delegation mark shows when the member
 * handed their approvals to a trustee.
 */
public class WorkFlowTransUsersListViewHolder extends RecyclerView.ViewHolder {

    private final ImageView mIvAvatar;
    private final TextView mTvName;
    private final ImageView mIvHasDelegation;

    /**
     * Either listener may be null. Each is checked at event time, not at construction.
     */
    public WorkFlowTransUsersListViewHolder(ViewGroup parent, final OnRecyclerItemClickListener clickListener,
                                            final OnRecyclerItemLongClickListener longClickListener) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_workflow_trans_user, parent, false));
        mIvAvatar = itemView.findViewById(R.id.iv_avatar);
        mTvName = itemView.findViewById(R.id.tv_name);
        mIvHasDelegation = itemView.findViewById(R.id.iv_has_delegation);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null && getAdapterPosition() != RecyclerView.NO_POSITION) {
                    clickListener.onItemClick(v, getAdapterPosition());
                }
            }
        });
        itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // The && chain short-circuits, so the long-click listener is not called when it is
                // null or the position is invalid. In both cases false is returned, and the long
                // press is not consumed.
                return longClickListener != null && getAdapterPosition() != RecyclerView.NO_POSITION
                        && longClickListener.onItemLongClick(v, getAdapterPosition());
            }
        });
    }

    /**
     * Every field is set on each bind, so a recycled holder never keeps the previous member's
     * delegation mark.
     */
    public void bind(WorkflowTransUser user) {
        ImageLoader.displayAvatar(itemView.getContext(), user.avatar, mIvAvatar);
        mTvName.setText(user.fullName);
        mIvHasDelegation.setVisibility(user.hasTrustee ? View.VISIBLE : View.GONE);
    }
}
