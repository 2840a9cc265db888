package com.lorbedor.app.utils;

import android.content.Context;

import com.afollestad.materialdialogs.MaterialDialog;
import com.lorbedor.R;
import com.lorbedor.app.models.Folder;

/**
 * Task and project rules of the second-generation task screens.
 * <p>
 * A project's {@code taskAuth} is the user's role in it: 9 owner (person in charge), 8 admin,
 * 6 member, 5 may view (public project), 4 has applied to join, lower no access. Task colours
 * are 0 none, 1 red, 2 orange, 3 yellow, 4 blue, 5 purple.
 */
public class TaskUtil {

    public static final int AUTH_APPLIED = 4;
    public static final int AUTH_VIEWER = 5;
    public static final int AUTH_MEMBER = 6;
    public static final int AUTH_ADMIN = 8;
    public static final int AUTH_OWNER = 9;

    private static final int[] COLOR_IMAGES = {R.drawable.task_no_shape, R.drawable.task_circle_red,
            R.drawable.task_circle_orange, R.drawable.task_circle_yellow, R.drawable.task_circle_blue,
            R.drawable.task_circle_purple};
    private static final int[] COLOR_NAMES = {R.string.no_color, R.string.task_color_red,
            R.string.task_color_orange, R.string.task_color_yellow, R.string.task_color_blue,
            R.string.task_color_purple};

    private TaskUtil() {
    }

    /** Who is not in the project (and has not applied yet) may ask to join it. */
    public static boolean canApplyProject(Folder project) {
        return project != null && project.getTaskAuth() < AUTH_MEMBER && project.getTaskAuth() != AUTH_APPLIED;
    }

    public static boolean hasAppliedProject(Folder project) {
        return project != null && project.getTaskAuth() == AUTH_APPLIED;
    }

    public static boolean canDeleteProject(Folder project) {
        return project != null && project.getTaskAuth() == AUTH_OWNER;
    }

    /** Handing the project to another person in charge: the owner only. */
    public static boolean canEntrustProject(Folder project) {
        return project != null && project.getTaskAuth() == AUTH_OWNER;
    }

    /** Archiving the project: the owner only. */
    public static boolean canFileProject(Folder project) {
        return project != null && project.getTaskAuth() == AUTH_OWNER;
    }

    public static boolean canEditProjectTitle(Folder project) {
        return project != null && project.getTaskAuth() >= AUTH_ADMIN;
    }

    public static boolean canEditProjectMember(Folder project) {
        return project != null && project.getTaskAuth() >= AUTH_ADMIN;
    }

    public static boolean canEditProjectVisibility(Folder project) {
        return project != null && project.getTaskAuth() >= AUTH_ADMIN;
    }

    /** Members and admins may leave; the owner has to hand the project over first. */
    public static boolean canExitProject(Folder project) {
        return project != null && project.getTaskAuth() >= AUTH_MEMBER && project.getTaskAuth() < AUTH_OWNER;
    }

    /** The label of a task list filter (the advanced search's filter names, by index). */
    public static String getFilterType(int filterType) {
        String[] names = com.lorbedor.app.common.LorbedorApp.getContext().getResources()
                .getStringArray(R.array.task_list_advanced_search_filter_type);
        return filterType >= 0 && filterType < names.length ? names[filterType] : "";
    }

    /** The round mark of a task colour. */
    public static int getTaskColorImgRes(int color) {
        return color >= 0 && color < COLOR_IMAGES.length ? COLOR_IMAGES[color] : COLOR_IMAGES[0];
    }

    /** Lets the user pick a task colour; the callback gets the colour's number as the index. */
    public static MaterialDialog showTaskColorPickerDialog(Context context, int color,
                                                           MaterialDialog.ListCallbackSingleChoice callback) {
        CharSequence[] names = new CharSequence[COLOR_NAMES.length];
        for (int i = 0; i < names.length; i++) {
            names[i] = context.getString(COLOR_NAMES[i]);
        }
        return new MaterialDialog.Builder(context)
                .title(R.string.choose_color)
                .items(names)
                .itemsCallbackSingleChoice(color >= 0 && color < names.length ? color : 0, callback)
                .show();
    }

    /** Asks before deleting a project; confirming calls the callback. */
    public static MaterialDialog showFolderDeleteDialog(Context context, MaterialDialog.SingleButtonCallback onConfirm) {
        return new MaterialDialog.Builder(context)
                .content(R.string.task_project_delete_confirm)
                .positiveText(R.string.delete)
                .negativeText(R.string.cancel)
                .onPositive(onConfirm)
                .show();
    }
}
