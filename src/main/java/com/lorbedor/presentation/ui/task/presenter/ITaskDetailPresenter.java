package com.lorbedor.presentation.ui.task.presenter;

import com.lorbedor.data.model.local.Contact;
import com.lorbedor.data.model.local.Task;
import com.lorbedor.data.model.net.task.Project;
import com.lorbedor.presentation.ui.base.IPresenter;

/**
 * The detail page of one task: loads it, edits its fields and answers what the current user may
 * do with it (task.permission: 1 person in charge or creator, 2 member, 0 no access; a locked task
 * is changed by its managers only).
 */
public interface ITaskDetailPresenter extends IPresenter {

    void setTaskId(String taskId);

    Task getTask();

    void setTask(Task task);

    void getData();

    boolean hasPermission();

    boolean canEditTitle();

    boolean canEditDescription();

    boolean canEditDeadline();

    boolean canEditStatus();

    boolean canEditLock();

    boolean canEntrust();

    boolean canCopy();

    boolean canDelete();

    boolean canExit();

    boolean canLinkFolder();

    boolean canLinkParent();

    boolean canAddSubTask();

    boolean canApplyRejectMember();

    void editTitle(String title);

    void editDescription(String description);

    void editCharger(Contact charger);

    /**
     * deadline "yyyy-MM-dd", empty for none.
     */
    void editDeadline(String deadline, boolean withTime);

    void editColor(int color);

    void editLinkFolder(Project project);

    void editLinkParentTask(Task parentTask);

    void toggleStar();

    void toggleLock();

    void toggleNotify();

    void toggleStatus();

    void toggleSubTaskStatus(Task subTask);

    void addSubTask(String title);

    void copyTask(String title, boolean copyDescription, boolean copyFolder, boolean copyMembers, boolean copyDeadline, boolean copySubTasks);

    void deleteTask(boolean withSubTasks);

    void exitTask();

    /**
     * Asks the task's managers to let the current user in.
     */
    void apply();
}
