/*
 * Shows navigation entries with add and delete actions. The waiting-to-add mode is fixed at
 * construction, while the add-disabled flag can change and redraws every row. The action listener
 * is given to each holder when it is created, so it must be set before rows are made.
 */
package com.lorbedor.presentation.ui.app.adapter;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.lorbedor.data.model.local.app.MyNavigation;
import com.lorbedor.presentation.ui.app.viewholder.CustomNavigationViewHolder;

import java.util.ArrayList;

public class CustomNavigationAdapter extends RecyclerView.Adapter<CustomNavigationViewHolder>{
    public interface OnNavigationClickActionListener {
        void onAddClick(int pos);
        void onDeleteClick(int pos);
    }
    private ArrayList<MyNavigation> mDataList = new ArrayList<>();
    private final boolean mIsWaitAdd;
    private OnNavigationClickActionListener mOnNavigationClickActionListener;
    private boolean disableAdd;

    public CustomNavigationAdapter(ArrayList<MyNavigation> values, boolean isWaitAdd) {
        mDataList = values;
        mIsWaitAdd = isWaitAdd;
    }

    @Override
    public CustomNavigationViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CustomNavigationViewHolder(parent, mOnNavigationClickActionListener);
    }

    @Override
    public void onBindViewHolder(CustomNavigationViewHolder holder, int position) {
        // Every row gets the same two flags, so changing either affects all entries alike.
        holder.bind(mDataList.get(position), mIsWaitAdd, disableAdd);
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows.
        return mDataList != null ? mDataList.size() : 0;
    }

    public void setAddDisabled(boolean disabled) {
        disableAdd = disabled;
        notifyDataSetChanged();
    }

    public void setOnNavigationClickActionListener(OnNavigationClickActionListener listener) {
        mOnNavigationClickActionListener = listener;
    }
}
