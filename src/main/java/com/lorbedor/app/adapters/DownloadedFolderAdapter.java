/*
 * Shows a list of downloaded entries in a RecyclerView, one gen2_item_file_node row each, with the
 * entry's name and an icon. Folders get the fixed folder drawable; for files FileUtil picks the
 * icon from the name. Rows appear in the list's own order. Taps go to an optional listener with
 * the row's position, read at the moment of the tap.
 */
package com.lorbedor.app.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorbedor.R;
import com.lorbedor.app.entity.DownloadInfo;
import com.dalteza.utils.FileUtil;

import java.util.List;

/**
 * The entries of a downloaded folder: folders first (icon of a folder), then files with their
 * kind's icon, name and size.
 */
public class DownloadedFolderAdapter extends RecyclerView.Adapter<DownloadedFolderAdapter.EntryHolder> {

    /** A tap on an entry: the row view and its position. */
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    private final Context mContext;
    /**
     * The caller's list, held by reference: positions index straight into it, so a caller that
     * changes it must notify the adapter.
     */
    private final List<DownloadInfo> mInfos;
    /**
     * Optional; while it is null, taps on rows do nothing.
     */
    private OnItemClickListener mListener;

    public DownloadedFolderAdapter(Context context, List<DownloadInfo> infos) {
        mContext = context;
        mInfos = infos;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }

    @Override
    public EntryHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new EntryHolder(LayoutInflater.from(mContext).inflate(R.layout.gen2_item_file_node, parent, false));
    }

    @Override
    public void onBindViewHolder(EntryHolder holder, int position) {
        DownloadInfo info = mInfos.get(position);
        holder.tvName.setText(info.getName());
        // The icon is set on every bind, so a reused holder never keeps the icon of a different
        // entry.
        holder.ivIcon.setImageResource(info.isFolder() ? R.drawable.wenjianjia_2 : FileUtil.getFileTypeImgRes(info.getName()));
    }

    @Override
    public int getItemCount() {
        return mInfos.size();
    }

    class EntryHolder extends RecyclerView.ViewHolder {
        final ImageView ivIcon;
        final TextView tvName;

        EntryHolder(View itemView) {
            super(itemView);
            ivIcon = (ImageView) itemView.findViewById(R.id.iv_file_node_icon);
            tvName = (TextView) itemView.findViewById(R.id.tv_file_node_name);
            // The shared row layout also has a star and a check box. They are hidden once, when
            // the holder is made, and binding never shows them again, so they stay hidden on
            // reused rows.
            itemView.findViewById(R.id.iv_file_node_star).setVisibility(View.GONE);
            itemView.findViewById(R.id.cb_file_node_select).setVisibility(View.GONE);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        // getAdapterPosition is read when the tap happens, so it follows later
                        // inserts and moves. During a layout change it can be -1 (NO_POSITION),
                        // and that value reaches the listener as it is.
                        mListener.onItemClick(v, getAdapterPosition());
                    }
                }
            });
        }
    }
}
