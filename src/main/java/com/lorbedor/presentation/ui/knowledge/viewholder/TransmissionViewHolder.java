/*
 * Finds the row's views once. Click and long-click are wired to the given listeners, passing the
 * row's layout position at the moment of the tap.
 */
package com.lorbedor.presentation.ui.knowledge.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorbedor.R;
import com.lorbedor.app.interfaces.OnRecyclerItemClickListener;
import com.lorbedor.app.interfaces.OnRecyclerItemLongClickListener;

/**
 * A transfer row (item_transmission) of the finished-transfer list.
 */
public class TransmissionViewHolder extends RecyclerView.ViewHolder {

    /**
     * Public so the code that binds a row can set the views directly; any of them is null if the
     * layout lacks its id.
     */
    public final ImageView mImgFileType;
    public final ProgressBar mProgressLinear;
    public final TextView mTvFile;
    public final TextView mTvProgressFileSize;
    public final ImageView mBtnOnOff;
    public final View mCheckRect;

    public TransmissionViewHolder(View itemView, final OnRecyclerItemClickListener clickListener,
                                  final OnRecyclerItemLongClickListener longClickListener) {
        super(itemView);
        mImgFileType = (ImageView) itemView.findViewById(R.id.img_file_type);
        mProgressLinear = (ProgressBar) itemView.findViewById(R.id.progress_linear);
        mTvFile = (TextView) itemView.findViewById(R.id.tv_file);
        mTvProgressFileSize = (TextView) itemView.findViewById(R.id.tv_progress_file_size);
        mBtnOnOff = (ImageView) itemView.findViewById(R.id.btn_on_off);
        // mCheckRect is never null: without check_rect it becomes a new View that belongs to no
        // layout, so callers need no null check but what they set there is not displayed.
        View checkRect = itemView.findViewById(R.id.check_rect);
        // Rows without a check mark of their own mark the whole row.
        mCheckRect = checkRect != null ? checkRect : new View(itemView.getContext());
        // Each listener is attached only when given, so a null listener leaves the row without
        // that handler rather than failing on a tap.
        if (clickListener != null) {
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    clickListener.onItemClick(v, getLayoutPosition());
                }
            });
        }
        if (longClickListener != null) {
            itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // The listener's result is returned as is: true marks the long click consumed,
                    // false leaves it unconsumed.
                    return longClickListener.onItemLongClick(v, getLayoutPosition());
                }
            });
        }
    }
}
