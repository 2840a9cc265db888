/*
 * Shows the attachment files of one opinion either as preview images or as file names, chosen once
 * by the constructor's type. setData swaps the list and redraws all rows; a tap passes the whole
 * current list and the tapped position to a listener of the OnAnnexItemClickListener type declared
 * in WorkflowProgressV2Adapter.
 */
package com.lorbedor.presentation.ui.workflow.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorbedor.R;
import com.lorbedor.data.model.net.workflow.WorkFlowItemFileEntity;
import com.lorbedor.presentation.util.imageloader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * The attachments of an opinion on the progress timeline: type 1 shows pictures (and videos) as
 * thumbnails, type 2 files by name. A tap hands the list and the position on.
 */
public class WorkflowChildAnnexAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Only 1 selects preview images; every other value, not just 2, takes the file-name branch.
     */
    private final int mType;
    /**
     * Never null after setData; the passed list is kept as is and is the same object handed to the
     * click listener.
     */
    private List<WorkFlowItemFileEntity> mDataList = new ArrayList<>();
    private WorkflowProgressV2Adapter.OnAnnexItemClickListener mOnItemClickListener;

    public WorkflowChildAnnexAdapter(int type) {
        mType = type;
    }

    public void setOnItemClickListener(WorkflowProgressV2Adapter.OnAnnexItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    public void setData(List<WorkFlowItemFileEntity> dataList) {
        mDataList = dataList != null ? dataList : new ArrayList<WorkFlowItemFileEntity>();
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final RecyclerView.ViewHolder holder = new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_workflow_annex, parent, false)) {
        };
        // The whole row takes the tap, and the position is read at tap time so a reused holder
        // reports its current row.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = holder.getAdapterPosition();
                if (mOnItemClickListener != null && position != RecyclerView.NO_POSITION) {
                    mOnItemClickListener.onAnnexItemClick(mDataList, position);
                }
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        WorkFlowItemFileEntity file = mDataList.get(position);
        ImageView image = holder.itemView.findViewById(R.id.iv_annex);
        TextView name = holder.itemView.findViewById(R.id.tv_annex_name);
        // Each branch sets both views' visibility, so the result never depends on the layout's
        // defaults.
        if (mType == 1) {
            image.setVisibility(View.VISIBLE);
            name.setVisibility(View.GONE);
            // Loads from the preview URL rather than the original file.
            ImageLoader.displayImageWithGlide(holder.itemView.getContext(), file.getPreview_url(), image);
        } else {
            image.setVisibility(View.GONE);
            name.setVisibility(View.VISIBLE);
            name.setText(file.getOriginalFileNameWithExt());
        }
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }
}
