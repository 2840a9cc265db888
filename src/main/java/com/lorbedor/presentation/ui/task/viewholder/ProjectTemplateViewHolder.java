/*
 * Shows a project template by templateName and passes taps to the listener given at construction,
 * along with the row's adapter position. The row holds no other state.
 */
package com.lorbedor.presentation.ui.task.viewholder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorbedor.R;
import com.lorbedor.app.interfaces.OnRecyclerItemClickListener;
import com.lorbedor.data.model.net.task.ProjectTemplate;

/**
 * One project template (the blank project first).
 */
public class ProjectTemplateViewHolder extends RecyclerView.ViewHolder {

    private final TextView mTvName;

    public ProjectTemplateViewHolder(ViewGroup parent, final OnRecyclerItemClickListener listener) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_project_template, parent, false));
        mTvName = (TextView) itemView.findViewById(R.id.tv_project_template_name);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener may be null, and a tap while the row has no adapter position, as
                // during removal, is dropped.
                if (listener != null && getAdapterPosition() != RecyclerView.NO_POSITION) {
                    listener.onItemClick(v, getAdapterPosition());
                }
            }
        });
    }

    public void bind(ProjectTemplate template) {
        // The name is the only thing bound, so template must not be null.
        mTvName.setText(template.templateName);
    }
}
