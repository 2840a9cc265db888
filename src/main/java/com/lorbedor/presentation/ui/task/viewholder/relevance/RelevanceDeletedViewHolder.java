/*
 * Shows one deleted link as a formatted message and, when hasPermission was true at construction,
 * a delete icon whose tap reports the row's adapter position to the RelevanceClickListener.
 */
package com.lorbedor.presentation.ui.task.viewholder.relevance;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorbedor.R;
import com.lorbedor.data.model.net.task.RelevanceControl;
import com.lorbedor.presentation.ui.task.adapter.RelevanceListAdapter;

/**
 * A link whose record was deleted: it says so; with the right to edit it can be removed.
 */
public class RelevanceDeletedViewHolder extends RecyclerView.ViewHolder {

    private final TextView mTvName;
    private final ImageView mIvDelete;
    /**
     * Fixed for the holder's life; bind only reads it to show or hide the icon.
     */
    private final boolean mHasPermission;

    public RelevanceDeletedViewHolder(ViewGroup parent, boolean hasPermission, final RelevanceListAdapter.RelevanceClickListener listener) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_relevance_deleted, parent, false));
        mHasPermission = hasPermission;
        mTvName = (TextView) itemView.findViewById(R.id.tv_relevance_name);
        mIvDelete = (ImageView) itemView.findViewById(R.id.iv_relevance_delete);
        mIvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps while the position is NO_POSITION, such as during a removal animation, are
                // dropped so deleteClick never receives -1.
                if (listener != null && getAdapterPosition() != RecyclerView.NO_POSITION) {
                    listener.deleteClick(getAdapterPosition());
                }
            }
        });
    }

    public void bind(RelevanceControl control) {
        // A null name is formatted as an empty string, so the message appears without a name
        // rather than with the word null.
        mTvName.setText(itemView.getResources().getString(R.string.task_relevance_deleted, control.name == null ? "" : control.name));
        // Visibility is set on every bind, although the flag never changes for a given holder.
        mIvDelete.setVisibility(mHasPermission ? View.VISIBLE : View.GONE);
    }
}
