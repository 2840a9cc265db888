/*
 * Presenter that reads the first page of delegations (page 1, size 20) from DelegationViewData. It
 * keeps only the entries whose status is 1 and gives them to the view's renderDelegations.
 * Filtering happens in onNext, after the request has run on RxUtil's async schedulers, and the
 * subscription is bound to the destroy event.
 */
package com.lorbedor.presentation.ui.workflow.presenter.impl;

import com.lorbedor.data.model.net.workflow.DelegationListEntity;
import com.lorbedor.data.util.rx.SimpleSubscriber;
import com.lorbedor.domain.viewdata.workflow.DelegationViewData;
import com.lorbedor.presentation.ui.base.BasePresenter;
import com.lorbedor.presentation.ui.workflow.presenter.INewWorkFlowToDoPagerPresenter;
import com.lorbedor.presentation.ui.workflow.view.INewWorkFlowToDoPagerView;
import com.lorbedor.presentation.util.rx.RxUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Presenter of the workflow screen around the to-do pages: the user's delegations that are on
 * (status 1), so the screen can say that the approvals go to a trustee.
 */
public class NewWorkFlowToDoPagerPresenter<T extends INewWorkFlowToDoPagerView> extends BasePresenter<T> implements INewWorkFlowToDoPagerPresenter {

    private final DelegationViewData mDelegationViewData;

    public NewWorkFlowToDoPagerPresenter(DelegationViewData delegationViewData) {
        mDelegationViewData = delegationViewData;
    }

    @Override
    public void getDelegationList() {
        // Only page 1 of size 20 is requested, so the filter below sees at most 20 entries.
        mDelegationViewData.getDelegationList(1, 20)
                .compose(RxUtil.applyAsySchedulers())
                .compose(bindToDestroyEvent())
                .subscribe(new SimpleSubscriber<List<DelegationListEntity>>() {
                    @Override
                    public void onNext(List<DelegationListEntity> list) {
                        List<DelegationListEntity> active = new ArrayList<>();
                        // A null list is treated as empty, and the view is still called, with an
                        // empty list.
                        if (list != null) {
                            for (DelegationListEntity entity : list) {
                                // getStatus is compared only after a null check, because == 1
                                // unboxes it. An entity with null status is skipped. Example:
                                // statuses [1, 0, null, 1] give two active entries.
                                if (entity.getStatus() != null && entity.getStatus() == 1) {
                                    active.add(entity);
                                }
                            }
                        }
                        // This is called on every successful answer, even with an empty list, so
                        // the view also learns when no delegation is active.
                        mView.renderDelegations(active);
                    }
                });
    }
}
