/*
 * Backs a RecyclerView list of AppWorkSheet entries, one WidgetSelectWorkSheetViewHolder per row.
 * Each bind gets only the row's own item. Clicks go to the listener that was set when each holder
 * was created.
 */
package com.lorbedor.widget.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lorbedor.app.interfaces.OnRecyclerItemClickListener;
import com.lorbedor.data.model.net.app.AppWorkSheet;
import com.lorbedor.widget.viewholder.WidgetSelectWorkSheetViewHolder;

import java.util.ArrayList;

public class WidgetSelectWorkSheetAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

    /**
     * Replaced by the constructor argument and by later setDataList calls. A null value yields a
     * count of 0.
     */
    public ArrayList<AppWorkSheet> mDataList = new ArrayList<>();
    private OnRecyclerItemClickListener mOnRecyclerItemClickListener;

    public WidgetSelectWorkSheetAdapter(ArrayList<AppWorkSheet> dataList) {
        mDataList = dataList;
    }

    public void setDataList(ArrayList<AppWorkSheet> dataList) {
        mDataList = dataList;
        // Rebinds every row, since the whole list reference has changed.
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // Passes the listener current at creation time, so it should be set before rows are first
        // made.
        return new WidgetSelectWorkSheetViewHolder(viewGroup, mOnRecyclerItemClickListener);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if(holder instanceof WidgetSelectWorkSheetViewHolder) {
            ((WidgetSelectWorkSheetViewHolder)holder).bind(mDataList.get(position));
        }
    }

    @Override
    public int getItemCount() {
        return mDataList == null ? 0 : mDataList.size();
    }

    public void setOnRecyclerClickListener(OnRecyclerItemClickListener OnRecyclerItemClickListener) {
        this.mOnRecyclerItemClickListener = OnRecyclerItemClickListener;
    }

    public AppWorkSheet getItem(int i) {
        // Delegates to ArrayList.get, which throws IndexOutOfBoundsException when i is outside the
        // list.
        return mDataList.get(i);
    }
}
