/*
 * Lists attachments for management, with one JsSdkAttachmentManageViewHolder per item; each holder
 * gets its item and the delete-mode flag at bind time. The action callback reaches holders only
 * when they are created, so setOnUploadAction must run before the first layout for holders to
 * receive it.
 */
package com.lorbedor.presentation.ui.reactnative.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lorbedor.presentation.ui.reactnative.model.AttachmentUploadInfo;
import com.lorbedor.presentation.ui.reactnative.viewholder.JsSdkAttachmentManageViewHolder;

import java.util.ArrayList;

public class JsSdkAttachmentManageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private boolean isDeleteMode = false;
    private ArrayList<AttachmentUploadInfo> mDataList;
    private OnUploadAction mAction;

    public JsSdkAttachmentManageAdapter(ArrayList<AttachmentUploadInfo> dataList) {
        mDataList = dataList;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Later setOnUploadAction calls do not reach holders that already exist, since each holds
        // the action it was built with.
        return new JsSdkAttachmentManageViewHolder(viewGroup, mAction);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof JsSdkAttachmentManageViewHolder) {
            AttachmentUploadInfo info = mDataList.get(position);
            ((JsSdkAttachmentManageViewHolder) holder).bind(info, isDeleteMode);
        }
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows instead of failing.
        return mDataList==null?0:mDataList.size();
    }

    public void setOnUploadAction(OnUploadAction action) {
        mAction = action;
    }

    public void setDeleteMode(boolean deleteMode) {
        isDeleteMode = deleteMode;
        notifyDataSetChanged();
    }

    /**
     * The list is held by reference, and both this setter and setDeleteMode redraw every row.
     */
    public void setDataList(ArrayList<AttachmentUploadInfo> dataList) {
        mDataList = dataList;
        notifyDataSetChanged();
    }

    public interface OnUploadAction {
        void showWayDialog();

        void onDelete(AttachmentUploadInfo info);

        void onReUpload(AttachmentUploadInfo info);

        void onPreview(int positon, AttachmentUploadInfo info, ArrayList<AttachmentUploadInfo> previewImgList);
    }
}
