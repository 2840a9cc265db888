/*
 * Shows one company's project folders followed by its projects in a RecyclerView, closed by a
 * footer row. When both lists are empty it shows an empty-state row and the footer instead.
 * getItemCount and getItemViewType work out the row layout from the two lists: folder rows first,
 * then project rows, then the footer. onBindViewHolder maps a position back into the matching
 * list. Click listeners are handed to holders when they are created, so they should be set before
 * the list is first laid out.
 */
package com.lorbedor.presentation.ui.task.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.lorbedor.R;
import com.lorbedor.app.viewholders.TaskMainFooterViewHolder;
import com.lorbedor.data.model.net.task.Project;
import com.lorbedor.data.model.net.task.ProjectFolder;
import com.lorbedor.presentation.ui.task.viewholder.EmptyProjectViewHolder;
import com.lorbedor.presentation.ui.task.viewholder.ProjectFolderViewHolder;
import com.lorbedor.presentation.ui.task.viewholder.ProjectViewHolder;
import com.dalteza.utils.CollectionUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 项目管理(组织)---底下的项目
 */
public class ProjectOfCompanyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public static final int TYPE_FOOTER = 0;
    public static final int TYPE_PROJECT = 1;
    public static final int TYPE_PROJECT_DIRECTORY = 2;
    public static final int TYPE_EMPTY = -1;

    /**
     * mFiles holds the ProjectFolder rows shown first and mFolders holds the Project rows shown
     * after them. Either list may be null.
     */
    private List<ProjectFolder> mFiles;
    private List<Project> mFolders;
    private String mCompanyId;

    private Context context;
    private View.OnClickListener mFooterItemClickListener;
    private boolean isMoreExpanded = false;


    private ProjectViewHolder.OnProjectItemClickListener mProjectItemClickListener;
    private ProjectFolderViewHolder.OnProjectFolderItemClickListener mProjectFolderItemClickListener;

    public void setProjectItemClickListener(ProjectViewHolder.OnProjectItemClickListener projectItemClickListener) {
        mProjectItemClickListener = projectItemClickListener;
    }

    public void setProjectFolderItemClickListener(ProjectFolderViewHolder.OnProjectFolderItemClickListener projectFolderItemClickListener) {
        mProjectFolderItemClickListener = projectFolderItemClickListener;
    }

    /**
     * Passes businessCompanyFolders as the projects and businessCompanyFiles as the folders, in
     * the argument order setData expects.
     */
    public ProjectOfCompanyAdapter(Activity context, String companyId, ArrayList<ProjectFolder> businessCompanyFiles, ArrayList<Project> businessCompanyFolders) {
        this.context = context;
        mCompanyId = companyId;
        setData(businessCompanyFolders, businessCompanyFiles);
    }

    /**
     * Keeps both lists as given, including null, and redraws every row.
     */
    public void setData(List<Project> projects, List<ProjectFolder> projectFolders) {
        this.mFolders = projects;
        this.mFiles = projectFolders;
        notifyDataSet();
    }

    public void notifyDataSet() {
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case TYPE_FOOTER:
                View view = LayoutInflater.from(context).inflate(R.layout.layout_task_main_footer, parent, false);
                // The footer gets whatever mFooterItemClickListener holds at creation time, so a
                // listener set later reaches only footers created after that.
                return new TaskMainFooterViewHolder(view, null, null, mFooterItemClickListener);
            case TYPE_PROJECT:
                view = LayoutInflater.from(context).inflate(R.layout.item_project, parent, false);
                // The project and folder listeners are also fixed per holder at creation, so the
                // setters must run before holders are built to affect every row.
                return new ProjectViewHolder(view, mProjectItemClickListener);
            case TYPE_PROJECT_DIRECTORY:
                view = LayoutInflater.from(context).inflate(R.layout.item_project_folder, parent, false);
                ProjectFolderViewHolder projectFolderViewHolder = new ProjectFolderViewHolder(view);
                projectFolderViewHolder.setProjectFolderItemClickListener(mProjectFolderItemClickListener);
                return projectFolderViewHolder;
            case TYPE_EMPTY:
                return new EmptyProjectViewHolder(parent);
            default:
                return null;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The view type is recomputed from the current lists rather than read from the holder, so
        // each instanceof check guards against a holder of another type. The empty-state row has
        // no case and binds nothing.
        switch (getItemViewType(position)) {
            case TYPE_FOOTER:
                if (holder instanceof TaskMainFooterViewHolder) {
                    ((TaskMainFooterViewHolder) holder).bind(isMoreExpanded);
                }
                break;
            case TYPE_PROJECT:
                if (holder instanceof ProjectViewHolder) {
                    ProjectViewHolder projectViewHolder = ((ProjectViewHolder) holder);
                    // Project rows come after all folder rows, so the folder count is subtracted.
                    // Example: with 2 folders and 3 projects, position 3 maps to mFolders index 3
                    // - 2 = 1. A null folder list subtracts 0.
                    projectViewHolder.bindProject(mFolders.get(position - (mFiles == null ? 0 : mFiles.size())), false);
                }
                break;
            case TYPE_PROJECT_DIRECTORY:
                if (holder instanceof ProjectFolderViewHolder) {
                    ProjectFolderViewHolder viewHolder = (ProjectFolderViewHolder) holder;
                    // Folder rows start at position 0, so the position indexes mFiles directly.
                    viewHolder.bindProjectFolder(mCompanyId, mFiles != null ? mFiles.get(position) : null, false);
                }
                break;
        }
    }

    /**
     * Redraws all rows so the footer binds again with the new expanded flag.
     */
    public void setMoreExpanded(boolean moreExpanded) {
        isMoreExpanded = moreExpanded;
        notifyDataSetChanged();
    }


    public void setFooterItemClickListener(View.OnClickListener footerItemClickListener) {
        mFooterItemClickListener = footerItemClickListener;
    }

    @Override
    public int getItemCount() {
        int size = 0;
        // Example: both lists empty gives 2 rows (empty state at 0, footer at 1). 2 folders and 3
        // projects give 5 + 1 = 6 rows, the last one being the footer.
        int allSize = getAllSize();
        if (allSize == 0) {
            size = 2;
        } else {
            size = allSize + 1;
        }
        return size;
    }

    private int getAllSize() {
        return CollectionUtil.getSize(mFiles) + CollectionUtil.getSize(mFolders);
    }

    @Override
    public int getItemViewType(int position) {
        // The empty state is returned only at position 0. With empty lists, position 1 matches
        // none of the later range checks and ends at the final TYPE_FOOTER.
        if (getAllSize() == 0 && position == 0) {
            return TYPE_EMPTY;
        }
        // With both lists present and 2 folders and 3 projects, positions 0-1 are folders, 2-4 are
        // projects and 5 is the footer.
        if (mFiles != null && mFolders != null) {
            if (position == mFiles.size() + mFolders.size()) {
                return TYPE_FOOTER;
            } else if (position >= 0 && position <= mFiles.size() - 1) {
                return TYPE_PROJECT_DIRECTORY;
            } else if (position >= mFiles.size() && position < mFiles.size() + mFolders.size()) {
                return TYPE_PROJECT;
            }
        }
        // With only folders, every position from the folder count onward is treated as the footer.
        if(mFiles != null && mFolders == null) {
            if (position >= mFiles.size()){
                return TYPE_FOOTER;
            }else{
                return TYPE_PROJECT_DIRECTORY;
            }
        }
        // With only projects, positions below the project count are projects and the rest are the
        // footer.
        if(mFiles == null && mFolders != null){
            if(position >= mFolders.size()){
                return TYPE_FOOTER;
            }else{
                return TYPE_PROJECT;
            }
        }
        // Reached when both lists are null, so the lone row is the footer.
        return TYPE_FOOTER;
    }
}
