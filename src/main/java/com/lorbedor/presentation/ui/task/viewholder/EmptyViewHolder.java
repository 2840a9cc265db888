/*
 * Builds a fixed empty-state row once, in the constructor. Any resource id given as 0 hides its
 * view instead of being set, except the title, which is always set. Nothing is rebound later. Only
 * the button is kept in a field, so setOnButtonClickListener can attach a handler after
 * construction.
 */
package com.lorbedor.presentation.ui.task.viewholder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorbedor.R;

/**
 * The row of an empty list: an icon, a title and an optional subtitle and button (0: none). A tap
 * on the button goes to the listener set with setOnButtonClickListener.
 */
public class EmptyViewHolder extends RecyclerView.ViewHolder {

    private final TextView mTvButton;

    public EmptyViewHolder(ViewGroup parent, int iconRes, int titleRes, int subtitleRes, int buttonRes) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_task_empty, parent, false));
        ImageView ivIcon = (ImageView) itemView.findViewById(R.id.iv_empty_icon);
        TextView tvTitle = (TextView) itemView.findViewById(R.id.tv_empty_title);
        TextView tvSubtitle = (TextView) itemView.findViewById(R.id.tv_empty_subtitle);
        mTvButton = (TextView) itemView.findViewById(R.id.tv_empty_button);
        // Example: EmptyProjectViewHolder passes 0 for the subtitle and the button, so only its
        // icon and title show.
        if (iconRes != 0) {
            ivIcon.setImageResource(iconRes);
        } else {
            ivIcon.setVisibility(View.GONE);
        }
        tvTitle.setText(titleRes);
        if (subtitleRes != 0) {
            tvSubtitle.setText(subtitleRes);
        } else {
            tvSubtitle.setVisibility(View.GONE);
        }
        if (buttonRes != 0) {
            mTvButton.setText(buttonRes);
        } else {
            mTvButton.setVisibility(View.GONE);
        }
    }

    /**
     * Setting the listener does not change the button's visibility; with buttonRes 0 the button
     * stays GONE and cannot be tapped.
     */
    public void setOnButtonClickListener(View.OnClickListener onClickListener) {
        mTvButton.setOnClickListener(onClickListener);
    }
}
