/*
 * Shows a list of worksheets as rows of the shared selection layout, each with its name and an
 * icon loaded from iconUrl.
 */
package com.lorbedor.presentation.ui.worksheet.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorbedor.R;
import com.lorbedor.data.model.net.worksheet.WorkSheet;
import com.lorbedor.presentation.ui.base.adapter.BaseRecyclerViewAdapter;
import com.lorbedor.presentation.util.imageloader.ImageLoader;

import java.util.ArrayList;

/**
 * The worksheet templates a new worksheet can start from: icon and name. The base adapter passes
 * taps to its ItemClickListener.
 */
public class AddWorksheetAdapter extends BaseRecyclerViewAdapter<AddWorksheetAdapter.ViewHolder> {
    /**
     * The list is held by reference, not copied, so changes the caller makes to it appear after
     * the adapter is notified.
     */
    private final ArrayList<WorkSheet> mWorkSheets;

    public AddWorksheetAdapter(ArrayList<WorkSheet> workSheets) {
        mWorkSheets = workSheets;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_ws_select_row, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        WorkSheet workSheet = mWorkSheets.get(position);
        holder.mTvTitle.setText(workSheet.name);
        ImageLoader.displayImage(holder.itemView.getContext(), workSheet.iconUrl, holder.mIvIcon);
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows instead of failing.
        return mWorkSheets == null ? 0 : mWorkSheets.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView mIvIcon;
        final TextView mTvTitle;

        ViewHolder(View itemView) {
            super(itemView);
            mIvIcon = itemView.findViewById(R.id.iv_icon);
            mTvTitle = itemView.findViewById(R.id.tv_title);
            // The shared layout also has a sub title and a check mark, and this list uses neither.
            // Binding never touches them, so hiding them once per holder keeps recycled rows
            // hidden too.
            itemView.findViewById(R.id.tv_sub_title).setVisibility(View.GONE);
            itemView.findViewById(R.id.iv_selected).setVisibility(View.GONE);
        }
    }
}
