/*
 * Lists WorksheetTemplateControl entries as sort-field rows. Every row is bound with its control
 * plus the same three pieces of shared state: the selected control id, the direction string and
 * the default-sort flag. The constructor seeds that state and setSelected replaces the id and
 * direction.
 */
package com.lorbedor.presentation.ui.worksheet.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lorbedor.app.interfaces.OnRecyclerItemClickListener;
import com.lorbedor.data.model.net.worksheet.WorksheetTemplateControl;
import com.lorbedor.presentation.ui.worksheet.viewholder.SelectWStSortFiledViewHolder;

import java.util.ArrayList;

public class SelectWStSortFiledAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Public. Assigning or editing it directly skips the refresh that setDataList performs.
     */
    public ArrayList<WorksheetTemplateControl> mDataList = new ArrayList<>();
    private OnRecyclerItemClickListener mOnRecyclerItemClickListener;
    private String mSelectControlId;
    private String mAsncStr;
    /**
     * Set only in the constructor and passed unchanged to every row.
     */
    private boolean mIsDefaultSort;

    public SelectWStSortFiledAdapter(String selectControlId, String asncStr, boolean isDefaultSort) {
        mSelectControlId = selectControlId;
        mAsncStr = asncStr;
        mIsDefaultSort = isDefaultSort;
    }

    /**
     * Does not refresh, so visible rows keep the old selection until the caller calls
     * notifyDataSetChanged or setDataList.
     */
    public void setSelected(String selectControlId, String asncStr) {
        mSelectControlId = selectControlId;
        mAsncStr = asncStr;
    }

    public void setDataList(ArrayList<WorksheetTemplateControl> dataList) {
        mDataList = dataList;
        // A full refresh, since the list may change size.
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The listener is captured at creation, so set it before the first layout.
        return new SelectWStSortFiledViewHolder(parent, mOnRecyclerItemClickListener);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Every row receives the same selected id and direction, so a selection change needs all
        // rows rebound.
        if (holder instanceof SelectWStSortFiledViewHolder) {
            ((SelectWStSortFiledViewHolder) holder).bind(mDataList.get(position), mSelectControlId, mAsncStr, mIsDefaultSort);
        }
    }

    public void setOnItemClickListener(OnRecyclerItemClickListener onItemClickListener) {
        this.mOnRecyclerItemClickListener = onItemClickListener;
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return mDataList == null ? 0 : mDataList.size();
    }
}
