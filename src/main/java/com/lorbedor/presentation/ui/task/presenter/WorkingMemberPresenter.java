/*
 * Fetches, for one company ID, the colleagues the current user shares work with and hands the
 * whole collection to renderWorkingMembers. Nothing is kept in the presenter, so each call issues
 * a new request.
 */
package com.lorbedor.presentation.ui.task.presenter;

import com.lorbedor.data.model.net.task.TeamWorkMemberCollection;
import com.lorbedor.data.util.rx.SimpleSubscriber;
import com.lorbedor.domain.viewdata.task.TaskViewData;
import com.lorbedor.presentation.ui.base.BasePresenter;
import com.lorbedor.presentation.ui.task.view.IWorkingMemberView;
import com.lorbedor.presentation.util.rx.RxUtil;

/**
 * The colleagues who share tasks with the current user.
 */
public class WorkingMemberPresenter<T extends IWorkingMemberView> extends BasePresenter<T> {

    private final TaskViewData mTaskViewData;

    public WorkingMemberPresenter(TaskViewData taskViewData) {
        mTaskViewData = taskViewData;
    }

    /**
     * The company ID is passed through unchecked; overlapping calls are not cancelled, so the
     * answer that arrives last is the one rendered.
     */
    public void getWorkingMembers(String companyId) {
        mTaskViewData.getWorkingMembers(companyId)
                .compose(RxUtil.<TeamWorkMemberCollection>common(mView))
                .compose(this.<TeamWorkMemberCollection>bindToDestroyEvent())
                .subscribe(new SimpleSubscriber<TeamWorkMemberCollection>() {
                    @Override
                    public void onNext(TeamWorkMemberCollection members) {
                        mView.renderWorkingMembers(members);
                    }
                });
    }
}
