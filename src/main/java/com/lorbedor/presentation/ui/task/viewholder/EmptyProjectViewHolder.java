package com.lorbedor.presentation.ui.task.viewholder;

import android.view.ViewGroup;

import com.lorbedor.R;

/**
 * The row of an organisation without projects.
 */
public class EmptyProjectViewHolder extends EmptyViewHolder {

    public EmptyProjectViewHolder(ViewGroup parent) {
        super(parent, R.drawable.ic_task_other, R.string.task_project_empty, 0, 0);
    }
}
