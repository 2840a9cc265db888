/*
 * Lists File objects in a RecyclerView and reports taps. setData swaps in the list and the set of
 * ticked absolute paths and redraws every row. onBindViewHolder draws a directory with the folder
 * icon, no info text and no box. It draws a file with its type icon and formatted size, plus, in
 * multi-select mode only, a box ticked when its absolute path is in the set. The adapter neither
 * sorts nor filters, so rows follow the given list order.
 */
package com.lorbedor.presentation.ui.file.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorbedor.R;
import com.dalteza.utils.FileUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * The entries of one folder of the device: folders first, then files with their size. Files in
 * checked show a ticked box (multi-select pickers).
 */
public class LocalFileAdapter extends RecyclerView.Adapter<LocalFileAdapter.FileHolder> {

    private final Context mContext;
    private final boolean mMultiSelect;
    private List<File> mFiles = new ArrayList<>();
    /**
     * Absolute paths of ticked files; a null set ticks nothing.
     */
    private Set<String> mChecked;
    private OnFileClickListener mListener;

    public LocalFileAdapter(Context context, boolean multiSelect) {
        mContext = context;
        mMultiSelect = multiSelect;
    }

    public void setListener(OnFileClickListener listener) {
        mListener = listener;
    }

    /**
     * Both the list and the set are kept by reference, not copied, so changing either afterwards
     * needs another setData or notify call to redraw.
     */
    public void setData(List<File> files, Set<String> checked) {
        mFiles = files;
        mChecked = checked;
        notifyDataSetChanged();
    }

    @Override
    public FileHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final FileHolder holder = new FileHolder(LayoutInflater.from(mContext).inflate(R.layout.item_local_file, parent, false));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time rather than captured at creation, so a reused
                // holder reports its current entry. The range check skips clicks while the holder
                // has no position (-1) or after setData shrank the list.
                int position = holder.getLayoutPosition();
                if (mListener != null && position >= 0 && position < mFiles.size()) {
                    mListener.onFileClick(mFiles.get(position));
                }
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(FileHolder holder, int position) {
        File file = mFiles.get(position);
        holder.mTvName.setText(file.getName());
        if (file.isDirectory()) {
            holder.mIvIcon.setImageResource(R.drawable.wenjianjia_2);
            holder.mTvInfo.setText("");
            holder.mCbSelect.setVisibility(View.GONE);
        } else {
            holder.mIvIcon.setImageResource(FileUtil.getFileTypeImgRes(file.getName()));
            holder.mTvInfo.setText(FileUtil.getFormatSize(file.length()));
            holder.mCbSelect.setVisibility(mMultiSelect ? View.VISIBLE : View.GONE);
            holder.mCbSelect.setChecked(mChecked != null && mChecked.contains(file.getAbsolutePath()));
        }
    }

    @Override
    public int getItemCount() {
        return mFiles.size();
    }

    public interface OnFileClickListener {
        void onFileClick(File file);
    }

    static class FileHolder extends RecyclerView.ViewHolder {
        final ImageView mIvIcon;
        final TextView mTvName;
        final TextView mTvInfo;
        final CheckBox mCbSelect;

        FileHolder(View itemView) {
            super(itemView);
            mIvIcon = (ImageView) itemView.findViewById(R.id.iv_icon);
            mTvName = (TextView) itemView.findViewById(R.id.tv_name);
            mTvInfo = (TextView) itemView.findViewById(R.id.tv_info);
            mCbSelect = (CheckBox) itemView.findViewById(R.id.cb_select);
        }
    }
}
