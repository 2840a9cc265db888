/*
 * Shows attachment previews in a RecyclerView, one row per file. setPreviewInfos replaces the
 * whole list and redraws it. Each row shows the file name and a formatted size. Pictures, judged
 * by file name, get a loaded thumbnail, and other files get a fixed system icon. A tap passes the
 * row's info to the OnPreviewAction set by the host, which picks the image or file callback by the
 * same picture test.
 */
package com.lorbedor.presentation.ui.reactnative.adapter;

import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorbedor.R;
import com.lorbedor.presentation.ui.reactnative.model.AttachmentPreviewInfo;
import com.lorbedor.presentation.util.imageloader.ImageLoader;
import com.dalteza.utils.FileUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * The read-only list of a record's attachments: name and size, a thumbnail for pictures; a tap
 * previews the picture or the file.
 */
public class AttachmentPreviewAdapter extends RecyclerView.Adapter<AttachmentPreviewAdapter.PreviewViewHolder> {

    public interface OnPreviewAction {
        void onImagePreview(AttachmentPreviewInfo info);

        void onFilePreview(AttachmentPreviewInfo info);
    }

    /**
     * Starts empty and is never null, so getItemCount returns 0 before any data is set.
     */
    private List<AttachmentPreviewInfo> mPreviewInfos = new ArrayList<>();
    private OnPreviewAction mOnPreviewAction;

    public void setOnPreviewAction(OnPreviewAction onPreviewAction) {
        mOnPreviewAction = onPreviewAction;
    }

    public void setPreviewInfos(List<AttachmentPreviewInfo> previewInfos) {
        // A null list becomes an empty one. A non-null list is kept by reference, not copied, so
        // the caller's later edits to it change this adapter's data.
        mPreviewInfos = previewInfos != null ? previewInfos : new ArrayList<AttachmentPreviewInfo>();
        notifyDataSetChanged();
    }

    @Override
    public PreviewViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PreviewViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_attachment_preview, parent, false));
    }

    @Override
    public void onBindViewHolder(PreviewViewHolder holder, int position) {
        final AttachmentPreviewInfo info = mPreviewInfos.get(position);
        final boolean picture = FileUtil.isPicture(info.getFileName());
        holder.mTvName.setText(info.getFileName());
        // formatShortFileSize turns a byte count into short text for the device locale; for
        // example, 1536 bytes shows as about 1.5 kB.
        holder.mTvSize.setText(Formatter.formatShortFileSize(holder.itemView.getContext(), info.getFileSize()));
        if (picture) {
            ImageLoader.displayImage(holder.itemView.getContext(), info.getPreview_url(), holder.mIvThumb);
        } else {
            // Setting the icon here also replaces a thumbnail left behind when a picture row is
            // recycled for a non-picture file.
            holder.mIvThumb.setImageResource(android.R.drawable.ic_menu_agenda);
        }
        // The listener captures this row's info and picture flag. It is set again on every bind,
        // so a recycled row does not keep an earlier file's action.
        holder.itemView.setOnClickListener(v -> {
            // With no action set, the tap does nothing. The action is read at tap time, so one set
            // after binding still takes effect.
            if (mOnPreviewAction == null) {
                return;
            }
            if (picture) {
                mOnPreviewAction.onImagePreview(info);
            } else {
                mOnPreviewAction.onFilePreview(info);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mPreviewInfos.size();
    }

    static class PreviewViewHolder extends RecyclerView.ViewHolder {
        final ImageView mIvThumb;
        final TextView mTvName;
        final TextView mTvSize;

        PreviewViewHolder(View itemView) {
            super(itemView);
            mIvThumb = itemView.findViewById(R.id.attachment_preview_thumb);
            mTvName = itemView.findViewById(R.id.attachment_preview_name);
            mTvSize = itemView.findViewById(R.id.attachment_preview_size);
        }
    }
}
