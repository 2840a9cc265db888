package com.lorbedor.app.viewholders;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.lorbedor.app.listeners.FileListener;
import com.lorbedor.app.listeners.FolderListener;

/**
 * Row holder of the file and transfer lists: a tap on the row goes to the FileListener, a long
 * press to the FolderListener, with the row's position. Either may be null; then the row does
 * not take that gesture.
 */
public class BaseLoadViewHolder extends RecyclerView.ViewHolder {

    protected FileListener mFileListener;
    protected FolderListener mFolderListener;

    public BaseLoadViewHolder(View itemView, final FileListener fileListener, final FolderListener folderListener) {
        super(itemView);
        mFileListener = fileListener;
        mFolderListener = folderListener;
        if (fileListener != null) {
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    fileListener.onItemClick(v, getLayoutPosition());
                }
            });
        }
        if (folderListener != null) {
            itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    return folderListener.onItemLongClick(v, getLayoutPosition());
                }
            });
        }
    }
}
