/*
 * Shows one linked record: an icon chosen from the row's view type, the record's name, its owner's
 * name and avatar, and a delete button. Row taps go to itemClick and delete-button taps go to
 * deleteClick, each with the row's adapter position. The permission flag is fixed for the holder
 * at construction. Each bind decides the delete button from that flag and from whether the row
 * sits in another record's field.
 */
package com.lorbedor.presentation.ui.task.viewholder;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorbedor.R;
import com.lorbedor.data.model.net.task.RelevanceControl;
import com.lorbedor.presentation.ui.task.adapter.RelevanceListAdapter;
import com.lorbedor.presentation.util.imageloader.ImageLoader;

/**
 * A linked record (task, project, schedule, file or request): its kind, name and the person who
 * owns it. With the right to edit, a delete button unlinks it.
 */
public class RelevanceListViewHolder extends RecyclerView.ViewHolder {

    private final ImageView mIvType;
    private final TextView mTvName;
    private final TextView mTvOwner;
    private final ImageView mIvAvatar;
    private final ImageView mIvDelete;
    private final boolean mHasPermission;

    public RelevanceListViewHolder(ViewGroup parent, boolean hasPermission, final RelevanceListAdapter.RelevanceClickListener listener) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_relevance, parent, false));
        // This value lasts for the holder's life; bind cannot change it.
        mHasPermission = hasPermission;
        mIvType = (ImageView) itemView.findViewById(R.id.iv_relevance_type);
        mTvName = (TextView) itemView.findViewById(R.id.tv_relevance_name);
        mTvOwner = (TextView) itemView.findViewById(R.id.tv_relevance_owner);
        mIvAvatar = (ImageView) itemView.findViewById(R.id.iv_relevance_avatar);
        mIvDelete = (ImageView) itemView.findViewById(R.id.iv_relevance_delete);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null && getAdapterPosition() != RecyclerView.NO_POSITION) {
                    listener.itemClick(getAdapterPosition());
                }
            }
        });
        // The delete button has its own listener, so a tap on it is handled there and does not
        // also reach the row's itemClick.
        mIvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null && getAdapterPosition() != RecyclerView.NO_POSITION) {
                    listener.deleteClick(getAdapterPosition());
                }
            }
        });
    }

    /**
     * isOtherRowField: shown in another record's field, where links cannot be removed.
     */
    public void bind(RelevanceControl control, int viewType, boolean isOtherRowField) {
        mIvType.setImageResource(typeIcon(viewType));
        mTvName.setText(control.name);
        mTvOwner.setText(control.fullname);
        // TextUtils.isEmpty treats null and "" alike, so an owner without a name hides the whole
        // line.
        mTvOwner.setVisibility(TextUtils.isEmpty(control.fullname) ? View.GONE : View.VISIBLE);
        // The image loader runs only when there is an avatar. Visibility is reset both ways, so a
        // recycled row drops the previous record's avatar.
        if (TextUtils.isEmpty(control.avatar)) {
            mIvAvatar.setVisibility(View.GONE);
        } else {
            mIvAvatar.setVisibility(View.VISIBLE);
            ImageLoader.displayAvatar(itemView.getContext(), control.avatar, mIvAvatar);
        }
        // Example: with permission true but isOtherRowField true, the button is GONE; it shows
        // only when both allow it.
        mIvDelete.setVisibility(mHasPermission && !isOtherRowField ? View.VISIBLE : View.GONE);
    }

    /**
     * Any view type other than task, project or schedule gets the generic icon.
     */
    private static int typeIcon(int viewType) {
        switch (viewType) {
            case RelevanceListAdapter.TYPE_TASK:
                return R.drawable.ic_task_subtasks;
            case RelevanceListAdapter.TYPE_PROJECT:
                return R.drawable.ic_task_board_set;
            case RelevanceListAdapter.TYPE_SCHEDULE:
                return R.drawable.ic_task_progress_gray;
            default:
                return R.drawable.ic_task_other;
        }
    }
}
