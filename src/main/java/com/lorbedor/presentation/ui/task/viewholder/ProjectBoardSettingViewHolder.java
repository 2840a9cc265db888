/*
 * Shows one stage by its stage_name and passes taps to the listener given at construction, along
 * with the row's current adapter position.
 */
package com.lorbedor.presentation.ui.task.viewholder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorbedor.R;
import com.lorbedor.data.model.net.task.ProjectBoard;

import com.lorbedor.app.interfaces.OnRecyclerItemClickListener;

/**
 * One stage in the stage settings (long press to move it, tap for its actions).
 */
public class ProjectBoardSettingViewHolder extends RecyclerView.ViewHolder {

    private final TextView mTvName;

    public ProjectBoardSettingViewHolder(ViewGroup parent, final OnRecyclerItemClickListener listener) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_project_board_setting, parent, false));
        mTvName = (TextView) itemView.findViewById(R.id.tv_board_setting_name);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap is ignored when the row has no adapter position, for example while it is
                // being removed or the data is changing.
                if (listener != null && getAdapterPosition() != RecyclerView.NO_POSITION) {
                    listener.onItemClick(v, getAdapterPosition());
                }
            }
        });
    }

    public void bind(ProjectBoard board) {
        // Nothing else is bound, so the row's text depends on stage_name alone.
        mTvName.setText(board.stage_name);
    }
}
