/*
 * Shows PDABindBtn entries as PDABindBtnListViewHolder rows that report long clicks through a
 * shared listener. The listener is handed to each holder when it is created, and each bind passes
 * the button at that position. The list is the caller's reference, not a copy.
 */
package com.lorbedor.presentation.ui.mine.adapter;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.lorbedor.app.interfaces.OnRecyclerItemLongClickListener;
import com.lorbedor.data.model.local.app.PDABindBtn;
import com.lorbedor.presentation.ui.mine.viewholder.PDABindBtnListViewHolder;

import java.util.ArrayList;
import java.util.List;

public class PDABindBtnListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{
    private List<PDABindBtn> mBtnList = new ArrayList<>();

    private OnRecyclerItemLongClickListener mOnRecyclerItemLongClickListener;

    public PDABindBtnListAdapter(List<PDABindBtn> btnList) {
        super();
        // Replaces the default empty list, so a null argument is kept as null; getItemCount then
        // reports zero rows.
        mBtnList = btnList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Holders keep the listener present at creation, so set it before the list is first shown.
        return new PDABindBtnListViewHolder(parent, mOnRecyclerItemLongClickListener);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Holders of any other type are skipped without binding.
        if (holder instanceof PDABindBtnListViewHolder) {
            ((PDABindBtnListViewHolder) holder).bind(mBtnList.get(position));
        }
    }

    @Override
    public int getItemCount() {
        return mBtnList != null ? mBtnList.size() : 0;
    }

    /**
     * Changing the listener later affects only holders created after the call.
     */
    public void setonRecyclerViewLongClickListener(OnRecyclerItemLongClickListener onRecyclerViewLongClickListener) {
        this.mOnRecyclerItemLongClickListener = onRecyclerViewLongClickListener;
    }
}
