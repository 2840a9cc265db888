/*
 * Lists Project items, with an optional header row at position 0 that shows a title followed by a
 * fixed all-projects string. Only pageType decides whether the header exists: 3 means no header,
 * and any other value adds one row. Incoming lists are copied into an internal list, so setData
 * and addData replace or extend the adapter's own copy. When a project row is bound, its data
 * index is chosen by the separate hasLabel flag, which callers set through setHasLabel.
 */
package com.lorbedor.presentation.ui.task.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.lorbedor.R;
import com.lorbedor.app.viewholders.TextViewHolder;
import com.lorbedor.data.model.net.task.Project;
import com.lorbedor.presentation.ui.task.viewholder.ProjectViewHolder;

import java.util.ArrayList;
import java.util.List;

public class CommonProjectAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    /**
     * This is the adapter's own list. The constructor, setData and addData copy elements into it,
     * so the caller's list is not held.
     */
    private List<Project> data = new ArrayList<>();
    //pageType为3时无Header
    private int pageType;
    private String title;
    private ProjectViewHolder.OnProjectItemClickListener mProjectItemClickListener;

    public CommonProjectAdapter(Context context, List<Project> datas, int pageType, String title) {
        this.context = context;
        this.data.addAll(datas);
        this.pageType = pageType;
        this.title = title;
    }

    public void setProjectItemClickListener(ProjectViewHolder.OnProjectItemClickListener mProjectItemClickListener) {
        this.mProjectItemClickListener = mProjectItemClickListener;
    }

    /**
     * Clearing first makes this a replacement rather than an append. An empty list leaves only the
     * header row when pageType is not 3.
     */
    public void setData(List<Project> data) {
        this.data.clear();
        this.data.addAll(data);
        notifyDataSetChanged();
    }

    public void addData(List<Project> data) {
        this.data.addAll(data);
        notifyDataSetChanged();
    }

    /**
     * When true, project lookup in onBindViewHolder shifts down by one, so adapter row 3 reads
     * data index 2.
     */
    private boolean hasLabel = false;
    private final static int TYPE_LABEL_TOP = 0;
    private final static int TYPE_PROJECT = 1;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // getItemViewType returns only these two types, so these are the only cases reached.
        switch (viewType) {
            case TYPE_LABEL_TOP:
                View topLabelView = LayoutInflater.from(context).inflate(R.layout.item_project_top_label, parent, false);
                return new TextViewHolder(topLabelView, Gravity.START, null, null);
            case TYPE_PROJECT:
                View projectView = LayoutInflater.from(context).inflate(R.layout.item_project, parent, false);
                return new ProjectViewHolder(projectView, mProjectItemClickListener);
            default:
                return null;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int viewType = getItemViewType(position);
        switch (viewType) {
            case TYPE_LABEL_TOP:
                if (holder instanceof TextViewHolder) {
                    TextViewHolder viewTextHolder = (TextViewHolder) holder;
                    // A null or empty title falls back to a string resource. For example, title
                    // "Alpha" gives "Alpha-" followed by the all-projects string.
                    viewTextHolder.tv.setText(new StringBuilder()
                            .append(TextUtils.isEmpty(title) ?
                                    context.getString(R.string.personal_project_with_friend) : title)
                            .append("-").append(context.getString(R.string.task_all_project)).toString());

                    viewTextHolder.itemView.setBackgroundColor(viewTextHolder.itemView.getResources().getColor(R.color.bg_chat));
                }
                break;
            case TYPE_PROJECT:
                if (holder instanceof ProjectViewHolder) {
                    ProjectViewHolder projectHolder = (ProjectViewHolder) holder;
                    Project project;
                    if (hasLabel)
                        project = data.get(position - 1);
                    else
                        project = data.get(position);
                    if (project == null)
                        return;
                    projectHolder.bindProject(project, false);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public int getItemCount() {
        // With 5 projects, pageType 3 yields 5 rows, and any other pageType yields 6, the extra
        // row being the header at position 0.
        if (pageType ==3) {
            return data.size();
        }else{
            return data.size() + 1;//加上header
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (pageType == 3) {
            return TYPE_PROJECT;
        } else {
            if (position == 0) {
                return TYPE_LABEL_TOP;
            } else {
                return TYPE_PROJECT;
            }
        }
    }

    /**
     * pos is used as an index into the data list as given, with no header adjustment.
     */
    public Project getItem(int pos) {
        return data.get(pos);
    }

    public void setHasLabel(boolean hasLabel) {
        this.hasLabel = hasLabel;
    }
}
