/*
 * Shows two lists in one list view, with uploads first and file-centre nodes after them, and binds
 * each row's name, status and delete cross. Both lists are held by reference, so a delete removes
 * the item from the caller's own list before the adapter refreshes. Uploads are removed under a
 * lock on their list; nodes are not.
 */
package com.lorbedor.app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lorbedor.R;
import com.lorbedor.app.entity.UploadInfo;
import com.lorbedor.app.enums.LoadStatus;
import com.lorbedor.app.models.FileNode;

import java.util.List;

/**
 * The files attached to a post: the uploaded ones (with how far their upload has gone) and then
 * those referenced from the file centre. The cross takes one off the post (an upload in progress
 * is paused first).
 */
public class UploadFileListAdapter extends BaseAdapter {

    private final Context context;
    private final List<UploadInfo> files;
    private final List<FileNode> fileNodes;

    public UploadFileListAdapter(Context context, List<UploadInfo> files, List<FileNode> fileNodes) {
        this.context = context;
        this.files = files;
        this.fileNodes = fileNodes;
    }

    @Override
    public int getCount() {
        return files.size() + fileNodes.size();
    }

    @Override
    public Object getItem(int position) {
        // With 2 uploads and 3 nodes, position 1 is files[1] and position 3 is fileNodes[1].
        return position < files.size() ? files.get(position) : fileNodes.get(position - files.size());
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Recycled rows keep their old text, so both name and status are set on every path below.
        View view = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.gen2_item_upload_file, parent, false);
        TextView name = (TextView) view.findViewById(R.id.tv_upload_file_name);
        TextView status = (TextView) view.findViewById(R.id.tv_upload_file_status);
        final Object item = getItem(position);
        if (item instanceof UploadInfo) {
            UploadInfo info = (UploadInfo) item;
            name.setText(info.getName());
            if (info.getLoadStatus() == LoadStatus.Fail) {
                status.setText(R.string.gen2_upload_failed);
            } else if (info.getLoadStatus() == LoadStatus.Done) {
                status.setText("");
            } else {
                // Any state other than Fail or Done shows the progress cut to a whole percent, so
                // 42.7 shows as 42%.
                status.setText((int) info.getProgress() + "%");
            }
        } else {
            name.setText(((FileNode) item).getName());
            status.setText("");
        }
        // The listener captures the bound item, not its position, so it removes that object even
        // if rows have shifted.
        view.findViewById(R.id.iv_upload_file_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (item instanceof UploadInfo) {
                    // The upload is paused and removed in one block under the list's lock.
                    synchronized (files) {
                        ((UploadInfo) item).setPause(true);
                        files.remove(item);
                    }
                } else {
                    fileNodes.remove(item);
                }
                notifyDataSetChanged();
            }
        });
        return view;
    }
}
