/*
 * Everything a task detail presenter can ask of its page: render the whole task or single parts of
 * it, open pickers, dialogs and other pages, show results and errors, and react to events posted
 * by other screens. It also hears of deleted comments through OnTaskCommentDeletedListener.
 */
package com.lorbedor.presentation.ui.task.view;

import com.lorbedor.data.model.local.Task;
import com.lorbedor.presentation.ui.addressbook.event.ContactSelectResultEvent;
import com.lorbedor.presentation.ui.base.IBaseView;
import com.lorbedor.presentation.ui.task.event.EventLinkProjectSelected;
import com.lorbedor.presentation.ui.task.event.EventParentTaskSelected;
import com.lorbedor.presentation.ui.task.event.EventRichEditorResult;
import com.lorbedor.presentation.ui.task.event.EventTaskDeleted;
import com.lorbedor.presentation.ui.task.event.EventTaskMemberChanged;
import com.lorbedor.presentation.ui.task.event.EventTaskModified;

/**
 * The detail page of one task.
 */
public interface ITaskDetailView extends IBaseView, ITaskCommentView.OnTaskCommentDeletedListener {

    void renderTaskDetail(Task task);

    void showNoPermissionView();

    void showQueryingError(String msg);

    void showTitleInputDialog();

    void showSubTaskTitleInputDialog();

    void gotoCharUserSelectPage();

    void gotoFolderPage();

    void gotoParentTaskPage();

    void gotoDescriptionEditPage();

    void showTaskCopyDialog();

    void showDeadlinePickDialog();

    void showCustomDeadlinePickDialog();

    void showColorPickDialog();

    void showDeleteDialog();

    void showExitDialog();

    void gotoLinkFolderPage();

    void gotoLinkParentPage();

    void gotoMembersPage();

    /**
     * Each partial render below takes the full task and redraws only its own part, so one changed
     * field can be shown without calling renderTaskDetail.
     */
    void renderChargeUser(Task task);

    void renderLinkFolder(Task task);

    void renderLinkParentTask(Task task);

    void renderTitle(Task task);

    void renderDescription(Task task);

    void renderMembers(Task task);

    void renderStatus(Task task);

    void renderStar(Task task);

    void renderColor(Task task);

    void renderDeadline(Task task);

    void renderSubTasks(Task task);

    void renderLock(Task task);

    void renderNotify(Task task);

    /**
     * These handlers take events posted on the bus by other screens; EventTaskMemberChanged, for
     * example, is posted by TaskMemberPresenter after a member change.
     */
    void onEventDescriptionSubmit(EventRichEditorResult event);

    void onEventTaskMemberChanged(EventTaskMemberChanged event);

    void onEventParentTaskSelected(EventParentTaskSelected event);

    void onEventLinkProjectSelected(EventLinkProjectSelected event);

    void onContactSelectResultEvent(ContactSelectResultEvent event);

    void onEventTaskModified(EventTaskModified event);

    void onEventTaskDeleted(EventTaskDeleted event);

    void showCompleteMsg(int msgResId);

    void showErrorMsg(Throwable e, int msgResId);

    /**
     * The task was deleted or left: the page closes.
     */
    default void onTaskRemoved() {
        // By default this only closes the page; an implementation can override it to do more.
        finishView();
    }
}
