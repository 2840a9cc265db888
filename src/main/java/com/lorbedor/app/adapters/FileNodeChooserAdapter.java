/*
 * Lists the nodes of one folder in a RecyclerView, each row showing a folder or file-type icon,
 * the name, an optional star for folders and, in choosing mode, a check box on files. The nodes
 * are copied into the adapter's own list, and setData replaces them. The selection is a separate
 * list matched by node id, and setData never clears it, so checked files stay checked when another
 * folder's nodes are loaded. The row tap is reported to a listener; the screen decides whether to
 * call toggleSelected or open a folder.
 */
package com.lorbedor.app.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorbedor.R;
import com.lorbedor.app.models.FileNode;
import com.dalteza.utils.FileUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * The rows of a file-centre folder: icon (folder or the file's kind), name and, when starring is
 * shown, the star. In choosing mode files carry a check box and the checked ones are kept
 * (getSelectedNodes) across folders.
 */
public class FileNodeChooserAdapter extends RecyclerView.Adapter<FileNodeChooserAdapter.NodeHolder> {

    /** A tap on a row: the row view and its position. */
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    private final Context mContext;
    /**
     * The adapter's own copy: later changes to the list the caller passed in do not reach it until
     * setData is called.
     */
    private final List<FileNode> mNodes = new ArrayList<>();
    /**
     * Checked nodes in the order they were checked. Matching is by id, not by object, so a file
     * loaded again as a new FileNode instance still reads as checked.
     */
    private final ArrayList<FileNode> mSelected = new ArrayList<>();
    private final boolean mShowStar;
    private final boolean mChoosable;
    private OnItemClickListener mListener;

    public FileNodeChooserAdapter(Context context, List<FileNode> nodes, boolean showStar, boolean choosable) {
        mContext = context;
        if (nodes != null) {
            mNodes.addAll(nodes);
        }
        mShowStar = showStar;
        mChoosable = choosable;
    }

    public void setData(List<FileNode> nodes) {
        mNodes.clear();
        if (nodes != null) {
            mNodes.addAll(nodes);
        }
        notifyDataSetChanged();
    }

    public FileNode getItem(int position) {
        // Positions out of range, including -1 from a row that is being removed, give null instead
        // of throwing.
        return position >= 0 && position < mNodes.size() ? mNodes.get(position) : null;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }

    public ArrayList<FileNode> getSelectedNodes() {
        // Returns the live selection list, not a copy, so changes the caller makes to it change
        // what isSelected reports.
        return mSelected;
    }

    public boolean isSelected(FileNode node) {
        return indexOfSelected(node) >= 0;
    }

    /**
     * Checks the node, or unchecks it when it was checked.
     */
    public void toggleSelected(FileNode node) {
        // The same call checks or unchecks the node, e.g. toggling an unchecked file adds it, and
        // toggling it again removes it.
        int index = indexOfSelected(node);
        if (index >= 0) {
            mSelected.remove(index);
        } else {
            mSelected.add(node);
        }
        // Every row is rebound, because the node may sit at any position, or not be in the current
        // folder at all.
        notifyDataSetChanged();
    }

    /**
     * A linear scan comparing ids with equals. A checked entry whose id is null never matches, and
     * neither does a node whose own id is null.
     */
    private int indexOfSelected(FileNode node) {
        for (int i = 0; i < mSelected.size(); i++) {
            if (mSelected.get(i).getId() != null && mSelected.get(i).getId().equals(node.getId())) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public NodeHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new NodeHolder(LayoutInflater.from(mContext).inflate(R.layout.gen2_item_file_node, parent, false));
    }

    @Override
    public void onBindViewHolder(NodeHolder holder, int position) {
        FileNode node = mNodes.get(position);
        holder.tvName.setText(node.getName());
        holder.ivIcon.setImageResource(node.isFolder() ? R.drawable.wenjianjia_2 : FileUtil.getFileTypeImgRes(node.getName()));
        // The star shows only on folders, and only when starring is on. Its selected state still
        // follows getStar() == 1 even while it is hidden.
        holder.ivStar.setVisibility(mShowStar && node.isFolder() ? View.VISIBLE : View.GONE);
        holder.ivStar.setSelected(node.getStar() == 1);
        // Folders never get a check box, and choosing mode off hides the box on every row.
        boolean checkable = mChoosable && !node.isFolder();
        holder.cbSelect.setVisibility(checkable ? View.VISIBLE : View.GONE);
        // setChecked runs on every bind, so a reused holder does not keep the tick of the node it
        // showed before.
        holder.cbSelect.setChecked(checkable && isSelected(node));
    }

    @Override
    public int getItemCount() {
        return mNodes.size();
    }

    class NodeHolder extends RecyclerView.ViewHolder {
        final ImageView ivIcon;
        final TextView tvName;
        final ImageView ivStar;
        final CheckBox cbSelect;

        NodeHolder(View itemView) {
            super(itemView);
            ivIcon = (ImageView) itemView.findViewById(R.id.iv_file_node_icon);
            tvName = (TextView) itemView.findViewById(R.id.tv_file_node_name);
            ivStar = (ImageView) itemView.findViewById(R.id.iv_file_node_star);
            cbSelect = (CheckBox) itemView.findViewById(R.id.cb_file_node_select);
            // The box is not clickable, so taps reach the row listener. Ticks change only through
            // toggleSelected followed by a rebind.
            cbSelect.setClickable(false);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        mListener.onItemClick(v, getAdapterPosition());
                    }
                }
            });
        }
    }
}
