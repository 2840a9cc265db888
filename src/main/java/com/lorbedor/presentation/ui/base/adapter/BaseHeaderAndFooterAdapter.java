package com.lorbedor.presentation.ui.base.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.lorbedor.domain.viewdata.base.IListItem;

import java.util.List;

/**
 * A BaseAdapter with at most one header view before the list rows and one footer view after them
 * (an empty-state layout, a loading footer). The header shifts the rows by one position; the
 * header and footer sizes kept by BaseAdapter follow the views added and removed here.
 */
public abstract class BaseHeaderAndFooterAdapter<T extends IListItem> extends BaseAdapter<T> {

    /**
     * View types of the header and footer rows; list items use their own (getType()) values.
     */
    public static final int TYPE_HEADER = Integer.MIN_VALUE;
    public static final int TYPE_FOOTER = Integer.MIN_VALUE + 1;

    private View mHeaderView;
    private View mFooterView;

    public BaseHeaderAndFooterAdapter(Context context, List<T> list) {
        super(context, list);
    }

    public View getHeaderView() {
        return mHeaderView;
    }

    public View getFooterView() {
        return mFooterView;
    }

    public void addHeaderView(View headerView) {
        if (headerView == null || mHeaderView == headerView) {
            return;
        }
        if (mHeaderView == null) {
            addHeaderViewSize();
        }
        mHeaderView = headerView;
        notifyDataSetChanged();
    }

    public void removeHeaderView(View headerView) {
        if (headerView != null && mHeaderView == headerView) {
            mHeaderView = null;
            removeHeaderViewSize();
            notifyDataSetChanged();
        }
    }

    public void addFooterView(View footerView) {
        if (footerView == null || mFooterView == footerView) {
            return;
        }
        if (mFooterView == null) {
            addFooterViewSize();
        }
        mFooterView = footerView;
        notifyDataSetChanged();
    }

    public void removeFooterView(View footerView) {
        if (footerView != null && mFooterView == footerView) {
            mFooterView = null;
            removeFooterViewSize();
            notifyDataSetChanged();
        }
    }

    private int getHeaderCount() {
        return mHeaderView != null ? 1 : 0;
    }

    /**
     * Number of list rows, without the header and footer.
     */
    public int getDataCount() {
        return super.getItemCount();
    }

    @Override
    public int getItemCount() {
        return getHeaderCount() + getDataCount() + (mFooterView != null ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        if (mHeaderView != null && position == 0) {
            return TYPE_HEADER;
        }
        if (mFooterView != null && position == getHeaderCount() + getDataCount()) {
            return TYPE_FOOTER;
        }
        return super.getItemViewType(position - getHeaderCount());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_HEADER || viewType == TYPE_FOOTER) {
            return new HeaderFooterViewHolder(new FrameLayout(parent.getContext()));
        }
        return super.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof HeaderFooterViewHolder) {
            // The header or footer may have been replaced since the holder was made, so the
            // current view is put into the holder's frame on every bind.
            View view = getItemViewType(position) == TYPE_HEADER ? mHeaderView : mFooterView;
            ((HeaderFooterViewHolder) holder).show(view);
            return;
        }
        super.onBindViewHolder(holder, position);
    }

    /**
     * The holder of the header or footer row: a frame that shows the current header or footer
     * view, sized as that view asks.
     */
    public static class HeaderFooterViewHolder extends RecyclerView.ViewHolder {
        public HeaderFooterViewHolder(FrameLayout itemView) {
            super(itemView);
        }

        void show(View view) {
            FrameLayout frame = (FrameLayout) itemView;
            if (view == null || (frame.getChildCount() == 1 && frame.getChildAt(0) == view)) {
                return;
            }
            frame.removeAllViews();
            // A view can have one parent only: one still held by another holder is taken out first.
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            ViewGroup.LayoutParams lp = view.getLayoutParams();
            int width = lp != null ? lp.width : ViewGroup.LayoutParams.MATCH_PARENT;
            int height = lp != null ? lp.height : ViewGroup.LayoutParams.WRAP_CONTENT;
            frame.setLayoutParams(new RecyclerView.LayoutParams(width, height));
            frame.addView(view, new FrameLayout.LayoutParams(width, height));
        }
    }
}
