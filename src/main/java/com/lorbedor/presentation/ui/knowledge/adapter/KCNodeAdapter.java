/*
 * Shows a list of Nodes in item_kc_node_select rows. Taps go through a FileViewHolder callback
 * that maps the row position back to a Node before calling the listener. The check box state is
 * copied from the Node only at bind time, so flipping isSelected needs a notify call before the
 * row changes.
 */
package com.lorbedor.presentation.ui.knowledge.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;

import com.lorbedor.R;
import com.lorbedor.data.model.net.knowledge.Node;
import com.lorbedor.presentation.ui.knowledge.viewholder.FileViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * Knowledge nodes to pick from: a tap on a row goes to onClick (open a folder, or select a file:
 * Node.isSelected shows as the row's check box), the row's button to onAction.
 */
public class KCNodeAdapter extends RecyclerView.Adapter<FileViewHolder> {

    private final Context mContext;
    /**
     * Starts empty, so getItemCount is 0 before setData is called.
     */
    private List<Node> mNodes = new ArrayList<>();
    private final boolean mShowAction;
    private OnNodeClickListener mClickListener;

    public KCNodeAdapter(Context context, boolean showAction) {
        mContext = context;
        mShowAction = showAction;
    }

    public void setClickListener(OnNodeClickListener clickListener) {
        mClickListener = clickListener;
    }

    public void setData(List<Node> nodes) {
        mNodes = nodes != null ? nodes : new ArrayList<Node>();
        notifyDataSetChanged();
    }

    public List<Node> getData() {
        // Returns the held list itself, so edits to it, such as flipping isSelected, show only
        // after a notify call.
        return mNodes;
    }

    @Override
    public FileViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_kc_node_select, parent, false);
        return new FileViewHolder(view, new FileViewHolder.OnFileItemClickAction() {
            @Override
            public void onClickItem(int position) {
                // The listener is read at tap time, so it can be set after rows exist. A position
                // outside the list, such as -1, is dropped without a call.
                if (mClickListener != null && position >= 0 && position < mNodes.size()) {
                    mClickListener.onClick(mNodes.get(position));
                }
            }

            @Override
            public void onClickAction(int position) {
                if (mClickListener != null && position >= 0 && position < mNodes.size()) {
                    mClickListener.onAction(mNodes.get(position));
                }
            }
        });
    }

    @Override
    public void onBindViewHolder(FileViewHolder holder, int position) {
        Node node = mNodes.get(position);
        // The holder takes a hide flag, so the show flag is inverted here.
        holder.bind(node, !mShowAction);
        CheckBox checkBox = (CheckBox) holder.itemView.findViewById(R.id.cb_select);
        // INVISIBLE rather than GONE keeps the check box's space in folder rows.
        checkBox.setVisibility(node.type == Node.TYPE_FOLDER ? View.INVISIBLE : View.VISIBLE);
        checkBox.setChecked(node.isSelected);
    }

    @Override
    public int getItemCount() {
        return mNodes.size();
    }

    public interface OnNodeClickListener {
        void onClick(Node node);

        void onAction(Node node);
    }
}
