package com.lorbedor.presentation.ui.task.view.util;

import android.content.Context;

import com.lorbedor.data.model.net.task.ProjectBoard;
import com.lorbedor.presentation.biz.TaskBiz;

import java.util.ArrayList;
import java.util.List;

/**
 * The rows of the list dialogs of the task screens (MaterialDialog items).
 */
public final class TaskDialogs {

    private TaskDialogs() {
    }

    /**
     * The names of the first count stages, in order.
     */
    public static List<String> stageNames(List<? extends ProjectBoard> stages, int count) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < count && i < stages.size(); i++) {
            names.add(stages.get(i).stage_name);
        }
        return names;
    }

    /**
     * The names of the task colours, in the order of TaskBiz.TASK_COLORS.
     */
    public static List<String> colorNames(Context context) {
        List<String> names = new ArrayList<>();
        for (int color : TaskBiz.TASK_COLORS) {
            names.add(context.getString(TaskBiz.getTaskColorTextRes(color)));
        }
        return names;
    }
}
