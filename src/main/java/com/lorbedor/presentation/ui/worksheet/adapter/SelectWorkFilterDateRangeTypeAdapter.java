/*
 * Lists date range codes, one row per code, titled with the text
 * WorkSheetCustomFilterUtil.getRangeTypeFilterStr gives for that code. The row whose code equals
 * the range chosen when the adapter was built shows the check mark. Both the list and the chosen
 * code are fixed at construction, and the code is final, so showing another choice needs a new
 * adapter. Taps report the row position to the listener, which must be set before rows are
 * created.
 */
package com.lorbedor.presentation.ui.worksheet.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorbedor.R;
import com.lorbedor.app.interfaces.OnRecyclerItemClickListener;

import com.lorbedor.presentation.ui.worksheet.util.WorkSheetCustomFilterUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * The date ranges a date filter can use (today, last week ...); the filter's current range shows
 * the check mark.
 */
public class SelectWorkFilterDateRangeTypeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<Integer> mDataList = new ArrayList<>();
    private OnRecyclerItemClickListener mOnRecyclerItemClickListener;

    /**
     * Compared with each listed code on bind; being final, the mark cannot move once the adapter
     * exists.
     */
    private final int mSelectedRange;

    public SelectWorkFilterDateRangeTypeAdapter(ArrayList<Integer> dataList, int selectedRange) {
        // The caller's list is kept as it is; a null list gives zero rows.
        mDataList = dataList;
        mSelectedRange = selectedRange;
    }

    public void setOnRecyclerItemClicklistener(OnRecyclerItemClickListener listener) {
        mOnRecyclerItemClickListener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RowHolder(parent, mOnRecyclerItemClickListener);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        RowHolder holder = (RowHolder) viewHolder;
        Integer item = mDataList.get(position);
        holder.mTvTitle.setText(WorkSheetCustomFilterUtil.getRangeTypeFilterStr(item));
        // item is unboxed for the comparison, so codes compare by value, and a null element would
        // throw here; the list must hold no nulls. Example: codes 1, 2, 3 with selectedRange 2
        // mark only position 1.
        holder.mIvSelected.setVisibility(item == mSelectedRange ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public int getItemCount() {
        return mDataList == null ? 0 : mDataList.size();
    }

    /**
     * A row of item_ws_select_row: icon, title, sub title and the check mark on the right.
     */
    static class RowHolder extends RecyclerView.ViewHolder {
        final ImageView mIvIcon;
        final TextView mTvTitle;
        final TextView mTvSubTitle;
        final ImageView mIvSelected;

        RowHolder(ViewGroup parent, final OnRecyclerItemClickListener listener) {
            super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_ws_select_row, parent, false));
            mIvIcon = itemView.findViewById(R.id.iv_icon);
            mTvTitle = itemView.findViewById(R.id.tv_title);
            mTvSubTitle = itemView.findViewById(R.id.tv_sub_title);
            mIvSelected = itemView.findViewById(R.id.iv_selected);
            // These rows never show icon or sub title, so both are hidden once at creation.
            mIvIcon.setVisibility(View.GONE);
            mTvSubTitle.setVisibility(View.GONE);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A position of NO_POSITION, for a row being removed or before layout, ends
                    // the tap without a callback.
                    int position = getAdapterPosition();
                    if (listener != null && position != RecyclerView.NO_POSITION) {
                        listener.onItemClick(v, position);
                    }
                }
            });
        }
    }
}
