package com.lorbedor.presentation.ui.worksheet.widget;

import android.view.View;

import com.freelib.multiitem.adapter.holder.BaseViewHolder;
import com.freelib.multiitem.adapter.holder.LoadMoreManager;
import com.freelib.multiitem.listener.OnLoadMoreListener;
import com.lorbedor.R;

/**
 * The footer row of a paged BaseItemAdapter list (the records of one kanban stage): a spinner
 * while the next page is asked for, a "no more" line once everything is loaded.
 */
public class BaseLoadMoreHolderMnager extends LoadMoreManager {

    public BaseLoadMoreHolderMnager(OnLoadMoreListener onLoadMoreListener) {
        super(onLoadMoreListener);
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_worksheet_load_more;
    }

    @Override
    public void updateLoadingMoreView(BaseViewHolder holder) {
        holder.itemView.findViewById(R.id.progress_bar).setVisibility(View.VISIBLE);
        holder.itemView.findViewById(R.id.tv_load_more).setVisibility(View.GONE);
    }

    @Override
    public void updateLoadCompletedView(BaseViewHolder holder) {
        holder.itemView.findViewById(R.id.progress_bar).setVisibility(View.GONE);
        holder.itemView.findViewById(R.id.tv_load_more).setVisibility(View.VISIBLE);
    }
}
