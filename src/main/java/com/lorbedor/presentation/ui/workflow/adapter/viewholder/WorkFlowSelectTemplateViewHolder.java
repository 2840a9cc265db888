/*
 * Shows one ready-made opinion template and a check mark driven by the template's own selected
 * flag. Taps report the adapter position.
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
import com.lorbedor.data.model.net.workflow.OpinionTemplate;

/**
 * One ready-made opinion; the one in use has the check mark.
 */
public class WorkFlowSelectTemplateViewHolder extends RecyclerView.ViewHolder {

    private final TextView mTvContent;
    private final ImageView mIvSelected;

    /**
     * The listener is attached once per holder; the position is looked up when the click happens.
     */
    public WorkFlowSelectTemplateViewHolder(ViewGroup parent, final OnRecyclerItemClickListener listener) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_workflow_opinion_template, parent, false));
        mTvContent = itemView.findViewById(R.id.tv_content);
        mIvSelected = itemView.findViewById(R.id.iv_selected);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks during removal or pending layout have no valid position and are dropped.
                if (listener != null && getAdapterPosition() != RecyclerView.NO_POSITION) {
                    listener.onItemClick(v, getAdapterPosition());
                }
            }
        });
    }

    /**
     * The mark comes only from template.selected. To move it, the caller must change the flags and
     * rebind both the old row and the new one.
     */
    public void bind(OpinionTemplate template) {
        mTvContent.setText(template.value);
        mIvSelected.setVisibility(template.selected ? View.VISIBLE : View.GONE);
    }
}
