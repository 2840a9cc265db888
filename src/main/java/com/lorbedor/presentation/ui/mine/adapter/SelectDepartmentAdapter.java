/*
 * Shows a department picker with a fixed header row at position 0, followed by one row per
 * SelectDepartment, so adapter positions run one ahead of list indexes. Item rows also receive the
 * previous department, or null for the first one. The same offset is used to supply the
 * fast-scroller bubble text from each department's firstChar.
 */
package com.lorbedor.presentation.ui.mine.adapter;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.lorbedor.app.interfaces.OnRecyclerItemClickListener;
import com.lorbedor.data.model.local.SelectDepartment;
import com.lorbedor.presentation.ui.mine.viewholder.SelectDepartHeaderViewholder;
import com.lorbedor.presentation.ui.mine.viewholder.SelectDepartItemViewholder;
import com.lorbedor.presentation.util.view.RecyclerViewFastScroller;

import java.util.ArrayList;

public class SelectDepartmentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements RecyclerViewFastScroller.BubbleTextGetter {

    /**
     * View types returned by getItemViewType and tested in onCreateViewHolder; every non-header
     * value creates an item row.
     */
    private static final int TYPE_HEADER = 1;
    private static final int TYPE_ITEM = 2;

    /**
     * Public and replaced by the constructor's list. It must be non-null, because getItemCount
     * reads its size without a check.
     */
    public ArrayList<SelectDepartment> mDataList = new ArrayList<>();
    private OnRecyclerItemClickListener mOnRecyclerItemClickListener;

    public SelectDepartmentAdapter(ArrayList<SelectDepartment> departments) {
        mDataList = departments;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_HEADER) {
            return new SelectDepartHeaderViewholder(parent, mOnRecyclerItemClickListener);
        } else {
            return new SelectDepartItemViewholder(parent, mOnRecyclerItemClickListener);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The header row has nothing from the list to bind.
        if (holder instanceof SelectDepartHeaderViewholder) {
            // the header has no data to bind
        } else if (holder instanceof SelectDepartItemViewholder) {
            // With the header offset, position 1 maps to index 0 with no previous entry (null),
            // and position 3 maps to index 2 with index 1 as previous.
            SelectDepartment selectDepartment = mDataList.get(position - 1);
            ((SelectDepartItemViewholder) holder).bind(selectDepartment,position > 1 ? mDataList.get(position - 2) : null);
        }
    }

    @Override
    public int getItemCount() {
        // One extra row for the header, so an empty list still yields a count of 1 and shows only
        // the header.
        return mDataList.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        if(position == 0) {
            return TYPE_HEADER;
        } else {
            return TYPE_ITEM;
        }
    }

    @Override
    public String getTextToShowInBubble(int pos) {
        // Maps the scroller position to a list index. With 3 departments, positions 1 to 3 return
        // firstChar of indexes 0 to 2, while position 0 (the header) or anything past the end
        // returns an empty string.
        if (pos > 0 && pos <= mDataList.size()) {
            return mDataList.get(pos - 1).firstChar;
        }
        return "";
    }

    public void setOnRecyclerViewItemClickListener(OnRecyclerItemClickListener onRecyclerViewItemClickListener) {
        this.mOnRecyclerItemClickListener = onRecyclerViewItemClickListener;
    }
}
