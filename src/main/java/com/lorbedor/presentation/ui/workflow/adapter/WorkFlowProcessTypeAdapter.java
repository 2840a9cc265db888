/*
 * Lists WorkFlowProcessTypeModel entries, binds each through WorkFlowProcessTypeViewHodler and
 * passes it mClickListener when the holder is created.
 */
package com.lorbedor.presentation.ui.workflow.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lorbedor.data.model.net.workflow.WorkFlowProcessTypeModel;
import com.lorbedor.presentation.ui.workflow.adapter.viewholder.WorkFlowProcessTypeViewHodler;

import java.util.List;

public class WorkFlowProcessTypeAdapter extends RecyclerView.Adapter<WorkFlowProcessTypeViewHodler> {

    private List<WorkFlowProcessTypeModel> mDataList;

    public WorkFlowProcessTypeAdapter(List<WorkFlowProcessTypeModel> dataList) {
        mDataList = dataList;
    }

    @NonNull
    @Override
    public WorkFlowProcessTypeViewHodler onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new WorkFlowProcessTypeViewHodler(parent, mClickListener);
    }

    @Override
    public void onBindViewHolder(@NonNull WorkFlowProcessTypeViewHodler holder, int position) {
        holder.bind(mDataList.get(position));
    }

    @Override
    public int getItemCount() {
        // The constructor's list must be non-null; it is held by reference, not copied.
        return mDataList.size();
    }

    /**
     * Read in onCreateViewHolder, so it must be set before holders are created in order to reach
     * them.
     */
    private OnClickListener mClickListener;

    public interface OnClickListener {
        void onItemClickListener(WorkFlowProcessTypeModel workFlowProcessTypeModel);
    }

    public void setClickListener(OnClickListener clickListener) {
        mClickListener = clickListener;
    }

}
