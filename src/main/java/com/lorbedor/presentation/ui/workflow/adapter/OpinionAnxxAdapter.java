/*
 * Backs a RecyclerView with an ordered list of attachment upload records and redraws rows as their
 * uploads move on. Callers append records with addData and later pass the record back to
 * updateItem or removeItem, which find its row even after earlier removals shifted it. A close tap
 * removes nothing by itself; the listener gets the record and its current position and has to call
 * removeItem.
 */
package com.lorbedor.presentation.ui.workflow.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorbedor.R;
import com.lorbedor.presentation.ui.reactnative.model.AttachmentUploadInfo;
import com.lorbedor.presentation.util.imageloader.ImageLoader;
import com.dalteza.utils.FileUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * The attachments added to an opinion, each with its upload state (percent while uploading, a
 * retry hint on failure) and a button that removes it.
 */
public class OpinionAnxxAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Rows index straight into this list, so it only changes through the methods below, each of
     * which sends the matching notify call.
     */
    private final List<AttachmentUploadInfo> mDataList = new ArrayList<>();
    private OnCloseClickListener mOnCloseClickListener;

    public interface OnCloseClickListener {
        void onCloseClickListener(AttachmentUploadInfo antInfo, int position);
    }

    public void setOnCloseClickListenr(OnCloseClickListener listener) {
        mOnCloseClickListener = listener;
    }

    /**
     * Appends the attachments and returns the position of the first of them.
     */
    public int addData(List<AttachmentUploadInfo> list) {
        int start = mDataList.size();
        mDataList.addAll(list);
        // Example: with 2 rows and 3 new records, start is 2 and rows 2 to 4 are announced as
        // inserted.
        notifyItemRangeInserted(start, list.size());
        return start;
    }

    /**
     * Appends the attachment and returns its position.
     */
    public int addData(AttachmentUploadInfo info) {
        mDataList.add(info);
        notifyItemInserted(mDataList.size() - 1);
        return mDataList.size() - 1;
    }

    /**
     * Redraws the attachment at position (its upload moved on); nothing when it is no longer
     * there.
     */
    public void updateItem(AttachmentUploadInfo info, int position) {
        // Fast path when the stored position still holds this very object (compared by reference);
        // otherwise earlier removals shifted rows and the record is looked up with indexOf, which
        // compares with equals. A record already removed gives -1, and nothing is redrawn.
        if (position >= 0 && position < mDataList.size() && mDataList.get(position) == info) {
            notifyItemChanged(position);
        } else {
            int index = mDataList.indexOf(info);
            if (index >= 0) {
                notifyItemChanged(index);
            }
        }
    }

    public void removeItem(AttachmentUploadInfo info, int position) {
        // The row is found with indexOf alone; a record not in the list leaves everything
        // unchanged.
        int index = mDataList.indexOf(info);
        if (index >= 0) {
            mDataList.remove(index);
            notifyItemRemoved(index);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final RecyclerView.ViewHolder holder = new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_workflow_annex, parent, false)) {
        };
        holder.itemView.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Read on tap rather than at creation, since the holder is reused for other rows;
                // NO_POSITION while the row is being removed drops the tap.
                int position = holder.getAdapterPosition();
                if (mOnCloseClickListener != null && position != RecyclerView.NO_POSITION) {
                    mOnCloseClickListener.onCloseClickListener(mDataList.get(position), position);
                }
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        AttachmentUploadInfo info = mDataList.get(position);
        ImageView image = holder.itemView.findViewById(R.id.iv_annex);
        TextView name = holder.itemView.findViewById(R.id.tv_annex_name);
        holder.itemView.findViewById(R.id.iv_close).setVisibility(View.VISIBLE);
        if (FileUtil.isPicOrVideo(info.originalFileFullPath)) {
            // The thumbnail is used when present, else the original file; non-media files get the
            // image cleared so a reused holder shows no other row's picture.
            ImageLoader.displayImageWithGlide(holder.itemView.getContext(), info.thumbnailPath != null ? info.thumbnailPath : info.originalFileFullPath, image);
        } else {
            image.setImageDrawable(null);
        }
        String text = info.originalFileName;
        // Status 2 appends the percent cut to an int, so 42.7 shows as "plan.pdf 42%"; status 3
        // appends the upload-failed text; other statuses show the name alone.
        if (info.status == 2) {
            text = text + " " + (int) info.percent + "%";
        } else if (info.status == 3) {
            text = text + " " + holder.itemView.getContext().getString(R.string.camera2_upload_failed);
        }
        name.setText(text);
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }
}
