package com.lorbedor.presentation.ui.knowledge.viewholder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorbedor.R;
import com.lorbedor.data.model.net.knowledge.FolderMember;
import com.lorbedor.presentation.util.imageloader.ImageLoader;
import com.lorbedor.presentation.util.rx.RxViewUtil;

import rx.functions.Action1;

/**
 * A member row of a shared folder: avatar, name, role (owner, admin) and the action button.
 */
public class FolderMemberViewHolder extends RecyclerView.ViewHolder {

    public final ImageView mIvAvatar;
    public final TextView mTvName;
    public final TextView mTvRole;
    public final ImageView mIvAction;

    public FolderMemberViewHolder(ViewGroup parent, final OnFolderMemberItemAction action) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_folder_member, parent, false));
        mIvAvatar = (ImageView) itemView.findViewById(R.id.iv_avatar);
        mTvName = (TextView) itemView.findViewById(R.id.tv_name);
        mTvRole = (TextView) itemView.findViewById(R.id.tv_role);
        mIvAction = (ImageView) itemView.findViewById(R.id.iv_action);
        RxViewUtil.clicks(itemView).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                if (action != null) {
                    action.onClickItem(getLayoutPosition());
                }
            }
        });
        RxViewUtil.clicks(mIvAction).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                if (action != null) {
                    action.onClickAction(getLayoutPosition());
                }
            }
        });
    }

    /**
     * The action button shows for what the viewer may do: an owner acts on every member, an admin
     * on everyone but the owner. forCreate (the member list of a folder being created): the first
     * flag tells the row is the creator, who cannot be removed.
     */
    public void bind(FolderMember member, boolean meIsOwner, boolean meIsAdmin, boolean forCreate) {
        ImageLoader.displayAvatar(itemView.getContext(), member.avatar, mIvAvatar);
        mTvName.setText(member.fullName);
        if (member.isOwner()) {
            mTvRole.setVisibility(View.VISIBLE);
            mTvRole.setText(R.string.kc_folder_owner);
        } else if (member.isAdmin()) {
            mTvRole.setVisibility(View.VISIBLE);
            mTvRole.setText(R.string.kc_folder_admin);
        } else {
            mTvRole.setVisibility(View.GONE);
        }
        boolean canAct = forCreate ? !meIsOwner : meIsOwner || (meIsAdmin && !member.isOwner());
        mIvAction.setVisibility(canAct ? View.VISIBLE : View.GONE);
    }

    public interface OnFolderMemberItemAction {
        void onClickItem(int position);

        void onClickAction(int position);
    }
}
