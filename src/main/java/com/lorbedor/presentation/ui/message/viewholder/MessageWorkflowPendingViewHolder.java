package com.lorbedor.presentation.ui.message.viewholder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorbedor.R;

/**
 * The row above the workflow messages: how many approvals wait for the user (a tap opens them).
 */
public class MessageWorkflowPendingViewHolder extends RecyclerView.ViewHolder {

    private final TextView mTvCount;

    public MessageWorkflowPendingViewHolder(ViewGroup parent) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_message_workflow_pending, parent, false));
        mTvCount = (TextView) itemView.findViewById(R.id.tv_workflow_pending_count);
    }

    /**
     * count -1: not known yet, nothing is shown.
     */
    public void bind(int count) {
        mTvCount.setVisibility(count >= 0 ? View.VISIBLE : View.INVISIBLE);
        mTvCount.setText(String.valueOf(Math.max(count, 0)));
    }
}
