/*
 * Lists a worksheet's views as rows of one holder type, which is built with the
 * OnViewActionListener callbacks and the admin-or-owner flag. Rows are hidden by collapsing their
 * height on attach rather than by removing them from mDataList, so adapter positions still match
 * the list given to the constructor.
 */
package com.lorbedor.presentation.ui.worksheet.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.lorbedor.data.model.net.worksheet.WorkSheetDetail;
import com.lorbedor.data.model.net.worksheet.appworksheet.WorkSheetView;
import com.lorbedor.presentation.ui.worksheet.viewholder.WorkSheetViewsListViewHolder;
import com.lorbedor.presentation.util.view.DisplayUtil;

import java.util.ArrayList;

public class WorkSheetViewsListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private ArrayList<WorkSheetView> mDataList;
    private OnViewActionListener mOnViewActionListener;
    private final boolean mIsAdminOrOwner;
    private final WorkSheetDetail mWorkSheetDetail;

    public WorkSheetViewsListAdapter(ArrayList<WorkSheetView> dataList, boolean isAdminOrOwner, WorkSheetDetail workSheetDetail) {
        this.mDataList = dataList;
        mIsAdminOrOwner = isAdminOrOwner;
        this.mWorkSheetDetail = workSheetDetail;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each holder keeps whatever listener is set when it is created, so
        // setOnViewActionListener must run before the list first lays out; a later call does not
        // reach holders already made.
        return new WorkSheetViewsListViewHolder(parent, mOnViewActionListener, mIsAdminOrOwner);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof WorkSheetViewsListViewHolder) {
            ((WorkSheetViewsListViewHolder) holder).bind(mDataList.get(position), mWorkSheetDetail);
        }
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows.
        return mDataList != null ? mDataList.size() : 0;
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        int position = holder.getLayoutPosition();
        try {
            WorkSheetView workSheetView = mDataList.get(position);
            ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
            // Admins and owners see every view at 56dp; others see a view only when
            // isViewShowHide() returns true, else it collapses to zero height. A null entry keeps
            // full height.
            if (workSheetView == null || workSheetView.isViewShowHide() || mIsAdminOrOwner) {
                lp.height = DisplayUtil.dp2Px(56.0F);
            } else {
                lp.height = 0;
            }
            holder.itemView.setLayoutParams(lp);
        } catch (Exception e) {
            // A failed lookup, such as a layout position outside mDataList, leaves the height
            // unchanged, and super still runs.
            e.printStackTrace();
        }

        super.onViewAttachedToWindow(holder);
    }

    public interface OnViewActionListener {
        void onWorkSheetViewShare(int position, WorkSheetView workSheetView);

        void onItemLongClick(int position, View view);

        void onSortLongClick(WorkSheetViewsListViewHolder holder);

        void onWorkSheetViewClick(int position, WorkSheetView view);

        void onWorkSheetTabChange(int position, WorkSheetView view);
    }

    public void setOnViewActionListener(OnViewActionListener onViewActionListener) {
        mOnViewActionListener = onViewActionListener;
    }
}
