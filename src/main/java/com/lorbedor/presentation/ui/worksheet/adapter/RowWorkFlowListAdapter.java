/*
 * Lists workflow runs with one RowWorkFlowMoreNodeListViewHolder per NewWorkflowDetailInfoEntity,
 * and leaves the drawing of each run and its buttons to that holder. The adapter holds only the
 * list, the flag for the unfinished tips and the action listener. setDataList swaps the list and
 * the flag and redraws every card. The listener is handed to each holder when the holder is
 * created, so it has to be set before the list is first laid out.
 */
package com.lorbedor.presentation.ui.worksheet.adapter;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.lorbedor.data.model.net.workflow.NewWorkflowDetailInfoEntity;
import com.lorbedor.presentation.ui.worksheet.viewholder.RowWorkFlowMoreNodeListViewHolder;

import java.util.ArrayList;

/**
 * The workflow runs of a record, one card per run with its current step, the people it waits for
 * and the actions the viewer may take (pass, refuse, return, handle, revoke, urge).
 */
public class RowWorkFlowListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private ArrayList<NewWorkflowDetailInfoEntity> mDataList = new ArrayList<>();
    /**
     * Handed to every holder on bind; it stays true until setDataList passes false.
     */
    private boolean mShowUncompleteTips = true;
    private OnRowWorkFlowItemClickListener mOnRowWorkFlowItemClickListener;

    public void setDataList(ArrayList<NewWorkflowDetailInfoEntity> dataList, boolean showUncompleteTips) {
        // A null list becomes an empty one, so getItemCount can read the size without a check.
        mDataList = dataList != null ? dataList : new ArrayList<NewWorkflowDetailInfoEntity>();
        mShowUncompleteTips = showUncompleteTips;
        notifyDataSetChanged();
    }

    public void setOnRowWorkFlowItemClickListener(OnRowWorkFlowItemClickListener listener) {
        mOnRowWorkFlowItemClickListener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RowWorkFlowMoreNodeListViewHolder(parent, mOnRowWorkFlowItemClickListener);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // position here is the run's index in mDataList, the value the interface's comment calls
        // outPos.
        NewWorkflowDetailInfoEntity entity = mDataList.get(position);
        ((RowWorkFlowMoreNodeListViewHolder) holder).bind(entity, mShowUncompleteTips, position, entity);
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    /**
     * The actions on one run. outPos is the run's position in this list, position the step's.
     */
    public interface OnRowWorkFlowItemClickListener {
        /**
         * Every callback names the run by its index in this list and by its entity; the step
         * position that comes with it is supplied by the holder.
         */
        void onInnerItemClick(int outPos, NewWorkflowDetailInfoEntity entity, int position);

        void onPassClick(int outPos, NewWorkflowDetailInfoEntity entity, int position);

        void onRefuseClick(int outPos, NewWorkflowDetailInfoEntity entity, int position);

        void onGoHandleClick(int outPos, NewWorkflowDetailInfoEntity entity, int position);

        void onRevokeClick(int outPos, NewWorkflowDetailInfoEntity entity, int position);

        void onUrgeClick(int outPos, NewWorkflowDetailInfoEntity entity, int position);

        void onReturnClick(int outPos, NewWorkflowDetailInfoEntity entity, int position);

        void onReplayApprovalClick(int outPos, NewWorkflowDetailInfoEntity entity, int position);
    }
}
