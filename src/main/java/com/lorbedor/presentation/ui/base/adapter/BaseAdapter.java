/*
 * Drives a RecyclerView from a list of IListItem values and delegates each row's layout and
 * binding to a BaseAdapterItem that subclasses create per view type. onCreateViewHolder wraps that
 * item in a holder, which inflates the item's layout and lets it find and set up its views once.
 * onBindViewHolder then hands the item the whole list, its element, its position and the
 * select-mode flag. The header and footer counters only shift the list index used for clicks and
 * binds, while item count and view type read the list directly.
 */
package com.lorbedor.presentation.ui.base.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lorbedor.domain.viewdata.base.IListItem;
import com.lorbedor.domain.viewdata.worksheet.vm.WorksheetRecordListEntityVM;
import com.lorbedor.presentation.ui.base.adapteritem.BaseAdapterItem;
import com.lorbedor.presentation.ui.base.listener.OnItemClickListener;
import com.lorbedor.presentation.util.rx.RxViewUtil;

import java.util.List;

import rx.functions.Action1;

public abstract class BaseAdapter<T extends IListItem> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The number of header rows placed before list elements; adapter positions are reduced by it
     * to index mList.
     */
    private int mHeaderViewSize;
    private int mFooterViewSize;
    /**
     * The flag is passed to each bind, so rows already on screen reflect a change only when they
     * are rebound.
     */
    public void setmIsSelectMode(boolean mIsSelectMode) {
        this.mIsSelectMode = mIsSelectMode;
    }

    private boolean mIsSelectMode = false;
    public List<T> mList;
    public Context mContext;

    private OnItemClickListener<T> mItemClickListener;

    public BaseAdapter(Context context, List<T> list) {
        this.mContext = context;
        this.mList = list;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BaseAdapterViewHolder(parent.getContext(), parent, onCreateItem(viewType));
    }

    public abstract BaseAdapterItem onCreateItem(int viewType);

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof BaseAdapterViewHolder) {
            holder.itemView.setClickable(true);
            RxViewUtil.clicks(holder.itemView).subscribe(new Action1<Void>() {
                @Override
                public void call(Void aVoid) {
                    // The position is read at click time rather than captured at bind time,
                    // because rows can move afterwards. NO_POSITION, as for a row being removed,
                    // is ignored. The listener receives the element and the raw adapter position;
                    // for example, adapter position 3 with one header maps to mList index 2.
                    if (mItemClickListener != null && holder.getAdapterPosition() != RecyclerView.NO_POSITION) {
                        mItemClickListener.onItemClick(mList.get(holder.getAdapterPosition() - mHeaderViewSize), holder.getAdapterPosition());
                    }
                }
            });

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mItemClickListener != null && holder.getAdapterPosition() != RecyclerView.NO_POSITION) {
                        mItemClickListener.onItemClick(mList.get(holder.getAdapterPosition() - mHeaderViewSize), holder.getAdapterPosition());
                    }
                }
            });
            // The tag holds the bind-time position, which can go stale, unlike getAdapterPosition.
            holder.itemView.setTag(position);
            ((BaseAdapterViewHolder) holder).mItem.bind(mList, mList.get(holder.getAdapterPosition() - mHeaderViewSize), holder.getAdapterPosition(), mIsSelectMode);
        }
    }

    public void removeHeaderViewSize() {
        // The counters never drop below zero, so removing when none are present leaves the value
        // at 0.
        if (mHeaderViewSize > 0) {
            mHeaderViewSize = mHeaderViewSize - 1;
        }
    }

    public void addHeaderViewSize() {
        mHeaderViewSize = mHeaderViewSize + 1;
    }

    public void removeFooterViewSize() {
        if (mFooterViewSize > 0) {
            mFooterViewSize = mFooterViewSize - 1;
        }
    }

    public void addFooterViewSize() {
        mFooterViewSize = mFooterViewSize + 1;
    }

    @Override
    public int getItemCount() {
        // A null list shows zero rows.
        return mList != null ? mList.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // The value from the element's getType is what onCreateItem later receives as viewType.
        return mList.get(position).getType();
    }

    public void setOnItemClickListener(OnItemClickListener<T> listener) {
        mItemClickListener = listener;
    }

    public static class BaseAdapterViewHolder extends RecyclerView.ViewHolder {

        public BaseAdapterItem mItem;

        public BaseAdapterViewHolder(Context context, ViewGroup parent, BaseAdapterItem item) {
            // Passing attachToRoot false gives the view RecyclerView layout params without adding
            // it, since RecyclerView attaches holder views itself.
            super(LayoutInflater.from(context).inflate(item.getLayoutResId(), parent, false));
            this.mItem = item;
            mItem.bindViews(itemView);
            mItem.setViews();
        }
    }

    @Override
    public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
        try {
            // A row holding a WorksheetRecordListEntityVM is collapsed to zero height when isHide
            // is set, and restored to wrap content otherwise, each time it attaches. Any
            // exception, such as an out-of-range position or missing layout params, is printed and
            // the attach continues.
            if (mList.get(holder.getLayoutPosition()) instanceof WorksheetRecordListEntityVM) {
                if (((WorksheetRecordListEntityVM)(mList.get(holder.getLayoutPosition()))).getData().isHide) {
                    holder.itemView.getLayoutParams().height = 0;
                } else {
                    holder.itemView.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        super.onViewAttachedToWindow(holder);
    }
}
