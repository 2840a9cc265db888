/*
 * Shows a list of URL strings, one MessageWorkflowMoreActionViewHolder per entry, with taps
 * reported through the click listener set beforehand.
 */
package com.lorbedor.presentation.ui.message.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.lorbedor.app.interfaces.OnRecyclerItemClickListener;
import com.lorbedor.presentation.ui.message.viewholder.MessageWorkflowMoreActionViewHolder;

import java.util.ArrayList;

public class MessageWorkflowMoreActionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final Context mContext;
    /**
     * Held by reference, so edits to the caller's list appear only after the adapter is notified.
     */
    private final ArrayList<String> mUrls;

    private OnRecyclerItemClickListener mListener;

    public MessageWorkflowMoreActionAdapter(Context context, ArrayList<String> urls) {
        mContext = context;
        mUrls = urls;
    }

    /**
     * The listener reaches only holders created after this call, because onCreateViewHolder reads
     * it when it builds each holder.
     */
    public void setOnItemClickListener(OnRecyclerItemClickListener listener) {
        mListener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MessageWorkflowMoreActionViewHolder(parent, mListener);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Each holder receives the URL string at its position.
        if (holder instanceof MessageWorkflowMoreActionViewHolder) {
            ((MessageWorkflowMoreActionViewHolder) holder).bind(mUrls.get(position));
        }
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows.
        return mUrls != null ? mUrls.size() : 0;
    }
}
