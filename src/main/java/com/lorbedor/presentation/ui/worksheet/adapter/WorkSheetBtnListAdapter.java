/*
 * Lists WorkSheetRowBtn items, leaving each row's look to WorkSheetBtnListViewHolder.bind and each
 * tap to the listener given to that holder when it is created. The list comes from the constructor
 * and is kept as given.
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

import com.lorbedor.data.model.local.worksheet.WorkSheetRowBtn;
import com.lorbedor.presentation.ui.worksheet.viewholder.WorkSheetBtnListViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * The custom buttons of a record or a view, tinted with each button's colour; a disabled button
 * ignores taps.
 */
public class WorkSheetBtnListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<WorkSheetRowBtn> mDataList = new ArrayList<>();
    private OnRecyclerItemClickListener mOnRecyclerItemClickListener;

    public WorkSheetBtnListAdapter(ArrayList<WorkSheetRowBtn> dataList) {
        // The caller's list is kept without a copy; a null list gives zero rows through
        // getItemCount.
        mDataList = dataList;
    }

    public void setOnRecyclerClickListener(OnRecyclerItemClickListener listener) {
        mOnRecyclerItemClickListener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The listener is read only here, so holders created before setOnRecyclerClickListener
        // keep the one they were built with.
        return new WorkSheetBtnListViewHolder(parent, mOnRecyclerItemClickListener);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        WorkSheetRowBtn item = mDataList.get(position);
        ((WorkSheetBtnListViewHolder) viewHolder).bind(item);
    }

    @Override
    public int getItemCount() {
        return mDataList == null ? 0 : mDataList.size();
    }

}
