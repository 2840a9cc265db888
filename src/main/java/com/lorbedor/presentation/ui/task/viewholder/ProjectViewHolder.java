/*
 * Shows one project by folder_name and, when the project is a ProjectDetail with a person in
 * charge, that person's avatar. bindProject stores the project, so the click handler built in the
 * constructor passes the most recently bound project to the listener.
 */
package com.lorbedor.presentation.ui.task.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorbedor.R;
import com.lorbedor.data.model.net.task.Project;
import com.lorbedor.data.model.net.task.ProjectDetail;
import com.lorbedor.presentation.util.imageloader.ImageLoader;

/**
 * One project (layout item_project): its name and, for a project with details, the avatar of its
 * person in charge. A tap goes to the listener.
 */
public class ProjectViewHolder extends RecyclerView.ViewHolder {

    private final TextView mTvName;
    private final ImageView mIvCharge;
    private Project mProject;

    public ProjectViewHolder(View itemView, final OnProjectItemClickListener listener) {
        super(itemView);
        mTvName = (TextView) itemView.findViewById(R.id.tv_item_project_title);
        mIvCharge = (ImageView) itemView.findViewById(R.id.img_item_project);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps before the first bind are ignored, because no project is stored yet.
                if (listener != null && mProject != null) {
                    listener.onProjectItemClick(mProject);
                }
            }
        });
    }

    /**
     * isSelected marks the project chosen in a picker.
     */
    public void bindProject(Project project, boolean isSelected) {
        mProject = project;
        mTvName.setText(project.folder_name);
        itemView.setSelected(isSelected);
        // Skipped when the layout has no avatar view. Otherwise the avatar is hidden for plain
        // projects and for details without charge_user, which also clears an avatar left over from
        // a previously bound project.
        if (mIvCharge != null) {
            if (project instanceof ProjectDetail && ((ProjectDetail) project).charge_user != null) {
                mIvCharge.setVisibility(View.VISIBLE);
                ImageLoader.displayAvatar(itemView.getContext(), ((ProjectDetail) project).charge_user.avatar, mIvCharge);
            } else {
                mIvCharge.setVisibility(View.GONE);
            }
        }
    }

    public interface OnProjectItemClickListener {
        void onProjectItemClick(Project project);
    }
}
