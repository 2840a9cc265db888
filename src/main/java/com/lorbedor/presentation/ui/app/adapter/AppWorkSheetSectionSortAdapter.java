/*
 * Binds rows from the caller's section list and sends each row's long press, through a per-holder
 * wrapper, to the listener set with setOnItemSortClickListener, which receives the holder itself.
 */
package com.lorbedor.presentation.ui.app.adapter;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.lorbedor.data.model.net.app.AppSection;
import com.lorbedor.presentation.ui.app.viewholder.AppWorkSheetSectionSortViewHolder;

import java.util.ArrayList;

/**
 * The app's sections in their current order; a long press on a row's handle starts dragging it.
 * The list is the one the drag callback reorders.
 */
public class AppWorkSheetSectionSortAdapter extends RecyclerView.Adapter<AppWorkSheetSectionSortViewHolder> {

    public interface OnItemSortClickListener {
        void onSortLongClick(AppWorkSheetSectionSortViewHolder viewHolder);
    }

    /**
     * Same list object the constructor received; changes the caller makes to it show up after a
     * notify call.
     */
    private final ArrayList<AppSection> mDataList;
    private OnItemSortClickListener mOnItemSortClickListener;

    public AppWorkSheetSectionSortAdapter(ArrayList<AppSection> dataList) {
        mDataList = dataList;
    }

    public void setOnItemSortClickListener(OnItemSortClickListener listener) {
        mOnItemSortClickListener = listener;
    }

    @Override
    public AppWorkSheetSectionSortViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The wrapper reads mOnItemSortClickListener at press time, so a listener set after
        // holders exist still gets presses, and while it is null presses are ignored.
        return new AppWorkSheetSectionSortViewHolder(parent, new OnItemSortClickListener() {
            @Override
            public void onSortLongClick(AppWorkSheetSectionSortViewHolder viewHolder) {
                if (mOnItemSortClickListener != null) {
                    mOnItemSortClickListener.onSortLongClick(viewHolder);
                }
            }
        });
    }

    @Override
    public void onBindViewHolder(AppWorkSheetSectionSortViewHolder holder, int position) {
        holder.bind(mDataList.get(position));
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return mDataList == null ? 0 : mDataList.size();
    }
}
