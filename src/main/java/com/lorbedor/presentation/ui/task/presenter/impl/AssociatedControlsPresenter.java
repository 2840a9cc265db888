/*
 * Drives a paged list of related items and lets the user add members to one of them. setData and
 * setKeyWords store the query fields, and onFetchListData reads them on every page request, so
 * they must be set before a fetch. Changes only affect later fetches. addMemberToTask is separate:
 * it sends the chosen contacts for one listed item and then notifies the view.
 */
package com.lorbedor.presentation.ui.task.presenter.impl;

import com.lorbedor.data.model.local.Contact;
import com.lorbedor.data.model.net.task.RelevanceControl;
import com.lorbedor.domain.viewdata.task.TaskViewData;
import com.lorbedor.domain.viewdata.task.vm.AssociatedControlsVM;
import com.lorbedor.domain.viewdata.util.VMUtil;
import com.lorbedor.presentation.ui.base.BaseLoadMorePresenter;
import com.lorbedor.presentation.ui.task.presenter.IAssociatedControlsPresenter;
import com.lorbedor.presentation.ui.task.view.IAssociatedControlsView;
import com.lorbedor.presentation.util.rx.RxUtil;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import rx.Observable;
import rx.Subscriber;

public class AssociatedControlsPresenter<T extends IAssociatedControlsView> extends BaseLoadMorePresenter<T, AssociatedControlsVM> implements IAssociatedControlsPresenter {

    private TaskViewData mTaskViewData;

    /**
     * Query filters passed unchanged to getRelationSources; they stay at 0 or null until setData
     * and setKeyWords run.
     */
    private int type;
    private int source_type;
    private String source_id;
    private String keywords;

    @Inject
    public AssociatedControlsPresenter(TaskViewData mTaskViewData) {
        this.mTaskViewData = mTaskViewData;
    }

    @Override
    public Observable<List<AssociatedControlsVM>> onFetchListData() {
        // getPage() and pageSize come from the load-more base class. The RelevanceControl list is
        // mapped to AssociatedControlsVM items first, then passes through the shared RxUtil
        // transformers for async scheduling, error display and common view handling, and is bound
        // to the destroy event.
        return mTaskViewData.getRelationSources(type, source_type, source_id, keywords, getPage(), pageSize)
                .compose(VMUtil.<RelevanceControl, AssociatedControlsVM>toVMList(AssociatedControlsVM.class))
                .compose(RxUtil.<List<AssociatedControlsVM>>applyAsySchedulers())
                .compose(RxUtil.<List<AssociatedControlsVM>>error(mView))
                .compose(this.<List<AssociatedControlsVM>>bindToDestroyEvent())
                .compose(RxUtil.<List<AssociatedControlsVM>>common(mView));
    }

    @Override
    public void setData(int type, int source_type, String source_id) {
        this.type = type;
        this.source_type = source_type;
        this.source_id = source_id;
    }

    @Override
    public void setKeyWords(String keywords) {
        this.keywords = keywords;
    }

    @Override
    public void addMemberToTask(AssociatedControlsVM vm, ArrayList<Contact> contacts) {
        // With no contacts to add, no request is made and the view is told at once, just as after
        // a finished request.
        if (contacts == null || contacts.isEmpty()) {
            mView.showAddMemberToTaskSuccess(vm);
            return;
        }
        // The item's sid and projectId identify the task, so vm.getData() must not be null here.
        mTaskViewData.addMembersToATask(vm.getData().sid, vm.getData().projectId, contacts)
                .compose(this.<Void>bindToDestroyEvent())
                .compose(RxUtil.<Void>applyAsySchedulers())
                .compose(RxUtil.<Void>error(mView))
                .compose(RxUtil.<Void>loadingDialog(mView))
                .subscribe(new Subscriber<Void>() {
                    @Override
                    public void onCompleted() {
                        mView.showAddMemberToTaskSuccess(vm);
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.showAddMemberToTaskSuccess(vm);
                    }

                    @Override
                    public void onNext(Void aVoid) {

                    }
                });
    }

}
