/*
 * Lists MessageWorkflow items through MessageBaseAdapter and can bind a pending-count row from
 * mPendingCount. setPendingCount stores the count and notifies position 0 with KEY_UPDATE_PENDING.
 * The payload overload then rebinds only a pending holder there instead of the whole row. Full
 * binds of normal rows go to the base adapter, and holders report taps through ActionListener.
 */
package com.lorbedor.presentation.ui.message.adapter;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.lorbedor.data.model.local.message.MessageWorkflow;
import com.lorbedor.presentation.ui.message.viewholder.MessageBaseViewHolder;
import com.lorbedor.presentation.ui.message.viewholder.MessageWorkflowPendingViewHolder;
import com.lorbedor.presentation.ui.message.viewholder.MessageWorkflowViewHolder;
import com.lorbedor.presentation.util.rx.RxViewUtil;

import java.util.List;

import rx.functions.Action1;

public class MessageWorkflowAdapter extends MessageBaseAdapter<MessageWorkflow, RecyclerView.ViewHolder> {

    private static final int TYPE_PENDING = 0;
    private static final int TYPE_NORMAL = 1;
    /**
     * Compared with equals in the payload overload, so any equal string triggers the pending
     * refresh.
     */
    public static final String KEY_UPDATE_PENDING = "update_pending";

    private ActionListener mActionListener;

    /**
     * Holds -1 until setPendingCount is called; the pending holder is bound with whatever value is
     * here.
     */
    private int mPendingCount = -1;

    public void setActionListener(ActionListener actionListener) {
        mActionListener = actionListener;
    }

    public void setPendingCount(int pendingCount) {
        mPendingCount = pendingCount;
        notifyItemChanged(0, KEY_UPDATE_PENDING);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_PENDING) {
            return new MessageWorkflowPendingViewHolder(parent);
        }
        return new MessageWorkflowViewHolder(parent, mActionListener);
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
        // No payload means a full bind, which goes through the base implementation.
        if (payloads.isEmpty()) {
            super.onBindViewHolder(holder, position, payloads);
        } else {
            for (Object payload : payloads) {
                // Other payloads, and holders of other kinds at position 0, are left unchanged.
                if (payload.equals(KEY_UPDATE_PENDING) && holder instanceof MessageWorkflowPendingViewHolder) {
                    ((MessageWorkflowPendingViewHolder) holder).bind(mPendingCount);
                }
            }
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int viewType = getItemViewType(position);
        switch (viewType) {
            case TYPE_PENDING:
                ((MessageWorkflowPendingViewHolder) holder).bind(mPendingCount);
                RxViewUtil.clicks(holder.itemView).subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        if (mActionListener != null) {
                            mActionListener.todoClick();
                        }
                    }
                });
                break;
            case TYPE_NORMAL:
                // Normal rows are bound by MessageBaseAdapter from its own item data.
                super.onBindViewHolder(holder, position);
                break;
        }
    }


    @Override
    public int getItemCount() {
        return super.getItemCount();
    }

    @Override
    public int getItemViewType(int position) {
        // Every position reports TYPE_NORMAL, so onCreateViewHolder builds
        // MessageWorkflowViewHolder rows with the current listener.
        return TYPE_NORMAL;
    }

    public interface ActionListener extends MessageBaseViewHolder.ActionListener {
        void todoClick();
    }
}
