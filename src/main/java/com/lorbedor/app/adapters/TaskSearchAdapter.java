/*
 * Fills the shared search row for one task: its picture comes from avatar() applied to the person
 * in charge, its title is the task title and its subtitle the folder name.
 */
package com.lorbedor.app.adapters;

import android.content.Context;

import com.lorbedor.app.models.Task;

import java.util.List;

/**
 * Tasks found: the person in charge, the title, and the project.
 */
public class TaskSearchAdapter extends SearchItemAdapter<Task> {

    public TaskSearchAdapter(Context context, List<Task> tasks) {
        super(context, tasks);
    }

    @Override
    String image(Task item) {
        return avatar(item.getCharge_user());
    }

    @Override
    CharSequence title(Task item) {
        return item.getTitle();
    }

    @Override
    String subtitle(Task item) {
        return item.getFolderName();
    }
}
