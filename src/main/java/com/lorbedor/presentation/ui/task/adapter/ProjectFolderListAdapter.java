/*
 * Shows ProjectFolder entries as file rows inflated from item_ffile, setting each row's title from
 * the folder's file_name. The list from the constructor is held by reference and there is no
 * setter, so changes must be made by the caller on that list, followed by a notify call. Click and
 * long-click listeners are passed to each FFileViewHolder when it is created, so holders built
 * before the setters run keep the earlier values.
 */
package com.lorbedor.presentation.ui.task.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.lorbedor.R;
import com.lorbedor.app.interfaces.OnRecyclerItemClickListener;
import com.lorbedor.app.interfaces.OnRecyclerItemLongClickListener;
import com.lorbedor.app.viewholders.FFileViewHolder;
import com.lorbedor.data.model.net.task.ProjectFolder;

import java.util.ArrayList;
import java.util.List;

public class ProjectFolderListAdapter extends RecyclerView.Adapter<FFileViewHolder> {
    public final static String TAG = "ProjectFolderListAdapter";
    private Context context;
    private List<ProjectFolder> data = new ArrayList<>();

    private OnRecyclerItemClickListener onRecyclerItemClickListener;
    private OnRecyclerItemLongClickListener onRecyclerItemLongClickListener;

    public ProjectFolderListAdapter(Context context, List<ProjectFolder> data) {
        this.context = context;
        // Holds the caller's list; getItemCount and onBindViewHolder both read it directly.
        this.data = data;
    }

    public void setOnRecyclerItemClickListener(OnRecyclerItemClickListener onRecyclerItemClickListener) {
        this.onRecyclerItemClickListener = onRecyclerItemClickListener;
    }

    public void setOnRecyclerItemLongClickListener(OnRecyclerItemLongClickListener onRecyclerItemLongClickListener) {
        this.onRecyclerItemLongClickListener = onRecyclerItemLongClickListener;
    }

    @Override
    public FFileViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_ffile, parent, false);
        return new FFileViewHolder(view, onRecyclerItemClickListener, onRecyclerItemLongClickListener);
    }

    @Override
    public void onBindViewHolder(FFileViewHolder holder, int position) {
        ProjectFolder projectFolder = data.get(position);

        holder.tvTitle.setText(projectFolder.file_name);

        // Hides the divider only on the final row, so with 4 folders, position 3 has none. Only
        // the bound row is updated here, so after appending a folder the previous last row must be
        // rebound, or its divider stays hidden.
        if (position == getItemCount() - 1) {
            holder.divider.setVisibility(View.GONE);
        } else {
            holder.divider.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }
}
