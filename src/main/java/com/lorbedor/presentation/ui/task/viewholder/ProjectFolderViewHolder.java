/*
 * Shows a project folder by file_name and reports taps with the company id and folder from the
 * latest bind. The listener is set separately and may come before or after binding, because the
 * click handler reads the fields only when a tap happens.
 */
package com.lorbedor.presentation.ui.task.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorbedor.R;
import com.lorbedor.data.model.net.task.ProjectFolder;

/**
 * A directory of projects of an organisation (layout item_project_folder). A tap goes to the
 * listener.
 */
public class ProjectFolderViewHolder extends RecyclerView.ViewHolder {

    private final TextView mTvName;
    private OnProjectFolderItemClickListener mListener;
    private String mCompanyId;
    private ProjectFolder mFolder;

    public ProjectFolderViewHolder(View itemView) {
        super(itemView);
        mTvName = (TextView) itemView.findViewById(R.id.tv_item_project_folder_name);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap before any bind, or after binding a null folder, is ignored.
                if (mListener != null && mFolder != null) {
                    mListener.onProjectFolderItemClick(mCompanyId, mFolder);
                }
            }
        });
    }

    public void setProjectFolderItemClickListener(OnProjectFolderItemClickListener listener) {
        mListener = listener;
    }

    public void bindProjectFolder(String companyId, ProjectFolder folder, boolean isSelected) {
        mCompanyId = companyId;
        mFolder = folder;
        if (mTvName != null) {
            // A null folder shows an empty name rather than failing. isSelected drives the row's
            // selected state, so the layout can style the chosen folder.
            mTvName.setText(folder != null ? folder.file_name : "");
        }
        itemView.setSelected(isSelected);
    }

    public interface OnProjectFolderItemClickListener {
        void onProjectFolderItemClick(String companyId, ProjectFolder folder);
    }
}
