/*
 * Backs a RecyclerView list of CustomPageData.CustomPageComponent entries, shown through
 * WidgetSelectComponentViewHolder. Each bind gets the row's component and the widget type supplied
 * to the constructor. New holders receive the listener most recently set with
 * setOnRecyclerClickListener.
 */
package com.lorbedor.widget.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lorbedor.app.interfaces.OnRecyclerItemClickListener;
import com.lorbedor.data.model.net.worksheet.CustomPageData;
import com.lorbedor.widget.viewholder.WidgetSelectComponentViewHolder;

import java.util.ArrayList;

public class WidgetSelectComponentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

    /**
     * The initial empty list is replaced by the constructor argument. Passing null makes
     * getItemCount return 0.
     */
    public ArrayList<CustomPageData.CustomPageComponent> mDataList = new ArrayList<>();
    private OnRecyclerItemClickListener mOnRecyclerItemClickListener;
    /**
     * Constant for the adapter's life; every row is bound with this same value.
     */
    private final int mWidgetType;

    public WidgetSelectComponentAdapter(ArrayList<CustomPageData.CustomPageComponent> dataList, int widgetType) {
        mDataList = dataList;
        mWidgetType = widgetType;
    }

    public void setDataList(ArrayList<CustomPageData.CustomPageComponent> dataList) {
        mDataList = dataList;
        // Notifies a full data change, so all visible rows are rebound against the new list.
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // The listener is read at this moment; changing it later does not reach holders that
        // already exist.
        return new WidgetSelectComponentViewHolder(viewGroup, mOnRecyclerItemClickListener);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if(holder instanceof WidgetSelectComponentViewHolder) {
            ((WidgetSelectComponentViewHolder)holder).bind(mDataList.get(position), mWidgetType);
        }
    }

    @Override
    public int getItemCount() {
        return mDataList == null ? 0 : mDataList.size();
    }

    public void setOnRecyclerClickListener(OnRecyclerItemClickListener OnRecyclerItemClickListener) {
        this.mOnRecyclerItemClickListener = OnRecyclerItemClickListener;
    }

    public CustomPageData.CustomPageComponent getItem(int i) {
        // No bounds check is done here, so an invalid i throws IndexOutOfBoundsException.
        return mDataList.get(i);
    }
}
