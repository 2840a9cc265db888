/*
 * Binds a list of Nodes to rows inflated from item_common_file. Each FileViewHolder receives one
 * shared click callback, and the hide-action flag is passed on every bind.
 */
package com.lorbedor.presentation.ui.knowledge.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.lorbedor.R;
import com.lorbedor.data.model.net.knowledge.Node;
import com.lorbedor.presentation.ui.knowledge.viewholder.FileViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * The files and folders of one page. The list is held as given (the presenter's list or the
 * search results), so changes to it show after a notify call.
 */
public class CommonFileAdapter extends RecyclerView.Adapter<FileViewHolder> {

    private final Context mContext;
    private List<Node> mNodes;
    private final boolean mHideAction;
    private FileViewHolder.OnFileItemClickAction mOnFileItemClickAction;

    /**
     * hideAction: rows without the action button.
     */
    public CommonFileAdapter(Context context, List<Node> nodes, boolean hideAction) {
        mContext = context;
        // A null list becomes an empty one, so getItemCount returns 0 rather than throwing.
        mNodes = nodes != null ? nodes : new ArrayList<Node>();
        mHideAction = hideAction;
    }

    public void setOnFileItemClickAction(FileViewHolder.OnFileItemClickAction action) {
        mOnFileItemClickAction = action;
    }

    public void setData(List<Node> nodes) {
        mNodes = nodes != null ? nodes : new ArrayList<Node>();
        // Redraws every row, since the new list may differ in size and order from the old one.
        notifyDataSetChanged();
    }

    public Node getItem(int position) {
        // Throws IndexOutOfBoundsException for a position outside the list, so pass a position
        // taken from a bound row.
        return mNodes.get(position);
    }

    @Override
    public FileViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The callback is captured when a holder is created, so setOnFileItemClickAction must run
        // before the first layout. Holders made earlier keep the earlier, possibly null, callback.
        return new FileViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_common_file, parent, false),
                mOnFileItemClickAction);
    }

    @Override
    public void onBindViewHolder(FileViewHolder holder, int position) {
        holder.bind(mNodes.get(position), mHideAction);
    }

    @Override
    public int getItemCount() {
        return mNodes.size();
    }
}
