/*
 * Shows a list of HomeApp entries as chips, each labelled with the app's name, and passes taps to
 * a listener by adapter position. The adapter uses the list it is given and never changes
 * isSelected itself. To move the selection, a caller updates the flags and then notifies the
 * adapter.
 */
package com.lorbedor.presentation.ui.search.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorbedor.R;
import com.lorbedor.app.interfaces.OnRecyclerItemClickListener;
import com.lorbedor.data.model.net.apk.HomeApp;

import java.util.ArrayList;

/**
 * The apps a record search can be limited to; the selected one (isSelected) is marked.
 */
public class SearchFilterAppAdapter extends RecyclerView.Adapter<SearchFilterAppAdapter.FilterAppViewHolder> {

    private final ArrayList<HomeApp> mDataList;
    private OnRecyclerItemClickListener mOnClickListener;

    public SearchFilterAppAdapter(ArrayList<HomeApp> dataList) {
        // Kept by reference, not copied. A null list shows no items.
        mDataList = dataList;
    }

    public void setOnClickListener(OnRecyclerItemClickListener onClickListener) {
        mOnClickListener = onClickListener;
    }

    @Override
    public FilterAppViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new FilterAppViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_app_select_section_chip, parent, false));
    }

    @Override
    public void onBindViewHolder(final FilterAppViewHolder holder, int position) {
        HomeApp app = mDataList.get(position);
        holder.mTvName.setText(app.name);
        // Both colours are handled on every bind, so a recycled chip never keeps the colour of the
        // app it showed before.
        holder.mTvName.setBackgroundResource(app.isSelected ? R.drawable.bg_rect_round_corner_blue : R.drawable.bg_rect_round_corner_gray);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checked at tap time, so a listener set after the rows were bound still receives
                // taps.
                if (mOnClickListener != null) {
                    // The position is read when the tap happens, not captured at bind, so it stays
                    // right after items move. If the row is being removed, RecyclerView gives
                    // NO_POSITION (-1), and that value reaches the listener unchanged.
                    mOnClickListener.onItemClick(v, holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mDataList == null ? 0 : mDataList.size();
    }

    static class FilterAppViewHolder extends RecyclerView.ViewHolder {
        final TextView mTvName;

        FilterAppViewHolder(View itemView) {
            super(itemView);
            mTvName = itemView.findViewById(R.id.tv_section_chip);
        }
    }
}
