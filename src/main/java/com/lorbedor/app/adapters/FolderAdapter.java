/*
 * Drives the task centre's RecyclerView: position 0 is a fixed header of task lists and shortcuts,
 * followed by one row per project, or by a single empty-state row when there are no projects. The
 * project order is rebuilt by shown() from the folder data's top folders and the folder list every
 * time it is asked for. Header and empty-row taps go to the screen's click listener, which tells
 * them apart by view id. A project-row tap opens that project's task list. setCounts feeds the
 * header's numbers and rebinds only the header.
 */
package com.lorbedor.app.adapters;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorbedor.R;
import com.lorbedor.app.api.FolderRepository;
import com.lorbedor.app.models.Folder;
import com.lorbedor.app.models.FolderFiles;
import com.lorbedor.app.ui.DetailActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The task centre (gen2_layout_task_main_header, then the projects): the task lists with their
 * counts, a colleague's tasks, tasks without a project, hidden and archived projects — their taps
 * go to the screen's click listener — then the projects put on top followed by the others in use
 * (a tap opens the project's tasks), or, with none, the row that creates one. The file data and
 * the project list are the screen's, shown as they stand.
 */
public class FolderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The three view types: the header at position 0, a project row, and the empty-state row shown
     * when there are no projects.
     */
    private static final int TYPE_HEADER = 0;
    private static final int TYPE_PROJECT = 1;
    private static final int TYPE_NULL = 2;

    private final Activity activity;
    private final FolderFiles folderFiles;
    private final List<Folder> folders;
    /**
     * Scratch list that shown() clears and refills on each call; nothing else reads it directly.
     */
    private final List<Folder> shown = new ArrayList<>();
    private View.OnClickListener itemClickListener;
    /**
     * Null until setCounts is first called; until then the header's counts show empty text.
     */
    private Map<?, ?> counts;

    public FolderAdapter(Activity activity, FolderFiles folderFiles, List<Folder> folders) {
        this.activity = activity;
        this.folderFiles = folderFiles;
        this.folders = folders;
    }

    public void setItemClickListener(View.OnClickListener listener) {
        itemClickListener = listener;
    }

    /** The number of tasks of each list ("charge", "entrust", "participate", "star"). */
    public void setCounts(Map<?, ?> counts) {
        this.counts = counts;
        // The counts appear only in the header, so only position 0 is rebound.
        notifyItemChanged(0);
    }

    /**
     * Top folders come first, in their own order, then each entry from
     * FolderRepository.getFolderList(folders) whose id is not among the top ones, so no project
     * appears twice. Example: top [B], and getFolderList yields [A, B, C]; the result is [B, A,
     * C].
     */
    private List<Folder> shown() {
        shown.clear();
        List<String> topIds = new ArrayList<>();
        if (folderFiles.getTopFolders() != null) {
            for (Folder folder : folderFiles.getTopFolders()) {
                shown.add(folder);
                topIds.add(folder.getId());
            }
        }
        for (Folder folder : FolderRepository.getFolderList(folders)) {
            if (!topIds.contains(folder.getId())) {
                shown.add(folder);
            }
        }
        return shown;
    }

    @Override
    public int getItemCount() {
        // One header plus the projects, or plus one empty row when there are none: 0 projects
        // gives 2 rows, 3 projects gives 4.
        return 1 + Math.max(1, shown().size());
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return TYPE_HEADER;
        }
        // With no projects, the only position after the header is 1, and it is the empty row.
        return shown().isEmpty() ? TYPE_NULL : TYPE_PROJECT;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(activity);
        switch (viewType) {
            case TYPE_HEADER: {
                View view = inflater.inflate(R.layout.gen2_layout_task_main_header, parent, false);
                // The listener is read at the moment the header is created, so
                // setItemClickListener must be called before the list is first laid out, or these
                // views get a null listener.
                int[] taps = {R.id.rl_frag_task_charge, R.id.rl_frag_task_entrust, R.id.rl_frag_task_participate,
                        R.id.rl_frag_task_star, R.id.ll_frag_task_colleague, R.id.rl_frag_task_unlinked,
                        R.id.rl_frag_task_hidden, R.id.rl_frag_task_filed};
                for (int id : taps) {
                    view.findViewById(id).setOnClickListener(itemClickListener);
                }
                return new Holder(view);
            }
            case TYPE_NULL: {
                View view = inflater.inflate(R.layout.gen2_layout_task_main_null, parent, false);
                // The empty row's create-project text also reports to the screen's listener, not
                // to this adapter.
                view.findViewById(R.id.tv_frag_task_no_project).setOnClickListener(itemClickListener);
                return new Holder(view);
            }
            default:
                return new Holder(inflater.inflate(R.layout.gen2_item_text, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        View view = holder.itemView;
        switch (getItemViewType(position)) {
            case TYPE_HEADER:
                setCount(view, R.id.tv_frag_task_charge_count, "charge");
                setCount(view, R.id.tv_frag_task_entrust_count, "entrust");
                setCount(view, R.id.tv_frag_task_participate_count, "participate");
                setCount(view, R.id.tv_frag_task_star_count, "star");
                break;
            case TYPE_PROJECT:
                // position - 1 skips the header, so position 1 shows the first entry of shown().
                final Folder folder = shown().get(position - 1);
                ((TextView) view.findViewById(R.id.gen2_item_title)).setText(folder.getName());
                TextView charge = (TextView) view.findViewById(R.id.gen2_item_subtitle);
                // A project with no charge user gets empty text, which also clears the name left
                // on a reused row.
                charge.setText(folder.getCharge_user() != null ? folder.getCharge_user().getName() : "");
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens the task list for this project by its id. The other arguments are
                        // fixed values passed on unchanged.
                        DetailActivity.actionStartTaskList(activity, 0, "", null, folder.getId());
                    }
                });
                break;
        }
    }

    private void setCount(View header, int id, String key) {
        // Accepts a value of any type and shows it with String.valueOf. A missing map or a missing
        // key gives empty text.
        Object count = counts != null ? counts.get(key) : null;
        ((TextView) header.findViewById(id)).setText(count != null ? String.valueOf(count) : "");
    }

    /**
     * A bare holder: binding looks up the child views by id on itemView each time.
     */
    static class Holder extends RecyclerView.ViewHolder {
        Holder(View itemView) {
            super(itemView);
        }
    }
}
