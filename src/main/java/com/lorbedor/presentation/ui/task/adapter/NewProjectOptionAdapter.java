/*
 * Shows a fixed header row at position 0, followed by one row per TaskOptionsInFolder. The header
 * is bound from the current TaskFilter and a TwoTypeTaskCount, and the two constructor flags go to
 * the header holder's constructor and bind call. setHeaderFilter refreshes only the header row,
 * while setDataList and setCount rebuild every row. The click listener is passed to holders when
 * they are created, so holders built before it is set keep the earlier value.
 */
package com.lorbedor.presentation.ui.task.adapter;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.lorbedor.app.interfaces.OnRecyclerItemClickListener;
import com.lorbedor.data.model.net.task.TaskOptionsInFolder;
import com.lorbedor.data.model.net.task.TwoTypeTaskCount;
import com.lorbedor.domain.viewdata.task.util.TaskFilter;
import com.lorbedor.presentation.ui.task.viewholder.ProjectFilterHeadViewHolder;
import com.lorbedor.presentation.ui.task.viewholder.ProjectOptionViewHolder;

import java.util.List;

public class NewProjectOptionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_HEAD = 1;
    private static final int TYPE_ITEM = 2;
    private final boolean mProjectOrStage;
    private final boolean mIsFromProjectList;

    private List<TaskOptionsInFolder> mDataList;
    private TaskFilter mTaskTilter;
    private OnRecyclerItemClickListener mOnRecyclerItemClickListener;
    /**
     * Starts as an empty object so the header can bind before setCount is ever called.
     */
    private TwoTypeTaskCount mTwoTypeTaskCount = new TwoTypeTaskCount();

    public NewProjectOptionAdapter(boolean projectOrStage, boolean fromProjectList) {
        mProjectOrStage = projectOrStage;
        mIsFromProjectList = fromProjectList;
        notifyDataSetChanged();
    }

    public void setOnRecyclerItemClickListener(OnRecyclerItemClickListener onRecyclerItemClickListener) {
        this.mOnRecyclerItemClickListener = onRecyclerItemClickListener;
    }

    public void setDataList(List<TaskOptionsInFolder> dataList) {
        mDataList = dataList;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // getItemViewType returns TYPE_HEAD only for position 0, so exactly one header holder is
        // built per layout pass.
        if (viewType == TYPE_HEAD)
            return new ProjectFilterHeadViewHolder(parent, mOnRecyclerItemClickListener, mProjectOrStage);
        else
            return new ProjectOptionViewHolder(parent, mOnRecyclerItemClickListener);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Item rows sit one position below their data index, so adapter position 1 reads mDataList
        // index 0.
        if (holder instanceof ProjectFilterHeadViewHolder) {
            // Until setHeaderFilter supplies a filter, the header row is created but left unbound.
            if (mTaskTilter != null) {
                ((ProjectFilterHeadViewHolder) holder).bind(mTaskTilter, mTwoTypeTaskCount, mIsFromProjectList);
            }
        } else if (holder instanceof ProjectOptionViewHolder) {
            ((ProjectOptionViewHolder) holder).bind(mDataList.get(position - 1));
        }
    }

    @Override
    public int getItemCount() {
        // The header row is always counted, so a null or empty list still gives 1 row, and 4
        // options give 5.
        return mDataList != null ? mDataList.size() + 1 : 1;
    }

    public void setHeaderFilter(TaskFilter taskFilter) {
        mTaskTilter = taskFilter;
        // Only position 0 is redrawn, since the filter affects just the header.
        notifyItemChanged(0);
    }

    public void setCount(TwoTypeTaskCount twoTypeTaskCount) {
        mTwoTypeTaskCount = twoTypeTaskCount;
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return TYPE_HEAD;
        }
        return TYPE_ITEM;
    }
}
