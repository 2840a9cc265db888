/*
 * Manages the members of one task and keeps the latest copy of it in mTask. Each action becomes a
 * request that yields the updated task; load renders it, stores it and, once a task with members
 * was already held, posts EventTaskMemberChanged. setTask or refresh must give mTask a value
 * first, since every action reads its task_id.
 */
package com.lorbedor.presentation.ui.task.presenter;

import com.lorbedor.data.model.local.Contact;
import com.lorbedor.data.model.local.Task;
import com.lorbedor.data.model.local.TaskMember;
import com.lorbedor.data.util.rx.SimpleSubscriber;
import com.lorbedor.domain.viewdata.task.TaskViewData;
import com.lorbedor.presentation.eventbus.MDEventBus;
import com.lorbedor.presentation.ui.base.BasePresenter;
import com.lorbedor.presentation.ui.task.event.EventTaskMemberChanged;
import com.lorbedor.presentation.ui.task.view.ITaskMemberView;
import com.lorbedor.presentation.util.rx.RxUtil;

import java.util.List;

import rx.Observable;

/**
 * The members of a task: adding people, removing a member, letting an applicant in or turning
 * them down. Every change reloads the task and tells the other screens.
 */
public class TaskMemberPresenter<T extends ITaskMemberView> extends BasePresenter<T> {

    private final TaskViewData mTaskViewData;
    private Task mTask;

    public TaskMemberPresenter(TaskViewData taskViewData) {
        mTaskViewData = taskViewData;
    }

    public void setTask(Task task) {
        mTask = task;
    }

    public Task getTask() {
        return mTask;
    }

    /**
     * Only the person in charge (or creator) manages the members.
     */
    public boolean canManage() {
        // permission 1 grants management; false while no task is set.
        return mTask != null && mTask.permission == 1;
    }

    public void refresh() {
        load(mTaskViewData.getTaskDetail(mTask.task_id));
    }

    public void addMembers(List<Contact> contacts) {
        // toList waits until the add request completes, however many items it emits, and only then
        // fetches the task detail again, so the rendered task includes the new members.
        load(mTaskViewData.addMembersToATask(mTask.task_id, mTask.project_id, contacts)
                .toList()
                .flatMap(new rx.functions.Func1<List<Void>, Observable<Task>>() {
                    @Override
                    public Observable<Task> call(List<Void> done) {
                        return mTaskViewData.getTaskDetail(mTask.task_id);
                    }
                }));
    }

    public void removeMember(TaskMember member) {
        load(mTaskViewData.removeTaskMember(mTask.task_id, member.contactId));
    }

    public void auditMember(TaskMember member, boolean agree) {
        load(mTaskViewData.auditTaskMember(mTask.task_id, member.contactId, agree));
    }

    private void load(Observable<Task> request) {
        request.compose(RxUtil.<Task>commonWithDialog(mView))
                .compose(this.<Task>bindToDestroyEvent())
                .subscribe(new SimpleSubscriber<Task>() {
                    @Override
                    public void onNext(Task task) {
                        // A returned task without sub_tasks keeps the previous copy's sub-tasks,
                        // so they do not vanish from the view after a member change.
                        if (task.sub_tasks == null && mTask != null) {
                            task.sub_tasks = mTask.sub_tasks;
                        }
                        // Computed before mTask is replaced. Example: with mTask null or its
                        // members null, the task is rendered but no event is posted.
                        boolean changed = mTask != null && mTask.members != null;
                        mTask = task;
                        mView.renderTask(task);
                        if (changed) {
                            MDEventBus.getBus().post(new EventTaskMemberChanged(task));
                        }
                    }
                });
    }
}
