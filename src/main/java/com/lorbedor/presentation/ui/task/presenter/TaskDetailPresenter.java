/*
 * Drives the task detail page. getData fetches the task for the id given to setTaskId and keeps it
 * in mTask, and the permission checks read mTask. Each field edit goes through the update helper,
 * which swaps in the answered task and then calls a view renderer. Sub-task changes, new
 * sub-tasks, copies and removals use their own subscribers, because their answer is not the whole
 * task. Status, member and removal changes are also posted on the event bus.
 */
package com.lorbedor.presentation.ui.task.presenter;

import com.lorbedor.R;
import com.lorbedor.data.model.local.Contact;
import com.lorbedor.data.model.local.Task;
import com.lorbedor.data.model.net.task.Project;
import com.lorbedor.domain.viewdata.task.TaskViewData;
import com.lorbedor.presentation.eventbus.MDEventBus;
import com.lorbedor.presentation.ui.base.BasePresenter;
import com.lorbedor.presentation.ui.task.event.EventTaskDeleted;
import com.lorbedor.presentation.ui.task.event.EventTaskMemberChanged;
import com.lorbedor.presentation.ui.task.event.EventTaskStatusChanged;
import com.lorbedor.presentation.ui.task.view.ITaskDetailView;
import com.lorbedor.presentation.util.rx.RxUtil;

import java.util.ArrayList;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Action1;

/**
 * Loads a task and sends every change to the server; the task the server answers replaces the
 * shown one, so the page always shows what the server holds.
 */
public class TaskDetailPresenter<T extends ITaskDetailView> extends BasePresenter<T> implements ITaskDetailPresenter {

    /** task.permission of the person in charge or creator. */
    private static final int PERMISSION_MANAGER = 1;

    private final TaskViewData mTaskViewData;
    /**
     * Set by setTaskId before getData or any edit; every request is sent for this id, not for
     * mTask.task_id.
     */
    private String mTaskId;
    /**
     * Null until getData answers or setTask is called; every can* check returns false while it is
     * null, and the toggles read it to pick the new value, so they need it loaded.
     */
    private Task mTask;

    public TaskDetailPresenter(TaskViewData taskViewData) {
        mTaskViewData = taskViewData;
    }

    @Override
    public void setTaskId(String taskId) {
        mTaskId = taskId;
    }

    @Override
    public Task getTask() {
        return mTask;
    }

    @Override
    public void setTask(Task task) {
        mTask = task;
    }

    @Override
    public void getData() {
        // Uses a loading view rather than a dialog, and its own subscriber, because a failure
        // replaces the page with a querying error.
        mTaskViewData.getTaskDetail(mTaskId)
                .compose(RxUtil.<Task>applyAsySchedulers())
                .compose(RxUtil.<Task>loadingView(mView))
                .compose(this.<Task>bindToDestroyEvent())
                .subscribe(new Subscriber<Task>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.showQueryingError(e.getMessage());
                    }

                    @Override
                    public void onNext(Task task) {
                        // Stored before the check because hasPermission reads mTask; e.g.
                        // permission 0 shows the no-permission view instead of the details.
                        mTask = task;
                        if (hasPermission()) {
                            mView.renderTaskDetail(task);
                        } else {
                            mView.showNoPermissionView();
                        }
                    }
                });
    }

    @Override
    public boolean hasPermission() {
        // Any positive permission counts, so 1 and 2 pass while 0 or a negative value fails.
        return mTask != null && mTask.permission > 0;
    }

    private boolean isManager() {
        return mTask != null && mTask.permission == PERMISSION_MANAGER;
    }

    /**
     * Members may change an unlocked task; a locked one only its managers.
     */
    private boolean canEdit() {
        // Examples: a member (2) on a locked task gets false, a member on an unlocked task gets
        // true, a manager (1) gets true either way, and no access (0) gets false.
        return hasPermission() && (!mTask.is_lock || isManager());
    }

    @Override
    public boolean canEditTitle() {
        return canEdit();
    }

    @Override
    public boolean canEditDescription() {
        return canEdit();
    }

    @Override
    public boolean canEditDeadline() {
        return canEdit();
    }

    @Override
    public boolean canEditStatus() {
        return canEdit();
    }

    @Override
    public boolean canEditLock() {
        // Only the manager (1) may lock or unlock, so a member cannot unlock a locked task.
        return isManager();
    }

    @Override
    public boolean canEntrust() {
        return isManager();
    }

    @Override
    public boolean canCopy() {
        return hasPermission();
    }

    @Override
    public boolean canDelete() {
        return isManager();
    }

    /**
     * Members leave; the person in charge cannot.
     */
    @Override
    public boolean canExit() {
        // e.g. a member (2) listed among the official members may leave; a manager, or someone
        // missing from that list, may not.
        return hasPermission() && !isManager() && isOfficialMember(getCurUserAccountId());
    }

    @Override
    public boolean canLinkFolder() {
        return canEdit();
    }

    @Override
    public boolean canLinkParent() {
        return canEdit();
    }

    @Override
    public boolean canAddSubTask() {
        return canEdit();
    }

    @Override
    public boolean canApplyRejectMember() {
        return isManager();
    }

    private boolean isOfficialMember(String accountId) {
        // No member list or no current account id means "not a member", decided before
        // getOfficialMembers is asked.
        if (mTask.members == null || accountId == null) {
            return false;
        }
        for (com.lorbedor.data.model.local.TaskMember member : mTask.getOfficialMembers()) {
            // Matched against contactId; accountId is the receiver, so a null contactId simply
            // fails to match.
            if (accountId.equals(member.contactId)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Sends one change; on success the answered task is kept (its sub-tasks and members are kept
     * from the shown task when the answer has none) and after is run.
     */
    private void update(Observable<Task> request, final Action1<Task> after) {
        request.compose(RxUtil.<Task>applyAsySchedulers())
                .compose(RxUtil.<Task>loadingDialog(mView))
                .compose(this.<Task>bindToDestroyEvent())
                .subscribe(new Subscriber<Task>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Every failed edit shows the same edit-failed message, and mTask stays as
                        // it was.
                        mView.showErrorMsg(e, R.string.task_edit_failed);
                    }

                    @Override
                    public void onNext(Task task) {
                        // Without this, an answer that leaves out its lists would replace mTask
                        // and leave the page with no sub-tasks or members to render.
                        if (task.sub_tasks == null) {
                            task.sub_tasks = mTask.sub_tasks;
                        }
                        if (task.members == null) {
                            task.members = mTask.members;
                        }
                        // Replaced before after runs, so the renderer and any later toggle see the
                        // answered values.
                        mTask = task;
                        after.call(task);
                    }
                });
    }

    @Override
    public void editTitle(String title) {
        update(mTaskViewData.updateTaskName(mTaskId, title), new Action1<Task>() {
            @Override
            public void call(Task task) {
                mView.renderTitle(task);
            }
        });
    }

    @Override
    public void editDescription(String description) {
        update(mTaskViewData.updateTaskDescription(mTaskId, description), new Action1<Task>() {
            @Override
            public void call(Task task) {
                mView.renderDescription(task);
            }
        });
    }

    @Override
    public void editCharger(Contact charger) {
        // charger must not be null, because its contactId is read to build the request.
        update(mTaskViewData.updateTaskCharger(mTaskId, charger.contactId), new Action1<Task>() {
            @Override
            public void call(Task task) {
                mView.renderChargeUser(task);
                mView.renderMembers(task);
                // The former person in charge may have lost rights.
                mView.renderTaskDetail(task);
                MDEventBus.getBus().post(new EventTaskMemberChanged(task));
            }
        });
    }

    @Override
    public void editDeadline(String deadline, boolean withTime) {
        update(mTaskViewData.updateTaskDeadline(mTaskId, deadline), new Action1<Task>() {
            @Override
            public void call(Task task) {
                mView.renderDeadline(task);
            }
        });
    }

    @Override
    public void editColor(int color) {
        update(mTaskViewData.updateTaskColor(mTaskId, color), new Action1<Task>() {
            @Override
            public void call(Task task) {
                mView.renderColor(task);
            }
        });
    }

    @Override
    public void editLinkFolder(Project project) {
        // A null project sends a null folder id.
        update(mTaskViewData.updateTaskFolder(mTaskId, project == null ? null : project.folder_id), new Action1<Task>() {
            @Override
            public void call(Task task) {
                mView.renderLinkFolder(task);
            }
        });
    }

    @Override
    public void editLinkParentTask(Task parentTask) {
        // A null parent sends a null parent id; both the parent link and the folder link are
        // redrawn from the answered task.
        update(mTaskViewData.updateTaskParent(mTaskId, parentTask == null ? null : parentTask.task_id), new Action1<Task>() {
            @Override
            public void call(Task task) {
                mView.renderLinkParentTask(task);
                mView.renderLinkFolder(task);
            }
        });
    }

    @Override
    public void toggleStar() {
        // Sends the negation of the held value; because update swaps in the answer, a second tap
        // negates the server's value and not a stale one.
        update(mTaskViewData.updateTaskStar(mTaskId, !mTask.is_favorite), new Action1<Task>() {
            @Override
            public void call(Task task) {
                mView.renderStar(task);
            }
        });
    }

    @Override
    public void toggleLock() {
        update(mTaskViewData.updateTaskLock(mTaskId, !mTask.is_lock), new Action1<Task>() {
            @Override
            public void call(Task task) {
                mView.renderLock(task);
            }
        });
    }

    @Override
    public void toggleNotify() {
        update(mTaskViewData.updateTaskNotice(mTaskId, !mTask.is_notice), new Action1<Task>() {
            @Override
            public void call(Task task) {
                mView.renderNotify(task);
            }
        });
    }

    @Override
    public void toggleStatus() {
        // A status of 1 sends 0, and any other status sends 1; e.g. 0 is sent as 1, and the
        // message then follows the answered status.
        update(mTaskViewData.updateTaskStatus(mTaskId, mTask.task_status == 1 ? 0 : 1), new Action1<Task>() {
            @Override
            public void call(Task task) {
                mView.renderStatus(task);
                mView.showCompleteMsg(task.task_status == 1 ? R.string.task_finished_msg : R.string.task_reopened_msg);
                // Other subscribers on the bus receive the answered task.
                MDEventBus.getBus().post(new EventTaskStatusChanged(task));
            }
        });
    }

    @Override
    public void toggleSubTaskStatus(final Task subTask) {
        // Bypasses update because the answer is a sub-task, not this task; no loadingDialog is
        // composed for this request.
        mTaskViewData.updateTaskStatus(subTask.task_id, subTask.task_status == 1 ? 0 : 1)
                .compose(RxUtil.<Task>applyAsySchedulers())
                .compose(this.<Task>bindToDestroyEvent())
                .subscribe(new Subscriber<Task>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.showErrorMsg(e, R.string.task_edit_failed);
                        // Puts the check box back as it was.
                        mView.renderSubTasks(mTask);
                    }

                    @Override
                    public void onNext(Task task) {
                        // indexOf finds the held entry equal to the answer under Task.equals; when
                        // none matches, the list stays as it was and is only redrawn.
                        int index = mTask.sub_tasks.indexOf(task);
                        if (index != -1) {
                            mTask.sub_tasks.set(index, task);
                        }
                        mView.renderSubTasks(mTask);
                        MDEventBus.getBus().post(new EventTaskStatusChanged(task));
                    }
                });
    }

    @Override
    public void addSubTask(String title) {
        mTaskViewData.addSubTask(mTaskId, title)
                .compose(RxUtil.<Task>applyAsySchedulers())
                .compose(RxUtil.<Task>loadingDialog(mView))
                .compose(this.<Task>bindToDestroyEvent())
                .subscribe(new Subscriber<Task>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.showErrorMsg(e, R.string.task_add_subtask_failed);
                    }

                    @Override
                    public void onNext(Task task) {
                        // The first sub-task creates the list, so a task loaded without sub-tasks
                        // can still take one.
                        if (mTask.sub_tasks == null) {
                            mTask.sub_tasks = new ArrayList<>();
                        }
                        // Appended at the end while mTask itself is kept, unlike edits that go
                        // through update.
                        mTask.sub_tasks.add(task);
                        mView.renderSubTasks(mTask);
                    }
                });
    }

    @Override
    public void copyTask(String title, boolean copyDescription, boolean copyFolder, boolean copyMembers, boolean copyDeadline,
                         boolean copySubTasks) {
        mTaskViewData.copyTask(mTaskId, title, copyDescription, copyFolder, copyMembers, copyDeadline, copySubTasks)
                .compose(RxUtil.<Task>applyAsySchedulers())
                .compose(RxUtil.<Task>loadingDialog(mView))
                .compose(this.<Task>bindToDestroyEvent())
                .subscribe(new Subscriber<Task>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.showErrorMsg(e, R.string.task_copy_failed);
                    }

                    @Override
                    public void onNext(Task task) {
                        // The copy is neither stored nor shown; the page stays on the original
                        // task.
                        mView.showCompleteMsg(R.string.task_copy_success);
                    }
                });
    }

    @Override
    public void deleteTask(boolean withSubTasks) {
        // withSubTasks is passed through; both removals share the wiring in removed and differ
        // only in their failure message.
        removed(mTaskViewData.deleteTask(mTaskId, withSubTasks), R.string.task_delete_failed);
    }

    @Override
    public void exitTask() {
        removed(mTaskViewData.exitTask(mTaskId), R.string.task_exit_failed);
    }

    /**
     * After deleting or leaving, lists drop the task and the page closes.
     */
    private void removed(Observable<Void> request, final int failMsg) {
        // A Void stream reports success only by completing, so the work happens in onCompleted and
        // onNext stays empty.
        request.compose(RxUtil.<Void>applyAsySchedulers())
                .compose(RxUtil.<Void>loadingDialog(mView))
                .compose(this.<Void>bindToDestroyEvent())
                .subscribe(new Subscriber<Void>() {
                    @Override
                    public void onCompleted() {
                        // Posted with this page's task id before the view closes the page, for
                        // both deletion and exit.
                        MDEventBus.getBus().post(new EventTaskDeleted(mTaskId));
                        mView.onTaskRemoved();
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.showErrorMsg(e, failMsg);
                    }

                    @Override
                    public void onNext(Void aVoid) {
                    }
                });
    }

    @Override
    public void apply() {
        // On success only a confirmation message is shown; mTask is not reloaded.
        mTaskViewData.applyTaskMember(mTaskId)
                .compose(RxUtil.<Void>applyAsySchedulers())
                .compose(RxUtil.<Void>loadingDialog(mView))
                .compose(this.<Void>bindToDestroyEvent())
                .subscribe(new Subscriber<Void>() {
                    @Override
                    public void onCompleted() {
                        mView.showCompleteMsg(R.string.task_apply_sent);
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.showErrorMsg(e, R.string.task_apply_failed);
                    }

                    @Override
                    public void onNext(Void aVoid) {
                    }
                });
    }
}
