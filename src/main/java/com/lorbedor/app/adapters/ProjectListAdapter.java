/*
 * Binds Folder rows into a RecyclerView and reports taps with the row's index and Folder. item
 * maps a position onto the caller's list, or past its end onto the one adding row. That row is
 * counted only when the fragment type is FFile; every other type shows just the folders.
 */
package com.lorbedor.app.adapters;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorbedor.R;
import com.lorbedor.app.models.Folder;
import com.lorbedor.app.ui.task.TaskProjectListFragment;

import java.util.List;

/**
 * A list of projects (gen2_item_text): the name and the person in charge. In a file's list a last
 * row adds a project to the file (a Folder of type ADD).
 */
public class ProjectListAdapter extends RecyclerView.Adapter<ProjectListAdapter.ProjectHolder> {

    /** A row was tapped: a project, or the adding row. */
    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View view, int index, Folder folder);
    }

    private final Activity activity;
    private final List<Folder> folders;
    private final TaskProjectListFragment.ProjectListFragmentType type;
    /**
     * Made once per adapter and named from a string resource. Its ADD type tells the binding and
     * the listener that it is not a real project.
     */
    private final Folder addRow = new Folder();
    private OnRecyclerViewItemClickListener listener;

    public ProjectListAdapter(Activity activity, List<Folder> folders, TaskProjectListFragment.ProjectListFragmentType type) {
        this.activity = activity;
        this.folders = folders;
        this.type = type;
        addRow.setType(Folder.TYPE.ADD);
        addRow.setName(activity.getString(R.string.gen2_task_add_project));
    }

    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.listener = listener;
    }

    private boolean hasAddRow() {
        return type == TaskProjectListFragment.ProjectListFragmentType.FFile;
    }

    private Folder item(int position) {
        // For FFile with two folders, getItemCount is 3 and position 2 gives addRow. Other
        // positions read the caller's list as it now stands.
        return position < folders.size() ? folders.get(position) : addRow;
    }

    @Override
    public int getItemCount() {
        return folders.size() + (hasAddRow() ? 1 : 0);
    }

    @Override
    public ProjectHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ProjectHolder(LayoutInflater.from(activity).inflate(R.layout.gen2_item_text, parent, false));
    }

    @Override
    public void onBindViewHolder(final ProjectHolder holder, int position) {
        Folder folder = item(position);
        holder.name.setText(folder.getName());
        // The adding row never shows a person in charge. A project without a charge user hides the
        // line, so no old text from a recycled row is left behind.
        boolean hasCharge = folder.getType() != Folder.TYPE.ADD && folder.getCharge_user() != null;
        holder.charge.setVisibility(hasCharge ? View.VISIBLE : View.GONE);
        holder.charge.setText(hasCharge ? folder.getCharge_user().getName() : "");
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at tap time, since rows may have moved since binding. A
                // value of -1 means the row is no longer in the adapter, and the tap is dropped.
                int index = holder.getAdapterPosition();
                if (listener != null && index >= 0) {
                    listener.onItemClick(v, index, item(index));
                }
            }
        });
    }

    static class ProjectHolder extends RecyclerView.ViewHolder {
        final TextView name;
        final TextView charge;

        ProjectHolder(View itemView) {
            super(itemView);
            name = (TextView) itemView.findViewById(R.id.gen2_item_title);
            charge = (TextView) itemView.findViewById(R.id.gen2_item_subtitle);
        }
    }
}
