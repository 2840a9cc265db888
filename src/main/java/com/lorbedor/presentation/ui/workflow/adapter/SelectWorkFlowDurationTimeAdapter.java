/*
 * Lists duration type codes for a filter picker, showing each as the label
 * getWorkFlowDurationByTypeEnum returns and checking the row whose code equals the type given at
 * construction; taps report only the position, which the listener maps back through the same list.
 */
package com.lorbedor.presentation.ui.workflow.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorbedor.R;
import com.lorbedor.app.interfaces.OnRecyclerItemClickListener;
import com.lorbedor.presentation.util.worksheet.WorkSheetControlUtils;

import java.util.ArrayList;

/**
 * The time ranges of the finished-list filter (WorkFlowFilter.FilterDurationType 1 to 6); the one
 * in use has the check mark.
 */
public class SelectWorkFlowDurationTimeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Kept by reference; a null list shows no rows, and a null element would throw when unboxed in
     * onBindViewHolder.
     */
    private final ArrayList<Integer> mDataList;
    /**
     * Final, so the check mark stays on the type chosen when the adapter was built, even after a
     * tap.
     */
    private final int mSelectedDurationType;
    private OnRecyclerItemClickListener mOnRecyclerItemClickListener;

    public SelectWorkFlowDurationTimeAdapter(ArrayList<Integer> dataList, int selectedDurationType) {
        mDataList = dataList;
        mSelectedDurationType = selectedDurationType;
    }

    public void setOnRecyclerClickListener(OnRecyclerItemClickListener listener) {
        mOnRecyclerItemClickListener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final RecyclerView.ViewHolder holder = new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_select_workflow_app, parent, false)) {
        };
        // The app icon area of the shared layout is unused for duration rows.
        holder.itemView.findViewById(R.id.rl_app_icon).setVisibility(View.GONE);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = holder.getAdapterPosition();
                if (mOnRecyclerItemClickListener != null && position != RecyclerView.NO_POSITION) {
                    mOnRecyclerItemClickListener.onItemClick(v, position);
                }
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int type = mDataList.get(position);
        ((TextView) holder.itemView.findViewById(R.id.tv_apk_name)).setText(WorkSheetControlUtils.getWorkFlowDurationByTypeEnum(type));
        // Example: with codes [1, 2, 3] and 2 selected, only the middle row shows the check mark.
        holder.itemView.findViewById(R.id.iv_selected).setVisibility(type == mSelectedDurationType ? View.VISIBLE : View.GONE);
    }

    @Override
    public int getItemCount() {
        return mDataList == null ? 0 : mDataList.size();
    }
}
