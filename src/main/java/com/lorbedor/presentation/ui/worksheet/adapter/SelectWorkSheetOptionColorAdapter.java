/*
 * Shows a list of color strings, binding each row with its color and the currently selected color.
 * setSelectedColor replaces the selection and rebinds every row.
 */
package com.lorbedor.presentation.ui.worksheet.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lorbedor.app.interfaces.OnRecyclerItemClickListener;
import com.lorbedor.presentation.ui.worksheet.viewholder.SelectWorkSheetOptionColorViewHolder;

import java.util.ArrayList;

public class SelectWorkSheetOptionColorAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Public, like mSelectedColor. Writing either directly skips the refresh that setSelectedColor
     * performs.
     */
    public ArrayList<String> mDataList = new ArrayList<>();
    public String mSelectedColor;

    private OnRecyclerItemClickListener mOnRecyclerItemClickListener;

    public SelectWorkSheetOptionColorAdapter(ArrayList<String> dataList, String selectedColor) {
        mDataList = dataList;
        mSelectedColor = selectedColor;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The listener is captured at creation, so setOnItemClickListener must run before the
        // first layout.
        return new SelectWorkSheetOptionColorViewHolder(parent, mOnRecyclerItemClickListener);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Every row gets the same mSelectedColor, and the holder receives both values to compare.
        if (holder instanceof SelectWorkSheetOptionColorViewHolder) {
            ((SelectWorkSheetOptionColorViewHolder) holder).bind(mDataList.get(position), mSelectedColor);
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return mDataList == null ? 0 : mDataList.size();
    }

    public void setOnItemClickListener(OnRecyclerItemClickListener onItemClickListener) {
        this.mOnRecyclerItemClickListener = onItemClickListener;
    }

    public void setSelectedColor(String selectedColor) {
        this.mSelectedColor = selectedColor;
        // Rebinds every row, since both the old and the new selected color must redraw.
        notifyDataSetChanged();
    }
}
