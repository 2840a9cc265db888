package com.lorbedor.presentation.ui.task.viewholder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorbedor.R;
import com.lorbedor.app.interfaces.OnRecyclerItemClickListener;
import com.lorbedor.data.model.local.TaskMember;
import com.lorbedor.presentation.util.imageloader.ImageLoader;

/**
 * A person the tasks of a project can be filtered by (people in charge); a pending member is
 * drawn faded, a chosen one ticked (status 2 in the filter list).
 */
public class ProjectFilterChargerViewholder extends RecyclerView.ViewHolder {

    /** The status a member chosen in the charge filter has. */
    public static final int STATUS_CHOSEN = 2;

    private final ImageView mIvAvatar;
    private final TextView mTvName;
    private final ImageView mIvTick;

    public ProjectFilterChargerViewholder(ViewGroup parent, final OnRecyclerItemClickListener listener) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_project_filter_charger, parent, false));
        mIvAvatar = (ImageView) itemView.findViewById(R.id.iv_charger_avatar);
        mTvName = (TextView) itemView.findViewById(R.id.tv_charger_name);
        mIvTick = (ImageView) itemView.findViewById(R.id.iv_charger_tick);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null && getAdapterPosition() != RecyclerView.NO_POSITION) {
                    listener.onItemClick(v, getAdapterPosition());
                }
            }
        });
    }

    public void bind(TaskMember member) {
        ImageLoader.displayAvatar(itemView.getContext(), member.avatar, mIvAvatar);
        mTvName.setText(member.fullName);
        itemView.setAlpha(member.status == 0 ? 0.5f : 1f);
        mIvTick.setVisibility(member.status == STATUS_CHOSEN ? View.VISIBLE : View.GONE);
    }
}
